package com.pelrarix.edoctor_major.general;

import com.pelrarix.edoctor_major.general.widget.OnTextSelectedListener;

class LoginPasswordTextListener implements OnTextSelectedListener{

    final LoginActivity activity;

    LoginPasswordTextListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSelected(String text) {

    }
}
