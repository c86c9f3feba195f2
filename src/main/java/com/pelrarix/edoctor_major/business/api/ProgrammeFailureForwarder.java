/*
 * Failure relay for the programme request of a ChemoQueryClient: the ApiStatus is handed, as
 * received, to programmeListener.onError, and the listener field is read only when the failure
 * arrives.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.http.ApiStatus;

/**
 * Set as a failureListener. It turns a failed ApiStatus into programmeListener.onError.
 */
class ProgrammeFailureForwarder implements FailureCallback {
    final ChemoQueryClient owner;

    ProgrammeFailureForwarder(ChemoQueryClient owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(ApiStatus apiStatus) {
        this.owner.programmeListener.onError(apiStatus);
    }
}
