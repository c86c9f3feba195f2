package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.http.ApiStatus;
import com.pelrarix.edoctor_major.business.util.Logger;

class WxTokenRefreshHandler implements LoginView {
    final InitRetryCallback owner;

    WxTokenRefreshHandler(InitRetryCallback callback) {
        this.owner = callback;
    }

    /**
     * A failed WeChat login fails the waiting request through its client's listeners.
     */
    @Override
    public void onError(ApiStatus status) {
        Logger.getInstance().debug("ErrorMessage", status.getMessage());
        if (this.owner.base.failureListener != null) {
            this.owner.base.failureListener.onFailure(status);
        }
    }

    @Override
    public void onTokenRefreshed() {
        Logger.getInstance().debug("BaseInitClient", "token已通过微信登录刷新");
        // Runs the pending request again after the WeChat login is saved.
        int retries = this.owner.base.retryCount;
        this.owner.base.execute(this.owner.request);
        // execute() starts a new request at 0; the repeat keeps the re-logins it has used
        this.owner.base.retryCount = retries;
    }

    @Override
    public void onError(Throwable e) {
        Logger.getInstance().debug("throwable", e.getMessage());
        if (this.owner.base.errorListener != null) {
            this.owner.base.errorListener.onError(e);
        }
    }
}
