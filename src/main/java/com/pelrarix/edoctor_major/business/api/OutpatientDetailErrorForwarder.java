/*
 * Error relay for the detail request of an OutpatientApi; detail errors share
 * auditListener.onError with both audit requests, so they arrive mixed together.
 */
package com.pelrarix.edoctor_major.business.api;

/**
 * Routes getOutpatient errors to owner.auditListener, read when the error arrives.
 */
class OutpatientDetailErrorForwarder implements ErrorCallback {
    final OutpatientApi owner;

    OutpatientDetailErrorForwarder(OutpatientApi owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Throwable error) {
        this.owner.auditListener.onError(error);
    }
}
