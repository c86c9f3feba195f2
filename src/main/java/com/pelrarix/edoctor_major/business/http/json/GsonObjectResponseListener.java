/*
 * Volley response listener that reads the integer code from the JSON envelope and asks the owning
 * GsonObjectRequest whether it counts as success. On success the owner parses the result;
 * otherwise apiErrorCallback receives an ApiStatus. JSON problems are logged and turned into a
 * fixed -999 status, and doneCallback fires once at the end of every path.
 */
package com.pelrarix.edoctor_major.business.http.json;

import com.android.volley.Response;
import com.orhanobut.logger.Logger;
import com.pelrarix.edoctor_major.business.callback.Listener;
import com.pelrarix.edoctor_major.business.http.ApiStatus;

import org.json.JSONException;
import org.json.JSONObject;

class GsonObjectResponseListener implements Response.Listener<JSONObject> {

    final GsonObjectRequest owner;
    final Listener apiErrorCallback;
    final Listener doneCallback;

    GsonObjectResponseListener(GsonObjectRequest owner, Listener apiErrorCallback, Listener doneCallback) {
        this.owner = owner;
        this.apiErrorCallback = apiErrorCallback;
        this.doneCallback = doneCallback;
    }

    @Override
    public void onResponse(JSONObject responseObject) {
        try {
            // A missing or non-integer "code" throws JSONException and ends as status -999.
            int code = responseObject.getInt("code");
            if (owner.isSuccessCode(code)) {
                // This path skips apiErrorCallback entirely; how the result is delivered is up to
                // parseResult.
                owner.parseResult(responseObject);
            } else {
                // For a non-zero code the server's "message" is passed on. If "message" is
                // missing, the -999 branch runs instead.
                apiErrorCallback.onResponse(new ApiStatus(
                    code,
                    responseObject.getString("message")
                ));
            }
        } catch (JSONException e) {
            // Only the exception message is logged, not the response body.
            Logger.e("Json parse exception is %s", e.getMessage());
            apiErrorCallback.onResponse(new ApiStatus(
                -999,
                "系统错误"
            ));
        }
        // Reached after the success, API-failure and JSON-parse paths alike, always after the
        // result callback.
        doneCallback.onResponse(null);
    }
}
