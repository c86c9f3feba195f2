/*
 * Failure relay for the audit-refuse request of an OutpatientApi, with the same target as the
 * audit-pass failure relay; the ApiStatus object is passed on untouched.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.http.ApiStatus;

/**
 * Maps an auditRefuse failure status onto owner.auditListener.onServerError.
 */
class OutpatientAuditRefuseFailureForwarder implements FailureCallback {
    final OutpatientApi owner;

    OutpatientAuditRefuseFailureForwarder(OutpatientApi owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(ApiStatus status) {
        this.owner.auditListener.onServerError(status);
    }
}
