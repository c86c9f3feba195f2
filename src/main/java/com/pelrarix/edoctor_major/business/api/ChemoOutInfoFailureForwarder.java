/*
 * The failed ApiStatus goes to outInfoCallback.onError, so the out-info callback receives thrown
 * errors and server failures through one method.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.http.ApiStatus;

class ChemoOutInfoFailureForwarder implements FailureCallback {
    final ChemoReservationClient owner;

    ChemoOutInfoFailureForwarder(ChemoReservationClient reservationClient) {
        this.owner = reservationClient;
    }

    @Override
    public void onFailure(ApiStatus result) {
        owner.outInfoCallback.onError(result);
    }
}
