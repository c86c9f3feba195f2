package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.entity.ChemoGeneratorQrcode;
import com.pelrarix.edoctor_major.business.http.ApiStatus;

/**
 * Server-reported failures come to onError(ApiStatus); thrown errors come through BaseListener.
 */
public interface QrcodeView extends BaseListener {

    void onSuccess(ChemoGeneratorQrcode chemoGeneratorQrcode);
    void onError( ApiStatus apiStatus);
}
