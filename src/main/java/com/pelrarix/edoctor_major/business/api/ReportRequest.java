/*
 * Issues four report calls, a paged query, a fetch, a symptom submission and an answer submission,
 * and routes each outcome back through one of two caller-set callbacks. Each method builds a
 * request for its fixed path and attaches a success listener before execute. It then sets the
 * failure and error listeners on the value execute returns, and returns this for chaining.
 * queryReports reports to listCallback, while the other three methods all report to detailCallback
 * and deliver their results through the same onReport. Each listener reads its callback field when
 * it fires, so the matching setter must have run by then.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.entity.Report;
import com.pelrarix.edoctor_major.business.util.StringUtils;

public class ReportRequest extends BaseInitClient {
    /**
     * Each path is built once per instance through StringUtils.buildUrl. Only queryPath is sent
     * with newAuthPost; the other three use newRequest and pick GET or POST explicitly.
     */
    private final String queryPath = StringUtils.buildUrl("/dapp/report/query");
    private final String getPath = StringUtils.buildUrl("/dapp/report/get");
    private final String answerPath = StringUtils.buildUrl("/dapp/report/answer");
    private final String symptomPath = StringUtils.buildUrl("/dapp/report/symptom");

    /**
     * Target for queryReports outcomes, read by its three listeners when each one fires rather
     * than when the request is built.
     */
    ReportListCallback listCallback;
    /**
     * Shared target for getReport, submitSymptom and submitAnswer outcomes, read by all nine of
     * their listeners when they fire.
     */
    ReportDetailCallback detailCallback;

    /**
     * Pages by offset and limit through setPage() and setLimit(), not by page number as the research queries do.
     * All three listeners report to listCallback.
     */
    public ReportRequest queryReports(String doctorId, String templateIds, int offset, int limit) {
        // Example: offset 20 and limit 10 go to setPage(20) and setLimit(10) as given, with no
        // conversion to a page number here.
        execute(newAuthPost(queryPath, Report.class)
                .putParam("doctorId", doctorId)
                .putParam("templateIds", templateIds)
                .setPage(offset)
                .setLimit(limit)
                .setSuccessCallback(new ReportQueryResultListener(this)))
                .setFailureListener(new ReportQueryServerErrorListener(this))
                .setErrorListener(new ReportQueryErrorListener(this));

        return this;
    }

    public ReportRequest getReport(String id) {
        // The only GET call in this class. It sends id as its single parameter and delivers one
        // Report to detailCallback.onReport.
        execute(newRequest(getPath, Report.class).useGetMethod()
                .putParam("id", id)
                .setSuccessCallback(new ReportGetResultListener(this)))
                .setFailureListener(new ReportGetServerErrorListener(this))
                .setErrorListener(new ReportGetErrorListener(this));

        return this;
    }

    public ReportRequest submitSymptom(String id, String symptom) {
        // POSTs the symptom text against the report id. On success the returned Report goes to
        // detailCallback.onReport, just as getReport's does.
        execute(newRequest(symptomPath, Report.class).usePostMethod()
                .putParam("id", id)
                .putParam("symptom", symptom)
                .setSuccessCallback(new ReportSymptomResultListener(this)))
                .setFailureListener(new ReportSymptomServerErrorListener(this))
                .setErrorListener(new ReportSymptomErrorListener(this));

        return this;
    }

    public ReportRequest submitAnswer(String id, String content, String contentType) {
        // id picks the report, and content and contentType are sent as given; nothing here checks
        // for null or empty values.
        execute(newRequest(answerPath, Report.class).usePostMethod()
                .putParam("id", id)
                .putParam("content", content)
                .putParam("contentType", contentType)
                .setSuccessCallback(new ReportAnswerResultListener(this)))
                .setFailureListener(new ReportAnswerServerErrorListener(this))
                .setErrorListener(new ReportAnswerErrorListener(this));

        return this;
    }

    public void setListCallback(ReportListCallback callback) {
        this.listCallback = callback;
    }

    public void setDetailCallback(ReportDetailCallback callback) {
        this.detailCallback = callback;
    }
}
