/*
 * Handles a tap in the diagnosis sheet by copying the matching entry into the diagnosis label and
 * colouring the label as filled in. It needs diagnoses to have been set by the diagnosis list
 * callback before the first tap.
 */
package com.pelrarix.edoctor_major.operation;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.general.widget.OnSheetItemClickListener;

/**
 * 手术诊断选择
 */

class ApplyDiagnosisSelectListener implements OnSheetItemClickListener {

    final OperationApplyActivity activity;

    ApplyDiagnosisSelectListener(OperationApplyActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onItemClick(int i) {

        // The sheet index is 1-based, so i maps to diagnoses.get(i - 1). Only the label changes;
        // no id is stored.
        activity.diagnosisText.setText(activity.diagnoses.get(i - 1));
        activity.diagnosisText.setTextColor(activity.getResources().getColor(R.color.my_black));
    }
}
