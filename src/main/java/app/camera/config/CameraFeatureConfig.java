/*
 * Builds five enum-keyed tables of camera flags, tuning numbers, per-resolution maps and
 * resolution strings from a feature loader's values, the floating and CSC feature singletons, the
 * package manager and the system country code. The constructor fills booleans, then floats and
 * integers, then calls initMapFeatures and initStringFeatures, so later entries may read earlier
 * ones through getBooleanValue or share lookups with getIntegerFeature and getCountryCode. Each
 * table, once filled, must hold exactly one entry per constant of its enum, otherwise construction
 * fails with a RuntimeException. getShootingModeInfo settles each shooting mode's enable field,
 * using an installed package or a CSC flag for two modes.
 */
package app.camera.config;

import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.SemSystemProperties;

import com.samsung.android.feature.SemCscFeature;
import com.samsung.android.feature.SemFloatingFeature;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;

import base.FeatureConfigBase;
import util.MessageFormatter;

/**
 * All loading happens in the constructor, and the tables are public final fields, so callers read
 * them straight from the EnumMaps and cast the raw values themselves to Boolean, Float, Integer,
 * Map or String. Because each table passes a size check against its enum before the constructor
 * returns, every key is present afterwards, though a present value can still be null where its
 * source returned null, as mapFeatures entries do when the loader has no map.
 */
public final class CameraFeatureConfig extends FeatureConfigBase {

    /**
     * Holds the upper-cased system country code after the first getCountryCode call; null means it
     * has not been read yet. Every country test in the constructor goes through that getter, so
     * the system property is read at most once per instance and all tests see the same string.
     */
    public String countryCode;
    /**
     * Capability flags keyed by CameraFeature, holding Boolean values. Some entries written early
     * in the constructor are read back a few lines later through getBooleanValue, so the order of
     * those paired puts matters.
     */
    public final EnumMap booleanFeatures = new EnumMap(CameraFeature.class);
    /**
     * Float tuning values keyed by CameraUiFeature, each filled by getFloatFeature with a
     * hard-coded fallback; the SUB_ guide line entries take their fallback from the main entries
     * already stored in this map.
     */
    public final EnumMap floatFeatures = new EnumMap(CameraUiFeature.class);
    /**
     * Integer settings keyed by CameraSettingFeature, including camera ids where -1 marks a camera
     * the device does not declare, the same sentinel the presence flags in booleanFeatures test
     * against.
     */
    public final EnumMap integerFeatures = new EnumMap(CameraSettingFeature.class);
    /**
     * Maps keyed by CamcorderFeature: per-resolution recording maps, screen guideline maps and
     * shooting mode maps. Loader lookups for this table pass a null default, so a key can be
     * present with a null value when the loader has no such map.
     */
    public final EnumMap mapFeatures = new EnumMap(CamcorderFeature.class);
    /**
     * Strings keyed by ResolutionFeature, mostly resolutions written as WIDTHxHEIGHT, for example
     * 1920x1080; an empty string is the usual fallback for a resolution the device does not
     * declare.
     */
    public final EnumMap stringFeatures = new EnumMap(ResolutionFeature.class);
    /**
     * For a CameraSettingFeature, supplies the floating-feature key name that getIntegerFeature
     * reads on logical camera devices; the value it returns is cast to String there.
     */
    public final ActivatedStateSupplier cameraIdKeys = new ActivatedStateSupplier();
    /**
     * Floating-feature instance used for device-wide booleans, strings and ints throughout the
     * constructor and in getIntegerFeature.
     */
    public final SemFloatingFeature floatingFeature = SemFloatingFeature.getInstance();
    /**
     * CSC-feature instance used for region-configured flags and strings; the eSIM and power-key
     * lookups call SemCscFeature.getInstance() directly instead of using this field.
     */
    public final SemCscFeature cscFeature = SemCscFeature.getInstance();

