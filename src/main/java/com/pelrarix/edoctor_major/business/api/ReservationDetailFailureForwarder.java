/*
 * Failure relay for the detail request of a ChemoReservationClient. It holds the client rather
 * than a callback, so replacing reservationCallback also redirects failures of requests already
 * sent.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.http.ApiStatus;

/**
 * Set as a failureListener. It turns a failed ApiStatus into reservationCallback.onError.
 */
class ReservationDetailFailureForwarder implements FailureCallback {
	final ChemoReservationClient owner;

	ReservationDetailFailureForwarder(ChemoReservationClient owner) {
		this.owner = owner;
	}

	@Override
	public void onFailure(ApiStatus apiStatus) {
		this.owner.reservationCallback.onError(apiStatus);
	}
}
