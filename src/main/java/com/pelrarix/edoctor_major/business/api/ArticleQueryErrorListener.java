/*
 * Forwards the Throwable from a failed article query unchanged to the owning request's callback,
 * which is read when the error fires.
 */
package com.pelrarix.edoctor_major.business.api;

class ArticleQueryErrorListener implements ErrorCallback {
    final ResearchArticleQueryRequest owner;

    ArticleQueryErrorListener(ResearchArticleQueryRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Throwable error) {
        owner.callback.onError(error);
    }
}
