/*
 * Callback contract for a request that yields a list of Schedule entries, or an ApiStatus on
 * failure.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.entity.Schedule;
import com.pelrarix.edoctor_major.business.http.ApiStatus;

import java.util.List;

public interface ScheduleListListener extends BaseListener {
    void onSuccess(List<Schedule> schedules);

    void onFailure(ApiStatus status);
}
