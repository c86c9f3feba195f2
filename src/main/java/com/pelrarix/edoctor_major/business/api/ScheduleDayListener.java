/*
 * Callback set through OperationSchedulePresenter.setScheduleDayListener. It receives a
 * ScheduleDay or an ApiStatus error.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.entity.ScheduleDay;
import com.pelrarix.edoctor_major.business.http.ApiStatus;

public interface ScheduleDayListener extends BaseListener {
    void onApiError(ApiStatus status);

    void onScheduleDay(ScheduleDay scheduleDay);
}
