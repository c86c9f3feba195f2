/*
 * Forwards the whole PageResult from queryReports to listCallback.onReportPage without unwrapping
 * it, so the callback keeps whatever else PageResult holds beside its data.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.callback.Listener;
import com.pelrarix.edoctor_major.business.entity.Report;
import com.pelrarix.edoctor_major.business.http.PageResult;

class ReportQueryResultListener implements Listener<PageResult<Report>> {
    final ReportRequest owner;

    ReportQueryResultListener(ReportRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(PageResult<Report> res) {
        owner.listCallback.onReportPage(res);
    }
}
