/*
 * Handles errors for MopScheduleRequest's schedule check; each Throwable goes unchanged to
 * onError, the view that this check's result and failure forwarders also target.
 */
package com.pelrarix.edoctor_major.business.api;

/**
 * Errors go to hasScheduleView, not scheduleView; set it before checkSchedule.
 */
class HasScheduleErrorForwarder implements ErrorCallback {
    final MopScheduleRequest owner;

    HasScheduleErrorForwarder(MopScheduleRequest request) {
        this.owner = request;
    }

    @Override
    public void onError(Throwable e) {
        this.owner.hasScheduleView.onError(e);
    }
}
