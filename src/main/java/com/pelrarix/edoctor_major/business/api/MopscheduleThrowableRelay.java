package com.pelrarix.edoctor_major.business.api;

/**
 * Routes the same way as MopscheduleThrowableForwarder: throwables go to scheduleView.onError.
 */
class MopscheduleThrowableRelay implements ErrorCallback {
    final MopScheduleRequest owner;

    MopscheduleThrowableRelay(MopScheduleRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Throwable throwable) {
        owner.scheduleView.onError(throwable);
    }
}
