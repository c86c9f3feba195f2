package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.http.ApiStatus;

/**
 * Set as a failureListener. It turns a failed ApiStatus into historyListener.onError.
 */
class HistorySuccessForwarder implements FailureCallback {
    final ChemoQueryClient owner;

    HistorySuccessForwarder(ChemoQueryClient owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(ApiStatus apiStatus) {
        this.owner.historyListener.onError(apiStatus);
    }
}
