/*
 * Reads and writes keys in the private "edoctor" SharedPreferences file, opening it through prefs
 * on every call. Each write uses commit, which saves synchronously on the calling thread, so the
 * value is on disk when the method returns.
 */
package com.pelrarix.edoctor_major.business.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in one SharedPreferences file. A missing string reads as null.
 */
public class PrefsUtil {

    private static final String NAME = "edoctor";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).commit();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).commit();
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).commit();
    }

    public static long getLong(Context context, String key) {
        // A missing key reads as 0; a key written through putInt cannot be read here, as
        // SharedPreferences throws ClassCastException when the stored type differs.
        return prefs(context).getLong(key, 0L);
    }

    public static void clearAll(Context context) {
        // Removes every key in this file, not only those written through this class.
        prefs(context).edit().clear().commit();
    }
}
