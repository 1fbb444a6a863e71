/*
 * Every static get overload passes its tag to one shared RuntimeFeature, which is always a
 * DeviceFeature that feature() creates under the class lock.
 */
package com.samsung.android.app.galaxyraw.feature;

import java.util.Map;

/** Reads the device's feature values; they are loaded once, on the first read. */
public final class Feature {
    private static RuntimeFeature sFeature;

    private Feature() {
    }

    /**
     * Synchronized so that two first reads on different threads cannot build two instances; after
     * that it only returns the stored one.
     */
    private static synchronized RuntimeFeature feature() {
        if (sFeature == null) {
            sFeature = new DeviceFeature();
        }
        return sFeature;
    }

    public static boolean get(BooleanTag tag) {
        return feature().get(tag);
    }

    public static float get(FloatTag tag) {
        return feature().get(tag);
    }

    public static String get(StringTag tag) {
        return feature().get(tag);
    }

    public static int get(IntegerTag tag) {
        return feature().get(tag);
    }

    public static Map get(MapTag tag) {
        return feature().get(tag);
    }
}
