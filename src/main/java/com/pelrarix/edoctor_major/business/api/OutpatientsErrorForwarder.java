/*
 * Error relay for the list query of an OutpatientApi; it uses queryListener, which is kept apart
 * from auditListener, so list errors arrive separately.
 */
package com.pelrarix.edoctor_major.business.api;

/**
 * Routes queryOutpatients errors to owner.queryListener, read when the error arrives.
 */
class OutpatientsErrorForwarder implements ErrorCallback {
    final OutpatientApi owner;

    OutpatientsErrorForwarder(OutpatientApi owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Throwable error) {
        this.owner.queryListener.onError(error);
    }
}
