/*
 * Failure relay for the list query of an OutpatientApi: the server's ApiStatus reaches the query
 * listener unchanged, just as the audit relays do for their own listener.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.http.ApiStatus;

/**
 * Maps a queryOutpatients failure status onto owner.queryListener.onServerError.
 */
class OutpatientsFailureForwarder implements FailureCallback {
    final OutpatientApi owner;

    OutpatientsFailureForwarder(OutpatientApi owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(ApiStatus status) {
        this.owner.queryListener.onServerError(status);
    }
}
