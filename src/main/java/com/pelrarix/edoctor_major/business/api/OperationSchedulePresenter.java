/*
 * Loads month and day views of operation bookings for a given date, doctor and operation. The two
 * month calls send GET requests whose reply text goes to CountMapParser or ReservationMapParser.
 * Both parsers turn the reply's rs object into a key-to-"(value)" map and pass it to
 * countMapListener, which they read when the reply arrives. The two day calls use typed requests
 * with success, failure and error forwarders constructed with this presenter. Set the receivers
 * with the setters before loading; each load returns this.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.callback.Listener;
import com.pelrarix.edoctor_major.business.entity.OperationRes;
import com.pelrarix.edoctor_major.business.entity.ScheduleDay;
import com.pelrarix.edoctor_major.business.http.PageResult;
import com.pelrarix.edoctor_major.business.http.request.RequestBuilder;
import com.pelrarix.edoctor_major.business.util.StringUtils;

/**
 * 手术预约
 */
public class OperationSchedulePresenter extends BaseInitClient {
    private final String countUrl = StringUtils.buildUrl("/dapp/moperation/queryCountOneMonth");
    private final String reservationUrl = StringUtils.buildUrl("/dapp/moperation/queryReservationMonth");
    private final String detailUrl = StringUtils.buildUrl("/dapp/moperation/queryDetailOneDay");
    private final String scheduleUrl = StringUtils.buildUrl("/dapp/moperation/queryDoctorScheduleDay");

    ScheduleDayListener scheduleDayListener;
    CountMapListener countMapListener;
    OperationListListener operationListListener;

    /**
     * Sends resDate, doctorId and operationId as GET parameters. The builder is typed String, so
     * CountMapParser receives the reply as text.
     */
    public OperationSchedulePresenter loadOperationCount(String resDate, String doctorId, String operationId) {
        Listener<String> parser = new CountMapParser(this);
        RequestBuilder<String> request = newAuthRequest(countUrl).useGetMethod()
                .putParam("resDate", resDate)
                .putParam("doctorId", doctorId)
                .putParam("operationId", operationId)
                .setSuccessCallback(parser);
        withErrorLogging(request).execute();
        // Set after execute, as in OperationPresenter.loadDiagnoses. No failure listener is
        // attached to this request.
        setErrorListener(new OperationCountErrorForwarder(this));
        return this;
    }

    /**
     * The operation id goes out under the key opeId here, not operationId as in
     * loadOperationCount. ReservationMapParser also delivers to countMapListener, so month counts
     * and reservations reach the same receiver method.
     */
    public OperationSchedulePresenter loadReservationMonth(String resDate, String doctorId, String operationId) {
        Listener<String> parser = new ReservationMapParser(this);
        RequestBuilder request = newAuthRequest(reservationUrl).useGetMethod()
                .putParam("opeId", operationId)
                .putParam("doctorId", doctorId)
                .putParam("resDate", resDate)
                .setSuccessCallback(parser);
        withErrorLogging(request).execute();
        setErrorListener(new ReservationMonthErrorForwarder(this));
        return this;
    }

    /**
     * A POST built with newAuthPost. The reply is read as a page of OperationRes entries and
     * routed through the OperationRes forwarders.
     */
    public OperationSchedulePresenter loadDetailOneDay(String resDate, String doctorId, String operationId) {
        Listener<PageResult<OperationRes>> listener = new OperationResResultForwarder(this);
        RequestBuilder<PageResult<OperationRes>> request = newAuthPost(detailUrl, OperationRes.class).putParam("resDate", resDate)
                .putParam("doctorId", doctorId)
                .putParam("operationId", operationId)
                .setSuccessCallback(listener);
        execute(request).setFailureListener(new OperationResFailureForwarder(this)).setErrorListener(new OperationResErrorForwarder(this));
        return this;
    }

    /**
     * Uses newRequest with GET and the opeId key, as loadReservationMonth does, and reads a single
     * ScheduleDay.
     */
    public OperationSchedulePresenter loadDoctorScheduleDay(String resDate, String doctorId, String operationId) {
        Listener<ScheduleDay> listener = new ScheduleDayResultForwarder(this);
        RequestBuilder<ScheduleDay> request = newRequest(scheduleUrl, ScheduleDay.class).useGetMethod()
                .putParam("opeId", operationId)
                .putParam("doctorId", doctorId)
                .putParam("resDate", resDate)
                .setSuccessCallback(listener);
        execute(request).setFailureListener(new ScheduleDayFailureForwarder(this)).setErrorListener(new ScheduleDayErrorForwarder(this));
        return this;
    }

    public void setScheduleDayListener(ScheduleDayListener listener) {
        this.scheduleDayListener = listener;
    }

    public void setCountMapListener(CountMapListener listener) {
        this.countMapListener = listener;
    }

    public void setOperationListListener(OperationListListener listener) {
        this.operationListListener = listener;
    }

}
