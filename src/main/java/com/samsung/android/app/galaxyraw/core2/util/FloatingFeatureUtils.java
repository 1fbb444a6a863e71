/*
 * Static lookups of boolean, int and string feature values by name, all forwarded unchanged to one
 * SemFloatingFeature instance obtained when the class initializes.
 */
package com.samsung.android.app.galaxyraw.core2.util;

import com.samsung.android.feature.SemFloatingFeature;

public class FloatingFeatureUtils {
    public static final SemFloatingFeature feature = SemFloatingFeature.getInstance();

    public static boolean getBooleanFeature(String feature_name) {
        return feature.getBoolean(feature_name);
    }

    public static int getIntFeature(String feature_name) {
        return feature.getInt(feature_name);
    }

    public static String getStringFeature(String feature_name) {
        return feature.getString(feature_name);
    }
}
