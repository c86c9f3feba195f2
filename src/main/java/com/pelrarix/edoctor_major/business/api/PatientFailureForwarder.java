/*
 * Failure relay for the patient query of a ChemoQueryClient. It reports the ApiStatus through
 * onError, the same method name that several other relays here use for thrown errors.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.http.ApiStatus;

/**
 * Set as a failureListener. It turns a failed ApiStatus into patientListener.onError.
 */
class PatientFailureForwarder implements FailureCallback {
    final ChemoQueryClient owner;

    PatientFailureForwarder(ChemoQueryClient owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(ApiStatus apiStatus) {
        this.owner.patientListener.onError(apiStatus);
    }
}
