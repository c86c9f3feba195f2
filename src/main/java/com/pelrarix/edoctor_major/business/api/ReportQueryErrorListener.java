/*
 * Routes a Throwable from queryReports to listCallback.onError, not to detailCallback.
 */
package com.pelrarix.edoctor_major.business.api;

class ReportQueryErrorListener implements ErrorCallback {
    final ReportRequest owner;

    ReportQueryErrorListener(ReportRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Throwable error) {
        owner.listCallback.onError(error);
    }
}
