/*
 * Success relay for the paged reservation query of a ChemoReservationClient. It keeps the
 * PageResult whole and passes the reply object itself to queryCallback.onSuccess, which is read
 * from the client at reply time.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.entity.ChemoReservation;
import com.pelrarix.edoctor_major.business.callback.Listener;
import com.pelrarix.edoctor_major.business.http.PageResult;

class ReservationQueryResultForwarder implements Listener<PageResult<ChemoReservation>> {
    final ChemoReservationClient owner;

    ReservationQueryResultForwarder(ChemoReservationClient reservationClient) {
        this.owner = reservationClient;
    }

    @Override
    public void onResponse(PageResult<ChemoReservation> pageResult) {
        owner.queryCallback.onSuccess(pageResult);
    }
}
