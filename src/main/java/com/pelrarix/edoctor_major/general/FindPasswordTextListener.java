package com.pelrarix.edoctor_major.general;

import com.pelrarix.edoctor_major.general.widget.OnTextSelectedListener;

class FindPasswordTextListener implements OnTextSelectedListener{

    final FindPasswordActivity activity;

    FindPasswordTextListener(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSelected(String text) {

    }
}