    /**
     * Fills the tables in a fixed order: booleans, floats, integers, then maps and strings through
     * the two init methods. The boolean block reads camera ids through getIntegerFeature before
     * integerFeatures exists, and the integer block repeats those lookups with the same -1
     * default, so each presence flag agrees with the stored id. A table that ends up short throws
     * RuntimeException and no instance is produced.
     */
    public CameraFeatureConfig() {
        // Used only for hasSystemFeature checks on autofocus and flash, which reflect the
        // platform's declared hardware features rather than loader values.
        PackageManager packageManager = FeatureLoader.getContext().getPackageManager();
        FeatureLoader.getContext().getResources().getConfiguration();

        // The three camera id tags are bound up front because both the boolean presence flags and
        // the integer block use them; the frame rate tag is used when the integer block stores
        // DISPLAY_FRAME_RATE_IN_HZ.
        CameraSettingFeature displayFrameRate = CameraSettingFeature.DISPLAY_FRAME_RATE_IN_HZ;
        CameraSettingFeature backWideCameraId = CameraSettingFeature.BACK_WIDE_CAMERA_ID;
        CameraSettingFeature backTeleCameraId = CameraSettingFeature.BACK_TELE_CAMERA_ID;
        CameraSettingFeature backSecondTeleCameraId = CameraSettingFeature.BACK_SECOND_TELE_CAMERA_ID;
        // Runs only while the map is empty; a new instance always starts with an empty map from
        // its field initializer, so this block runs exactly once per object.
        if (booleanFeatures.size() == 0) {
                // Most direct flags take this shape: a loader key read by name with the default
                // passed alongside, here false.
                booleanFeatures.put(CameraFeature.IS_AUX_TUNING_USING_LOCAL_FILE, FeatureLoader.getBoolean("AUX_TUNING_USING_LOCAL_FILE", false));
                // Country flags compare the cached, upper-cased code with exact names, so a system
                // code of china becomes CHINA and sets IS_COUNTRY_CHINA, while a code of CN would
                // match none of these tests.
                booleanFeatures.put(CameraFeature.IS_COUNTRY_CHINA, "CHINA".equals(getCountryCode()));
                // Japan is the only country accepted under two spellings, JAPAN or JP; the default
                // beauty level switch in the integer block lists both spellings as well.
                booleanFeatures.put(CameraFeature.IS_COUNTRY_JAPAN, "JAPAN".equals(getCountryCode()) || "JP".equals(getCountryCode()));
                booleanFeatures.put(CameraFeature.IS_COUNTRY_KOREA, "KOREA".equals(getCountryCode()));
                // applyShutterSpeedChange90 is given a loader key, a boolean, the target map and
                // the tag; the completeness check at the end of this block passes only if the tag
                // ends up in booleanFeatures, and no other line here puts IS_IQ_CUSTOM_MODE, so
                // this call must supply it.
                MessageFormatter.applyShutterSpeedChange90("IQ_CUSTOM_MODE", false, booleanFeatures, CameraFeature.IS_IQ_CUSTOM_MODE);
                // True only when the CSC replacement string is exactly wlan; any other text gives
                // false.
                booleanFeatures.put(CameraFeature.IS_REPLACE_WIFI_STRING, "wlan".equals(this.cscFeature.getString("CscFeature_Common_ReplaceStringWifi")));
                // Floating-feature flags are copied through unchanged from the device's floating
                // configuration, not from the loader.
                booleanFeatures.put(CameraFeature.IS_UNPACK_BINARY, this.floatingFeature.getBoolean("SEC_FLOATING_FEATURE_COMMON_SUPPORT_UNPACK"));
                booleanFeatures.put(CameraFeature.SUPPORT_3D_SURFACE_TRANSITION_FLAG, this.floatingFeature.getBoolean("SEC_FLOATING_FEATURE_GRAPHICS_SUPPORT_3D_SURFACE_TRANSITION_FLAG"));
                MessageFormatter.applyShutterSpeedChange90("ACTIVE_KEY", false, booleanFeatures, CameraFeature.SUPPORT_ACTIVE_KEY);
                MessageFormatter.applyShutterSpeedChange90("SUPPORT_ADAPTIVE_PIXEL", false, booleanFeatures, CameraFeature.SUPPORT_ADAPTIVE_PIXEL);
                CameraFeature additionalEffects = CameraFeature.SUPPORT_ADDITIONAL_EFFECTS_WITH_SCENE_DETECTION;
                // notifyMainItemClicked receives the same CameraFeature twice, as its first
                // argument and as the map key, plus a boolean. No other line in this block puts
                // SUPPORT_ADDITIONAL_EFFECTS_WITH_SCENE_DETECTION, so the completeness check
                // relies on this call leaving an entry for it, and the same holds for every tag
                // filled this way below.
                MessageFormatter.notifyMainItemClicked(additionalEffects, false, booleanFeatures, additionalEffects);
                booleanFeatures.put(CameraFeature.SUPPORT_AMOLED_DISPLAY, this.floatingFeature.getBoolean("SEC_FLOATING_FEATURE_LCD_SUPPORT_AMOLED_DISPLAY"));
                // The autofocus flag comes from PackageManager.hasSystemFeature, so it follows the
                // platform's declared hardware features; the flash flag further down is obtained
                // the same way.
                booleanFeatures.put(CameraFeature.SUPPORT_AUTO_FOCUS, packageManager.hasSystemFeature("android.hardware.camera.autofocus"));
                CameraFeature autoHdrMenu = CameraFeature.SUPPORT_AUTO_HDR_MENU;
                MessageFormatter.notifyMainItemClicked(autoHdrMenu, true, booleanFeatures, autoHdrMenu);
                CameraFeature backDualPortrait = CameraFeature.SUPPORT_BACK_DUAL_PORTRAIT;
                MessageFormatter.notifyMainItemClicked(backDualPortrait, false, booleanFeatures, backDualPortrait);
                CameraFeature backRtHdr = CameraFeature.SUPPORT_BACK_RT_HDR;
                MessageFormatter.notifyMainItemClicked(backRtHdr, true, booleanFeatures, backRtHdr);
                CameraFeature backSecondTeleCamera = CameraFeature.SUPPORT_BACK_SECOND_TELE_CAMERA;
                // A second tele camera counts as present when getIntegerFeature yields any id
                // other than -1; for example an id of 3 sets the flag, while a device without
                // logical camera support and without the loader key falls back to -1 and clears
                // it.
                booleanFeatures.put(backSecondTeleCamera, getIntegerFeature(backSecondTeleCameraId, -1).intValue() != -1);
                // Copies the flag stored on the line above, so it must stay after that put:
                // getBooleanValue unboxes the stored Boolean and would throw NullPointerException
                // if the entry were not there yet. The tele and wide PRO flags below are paired
                // the same way.
                booleanFeatures.put(CameraFeature.SUPPORT_BACK_SECOND_TELE_PRO, getBooleanValue(backSecondTeleCamera));
                CameraFeature backProUltraHighResolution = CameraFeature.SUPPORT_BACK_PRO_ULTRA_HIGH_RESOLUTION;
                ResolutionFeature proUltraHighDefault = ResolutionFeature.BACK_CAMERA_PICTURE_DEFAULT_RESOLUTION;
                // Set when the loader declares a non-empty ultra high resolution string;
                // initStringFeatures later stores the same key with the same empty default, so
                // this flag is true exactly when that stored string is non-empty. The high
                // resolution and 24MP pro flags that follow use the same rule with their own keys.
                booleanFeatures.put(backProUltraHighResolution, !FeatureLoader.getString("BACK_CAMERA_PRO_RESOLUTION_ULTRA_HIGH_RESOLUTION", "").equals(""));
                CameraFeature backProHighResolution = CameraFeature.SUPPORT_BACK_PRO_HIGH_RESOLUTION;
                ResolutionFeature proHighDefault = ResolutionFeature.BACK_CAMERA_PICTURE_DEFAULT_RESOLUTION;
                booleanFeatures.put(backProHighResolution, !FeatureLoader.getString("BACK_CAMERA_PRO_RESOLUTION_HIGH_RESOLUTION", "").equals(""));
                CameraFeature backPro24mpHighResolution = CameraFeature.BACK_CAMERA_PRO_24MP_HIGH_RESOLUTION;
                ResolutionFeature pro24mpDefault = ResolutionFeature.BACK_CAMERA_PICTURE_DEFAULT_RESOLUTION;
                booleanFeatures.put(backPro24mpHighResolution, !FeatureLoader.getString("BACK_CAMERA_PRO_24MP_HIGH_RESOLUTION", "").equals(""));
                CameraFeature arcsoftHighResolution = CameraFeature.SUPPORT_ARCSOFT_HIGH_RESOLUTION;
                MessageFormatter.notifyMainItemClicked(arcsoftHighResolution, false, booleanFeatures, arcsoftHighResolution);
                CameraFeature backTeleCamera = CameraFeature.SUPPORT_BACK_TELE_CAMERA;
                // The tele presence flag uses the same -1 sentinel as the second tele flag;
                // BACK_TELE_CAMERA_ID is stored later with the same default, so flag and id stay
                // consistent.
                booleanFeatures.put(backTeleCamera, getIntegerFeature(backTeleCameraId, -1).intValue() != -1);
                booleanFeatures.put(CameraFeature.SUPPORT_BACK_TELE_PRO, getBooleanValue(backTeleCamera));
                CameraFeature backWideCamera = CameraFeature.SUPPORT_BACK_WIDE_CAMERA;
                // Wide camera presence; SUPPORT_BACK_WIDE_PRO on the next line mirrors it, but the
                // pro video wide lens flags further down read SUPPORT_BACK_WIDE_PRO from the
                // loader by name rather than this stored value.
                booleanFeatures.put(backWideCamera, getIntegerFeature(backWideCameraId, -1).intValue() != -1);
                booleanFeatures.put(CameraFeature.SUPPORT_BACK_WIDE_PRO, getBooleanValue(backWideCamera));
                CameraFeature backVideoBeauty = CameraFeature.SUPPORT_BACK_VIDEO_BEAUTY;
                MessageFormatter.notifyMainItemClicked(backVideoBeauty, false, booleanFeatures, backVideoBeauty);
                CameraFeature backSlowMotionUhd = CameraFeature.SUPPORT_BACK_SLOW_MOTION_UHD;
                MessageFormatter.notifyMainItemClicked(backSlowMotionUhd, false, booleanFeatures, backSlowMotionUhd);
                CameraFeature backHighResolutionCamera = CameraFeature.SUPPORT_BACK_HIGH_RESOLUTION_CAMERA;
                ResolutionFeature highResolutionDefault = ResolutionFeature.BACK_CAMERA_PICTURE_DEFAULT_RESOLUTION;
                // Same non-empty rule as the pro resolutions, paired with
                // BACK_CAMERA_RESOLUTION_HIGH_RESOLUTION in the string table; the front super
                // resolution flag below pairs with FRONT_CAMERA_RESOLUTION_HIGH_RESOLUTION the
                // same way.
                booleanFeatures.put(backHighResolutionCamera, !FeatureLoader.getString("BACK_CAMERA_RESOLUTION_HIGH_RESOLUTION", "").equals(""));
                CameraFeature backWideNormalDualPortrait = CameraFeature.SUPPORT_BACK_WIDE_NORMAL_DUAL_PORTRAIT;
                MessageFormatter.notifyMainItemClicked(backWideNormalDualPortrait, false, booleanFeatures, backWideNormalDualPortrait);
                CameraFeature backWideNormalDualPortraitVideo = CameraFeature.SUPPORT_BACK_WIDE_NORMAL_DUAL_PORTRAIT_VIDEO;
                MessageFormatter.notifyMainItemClicked(backWideNormalDualPortraitVideo, false, booleanFeatures, backWideNormalDualPortraitVideo);
                // Needs both the loader setting and a wide camera id other than -1. The id is read
                // with FeatureLoader.getInt directly, so unlike SUPPORT_BACK_WIDE_CAMERA the
                // logical-camera floating feature is not consulted here. FeatureLoader.getInt
                // takes the default first and the key second.
                booleanFeatures.put(CameraFeature.SUPPORT_BACK_WIDE_SUPER_SLOW_MOTION, getBooleanSetting("BACK_WIDE_SUPER_SLOW_MOTION", false) && FeatureLoader.getInt(-1, "BACK_WIDE_CAMERA_ID") != -1);
                CameraFeature qrCodeDetection = CameraFeature.SUPPORT_QR_CODE_DETECTION;
                // Barcode detection requires QR detection, read from the loader with a true
                // default, and its own flag with a false default; with neither key declared the
                // result is true and false, so false.
                booleanFeatures.put(CameraFeature.SUPPORT_BARCODE_DETECTION, isFeatureEnabled(qrCodeDetection, true) && isFeatureEnabled(CameraFeature.SUPPORT_BARCODE_DETECTION, false));
                booleanFeatures.put(CameraFeature.SUPPORT_BIXBY, this.floatingFeature.getBoolean("SEC_FLOATING_FEATURE_COMMON_SUPPORT_BIXBY"));
                booleanFeatures.put(CameraFeature.SUPPORT_BLE_SPEN, this.floatingFeature.getBoolean("SEC_FLOATING_FEATURE_COMMON_SUPPORT_BLE_SPEN"));
                CameraFeature bodyBeauty = CameraFeature.SUPPORT_BODY_BEAUTY;
                // Body beauty needs its loader flag and the country CHINA; the same flag set on a
                // device reporting KOREA gives false.
                booleanFeatures.put(bodyBeauty, isFeatureEnabled(bodyBeauty, false) && "CHINA".equals(getCountryCode()));
                CameraFeature bokehFocusedRegion = CameraFeature.SUPPORT_BOKEH_FOCUSED_REGION;
                MessageFormatter.notifyMainItemClicked(bokehFocusedRegion, false, booleanFeatures, bokehFocusedRegion);
                MessageFormatter.applyShutterSpeedChange90("CAMCORDER_ANTI_SHAKE", true, booleanFeatures, CameraFeature.SUPPORT_CAMCORDER_ANTI_SHAKE);
                MessageFormatter.applyShutterSpeedChange90("CAMCORDER_FRONT_ANTI_SHAKE", true, booleanFeatures, CameraFeature.SUPPORT_CAMCORDER_FRONT_ANTI_SHAKE);
                // Flash support uses PackageManager.hasSystemFeature like autofocus, whereas the
                // front flash on the next line comes from a loader key through
                // applyShutterSpeedChange90.
                booleanFeatures.put(CameraFeature.SUPPORT_CAMERA_FLASH, packageManager.hasSystemFeature("android.hardware.camera.flash"));
                MessageFormatter.applyShutterSpeedChange90("CAMERA_FRONT_FLASH", false, booleanFeatures, CameraFeature.SUPPORT_CAMERA_FRONT_FLASH);
                MessageFormatter.applyShutterSpeedChange90("CAMERA_SCREEN_FLASH_VI", true, booleanFeatures, CameraFeature.SUPPORT_CAMERA_SCREEN_FLASH_VI);
                CameraFeature closeUpSuggestion = CameraFeature.SUPPORT_CLOSE_UP_SUGGESTION;
                MessageFormatter.notifyMainItemClicked(closeUpSuggestion, false, booleanFeatures, closeUpSuggestion);
                CameraFeature compositionGuide = CameraFeature.SUPPORT_COMPOSITION_GUIDE;
                MessageFormatter.notifyMainItemClicked(compositionGuide, false, booleanFeatures, compositionGuide);
                CameraFeature colorToneTab = CameraFeature.SUPPORT_COLOR_TONE_TAB;
                MessageFormatter.notifyMainItemClicked(colorToneTab, false, booleanFeatures, colorToneTab);
                // Saving flipped is on by default only for CHINA and KOREA; no loader key is
                // consulted for this flag.
                booleanFeatures.put(CameraFeature.SUPPORT_DEFAULT_SAVE_AS_FLIPPED, "CHINA".equals(getCountryCode()) || "KOREA".equals(getCountryCode()));
                MessageFormatter.applyShutterSpeedChange90("SUPPORT_SVIEW_COVER_CAMERA", true, booleanFeatures, CameraFeature.SUPPORT_COVER_MANAGER);
                CameraFeature dataMatrixDetection = CameraFeature.SUPPORT_DATA_MATRIX_DETECTION;
                // Data matrix detection follows the barcode rule but with both defaults true, so a
                // device declaring neither key gets it enabled.
                booleanFeatures.put(dataMatrixDetection, isFeatureEnabled(qrCodeDetection, true) && isFeatureEnabled(dataMatrixDetection, true));
                CameraFeature directorsViewSaveOption = CameraFeature.SUPPORT_DIRECTORS_VIEW_SAVE_OPTION;
                MessageFormatter.notifyMainItemClicked(directorsViewSaveOption, false, booleanFeatures, directorsViewSaveOption);
                CameraFeature directorsViewVdis = CameraFeature.SUPPORT_DIRECTORS_VIEW_VDIS;
                MessageFormatter.notifyMainItemClicked(directorsViewVdis, false, booleanFeatures, directorsViewVdis);
                CameraFeature directorsViewAutoTracking = CameraFeature.SUPPORT_DIRECTORS_VIEW_AUTO_TRACKING;
                MessageFormatter.notifyMainItemClicked(directorsViewAutoTracking, false, booleanFeatures, directorsViewAutoTracking);
                CameraFeature displayCutoutAnimation = CameraFeature.SUPPORT_DISPLAY_CUTOUT_ANIMATION;
                CamcorderFeature cutoutAnimationMap = CamcorderFeature.BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_1072X1072;
                // True when the loader has any DISPLAY_CUTOUT_ANIMATION_INFO map; initMapFeatures
                // later reads that same key with the same null default and stores the result under
                // the matching CamcorderFeature.
                booleanFeatures.put(displayCutoutAnimation, FeatureLoader.getMap("DISPLAY_CUTOUT_ANIMATION_INFO", null) != null);
                // Display frame rate support means the loader value is anything but -1, the same
                // call that fills DISPLAY_FRAME_RATE_IN_HZ in the integer block; for example a
                // value of 120 sets this flag and stores 120 there.
                booleanFeatures.put(CameraFeature.SUPPORT_DISPLAY_FRAME_RATE, FeatureLoader.getInt(-1, "DISPLAY_FRAME_RATE_IN_HZ") != -1);
                CameraFeature downloadFilter = CameraFeature.SUPPORT_DOWNLOAD_FILTER;
                CameraFeature filter = CameraFeature.SUPPORT_FILTER;
                // Download filter needs SUPPORT_FILTER from the loader with a false default plus a
                // floating-feature flag; SUPPORT_MY_FILTER below reads SUPPORT_FILTER with a true
                // default instead, so an undeclared filter key turns one off and leaves the other
                // possible.
                booleanFeatures.put(downloadFilter, isFeatureEnabled(filter, false) && this.floatingFeature.getBoolean("SEC_FLOATING_FEATURE_CAMERA_SUPPORT_DOWNLOAD_EFFECT"));
                CameraFeature dualBokehEffect = CameraFeature.SUPPORT_DUAL_BOKEH_EFFECT;
                MessageFormatter.notifyMainItemClicked(dualBokehEffect, false, booleanFeatures, dualBokehEffect);
                booleanFeatures.put(CameraFeature.SUPPORT_ESIM_MANAGER, SemCscFeature.getInstance().getBoolean("CscFeature_RIL_SupportEsim"));
                CameraFeature expandShutterSpeed = CameraFeature.SUPPORT_EXPAND_SHUTTER_SPEED;
                MessageFormatter.notifyMainItemClicked(expandShutterSpeed, false, booleanFeatures, expandShutterSpeed);
                MessageFormatter.notifyMainItemClicked(filter, false, booleanFeatures, filter);
                CameraFeature flashInWideLens = CameraFeature.SUPPORT_FLASH_IN_WIDE_LENS;
                MessageFormatter.notifyMainItemClicked(flashInWideLens, false, booleanFeatures, flashInWideLens);
                CameraFeature floatingCameraButton = CameraFeature.SUPPORT_FLOATING_CAMERA_BUTTON;
                MessageFormatter.notifyMainItemClicked(floatingCameraButton, false, booleanFeatures, floatingCameraButton);
                CameraFeature focusGuide = CameraFeature.SUPPORT_FOCUS_GUIDE;
                MessageFormatter.notifyMainItemClicked(focusGuide, false, booleanFeatures, focusGuide);
                CameraFeature focusPeaking = CameraFeature.SUPPORT_FOCUS_PEAKING;
                MessageFormatter.notifyMainItemClicked(focusPeaking, true, booleanFeatures, focusPeaking);
                MessageFormatter.applyShutterSpeedChange90("CAMERA_SUPPORT_FOOD_ADDED_LENS", true, booleanFeatures, CameraFeature.SUPPORT_FOOD_ADDED_LENS);
                CameraFeature frontDualPortrait = CameraFeature.SUPPORT_FRONT_DUAL_PORTRAIT;
                MessageFormatter.notifyMainItemClicked(frontDualPortrait, false, booleanFeatures, frontDualPortrait);
                CameraFeature frontRtHdr = CameraFeature.SUPPORT_FRONT_RT_HDR;
                MessageFormatter.notifyMainItemClicked(frontRtHdr, true, booleanFeatures, frontRtHdr);
                CameraFeature frontSlowMotionUhd = CameraFeature.SUPPORT_FRONT_SLOW_MOTION_UHD;
                MessageFormatter.notifyMainItemClicked(frontSlowMotionUhd, false, booleanFeatures, frontSlowMotionUhd);
                CameraFeature frontSuperResolutionCamera = CameraFeature.SUPPORT_FRONT_SUPER_RESOLUTION_CAMERA;
                ResolutionFeature frontHighResolutionDefault = ResolutionFeature.BACK_CAMERA_PICTURE_DEFAULT_RESOLUTION;
                booleanFeatures.put(frontSuperResolutionCamera, !FeatureLoader.getString("FRONT_CAMERA_RESOLUTION_HIGH_RESOLUTION", "").equals(""));
                // The function key menu flag stored here is read again from the floating feature
                // by the home key and power key quick launch lines, which both require it to be
                // false.
                booleanFeatures.put(CameraFeature.SUPPORT_FUNCTION_KEY_MENU_AT_GLOBAL_SETTINGS, this.floatingFeature.getBoolean("SEC_FLOATING_FEATURE_SETTINGS_SUPPORT_FUNCTION_KEY_MENU"));
                CameraFeature heartRateSensorShutter = CameraFeature.SUPPORT_HEART_RATE_SENSOR_SHUTTER;
                MessageFormatter.notifyMainItemClicked(heartRateSensorShutter, false, booleanFeatures, heartRateSensorShutter);
                CameraFeature heifFormat = CameraFeature.SUPPORT_HEIF_FORMAT;
                MessageFormatter.notifyMainItemClicked(heifFormat, false, booleanFeatures, heifFormat);
                CameraFeature histogram = CameraFeature.SUPPORT_HISTOGRAM;
                MessageFormatter.notifyMainItemClicked(histogram, false, booleanFeatures, histogram);
                // Home key quick launch needs its loader setting and is suppressed whenever the
                // global settings offer a function key menu.
                booleanFeatures.put(CameraFeature.SUPPORT_HOME_KEY_QUICK_LAUNCH, getBooleanSetting("CAMERA_QUICK_LAUNCH_USING_HOME_KEY", false) && !this.floatingFeature.getBoolean("SEC_FLOATING_FEATURE_SETTINGS_SUPPORT_FUNCTION_KEY_MENU"));
                CameraFeature hyperLapseNight = CameraFeature.SUPPORT_HYPER_LAPSE_NIGHT;
                MessageFormatter.notifyMainItemClicked(hyperLapseNight, false, booleanFeatures, hyperLapseNight);
                CameraFeature hyperLapseNightAuto = CameraFeature.SUPPORT_HYPER_LAPSE_NIGHT_AUTO;
                MessageFormatter.notifyMainItemClicked(hyperLapseNightAuto, false, booleanFeatures, hyperLapseNightAuto);
                CameraFeature hyperLapseSeamlessZoom = CameraFeature.SUPPORT_HYPER_LAPSE_SEAMLESS_ZOOM;
                CameraFeature seamlessZoom = CameraFeature.SUPPORT_SEAMLESS_ZOOM;
                // Both inputs are read from the loader by name, so this result does not depend on
                // SUPPORT_SEAMLESS_ZOOM having been stored yet, which happens much further down.
                booleanFeatures.put(hyperLapseSeamlessZoom, isFeatureEnabled(hyperLapseSeamlessZoom, false) && isFeatureEnabled(seamlessZoom, false));
                CameraFeature hyperLapseSuperSteady = CameraFeature.SUPPORT_HYPER_LAPSE_SUPER_STEADY;
                MessageFormatter.notifyMainItemClicked(hyperLapseSuperSteady, false, booleanFeatures, hyperLapseSuperSteady);
                CameraFeature hyperLapseUhd = CameraFeature.SUPPORT_HYPER_LAPSE_UHD;
                MessageFormatter.notifyMainItemClicked(hyperLapseUhd, false, booleanFeatures, hyperLapseUhd);
                CameraFeature intelligentGuideTips = CameraFeature.SUPPORT_INTELLIGENT_GUIDE_TIPS;
                MessageFormatter.notifyMainItemClicked(intelligentGuideTips, false, booleanFeatures, intelligentGuideTips);
                CameraFeature intelligentRecognitionTips = CameraFeature.SUPPORT_INTELLIGENT_RECOGNITION_TIPS;
                MessageFormatter.notifyMainItemClicked(intelligentRecognitionTips, false, booleanFeatures, intelligentRecognitionTips);
                CameraFeature liveBeauty = CameraFeature.SUPPORT_LIVE_BEAUTY;
                MessageFormatter.notifyMainItemClicked(liveBeauty, true, booleanFeatures, liveBeauty);
                CameraFeature liveBeautyInAutoMode = CameraFeature.SUPPORT_LIVE_BEAUTY_IN_AUTO_MODE;
                MessageFormatter.notifyMainItemClicked(liveBeautyInAutoMode, false, booleanFeatures, liveBeautyInAutoMode);
                CameraFeature liveBeautyManualReshape = CameraFeature.SUPPORT_LIVE_BEAUTY_MANUAL_RESHAPE;
                MessageFormatter.notifyMainItemClicked(liveBeautyManualReshape, false, booleanFeatures, liveBeautyManualReshape);
                CameraFeature liveBeautyShapeCorrection = CameraFeature.SUPPORT_LIVE_BEAUTY_SHAPE_CORRECTION;
                MessageFormatter.notifyMainItemClicked(liveBeautyShapeCorrection, true, booleanFeatures, liveBeautyShapeCorrection);
                CameraFeature liveFocusAngleChangeByZoom = CameraFeature.SUPPORT_LIVE_FOCUS_BACK_CAMERA_ANGLE_CHANGE_BY_ZOOM;
                MessageFormatter.notifyMainItemClicked(liveFocusAngleChangeByZoom, false, booleanFeatures, liveFocusAngleChangeByZoom);
                CameraFeature liveFocusDualCapture = CameraFeature.SUPPORT_LIVE_FOCUS_DUAL_CAPTURE;
                MessageFormatter.notifyMainItemClicked(liveFocusDualCapture, false, booleanFeatures, liveFocusDualCapture);
                CameraFeature liveFocusHdrCapture = CameraFeature.SUPPORT_LIVE_FOCUS_HDR_CAPTURE;
                MessageFormatter.notifyMainItemClicked(liveFocusHdrCapture, false, booleanFeatures, liveFocusHdrCapture);
                CameraFeature liveFocusLensTypeChange = CameraFeature.SUPPORT_LIVE_FOCUS_LENS_TYPE_CHANGE;
                MessageFormatter.notifyMainItemClicked(liveFocusLensTypeChange, false, booleanFeatures, liveFocusLensTypeChange);
                CameraFeature liveFocusSceneDetectionMode = CameraFeature.SUPPORT_LIVE_FOCUS_SCENE_DETECTION_MODE;
                // Scene detection in live focus is turned off whenever IQ_CUSTOM_MODE is set,
                // whatever its own flag says; with IQ_CUSTOM_MODE false and the flag true the
                // result is true.
                booleanFeatures.put(liveFocusSceneDetectionMode, !getBooleanSetting("IQ_CUSTOM_MODE", false) && isFeatureEnabled(liveFocusSceneDetectionMode, false));
                CameraFeature liveFocusTorchFlash = CameraFeature.SUPPORT_LIVE_FOCUS_TORCH_FLASH;
                MessageFormatter.notifyMainItemClicked(liveFocusTorchFlash, false, booleanFeatures, liveFocusTorchFlash);
                CameraFeature liveFocusVideoBeauty = CameraFeature.SUPPORT_LIVE_FOCUS_VIDEO_BEAUTY;
                MessageFormatter.notifyMainItemClicked(liveFocusVideoBeauty, false, booleanFeatures, liveFocusVideoBeauty);
                MessageFormatter.applyShutterSpeedChange90("BURST_PANORAMA_LOW_PERFORMANCE", false, booleanFeatures, CameraFeature.SUPPORT_LOW_PERFORMANCE_BURST_PANORAMA);
                MessageFormatter.applyShutterSpeedChange90("CAMERA_LOW_PERFORMANCE_CONTINUOUS", false, booleanFeatures, CameraFeature.SUPPORT_LOW_PERFORMANCE_CONTINUOUS_SHOT);
                MessageFormatter.applyShutterSpeedChange90("MICRO_SD_SLOT", true, booleanFeatures, CameraFeature.SUPPORT_MICRO_SD_SLOT);
                CameraFeature moonLockOnly = CameraFeature.SUPPORT_MOON_LOCK_ONLY;
                MessageFormatter.notifyMainItemClicked(moonLockOnly, false, booleanFeatures, moonLockOnly);
                CameraFeature motionPhoto = CameraFeature.SUPPORT_MOTION_PHOTO;
                MessageFormatter.notifyMainItemClicked(motionPhoto, true, booleanFeatures, motionPhoto);
                CameraFeature multiAf = CameraFeature.SUPPORT_MULTI_AF;
                MessageFormatter.notifyMainItemClicked(multiAf, true, booleanFeatures, multiAf);
                CameraFeature myFilter = CameraFeature.SUPPORT_MY_FILTER;
                // My filter needs the general filter flag, falling back to true, and its own flag,
                // falling back to false; a device declaring only SUPPORT_MY_FILTER as true gets
                // true because the undeclared filter key falls back to enabled.
                booleanFeatures.put(myFilter, isFeatureEnabled(filter, true) && isFeatureEnabled(myFilter, false));
                CameraFeature nightBeauty = CameraFeature.SUPPORT_NIGHT_BEAUTY;
                MessageFormatter.notifyMainItemClicked(nightBeauty, false, booleanFeatures, nightBeauty);
                CameraFeature nightCaptureStop = CameraFeature.SUPPORT_NIGHT_CAPTURE_STOP;
                MessageFormatter.notifyMainItemClicked(nightCaptureStop, false, booleanFeatures, nightCaptureStop);
                CameraFeature nightModeZoom = CameraFeature.SUPPORT_NIGHT_MODE_ZOOM;
                MessageFormatter.notifyMainItemClicked(nightModeZoom, true, booleanFeatures, nightModeZoom);
                // Any non-empty floating-feature string for the night front display flash enables
                // this flag; the string's contents are not inspected, and the matching
                // transparency is read separately as a floating int in the integer block.
                booleanFeatures.put(CameraFeature.SUPPORT_NIGHT_SCREEN_FLASH, !"".equals(this.floatingFeature.getString("SEC_FLOATING_FEATURE_CAMERA_SUPPORT_NIGHT_FRONT_DISPLAY_FLASH")));
                CameraFeature objectTrackingAf = CameraFeature.SUPPORT_OBJECT_TRACKING_AF;
                MessageFormatter.notifyMainItemClicked(objectTrackingAf, true, booleanFeatures, objectTrackingAf);
                CameraFeature photoNight = CameraFeature.SUPPORT_PHOTO_NIGHT;
                MessageFormatter.notifyMainItemClicked(photoNight, false, booleanFeatures, photoNight);
                // Portrait lighting is on only when the relighting solution string equals the one
                // identifier tested here; any other solution name leaves it off.
                booleanFeatures.put(CameraFeature.SUPPORT_PORTRAIT_LIGHTING, "arcsoft.v1".equals(this.floatingFeature.getString("SEC_FLOATING_FEATURE_VISION_CONFIG_RELIGHTING_SOLUTION")));
                CameraFeature postPictureProcessing = CameraFeature.SUPPORT_POST_PICTURE_PROCESSING;
                MessageFormatter.notifyMainItemClicked(postPictureProcessing, false, booleanFeatures, postPictureProcessing);
                CameraFeature postProcessingMaxNightShot = CameraFeature.SUPPORT_POST_PROCESSING_MAX_NIGHT_SHOT;
                MessageFormatter.notifyMainItemClicked(postProcessingMaxNightShot, false, booleanFeatures, postProcessingMaxNightShot);
                CameraFeature postProcessingMotionPhoto = CameraFeature.SUPPORT_POST_PROCESSING_MOTION_PHOTO;
                MessageFormatter.notifyMainItemClicked(postProcessingMotionPhoto, false, booleanFeatures, postProcessingMotionPhoto);
                CameraFeature postProcessingNightShot = CameraFeature.SUPPORT_POST_PROCESSING_NIGHT_SHOT;
                MessageFormatter.notifyMainItemClicked(postProcessingNightShot, false, booleanFeatures, postProcessingNightShot);
                CameraFeature postProcessingVirtualAperture = CameraFeature.SUPPORT_POST_PROCESSING_VIRTUAL_APERTURE;
                MessageFormatter.notifyMainItemClicked(postProcessingVirtualAperture, true, booleanFeatures, postProcessingVirtualAperture);
                // Power key quick launch needs three things: the loader setting, no function key
                // menu in global settings, and a multi power press action other than PanicMode,
                // compared ignoring case, so a CSC value of panicmode also disables it.
                booleanFeatures.put(CameraFeature.SUPPORT_POWER_KEY_QUICK_LAUNCH, getBooleanSetting("CAMERA_QUICK_LAUNCH_USING_POWER_KEY", false) && !this.floatingFeature.getBoolean("SEC_FLOATING_FEATURE_SETTINGS_SUPPORT_FUNCTION_KEY_MENU") && !"PanicMode".equalsIgnoreCase(SemCscFeature.getInstance().getString("CscFeature_Framework_ConfigActionForMultiPowerPress")));
                MessageFormatter.applyShutterSpeedChange90("CAMERA_PREVIEW_FIT_TO_FULL_SCREEN", false, booleanFeatures, CameraFeature.SUPPORT_PREVIEW_FIT_TO_FULL_SCREEN);
                CameraFeature proAePriorityMode = CameraFeature.SUPPORT_PRO_AE_PRIORITY_MODE;
                MessageFormatter.notifyMainItemClicked(proAePriorityMode, false, booleanFeatures, proAePriorityMode);
                CameraFeature proColorTuneTemperature = CameraFeature.SUPPORT_PRO_COLOR_TUNE_TEMPERATURE;
                MessageFormatter.notifyMainItemClicked(proColorTuneTemperature, false, booleanFeatures, proColorTuneTemperature);
                booleanFeatures.put(CameraFeature.SUPPORT_PRO_RAW_ONLY_PICTURE_FORMAT, this.floatingFeature.getBoolean("SEC_FLOATING_FEATURE_CAMERA_SUPPORT_PRO_RGB_CONVERSION"));
                CameraFeature proReset = CameraFeature.SUPPORT_PRO_RESET;
                MessageFormatter.notifyMainItemClicked(proReset, false, booleanFeatures, proReset);
                CameraFeature proVideo8k = CameraFeature.SUPPORT_PRO_VIDEO_8K;
                MessageFormatter.notifyMainItemClicked(proVideo8k, false, booleanFeatures, proVideo8k);
                CameraFeature proVideoAudioInputControl = CameraFeature.SUPPORT_PRO_VIDEO_AUDIO_INPUT_CONTROL;
                MessageFormatter.notifyMainItemClicked(proVideoAudioInputControl, false, booleanFeatures, proVideoAudioInputControl);
                CameraFeature proVideoAudioBluetoothMixMic = CameraFeature.SUPPORT_PRO_VIDEO_AUDIO_BLUETOOTH_MIX_MIC;
                MessageFormatter.notifyMainItemClicked(proVideoAudioBluetoothMixMic, false, booleanFeatures, proVideoAudioBluetoothMixMic);
                CameraFeature proVideoFocusPeaking = CameraFeature.SUPPORT_PRO_VIDEO_FOCUS_PEAKING;
                MessageFormatter.notifyMainItemClicked(proVideoFocusPeaking, false, booleanFeatures, proVideoFocusPeaking);
                CameraFeature proVideoReset = CameraFeature.SUPPORT_PRO_VIDEO_RESET;
                MessageFormatter.notifyMainItemClicked(proVideoReset, false, booleanFeatures, proVideoReset);
                CameraFeature proVideoWideLens120fps = CameraFeature.SUPPORT_PRO_VIDEO_WIDE_LENS_120FPS;
                // Wide lens 120fps pro video requires SUPPORT_BACK_WIDE_PRO read from the loader
                // by name with a false default, not the value stored earlier from the wide camera
                // id, plus its own flag defaulting to true; the 60fps line follows the same rule.
                booleanFeatures.put(proVideoWideLens120fps, isFeatureEnabled(CameraFeature.SUPPORT_BACK_WIDE_PRO, false) && isFeatureEnabled(proVideoWideLens120fps, true));
                CameraFeature proVideoWideLens60fps = CameraFeature.SUPPORT_PRO_VIDEO_WIDE_LENS_60FPS;
                booleanFeatures.put(proVideoWideLens60fps, isFeatureEnabled(CameraFeature.SUPPORT_BACK_WIDE_PRO, false) && isFeatureEnabled(proVideoWideLens60fps, true));
                // QR detection is stored this late, but the barcode and data matrix lines read it
                // through the loader, so they do not depend on this put.
                booleanFeatures.put(qrCodeDetection, isFeatureEnabled(qrCodeDetection, true));
                CameraFeature quickTake = CameraFeature.SUPPORT_QUICK_TAKE;
                MessageFormatter.notifyMainItemClicked(quickTake, false, booleanFeatures, quickTake);
                CameraFeature recordingContinuousAf = CameraFeature.SUPPORT_RECORDING_CONTINUOUS_AF;
                MessageFormatter.notifyMainItemClicked(recordingContinuousAf, true, booleanFeatures, recordingContinuousAf);
                CameraFeature recordingMultiMicZoomFocus = CameraFeature.SUPPORT_RECORDING_MULTI_MIC_ZOOM_FOCUS;
                MessageFormatter.notifyMainItemClicked(recordingMultiMicZoomFocus, false, booleanFeatures, recordingMultiMicZoomFocus);
                CameraFeature recordingTouchAf = CameraFeature.SUPPORT_RECORDING_TOUCH_AF;
                MessageFormatter.notifyMainItemClicked(recordingTouchAf, true, booleanFeatures, recordingTouchAf);
                CameraFeature review = CameraFeature.SUPPORT_REVIEW;
                MessageFormatter.notifyMainItemClicked(review, false, booleanFeatures, review);
                CameraFeature saveAsFlippedInMediaRecorder = CameraFeature.SUPPORT_SAVE_AS_FLIPPED_IN_MEDIA_RECORDER;
                MessageFormatter.notifyMainItemClicked(saveAsFlippedInMediaRecorder, false, booleanFeatures, saveAsFlippedInMediaRecorder);
                CameraFeature sceneDetectionLite = CameraFeature.SUPPORT_SCENE_DETECTION_LITE;
                MessageFormatter.notifyMainItemClicked(sceneDetectionLite, false, booleanFeatures, sceneDetectionLite);
                // Seamless zoom is stored here, after the hyper lapse seamless zoom flag that
                // needs it; that earlier line reads the loader directly, so the order is harmless.
                MessageFormatter.notifyMainItemClicked(seamlessZoom, false, booleanFeatures, seamlessZoom);
                // MDM service support comes from a CSC flag with an explicit false default; the
                // shutter sound menu lookup below passes no default.
                booleanFeatures.put(CameraFeature.SUPPORT_SECURITY_MDM_SERVICE, this.cscFeature.getBoolean("CscFeature_Camera_SecurityMdmService", false));
                CameraFeature selfieToneMode = CameraFeature.SUPPORT_SELFIE_TONE_MODE;
                MessageFormatter.notifyMainItemClicked(selfieToneMode, false, booleanFeatures, selfieToneMode);
                // Selfie tone V2 is on only when the personalization config string is exactly
                // NaturalBright.
                booleanFeatures.put(CameraFeature.SUPPORT_SELFIE_TONE_V2_MODE, "NaturalBright".equals(this.floatingFeature.getString("SEC_FLOATING_FEATURE_CAMERA_CONFIG_PERSONALIZATION")));
                MessageFormatter.applyShutterSpeedChange90("SHOW_PAUSED_PREVIEW_TO_RESUME_CAMERA", false, booleanFeatures, CameraFeature.SUPPORT_SHOW_PAUSED_PREVIEW_TO_RESUME_CAMERA);
                booleanFeatures.put(CameraFeature.SUPPORT_SHUTTER_SOUND_MENU, this.cscFeature.getBoolean("CscFeature_Camera_ShutterSoundMenu"));
                CameraFeature singleBokehEffect = CameraFeature.SUPPORT_SINGLE_BOKEH_EFFECT;
                MessageFormatter.notifyMainItemClicked(singleBokehEffect, false, booleanFeatures, singleBokehEffect);
                MessageFormatter.applyShutterSpeedChange90("SUPPORT_SINGLE_TAKE_60_FPS", false, booleanFeatures, CameraFeature.SUPPORT_SINGLE_TAKE_60_FPS);
                MessageFormatter.applyShutterSpeedChange90("SINGLE_TAKE_USING_BEAUTY", true, booleanFeatures, CameraFeature.SUPPORT_SINGLE_TAKE_BEAUTY);
                CameraFeature singleTakeBurstCapture = CameraFeature.SUPPORT_SINGLE_TAKE_BURST_CAPTURE;
                MessageFormatter.notifyMainItemClicked(singleTakeBurstCapture, false, booleanFeatures, singleTakeBurstCapture);
                MessageFormatter.applyShutterSpeedChange90("SINGLE_TAKE_USING_CONTINUOUS_AF", false, booleanFeatures, CameraFeature.SUPPORT_SINGLE_TAKE_CONTINUOUS_AF);
                CameraFeature singleTakeCustomizedOption = CameraFeature.SUPPORT_SINGLE_TAKE_CUSTOMIZED_OPTION;
                MessageFormatter.notifyMainItemClicked(singleTakeCustomizedOption, false, booleanFeatures, singleTakeCustomizedOption);
                CameraFeature singleTakeExtendedCapture = CameraFeature.SUPPORT_SINGLE_TAKE_EXTENDED_CAPTURE;
                MessageFormatter.notifyMainItemClicked(singleTakeExtendedCapture, false, booleanFeatures, singleTakeExtendedCapture);
                CameraFeature singleTakeFilteredVideos = CameraFeature.SUPPORT_SINGLE_TAKE_FILTERED_VIDEOS;
                MessageFormatter.notifyMainItemClicked(singleTakeFilteredVideos, true, booleanFeatures, singleTakeFilteredVideos);
                CameraFeature singleTakeGenerateFromOriginal = CameraFeature.SUPPORT_SINGLE_TAKE_GENERATE_CONTENTS_FROM_ORIGINAL_VIDEO;
                MessageFormatter.notifyMainItemClicked(singleTakeGenerateFromOriginal, false, booleanFeatures, singleTakeGenerateFromOriginal);
                CameraFeature singleTakeHighlightVideos = CameraFeature.SUPPORT_SINGLE_TAKE_HIGHLIGHT_VIDEOS;
                MessageFormatter.notifyMainItemClicked(singleTakeHighlightVideos, false, booleanFeatures, singleTakeHighlightVideos);
                CameraFeature singleTakeMultiRecording = CameraFeature.SUPPORT_SINGLE_TAKE_MULTI_RECORDING;
                MessageFormatter.notifyMainItemClicked(singleTakeMultiRecording, false, booleanFeatures, singleTakeMultiRecording);
                CameraFeature singleTakePortraits = CameraFeature.SUPPORT_SINGLE_TAKE_PORTRAITS;
                MessageFormatter.notifyMainItemClicked(singleTakePortraits, true, booleanFeatures, singleTakePortraits);
                MessageFormatter.applyShutterSpeedChange90("SINGLE_TAKE_USING_SCENE_OPTIMIZER", true, booleanFeatures, CameraFeature.SUPPORT_SINGLE_TAKE_SCENE_OPTIMIZER);
                // Smart beauty is the loader flag, defaulting to true, restricted to a fixed list
                // of thirteen countries; outside that list it is false even when the flag is set.
                CameraFeature smartBeauty = CameraFeature.SUPPORT_SMART_BEAUTY;
                boolean smartBeautySupported = false;
                if (isFeatureEnabled(smartBeauty, true)) {
                    String country = getCountryCode();
                    // Switching on a String compares with equals, so the code must match a case
                    // label exactly: INDIA sets the flag, while a two-letter code such as IN falls
                    // to the default branch.
                    switch (country) {
                        case "INDONESIA":
                        case "TAIWAN":
                        case "SRI LANKA":
                        case "PHILIPPINES":
                        case "CHINA":
                        case "INDIA":
                        case "NEPAL":
                        case "MALAYSIA":
                        case "VIETNAM":
                        case "SINGAPORE":
                        case "HONG KONG":
                        case "THAILAND":
                        case "BANGLADESH":
                            smartBeautySupported = true;
                            break;
                        default:
                            smartBeautySupported = false;
                            break;
                    }
                }

                // Stored even when the loader flag is off, so the key is always present for the
                // completeness check.
                booleanFeatures.put(smartBeauty, smartBeautySupported);
                CameraFeature smartBeautyWithReshape = CameraFeature.SUPPORT_SMART_BEAUTY_WITH_RESHAPE;
                // Reshape support is decided from SUPPORT_SMART_BEAUTY read again from the loader,
                // not from the value just stored, so the country list is tested a second time.
                boolean smartBeautyWithReshapeSupported = false;
                if (isFeatureEnabled(smartBeauty, true)) {
                    String country = getCountryCode();
                    switch (country) {
                        case "INDONESIA":
                        case "TAIWAN":
                        case "SRI LANKA":
                        case "PHILIPPINES":
                        case "CHINA":
                        case "INDIA":
                        case "NEPAL":
                        case "MALAYSIA":
                        case "VIETNAM":
                        case "SINGAPORE":
                        case "HONG KONG":
                        case "THAILAND":
                        case "BANGLADESH":
                            // Inside the country list, reshape also needs manual reshape from the
                            // loader and the country CHINA, so only CHINA can yield true: INDIA
                            // with every flag set gives false, CHINA with manual reshape set gives
                            // true.
                            if (isFeatureEnabled(liveBeautyManualReshape, false) && "CHINA".equals(getCountryCode())) {
                                smartBeautyWithReshapeSupported = true;
                                break;
                            }
                            smartBeautyWithReshapeSupported = false;
                            break;
                        default:
                            smartBeautyWithReshapeSupported = false;
                            break;
                    }
                }
                booleanFeatures.put(smartBeautyWithReshape, smartBeautyWithReshapeSupported);
                CameraFeature smartScanManualCrop = CameraFeature.SUPPORT_SMART_SCAN_MANUAL_CROP;
                MessageFormatter.notifyMainItemClicked(smartScanManualCrop, false, booleanFeatures, smartScanManualCrop);
                CameraFeature smartScanExtractText = CameraFeature.SUPPORT_SMART_SCAN_EXTRACT_TEXT;
                MessageFormatter.notifyMainItemClicked(smartScanExtractText, false, booleanFeatures, smartScanExtractText);
                CameraFeature starBurst = CameraFeature.SUPPORT_STAR_BURST;
                MessageFormatter.notifyMainItemClicked(starBurst, false, booleanFeatures, starBurst);
                CameraFeature superResolutionSmartTips = CameraFeature.SUPPORT_SUPER_RESOLUTION_SMART_TIPS;
                MessageFormatter.notifyMainItemClicked(superResolutionSmartTips, false, booleanFeatures, superResolutionSmartTips);
                CameraFeature superSlowMotionAutoDetectDisable = CameraFeature.SUPPORT_SUPER_SLOW_MOTION_AUTO_DETECT_DISABLE;
                MessageFormatter.notifyMainItemClicked(superSlowMotionAutoDetectDisable, false, booleanFeatures, superSlowMotionAutoDetectDisable);
                CameraFeature superSlowMotionAutoDetectPrepare = CameraFeature.SUPPORT_SUPER_SLOW_MOTION_AUTO_DETECT_PREPARE;
                MessageFormatter.notifyMainItemClicked(superSlowMotionAutoDetectPrepare, false, booleanFeatures, superSlowMotionAutoDetectPrepare);
                CameraFeature superSlowMotionFpsChangeable = CameraFeature.SUPPORT_SUPER_SLOW_MOTION_FPS_CHANGEABLE;
                MessageFormatter.notifyMainItemClicked(superSlowMotionFpsChangeable, false, booleanFeatures, superSlowMotionFpsChangeable);
                CameraFeature superSlowMotionFrcAutoChange = CameraFeature.SUPPORT_SUPER_SLOW_MOTION_FRC_AUTO_CHANGE;
                MessageFormatter.notifyMainItemClicked(superSlowMotionFrcAutoChange, false, booleanFeatures, superSlowMotionFrcAutoChange);
                CameraFeature superSlowMotionFrcFixed = CameraFeature.SUPPORT_SUPER_SLOW_MOTION_FRC_FIXED;
                MessageFormatter.notifyMainItemClicked(superSlowMotionFrcFixed, false, booleanFeatures, superSlowMotionFrcFixed);
                MessageFormatter.applyShutterSpeedChange90("SUPER_SLOW_MOTION_FRC_TIME_HALF", false, booleanFeatures, CameraFeature.SUPPORT_SUPER_SLOW_MOTION_FRC_TIME_HALF);
                CameraFeature superSlowMotionZoom = CameraFeature.SUPPORT_SUPER_SLOW_MOTION_ZOOM;
                MessageFormatter.notifyMainItemClicked(superSlowMotionZoom, false, booleanFeatures, superSlowMotionZoom);
                CameraFeature switchFacingWhileRecording = CameraFeature.SUPPORT_SWITCH_FACING_WHILE_RECORDING;
                MessageFormatter.notifyMainItemClicked(switchFacingWhileRecording, false, booleanFeatures, switchFacingWhileRecording);
                CameraFeature tapAndHoldCameraButton = CameraFeature.SUPPORT_TAP_AND_HOLD_CAMERA_BUTTON;
                MessageFormatter.notifyMainItemClicked(tapAndHoldCameraButton, false, booleanFeatures, tapAndHoldCameraButton);
                CameraFeature tapToTakePictures = CameraFeature.SUPPORT_TAP_TO_TAKE_PICTURES;
                MessageFormatter.notifyMainItemClicked(tapToTakePictures, false, booleanFeatures, tapToTakePictures);
                // Thermistor temperature support comes from the CSC battery temperature check
                // flag, false when the flag is absent.
                booleanFeatures.put(CameraFeature.SUPPORT_THERMISTOR_TEMPERATURE, this.cscFeature.getBoolean("CscFeature_Camera_BatteryTemperatureCheck", false));
                CameraFeature torchHighTemperatureWarning = CameraFeature.SUPPORT_TORCH_HIGH_TEMPERATURE_WARNING;
                MessageFormatter.notifyMainItemClicked(torchHighTemperatureWarning, false, booleanFeatures, torchHighTemperatureWarning);
                CameraFeature vdisCenterCrop = CameraFeature.SUPPORT_VDIS_CENTER_CROP_FOR_PREVIEW_RECORDING;
                MessageFormatter.notifyMainItemClicked(vdisCenterCrop, false, booleanFeatures, vdisCenterCrop);
                CameraFeature vdisInSingleTake = CameraFeature.SUPPORT_VDIS_IN_SINGLE_TAKE;
                MessageFormatter.notifyMainItemClicked(vdisInSingleTake, false, booleanFeatures, vdisInSingleTake);
                CameraFeature videoBokehEffect = CameraFeature.SUPPORT_VIDEO_BOKEH_EFFECT;
                MessageFormatter.notifyMainItemClicked(videoBokehEffect, false, booleanFeatures, videoBokehEffect);
                CameraFeature videoPalmDetection = CameraFeature.SUPPORT_VIDEO_PALM_DETECTION;
                MessageFormatter.notifyMainItemClicked(videoPalmDetection, false, booleanFeatures, videoPalmDetection);
                CameraFeature videoStabilizationWithTrackingAf = CameraFeature.SUPPORT_VIDEO_STABILIZATION_WITH_TRACKING_AF;
                MessageFormatter.notifyMainItemClicked(videoStabilizationWithTrackingAf, false, booleanFeatures, videoStabilizationWithTrackingAf);
                CameraFeature voiceCommand = CameraFeature.SUPPORT_VOICE_COMMAND;
                MessageFormatter.notifyMainItemClicked(voiceCommand, true, booleanFeatures, voiceCommand);
                CameraFeature wideLensCorrection = CameraFeature.SUPPORT_WIDE_LENS_CORRECTION;
                MessageFormatter.notifyMainItemClicked(wideLensCorrection, false, booleanFeatures, wideLensCorrection);
                CameraFeature zoom = CameraFeature.SUPPORT_ZOOM;
                MessageFormatter.notifyMainItemClicked(zoom, true, booleanFeatures, zoom);
                CameraFeature zoomMapView = CameraFeature.SUPPORT_ZOOM_MAP_VIEW;
                MessageFormatter.notifyMainItemClicked(zoomMapView, false, booleanFeatures, zoomMapView);
                CameraFeature headset35Pi = CameraFeature.SUPPORT_3_5_PI_HEADSET;
                MessageFormatter.notifyMainItemClicked(headset35Pi, false, booleanFeatures, headset35Pi);
                CameraFeature saveImageFormatOption = CameraFeature.SUPPORT_SAVE_IMAGE_FORMAT_OPTION;
                MessageFormatter.notifyMainItemClicked(saveImageFormatOption, true, booleanFeatures, saveImageFormatOption);
                // DEVICE_TYPE_FOLD, MAIN_LCD_TYPE and SUPPORT_FLOATING_CAMERA_BUTTON_SUB_LCD all
                // copy the same foldable-type floating flag, so the three always hold the same
                // value.
                booleanFeatures.put(CameraFeature.DEVICE_TYPE_FOLD, this.floatingFeature.getBoolean("SEC_FLOATING_FEATURE_FRAMEWORK_SUPPORT_FOLDABLE_TYPE_FOLD"));
                booleanFeatures.put(CameraFeature.SUPPORT_LARGE_COVER_SCREEN, this.floatingFeature.getBoolean("SEC_FLOATING_FEATURE_FRAMEWORK_SUPPORT_LARGE_COVER_SCREEN"));
                CameraFeature captureAndView = CameraFeature.SUPPORT_CAPTURE_AND_VIEW;
                MessageFormatter.notifyMainItemClicked(captureAndView, false, booleanFeatures, captureAndView);
                booleanFeatures.put(CameraFeature.SUPPORT_FLEX_MODE, this.floatingFeature.getBoolean("SEC_FLOATING_FEATURE_FRAMEWORK_SUPPORT_HALF_FOLDED_MODE"));
                CameraFeature dualPreview = CameraFeature.SUPPORT_DUAL_PREVIEW;
                MessageFormatter.notifyMainItemClicked(dualPreview, false, booleanFeatures, dualPreview);
                booleanFeatures.put(CameraFeature.SUPPORT_MULTI_FOLD, this.floatingFeature.getBoolean("SEC_FLOATING_FEATURE_FRAMEWORK_SUPPORT_MULTI_FOLD"));
                CameraFeature rearSelfie = CameraFeature.SUPPORT_REAR_SELFIE;
                MessageFormatter.notifyMainItemClicked(rearSelfie, false, booleanFeatures, rearSelfie);
                CameraFeature tentMode = CameraFeature.SUPPORT_TENT_MODE;
                MessageFormatter.notifyMainItemClicked(tentMode, false, booleanFeatures, tentMode);
                CameraFeature quickSelfie = CameraFeature.SUPPORT_QUICK_SELFIE;
                MessageFormatter.notifyMainItemClicked(quickSelfie, false, booleanFeatures, quickSelfie);
                booleanFeatures.put(CameraFeature.MAIN_LCD_TYPE, this.floatingFeature.getBoolean("SEC_FLOATING_FEATURE_FRAMEWORK_SUPPORT_FOLDABLE_TYPE_FOLD"));
                MessageFormatter.applyShutterSpeedChange90("IS_DEVICE_TYPE_FLEXIBLE", false, booleanFeatures, CameraFeature.IS_DEVICE_TYPE_FLEXIBLE);
                CameraFeature underDisplayCamera = CameraFeature.SUPPORT_UNDER_DISPLAY_CAMERA;
                MessageFormatter.notifyMainItemClicked(underDisplayCamera, false, booleanFeatures, underDisplayCamera);
                CameraFeature underDisplayCameraMotionPhotoDisable = CameraFeature.SUPPORT_UNDER_DISPLAY_CAMERA_MOTION_PHOTO_DISABLE;
                MessageFormatter.notifyMainItemClicked(underDisplayCameraMotionPhotoDisable, false, booleanFeatures, underDisplayCameraMotionPhotoDisable);
                CameraFeature underDisplayCameraUhdDisable = CameraFeature.SUPPORT_UNDER_DISPLAY_CAMERA_UHD_DISABLE;
                MessageFormatter.notifyMainItemClicked(underDisplayCameraUhdDisable, false, booleanFeatures, underDisplayCameraUhdDisable);
                CameraFeature proPreset = CameraFeature.SUPPORT_PRO_PRESET;
                MessageFormatter.notifyMainItemClicked(proPreset, false, booleanFeatures, proPreset);
                CameraFeature ratioNumberIcon = CameraFeature.SUPPORT_RATIO_NUMBER_ICON_INSTEAD_FULL_ICON;
                MessageFormatter.notifyMainItemClicked(ratioNumberIcon, false, booleanFeatures, ratioNumberIcon);
                CameraFeature labFeatures = CameraFeature.SUPPORT_LAB_FEATURES;
                MessageFormatter.notifyMainItemClicked(labFeatures, false, booleanFeatures, labFeatures);
                CameraFeature astroLabFeatures = CameraFeature.SUPPORT_ASTRO_LAB_FEATURES;
                // Each lab sub-feature needs the umbrella SUPPORT_LAB_FEATURES flag from the
                // loader as well as its own flag, both defaulting to false, so a false umbrella
                // turns all of them off regardless of their own keys.
                booleanFeatures.put(astroLabFeatures, isFeatureEnabled(labFeatures, false) && isFeatureEnabled(astroLabFeatures, false));
                CameraFeature astroPortraitLabFeatures = CameraFeature.SUPPORT_ASTRO_PORTRAIT_LAB_FEATURES;
                booleanFeatures.put(astroPortraitLabFeatures, isFeatureEnabled(labFeatures, false) && isFeatureEnabled(astroPortraitLabFeatures, false));
                CameraFeature multiExposureLabFeatures = CameraFeature.SUPPORT_MULTI_EXPOSURE_LAB_FEATURES;
                booleanFeatures.put(multiExposureLabFeatures, isFeatureEnabled(labFeatures, false) && isFeatureEnabled(multiExposureLabFeatures, false));
                CameraFeature ndFilterLabFeatures = CameraFeature.SUPPORT_ND_FILTER_LAB_FEATURES;
                booleanFeatures.put(ndFilterLabFeatures, isFeatureEnabled(labFeatures, false) && isFeatureEnabled(ndFilterLabFeatures, false));
                CameraFeature multiExposureFrameSelection = CameraFeature.SUPPORT_MULTI_EXPOSURE_FRAME_SELECTION;
                // Frame selection is gated three deep: lab features, multi exposure lab features
                // and its own flag must all read true from the loader.
                booleanFeatures.put(multiExposureFrameSelection, isFeatureEnabled(labFeatures, false) && isFeatureEnabled(multiExposureLabFeatures, false) && isFeatureEnabled(multiExposureFrameSelection, false));
                CameraFeature oceanModeLabFeatures = CameraFeature.SUPPORT_OCEAN_MODE_LAB_FEATURES;
                booleanFeatures.put(oceanModeLabFeatures, isFeatureEnabled(labFeatures, false) && isFeatureEnabled(oceanModeLabFeatures, false));
                CameraFeature captureDelayToAvoidLmkd = CameraFeature.SUPPORT_CAPTURE_DELAY_TO_AVOID_LMKD;
                MessageFormatter.notifyMainItemClicked(captureDelayToAvoidLmkd, false, booleanFeatures, captureDelayToAvoidLmkd);
                booleanFeatures.put(CameraFeature.SUPPORT_FLOATING_CAMERA_BUTTON_SUB_LCD, this.floatingFeature.getBoolean("SEC_FLOATING_FEATURE_FRAMEWORK_SUPPORT_FOLDABLE_TYPE_FOLD"));
                CameraFeature fileShare = CameraFeature.SUPPORT_FILE_SHARE;
                MessageFormatter.notifyMainItemClicked(fileShare, true, booleanFeatures, fileShare);
                CameraFeature proCelebPreset = CameraFeature.SUPPORT_PRO_CELEB_PRESET;
                MessageFormatter.notifyMainItemClicked(proCelebPreset, false, booleanFeatures, proCelebPreset);
                CameraFeature astroWideLens = CameraFeature.SUPPORT_ASTRO_WIDE_LENS;
                MessageFormatter.notifyMainItemClicked(astroWideLens, true, booleanFeatures, astroWideLens);
                CameraFeature astroTeleLens = CameraFeature.SUPPORT_ASTRO_TELE_LENS;
                MessageFormatter.notifyMainItemClicked(astroTeleLens, true, booleanFeatures, astroTeleLens);
                CameraFeature astroSecondTeleLens = CameraFeature.SUPPORT_ASTRO_SECOND_TELE_LENS;
                MessageFormatter.notifyMainItemClicked(astroSecondTeleLens, true, booleanFeatures, astroSecondTeleLens);
                CameraFeature astroCalibrationTrigger = CameraFeature.SUPPORT_ASTRO_CALIBRATION_TRIGGER;
                MessageFormatter.notifyMainItemClicked(astroCalibrationTrigger, true, booleanFeatures, astroCalibrationTrigger);
                CameraFeature quickViewScaleVi = CameraFeature.SUPPORT_QUICK_VIEW_SCALE_VI;
                MessageFormatter.notifyMainItemClicked(quickViewScaleVi, false, booleanFeatures, quickViewScaleVi);
                CameraFeature hybridCapture = CameraFeature.SUPPORT_HYBRID_CAPTURE;
                MessageFormatter.notifyMainItemClicked(hybridCapture, false, booleanFeatures, hybridCapture);
                CameraFeature curvedPreviewSurface = CameraFeature.SUPPORT_CURVED_PREVIEW_SURFACE;
                MessageFormatter.notifyMainItemClicked(curvedPreviewSurface, false, booleanFeatures, curvedPreviewSurface);
                CameraFeature virtualApertureLabFeatures = CameraFeature.SUPPORT_VIRTUAL_APERTURE_LAB_FEATURES;
                // Virtual aperture lab follows the lab gating above, while the virtual reflector
                // lab flag further down is not gated by SUPPORT_LAB_FEATURES and goes through
                // notifyMainItemClicked.
                booleanFeatures.put(virtualApertureLabFeatures, isFeatureEnabled(labFeatures, false) && isFeatureEnabled(virtualApertureLabFeatures, false));
                CameraFeature extraShotIsSeparateComp = CameraFeature.SUPPORT_EXTRA_SHOT_IS_SEPARATE_COMP;
                MessageFormatter.notifyMainItemClicked(extraShotIsSeparateComp, true, booleanFeatures, extraShotIsSeparateComp);
                CameraFeature virtualApertureTeleLens = CameraFeature.SUPPORT_VIRTUAL_APERTURE_TELE_LENS;
                MessageFormatter.notifyMainItemClicked(virtualApertureTeleLens, false, booleanFeatures, virtualApertureTeleLens);
                CameraFeature virtualApertureSecondTeleLens = CameraFeature.SUPPORT_VIRTUAL_APERTURE_SECOND_TELE_LENS;
                MessageFormatter.notifyMainItemClicked(virtualApertureSecondTeleLens, false, booleanFeatures, virtualApertureSecondTeleLens);
                CameraFeature astroPortraitGuide = CameraFeature.SUPPORT_ASTRO_PORTRAIT_GUIDE;
                MessageFormatter.notifyMainItemClicked(astroPortraitGuide, false, booleanFeatures, astroPortraitGuide);
                CameraFeature virtualReflectorLabFeature = CameraFeature.SUPPORT_VIRTUAL_REFLECTOR_LAB_FEATURE;
                MessageFormatter.notifyMainItemClicked(virtualReflectorLabFeature, false, booleanFeatures, virtualReflectorLabFeature);
                CameraFeature virtualReflectorTeleLens = CameraFeature.SUPPORT_VIRTUAL_REFLECTOR_TELE_LENS;
                MessageFormatter.notifyMainItemClicked(virtualReflectorTeleLens, false, booleanFeatures, virtualReflectorTeleLens);
                CameraFeature virtualReflectorSecondTeleLens = CameraFeature.SUPPORT_VIRTUAL_REFLECTOR_SECOND_TELE_LENS;
                MessageFormatter.notifyMainItemClicked(virtualReflectorSecondTeleLens, false, booleanFeatures, virtualReflectorSecondTeleLens);
                CameraFeature applicationStartAnimation = CameraFeature.SUPPORT_APPLICATION_START_ANIMATION;
                MessageFormatter.notifyMainItemClicked(applicationStartAnimation, true, booleanFeatures, applicationStartAnimation);
                CameraFeature autoHdr = CameraFeature.SUPPORT_AUTO_HDR;
                MessageFormatter.notifyMainItemClicked(autoHdr, false, booleanFeatures, autoHdr);
                CameraFeature volumeControlPanel = CameraFeature.SUPPORT_VOLUME_CONTROL_PANEL;
                // The last flag is stored straight from the loader with a false default; the
                // completeness check runs right after it.
                booleanFeatures.put(volumeControlPanel, isFeatureEnabled(volumeControlPanel, false));
                // every tag must have been given a value
                if (booleanFeatures.size() != CameraFeature.values().length) {
                    // If CameraFeature gains a constant with no matching put, the message reads
                    // Tag size = N+1, Map size = N and the constructor throws before any other
                    // table is built.
                    throw new RuntimeException("initializeBooleanFeatureMap : Tag size = " + CameraFeature.values().length + ", Map size = " + booleanFeatures.size());
                }
            }
            // Float block: each value is the loader text under the tag's name parsed by
            // getFloatFeature, or the literal default; for example BOTTOM_GUIDE_LINE stays 0.685
            // unless the loader supplies a parsable value.
            if (floatFeatures.size() == 0) {
                CameraUiFeature backTeleZoomLevel = CameraUiFeature.BACK_TELE_CAMERA_ZOOM_LEVEL;
                // The tele zoom level defaults to -1.0 when the loader has no usable value.
                floatFeatures.put(backTeleZoomLevel, getFloatFeature(backTeleZoomLevel, -1.0f));
                CameraUiFeature bottomGuideLine = CameraUiFeature.BOTTOM_GUIDE_LINE;
                floatFeatures.put(bottomGuideLine, getFloatFeature(bottomGuideLine, 0.685f));
                CameraUiFeature bottomGuideLineToast = CameraUiFeature.BOTTOM_GUIDE_LINE_TOAST;
                floatFeatures.put(bottomGuideLineToast, getFloatFeature(bottomGuideLineToast, 0.732f));
                CameraUiFeature panoramaNormalAngle = CameraUiFeature.PANORAMA_NORMAL_ANGLE_CAL_FACTOR;
                floatFeatures.put(panoramaNormalAngle, getFloatFeature(panoramaNormalAngle, 1.05f));
                CameraUiFeature panoramaWideAngle = CameraUiFeature.PANORAMA_WIDE_ANGLE_CAL_FACTOR;
                floatFeatures.put(panoramaWideAngle, getFloatFeature(panoramaWideAngle, 1.0f));
                CameraUiFeature quickSettingGuideLine = CameraUiFeature.QUICK_SETTING_INDICATOR_GUIDE_LINE;
                floatFeatures.put(quickSettingGuideLine, getFloatFeature(quickSettingGuideLine, 0.071f));
                CameraUiFeature shutterAreaGuideLine = CameraUiFeature.SHUTTER_AREA_GUIDE_LINE;
                floatFeatures.put(shutterAreaGuideLine, getFloatFeature(shutterAreaGuideLine, 0.831f));
                CameraUiFeature topGuideLine = CameraUiFeature.TOP_GUIDE_LINE;
                floatFeatures.put(topGuideLine, getFloatFeature(topGuideLine, 0.072f));
                CameraUiFeature wideSkyDistance = CameraUiFeature.WIDE_SKY_DISTANCE;
                // The sky distances default to 10 for the wide entry and 1000 for the tele entry.
                floatFeatures.put(wideSkyDistance, getFloatFeature(wideSkyDistance, 10.0f));
                CameraUiFeature teleSkyDistance = CameraUiFeature.TELE_SKY_DISTANCE;
                floatFeatures.put(teleSkyDistance, getFloatFeature(teleSkyDistance, 1000.0f));
                CameraUiFeature ratio1x1TopGuideLine = CameraUiFeature.PREVIEW_RATIO_1x1_TOP_GUIDE_LINE;
                floatFeatures.put(ratio1x1TopGuideLine, getFloatFeature(ratio1x1TopGuideLine, 0.097f));
                // sub screen guide lines default to the main screen values
                floatFeatures.put(CameraUiFeature.SUB_TOP_GUIDE_LINE, getFloatFeature(CameraUiFeature.SUB_TOP_GUIDE_LINE, ((Float) floatFeatures.get(CameraUiFeature.TOP_GUIDE_LINE)).floatValue()));
                floatFeatures.put(CameraUiFeature.SUB_QUICK_SETTING_GUIDE_LINE, getFloatFeature(CameraUiFeature.SUB_QUICK_SETTING_GUIDE_LINE, ((Float) floatFeatures.get(CameraUiFeature.QUICK_SETTING_INDICATOR_GUIDE_LINE)).floatValue()));
                floatFeatures.put(CameraUiFeature.SUB_BOTTOM_GUIDE_LINE, getFloatFeature(CameraUiFeature.SUB_BOTTOM_GUIDE_LINE, ((Float) floatFeatures.get(CameraUiFeature.BOTTOM_GUIDE_LINE)).floatValue()));
                floatFeatures.put(CameraUiFeature.SUB_PREVIEW_RATIO_1x1_TOP_GUIDE_LINE, getFloatFeature(CameraUiFeature.SUB_PREVIEW_RATIO_1x1_TOP_GUIDE_LINE, ((Float) floatFeatures.get(CameraUiFeature.PREVIEW_RATIO_1x1_TOP_GUIDE_LINE)).floatValue()));
                CameraUiFeature mainSmallestWidth = CameraUiFeature.DEFAULT_MAIN_SMALLEST_SCREEN_WIDTH_DP;
                // The smallest screen width defaults are 690 for the main screen and 320 for the
                // sub screen, read from the loader like the other floats.
                floatFeatures.put(mainSmallestWidth, getFloatFeature(mainSmallestWidth, 690.0f));
                CameraUiFeature subSmallestWidth = CameraUiFeature.DEFAULT_SUB_SMALLEST_SCREEN_WIDTH_DP;
                floatFeatures.put(subSmallestWidth, getFloatFeature(subSmallestWidth, 320.0f));
                // Same completeness rule as the boolean table: one entry per CameraUiFeature
                // constant, or construction stops.
                if (floatFeatures.size() != CameraUiFeature.values().length) {
                    throw new RuntimeException("initializeFloatFeatureMap : Tag size = " + CameraUiFeature.values().length + ", Map size = " + floatFeatures.size());
                }
            }
        // Integer block: camera ids, timing values and limits, each read from the loader or a
        // floating feature with the default written beside it.
        if (integerFeatures.size() == 0) {
            CameraSettingFeature backNormalCameraId = CameraSettingFeature.BACK_NORMAL_CAMERA_ID;
            // The normal back camera id defaults to 0, while the wide, tele and second tele ids
            // default to -1, the value the boolean presence flags treat as absent.
            integerFeatures.put(backNormalCameraId, getIntegerFeature(backNormalCameraId, 0));
                integerFeatures.put(backWideCameraId, getIntegerFeature(backWideCameraId, -1));
                integerFeatures.put(backTeleCameraId, getIntegerFeature(backTeleCameraId, -1));
                integerFeatures.put(backSecondTeleCameraId, getIntegerFeature(backSecondTeleCameraId, -1));
                // The super resolution camera id is read directly from the loader, so the
                // logical-camera floating feature path in getIntegerFeature does not apply to it.
                integerFeatures.put(CameraSettingFeature.BACK_SUPER_RESOLUTION_CAMERA_ID, Integer.valueOf(FeatureLoader.getInt(-1, "BACK_SUPER_RESOLUTION_CAMERA_ID")));
                CameraSettingFeature defaultBeautyLevelTag = CameraSettingFeature.DEFAULT_BEAUTY_LEVEL;
                int beautyLevel;
                // Default beauty level is 2 whenever IQ_CUSTOM_MODE is set; otherwise 4 for the
                // listed countries and 2 elsewhere. For example KOREA gives 4, and KOREA with
                // IQ_CUSTOM_MODE set gives 2.
                if (FeatureLoader.getBoolean("IQ_CUSTOM_MODE", false)) {
                    beautyLevel = 2;
                } else {
                    String country = getCountryCode();
                    switch (country) {
                        case "SRI LANKA":
                        // Both JP and JAPAN are listed, matching the two spellings accepted for
                        // IS_COUNTRY_JAPAN.
                        case "JP":
                        case "CHINA":
                        case "INDIA":
                        case "JAPAN":
                        case "KOREA":
                        case "NEPAL":
                        case "HONG KONG":
                        case "BANGLADESH":
                            beautyLevel = 4;
                            break;
                        default:
                            beautyLevel = 2;
                            break;
                    }
                }

                integerFeatures.put(defaultBeautyLevelTag, Integer.valueOf(beautyLevel));
                integerFeatures.put(CameraSettingFeature.DELAY_TIME_TO_RESUME_WHEN_SWITCH_FACING_WHILE_RECORDING, Integer.valueOf(FeatureLoader.getInt(0, "DELAY_TIME_TO_RESUME_WHEN_SWITCH_FACING_WHILE_RECORDING")));
                // The flash overheat limit defaults to 999 when the loader has no value.
                integerFeatures.put(CameraSettingFeature.FLASH_OVERHEAT_LIMITATION_TEMP, Integer.valueOf(FeatureLoader.getInt(999, "FLASH_OVERHEAT_LIMITATION_TEMP")));
                // The full screen preview sizes are stored under tags without the CAMERA_ prefix
                // their loader keys carry, so renaming a tag does not change the key read;
                // defaults are 1600 high and 2844 wide.
                integerFeatures.put(CameraSettingFeature.FULL_SCREEN_PREVIEW_HEIGHT, Integer.valueOf(FeatureLoader.getInt(1600, "CAMERA_FULL_SCREEN_PREVIEW_HEIGHT")));
                integerFeatures.put(CameraSettingFeature.FULL_SCREEN_PREVIEW_WIDTH, Integer.valueOf(FeatureLoader.getInt(2844, "CAMERA_FULL_SCREEN_PREVIEW_WIDTH")));
                integerFeatures.put(CameraSettingFeature.MAX_SAVING_TASK_QUEUE_SIZE_FOR_MMC, Integer.valueOf(FeatureLoader.getInt(3, "MAX_SAVING_TASK_QUEUE_SIZE_FOR_MMC")));
                integerFeatures.put(CameraSettingFeature.MAX_SEAMLESS_ZOOM_RECORDING_TIME_LIMIT_IN_OVERHEAT_CONDITION, Integer.valueOf(FeatureLoader.getInt(900, "MAX_SEAMLESS_ZOOM_RECORDING_TIME_LIMIT_IN_OVERHEAT_CONDITION")));
                integerFeatures.put(CameraSettingFeature.MIN_RECORDING_TIME_TO_ENABLE_LOW_POWER_MODE, Integer.valueOf(FeatureLoader.getInt(600, "MIN_RECORDING_TIME_TO_ENABLE_LOW_POWER_MODE")));
                integerFeatures.put(CameraSettingFeature.MOTION_PHOTO_RECORDING_FPS, Integer.valueOf(FeatureLoader.getInt(15, "MOTION_PHOTO_RECORDING_FPS")));
                // Screen orientation is the constant 1, with no lookup at all.
                integerFeatures.put(CameraSettingFeature.SCREEN_ORIENTATION, 1);
                integerFeatures.put(CameraSettingFeature.SINGLE_TAKE_CAPTURE_INTERVAL, Integer.valueOf(FeatureLoader.getInt(0, "SINGLE_TAKE_CAPTURE_INTERVAL")));
                integerFeatures.put(CameraSettingFeature.SINGLE_TAKE_CAPTURE_INTERVAL_FOR_OVERHEAT, Integer.valueOf(FeatureLoader.getInt(2000, "SINGLE_TAKE_CAPTURE_INTERVAL_FOR_OVERHEAT")));
                integerFeatures.put(CameraSettingFeature.SUPER_SLOW_MOTION_MAX_FRC_TIME, Integer.valueOf(FeatureLoader.getInt(0, "SUPER_SLOW_MOTION_MAX_FRC_TIME")));
                // The night screen flash transparency comes from a floating int, with no default
                // argument.
                integerFeatures.put(CameraSettingFeature.NIGHT_SCREEN_FLASH_TRANSPARENCY, Integer.valueOf(this.floatingFeature.getInt("SEC_FLOATING_FEATURE_CAMERA_CONFIG_NIGHT_FRONT_DISPLAY_FLASH_TRANSPARENT")));
                // Uses the same loader call as SUPPORT_DISPLAY_FRAME_RATE, so that flag is true
                // exactly when this entry is not -1.
                integerFeatures.put(displayFrameRate, Integer.valueOf(FeatureLoader.getInt(-1, "DISPLAY_FRAME_RATE_IN_HZ")));
                integerFeatures.put(CameraSettingFeature.VA_REFERENCE_FRAME_INDEX, Integer.valueOf(FeatureLoader.getInt(0, "VA_REFERENCE_FRAME_INDEX")));
                // One entry per CameraSettingFeature constant is required before the map and
                // string tables are built.
                if (integerFeatures.size() != CameraSettingFeature.values().length) {
                    throw new RuntimeException("initializeIntegerFeatureMap : Tag size = " + CameraSettingFeature.values().length + ", Map size = " + integerFeatures.size());
                }
            }
            // Map and string tables are filled last; initMapFeatures can throw
            // Resources.NotFoundException through getShootingModeInfo, which aborts construction
            // after the first three tables are complete.
            initMapFeatures();
            // The resolution flags computed earlier read the same loader keys with the same empty
            // default as this table, so they agree with it.
            initStringFeatures();
    }

