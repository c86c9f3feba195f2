/*
 * Error relay for the reservation list query of a ChemoReservationClient; thrown errors reach
 * queryCallback, which is kept apart from reservationCallback.
 */
package com.pelrarix.edoctor_major.business.api;

class ReservationQueryErrorForwarder implements ErrorCallback {
    final ChemoReservationClient owner;

    ReservationQueryErrorForwarder(ChemoReservationClient reservationClient) {
        this.owner = reservationClient;
    }

    @Override
    public void onError(Throwable throwable) {
        owner.queryCallback.onError(throwable);
    }
}
