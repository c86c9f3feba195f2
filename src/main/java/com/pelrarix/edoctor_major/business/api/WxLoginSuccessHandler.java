/*
 * Success callback of the WeChat login, which starts WxLoginSaveTask on a new thread so storing
 * the user happens off the callback's thread.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.entity.UserInfo;
import com.pelrarix.edoctor_major.business.callback.Listener;

class WxLoginSuccessHandler implements Listener<UserInfo> {
    final LoginRequest owner;

    WxLoginSuccessHandler(LoginRequest request) {
        this.owner = request;
    }

    @Override
    public void onResponse(UserInfo info) {
        new Thread(new WxLoginSaveTask(this, info)).start();
    }
}
