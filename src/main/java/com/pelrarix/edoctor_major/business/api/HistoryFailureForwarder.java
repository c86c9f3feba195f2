/*
 * Handles failure for ChemoQueryClient's history request; the ApiStatus itself is passed to
 * historyListener.onError, which is read when the failure arrives and must be non-null then.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.http.ApiStatus;

/**
 * Set as a failureListener. It turns a failed ApiStatus into historyListener.onError.
 */
class HistoryFailureForwarder implements FailureCallback {
    final ChemoQueryClient owner;

    HistoryFailureForwarder(ChemoQueryClient owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(ApiStatus apiStatus) {
        this.owner.historyListener.onError(apiStatus);
    }
}
