/*
 * Key listener for a dialog of UpdateOperationActivity. It returns true for KEYCODE_SEARCH, which
 * marks the event as handled, and false for any other key.
 */
package com.pelrarix.edoctor_major.operation;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Swallows only the search key in the dialog; every other key gets default handling.
 */
class UpdateSearchKeyListener implements DialogInterface.OnKeyListener{
    final UpdateOperationActivity activity;
    UpdateSearchKeyListener(UpdateOperationActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        //keyCode == 84为搜索键,搜索键的keyCode为84
        if (keyCode == KeyEvent.KEYCODE_SEARCH) {
            return true;//如果为搜索键,则将事件消费掉,不再让键盘做处理
        } else {
            // Returning false lets the dialog process Back, Enter and all other keys as usual.
            return false;
        }
    }
}
