package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.http.ApiStatus;

/**
 * Routes a failure status to owner.updateListener; the field must be set by then.
 */
class FailureForwarderO implements FailureCallback {
    final OperationPresenter owner;

    FailureForwarderO(OperationPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(ApiStatus status) {
        this.owner.updateListener.onFailure(status);
    }
}
