/*
 * Receives the raw response string from a successful password update.
 */
package com.pelrarix.edoctor_major.business.api;

public interface UpdatePasswordCallback extends BaseListener {
    void onSuccess(String res);
}
