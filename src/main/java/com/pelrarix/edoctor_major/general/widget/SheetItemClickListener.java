/*
 * Click handler for one sheet entry: it reports its fixed position to the callback, then dismisses
 * the owning dialog's inner dialog.
 */
package com.pelrarix.edoctor_major.general.widget;

import android.view.View;

class SheetItemClickListener implements View.OnClickListener {

    final ActionSheetDialog dialog;
    final OnSheetItemClickListener listener;
    final int position;

    SheetItemClickListener(ActionSheetDialog dialog, OnSheetItemClickListener listener, int position) {
        this.dialog = dialog;
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The callback runs before the dismissal.
        listener.onItemClick(position);
        dialog.dialog.dismiss();
    }
}
