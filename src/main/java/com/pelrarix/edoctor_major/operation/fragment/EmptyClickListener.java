/*
 * Holds the OperationApplyFragment given at construction and is handed to the date wheel dialog as
 * its close listener.
 */
package com.pelrarix.edoctor_major.operation.fragment;

import android.view.View;

/**
 * The date dialog's close button; a click triggers no action here.
 */
class EmptyClickListener implements View.OnClickListener {

    final OperationApplyFragment fragment;

    EmptyClickListener(OperationApplyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
    }
}
