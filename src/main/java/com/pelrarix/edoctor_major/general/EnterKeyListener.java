/*
 * Lets LoginActivity's password field submit on the keyboard's Enter key. It hides the soft
 * keyboard and then calls the activity's login().
 */
package com.pelrarix.edoctor_major.general;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class EnterKeyListener implements View.OnKeyListener{

    final LoginActivity activity;

    EnterKeyListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down half of a press is handled, so one Enter press triggers one login
        // attempt.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            InputMethodManager imm = (InputMethodManager) v.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // If no input method is active, Enter does nothing here.
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                activity.login();
            }
        }
        // Returning false leaves the key event unconsumed, so the view's default Enter handling
        // still runs.
        return false;
    }
}
