/*
 * Error relay for the audit-pass request of an OutpatientApi; the Throwable is handed on
 * unchanged, with nothing logged or caught.
 */
package com.pelrarix.edoctor_major.business.api;

/**
 * Routes a request error to owner.auditListener, read when the error arrives.
 */
class OutpatientAuditPassErrorForwarder implements ErrorCallback {
    final OutpatientApi owner;

    OutpatientAuditPassErrorForwarder(OutpatientApi owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Throwable error) {
        this.owner.auditListener.onError(error);
    }
}
