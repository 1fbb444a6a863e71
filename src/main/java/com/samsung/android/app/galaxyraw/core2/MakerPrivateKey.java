/*
 * Declares a fixed catalogue of private metadata keys as shared constants. Each key pairs a string
 * name with the Usage stages it applies to: PREVIEW, RECORDING or CAPTURE. Two keys are equal when
 * both the name and the usage list match, and hashCode uses the same two fields. This lets a
 * separately built instance with the same name and usages act as the same key in a hashed map or
 * set. toString shows only the name.
 */
package com.samsung.android.app.galaxyraw.core2;

import java.util.List;
import java.util.Objects;

public final class MakerPrivateKey<T> implements PrivateMetadata {
    /**
     * List.of builds immutable lists that reject nulls, so the usages of these constants cannot
     * change after creation. List equality depends on order: List.of(PREVIEW, CAPTURE) does not
     * equal List.of(CAPTURE, PREVIEW), so a key rebuilt with the stages reversed would not match
     * this constant.
     */
    public static final MakerPrivateKey astroCaptureDuration = new MakerPrivateKey("astro_capture_duration", List.of(Usage.PREVIEW, Usage.CAPTURE));
    public static final MakerPrivateKey astroCaptureIsPortrait = new MakerPrivateKey("astro_capture_isportrait", List.of(Usage.CAPTURE));
    public static final MakerPrivateKey astroCaptureTotalDurations = new MakerPrivateKey("astro_capture_total_durations", List.of(Usage.PREVIEW, Usage.CAPTURE));
    public static final MakerPrivateKey astroCaptureSetFlashState = new MakerPrivateKey("astro_capture_set_flash_state", List.of(Usage.PREVIEW, Usage.CAPTURE));

    public static final MakerPrivateKey swNdFilterNdValue = new MakerPrivateKey("sw_nd_filter_nd_value", List.of(Usage.PREVIEW, Usage.CAPTURE));
    public static final MakerPrivateKey swNdFilterEtRange = new MakerPrivateKey("sw_nd_filter_et_range", List.of(Usage.PREVIEW));
    public static final MakerPrivateKey swNdFilterDefaultExposureSettings = new MakerPrivateKey("sw_nd_filter_default_exposure_settings", List.of(Usage.PREVIEW));

