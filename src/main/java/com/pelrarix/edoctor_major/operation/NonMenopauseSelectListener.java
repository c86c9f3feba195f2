/*
 * Applies the "not menopausal" choice from a bottom sheet. It sets the state label in black and
 * shows the last-period date row and its label, which PostmenopauseSelectListener hides.
 */
package com.pelrarix.edoctor_major.operation;

import android.view.View;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.general.widget.OnSheetItemClickListener;

/**
 * 未绝经
 */

class NonMenopauseSelectListener implements OnSheetItemClickListener {

    final OperationApplyActivity activity;

    NonMenopauseSelectListener(OperationApplyActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onItemClick(int i) {
        // The item index i is not read, so every item gives the same result.
        activity.stateText.setText("未绝经");
        activity.stateText.setTextColor(activity.getResources().getColor(R.color.my_black));

        activity.lastPeriodDateText.setVisibility(View.VISIBLE);
        activity.lastPeriodLabel.setVisibility(View.VISIBLE);
    }
}