    /**
     * This looks up the enum constant's name in FeatureLoader.localValues, whose entries are
     * maps holding the text under "value". Renaming a constant changes which key is read.
     */
    public static float getFloatFeature(CameraUiFeature cameraUiFeature, float defaultValue) {
        String name = cameraUiFeature.name();
        // Starts from the default, so every path that does not reach a successful parse returns it
        // unchanged.
        Float value = defaultValue;
        try {
            HashMap featureValues = FeatureLoader.localValues;
            // An absent entry skips parsing entirely.
            if (featureValues.get(name) != null) {
                // Parses the text stored under value: an entry holding 0.08 yields 0.08f, and 1e2
                // yields 100.0f since Float.parseFloat accepts exponent form. A null value text
                // makes parseFloat throw NullPointerException, non-numeric text throws
                // NumberFormatException, and an entry that is not a HashMap throws
                // ClassCastException; the catch below absorbs all three.
                value = Float.parseFloat((String) ((HashMap) featureValues.get(name)).get("value"));
            }
        } catch (Exception e) {
            // a missing or malformed value keeps the default
        }
        // Auto-unboxes the Float, which is never null because it starts from the primitive
        // default.
        return value;
    }

    /**
     * Reads a CameraFeature flag from the loader under the constant's own name, so SUPPORT_FILTER
     * is looked up as SUPPORT_FILTER; the constructor uses it to read raw declared flags
     * independent of what booleanFeatures already holds.
     */
    public static boolean isFeatureEnabled(CameraFeature cameraFeature, boolean defaultValue) {
        return FeatureLoader.getBoolean(cameraFeature.name(), defaultValue);
    }

