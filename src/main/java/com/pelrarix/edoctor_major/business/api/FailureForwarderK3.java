package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.http.ApiStatus;

/**
 * Maps a getOutpatient failure status onto owner.auditListener.onServerError, which the audit
 * calls share.
 */
class FailureForwarderK3 implements FailureCallback {
    final OutpatientApi owner;

    FailureForwarderK3(OutpatientApi owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(ApiStatus status) {
        this.owner.auditListener.onServerError(status);
    }
}
