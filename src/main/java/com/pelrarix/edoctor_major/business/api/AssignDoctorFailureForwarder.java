/*
 * A failed ApiStatus is kept apart from thrown errors: failures reach onServerError, while
 * AssignDoctorErrorForwarder sends Throwables to onError.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.http.ApiStatus;

/**
 * Maps a queryAssignDoctor failure status onto owner.assignListener.onServerError.
 */
class AssignDoctorFailureForwarder implements FailureCallback {
    final OutpatientApi owner;

    AssignDoctorFailureForwarder(OutpatientApi owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(ApiStatus status) {
        this.owner.assignListener.onServerError(status);
    }
}
