/*
 * Keeps one lazily created instance that maps setting keys to fixed default values, records which
 * keys have stored preferences, and records the version range each key supports. All entries are
 * registered by initialize from the private constructor, so the maps are full before any static
 * accessor reads them. get returns a key's default, keys filters keys by version, and removeAll
 * deletes the stored preferences of the recorded keys plus a modification flag.
 */
package com.samsung.android.app.galaxyraw.setting.repository;

import android.content.Context;
import android.util.Range;

import androidx.annotation.NonNull;

import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.util.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

public class CustomizableSettings {
    private static final String TAG = "CustomizableSettings";
    public static final int MIN_VERSION = 100000000;
    /**
     * Equal to Integer.MAX_VALUE, so every registered key's range reaches the top of the int
     * range.
     */
    public static final int MAX_VERSION = 2147483647;
    private static CustomizableSettings mCustomizableSettings;

    private final EnumMap<CameraSettings.Key, ValueGetter> mDefaultValueGetterMap;
    private final ArrayList<CameraSettings.Key> mKeyList;
    private final HashMap<CameraSettings.Key, Range<Integer>> mSupportedVersionMap;

    private CustomizableSettings() {
        mDefaultValueGetterMap = new EnumMap<>(CameraSettings.Key.class);
        mKeyList = new ArrayList<>();
        mSupportedVersionMap = new HashMap<>();
        initialize();
    }

    /**
     * The default is captured in a lambda that returns a constant. Only keys with hasKey true are
     * cleared by removeAll. Every key gets the full range from MIN_VERSION to MAX_VERSION.
     */
    private void add(@NonNull CameraSettings.Key key, int defaultValue, boolean hasKey) {
        mDefaultValueGetterMap.put(key, () -> defaultValue);
        if (hasKey) {
            mKeyList.add(key);
        }
        mSupportedVersionMap.put(key, new Range<>(MIN_VERSION, MAX_VERSION));
    }

    public static int get(@NonNull CameraSettings.Key key) {
        // requireNonNull throws NullPointerException for any key that initialize did not add.
        return Objects.requireNonNull(instance().mDefaultValueGetterMap.get(key)).get();
    }

    private void initialize() {
        add(CameraSettings.Key.MAX_BURST_CAPTURE_COUNT, 100, true);
        add(CameraSettings.Key.INACTIVITY_TIMER, 120, true);
    }

    private static CustomizableSettings instance() {
        // The instance is built on the first call to any static accessor.
        if (mCustomizableSettings == null) {
            mCustomizableSettings = new CustomizableSettings();
        }
        return mCustomizableSettings;
    }

    /**
     * Range.contains is inclusive at both ends, so keys(100000000) returns both registered keys
     * and keys(99999999) returns an empty list. Order follows HashMap iteration, not registration
     * order.
     */
    public static List<CameraSettings.Key> keys(Integer version) {
        return instance().mSupportedVersionMap.entrySet().stream()
                .filter(entry -> entry.getValue().contains(version))
                .map(Map.Entry::getKey)
                .collect(Collectors.toList());
    }

    public static void removeAll(Context context){
        instance().mKeyList.forEach(
                key -> SharedPreferencesHelper.removePreferences(context, key.getPreferenceKey()));
        // This flag is deleted even when mKeyList is empty.
        SharedPreferencesHelper.removePreferences(context, "pref_customizable_setting_modified");
    }
}
