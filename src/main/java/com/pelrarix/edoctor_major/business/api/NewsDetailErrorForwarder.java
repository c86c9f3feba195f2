/*
 * Handles errors for NewsPresenter's news detail load; newsDetailListener is read when the error
 * arrives and must be non-null then.
 */
package com.pelrarix.edoctor_major.business.api;

/**
 * Throwables from the detail load go to newsDetailListener.onError.
 */
class NewsDetailErrorForwarder implements ErrorCallback {
    final NewsPresenter owner;

    NewsDetailErrorForwarder(NewsPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Throwable throwable) {
        owner.newsDetailListener.onError(throwable);
    }
}
