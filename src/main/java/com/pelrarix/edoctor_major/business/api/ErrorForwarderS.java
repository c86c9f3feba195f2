package com.pelrarix.edoctor_major.business.api;

/**
 * Routes a request error to owner.qrcodeListener, read when the error arrives.
 */
class ErrorForwarderS implements ErrorCallback {
    final OperationPresenter owner;

    ErrorForwarderS(OperationPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Throwable error) {
        this.owner.qrcodeListener.onError(error);
    }
}