    /**
     * Same loader lookup as isFeatureEnabled, for keys that are not CameraFeature names, such as
     * CAMERA_QUICK_LAUNCH_USING_HOME_KEY.
     */
    public static boolean getBooleanSetting(String name, boolean defaultValue) {
        return FeatureLoader.getBoolean(name, defaultValue);
    }

    /**
     * Reads a flag already stored in booleanFeatures. Precondition: the tag must have been put,
     * otherwise unboxing null throws NullPointerException; in the constructor it is only called
     * right after the matching presence flag is stored.
     */
    public final boolean getBooleanValue(CameraFeature cameraFeature) {
        Boolean bool = (Boolean) booleanFeatures.get(cameraFeature);
        return bool.booleanValue();
    }

    /**
     * Lazily reads and caches the system country code, upper-cased with the default locale; later
     * calls return the cached string even if the system property changes.
     */
    public final String getCountryCode() {
        if (this.countryCode == null) {
            this.countryCode = SemSystemProperties.getCountryCode().toUpperCase(Locale.getDefault());
        }
        return this.countryCode;
    }

    /**
     * Returns a camera id or other integer setting from one of two sources, chosen by the logical
     * camera floating flag on every call.
     */
    public final Integer getIntegerFeature(CameraSettingFeature cameraSettingFeature, int defaultValue) {
        Integer valueOf;
        // logical camera devices take the id from the floating feature keyed for this setting
        if (this.floatingFeature.getBoolean("SEC_FLOATING_FEATURE_CAMERA_SUPPORT_LOGICAL_CAMERA")) {
            // On this path defaultValue is ignored: the floating int is returned for whichever key
            // cameraIdKeys maps the tag to, so the -1 sentinel only appears if the floating
            // feature itself returns it.
            valueOf = this.floatingFeature.getInt((String) this.cameraIdKeys.get(cameraSettingFeature));
        } else {
            // Otherwise the loader is queried by the tag's name; its getInt takes the default
            // before the key, unlike getBoolean and getString.
            valueOf = Integer.valueOf(FeatureLoader.getInt(defaultValue, cameraSettingFeature.name()));
        }
        return valueOf;
    }

