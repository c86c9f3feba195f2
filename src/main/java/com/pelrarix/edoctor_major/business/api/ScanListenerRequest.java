/*
 * Queries the scan-listener path with a numeric code and reports a ScanListener, an ApiStatus
 * failure or a Throwable to the one callback set through setCallback. The success listener is
 * attached before execute, and the failure and error listeners are set on the value execute
 * returns.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.entity.ScanListener;
import com.pelrarix.edoctor_major.business.util.StringUtils;

public class ScanListenerRequest extends BaseInitClient {
    private final String scanListenerPath = StringUtils.buildUrl("/dapp/account/scanListener");

    ScanListenerCallback callback;

    /**
     * code is a long and is sent as a GET parameter; the call returns this so setCallback can be
     * chained.
     */
    public ScanListenerRequest queryScanListener(long code) {
        execute(newRequest(scanListenerPath, ScanListener.class).useGetMethod()
                .putParam("code", code)
                .setSuccessCallback(new ScanListenerResultListener(this)))
                .setFailureListener(new ScanListenerServerErrorListener(this))
                .setErrorListener(new ScanListenerErrorListener(this));
        return this;
    }

    public void setCallback(ScanListenerCallback callback) {
        this.callback = callback;
    }
}
