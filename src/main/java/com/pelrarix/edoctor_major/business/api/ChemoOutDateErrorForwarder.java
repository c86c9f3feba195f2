/*
 * Passes every Throwable unchanged to listCallback.onError of its ChemoReservationClient, reading
 * the callback from the client when the error arrives.
 */
package com.pelrarix.edoctor_major.business.api;

class ChemoOutDateErrorForwarder implements ErrorCallback {
    final ChemoReservationClient owner;

    ChemoOutDateErrorForwarder(ChemoReservationClient reservationClient) {
        this.owner = reservationClient;
    }

    @Override
    public void onError(Throwable throwable) {
        owner.listCallback.onError(throwable);
    }
}
