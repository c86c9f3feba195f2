package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.entity.ScanListener;
import com.pelrarix.edoctor_major.business.util.StringUtils;

public class ScanListenerRequest extends BaseInitClient {
    private final String scanListenerPath = StringUtils.toUrl("/dapp/account/scanListener");

    ScanListenerCallback callback;

    /**
     * Sends code as a long, unchanged. ApiStatus rejections reach onServerError through the
     * success-listener slot.
     */
    public ScanListenerRequest queryScanListener(long code) {
        enqueue(newRequest(scanListenerPath, ScanListener.class).get()
                .param("code", code)
                .onResult(new ScanListenerResultListener(this)))
                .setSuccessListener(new ScanListenerServerErrorListener(this))
                .setErrorListener(new ScanListenerErrorListener(this));
        return this;
    }

    public void setCallback(ScanListenerCallback callback) {
        this.callback = callback;
    }
}
