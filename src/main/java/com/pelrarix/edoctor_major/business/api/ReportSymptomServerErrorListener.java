/*
 * Passes the ApiStatus from a failed submitSymptom to detailCallback.onServerError. A null
 * detailCallback at response time throws NullPointerException.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.http.ApiStatus;

class ReportSymptomServerErrorListener implements FailureCallback {
    final ReportRequest owner;

    ReportSymptomServerErrorListener(ReportRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(ApiStatus error) {
        owner.detailCallback.onServerError(error);
    }
}
