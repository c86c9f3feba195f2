/*
 * Click listener that closes the edition update screen by finishing the activity it was built
 * with.
 */
package com.pelrarix.edoctor_major.mine;

import android.view.View;

class EditionUpdateCloseListener implements View.OnClickListener {

    final EditionUpdateActivity activity;

    EditionUpdateCloseListener(EditionUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}// class EditionUpdateCloseListener
