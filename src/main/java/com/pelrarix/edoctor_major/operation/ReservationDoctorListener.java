/*
 * On a doctor pick, stores the doctor's id and name on the reservation screen and reloads the
 * reservations for selectedDate, that doctor and set_opid.
 */
package com.pelrarix.edoctor_major.operation;

import com.pelrarix.edoctor_major.general.widget.OnSheetItemClickListener;

class ReservationDoctorListener implements OnSheetItemClickListener {
    final OperationReservationActivity activity;
    ReservationDoctorListener(OperationReservationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int index) {
        // Sheet items sit two places after the doctorInfos entries, so index 2 picks
        // doctorInfos.get(0).
        activity.set_doctorid=activity.doctorInfos.get(index - 2).getId();
        activity.tv_set_doctor.setText(activity.doctorInfos.get(index - 2).getName());
        activity.loadReservationsOfOneDay(activity.selectedDate, activity.set_doctorid, activity.set_opid, false);

    }
}
