package com.pelrarix.edoctor_major.business.http;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import java.util.LinkedList;

/**
 * Tracks an in-flight file request together with all LoadResults
 * waiting for it, so that one request can serve several listeners.
 */
class PendingLoad {
    /**
     * Set on success before delivery; stays null when the load failed.
     */
    byte[] data;

    /**
     * When non-null, every listener gets onErrorResponse and no data.
     */
    private VolleyError error;
    private final Request<?> request;
    final LinkedList<LoadResult> listeners;
    final FileLoader loader;

    /**
     * Constructs a file request.
     *
     * @param request   The request being tracked
     * @param listener The listener of the file request
     */
    public PendingLoad(FileLoader loader, Request<?> request, LoadResult listener) {
        this.loader = loader;
        listeners = new LinkedList<LoadResult>();
        this.request = request;
        // The first caller's result is always the first listener; later callers for the same URL
        // are appended in call order.
        listeners.add(listener);
    }

    /**
     * Sets the error of this request.
     */
    public void setError(VolleyError error) {
        this.error = error;
    }

    /**
     * Returns the error for this request.
     */
    public VolleyError getError() {
        return error;
    }

    /**
     * Adds a new listener for this file request.
     */
    public void addListener(LoadResult listener) {
        listeners.add(listener);
    }
}
