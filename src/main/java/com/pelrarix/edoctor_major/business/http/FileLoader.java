package com.pelrarix.edoctor_major.business.http;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.pelrarix.edoctor_major.business.http.request.BytesRequest;

import java.util.HashMap;

/**
 * Loads files from remote URLs, with an optional cache, and delivers
 * the responses for the same URL together on the main thread.
 */
public class FileLoader {

    /** RequestQueue the file requests are dispatched to. */
    private final RequestQueue requestQueue;

    /** Amount of time to wait after first response arrives before delivering all responses. */
    private int delayMillis = 100;

    /** The cache implementation to be used as an L1 cache before calling into volley. */
    private final Cache cache;

    /**
     * When false, load always goes to the network and onLoadSuccess never writes to the cache.
     */
    private boolean useCache = true;

    private LoadListener listener;


    /**
     * Read at the start of each load and then overwritten by that load's own argument, so a load's
     * flag applies to the next call.
     */
    private boolean mainThreadCheck;

    /**
     * HashMap of Cache keys -> PendingLoad for in-flight requests.
     */
    private final HashMap<String, PendingLoad> inFlight = new HashMap<String, PendingLoad>();

    /**
     * HashMap of the currently pending responses (waiting to be delivered).
     */
    final HashMap<String, PendingLoad> completed = new HashMap<String, PendingLoad>();

    /** Handler to the main thread. */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /** Runnable that delivers the pending responses, while one is posted. */
    Runnable pendingDelivery;


    /**
     * Constructs a new FileLoader.
     * @param queue The RequestQueue to use for making file requests.
     * @param imageCache The cache to use as an L1 cache.
     */
    public FileLoader(RequestQueue queue, Cache imageCache) {
        requestQueue = queue;
        cache = imageCache;
    }

    /**
     * If 'mainThreadCheck' is true, the next load checks that the calling thread
     * is the main thread.
     */
    public void setMainThreadCheck(boolean mainThreadCheck) {
        this.mainThreadCheck = mainThreadCheck;
    }

    /**
     * If 'useCache' is true, check the cache to get data
     * and put the requested data into the cache after getting data.
     */
    public void setUseCache(boolean useCache){
        this.useCache = useCache;
    }

    /**
     * Loads the file at the given URL, from the cache if possible, and
     * reports it to the callback.
     * @param requestUrl The URL of the file being requested.
     * @param callback The listener for the request.
     * @param mainThreadCheck Whether the next load checks for the main thread.
     */
    public LoadResult load(final String requestUrl, final LoadListener callback, boolean mainThreadCheck) {
        // The check uses the flag stored by the previous call.
        if (this.mainThreadCheck)
            assertMainThread();
        // Keep this call's choice for the next load; the two-argument overload always stores
        // false.
        setMainThreadCheck(mainThreadCheck);


        this.listener = callback;

        if(useCache) {
            // Try to look up the request in the cache of remote file data.
            byte[] data = cache.get(requestUrl);
            if (data != null) {
                // A cache hit has no cache key or listener and is never tracked as in flight, so
                // the callback runs synchronously with isImmediate true.
                LoadResult result = new LoadResult(this, data, requestUrl, null, null);
                // Return the cached file.
                callback.onResponse(result, true);
                return result;
            }
        }

        // The file isn't cached so proceed with the file request we
        // can use a cache-key to identify the request.
        LoadResult result = new LoadResult(this, null, requestUrl, requestUrl, callback);

        // Check to see if a request is already in-flight.
        PendingLoad pending = inFlight.get(requestUrl);
        // Loads of the same URL share one network request; each caller still gets its own
        // LoadResult, filled in at delivery.
        if (pending != null) {
            // If it is, add this request to the list of listeners.
            pending.addListener(result);
        } else {

            // The file isn't already being loaded, so we add the request to the queue.
            Request<byte[]> newRequest = createRequest(requestUrl, requestUrl);
            requestQueue.add(newRequest);
            // The URL doubles as the cache key, so the in-flight map, the completed map and the
            // cache all use the same string.
            inFlight.put(requestUrl, new PendingLoad(this, newRequest, result));
        }
        return result;
    }


    /**
     * Loads the file at the given URL; the next load does not check for the main thread.
     * @param requestUrl The URL of the file being requested.
     * @param callback The listener for the request.
     */
    public LoadResult load(final String requestUrl, final LoadListener callback) {
        return load(requestUrl, callback, false);
    }


    /**
     * Creates a file request with the specified listeners.
     */
    protected Request<byte[]> createRequest(final String requestUrl, final String cacheKey) {


        return new BytesRequest(requestUrl, new LoadSuccessListener(this, cacheKey), new LoadErrorListener(this, cacheKey));
    }


    /**
     * Handler for when a file was successfully loaded.
     * @param cacheKey The cache key that is associated with the file request.
     * @param data The file data that was loaded.
     */
    protected void onLoadSuccess(String cacheKey, byte[] data) {
        if(useCache) {
            // cache the data that was fetched.
            cache.put(cacheKey, data);
        }


        // remove the request from the list of in-flight requests.
        PendingLoad request = inFlight.remove(cacheKey);

        // Null when no pending entry is registered under this key; the data is then only cached.
        if (request != null) {
            // Update the response data.
            request.data = data;

            // Send the batched response
            deliver(cacheKey, request);
        }
    }

    /**
     * Handler for when a file failed to load.
     * @param cacheKey The cache key that is associated with the file request.
     */
    protected void onLoadError(String cacheKey, VolleyError error) {
        // Remove this request from the list of in-flight requests.
        PendingLoad request = inFlight.remove(cacheKey);

        // Errors are never cached, so a later load of the same URL sends a new request.
        if (request != null) {
            // Set the error for this request
            request.setError(error);

            // Send the batched response
            deliver(cacheKey, request);
        }
    }


    /**
     * Queues the finished request and posts a delayed delivery if none is pending.
     */
    private void deliver(String cacheKey, PendingLoad request) {
        completed.put(cacheKey, request);
        // Only one delivery is posted at a time. Loads that finish within delayMillis of the first
        // join that batch, e.g. completions at 0 ms and 60 ms are both delivered at about 100 ms.
        if (pendingDelivery == null) {
            pendingDelivery = new DeliverRunnable(this);
            // The handler is bound to the main looper, so listeners run on the main thread
            // whichever thread calls deliver.
            handler.postDelayed(pendingDelivery, delayMillis);
        }
    }

    private void assertMainThread() {
        // Compares loopers, so a background thread that has its own looper still fails the check.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("FileLoader must be invoked from the main thread.");
        }
    }
}
