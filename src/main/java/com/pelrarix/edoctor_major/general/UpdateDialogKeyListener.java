/*
 * Handles the back key on the update dialog for OneActivity. The other keys keep the dialog's
 * default handling.
 */
package com.pelrarix.edoctor_major.general;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Back on the update dialog skips the update: the dialog closes and the login check goes on.
 */
class UpdateDialogKeyListener implements DialogInterface.OnKeyListener {

    final OneActivity activity;

    UpdateDialogKeyListener(OneActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Both the down and the up event of back are consumed, which keeps the dialog's own cancel
        // from running. Acting only on ACTION_UP makes one press dismiss the dialog and continue
        // the login check exactly once.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                dialog.dismiss();
                activity.checkUserLogin();
            }
            return true;
        }
        return false;
    }
}
