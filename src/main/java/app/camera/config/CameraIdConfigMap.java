/*
 * Builds an EnumMap keyed by CameraSettingFeature and fills it in the constructor with exactly
 * four entries. Settings not put here have no entry, so get() returns null for them.
 */
package app.camera.config;

import java.util.EnumMap;

/* Maps each back camera id setting to its floating feature key. */
public final class CameraIdConfigMap extends EnumMap<CameraSettingFeature, String> {
    public CameraIdConfigMap() {
        // EnumMap needs the enum's Class to size its backing array, so super must run before any
        // put.
        super(CameraSettingFeature.class);
        put(CameraSettingFeature.BACK_NORMAL_CAMERA_ID, "SEC_FLOATING_FEATURE_CAMERA_CONFIG_CAMID_WIDE");
        put(CameraSettingFeature.BACK_WIDE_CAMERA_ID, "SEC_FLOATING_FEATURE_CAMERA_CONFIG_CAMID_UW");
        put(CameraSettingFeature.BACK_TELE_CAMERA_ID, "SEC_FLOATING_FEATURE_CAMERA_CONFIG_CAMID_TELE_STANDARD_CROP");
        put(CameraSettingFeature.BACK_SECOND_TELE_CAMERA_ID, "SEC_FLOATING_FEATURE_CAMERA_CONFIG_CAMID_TELE2");
    }
}
