/*
 * Failure relay for the operation-list request of an OperationSchedulePresenter. The ApiStatus is
 * passed through as received, and the listener method it calls is onApiError, not onFailure.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.http.ApiStatus;

/**
 * API status failures from the one-day detail load go to operationListListener.onApiError.
 */
class OperationResFailureForwarder implements FailureCallback {
    final OperationSchedulePresenter owner;

    OperationResFailureForwarder(OperationSchedulePresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(ApiStatus apiStatus) {
        owner.operationListListener.onApiError(apiStatus);
    }
}
