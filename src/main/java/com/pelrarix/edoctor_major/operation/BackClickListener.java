/*
 * Finishes the TomorrowOperationActivity it was given whenever the view it is attached to is
 * clicked.
 */
package com.pelrarix.edoctor_major.operation;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final TomorrowOperationActivity activity;
    BackClickListener(TomorrowOperationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
