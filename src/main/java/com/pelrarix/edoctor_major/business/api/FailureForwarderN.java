package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.http.ApiStatus;

/**
 * Routes a failure status to owner.detailListener; the field must be set by then.
 */
class FailureForwarderN implements FailureCallback {
    final OperationPresenter owner;

    FailureForwarderN(OperationPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(ApiStatus status) {
        this.owner.detailListener.onFailure(status);
    }
}
