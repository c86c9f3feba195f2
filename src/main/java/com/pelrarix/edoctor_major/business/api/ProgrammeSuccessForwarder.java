package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.http.ApiStatus;

/**
 * Set as a failureListener. It turns a failed ApiStatus into programmeListener.onError.
 */
class ProgrammeSuccessForwarder implements FailureCallback {
    final ChemoQueryClient owner;

    ProgrammeSuccessForwarder(ChemoQueryClient owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(ApiStatus apiStatus) {
        this.owner.programmeListener.onError(apiStatus);
    }
}
