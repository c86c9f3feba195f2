/*
 * Handles failure for the QR code request; the ApiStatus goes to qrcodeListener.onError, the same
 * method ChemoQrcodeErrorForwarder uses, so both failure kinds end in one place.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.http.ApiStatus;

/**
 * Set as a failureListener. It passes a failed ApiStatus to qrcodeListener.onError.
 */
class ChemoQrcodeFailureForwarder implements FailureCallback {
    final ChemoQueryClient owner;

    ChemoQrcodeFailureForwarder(ChemoQueryClient owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(ApiStatus apiStatus) {
        this.owner.qrcodeListener.onError(apiStatus);
    }
}
