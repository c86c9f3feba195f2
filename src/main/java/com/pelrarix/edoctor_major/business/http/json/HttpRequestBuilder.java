/*
 * Collects the URL, method, headers, params and callbacks for one Volley request through chained
 * setters, then execute hands them to a subclass's createRequest and queues the result. The
 * constructor installs logging callbacks for API errors, errors and completion, so only the
 * success callback has to be supplied, and execute refuses to run without it. For GET the params
 * are folded into the query string; for other methods the URL passes unchanged and the subclass
 * decides where params go.
 */
package com.pelrarix.edoctor_major.business.http.json;

import com.android.volley.Request;
import com.orhanobut.logger.Logger;
import com.pelrarix.edoctor_major.business.callback.Listener;
import com.pelrarix.edoctor_major.business.http.ApiStatus;
import com.pelrarix.edoctor_major.business.http.request.Callbacks;
import com.pelrarix.edoctor_major.business.http.request.RequestBuilder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public abstract class HttpRequestBuilder<T> implements RequestBuilder<T> {

    /**
     * Passed by reference into createRequest; the JSON request keeps this same map as its body
     * rather than a copy.
     */
    protected final Map<String, Object> params;
    protected final String url;
    protected final com.android.volley.RequestQueue requestQueue;
    protected final Map<String, String> headers;

    /**
     * The constructor fills these with defaults from Callbacks; successCallback starts null and
     * must be set before execute.
     */
    protected Listener<Throwable> errorCallback;
    protected Listener<ApiStatus> apiErrorCallback;
    protected Listener<T> successCallback;
    protected Listener<Void> completeCallback;
    /**
     * Holds a Request.Method constant; the last useGetMethod or usePostMethod call before execute
     * decides it.
     */
    protected int method;

    public HttpRequestBuilder(com.android.volley.RequestQueue requestQueue, String url) {
        if (requestQueue == null) {
            Logger.e("RequestQueue is null");
            throw new IllegalArgumentException("Queue is null");
        }
        if (url == null || url.trim().length() == 0) {
            Logger.e("Url is blank");
            throw new IllegalArgumentException("Url is not blank");
        }
        this.requestQueue = requestQueue;
        this.url = url;
        // 1: POST
        this.method = Request.Method.POST;
        this.headers = new HashMap<>();
        this.params = new HashMap<>();
        apiErrorCallback = Callbacks.logApiError;
        errorCallback = Callbacks.logError;
        completeCallback = Callbacks.logEnd;
    }

    @Override
    public HttpRequestBuilder<T> setSuccessCallback(Listener<T> successCallback) {
        this.successCallback = successCallback;
        return this;
    }

    @Override
    public HttpRequestBuilder<T> setApiErrorCallback(Listener<ApiStatus> apiErrorCallback) {
        this.apiErrorCallback = apiErrorCallback;
        return this;
    }

    @Override
    public HttpRequestBuilder<T> setErrorCallback(Listener<Throwable> errorCallback) {
        this.errorCallback = errorCallback;
        return this;
    }

    @Override
    public HttpRequestBuilder<T> useGetMethod() {
        // 0: GET
        method = Request.Method.GET;
        return this;
    }

    @Override
    public HttpRequestBuilder<T> usePostMethod() {
        // 1: POST
        method = Request.Method.POST;
        return this;
    }

    @Override
    public HttpRequestBuilder<T> putHeader(String name, String value) {
        headers.put(name, value);
        return this;
    }

    @Override
    public HttpRequestBuilder<T> putParam(String name, Object value) {
        params.put(name, value);
        return this;
    }

    @Override
    public void execute() {
        // Only the success callback is checked, because the other three hold the constructor's
        // defaults unless a setter replaced them.
        if (successCallback == null) {
            throw new IllegalArgumentException("Success handler is null");
        }
        // Runs before createRequest so subclass edits to params reach both the query string and
        // the request.
        onBeforeSend(params);
        // For GET, url "/list" with {q="a b"} becomes "/list?q=a+b&"; other methods keep url as
        // given.
        Request<?> request = createRequest(
                isGet(method) ? buildUrl(url, params) : url,
                headers,
                params,
                successCallback, apiErrorCallback, errorCallback, completeCallback);

        // Volley policy of 30000 ms timeout, zero retries and backoff multiplier 1.0, so one
        // timeout goes straight to the error listener.
        request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(30000, 0, 1.0F));
        requestQueue.add(request);
    }

    protected void onBeforeSend(Map<String, Object> params) {
    }

    private boolean isGet(int method) {
        return method == Request.Method.GET;
    }

    /**
     * Joins with '?' when url has none yet and '&' otherwise, so "/list?p=1" with {q=2} becomes
     * "/list?p=1&q=2&". Empty params return url untouched.
     */
    protected String buildUrl(String url, Map<String, Object> params) {
        if (!params.isEmpty()) {
            String parameterString = encodeParams(params, "UTF-8");
            if (!url.contains("?")) {
                return String.format("%s?%s", url, parameterString);
            }
            return String.format("%s&%s", url, parameterString);
        }
        return url;
    }

    /**
     * Encodes each key and value with URLEncoder and appends '&' after every pair, so the result
     * always ends in '&'. HashMap iteration decides pair order. Each value must be non-null, since
     * toString is called on it.
     */
    private String encodeParams(Map<String, Object> params, String paramsEncoding) {
        StringBuilder encodedParams = new StringBuilder();
        try {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                encodedParams.append(URLEncoder.encode(entry.getKey(), paramsEncoding));
                encodedParams.append('=');
                Object value = entry.getValue();
                encodedParams.append(URLEncoder.encode(value.toString(), paramsEncoding));
                encodedParams.append('&');
            }
            return encodedParams.toString();
        } catch (UnsupportedEncodingException uee) {
            throw new RuntimeException("Encoding not supported: " + paramsEncoding, uee);
        }
    }

    /**
     * The url already carries the query string for GET; the callbacks are the builder's values at
     * execute time.
     */
    protected abstract Request<?> createRequest(String url,
                                                Map<String, String> headers,
                                                Map<String, Object> params,
                                                Listener<T> successCallback,
                                                Listener<ApiStatus> apiErrorCallback,
                                                Listener<Throwable> errorCallback,
                                                Listener<Void> completeCallback);


}
