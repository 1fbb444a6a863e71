/*
 * Builds a table of device capabilities for the camera app once, at construction, and answers
 * typed lookups from it. The constructor captures the platform feature sources and the package
 * manager. It then fills five enum-keyed maps (boolean, float, integer, map, string) from several
 * sources: the app configuration read through FeatureLoader, SemFloatingFeature and SemCscFeature
 * flags, PackageManager system features and the system country code. Many entries combine sources,
 * such as a config flag gated by the country or by another flag. Each fill step checks that every
 * constant of its tag enum got an entry, and afterwards the get overloads only read the maps.
 */
package com.samsung.android.app.galaxyraw.feature;

import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.SemSystemProperties;

import app.camera.config.FeatureLoader;

import com.samsung.android.feature.SemCscFeature;
import com.samsung.android.feature.SemFloatingFeature;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

/**
 * Package-private RuntimeFeature subclass whose values are all computed in the constructor, so an
 * instance is a snapshot of the config and platform flags at that moment. Later changes to those
 * sources are not seen by get.
 */
class DeviceFeature extends RuntimeFeature {
    /**
     * One map per tag type. EnumMap keeps one slot per enum constant, so its size counts the
     * distinct tags that have been put. The size checks at the end of each initialize method
     * compare that count with values().length. Putting the same tag twice overwrites the slot and
     * does not raise the size.
     */
    private final EnumMap<BooleanTag, Boolean> mBooleanFeatureMap = new EnumMap<BooleanTag, Boolean>(
            BooleanTag.class);
    private final EnumMap<FloatTag, Float> mFloatFeatureMap = new EnumMap<FloatTag, Float>(FloatTag.class);
    private final EnumMap<IntegerTag, Integer> mIntegerFeatureMap = new EnumMap<IntegerTag, Integer>(IntegerTag.class);
    /**
     * Values may be null: resolution and cutout entries default to null when the config has no
     * such key. EnumMap stores null values and counts them in its size, so such entries still pass
     * the completeness check.
     */
    private final EnumMap<MapTag, Map> mMapFeatureMap = new EnumMap<MapTag, Map>(MapTag.class);
    /**
     * An empty string here means the resolution or version is not configured; most string entries
     * fall back to "".
     */
    private final EnumMap<StringTag, String> mStringFeatureMap = new EnumMap<StringTag, String>(StringTag.class);

    /**
     * Floating-feature key holding the physical camera id for each back lens tag, read by
     * getPhysicalCameraId when logical camera support is on. It is built with an instance
     * initializer on an anonymous EnumMap subclass. As an instance field it is filled before the
     * constructor body runs, so the initialize methods can already read it. Only these four tags
     * have keys.
     */
    private final EnumMap<IntegerTag, String> FLOATING_FEATURE_CAMREA_ID_MAP =
            new EnumMap<IntegerTag, String>(IntegerTag.class) {
                {
                    put(IntegerTag.BACK_NORMAL_CAMERA_ID,
                            "SEC_FLOATING_FEATURE_CAMERA_CONFIG_CAMID_WIDE");
                    put(IntegerTag.BACK_WIDE_CAMERA_ID,
                            "SEC_FLOATING_FEATURE_CAMERA_CONFIG_CAMID_UW");
                    put(IntegerTag.BACK_TELE_CAMERA_ID,
                            "SEC_FLOATING_FEATURE_CAMERA_CONFIG_CAMID_TELE_STANDARD_CROP");
                    put(IntegerTag.BACK_SECOND_TELE_CAMERA_ID,
                            "SEC_FLOATING_FEATURE_CAMERA_CONFIG_CAMID_TELE2");
                }
            };

    /**
     * Both platform feature sources are fetched once as singletons and must be set before any
     * initialize method runs, because those methods read flags through them.
     */
    private final SemFloatingFeature mFloatingFeature;
    private final SemCscFeature mCscFeature;

    /**
     * Used for the autofocus and flash system-feature checks in the boolean map.
     */
    private final PackageManager mPkgManager;
    private final Configuration mConfig;

    /**
     * Cache for getCountryCode: null until the first country check, then the upper-cased code,
     * reused for the life of the object.
     */
    private String mCountryCode;

    /**
     * Assignment order matters: the feature sources and the package manager are read by the
     * initialize methods, so they are set first.
     */
    DeviceFeature() {
        mFloatingFeature = SemFloatingFeature.getInstance();
        mCscFeature = SemCscFeature.getInstance();

        // FeatureLoader must already hold a context when this object is built, since getContext is
        // dereferenced here.
        mPkgManager = FeatureLoader.getContext().getPackageManager();
        mConfig = FeatureLoader.getContext().getResources().getConfiguration();

        // Each initializer throws a RuntimeException if its map misses a tag, so an enum constant
        // added without a matching put makes construction fail. Derived boolean entries read
        // camera ids and strings straight from the config rather than from the maps filled later,
        // so the boolean map can be filled first.
        initializeBooleanFeatureMap();
        initializeFloatFeatureMap();
        initializeIntegerFeatureMap();
        initializeMapFeatureMap();
        initializeStringFeatureMap();
    }

    /**
     * Unboxes the stored value; requireNonNull throws NullPointerException if the tag has no entry
     * yet. Every boolean entry is boxed from a primitive, so after construction this only fails
     * for a tag that was never put. During construction it is called for derived entries, which is
     * why their puts must come after the entries they read.
     */
    @Override
    boolean get(BooleanTag tag) {
        return Objects.requireNonNull(mBooleanFeatureMap.get(tag));
    }

    /**
     * Float values come from Float.parseFloat and are never null, so the check only fires for a
     * missing tag.
     */
    @Override
    float get(FloatTag tag) {
        return Objects.requireNonNull(mFloatFeatureMap.get(tag));
    }

    /**
     * String values come directly from FeatureLoader or SemFloatingFeature. If one of those
     * returns null for a key, this lookup throws NullPointerException rather than returning null.
     */
    @Override
    String get(StringTag tag) {
        return Objects.requireNonNull(mStringFeatureMap.get(tag));
    }

    /**
     * Integer values are all boxed ints or a constant, so the check only fires for a tag that has
     * no entry.
     */
    @Override
    int get(IntegerTag tag) {
        return Objects.requireNonNull(mIntegerFeatureMap.get(tag));
    }

    @Override
    Map get(MapTag tag) {
        // Unlike the other overloads there is no null check here. A resolution or cutout map that
        // the config lacks comes back as null, and callers must handle it.
        return mMapFeatureMap.get(tag);
    }

    // Decides "enable" for modes whose support depends on an installed package or a CSC flag.
    private void confirmShootingModeEnable(String shootingMode, Map feature) {
        // Called only from getShootingModeFeature, for a disabled mode that names a camera. The
        // result is written as the string "true" or "false" into the same map object that
        // getShootingModeFeature returns and stores, overwriting its "enable" value.
        switch (shootingMode) {
            case "SHOOTING_MODE_AR_DOODLE":
                // Flags value 0 asks for basic package info only. The lookup is a presence test:
                // NameNotFoundException means the package is not installed, and the mode stays
                // disabled.
                try {
                    FeatureLoader.getContext().getPackageManager().getPackageInfo(
                            "com.samsung.android.ardrawing", 0);
                    feature.put("enable", "true");
                } catch (PackageManager.NameNotFoundException e) {
                    feature.put("enable", "false");
                }
                break;
            // The CSC flag is read with default false, so a device without that CSC entry keeps
            // the mode disabled.
            case "SHOOTING_MODE_WECHAT_VIDEO":
                if (mCscFeature.getBoolean("CscFeature_Common_SupportWechatSightMode", false)) {
                    feature.put("enable", "true");
                } else {
                    feature.put("enable", "false");
                }
                break;
            // Any other mode name that reaches this point aborts construction with
            // Resources.NotFoundException. A config that marks another mode disabled while it
            // names a back or front camera therefore makes this class fail to build; such a mode
            // needs its own case here.
            default:
                throw new Resources.NotFoundException("Can't confirm shooting mode enable or not.");
        }
    }

    /**
     * Reads and caches the country code on first use. toUpperCase never returns null, so once a
     * call succeeds mCountryCode is non-null and the switch statements in the country checks
     * cannot see null.
     */
    private String getCountryCode() {
        if (mCountryCode == null) {
            // Upper-casing lets the comparisons with the capitalized names in the country checks
            // match whatever case the system property uses.
            mCountryCode = SemSystemProperties.getCountryCode().toUpperCase(Locale.getDefault());
        }
        return mCountryCode;
    }

    /**
     * Resolves a back camera id from one of two sources. With logical camera support, the id comes
     * from the floating-feature key mapped for the tag and defaultValue is not used. Otherwise it
     * comes from the app config under the tag's name, with defaultValue as fallback. Example: no
     * logical camera and no BACK_TELE_CAMERA_ID key gives -1, which the boolean map turns into
     * SUPPORT_BACK_TELE_CAMERA false. Callers here pass only the four tags that have keys in
     * FLOATING_FEATURE_CAMREA_ID_MAP.
     */
    private Integer getPhysicalCameraId(IntegerTag tag, int defaultValue) {
        // The logical-camera flag is read again on each call rather than cached; it is called
        // several times across the boolean and integer maps.
        if (mFloatingFeature.getBoolean("SEC_FLOATING_FEATURE_CAMERA_SUPPORT_LOGICAL_CAMERA")) {
            return mFloatingFeature.getInt(FLOATING_FEATURE_CAMREA_ID_MAP.get(tag));
        }
        return loadFeature(tag, defaultValue);
    }

    /**
     * Loads the map for one shooting mode, falling back to FeatureLoader's shared default
     * shooting-mode map, and may rewrite its "enable" value. Values are compared as strings:
     * "enable" as "true" or "false", and "back" or "front" as "" when that side is unused.
     */
    private Map getShootingModeFeature(String featureName) {
        Map mode = FeatureLoader.getMap(featureName,
                FeatureLoader.getDefaultShootingModeFeature());

        // A disabled mode that still names a back or front camera gets its support re-checked.
        if (!(Objects.equals(mode.get("back"), "") && Objects.equals(mode.get("front"), "")) &&
                Objects.equals(mode.get("enable"), "false")) {
            // Example: back "" and front "" skip the re-check and keep enable "false". A non-empty
            // back with enable "false" calls it. Objects.equals treats a missing key as null, not
            // "", so a map lacking both keys also counts as naming a camera and is re-checked when
            // disabled.
            confirmShootingModeEnable(featureName, mode);
        }
        return mode;
    }

