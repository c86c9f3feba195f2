/*
 * Sends the operation-booking requests: month and single-record queries, save, two kinds of
 * update, cancel, QR code generation, and lookups of diagnoses, time slots, schedules and all
 * operations. Most calls build a typed request with newAuthPost or newRequest, attach a success
 * forwarder constructed with this presenter, run it with execute, and attach failure and error
 * forwarders on what execute returns. loadDiagnoses and loadPtimes instead hand the response to a
 * parser, run through withErrorLogging, and then register an error forwarder on the presenter.
 * Each load or change method returns this for chaining.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.callback.Listener;
import com.pelrarix.edoctor_major.business.entity.AllOperation;
import com.pelrarix.edoctor_major.business.entity.Moperation;
import com.pelrarix.edoctor_major.business.entity.Schedule;
import com.pelrarix.edoctor_major.business.entity.generatorQrcode;
import com.pelrarix.edoctor_major.business.http.PageResult;
import com.pelrarix.edoctor_major.business.http.request.RequestBuilder;
import com.pelrarix.edoctor_major.business.util.StringUtils;

/**
 * 手术管理
 */
public class OperationPresenter extends BaseInitClient {
    /**
     * Endpoint URLs are built once per instance through StringUtils.buildUrl from paths under
     * /dapp/moperation.
     */
    private final String saveUrl = StringUtils.buildUrl("/dapp/moperation/save");
    private final String updateUrl = StringUtils.buildUrl("/dapp/moperation/update");
    private final String cancelUrl = StringUtils.buildUrl("/dapp/moperation/cancel");
    private final String qrcodeUrl = StringUtils.buildUrl("/dapp/moperation/generatorQrcode");
    private final String updateOperationUrl = StringUtils.buildUrl("/dapp/moperation/updateOperation");
    private final String detailUrl = StringUtils.buildUrl("/dapp/moperation/get");
    private final String queryUrl = StringUtils.buildUrl("/dapp/moperation/query");
    private final String diagnosesUrl = StringUtils.buildUrl("/dapp/moperation/getDiagnoses");
    private final String ptimesUrl = StringUtils.buildUrl("/dapp/moperation/queryPtimes");
    private final String scheduleUrl = StringUtils.buildUrl("/dapp/moperation/querySchedule");
    private final String allOperationUrl = StringUtils.buildUrl("/dapp/moperation/allOperation");

    /**
     * Each receiver is read when its response arrives. operationListener, for one, is dereferenced
     * without a null check, so set the receivers before loading.
     */
    MoperationListener operationListener;
    MoperationListListener queryListener;
    ScheduleListListener scheduleListener;
    OptionListListener optionListListener;
    QrcodeListener qrcodeListener;
    AllOperationListListener allOperationListener;

    /**
     * The boolean owned is sent under the key owner and resDate is sent as given. The reply is
     * read as a page of Moperation records and routed through the MonthOperations forwarders,
     * which no other method here uses.
     */
    public OperationPresenter loadMonthOperations(String resDate, boolean owned) {
        Listener<PageResult<Moperation>> listener = new MonthOperationsResultForwarder(this);
        RequestBuilder<PageResult<Moperation>> request = newAuthPost(queryUrl, Moperation.class).putParam("resDate", resDate)
                .putParam("owner", owned)
                .setSuccessCallback(listener);
        execute(request).setFailureListener(new MonthOperationsFailureForwarder(this)).setErrorListener(new MonthOperationsErrorForwarder(this));
        return this;
    }

    /**
     * A GET built with newRequest rather than newAuthPost, carrying only id. It shares
     * OperationResultForwarder and the Operation failure and error forwarders with
     * updateOperation, so a receiver that issues both must tell the replies apart itself.
     */
    public OperationPresenter loadOperationDetail(String id) {
        Listener<Moperation> listener = new OperationResultForwarder(this);
        RequestBuilder<Moperation> request = newRequest(detailUrl, Moperation.class).useGetMethod()
                .putParam("id", id).setSuccessCallback(listener);
        execute(request).setFailureListener(new OperationFailureForwarder(this)).setErrorListener(new OperationErrorForwarder(this));
        return this;
    }

