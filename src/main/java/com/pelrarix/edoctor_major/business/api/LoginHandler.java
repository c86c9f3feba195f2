/*
 * Brings the end of a login back to the Handler's thread. Message 0, sent by the save tasks, calls
 * loginView.onTokenRefreshed, and any other message is ignored.
 */
package com.pelrarix.edoctor_major.business.api;

import android.os.Handler;
import android.os.Message;

class LoginHandler extends Handler {
    final LoginRequest owner;

    LoginHandler(LoginRequest request) {
        this.owner = request;
    }

    @Override  // android.os.Handler
    public void handleMessage(Message message) {
        if(message.what == 0) {
            this.owner.loginView.onTokenRefreshed();
        }
    }
}
