/*
 * Key listener for the remark field of OperationApplyFragment. On the down event of Enter, and
 * only while the input method is active, it hides the keyboard. It then sends a click to
 * erweimaText or submitButton, chosen by scanMode.
 */
package com.pelrarix.edoctor_major.operation.fragment;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Enter in the remark field hides the keyboard and sends the form of the footer it belongs to:
 * the QR request in scan mode, the manual submit otherwise.
 */
class EnterKeyListener implements View.OnKeyListener {

    final OperationApplyFragment fragment;
    final boolean scanMode;

    EnterKeyListener(OperationApplyFragment fragment, boolean scanMode) {
        this.fragment = fragment;
        this.scanMode = scanMode;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Checking ACTION_DOWN makes one Enter press send one click; the matching up event passes
        // through.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            InputMethodManager imm = (InputMethodManager) v.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                if (scanMode) {
                    fragment.erweimaText.performClick();
                } else {
                    fragment.submitButton.performClick();
                }
            }
        }
        // Always returning false leaves the key to the field's default handling as well.
        return false;
    }
}
