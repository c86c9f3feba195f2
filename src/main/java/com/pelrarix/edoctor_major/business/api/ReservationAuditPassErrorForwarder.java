/*
 * Error relay for the audit-pass request of a ChemoReservationClient; it holds only the client and
 * reads reservationCallback when a Throwable arrives.
 */
package com.pelrarix.edoctor_major.business.api;

/**
 * Passes request errors to reservationCallback.onError(Throwable) unchanged.
 */
class ReservationAuditPassErrorForwarder implements ErrorCallback {
	final ChemoReservationClient owner;

	ReservationAuditPassErrorForwarder(ChemoReservationClient owner) {
		this.owner = owner;
	}

	@Override
	public void onError(Throwable error) {
		this.owner.reservationCallback.onError(error);
	}
}
