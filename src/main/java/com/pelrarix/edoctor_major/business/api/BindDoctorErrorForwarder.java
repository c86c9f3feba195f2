/*
 * Handles errors for ChemoQueryClient's bind-doctor request; doctorListener is read on each call,
 * so it must be non-null when an error arrives.
 */
package com.pelrarix.edoctor_major.business.api;

/**
 * Passes request errors to doctorListener.onError(Throwable) unchanged.
 */
class BindDoctorErrorForwarder implements ErrorCallback {
    final ChemoQueryClient owner;

    BindDoctorErrorForwarder(ChemoQueryClient owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Throwable error) {
        this.owner.doctorListener.onError(error);
    }
}
