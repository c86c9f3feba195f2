/*
 * Error relay for the audit-refuse request of an OutpatientApi; it matches the audit-pass error
 * relay, so both requests share one onError.
 */
package com.pelrarix.edoctor_major.business.api;

/**
 * Routes auditRefuse errors to owner.auditListener, read when the error arrives.
 */
class OutpatientAuditRefuseErrorForwarder implements ErrorCallback {
    final OutpatientApi owner;

    OutpatientAuditRefuseErrorForwarder(OutpatientApi owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Throwable error) {
        this.owner.auditListener.onError(error);
    }
}
