/*
 * Background work after a mobile login succeeds. It stores the returned UserInfo and records the
 * encrypted password, username, user id and a login state of mobile in preferences. It then
 * signals the login Handler, so the view hears of it on the Handler's thread.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.repository.UserInfoDao;
import com.pelrarix.edoctor_major.business.entity.UserInfo;
import com.pelrarix.edoctor_major.business.http.HttpClient;
import com.pelrarix.edoctor_major.business.util.CryptoUtil;
import com.pelrarix.edoctor_major.business.util.PrefsUtil;

class LoginSaveTask implements Runnable {
    final LoginSuccessHandler handler;
    final UserInfo info;

    LoginSaveTask(LoginSuccessHandler handler, UserInfo info) {
        this.handler = handler;
        this.info = info;
    }

    @Override
    public void run() {
        UserInfoDao dao = new UserInfoDao(HttpClient.getInstance().getContext());
        // Upsert keyed by the user's id: a new id is saved and a known one is updated.
        if (dao.load(this.info.getUser().getId()) == null) {
            dao.save(this.info);
        }
        else {
            dao.update(this.info);
        }

        String encryptedPassword = CryptoUtil.encrypt(this.handler.password);
        PrefsUtil.putString(HttpClient.getInstance().getContext(), "password", encryptedPassword);
        PrefsUtil.putString(HttpClient.getInstance().getContext(), "loginState", "mobile");
        PrefsUtil.putString(HttpClient.getInstance().getContext(), "username", this.handler.username);
        PrefsUtil.putString(HttpClient.getInstance().getContext(), "userid", this.info.getUser().getId());
        // Sent last so that every value above is stored before onTokenRefreshed runs.
        this.handler.request.handler.sendEmptyMessage(0);
    }
}
