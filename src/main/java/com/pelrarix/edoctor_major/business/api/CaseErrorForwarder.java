/*
 * Forwards request errors to the owning ChemoQueryClient's caseListener, which must be set
 * beforehand.
 */
package com.pelrarix.edoctor_major.business.api;

class CaseErrorForwarder implements ErrorCallback {
    final ChemoQueryClient owner;

    CaseErrorForwarder(ChemoQueryClient owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Throwable error) {
        this.owner.caseListener.onError(error);
    }
}
