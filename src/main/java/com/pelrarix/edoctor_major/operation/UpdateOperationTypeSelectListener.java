/*
 * Copies the id and name of the tapped type from operationTypes into the update screen's
 * operationId and type view. Both values come from the same index, so they always match.
 */
package com.pelrarix.edoctor_major.operation;

import com.pelrarix.edoctor_major.general.widget.OnSheetItemClickListener;

class UpdateOperationTypeSelectListener implements OnSheetItemClickListener {
    final UpdateOperationActivity activity;
    UpdateOperationTypeSelectListener(UpdateOperationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int index) {
        // The sheet index is one-based, so index 1 copies the id and name of allOperations[0].
        activity.operationId = activity.operationTypes.get(index - 1).getId();
        activity.operationTypeView.setText(activity.operationTypes.get(index - 1).getName());
    }
}
