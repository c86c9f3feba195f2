/*
 * Receives a ScanListener result, or an ApiStatus failure through onServerError, with onError
 * inherited from BaseListener.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.entity.ScanListener;
import com.pelrarix.edoctor_major.business.http.ApiStatus;

public interface ScanListenerCallback extends BaseListener {
    void onServerError(ApiStatus error);
    void onScanListener(ScanListener res);
}
