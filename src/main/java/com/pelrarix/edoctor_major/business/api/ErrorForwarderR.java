package com.pelrarix.edoctor_major.business.api;

/**
 * Routes a request error to owner.saveListener, read when the error arrives.
 */
class ErrorForwarderR implements ErrorCallback {
    final OperationPresenter owner;

    ErrorForwarderR(OperationPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Throwable error) {
        this.owner.saveListener.onError(error);
    }
}
