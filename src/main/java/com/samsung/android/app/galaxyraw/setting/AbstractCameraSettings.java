/*
 * Holds the value of every camera setting key behind three per-key tables, all filled once in the
 * constructor: a lazily evaluated default supplier, a getter and a setter. Each key first gets one
 * SettingValue that serves as both its getter and its setter. A few keys then have those entries
 * replaced. Changing a picture or video resolution also updates the matching aspect-ratio key,
 * quick launch is read from and written to the system settings, and the multi-window key reads as
 * 0 and drops writes. getValue seeds a key's SettingValue from its default on first read, and
 * setValue goes straight to the setter table.
 */
package com.samsung.android.app.galaxyraw.setting;

import android.content.ContentResolver;
import android.provider.Settings;
import android.util.Log;

import com.samsung.android.app.galaxyraw.feature.BooleanTag;
import com.samsung.android.app.galaxyraw.feature.Feature;
import com.samsung.android.app.galaxyraw.feature.IntegerTag;
import com.samsung.android.app.galaxyraw.feature.StringTag;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings.Key;
import com.samsung.android.app.galaxyraw.interfaces.Resolution;
import com.samsung.android.app.galaxyraw.util.CameraResolution;
import com.samsung.android.app.galaxyraw.util.Util;
import com.sec.android.app.TraceWrapper;

import java.util.EnumMap;

/**
 * Subclasses supply isSimpleMode and isResizableMode, and they can read or further replace entries
 * in the protected getter and setter tables after this constructor returns. The private default
 * table and SettingValue table are reachable only through getDefaultValue, getValue and
 * getSettingKeyMap.
 */
abstract class AbstractCameraSettings {
    private final static String TAG = "AbstractCameraSettings";

    /**
     * Per-key read path used by getValue. It starts as the key's SettingValue, and
     * overrideValueGetterMap replaces it for the resolution, multi-window and quick launch keys.
     */
    protected final EnumMap<CameraSettings.Key, ValueGetter> mSettingValueGetterMap = new EnumMap<>(CameraSettings.Key.class);
    /**
     * Per-key write path used by setValue. It mirrors the getter table: every key whose getter is
     * replaced also has its setter replaced, so reads and writes use the same store.
     */
    protected final EnumMap<CameraSettings.Key, ValueSetter> mSettingValueSetterMap = new EnumMap<>(CameraSettings.Key.class);
    /**
     * Suppliers of each key's initial value. They run only when getDefaultValue is called, so a
     * supplier sees the settings and device features of that moment, not those at construction.
     */
    private final EnumMap<CameraSettings.Key, ValueGetter> mDefaultValueGetterMap = new EnumMap<>(CameraSettings.Key.class);
    /**
     * Backing SettingValue for every key. The private resolution and quick launch helpers use this
     * table directly instead of the getter and setter tables, which keeps an overridden getter
     * from calling itself.
     */
    private final EnumMap<CameraSettings.Key, SettingValue> mSettingKeyMap = new EnumMap<>(CameraSettings.Key.class);
    /**
     * Gives the flash, storage, effects tab and quick launch code access to the application
     * Context and its ContentResolver.
     */
    protected final CameraContext mCameraContext;

    /**
     * System settings name read by getDefaultBackFlashMode. Settings.System.getInt returns the
     * fallback 0 when the entry is missing or not a number.
     */
    private static final String CSC_KEY_CAMERA_FLASH = "csc_pref_camera_flash_key";

    /**
     * System settings name read by getDefaultStorage, with the same fallback of 0.
     */
    private static final String CSC_KEY_SETUP_STORAGE = "csc_pref_setup_storage_key";

    /**
     * Fills the default table first. It then creates one SettingValue per Key, all sharing the
     * given observer, and registers each in the three value tables. The overrides are applied
     * last, so they replace the loop's entries rather than being replaced by them.
     */
    AbstractCameraSettings(CameraContext cameraContext, SettingValueObserver observer) {
        TraceWrapper.traceBegin("Create AbstractCameraSettings");
        long start = System.currentTimeMillis();
        Log.i(TAG, "AbstractCameraSettings : Start[" + start + "]");
        // Runs before mCameraContext is assigned. That works only because this call stores
        // suppliers without invoking them; a supplier invoked at this point would see a null
        // context.
        initializeDefaultValueGetterMap();

        mCameraContext = cameraContext;

        // Key.values() covers every constant, so afterwards the SettingValue, getter and setter
        // tables hold an entry for each Key, and their get calls in this class do not return null.
        for (Key key : Key.values()) {
            SettingValue value = new SettingValue(cameraContext, observer, key);
            mSettingKeyMap.put(key, value);
            mSettingValueGetterMap.put(key, value);
            mSettingValueSetterMap.put(key, value);
        }

        // This must follow the loop. put on a key that is already present replaces its
        // SettingValue entry, whereas running the overrides first would let the loop overwrite
        // them.
        overrideValueGetterMap();
        overrideValueSetterMap();

        // Logs the end time and the milliseconds elapsed since start. The two currentTimeMillis
        // calls are separate reads, so the printed end time and duration can disagree slightly.
        Log.i(TAG, "AbstractCameraSettings : End[" + System.currentTimeMillis() + "] [" + (System.currentTimeMillis() - start) + "]");

        TraceWrapper.traceEnd();
    }

    /**
     * Left to subclasses; no method in this class calls it.
     */
    abstract boolean isSimpleMode();

    /**
     * Like isSimpleMode, subclasses decide the answer and this class never reads it.
     */
    abstract boolean isResizableMode();

    /**
     * Calls the key's supplier on every request, so the result reflects current features and
     * settings. For BOKEH_EFFECT_TYPE, CAMCORDER_RATIO, CAMCORDER_RESOLUTION, CAMERA_LENS_TYPE and
     * TIMER, the supplier throws UnsupportedOperationException instead of returning a value.
     */
    int getDefaultValue(Key key) {
        return mDefaultValueGetterMap.get(key).get();
    }

    /**
     * Returns the live table rather than a copy, so a caller that changes it changes what every
     * getter and setter in this class works on.
     */
    EnumMap<Key, SettingValue> getSettingKeyMap() {
        return mSettingKeyMap;
    }

    /**
     * Reads through the getter table, which may hold an override. Before that, it seeds the key's
     * SettingValue from getDefaultValue whenever mValue is still -1, the value this method treats
     * as not yet initialized.
     */
    int getValue(Key key) {
        // lazy init
        if (mSettingKeyMap.get(key).mValue == -1) {
            // Seeding always targets the SettingValue, even for keys with a replaced getter, so an
            // override such as getBackCameraResolution reads an initialized value. For a
            // representative key, this step calls a supplier that throws.
            mSettingKeyMap.get(key).initDefaultValues(getDefaultValue(key));
        }
        return mSettingValueGetterMap.get(key).get();
    }

    /**
     * Goes through the setter table. Resolution keys therefore also update their ratio keys,
     * QUICK_LAUNCH also writes the system setting, and MULTI_WINDOW_MODE only logs and stores
     * nothing.
     */
    void setValue(Key key, int value) {
        mSettingValueSetterMap.get(key).set(value);
    }

    /**
     * Reads the stored SettingValue directly. It serves as the overriding getter for this key and
     * supplies the old value inside the matching setter.
     */
    private int getBackCamcorderProResolution() {
        return mSettingKeyMap.get(Key.BACK_CAMCORDER_PRO_RESOLUTION).get();
    }

    /**
     * Does nothing when the resolution is unchanged. Otherwise it stores the new resolution first,
     * then the ratio when the ratios differ. For example, if getCamcorderRatio maps the old and
     * new resolution to the same value, only the resolution key changes; if they map to different
     * values, both keys change.
     */
    private void setBackCamcorderProResolution(int res) {
        int currentRes = getBackCamcorderProResolution();
        if (currentRes != res) {
            mSettingKeyMap.get(Key.BACK_CAMCORDER_PRO_RESOLUTION).handleSettingChanged(res);

            // The ratio is computed from res, not read back from the key, so it matches the
            // resolution just stored.
            if (CameraResolution.getCamcorderRatio(currentRes) != CameraResolution.getCamcorderRatio(res)) {
                mSettingKeyMap.get(Key.BACK_CAMCORDER_PRO_RATIO).handleSettingChanged(CameraResolution.getCamcorderRatio(res));
            }
        }
    }

    /**
     * Same direct read of the stored SettingValue as the pro variant, here for the main back
     * camcorder resolution.
     */
    private int getBackCamcorderResolution() {
        return mSettingKeyMap.get(Key.BACK_CAMCORDER_RESOLUTION).get();
    }

