/*
 * Passes the ApiStatus unchanged to allOperationListener.onFailure, which is a different method
 * from the onError used for thrown errors.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.http.ApiStatus;

/**
 * Routes a failure status to owner.allOperationListener; the field must be set by then.
 */
class AllOperationsFailureForwarder implements FailureCallback {
    final OperationPresenter owner;

    AllOperationsFailureForwarder(OperationPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(ApiStatus status) {
        this.owner.allOperationListener.onFailure(status);
    }
}
