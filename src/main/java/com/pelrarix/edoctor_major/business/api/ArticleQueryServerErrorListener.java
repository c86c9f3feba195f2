/*
 * Relays an ApiStatus failure from an article query to the owner's callback.onServerError. This
 * path is separate from the Throwable path in ArticleQueryErrorListener.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.http.ApiStatus;

class ArticleQueryServerErrorListener implements FailureCallback {
    final ResearchArticleQueryRequest owner;

    ArticleQueryServerErrorListener(ResearchArticleQueryRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(ApiStatus error) {
        owner.callback.onServerError(error);
    }
}
