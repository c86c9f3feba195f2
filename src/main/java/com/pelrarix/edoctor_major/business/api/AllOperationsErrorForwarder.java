/*
 * Passes each Throwable unchanged to allOperationListener.onError of its OperationPresenter; if
 * that listener is null at that moment, a NullPointerException is thrown.
 */
package com.pelrarix.edoctor_major.business.api;

/**
 * Routes a request error to owner.allOperationListener, read when the error arrives.
 */
class AllOperationsErrorForwarder implements ErrorCallback {
    final OperationPresenter owner;

    AllOperationsErrorForwarder(OperationPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Throwable error) {
        this.owner.allOperationListener.onError(error);
    }
}
