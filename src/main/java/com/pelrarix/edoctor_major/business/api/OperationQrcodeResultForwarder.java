/*
 * Success relay for the QR code request of an OperationPresenter. It keeps a reference to the
 * presenter rather than to a listener, so whichever listener is current at reply time gets the
 * result.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.callback.Listener;
import com.pelrarix.edoctor_major.business.entity.generatorQrcode;

/**
 * Passes the generatorQrcode response unchanged to owner.qrcodeListener.onSuccess. A null listener
 * at that moment throws NullPointerException.
 */
class OperationQrcodeResultForwarder implements Listener<generatorQrcode> {
    final OperationPresenter owner;

    OperationQrcodeResultForwarder(OperationPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(generatorQrcode qrcode) {
        this.owner.qrcodeListener.onSuccess(qrcode);
    }
}
