/*
 * Copies the id and name of the tapped operation type into the apply screen. It reads the
 * operationTypes list stored by the operation list callback, and that list must be loaded before
 * the sheet is used.
 */
package com.pelrarix.edoctor_major.operation;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.general.widget.OnSheetItemClickListener;

/**
 * 手术类型选择
 */

class ApplyOperationTypeSelectListener implements OnSheetItemClickListener {

    final OperationApplyActivity activity;

    ApplyOperationTypeSelectListener(OperationApplyActivity activity) {

        this.activity = activity;
    }

    /**
     * The sheet index is treated as 1-based: i = 1 picks operationTypes.get(0), so i = 0 would be
     * out of range.
     */
    @Override
    public void onItemClick(int i) {
        //类型ID
        activity.operationTypeId = activity.operationTypes.get(i - 1).getId();
        //手术类型
        activity.typeText.setTextColor(activity.getResources().getColor(R.color.my_black));
        // The id and the label come from the same index, so the stored id always matches the name
        // shown.
        activity.typeText.setText(activity.operationTypes.get(i - 1).getName());
    }
}
