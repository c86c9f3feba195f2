/*
 * Passes the ApiStatus from a failed getReport to detailCallback.onServerError, the same method
 * the symptom and answer failures reach.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.http.ApiStatus;

class ReportGetServerErrorListener implements FailureCallback {
    final ReportRequest owner;

    ReportGetServerErrorListener(ReportRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(ApiStatus error) {
        owner.detailCallback.onServerError(error);
    }
}
