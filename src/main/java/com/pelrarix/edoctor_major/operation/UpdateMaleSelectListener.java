/*
 * Sheet listener for the male option on the update screen. It changes only the text of sexView and
 * leaves its colour as it is.
 */
package com.pelrarix.edoctor_major.operation;

import com.pelrarix.edoctor_major.general.widget.OnSheetItemClickListener;

class UpdateMaleSelectListener implements OnSheetItemClickListener {
    final UpdateOperationActivity activity;
    UpdateMaleSelectListener(UpdateOperationActivity activity) {
        this.activity = activity;
    }

    /**
     * The tapped index is ignored; any item sets the male label.
     */
    @Override
    public void onItemClick(int index) {
        activity.sexView.setText("男");
    }
}
