/*
 * Volley success listener for StringGsonRequest. It passes the response string unchanged to the
 * success callback, then fires the done callback with null, so completion comes after the success
 * handling.
 */
package com.pelrarix.edoctor_major.business.http.json;

import com.android.volley.Response;
import com.pelrarix.edoctor_major.business.callback.Listener;

class StringSuccessListener implements Response.Listener<String> {
    final StringGsonRequest owner;
    final Listener callback;
    final Listener doneCallback;

    StringSuccessListener(StringGsonRequest owner, Listener callback, Listener doneCallback) {
        this.owner = owner;
        this.callback = callback;
        this.doneCallback = doneCallback;
    }

    @Override
    public void onResponse(String responseString) {
        callback.onResponse(responseString);
        doneCallback.onResponse(null);
    }
}
