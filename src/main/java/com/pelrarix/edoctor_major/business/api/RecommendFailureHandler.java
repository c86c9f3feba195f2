package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.http.ApiStatus;

/**
 * Registered through setFailureListener; passes the server's ApiStatus to the view.
 */
class RecommendFailureHandler implements FailureCallback {
    final RecommendRequest owner;

    RecommendFailureHandler(RecommendRequest request) {
        this.owner = request;
    }

    @Override
    public void onFailure(ApiStatus status) {
        this.owner.view.onError(status);
    }
}
