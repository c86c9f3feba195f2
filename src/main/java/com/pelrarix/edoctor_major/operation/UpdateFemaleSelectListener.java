/*
 * Sheet listener for the female option on the update screen. It changes only the text of sexView
 * and leaves its colour as it is.
 */
package com.pelrarix.edoctor_major.operation;

import com.pelrarix.edoctor_major.general.widget.OnSheetItemClickListener;

class UpdateFemaleSelectListener implements OnSheetItemClickListener {
    final UpdateOperationActivity activity;
    UpdateFemaleSelectListener(UpdateOperationActivity activity) {
        this.activity = activity;
    }

    /**
     * The tapped index is ignored; any item sets the female label.
     */
    @Override
    public void onItemClick(int index) {
        activity.sexView.setText("女");
    }
}
