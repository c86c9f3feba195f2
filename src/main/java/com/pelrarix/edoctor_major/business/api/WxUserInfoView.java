package com.pelrarix.edoctor_major.business.api;

import com.google.gson.JsonObject;

/**
 * Only success and thrown errors arrive here; this request has no ApiStatus path.
 */
public interface WxUserInfoView extends ErrorCallback2 {
    void onSuccess(JsonObject object);
}
