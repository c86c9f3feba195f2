package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.http.ApiStatus;

/**
 * Maps a failure status onto owner.auditListener.onServerError, not an onFailure method.
 */
class FailureForwarderK implements FailureCallback {
    final OutpatientApi owner;

    FailureForwarderK(OutpatientApi owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(ApiStatus status) {
        this.owner.auditListener.onServerError(status);
    }
}
