/*
 * Receives queryReports results. Unlike the article and topic callbacks, onReportPage gets the
 * whole PageResult rather than its data list.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.entity.Report;
import com.pelrarix.edoctor_major.business.http.ApiStatus;
import com.pelrarix.edoctor_major.business.http.PageResult;

public interface ReportListCallback extends BaseListener {
    void onServerError(ApiStatus error);
    void onReportPage(PageResult<Report> page);
}
