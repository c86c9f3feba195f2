/*
 * Handles errors for NewsPresenter's news list load; it hands each Throwable unchanged to onError,
 * a separate path from onApiError for failed statuses.
 */
package com.pelrarix.edoctor_major.business.api;

/**
 * Throwables from the list load go to newsListListener, which must be set before the request
 * fails.
 */
class NewsListErrorForwarder implements ErrorCallback {
    final NewsPresenter owner;

    NewsListErrorForwarder(NewsPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Throwable throwable) {
        owner.newsListListener.onError(throwable);
    }
}
