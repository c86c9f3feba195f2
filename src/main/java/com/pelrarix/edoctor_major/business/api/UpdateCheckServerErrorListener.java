/*
 * Failure relay for an UpdateCheckRequest. It keeps only the request, so the callback field is
 * read at failure time and a replaced callback receives any later statuses.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.http.ApiStatus;

/**
 * Routes a non-success ApiStatus to onResult rather than onError, so callers can tell server-side
 * statuses apart from thrown errors.
 */
class UpdateCheckServerErrorListener implements FailureCallback {
    final UpdateCheckRequest owner;

    UpdateCheckServerErrorListener(UpdateCheckRequest checkRequest) {
        this.owner = checkRequest;
    }

    @Override
    public void onFailure(ApiStatus result) {
        owner.callback.onResult(result);
    }
}