    /**
     * Loads a shooting mode's map and resolves its enable field when the loader marks the mode
     * disabled yet names a back or front entry.
     */
    public final Map getShootingModeInfo(String modeName) {
        CountDownLatch contextLatch = FeatureLoader.contextLatch;
        // Falls back to FeatureLoader.getDefaultShootingModeFeature() when the loader has no map
        // for the mode name.
        Map map = FeatureLoader.getMap(modeName, FeatureLoader.getDefaultShootingModeFeature());
        // Applies when back or front is anything but the empty string, where an absent key counts
        // too since Objects.equals(null, "") is false, and enable is exactly false. For example
        // back 1, front empty and enable false enters the block; enable true, or both back and
        // front empty, returns the map untouched.
        if ((!Objects.equals(map.get("back"), "") || !Objects.equals(map.get("front"), ""))
                && Objects.equals(map.get("enable"), "false")) {
            // Only SHOOTING_MODE_WECHAT_VIDEO and SHOOTING_MODE_AR_DOODLE can be resolved here;
            // any other mode reaching this point throws Resources.NotFoundException, which
            // propagates out of initMapFeatures and the constructor.
            if (!modeName.equals("SHOOTING_MODE_WECHAT_VIDEO")) {
                if (!modeName.equals("SHOOTING_MODE_AR_DOODLE")) {
                    throw new Resources.NotFoundException("Can't confirm shooting mode enable or not.");
                }
                // AR doodle is enabled only when its package is installed
                try {
                    // getPackageInfo with flags 0 succeeds only when the package is installed; the
                    // NameNotFoundException path is the not-installed case and writes false.
                    FeatureLoader.getContext().getPackageManager().getPackageInfo("com.samsung.android.ardrawing", 0);
                    map.put("enable", "true");
                } catch (PackageManager.NameNotFoundException e) {
                    map.put("enable", "false");
                }
            } else if (this.cscFeature.getBoolean("CscFeature_Common_SupportWechatSightMode", false)) {
                map.put("enable", "true");
            } else {
                map.put("enable", "false");
            }
        }
        // Returns the loader map, with enable rewritten to true or false in the two handled cases
        // and left as loaded otherwise.
        return map;
    }

