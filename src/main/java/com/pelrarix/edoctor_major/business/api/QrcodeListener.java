/*
 * Callback contract for a request that yields a generatorQrcode, or an ApiStatus on failure.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.entity.generatorQrcode;
import com.pelrarix.edoctor_major.business.http.ApiStatus;

public interface QrcodeListener extends BaseListener {
    void onSuccess(generatorQrcode qrcode);

    void onFailure(ApiStatus status);
}
