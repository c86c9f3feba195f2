/*
 * Error relay for an OperationPresenter request: it holds only its owner and hands each Throwable
 * on to the owner's operation listener.
 */
package com.pelrarix.edoctor_major.business.api;

/**
 * Routes a request error to owner.operationListener, read when the error arrives.
 */
class OperationErrorForwarder implements ErrorCallback {
    final OperationPresenter owner;

    OperationErrorForwarder(OperationPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Throwable error) {
        this.owner.operationListener.onError(error);
    }
}
