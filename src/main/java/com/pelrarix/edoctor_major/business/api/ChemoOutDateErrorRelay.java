package com.pelrarix.edoctor_major.business.api;

class ChemoOutDateErrorRelay implements ErrorCallback {
    final ChemoReservationClient owner;

    ChemoOutDateErrorRelay(ChemoReservationClient reservationClient) {
        this.owner = reservationClient;
    }

    @Override
    public void onError(Throwable throwable) {
        owner.listCallback.onError(throwable);
    }
}
