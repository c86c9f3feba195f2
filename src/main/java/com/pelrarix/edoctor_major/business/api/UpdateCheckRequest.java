/*
 * Asks the server whether an update exists for a given system type and version code, then relays
 * the outcome through callback.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.entity.UpdateInfo;
import com.pelrarix.edoctor_major.business.util.StringUtils;

public class UpdateCheckRequest extends BaseInitClient {
    UpdateCallback callback;
    private final String checkUpdatePath = StringUtils.buildUrl("/dapp/checkupdate");

    public UpdateCheckRequest checkUpdate(String os, int versionCode) {
        // withRetry is applied to the built request first and withErrorLogging to its result;
        // versionCode is sent as an int.
        withErrorLogging(withRetry(newRequest(checkUpdatePath, UpdateInfo.class).useGetMethod()
                .putParam("systemType", os)
                .putParam("versionCode", versionCode)
                .setSuccessCallback(new UpdateCheckResultListener(this)))).execute();

        // The error and failure listeners are installed on this client after execute, chained on
        // the value setErrorListener returns.
        setErrorListener(new UpdateCheckErrorListener(this))
                .setFailureListener(new UpdateCheckServerErrorListener(this));
        return this;
    }

    public void setCallback(UpdateCallback callback) {
        this.callback = callback;
    }
}
