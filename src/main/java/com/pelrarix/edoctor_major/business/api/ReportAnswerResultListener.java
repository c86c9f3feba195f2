/*
 * Delivers the Report returned by submitAnswer to detailCallback.onReport, so answer results
 * arrive through the same method as a fetched report.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.callback.Listener;
import com.pelrarix.edoctor_major.business.entity.Report;

class ReportAnswerResultListener implements Listener<Report> {
    final ReportRequest owner;

    ReportAnswerResultListener(ReportRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Report res) {
        owner.detailCallback.onReport(res);
    }
}