    /**
     * Same change-then-ratio sequence as setBackCamcorderProResolution, applied to
     * BACK_CAMCORDER_RESOLUTION and BACK_CAMCORDER_RATIO, with a verbose log on each real change.
     */
    private void setBackCamcorderResolution(int res) {
        int currentRes = getBackCamcorderResolution();
        if (currentRes != res) {

            Log.v(TAG, "setBackCamcorderResolution " + res);

            mSettingKeyMap.get(Key.BACK_CAMCORDER_RESOLUTION).handleSettingChanged(res);

            // The ratio key reaches handleSettingChanged only on a ratio change, so switching
            // between two resolutions of one camcorder ratio leaves BACK_CAMCORDER_RATIO alone.
            if (CameraResolution.getCamcorderRatio(currentRes) != CameraResolution.getCamcorderRatio(res)) {
                mSettingKeyMap.get(Key.BACK_CAMCORDER_RATIO).handleSettingChanged(CameraResolution.getCamcorderRatio(res));
            }
        }
    }

    /**
     * Direct SettingValue read for the super steady resolution, used as this key's getter override
     * and by its setter.
     */
    private int getBackCamcorderSuperSteadyResolution() {
        return mSettingKeyMap.get(Key.BACK_CAMCORDER_SUPER_STEADY_RESOLUTION).get();
    }

    /**
     * Same sequence as the other camcorder setters, pairing the super steady resolution with
     * BACK_CAMCORDER_SUPER_STEADY_RATIO. There is no log line here.
     */
    private void setBackCamcorderSuperSteadyResolution(int res) {
        int currentRes = getBackCamcorderSuperSteadyResolution();
        if (currentRes != res) {
            mSettingKeyMap.get(Key.BACK_CAMCORDER_SUPER_STEADY_RESOLUTION).handleSettingChanged(res);

            if (CameraResolution.getCamcorderRatio(currentRes) != CameraResolution.getCamcorderRatio(res)) {
                mSettingKeyMap.get(Key.BACK_CAMCORDER_SUPER_STEADY_RATIO).handleSettingChanged(CameraResolution.getCamcorderRatio(res));
            }
        }
    }

    /**
     * Picks the super steady default in three steps, starting from the back recording default. If
     * the support check with argument 1 passes for that resolution, it is used. Otherwise, if it
     * is a 60 fps resolution and 1920x1080 at 60 fps passes the same check, that id is used. Every
     * remaining case returns plain 1920x1080.
     */
    private int getDefaultSuperSteadyResolution() {
        // Converts the feature string to an id and back to a Resolution, because the support and
        // 60 fps checks below take a Resolution object.
        Resolution defaultResolution = Resolution.getResolution(Resolution.getId(Feature.get(StringTag.BACK_CAMERA_RECORDING_DEFAULT_RESOLUTION)));
        if (CameraResolution.getCamcorderSuperVideoStabilizationAvailableFeature(1, defaultResolution)) {
            return defaultResolution.getId();
        } else if (CameraResolution.is60FpsCamcorderResolution(defaultResolution)
                && CameraResolution.getCamcorderSuperVideoStabilizationAvailableFeature(1
                , Resolution.getResolution(Resolution.RESOLUTION_1920X1080_60FPS.getId()))) {
            return Resolution.RESOLUTION_1920X1080_60FPS.getId();
        } else {
            // The last fallback is returned without any support check.
            return Resolution.RESOLUTION_1920X1080.getId();
        }
    }

    /**
     * Direct SettingValue read for the back picture resolution, used as its getter override and by
     * its setter.
     */
    private int getBackCameraResolution() {
        return mSettingKeyMap.get(Key.BACK_CAMERA_RESOLUTION).get();
    }

    /**
     * Same change-then-ratio sequence, but for pictures. The ratio comes from getPictureRatio and
     * lands in BACK_CAMERA_PICTURE_RATIO.
     */
    private void setBackCameraResolution(int res) {
        int currentRes = getBackCameraResolution();
        if (currentRes != res) {

            Log.v(TAG, "setBackCameraResolution " + res);

            mSettingKeyMap.get(Key.BACK_CAMERA_RESOLUTION).handleSettingChanged(res);

            // Picture keys compare getPictureRatio values, while the camcorder setters compare
            // getCamcorderRatio values.
            if (CameraResolution.getPictureRatio(currentRes) != CameraResolution.getPictureRatio(res)) {
                mSettingKeyMap.get(Key.BACK_CAMERA_PICTURE_RATIO).handleSettingChanged(CameraResolution.getPictureRatio(res));
            }
        }
    }

    /**
     * A fixed default of 0 that ignores device features; the hyper-lapse lens default below works
     * the same way.
     */
    private int getDefaultBackCameraProLensType() {
        return 0;
    }

    private int getDefaultBackCameraHyperLapseLensType() {
        return 0;
    }

    /**
     * The feature checks run in order. The zoom-driven angle change feature wins with 4, then back
     * dual portrait with 2, then wide-normal dual portrait with 0. A device with none of these
     * features also gets 2.
     */
    private int getDefaultBackCameraLiveFocusLensType() {
        if (Feature.get(BooleanTag.SUPPORT_LIVE_FOCUS_BACK_CAMERA_ANGLE_CHANGE_BY_ZOOM)) {
            return 4;
        } else if (Feature.get(BooleanTag.SUPPORT_BACK_DUAL_PORTRAIT)) {
            return 2;
        } else if (Feature.get(BooleanTag.SUPPORT_BACK_WIDE_NORMAL_DUAL_PORTRAIT)) {
            return 0;
        } else {
            return 2;
        }
    }

    /**
     * 1 when a back wide camera is reported, otherwise 0.
     */
    private int getDefaultBackCameraPanoramaLensType() {
        return Feature.get(BooleanTag.SUPPORT_BACK_WIDE_CAMERA) ? 1 : 0;
    }

    /**
     * Read from the system settings every time the BACK_FLASH default is requested, so later
     * defaults follow changes to that entry. A missing entry yields 0.
     */
    private int getDefaultBackFlashMode() {
        int defaultFlashOn = Settings.System.getInt(mCameraContext.getApplicationContext().getContentResolver(), CSC_KEY_CAMERA_FLASH, 0);
        Log.v(TAG, "getDefaultBackFlashMode: " + defaultFlashOn);

        return defaultFlashOn;
    }

    /**
     * Returns 0 only when filters are supported and neither Util mode check is true; any failing
     * condition gives 1. All six photo and video effects tab keys, back and front, share this
     * default.
     */
    private int getDefaultEffectsTab() {
        return (Feature.get(BooleanTag.SUPPORT_FILTER) && !Util.isKNOXMode() && !Util.isAFWMode(mCameraContext.getApplicationContext())) ? 0 : 1;
    }

    /**
     * 10 when the night auto hyper-lapse feature is present, otherwise 0. The back, front and
     * recording motion speed keys all reuse it.
     */
    private int getDefaultMotionSpeed() {
        if (Feature.get(BooleanTag.SUPPORT_HYPER_LAPSE_NIGHT_AUTO)) {
            return 10;
        } else {
            return 0;
        }
    }

    /**
     * Uses the same feature flag as getDefaultMotionSpeed: 1 when present, 0 when absent.
     */
    private int getDefaultNightHyperLapseAuto() {
        if (Feature.get(BooleanTag.SUPPORT_HYPER_LAPSE_NIGHT_AUTO)) {
            return 1;
        } else {
            return 0;
        }
    }

    // The default depends on which keys support the quick launch shortcut
    private int getDefaultQuickLaunch() {

        // With both home and power key support, the result is 3 if Util reports a software
        // navigation bar and 1 otherwise.
        if (Feature.get(BooleanTag.SUPPORT_HOME_KEY_QUICK_LAUNCH)
                && Feature.get(BooleanTag.SUPPORT_POWER_KEY_QUICK_LAUNCH)) {
            if (Util.isSoftwareNavigationBar()) {
                return 3;
            } else {
                return 1;
            }
        } else {
            // Reached when at least one flag is false. Only the power-only case returns 3;
            // home-only and neither both give 1.
            if (!Feature.get(BooleanTag.SUPPORT_HOME_KEY_QUICK_LAUNCH)
                    && Feature.get(BooleanTag.SUPPORT_POWER_KEY_QUICK_LAUNCH)) {
                return 3;
            } else {
                return 1;
            }
        }
    }

    /**
     * Like the flash default, read from the system settings on every call, with 0 when the entry
     * is unset.
     */
    private int getDefaultStorage() {
        int defaultStorage = Settings.System.getInt(mCameraContext.getApplicationContext().getContentResolver(), CSC_KEY_SETUP_STORAGE, 0);
        Log.v(TAG, "getDefaultStorage: " + defaultStorage);

        return defaultStorage;
    }

    /**
     * 1 only when the maximum frame rate control time feature equals exactly 400; any other value
     * gives 0.
     */
    private int getDefaultSuperSlowMotionFrcTime() {
        return Feature.get(IntegerTag.SUPER_SLOW_MOTION_MAX_FRC_TIME) != 400 ? 0 : 1;
    }

