package com.pelrarix.edoctor_major.operation;

import com.pelrarix.edoctor_major.general.widget.OnSheetItemClickListener;

/**
 * Handles the doctor pick on the reservation screen and reloads reservations for that doctor.
 */
class ReservationDoctorListener implements OnSheetItemClickListener {
    final OperationReservationActivity activity;
    ReservationDoctorListener(OperationReservationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int index) {
        // The sheet index runs two ahead of the doctors list, so index 2 picks doctors[0].
        activity.selectedDoctorId=activity.doctors.get(index - 2).getId();
        activity.doctorView.setText(activity.doctors.get(index - 2).getName());
        activity.loadReservations(activity.selectedDate, activity.selectedDoctorId, activity.selectedOperationId, false);

    }
}
