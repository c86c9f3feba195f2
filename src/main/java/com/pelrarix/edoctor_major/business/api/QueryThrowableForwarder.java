package com.pelrarix.edoctor_major.business.api;

/**
 * Throwables from the month query go to queryListener.onError.
 */
class QueryThrowableForwarder implements ErrorCallback {
    final OperationPresenter owner;

    QueryThrowableForwarder(OperationPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Throwable throwable) {
        owner.queryListener.onError(throwable);
    }
}