    /**
     * Constant default of 1 for the super steady zoom type.
     */
    private int getDefaultSuperSteadyZoomType() {
        return 1;
    }

    /**
     * Direct SettingValue read for the front camcorder resolution, used as its getter override and
     * by its setter.
     */
    private int getFrontCamcorderResolution() {
        return mSettingKeyMap.get(Key.FRONT_CAMCORDER_RESOLUTION).get();
    }

    /**
     * Camcorder change-then-ratio sequence for the front camera, pairing with
     * FRONT_CAMCORDER_RATIO.
     */
    private void setFrontCamcorderResolution(int res) {
        int currentRes = getFrontCamcorderResolution();
        if (currentRes != res) {

            Log.v(TAG, "setFrontCamcorderResolution " + res);

            mSettingKeyMap.get(Key.FRONT_CAMCORDER_RESOLUTION).handleSettingChanged(res);

            if (CameraResolution.getCamcorderRatio(currentRes) != CameraResolution.getCamcorderRatio(res)) {
                mSettingKeyMap.get(Key.FRONT_CAMCORDER_RATIO).handleSettingChanged(CameraResolution.getCamcorderRatio(res));
            }
        }
    }

    /**
     * Direct SettingValue read for the front picture resolution, used as its getter override and
     * by its setter.
     */
    private int getFrontCameraResolution() {
        return mSettingKeyMap.get(Key.FRONT_CAMERA_RESOLUTION).get();
    }

    /**
     * Picture change-then-ratio sequence for the front camera, pairing with
     * FRONT_CAMERA_PICTURE_RATIO through getPictureRatio.
     */
    private void setFrontCameraResolution(int res) {
        int currentRes = getFrontCameraResolution();
        if (currentRes != res) {

            Log.v(TAG, "setFrontCameraResolution " + res);

            mSettingKeyMap.get(Key.FRONT_CAMERA_RESOLUTION).handleSettingChanged(res);

            if (CameraResolution.getPictureRatio(currentRes) != CameraResolution.getPictureRatio(res)) {
                mSettingKeyMap.get(Key.FRONT_CAMERA_PICTURE_RATIO).handleSettingChanged(CameraResolution.getPictureRatio(res));
            }
        }
    }

    /**
     * Reads quick launch from the system settings entry double_tab_launch instead of the
     * SettingValue. For the owner, a missing entry or a null resolver yields getDefaultValue for
     * QUICK_LAUNCH. Any other user gets the constant 2, whatever is stored.
     */
    private int getQuickLaunch() {
        int launchMode;
        if (Util.isOwner()) {
            ContentResolver resolver = mCameraContext.getApplicationContext().getContentResolver();
            if (resolver != null) {
                launchMode = Settings.System.getInt(resolver, "double_tab_launch", getDefaultValue(Key.QUICK_LAUNCH));
            } else {
                launchMode = getDefaultValue(Key.QUICK_LAUNCH);
            }
        } else {
            launchMode = 2;
        }
        return launchMode;
    }

    /**
     * Compares against getQuickLaunch, not the SettingValue, so for a non-owner a request for 2
     * does nothing while any other value is written. On a change, it writes the system entry first
     * and then updates the backing SettingValue, so both stores hold the same value.
     */
    private void setQuickLaunch(int quickLaunch) {
        if (getQuickLaunch() != quickLaunch) {
            Log.v(TAG, "setQuickLaunch " + quickLaunch);
            Settings.System.putInt(mCameraContext.getApplicationContext().getContentResolver(), "double_tab_launch",
                    quickLaunch);
            mSettingKeyMap.get(Key.QUICK_LAUNCH).handleSettingChanged(quickLaunch);
        }
    }

