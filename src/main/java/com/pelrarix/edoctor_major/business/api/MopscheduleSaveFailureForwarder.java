/*
 * Handles failure for the schedule save; scheduleView is read when the failure arrives and is
 * shared with the load forwarders, so it must be set before either request.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.http.ApiStatus;

/**
 * Routes the same way as MopscheduleLoadFailureForwarder: API status failures go to
 * scheduleView.onApiError.
 */
class MopscheduleSaveFailureForwarder implements FailureCallback {
    final MopScheduleRequest owner;

    MopscheduleSaveFailureForwarder(MopScheduleRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(ApiStatus apiStatus) {
        owner.scheduleView.onApiError(apiStatus);
    }
}
