/*
 * Failure relay for the one-day schedule request of an OperationSchedulePresenter. It passes the
 * ApiStatus object on as received, which keeps server statuses apart from thrown errors, since
 * those go to onError instead.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.http.ApiStatus;

/**
 * API status failures from the doctor-day schedule load go to scheduleDayListener.onApiError.
 */
class ScheduleDayFailureForwarder implements FailureCallback {
    final OperationSchedulePresenter owner;

    ScheduleDayFailureForwarder(OperationSchedulePresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(ApiStatus apiStatus) {
        owner.scheduleDayListener.onApiError(apiStatus);
    }
}
