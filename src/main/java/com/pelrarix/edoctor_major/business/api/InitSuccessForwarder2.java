package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.http.ApiStatus;

/**
 * Same as InitSuccessForwarder: a failed ApiStatus goes to reservationCallback.onError.
 */
class InitSuccessForwarder2 implements FailureCallback {
	final ChemoReservationClient owner;

	InitSuccessForwarder2(ChemoReservationClient owner) {
		this.owner = owner;
	}

	@Override
	public void onFailure(ApiStatus apiStatus) {
		this.owner.reservationCallback.onError(apiStatus);
	}
}
