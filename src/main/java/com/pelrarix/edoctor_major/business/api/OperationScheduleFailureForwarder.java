/*
 * Failure relay for the schedule request of an OperationPresenter: the ApiStatus object is passed,
 * as received, to scheduleListener.onFailure, with nothing logged or changed.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.http.ApiStatus;

/**
 * Routes a failure status to owner.scheduleListener; the field must be set by then.
 */
class OperationScheduleFailureForwarder implements FailureCallback {
    final OperationPresenter owner;

    OperationScheduleFailureForwarder(OperationPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(ApiStatus status) {
        this.owner.scheduleListener.onFailure(status);
    }
}
