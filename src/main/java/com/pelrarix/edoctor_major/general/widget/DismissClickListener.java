/*
 * Click handler that dismisses the dialog held in an ActionSheetDialog's dialog field, whatever
 * view was clicked.
 */
package com.pelrarix.edoctor_major.general.widget;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final ActionSheetDialog dialog;

    DismissClickListener(ActionSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dialog.dismiss();
    }
}
