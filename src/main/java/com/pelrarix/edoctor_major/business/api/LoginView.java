/*
 * Login outcome: a server status on failure, or onTokenRefreshed once the user is stored.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.http.ApiStatus;

public interface LoginView extends BaseListener {
    void onError(ApiStatus status);

    void onTokenRefreshed();
}
