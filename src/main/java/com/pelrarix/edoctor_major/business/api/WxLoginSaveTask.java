/*
 * Background work after a WeChat login succeeds. It upserts the returned UserInfo by user id,
 * records the user id and a login state of WX in preferences, and then signals the login Handler.
 * Unlike the mobile path, it stores no username or password.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.repository.UserInfoDao;
import com.pelrarix.edoctor_major.business.entity.UserInfo;
import com.pelrarix.edoctor_major.business.http.HttpClient;
import com.pelrarix.edoctor_major.business.util.PrefsUtil;

class WxLoginSaveTask implements Runnable {
    final WxLoginSuccessHandler handler;
    final UserInfo info;

    WxLoginSaveTask(WxLoginSuccessHandler handler, UserInfo info) {
        this.handler = handler;
        this.info = info;
    }

    @Override
    public void run() {
        UserInfoDao dao = new UserInfoDao(HttpClient.getInstance().getContext());
        if(dao.load(this.info.getUser().getId()) == null) {
            dao.save(this.info);
        }
        else {
            dao.update(this.info);
        }

        PrefsUtil.putString(HttpClient.getInstance().getContext(), "userid", this.info.getUser().getId());
        PrefsUtil.putString(HttpClient.getInstance().getContext(), "loginState", "WX");
        // Sent last so the stored values are in place before onTokenRefreshed runs.
        this.handler.owner.handler.sendEmptyMessage(0);
    }
}
