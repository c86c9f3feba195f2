/*
 * Delivers the Report returned by submitSymptom to detailCallback.onReport, the same method that
 * getReport and submitAnswer results reach.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.callback.Listener;
import com.pelrarix.edoctor_major.business.entity.Report;

class ReportSymptomResultListener implements Listener<Report> {
    final ReportRequest owner;

    ReportSymptomResultListener(ReportRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Report res) {
        owner.detailCallback.onReport(res);
    }
}
