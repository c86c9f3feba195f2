/*
 * Routes a Throwable from getReport to detailCallback.onError, shared with the symptom and answer
 * calls.
 */
package com.pelrarix.edoctor_major.business.api;

class ReportGetErrorListener implements ErrorCallback {
    final ReportRequest owner;

    ReportGetErrorListener(ReportRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Throwable error) {
        owner.detailCallback.onError(error);
    }
}
