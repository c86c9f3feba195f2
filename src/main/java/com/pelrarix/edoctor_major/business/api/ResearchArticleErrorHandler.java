/*
 * Error listener of ResearchArticleRequest.loadArticle, which passes a thrown error to the owner's
 * view.onError(Throwable).
 */
package com.pelrarix.edoctor_major.business.api;

class ResearchArticleErrorHandler implements ErrorCallback {
    final ResearchArticleRequest owner;

    ResearchArticleErrorHandler(ResearchArticleRequest request) {
        this.owner = request;
    }

    @Override
    public void onError(Throwable e) {
        this.owner.view.onError(e);
    }
}
