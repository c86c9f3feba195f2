/*
 * Sheet listener on the update screen for the not-postmenopausal choice. It sets the menstruation
 * state text and shows the date field and its label again, undoing what the postmenopause listener
 * hides.
 */
package com.pelrarix.edoctor_major.operation;

import android.view.View;

import com.pelrarix.edoctor_major.general.widget.OnSheetItemClickListener;

class UpdateNonMenopauseSelectListener implements OnSheetItemClickListener {

    final UpdateOperationActivity activity;
    UpdateNonMenopauseSelectListener(UpdateOperationActivity activity) {
        this.activity = activity;
    }

    /**
     * Not postmenopausal is chosen, so the last menstruation date field and its label become
     * visible again.
     */
    @Override
    public void onItemClick(int index) {
        activity.menstruationStateView.setText("未绝经");
        activity.lastMenstruationDateView.setVisibility(View.VISIBLE);
        activity.lastMenstruationLabel.setVisibility(View.VISIBLE);
    }
}
