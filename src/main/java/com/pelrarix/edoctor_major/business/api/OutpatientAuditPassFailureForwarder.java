/*
 * Failure relay for the audit-pass request of an OutpatientApi. The ApiStatus object goes to the
 * audit listener as received, so the listener sees the server's own status.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.http.ApiStatus;

/**
 * Maps a failure status onto owner.auditListener.onServerError, not an onFailure method.
 */
class OutpatientAuditPassFailureForwarder implements FailureCallback {
    final OutpatientApi owner;

    OutpatientAuditPassFailureForwarder(OutpatientApi owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(ApiStatus status) {
        this.owner.auditListener.onServerError(status);
    }
}
