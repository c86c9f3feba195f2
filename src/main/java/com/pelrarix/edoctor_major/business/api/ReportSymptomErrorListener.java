/*
 * Routes a Throwable from submitSymptom to detailCallback.onError, shared with the get and answer
 * calls.
 */
package com.pelrarix.edoctor_major.business.api;

class ReportSymptomErrorListener implements ErrorCallback {
    final ReportRequest owner;

    ReportSymptomErrorListener(ReportRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Throwable error) {
        owner.detailCallback.onError(error);
    }
}
