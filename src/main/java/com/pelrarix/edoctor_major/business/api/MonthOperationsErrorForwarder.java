/*
 * Handles errors for OperationPresenter's month query: Throwables reach queryListener.onError,
 * while failed statuses take onFailure through MonthOperationsFailureForwarder.
 */
package com.pelrarix.edoctor_major.business.api;

/**
 * Throwables from the month query go to queryListener.onError.
 */
class MonthOperationsErrorForwarder implements ErrorCallback {
    final OperationPresenter owner;

    MonthOperationsErrorForwarder(OperationPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Throwable throwable) {
        owner.queryListener.onError(throwable);
    }
}
