/*
 * Error relay for the QR code request of an OperationPresenter; the Throwable reaches the owner's
 * QR code listener without any change.
 */
package com.pelrarix.edoctor_major.business.api;

/**
 * Routes a request error to owner.qrcodeListener, read when the error arrives.
 */
class OperationQrcodeErrorForwarder implements ErrorCallback {
    final OperationPresenter owner;

    OperationQrcodeErrorForwarder(OperationPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Throwable error) {
        this.owner.qrcodeListener.onError(error);
    }
}
