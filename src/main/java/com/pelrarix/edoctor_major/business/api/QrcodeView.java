package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.entity.ChemoGeneratorQrcode;
import com.pelrarix.edoctor_major.business.http.ApiStatus;

/**
 * Server-reported failures come to onError(ApiStatus); thrown errors come through ErrorCallback2.
 */
public interface QrcodeView extends ErrorCallback2 {

    void onSuccess(ChemoGeneratorQrcode chemoGeneratorQrcode);
    void onError( ApiStatus apiStatus);
}
