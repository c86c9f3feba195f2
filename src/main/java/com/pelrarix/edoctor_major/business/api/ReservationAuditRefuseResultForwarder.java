/*
 * Success relay for the audit-refuse request of a ChemoReservationClient. The reservation is
 * handed on unchanged to reservationCallback.onSuccess, which is read from the client only when
 * the reply arrives.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.entity.ChemoReservation;
import com.pelrarix.edoctor_major.business.callback.Listener;

class ReservationAuditRefuseResultForwarder implements Listener<ChemoReservation> {
    final ChemoReservationClient owner;

    ReservationAuditRefuseResultForwarder(ChemoReservationClient reservationClient) {
        this.owner = reservationClient;
    }

    @Override
    public void onResponse(ChemoReservation reservation) {
        owner.reservationCallback.onSuccess(reservation);
    }
}
