/*
 * Single-method callback that is handed the Throwable of an error.
 */
package com.pelrarix.edoctor_major.business.api;

public interface ErrorCallback {
    void onError(Throwable error);
}
