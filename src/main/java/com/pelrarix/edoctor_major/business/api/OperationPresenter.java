package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.callback.Listener;
import com.pelrarix.edoctor_major.business.entity.AllOperation;
import com.pelrarix.edoctor_major.business.entity.Moperation;
import com.pelrarix.edoctor_major.business.entity.Schedule;
import com.pelrarix.edoctor_major.business.entity.generatorQrcode;
import com.pelrarix.edoctor_major.business.http.PageResult;
import com.pelrarix.edoctor_major.business.util.StringUtils;

/**
 * 手术管理
 */
public class OperationPresenter extends BaseInitClient {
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
     * Each receiver is read when its response arrives. saveListener, for one, is dereferenced
     * without a null check, so set the receivers before loading.
     */
    MoperationListener saveListener;
    MoperationListListener queryListener;
    ScheduleListListener updateListener;
    StringListListener2 cancelListener;
    QrcodeListener qrcodeListener;
    AllOperationListListener detailListener;

    /**
     * The flag is sent under the parameter name "owner". Results and failures go through the query
     * forwarders.
     */
    public OperationPresenter loadMonthOperations(String resDate, boolean owned) {
        Listener<PageResult<Moperation>> listener = new QueryMoperationForwarder(this);
        BaseRequest<PageResult<Moperation>> request = newAuthPost(queryUrl, Moperation.class).prepare()
                .addParam("resDate", resDate)
                .addParam("owner", owned)
                .setListener(listener);
        // Each load returns this, so another load can follow in a chain.
        execute(request).setSuccessListener(new QueryFailureForwarder(this)).setErrorListener(new QueryThrowableForwarder(this));
        return this;
    }

    public OperationPresenter loadOperationDetail(String id) {
        Listener<Moperation> listener = new DetailMoperationForwarder(this);
        BaseRequest<Moperation> request = newRequest(detailUrl, Moperation.class).get()
                .param("id", id).listener(listener);
        execute(request).setSuccessListener(new DetailFailureForwarder(this)).setErrorListener(new DetailErrorForwarder(this));
        return this;
    }

    /**
     * Posts only the scheduling fields. Patient details such as userName, idcard and mobile are
     * sent only by saveOperation and updateOperation.
     */
    public OperationPresenter updateOperationFields(String id, String operationId, String doctorId, String resDate,
                                                    String ptime, String address, String diagnose, String remark) {
        Listener<Moperation> listener = new UpdateFieldsMoperationForwarder(this);
        BaseRequest<Moperation> request = newRequest(updateOperationUrl, Moperation.class).post()
                .param("id", id)
                .param("operationId", operationId).param("doctorId", doctorId).param("resDate", resDate)
                .param("ptime", ptime).param("address", address).param("diagnose", diagnose)
                .param("remark", remark).listener(listener);
        execute(request).setSuccessListener(new UpdateFieldsFailureForwarder(this)).setErrorListener(new UpdateFieldsErrorForwarder(this));
        return this;
    }

    /**
     * Creates a booking. stopMenstruation is sent as a boolean parameter and every other field as
     * text. Success goes to saveListener.onSuccess, API status failures to saveListener.onFailure,
     * and throwables to saveListener.onError.
     */
    public OperationPresenter saveOperation(String operationId, String doctorId, String resDate, String ptime,
                                            String address, String diagnose, boolean stopMenstruation, String menstruation,
                                            String userName, String cardType, String idcard, String mobile,
                                            String sex, String age, String remark) {
        Listener<Moperation> listener = new MoperationSuccessForwarder(this);
        BaseRequest<Moperation> request = newRequest(saveUrl, Moperation.class).post()
                .param("operationId", operationId)
                .param("doctorId", doctorId).param("resDate", resDate).param("ptime", ptime)
                .param("address", address).param("diagnose", diagnose).param("stopMenstruation", stopMenstruation)
                .param("menstruation", menstruation).param("userName", userName).param("cardType", cardType)
                .param("idcard", idcard).param("mobile", mobile).param("sex", sex)
                .param("age", age).param("remark", remark).listener(listener);
        execute(request).setSuccessListener(new OperationSaveApiErrorForwarder(this)).setErrorListener(new SaveThrowableForwarder(this));
        return this;
    }

    /**
     * Sends the same fields as saveOperation plus the record id, posted to the update endpoint.
     */
    public OperationPresenter updateOperation(String id, String operationId, String doctorId, String resDate,
                                              String ptime, String address, String diagnose, boolean stopMenstruation,
                                              String menstruation, String userName, String cardType, String idcard, String mobile, String sex,
                                              String age, String remark) {
        Listener<Moperation> listener = new UpdateMoperationForwarder(this);
        BaseRequest<Moperation> request = newRequest(updateUrl, Moperation.class).post()
                .param("id", id)
                .param("operationId", operationId)
                .param("doctorId", doctorId).param("resDate", resDate).param("ptime", ptime)
                .param("address", address).param("diagnose", diagnose)
                .param("stopMenstruation", stopMenstruation).param("menstruation", menstruation)
                .param("userName", userName).param("cardType", cardType).param("idcard", idcard)
                .param("mobile", mobile).param("sex", sex).param("age", age)
                .param("remark", remark).listener(listener);
        execute(request).setSuccessListener(new UpdateFailureForwarder(this)).setErrorListener(new UpdateErrorForwarder(this));
        return this;
    }

