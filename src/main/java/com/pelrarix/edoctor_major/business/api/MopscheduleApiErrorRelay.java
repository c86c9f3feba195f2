package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.http.ApiStatus;

/**
 * Routes the same way as MopscheduleApiErrorForwarder: API status failures go to
 * scheduleView.onApiError.
 */
class MopscheduleApiErrorRelay implements FailureCallback {
    final MopScheduleRequest owner;

    MopscheduleApiErrorRelay(MopScheduleRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(ApiStatus apiStatus) {
        owner.scheduleView.onApiError(apiStatus);
    }
}
