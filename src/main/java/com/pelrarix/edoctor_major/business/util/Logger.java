/*
 * A single shared Logger passes each level to the matching android.util.Log call, turning any
 * message object into text with String.valueOf, so null prints as "null". logThrowable gives the
 * throwable twice, as the message text and as the source of the stack trace.
 */
package com.pelrarix.edoctor_major.business.util;

import android.util.Log;

/**
 * The app's log, written to the Android log under the given tag.
 */
public class Logger {

    private static final Logger instance = new Logger();

    public static Logger getInstance() {
        return instance;
    }

    public void debug(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public void info(String tag, Object msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public void warn(String tag, Object msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public void error(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public void logThrowable(String tag, Throwable throwable) {
        Log.e(tag, String.valueOf(throwable), throwable);
    }
}
