/*
 * Handles success for ChemoQueryClient's QR code request.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.callback.Listener;
import com.pelrarix.edoctor_major.business.entity.ChemoGeneratorQrcode;

/**
 * Hands the parsed ChemoGeneratorQrcode to qrcodeListener.onSuccess, without a null check on the
 * listener.
 */
class ChemoQrcodeResultForwarder implements Listener<ChemoGeneratorQrcode> {
    final ChemoQueryClient owner;

    ChemoQrcodeResultForwarder(ChemoQueryClient owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(ChemoGeneratorQrcode result) {
        // The parsed object is passed whole, with no unwrapping; a null result reaches onSuccess
        // as null, and the listener is read on each response.
        this.owner.qrcodeListener.onSuccess(result);
    }
}
