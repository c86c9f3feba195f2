package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.http.ApiStatus;

class ChemoAuditResultRelay implements FailureCallback {
    final ChemoReservationClient owner;

    ChemoAuditResultRelay(ChemoReservationClient reservationClient) {
        this.owner = reservationClient;
    }

    @Override
    public void onFailure(ApiStatus result) {
        owner.reservationCallback.onError(result);
    }
}
