package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.http.ApiStatus;

/**
 * Routes a failure status to owner.saveListener; the field must be set by then.
 */
class FailureForwarderR implements FailureCallback {
    final OperationPresenter owner;

    FailureForwarderR(OperationPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(ApiStatus status) {
        this.owner.saveListener.onFailure(status);
    }
}