    /**
     * Registers one supplier per key. Each is a lambda or method reference, and none is invoked
     * here.
     */
    private void initializeDefaultValueGetterMap() {
        // A non-empty table means the defaults are already registered, so a repeated call returns
        // without adding or replacing anything.
        if (mDefaultValueGetterMap.size() != 0) {
            return;
        }
        //******************************************
        // Add All SettingValue key to the here.
        // Don't modify the sort. keep the sort with Key.
        //******************************************
        mDefaultValueGetterMap.put(Key.ADAPTIVE_LENS_MODE, () -> 1);
        mDefaultValueGetterMap.put(Key.ADAPTIVE_LENS_STATE, () -> 0);
        // These three scene defaults, and PALM_DETECTION further down, are 0 when the IQ custom
        // mode flag is set and 1 otherwise.
        mDefaultValueGetterMap.put(Key.ADDITIONAL_SCENE_BRIGHT_NIGHT, () -> (Feature.get(BooleanTag.IS_IQ_CUSTOM_MODE) ?
                0 : 1));
        mDefaultValueGetterMap.put(Key.ADDITIONAL_SCENE_DOCUMENT_SCAN, () -> (Feature.get(BooleanTag.IS_IQ_CUSTOM_MODE) ?
                0 : 1));
        mDefaultValueGetterMap.put(Key.ADDITIONAL_SCENE_STAR_BURST, () -> (Feature.get(BooleanTag.IS_IQ_CUSTOM_MODE) ?
                0 : 1));
        mDefaultValueGetterMap.put(Key.APERTURE_VALUE, () -> 0);
        mDefaultValueGetterMap.put(Key.ATTACH_MODE, () -> 0);
        mDefaultValueGetterMap.put(Key.ATTACH_BACK_VIDEO_FIXED_RESOLUTION, () -> -1);
        mDefaultValueGetterMap.put(Key.ATTACH_FRONT_VIDEO_FIXED_RESOLUTION, () -> -1);
        mDefaultValueGetterMap.put(Key.AUDIO_BLUETOOTH_INPUT_LEVEL, () -> 0);
        mDefaultValueGetterMap.put(Key.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL, () -> 0);
        mDefaultValueGetterMap.put(Key.AUDIO_INPUT_TYPE, () -> 0);
        mDefaultValueGetterMap.put(Key.AUDIO_INTERNAL_MIC_INPUT_LEVEL, () -> 0);
        mDefaultValueGetterMap.put(Key.AUDIO_WIRED_INPUT_LEVEL, () -> 0);
        mDefaultValueGetterMap.put(Key.BACK_BEAUTY_BRIGHTEN_LEVEL, () -> 0);
        // Comes from an integer device feature, so the smoothness default varies per device.
        // FRONT_BEAUTY_SMOOTHNESS_LEVEL, the front live focus skin tone, FRONT_VIDEO_BEAUTY_LEVEL
        // and the selfie focus skin tone use the same feature.
        mDefaultValueGetterMap.put(Key.BACK_BEAUTY_SMOOTHNESS_LEVEL, () -> Feature.get(IntegerTag.DEFAULT_BEAUTY_LEVEL));
        // Bokeh effect and lighting levels use fixed numbers, and the same numbers repeat for the
        // front and single bokeh families below.
        mDefaultValueGetterMap.put(Key.BACK_BOKEH_BIG_BOKEH_EFFECT_LEVEL, () -> 5);
        mDefaultValueGetterMap.put(Key.BACK_BOKEH_BACKDROP_EFFECT_LEVEL, () -> 7);
        mDefaultValueGetterMap.put(Key.BACK_BOKEH_BACKDROP_LIGHTING_LEVEL, () -> 4);
        mDefaultValueGetterMap.put(Key.BACK_BOKEH_COLOR_POP_EFFECT_LEVEL, () -> 5);
        mDefaultValueGetterMap.put(Key.BACK_BOKEH_COLOR_POP_LIGHTING_LEVEL, () -> 4);
        mDefaultValueGetterMap.put(Key.BACK_BOKEH_EFFECT_TYPE, () -> 0);
        mDefaultValueGetterMap.put(Key.BACK_BOKEH_HIGH_KEY_MONO_EFFECT_LEVEL, () -> 7);
        mDefaultValueGetterMap.put(Key.BACK_BOKEH_HIGH_KEY_MONO_LIGHTING_LEVEL, () -> 4);
        mDefaultValueGetterMap.put(Key.BACK_BOKEH_LENS_EFFECT_LEVEL, () -> 5);
        mDefaultValueGetterMap.put(Key.BACK_BOKEH_LOW_KEY_MONO_EFFECT_LEVEL, () -> 7);
        mDefaultValueGetterMap.put(Key.BACK_BOKEH_LOW_KEY_MONO_LIGHTING_LEVEL, () -> 4);
        mDefaultValueGetterMap.put(Key.BACK_BOKEH_NIGHT_MODE, () -> 1);
        mDefaultValueGetterMap.put(Key.BACK_BOKEH_STUDIO_EFFECT_LEVEL, () -> 5);
        mDefaultValueGetterMap.put(Key.BACK_BOKEH_STUDIO_LIGHTING_LEVEL, () -> 4);
        mDefaultValueGetterMap.put(Key.BACK_BOKEH_SPIN_EFFECT_LEVEL, () -> 5);
        mDefaultValueGetterMap.put(Key.BACK_BOKEH_ZOOM_EFFECT_LEVEL, () -> 5);
        // Cinema resolutions default to the representative 21:9 feature resolution, turned into an
        // id by Resolution.getId.
        mDefaultValueGetterMap.put(Key.BACK_CAMCORDER_CINEMA_RESOLUTION, () -> Resolution.getId(Feature.get(StringTag.REPRESENTATIVE_CAMCORDER_RESOLUTION_FOR_21_9_RATIO)));
        // A method reference to a fixed Resolution constant returns that constant's id on each
        // call.
        mDefaultValueGetterMap.put(Key.BACK_CAMCORDER_HYPER_LAPSE_RESOLUTION, Resolution.RESOLUTION_1920X1080::getId);
        mDefaultValueGetterMap.put(Key.BACK_CAMCORDER_PRO_CINEMA_RESOLUTION, () -> Resolution.getId(Feature.get(StringTag.REPRESENTATIVE_CAMCORDER_RESOLUTION_FOR_21_9_RATIO)));
        mDefaultValueGetterMap.put(Key.BACK_CAMCORDER_PRO_RATIO, () -> 0);
        mDefaultValueGetterMap.put(Key.BACK_CAMCORDER_PRO_RESOLUTION, () -> Resolution.getId(Feature.get(StringTag.BACK_CAMERA_PRO_RECORDING_DEFAULT_RESOLUTION)));
        mDefaultValueGetterMap.put(Key.BACK_CAMCORDER_PRO_WIDE_RESOLUTION, () -> Resolution.getId(Feature.get(StringTag.REPRESENTATIVE_CAMCORDER_RESOLUTION_FOR_16_9_RATIO)));
        // Derived from the stored back camcorder resolution instead of a constant, so the default
        // ratio matches whatever resolution is stored when the default is computed.
        mDefaultValueGetterMap.put(Key.BACK_CAMCORDER_RATIO, () -> CameraResolution.getCamcorderRatio(getBackCamcorderResolution()));
        mDefaultValueGetterMap.put(Key.BACK_CAMCORDER_RESOLUTION, () -> Resolution.getId(Feature.get(StringTag.BACK_CAMERA_RECORDING_DEFAULT_RESOLUTION)));
        mDefaultValueGetterMap.put(Key.BACK_CAMCORDER_SLOW_MOTION_RESOLUTION, Resolution.RESOLUTION_1920X1080::getId);
        mDefaultValueGetterMap.put(Key.BACK_CAMCORDER_SUPER_STEADY_RATIO, () -> 0);
        // Both super steady resolution keys share getDefaultSuperSteadyResolution, so their
        // defaults are the same.
        mDefaultValueGetterMap.put(Key.BACK_CAMCORDER_SUPER_STEADY_RESOLUTION, this::getDefaultSuperSteadyResolution);
        mDefaultValueGetterMap.put(Key.BACK_CAMCORDER_SUPER_STEADY_WIDE_RESOLUTION, this::getDefaultSuperSteadyResolution);
        // Keeps the back recording default when its aspect ratio is 16x9; otherwise uses the
        // representative 16:9 resolution. The StringTag is chosen first, then passed through
        // Feature.get and Resolution.getId.
        mDefaultValueGetterMap.put(Key.BACK_CAMCORDER_WIDE_RESOLUTION, () ->
                Resolution.getId(Feature.get(Resolution.getResolution(Resolution.getId(Feature.get(StringTag.BACK_CAMERA_RECORDING_DEFAULT_RESOLUTION))).getAspectRatio()
                        == Resolution.ASPECT_RATIO.RATIO_16x9 ? StringTag.BACK_CAMERA_RECORDING_DEFAULT_RESOLUTION : StringTag.REPRESENTATIVE_CAMCORDER_RESOLUTION_FOR_16_9_RATIO)));
        mDefaultValueGetterMap.put(Key.BACK_CAMERA_HYPER_LAPSE_LENS_TYPE, this::getDefaultBackCameraHyperLapseLensType);
        mDefaultValueGetterMap.put(Key.BACK_CAMERA_LENS_TYPE, () -> 0);
        mDefaultValueGetterMap.put(Key.BACK_CAMERA_LIVE_FOCUS_LENS_TYPE, this::getDefaultBackCameraLiveFocusLensType);
        mDefaultValueGetterMap.put(Key.BACK_CAMERA_PANORAMA_LENS_TYPE, this::getDefaultBackCameraPanoramaLensType);
        mDefaultValueGetterMap.put(Key.BACK_CAMERA_PRO_LENS_TYPE, this::getDefaultBackCameraProLensType);
        // Derived through getPictureRatio from the stored back picture resolution, the same
        // mapping setBackCameraResolution uses when it updates this key.
        mDefaultValueGetterMap.put(Key.BACK_CAMERA_PICTURE_RATIO, () -> CameraResolution.getPictureRatio(getBackCameraResolution()));
        mDefaultValueGetterMap.put(Key.BACK_CAMERA_RESOLUTION, () -> Resolution.getId(Feature.get(StringTag.BACK_CAMERA_PICTURE_DEFAULT_RESOLUTION)));
        mDefaultValueGetterMap.put(Key.BACK_CAMERA_VIDEO_LENS_TYPE, () -> 0);
        // Comes from the system settings via getDefaultBackFlashMode, while the front flash
        // default below is a fixed 0.
        mDefaultValueGetterMap.put(Key.BACK_FLASH, this::getDefaultBackFlashMode);
        mDefaultValueGetterMap.put(Key.BACK_LARGE_EYES_LEVEL, () -> 0);
        mDefaultValueGetterMap.put(Key.BACK_LIVE_FOCUS_SKIN_TONE_LEVEL, () -> 0);
        mDefaultValueGetterMap.put(Key.BACK_LIVE_FOCUS_VIDEO_SKIN_TONE_LEVEL, () -> 0);
        mDefaultValueGetterMap.put(Key.BACK_MANUAL_BEAUTY, () -> 8);
        mDefaultValueGetterMap.put(Key.BACK_PHOTO_BEAUTY_TYPE, () -> 0);
        mDefaultValueGetterMap.put(Key.BACK_PHOTO_BODY_BEAUTY_TYPE, () -> 0);
        mDefaultValueGetterMap.put(Key.BACK_PHOTO_BODY_HEAD_LEVEL, () -> 0);
        mDefaultValueGetterMap.put(Key.BACK_PHOTO_BODY_HIPS_LEVEL, () -> 0);
        mDefaultValueGetterMap.put(Key.BACK_PHOTO_BODY_LEGS_LENGTH_LEVEL, () -> 0);
        mDefaultValueGetterMap.put(Key.BACK_PHOTO_BODY_LEGS_THICKNESS_LEVEL, () -> 0);
        mDefaultValueGetterMap.put(Key.BACK_PHOTO_BODY_SHOULDERS_LEVEL, () -> 0);
        mDefaultValueGetterMap.put(Key.BACK_PHOTO_BODY_WAIST_LEVEL, () -> 0);
        mDefaultValueGetterMap.put(Key.BACK_PHOTO_BODY_WHOLE_BODY_LEVEL, () -> 2);
        mDefaultValueGetterMap.put(Key.BACK_PHOTO_EFFECTS_TAB, this::getDefaultEffectsTab);
        mDefaultValueGetterMap.put(Key.BACK_PHOTO_FILTER, () -> 0);
        mDefaultValueGetterMap.put(Key.BACK_PHOTO_FILTERS_TAB, () -> 0);
        mDefaultValueGetterMap.put(Key.BACK_PHOTO_FILTER_INTENSITY_LEVEL, () -> 10);
        mDefaultValueGetterMap.put(Key.BACK_PHOTO_MANUAL_BODY_BEAUTY, () -> 0);
        mDefaultValueGetterMap.put(Key.BACK_PHOTO_MY_FILTER, () -> 0);
        mDefaultValueGetterMap.put(Key.BACK_PHOTO_MY_FILTER_INTENSITY_LEVEL, () -> 10);
        mDefaultValueGetterMap.put(Key.BACK_HYPERLAPSE_MOTION_SPEED, this::getDefaultMotionSpeed);
        mDefaultValueGetterMap.put(Key.BACK_RESHAPE_CHEEK_LEVEL, () -> 0);
        mDefaultValueGetterMap.put(Key.BACK_RESHAPE_CHIN_LEVEL, () -> 0);
        mDefaultValueGetterMap.put(Key.BACK_RESHAPE_EYES_LEVEL, () -> 0);
        mDefaultValueGetterMap.put(Key.BACK_RESHAPE_LIP_LEVEL, () -> 0);
        mDefaultValueGetterMap.put(Key.BACK_RESHAPE_NOSE_LEVEL, () -> 0);
        mDefaultValueGetterMap.put(Key.BACK_SLIM_FACE_LEVEL, () -> 0);
        // 2 with smart beauty support, else 0; FRONT_SMART_BEAUTY_LEVEL follows the same rule.
        mDefaultValueGetterMap.put(Key.BACK_SMART_BEAUTY_LEVEL, () -> Feature.get(BooleanTag.SUPPORT_SMART_BEAUTY) ?
                2 : 0);
        mDefaultValueGetterMap.put(Key.BACK_TIMER, () -> 0);
        mDefaultValueGetterMap.put(Key.BACK_TORCH, () -> 0);
        mDefaultValueGetterMap.put(Key.BACK_VIDEO_BEAUTY_LEVEL, () -> 0);
        mDefaultValueGetterMap.put(Key.BACK_VIDEO_BODY_BEAUTY_TYPE, () -> 0);
        mDefaultValueGetterMap.put(Key.BACK_VIDEO_BODY_HEAD_LEVEL, () -> 0);
        mDefaultValueGetterMap.put(Key.BACK_VIDEO_BODY_HIPS_LEVEL, () -> 0);
        mDefaultValueGetterMap.put(Key.BACK_VIDEO_BODY_LEGS_LENGTH_LEVEL, () -> 0);
        mDefaultValueGetterMap.put(Key.BACK_VIDEO_BODY_LEGS_THICKNESS_LEVEL, () -> 0);
        mDefaultValueGetterMap.put(Key.BACK_VIDEO_BODY_SHOULDERS_LEVEL, () -> 0);
        mDefaultValueGetterMap.put(Key.BACK_VIDEO_BODY_WAIST_LEVEL, () -> 0);
        mDefaultValueGetterMap.put(Key.BACK_VIDEO_BODY_WHOLE_BODY_LEVEL, () -> 2);
        mDefaultValueGetterMap.put(Key.BACK_VIDEO_BOKEH_ARTIFY_EFFECT_LEVEL, () -> 5);
        mDefaultValueGetterMap.put(Key.BACK_VIDEO_BOKEH_BIG_BOKEH_EFFECT_LEVEL, () -> 5);
        mDefaultValueGetterMap.put(Key.BACK_VIDEO_BOKEH_COLOR_POP_EFFECT_LEVEL, () -> 5);
        mDefaultValueGetterMap.put(Key.BACK_VIDEO_BOKEH_EFFECT_TYPE, () -> 0);
        mDefaultValueGetterMap.put(Key.BACK_VIDEO_BOKEH_GLITCH_EFFECT_LEVEL, () -> 5);
        mDefaultValueGetterMap.put(Key.BACK_VIDEO_BOKEH_LENS_EFFECT_LEVEL, () -> 5);
        mDefaultValueGetterMap.put(Key.BACK_VIDEO_EFFECTS_TAB, this::getDefaultEffectsTab);
        mDefaultValueGetterMap.put(Key.BACK_VIDEO_FILTER, () -> 0);
        mDefaultValueGetterMap.put(Key.BACK_VIDEO_FILTERS_TAB, () -> 0);
        mDefaultValueGetterMap.put(Key.BACK_VIDEO_FILTER_INTENSITY_LEVEL, () -> 10);
        mDefaultValueGetterMap.put(Key.BACK_VIDEO_MANUAL_BODY_BEAUTY, () -> 0);
        mDefaultValueGetterMap.put(Key.BACK_VIDEO_MY_FILTER, () -> 0);
        mDefaultValueGetterMap.put(Key.BACK_VIDEO_MY_FILTER_INTENSITY_LEVEL, () -> 10);
        mDefaultValueGetterMap.put(Key.BEAUTY_FILTER_EFFECT_ENABLED, () -> 1);
        // Representative keys have no default of their own, so requesting one throws. The same
        // applies to CAMCORDER_RATIO, CAMCORDER_RESOLUTION, CAMERA_LENS_TYPE and TIMER.
        mDefaultValueGetterMap.put(Key.BOKEH_EFFECT_TYPE, () -> {
            throw new UnsupportedOperationException("Can not access directly to Representative type - key : " + Key.BOKEH_EFFECT_TYPE.name());
        });
        mDefaultValueGetterMap.put(Key.CALL_STATUS, () -> 0);
        mDefaultValueGetterMap.put(Key.CAMCORDER_RATIO, () -> {
            throw new UnsupportedOperationException("Can not access directly to Representative type - key : " + Key.CAMCORDER_RATIO.name());
        });
        mDefaultValueGetterMap.put(Key.CAMCORDER_RESOLUTION, () -> {
            throw new UnsupportedOperationException("Can not access directly to Representative type - key : " + Key.CAMCORDER_RESOLUTION.name());
        });
        mDefaultValueGetterMap.put(Key.CAMERA_LENS_TYPE, () -> {
            throw new UnsupportedOperationException("Can not access directly to Representative type - key : " + Key.CAMERA_LENS_TYPE.name());
        });
        mDefaultValueGetterMap.put(Key.COLOR_TUNE_TYPE, () -> 0);
        mDefaultValueGetterMap.put(Key.COMPOSITION_GUIDE, () -> 0);
        mDefaultValueGetterMap.put(Key.DETECTED_SCENE_EVENT, () -> -1);
        mDefaultValueGetterMap.put(Key.DNG_COMPRESSION, () -> 0);
        mDefaultValueGetterMap.put(Key.DUAL_CAPTURE_IN_LIVE_FOCUS, () -> Feature.get(BooleanTag.SUPPORT_LIVE_FOCUS_DUAL_CAPTURE) ? 1 : 0);
        mDefaultValueGetterMap.put(Key.DUAL_RECORDING_TYPE, () -> 0);
        mDefaultValueGetterMap.put(Key.EXPOSURE_METERING, () -> 0);
        mDefaultValueGetterMap.put(Key.EXPOSURE_VALUE, () -> 0);
        mDefaultValueGetterMap.put(Key.FLASH_RESTRICTION_MODE, () -> 0);
        mDefaultValueGetterMap.put(Key.FLOATING_CAMERA_BUTTON, () -> 0);
        // Focus length keys default to -2, here and for the tele, second tele, video, wide and
        // wide video variants.
        mDefaultValueGetterMap.put(Key.FOCUS_LENGTH, () -> -2);
        mDefaultValueGetterMap.put(Key.FOCUS_MODE, () -> 4);
        mDefaultValueGetterMap.put(Key.FOOD_BLUR_EFFECT, () -> 1);
        mDefaultValueGetterMap.put(Key.FOOD_COLOR_TUNE_VALUE, () -> 4);
        mDefaultValueGetterMap.put(Key.FRONT_BEAUTY_BRIGHTEN_LEVEL, () -> 0);
        mDefaultValueGetterMap.put(Key.FRONT_BEAUTY_SMOOTHNESS_LEVEL, () -> Feature.get(IntegerTag.DEFAULT_BEAUTY_LEVEL));
        mDefaultValueGetterMap.put(Key.FRONT_BOKEH_BIG_BOKEH_EFFECT_LEVEL, () -> 5);
        mDefaultValueGetterMap.put(Key.FRONT_BOKEH_BACKDROP_EFFECT_LEVEL, () -> 7);
        mDefaultValueGetterMap.put(Key.FRONT_BOKEH_BACKDROP_LIGHTING_LEVEL, () -> 4);
        mDefaultValueGetterMap.put(Key.FRONT_BOKEH_COLOR_POP_EFFECT_LEVEL, () -> 5);
        mDefaultValueGetterMap.put(Key.FRONT_BOKEH_COLOR_POP_LIGHTING_LEVEL, () -> 4);
        mDefaultValueGetterMap.put(Key.FRONT_BOKEH_EFFECT_TYPE, () -> 0);
        mDefaultValueGetterMap.put(Key.FRONT_BOKEH_HIGH_KEY_MONO_EFFECT_LEVEL, () -> 7);
        mDefaultValueGetterMap.put(Key.FRONT_BOKEH_HIGH_KEY_MONO_LIGHTING_LEVEL, () -> 4);
        mDefaultValueGetterMap.put(Key.FRONT_BOKEH_LENS_EFFECT_LEVEL, () -> 5);
        mDefaultValueGetterMap.put(Key.FRONT_BOKEH_LOW_KEY_MONO_EFFECT_LEVEL, () -> 7);
        mDefaultValueGetterMap.put(Key.FRONT_BOKEH_LOW_KEY_MONO_LIGHTING_LEVEL, () -> 4);
        mDefaultValueGetterMap.put(Key.FRONT_BOKEH_NIGHT_MODE, () -> 1);
        mDefaultValueGetterMap.put(Key.FRONT_BOKEH_STUDIO_EFFECT_LEVEL, () -> 5);
        mDefaultValueGetterMap.put(Key.FRONT_BOKEH_STUDIO_LIGHTING_LEVEL, () -> 4);
        mDefaultValueGetterMap.put(Key.FRONT_BOKEH_SPIN_EFFECT_LEVEL, () -> 5);
        mDefaultValueGetterMap.put(Key.FRONT_BOKEH_ZOOM_EFFECT_LEVEL, () -> 5);
        mDefaultValueGetterMap.put(Key.FRONT_CAMCORDER_HYPER_LAPSE_RESOLUTION, () -> Resolution.RESOLUTION_1920X1080.getId());
        mDefaultValueGetterMap.put(Key.FRONT_CAMCORDER_RATIO, () -> CameraResolution.getCamcorderRatio(getFrontCamcorderResolution()));
        mDefaultValueGetterMap.put(Key.FRONT_CAMCORDER_RESOLUTION, () -> Resolution.getId(Feature.get(StringTag.FRONT_CAMERA_RECORDING_DEFAULT_RESOLUTION)));
        mDefaultValueGetterMap.put(Key.FRONT_CAMCORDER_SLOW_MOTION_RESOLUTION, () -> Resolution.RESOLUTION_1920X1080.getId());
        // Same 16x9 check as the back wide resolution, applied to the front recording default.
        mDefaultValueGetterMap.put(Key.FRONT_CAMCORDER_WIDE_RESOLUTION, () ->
                Resolution.getId(Feature.get(Resolution.getResolution(Resolution.getId(Feature.get(StringTag.FRONT_CAMERA_RECORDING_DEFAULT_RESOLUTION))).getAspectRatio()
                        == Resolution.ASPECT_RATIO.RATIO_16x9 ? StringTag.FRONT_CAMERA_RECORDING_DEFAULT_RESOLUTION : StringTag.REPRESENTATIVE_CAMCORDER_RESOLUTION_FOR_16_9_RATIO)));
        mDefaultValueGetterMap.put(Key.FRONT_CAMERA_LENS_TYPE, () -> 0);
        mDefaultValueGetterMap.put(Key.FRONT_CAMERA_PICTURE_RATIO, () -> CameraResolution.getPictureRatio(getFrontCameraResolution()));
        mDefaultValueGetterMap.put(Key.FRONT_CAMERA_RESOLUTION, () -> Resolution.getId(Feature.get(StringTag.FRONT_CAMERA_PICTURE_DEFAULT_RESOLUTION)));
        mDefaultValueGetterMap.put(Key.FRONT_FLASH, () -> 0);
        mDefaultValueGetterMap.put(Key.FRONT_TIMER, () -> 0);
        mDefaultValueGetterMap.put(Key.FRONT_LARGE_EYES_LEVEL, () -> 0);
        mDefaultValueGetterMap.put(Key.FRONT_LIVE_FOCUS_SKIN_TONE_LEVEL, () -> Feature.get(IntegerTag.DEFAULT_BEAUTY_LEVEL));
        mDefaultValueGetterMap.put(Key.FRONT_LIVE_FOCUS_VIDEO_SKIN_TONE_LEVEL, () -> 0);
        mDefaultValueGetterMap.put(Key.FRONT_MANUAL_BEAUTY, () -> 8);
        // Depends on smart beauty support like the smart beauty levels, but gives 1 or 2 instead
        // of 2 or 0.
        mDefaultValueGetterMap.put(Key.FRONT_PHOTO_BEAUTY_TYPE, () -> Feature.get(BooleanTag.SUPPORT_SMART_BEAUTY) ?
                1 : 2);
        mDefaultValueGetterMap.put(Key.FRONT_PHOTO_EFFECTS_TAB, this::getDefaultEffectsTab);
        mDefaultValueGetterMap.put(Key.FRONT_PHOTO_FILTER, () -> 0);
        mDefaultValueGetterMap.put(Key.FRONT_PHOTO_FILTERS_TAB, () -> 0);
        mDefaultValueGetterMap.put(Key.FRONT_PHOTO_FILTER_INTENSITY_LEVEL, () -> 10);
        mDefaultValueGetterMap.put(Key.FRONT_PHOTO_MY_FILTER, () -> 0);
        mDefaultValueGetterMap.put(Key.FRONT_PHOTO_MY_FILTER_INTENSITY_LEVEL, () -> 10);
        mDefaultValueGetterMap.put(Key.FRONT_PHOTO_NIGHT_MODE, () -> 1);
        mDefaultValueGetterMap.put(Key.FRONT_HYPERLAPSE_MOTION_SPEED, this::getDefaultMotionSpeed);
        mDefaultValueGetterMap.put(Key.FRONT_RESHAPE_CHEEK_LEVEL, () -> 0);
        mDefaultValueGetterMap.put(Key.FRONT_RESHAPE_CHIN_LEVEL, () -> 0);
        mDefaultValueGetterMap.put(Key.FRONT_RESHAPE_EYES_LEVEL, () -> 0);
        mDefaultValueGetterMap.put(Key.FRONT_RESHAPE_LIP_LEVEL, () -> 0);
        mDefaultValueGetterMap.put(Key.FRONT_RESHAPE_NOSE_LEVEL, () -> 0);
        mDefaultValueGetterMap.put(Key.FRONT_SLIM_FACE_LEVEL, () -> 0);
        mDefaultValueGetterMap.put(Key.FRONT_SMART_BEAUTY_LEVEL, () -> Feature.get(BooleanTag.SUPPORT_SMART_BEAUTY) ?
                2 : 0);
        mDefaultValueGetterMap.put(Key.FRONT_VIDEO_BEAUTY_LEVEL, () -> Feature.get(IntegerTag.DEFAULT_BEAUTY_LEVEL));
        mDefaultValueGetterMap.put(Key.FRONT_VIDEO_BOKEH_ARTIFY_EFFECT_LEVEL, () -> 5);
        mDefaultValueGetterMap.put(Key.FRONT_VIDEO_BOKEH_BIG_BOKEH_EFFECT_LEVEL, () -> 5);
        mDefaultValueGetterMap.put(Key.FRONT_VIDEO_BOKEH_COLOR_POP_EFFECT_LEVEL, () -> 5);
        mDefaultValueGetterMap.put(Key.FRONT_VIDEO_BOKEH_EFFECT_TYPE, () -> 0);
        mDefaultValueGetterMap.put(Key.FRONT_VIDEO_BOKEH_GLITCH_EFFECT_LEVEL, () -> 5);
        mDefaultValueGetterMap.put(Key.FRONT_VIDEO_BOKEH_LENS_EFFECT_LEVEL, () -> 5);
        mDefaultValueGetterMap.put(Key.FRONT_VIDEO_EFFECTS_TAB, this::getDefaultEffectsTab);
        mDefaultValueGetterMap.put(Key.FRONT_VIDEO_FILTER, () -> 0);
        mDefaultValueGetterMap.put(Key.FRONT_VIDEO_FILTERS_TAB, () -> 0);
        mDefaultValueGetterMap.put(Key.FRONT_VIDEO_FILTER_INTENSITY_LEVEL, () -> 10);
        mDefaultValueGetterMap.put(Key.FRONT_VIDEO_MY_FILTER, () -> 0);
        mDefaultValueGetterMap.put(Key.FRONT_VIDEO_MY_FILTER_INTENSITY_LEVEL, () -> 10);
        mDefaultValueGetterMap.put(Key.GUIDE_LINE, () -> 1);
        mDefaultValueGetterMap.put(Key.HDR10_RECORDING, () -> 0);
        mDefaultValueGetterMap.put(Key.HDR_ENABLED, () -> 1);
        mDefaultValueGetterMap.put(Key.HDR_OPTION, () -> 0);
        mDefaultValueGetterMap.put(Key.HEIF, () -> 0);
        mDefaultValueGetterMap.put(Key.HEVC, () -> 0);
        mDefaultValueGetterMap.put(Key.HISTOGRAM_MENU, () -> Feature.get(BooleanTag.SUPPORT_HISTOGRAM) ?
                1 : 0);
        mDefaultValueGetterMap.put(Key.HOLD_CAMERA_BUTTON_TO, () -> 1);
        mDefaultValueGetterMap.put(Key.HRM_SHUTTER, () -> 0);
        mDefaultValueGetterMap.put(Key.HYPER_LAPSE_NIGHT, () -> 0);
        mDefaultValueGetterMap.put(Key.HYPER_LAPSE_NIGHT_AUTO, this::getDefaultNightHyperLapseAuto);
        mDefaultValueGetterMap.put(Key.INTELLIGENT_GUIDE, () -> Feature.get(BooleanTag.SUPPORT_INTELLIGENT_GUIDE_TIPS) ?
                1 : 0);
        mDefaultValueGetterMap.put(Key.ISO, () -> 0);
        // Kelvin keys all start at 55, repeated for the tele, second tele, video, wide and wide
        // video variants.
        mDefaultValueGetterMap.put(Key.KELVIN_VALUE, () -> 55);
        mDefaultValueGetterMap.put(Key.KNOX_MODE, () -> 0);
        mDefaultValueGetterMap.put(Key.LOCATION_TAG, () -> 0);
        mDefaultValueGetterMap.put(Key.KEEP_CAMERA_MODE, () -> 0);
        mDefaultValueGetterMap.put(Key.KEEP_SELFIE_ANGLE, () -> 0);
        mDefaultValueGetterMap.put(Key.KEEP_FILTERS, () -> 0);
        mDefaultValueGetterMap.put(Key.MANUAL_COLOR_TUNE_TYPE, () -> 0);
        mDefaultValueGetterMap.put(Key.MODE_CUSTOM_SETTING, () -> -1);
        mDefaultValueGetterMap.put(Key.MOTION_PHOTO, () -> 0);
        mDefaultValueGetterMap.put(Key.MULTI_AF_MODE, () -> 0);
        mDefaultValueGetterMap.put(Key.MULTI_RECORDING_LENS_TYPE, () -> 0);
        mDefaultValueGetterMap.put(Key.MULTI_RECORDING_SAVE_OPTION, () -> 0);
        mDefaultValueGetterMap.put(Key.MULTI_RECORDING_TYPE, () -> 0);
        // Only seeds the backing SettingValue; the MULTI_WINDOW_MODE getter override returns 0
        // without reading it.
        mDefaultValueGetterMap.put(Key.MULTI_WINDOW_MODE, () -> 0);
        mDefaultValueGetterMap.put(Key.OVERRIDDEN_VIDEO_SETTING_TYPE, () -> 0);
        mDefaultValueGetterMap.put(Key.PALM_DETECTION, () -> (Feature.get(BooleanTag.IS_IQ_CUSTOM_MODE) ?
                0 : 1));
        mDefaultValueGetterMap.put(Key.PICTURE_FORMAT, () -> 0);
        mDefaultValueGetterMap.put(Key.QR_CODE_DETECTION, () -> 1);
        mDefaultValueGetterMap.put(Key.QR_SCANNER_MODE, () -> 0);
        mDefaultValueGetterMap.put(Key.QR_SCANNER_TORCH, () -> 0);
        // Used as getQuickLaunch's fallback and to seed the SettingValue. The value getValue
        // returns comes from getQuickLaunch.
        mDefaultValueGetterMap.put(Key.QUICK_LAUNCH, this::getDefaultQuickLaunch);
        mDefaultValueGetterMap.put(Key.RECORDING_MOTION_SPEED, this::getDefaultMotionSpeed);
        mDefaultValueGetterMap.put(Key.REMOVE_STAR_EFFECT_ENABLED, () -> 1);
        mDefaultValueGetterMap.put(Key.REVIEW, () -> 0);
        mDefaultValueGetterMap.put(Key.SAVE_AS_FLIPPED, () -> 1);
        mDefaultValueGetterMap.put(Key.SCENE_OPTIMIZER, () -> 1);
        mDefaultValueGetterMap.put(Key.SCENE_OPTIMIZER_ENABLED, () -> 1);
        mDefaultValueGetterMap.put(Key.SECURE_CAMERA, () -> 0);
        mDefaultValueGetterMap.put(Key.SELFIE_FOCUS_SKIN_TONE_LEVEL, () -> Feature.get(IntegerTag.DEFAULT_BEAUTY_LEVEL));
        mDefaultValueGetterMap.put(Key.SELFIE_TONE_MODE, () -> 2);
        mDefaultValueGetterMap.put(Key.SELFIE_TONE_V2_MODE, () -> 2);
        mDefaultValueGetterMap.put(Key.SENSOR_CROP, () -> (Feature.get(BooleanTag.SUPPORT_FRONT_CAMERA_DYNAMIC_FOV) ?
                1 : 0));
        mDefaultValueGetterMap.put(Key.SENSOR_FLIP_MODE, () -> 0);
        mDefaultValueGetterMap.put(Key.SHUTTER_SOUND, () -> 1);
        mDefaultValueGetterMap.put(Key.SHUTTER_SPEED, () -> 0);
        mDefaultValueGetterMap.put(Key.SINGLE_BOKEH_BIG_BOKEH_EFFECT_LEVEL, () -> 5);
        mDefaultValueGetterMap.put(Key.SINGLE_BOKEH_BACKDROP_EFFECT_LEVEL, () -> 7);
        mDefaultValueGetterMap.put(Key.SINGLE_BOKEH_BACKDROP_LIGHTING_LEVEL, () -> 4);
        mDefaultValueGetterMap.put(Key.SINGLE_BOKEH_COLOR_POP_EFFECT_LEVEL, () -> 5);
        mDefaultValueGetterMap.put(Key.SINGLE_BOKEH_COLOR_POP_LIGHTING_LEVEL, () -> 4);
        mDefaultValueGetterMap.put(Key.SINGLE_BOKEH_EFFECT_TYPE, () -> 0);
        mDefaultValueGetterMap.put(Key.SINGLE_BOKEH_HIGH_KEY_MONO_EFFECT_LEVEL, () -> 7);
        mDefaultValueGetterMap.put(Key.SINGLE_BOKEH_HIGH_KEY_MONO_LIGHTING_LEVEL, () -> 4);
        mDefaultValueGetterMap.put(Key.SINGLE_BOKEH_LENS_EFFECT_LEVEL, () -> 5);
        mDefaultValueGetterMap.put(Key.SINGLE_BOKEH_LOW_KEY_MONO_EFFECT_LEVEL, () -> 7);
        mDefaultValueGetterMap.put(Key.SINGLE_BOKEH_LOW_KEY_MONO_LIGHTING_LEVEL, () -> 4);
        mDefaultValueGetterMap.put(Key.SINGLE_BOKEH_NIGHT_MODE, () -> 1);
        mDefaultValueGetterMap.put(Key.SINGLE_BOKEH_STUDIO_EFFECT_LEVEL, () -> 5);
        mDefaultValueGetterMap.put(Key.SINGLE_BOKEH_STUDIO_LIGHTING_LEVEL, () -> 4);
        mDefaultValueGetterMap.put(Key.SINGLE_BOKEH_SPIN_EFFECT_LEVEL, () -> 5);
        mDefaultValueGetterMap.put(Key.SINGLE_BOKEH_ZOOM_EFFECT_LEVEL, () -> 5);
        mDefaultValueGetterMap.put(Key.SINGLE_TAKE_CAPTURE_TIME, () -> 10);
        mDefaultValueGetterMap.put(Key.SINGLE_TAKE_CUSTOMIZED_OPTION_FILTERED_PHOTOS, () -> 1);
        mDefaultValueGetterMap.put(Key.SINGLE_TAKE_CUSTOMIZED_OPTION_FILTERED_VIDEOS, () -> 1);
        mDefaultValueGetterMap.put(Key.SINGLE_TAKE_CUSTOMIZED_OPTION_HIGHLIGHT_VIDEOS, () -> 1);
        mDefaultValueGetterMap.put(Key.SINGLE_TAKE_CUSTOMIZED_OPTION_PORTRAITS, () -> 1);
        mDefaultValueGetterMap.put(Key.SINGLE_TAKE_CUSTOMIZED_OPTION_SPEED_EFFECT_CLIPS, () -> 1);
        mDefaultValueGetterMap.put(Key.SINGLE_TAKE_CUSTOMIZED_OPTION_USE_MULTIRECORDING, () -> 0);
        mDefaultValueGetterMap.put(Key.SINGLE_TAKE_CUSTOMIZED_OPTION_WIDE_AND_CROPPED, () -> 1);
        mDefaultValueGetterMap.put(Key.SMART_SELFIE_ANGLE, () -> (Feature.get(BooleanTag.SUPPORT_FRONT_CAMERA_DYNAMIC_FOV) ?
                1 : 0));
        // The storage default is read from the system settings on each request.
        mDefaultValueGetterMap.put(Key.STORAGE, this::getDefaultStorage);
        mDefaultValueGetterMap.put(Key.SUPER_SLOW_MOTION_DETECTION_TYPE, () -> 0);
        mDefaultValueGetterMap.put(Key.SUPER_SLOW_MOTION_FRAME_RATE_CONTROL, this::getDefaultSuperSlowMotionFrcTime);
        mDefaultValueGetterMap.put(Key.SUPER_STEADY_ZOOM_TYPE, this::getDefaultSuperSteadyZoomType);
        mDefaultValueGetterMap.put(Key.SUPER_VIDEO_STABILIZATION, () -> 0);
        mDefaultValueGetterMap.put(Key.TAP_TO_TAKE_PICTURES, () -> 0);
        mDefaultValueGetterMap.put(Key.TELE_EXPOSURE_VALUE, () -> 0);
        mDefaultValueGetterMap.put(Key.TELE_FOCUS_LENGTH, () -> -2);
        mDefaultValueGetterMap.put(Key.TELE_ISO, () -> 0);
        mDefaultValueGetterMap.put(Key.TELE_KELVIN_VALUE, () -> 55);
        mDefaultValueGetterMap.put(Key.TELE_SHUTTER_SPEED, () -> 0);
        mDefaultValueGetterMap.put(Key.TELE_WHITE_BALANCE, () -> 0);
        mDefaultValueGetterMap.put(Key.SECOND_TELE_EXPOSURE_VALUE, () -> 0);
        mDefaultValueGetterMap.put(Key.SECOND_TELE_FOCUS_LENGTH, () -> -2);
        mDefaultValueGetterMap.put(Key.SECOND_TELE_ISO, () -> 0);
        mDefaultValueGetterMap.put(Key.SECOND_TELE_KELVIN_VALUE, () -> 55);
        mDefaultValueGetterMap.put(Key.SECOND_TELE_SHUTTER_SPEED, () -> 0);
        mDefaultValueGetterMap.put(Key.SECOND_TELE_WHITE_BALANCE, () -> 0);
        mDefaultValueGetterMap.put(Key.TIMER, () -> {
            throw new UnsupportedOperationException("Can not access directly to Representative type - key : " + Key.TIMER.name());
        });
        mDefaultValueGetterMap.put(Key.TOUCH_EXPOSURE_VALUE, () -> 0);
        mDefaultValueGetterMap.put(Key.TOUCH_VIBRATIONS, () -> 1);
        mDefaultValueGetterMap.put(Key.TRACKING_AF, () -> 0);
        mDefaultValueGetterMap.put(Key.VIDEO_APERTURE_VALUE, () -> 0);
        mDefaultValueGetterMap.put(Key.VIDEO_COLOR_TUNE_TYPE, () -> 0);
        mDefaultValueGetterMap.put(Key.VIDEO_EXPOSURE_VALUE, () -> 0);
        mDefaultValueGetterMap.put(Key.VIDEO_FOCUS_LENGTH, () -> -2);
        mDefaultValueGetterMap.put(Key.VIDEO_ISO, () -> 0);
        mDefaultValueGetterMap.put(Key.VIDEO_KELVIN_VALUE, () -> 55);
        mDefaultValueGetterMap.put(Key.VIDEO_MANUAL_COLOR_TUNE_TYPE, () -> 0);
        mDefaultValueGetterMap.put(Key.VIDEO_SHUTTER_SPEED, () -> 0);
        mDefaultValueGetterMap.put(Key.VIDEO_STABILISATION, () -> Feature.get(BooleanTag.SUPPORT_CAMCORDER_ANTI_SHAKE) ?
                1 : 0);
        mDefaultValueGetterMap.put(Key.VIDEO_WHITE_BALANCE, () -> 0);
        mDefaultValueGetterMap.put(Key.VIEW_MODE, () -> Feature.get(BooleanTag.SUPPORT_PREVIEW_FIT_TO_FULL_SCREEN) ?
                1 : 0);
        mDefaultValueGetterMap.put(Key.VOICE_CONTROL, () -> 0);
        mDefaultValueGetterMap.put(Key.VOLUME_KEY_TO, () -> 0);
        mDefaultValueGetterMap.put(Key.WATCH_MODE, () -> 0);
        mDefaultValueGetterMap.put(Key.WHITE_BALANCE, () -> 0);
        mDefaultValueGetterMap.put(Key.WIDE_COLOR_TUNE_TYPE, () -> 0);
        mDefaultValueGetterMap.put(Key.WIDE_EXPOSURE_VALUE, () -> 0);
        mDefaultValueGetterMap.put(Key.WIDE_FOCUS_LENGTH, () -> -2);
        mDefaultValueGetterMap.put(Key.WIDE_ISO, () -> 0);
        mDefaultValueGetterMap.put(Key.WIDE_KELVIN_VALUE, () -> 55);
        mDefaultValueGetterMap.put(Key.WIDE_LENS_CORRECTION, () -> 1);
        mDefaultValueGetterMap.put(Key.WIDE_MANUAL_COLOR_TUNE_TYPE, () -> 0);
        mDefaultValueGetterMap.put(Key.WIDE_SHUTTER_SPEED, () -> 0);
        mDefaultValueGetterMap.put(Key.WIDE_VIDEO_COLOR_TUNE_TYPE, () -> 0);
        mDefaultValueGetterMap.put(Key.WIDE_VIDEO_EXPOSURE_VALUE, () -> 0);
        mDefaultValueGetterMap.put(Key.WIDE_VIDEO_FOCUS_LENGTH, () -> -2);
        mDefaultValueGetterMap.put(Key.WIDE_VIDEO_ISO, () -> 0);
        mDefaultValueGetterMap.put(Key.WIDE_VIDEO_KELVIN_VALUE, () -> 55);
        mDefaultValueGetterMap.put(Key.WIDE_VIDEO_MANUAL_COLOR_TUNE_TYPE, () -> 0);
        mDefaultValueGetterMap.put(Key.WIDE_VIDEO_SHUTTER_SPEED, () -> 0);
        mDefaultValueGetterMap.put(Key.WIDE_VIDEO_WHITE_BALANCE, () -> 0);
        mDefaultValueGetterMap.put(Key.WIDE_WHITE_BALANCE, () -> 0);
        mDefaultValueGetterMap.put(Key.ZOOM_IN_MIC, () -> Feature.get(BooleanTag.SUPPORT_RECORDING_MULTI_MIC_ZOOM_FOCUS) ?
                1 : 0);
        // This is the last entry. Any Key added to the enum needs its own put in this list, or the
        // size check below fails.
        mDefaultValueGetterMap.put(Key.ZOOM_VALUE, () -> 1000);

        // Ensures every Key has a default. Because put on a duplicate key replaces rather than
        // adds, a duplicated entry also leaves the map short. Any shortfall makes construction
        // throw a RuntimeException that reports both counts.
        if (mDefaultValueGetterMap.size() != Key.values().length) {
            throw new RuntimeException("initializeDefaultValueGetterMap : Key size = " + Key.values().length + ", Map size = " + mDefaultValueGetterMap.size());
        }
    }

