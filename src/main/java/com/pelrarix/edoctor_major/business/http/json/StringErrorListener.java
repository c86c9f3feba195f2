/*
 * Volley error listener for StringGsonRequest. It passes the VolleyError to the error callback,
 * then fires the done callback with null, so completion comes after the error handling.
 */
package com.pelrarix.edoctor_major.business.http.json;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.pelrarix.edoctor_major.business.callback.Listener;

class StringErrorListener implements Response.ErrorListener {

    final StringGsonRequest owner;
    final Listener callback;
    final Listener doneCallback;

    StringErrorListener(StringGsonRequest owner, Listener callback, Listener doneCallback) {
        this.owner = owner;
        this.callback = callback;
        this.doneCallback = doneCallback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        callback.onResponse(error);
        doneCallback.onResponse(null);
    }
}
