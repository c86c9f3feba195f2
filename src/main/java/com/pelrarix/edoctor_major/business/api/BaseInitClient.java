/*
 * Builds HTTP requests through the HttpClient singleton and sends them with auth and device
 * headers, a hook for status results and an error handler. Callers build a request with newRequest
 * or one of the newAuth builders, then pass it to execute. execute reads the stored user's token,
 * adds the common headers plus token and userid, attaches an InitRetryCallback and a
 * ToastErrorHandler, and runs the call. Subclasses chain setFailureListener and setErrorListener
 * on execute's return value. retryCount is shared with InitRetryCallback and reset by every
 * execute.
 */
package com.pelrarix.edoctor_major.business.api;

import android.content.Context;
import android.os.Build;

import com.pelrarix.edoctor_major.business.entity.UserInfo;
import com.pelrarix.edoctor_major.business.http.HttpClient;
import com.pelrarix.edoctor_major.business.http.request.JsonObjectBuilder;
import com.pelrarix.edoctor_major.business.http.request.PageBuilder;
import com.pelrarix.edoctor_major.business.http.request.RequestBuilder;
import com.pelrarix.edoctor_major.business.repository.UserInfoDao;
import com.pelrarix.edoctor_major.business.util.AppUtil;
import com.pelrarix.edoctor_major.business.util.DateUtil;
import com.pelrarix.edoctor_major.business.util.PrefsUtil;

public class BaseInitClient {
	/**
	 * InitRetryCallback reads this for every status other than 103, so it must be set before such
	 * a status comes back.
	 */
	public FailureCallback failureListener;
	public ErrorCallback errorListener;
	private final String tag = "BaseInitClient";
	/**
	 * Package-private so InitRetryCallback can raise it on each 103 status; it stops allowing
	 * re-logins once it reaches 2.
	 */
	int retryCount = 0;

	/**
	 * Carries no token or common headers yet; execute adds both before sending.
	 */
	public RequestBuilder newRequest(String url, Class cls) {
		return HttpClient.getInstance().objectRequest(url, cls);
	}

	/**
	 * Adds the token header only when a userid is stored; with none, the request is returned
	 * without it.
	 */
	public RequestBuilder newAuthRequest(String url) {
		final RequestBuilder<String> request = HttpClient.getInstance().stringRequest(url);
		if (PrefsUtil.getString(HttpClient.getInstance().getContext(), "userid") != null) {
			UserInfoDao userInfoDao = new UserInfoDao(HttpClient.getInstance().getContext());
			UserInfo userInfo = userInfoDao.load(PrefsUtil.getString(HttpClient.getInstance().getContext(), "userid"));
			final String token = userInfo.getToken();
			request.putHeader("token", token);
		}
		return request;
	}

	/**
	 * Requires a stored userid whose user record loads, because the token is read from that
	 * record; the common headers are added later by execute.
	 */
	public PageBuilder newAuthPost(String url, Class cls) {
		UserInfoDao userInfoDao = new UserInfoDao(HttpClient.getInstance().getContext());
		UserInfo userInfo = userInfoDao.load(PrefsUtil.getString(HttpClient.getInstance().getContext(), "userid"));
		final String token = userInfo.getToken();
		return HttpClient.getInstance().pageRequest(url, cls).putHeader("token", token);
	}

	//添加验证信息
	public RequestBuilder newAuthGet(String url) {
		UserInfoDao userInfoDao = new UserInfoDao(HttpClient.getInstance().getContext());
		UserInfo userInfo = userInfoDao.load(PrefsUtil.getString(HttpClient.getInstance().getContext(), "userid"));
		final String token = userInfo.getToken();
		return addCommonHeaders(HttpClient.getInstance().jsonObjectRequest(url)).putHeader("token", token);
	}

	//添加验证信息
	public JsonObjectBuilder newAuthFileRequest(String url) {
		UserInfoDao userInfoDao = new UserInfoDao(HttpClient.getInstance().getContext());
		UserInfo userInfo = userInfoDao.load(PrefsUtil.getString(HttpClient.getInstance().getContext(), "userid"));
		final String token = userInfo.getToken();
		// The file request gets the token, the retry hook and the error handler here but no common
		// headers, and the result is cast back to JsonObjectBuilder.
		return (JsonObjectBuilder) withErrorLogging(withRetry(HttpClient.getInstance().fileRequest(url).putHeader("token", token)));
	}

	public BaseInitClient execute(RequestBuilder request) {
		final String userId = PrefsUtil.getString(HttpClient.getInstance().getContext(), "userid");
		UserInfoDao userInfoDao = new UserInfoDao(HttpClient.getInstance().getContext());
		UserInfo userInfo = userInfoDao.load(PrefsUtil.getString(HttpClient.getInstance().getContext(), "userid"));
		final String token = userInfo.getToken();
		// Restarting at 0 gives every execute call its own allowance of two re-logins on status
		// 103.
		retryCount = 0;
		// The userid header holds the raw stored id, and the token comes from the user record
		// loaded with that same id.
		withErrorLogging(withRetry(addCommonHeaders(request).putHeader("token", token).putHeader("userid", userId))).execute();
		return this;
	}

	//添加失败重试
	public RequestBuilder withRetry(final RequestBuilder request) {
		return request.setApiErrorCallback(new InitRetryCallback(this, request));
	}

	//添加错误回调
	public RequestBuilder withErrorLogging(final RequestBuilder request) {
		return request.setErrorCallback(new ToastErrorHandler(this));
	}

	//添加公共的header
	public RequestBuilder addCommonHeaders(RequestBuilder request) {
		final Context context = HttpClient.getInstance().getContext();
		// For Android release 10, os becomes {Android}-{10}; device joins the model and MAC
		// address the same way; timestamp is read anew on each call.
		return request
				.putHeader("apiver", "v1")
				.putHeader("Content-Type", "application/json")
				.putHeader("timestamp", DateUtil.getTimestamp(context))
				.putHeader("appcode", "edoctor")
				.putHeader("os", "{Android}-{" + Build.VERSION.RELEASE + "}")
				.putHeader("appver", AppUtil.getVersionName(context))
				.putHeader("device", "{" + AppUtil.getDeviceModel() + "}-{" + AppUtil.getMacAddress(context) + "}");
	}

	public BaseInitClient setErrorListener(ErrorCallback errorListener) {
		this.errorListener = errorListener;
		return this;
	}

	/**
	 * Takes a FailureCallback, which is only called with failed
	 * statuses.
	 */
	public BaseInitClient setFailureListener(FailureCallback failureListener) {
		this.failureListener = failureListener;
		return this;
	}
}
