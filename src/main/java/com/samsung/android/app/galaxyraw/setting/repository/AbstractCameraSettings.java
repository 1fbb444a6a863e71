/*
 * Keeps one integer setting for each CameraSettings.Key, and for each key it holds a default
 * supplier, a getter and a setter. The constructor first fills the default table. It then creates
 * one SettingValue per key, registers that object as both the key's getter and its setter, and
 * finally replaces those entries for back and front resolution, multi-window mode and quick
 * launch. getValue loads a key's default into its SettingValue the first time the stored value
 * reads -1, then answers through the getter table; setValue writes through the setter table.
 * Defaults come from constants, feature flags, Settings.System entries, CustomizableSettings or
 * overridable methods. setLab switches exactly one lab shooting key on and the rest off.
 */
package com.samsung.android.app.galaxyraw.setting.repository;

import android.content.ContentResolver;
import android.provider.Settings;
import android.util.Log;

import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.Resolution;
import com.samsung.android.app.galaxyraw.util.CameraResolution;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.Util;
import com.sec.android.app.TraceWrapper;

import java.util.ArrayList;
import java.util.EnumMap;

import app.view.FeatureSupport;
import app.camera.config.CameraFeature;
import app.camera.config.ResolutionFeature;

/**
 * Subclasses must supply isResizableMode and may override the two getDefault methods that the
 * default table reaches through its getters. They can also edit the protected getter, setter and
 * lab-key collections once this constructor has returned.
 */
abstract class AbstractCameraSettings {
    private static final String TAG = "AbstractCameraSettings";
    /**
     * Settings.System entry read by getDefaultBackFlashMode; when the entry is absent or
     * unreadable, getInt returns the fallback 0.
     */
    private static final String CSC_KEY_CAMERA_FLASH = "csc_pref_camera_flash_key";
    /**
     * Settings.System entry read by getDefaultStorage, with the same fallback of 0.
     */
    private static final String CSC_KEY_SETUP_STORAGE = "csc_pref_setup_storage_key";

    /**
     * Final read path for getValue. After construction it holds the key's own SettingValue for
     * every key except the four keys replaced in overrideValueGetterMap.
     */
    protected final EnumMap<CameraSettings.Key, ValueGetter> mSettingValueGetterMap = new EnumMap<>(CameraSettings.Key.class);
    /**
     * Write path for setValue. It is filled the same way as the getter table, and the same four
     * keys are replaced in overrideValueSetterMap.
     */
    protected final EnumMap<CameraSettings.Key, ValueSetter> mSettingValueSetterMap = new EnumMap<>(CameraSettings.Key.class);
    /**
     * Seven distinct lab shooting keys, filled by an instance initializer of an anonymous
     * ArrayList subclass. setLab treats them as mutually exclusive and walks them in this order,
     * so each call touches each of these keys once.
     */
    protected final ArrayList<CameraSettings.Key> mLabMenuKeys = new ArrayList<CameraSettings.Key>() {
        {
            add(CameraSettings.Key.LABS_ASTRO_SHOOTING);
            add(CameraSettings.Key.LABS_MULTI_EXPOSURE_SHOOTING);
            add(CameraSettings.Key.LABS_ND_FILTER_SHOOTING);
            add(CameraSettings.Key.LABS_ASTRO_PORTRAIT_SHOOTING);
            add(CameraSettings.Key.LABS_VIRTUAL_APERTURE_SHOOTING);
            add(CameraSettings.Key.LABS_OCEAN_MODE_SHOOTING);
            add(CameraSettings.Key.LABS_VIRTUAL_REFLECTOR_SHOOTING);
        }
    };

    /**
     * Default supplier per key. Each lambda runs again on every getDefaultValue call, so
     * feature-flag and system-setting defaults are re-read each time rather than cached here. The
     * constructor throws if any key lacks an entry.
     */
    private final EnumMap<CameraSettings.Key, ValueGetter> mDefaultValueGetterMap = new EnumMap<>(CameraSettings.Key.class);
    /**
     * The per-key SettingValue objects that hold the stored state. Code in this class that calls
     * handleSettingChanged or reads .mValue reaches them here directly, bypassing any getter or
     * setter override.
     */
    private final EnumMap<CameraSettings.Key, SettingValue> mSettingKeyMap = new EnumMap<>(CameraSettings.Key.class);
    /**
     * Assigned after the default table is built. That order works because the defaults that use
     * the context, the flash and storage lookups, are lambdas or getters that run only when a
     * default is requested.
     */
    protected final CameraContext mCameraContext;

    public AbstractCameraSettings(CameraContext cameraContext, SettingValueObserver observer) {
        // Opens a trace section that is closed at the end of the constructor. If the default-table
        // count check throws, the constructor leaves before traceEnd runs.
        TraceWrapper.traceBegin("Create AbstractCameraSettings");
        long startTime = System.currentTimeMillis();
        Log.i(TAG, "AbstractCameraSettings : Start[" + startTime + "]");

        // Must run first, because getValue and the SettingGetterWithSettings defaults depend on a
        // complete default table from the first read onward.
        initializeDefaultValueGetterMap();
        mCameraContext = cameraContext;
        // Exactly one SettingValue is created for each enum constant, and that same object is
        // stored as state, getter and setter. A change made through one view is therefore seen by
        // the other two.
        for (CameraSettings.Key k : CameraSettings.Key.values()) {
            SettingValue value = new SettingValue(mCameraContext, observer, k);
            mSettingKeyMap.put(k, value);
            mSettingValueGetterMap.put(k, value);
            mSettingValueSetterMap.put(k, value);
        }
        // These calls come after the loop so their put calls replace the SettingValue entries. If
        // they ran before it, the loop would overwrite them and the four special keys would behave
        // like plain stored values.
        overrideValueGetterMap();
        overrideValueSetterMap();

        // Logs the end timestamp and the elapsed milliseconds since startTime, for measuring
        // construction cost.
        Log.i(TAG, "AbstractCameraSettings : End[" + System.currentTimeMillis() + "] ["
                + (System.currentTimeMillis() - startTime) + "]");
        TraceWrapper.traceEnd();
    }

    /**
     * Overridable. The default map calls this method through its getter, so a subclass override
     * decides the BACK_CAMERA_PRO_LENS_TYPE default.
     */
    public int getDefaultBackCameraProLensType() {
        return 0;
    }

    /**
     * Looks up the key's supplier and calls it. For CAMERA_LENS_TYPE, FLASH, TIMER and
     * CAMERA_RESOLUTION the supplier throws UnsupportedOperationException. A null key makes
     * EnumMap.get return null, and the call then fails with NullPointerException.
     */
    public int getDefaultValue(CameraSettings.Key key) {
        return mDefaultValueGetterMap.get(key).get();
    }

    /**
     * Overridable. The default map calls this method through its getter, so a subclass override
     * decides the ZOOM_VALUE default.
     */
    public int getDefaultZoomValue() {
        return 1000;
    }

    /**
     * Returns the live map itself, so callers share the same SettingValue objects that this class
     * updates.
     */
    public EnumMap<CameraSettings.Key, SettingValue> getSettingKeyMap() {
        return mSettingKeyMap;
    }

