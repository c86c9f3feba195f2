package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.http.ApiStatus;

/**
 * Registered through setFailureListener; passes the server's ApiStatus on to the view.
 */
class ResearchArticleFailureHandler implements FailureCallback {
    final ResearchArticleRequest owner;

    ResearchArticleFailureHandler(ResearchArticleRequest request) {
        this.owner = request;
    }

    @Override
    public void onFailure(ApiStatus status) {
        this.owner.view.onError(status);
    }
}
