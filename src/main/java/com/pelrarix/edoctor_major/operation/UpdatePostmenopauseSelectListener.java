/*
 * Sheet listener on the update screen for the postmenopausal choice. It sets the state text and
 * hides the last menstruation date and its label, which the non-menopause listener can show again.
 */
package com.pelrarix.edoctor_major.operation;

import android.view.View;

import com.pelrarix.edoctor_major.general.widget.OnSheetItemClickListener;

class UpdatePostmenopauseSelectListener implements OnSheetItemClickListener {
    final UpdateOperationActivity activity;
    UpdatePostmenopauseSelectListener(UpdateOperationActivity activity) {
        this.activity = activity;
    }

    /**
     * Postmenopausal is chosen, so the last menstruation date field and its label are hidden
     * together.
     */
    @Override
    public void onItemClick(int index) {
        activity.menstruationStateView.setText("已绝经");
        activity.lastMenstruationDateView.setVisibility(View.GONE);
        activity.lastMenstruationLabel.setVisibility(View.GONE);
    }
}
