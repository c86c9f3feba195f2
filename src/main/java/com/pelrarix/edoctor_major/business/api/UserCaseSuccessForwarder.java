package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.http.ApiStatus;

/**
 * Set as a failureListener. It turns a failed ApiStatus into userCaseListener.onError.
 */
class UserCaseSuccessForwarder implements FailureCallback {
    final ChemoQueryClient owner;

    UserCaseSuccessForwarder(ChemoQueryClient owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(ApiStatus apiStatus) {
        this.owner.userCaseListener.onError(apiStatus);
    }
}
