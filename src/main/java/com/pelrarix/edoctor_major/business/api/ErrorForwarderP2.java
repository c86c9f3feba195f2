package com.pelrarix.edoctor_major.business.api;

/**
 * Routes a request error to owner.cancelListener, the same target as ErrorForwarderP.
 */
class ErrorForwarderP2 implements ErrorCallback {
    final OperationPresenter owner;

    ErrorForwarderP2(OperationPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Throwable error) {
        this.owner.cancelListener.onError(error);
    }
}
