/*
 * Sends outpatient requests to the server: listing current and future outpatients, fetching one
 * record, passing or refusing an audit, and looking up assigned doctors and doctor resource info.
 * Each query method builds a request from the BaseInitClient helpers and attaches a success
 * forwarder. It then passes the request to execute and sets failure and error forwarders on the
 * value execute returns. Every forwarder is constructed with this instance.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.entity.AssignDoctor;
import com.pelrarix.edoctor_major.business.entity.DoctorResInfo;
import com.pelrarix.edoctor_major.business.entity.Outpatient;
import com.pelrarix.edoctor_major.business.util.StringUtils;

public class OutpatientApi extends BaseInitClient {
    /**
     * Each URL is built once per instance through StringUtils.buildUrl when the object is created.
     */
    private final String queryPath = StringUtils.buildUrl("/dapp/outpatient/query");
    private final String getPath = StringUtils.buildUrl("/dapp/outpatient/get");
    private final String auditPassPath = StringUtils.buildUrl("/dapp/outpatient/auditPass");
    private final String auditRefusePath = StringUtils.buildUrl("/dapp/outpatient/auditRefuse");
    private final String queryAssignDoctorPath = StringUtils.buildUrl("/dapp/outpatient/queryAssignDoctor");
    private final String queryDoctorResInfoPath = StringUtils.buildUrl("/dapp/outpatient/queryDoctorResInfo");
    /**
     * Unlike the other paths, this one sits under the account route rather than the outpatient
     * route.
     */
    private final String queryFuturePath = StringUtils.buildUrl("/dapp/account/queryOutpatientFuture");
    /**
     * These four view fields are package-private and are set only by the setters below, so each
     * starts out null.
     */
    OutpatientListView queryListener;
    OutpatientView auditListener;
    AssignDoctorView assignListener;
    DoctorResInfoView resInfoListener;

    public OutpatientApi() {
    }

    /**
     * Every query method returns this, so several calls can be chained on one instance.
     */
    public OutpatientApi queryFutureOutpatients() {
        // This is an authenticated POST with no parameters. The success callback is set on the
        // request before execute, while the failure and error forwarders are set on what execute
        // returns.
        this.execute(this.newAuthPost(this.queryFuturePath, Outpatient.class).setSuccessCallback(new FutureOutpatientsResultForwarder(this))).setFailureListener(new FutureOutpatientsFailureForwarder(this)).setErrorListener(new FutureOutpatientsErrorForwarder(this));
        return this;
    }

    public OutpatientApi queryOutpatients() {
        this.execute(this.newAuthPost(this.queryPath, Outpatient.class).setSuccessCallback(new OutpatientsResultForwarder(this))).setFailureListener(new OutpatientsFailureForwarder(this)).setErrorListener(new OutpatientsErrorForwarder(this));
        return this;
    }

    /**
     * This uses the plain request builder with GET, not newAuthPost, and passes the id through
     * putParam.
     */
    public OutpatientApi getOutpatient(String id) {
        this.execute(this.newRequest(this.getPath, Outpatient.class).useGetMethod().putParam("id", id).setSuccessCallback(new OutpatientDetailResultForwarder(this))).setFailureListener(new OutpatientDetailFailureForwarder(this)).setErrorListener(new OutpatientDetailErrorForwarder(this));
        return this;
    }

    /**
     * This sends id, resInfoId and auditRemark as POST parameters, and the reply is parsed as
     * Outpatient.
     */
    public OutpatientApi auditPass(String id, String resInfoId, String auditRemark) {
        this.execute(this.newRequest(this.auditPassPath, Outpatient.class).usePostMethod().putParam("id", id).putParam("resInfoId", resInfoId).putParam("auditRemark", auditRemark).setSuccessCallback(new OutpatientAuditPassResultForwarder(this))).setFailureListener(new OutpatientAuditPassFailureForwarder(this)).setErrorListener(new OutpatientAuditPassErrorForwarder(this));
        return this;
    }

    /**
     * A refusal carries only the id and the remark; it sends no resInfoId.
     */
    public OutpatientApi auditRefuse(String id, String auditRemark) {
        this.execute(this.newRequest(this.auditRefusePath, Outpatient.class).usePostMethod().putParam("id", id).putParam("auditRemark", auditRemark).setSuccessCallback(new OutpatientAuditRefuseResultForwarder(this))).setFailureListener(new OutpatientAuditRefuseFailureForwarder(this)).setErrorListener(new OutpatientAuditRefuseErrorForwarder(this));
        return this;
    }

    public OutpatientApi queryAssignDoctor(String doctorId) {
        this.execute(this.newAuthPost(this.queryAssignDoctorPath, AssignDoctor.class).putParam("doctorId", doctorId).setSuccessCallback(new AssignDoctorResultForwarder(this))).setFailureListener(new AssignDoctorFailureForwarder(this)).setErrorListener(new AssignDoctorErrorForwarder(this));
        return this;
    }

    /**
     * Both doctorId and resType go out on an authenticated POST, and the reply maps to
     * DoctorResInfo.
     */
    public OutpatientApi queryDoctorResInfo(String doctorId, String resType) {
        this.execute(this.newAuthPost(this.queryDoctorResInfoPath, DoctorResInfo.class).putParam("doctorId", doctorId).putParam("resType", resType).setSuccessCallback(new DoctorResInfoResultForwarder(this))).setFailureListener(new DoctorResInfoFailureForwarder(this)).setErrorListener(new DoctorResInfoErrorForwarder(this));
        return this;
    }

    /**
     * The setters only store the view and send no request.
     */
    public void setQueryListener(OutpatientListView listener) {
        this.queryListener = listener;
    }

    public void setAuditListener(OutpatientView listener) {
        this.auditListener = listener;
    }

    public void setAssignListener(AssignDoctorView listener) {
        this.assignListener = listener;
    }

    public void setResInfoListener(DoctorResInfoView listener) {
        this.resInfoListener = listener;
    }
}
