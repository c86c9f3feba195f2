package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.http.ApiStatus;

/**
 * Maps a queryFutureOutpatients failure status onto owner.queryListener.onServerError.
 */
class FailureForwarderJ implements FailureCallback {
    final OutpatientApi owner;

    FailureForwarderJ(OutpatientApi owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(ApiStatus status) {
        this.owner.queryListener.onServerError(status);
    }
}
