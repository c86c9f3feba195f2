/*
 * Failure relay for the reservation list query of a ChemoReservationClient; the ApiStatus goes
 * unchanged to queryCallback.onError, the overload that takes an ApiStatus.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.http.ApiStatus;

class ReservationQueryFailureForwarder implements FailureCallback {
    final ChemoReservationClient owner;

    ReservationQueryFailureForwarder(ChemoReservationClient reservationClient) {
        this.owner = reservationClient;
    }

    @Override
    public void onFailure(ApiStatus result) {
        owner.queryCallback.onError(result);
    }
}
