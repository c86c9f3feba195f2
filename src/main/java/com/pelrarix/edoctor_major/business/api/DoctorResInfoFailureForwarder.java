/*
 * Handles failure for queryDoctorResInfo; the ApiStatus goes to onServerError, separate from the
 * onError that thrown errors reach through DoctorResInfoErrorForwarder.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.http.ApiStatus;

/**
 * Maps a queryDoctorResInfo failure status onto owner.resInfoListener.onServerError.
 */
class DoctorResInfoFailureForwarder implements FailureCallback {
    final OutpatientApi owner;

    DoctorResInfoFailureForwarder(OutpatientApi owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(ApiStatus status) {
        this.owner.resInfoListener.onServerError(status);
    }
}
