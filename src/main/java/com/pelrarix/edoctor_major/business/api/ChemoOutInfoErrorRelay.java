package com.pelrarix.edoctor_major.business.api;

class ChemoOutInfoErrorRelay implements ErrorCallback {
    final ChemoReservationClient owner;

    ChemoOutInfoErrorRelay(ChemoReservationClient reservationClient) {
        this.owner = reservationClient;
    }

    @Override
    public void onError(Throwable throwable) {
        owner.outInfoCallback.onError(throwable);
    }
}
