/*
 * Handles errors for OperationPresenter's diagnosis list request: thrown errors go to
 * optionListListener.onError, whereas DiagnosisListParser reports its own parse problems through
 * onSuccess.
 */
package com.pelrarix.edoctor_major.business.api;

/**
 * Routes a request error to owner.optionListListener, read when the error arrives.
 */
class DiagnosisListErrorForwarder implements ErrorCallback {
    final OperationPresenter owner;

    DiagnosisListErrorForwarder(OperationPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Throwable error) {
        this.owner.optionListListener.onError(error);
    }
}
