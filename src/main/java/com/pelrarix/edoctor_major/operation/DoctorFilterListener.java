/*
 * Tapping any item in the doctor sheet clears the doctor filter, whatever its position: the id
 * becomes empty, the label shows all doctors, and the selected day reloads with the current
 * operation filter and the refresh flag false.
 */
package com.pelrarix.edoctor_major.operation;

import com.pelrarix.edoctor_major.general.widget.OnSheetItemClickListener;

class DoctorFilterListener implements OnSheetItemClickListener {
    final OperationReservationActivity activity;

    DoctorFilterListener(OperationReservationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        activity.set_doctorid = "";
        activity.tv_set_doctor.setText("全部医生");
        activity.loadReservationsOfOneDay(
                activity.selectedDate,
                activity.set_doctorid,
                activity.set_opid, false);
    }
}
