package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.entity.ChemoReservation;
import com.pelrarix.edoctor_major.business.callback.Listener;

class ReservationAuditRefuseSuccessForwarder implements Listener<ChemoReservation> {
    final ChemoReservationClient owner;

    ReservationAuditRefuseSuccessForwarder(ChemoReservationClient reservationClient) {
        this.owner = reservationClient;
    }

    @Override
    public void onResponse(ChemoReservation reservation) {
        owner.reservationCallback.onSuccess(reservation);
    }
}
