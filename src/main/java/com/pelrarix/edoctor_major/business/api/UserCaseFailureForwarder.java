/*
 * Adapts a FailureCallback to the owning ChemoQueryClient, so each failed ApiStatus reaches that
 * client's userCaseListener.onError unchanged.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.http.ApiStatus;

/**
 * Set as a failureListener. It turns a failed ApiStatus into userCaseListener.onError.
 */
class UserCaseFailureForwarder implements FailureCallback {
    final ChemoQueryClient owner;

    UserCaseFailureForwarder(ChemoQueryClient owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(ApiStatus apiStatus) {
        // userCaseListener is read when the failure fires, not when this forwarder is built.
        this.owner.userCaseListener.onError(apiStatus);
    }
}
