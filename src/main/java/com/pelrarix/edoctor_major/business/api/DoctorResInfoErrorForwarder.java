/*
 * Hands each Throwable unchanged to resInfoListener.onError of its OutpatientApi owner, while
 * failed statuses take onServerError through DoctorResInfoFailureForwarder.
 */
package com.pelrarix.edoctor_major.business.api;

/**
 * Routes queryDoctorResInfo errors to owner.resInfoListener, read when the error arrives.
 */
class DoctorResInfoErrorForwarder implements ErrorCallback {
    final OutpatientApi owner;

    DoctorResInfoErrorForwarder(OutpatientApi owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Throwable error) {
        this.owner.resInfoListener.onError(error);
    }
}