    /**
     * Lazy default loading. For example, if VIEW_MODE still holds -1 and the preview-fit feature
     * is supported, the default supplier yields 1 and that is passed to initDefaultValues, after
     * which the read goes through the getter table. For the four keys with throwing defaults, a
     * read while the stored value is -1 throws.
     */
    public int getValue(CameraSettings.Key key) {
        // A value of -1 means the setting has not been loaded yet
        if (mSettingKeyMap.get(key).mValue == -1) {
            // Keys whose default is itself -1, such as CAMERA_ID, NONE and the preset indexes,
            // still read -1 after loading, so this branch runs again on every later read until
            // another value is stored.
            mSettingKeyMap.get(key).initDefaultValues(getDefaultValue(key));
        }
        // The default is loaded into the SettingValue even for the overridden keys, but their
        // answer comes from the replacement getter. MULTI_WINDOW_MODE, for example, returns 0
        // whatever was loaded.
        return mSettingValueGetterMap.get(key).get();
    }

    public abstract boolean isResizableMode();

    /**
     * value is recorded as CURRENT_BACK_CAMERA_LAB_MODE, while the lab keys are set only to 1 or
     * 0. If key is not one of the seven lab keys, all seven end up at 0 and the back resolution is
     * left as it was.
     */
    public void setLab(CameraSettings.Key key, int value) {
        // Reading through getValue loads the lab-mode default first if needed, and that default is
        // Integer.MIN_VALUE. handleSettingChanged runs only when the value actually differs.
        if (getValue(CameraSettings.Key.CURRENT_BACK_CAMERA_LAB_MODE) != value) {
            mSettingKeyMap.get(CameraSettings.Key.CURRENT_BACK_CAMERA_LAB_MODE).handleSettingChanged(value);
        }
        // Example: setLab(LABS_ND_FILTER_SHOOTING, 5) sets the lab mode to 5 if it was not 5
        // already. It sets astro, multi-exposure, astro portrait, virtual aperture, ocean and
        // virtual reflector to 0, and sets ND filter to 1 after resetting the resolution.
        for (CameraSettings.Key labKey : mLabMenuKeys) {
            if (labKey == key) {
                // Runs at most once per call because the list holds no duplicates. It resets the
                // back camera to the feature's default picture resolution, and
                // setBackCameraResolution does nothing if that resolution is already set.
                setBackCameraResolution(Resolution.getId(FeatureSupport.getString(ResolutionFeature.BACK_CAMERA_PICTURE_DEFAULT_RESOLUTION)));
                setLabShootingValue(labKey, 1);
            } else {
                setLabShootingValue(labKey, 0);
            }
        }
    }

    /**
     * Dispatches to the key's setter. For most keys that is the SettingValue itself; the four
     * overridden keys go to the replacement setters built in overrideValueSetterMap.
     */
    public void setValue(CameraSettings.Key key, int value) {
        mSettingValueSetterMap.get(key).set(value);
    }

    /**
     * Reads the stored SettingValue directly, so it skips both the replaced resolution getter and
     * getValue's load of the default at -1.
     */
    int getBackCameraResolution() {
        return mSettingKeyMap.get(CameraSettings.Key.BACK_CAMERA_RESOLUTION).get();
    }

    int getFrontCameraResolution() {
        return mSettingKeyMap.get(CameraSettings.Key.FRONT_CAMERA_RESOLUTION).get();
    }

    /**
     * Reads the system-wide entry through the application context's resolver. It is reached from
     * the default table via a SettingGetterWithSettings, and it is computed again on each default
     * request.
     */
    int getDefaultBackFlashMode() {
        int flashMode = Settings.System.getInt(mCameraContext.getApplicationContext().getContentResolver(), CSC_KEY_CAMERA_FLASH, 0);
        Log.v(TAG, "getDefaultBackFlashMode: " + flashMode);
        return flashMode;
    }

