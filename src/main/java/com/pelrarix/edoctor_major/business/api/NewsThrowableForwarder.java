package com.pelrarix.edoctor_major.business.api;

/**
 * Throwables from the list load go to newsListListener, which must be set before the request
 * fails.
 */
class NewsThrowableForwarder implements ErrorCallback {
    final NewsPresenter owner;

    NewsThrowableForwarder(NewsPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Throwable throwable) {
        owner.newsListListener.onError(throwable);
    }
}
