/*
 * Text-update listener attached to FindPasswordActivity's phone field; its callback body is empty,
 * so edits cause no action.
 */
package com.pelrarix.edoctor_major.general;

import com.pelrarix.edoctor_major.general.widget.OnTextUpdateListener;

class FindPasswordTextListener implements OnTextUpdateListener{

    final FindPasswordActivity activity;

    FindPasswordTextListener(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextUpdate(String text) {

    }
}
