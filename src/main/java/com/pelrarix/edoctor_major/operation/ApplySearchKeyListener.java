/*
 * Dialog key listener for the operation apply screen. It swallows the search key and passes every
 * other key on, and it never reads the activity it holds.
 */
package com.pelrarix.edoctor_major.operation;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 拦截搜索键
 */

class ApplySearchKeyListener implements DialogInterface.OnKeyListener {

    final OperationApplyActivity activity;

    ApplySearchKeyListener(OperationApplyActivity activity) {

        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {

        // Returning true consumes the search key so the dialog ignores it. Every other key returns
        // false and gets default handling.
        if (keyCode == KeyEvent.KEYCODE_SEARCH) {

            return true;
        } else {

            return false;

        }
    }
}
