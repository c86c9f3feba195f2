package com.pelrarix.edoctor_major.general;

import com.pelrarix.edoctor_major.general.widget.OnTextSelectedListener;

class LoginNameTextListener implements OnTextSelectedListener{

    final LoginActivity activity;

    LoginNameTextListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSelected(String text) {

    }
}