    /**
     * Fills the boolean map from several kinds of source: plain config flags read by tag name with
     * a per-tag default, flags read under an explicit config key, platform flags from
     * SemFloatingFeature or SemCscFeature, and PackageManager system features. Some entries are
     * derived by combining these. The order of puts matters only where an entry reads an earlier
     * one through get.
     */
    private void initializeBooleanFeatureMap() {
        // Guard that turns a repeated call into a no-op, so entries already computed are never
        // overwritten.
        if (mBooleanFeatureMap.size() != 0) {
            return;
        }

        // Entries loaded with a string key are read under that string, which differs from the tag
        // name. Renaming the tag does not change which config entry is used.
        mBooleanFeatureMap.put(BooleanTag.IS_AUX_TUNING_USING_LOCAL_FILE,
                loadFeature("AUX_TUNING_USING_LOCAL_FILE", false)
        );
        // Country flags compare the cached, upper-cased country code with fixed names; the Japan
        // check accepts both "JAPAN" and "JP".
        mBooleanFeatureMap.put(BooleanTag.IS_COUNTRY_CHINA, isChina());
        mBooleanFeatureMap.put(BooleanTag.IS_COUNTRY_JAPAN, isJapan());
        mBooleanFeatureMap.put(BooleanTag.IS_COUNTRY_KOREA, isKorea());
        mBooleanFeatureMap.put(BooleanTag.IS_IQ_CUSTOM_MODE,
                loadFeature("IQ_CUSTOM_MODE", false)
        );
        // equals is called on the literal, so a null CSC string gives false rather than an
        // exception. Only the exact lower-case value "wlan" turns this on.
        mBooleanFeatureMap.put(BooleanTag.IS_REPLACE_WIFI_STRING, "wlan".equals(
                mCscFeature.getString("CscFeature_Common_ReplaceStringWifi"))
        );
        mBooleanFeatureMap.put(BooleanTag.IS_UNPACK_BINARY,
                mFloatingFeature.getBoolean("SEC_FLOATING_FEATURE_COMMON_SUPPORT_UNPACK")
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_ACTIVE_KEY,
                loadFeature("ACTIVE_KEY", false)
        );
        // Tag-keyed reads use tag.name() as the config key, so renaming one of these BooleanTag
        // constants also changes which config entry is read.
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_ADDITIONAL_EFFECTS_WITH_SCENE_DETECTION,
                loadFeature(BooleanTag.SUPPORT_ADDITIONAL_EFFECTS_WITH_SCENE_DETECTION, false)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_AMOLED_DISPLAY,
                mFloatingFeature.getBoolean("SEC_FLOATING_FEATURE_LCD_SUPPORT_AMOLED_DISPLAY")
        );
        // hasSystemFeature answers from the features the platform declares, not from the app
        // config.
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_AUTO_FOCUS,
                mPkgManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_AUTOFOCUS)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_AUTO_HDR_MENU,
                loadFeature(BooleanTag.SUPPORT_AUTO_HDR_MENU, false)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_BACK_DUAL_PORTRAIT,
                loadFeature(BooleanTag.SUPPORT_BACK_DUAL_PORTRAIT, false)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_BACK_RT_HDR,
                loadFeature(BooleanTag.SUPPORT_BACK_RT_HDR, true)
        );
        // Lens presence is derived from its id, where -1 (the default when nothing is configured)
        // means absent. Example: a configured second tele id of 3 gives true, while no logical
        // camera and no config key give -1 and false.
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_BACK_SECOND_TELE_CAMERA,
                getPhysicalCameraId(IntegerTag.BACK_SECOND_TELE_CAMERA_ID, -1) != -1
        );
        // Reads the entry put just above through get, so this put must stay after
        // SUPPORT_BACK_SECOND_TELE_CAMERA. If it were moved earlier, requireNonNull in get would
        // throw during construction. The tele and wide pro entries below follow the same ordering
        // rule.
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_BACK_SECOND_TELE_PRO,
                get(BooleanTag.SUPPORT_BACK_SECOND_TELE_CAMERA)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_BACK_TELE_CAMERA,
                getPhysicalCameraId(IntegerTag.BACK_TELE_CAMERA_ID, -1) != -1
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_BACK_TELE_PRO,
                get(BooleanTag.SUPPORT_BACK_TELE_CAMERA)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_BACK_WIDE_CAMERA,
                getPhysicalCameraId(IntegerTag.BACK_WIDE_CAMERA_ID, -1) != -1
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_BACK_WIDE_PRO,
                get(BooleanTag.SUPPORT_BACK_WIDE_CAMERA)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_BACK_VIDEO_BEAUTY,
                loadFeature(BooleanTag.SUPPORT_BACK_VIDEO_BEAUTY, false)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_BACK_SLOW_MOTION_UHD,
                loadFeature(BooleanTag.SUPPORT_BACK_SLOW_MOTION_UHD, false)
        );
        // Support here means a non-empty super-resolution string is configured; the empty default
        // gives false. The same key is stored again in the string map.
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_BACK_SUPER_RESOLUTION_CAMERA,
                !loadFeature(StringTag.BACK_CAMERA_RESOLUTION_SUPER_RESOLUTION, "").equals("")
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_BACK_WIDE_NORMAL_DUAL_PORTRAIT,
                loadFeature(BooleanTag.SUPPORT_BACK_WIDE_NORMAL_DUAL_PORTRAIT, false)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_BACK_WIDE_NORMAL_DUAL_PORTRAIT_VIDEO,
                loadFeature(BooleanTag.SUPPORT_BACK_WIDE_NORMAL_DUAL_PORTRAIT_VIDEO, false)
        );
        // Needs both the config flag and a wide camera id other than -1. Here the id is read
        // directly from the config, not through getPhysicalCameraId, so the logical-camera
        // floating-feature id is not consulted for this entry.
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_BACK_WIDE_SUPER_SLOW_MOTION,
                (loadFeature("BACK_WIDE_SUPER_SLOW_MOTION", false)
                        && loadFeature(IntegerTag.BACK_WIDE_CAMERA_ID, -1) != -1)
        );
        // Barcode detection requires QR detection, whose default is true, and its own flag, whose
        // default is false. With neither key configured, true && false gives false.
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_BARCODE_DETECTION,
                (loadFeature(BooleanTag.SUPPORT_QR_CODE_DETECTION, true)
                        && loadFeature(BooleanTag.SUPPORT_BARCODE_DETECTION, false))
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_BIXBY,
                mFloatingFeature.getBoolean("SEC_FLOATING_FEATURE_COMMON_SUPPORT_BIXBY")
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_BLE_SPEN,
                mFloatingFeature.getBoolean("SEC_FLOATING_FEATURE_COMMON_SUPPORT_BLE_SPEN")
        );
        // Body beauty needs its config flag and the country code CHINA. In any other country it is
        // false, whatever the config says.
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_BODY_BEAUTY,
                loadFeature(BooleanTag.SUPPORT_BODY_BEAUTY, false)
                        && isChina()
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_BOKEH_FOCUSED_REGION,
                loadFeature(BooleanTag.SUPPORT_BOKEH_FOCUSED_REGION, false)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_CAMCORDER_ANTI_SHAKE,
                loadFeature("CAMCORDER_ANTI_SHAKE", true)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_CAMCORDER_FRONT_ANTI_SHAKE,
                loadFeature("CAMCORDER_FRONT_ANTI_SHAKE", true)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_CAMERA_FLASH,
                mPkgManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_CAMERA_FRONT_FLASH,
                loadFeature("CAMERA_FRONT_FLASH", false)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_CAMERA_SCREEN_FLASH_VI,
                loadFeature("CAMERA_SCREEN_FLASH_VI", true)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_CLOSE_UP_SUGGESTION,
                loadFeature(BooleanTag.SUPPORT_CLOSE_UP_SUGGESTION, false)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_COMPOSITION_GUIDE,
                loadFeature(BooleanTag.SUPPORT_COMPOSITION_GUIDE, false)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_COVER_MANAGER,
                loadFeature("SUPPORT_SVIEW_COVER_CAMERA", true)
        );
        // Unlike barcode, data-matrix detection defaults to true on both reads, so it is true with
        // no keys configured. Setting SUPPORT_QR_CODE_DETECTION to false in the config disables
        // it.
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_DATA_MATRIX_DETECTION,
                (loadFeature(BooleanTag.SUPPORT_QR_CODE_DETECTION, true)
                        && loadFeature(BooleanTag.SUPPORT_DATA_MATRIX_DETECTION, true))
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_DIRECTORS_VIEW_SAVE_OPTION,
                loadFeature(BooleanTag.SUPPORT_DIRECTORS_VIEW_SAVE_OPTION, false)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_DIRECTORS_VIEW_VDIS,
                loadFeature(BooleanTag.SUPPORT_DIRECTORS_VIEW_VDIS, false)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_DIRECTORS_VIEW_AUTO_TRACKING,
                loadFeature(BooleanTag.SUPPORT_DIRECTORS_VIEW_AUTO_TRACKING, false)
        );
        // Decided only by whether the cutout animation map exists in the config. The same key is
        // loaded again into the map table by initializeMapFeatureMap.
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_DISPLAY_CUTOUT_ANIMATION,
                loadFeature(MapTag.DISPLAY_CUTOUT_ANIMATION_INFO, null) != null
        );
        // -1 is the "not configured" value, so any configured rate, for example 120, gives true.
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_DISPLAY_FRAME_RATE,
                loadFeature(IntegerTag.DISPLAY_FRAME_RATE_IN_HZ, -1) != -1
        );
        // Downloadable filters need both the config filter flag and the platform download-effect
        // flag.
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_DOWNLOAD_FILTER,
                loadFeature(BooleanTag.SUPPORT_FILTER, false)
                        && mFloatingFeature.getBoolean(
                        "SEC_FLOATING_FEATURE_CAMERA_SUPPORT_DOWNLOAD_EFFECT")
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_DUAL_BOKEH_EFFECT,
                loadFeature(BooleanTag.SUPPORT_DUAL_BOKEH_EFFECT, false)
        );
        // Read through a fresh getInstance call rather than mCscFeature, with no explicit default.
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_ESIM_MANAGER,
                SemCscFeature.getInstance().getBoolean("CscFeature_RIL_SupportEsim")
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_EXPAND_SHUTTER_SPEED,
                loadFeature(BooleanTag.SUPPORT_EXPAND_SHUTTER_SPEED, false)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_FILTER,
                loadFeature(BooleanTag.SUPPORT_FILTER, false)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_FLASH_IN_WIDE_LENS,
                loadFeature(BooleanTag.SUPPORT_FLASH_IN_WIDE_LENS, false)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_FLOATING_CAMERA_BUTTON,
                loadFeature(BooleanTag.SUPPORT_FLOATING_CAMERA_BUTTON, false)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_FOCUS_GUIDE,
                loadFeature(BooleanTag.SUPPORT_FOCUS_GUIDE, false)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_FOCUS_PEAKING,
                loadFeature(BooleanTag.SUPPORT_FOCUS_PEAKING, true)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_FOOD_ADDED_LENS,
                loadFeature("CAMERA_SUPPORT_FOOD_ADDED_LENS", true)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_FRONT_CAMERA_DYNAMIC_FOV,
                loadFeature(IntegerTag.FRONT_DYNAMIC_FOV_CAMERA_ID, -1) != -1
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_FRONT_DUAL_PORTRAIT,
                loadFeature(BooleanTag.SUPPORT_FRONT_DUAL_PORTRAIT, false)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_FRONT_RT_HDR,
                loadFeature(BooleanTag.SUPPORT_FRONT_RT_HDR, true)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_FRONT_SLOW_MOTION_UHD,
                loadFeature(BooleanTag.SUPPORT_FRONT_SLOW_MOTION_UHD, false)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_FRONT_SUPER_RESOLUTION_CAMERA,
                !loadFeature(StringTag.FRONT_CAMERA_RESOLUTION_SUPER_RESOLUTION, "").equals("")
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_FUNCTION_KEY_MENU_AT_GLOBAL_SETTINGS,
                mFloatingFeature.getBoolean(
                        "SEC_FLOATING_FEATURE_SETTINGS_SUPPORT_FUNCTION_KEY_MENU")
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_HEART_RATE_SENSOR_SHUTTER,
                loadFeature(BooleanTag.SUPPORT_HEART_RATE_SENSOR_SHUTTER, false)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_HEIF_FORMAT,
                loadFeature(BooleanTag.SUPPORT_HEIF_FORMAT, false)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_HISTOGRAM,
                loadFeature(BooleanTag.SUPPORT_HISTOGRAM, false)
        );
        // Home-key quick launch is turned off whenever the platform offers the function key menu,
        // regardless of the config flag.
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_HOME_KEY_QUICK_LAUNCH,
                (loadFeature("CAMERA_QUICK_LAUNCH_USING_HOME_KEY", false)
                        && !mFloatingFeature.getBoolean(
                        "SEC_FLOATING_FEATURE_SETTINGS_SUPPORT_FUNCTION_KEY_MENU"))
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_HYPER_LAPSE_NIGHT,
                loadFeature(BooleanTag.SUPPORT_HYPER_LAPSE_NIGHT, false)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_HYPER_LAPSE_NIGHT_AUTO,
                loadFeature(BooleanTag.SUPPORT_HYPER_LAPSE_NIGHT_AUTO, false)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_HYPER_LAPSE_SEAMLESS_ZOOM,
                loadFeature(BooleanTag.SUPPORT_HYPER_LAPSE_SEAMLESS_ZOOM, false)
                        && loadFeature(BooleanTag.SUPPORT_SEAMLESS_ZOOM, false)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_HYPER_LAPSE_SUPER_STEADY,
                loadFeature(BooleanTag.SUPPORT_HYPER_LAPSE_SUPER_STEADY, false)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_HYPER_LAPSE_UHD,
                loadFeature(BooleanTag.SUPPORT_HYPER_LAPSE_UHD, false)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_INTELLIGENT_GUIDE_TIPS,
                loadFeature(BooleanTag.SUPPORT_INTELLIGENT_GUIDE_TIPS, false)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_INTELLIGENT_RECOGNITION_TIPS,
                loadFeature(BooleanTag.SUPPORT_INTELLIGENT_RECOGNITION_TIPS, false)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_LIVE_BEAUTY,
                loadFeature(BooleanTag.SUPPORT_LIVE_BEAUTY, true)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_LIVE_BEAUTY_IN_AUTO_MODE,
                loadFeature(BooleanTag.SUPPORT_LIVE_BEAUTY_IN_AUTO_MODE, false)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_LIVE_BEAUTY_MANUAL_RESHAPE,
                loadFeature(BooleanTag.SUPPORT_LIVE_BEAUTY_MANUAL_RESHAPE, false)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_LIVE_BEAUTY_SHAPE_CORRECTION,
                loadFeature(BooleanTag.SUPPORT_LIVE_BEAUTY_SHAPE_CORRECTION, true)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_LIVE_FOCUS_BACK_CAMERA_ANGLE_CHANGE_BY_ZOOM,
                loadFeature(BooleanTag.SUPPORT_LIVE_FOCUS_BACK_CAMERA_ANGLE_CHANGE_BY_ZOOM, false)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_LIVE_FOCUS_DUAL_CAPTURE,
                loadFeature(BooleanTag.SUPPORT_LIVE_FOCUS_DUAL_CAPTURE, false)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_LIVE_FOCUS_HDR_CAPTURE,
                loadFeature(BooleanTag.SUPPORT_LIVE_FOCUS_HDR_CAPTURE, false)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_LIVE_FOCUS_LENS_TYPE_CHANGE,
                loadFeature(BooleanTag.SUPPORT_LIVE_FOCUS_LENS_TYPE_CHANGE, false)
        );
        // In IQ custom mode, scene detection for live focus is forced off; otherwise its config
        // flag decides, with default false.
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_LIVE_FOCUS_SCENE_DETECTION_MODE,
                loadFeature("IQ_CUSTOM_MODE", false)
                        ? false : loadFeature(BooleanTag.SUPPORT_LIVE_FOCUS_SCENE_DETECTION_MODE,
                        false)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_LIVE_FOCUS_TORCH_FLASH,
                loadFeature(BooleanTag.SUPPORT_LIVE_FOCUS_TORCH_FLASH, false)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_LIVE_FOCUS_VIDEO_BEAUTY,
                loadFeature(BooleanTag.SUPPORT_LIVE_FOCUS_VIDEO_BEAUTY, false)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_LOW_PERFORMANCE_BURST_PANORAMA,
                loadFeature("BURST_PANORAMA_LOW_PERFORMANCE", false)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_LOW_PERFORMANCE_CONTINUOUS_SHOT,
                loadFeature("CAMERA_LOW_PERFORMANCE_CONTINUOUS", false)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_MICRO_SD_SLOT,
                loadFeature("MICRO_SD_SLOT", true)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_MOON_LOCK_ONLY,
                loadFeature(BooleanTag.SUPPORT_MOON_LOCK_ONLY, false)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_MOTION_PHOTO,
                loadFeature(BooleanTag.SUPPORT_MOTION_PHOTO, true)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_MULTI_AF,
                loadFeature(BooleanTag.SUPPORT_MULTI_AF, true)
        );
        // SUPPORT_FILTER is read here with default true, while its own entry uses default false.
        // With no filter key configured, this entry depends only on SUPPORT_MY_FILTER. If that key
        // is absent, true && false gives false. If it is present and true, the result is true even
        // though SUPPORT_FILTER itself stays false.
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_MY_FILTER,
                (loadFeature(BooleanTag.SUPPORT_FILTER, true)
                        && loadFeature(BooleanTag.SUPPORT_MY_FILTER, false))
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_NIGHT_BEAUTY,
                loadFeature(BooleanTag.SUPPORT_NIGHT_BEAUTY, false)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_NIGHT_CAPTURE_STOP,
                loadFeature(BooleanTag.SUPPORT_NIGHT_CAPTURE_STOP, false)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_NIGHT_MODE_ZOOM,
                loadFeature(BooleanTag.SUPPORT_NIGHT_MODE_ZOOM, true)
        );
        // True for any floating-feature value other than the empty string. The value itself is not
        // parsed here.
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_NIGHT_SCREEN_FLASH,
                !"".equals(mFloatingFeature.getString(
                        "SEC_FLOATING_FEATURE_CAMERA_SUPPORT_NIGHT_FRONT_DISPLAY_FLASH"))
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_OBJECT_TRACKING_AF,
                loadFeature(BooleanTag.SUPPORT_OBJECT_TRACKING_AF, true)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_PHOTO_NIGHT,
                loadFeature(BooleanTag.SUPPORT_PHOTO_NIGHT, false)
        );
        // Exact, case-sensitive match of the configured relighting solution string; any other
        // value gives false.
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_PORTRAIT_LIGHTING,
                "arcsoft.v1".equals(mFloatingFeature.getString(
                        "SEC_FLOATING_FEATURE_VISION_CONFIG_RELIGHTING_SOLUTION"))
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_POST_PICTURE_PROCESSING,
                loadFeature(BooleanTag.SUPPORT_POST_PICTURE_PROCESSING, false)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_POST_PROCESSING_MAX_NIGHT_SHOT,
                loadFeature(BooleanTag.SUPPORT_POST_PROCESSING_MAX_NIGHT_SHOT, false)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_POST_PROCESSING_MOTION_PHOTO,
                loadFeature(BooleanTag.SUPPORT_POST_PROCESSING_MOTION_PHOTO, false)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_POST_PROCESSING_NIGHT_SHOT,
                loadFeature(BooleanTag.SUPPORT_POST_PROCESSING_NIGHT_SHOT, false)
        );
        // Power-key quick launch needs the config flag. It is still disabled when the function key
        // menu exists, and when the multi-power-press action is configured as panic mode.
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_POWER_KEY_QUICK_LAUNCH,
                (loadFeature("CAMERA_QUICK_LAUNCH_USING_POWER_KEY", false)
                        && !mFloatingFeature.getBoolean(
                        "SEC_FLOATING_FEATURE_SETTINGS_SUPPORT_FUNCTION_KEY_MENU")
                        && !isPanicModeSupported())
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_PREVIEW_FIT_TO_FULL_SCREEN,
                loadFeature("CAMERA_PREVIEW_FIT_TO_FULL_SCREEN", false)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_PRO_AE_PRIORITY_MODE,
                loadFeature(BooleanTag.SUPPORT_PRO_AE_PRIORITY_MODE, false)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_PRO_COLOR_TUNE_TEMPERATURE,
                loadFeature(BooleanTag.SUPPORT_PRO_COLOR_TUNE_TEMPERATURE, false)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_PRO_RESET,
                loadFeature(BooleanTag.SUPPORT_PRO_RESET, false)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_PRO_VIDEO_8K,
                loadFeature(BooleanTag.SUPPORT_PRO_VIDEO_8K, false)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_PRO_VIDEO_AUDIO_INPUT_CONTROL,
                loadFeature(BooleanTag.SUPPORT_PRO_VIDEO_AUDIO_INPUT_CONTROL, false)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_PRO_VIDEO_AUDIO_BLUETOOTH_MIX_MIC,
                loadFeature(BooleanTag.SUPPORT_PRO_VIDEO_AUDIO_BLUETOOTH_MIX_MIC, false)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_PRO_VIDEO_FOCUS_PEAKING,
                loadFeature(BooleanTag.SUPPORT_PRO_VIDEO_FOCUS_PEAKING, false)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_PRO_VIDEO_RESET,
                loadFeature(BooleanTag.SUPPORT_PRO_VIDEO_RESET, false)
        );
        // Both wide-lens pro-video entries read the config value stored under the
        // SUPPORT_BACK_WIDE_PRO name, with default false. They do not use the map entry derived
        // from the wide camera id above, so the two can disagree when that config key is absent
        // but a wide id exists.
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_PRO_VIDEO_WIDE_LENS_120FPS,
                (loadFeature(BooleanTag.SUPPORT_BACK_WIDE_PRO, false)
                        && loadFeature(BooleanTag.SUPPORT_PRO_VIDEO_WIDE_LENS_120FPS, true))
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_PRO_VIDEO_WIDE_LENS_60FPS,
                (loadFeature(BooleanTag.SUPPORT_BACK_WIDE_PRO, false)
                        && loadFeature(BooleanTag.SUPPORT_PRO_VIDEO_WIDE_LENS_60FPS, true))
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_QR_CODE_DETECTION,
                loadFeature(BooleanTag.SUPPORT_QR_CODE_DETECTION, true)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_QUICK_TAKE,
                loadFeature(BooleanTag.SUPPORT_QUICK_TAKE, false)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_RECORDING_CONTINUOUS_AF,
                loadFeature(BooleanTag.SUPPORT_RECORDING_CONTINUOUS_AF, true)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_RECORDING_MULTI_MIC_ZOOM_FOCUS,
                loadFeature(BooleanTag.SUPPORT_RECORDING_MULTI_MIC_ZOOM_FOCUS, false)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_RECORDING_TOUCH_AF,
                loadFeature(BooleanTag.SUPPORT_RECORDING_TOUCH_AF, true)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_REVIEW,
                loadFeature(BooleanTag.SUPPORT_REVIEW, false)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_SAVE_AS_FLIPPED_IN_MEDIA_RECORDER,
                loadFeature(BooleanTag.SUPPORT_SAVE_AS_FLIPPED_IN_MEDIA_RECORDER, false)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_SCENE_DETECTION_LITE,
                loadFeature(BooleanTag.SUPPORT_SCENE_DETECTION_LITE, false)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_SEAMLESS_ZOOM,
                loadFeature(BooleanTag.SUPPORT_SEAMLESS_ZOOM, false)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_SECURITY_MDM_SERVICE,
                mCscFeature.getBoolean("CscFeature_Camera_SecurityMdmService", false)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_SELFIE_TONE_MODE,
                loadFeature(BooleanTag.SUPPORT_SELFIE_TONE_MODE, false)
        );
        // Exact, case-sensitive match on the personalization config string.
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_SELFIE_TONE_V2_MODE,
                "NaturalBright".equals(mFloatingFeature.getString(
                        "SEC_FLOATING_FEATURE_CAMERA_CONFIG_PERSONALIZATION"))
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_SHOW_PAUSED_PREVIEW_TO_RESUME_CAMERA,
                loadFeature("SHOW_PAUSED_PREVIEW_TO_RESUME_CAMERA", false)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_SHUTTER_SOUND_MENU,
                mCscFeature.getBoolean("CscFeature_Camera_ShutterSoundMenu")
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_SINGLE_BOKEH_EFFECT,
                loadFeature(BooleanTag.SUPPORT_SINGLE_BOKEH_EFFECT, false)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_SINGLE_TAKE_60_FPS,
                loadFeature("SUPPORT_SINGLE_TAKE_60_FPS", false)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_SINGLE_TAKE_BEAUTY,
                loadFeature("SINGLE_TAKE_USING_BEAUTY", true)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_SINGLE_TAKE_BURST_CAPTURE,
                loadFeature(BooleanTag.SUPPORT_SINGLE_TAKE_BURST_CAPTURE, false)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_SINGLE_TAKE_CONTINUOUS_AF,
                loadFeature("SINGLE_TAKE_USING_CONTINUOUS_AF", false)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_SINGLE_TAKE_CUSTOMIZED_OPTION,
                loadFeature(BooleanTag.SUPPORT_SINGLE_TAKE_CUSTOMIZED_OPTION, false)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_SINGLE_TAKE_EXTENDED_CAPTURE,
                loadFeature(BooleanTag.SUPPORT_SINGLE_TAKE_EXTENDED_CAPTURE, false)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_SINGLE_TAKE_FILTERED_VIDEOS,
                loadFeature(BooleanTag.SUPPORT_SINGLE_TAKE_FILTERED_VIDEOS, true)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_SINGLE_TAKE_GENERATE_CONTENTS_FROM_ORIGINAL_VIDEO,
                loadFeature(
                        BooleanTag.SUPPORT_SINGLE_TAKE_GENERATE_CONTENTS_FROM_ORIGINAL_VIDEO,
                        false)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_SINGLE_TAKE_HIGHLIGHT_VIDEOS,
                loadFeature(BooleanTag.SUPPORT_SINGLE_TAKE_HIGHLIGHT_VIDEOS, false)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_SINGLE_TAKE_MULTI_RECORDING,
                (loadFeature(BooleanTag.SUPPORT_SINGLE_TAKE_MULTI_RECORDING, false))
        );

        mBooleanFeatureMap.put(BooleanTag.SUPPORT_SINGLE_TAKE_PORTRAITS,
                loadFeature(BooleanTag.SUPPORT_SINGLE_TAKE_PORTRAITS, true)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_SINGLE_TAKE_SCENE_OPTIMIZER,
                loadFeature("SINGLE_TAKE_USING_SCENE_OPTIMIZER", true)
        );
        // Smart beauty needs its flag (default true) and a country in the
        // isSmartBeautySupportedCountry list. Example: flag absent and country "INDIA" gives true;
        // country "KOREA" gives false.
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_SMART_BEAUTY,
                loadFeature(BooleanTag.SUPPORT_SMART_BEAUTY, true)
                        && isSmartBeautySupportedCountry()
        );
        // Adds manual reshape support and the country CHINA to the smart beauty condition. CHINA
        // is also in the smart beauty country list, so the two country checks together reduce to
        // CHINA alone.
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_SMART_BEAUTY_WITH_RESHAPE,
                loadFeature(BooleanTag.SUPPORT_SMART_BEAUTY, true)
                        && isSmartBeautySupportedCountry()
                        && loadFeature(BooleanTag.SUPPORT_LIVE_BEAUTY_MANUAL_RESHAPE, false)
                        && isChina()
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_SMART_SCAN_MANUAL_CROP,
                loadFeature(BooleanTag.SUPPORT_SMART_SCAN_MANUAL_CROP, false)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_SMART_SCAN_EXTRACT_TEXT,
                loadFeature(BooleanTag.SUPPORT_SMART_SCAN_EXTRACT_TEXT, false)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_STAR_BURST,
                loadFeature(BooleanTag.SUPPORT_STAR_BURST, false)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_SUPER_RESOLUTION_SMART_TIPS,
                loadFeature(BooleanTag.SUPPORT_SUPER_RESOLUTION_SMART_TIPS, false)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_SUPER_SLOW_MOTION_AUTO_DETECT_DISABLE,
                loadFeature(BooleanTag.SUPPORT_SUPER_SLOW_MOTION_AUTO_DETECT_DISABLE, false)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_SUPER_SLOW_MOTION_AUTO_DETECT_PREPARE,
                loadFeature(BooleanTag.SUPPORT_SUPER_SLOW_MOTION_AUTO_DETECT_PREPARE, false)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_SUPER_SLOW_MOTION_FPS_CHANGEABLE,
                loadFeature(BooleanTag.SUPPORT_SUPER_SLOW_MOTION_FPS_CHANGEABLE, false)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_SUPER_SLOW_MOTION_FRC_AUTO_CHANGE,
                loadFeature(BooleanTag.SUPPORT_SUPER_SLOW_MOTION_FRC_AUTO_CHANGE, false)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_SUPER_SLOW_MOTION_FRC_FIXED,
                loadFeature(BooleanTag.SUPPORT_SUPER_SLOW_MOTION_FRC_FIXED, false)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_SUPER_SLOW_MOTION_FRC_TIME_HALF,
                loadFeature("SUPER_SLOW_MOTION_FRC_TIME_HALF", false)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_SUPER_SLOW_MOTION_ZOOM,
                loadFeature(BooleanTag.SUPPORT_SUPER_SLOW_MOTION_ZOOM, false)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_SWITCH_FACING_WHILE_RECORDING,
                loadFeature(BooleanTag.SUPPORT_SWITCH_FACING_WHILE_RECORDING, false)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_TAP_AND_HOLD_CAMERA_BUTTON,
                loadFeature(BooleanTag.SUPPORT_TAP_AND_HOLD_CAMERA_BUTTON, false)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_TAP_TO_TAKE_PICTURES,
                loadFeature(BooleanTag.SUPPORT_TAP_TO_TAKE_PICTURES, false)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_THERMISTOR_TEMPERATURE,
                mCscFeature.getBoolean("CscFeature_Camera_BatteryTemperatureCheck", false)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_TORCH_HIGH_TEMPERATURE_WARNING,
                loadFeature(BooleanTag.SUPPORT_TORCH_HIGH_TEMPERATURE_WARNING, false)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_VDIS_CENTER_CROP_FOR_PREVIEW_RECORDING,
                loadFeature(BooleanTag.SUPPORT_VDIS_CENTER_CROP_FOR_PREVIEW_RECORDING, false)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_VDIS_IN_SINGLE_TAKE,
                loadFeature(BooleanTag.SUPPORT_VDIS_IN_SINGLE_TAKE, false)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_VIDEO_BOKEH_EFFECT,
                loadFeature(BooleanTag.SUPPORT_VIDEO_BOKEH_EFFECT, false)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_VIDEO_PALM_DETECTION,
                loadFeature(BooleanTag.SUPPORT_VIDEO_PALM_DETECTION, false)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_VIDEO_STABILIZATION_WITH_TRACKING_AF,
                loadFeature(BooleanTag.SUPPORT_VIDEO_STABILIZATION_WITH_TRACKING_AF, false)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_VOICE_COMMAND,
                loadFeature(BooleanTag.SUPPORT_VOICE_COMMAND, true)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_WIDE_LENS_CORRECTION,
                loadFeature(BooleanTag.SUPPORT_WIDE_LENS_CORRECTION, false)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_ZOOM,
                loadFeature(BooleanTag.SUPPORT_ZOOM, true)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_ZOOM_MAP_VIEW,
                loadFeature(BooleanTag.SUPPORT_ZOOM_MAP_VIEW, false)
        );
        mBooleanFeatureMap.put(BooleanTag.SUPPORT_3_5_PI_HEADSET,
                loadFeature(BooleanTag.SUPPORT_3_5_PI_HEADSET, false)
        );
        // Fails construction when a BooleanTag constant has no put in this method; the message
        // reports both counts so the gap is visible.
        if (mBooleanFeatureMap.size() != BooleanTag.values().length) {
            throw new RuntimeException(
                    "initializeBooleanFeatureMap : Tag size = " + BooleanTag.values().length
                            + ", Map size = " + mBooleanFeatureMap.size());
        }
    }

    /**
     * Fills the float map. Each value is read from the config as a string and parsed, as described
     * at loadFeature(FloatTag, float).
     */
    private void initializeFloatFeatureMap() {
        if (mFloatFeatureMap.size() != 0) {
            return;
        }

        // -1 is the fallback when no tele zoom level is configured.
        mFloatFeatureMap.put(FloatTag.BACK_TELE_CAMERA_ZOOM_LEVEL,
                loadFeature(FloatTag.BACK_TELE_CAMERA_ZOOM_LEVEL, -1f));
        mFloatFeatureMap.put(FloatTag.BOTTOM_GUIDE_LINE,
                loadFeature(FloatTag.BOTTOM_GUIDE_LINE, 0.70f));
        mFloatFeatureMap.put(FloatTag.PANORAMA_NORMAL_ANGLE_CAL_FACTOR,
                loadFeature(FloatTag.PANORAMA_NORMAL_ANGLE_CAL_FACTOR, 1.05f));
        mFloatFeatureMap.put(FloatTag.PANORAMA_WIDE_ANGLE_CAL_FACTOR,
                loadFeature(FloatTag.PANORAMA_WIDE_ANGLE_CAL_FACTOR, 1.0f));
        mFloatFeatureMap.put(FloatTag.QUICK_SETTING_GUIDE_LINE,
                loadFeature(FloatTag.QUICK_SETTING_GUIDE_LINE, 0.106f));
        mFloatFeatureMap.put(FloatTag.TOP_GUIDE_LINE,
                loadFeature(FloatTag.TOP_GUIDE_LINE, 0.10f));
        // Same completeness check as the boolean map: every FloatTag must have an entry.
        if (mFloatFeatureMap.size() != FloatTag.values().length) {
            throw new RuntimeException(
                    "initializeFloatFeatureMap : Tag size = " + FloatTag.values().length
                            + ", Map size = " + mFloatFeatureMap.size());
        }
    }

    /**
     * Fills the integer map. The four back camera ids go through getPhysicalCameraId: the normal
     * camera defaults to 0 and the others to -1, the value the boolean map treats as "no such
     * lens".
     */
    private void initializeIntegerFeatureMap() {
        if (mIntegerFeatureMap.size() != 0) {
            return;
        }

        mIntegerFeatureMap.put(IntegerTag.BACK_NORMAL_CAMERA_ID,
                getPhysicalCameraId(IntegerTag.BACK_NORMAL_CAMERA_ID, 0));

        mIntegerFeatureMap.put(IntegerTag.BACK_WIDE_CAMERA_ID,
                getPhysicalCameraId(IntegerTag.BACK_WIDE_CAMERA_ID, -1));

        mIntegerFeatureMap.put(IntegerTag.BACK_TELE_CAMERA_ID,
                getPhysicalCameraId(IntegerTag.BACK_TELE_CAMERA_ID, -1));

        mIntegerFeatureMap.put(IntegerTag.BACK_SECOND_TELE_CAMERA_ID,
                getPhysicalCameraId(IntegerTag.BACK_SECOND_TELE_CAMERA_ID, -1));

        // The super-resolution camera id is read from the config only; the floating-feature path
        // of getPhysicalCameraId is not used for it.
        mIntegerFeatureMap.put(IntegerTag.BACK_SUPER_RESOLUTION_CAMERA_ID,
                loadFeature(IntegerTag.BACK_SUPER_RESOLUTION_CAMERA_ID, -1));

        // Beauty level default is 2 when IQ custom mode is on or the country is not in the
        // strong-beauty list, and 4 otherwise. Example: country "JP" without IQ custom mode gives
        // 4; the same country with IQ custom mode gives 2.
        mIntegerFeatureMap.put(IntegerTag.DEFAULT_BEAUTY_LEVEL,
                loadFeature("IQ_CUSTOM_MODE", false) || !isStrongBeautySupportedCountry()
                        ? 2 : 4
        );

        mIntegerFeatureMap.put(IntegerTag.DELAY_TIME_TO_RESUME_WHEN_SWITCH_FACING_WHILE_RECORDING,
                loadFeature(
                        IntegerTag.DELAY_TIME_TO_RESUME_WHEN_SWITCH_FACING_WHILE_RECORDING, 0)
        );

        mIntegerFeatureMap.put(IntegerTag.FLASH_OVERHEAT_LIMITATION_TEMP,
                loadFeature(IntegerTag.FLASH_OVERHEAT_LIMITATION_TEMP, 999)
        );

        mIntegerFeatureMap.put(IntegerTag.FRONT_DYNAMIC_FOV_CAMERA_ID,
                loadFeature(IntegerTag.FRONT_DYNAMIC_FOV_CAMERA_ID, -1)
        );

        mIntegerFeatureMap.put(IntegerTag.FULL_SCREEN_PREVIEW_HEIGHT,
                loadFeature("CAMERA_FULL_SCREEN_PREVIEW_HEIGHT", 1600)
        );

        mIntegerFeatureMap.put(IntegerTag.FULL_SCREEN_PREVIEW_WIDTH,
                loadFeature("CAMERA_FULL_SCREEN_PREVIEW_WIDTH", 2844)
        );

        mIntegerFeatureMap.put(IntegerTag.MAX_POST_PROCESSING_COUNT_FOR_CAPTURE,
                loadFeature("MAX_POST_PROCESSING_COUNT_FOR_CAPTURE", 2)
        );

        mIntegerFeatureMap.put(IntegerTag.MAX_SAVING_TASK_QUEUE_SIZE_FOR_MMC,
                loadFeature(IntegerTag.MAX_SAVING_TASK_QUEUE_SIZE_FOR_MMC, 3)
        );

        mIntegerFeatureMap.put(IntegerTag.MAX_SEAMLESS_ZOOM_RECORDING_TIME_LIMIT_IN_OVERHEAT_CONDITION,
                loadFeature(
                        IntegerTag.MAX_SEAMLESS_ZOOM_RECORDING_TIME_LIMIT_IN_OVERHEAT_CONDITION,
                        900)
        );

        mIntegerFeatureMap.put(IntegerTag.MIN_RECORDING_TIME_TO_ENABLE_LOW_POWER_MODE,
                loadFeature(
                        IntegerTag.MIN_RECORDING_TIME_TO_ENABLE_LOW_POWER_MODE,
                        600)
        );

        mIntegerFeatureMap.put(IntegerTag.MOTION_PHOTO_RECORDING_FPS,
                loadFeature(IntegerTag.MOTION_PHOTO_RECORDING_FPS,
                        15)
        );

        // Fixed at 1 with no config lookup, so the config cannot change it for any device.
        mIntegerFeatureMap.put(IntegerTag.SCREEN_ORIENTATION, 1);

        mIntegerFeatureMap.put(IntegerTag.SINGLE_TAKE_CAPTURE_INTERVAL,
                loadFeature(IntegerTag.SINGLE_TAKE_CAPTURE_INTERVAL, 0)
        );

        mIntegerFeatureMap.put(IntegerTag.SINGLE_TAKE_CAPTURE_INTERVAL_FOR_OVERHEAT,
                loadFeature(IntegerTag.SINGLE_TAKE_CAPTURE_INTERVAL_FOR_OVERHEAT, 2000)
        );

        mIntegerFeatureMap.put(IntegerTag.SUPER_SLOW_MOTION_MAX_FRC_TIME,
                loadFeature(IntegerTag.SUPER_SLOW_MOTION_MAX_FRC_TIME,0)
        );

        // Read straight from SemFloatingFeature, with no app-config fallback or default passed.
        mIntegerFeatureMap.put(IntegerTag.NIGHT_SCREEN_FLASH_TRANSPARENCY,
                mFloatingFeature.getInt(
                        "SEC_FLOATING_FEATURE_CAMERA_CONFIG_NIGHT_FRONT_DISPLAY_FLASH_TRANSPARENT")
        );

        // Same key that decides SUPPORT_DISPLAY_FRAME_RATE, so -1 here always goes with that flag
        // being false.
        mIntegerFeatureMap.put(IntegerTag.DISPLAY_FRAME_RATE_IN_HZ,
                loadFeature(IntegerTag.DISPLAY_FRAME_RATE_IN_HZ, -1)
        );
        // Same completeness check: every IntegerTag must have an entry.
        if (mIntegerFeatureMap.size() != IntegerTag.values().length) {
            throw new RuntimeException(
                    "initializeIntegerFeatureMap : Tag size = " + IntegerTag.values().length
                            + ", Map size = " + mIntegerFeatureMap.size());
        }
    }

    /**
     * Fills the map table. Resolution and cutout entries store whatever the config holds under the
     * tag name, or null. Shooting-mode entries are dereferenced in getShootingModeFeature, so
     * after a successful construction they are non-null.
     */
    private void initializeMapFeatureMap() {
        if (mMapFeatureMap.size() != 0) {
            return;
        }

        // With a null default, a resolution not configured for this device is stored as null
        // rather than as an empty map, and get(MapTag) passes that null on.
        mMapFeatureMap.put(MapTag.BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_1072X1072,
                loadFeature(MapTag.BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_1072X1072, null)
        );

        mMapFeatureMap.put(MapTag.BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_1280X720,
                loadFeature(MapTag.BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_1280X720, null)
        );

        mMapFeatureMap.put(MapTag.BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_1440X1080,
                loadFeature(MapTag.BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_1440X1080, null)
        );

        mMapFeatureMap.put(MapTag.BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_1440X1440,
                loadFeature(MapTag.BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_1440X1440, null)
        );

        mMapFeatureMap.put(MapTag.BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_1920X1080,
                loadFeature(MapTag.BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_1920X1080, null)
        );

        mMapFeatureMap.put(MapTag.BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_1920X1080_120FPS,
                loadFeature(MapTag.BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_1920X1080_120FPS, null)
        );

        mMapFeatureMap.put(MapTag.BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_1920X1080_24FPS,
                loadFeature(MapTag.BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_1920X1080_24FPS, null)
        );

        mMapFeatureMap.put(MapTag.BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_1920X1080_60FPS,
                loadFeature(MapTag.BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_1920X1080_60FPS, null)
        );

        mMapFeatureMap.put(MapTag.BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_1920X1080_AUTO_FPS,
                loadFeature(MapTag.BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_1920X1080_AUTO_FPS, null)
        );

        mMapFeatureMap.put(MapTag.BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_1920X1440,
                loadFeature(MapTag.BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_1920X1440, null)
        );

        mMapFeatureMap.put(MapTag.BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_1920X824,
                loadFeature(MapTag.BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_1920X824, null)
        );

        mMapFeatureMap.put(MapTag.BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_1920X824_120FPS,
                loadFeature(MapTag.BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_1920X824_120FPS, null)
        );

        mMapFeatureMap.put(MapTag.BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_1920X824_24FPS,
                loadFeature(MapTag.BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_1920X824_24FPS, null)
        );

        mMapFeatureMap.put(MapTag.BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_1920X824_60FPS,
                loadFeature(MapTag.BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_1920X824_60FPS, null)
        );

        mMapFeatureMap.put(MapTag.BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_2224X1080,
                loadFeature(MapTag.BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_2224X1080, null)
        );

        mMapFeatureMap.put(MapTag.BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_2288X1080,
                loadFeature(MapTag.BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_2288X1080, null)
        );

        mMapFeatureMap.put(MapTag.BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_2320X1080,
                loadFeature(MapTag.BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_2320X1080, null)
        );

        mMapFeatureMap.put(MapTag.BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_2400X1080,
                loadFeature(MapTag.BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_2400X1080, null)
        );

        mMapFeatureMap.put(MapTag.BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_2560X1440,
                loadFeature(MapTag.BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_2560X1440, null)
        );

        mMapFeatureMap.put(MapTag.BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_3840X1644,
                loadFeature(MapTag.BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_3840X1644, null)
        );

        mMapFeatureMap.put(MapTag.BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_3840X1644_24FPS,
                loadFeature(MapTag.BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_3840X1644_24FPS, null)
        );

        mMapFeatureMap.put(MapTag.BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_3840X1644_60FPS,
                loadFeature(MapTag.BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_3840X1644_60FPS, null)
        );

        mMapFeatureMap.put(MapTag.BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_3840X2160,
                loadFeature(MapTag.BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_3840X2160, null)
        );

        mMapFeatureMap.put(MapTag.BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_3840X2160_24FPS,
                loadFeature(MapTag.BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_3840X2160_24FPS, null)
        );

        mMapFeatureMap.put(MapTag.BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_3840X2160_60FPS,
                loadFeature(MapTag.BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_3840X2160_60FPS, null)
        );

        mMapFeatureMap.put(MapTag.BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_7680X3296,
                loadFeature(MapTag.BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_7680X3296, null)
        );

        mMapFeatureMap.put(MapTag.BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_7680X3296_24FPS,
                loadFeature(MapTag.BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_7680X3296_24FPS, null)
        );

        mMapFeatureMap.put(MapTag.BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_7680X4320,
                loadFeature(MapTag.BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_7680X4320, null)
        );

        mMapFeatureMap.put(MapTag.BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_7680X4320_24FPS,
                loadFeature(MapTag.BACK_CAMCORDER_RESOLUTION_FEATURE_MAP_7680X4320_24FPS, null)
        );

        // Also loaded by the boolean map, where only whether it is null mattered.
        mMapFeatureMap.put(MapTag.DISPLAY_CUTOUT_ANIMATION_INFO,
                loadFeature(MapTag.DISPLAY_CUTOUT_ANIMATION_INFO, null)
        );

        mMapFeatureMap.put(MapTag.FRONT_CAMCORDER_RESOLUTION_FEATURE_MAP_1072X1072,
                loadFeature(MapTag.FRONT_CAMCORDER_RESOLUTION_FEATURE_MAP_1072X1072, null)
        );

        mMapFeatureMap.put(MapTag.FRONT_CAMCORDER_RESOLUTION_FEATURE_MAP_1280X720,
                loadFeature(MapTag.FRONT_CAMCORDER_RESOLUTION_FEATURE_MAP_1280X720, null)
        );

        mMapFeatureMap.put(MapTag.FRONT_CAMCORDER_RESOLUTION_FEATURE_MAP_1440X1440,
                loadFeature(MapTag.FRONT_CAMCORDER_RESOLUTION_FEATURE_MAP_1440X1440, null)
        );

        mMapFeatureMap.put(MapTag.FRONT_CAMCORDER_RESOLUTION_FEATURE_MAP_1920X1080,
                loadFeature(MapTag.FRONT_CAMCORDER_RESOLUTION_FEATURE_MAP_1920X1080, null)
        );

        mMapFeatureMap.put(MapTag.FRONT_CAMCORDER_RESOLUTION_FEATURE_MAP_1920X1080_60FPS,
                loadFeature(MapTag.FRONT_CAMCORDER_RESOLUTION_FEATURE_MAP_1920X1080_60FPS, null)
        );

        mMapFeatureMap.put(MapTag.FRONT_CAMCORDER_RESOLUTION_FEATURE_MAP_1920X1080_AUTO_FPS,
                loadFeature(MapTag.FRONT_CAMCORDER_RESOLUTION_FEATURE_MAP_1920X1080_AUTO_FPS, null)
        );

        mMapFeatureMap.put(MapTag.FRONT_CAMCORDER_RESOLUTION_FEATURE_MAP_1920X1440,
                loadFeature(MapTag.FRONT_CAMCORDER_RESOLUTION_FEATURE_MAP_1920X1440, null)
        );

        mMapFeatureMap.put(MapTag.FRONT_CAMCORDER_RESOLUTION_FEATURE_MAP_2224X1080,
                loadFeature(MapTag.FRONT_CAMCORDER_RESOLUTION_FEATURE_MAP_2224X1080, null)
        );

        mMapFeatureMap.put(MapTag.FRONT_CAMCORDER_RESOLUTION_FEATURE_MAP_2288X1080,
                loadFeature(MapTag.FRONT_CAMCORDER_RESOLUTION_FEATURE_MAP_2288X1080, null)
        );

        mMapFeatureMap.put(MapTag.FRONT_CAMCORDER_RESOLUTION_FEATURE_MAP_2320X1080,
                loadFeature(MapTag.FRONT_CAMCORDER_RESOLUTION_FEATURE_MAP_2320X1080, null)
        );

        mMapFeatureMap.put(MapTag.FRONT_CAMCORDER_RESOLUTION_FEATURE_MAP_2400X1080,
                loadFeature(MapTag.FRONT_CAMCORDER_RESOLUTION_FEATURE_MAP_2400X1080, null)
        );

        mMapFeatureMap.put(MapTag.FRONT_CAMCORDER_RESOLUTION_FEATURE_MAP_2560X1440,
                loadFeature(MapTag.FRONT_CAMCORDER_RESOLUTION_FEATURE_MAP_2560X1440, null)
        );

        mMapFeatureMap.put(MapTag.FRONT_CAMCORDER_RESOLUTION_FEATURE_MAP_3840X2160,
                loadFeature(MapTag.FRONT_CAMCORDER_RESOLUTION_FEATURE_MAP_3840X2160, null)
        );

        mMapFeatureMap.put(MapTag.FRONT_CAMCORDER_RESOLUTION_FEATURE_MAP_3840X2160_60FPS,
                loadFeature(MapTag.FRONT_CAMCORDER_RESOLUTION_FEATURE_MAP_3840X2160_60FPS, null)
        );

        // Of the modes loaded here, only AR doodle has a case in confirmShootingModeEnable. Every
        // other mode must not be disabled while naming a back or front camera, or construction
        // throws.
        mMapFeatureMap.put(MapTag.SHOOTING_MODE_AR_DOODLE,
                getShootingModeFeature("SHOOTING_MODE_AR_DOODLE")
        );

        mMapFeatureMap.put(MapTag.SHOOTING_MODE_DUAL_RECORDING,
                getShootingModeFeature("SHOOTING_MODE_DUAL_RECORDING")
        );

        mMapFeatureMap.put(MapTag.SHOOTING_MODE_FOOD,
                getShootingModeFeature("SHOOTING_MODE_FOOD")
        );

        mMapFeatureMap.put(MapTag.SHOOTING_MODE_HYPER_LAPSE,
                getShootingModeFeature("SHOOTING_MODE_HYPER_LAPSE")
        );

        mMapFeatureMap.put(MapTag.SHOOTING_MODE_LIVE_FOCUS,
                getShootingModeFeature("SHOOTING_MODE_LIVE_FOCUS")
        );

        mMapFeatureMap.put(MapTag.SHOOTING_MODE_LIVE_FOCUS_VIDEO,
                getShootingModeFeature("SHOOTING_MODE_LIVE_FOCUS_VIDEO")
        );

        mMapFeatureMap.put(MapTag.SHOOTING_MODE_MULTI_RECORDING,
                getShootingModeFeature("SHOOTING_MODE_MULTI_RECORDING")
        );

        mMapFeatureMap.put(MapTag.SHOOTING_MODE_NIGHT,
                getShootingModeFeature("SHOOTING_MODE_NIGHT")
        );

        mMapFeatureMap.put(MapTag.SHOOTING_MODE_PANORAMA,
                getShootingModeFeature("SHOOTING_MODE_PANORAMA")
        );

        mMapFeatureMap.put(MapTag.SHOOTING_MODE_PHOTO,
                getShootingModeFeature("SHOOTING_MODE_PHOTO")
        );

        mMapFeatureMap.put(MapTag.SHOOTING_MODE_PRO,
                getShootingModeFeature("SHOOTING_MODE_PRO")
        );

        mMapFeatureMap.put(MapTag.SHOOTING_MODE_PRO_VIDEO,
                getShootingModeFeature("SHOOTING_MODE_PRO_VIDEO")
        );

        mMapFeatureMap.put(MapTag.SHOOTING_MODE_QR,
                getShootingModeFeature("SHOOTING_MODE_QR")
        );

        mMapFeatureMap.put(MapTag.SHOOTING_MODE_SELFIE_FOCUS,
                getShootingModeFeature("SHOOTING_MODE_SELFIE_FOCUS")
        );

        mMapFeatureMap.put(MapTag.SHOOTING_MODE_SINGLE_TAKE_PHOTO,
                getShootingModeFeature("SHOOTING_MODE_SINGLE_TAKE_PHOTO")
        );

        mMapFeatureMap.put(MapTag.SHOOTING_MODE_SINGLE_TAKE_VIDEO,
                getShootingModeFeature("SHOOTING_MODE_SINGLE_TAKE_VIDEO")
        );

        mMapFeatureMap.put(MapTag.SHOOTING_MODE_SLOW_MOTION,
                getShootingModeFeature("SHOOTING_MODE_SLOW_MOTION")
        );

        mMapFeatureMap.put(MapTag.SHOOTING_MODE_SUPER_SLOW_MOTION,
                getShootingModeFeature("SHOOTING_MODE_SUPER_SLOW_MOTION")
        );

        mMapFeatureMap.put(MapTag.SHOOTING_MODE_VIDEO,
                getShootingModeFeature("SHOOTING_MODE_VIDEO")
        );

        // Completeness check; entries holding null still count toward the size.
        if (mMapFeatureMap.size() != MapTag.values().length) {
            throw new RuntimeException(
                    "initializeMapFeatureMap : Tag size = " + MapTag.values().length
                            + ", Map size = " + mMapFeatureMap.size());
        }
    }

    /**
     * Fills the string map. Resolutions are "WIDTHxHEIGHT" strings, and an empty string means that
     * size is not configured.
     */
    private void initializeStringFeatureMap() {
        if (mStringFeatureMap.size() != 0) {
            return;
        }

        // The default picture resolution is read from the 4:3 large key, not from a key of its
        // own, with fallback "4032x3024". The 4:3 large entry itself falls back to "", so when
        // that key is absent these two entries differ.
        mStringFeatureMap.put(StringTag.BACK_CAMERA_PICTURE_DEFAULT_RESOLUTION,
                loadFeature(StringTag.BACK_CAMERA_RESOLUTION_4BY3_LARGE, "4032x3024")
        );

        // IQ custom mode forces "3840x2160" and ignores the configured recording default;
        // otherwise the config value is used, or "1920x1080". The pro and front recording defaults
        // below follow the same rule.
        mStringFeatureMap.put(StringTag.BACK_CAMERA_RECORDING_DEFAULT_RESOLUTION,
                loadFeature("IQ_CUSTOM_MODE", false)
                        ? "3840x2160" : loadFeature(
                        StringTag.BACK_CAMERA_RECORDING_DEFAULT_RESOLUTION, "1920x1080")
        );

        mStringFeatureMap.put(StringTag.BACK_CAMERA_PRO_RECORDING_DEFAULT_RESOLUTION,
                loadFeature("IQ_CUSTOM_MODE", false)
                        ? "3840x2160" : loadFeature(
                        StringTag.BACK_CAMERA_PRO_RECORDING_DEFAULT_RESOLUTION, "1920x1080")
        );

        // Minimum recording size falls back to "1280x720" for both back and front.
        mStringFeatureMap.put(StringTag.BACK_CAMERA_RECORDING_MIN_RESOLUTION,
                loadFeature(StringTag.BACK_CAMERA_RECORDING_MIN_RESOLUTION, "1280x720")
        );

        mStringFeatureMap.put(StringTag.BACK_CAMERA_RESOLUTION_16BY9_LARGE,
                loadFeature(StringTag.BACK_CAMERA_RESOLUTION_16BY9_LARGE, "")
        );

        mStringFeatureMap.put(StringTag.BACK_CAMERA_RESOLUTION_16BY9_MEDIUM,
                loadFeature(StringTag.BACK_CAMERA_RESOLUTION_16BY9_MEDIUM, "")
        );

        mStringFeatureMap.put(StringTag.BACK_CAMERA_RESOLUTION_16BY9_SMALL,
                loadFeature(StringTag.BACK_CAMERA_RESOLUTION_16BY9_SMALL, "")
        );

        mStringFeatureMap.put(StringTag.BACK_CAMERA_RESOLUTION_1BY1_LARGE,
                loadFeature(StringTag.BACK_CAMERA_RESOLUTION_1BY1_LARGE, "")
        );

        mStringFeatureMap.put(StringTag.BACK_CAMERA_RESOLUTION_1BY1_MEDIUM,
                loadFeature(StringTag.BACK_CAMERA_RESOLUTION_1BY1_MEDIUM, "")
        );

        mStringFeatureMap.put(StringTag.BACK_CAMERA_RESOLUTION_1BY1_SMALL,
                loadFeature(StringTag.BACK_CAMERA_RESOLUTION_1BY1_SMALL, "")
        );

        mStringFeatureMap.put(StringTag.BACK_CAMERA_RESOLUTION_4BY3_LARGE,
                loadFeature(StringTag.BACK_CAMERA_RESOLUTION_4BY3_LARGE, "")
        );

        mStringFeatureMap.put(StringTag.BACK_CAMERA_RESOLUTION_4BY3_MEDIUM,
                loadFeature(StringTag.BACK_CAMERA_RESOLUTION_4BY3_MEDIUM, "")
        );

        mStringFeatureMap.put(StringTag.BACK_CAMERA_RESOLUTION_4BY3_SMALL,
                loadFeature(StringTag.BACK_CAMERA_RESOLUTION_4BY3_SMALL, "")
        );

        mStringFeatureMap.put(StringTag.BACK_CAMERA_RESOLUTION_FULL_RATIO,
                loadFeature(StringTag.BACK_CAMERA_RESOLUTION_FULL_RATIO, "")
        );

        // Whether this is non-empty also decides SUPPORT_BACK_SUPER_RESOLUTION_CAMERA in the
        // boolean map.
        mStringFeatureMap.put(StringTag.BACK_CAMERA_RESOLUTION_SUPER_RESOLUTION,
                loadFeature(StringTag.BACK_CAMERA_RESOLUTION_SUPER_RESOLUTION, "")
        );

        mStringFeatureMap.put(StringTag.BACK_CAMERA_SECOND_PICTURE_RESOLUTION_16BY9,
                loadFeature(StringTag.BACK_CAMERA_SECOND_PICTURE_RESOLUTION_16BY9, "")
        );

        mStringFeatureMap.put(StringTag.BACK_CAMERA_SECOND_PICTURE_RESOLUTION_1BY1,
                loadFeature(StringTag.BACK_CAMERA_SECOND_PICTURE_RESOLUTION_1BY1, "")
        );

        mStringFeatureMap.put(StringTag.BACK_CAMERA_SECOND_PICTURE_RESOLUTION_4BY3,
                loadFeature(StringTag.BACK_CAMERA_SECOND_PICTURE_RESOLUTION_4BY3, "")
        );

        mStringFeatureMap.put(StringTag.BACK_CAMERA_SECOND_PICTURE_RESOLUTION_FULL_RATIO,
                loadFeature(StringTag.BACK_CAMERA_SECOND_PICTURE_RESOLUTION_FULL_RATIO, "")
        );

        mStringFeatureMap.put(StringTag.BACK_WIDE_CAMERA_RESOLUTION_16BY9_LARGE,
                loadFeature(StringTag.BACK_WIDE_CAMERA_RESOLUTION_16BY9_LARGE, "")
        );

        mStringFeatureMap.put(StringTag.BACK_WIDE_CAMERA_RESOLUTION_1BY1_LARGE,
                loadFeature(StringTag.BACK_WIDE_CAMERA_RESOLUTION_1BY1_LARGE, "")
        );

        mStringFeatureMap.put(StringTag.BACK_WIDE_CAMERA_RESOLUTION_4BY3_LARGE,
                loadFeature(StringTag.BACK_WIDE_CAMERA_RESOLUTION_4BY3_LARGE, "")
        );

        mStringFeatureMap.put(StringTag.BACK_WIDE_CAMERA_RESOLUTION_FULL_RATIO,
                loadFeature(StringTag.BACK_WIDE_CAMERA_RESOLUTION_FULL_RATIO, "")
        );

        // The front default picture also comes from the front 4:3 large key. Both entries fall
        // back to "3264x2448", so they match whenever that key is absent.
        mStringFeatureMap.put(StringTag.FRONT_CAMERA_PICTURE_DEFAULT_RESOLUTION,
                loadFeature(StringTag.FRONT_CAMERA_RESOLUTION_4BY3_LARGE, "3264x2448")
        );

        mStringFeatureMap.put(StringTag.FRONT_CAMERA_RECORDING_DEFAULT_RESOLUTION,
                loadFeature("IQ_CUSTOM_MODE", false)
                        ? "3840x2160" : loadFeature(
                        StringTag.FRONT_CAMERA_RECORDING_DEFAULT_RESOLUTION, "1920x1080")
        );

        mStringFeatureMap.put(StringTag.FRONT_CAMERA_RECORDING_MIN_RESOLUTION,
                loadFeature(StringTag.FRONT_CAMERA_RECORDING_MIN_RESOLUTION, "1280x720")
        );

        mStringFeatureMap.put(StringTag.FRONT_CAMERA_RESOLUTION_16BY9_LARGE,
                loadFeature(StringTag.FRONT_CAMERA_RESOLUTION_16BY9_LARGE, "")
        );

        mStringFeatureMap.put(StringTag.FRONT_CAMERA_RESOLUTION_16BY9_MEDIUM,
                loadFeature(StringTag.FRONT_CAMERA_RESOLUTION_16BY9_MEDIUM, "")
        );

        mStringFeatureMap.put(StringTag.FRONT_CAMERA_RESOLUTION_16BY9_SMALL,
                loadFeature(StringTag.FRONT_CAMERA_RESOLUTION_16BY9_SMALL, "")
        );

        mStringFeatureMap.put(StringTag.FRONT_CAMERA_RESOLUTION_1BY1_LARGE,
                loadFeature(StringTag.FRONT_CAMERA_RESOLUTION_1BY1_LARGE, "")
        );

        mStringFeatureMap.put(StringTag.FRONT_CAMERA_RESOLUTION_1BY1_MEDIUM,
                loadFeature(StringTag.FRONT_CAMERA_RESOLUTION_1BY1_MEDIUM, "")
        );

        mStringFeatureMap.put(StringTag.FRONT_CAMERA_RESOLUTION_1BY1_SMALL,
                loadFeature(StringTag.FRONT_CAMERA_RESOLUTION_1BY1_SMALL, "")
        );

        mStringFeatureMap.put(StringTag.FRONT_CAMERA_RESOLUTION_4BY3_LARGE,
                loadFeature(StringTag.FRONT_CAMERA_RESOLUTION_4BY3_LARGE, "3264x2448")
        );

        mStringFeatureMap.put(StringTag.FRONT_CAMERA_RESOLUTION_4BY3_MEDIUM,
                loadFeature(StringTag.FRONT_CAMERA_RESOLUTION_4BY3_MEDIUM, "")
        );

        mStringFeatureMap.put(StringTag.FRONT_CAMERA_RESOLUTION_4BY3_SMALL,
                loadFeature(StringTag.FRONT_CAMERA_RESOLUTION_4BY3_SMALL, "")
        );

        mStringFeatureMap.put(StringTag.FRONT_CAMERA_RESOLUTION_FULL_RATIO,
                loadFeature(StringTag.FRONT_CAMERA_RESOLUTION_FULL_RATIO, "")
        );

        // Whether this is non-empty also decides SUPPORT_FRONT_SUPER_RESOLUTION_CAMERA in the
        // boolean map.
        mStringFeatureMap.put(StringTag.FRONT_CAMERA_RESOLUTION_SUPER_RESOLUTION,
                loadFeature(StringTag.FRONT_CAMERA_RESOLUTION_SUPER_RESOLUTION, "")
        );

        mStringFeatureMap.put(StringTag.FRONT_CAMERA_SENSOR_CROP_RESOLUTION_16BY9_LARGE,
                loadFeature(StringTag.FRONT_CAMERA_SENSOR_CROP_RESOLUTION_16BY9_LARGE, "")
        );

        mStringFeatureMap.put(StringTag.FRONT_CAMERA_SENSOR_CROP_RESOLUTION_1BY1_LARGE,
                loadFeature(StringTag.FRONT_CAMERA_SENSOR_CROP_RESOLUTION_1BY1_LARGE, "")
        );

        // The only sensor-crop entry with a non-empty fallback, "2592x1944"; the other sensor-crop
        // sizes default to "".
        mStringFeatureMap.put(StringTag.FRONT_CAMERA_SENSOR_CROP_RESOLUTION_4BY3_LARGE,
                loadFeature(StringTag.FRONT_CAMERA_SENSOR_CROP_RESOLUTION_4BY3_LARGE, "2592x1944")
        );

        mStringFeatureMap.put(StringTag.FRONT_CAMERA_SENSOR_CROP_RESOLUTION_FULL_RATIO,
                loadFeature(StringTag.FRONT_CAMERA_SENSOR_CROP_RESOLUTION_FULL_RATIO, "")
        );

        mStringFeatureMap.put(
                StringTag.FRONT_CAMERA_SENSOR_CROP_RESOLUTION_SUPER_RESOLUTION,
                loadFeature(StringTag.FRONT_CAMERA_SENSOR_CROP_RESOLUTION_SUPER_RESOLUTION, "")
        );

        mStringFeatureMap.put(StringTag.PANORAMA_NORMAL_RESOLUTION,
                loadFeature(StringTag.PANORAMA_NORMAL_RESOLUTION, "")
        );

        mStringFeatureMap.put(StringTag.PANORAMA_WIDE_RESOLUTION,
                loadFeature(StringTag.PANORAMA_WIDE_RESOLUTION, "")
        );

        // Preview sizes per aspect ratio, each with its own fallback, for example "1440x1080" for
        // 4:3 and "1920x824" for 21:9.
        mStringFeatureMap.put(StringTag.REAL_PREVIEW_SIZE_1_1,
                loadFeature(StringTag.REAL_PREVIEW_SIZE_1_1, "1088x1088")
        );

        mStringFeatureMap.put(StringTag.REAL_PREVIEW_SIZE_16_9,
                loadFeature(StringTag.REAL_PREVIEW_SIZE_16_9, "1920x1080")
        );

        mStringFeatureMap.put(StringTag.REAL_PREVIEW_SIZE_18DOT5_9,
                loadFeature(StringTag.REAL_PREVIEW_SIZE_18DOT5_9, "2224x1080")
        );

        mStringFeatureMap.put(StringTag.REAL_PREVIEW_SIZE_19_9,
                loadFeature(StringTag.REAL_PREVIEW_SIZE_19_9, "2288x1080")
        );

        mStringFeatureMap.put(StringTag.REAL_PREVIEW_SIZE_19DOT3_9,
                loadFeature(StringTag.REAL_PREVIEW_SIZE_19DOT3_9, "2320x1080")
        );

        mStringFeatureMap.put(StringTag.REAL_PREVIEW_SIZE_20_9,
                loadFeature(StringTag.REAL_PREVIEW_SIZE_20_9, "2400x1080")
        );

        mStringFeatureMap.put(StringTag.REAL_PREVIEW_SIZE_21_9,
                loadFeature(StringTag.REAL_PREVIEW_SIZE_21_9, "1920x824")
        );

        mStringFeatureMap.put(StringTag.REAL_PREVIEW_SIZE_4_3,
                loadFeature(StringTag.REAL_PREVIEW_SIZE_4_3, "1440x1080")
        );

        mStringFeatureMap.put(StringTag.REAL_PREVIEW_SIZE_CIF,
                loadFeature(StringTag.REAL_PREVIEW_SIZE_CIF, "352x288")
        );

        // Representative recording sizes per ratio; the 8K variants fall back to "7680x4320" for
        // 16:9 and "7680x3296" for 21:9.
        mStringFeatureMap.put(StringTag.REPRESENTATIVE_CAMCORDER_RESOLUTION_FOR_1_1_RATIO,
                loadFeature(StringTag.REPRESENTATIVE_CAMCORDER_RESOLUTION_FOR_1_1_RATIO,
                        "1440x1440")
        );

        mStringFeatureMap.put(StringTag.REPRESENTATIVE_CAMCORDER_RESOLUTION_FOR_16_9_RATIO,
                loadFeature(StringTag.REPRESENTATIVE_CAMCORDER_RESOLUTION_FOR_16_9_RATIO,
                        "1920x1080")
        );

        mStringFeatureMap.put(StringTag.REPRESENTATIVE_CAMCORDER_RESOLUTION_FOR_16_9_RATIO_8K,
                loadFeature(StringTag.REPRESENTATIVE_CAMCORDER_RESOLUTION_FOR_16_9_RATIO_8K,
                        "7680x4320")
        );

        mStringFeatureMap.put(StringTag.REPRESENTATIVE_CAMCORDER_RESOLUTION_FOR_21_9_RATIO,
                loadFeature(StringTag.REPRESENTATIVE_CAMCORDER_RESOLUTION_FOR_21_9_RATIO,
                        "1920x824")
        );

        mStringFeatureMap.put(StringTag.REPRESENTATIVE_CAMCORDER_RESOLUTION_FOR_21_9_RATIO_8K,
                loadFeature(StringTag.REPRESENTATIVE_CAMCORDER_RESOLUTION_FOR_21_9_RATIO_8K,
                        "7680x3296")
        );

        mStringFeatureMap.put(StringTag.REPRESENTATIVE_CAMCORDER_RESOLUTION_FOR_4_3_RATIO,
                loadFeature(StringTag.REPRESENTATIVE_CAMCORDER_RESOLUTION_FOR_4_3_RATIO,
                        "1920x1440")
        );

        mStringFeatureMap.put(StringTag.REPRESENTATIVE_CAMCORDER_RESOLUTION_FOR_FULL_RATIO,
                loadFeature(StringTag.REPRESENTATIVE_CAMCORDER_RESOLUTION_FOR_FULL_RATIO,
                        "2400x1080")
        );

        // The target version comes from the app config and the system version from
        // SemFloatingFeature below. This code only stores the two and does not compare them.
        mStringFeatureMap.put(StringTag.TARGET_PLATFORM_VERSION,
                loadFeature(StringTag.TARGET_PLATFORM_VERSION, "")
        );

        mStringFeatureMap.put(StringTag.SYSTEM_PLATFORM_VERSION,
                mFloatingFeature.getString("SEC_FLOATING_FEATURE_CAMERA_CONFIG_GALAXYRAW_PLATFORM_VERSION")
        );

        // Same completeness check: every StringTag must have an entry.
        if (mStringFeatureMap.size() != StringTag.values().length) {
            throw new RuntimeException(
                    "initializeStringFeatureMap : Tag size = " + StringTag.values().length
                            + ", Map size = " + mStringFeatureMap.size());
        }
    }

    /**
     * Compares with the cached, upper-cased code, so only an exact "CHINA" matches.
     */
    private boolean isChina() {
        return "CHINA".equals(getCountryCode());
    }

    /**
     * Accepts two spellings, the full name and "JP"; the China and Korea checks accept only the
     * full name.
     */
    private boolean isJapan() {
        return "JAPAN".equals(getCountryCode()) || "JP".equals(getCountryCode());
    }

    private boolean isKorea() {
        return "KOREA".equals(getCountryCode());
    }

    /**
     * Case-insensitive match, so "panicmode" also counts. equalsIgnoreCase on the literal returns
     * false for a null CSC string.
     */
    private boolean isPanicModeSupported() {
        return "PanicMode".equalsIgnoreCase(
                SemCscFeature.getInstance().getString(
                        "CscFeature_Framework_ConfigActionForMultiPowerPress"));
    }

    /**
     * Returns true only for the listed names. Any other code, including "JP", "JAPAN" and "KOREA",
     * gives false. Names must match the upper-cased property exactly, spaces included, as in "SRI
     * LANKA".
     */
    private boolean isSmartBeautySupportedCountry() {
        switch (getCountryCode()) {
            case "CHINA":
            case "HONG KONG":
            case "TAIWAN":
            case "MALAYSIA":
            case "THAILAND":
            case "VIETNAM":
            case "INDONESIA":
            case "PHILIPPINES":
            case "INDIA":
            case "BANGLADESH":
            case "NEPAL":
            case "SRI LANKA":
            case "SINGAPORE":
                return true;
        }
        return false;
    }

    /**
     * Shares only CHINA, INDIA, BANGLADESH, NEPAL, SRI LANKA and HONG KONG with the smart beauty
     * list, and adds JP, JAPAN and KOREA. It is used only for the default beauty level.
     */
    private boolean isStrongBeautySupportedCountry() {
        switch (getCountryCode()) {
            case "CHINA":
            case "INDIA":
            case "BANGLADESH":
            case "NEPAL":
            case "SRI LANKA":
            case "HONG KONG":
            case "JP":
            case "KOREA":
            case "JAPAN":
                return true;
        }
        return false;
    }

    /**
     * Each overload comes in two forms. The tag form uses tag.name() as the config key, and the
     * string form takes a key that differs from any tag name. Both forward to FeatureLoader and
     * pass the default through unchanged.
     */
    private boolean loadFeature(BooleanTag tag, boolean defaultValue) {
        return FeatureLoader.getBoolean(tag.name(), defaultValue);
    }

    private boolean loadFeature(String tag, boolean defaultValue) {
        return FeatureLoader.getBoolean(tag, defaultValue);
    }

    /**
     * FeatureLoader.getInt takes the default first and the key second, the reverse of the other
     * FeatureLoader calls here; keep that order when editing.
     */
    private int loadFeature(IntegerTag tag, int defaultValue) {
        return FeatureLoader.getInt(defaultValue, tag.name());
    }

    private int loadFeature(String tag, int defaultValue) {
        return FeatureLoader.getInt(defaultValue, tag);
    }

    /**
     * The default is cast to HashMap. A null default passes the cast, but a non-HashMap map would
     * throw ClassCastException.
     */
    private Map loadFeature(MapTag tag, Map defaultValue) {
        return FeatureLoader.getMap(tag.name(), (HashMap<String, Object>) defaultValue);
    }

    /**
     * Same cast rule as the tag form; a null default is what callers can pass without risk of that
     * exception.
     */
    private Map loadFeature(String tag, Map defaultValue) {
        return FeatureLoader.getMap(tag, (HashMap<String, Object>) defaultValue);
    }

    /**
     * Floats are read as strings: the default becomes its String.valueOf form, for example 1.05f
     * becomes "1.05", and the result is parsed back. A configured value that is not a valid float
     * makes Float.parseFloat throw NumberFormatException during construction.
     */
    private float loadFeature(FloatTag tag, float defaultValue) {
        return Float.parseFloat(FeatureLoader.getString(tag.name(), String.valueOf(defaultValue)));
    }

    private float loadFeature(String tag, float defaultValue) {
        return Float.parseFloat(FeatureLoader.getString(tag, String.valueOf(defaultValue)));
    }

    /**
     * Strings are returned as FeatureLoader gives them, with no trimming or check of the
     * "WIDTHxHEIGHT" form.
     */
    private String loadFeature(StringTag tag, String defaultValue) {
        return FeatureLoader.getString(tag.name(), defaultValue);
    }

    private String loadFeature(String tag, String defaultValue) {
        return FeatureLoader.getString(tag, defaultValue);
    }
}
