/*
 * Handles success for ChemoReservationClient's out-info request; together with its error and
 * failure forwarders, it feeds outInfoCallback.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.entity.ChemoReservationOutInfo;
import com.pelrarix.edoctor_major.business.callback.Listener;
import com.pelrarix.edoctor_major.business.http.PageResult;

class ChemoOutInfoResultForwarder implements Listener<PageResult<ChemoReservationOutInfo>> {
    final ChemoReservationClient owner;

    ChemoOutInfoResultForwarder(ChemoReservationClient reservationClient) {
        this.owner = reservationClient;
    }

    @Override
    public void onResponse(PageResult<ChemoReservationOutInfo> pageResult) {
        // Only getData() is passed on; a null PageResult throws here, and outInfoCallback must be
        // set before the reply arrives.
        owner.outInfoCallback.onSuccess(pageResult.getData());
    }
}
