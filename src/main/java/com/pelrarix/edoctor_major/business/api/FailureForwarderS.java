package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.http.ApiStatus;

/**
 * Routes a failure status to owner.qrcodeListener; the field must be set by then.
 */
class FailureForwarderS implements FailureCallback {
    final OperationPresenter owner;

    FailureForwarderS(OperationPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(ApiStatus status) {
        this.owner.qrcodeListener.onFailure(status);
    }
}
