package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.http.ApiStatus;

/**
 * API status failures from the detail load go to newsDetailListener.onApiError.
 */
class NewsApiErrorRelay implements FailureCallback {
    final NewsPresenter owner;

    NewsApiErrorRelay(NewsPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(ApiStatus apiStatus) {
        owner.newsDetailListener.onApiError(apiStatus);
    }
}
