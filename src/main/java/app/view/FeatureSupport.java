/*
 * Lazily builds one shared CameraFeatureConfig on the first lookup and answers every typed feature
 * query from it. Each getter goes through config() and casts the value stored for its feature
 * type.
 */
package app.view;

import app.camera.config.CamcorderFeature;
import app.camera.config.CameraFeature;
import app.camera.config.CameraFeatureConfig;
import app.camera.config.CameraSettingFeature;
import app.camera.config.CameraUiFeature;
import app.camera.config.ResolutionFeature;

import java.util.Map;

/** Reads the device's feature values from the feature configuration, loaded once on the first read. */
public final class FeatureSupport {
    private static CameraFeatureConfig sConfig;

    private FeatureSupport() {
    }

    /**
     * Synchronized, so two threads reading for the first time at once still build only one config.
     * Later reads return the cached instance.
     */
    private static synchronized CameraFeatureConfig config() {
        if (sConfig == null) {
            sConfig = new CameraFeatureConfig();
        }
        return sConfig;
    }

    public static boolean isSupported(CameraFeature feature) {
        return config().getBooleanValue(feature);
    }

    /**
     * A feature missing from floatFeatures gives null, and unboxing it throws
     * NullPointerException. getInteger does the same, while getFeatureMap and getString return
     * null instead.
     */
    public static float getFloat(CameraUiFeature feature) {
        return (Float) config().floatFeatures.get(feature);
    }

    public static int getInteger(CameraSettingFeature feature) {
        return (Integer) config().integerFeatures.get(feature);
    }

    public static Map getFeatureMap(CamcorderFeature feature) {
        return (Map) config().mapFeatures.get(feature);
    }

    public static String getString(ResolutionFeature feature) {
        return (String) config().stringFeatures.get(feature);
    }
}
