/*
 * Forwards request errors to the owning ChemoQueryClient's patientListener, which must be set
 * first.
 */
package com.pelrarix.edoctor_major.business.api;

class PatientErrorForwarder implements ErrorCallback {
    final ChemoQueryClient owner;

    PatientErrorForwarder(ChemoQueryClient owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Throwable error) {
        this.owner.patientListener.onError(error);
    }
}
