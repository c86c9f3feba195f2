/*
 * The ApiStatus goes unchanged to onServerError, which is kept apart from onError, so the listener
 * can tell a server-reported failure from a thrown error.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.http.ApiStatus;

/**
 * Maps a queryFutureOutpatients failure status onto owner.queryListener.onServerError.
 */
class FutureOutpatientsFailureForwarder implements FailureCallback {
    final OutpatientApi owner;

    FutureOutpatientsFailureForwarder(OutpatientApi owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(ApiStatus status) {
        this.owner.queryListener.onServerError(status);
    }
}
