/*
 * Builds JSON requests: each setter calls the parent and returns this typed as JsonRequestBuilder,
 * so chains keep the subtype. createRequest wires a JsonBodyRequest to a JsonResponseListener and
 * a JsonErrorListener, which share the builder's Gson for writing the body and reading the reply.
 * Success delivers a Gson JsonObject, any Volley failure goes to errorCallback, and both paths end
 * with completeCallback.
 */
package com.pelrarix.edoctor_major.business.http.json;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelrarix.edoctor_major.business.callback.Listener;
import com.pelrarix.edoctor_major.business.http.ApiStatus;

import java.util.Map;

public class JsonRequestBuilder extends HttpRequestBuilder<JsonObject> {

    /**
     * Read by JsonBodyRequest to serialize params and by JsonResponseListener to parse replies.
     */
    final Gson gson;

    public JsonRequestBuilder(com.android.volley.RequestQueue requestQueue, String url, Gson gson) {
        super(requestQueue, url);
        this.gson = gson;
    }


    @Override
    public JsonRequestBuilder setSuccessCallback(Listener<JsonObject> successCallback) {
        super.setSuccessCallback(successCallback);
        return this;
    }

    @Override
    public JsonRequestBuilder setApiErrorCallback(Listener<ApiStatus> apiErrorCallback) {
        // This builder never passes apiErrorCallback to its listeners, because failures go to
        // errorCallback. Setting one is refused.
        throw new IllegalArgumentException("Not super onError");
    }

    @Override
    public JsonRequestBuilder setErrorCallback(Listener<Throwable> errorCallback) {
        super.setErrorCallback(errorCallback);
        return this;
    }

    @Override
    public JsonRequestBuilder useGetMethod() {
        super.useGetMethod();
        return this;
    }

    @Override
    public JsonRequestBuilder usePostMethod() {
        super.usePostMethod();
        return this;
    }

    @Override
    public JsonRequestBuilder putHeader(String name, String value) {
        super.putHeader(name, value);
        return this;
    }

    @Override
    public JsonRequestBuilder putParam(String name, Object value) {
        super.putParam(name, value);
        return this;
    }

    @Override
    protected Request<?> createRequest(String url, Map<String, String> headers, Map<String, Object> params, Listener<JsonObject> successCallback, Listener<ApiStatus> apiErrorCallback, Listener<Throwable> errorCallback, Listener<Void> completeCallback) {
        // method is read from the field at this moment, and params go in as the body even for GET,
        // where buildUrl already put the same pairs into url.
        return new JsonBodyRequest(this, method, url,
                new JsonResponseListener(this, successCallback, completeCallback),
                new JsonErrorListener(this, errorCallback, completeCallback),
                headers, params);
    }
}