    /**
     * Fills mapFeatures once; a second call returns immediately because the table is no longer
     * empty.
     */
    public final void initMapFeatures() {
        if (mapFeatures.size() != 0) {
            return;
        }
        // Each recording and guideline map is fetched with a null default and stored as is, so an
        // absent map becomes a present key with a null value, which still counts toward the size
        // check.
        mapFeatures.put(CamcorderFeature.BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_1072X1072, FeatureLoader.getMap("BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_1072X1072", null));
            mapFeatures.put(CamcorderFeature.BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_1280X720, FeatureLoader.getMap("BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_1280X720", null));
            mapFeatures.put(CamcorderFeature.BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_1440X1080, FeatureLoader.getMap("BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_1440X1080", null));
            mapFeatures.put(CamcorderFeature.BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_1440X1440, FeatureLoader.getMap("BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_1440X1440", null));
            mapFeatures.put(CamcorderFeature.BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_1920X1080, FeatureLoader.getMap("BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_1920X1080", null));
            mapFeatures.put(CamcorderFeature.BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_1920X1080_120FPS, FeatureLoader.getMap("BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_1920X1080_120FPS", null));
            mapFeatures.put(CamcorderFeature.BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_1920X1080_24FPS, FeatureLoader.getMap("BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_1920X1080_24FPS", null));
            mapFeatures.put(CamcorderFeature.BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_1920X1080_60FPS, FeatureLoader.getMap("BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_1920X1080_60FPS", null));
            mapFeatures.put(CamcorderFeature.BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_1920X1080_AUTO_FPS, FeatureLoader.getMap("BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_1920X1080_AUTO_FPS", null));
            mapFeatures.put(CamcorderFeature.BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_1920X1440, FeatureLoader.getMap("BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_1920X1440", null));
            mapFeatures.put(CamcorderFeature.BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_1920X824, FeatureLoader.getMap("BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_1920X824", null));
            mapFeatures.put(CamcorderFeature.BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_1920X824_120FPS, FeatureLoader.getMap("BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_1920X824_120FPS", null));
            mapFeatures.put(CamcorderFeature.BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_1920X824_24FPS, FeatureLoader.getMap("BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_1920X824_24FPS", null));
            mapFeatures.put(CamcorderFeature.BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_1920X824_60FPS, FeatureLoader.getMap("BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_1920X824_60FPS", null));
            mapFeatures.put(CamcorderFeature.BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_2224X1080, FeatureLoader.getMap("BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_2224X1080", null));
            mapFeatures.put(CamcorderFeature.BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_2288X1080, FeatureLoader.getMap("BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_2288X1080", null));
            mapFeatures.put(CamcorderFeature.BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_2320X1080, FeatureLoader.getMap("BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_2320X1080", null));
            mapFeatures.put(CamcorderFeature.BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_2400X1080, FeatureLoader.getMap("BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_2400X1080", null));
            mapFeatures.put(CamcorderFeature.BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_2560X1440, FeatureLoader.getMap("BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_2560X1440", null));
            mapFeatures.put(CamcorderFeature.BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_3840X1644, FeatureLoader.getMap("BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_3840X1644", null));
            mapFeatures.put(CamcorderFeature.BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_3840X1644_24FPS, FeatureLoader.getMap("BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_3840X1644_24FPS", null));
            mapFeatures.put(CamcorderFeature.BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_3840X1644_60FPS, FeatureLoader.getMap("BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_3840X1644_60FPS", null));
            mapFeatures.put(CamcorderFeature.BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_3840X2160, FeatureLoader.getMap("BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_3840X2160", null));
            mapFeatures.put(CamcorderFeature.BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_3840X2160_24FPS, FeatureLoader.getMap("BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_3840X2160_24FPS", null));
            mapFeatures.put(CamcorderFeature.BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_3840X2160_60FPS, FeatureLoader.getMap("BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_3840X2160_60FPS", null));
            mapFeatures.put(CamcorderFeature.BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_7680X3296, FeatureLoader.getMap("BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_7680X3296", null));
            mapFeatures.put(CamcorderFeature.BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_7680X3296_24FPS, FeatureLoader.getMap("BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_7680X3296_24FPS", null));
            mapFeatures.put(CamcorderFeature.BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_7680X4320, FeatureLoader.getMap("BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_7680X4320", null));
            mapFeatures.put(CamcorderFeature.BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_7680X4320_24FPS, FeatureLoader.getMap("BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_7680X4320_24FPS", null));
            // DISPLAY_CUTOUT_ANIMATION_INFO uses the same key and null default as the
            // SUPPORT_DISPLAY_CUTOUT_ANIMATION flag computed in the constructor.
            mapFeatures.put(CamcorderFeature.DISPLAY_CUTOUT_ANIMATION_INFO, FeatureLoader.getMap("DISPLAY_CUTOUT_ANIMATION_INFO", null));
            mapFeatures.put(CamcorderFeature.FRONT_CAMCORDER_RESOLUTION_FEATURE_MAP_1072X1072, FeatureLoader.getMap("FRONT_CAMCORDER_RESOLUTION_FEATURE_MAP_1072X1072", null));
            mapFeatures.put(CamcorderFeature.FRONT_CAMCORDER_RESOLUTION_FEATURE_MAP_1280X720, FeatureLoader.getMap("FRONT_CAMCORDER_RESOLUTION_FEATURE_MAP_1280X720", null));
            mapFeatures.put(CamcorderFeature.FRONT_CAMCORDER_RESOLUTION_FEATURE_MAP_1440X1440, FeatureLoader.getMap("FRONT_CAMCORDER_RESOLUTION_FEATURE_MAP_1440X1440", null));
            mapFeatures.put(CamcorderFeature.FRONT_CAMCORDER_RESOLUTION_FEATURE_MAP_1920X1080, FeatureLoader.getMap("FRONT_CAMCORDER_RESOLUTION_FEATURE_MAP_1920X1080", null));
            mapFeatures.put(CamcorderFeature.FRONT_CAMCORDER_RESOLUTION_FEATURE_MAP_1920X1080_60FPS, FeatureLoader.getMap("FRONT_CAMCORDER_RESOLUTION_FEATURE_MAP_1920X1080_60FPS", null));
            mapFeatures.put(CamcorderFeature.FRONT_CAMCORDER_RESOLUTION_FEATURE_MAP_1920X1080_AUTO_FPS, FeatureLoader.getMap("FRONT_CAMCORDER_RESOLUTION_FEATURE_MAP_1920X1080_AUTO_FPS", null));
            mapFeatures.put(CamcorderFeature.FRONT_CAMCORDER_RESOLUTION_FEATURE_MAP_1920X1440, FeatureLoader.getMap("FRONT_CAMCORDER_RESOLUTION_FEATURE_MAP_1920X1440", null));
            mapFeatures.put(CamcorderFeature.FRONT_CAMCORDER_RESOLUTION_FEATURE_MAP_2224X1080, FeatureLoader.getMap("FRONT_CAMCORDER_RESOLUTION_FEATURE_MAP_2224X1080", null));
            mapFeatures.put(CamcorderFeature.FRONT_CAMCORDER_RESOLUTION_FEATURE_MAP_2288X1080, FeatureLoader.getMap("FRONT_CAMCORDER_RESOLUTION_FEATURE_MAP_2288X1080", null));
            mapFeatures.put(CamcorderFeature.FRONT_CAMCORDER_RESOLUTION_FEATURE_MAP_2320X1080, FeatureLoader.getMap("FRONT_CAMCORDER_RESOLUTION_FEATURE_MAP_2320X1080", null));
            mapFeatures.put(CamcorderFeature.FRONT_CAMCORDER_RESOLUTION_FEATURE_MAP_2400X1080, FeatureLoader.getMap("FRONT_CAMCORDER_RESOLUTION_FEATURE_MAP_2400X1080", null));
            mapFeatures.put(CamcorderFeature.FRONT_CAMCORDER_RESOLUTION_FEATURE_MAP_2560X1440, FeatureLoader.getMap("FRONT_CAMCORDER_RESOLUTION_FEATURE_MAP_2560X1440", null));
            mapFeatures.put(CamcorderFeature.FRONT_CAMCORDER_RESOLUTION_FEATURE_MAP_3840X2160, FeatureLoader.getMap("FRONT_CAMCORDER_RESOLUTION_FEATURE_MAP_3840X2160", null));
            mapFeatures.put(CamcorderFeature.FRONT_CAMCORDER_RESOLUTION_FEATURE_MAP_3840X2160_60FPS, FeatureLoader.getMap("FRONT_CAMCORDER_RESOLUTION_FEATURE_MAP_3840X2160_60FPS", null));
            // Shooting mode entries go through getShootingModeInfo, so each either falls back to
            // the default shooting mode map or has its enable field resolved; any mode other than
            // the two handled ones that is disabled while naming back or front throws here.
            mapFeatures.put(CamcorderFeature.SHOOTING_MODE_AR_DOODLE, getShootingModeInfo("SHOOTING_MODE_AR_DOODLE"));
            mapFeatures.put(CamcorderFeature.SHOOTING_MODE_DUAL_RECORDING, getShootingModeInfo("SHOOTING_MODE_DUAL_RECORDING"));
            mapFeatures.put(CamcorderFeature.SHOOTING_MODE_FOOD, getShootingModeInfo("SHOOTING_MODE_FOOD"));
            mapFeatures.put(CamcorderFeature.SHOOTING_MODE_HYPER_LAPSE, getShootingModeInfo("SHOOTING_MODE_HYPER_LAPSE"));
            mapFeatures.put(CamcorderFeature.SHOOTING_MODE_LIVE_FOCUS, getShootingModeInfo("SHOOTING_MODE_LIVE_FOCUS"));
            mapFeatures.put(CamcorderFeature.SHOOTING_MODE_LIVE_FOCUS_VIDEO, getShootingModeInfo("SHOOTING_MODE_LIVE_FOCUS_VIDEO"));
            mapFeatures.put(CamcorderFeature.SHOOTING_MODE_MULTI_RECORDING, getShootingModeInfo("SHOOTING_MODE_MULTI_RECORDING"));
            mapFeatures.put(CamcorderFeature.SHOOTING_MODE_NIGHT, getShootingModeInfo("SHOOTING_MODE_NIGHT"));
            mapFeatures.put(CamcorderFeature.SHOOTING_MODE_PANORAMA, getShootingModeInfo("SHOOTING_MODE_PANORAMA"));
            mapFeatures.put(CamcorderFeature.SHOOTING_MODE_PHOTO, getShootingModeInfo("SHOOTING_MODE_PHOTO"));
            mapFeatures.put(CamcorderFeature.SHOOTING_MODE_PRO, getShootingModeInfo("SHOOTING_MODE_PRO"));
            mapFeatures.put(CamcorderFeature.SHOOTING_MODE_PRO_VIDEO, getShootingModeInfo("SHOOTING_MODE_PRO_VIDEO"));
            mapFeatures.put(CamcorderFeature.SHOOTING_MODE_QR, getShootingModeInfo("SHOOTING_MODE_QR"));
            mapFeatures.put(CamcorderFeature.SHOOTING_MODE_SELFIE_FOCUS, getShootingModeInfo("SHOOTING_MODE_SELFIE_FOCUS"));
            mapFeatures.put(CamcorderFeature.SHOOTING_MODE_SINGLE_TAKE_PHOTO, getShootingModeInfo("SHOOTING_MODE_SINGLE_TAKE_PHOTO"));
            mapFeatures.put(CamcorderFeature.SHOOTING_MODE_SINGLE_TAKE_VIDEO, getShootingModeInfo("SHOOTING_MODE_SINGLE_TAKE_VIDEO"));
            mapFeatures.put(CamcorderFeature.SHOOTING_MODE_SLOW_MOTION, getShootingModeInfo("SHOOTING_MODE_SLOW_MOTION"));
            mapFeatures.put(CamcorderFeature.SHOOTING_MODE_SUPER_SLOW_MOTION, getShootingModeInfo("SHOOTING_MODE_SUPER_SLOW_MOTION"));
            mapFeatures.put(CamcorderFeature.SHOOTING_MODE_VIDEO, getShootingModeInfo("SHOOTING_MODE_VIDEO"));
            // Screen guideline maps, fetched like the recording maps with a null default, so a
            // layout the device does not declare is stored as null.
            mapFeatures.put(CamcorderFeature.BASE_GUIDELINE_TABLET, FeatureLoader.getMap("BASE_GUIDELINE_TABLET", null));
            mapFeatures.put(CamcorderFeature.BASE_GUIDELINE_CAPTURE_VIEW, FeatureLoader.getMap("BASE_GUIDELINE_CAPTURE_VIEW", null));
            mapFeatures.put(CamcorderFeature.BASE_GUIDELINE_FLEX_VERTICAL, FeatureLoader.getMap("BASE_GUIDELINE_FLEX_VERTICAL", null));
            mapFeatures.put(CamcorderFeature.BASE_GUIDELINE_FLEX_HORIZONTAL_PREVIEW_TOP, FeatureLoader.getMap("BASE_GUIDELINE_FLEX_HORIZONTAL_PREVIEW_TOP", null));
            mapFeatures.put(CamcorderFeature.BASE_GUIDELINE_FLEX_HORIZONTAL_PREVIEW_BOTTOM, FeatureLoader.getMap("BASE_GUIDELINE_FLEX_HORIZONTAL_PREVIEW_BOTTOM", null));
            mapFeatures.put(CamcorderFeature.BASE_GUIDELINE_PHONE_SMART_VIEW, FeatureLoader.getMap("BASE_GUIDELINE_PHONE_SMART_VIEW", null));
            mapFeatures.put(CamcorderFeature.KEY_SCREEN_GUIDELINE_PHONE, FeatureLoader.getMap("KEY_SCREEN_GUIDELINE_PHONE", null));
            mapFeatures.put(CamcorderFeature.KEY_SCREEN_GUIDELINE_TABLET, FeatureLoader.getMap("KEY_SCREEN_GUIDELINE_TABLET", null));
            mapFeatures.put(CamcorderFeature.KEY_SCREEN_GUIDELINE_CAPTURE_VIEW, FeatureLoader.getMap("KEY_SCREEN_GUIDELINE_CAPTURE_VIEW", null));
            mapFeatures.put(CamcorderFeature.KEY_SCREEN_GUIDELINE_FLEX_VERTICAL, FeatureLoader.getMap("KEY_SCREEN_GUIDELINE_FLEX_VERTICAL", null));
            mapFeatures.put(CamcorderFeature.KEY_SCREEN_GUIDELINE_FLEX_HORIZONTAL_PREVIEW_TOP, FeatureLoader.getMap("KEY_SCREEN_GUIDELINE_FLEX_HORIZONTAL_PREVIEW_TOP", null));
            mapFeatures.put(CamcorderFeature.KEY_SCREEN_GUIDELINE_FLEX_HORIZONTAL_PREVIEW_BOTTOM, FeatureLoader.getMap("KEY_SCREEN_GUIDELINE_FLEX_HORIZONTAL_PREVIEW_BOTTOM", null));
            mapFeatures.put(CamcorderFeature.KEY_SCREEN_GUIDELINE_PHONE_SMART_VIEW, FeatureLoader.getMap("KEY_SCREEN_GUIDELINE_PHONE_SMART_VIEW", null));
            mapFeatures.put(CamcorderFeature.PREVIEW_GUIDELINE_PHONE, FeatureLoader.getMap("PREVIEW_GUIDELINE_PHONE", null));
            mapFeatures.put(CamcorderFeature.PREVIEW_GUIDELINE_TABLET, FeatureLoader.getMap("PREVIEW_GUIDELINE_TABLET", null));
            mapFeatures.put(CamcorderFeature.PREVIEW_GUIDELINE_CAPTURE_VIEW, FeatureLoader.getMap("PREVIEW_GUIDELINE_CAPTURE_VIEW", null));
            mapFeatures.put(CamcorderFeature.PREVIEW_GUIDELINE_FLEX_VERTICAL_PREVIEW_TOP, FeatureLoader.getMap("PREVIEW_GUIDELINE_FLEX_VERTICAL_PREVIEW_TOP", null));
            mapFeatures.put(CamcorderFeature.PREVIEW_GUIDELINE_FLEX_VERTICAL_PREVIEW_BOTTOM, FeatureLoader.getMap("PREVIEW_GUIDELINE_FLEX_VERTICAL_PREVIEW_BOTTOM", null));
            mapFeatures.put(CamcorderFeature.PREVIEW_GUIDELINE_FLEX_HORIZONTAL_PREVIEW_TOP, FeatureLoader.getMap("PREVIEW_GUIDELINE_FLEX_HORIZONTAL_PREVIEW_TOP", null));
            mapFeatures.put(CamcorderFeature.PREVIEW_GUIDELINE_FLEX_HORIZONTAL_PREVIEW_BOTTOM, FeatureLoader.getMap("PREVIEW_GUIDELINE_FLEX_HORIZONTAL_PREVIEW_BOTTOM", null));
            mapFeatures.put(CamcorderFeature.UNDER_DISPLAY_CAMCORDER_RESOLUTION_FEATURE_MAP_1920X1440, FeatureLoader.getMap("UNDER_DISPLAY_CAMCORDER_RESOLUTION_FEATURE_MAP_1920X1440", null));
            mapFeatures.put(CamcorderFeature.UNDER_DISPLAY_CAMCORDER_RESOLUTION_FEATURE_MAP_1920X1080_60FPS, FeatureLoader.getMap("UNDER_DISPLAY_CAMCORDER_RESOLUTION_FEATURE_MAP_1920X1080_60FPS", null));
            mapFeatures.put(CamcorderFeature.UNDER_DISPLAY_CAMCORDER_RESOLUTION_FEATURE_MAP_1920X1080, FeatureLoader.getMap("UNDER_DISPLAY_CAMCORDER_RESOLUTION_FEATURE_MAP_1920X1080", null));
            mapFeatures.put(CamcorderFeature.UNDER_DISPLAY_CAMCORDER_RESOLUTION_FEATURE_MAP_1440X1440, FeatureLoader.getMap("UNDER_DISPLAY_CAMCORDER_RESOLUTION_FEATURE_MAP_1440X1440", null));
            mapFeatures.put(CamcorderFeature.UNDER_DISPLAY_CAMCORDER_RESOLUTION_FEATURE_MAP_1440X1200, FeatureLoader.getMap("UNDER_DISPLAY_CAMCORDER_RESOLUTION_FEATURE_MAP_1440X1200", null));
            mapFeatures.put(CamcorderFeature.UNDER_DISPLAY_CAMCORDER_RESOLUTION_FEATURE_MAP_1440X1152, FeatureLoader.getMap("UNDER_DISPLAY_CAMCORDER_RESOLUTION_FEATURE_MAP_1440X1152", null));
            mapFeatures.put(CamcorderFeature.UNDER_DISPLAY_CAMCORDER_RESOLUTION_FEATURE_MAP_1280X720, FeatureLoader.getMap("UNDER_DISPLAY_CAMCORDER_RESOLUTION_FEATURE_MAP_1280X720", null));
            // One entry per CamcorderFeature constant is required, as for the other tables.
            if (mapFeatures.size() != CamcorderFeature.values().length) {
                throw new RuntimeException("initializeMapFeatureMap : Tag size = " + CamcorderFeature.values().length + ", Map size = " + mapFeatures.size());
            }
            return;
    }

