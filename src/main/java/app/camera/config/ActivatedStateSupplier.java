/*
 * Maps four back camera id settings to the floating-feature keys that hold their ids.
 */
package app.camera.config;

import java.util.EnumMap;

/** The floating-feature key of each back camera id setting, read on logical-camera devices. */
public final class ActivatedStateSupplier extends EnumMap<CameraSettingFeature, String> {
    /**
     * Settings not put here have no entry, so get returns null for them.
     */
    public ActivatedStateSupplier() {
        super(CameraSettingFeature.class);
        put(CameraSettingFeature.BACK_NORMAL_CAMERA_ID, "SEC_FLOATING_FEATURE_CAMERA_CONFIG_CAMID_WIDE");
        put(CameraSettingFeature.BACK_WIDE_CAMERA_ID, "SEC_FLOATING_FEATURE_CAMERA_CONFIG_CAMID_UW");
        put(CameraSettingFeature.BACK_TELE_CAMERA_ID, "SEC_FLOATING_FEATURE_CAMERA_CONFIG_CAMID_TELE_STANDARD_CROP");
        put(CameraSettingFeature.BACK_SECOND_TELE_CAMERA_ID, "SEC_FLOATING_FEATURE_CAMERA_CONFIG_CAMID_TELE2");
    }
}
