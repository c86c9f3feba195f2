/*
 * Success relay for the audit-pass request of a ChemoReservationClient. Detail, audit-pass and
 * audit-refuse replies all end at reservationCallback.onSuccess, so the callback cannot tell which
 * request a reservation answers.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.callback.Listener;
import com.pelrarix.edoctor_major.business.entity.ChemoReservation;

/**
 * Same as ReservationDetailResultForwarder: the parsed reservation goes to reservationCallback.onSuccess.
 */
class ReservationAuditPassResultForwarder implements Listener<ChemoReservation> {
	final ChemoReservationClient owner;

	ReservationAuditPassResultForwarder(ChemoReservationClient owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(ChemoReservation result) {
		this.owner.reservationCallback.onSuccess(result);
	}
}
