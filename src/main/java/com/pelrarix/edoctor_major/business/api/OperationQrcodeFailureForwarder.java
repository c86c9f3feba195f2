/*
 * Failure relay for the QR code request: the ApiStatus given by the request layer goes, as the
 * same object, to the QR code listener's onFailure.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.http.ApiStatus;

/**
 * Routes a failure status to owner.qrcodeListener; the field must be set by then.
 */
class OperationQrcodeFailureForwarder implements FailureCallback {
    final OperationPresenter owner;

    OperationQrcodeFailureForwarder(OperationPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(ApiStatus status) {
        this.owner.qrcodeListener.onFailure(status);
    }
}
