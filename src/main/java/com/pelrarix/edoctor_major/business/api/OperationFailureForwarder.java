/*
 * Failure relay for an OperationPresenter request: when the server replies with a failure status,
 * the ApiStatus object is passed on exactly as received, with nothing unwrapped.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.http.ApiStatus;

/**
 * Routes a failure status to owner.operationListener; the field must be set by then.
 */
class OperationFailureForwarder implements FailureCallback {
    final OperationPresenter owner;

    OperationFailureForwarder(OperationPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(ApiStatus status) {
        this.owner.operationListener.onFailure(status);
    }
}
