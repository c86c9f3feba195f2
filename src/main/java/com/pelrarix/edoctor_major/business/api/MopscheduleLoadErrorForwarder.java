/*
 * Handles errors for MopScheduleRequest's schedule load; Throwables go to scheduleView.onError,
 * the view shared with the save forwarders, so load and save errors arrive alike.
 */
package com.pelrarix.edoctor_major.business.api;

/**
 * Sends throwables from the schedule request to the owner's scheduleView.onError.
 */
class MopscheduleLoadErrorForwarder implements ErrorCallback {
    final MopScheduleRequest owner;

    MopscheduleLoadErrorForwarder(MopScheduleRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Throwable throwable) {
        owner.scheduleView.onError(throwable);
    }
}
