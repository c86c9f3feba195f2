package com.pelrarix.edoctor_major.business.http;

/**
 * Per-caller handle whose data is filled in at delivery; key and listener are null for cache hits.
 */
public class LoadResult {
    private final String key;
    private final String url;
    /**
     * Written at delivery only on success, so it stays null after an error.
     */
    byte[] data = null;
    final LoadListener listener;
    final FileLoader loader;

    /**
     * Constructs a LoadResult object.
     * @param data The final data (if it exists).
     * @param listener The listener to notify when the file is loaded.
     */
    public LoadResult(FileLoader loader, byte[] data, String url, String key, LoadListener listener) {
        this.loader = loader;
        this.data = data;
        this.url = url;
        this.key = key;
        this.listener = listener;
    }

    /**
     *
     * @return data associated with the request URL if it has been loaded, null otherwise.
     */
    public byte[] getData() {
        return data;
    }
}
