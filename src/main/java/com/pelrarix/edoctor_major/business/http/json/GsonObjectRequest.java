/*
 * Builder for a Volley request that sends the body map as Gson-serialized JSON and decodes the
 * response's "rs" object into responseClass. The fluent setters override the parent's so that
 * chained calls keep this type. createRequest wires a GsonPostRequest with a response listener and
 * an error listener, and both of them get completeCallback. Decoded results reach successCallback
 * through parseResult, and decoding failures go to apiErrorCallback.
 */
package com.pelrarix.edoctor_major.business.http.json;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.orhanobut.logger.Logger;
import com.pelrarix.edoctor_major.business.callback.Listener;
import com.pelrarix.edoctor_major.business.http.ApiStatus;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GsonObjectRequest<T> extends HttpRequestBuilder<T> {
    /**
     * This can be null only when the object is built through the protected constructor with the
     * check off, as PagedRequest does.
     */
    protected final Class<T> responseClass;
    /**
     * The field is not final, but the constructor rejects null. parseResult uses it, and
     * GsonPostRequest.getBody uses it through the owner.
     */
    protected Gson gson;

    public GsonObjectRequest(com.android.volley.RequestQueue queue, String url, Gson gson, Class<T> responseClass) {
        this(queue, url, gson, true, responseClass);
    }

    /**
     * Validates before assigning. A null gson always logs and throws IllegalArgumentException. A
     * null responseClass throws only when isCheckResponseClass is true.
     */
    protected GsonObjectRequest(com.android.volley.RequestQueue queue, String url, Gson gson, boolean isCheckResponseClass, Class<T> responseClass) {
        super(queue, url);
        if (null == gson) {
            Logger.e("Gson is null");
            throw new IllegalArgumentException("Gson is null");
        }
        if (isCheckResponseClass && null == responseClass) {
            Logger.e("Response class is null");
            throw new IllegalArgumentException("Response class is null");
        }
        this.responseClass = responseClass;
        this.gson = gson;
    }

    /**
     * Each setter delegates to the parent and returns this as GsonObjectRequest, so chains keep
     * this class's methods.
     */
    @Override
    public GsonObjectRequest<T> setSuccessCallback(Listener<T> successCallback) {
        super.setSuccessCallback(successCallback);
        return this;
    }

    @Override
    public GsonObjectRequest<T> setApiErrorCallback(Listener<ApiStatus> apiErrorCallback) {
        super.setApiErrorCallback(apiErrorCallback);
        return this;
    }

    @Override
    public GsonObjectRequest<T> setErrorCallback(Listener<Throwable> errorCallback) {
        super.setErrorCallback(errorCallback);
        return this;
    }

    @Override
    public GsonObjectRequest<T> useGetMethod() {
        super.useGetMethod();
        return this;
    }

    @Override
    public GsonObjectRequest<T> usePostMethod() {
        super.usePostMethod();
        return this;
    }

    @Override
    public GsonObjectRequest<T> putHeader(String key, String value) {
        super.putHeader(key, value);
        return this;
    }

    @Override
    public GsonObjectRequest<T> putParam(String key, Object value) {
        super.putParam(key, value);
        return this;
    }

    @Override
    protected Request<?> createRequest(
        String url,
        Map<String, String> headers,
        Map<String, Object> body,
        Listener<T> successCallback,
        Listener<ApiStatus> apiErrorCallback,
        Listener<Throwable> errorCallback,
        Listener<Void> completeCallback
    ) {
        // apiErrorCallback receives the ApiStatus results, and successCallback is reached only
        // through parseResult. The empty string is not what gets serialized: getBody() builds the bytes
        // from body.
        return new GsonPostRequest(
            this,
            super.method,
            url,
            "",
            new GsonObjectResponseListener(
                this,
                apiErrorCallback,
                completeCallback
            ),
            new GsonObjectErrorListener(
                this,
                errorCallback,
                completeCallback
            ),
            headers,
            body
        );
    }

    // The server reports success with code 0
    boolean isSuccessCode(int code) {
        return code == 0;
    }

    /**
     * Reads the "rs" object, turns it back into a string and decodes it into responseClass. A Gson
     * syntax error becomes ApiStatus -999, with the exception message, for apiErrorCallback. A
     * JSONException from a missing or non-object "rs" is thrown to the caller.
     */
    protected void parseResult(JSONObject resultObject) throws JSONException {
        try {
            JSONObject dataObject = resultObject.getJSONObject("rs");
            T resultModel = this.gson.fromJson(dataObject.toString(), responseClass);
            successCallback.onResponse(resultModel);
        } catch (JsonSyntaxException exception) {
            apiErrorCallback.onResponse(new ApiStatus(-999, "json解析错误" + exception.getMessage()));
        }
    }
}