    /**
     * Posts only id and the scheduling fields to the updateOperation endpoint. It leaves out the
     * patient and menstruation fields that updateOperation sends. Success goes through
     * OperationChangeResultForwarder, the same one cancelOperation uses, while failures and
     * throwables take the shared Operation forwarders.
     */
    public OperationPresenter updateOperationFields(String id, String operationId, String doctorId, String resDate,
                                                    String ptime, String address, String diagnose, String remark) {
        Listener<Moperation> listener = new OperationChangeResultForwarder(this);
        RequestBuilder<Moperation> request = newRequest(updateOperationUrl, Moperation.class).usePostMethod()
                .putParam("id", id)
                .putParam("operationId", operationId).putParam("doctorId", doctorId).putParam("resDate", resDate)
                .putParam("ptime", ptime).putParam("address", address).putParam("diagnose", diagnose)
                .putParam("remark", remark).setSuccessCallback(listener);
        execute(request).setFailureListener(new OperationFailureForwarder(this)).setErrorListener(new OperationErrorForwarder(this));
        return this;
    }

    /**
     * Creates a booking. stopMenstruation is sent as a boolean parameter and every other field as
     * text. Success goes to operationListener.onSuccess, API status failures to operationListener.onFailure,
     * and throwables to operationListener.onError.
     */
    public OperationPresenter saveOperation(String operationId, String doctorId, String resDate, String ptime,
                                            String address, String diagnose, boolean stopMenstruation, String menstruation,
                                            String userName, String cardType, String idcard, String mobile,
                                            String sex, String age, String remark) {
        Listener<Moperation> listener = new OperationSaveResultForwarder(this);
        // Each argument is passed to putParam as received, with no null or format checks here. The
        // keys match those of updateOperation, except that id is absent.
        RequestBuilder<Moperation> request = newRequest(saveUrl, Moperation.class).usePostMethod()
                .putParam("operationId", operationId)
                .putParam("doctorId", doctorId).putParam("resDate", resDate).putParam("ptime", ptime)
                .putParam("address", address).putParam("diagnose", diagnose).putParam("stopMenstruation", stopMenstruation)
                .putParam("menstruation", menstruation).putParam("userName", userName).putParam("cardType", cardType)
                .putParam("idcard", idcard).putParam("mobile", mobile).putParam("sex", sex)
                .putParam("age", age).putParam("remark", remark).setSuccessCallback(listener);
        // Save has its own failure and error forwarders. Update, cancel and detail share
        // OperationFailureForwarder and OperationErrorForwarder instead.
        execute(request).setFailureListener(new OperationSaveFailureForwarder(this)).setErrorListener(new OperationSaveErrorForwarder(this));
        return this;
    }

    /**
     * Sends the same fields as saveOperation plus id, to the update endpoint. Its reply goes
     * through OperationResultForwarder, as loadOperationDetail's does, not through the save
     * forwarders, so a successful update arrives on the detail path.
     */
    public OperationPresenter updateOperation(String id, String operationId, String doctorId, String resDate,
                                              String ptime, String address, String diagnose, boolean stopMenstruation,
                                              String menstruation, String userName, String cardType, String idcard, String mobile, String sex,
                                              String age, String remark) {
        Listener<Moperation> listener = new OperationResultForwarder(this);
        RequestBuilder<Moperation> request = newRequest(updateUrl, Moperation.class).usePostMethod()
                .putParam("id", id)
                .putParam("operationId", operationId)
                .putParam("doctorId", doctorId).putParam("resDate", resDate).putParam("ptime", ptime)
                .putParam("address", address).putParam("diagnose", diagnose)
                .putParam("stopMenstruation", stopMenstruation).putParam("menstruation", menstruation)
                .putParam("userName", userName).putParam("cardType", cardType).putParam("idcard", idcard)
                .putParam("mobile", mobile).putParam("sex", sex).putParam("age", age)
                .putParam("remark", remark).setSuccessCallback(listener);
        execute(request).setFailureListener(new OperationFailureForwarder(this)).setErrorListener(new OperationErrorForwarder(this));
        return this;
    }

    /**
     * Cancels by id through a GET request. Success shares OperationChangeResultForwarder with
     * updateOperationFields, so both kinds of change reach the receiver the same way.
     */
    public OperationPresenter cancelOperation(String id) {
        Listener<Moperation> listener = new OperationChangeResultForwarder(this);
        RequestBuilder<Moperation> request = newRequest(cancelUrl, Moperation.class).useGetMethod()
                .putParam("id", id).setSuccessCallback(listener);
        execute(request).setFailureListener(new OperationFailureForwarder(this)).setErrorListener(new OperationErrorForwarder(this));
        return this;
    }

