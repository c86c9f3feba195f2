/*
 * Handles errors for MopScheduleRequest's schedule save; because the load uses the same view and
 * method, scheduleView cannot tell which request failed from this call alone.
 */
package com.pelrarix.edoctor_major.business.api;

/**
 * Routes the same way as MopscheduleLoadErrorForwarder: throwables go to scheduleView.onError.
 */
class MopscheduleSaveErrorForwarder implements ErrorCallback {
    final MopScheduleRequest owner;

    MopscheduleSaveErrorForwarder(MopScheduleRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Throwable throwable) {
        owner.scheduleView.onError(throwable);
    }
}
