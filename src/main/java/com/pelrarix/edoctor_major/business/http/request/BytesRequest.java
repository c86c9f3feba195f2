package com.pelrarix.edoctor_major.business.http.request;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;

/**
 * 网络请求—字节流
 */
public class BytesRequest extends Request<byte[]> {

    private final Response.Listener<byte[]> listener;

    /**
     * Static, so parsing is serialised across all BytesRequest instances, not only within one.
     */
    private final static Object lock = new Object();

    /**
     * Creates a new file request.
     *  @param url URL of the file to be loaded.
     * @param listener Listener to receive the requested file after downloading it.
     * @param errorListener Error listener.
     */
    public BytesRequest(String url, Response.Listener<byte[]> listener,
                        Response.ErrorListener errorListener) {
        super(Method.GET, url, errorListener);
        this.listener = listener;
    }

    @Override
    protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
        // Serialize all parsing on a global lock.
        synchronized (lock) {
            try {
                // A null body is reported as a ParseError rather than as a success with null data.
                if(response.data == null){
                    return Response.error(new ParseError(response));
                }
                return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
            } catch (OutOfMemoryError e) {
                // Turning the OOM into a ParseError sends the failure to the error listener
                // instead of letting it escape the parse.
                VolleyLog.e("Caught OOM for %d byte image, url=%s", response.data.length, getUrl());
                return Response.error(new ParseError(e));
            }
        }
    }

    @Override
    protected void deliverResponse(byte[] response) {
        // Volley calls this only for successful responses; failures go to the error listener
        // passed to super.
        listener.onResponse(response);
    }
}
