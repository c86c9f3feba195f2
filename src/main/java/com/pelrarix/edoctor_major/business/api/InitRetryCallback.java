/*
 * Handles API status results for requests sent by BaseInitClient.execute. Status 103 starts a
 * fresh login with stored credentials, at most twice per execute, counted in the shared
 * retryCount. Every other status goes to the client's failureListener.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.callback.Listener;
import com.pelrarix.edoctor_major.business.http.ApiStatus;
import com.pelrarix.edoctor_major.business.http.HttpClient;
import com.pelrarix.edoctor_major.business.http.request.RequestBuilder;
import com.pelrarix.edoctor_major.business.util.CryptoUtil;
import com.pelrarix.edoctor_major.business.util.Logger;
import com.pelrarix.edoctor_major.business.util.PrefsUtil;
import com.pelrarix.edoctor_major.business.util.ToastUtil;

class InitRetryCallback implements Listener<ApiStatus> {
	final BaseInitClient base;
	/**
	 * Stored together with base, so the login handlers built below can reach both through this
	 * callback.
	 */
	final RequestBuilder request;

	InitRetryCallback(BaseInitClient base, RequestBuilder request) {
		this.base = base;
		this.request = request;
	}

	@Override
	public void onResponse(ApiStatus status) {
		//token失效
		if (status.getCode() == 103) {
			Logger.getInstance().debug("BaseInitClient", "token已失效");
			// With retryCount at 0 or 1 a login starts; a third 103 within one execute shows the
			// maintenance toast instead.
			if (base.retryCount < 2) {
				base.retryCount++;
				// A null loginState, or any value other than mobile, takes the WeChat branch using
				// the stored unionid.
				if ((PrefsUtil.getString(HttpClient.getInstance().getContext(), "loginState") != null) && PrefsUtil.getString(HttpClient.getInstance().getContext(), "loginState").equals("mobile")) {
					final String username = PrefsUtil.getString(HttpClient.getInstance().getContext(), "username");
					// The stored password is kept encrypted and is decrypted here just before the
					// login call.
					final String password = CryptoUtil.decrypt(PrefsUtil.getString(HttpClient.getInstance().getContext(), "password"));
					new LoginRequest().login(username, password).setLoginView(new TokenRefreshHandler(this));
				} else {
					final String unionid = PrefsUtil.getString(HttpClient.getInstance().getContext(), "unionid");
					new LoginRequest().loginWx(unionid).setLoginView(new WxTokenRefreshHandler(this));
				}
			} else {
				ToastUtil.showToast(HttpClient.getInstance().getContext(),"系统维护中");
			}
		} else {
			// Every non-103 status reaches the client's failureListener. All of them except 1007
			// also show their message as a toast.
			base.failureListener.onFailure(status);
			if (status.getCode() != 1007) {
				ToastUtil.showToast(HttpClient.getInstance().getContext(), status.getMessage());
			}
			Logger.getInstance().info("initMoreHead", status);
		}
	}
}
