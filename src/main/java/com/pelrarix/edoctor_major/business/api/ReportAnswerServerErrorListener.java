/*
 * Passes the ApiStatus from a failed submitAnswer to detailCallback.onServerError. A null
 * detailCallback when the response arrives throws NullPointerException.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.http.ApiStatus;

class ReportAnswerServerErrorListener implements FailureCallback {
    final ReportRequest owner;

    ReportAnswerServerErrorListener(ReportRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(ApiStatus error) {
        owner.detailCallback.onServerError(error);
    }
}
