/*
 * Applies a tapped operation type on the reservation screen. It stores the type's id and name,
 * then reloads that day's reservations for the selected date, the doctor and the new type.
 */
package com.pelrarix.edoctor_major.operation;

import com.pelrarix.edoctor_major.general.widget.OnSheetItemClickListener;

class ReservationOperationTypeSelectListener implements OnSheetItemClickListener {
    final OperationReservationActivity activity;

    ReservationOperationTypeSelectListener(OperationReservationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        // Sheet positions are offset by two from the list, so position 2 maps to operations[0].
        activity.set_opid = activity.allOperations.get(position - 2).getId();
        activity.tv_set_operation_type.setText(activity.allOperations.get(position - 2).getName());
        // The reload runs after set_opid is updated, so the request is filtered by the type just
        // picked.
        activity.loadReservationsOfOneDay(
                activity.selectedDate,
                activity.set_doctorid,
                activity.set_opid,
                false);
    }
}
