/*
 * Handles failure for the schedule load; the ApiStatus goes to onApiError, kept apart from
 * onError, and scheduleView is read from the request when the failure arrives.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.http.ApiStatus;

/**
 * Routes API status failures to the owner's scheduleView, the same view that receives successful
 * results.
 */
class MopscheduleLoadFailureForwarder implements FailureCallback {
    final MopScheduleRequest owner;

    MopscheduleLoadFailureForwarder(MopScheduleRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(ApiStatus apiStatus) {
        owner.scheduleView.onApiError(apiStatus);
    }
}
