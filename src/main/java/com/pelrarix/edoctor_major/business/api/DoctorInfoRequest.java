/*
 * Fetches the account's DoctorInfo with a GET and hands the outcome to a DoctorInfoView. Success,
 * server status and thrown error each go through their own handler, and each handler reads the
 * view from this client.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.entity.DoctorInfo;
import com.pelrarix.edoctor_major.business.util.StringUtils;

public class DoctorInfoRequest extends BaseInitClient {

    /**
     * The handlers read this when a response arrives, so set it before calling load().
     */
    DoctorInfoView view;

    private final String accountPath = StringUtils.buildUrl("/dapp/account/get");

    //医生详情
    public DoctorInfoRequest load() {
        execute(newRequest(accountPath, DoctorInfo.class).useGetMethod()
                .setSuccessCallback(new DoctorInfoSuccessHandler(this)))
                .setFailureListener(new DoctorInfoFailureHandler(this))
                .setErrorListener(new DoctorInfoErrorHandler(this));
        return this;
    }


    public void setView(DoctorInfoView view) {
        this.view = view;
    }
}
