/*
 * Success relay for the detail request of a ChemoReservationClient. It does nothing to the
 * reservation on the way, so the callback receives the very object that the request layer parsed.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.callback.Listener;
import com.pelrarix.edoctor_major.business.entity.ChemoReservation;

/**
 * Hands the parsed ChemoReservation straight to reservationCallback.onSuccess, with no null check.
 */
class ReservationDetailResultForwarder implements Listener<ChemoReservation> {
	final ChemoReservationClient owner;

	ReservationDetailResultForwarder(ChemoReservationClient owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(ChemoReservation result) {
		this.owner.reservationCallback.onSuccess(result);
	}
}
