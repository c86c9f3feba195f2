/*
 * Client for the chemotherapy case and patient endpoints. Each public query method builds a
 * request to one fixed URL, hands it to the inherited execute, and attaches one forwarder for each
 * outcome. Success forwarders go on the request itself. Failure and error forwarders are set on
 * the client after execute returns, and they pass results on to the listener field filled by the
 * matching setter. failureListener and errorListener are single fields, so each call replaces the
 * pair set by the previous one.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.entity.CaseLevels;
import com.pelrarix.edoctor_major.business.entity.ChemoGeneratorQrcode;
import com.pelrarix.edoctor_major.business.entity.ChemoPatient;
import com.pelrarix.edoctor_major.business.entity.ChemoProgramme;
import com.pelrarix.edoctor_major.business.entity.DoctorInfo;
import com.pelrarix.edoctor_major.business.entity.HospitalCase;
import com.pelrarix.edoctor_major.business.entity.getUserCase;
import com.pelrarix.edoctor_major.business.util.StringUtils;

import java.util.List;

public class ChemoQueryClient extends BaseInitClient {
    /**
     * Full URLs are built once per client by StringUtils.buildUrl from these relative paths.
     */
    private final String updatePath = StringUtils.buildUrl("/dapp/chemo/usercase/update");
    private final String bindDoctorPath = StringUtils.buildUrl("/dapp/chemo/usercase/queryBindDoctor");
    private final String patientQueryPath = StringUtils.buildUrl("/dapp/chemo/patient/query");
    private final String patientGetPath = StringUtils.buildUrl("/dapp/chemo/patient/get");
    private final String userCasePath = StringUtils.buildUrl("/dapp/chemo/usercase/getUserCase");
    private final String historyPath = StringUtils.buildUrl("/dapp/chemo/usercase/queryHistory");
    private final String caseQueryPath = StringUtils.buildUrl("/dapp/chemo/case/query");
    private final String caseGetPath = StringUtils.buildUrl("/dapp/chemo/case/get");
    private final String qrcodePath = StringUtils.buildUrl("/dapp/chemo/usercase/generatorQrcode");

    /**
     * Package-private so the forwarder classes in this package can read them; each stays null
     * until its setter runs.
     */
    ProgrammeListener programmeListener;
    DoctorListView doctorListener;
    ChemoPatientView patientListener;
    UserCaseView userCaseListener;
    UserCaseListView historyListener;
    HospitalCaseView caseDetailListener;
    HospitalCaseListView caseListener;
    QrcodeView qrcodeListener;

    /**
     * Built with newRequest, yet execute still adds the token and userid headers; caseLevels is
     * passed to putParam as a List value.
     */
    public ChemoQueryClient updateUserCase(String userId, String caseId, String doctorId, String firstDate, List<CaseLevels> caseLevels) {
        execute(newRequest(updatePath, ChemoProgramme.class)
                .usePostMethod()
                .putParam("userId", userId)
                .putParam("caseId", caseId)
                .putParam("doctorId", doctorId)
                .putParam("firstDate", firstDate)
                .putParam("caseLevels", caseLevels)
                .setSuccessCallback(new ProgrammeResultForwarder(this))
        )
                .setFailureListener(new ProgrammeFailureForwarder(this))
                .setErrorListener(new ProgrammeErrorForwarder(this));
        return this;
    }

    /**
     * The request carries no parameters; the caller is identified only by the token and userid
     * headers that execute adds.
     */
    public ChemoQueryClient queryBindDoctor() {
        execute(newAuthPost(bindDoctorPath, DoctorInfo.class)
                .usePostMethod()
                .setSuccessCallback(new BindDoctorResultForwarder(this))
        )
                .setFailureListener(new BindDoctorFailureForwarder(this))
                .setErrorListener(new BindDoctorErrorForwarder(this));
        return this;
    }

    /**
     * Filters go on the query string. curPage goes through setPage and pageSize through setLimit,
     * after useGetMethod().
     */
    public ChemoQueryClient queryPatients(String idcard, String name, String hosNum, int curPage, int pageSize) {
        execute(newAuthPost(patientQueryPath, ChemoPatient.class)
                .usePostMethod()
                .useGetMethod()
                .putParam("idcard", idcard)
                .putParam("name", name)
                .putParam("hosNum", hosNum)
                .setPage(curPage)
                .setLimit(pageSize)
                .setSuccessCallback(new PatientResultForwarder(this))
        )
                .setFailureListener(new PatientFailureForwarder(this))
                .setErrorListener(new PatientErrorForwarder(this));
        return this;
    }

    /**
     * Uses newRequest with getUserCase.class as the result type, and puts userId before switching
     * to GET.
     */
    public ChemoQueryClient getUserCase(String userId) {
        execute(newRequest(userCasePath, getUserCase.class)
                .putParam("userId", userId)
                .useGetMethod()
                .setSuccessCallback(new UserCaseResultForwarder(this))
        )
                .setFailureListener(new UserCaseFailureForwarder(this))
                .setErrorListener(new UserCaseErrorForwarder(this));
        return this;
    }

    /**
     * Takes the same result type as getUserCase but reports through historyListener, a
     * UserCaseListView.
     */
    public ChemoQueryClient queryHistory(String userId) {
        execute(newAuthPost(historyPath, getUserCase.class)
                .putParam("userId", userId)
                .usePostMethod()
                .setSuccessCallback(new HistoryResultForwarder(this))
        )
                .setFailureListener(new HistoryFailureForwarder(this))
                .setErrorListener(new HistoryErrorForwarder(this));
        return this;
    }

    public ChemoQueryClient queryHospitalCases() {
        // Results go to caseListener; getHospitalCase uses the same HospitalCase type but reports
        // to caseDetailListener.
        execute(newAuthPost(caseQueryPath, HospitalCase.class)
                .usePostMethod()
                .setSuccessCallback(new CaseResultForwarder(this))
        )
                .setFailureListener(new CaseFailureForwarder(this))
                .setErrorListener(new CaseErrorForwarder(this));
        return this;
    }

    public ChemoQueryClient getHospitalCase(String id) {
        // useGetMethod() comes before the id param here, while getUserCase adds its param first.
        execute(newRequest(caseGetPath, HospitalCase.class)
                .useGetMethod()
                .putParam("id", id)
                .setSuccessCallback(new CaseDetailResultForwarder(this))
        )
                .setFailureListener(new CaseDetailFailureForwarder(this))
                .setErrorListener(new CaseDetailErrorForwarder(this));
        return this;
    }

    public ChemoQueryClient generateQrcode(String caseId, String doctorId, String firstDate, List<CaseLevels> curLevels) {
        // Sends the same fields as updateUserCase except userId, and reports through
        // qrcodeListener.
        execute(newRequest(qrcodePath, ChemoGeneratorQrcode.class)
                .usePostMethod()
                .putParam("caseId", caseId)
                .putParam("doctorId", doctorId)
                .putParam("firstDate", firstDate)
                .putParam("caseLevels", curLevels)
                .setSuccessCallback(new ChemoQrcodeResultForwarder(this))
        )
                .setFailureListener(new ChemoQrcodeFailureForwarder(this))
                .setErrorListener(new ChemoQrcodeErrorForwarder(this));
        return this;
    }

    /**
     * Each setter replaces the previous listener, and the error forwarders read the field only
     * when an error comes in.
     */
    public void setProgrammeListener(ProgrammeListener listener) {
        this.programmeListener = listener;
    }

    public void setDoctorListener(DoctorListView listener) {
        this.doctorListener = listener;
    }

    public void setPatientListener(ChemoPatientView listener) {
        this.patientListener = listener;
    }

    public void setCaseListener(HospitalCaseListView listener) {
        this.caseListener = listener;
    }

    public void setQrcodeListener(QrcodeView listener) {
        this.qrcodeListener = listener;
    }

    public void setCaseDetailListener(HospitalCaseView listener) {
        this.caseDetailListener = listener;
    }

    public void setUserCaseListener(UserCaseView listener) {
        this.userCaseListener = listener;
    }

    public void setHistoryListener(UserCaseListView listener) {
        this.historyListener = listener;
    }
}
