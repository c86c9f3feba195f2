package com.pelrarix.edoctor_major.business.api;

/**
 * Success carries the reply string. This request has no ApiStatus path.
 */
public interface UpdatePasswordCallback extends ErrorCallback2 {
    void onSuccess(String res);
}
