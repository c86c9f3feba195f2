package com.pelrarix.edoctor_major.business.api;

/**
 * Routes a request error to owner.saveListener, read when the error arrives.
 */
class ErrorForwarderR3 implements ErrorCallback {
    final OperationPresenter owner;

    ErrorForwarderR3(OperationPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Throwable error) {
        this.owner.saveListener.onError(error);
    }
}