    /**
     * Cancellation is a GET that carries only the record id.
     */
    public OperationPresenter cancelOperation(String id) {
        Listener<Moperation> listener = new CancelMoperationForwarder(this);
        BaseRequest<Moperation> request = newRequest(cancelUrl, Moperation.class).get()
                .param("id", id).listener(listener);
        execute(request).setSuccessListener(new CancelFailureForwarder(this)).setErrorListener(new CancelErrorForwarder(this));
        return this;
    }

    /**
     * Posts the same scheduling fields as updateOperationFields, minus the id, and the request is
     * typed to a generatorQrcode result.
     */
    public OperationPresenter generateQrcode(String operationId, String doctorId, String resDate,
                                             String ptime, String address, String diagnose,
                                             String remark) {
        Listener<generatorQrcode> listener = new QrcodeForwarder(this);
        BaseRequest<generatorQrcode> request = newRequest(qrcodeUrl, generatorQrcode.class).post()
                .param("operationId", operationId)
                .param("doctorId", doctorId).param("resDate", resDate).param("ptime", ptime)
                .param("address", address).param("diagnose", diagnose)
                .param("remark", remark).listener(listener);
        execute(request).setSuccessListener(new QrcodeFailureForwarder(this)).setErrorListener(new QrcodeErrorForwarder(this));
        return this;
    }

    /**
     * 医生手机获取可预约诊断接口
     */
    public OperationPresenter loadDiagnoses() {
        DiagnosesParser parser = new DiagnosesParser(this);
        BaseRequest request = newAuthGet(diagnosesUrl).get().listener(parser);
        // DiagnosesParser reads the response instead of an entity class. Throwables are routed
        // through DiagnosesErrorForwarder, which is registered on this presenter.
        withErrorLogging(request).start();
        setErrorListener(new DiagnosesErrorForwarder(this));
        return this;
    }

    /**
     * 医生手机获取可预约时间接口
     */
    public OperationPresenter loadPtimes(String operationId, String resDate) {
        PtimesParser parser = new PtimesParser(this);
        BaseRequest request = newAuthGet(ptimesUrl).get()
                .param("operationId", operationId)
                .param("resDate", resDate)
                .listener(parser);
        // Follows the same pattern as loadDiagnoses: PtimesParser reads the response, and
        // PtimesErrorForwarder is registered for throwables.
        withErrorLogging(request).start();
        setErrorListener(new PtimesErrorForwarder(this));
        return this;
    }


    /**
     * 根据手术id、手术时间、预约时段获取手术排程信息
     */
    public OperationPresenter loadSchedule(String operationId, String resDate, String pTime) {
        Listener<Schedule> listener = new ScheduleForwarder(this);
        // The time slot is sent as "ptime", the same parameter name that save and update use.
        BaseRequest<Schedule> request = newAuthPost(scheduleUrl, Schedule.class).prepare()
                .addParam("operationId", operationId)
                .addParam("resDate", resDate)
                .addParam("ptime", pTime)
                .setListener(listener);
        execute(request).setSuccessListener(new ScheduleFailureForwarder(this)).setErrorListener(new ScheduleErrorForwarder(this));
        return this;
    }


    public OperationPresenter loadAllOperations() {
        Listener<AllOperation> listener = new AllOperationForwarder(this);
        // Posts with no parameters.
        BaseRequest<AllOperation> request = newAuthPost(allOperationUrl, AllOperation.class).prepare()
                .setListener(listener);
        execute(request).setSuccessListener(new AllOperationFailureForwarder(this)).setErrorListener(new AllOperationErrorForwarder(this));
        return this;
    }

    /**
     * The setters return void, so they cannot sit inside a load chain; call them before the loads.
     */
    public void setDetailListener(AllOperationListListener listener) {
        this.detailListener = listener;
    }

    public void setQrcodeListener(QrcodeListener listener) {
        this.qrcodeListener = listener;
    }

    public void setCancelListener(StringListListener2 listener) {
        this.cancelListener = listener;
    }

    public void setUpdateListener(ScheduleListListener listener) {
        this.updateListener = listener;
    }

    public void setQueryListener(MoperationListListener listener) {
        this.queryListener = listener;
    }

    public void setSaveListener(MoperationListener listener) {
        this.saveListener = listener;
    }
}
