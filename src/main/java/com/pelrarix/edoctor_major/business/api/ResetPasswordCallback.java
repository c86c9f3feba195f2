/*
 * Receives the raw response string from a successful password reset.
 */
package com.pelrarix.edoctor_major.business.api;

public interface ResetPasswordCallback extends BaseListener {
    void onSuccess(String res);
}
