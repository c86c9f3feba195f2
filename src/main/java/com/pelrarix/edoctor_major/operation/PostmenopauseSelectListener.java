/*
 * Applies the "postmenopausal" choice. It sets the state label in black and hides the last-period
 * date row and label that NonMenopauseSelectListener shows. GONE removes them from the layout
 * instead of leaving blank space.
 */
package com.pelrarix.edoctor_major.operation;

import android.view.View;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.general.widget.OnSheetItemClickListener;

/**
 * 已绝经
 */

class PostmenopauseSelectListener implements OnSheetItemClickListener {

    final OperationApplyActivity activity;

    PostmenopauseSelectListener(OperationApplyActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onItemClick(int i) {
        // The index i is not read, so every item gives the same result.
        activity.stateText.setText("已绝经");
        activity.stateText.setTextColor(activity.getResources().getColor(R.color.my_black));

        //如果已经绝经不用显示
        activity.lastPeriodDateText.setVisibility(View.GONE);
        activity.lastPeriodLabel.setVisibility(View.GONE);
    }
}
