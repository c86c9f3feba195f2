/*
 * Handles failure for ChemoQueryClient's case-detail request; the ApiStatus object itself is the
 * argument to onError, so the listener receives the status as reported.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.http.ApiStatus;

/**
 * Set as a failureListener. It turns a failed ApiStatus into caseDetailListener.onError.
 */
class CaseDetailFailureForwarder implements FailureCallback {
    final ChemoQueryClient owner;

    CaseDetailFailureForwarder(ChemoQueryClient owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(ApiStatus apiStatus) {
        this.owner.caseDetailListener.onError(apiStatus);
    }
}
