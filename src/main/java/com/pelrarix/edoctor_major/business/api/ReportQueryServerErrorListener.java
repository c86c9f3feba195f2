/*
 * Passes the ApiStatus from a failed queryReports to listCallback.onServerError. A null
 * listCallback at response time throws NullPointerException.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.http.ApiStatus;

class ReportQueryServerErrorListener implements FailureCallback {
    final ReportRequest owner;

    ReportQueryServerErrorListener(ReportRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(ApiStatus error) {
        owner.listCallback.onServerError(error);
    }
}
