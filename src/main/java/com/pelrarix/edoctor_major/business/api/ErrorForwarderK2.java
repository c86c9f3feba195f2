package com.pelrarix.edoctor_major.business.api;

/**
 * Routes auditRefuse errors to owner.auditListener, read when the error arrives.
 */
class ErrorForwarderK2 implements ErrorCallback {
    final OutpatientApi owner;

    ErrorForwarderK2(OutpatientApi owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Throwable error) {
        this.owner.auditListener.onError(error);
    }
}
