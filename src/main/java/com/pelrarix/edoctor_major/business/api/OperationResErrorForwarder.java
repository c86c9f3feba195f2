/*
 * Error relay for an OperationSchedulePresenter request; a Throwable goes unchanged to the
 * presenter's operation-list listener, not to its count-map listener.
 */
package com.pelrarix.edoctor_major.business.api;

/**
 * Throwables from the one-day detail load go to operationListListener.onError.
 */
class OperationResErrorForwarder implements ErrorCallback {
    final OperationSchedulePresenter owner;

    OperationResErrorForwarder(OperationSchedulePresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Throwable throwable) {
        owner.operationListListener.onError(throwable);
    }
}
