package com.pelrarix.edoctor_major.business.api;

/**
 * Routes a request error to owner.auditListener, read when the error arrives.
 */
class ErrorForwarderK implements ErrorCallback {
    final OutpatientApi owner;

    ErrorForwarderK(OutpatientApi owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Throwable error) {
        this.owner.auditListener.onError(error);
    }
}
