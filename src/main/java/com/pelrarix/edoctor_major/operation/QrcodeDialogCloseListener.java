/*
 * Click listener for the QR dialog's close button. QrcodeCallback creates it and passes itself in
 * as parent.
 */
package com.pelrarix.edoctor_major.operation;

import android.view.View;

/**
 * 二维码弹出窗关闭监听
 */

class QrcodeDialogCloseListener implements View.OnClickListener {

    final QrcodeCallback parent;

    QrcodeDialogCloseListener(QrcodeCallback parent) {

        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
    }
}
