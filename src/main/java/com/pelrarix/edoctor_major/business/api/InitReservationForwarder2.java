package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.callback.Listener;
import com.pelrarix.edoctor_major.business.entity.ChemoReservation;

/**
 * Same as InitReservationForwarder: the parsed reservation goes to reservationCallback.onSuccess.
 */
class InitReservationForwarder2 implements Listener<ChemoReservation> {
	final ChemoReservationClient owner;

	InitReservationForwarder2(ChemoReservationClient owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(ChemoReservation cls) {
		this.owner.reservationCallback.onSuccess(cls);
	}
}