    public static final MakerPrivateKey beautySelfieToneMode = new MakerPrivateKey("beauty_selfie_tone_mode", List.of(Usage.PREVIEW, Usage.CAPTURE));
    public static final MakerPrivateKey deviceOrientation = new MakerPrivateKey("device_orientation", List.of(Usage.PREVIEW, Usage.CAPTURE));
    public static final MakerPrivateKey enableCroppedQrImgCb = new MakerPrivateKey("enable_cropped_qr_img_cb", List.of(Usage.PREVIEW));
    public static final MakerPrivateKey enableFaceShapeCorrection = new MakerPrivateKey("enable_face_shape_correction", List.of(Usage.CAPTURE));
    public static final MakerPrivateKey enableMotionPhotoPpp = new MakerPrivateKey("enable_motion_photo_ppp", List.of(Usage.PREVIEW));
    public static final MakerPrivateKey enablePalmDetection = new MakerPrivateKey("enable_palm_detection", List.of(Usage.PREVIEW));
    public static final MakerPrivateKey enableQrCodeDetection = new MakerPrivateKey("enable_qr_code_detection", List.of(Usage.PREVIEW));
    /**
     * This is the only constant in the catalogue whose usages include RECORDING.
     */
    public static final MakerPrivateKey enableSlowmotionEventDetect = new MakerPrivateKey("enable_slowmotion_event_detect", List.of(Usage.RECORDING));
    public static final MakerPrivateKey enableSwFaceDetection = new MakerPrivateKey("enable_sw_face_detection", List.of(Usage.PREVIEW));
    public static final MakerPrivateKey enableWatermark = new MakerPrivateKey("enable_watermark", List.of(Usage.CAPTURE));
    public static final MakerPrivateKey enableWideShapeCorrection = new MakerPrivateKey("enable_wide_shape_correction", List.of(Usage.CAPTURE));
    public static final MakerPrivateKey disableNonDestruction = new MakerPrivateKey("disable_non_destruction", List.of(Usage.CAPTURE));
    public static final MakerPrivateKey mfrpHdrMode = new MakerPrivateKey("mfrp_hdr_mode", List.of(Usage.CAPTURE));
    public static final MakerPrivateKey dngLinearCompressionMode = new MakerPrivateKey("dng_linear_compression_mode", List.of(Usage.CAPTURE));
    public static final MakerPrivateKey dngRawFrameCompressionQuality = new MakerPrivateKey("dng_rawFrame_compression_quality", List.of(Usage.CAPTURE));
    public static final MakerPrivateKey isRearSelfie = new MakerPrivateKey("is_rear_selfie", List.of(Usage.CAPTURE));
    public static final MakerPrivateKey firstExtraSurfaceUpdatingRate = new MakerPrivateKey("first_extra_surface_updating_rate", List.of(Usage.PREVIEW));
    /**
     * The name is compared with String.equals, which is case-sensitive. Any lookup must use this
     * exact upper-case spelling.
     */
    public static final MakerPrivateKey secondExtraSurfaceUpdatingRate = new MakerPrivateKey("SECOND_EXTRA_SURFACE_UPDATING_RATE", List.of(Usage.PREVIEW));
    public static final MakerPrivateKey proImageFormatSaveOption = new MakerPrivateKey("pro_image_format_save_option", List.of(Usage.CAPTURE));
    public static final MakerPrivateKey filterId = new MakerPrivateKey("filter_id", List.of(Usage.CAPTURE));
    public static final MakerPrivateKey filterMode = new MakerPrivateKey("filter_mode", List.of(Usage.CAPTURE));
    public static final MakerPrivateKey filterInfo = new MakerPrivateKey("filter_info", List.of(Usage.CAPTURE));
    public static final MakerPrivateKey foodShotFocusPosition = new MakerPrivateKey("food_shot_focus_position", List.of(Usage.PREVIEW));
    public static final MakerPrivateKey labsCaptureMode = new MakerPrivateKey("labs_capture_mode", List.of(Usage.CAPTURE));
    public static final MakerPrivateKey multiExposureBlendMode = new MakerPrivateKey("multi_exposure_blend_mode", List.of(Usage.CAPTURE));
    public static final MakerPrivateKey multiExposureTargetCaptureCount = new MakerPrivateKey("multi_exposure_target_capture_count", List.of(Usage.CAPTURE));
    public static final MakerPrivateKey multiExposureBlendFileInfo = new MakerPrivateKey("multi_exposure_blend_file_info", List.of(Usage.CAPTURE));
    public static final MakerPrivateKey palmDetectionInterval = new MakerPrivateKey("palm_detection_interval", List.of(Usage.PREVIEW));
    public static final MakerPrivateKey palmDetectionMode = new MakerPrivateKey("palm_detection_mode", List.of(Usage.PREVIEW));
    public static final MakerPrivateKey qrCodeDetectionInterval = new MakerPrivateKey("qr_code_detection_interval", List.of(Usage.PREVIEW));
    public static final MakerPrivateKey sceneDetectionMode = new MakerPrivateKey("scene_detection_mode", List.of(Usage.PREVIEW));
    public static final MakerPrivateKey smartScanCorner = new MakerPrivateKey("smart_scan_corner", List.of(Usage.PREVIEW));
    public static final MakerPrivateKey isLowLightFusionEnabled = new MakerPrivateKey("is_low_light_fusion_enabled", List.of(Usage.CAPTURE));
    public static final MakerPrivateKey isDeviceFolded = new MakerPrivateKey("is_device_folded", List.of(Usage.CAPTURE));

    /**
     * The identifying name. Together with usages it decides equality and the hash.
     */
    public final String keyName;
    /**
     * The constructor stores the caller's list reference directly. If a caller passes a mutable
     * list and changes it afterwards, this key's equality and hash change too, and it can be lost
     * in a hashed collection.
     */
    public final List usages;

    /**
     * Neither argument is checked. Null fields still work in equals and hashCode, because
     * Objects.equals and Objects.hash accept null.
     */
    public MakerPrivateKey(String keyName, List usages) {
        this.keyName = keyName;
        this.usages = usages;
    }

    @Override
    public final boolean equals(Object o) {
        // The superclass is Object, so this is an identity check. It returns true at once when the
        // same instance is compared.
        if (super.equals(o))
            return true;
        // instanceof is false for null, so equals(null) falls through to false.
        if (o instanceof MakerPrivateKey) {
            MakerPrivateKey key = (MakerPrivateKey) o;
            return Objects.equals(key.keyName, this.keyName) &&
                    Objects.equals(key.usages, this.usages);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes exactly the fields that equals compares. Keys that are equal therefore always
        // share a hash code.
        return Objects.hash(keyName, usages);
    }

    @Override
    public final String toString() {
        // Usages are left out. Two keys that differ only in usages print identically even though
        // they are not equal.
        return "MakerPrivateKey(" + this.keyName + ")";
    }

    public enum Usage {
        PREVIEW, RECORDING, CAPTURE
    }
}
