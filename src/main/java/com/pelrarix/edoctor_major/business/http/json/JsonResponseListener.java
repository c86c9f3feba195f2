/*
 * Turns a successful Volley reply into a Gson JsonObject for the success callback, then fires the
 * completion callback with null.
 */
package com.pelrarix.edoctor_major.business.http.json;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.pelrarix.edoctor_major.business.callback.Listener;

import org.json.JSONObject;

class JsonResponseListener implements Response.Listener<JSONObject> {

    final JsonRequestBuilder outerBuilder;
    final Listener successCallback;
    final Listener completeCallback;

    JsonResponseListener(JsonRequestBuilder outerBuilder, Listener successCallback, Listener completeCallback) {
        this.outerBuilder = outerBuilder;
        this.successCallback = successCallback;
        this.completeCallback = completeCallback;
    }

    @Override
    public void onResponse(JSONObject response) {
        // Volley hands over an org.json object while the callbacks take Gson's JsonObject, so the
        // reply is round-tripped through its JSON text.
        JsonObject result = outerBuilder.gson.fromJson(response.toString(), JsonObject.class);
        successCallback.onResponse(result);
        // Runs only if successCallback returns normally.
        completeCallback.onResponse(null);
    }
}
