package com.pelrarix.edoctor_major.business.api;

/**
 * Routes a request error to owner.updateListener, read when the error arrives.
 */
class ErrorForwarderO implements ErrorCallback {
    final OperationPresenter owner;

    ErrorForwarderO(OperationPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Throwable error) {
        this.owner.updateListener.onError(error);
    }
}
