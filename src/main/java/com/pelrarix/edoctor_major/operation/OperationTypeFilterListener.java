/*
 * Tapping any item in the operation type sheet clears the operation filter, whatever its position:
 * the id becomes empty, the label shows all operations, and the selected day reloads with the
 * current doctor filter and the refresh flag false.
 */
package com.pelrarix.edoctor_major.operation;

import com.pelrarix.edoctor_major.general.widget.OnSheetItemClickListener;

class OperationTypeFilterListener implements OnSheetItemClickListener {
    final OperationReservationActivity activity;

    OperationTypeFilterListener(OperationReservationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        activity.set_opid = "";
        activity.tv_set_operation_type.setText("全部手术");
        activity.loadReservationsOfOneDay(
                activity.selectedDate,
                activity.set_doctorid,
                activity.set_opid, false);
    }
}
