/*
 * Callback that receives either an ApiStatus on an API error or a hasSchedule entity.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.entity.hasSchedule;
import com.pelrarix.edoctor_major.business.http.ApiStatus;

public interface ScheduleListener extends BaseListener {
    void onApiError(ApiStatus status);

    void onSchedule(hasSchedule entity);
}
