/*
 * Volley error listener that hands the VolleyError to the raw callback, then signals completion
 * through doneCallback, so the error path also ends with exactly one done call.
 */
package com.pelrarix.edoctor_major.business.http.json;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.pelrarix.edoctor_major.business.callback.Listener;

class GsonObjectErrorListener implements Response.ErrorListener {

    final GsonObjectRequest owner;
    /**
     * A raw Listener, so the VolleyError goes in without type checks and the receiver must accept
     * that type.
     */
    final Listener callback;
    final Listener doneCallback;

    GsonObjectErrorListener(GsonObjectRequest owner, Listener callback, Listener doneCallback) {
        this.owner = owner;
        this.callback = callback;
        this.doneCallback = doneCallback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // callback gets the VolleyError unchanged. doneCallback then fires with null, the same as
        // in the response listener.
        callback.onResponse(error);
        doneCallback.onResponse(null);
    }
}
