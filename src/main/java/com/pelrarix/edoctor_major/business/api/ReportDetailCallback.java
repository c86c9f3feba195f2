/*
 * Receives single-report results from getReport, submitSymptom and submitAnswer, and ApiStatus
 * failures through onServerError.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.entity.Report;
import com.pelrarix.edoctor_major.business.http.ApiStatus;

public interface ReportDetailCallback extends BaseListener {
    void onServerError(ApiStatus error);
    void onReport(Report report);
}
