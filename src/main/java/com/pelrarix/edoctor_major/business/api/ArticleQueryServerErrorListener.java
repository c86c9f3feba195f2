package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.http.ApiStatus;

/**
 * Registered in the success-listener slot. It forwards the ApiStatus to callback.onServerError.
 */
class ArticleQueryServerErrorListener implements FailureCallback {
    final ResearchArticleRequest2 owner;

    ArticleQueryServerErrorListener(ResearchArticleRequest2 owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(ApiStatus error) {
        owner.callback.onServerError(error);
    }
}
