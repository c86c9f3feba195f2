/*
 * Sheet listener for the male option on the operation apply screen. It writes the male label into
 * sexText and touches no other view.
 */
package com.pelrarix.edoctor_major.operation;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.general.widget.OnSheetItemClickListener;

/**
 * 选男
 */

class ApplyMaleSelectListener implements OnSheetItemClickListener {

    final OperationApplyActivity activity;

    ApplyMaleSelectListener(OperationApplyActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onItemClick(int i) {

        // Each gender has its own listener, so i is ignored. Black marks the field as chosen.
        activity.sexText.setText("男");
        activity.sexText.setTextColor(activity.getResources().getColor(R.color.my_black));
    }
}
