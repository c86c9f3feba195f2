package com.pelrarix.edoctor_major.business.api;

class ChemoDetailErrorRelay implements ErrorCallback {
    final ChemoReservationClient owner;

    ChemoDetailErrorRelay(ChemoReservationClient reservationClient) {
        this.owner = reservationClient;
    }

    @Override
    public void onError(Throwable throwable) {
        owner.reservationCallback.onError(throwable);
    }
}
