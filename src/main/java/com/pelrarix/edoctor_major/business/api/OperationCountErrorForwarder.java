/*
 * Relays a thrown error from the count request of an OperationSchedulePresenter to that
 * presenter's count-map listener, adding nothing and catching nothing.
 */
package com.pelrarix.edoctor_major.business.api;

/**
 * Throwables from the count load go to countMapListener.onError.
 */
class OperationCountErrorForwarder implements ErrorCallback {
    final OperationSchedulePresenter owner;

    OperationCountErrorForwarder(OperationSchedulePresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Throwable throwable) {
        owner.countMapListener.onError(throwable);
    }
}
