/*
 * Holds the login activity and receives text updates from an OnTextUpdateListener source; every
 * update is ignored.
 */
package com.pelrarix.edoctor_major.general;

import com.pelrarix.edoctor_major.general.widget.OnTextUpdateListener;

class LoginTextListener implements OnTextUpdateListener{

    final LoginActivity activity;

    LoginTextListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextUpdate(String text) {

    }
}
