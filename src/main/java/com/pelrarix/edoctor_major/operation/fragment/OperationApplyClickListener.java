package com.pelrarix.edoctor_major.operation.fragment;

import android.view.View;

/**
 * Keeps the QrCodeCallback passed at construction; a click triggers no action here.
 */
class OperationApplyClickListener implements View.OnClickListener {

    final QrCodeCallback fragment;

    OperationApplyClickListener(QrCodeCallback fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
    }

}
