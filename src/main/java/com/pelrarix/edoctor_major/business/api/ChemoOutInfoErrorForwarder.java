/*
 * Passes every Throwable to outInfoCallback.onError of its ChemoReservationClient, the same method
 * ChemoOutInfoFailureForwarder uses for failed statuses.
 */
package com.pelrarix.edoctor_major.business.api;

class ChemoOutInfoErrorForwarder implements ErrorCallback {
    final ChemoReservationClient owner;

    ChemoOutInfoErrorForwarder(ChemoReservationClient reservationClient) {
        this.owner = reservationClient;
    }

    @Override
    public void onError(Throwable throwable) {
        owner.outInfoCallback.onError(throwable);
    }
}
