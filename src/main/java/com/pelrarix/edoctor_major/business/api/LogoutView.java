/*
 * Told when the logout request succeeds; the response body is not passed on.
 */
package com.pelrarix.edoctor_major.business.api;

public interface LogoutView extends BaseListener {
    void onLogoutSuccess();
}
