/*
 * Client for the chemotherapy reservation endpoints: paged query, detail, audit pass, audit
 * refuse, out dates and out info. Each call builds a request, executes it and attaches success,
 * failure and error forwarders, then returns this for chaining. The forwarders get this client as
 * their owner, and ChemoOutDateParser reads listCallback from it. So the listener fields should be
 * set through the setters before the requests whose results they receive.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.entity.ChemoReservation;
import com.pelrarix.edoctor_major.business.entity.ChemoReservationOutInfo;
import com.pelrarix.edoctor_major.business.util.StringUtils;

/**
 * 化疗预约
 */
public class ChemoReservationClient extends BaseInitClient {
    /**
     * Each URL is built once per client instance from a relative path through
     * StringUtils.buildUrl.
     */
    private final String queryUrl = StringUtils.buildUrl("/dapp/chemo/reservation/query");
    private final String getUrl = StringUtils.buildUrl("/dapp/chemo/reservation/get");
    private final String auditPassUrl = StringUtils.buildUrl("/dapp/chemo/reservation/auditPass");
    private final String auditRefuseUrl = StringUtils.buildUrl("/dapp/chemo/reservation/auditRefuse");
    private final String queryOutDateUrl = StringUtils.buildUrl("/dapp/chemo/reservation/queryOutDate");
    private final String queryOutInfoUrl = StringUtils.buildUrl("/dapp/chemo/reservation/queryOutInfo");
    /**
     * These fields are package-private so the forwarders in this package can read them. They stay
     * null until the matching setter runs.
     */
    ReservationListener reservationCallback;
    ReservationQueryListener queryCallback;
    StringListListener listCallback;
    ReservationOutListener outInfoCallback;

    /**
     * Uses an authenticated POST with limit and page parameters. The failure and error listeners
     * are attached to the value that execute returns, after the request has been handed over.
     */
    public ChemoReservationClient queryReservations(String state, String outDate, int pageSize, int page) {
        this.execute(this.newAuthPost(this.queryUrl, ChemoReservation.class).usePostMethod()
                .setLimit(pageSize).setPage(page).putParam("state", state).putParam("outDate", outDate)
                .setSuccessCallback(new ReservationQueryResultForwarder(this)))
                .setFailureListener(new ReservationQueryFailureForwarder(this))
                .setErrorListener(new ReservationQueryErrorForwarder(this));
        return this;
    }

    /**
     * Unlike the query, this builds the request with newRequest rather than newAuthPost and sends
     * it as a GET with only the id.
     */
    public ChemoReservationClient getReservation(String id) {
        this.execute(this.newRequest(this.getUrl, ChemoReservation.class).useGetMethod()
                .putParam("id", id).setSuccessCallback(new ReservationDetailResultForwarder(this)))
                .setFailureListener(new ReservationDetailFailureForwarder(this))
                .setErrorListener(new ReservationErrorForwarder(this));
        return this;
    }

    /**
     * outInfoId is sent only on approval; auditRefuse has no such parameter.
     */
    public ChemoReservationClient auditPass(String id, String outInfoId, String address, String remark) {

        this.execute(this.newRequest(this.auditPassUrl, ChemoReservation.class).usePostMethod()
                .putParam("id", id).putParam("outInfoId", outInfoId).putParam("address", address)
                .putParam("remark", remark)
                .setSuccessCallback(new ReservationAuditPassResultForwarder(this)))
                .setFailureListener(new ReservationAuditPassFailureForwarder(this))
                .setErrorListener(new ReservationAuditPassErrorForwarder(this));
        return this;
    }

    public ChemoReservationClient auditRefuse(String id, String address, String remark) {

        this.execute(this.newRequest(this.auditRefuseUrl, ChemoReservation.class).usePostMethod()
                .putParam("id", id).putParam("address", address).putParam("remark", remark)
                .setSuccessCallback(new ReservationAuditRefuseResultForwarder(this)))
                .setFailureListener(new ReservationAuditRefuseFailureForwarder(this))
                .setErrorListener(new ReservationErrorForwarder(this));
        return this;
    }

    /**
     * Builds the request differently from the other calls: an authenticated GET with no entity
     * class, wrapped by withErrorLogging and executed by the request's own execute.
     * ChemoOutDateParser parses the result into a string list. The error listener is set on this
     * client only after execution has started.
     */
    public ChemoReservationClient queryOutDate(String doctorId) {

        this.withErrorLogging(this.newAuthGet(this.queryOutDateUrl).useGetMethod().putParam("doctorId", doctorId)
                .setSuccessCallback(new ChemoOutDateParser(this))).execute();
        this.setErrorListener(new ChemoOutDateErrorForwarder(this));
        return this;
    }

    /**
     * The error listener is attached before the failure listener here, the reverse of the other
     * calls.
     */
    public ChemoReservationClient queryOutInfo(String doctorId, String outDate) {

        this.execute(this.newAuthPost(this.queryOutInfoUrl, ChemoReservationOutInfo.class).usePostMethod()
                .putParam("doctorId", doctorId).putParam("outDate", outDate)
                .setSuccessCallback(new ChemoOutInfoResultForwarder(this)))
                .setErrorListener(new ChemoOutInfoErrorForwarder(this))
                .setFailureListener(new ChemoOutInfoFailureForwarder(this));
        return this;
    }

    public void setQueryCallback(ReservationQueryListener listener) {
        this.queryCallback = listener;
    }

    public void setOutInfoCallback(ReservationOutListener reservationListListener) {
        this.outInfoCallback = reservationListListener;
    }

    public void setReservationCallback(ReservationListener reservationListener) {
        this.reservationCallback = reservationListener;
    }

    /**
     * Receives the out dates from ChemoOutDateParser, including an empty list when parsing fails.
     */
    public void setListCallback(StringListListener listener) {
        this.listCallback = listener;
    }
}
