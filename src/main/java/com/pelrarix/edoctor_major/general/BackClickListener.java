/*
 * Click listener for FindPasswordActivity's back button; a click finishes the held activity,
 * closing that screen.
 */
package com.pelrarix.edoctor_major.general;

import android.view.View;

class BackClickListener implements View.OnClickListener{

    final FindPasswordActivity activity;

    BackClickListener(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
