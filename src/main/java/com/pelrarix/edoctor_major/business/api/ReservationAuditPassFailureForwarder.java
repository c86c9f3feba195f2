/*
 * Failure relay for the audit-pass request of a ChemoReservationClient. Since the status goes to
 * onError, a listener sees a server status through the same method name as a thrown error.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.http.ApiStatus;

/**
 * Same as ReservationDetailFailureForwarder: a failed ApiStatus goes to reservationCallback.onError.
 */
class ReservationAuditPassFailureForwarder implements FailureCallback {
	final ChemoReservationClient owner;

	ReservationAuditPassFailureForwarder(ChemoReservationClient owner) {
		this.owner = owner;
	}

	@Override
	public void onFailure(ApiStatus apiStatus) {
		this.owner.reservationCallback.onError(apiStatus);
	}
}
