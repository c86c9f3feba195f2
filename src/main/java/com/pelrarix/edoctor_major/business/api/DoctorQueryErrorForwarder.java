/*
 * Handles errors for MopScheduleRequest's doctor query; each Throwable goes unchanged to
 * doctorQueryView.onError, read from the request when the error arrives.
 */
package com.pelrarix.edoctor_major.business.api;

/**
 * Thrown errors from findDoctor go to doctorQueryView.
 */
class DoctorQueryErrorForwarder implements ErrorCallback {
    final MopScheduleRequest owner;

    DoctorQueryErrorForwarder(MopScheduleRequest request) {
        this.owner = request;
    }

    @Override
    public void onError(Throwable e) {
        this.owner.doctorQueryView.onError(e);
    }
}
