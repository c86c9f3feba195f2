/*
 * Keeps a reference to its activity, but onClick does nothing, so clicks on the attached view have
 * no effect.
 */
package com.pelrarix.edoctor_major.operation;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final UpdateOperationActivity activity;
    EmptyClickListener(UpdateOperationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

    }
}
