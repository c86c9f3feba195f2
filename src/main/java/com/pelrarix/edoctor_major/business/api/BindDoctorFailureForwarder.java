/*
 * Both failure paths of the bind-doctor request meet at doctorListener.onError, so the called
 * method alone does not tell a server status from a thrown error.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.http.ApiStatus;

/**
 * Set as a failureListener. It passes a failed ApiStatus to doctorListener.onError.
 */
class BindDoctorFailureForwarder implements FailureCallback {
    final ChemoQueryClient owner;

    BindDoctorFailureForwarder(ChemoQueryClient owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(ApiStatus apiStatus) {
        this.owner.doctorListener.onError(apiStatus);
    }
}
