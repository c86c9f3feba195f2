/*
 * Handles failure for ChemoQueryClient's case-list request; the ApiStatus is passed unchanged to
 * caseListener.onError rather than to a separate failure method.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.http.ApiStatus;

/**
 * Set as a failureListener. It passes a failed ApiStatus to caseListener.onError.
 */
class CaseFailureForwarder implements FailureCallback {
    final ChemoQueryClient owner;

    CaseFailureForwarder(ChemoQueryClient owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(ApiStatus apiStatus) {
        this.owner.caseListener.onError(apiStatus);
    }
}
