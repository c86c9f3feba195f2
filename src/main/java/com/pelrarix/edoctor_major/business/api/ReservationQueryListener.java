/*
 * Callback contract for the paged reservation query, with one method for success and one for a
 * failed ApiStatus.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.entity.ChemoReservation;
import com.pelrarix.edoctor_major.business.http.ApiStatus;
import com.pelrarix.edoctor_major.business.http.PageResult;

/**
 * Receives the whole PageResult, so callers can read paging data as well as items.
 */
public interface ReservationQueryListener extends BaseListener{
    void onSuccess(PageResult<ChemoReservation> page);
    /**
     * Only ApiStatus failures are declared here; any other error method comes from BaseListener.
     */
    void onError(ApiStatus result);
}
