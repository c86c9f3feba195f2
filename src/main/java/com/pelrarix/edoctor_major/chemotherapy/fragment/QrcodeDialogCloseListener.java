/*
 * Close-button listener for the QR dialog; it holds the QR callback that created it, and its click
 * handler runs no code.
 */
package com.pelrarix.edoctor_major.chemotherapy.fragment;

import android.view.View;

class QrcodeDialogCloseListener implements View.OnClickListener {
    final QrcodeCallbackImpl qrcodeCallback;

    QrcodeDialogCloseListener(QrcodeCallbackImpl qrcodeCallback) {
        this.qrcodeCallback = qrcodeCallback;
    }

    @Override
    public void onClick(View v) {

    }
}
