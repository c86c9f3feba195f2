/*
 * Passes the ApiStatus from a failed queryTopicsByLimit to the owner's callback.onServerError,
 * shared with the page query.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.http.ApiStatus;

class TopicsLimitServerErrorListener implements FailureCallback {

    final ResearchTopicsRequest owner;

    TopicsLimitServerErrorListener(ResearchTopicsRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(ApiStatus error) {
        owner.callback.onServerError(error);
    }
}
