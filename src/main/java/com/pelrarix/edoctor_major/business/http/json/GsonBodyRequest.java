/*
 * Volley string request that sends its body map as UTF-8 JSON, serialized with the owning
 * StringGsonRequest's Gson, and uses the stored header map as its headers. It declares a JSON
 * content type and leaves the response as a plain string for the listeners.
 */
package com.pelrarix.edoctor_major.business.http.json;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.nio.charset.Charset;
import java.util.Map;

class GsonBodyRequest extends StringRequest {
    final StringGsonRequest owner;
    final Map headers;
    final Map body;

    GsonBodyRequest(
        StringGsonRequest owner,
        int method,
        String url,
        Response.Listener listener,
        Response.ErrorListener errorListener,
        Map headers,
        Map body
    ) {
        super(method, url, listener, errorListener);
        this.owner = owner;
        this.headers = headers;
        this.body = body;
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public Map<String, String> getHeaders() {
        return this.headers;
    }

    @Override
    public byte[] getBody() {
        // Serializes body again on every call, using the owner's Gson settings.
        return this.owner.gson.toJson(this.body).getBytes(Charset.forName("UTF-8"));
    }
}
