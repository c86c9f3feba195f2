/*
 * Passes a request error on to the owning ChemoQueryClient's caseDetailListener, which must
 * already be set.
 */
package com.pelrarix.edoctor_major.business.api;

class CaseDetailErrorForwarder implements ErrorCallback {
    final ChemoQueryClient owner;

    CaseDetailErrorForwarder(ChemoQueryClient owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Throwable error) {
        this.owner.caseDetailListener.onError(error);
    }
}