    /**
     * The six resolution getters are direct SettingValue reads, so reads match the default path;
     * the replacement exists to pair with the ratio-syncing setters. MULTI_WINDOW_MODE is fixed at
     * 0, and QUICK_LAUNCH reads go to the system settings.
     */
    private void overrideValueGetterMap() {
        mSettingValueGetterMap.put(Key.BACK_CAMCORDER_RESOLUTION, this::getBackCamcorderResolution);
        mSettingValueGetterMap.put(Key.BACK_CAMERA_RESOLUTION, this::getBackCameraResolution);
        mSettingValueGetterMap.put(Key.FRONT_CAMCORDER_RESOLUTION, this::getFrontCamcorderResolution);
        mSettingValueGetterMap.put(Key.FRONT_CAMERA_RESOLUTION, this::getFrontCameraResolution);
        mSettingValueGetterMap.put(Key.BACK_CAMCORDER_PRO_RESOLUTION, this::getBackCamcorderProResolution);
        mSettingValueGetterMap.put(Key.BACK_CAMCORDER_SUPER_STEADY_RESOLUTION, this::getBackCamcorderSuperSteadyResolution);
        mSettingValueGetterMap.put(Key.MULTI_WINDOW_MODE, () -> 0);
        mSettingValueGetterMap.put(Key.QUICK_LAUNCH, this::getQuickLaunch);
    }

