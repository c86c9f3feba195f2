/*
 * Builds request URLs from a configurable base and formats lists and voice durations for display.
 */
package com.pelrarix.edoctor_major.business.util;

import java.util.List;

/**
 * String helpers and the server address. The base URL is read from the system property
 * "edoctor.server" each time a URL is built, so it can be pointed at another server.
 */
public class StringUtils {

    /**
     * Base URL + path, e.g. "/dapp/login" gives "http://localhost:8080/dapp/login".
     */
    public static String buildUrl(String path) {
        // The default is used only when the property is unset; path is appended unchanged, so it
        // must begin with "/".
        return System.getProperty("edoctor.server", "http://localhost:8080") + path;
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * Joins the items with "、"; a null or empty list shows "未填".
     */
    public static String toDisplayText(List<String> items) {
        if (items == null || items.isEmpty()) {
            return "未填";
        }
        StringBuilder sb = new StringBuilder();
        for (String item : items) {
            // The separator depends on the builder being non-empty, so ["a", "b"] gives "a、b" but
            // ["", "b"] gives just "b".
            if (sb.length() > 0) {
                sb.append("、");
            }
            sb.append(item);
        }
        return sb.toString();
    }

    /**
     * Voice length in seconds as shown in the chat, e.g. 5 gives 5" and 65 gives 1'5".
     */
    public static String formatDuration(int seconds) {
        if (seconds < 60) {
            return seconds + "\"";
        }
        // Seconds are not zero-padded and minutes are not split into hours: 125 gives 2'5" and
        // 3600 gives 60'0".
        return (seconds / 60) + "'" + (seconds % 60) + "\"";
    }
}
