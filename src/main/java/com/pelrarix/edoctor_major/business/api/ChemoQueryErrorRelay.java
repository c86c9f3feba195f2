package com.pelrarix.edoctor_major.business.api;

class ChemoQueryErrorRelay implements ErrorCallback {
    final ChemoReservationClient owner;

    ChemoQueryErrorRelay(ChemoReservationClient reservationClient) {
        this.owner = reservationClient;
    }

    @Override
    public void onError(Throwable throwable) {
        owner.queryCallback.onError(throwable);
    }
}
