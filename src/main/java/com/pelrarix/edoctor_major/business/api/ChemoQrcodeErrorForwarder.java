/*
 * Handles errors for ChemoQueryClient's QR code request; qrcodeListener is read when the error
 * arrives, so it must be non-null by then.
 */
package com.pelrarix.edoctor_major.business.api;

/**
 * Passes request errors to qrcodeListener.onError(Throwable) unchanged.
 */
class ChemoQrcodeErrorForwarder implements ErrorCallback {
    final ChemoQueryClient owner;

    ChemoQrcodeErrorForwarder(ChemoQueryClient owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Throwable error) {
        this.owner.qrcodeListener.onError(error);
    }
}
