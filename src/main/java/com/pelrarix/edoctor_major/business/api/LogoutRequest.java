/*
 * Posts an authenticated logout with the common headers. Success goes to view.onLogoutSuccess, and
 * thrown errors go through LogoutErrorHandler, which is set on the client after execution.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.util.StringUtils;

public class LogoutRequest extends BaseInitClient {

    /**
     * Set this before calling logout(), because the success handler reads it when the response
     * arrives.
     */
    LogoutView view;

    private final String logoutPath = StringUtils.buildUrl("/dapp/logout");

    public LogoutRequest logout() {
        withErrorLogging(addCommonHeaders(newAuthRequest(logoutPath)).usePostMethod()
                .setSuccessCallback(new LogoutSuccessHandler(this)))
                .execute();
        this.setErrorListener(new LogoutErrorHandler(this));
        return this;
    }

    public void setView(LogoutView view) {
        this.view = view;
    }
}
