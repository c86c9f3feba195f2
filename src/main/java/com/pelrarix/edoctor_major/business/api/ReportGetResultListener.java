/*
 * Delivers the Report fetched by getReport to detailCallback.onReport. A null detailCallback at
 * response time throws NullPointerException.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.callback.Listener;
import com.pelrarix.edoctor_major.business.entity.Report;

class ReportGetResultListener implements Listener<Report> {
    final ReportRequest owner;

    ReportGetResultListener(ReportRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Report res) {
        owner.detailCallback.onReport(res);
    }
}
