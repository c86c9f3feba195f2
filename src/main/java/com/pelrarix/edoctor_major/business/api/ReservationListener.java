package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.entity.ChemoReservation;
import com.pelrarix.edoctor_major.business.http.ApiStatus;

/**
 * Reservation result listener. onError(ApiStatus) receives failed statuses from
 * ReservationDetailFailureForwarder.
 */
public interface ReservationListener extends BaseListener {
	void onSuccess(ChemoReservation reservation);

	void onError(ApiStatus result);
}
