package com.pelrarix.edoctor_major.business.http;

/**
 * Simple cache adapter interface. If provided to the FileLoader, it
 * will be used as an L1 cache before dispatch to Volley.
 */
public interface Cache {
    /**
     * Returns null on a miss, and FileLoader then sends a network request.
     */
    public byte[] get(String key);
    public void put(String key, byte[] data);
}
