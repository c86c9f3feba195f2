/*
 * Sheet listener for the female option on the operation apply screen. It writes the female label
 * into sexText and touches no other view.
 */
package com.pelrarix.edoctor_major.operation;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.general.widget.OnSheetItemClickListener;

/**
 * 选女
 */

class ApplyFemaleSelectListener implements OnSheetItemClickListener {

    final OperationApplyActivity activity;

    ApplyFemaleSelectListener(OperationApplyActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onItemClick(int i) {

        // Each gender has its own listener, so i is ignored. Black marks the field as chosen.
        activity.sexText.setText("女");
        activity.sexText.setTextColor(activity.getResources().getColor(R.color.my_black));
    }
}
