package com.pelrarix.edoctor_major.business.api;

/**
 * Routes a request error to owner.cancelListener, read when the error arrives.
 */
class ErrorForwarderP implements ErrorCallback {
    final OperationPresenter owner;

    ErrorForwarderP(OperationPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Throwable error) {
        this.owner.cancelListener.onError(error);
    }
}
