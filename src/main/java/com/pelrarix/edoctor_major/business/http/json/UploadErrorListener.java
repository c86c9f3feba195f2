package com.pelrarix.edoctor_major.business.http.json;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Holds only the builder, so none of the builder's callbacks are reached from here.
 */
class UploadErrorListener implements Response.ErrorListener {

    final MultipartRequestBuilder outerBuilder;

    UploadErrorListener(MultipartRequestBuilder outerBuilder) {
        this.outerBuilder = outerBuilder;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Upload errors are ignored
    }

}
