/*
 * Handles failure for the news list load; the ApiStatus is passed unchanged, and newsListListener
 * is read when the failure arrives, so it must be non-null then.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.http.ApiStatus;

/**
 * API status failures from the list load go to newsListListener.onApiError.
 */
class NewsListFailureForwarder implements FailureCallback {
    final NewsPresenter owner;

    NewsListFailureForwarder(NewsPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(ApiStatus apiStatus) {
        owner.newsListListener.onApiError(apiStatus);
    }
}
