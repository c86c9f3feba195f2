/*
 * A failed ApiStatus goes to doctorQueryView.onApiError, apart from thrown errors, which
 * DoctorQueryErrorForwarder sends to onError on the same view.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.http.ApiStatus;

/**
 * Registered as the success listener of findDoctor; passes the ApiStatus to doctorQueryView.
 */
class DoctorQueryFailureForwarder implements FailureCallback {
    final MopScheduleRequest owner;

    DoctorQueryFailureForwarder(MopScheduleRequest request) {
        this.owner = request;
    }

    @Override
    public void onFailure(ApiStatus status) {
        this.owner.doctorQueryView.onApiError(status);
    }
}
