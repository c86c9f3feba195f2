/*
 * Reads errorCallback from the builder when a Volley error arrives, so a callback set after
 * execute still gets it; only errorCallback is invoked here.
 */
package com.pelrarix.edoctor_major.business.http.json;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Hands a failed upload to the builder's error callback.
 */
class UploadErrorListener implements Response.ErrorListener {

    final MultipartRequestBuilder outerBuilder;

    UploadErrorListener(MultipartRequestBuilder outerBuilder) {
        this.outerBuilder = outerBuilder;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        outerBuilder.errorCallback.onResponse(error);
    }

}
