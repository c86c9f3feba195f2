/*
 * Error relay for the save request of an OperationPresenter; it shares operationListener with the
 * load relay, so both kinds of error arrive at one onError.
 */
package com.pelrarix.edoctor_major.business.api;

/**
 * Throwables from saveOperation go to operationListener.onError.
 */
class OperationSaveErrorForwarder implements ErrorCallback {
    final OperationPresenter owner;

    OperationSaveErrorForwarder(OperationPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Throwable throwable) {
        owner.operationListener.onError(throwable);
    }
}
