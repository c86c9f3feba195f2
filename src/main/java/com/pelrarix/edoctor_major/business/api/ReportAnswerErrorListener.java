/*
 * Routes a Throwable from submitAnswer to detailCallback, the same target that getReport and
 * submitSymptom use.
 */
package com.pelrarix.edoctor_major.business.api;

class ReportAnswerErrorListener implements ErrorCallback {
    final ReportRequest owner;

    ReportAnswerErrorListener(ReportRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Throwable error) {
        owner.detailCallback.onError(error);
    }
}
