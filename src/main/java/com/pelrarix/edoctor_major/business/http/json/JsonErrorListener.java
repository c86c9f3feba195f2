/*
 * Volley error listener for JSON requests: passes the VolleyError to errorCallback, then signals
 * completion to completeCallback with null.
 */
package com.pelrarix.edoctor_major.business.http.json;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.pelrarix.edoctor_major.business.callback.Listener;

class JsonErrorListener implements Response.ErrorListener {

    final JsonRequestBuilder outerBuilder;
    final Listener errorCallback;
    final Listener completeCallback;

    JsonErrorListener(JsonRequestBuilder outerBuilder, Listener errorCallback, Listener completeCallback) {
        this.outerBuilder = outerBuilder;
        this.errorCallback = errorCallback;
        this.completeCallback = completeCallback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Error comes first, completion second; an exception thrown by errorCallback skips
        // completeCallback.
        errorCallback.onResponse(error);
        completeCallback.onResponse(null);
    }
}
