/*
 * Declares one error method; every interface extending it inherits onError(Throwable).
 */
package com.pelrarix.edoctor_major.business.api;

/**
 * Root of every callback here. Any failure reported as a Throwable ends in onError.
 */
public interface BaseListener {
    void onError(Throwable error);
}
