package com.pelrarix.edoctor_major.business.api;

/**
 * Passes request errors to caseListener.onError(Throwable) unchanged.
 */
class CaseErrorForwarder implements ErrorCallback {
    final ChemoQueryClient owner;

    CaseErrorForwarder(ChemoQueryClient owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Throwable arg0) {
        this.owner.caseListener.onError(arg0);
    }
}
