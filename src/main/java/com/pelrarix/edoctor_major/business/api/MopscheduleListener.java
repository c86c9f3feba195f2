/*
 * Callback that receives either an ApiStatus on an API error or a single Mopschedule entity.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.entity.Mopschedule;
import com.pelrarix.edoctor_major.business.http.ApiStatus;

public interface MopscheduleListener extends BaseListener {

    void onApiError(ApiStatus status);

    void onMopschedule(Mopschedule entity);
}
