/*
 * Passes the WeChat profile to the owner's wxUserInfoView as a raw Gson JsonObject, with no
 * mapping to an entity. Set that view before calling fetchWxUserInfo.
 */
package com.pelrarix.edoctor_major.business.api;

import com.google.gson.JsonObject;
import com.pelrarix.edoctor_major.business.callback.Listener;

class WxUserInfoSuccessHandler implements Listener<JsonObject> {
    final LoginRequest owner;

    WxUserInfoSuccessHandler(LoginRequest request) {
        this.owner = request;
    }

    @Override
    public void onResponse(JsonObject object) {
        this.owner.wxUserInfoView.onSuccess(object);
    }
}
