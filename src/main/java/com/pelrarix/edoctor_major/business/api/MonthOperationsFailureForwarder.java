/*
 * Handles failure for OperationPresenter's month query; the ApiStatus goes to
 * queryListener.onFailure, a separate method from the onError that thrown errors use.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.http.ApiStatus;

/**
 * Routes a failure status to owner.queryListener, not to the QR code listener.
 */
class MonthOperationsFailureForwarder implements FailureCallback {
    final OperationPresenter owner;

    MonthOperationsFailureForwarder(OperationPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(ApiStatus status) {
        this.owner.queryListener.onFailure(status);
    }
}
