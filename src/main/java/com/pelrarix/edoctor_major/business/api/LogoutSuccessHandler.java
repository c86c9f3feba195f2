/*
 * The response body is ignored; any successful logout response only calls the owner's
 * view.onLogoutSuccess.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.callback.Listener;

class LogoutSuccessHandler implements Listener<String> {
    final LogoutRequest owner;

    LogoutSuccessHandler(LogoutRequest request) {
        this.owner = request;
    }

    @Override
    public void onResponse(String response) {
        this.owner.view.onLogoutSuccess();
    }
}
