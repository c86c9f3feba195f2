/*
 * Hands each Throwable unchanged to assignListener.onError of its OperationApi owner, while failed
 * statuses go to onServerError instead.
 */
package com.pelrarix.edoctor_major.business.api;

/**
 * Routes queryAssignDoctor errors to owner.assignListener, read when the error arrives.
 */
class AssignDoctorErrorForwarder implements ErrorCallback {
    final OutpatientApi owner;

    AssignDoctorErrorForwarder(OutpatientApi owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Throwable error) {
        this.owner.assignListener.onError(error);
    }
}
