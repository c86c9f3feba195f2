package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.http.ApiStatus;

/**
 * Routes a failure status to owner.saveListener; the field must be set by then.
 */
class FailureForwarderR3 implements FailureCallback {
    final OperationPresenter owner;

    FailureForwarderR3(OperationPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(ApiStatus status) {
        this.owner.saveListener.onFailure(status);
    }
}
