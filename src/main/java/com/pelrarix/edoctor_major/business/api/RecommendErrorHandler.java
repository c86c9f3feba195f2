/*
 * Error listener of RecommendRequest.recommend, which passes a thrown error to the owner's
 * view.onError(Throwable).
 */
package com.pelrarix.edoctor_major.business.api;

class RecommendErrorHandler implements ErrorCallback {
    final RecommendRequest owner;

    RecommendErrorHandler(RecommendRequest request) {
        this.owner = request;
    }

    @Override
    public void onError(Throwable e) {
        this.owner.view.onError(e);
    }
}