    /**
     * Pairs each getter override with a setter. Resolution keys sync their ratio keys,
     * MULTI_WINDOW_MODE writes are dropped after a verbose log, and QUICK_LAUNCH writes go to the
     * system settings as well as the SettingValue.
     */
    private void overrideValueSetterMap() {
        mSettingValueSetterMap.put(Key.BACK_CAMCORDER_RESOLUTION, this::setBackCamcorderResolution);
        mSettingValueSetterMap.put(Key.BACK_CAMERA_RESOLUTION, this::setBackCameraResolution);
        mSettingValueSetterMap.put(Key.FRONT_CAMCORDER_RESOLUTION, this::setFrontCamcorderResolution);
        mSettingValueSetterMap.put(Key.FRONT_CAMERA_RESOLUTION, this::setFrontCameraResolution);
        mSettingValueSetterMap.put(Key.BACK_CAMCORDER_PRO_RESOLUTION, this::setBackCamcorderProResolution);
        mSettingValueSetterMap.put(Key.BACK_CAMCORDER_SUPER_STEADY_RESOLUTION, this::setBackCamcorderSuperSteadyResolution);
        // The value is neither stored nor forwarded, which matches the getter override that
        // reports 0.
        mSettingValueSetterMap.put(Key.MULTI_WINDOW_MODE, (value) -> Log.v(TAG, "setMultiWindowMode : ignore this case"));
        mSettingValueSetterMap.put(Key.QUICK_LAUNCH, this::setQuickLaunch);
    }
}
