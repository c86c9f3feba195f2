/*
 * Error relay for the schedule request of an OperationPresenter; the Throwable goes unchanged to
 * the schedule listener, not to the operation listener.
 */
package com.pelrarix.edoctor_major.business.api;

/**
 * Routes a request error to owner.scheduleListener, read when the error arrives.
 */
class OperationScheduleErrorForwarder implements ErrorCallback {
    final OperationPresenter owner;

    OperationScheduleErrorForwarder(OperationPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Throwable error) {
        this.owner.scheduleListener.onError(error);
    }
}
