package com.pelrarix.edoctor_major.business.api;

/**
 * Routes a request error to owner.detailListener, read when the error arrives.
 */
class ErrorForwarderN implements ErrorCallback {
    final OperationPresenter owner;

    ErrorForwarderN(OperationPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Throwable error) {
        this.owner.detailListener.onError(error);
    }
}
