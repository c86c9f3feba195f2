/*
 * Keeps the username and password sent with the mobile login for LoginSaveTask. It starts that
 * task on a new thread so storing the user happens off the callback's thread.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.entity.UserInfo;
import com.pelrarix.edoctor_major.business.callback.Listener;

class LoginSuccessHandler implements Listener<UserInfo> {

    final LoginRequest request;
    final String password;
    final String username;

    LoginSuccessHandler(LoginRequest request, String password, String username) {
        this.request = request;
        this.password = password;
        this.username = username;
    }

    @Override
    public void onResponse(UserInfo info) {
        new Thread(new LoginSaveTask(this, info)).start();
    }
}
