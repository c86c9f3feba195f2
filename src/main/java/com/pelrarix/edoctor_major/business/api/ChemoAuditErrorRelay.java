package com.pelrarix.edoctor_major.business.api;

class ChemoAuditErrorRelay implements ErrorCallback {
    final ChemoReservationClient owner;

    ChemoAuditErrorRelay(ChemoReservationClient reservationClient) {
        this.owner = reservationClient;
    }

    @Override
    public void onError(Throwable throwable) {
        owner.reservationCallback.onError(throwable);
    }
}
