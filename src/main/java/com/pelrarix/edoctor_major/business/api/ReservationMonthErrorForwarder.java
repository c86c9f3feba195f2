/*
 * Error relay for the month reservation load of an OperationSchedulePresenter; because it shares
 * countMapListener with the count load, one onError serves both requests.
 */
package com.pelrarix.edoctor_major.business.api;

/**
 * Throwables from the reservation load also go to countMapListener.
 */
class ReservationMonthErrorForwarder implements ErrorCallback {
    final OperationSchedulePresenter owner;

    ReservationMonthErrorForwarder(OperationSchedulePresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Throwable throwable) {
        owner.countMapListener.onError(throwable);
    }
}
