package com.pelrarix.edoctor_major.business.api;

class ReservationAuditRefuseErrorForwarder implements ErrorCallback {
    final ChemoReservationClient owner;

    ReservationAuditRefuseErrorForwarder(ChemoReservationClient reservationClient) {
        this.owner = reservationClient;
    }

    @Override
    public void onError(Throwable throwable) {
        owner.reservationCallback.onError(throwable);
    }
}
