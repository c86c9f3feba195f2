/*
 * Error relay for the one-day schedule request of an OperationSchedulePresenter; the Throwable
 * reaches scheduleDayListener unchanged and never touches the count or list listeners.
 */
package com.pelrarix.edoctor_major.business.api;

/**
 * Throwables from the doctor-day schedule load go to scheduleDayListener.onError.
 */
class ScheduleDayErrorForwarder implements ErrorCallback {
    final OperationSchedulePresenter owner;

    ScheduleDayErrorForwarder(OperationSchedulePresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Throwable throwable) {
        owner.scheduleDayListener.onError(throwable);
    }
}
