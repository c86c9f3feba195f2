/*
 * Failure relay for the audit-refuse request of a ChemoReservationClient: the ApiStatus goes, as
 * received, to reservationCallback.onError, the target that the audit-pass and detail failure
 * relays share.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.http.ApiStatus;

class ReservationAuditRefuseFailureForwarder implements FailureCallback {
    final ChemoReservationClient owner;

    ReservationAuditRefuseFailureForwarder(ChemoReservationClient reservationClient) {
        this.owner = reservationClient;
    }

    @Override
    public void onFailure(ApiStatus result) {
        owner.reservationCallback.onError(result);
    }
}
