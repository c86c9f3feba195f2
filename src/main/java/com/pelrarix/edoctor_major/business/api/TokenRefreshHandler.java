package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.http.ApiStatus;
import com.pelrarix.edoctor_major.business.http.HttpClient;
import com.pelrarix.edoctor_major.business.util.Logger;
import com.pelrarix.edoctor_major.business.util.ToastUtil;

class TokenRefreshHandler implements LoginView {
    final InitRetryCallback owner;

    TokenRefreshHandler(InitRetryCallback callback) {
        this.owner = callback;
    }

    @Override
    public void onError(Throwable e) {
        Logger.getInstance().info("initMoreHead", e);
        if (this.owner.base.errorListener != null) {
            this.owner.base.errorListener.onError(e);
        }
    }

    @Override
    public void onError(ApiStatus status) {
        Logger.getInstance().info("ErrorMessage", status);
        // Every status reaches the original request's failure listener; code 2001 also shows a
        // toast.
        if (status.getCode() == 2001) {
            ToastUtil.showToast(HttpClient.getInstance().getContext(), "用户名密码已改变，请重新登录");
        }
        // a client with no status listener (WaitCountRequest) is not told
        if (this.owner.base.failureListener != null) {
            this.owner.base.failureListener.onFailure(status);
        }
    }

    @Override
    public void onTokenRefreshed() {
        Logger.getInstance().debug("BaseInitClient", "token已通过手机登录刷新");
        // Runs again the request that was waiting on the token refresh.
        int retries = this.owner.base.retryCount;
        this.owner.base.execute(this.owner.request);
        // execute() starts a new request at 0; the repeat keeps the re-logins it has used
        this.owner.base.retryCount = retries;
    }
}