    /**
     * Posts the same scheduling fields as updateOperationFields, without id, and expects a
     * generatorQrcode entity. All three outcomes go through the Qrcode forwarders.
     */
    public OperationPresenter generateQrcode(String operationId, String doctorId, String resDate,
                                             String ptime, String address, String diagnose,
                                             String remark) {
        Listener<generatorQrcode> listener = new OperationQrcodeResultForwarder(this);
        RequestBuilder<generatorQrcode> request = newRequest(qrcodeUrl, generatorQrcode.class).usePostMethod()
                .putParam("operationId", operationId)
                .putParam("doctorId", doctorId).putParam("resDate", resDate).putParam("ptime", ptime)
                .putParam("address", address).putParam("diagnose", diagnose)
                .putParam("remark", remark).setSuccessCallback(listener);
        execute(request).setFailureListener(new OperationQrcodeFailureForwarder(this)).setErrorListener(new OperationQrcodeErrorForwarder(this));
        return this;
    }

    /**
     * 医生手机获取可预约诊断接口
     */
    public OperationPresenter loadDiagnoses() {
        DiagnosisListParser parser = new DiagnosisListParser(this);
        RequestBuilder request = newAuthGet(diagnosesUrl).useGetMethod().setSuccessCallback(parser);
        // DiagnosisListParser reads the response instead of an entity class. Throwables are routed
        // through DiagnosisListErrorForwarder, which is registered on this presenter.
        withErrorLogging(request).execute();
        // This call comes after execute and targets the presenter, not the request. The typed
        // loads instead attach their error forwarders to the object that execute returns.
        setErrorListener(new DiagnosisListErrorForwarder(this));
        return this;
    }

    /**
     * 医生手机获取可预约时间接口
     */
    public OperationPresenter loadPtimes(String operationId, String resDate) {
        PtimeListParser parser = new PtimeListParser(this);
        // operationId and resDate go out as GET parameters under those keys. No failure listener
        // is attached, only the error forwarder below.
        RequestBuilder request = newAuthGet(ptimesUrl).useGetMethod()
                .putParam("operationId", operationId)
                .putParam("resDate", resDate)
                .setSuccessCallback(parser);
        // Follows the same pattern as loadDiagnoses: PtimeListParser reads the response, and
        // PtimeListErrorForwarder is registered for throwables.
        withErrorLogging(request).execute();
        setErrorListener(new PtimeListErrorForwarder(this));
        return this;
    }


    /**
     * 根据手术id、手术时间、预约时段获取手术排程信息
     */
    public OperationPresenter loadSchedule(String operationId, String resDate, String pTime) {
        // The pTime argument is sent under the lower-case key ptime. The reply is read as a page
        // of Schedule entries and handled by the OperationSchedule forwarders.
        Listener<PageResult<Schedule>> listener = new OperationScheduleResultForwarder(this);
        RequestBuilder<PageResult<Schedule>> request = newAuthPost(scheduleUrl, Schedule.class).putParam("operationId", operationId)
                .putParam("resDate", resDate)
                .putParam("ptime", pTime)
                .setSuccessCallback(listener);
        execute(request).setFailureListener(new OperationScheduleFailureForwarder(this)).setErrorListener(new OperationScheduleErrorForwarder(this));
        return this;
    }


    /**
     * Posts with no parameters. The reply is a page of AllOperation entries handled by the
     * AllOperations forwarders.
     */
    public OperationPresenter loadAllOperations() {
        Listener<PageResult<AllOperation>> listener = new AllOperationsResultForwarder(this);
        RequestBuilder<PageResult<AllOperation>> request = newAuthPost(allOperationUrl, AllOperation.class).setSuccessCallback(listener);
        execute(request).setFailureListener(new AllOperationsFailureForwarder(this)).setErrorListener(new AllOperationsErrorForwarder(this));
        return this;
    }

    /**
     * Each setter only stores its receiver, with no null check, so passing null clears it.
     */
    public void setAllOperationListener(AllOperationListListener listener) {
        this.allOperationListener = listener;
    }

    public void setQrcodeListener(QrcodeListener listener) {
        this.qrcodeListener = listener;
    }

    public void setOptionListListener(OptionListListener listener) {
        this.optionListListener = listener;
    }

    public void setScheduleListener(ScheduleListListener listener) {
        this.scheduleListener = listener;
    }

    public void setQueryListener(MoperationListListener listener) {
        this.queryListener = listener;
    }

    public void setOperationListener(MoperationListener listener) {
        this.operationListener = listener;
    }
}
