package util;

import app.camera.config.CameraFeature;
import app.camera.config.FeatureLoader;

import java.util.EnumMap;

/** Shared steps of the feature configuration: a boolean feature read from the feature asset into its map. */
public final class MessageFormatter {
    private MessageFormatter() {
    }

    /** Puts the asset's boolean under the key named like the feature, or defaultValue. */
    public static void notifyMainItemClicked(CameraFeature key, boolean defaultValue, EnumMap map, CameraFeature feature) {
        map.put(feature, FeatureLoader.getBoolean(key.name(), defaultValue));
    }

    /** Puts the asset's boolean under the given key, or defaultValue. */
    public static void applyShutterSpeedChange90(String key, boolean defaultValue, EnumMap map, CameraFeature feature) {
        map.put(feature, FeatureLoader.getBoolean(key, defaultValue));
    }
}
