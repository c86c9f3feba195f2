package com.pelrarix.edoctor_major.business.api;

class ReservationDetailErrorForwarder implements ErrorCallback {
    final ChemoReservationClient owner;

    ReservationDetailErrorForwarder(ChemoReservationClient reservationClient) {
        this.owner = reservationClient;
    }

    @Override
    public void onError(Throwable throwable) {
        owner.reservationCallback.onError(throwable);
    }
}
