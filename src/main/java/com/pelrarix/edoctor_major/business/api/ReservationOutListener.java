/*
 * Receives a list of ChemoReservationOutInfo on success and an ApiStatus through onError,
 * alongside what BaseListener declares.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.entity.ChemoReservationOutInfo;
import com.pelrarix.edoctor_major.business.http.ApiStatus;

import java.util.List;

public interface ReservationOutListener extends BaseListener{
    void onSuccess(List<ChemoReservationOutInfo> outInfos);
    void onError(ApiStatus result);
}