    /**
     * Key-support cases: with both home and power key launch it returns 3 on a software navigation
     * bar and 1 otherwise. With power key only it returns 3, and all remaining cases fall through
     * to 1.
     */
    int getDefaultQuickLaunch() {
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_HOME_KEY_QUICK_LAUNCH)
                && FeatureSupport.isSupported(CameraFeature.SUPPORT_POWER_KEY_QUICK_LAUNCH)) {
            return Util.isSoftwareNavigationBar() ? 3 : 1;
        } else if (!FeatureSupport.isSupported(CameraFeature.SUPPORT_HOME_KEY_QUICK_LAUNCH)
                && FeatureSupport.isSupported(CameraFeature.SUPPORT_POWER_KEY_QUICK_LAUNCH)) {
            return 3;
        } else {
            // Covers both home-key-only support and no support for either key.
            return 1;
        }
    }

    int getDefaultStorage() {
        int storage = Settings.System.getInt(mCameraContext.getApplicationContext().getContentResolver(), CSC_KEY_SETUP_STORAGE, 0);
        Log.v(TAG, "getDefaultStorage: " + storage);
        return storage;
    }

    /**
     * For the owner user, the value lives in the system entry "double_tab_launch" rather than in
     * the SettingValue. For example, if that entry was never written, getInt returns
     * getDefaultValue(QUICK_LAUNCH).
     */
    int getQuickLaunch() {
        if (Util.isOwner()) {
            final ContentResolver contentResolver = mCameraContext.getApplicationContext().getContentResolver();
            // A null resolver falls back to the same default instead of calling into
            // Settings.System.
            return contentResolver != null ?
                    Settings.System.getInt(contentResolver, "double_tab_launch", getDefaultValue(CameraSettings.Key.QUICK_LAUNCH))
                    : getDefaultValue(CameraSettings.Key.QUICK_LAUNCH);
        } else {
            // Non-owner users always read 2 here, whatever is stored.
            return 2;
        }
    }

    /**
     * Change-only write, compared against getQuickLaunch. For a non-owner that comparison is
     * against 2, so setQuickLaunch(2) does nothing and any other value is written.
     */
    void setQuickLaunch(int quickLaunch) {
        if (getQuickLaunch() != quickLaunch) {
            Log.v(TAG, "setQuickLaunch " + quickLaunch);
            // The system entry is written first so that anything reacting to handleSettingChanged
            // and then reading getQuickLaunch sees the new value.
            Settings.System.putInt(mCameraContext.getApplicationContext().getContentResolver(), "double_tab_launch", quickLaunch);
            mSettingKeyMap.get(CameraSettings.Key.QUICK_LAUNCH).handleSettingChanged(quickLaunch);
        }
    }

    /**
     * Fills one supplier per key, partly through the grouped helpers below. The order of put calls
     * matters only where a key is put twice, because the later put replaces the earlier one.
     */
    private void initializeDefaultValueGetterMap() {
        // Makes repeated calls harmless: once the table has entries, it is left as is.
        if (mDefaultValueGetterMap.size() != 0) {
            return;
        }
        // Most defaults are constant lambdas; changing a number here changes what getValue loads
        // for a key still at -1.
        mDefaultValueGetterMap.put(CameraSettings.Key.ADAPTIVE_LENS_MODE, () -> 1);
        mDefaultValueGetterMap.put(CameraSettings.Key.ADAPTIVE_LENS_STATE, () -> 0);
        initializeDefaultValueGetterMapForAudio();
        mDefaultValueGetterMap.put(CameraSettings.Key.SUB_LCD_ENABLED, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.BACK_CAMERA_LENS_TYPE, () -> 0);
        // A SettingGetterWithSettings built with this object and an index computes this default,
        // so the value comes from that getter at read time rather than from a constant.
        mDefaultValueGetterMap.put(CameraSettings.Key.BACK_CAMERA_PRO_LENS_TYPE, new SettingGetterWithSettings(this, 4));
        mDefaultValueGetterMap.put(CameraSettings.Key.BACK_CAMERA_PICTURE_RATIO, new SettingGetterWithSettings(this, 0));
        // On devices with the 24MP high-resolution pro feature, the default resolution id comes
        // from that feature's resolution string; otherwise it comes from the default back picture
        // resolution.
        mDefaultValueGetterMap.put(CameraSettings.Key.BACK_CAMERA_RESOLUTION,
                () -> FeatureSupport.isSupported(CameraFeature.BACK_CAMERA_PRO_24MP_HIGH_RESOLUTION)
                        ? Resolution.getId(FeatureSupport.getString(ResolutionFeature.BACK_CAMERA_PRO_24MP_HIGH_RESOLUTION))
                        : Resolution.getId(FeatureSupport.getString(ResolutionFeature.BACK_CAMERA_PICTURE_DEFAULT_RESOLUTION)));
        mDefaultValueGetterMap.put(CameraSettings.Key.BACK_FLASH, new SettingGetterWithSettings(this, 1));
        initializeDefaultValueGetterMapForBackNormalPhoto();
        mDefaultValueGetterMap.put(CameraSettings.Key.BACK_TIMER, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.CALL_STATUS, () -> 0);
        // -1 is also the marker getValue uses for a value that has not been loaded.
        mDefaultValueGetterMap.put(CameraSettings.Key.CAMERA_ID, () -> -1);
        // These keys throw on any default request, including the lazy load in getValue while their
        // stored value is -1.
        mDefaultValueGetterMap.put(CameraSettings.Key.CAMERA_LENS_TYPE, () -> {
            throw new UnsupportedOperationException("Can not access directly to Representative type - key : "
                    + CameraSettings.Key.CAMERA_LENS_TYPE.name());
        });
        mDefaultValueGetterMap.put(CameraSettings.Key.COLOR_TUNE_TYPE, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.DNG_COMPRESSION, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.EXPOSURE_METERING, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.EXPOSURE_VALUE, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.FACING, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.FLASH, () -> {
            throw new UnsupportedOperationException("Can not access directly to Representative type - key : "
                    + CameraSettings.Key.FLASH.name());
        });
        initializeDefaultValueGetterMapForSecondTele();
        initializeDefaultValueGetterMapForSettingsPage();
        initializeDefaultValueGetterMapForTelePhoto();
        initializeDefaultValueGetterMapForFrontCamera();
        mDefaultValueGetterMap.put(CameraSettings.Key.TIMER, () -> {
            throw new UnsupportedOperationException("Can not access directly to Representative type - key : "
                    + CameraSettings.Key.TIMER.name());
        });
        // The default comes from CustomizableSettings rather than from a constant in this class.
        mDefaultValueGetterMap.put(CameraSettings.Key.INACTIVITY_TIMER,
                () -> CustomizableSettings.get(CameraSettings.Key.INACTIVITY_TIMER));
        mDefaultValueGetterMap.put(CameraSettings.Key.TOUCH_EXPOSURE_VALUE, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.TOUCH_VIBRATIONS, () -> 1);
        mDefaultValueGetterMap.put(CameraSettings.Key.TRACKING_AF, () -> 0);
        // 1 when the preview-fit-to-full-screen feature is supported, otherwise 0, checked at each
        // default request.
        mDefaultValueGetterMap.put(CameraSettings.Key.VIEW_MODE,
                () -> FeatureSupport.isSupported(CameraFeature.SUPPORT_PREVIEW_FIT_TO_FULL_SCREEN) ? 1 : 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.VOICE_CONTROL, () -> 1);
        mDefaultValueGetterMap.put(CameraSettings.Key.VOLUME_KEY_TO, () -> 0);
        // Uses the same feature test and resolution sources as BACK_CAMERA_RESOLUTION, so both
        // defaults agree on any device.
        mDefaultValueGetterMap.put(CameraSettings.Key.BACK_CAMERA_PICTURE_SIZE,
                () -> FeatureSupport.isSupported(CameraFeature.BACK_CAMERA_PRO_24MP_HIGH_RESOLUTION)
                        ? Resolution.getId(FeatureSupport.getString(ResolutionFeature.BACK_CAMERA_PRO_24MP_HIGH_RESOLUTION))
                        : Resolution.getId(FeatureSupport.getString(ResolutionFeature.BACK_CAMERA_PICTURE_DEFAULT_RESOLUTION)));
        mDefaultValueGetterMap.put(CameraSettings.Key.BACK_CAMERA_FAKE_PICTURE_SIZE, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.WHITE_BALANCE, () -> 0);
        initializeDefaultValueGetterMapForWidePhoto();
        mDefaultValueGetterMap.put(CameraSettings.Key.WIDE_LENS_CORRECTION, () -> 1);
        mDefaultValueGetterMap.put(CameraSettings.Key.ZOOM_IN_MIC,
                () -> FeatureSupport.isSupported(CameraFeature.SUPPORT_RECORDING_MULTI_MIC_ZOOM_FOCUS) ? 1 : 0);
        // The zoom default is produced through a SettingGetterWithSettings; the overridable
        // getDefaultZoomValue returns 1000 unless a subclass changes it.
        mDefaultValueGetterMap.put(CameraSettings.Key.ZOOM_VALUE, new SettingGetterWithSettings(this, 3));
        mDefaultValueGetterMap.put(CameraSettings.Key.CAMERA_RESOLUTION, () -> {
            throw new UnsupportedOperationException("Can not access directly to Representative type - key : "
                    + CameraSettings.Key.CAMERA_RESOLUTION.name());
        });
        initializeDefaultValueGetterMapForFlexibleModel();
        initializeDefaultValueGetterMapForPreset();
        mDefaultValueGetterMap.put(CameraSettings.Key.PRO_TIPS_TYPE, () -> -1);
        initializeDefaultValueGetterMapForLabs();
        mDefaultValueGetterMap.put(CameraSettings.Key.FILE_SHARE, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.FILE_SHARE_CONNECTION_STATUS, () -> 0);
        // DUAL_PREVIEW is put again inside initializeDefaultValueGetterMapForFlexibleModel with
        // the same 0. Because an EnumMap holds one entry per key, this does not add to the size.
        mDefaultValueGetterMap.put(CameraSettings.Key.DUAL_PREVIEW, () -> 0);
        initializeDefaultValueGetterMapForWidget();
        mDefaultValueGetterMap.put(CameraSettings.Key.NONE, () -> -1);
        mDefaultValueGetterMap.put(CameraSettings.Key.EXPOSURE_MONITOR, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.EXPOSURE_MONITOR_ZEBRA_PATTERN, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.BACK_PRO_EXPOSURE_MONITOR, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.FRONT_PRO_EXPOSURE_MONITOR, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.FRONT_PRO_EXPOSURE_MONITOR_ZEBRA_PATTERN, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.BACK_PRO_EXPOSURE_MONITOR_ZEBRA_PATTERN, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.PRO_TIPS_BUTTON_TYPE, () -> -1);
        // Every key must have a default value getter
        if (mDefaultValueGetterMap.size() != CameraSettings.Key.values().length) {
            throw new RuntimeException("initializeDefaultValueGetterMap : Key size = "
                    + CameraSettings.Key.values().length + ", Map size = " + mDefaultValueGetterMap.size());
        }
    }

    /**
     * Audio input levels and the input type all default to 0.
     */
    private void initializeDefaultValueGetterMapForAudio() {
        mDefaultValueGetterMap.put(CameraSettings.Key.AUDIO_BLUETOOTH_INPUT_LEVEL, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.AUDIO_INPUT_TYPE, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.AUDIO_INTERNAL_MIC_INPUT_LEVEL, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.AUDIO_WIRED_INPUT_LEVEL, () -> 0);
    }

    /**
     * Each back normal photo group (plain, ND, virtual aperture, virtual reflector) follows one
     * pattern: focus length -2, Kelvin value 55 and 0 for the rest. The tele, second tele, wide
     * and front groups below repeat it.
     */
    private void initializeDefaultValueGetterMapForBackNormalPhoto() {
        mDefaultValueGetterMap.put(CameraSettings.Key.BACK_NORMAL_PHOTO_EXPOSURE_VALUE, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.BACK_NORMAL_PHOTO_FOCUS_LENGTH, () -> -2);
        mDefaultValueGetterMap.put(CameraSettings.Key.BACK_NORMAL_PHOTO_FOCUS_TYPE, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.BACK_NORMAL_PHOTO_ISO, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.BACK_NORMAL_PHOTO_KELVIN_VALUE, () -> 55);
        mDefaultValueGetterMap.put(CameraSettings.Key.BACK_NORMAL_PHOTO_SHUTTER_SPEED, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.BACK_NORMAL_PHOTO_WHITE_BALANCE, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.BACK_NORMAL_PHOTO_ND_EXPOSURE_VALUE, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.BACK_NORMAL_PHOTO_ND_FOCUS_LENGTH, () -> -2);
        mDefaultValueGetterMap.put(CameraSettings.Key.BACK_NORMAL_PHOTO_ND_FOCUS_TYPE, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.BACK_NORMAL_PHOTO_ND_ISO, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.BACK_NORMAL_PHOTO_ND_KELVIN_VALUE, () -> 55);
        mDefaultValueGetterMap.put(CameraSettings.Key.BACK_NORMAL_PHOTO_ND_SHUTTER_SPEED, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.BACK_NORMAL_PHOTO_ND_WHITE_BALANCE, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.BACK_NORMAL_PHOTO_VIRTUAL_APERTURE_ISO_VALUE, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.BACK_NORMAL_PHOTO_VIRTUAL_APERTURE_EXPOSURE_VALUE, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.BACK_NORMAL_PHOTO_VIRTUAL_APERTURE_SHUTTER_SPEED, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.BACK_NORMAL_PHOTO_VIRTUAL_APERTURE_WHITE_BALANCE, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.BACK_NORMAL_PHOTO_VIRTUAL_APERTURE_KELVIN_VALUE, () -> 55);
        mDefaultValueGetterMap.put(CameraSettings.Key.BACK_NORMAL_PHOTO_VIRTUAL_APERTURE_FOCUS_LENGTH, () -> -2);
        mDefaultValueGetterMap.put(CameraSettings.Key.BACK_NORMAL_PHOTO_VIRTUAL_APERTURE_FOCUS_TYPE, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.BACK_NORMAL_PHOTO_VIRTUAL_REFLECTOR_ISO_VALUE, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.BACK_NORMAL_PHOTO_VIRTUAL_REFLECTOR_EXPOSURE_VALUE, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.BACK_NORMAL_PHOTO_VIRTUAL_REFLECTOR_SHUTTER_SPEED, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.BACK_NORMAL_PHOTO_VIRTUAL_REFLECTOR_WHITE_BALANCE, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.BACK_NORMAL_PHOTO_VIRTUAL_REFLECTOR_KELVIN_VALUE, () -> 55);
        mDefaultValueGetterMap.put(CameraSettings.Key.BACK_NORMAL_PHOTO_VIRTUAL_REFLECTOR_FOCUS_LENGTH, () -> -2);
        mDefaultValueGetterMap.put(CameraSettings.Key.BACK_NORMAL_PHOTO_VIRTUAL_REFLECTOR_FOCUS_TYPE, () -> 0);
    }

    /**
     * Fold and cover-screen related defaults, plus the under-display camera resolution.
     */
    private void initializeDefaultValueGetterMapForFlexibleModel() {
        mDefaultValueGetterMap.put(CameraSettings.Key.DUAL_PREVIEW, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.FLEX_MODE_ENABLED, () -> 1);
        mDefaultValueGetterMap.put(CameraSettings.Key.QUICK_SELFIE, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.FLEX_MODE_PREVIEW_POSITION, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.CAPTURE_VIEW_LAYOUT, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.REAR_SELFIE_MODE, () -> 0);
        // FoldUtil.isMainScreen is evaluated on each default request, so the default follows the
        // screen in use at that moment.
        mDefaultValueGetterMap.put(CameraSettings.Key.DISPLAY_DEVICE_TYPE, () -> FoldUtil.isMainScreen() ? 1 : 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.FIT_TO_COVER_SCREEN, () -> 0);
        // Converted to an id by Resolution.getId from the feature's default resolution string, as
        // the other resolution defaults are.
        mDefaultValueGetterMap.put(CameraSettings.Key.UNDER_DISPLAY_CAMERA_RESOLUTION,
                () -> Resolution.getId(FeatureSupport.getString(ResolutionFeature.UNDER_DISPLAY_CAMERA_PICTURE_DEFAULT_RESOLUTION)));
    }

    /**
     * Front camera defaults follow the same per-group pattern as the back groups, plus the front
     * flash and timer.
     */
    private void initializeDefaultValueGetterMapForFrontCamera() {
        mDefaultValueGetterMap.put(CameraSettings.Key.FRONT_CAMERA_LENS_TYPE, () -> 0);
        // The ratio default is produced by a SettingGetterWithSettings instead of a constant.
        mDefaultValueGetterMap.put(CameraSettings.Key.FRONT_CAMERA_PICTURE_RATIO, new SettingGetterWithSettings(this, 2));
        // The front default has no high-resolution alternative; it always comes from the front
        // default picture resolution feature string.
        mDefaultValueGetterMap.put(CameraSettings.Key.FRONT_CAMERA_RESOLUTION,
                () -> Resolution.getId(FeatureSupport.getString(ResolutionFeature.FRONT_CAMERA_PICTURE_DEFAULT_RESOLUTION)));
        mDefaultValueGetterMap.put(CameraSettings.Key.FRONT_NORMAL_PHOTO_EXPOSURE_VALUE, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.FRONT_NORMAL_PHOTO_FOCUS_LENGTH, () -> -2);
        mDefaultValueGetterMap.put(CameraSettings.Key.FRONT_NORMAL_PHOTO_FOCUS_TYPE, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.FRONT_NORMAL_PHOTO_ISO, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.FRONT_NORMAL_PHOTO_KELVIN_VALUE, () -> 55);
        mDefaultValueGetterMap.put(CameraSettings.Key.FRONT_NORMAL_PHOTO_SHUTTER_SPEED, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.FRONT_NORMAL_PHOTO_WHITE_BALANCE, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.FRONT_PHOTO_MANUAL_COLOR_TUNE, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.FRONT_PHOTO_MANUAL_COLOR_TUNE_CONTRAST, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.FRONT_PHOTO_MANUAL_COLOR_TUNE_HIGHLIGHT, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.FRONT_PHOTO_MANUAL_COLOR_TUNE_LAST_USED_OPTION, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.FRONT_PHOTO_MANUAL_COLOR_TUNE_SATURATION, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.FRONT_PHOTO_MANUAL_COLOR_TUNE_SHADOW, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.FRONT_PHOTO_MANUAL_COLOR_TUNE_TEMPERATURE, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.FRONT_PHOTO_MANUAL_COLOR_TUNE_TINT, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.FRONT_FLASH, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.FRONT_TIMER, () -> 0);
    }

    /**
     * Lab defaults: shooting toggles start at 0, and most quick-setting toggles start at 1.
     */
    private void initializeDefaultValueGetterMapForLabs() {
        mDefaultValueGetterMap.put(CameraSettings.Key.LABS_FEATURE, () -> 1);
        // Integer.MIN_VALUE rather than -1, so loading this default does not leave the value at
        // getValue's -1 marker.
        mDefaultValueGetterMap.put(CameraSettings.Key.CURRENT_BACK_CAMERA_LAB_MODE, () -> Integer.MIN_VALUE);
        mDefaultValueGetterMap.put(CameraSettings.Key.LABS_MULTI_EXPOSURE_SHOOTING_QUICK_SETTING, () -> 1);
        mDefaultValueGetterMap.put(CameraSettings.Key.LABS_ASTRO_SHOOTING_QUICK_SETTING, () -> 1);
        mDefaultValueGetterMap.put(CameraSettings.Key.LABS_ASTRO_PORTRAIT_SHOOTING_QUICK_SETTING, () -> 1);
        mDefaultValueGetterMap.put(CameraSettings.Key.LABS_ND_FILTER_SHOOTING_QUICK_SETTING, () -> 1);
        mDefaultValueGetterMap.put(CameraSettings.Key.LABS_VIRTUAL_APERTURE_SHOOTING_QUICK_SETTING, () -> 1);
        mDefaultValueGetterMap.put(CameraSettings.Key.LABS_MULTI_EXPOSURE_SHOOTING, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.LABS_MULTI_EXPOSURE_SHUTTER, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.LABS_MULTI_EXPOSURE_OVERLAY, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.LABS_MULTI_EXPOSURE_FRAME, () -> 2);
        mDefaultValueGetterMap.put(CameraSettings.Key.LABS_ASTRO_SHOOTING, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.LABS_ASTRO_PORTRAIT_SHOOTING, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.LABS_ASTRO_CAPTURE_DURATION, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.LABS_ASTRO_PORTRAIT_CAPTURE_DURATION, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.LABS_ASTRO_SKY_GUIDE_STATUS, () -> 0);
        // Both this count and the stop request default to -1, the same value getValue treats as
        // not loaded.
        mDefaultValueGetterMap.put(CameraSettings.Key.LABS_MULTI_EXPOSURE_CAPTURED_FRAME_COUNT, () -> -1);
        mDefaultValueGetterMap.put(CameraSettings.Key.LABS_MULTI_EXPOSURE_FRAME_SELECTION, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.LABS_MULTI_EXPOSURE_FRAME_EDITOR, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.STOP_MULTI_EXPOSURE_MANUAL_CAPTURE_REQUEST, () -> -1);
        mDefaultValueGetterMap.put(CameraSettings.Key.LABS_ND_FILTER_DEFAULT_ISO_VALUE, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.LABS_ND_FILTER_DEFAULT_SHUTTER_SPEED_VALUE, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.LABS_ND_FILTER_SHOOTING, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.LABS_ND_FILTER_SHOOTING_MODE_BACK_NORMAL_PHOTO, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.LABS_ND_FILTER_SHOOTING_MODE_SECOND_TELE, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.LABS_ND_FILTER_SHOOTING_MODE_WIDE, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.LABS_ND_FILTER_SHOOTING_MODE_TELE, () -> 0);
        // All four ND filter value keys share the default 2.
        mDefaultValueGetterMap.put(CameraSettings.Key.LABS_ND_FILTER_VALUE_SHOOTING_MODE_WIDE, () -> 2);
        mDefaultValueGetterMap.put(CameraSettings.Key.LABS_ND_FILTER_VALUE_SHOOTING_MODE_BACK_NORMAL_PHOTO, () -> 2);
        mDefaultValueGetterMap.put(CameraSettings.Key.LABS_ND_FILTER_VALUE_SHOOTING_MODE_TELE, () -> 2);
        mDefaultValueGetterMap.put(CameraSettings.Key.LABS_ND_FILTER_VALUE_SHOOTING_MODE_SECOND_TELE, () -> 2);
        mDefaultValueGetterMap.put(CameraSettings.Key.LABS_VIRTUAL_APERTURE_DEFAULT_ISO_VALUE, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.LABS_VIRTUAL_APERTURE_DEFAULT_SHUTTER_SPEED_VALUE, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.LABS_VIRTUAL_APERTURE_SHOOTING, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.LABS_VIRTUAL_APERTURE_SHOOTING_MODE_BACK_NORMAL_PHOTO, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.LABS_VIRTUAL_APERTURE_SHOOTING_MODE_BACK_TELE, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.LABS_VIRTUAL_APERTURE_SHOOTING_MODE_BACK_SECOND_TELE, () -> 0);
        // When the virtual aperture lab feature is supported, the default is entry 6 of
        // Util.getVirtualApertureFValues(); otherwise it is 0. The same expression is repeated for
        // the three lens-specific keys below.
        mDefaultValueGetterMap.put(CameraSettings.Key.LABS_VIRTUAL_APERTURE_VALUE,
                () -> FeatureSupport.isSupported(CameraFeature.SUPPORT_VIRTUAL_APERTURE_LAB_FEATURES)
                        ? Util.getVirtualApertureFValues().get(6) : 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.LABS_VIRTUAL_APERTURE_VALUE_BACK_NORMAL,
                () -> FeatureSupport.isSupported(CameraFeature.SUPPORT_VIRTUAL_APERTURE_LAB_FEATURES)
                        ? Util.getVirtualApertureFValues().get(6) : 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.LABS_VIRTUAL_APERTURE_VALUE_BACK_TELE,
                () -> FeatureSupport.isSupported(CameraFeature.SUPPORT_VIRTUAL_APERTURE_LAB_FEATURES)
                        ? Util.getVirtualApertureFValues().get(6) : 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.LABS_VIRTUAL_APERTURE_VALUE_BACK_SECOND_TELE,
                () -> FeatureSupport.isSupported(CameraFeature.SUPPORT_VIRTUAL_APERTURE_LAB_FEATURES)
                        ? Util.getVirtualApertureFValues().get(6) : 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.LABS_OCEAN_MODE_SHOOTING, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.LABS_OCEAN_MODE_CAPTURE_FREQUENCY, () -> 3);
        // The ocean quick setting defaults on only where the ocean mode lab feature is supported.
        mDefaultValueGetterMap.put(CameraSettings.Key.LABS_OCEAN_MODE_SHOOTING_QUICK_SETTING,
                () -> FeatureSupport.isSupported(CameraFeature.SUPPORT_OCEAN_MODE_LAB_FEATURES) ? 1 : 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.LABS_VIRTUAL_REFLECTOR_SHOOTING, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.LABS_VIRTUAL_REFLECTOR_SHOOTING_QUICK_SETTING, () -> 1);
        mDefaultValueGetterMap.put(CameraSettings.Key.LABS_VIRTUAL_REFLECTOR_RESET_VALUE, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.LABS_OCEAN_MODE_NORMAL_WHITE_BALANCE, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.LABS_OCEAN_MODE_NORMAL_SHUTTER_SPEED, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.LABS_OCEAN_MODE_NORMAL_EXPOSURE_VALUE, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.LABS_OCEAN_MODE_NORMAL_R_B_MODE_VALUE, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.LABS_OCEAN_MODE_NORMAL_FOCUS_LENGTH, () -> -2);
        mDefaultValueGetterMap.put(CameraSettings.Key.LABS_OCEAN_MODE_NORMAL_FOCUS_TYPE, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.LABS_OCEAN_MODE_WIDE_WHITE_BALANCE, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.LABS_OCEAN_MODE_WIDE_SHUTTER_SPEED, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.LABS_OCEAN_MODE_WIDE_EXPOSURE_VALUE, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.LABS_OCEAN_MODE_WIDE_R_B_MODE_VALUE, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.LABS_OCEAN_MODE_WIDE_FOCUS_LENGTH, () -> -2);
        mDefaultValueGetterMap.put(CameraSettings.Key.LABS_OCEAN_MODE_WIDE_FOCUS_TYPE, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.LABS_OCEAN_MODE_CAPTURE_FREQUENCY_ENABLED, () -> 1);
    }

    /**
     * Every preset index starts at -1.
     */
    private void initializeDefaultValueGetterMapForPreset() {
        mDefaultValueGetterMap.put(CameraSettings.Key.PRESET_INDEX, () -> -1);
        mDefaultValueGetterMap.put(CameraSettings.Key.TELE_PRESET_INDEX, () -> -1);
        mDefaultValueGetterMap.put(CameraSettings.Key.SECOND_TELE_PRESET_INDEX, () -> -1);
        mDefaultValueGetterMap.put(CameraSettings.Key.WIDE_PRESET_INDEX, () -> -1);
        mDefaultValueGetterMap.put(CameraSettings.Key.FRONT_CAMERA_NORMAL_LENS_PRESET_INDEX, () -> -1);
    }

    /**
     * Second tele defaults, including its manual color tune values, follow the shared pattern.
     */
    private void initializeDefaultValueGetterMapForSecondTele() {
        mDefaultValueGetterMap.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_EXPOSURE_VALUE, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_FOCUS_LENGTH, () -> -2);
        mDefaultValueGetterMap.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_FOCUS_TYPE, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_ISO, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_KELVIN_VALUE, () -> 55);
        mDefaultValueGetterMap.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_SHUTTER_SPEED, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_WHITE_BALANCE, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_ND_EXPOSURE_VALUE, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_ND_FOCUS_LENGTH, () -> -2);
        mDefaultValueGetterMap.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_ND_FOCUS_TYPE, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_ND_ISO, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_ND_KELVIN_VALUE, () -> 55);
        mDefaultValueGetterMap.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_ND_SHUTTER_SPEED, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_ND_WHITE_BALANCE, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.SECOND_TELE_PHOTO_MANUAL_COLOR_TUNE, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.SECOND_TELE_PHOTO_MANUAL_COLOR_TUNE_CONTRAST, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.SECOND_TELE_PHOTO_MANUAL_COLOR_TUNE_HIGHLIGHT, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.SECOND_TELE_PHOTO_MANUAL_COLOR_TUNE_LAST_USED_OPTION, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.SECOND_TELE_PHOTO_MANUAL_COLOR_TUNE_SATURATION, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.SECOND_TELE_PHOTO_MANUAL_COLOR_TUNE_SHADOW, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.SECOND_TELE_PHOTO_MANUAL_COLOR_TUNE_TEMPERATURE, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.SECOND_TELE_PHOTO_MANUAL_COLOR_TUNE_TINT, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_APERTURE_EXPOSURE_VALUE, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_APERTURE_FOCUS_LENGTH, () -> -2);
        mDefaultValueGetterMap.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_APERTURE_FOCUS_TYPE, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_APERTURE_ISO, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_APERTURE_KELVIN_VALUE, () -> 55);
        mDefaultValueGetterMap.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_APERTURE_SHUTTER_SPEED, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_APERTURE_WHITE_BALANCE, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_REFLECTOR_EXPOSURE_VALUE, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_REFLECTOR_FOCUS_LENGTH, () -> -2);
        mDefaultValueGetterMap.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_REFLECTOR_FOCUS_TYPE, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_REFLECTOR_ISO, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_REFLECTOR_KELVIN_VALUE, () -> 55);
        mDefaultValueGetterMap.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_REFLECTOR_SHUTTER_SPEED, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_REFLECTOR_WHITE_BALANCE, () -> 0);
    }

    /**
     * Settings page defaults, mostly constants, with a few read from feature flags,
     * CustomizableSettings or SettingGetterWithSettings.
     */
    private void initializeDefaultValueGetterMapForSettingsPage() {
        mDefaultValueGetterMap.put(CameraSettings.Key.FLASH_RESTRICTION_MODE, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.FLOATING_CAMERA_BUTTON, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.FLOATING_CAMERA_BUTTON_SUB_LCD, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.FLOATING_SHUTTER_BUTTON_VISIBILITY, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.FOCUS_LENGTH, () -> -2);
        mDefaultValueGetterMap.put(CameraSettings.Key.FOCUS_TYPE, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.FOCUS_MODE, () -> 4);
        mDefaultValueGetterMap.put(CameraSettings.Key.GUIDE_LINE, () -> 1);
        mDefaultValueGetterMap.put(CameraSettings.Key.GUIDE_LINE_TYPE, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.HDR_ENABLED, () -> 1);
        mDefaultValueGetterMap.put(CameraSettings.Key.ADAPTIVE_PIXEL_ENABLED, () -> 1);
        mDefaultValueGetterMap.put(CameraSettings.Key.LOSSLESS_RAW_ENABLED, () -> 1);
        mDefaultValueGetterMap.put(CameraSettings.Key.HDR_OPTION, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.HEIF, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.HISTOGRAM_MENU,
                () -> FeatureSupport.isSupported(CameraFeature.SUPPORT_HISTOGRAM) ? 1 : 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.HOLD_CAMERA_BUTTON_TO, () -> 1);
        mDefaultValueGetterMap.put(CameraSettings.Key.HRM_SHUTTER, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.ISO, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.KELVIN_VALUE, () -> 55);
        mDefaultValueGetterMap.put(CameraSettings.Key.KNOX_MODE, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.LOCATION_TAG, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.KEEP_CAMERA_MODE, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.KEEP_SELFIE_ANGLE, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.KEEP_FILTERS, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.KEEP_PICTURE_SIZE, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.KEEP_LAB_FEATURE, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.MANUAL_COLOR_TUNE_TYPE, () -> 0);
        // The default comes from CustomizableSettings rather than from a constant in this class.
        mDefaultValueGetterMap.put(CameraSettings.Key.MAX_BURST_CAPTURE_COUNT,
                () -> CustomizableSettings.get(CameraSettings.Key.MAX_BURST_CAPTURE_COUNT));
        mDefaultValueGetterMap.put(CameraSettings.Key.MODE_CUSTOM_SETTING, () -> -1);
        mDefaultValueGetterMap.put(CameraSettings.Key.MULTI_AF_MODE, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.MULTI_WINDOW_MODE, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.NORMAL_PHOTO_MANUAL_COLOR_TUNE, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.NORMAL_PHOTO_MANUAL_COLOR_TUNE_CONTRAST, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.NORMAL_PHOTO_MANUAL_COLOR_TUNE_HIGHLIGHT, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.NORMAL_PHOTO_MANUAL_COLOR_TUNE_LAST_USED_OPTION, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.NORMAL_PHOTO_MANUAL_COLOR_TUNE_SATURATION, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.NORMAL_PHOTO_MANUAL_COLOR_TUNE_SHADOW, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.NORMAL_PHOTO_MANUAL_COLOR_TUNE_TEMPERATURE, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.NORMAL_PHOTO_MANUAL_COLOR_TUNE_TINT, () -> 0);
        // Inverted flag: 1 when the IQ custom mode feature is absent, 0 when it is present.
        mDefaultValueGetterMap.put(CameraSettings.Key.PALM_DETECTION,
                () -> !FeatureSupport.isSupported(CameraFeature.IS_IQ_CUSTOM_MODE) ? 1 : 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.PICTURE_FORMAT, () -> 0);
        // getQuickLaunch falls back to this supplier when the system entry is missing or the
        // resolver is null.
        mDefaultValueGetterMap.put(CameraSettings.Key.QUICK_LAUNCH, new SettingGetterWithSettings(this, 5));
        mDefaultValueGetterMap.put(CameraSettings.Key.REMOVE_STAR_EFFECT_ENABLED, () -> 1);
        mDefaultValueGetterMap.put(CameraSettings.Key.REVIEW, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.SAVE_AS_FLIPPED,
                () -> FeatureSupport.isSupported(CameraFeature.SUPPORT_DEFAULT_SAVE_AS_FLIPPED) ? 1 : 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.SCENE_OPTIMIZER_ENABLED, () -> 1);
        mDefaultValueGetterMap.put(CameraSettings.Key.SECURE_CAMERA, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.PICTURE_SAVE_OPTION, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.SELFIE_TONE_MODE, () -> 2);
        mDefaultValueGetterMap.put(CameraSettings.Key.SELFIE_TONE_V2_MODE, () -> 2);
        mDefaultValueGetterMap.put(CameraSettings.Key.SENSOR_CROP, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.SENSOR_FLIP_MODE, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.SHUTTER_SOUND, () -> 1);
        mDefaultValueGetterMap.put(CameraSettings.Key.SHUTTER_SPEED, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.SMART_SELFIE_ANGLE, () -> 1);
        // The storage default is produced by a SettingGetterWithSettings; getDefaultStorage reads
        // the CSC storage entry with a fallback of 0.
        mDefaultValueGetterMap.put(CameraSettings.Key.STORAGE, new SettingGetterWithSettings(this, 6));
        mDefaultValueGetterMap.put(CameraSettings.Key.TAP_TO_TAKE_PICTURES, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.FOCAL_LENGTH_MM_FILM, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.SUPPORTS_FOCAL_LENGTH_35MM_FILM, () -> 0);
    }

    /**
     * Tele defaults follow the same per-group pattern as the normal and second tele groups.
     */
    private void initializeDefaultValueGetterMapForTelePhoto() {
        mDefaultValueGetterMap.put(CameraSettings.Key.BACK_TELE_PHOTO_EXPOSURE_VALUE, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.BACK_TELE_PHOTO_FOCUS_LENGTH, () -> -2);
        mDefaultValueGetterMap.put(CameraSettings.Key.BACK_TELE_PHOTO_FOCUS_TYPE, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.BACK_TELE_PHOTO_ISO, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.BACK_TELE_PHOTO_KELVIN_VALUE, () -> 55);
        mDefaultValueGetterMap.put(CameraSettings.Key.BACK_TELE_PHOTO_SHUTTER_SPEED, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.BACK_TELE_PHOTO_WHITE_BALANCE, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.BACK_TELE_PHOTO_ND_EXPOSURE_VALUE, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.BACK_TELE_PHOTO_ND_FOCUS_LENGTH, () -> -2);
        mDefaultValueGetterMap.put(CameraSettings.Key.BACK_TELE_PHOTO_ND_FOCUS_TYPE, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.BACK_TELE_PHOTO_ND_ISO, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.BACK_TELE_PHOTO_ND_KELVIN_VALUE, () -> 55);
        mDefaultValueGetterMap.put(CameraSettings.Key.BACK_TELE_PHOTO_ND_SHUTTER_SPEED, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.BACK_TELE_PHOTO_ND_WHITE_BALANCE, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.TELE_PHOTO_MANUAL_COLOR_TUNE, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.TELE_PHOTO_MANUAL_COLOR_TUNE_CONTRAST, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.TELE_PHOTO_MANUAL_COLOR_TUNE_HIGHLIGHT, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.TELE_PHOTO_MANUAL_COLOR_TUNE_LAST_USED_OPTION, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.TELE_PHOTO_MANUAL_COLOR_TUNE_SATURATION, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.TELE_PHOTO_MANUAL_COLOR_TUNE_SHADOW, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.TELE_PHOTO_MANUAL_COLOR_TUNE_TEMPERATURE, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.TELE_PHOTO_MANUAL_COLOR_TUNE_TINT, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.BACK_TELE_PHOTO_VIRTUAL_APERTURE_EXPOSURE_VALUE, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.BACK_TELE_PHOTO_VIRTUAL_APERTURE_FOCUS_LENGTH, () -> -2);
        mDefaultValueGetterMap.put(CameraSettings.Key.BACK_TELE_PHOTO_VIRTUAL_APERTURE_FOCUS_TYPE, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.BACK_TELE_PHOTO_VIRTUAL_APERTURE_ISO, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.BACK_TELE_PHOTO_VIRTUAL_APERTURE_KELVIN_VALUE, () -> 55);
        mDefaultValueGetterMap.put(CameraSettings.Key.BACK_TELE_PHOTO_VIRTUAL_APERTURE_SHUTTER_SPEED, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.BACK_TELE_PHOTO_VIRTUAL_APERTURE_WHITE_BALANCE, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.BACK_TELE_PHOTO_VIRTUAL_REFLECTOR_EXPOSURE_VALUE, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.BACK_TELE_PHOTO_VIRTUAL_REFLECTOR_FOCUS_LENGTH, () -> -2);
        mDefaultValueGetterMap.put(CameraSettings.Key.BACK_TELE_PHOTO_VIRTUAL_REFLECTOR_FOCUS_TYPE, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.BACK_TELE_PHOTO_VIRTUAL_REFLECTOR_ISO, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.BACK_TELE_PHOTO_VIRTUAL_REFLECTOR_KELVIN_VALUE, () -> 55);
        mDefaultValueGetterMap.put(CameraSettings.Key.BACK_TELE_PHOTO_VIRTUAL_REFLECTOR_SHUTTER_SPEED, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.BACK_TELE_PHOTO_VIRTUAL_REFLECTOR_WHITE_BALANCE, () -> 0);
    }

    /**
     * Wide defaults have no virtual aperture or virtual reflector entries; otherwise they follow
     * the shared pattern.
     */
    private void initializeDefaultValueGetterMapForWidePhoto() {
        mDefaultValueGetterMap.put(CameraSettings.Key.BACK_WIDE_PHOTO_EXPOSURE_VALUE, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.BACK_WIDE_PHOTO_FOCUS_LENGTH, () -> -2);
        mDefaultValueGetterMap.put(CameraSettings.Key.BACK_WIDE_PHOTO_FOCUS_TYPE, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.BACK_WIDE_PHOTO_ISO, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.BACK_WIDE_PHOTO_KELVIN_VALUE, () -> 55);
        mDefaultValueGetterMap.put(CameraSettings.Key.BACK_WIDE_PHOTO_SHUTTER_SPEED, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.BACK_WIDE_PHOTO_WHITE_BALANCE, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.BACK_WIDE_PHOTO_ND_EXPOSURE_VALUE, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.BACK_WIDE_PHOTO_ND_FOCUS_LENGTH, () -> -2);
        mDefaultValueGetterMap.put(CameraSettings.Key.BACK_WIDE_PHOTO_ND_FOCUS_TYPE, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.BACK_WIDE_PHOTO_ND_ISO, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.BACK_WIDE_PHOTO_ND_KELVIN_VALUE, () -> 55);
        mDefaultValueGetterMap.put(CameraSettings.Key.BACK_WIDE_PHOTO_ND_SHUTTER_SPEED, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.BACK_WIDE_PHOTO_ND_WHITE_BALANCE, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.WIDE_PHOTO_MANUAL_COLOR_TUNE, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.WIDE_PHOTO_MANUAL_COLOR_TUNE_CONTRAST, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.WIDE_PHOTO_MANUAL_COLOR_TUNE_HIGHLIGHT, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.WIDE_PHOTO_MANUAL_COLOR_TUNE_LAST_USED_OPTION, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.WIDE_PHOTO_MANUAL_COLOR_TUNE_SATURATION, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.WIDE_PHOTO_MANUAL_COLOR_TUNE_SHADOW, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.WIDE_PHOTO_MANUAL_COLOR_TUNE_TEMPERATURE, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.WIDE_PHOTO_MANUAL_COLOR_TUNE_TINT, () -> 0);
    }

    /**
     * Widget defaults are constants, with 3 for the starting mode and 0 for the rest.
     */
    private void initializeDefaultValueGetterMapForWidget() {
        mDefaultValueGetterMap.put(CameraSettings.Key.WIDGET_CAMERA_FACING, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.WIDGET_CAMERA_ID, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.WIDGET_CHANGE_BACKGROUND_IMAGE, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.WIDGET_STARTING_MODE, () -> 3);
        mDefaultValueGetterMap.put(CameraSettings.Key.WIDGET_STORAGE, () -> 0);
        mDefaultValueGetterMap.put(CameraSettings.Key.WIDGET_LENS, () -> 0);
    }

    /**
     * Resolution reads go to the shared SettingValue through the resolution getters.
     * MULTI_WINDOW_MODE always reads 0. QUICK_LAUNCH reads the system setting instead of its
     * stored value.
     */
    private void overrideValueGetterMap() {
        // After this replacement, getValue still loads the default into the stored SettingValue at
        // -1, but the returned number comes from these getters.
        mSettingValueGetterMap.put(CameraSettings.Key.BACK_CAMERA_RESOLUTION, new SettingGetterWithSettings(this, 7));
        mSettingValueGetterMap.put(CameraSettings.Key.FRONT_CAMERA_RESOLUTION, new SettingGetterWithSettings(this, 8));
        mSettingValueGetterMap.put(CameraSettings.Key.MULTI_WINDOW_MODE, () -> 0);
        mSettingValueGetterMap.put(CameraSettings.Key.QUICK_LAUNCH, new SettingGetterWithSettings(this, 9));
    }

    /**
     * Resolution writes go through the change-only logic that keeps the picture ratio in step.
     * MULTI_WINDOW_MODE writes are logged and dropped, which matches its getter always returning
     * 0. QUICK_LAUNCH writes go to the system setting that its getter reads.
     */
    private void overrideValueSetterMap() {
        mSettingValueSetterMap.put(CameraSettings.Key.BACK_CAMERA_RESOLUTION, new SettingSetterWithSettings(this, 0));
        mSettingValueSetterMap.put(CameraSettings.Key.FRONT_CAMERA_RESOLUTION, new SettingSetterWithSettings(this, 1));
        mSettingValueSetterMap.put(CameraSettings.Key.MULTI_WINDOW_MODE, new IndexedValueSetter(0));
        // A method reference, so setValue(QUICK_LAUNCH, v) runs the change-only system-setting
        // write in setQuickLaunch.
        mSettingValueSetterMap.put(CameraSettings.Key.QUICK_LAUNCH, this::setQuickLaunch);
    }

    /**
     * Static and stateless: it only logs, and nothing is stored.
     */
    static void ignoreMultiWindowMode(int value) {
        Log.v(TAG, "setMultiWindowMode : ignore this case");
    }

    /**
     * Derived from the stored back resolution through CameraResolution.getPictureRatio, so the
     * ratio default follows whichever resolution is current when it is requested.
     */
    static int getDefaultBackPictureRatio(AbstractCameraSettings settings) {
        return CameraResolution.getPictureRatio(settings.getBackCameraResolution());
    }

    static int getDefaultFrontPictureRatio(AbstractCameraSettings settings) {
        return CameraResolution.getPictureRatio(settings.getFrontCameraResolution());
    }

    /**
     * Change-only. If the requested id equals the stored one, nothing is logged and neither
     * SettingValue is touched.
     */
    void setBackCameraResolution(int resolution) {
        int backCameraResolution = getBackCameraResolution();
        if (backCameraResolution != resolution) {
            Log.v(TAG, "setBackCameraResolution " + resolution);
            mSettingKeyMap.get(CameraSettings.Key.BACK_CAMERA_RESOLUTION).handleSettingChanged(resolution);
            // The old ratio is computed from the value read before handleSettingChanged ran, so
            // the comparison is between the previous and the new resolution. The ratio key is
            // updated only when the two ratios differ.
            if (CameraResolution.getPictureRatio(backCameraResolution) != CameraResolution.getPictureRatio(resolution)) {
                mSettingKeyMap.get(CameraSettings.Key.BACK_CAMERA_PICTURE_RATIO)
                        .handleSettingChanged(CameraResolution.getPictureRatio(resolution));
            }
        }
    }

    /**
     * Mirrors setBackCameraResolution for the front resolution and front picture ratio keys.
     */
    void setFrontCameraResolution(int resolution) {
        int frontCameraResolution = getFrontCameraResolution();
        if (frontCameraResolution != resolution) {
            Log.v(TAG, "setFrontCameraResolution " + resolution);
            mSettingKeyMap.get(CameraSettings.Key.FRONT_CAMERA_RESOLUTION).handleSettingChanged(resolution);
            // The ratio is compared before and after, and FRONT_CAMERA_PICTURE_RATIO changes only
            // when they differ.
            if (CameraResolution.getPictureRatio(frontCameraResolution) != CameraResolution.getPictureRatio(resolution)) {
                mSettingKeyMap.get(CameraSettings.Key.FRONT_CAMERA_PICTURE_RATIO)
                        .handleSettingChanged(CameraResolution.getPictureRatio(resolution));
            }
        }
    }

    /**
     * Reads the SettingValue directly, not through getValue, and calls handleSettingChanged only
     * when the stored value differs.
     */
    private void setLabShootingValue(CameraSettings.Key key, int value) {
        if (mSettingKeyMap.get(key).get() != value) {
            mSettingKeyMap.get(key).handleSettingChanged(value);
        }
    }
}