    /**
     * Fills stringFeatures once, like initMapFeatures; most entries fall back to an empty string
     * when the loader has no value.
     */
    public final void initStringFeatures() {
        if (stringFeatures.size() != 0) {
            return;
        }
        // The back picture default resolution falls back to 4032x3024.
        stringFeatures.put(ResolutionFeature.BACK_CAMERA_PICTURE_DEFAULT_RESOLUTION, FeatureLoader.getString("BACK_CAMERA_PICTURE_DEFAULT_RESOLUTION", "4032x3024"));
            // With IQ_CUSTOM_MODE set, the back, back pro and front recording defaults are forced
            // to 3840x2160 and their loader keys are not read; otherwise they fall back to
            // 1920x1080.
            stringFeatures.put(ResolutionFeature.BACK_CAMERA_RECORDING_DEFAULT_RESOLUTION, FeatureLoader.getBoolean("IQ_CUSTOM_MODE", false) ? "3840x2160" : FeatureLoader.getString("BACK_CAMERA_RECORDING_DEFAULT_RESOLUTION", "1920x1080"));
            stringFeatures.put(ResolutionFeature.BACK_CAMERA_PRO_RECORDING_DEFAULT_RESOLUTION, FeatureLoader.getBoolean("IQ_CUSTOM_MODE", false) ? "3840x2160" : FeatureLoader.getString("BACK_CAMERA_PRO_RECORDING_DEFAULT_RESOLUTION", "1920x1080"));
            // The three pro resolution strings use the same keys and empty default as the boolean
            // flags computed in the constructor, so any non-empty stored string here matches a
            // true flag there.
            stringFeatures.put(ResolutionFeature.BACK_CAMERA_PRO_RESOLUTION_ULTRA_HIGH_RESOLUTION, FeatureLoader.getString("BACK_CAMERA_PRO_RESOLUTION_ULTRA_HIGH_RESOLUTION", ""));
            stringFeatures.put(ResolutionFeature.BACK_CAMERA_PRO_RESOLUTION_HIGH_RESOLUTION, FeatureLoader.getString("BACK_CAMERA_PRO_RESOLUTION_HIGH_RESOLUTION", ""));
            stringFeatures.put(ResolutionFeature.BACK_CAMERA_PRO_24MP_HIGH_RESOLUTION, FeatureLoader.getString("BACK_CAMERA_PRO_24MP_HIGH_RESOLUTION", ""));
            stringFeatures.put(ResolutionFeature.BACK_CAMERA_RECORDING_MIN_RESOLUTION, FeatureLoader.getString("BACK_CAMERA_RECORDING_MIN_RESOLUTION", "1280x720"));
            // The 16:9, 1:1 and 4:3 tags omit the _LARGE suffix their loader keys carry, so a tag
            // name cannot be used to find its key; the wide, front, sensor crop and under display
            // entries follow the same pattern where a suffix appears.
            stringFeatures.put(ResolutionFeature.BACK_CAMERA_RESOLUTION_16BY9, FeatureLoader.getString("BACK_CAMERA_RESOLUTION_16BY9_LARGE", ""));
            stringFeatures.put(ResolutionFeature.BACK_CAMERA_RESOLUTION_1BY1, FeatureLoader.getString("BACK_CAMERA_RESOLUTION_1BY1_LARGE", ""));
            stringFeatures.put(ResolutionFeature.BACK_CAMERA_RESOLUTION_4BY3, FeatureLoader.getString("BACK_CAMERA_RESOLUTION_4BY3_LARGE", ""));
            stringFeatures.put(ResolutionFeature.BACK_CAMERA_RESOLUTION_FULL_RATIO, FeatureLoader.getString("BACK_CAMERA_RESOLUTION_FULL_RATIO", ""));
            stringFeatures.put(ResolutionFeature.BACK_CAMERA_RESOLUTION_SUB_FULL_RATIO, FeatureLoader.getString("BACK_CAMERA_RESOLUTION_SUB_FULL_RATIO", ""));
            stringFeatures.put(ResolutionFeature.BACK_CAMERA_RESOLUTION_HIGH_RESOLUTION, FeatureLoader.getString("BACK_CAMERA_RESOLUTION_HIGH_RESOLUTION", ""));
            stringFeatures.put(ResolutionFeature.BACK_CAMERA_SECOND_PICTURE_RESOLUTION_16BY9, FeatureLoader.getString("BACK_CAMERA_SECOND_PICTURE_RESOLUTION_16BY9", ""));
            stringFeatures.put(ResolutionFeature.BACK_CAMERA_SECOND_PICTURE_RESOLUTION_1BY1, FeatureLoader.getString("BACK_CAMERA_SECOND_PICTURE_RESOLUTION_1BY1", ""));
            stringFeatures.put(ResolutionFeature.BACK_CAMERA_SECOND_PICTURE_RESOLUTION_4BY3, FeatureLoader.getString("BACK_CAMERA_SECOND_PICTURE_RESOLUTION_4BY3", ""));
            stringFeatures.put(ResolutionFeature.BACK_CAMERA_SECOND_PICTURE_RESOLUTION_FULL_RATIO, FeatureLoader.getString("BACK_CAMERA_SECOND_PICTURE_RESOLUTION_FULL_RATIO", ""));
            stringFeatures.put(ResolutionFeature.BACK_WIDE_CAMERA_RESOLUTION_16BY9, FeatureLoader.getString("BACK_WIDE_CAMERA_RESOLUTION_16BY9_LARGE", ""));
            stringFeatures.put(ResolutionFeature.BACK_WIDE_CAMERA_RESOLUTION_1BY1, FeatureLoader.getString("BACK_WIDE_CAMERA_RESOLUTION_1BY1_LARGE", ""));
            stringFeatures.put(ResolutionFeature.BACK_WIDE_CAMERA_RESOLUTION_4BY3, FeatureLoader.getString("BACK_WIDE_CAMERA_RESOLUTION_4BY3_LARGE", ""));
            stringFeatures.put(ResolutionFeature.BACK_WIDE_CAMERA_RESOLUTION_SUB_FULL_RATIO, FeatureLoader.getString("BACK_WIDE_CAMERA_RESOLUTION_SUB_FULL_RATIO", ""));
            stringFeatures.put(ResolutionFeature.BACK_WIDE_CAMERA_RESOLUTION_FULL_RATIO, FeatureLoader.getString("BACK_WIDE_CAMERA_RESOLUTION_FULL_RATIO", ""));
            // The dual preview full screen size defaults to 904x2316.
            stringFeatures.put(ResolutionFeature.DUAL_PREVIEW_FULL_SCREEN_SIZE, FeatureLoader.getString("DUAL_PREVIEW_FULL_SCREEN_SIZE", "904x2316"));
            stringFeatures.put(ResolutionFeature.FRONT_CAMERA_PICTURE_DEFAULT_RESOLUTION, FeatureLoader.getString("FRONT_CAMERA_PICTURE_DEFAULT_RESOLUTION", "3264x2448"));
            stringFeatures.put(ResolutionFeature.FRONT_CAMERA_RECORDING_DEFAULT_RESOLUTION, FeatureLoader.getBoolean("IQ_CUSTOM_MODE", false) ? "3840x2160" : FeatureLoader.getString("FRONT_CAMERA_RECORDING_DEFAULT_RESOLUTION", "1920x1080"));
            stringFeatures.put(ResolutionFeature.FRONT_CAMERA_RECORDING_MIN_RESOLUTION, FeatureLoader.getString("FRONT_CAMERA_RECORDING_MIN_RESOLUTION", "1280x720"));
            stringFeatures.put(ResolutionFeature.FRONT_CAMERA_RESOLUTION_16BY9, FeatureLoader.getString("FRONT_CAMERA_RESOLUTION_16BY9_LARGE", ""));
            stringFeatures.put(ResolutionFeature.FRONT_CAMERA_RESOLUTION_1BY1, FeatureLoader.getString("FRONT_CAMERA_RESOLUTION_1BY1_LARGE", ""));
            // The front 4:3 resolution defaults to 3264x2448, the same as the front picture
            // default, while the other front ratios default to empty.
            stringFeatures.put(ResolutionFeature.FRONT_CAMERA_RESOLUTION_4BY3, FeatureLoader.getString("FRONT_CAMERA_RESOLUTION_4BY3_LARGE", "3264x2448"));
            stringFeatures.put(ResolutionFeature.FRONT_CAMERA_RESOLUTION_FULL_RATIO, FeatureLoader.getString("FRONT_CAMERA_RESOLUTION_FULL_RATIO", ""));
            stringFeatures.put(ResolutionFeature.FRONT_CAMERA_RESOLUTION_SUB_FULL_RATIO, FeatureLoader.getString("FRONT_CAMERA_RESOLUTION_SUB_FULL_RATIO", ""));
            stringFeatures.put(ResolutionFeature.FRONT_CAMERA_RESOLUTION_HIGH_RESOLUTION, FeatureLoader.getString("FRONT_CAMERA_RESOLUTION_HIGH_RESOLUTION", ""));
            stringFeatures.put(ResolutionFeature.FRONT_CAMERA_SENSOR_CROP_RESOLUTION_16BY9, FeatureLoader.getString("FRONT_CAMERA_SENSOR_CROP_RESOLUTION_16BY9_LARGE", ""));
            stringFeatures.put(ResolutionFeature.FRONT_CAMERA_SENSOR_CROP_RESOLUTION_1BY1, FeatureLoader.getString("FRONT_CAMERA_SENSOR_CROP_RESOLUTION_1BY1_LARGE", ""));
            // Front sensor crop 4:3 defaults to 2592x1944, while its other ratios default to
            // empty.
            stringFeatures.put(ResolutionFeature.FRONT_CAMERA_SENSOR_CROP_RESOLUTION_4BY3, FeatureLoader.getString("FRONT_CAMERA_SENSOR_CROP_RESOLUTION_4BY3_LARGE", "2592x1944"));
            stringFeatures.put(ResolutionFeature.FRONT_CAMERA_SENSOR_CROP_RESOLUTION_SUB_FULL_RATIO, FeatureLoader.getString("FRONT_CAMERA_SENSOR_CROP_RESOLUTION_SUB_FULL_RATIO", ""));
            stringFeatures.put(ResolutionFeature.FRONT_CAMERA_SENSOR_CROP_RESOLUTION_FULL_RATIO, FeatureLoader.getString("FRONT_CAMERA_SENSOR_CROP_RESOLUTION_FULL_RATIO", ""));
            stringFeatures.put(ResolutionFeature.FRONT_CAMERA_SENSOR_CROP_RESOLUTION_SUPER_RESOLUTION, FeatureLoader.getString("FRONT_CAMERA_SENSOR_CROP_RESOLUTION_SUPER_RESOLUTION", ""));
            stringFeatures.put(ResolutionFeature.PANORAMA_NORMAL_RESOLUTION, FeatureLoader.getString("PANORAMA_NORMAL_RESOLUTION", ""));
            stringFeatures.put(ResolutionFeature.PANORAMA_WIDE_RESOLUTION, FeatureLoader.getString("PANORAMA_WIDE_RESOLUTION", ""));
            // Preview sizes per aspect ratio, each with a concrete default, for example 1920x1080
            // for 16:9 and 1920x824 for 21:9.
            stringFeatures.put(ResolutionFeature.REAL_PREVIEW_SIZE_1_1, FeatureLoader.getString("REAL_PREVIEW_SIZE_1_1", "1088x1088"));
            stringFeatures.put(ResolutionFeature.REAL_PREVIEW_SIZE_16_9, FeatureLoader.getString("REAL_PREVIEW_SIZE_16_9", "1920x1080"));
            stringFeatures.put(ResolutionFeature.REAL_PREVIEW_SIZE_18DOT5_9, FeatureLoader.getString("REAL_PREVIEW_SIZE_18DOT5_9", "2224x1080"));
            stringFeatures.put(ResolutionFeature.REAL_PREVIEW_SIZE_19_9, FeatureLoader.getString("REAL_PREVIEW_SIZE_19_9", "2288x1080"));
            stringFeatures.put(ResolutionFeature.REAL_PREVIEW_SIZE_19DOT3_9, FeatureLoader.getString("REAL_PREVIEW_SIZE_19DOT3_9", "2320x1080"));
            stringFeatures.put(ResolutionFeature.REAL_PREVIEW_SIZE_20_9, FeatureLoader.getString("REAL_PREVIEW_SIZE_20_9", "2400x1080"));
            stringFeatures.put(ResolutionFeature.REAL_PREVIEW_SIZE_21_9, FeatureLoader.getString("REAL_PREVIEW_SIZE_21_9", "1920x824"));
            stringFeatures.put(ResolutionFeature.REAL_PREVIEW_SIZE_4_3, FeatureLoader.getString("REAL_PREVIEW_SIZE_4_3", "1440x1080"));
            stringFeatures.put(ResolutionFeature.REAL_PREVIEW_SIZE_CIF, FeatureLoader.getString("REAL_PREVIEW_SIZE_CIF", "352x288"));
            // Representative recording resolutions per ratio; the 8K entries default to 7680x4320
            // and 7680x3296.
            stringFeatures.put(ResolutionFeature.REPRESENTATIVE_CAMCORDER_RESOLUTION_FOR_1_1_RATIO, FeatureLoader.getString("REPRESENTATIVE_CAMCORDER_RESOLUTION_FOR_1_1_RATIO", "1440x1440"));
            stringFeatures.put(ResolutionFeature.REPRESENTATIVE_CAMCORDER_RESOLUTION_FOR_16_9_RATIO, FeatureLoader.getString("REPRESENTATIVE_CAMCORDER_RESOLUTION_FOR_16_9_RATIO", "1920x1080"));
            stringFeatures.put(ResolutionFeature.REPRESENTATIVE_CAMCORDER_RESOLUTION_FOR_16_9_RATIO_8K, FeatureLoader.getString("REPRESENTATIVE_CAMCORDER_RESOLUTION_FOR_16_9_RATIO_8K", "7680x4320"));
            stringFeatures.put(ResolutionFeature.REPRESENTATIVE_CAMCORDER_RESOLUTION_FOR_21_9_RATIO, FeatureLoader.getString("REPRESENTATIVE_CAMCORDER_RESOLUTION_FOR_21_9_RATIO", "1920x824"));
            stringFeatures.put(ResolutionFeature.REPRESENTATIVE_CAMCORDER_RESOLUTION_FOR_21_9_RATIO_8K, FeatureLoader.getString("REPRESENTATIVE_CAMCORDER_RESOLUTION_FOR_21_9_RATIO_8K", "7680x3296"));
            stringFeatures.put(ResolutionFeature.REPRESENTATIVE_CAMCORDER_RESOLUTION_FOR_4_3_RATIO, FeatureLoader.getString("REPRESENTATIVE_CAMCORDER_RESOLUTION_FOR_4_3_RATIO", "1920x1440"));
            stringFeatures.put(ResolutionFeature.REPRESENTATIVE_CAMCORDER_RESOLUTION_FOR_FULL_RATIO, FeatureLoader.getString("REPRESENTATIVE_CAMCORDER_RESOLUTION_FOR_FULL_RATIO", "2400x1080"));
            stringFeatures.put(ResolutionFeature.UNDER_DISPLAY_CAMERA_PICTURE_DEFAULT_RESOLUTION, FeatureLoader.getString("UNDER_DISPLAY_CAMERA_PICTURE_DEFAULT_RESOLUTION", ""));
            stringFeatures.put(ResolutionFeature.UNDER_DISPLAY_CAMERA_RESOLUTION_16BY9_LARGE, FeatureLoader.getString("UNDER_DISPLAY_CAMERA_RESOLUTION_16BY9_LARGE", ""));
            stringFeatures.put(ResolutionFeature.UNDER_DISPLAY_CAMERA_RESOLUTION_1BY1_LARGE, FeatureLoader.getString("UNDER_DISPLAY_CAMERA_RESOLUTION_1BY1_LARGE", ""));
            stringFeatures.put(ResolutionFeature.UNDER_DISPLAY_CAMERA_RESOLUTION_4BY3_LARGE, FeatureLoader.getString("UNDER_DISPLAY_CAMERA_RESOLUTION_4BY3_LARGE", ""));
            stringFeatures.put(ResolutionFeature.UNDER_DISPLAY_CAMERA_RESOLUTION_FULL_RATIO, FeatureLoader.getString("UNDER_DISPLAY_CAMERA_RESOLUTION_FULL_RATIO", ""));
            stringFeatures.put(ResolutionFeature.UNDER_DISPLAY_CAMERA_RESOLUTION_SUB_FULL_RATIO, FeatureLoader.getString("UNDER_DISPLAY_CAMERA_RESOLUTION_SUB_FULL_RATIO", ""));
            stringFeatures.put(ResolutionFeature.UNDER_DISPLAY_CAMERA_RESOLUTION_SUPER_RESOLUTION, FeatureLoader.getString("UNDER_DISPLAY_CAMERA_RESOLUTION_SUPER_RESOLUTION", ""));
            stringFeatures.put(ResolutionFeature.UNDER_DISPLAY_CAMERA_SENSOR_CROP_RESOLUTION_16BY9_LARGE, FeatureLoader.getString("UNDER_DISPLAY_CAMERA_SENSOR_CROP_RESOLUTION_16BY9_LARGE", ""));
            stringFeatures.put(ResolutionFeature.UNDER_DISPLAY_CAMERA_SENSOR_CROP_RESOLUTION_1BY1_LARGE, FeatureLoader.getString("UNDER_DISPLAY_CAMERA_SENSOR_CROP_RESOLUTION_1BY1_LARGE", ""));
            stringFeatures.put(ResolutionFeature.UNDER_DISPLAY_CAMERA_SENSOR_CROP_RESOLUTION_4BY3_LARGE, FeatureLoader.getString("UNDER_DISPLAY_CAMERA_SENSOR_CROP_RESOLUTION_4BY3_LARGE", ""));
            stringFeatures.put(ResolutionFeature.UNDER_DISPLAY_CAMERA_SENSOR_CROP_RESOLUTION_FULL_RATIO, FeatureLoader.getString("UNDER_DISPLAY_CAMERA_SENSOR_CROP_RESOLUTION_FULL_RATIO", ""));
            stringFeatures.put(ResolutionFeature.UNDER_DISPLAY_CAMERA_SENSOR_CROP_RESOLUTION_SUB_FULL_RATIO, FeatureLoader.getString("UNDER_DISPLAY_CAMERA_SENSOR_CROP_RESOLUTION_SUB_FULL_RATIO", ""));
            stringFeatures.put(ResolutionFeature.UNDER_DISPLAY_CAMERA_SENSOR_CROP_RESOLUTION_SUPER_RESOLUTION, FeatureLoader.getString("UNDER_DISPLAY_CAMERA_SENSOR_CROP_RESOLUTION_SUPER_RESOLUTION", ""));
            // TARGET_PLATFORM_VERSION comes from the loader, while SYSTEM_PLATFORM_VERSION on the
            // next line comes from a floating string.
            stringFeatures.put(ResolutionFeature.TARGET_PLATFORM_VERSION, FeatureLoader.getString("TARGET_PLATFORM_VERSION", ""));
            stringFeatures.put(ResolutionFeature.SYSTEM_PLATFORM_VERSION, this.floatingFeature.getString("SEC_FLOATING_FEATURE_CAMERA_CONFIG_GALAXYRAW_PLATFORM_VERSION"));
            stringFeatures.put(ResolutionFeature.SMART_MANAGER_PACKAGE_NAME, this.floatingFeature.getString("SEC_FLOATING_FEATURE_SMART_MANAGER"));
            ResolutionFeature brandName = ResolutionFeature.BRAND_NAME;
            String brandNameValue = "";
            // the brand name is only used on newer One UI builds and only when it is plain ASCII
            if (Build.VERSION.DEVICE_INITIAL_SDK_INT >= 33 && SemSystemProperties.getInt("ro.build.version.oneui", 0) >= 50100) {
                String string = this.floatingFeature.getString("SEC_FLOATING_FEATURE_SETTINGS_CONFIG_BRAND_NAME");
                // matches tests the whole string, so a name made only of ASCII characters,
                // including an empty one, is kept, while one containing any non-ASCII character
                // such as é leaves the value empty.
                if (string.matches("\\p{ASCII}*")) {
                    brandNameValue = string;
                }
            }
            // Always stored, empty when either test fails, so the size check below still passes.
            stringFeatures.put(brandName, brandNameValue);
            stringFeatures.put(ResolutionFeature.TSP_STATE_MANAGER_DEAD_ZONE_DESCRIPTION, this.floatingFeature.getString("SEC_FLOATING_FEATURE_FRAMEWORK_SUPPORT_TSP_STATE_MANAGER"));
            // The virtual aperture default lists 22 comma-separated f-values in ascending order,
            // from 1.4 to 16.0.
            stringFeatures.put(ResolutionFeature.VIRTUAL_APERTURE_F_VALUES, FeatureLoader.getString("VIRTUAL_APERTURE_F_VALUES", "1.4,1.6,1.8,2.0,2.2,2.5,2.8,3.2,3.5,4.0,4.5,5.0,5.6,6.3,7.1,8.0,9.0,10.0,11.0,13.0,14.0,16.0"));
            // Low resolution input formats default to RAW_SENSOR for both rear and front.
            stringFeatures.put(ResolutionFeature.REAR_LOW_RES_INPUT_FORMAT, FeatureLoader.getString("REAR_LOW_RES_INPUT_FORMAT", "RAW_SENSOR"));
            stringFeatures.put(ResolutionFeature.FRONT_LOW_RES_INPUT_FORMAT, FeatureLoader.getString("FRONT_LOW_RES_INPUT_FORMAT", "RAW_SENSOR"));
            // Completeness check for ResolutionFeature, the last of the five tables; passing it
            // ends construction.
            if (stringFeatures.size() != ResolutionFeature.values().length) {
                throw new RuntimeException("initializeStringFeatureMap : Tag size = " + ResolutionFeature.values().length + ", Map size = " + stringFeatures.size());
            }
            return;
    }

}
