/*
 * Fetches the wait count by GET with no parameters and reports it to the callback set through
 * setCallback.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.entity.WaitCount;
import com.pelrarix.edoctor_major.business.util.StringUtils;

public class WaitCountRequest extends BaseInitClient {
    private final String waitCountPath = StringUtils.buildUrl("/dapp/account/queryWaitCount");
    WaitCountCallback callback;

    public WaitCountRequest queryWaitCount() {
        // Only a success listener and an error listener are attached, with no failure listener, so
        // no ApiStatus failure is relayed to callback.
        execute(newRequest(waitCountPath, WaitCount.class).useGetMethod()
                .setSuccessCallback(new WaitCountResultListener(this)))
                .setErrorListener(new WaitCountErrorListener(this));
        return this;
    }

    public void setCallback(WaitCountCallback callback) {
        this.callback = callback;
    }
}
