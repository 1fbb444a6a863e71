/*
 * Wraps the default SharedPreferences of the given context in static calls. Each call fetches the
 * store through PreferenceManager. Reads fall back to the caller's default, and each write is a
 * one-key edit committed with apply, which updates memory at once and writes to disk in the
 * background. Device values are kept as JSON strings through Gson. The int reader also accepts
 * values that were stored as text.
 */
package com.samsung.android.app.galaxyraw.util;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import app.session.Device;

import com.google.gson.Gson;

/**
 * Reads and writes the app's values in its default SharedPreferences.
 */
public final class SharedPreferencesHelper {

    private SharedPreferencesHelper() {
    }

    private static SharedPreferences get(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Loads the preference file, so that later reads are served from memory.
     */
    public static void validatePreferences(Context context) {
        get(context).getAll();
    }

    public static boolean contains(Context context, String key) {
        return get(context).contains(key);
    }

    public static int loadPreferences(Context context, String key, int defaultValue) {
        // The status logging stores some setting values as their text (SamsungAnalyticsLogUtil).
        Object value = get(context).getAll().get(key);
        // A value stored as text is parsed, so "3" gives 3; text that is not a number makes
        // parseInt throw NumberFormatException. A missing key gives null from getAll, which is not
        // a String, so getInt returns defaultValue.
        return value instanceof String ? Integer.parseInt((String) value) : get(context).getInt(key, defaultValue);
    }

    /**
     * A key that holds another type makes these typed getters throw ClassCastException rather than
     * return the default.
     */
    public static boolean loadPreferences(Context context, String key, boolean defaultValue) {
        return get(context).getBoolean(key, defaultValue);
    }

    public static float loadPreferences(Context context, String key, float defaultValue) {
        return get(context).getFloat(key, defaultValue);
    }

    public static long loadPreferences(Context context, String key, long defaultValue) {
        return get(context).getLong(key, defaultValue);
    }

    public static String loadPreferences(Context context, String key, String defaultValue) {
        return get(context).getString(key, defaultValue);
    }

    /** A saved share device, kept as JSON; null when none is saved. */
    public static Device loadPreferences(Context context, String key) {
        String json = get(context).getString(key, null);
        // A missing key gives null here; otherwise Gson builds a Device from the stored JSON text.
        return json == null ? null : new Gson().fromJson(json, Device.class);
    }

    public static void savePreferences(Context context, String key, int value) {
        get(context).edit().putInt(key, value).apply();
    }

    public static void savePreferences(Context context, String key, boolean value) {
        get(context).edit().putBoolean(key, value).apply();
    }

    public static void savePreferences(Context context, String key, float value) {
        get(context).edit().putFloat(key, value).apply();
    }

    public static void savePreferences(Context context, String key, long value) {
        get(context).edit().putLong(key, value).apply();
    }

    public static void savePreferences(Context context, String key, String value) {
        get(context).edit().putString(key, value).apply();
    }

    /**
     * Written as JSON text, so the Device overload of loadPreferences reads it back.
     */
    public static void savePreferences(Context context, String key, Device value) {
        get(context).edit().putString(key, new Gson().toJson(value)).apply();
    }

    /**
     * After removal, the typed readers return the caller's default and the Device reader returns
     * null.
     */
    public static void removePreferences(Context context, String key) {
        get(context).edit().remove(key).apply();
    }
}
