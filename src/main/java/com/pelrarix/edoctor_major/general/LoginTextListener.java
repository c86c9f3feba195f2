package com.pelrarix.edoctor_major.general;

import com.pelrarix.edoctor_major.general.widget.OnTextSelectedListener;

class LoginTextListener implements OnTextSelectedListener{

    final LoginActivity activity;

    LoginTextListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSelected(String text) {

    }
}
