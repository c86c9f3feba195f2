/*
 * Failure relay for the single-outpatient detail request of an OutpatientApi. It hands the
 * ApiStatus on as the same object, with no logging or translation on the way.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.http.ApiStatus;

/**
 * Maps a getOutpatient failure status onto owner.auditListener.onServerError, which the audit
 * calls share.
 */
class OutpatientDetailFailureForwarder implements FailureCallback {
    final OutpatientApi owner;

    OutpatientDetailFailureForwarder(OutpatientApi owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(ApiStatus status) {
        this.owner.auditListener.onServerError(status);
    }
}
