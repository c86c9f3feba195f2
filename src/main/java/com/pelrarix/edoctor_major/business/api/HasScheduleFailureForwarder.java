/*
 * A failed ApiStatus goes to onApiError, separate from the onError used for thrown errors, so the
 * view can tell a server rejection from a request error.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.http.ApiStatus;

/**
 * Routes an API status failure to the owner's hasScheduleView, which must be set before the
 * response arrives.
 */
class HasScheduleFailureForwarder implements FailureCallback {
    final MopScheduleRequest owner;

    HasScheduleFailureForwarder(MopScheduleRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(ApiStatus apiStatus) {
        owner.hasScheduleView.onApiError(apiStatus);
    }
}
