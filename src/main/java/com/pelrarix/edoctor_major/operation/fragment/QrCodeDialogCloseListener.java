/*
 * Handed to the QR code dialog as its close button listener by QrCodeCallback.onSuccess, with that
 * callback as parent.
 */
package com.pelrarix.edoctor_major.operation.fragment;

import android.view.View;

/**
 * Keeps the QrCodeCallback passed at construction; a click triggers no action here.
 */
class QrCodeDialogCloseListener implements View.OnClickListener {

    final QrCodeCallback parent;

    QrCodeDialogCloseListener(QrCodeCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
    }

}
