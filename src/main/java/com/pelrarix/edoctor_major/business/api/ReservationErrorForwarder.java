/*
 * Error relay for a ChemoReservationClient request; any Throwable is handed unchanged to
 * reservationCallback.onError, read from the client when the error arrives.
 */
package com.pelrarix.edoctor_major.business.api;

class ReservationErrorForwarder implements ErrorCallback {
    final ChemoReservationClient owner;

    ReservationErrorForwarder(ChemoReservationClient reservationClient) {
        this.owner = reservationClient;
    }

    @Override
    public void onError(Throwable throwable) {
        owner.reservationCallback.onError(throwable);
    }
}
