/*
 * Forwards a Throwable from the Sid article query to the same owner callback that the other
 * article listeners use.
 */
package com.pelrarix.edoctor_major.business.api;

class ArticleSidErrorListener implements ErrorCallback {
    final ResearchArticleQueryRequest owner;

    ArticleSidErrorListener(ResearchArticleQueryRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Throwable error) {
        owner.callback.onError(error);
    }
}
