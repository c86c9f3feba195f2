/*
 * Builder for a request that sends the body map as Gson-serialized JSON and hands the raw response
 * string to the success callback without decoding it. The fluent setters narrow the return type
 * for chaining, but setApiErrorCallback is rejected. createRequest pairs a GsonBodyRequest with a
 * success listener and an error listener, and each one calls completeCallback after its own
 * callback.
 */
package com.pelrarix.edoctor_major.business.http.json;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.pelrarix.edoctor_major.business.callback.Listener;
import com.pelrarix.edoctor_major.business.http.ApiStatus;

import java.util.Map;

public class StringGsonRequest extends HttpRequestBuilder<String> {
    /**
     * GsonBodyRequest.getBody reads this through the owner to serialize the body.
     */
    final Gson gson;

    public StringGsonRequest(com.android.volley.RequestQueue queue, String url, Gson gson) {
        super(queue, url);
        this.gson = gson;
    }

    /**
     * Setters delegate to the parent and return this as StringGsonRequest, so chained calls keep
     * this type.
     */
    @Override
    public StringGsonRequest setSuccessCallback(Listener<String> successCallback) {
        super.setSuccessCallback(successCallback);
        return this;
    }

    @Override
    public StringGsonRequest setApiErrorCallback(Listener<ApiStatus> apiErrorCallback) {
        // Always throws, because this builder never produces an ApiStatus. The apiErrorCallback
        // that createRequest receives goes unused.
        throw new IllegalArgumentException("Not super onError");
    }

    @Override
    public StringGsonRequest setErrorCallback(Listener<Throwable> errorCallback) {
        super.setErrorCallback(errorCallback);
        return this;
    }

    @Override
    public StringGsonRequest useGetMethod() {
        super.useGetMethod();
        return this;
    }

    @Override
    public StringGsonRequest usePostMethod() {
        super.usePostMethod();
        return this;
    }

    @Override
    public StringGsonRequest putHeader(String key, String value) {
        super.putHeader(key, value);
        return this;
    }

    @Override
    public StringGsonRequest putParam(String key, Object value) {
        super.putParam(key, value);
        return this;
    }

    @Override
    protected Request<?> createRequest(
        String url,
        Map<String, String> headers,
        Map<String, Object> body,
        Listener<String> successCallback,
        Listener<ApiStatus> apiErrorCallback,
        Listener<Throwable> errorCallback,
        Listener<Void> completeCallback
    ) {
        // apiErrorCallback is left out. Only the success and error listeners are wired, and both
        // end by firing completeCallback.
        return new GsonBodyRequest(
            this,
            super.method,
            url,
            new StringSuccessListener(this, successCallback, completeCallback),
            new StringErrorListener(this, errorCallback, completeCallback),
            headers,
            body
        );
    }
}
