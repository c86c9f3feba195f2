/*
 * Reads an upload reply as JSON with an integer code, an optional ext text, an rs object on
 * success and a message otherwise. A code accepted by the builder's isSuccessCode sends rs, parsed
 * to a Gson JsonObject, to successCallback; any other code becomes an ApiStatus carrying that code
 * and message. A missing or mistyped field ends as ApiStatus -999 through the JSONException
 * branch.
 */
package com.pelrarix.edoctor_major.business.http.json;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;
import com.pelrarix.edoctor_major.business.callback.Listener;
import com.pelrarix.edoctor_major.business.http.ApiStatus;

import org.json.JSONException;
import org.json.JSONObject;

class UploadResponseListener implements Response.Listener<JSONObject> {

    final MultipartRequestBuilder outerBuilder;
    /**
     * Receives the builder's apiErrorCallback, so API failures arrive there as ApiStatus.
     */
    final Listener apiErrorCallback;
    final Listener successCallback;
    final Listener completeCallback;

    UploadResponseListener(MultipartRequestBuilder outerBuilder, Listener apiErrorCallback, Listener successCallback, Listener completeCallback) {
        this.outerBuilder = outerBuilder;
        this.apiErrorCallback = apiErrorCallback;
        this.successCallback = successCallback;
        this.completeCallback = completeCallback;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            int statusCode = response.getInt("code");
            String errorMsg = "";
            if (response.has("ext")) {
                errorMsg = response.getString("ext");
            }
            // A matching ext marks a file-read error, and this branch returns before
            // completeCallback runs.
            if (errorMsg != null && errorMsg.equals("读取文件错误")) {
                apiErrorCallback.onResponse(new ApiStatus(-999, "读取文件错误"));
                return;
            }
            if (outerBuilder.isSuccessCode(statusCode)) {
                JsonObject rs = outerBuilder.gson.fromJson(response.getJSONObject("rs").toString(), JsonObject.class);
                successCallback.onResponse(rs);
            } else {
                // A reply of {"code":3,"message":"m"} becomes ApiStatus(3, "m").
                apiErrorCallback.onResponse(new ApiStatus(statusCode, response.getString("message")));
            }
        } catch (JSONException e) {
            Logger.e("Json parse exception is %s", e.getMessage());
            apiErrorCallback.onResponse(new ApiStatus(-999, "系统错误"));
        }
        // Reached after success, an API error or a JSON exception, but not after the ext branch.
        completeCallback.onResponse(null);
    }

}
