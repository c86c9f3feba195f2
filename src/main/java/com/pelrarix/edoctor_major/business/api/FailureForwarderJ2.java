package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.http.ApiStatus;

/**
 * Maps a queryOutpatients failure status onto owner.queryListener.onServerError.
 */
class FailureForwarderJ2 implements FailureCallback {
    final OutpatientApi owner;

    FailureForwarderJ2(OutpatientApi owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(ApiStatus status) {
        this.owner.queryListener.onServerError(status);
    }
}
