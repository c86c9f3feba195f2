/*
 * Receives the WeChat user profile as an unparsed JsonObject.
 */
package com.pelrarix.edoctor_major.business.api;

import com.google.gson.JsonObject;

public interface WxUserInfoView extends BaseListener {
    void onSuccess(JsonObject object);
}
