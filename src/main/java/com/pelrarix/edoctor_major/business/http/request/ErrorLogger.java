/*
 * Logs only the throwable's message, not its type or stack trace, at error level.
 */
package com.pelrarix.edoctor_major.business.http.request;

import com.orhanobut.logger.Logger;
import com.pelrarix.edoctor_major.business.callback.Listener;

final class ErrorLogger implements Listener<Throwable>{

    @Override
    public void onResponse(Throwable throwable) {
        Logger.e("Response exception is %s", throwable.getMessage());
    }
}
