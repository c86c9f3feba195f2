/*
 * Handles failure for the detail load; onApiError receives the ApiStatus unchanged and stays
 * separate from onError, which NewsDetailErrorForwarder uses for thrown errors.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.http.ApiStatus;

/**
 * API status failures from the detail load go to newsDetailListener.onApiError.
 */
class NewsDetailFailureForwarder implements FailureCallback {
    final NewsPresenter owner;

    NewsDetailFailureForwarder(NewsPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(ApiStatus apiStatus) {
        owner.newsDetailListener.onApiError(apiStatus);
    }
}
