package com.pelrarix.edoctor_major.operation;

import com.pelrarix.edoctor_major.general.widget.OnSheetItemClickListener;

class OperationTypeSelectListener implements OnSheetItemClickListener {
    final OperationReservationActivity activity;

    OperationTypeSelectListener(OperationReservationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        // Sheet positions are offset by two from the list, so position 2 maps to operations[0].
        activity.selectedOperationId = activity.operations.get(position - 2).getId();
        activity.operationView.setText(activity.operations.get(position - 2).getName());
        activity.loadReservations(
                activity.selectedDate,
                activity.selectedDoctorId,
                activity.selectedOperationId,
                false);
    }
}
