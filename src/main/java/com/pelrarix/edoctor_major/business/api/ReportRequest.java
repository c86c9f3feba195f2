package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.entity.Report;
import com.pelrarix.edoctor_major.business.util.StringUtils;

public class ReportRequest extends BaseInitClient {
    private final String queryPath = StringUtils.toUrl("/dapp/report/query");
    private final String getPath = StringUtils.toUrl("/dapp/report/get");
    private final String answerPath = StringUtils.toUrl("/dapp/report/answer");
    private final String symptomPath = StringUtils.toUrl("/dapp/report/symptom");

    /**
     * List replies go to listCallback. Replies to getReport, submitSymptom and submitAnswer go to
     * detailCallback. Set the matching one before calling.
     */
    ReportListCallback listCallback;
    ReportDetailCallback detailCallback;

    /**
     * Pages by offset and limit through paged(), not by page number as the research queries do.
     * All three listeners report to listCallback.
     */
    public ReportRequest queryReports(String doctorId, String templateIds, int offset, int limit) {
        enqueue(newAuthPost(queryPath, Report.class).asJson()
                .paged()
                .offset(offset)
                .limit(limit)
                .onResult(new ReportQueryResultListener(this)))
                .setSuccessListener(new ReportQueryServerErrorListener(this))
                .setErrorListener(new ReportQueryErrorListener(this));

        return this;
    }

    /**
     * A GET by id. The full Report reaches detailCallback.onReport.
     */
    public ReportRequest getReport(String id) {
        enqueue(newRequest(getPath, Report.class).get()
                .param("id", (Object) id)
                .onResult(new ReportGetResultListener(this)))
                .setSuccessListener(new ReportGetServerErrorListener(this))
                .setErrorListener(new ReportGetErrorListener(this));

        return this;
    }

    /**
     * POSTs id and symptom. The returned Report goes to the same onReport that getReport uses.
     */
    public ReportRequest submitSymptom(String id, String symptom) {
        enqueue(newRequest(symptomPath, Report.class).post()
                .param("id", (Object) id)
                .param("symptom", (Object) symptom)
                .onResult(new ReportSymptomResultListener(this)))
                .setSuccessListener(new ReportSymptomServerErrorListener(this))
                .setErrorListener(new ReportSymptomErrorListener(this));

        return this;
    }

    /**
     * Sends content and contentType as given. The reply also goes to onReport, so the view sees
     * fetch and submit replies the same way.
     */
    public ReportRequest submitAnswer(String id, String content, String contentType) {
        enqueue(newRequest(answerPath, Report.class).post()
                .param("id", (Object) id)
                .param("content", (Object) content)
                .param("contentType", (Object) contentType)
                .onResult(new ReportAnswerResultListener(this)))
                .setSuccessListener(new ReportAnswerServerErrorListener(this))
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
