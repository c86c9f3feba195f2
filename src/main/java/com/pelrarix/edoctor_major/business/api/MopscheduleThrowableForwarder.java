package com.pelrarix.edoctor_major.business.api;

/**
 * Sends throwables from the schedule request to the owner's scheduleView.onError.
 */
class MopscheduleThrowableForwarder implements ErrorCallback {
    final MopScheduleRequest owner;

    MopscheduleThrowableForwarder(MopScheduleRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Throwable throwable) {
        owner.scheduleView.onError(throwable);
    }
}
