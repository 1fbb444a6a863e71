/*
 * Holds every camera setting as an int per Key and answers reads and writes for the app. It picks
 * which stored key backs each request from the camera facing, the mode-custom value, the pro lens
 * type and feature flags. Values live in an AbstractCameraSettings chosen by setting mode 0 to 3,
 * and its key map is filled on a background HandlerThread after construction or after a
 * setting-mode change. Reads go through getValue, which prefers an initialized entry's overridden
 * value over the stored one; writes go through setValue to the current settings object. Camera id
 * and shooting mode are held here, saved through SharedPreferencesHelper and announced to their
 * own listener lists, while per-key change and dim listeners are handed to SettingNotifier and
 * DimController. After clear the settings object is null, so no read or write may follow it.
 */
package com.samsung.android.app.galaxyraw.setting;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.Settings;
import android.util.Log;

import com.samsung.android.app.galaxyraw.feature.BooleanTag;
import com.samsung.android.app.galaxyraw.feature.Feature;
import com.samsung.android.app.galaxyraw.feature.IntegerTag;
import com.samsung.android.app.galaxyraw.feature.StringTag;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.Resolution;
import com.samsung.android.app.galaxyraw.util.CameraResolution;
import com.samsung.android.app.galaxyraw.util.CameraShootingMode;
import com.samsung.android.app.galaxyraw.util.SharedPreferencesHelper;
import com.sec.android.app.TraceWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Parcelable only passes the live instance along: writeToParcel writes nothing, and CREATOR hands
 * back the static instance last set by the constructor or updateParcel.
 */
public class CameraSettingsImpl implements CameraSettings, Parcelable {
    private static final String TAG = "CameraSettings";
    private static final String CAMERA_FEEDBACK_VIBRATE = "camera_feedback_vibrate";
    /**
     * Static reference returned by CREATOR.createFromParcel. The constructor and updateParcel set
     * it and clear nulls it, so a parcel read after clear yields null.
     */
    private static CameraSettingsImpl mCameraSettingsImpl;
    /**
     * Listeners told of every announced shooting mode change in handleShootingModeNotifications.
     * Copy-on-write lists let a listener unregister itself during the loop without a
     * ConcurrentModificationException.
     */
    private final CopyOnWriteArrayList<ShootingModeChangedListener> mListenersForShootingModeChanges =
            new CopyOnWriteArrayList<>();
    /**
     * Listeners told by notifyCameraIdChanged after setCameraId switches to a different id;
     * registration skips duplicates.
     */
    private final CopyOnWriteArrayList<CameraIdChangedListener> mListenersForCameraIdChanges =
            new CopyOnWriteArrayList<>();
    /**
     * Listeners registered before the first setShootingMode wait here for one callback when the
     * first mode arrives, and the list is then emptied.
     */
    private final CopyOnWriteArrayList<ShootingModeChangedListener> mListenersForShootingModeInitialized =
            new CopyOnWriteArrayList<>();

    private CameraContext mCameraContext;
    private final SettingNotifier mSettingNotifier;
    private final DimController mDimController;
    /**
     * Keys registered in these two maps are read and written through them by get and set, instead
     * of by the plain getValue and setValue path.
     */
    private final ValueGetterMap mValueGetterMap = new ValueGetterMap(this);
    private final ValueSetterMap mValueSetterMap = new ValueSetterMap(this);
    /**
     * Keys that resetSettingsOnChangeShootingMode returns to their defaults; the constructor fills
     * this list once.
     */
    private final List<Key> mResetSettingOnChangeShootingModeList = new ArrayList<>();

    /**
     * Key map of mCurrentCameraSettings, replaced together with it in setSettingMode.
     * getOverriddenSettingValue reads it, and several setters write an entry's mValue or
     * mOverriddenValue in it directly.
     */
    private Map<Key, SettingValue> mSettingKeyMap;
    /**
     * Setting mode id. It starts at 0 so the constructor loads NormalCameraSettings, and clear
     * sets it to -1 so any id given to a later setSettingMode counts as a change.
     */
    private int mCurrentCameraSettingsId = 0;
    private AbstractCameraSettings mCurrentCameraSettings;
    /**
     * -1 until the first setShootingMode stores a mode.
     */
    private int mShootingMode = -1;
    /**
     * -1 means not yet read; getCameraId loads the value from the "camera_id" preference once and
     * then serves this cached field.
     */
    private int mCameraId = -1;
    /**
     * False until the first setShootingMode finishes. It decides whether a new shooting mode
     * listener is called at once or queued, and whether DimController still needs initialize.
     */
    private boolean mIsShootingModeInitialized = false;

    // Keep setting key -> keys whose preference saving depends on that keep setting
    private final Map<Key, List<Key>> mManualSavingPrefKeyListMap = new HashMap<Key, List<Key>>() {{
        // While KEEP_FILTERS is on, these sixteen filter and intensity keys save to preferences;
        // setPreferenceType switches all of them as one group.
        put(Key.KEEP_FILTERS, Arrays.asList(
                Key.BACK_PHOTO_FILTER,
                Key.BACK_VIDEO_FILTER,
                Key.FRONT_PHOTO_FILTER,
                Key.FRONT_VIDEO_FILTER,
                Key.BACK_PHOTO_MY_FILTER,
                Key.BACK_VIDEO_MY_FILTER,
                Key.FRONT_PHOTO_MY_FILTER,
                Key.FRONT_VIDEO_MY_FILTER,
                Key.BACK_PHOTO_FILTER_INTENSITY_LEVEL,
                Key.FRONT_PHOTO_FILTER_INTENSITY_LEVEL,
                Key.BACK_VIDEO_FILTER_INTENSITY_LEVEL,
                Key.FRONT_VIDEO_FILTER_INTENSITY_LEVEL,
                Key.BACK_PHOTO_MY_FILTER_INTENSITY_LEVEL,
                Key.FRONT_PHOTO_MY_FILTER_INTENSITY_LEVEL,
                Key.BACK_VIDEO_MY_FILTER_INTENSITY_LEVEL,
                Key.FRONT_VIDEO_MY_FILTER_INTENSITY_LEVEL
        ));
        // SENSOR_CROP follows KEEP_SELFIE_ANGLE in the same way, and
        // resetSettingsOnChangeShootingMode leaves it alone while that flag is on.
        put(Key.KEEP_SELFIE_ANGLE, Arrays.asList(
                Key.SENSOR_CROP
        ));
    }};

    /**
     * Runs on the background handler thread after construction and after each setSettingMode,
     * filling the fresh key map from stored values. Preferences are validated first so the reads
     * below see checked data.
     */
    private final Runnable mInitSettingKeyMap = () -> {
        long createStartTime = System.currentTimeMillis();
        Log.v(TAG, "initialization for setting key : Start[" + createStartTime + "]");
        Log.i("GalaxyRaw/CameraPerformance", "Launch - ValidatePreferences : Start[" + createStartTime + "]");
        SharedPreferencesHelper.validatePreferences(mCameraContext.getApplicationContext());
        Log.i("GalaxyRaw/CameraPerformance", "Launch - ValidatePreferences : End[" + System.currentTimeMillis()
                + "] [" + (System.currentTimeMillis() - createStartTime) + "]");

        // Preference types are set before initValue runs, so each filter or crop entry already
        // knows whether it saves to preferences. A keep flag of 0 switches saving off; any other
        // value switches it on.
        for (Key keepSettingKey : mManualSavingPrefKeyListMap.keySet()) {
            setPreferenceType(keepSettingKey, getValue(keepSettingKey) != 0);
        }

        // REPRESENTATIVE keys are skipped, and every other Key needs an entry in mSettingKeyMap or
        // the get below returns null. The value is read through getValue, so an override already
        // present on an initialized entry wins over the stored value.
        for (Key key : Key.values()) {
            if (!(key.getType() == Type.REPRESENTATIVE)) {
                int value = getValue(key);
                mSettingKeyMap.get(key).initValue(value);
            }
        }
        Log.v(TAG, "initialization for setting key : End[" + System.currentTimeMillis() + "] ["
                + (System.currentTimeMillis() - createStartTime) + "]");
    };

    /**
     * Mode-custom value last given to setModeCustomSetting, -1 until then; getModeCustomSetting
     * falls back to it when no override is active.
     */
    private int mCustomModeSetting = -1;
    /**
     * Zoom used in place of the stored ZOOM_VALUE for mode-custom 28 on facing 1 when the live
     * focus angle feature is on. It is kept only in memory and goes back to 2000 on a shooting
     * mode change for facing 1.
     */
    private int mLiveFocusZoomValue = 2000;
    /**
     * Handler and thread that run mInitSettingKeyMap. startBackgroundHandler creates them on
     * demand and clear stops the thread.
     */
    private Handler mBackgroundHandler = null;
    private HandlerThread mBackgroundHandlerThread = null;

    /**
     * The order is needed here. The getter and setter maps and the reset list are ready before any
     * read, and the thread exists before the init runnable is posted. The settings object and its
     * key map exist before DimController is built with this. A read made right after the
     * constructor can run before the posted init has finished on the other thread.
     */
    public CameraSettingsImpl(CameraContext cameraContext) {
        TraceWrapper.traceBegin("Create CameraSettings");
        mCameraContext = cameraContext;
        mValueGetterMap.initialize();
        mValueSetterMap.initialize();
        initializeResetKeyListOnChangeShootingMode();

        startBackgroundHandler();
        mSettingNotifier = new SettingNotifier(cameraContext);
        mCurrentCameraSettings = loadCameraSettings(mCurrentCameraSettingsId, mSettingNotifier);
        mSettingKeyMap = mCurrentCameraSettings.getSettingKeyMap();
        mDimController = new DimController(mCameraContext, this);
        mBackgroundHandler.post(mInitSettingKeyMap);

        // The object is published as the parcel instance only after every field above has been
        // set.
        setInstance(this);
        TraceWrapper.traceEnd();
    }

    /**
     * Read only by CREATOR.
     */
    private static CameraSettingsImpl getInstance() {
        return mCameraSettingsImpl;
    }

    private static void setInstance(CameraSettingsImpl cameraSettingsImpl) {
        mCameraSettingsImpl = cameraSettingsImpl;
        Log.v(TAG, "CameraSettings[Parcel] updated " + mCameraSettingsImpl);
    }

    public static final Creator<CameraSettingsImpl> CREATOR = new Creator<CameraSettingsImpl>() {
        @Override
        public CameraSettingsImpl createFromParcel(Parcel in) {
            return CameraSettingsImpl.getInstance();
        }

        @Override
        public CameraSettingsImpl[] newArray(int size) {
            return new CameraSettingsImpl[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void clear() {
        Log.v(TAG, "cameraSettings clear");
        stopBackgroundHandler();
        unregisterAllCameraSettingsChangedListener(mDimController);
        unregisterShootingModeChangedListener(mDimController);
        mSettingNotifier.clear();
        mDimController.clear();
        mIsShootingModeInitialized = false;

        mCurrentCameraSettings = null;
        mCurrentCameraSettingsId = -1;
        // Only the static parcel instance, the setting id and the init flag are reset here;
        // mShootingMode and mCameraId keep their values.
        mCameraSettingsImpl = null;
    }

    @Override
    public int get(Key key) {
        if (mValueGetterMap.contains(key)) {
            return mValueGetterMap.get(key);
        } else {
            return getValue(key);
        }
    }

    @Override
    public int getAperture() {
        if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) == 3) {
            return getValue(Key.APERTURE_VALUE);
        } else if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) == 36) {
            return getValue(Key.VIDEO_APERTURE_VALUE);
        }
        return getDefaultValue(Key.APERTURE_VALUE);
    }

    @Override
    public void setAperture(int value) {
        if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) == 3) {
            setValue(Key.APERTURE_VALUE, value);
        } else if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) == 36) {
            setValue(Key.VIDEO_APERTURE_VALUE, value);
        }
    }

    @Override
    public int getBackCameraResolution() {
        int cameraResolution;
        if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) != 0) {
            int superResolution = getValue(Key.BACK_CAMERA_RESOLUTION);
            if (CameraResolution.isSuperResolution(superResolution)) {
                cameraResolution = getResolutionByAspectRatio(Key.BACK_CAMERA_RESOLUTION, Resolution.ASPECT_RATIO.RATIO_4x3);
            } else {
                cameraResolution = getValue(Key.BACK_CAMERA_RESOLUTION);
            }
        } else {
            cameraResolution = getValue(Key.BACK_CAMERA_RESOLUTION);
        }
        return cameraResolution;
    }

    @Override
    public void setBackCameraResolution(int resolution) {
        setValue(Key.BACK_CAMERA_RESOLUTION, resolution);
        mSettingKeyMap.get(Key.BACK_CAMERA_PICTURE_RATIO).mValue = CameraResolution.getPictureRatio(resolution);
    }

    @Override
    public int getBackHyperLapseMotionSpeed() {
        if (Feature.get(BooleanTag.SUPPORT_HYPER_LAPSE_NIGHT_AUTO)) {
            return getValue(Key.BACK_HYPERLAPSE_MOTION_SPEED);
        }
        return getValue(Key.RECORDING_MOTION_SPEED);
    }

    @Override
    public void setBackHyperLapseMotionSpeed(int motionSpeed) {
        if (Feature.get(BooleanTag.SUPPORT_HYPER_LAPSE_NIGHT_AUTO)) {
            setValue(Key.BACK_HYPERLAPSE_MOTION_SPEED, motionSpeed);
        } else {
            setValue(Key.RECORDING_MOTION_SPEED, motionSpeed);
        }
    }

    @Override
    public int getBackPhotoBodyBeautyType() {
        if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) != 0) {
            return 0;
        }
        return getValue(Key.BACK_PHOTO_BODY_BEAUTY_TYPE);
    }

    @Override
    public void setBackPhotoBodyBeautyType(int optionId) {
        if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) != 0) {
            return;
        }
        setValue(Key.BACK_PHOTO_BODY_BEAUTY_TYPE, optionId);
    }

    @Override
    public int getBackPhotoFilter() {
        int returnValue = (isQuickTakeRecordingRunning() || (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING)
                        == 0)) ? getValue(Key.BACK_PHOTO_FILTER) : getDefaultValue(Key.BACK_PHOTO_FILTER);

        return returnValue;
    }

    @Override
    public void setBackPhotoFilter(int filterId) {
        if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) != 0) {
            return;
        }
        if (getBackPhotoFilter() != filterId) {
            setValue(Key.BACK_PHOTO_FILTER_INTENSITY_LEVEL, 10);
        }
        setValue(Key.BACK_PHOTO_FILTER, filterId);
    }

    @Override
    public int getBackPhotoMyFilter() {
        int returnValue = (isQuickTakeRecordingRunning() || (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING)
                        == 0)) ? getValue(Key.BACK_PHOTO_MY_FILTER) : getDefaultValue(Key.BACK_PHOTO_MY_FILTER);
        return returnValue;
    }

    @Override
    public void setBackPhotoMyFilter(int myFilterId) {
        if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) != 0) {
            return;
        }
        if (getBackPhotoMyFilter() != myFilterId) {
            setValue(Key.BACK_PHOTO_MY_FILTER_INTENSITY_LEVEL, 10);
        }
        setValue(Key.BACK_PHOTO_MY_FILTER, myFilterId);
    }

    @Override
    public int getBackVideoBodyBeautyType() {
        if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) != 1) {
            return 0;
        }
        return getValue(Key.BACK_VIDEO_BODY_BEAUTY_TYPE);
    }

    @Override
    public void setBackVideoBodyBeautyType(int optionId) {
        if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) != 1) {
            return;
        }
        setValue(Key.BACK_VIDEO_BODY_BEAUTY_TYPE, optionId);
    }

    @Override
    public int getBackVideoFilter() {
        return (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) == 1) ?
                getValue(Key.BACK_VIDEO_FILTER) : getDefaultValue(Key.BACK_VIDEO_FILTER);
    }

    @Override
    public void setBackVideoFilter(int filterId) {
        if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) != 1) {
            return;
        }
        if (getBackVideoFilter() != filterId) {
            setValue(Key.BACK_VIDEO_FILTER_INTENSITY_LEVEL, 10);
        }
        setValue(Key.BACK_VIDEO_FILTER, filterId);
    }

    @Override
    public int getBackVideoMyFilter() {
         return (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) == 1) ?
                 getValue(Key.BACK_VIDEO_MY_FILTER) : getDefaultValue(Key.BACK_VIDEO_MY_FILTER);
    }

    @Override
    public void setBackVideoMyFilter(int myFilterId) {
        if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) != 1) {
            return;
        }
        if (getBackVideoMyFilter() != myFilterId) {
            setValue(Key.BACK_VIDEO_MY_FILTER_INTENSITY_LEVEL, 10);
        }
        setValue(Key.BACK_VIDEO_MY_FILTER, myFilterId);
    }

    @Override
    public int getBackWideCameraMaxResolution() {
        Resolution backCurrentResolution = Resolution.getResolution(getBackCameraResolution());
        return CameraResolution.getBackWideCameraMaxResolution(backCurrentResolution.getAspectRatio()).getId();
    }

    @Override
    public int getCamcorderResolution(int cameraId) {
        int resolution;
        switch (getCameraFacing(cameraId)) {
            case 1:
                resolution = getBackCamcorderResolution();
                break;

            case 0:
                resolution = getFrontCamcorderResolution();
                break;

            default:
                Log.e(TAG, "getCamcorderResolution : invalid cameraId - " + cameraId);
                throw new IllegalArgumentException();
        }
        return resolution;
    }

    @Override
    public int getCameraFacing(int cameraId) {
        int cameraFacing;
        switch (cameraId) {
            case 0:
            case 20:
            case 21:
            case 23:
            case 100:
            case 101:
            case 102:
            case 104:
            case 200:
            case 202:
                cameraFacing = 1;
                break;

            case 1:
            case 22:
            case 103:
            case 201:
            case 203:
                cameraFacing = 0;
                break;

            default:
                Log.e(TAG, "getCameraFacing : invalid cameraId - " + cameraId);
                throw new IllegalArgumentException();
        }
        return cameraFacing;
    }

    @Override
    public int getCameraFacing() {
        return getCameraFacing(getCameraId());
    }

    @Override
    public int getCameraId() {
        if (mCameraId != -1) {
            return mCameraId;
        }
        int loadedCameraId = SharedPreferencesHelper.loadPreferences(
                mCameraContext.getApplicationContext(), "camera_id", 0);

        // A stored dynamic FOV camera id is replaced by the normal front camera id
        if (loadedCameraId == Feature.get(IntegerTag.FRONT_DYNAMIC_FOV_CAMERA_ID)) {
            Log.w(TAG, "getCameraId - cameraId is the value of FRONT_DYNAMIC_FOV_CAMERA_ID : " + loadedCameraId);
            loadedCameraId = 103;
            SharedPreferencesHelper.savePreferences(
                    mCameraContext.getApplicationContext(), "camera_id", 103);
        }

        mCameraId = loadedCameraId;
        return mCameraId;
    }

    @Override
    public void setCameraId(int cameraId) {
        Log.i(TAG, "setCameraId : " + cameraId);

        if (cameraId < 0) {
            Log.e(TAG, "setCameraId : Returned because it is wrong camera id");
            return;
        }

        if (getCameraId() == cameraId) {
            return;
        }

        Log.i(TAG, "setCameraId : Change " + getCameraId() + " -> " + cameraId);
        boolean isFacingChanged = (getCameraFacing(getCameraId()) != getCameraFacing(cameraId));
        mCameraId = cameraId;

        notifyCameraIdChanged(cameraId, getCameraFacing(cameraId), isFacingChanged);

        if (getValue(Key.ATTACH_MODE) != 0) {
            Log.i(TAG, "setCameraId : It does not save to preference because it is attach mode");
            return;
        }
        if (mCameraContext.getActivity().getIntent().getBooleanExtra("selfie_tone_camera", false)) {
            Log.i(TAG, "setCameraId : It does not save to preference because it is selfie tone camera");
            return;
        }
        SharedPreferencesHelper.savePreferences(mCameraContext.getContext(), "camera_id", cameraId);
    }

    @Override
    public int getCameraResolution(int cameraId) {
        int resolution;
        switch (cameraId) {
            case 0:
            case 20:
            case 21:
            case 23:
            case 100:
            case 102:
            case 104:
            case 200:
            case 202:
                resolution = getBackCameraResolution();
                break;

            case 101:
                resolution = CameraResolution.getWideAngleResolution(Resolution.getResolution(getBackCameraResolution())).getId();
                break;

            case 1:
            case 22:
            case 103:
            case 201:
            case 203:
                resolution = getFrontCameraResolution();
                break;

            default:
                Log.e(TAG, "getCameraResolution : invalid cameraId - " + cameraId);
                throw new IllegalArgumentException();
        }
        return resolution;
    }

    @Override
    public int getCameraResolution() {
        return getCameraResolution(getCameraId());
    }

    @Override
    public void setCameraResolution(int resolution) {
        switch (getCameraId()) {
            case 0:
            case 20:
            case 21:
            case 23:
            case 100:
            case 102:
            case 104:
            case 200:
            case 202:
                setBackCameraResolution(resolution);
                break;

            case 101:
                Resolution normalAngleResolution =
                        CameraResolution.getNormalAngleResolutionByWideAngle(Resolution.getResolution(resolution));
                setBackCameraResolution(normalAngleResolution.getId());
                break;

            case 1:
            case 22:
            case 103:
            case 201:
            case 203:
                setFrontCameraResolution(resolution);
                break;

            default:
                Log.e(TAG, "setCameraResolution : invalid cameraId - " + getCameraId());
                throw new IllegalArgumentException();
        }
    }

    @Override
    public int getColorTuneType() {
        if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) == 3) {
            return getValue(isProWideLens() ? Key.WIDE_COLOR_TUNE_TYPE : Key.COLOR_TUNE_TYPE);
        } else if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) == 36) {
            return getValue(isProWideLens() ? Key.WIDE_VIDEO_COLOR_TUNE_TYPE : Key.VIDEO_COLOR_TUNE_TYPE);
        }
        return getDefaultValue(isProWideLens() ? Key.WIDE_COLOR_TUNE_TYPE : Key.COLOR_TUNE_TYPE);
    }

    @Override
    public void setColorTuneType(int colorTuneType) {
        if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) == 3) {
            setValue((isProWideLens() ? Key.WIDE_COLOR_TUNE_TYPE : Key.COLOR_TUNE_TYPE), colorTuneType);
        } else if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) == 36) {
            setValue((isProWideLens() ? Key.WIDE_VIDEO_COLOR_TUNE_TYPE : Key.VIDEO_COLOR_TUNE_TYPE), colorTuneType);
        }
    }

    @Override
    public int getDefaultShootingMode() {
        return 3;
    }

    @Override
    public int getDefaultShootingMode(boolean needKeptSetting) {
        if (needKeptSetting && getKeepCameraMode() == 1) {
            int keepShootingMode = SharedPreferencesHelper.loadPreferences(
                    mCameraContext.getApplicationContext(),
                    "pref_key_keep_shooting_mode_r_os", 0);

            // The kept mode is used if either facing supports it
            if (CameraShootingMode.isSupported(keepShootingMode, true) || CameraShootingMode.isSupported(keepShootingMode, false)) {
                return keepShootingMode;
            }
        }
        return getDefaultShootingMode();
    }

    @Override
    public int getDefaultValue(Key key) {
        return mCurrentCameraSettings.getDefaultValue(key);
    }

    @Override
    public int getExposureMetering() {
        if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) == 3) {
            return getValue(Key.EXPOSURE_METERING);
        }
        return getDefaultValue(Key.EXPOSURE_METERING);
    }

    @Override
    public void setExposureMetering(int metering) {
        if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) == 3) {
            setValue(Key.EXPOSURE_METERING, metering);
        }
    }

    @Override
    public int getExposureValue() {
        if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) == 3) {
            return getValue(isProSecondTeleLens() ? Key.SECOND_TELE_EXPOSURE_VALUE : (isProTeleLens() ? Key.TELE_EXPOSURE_VALUE
                    : (isProWideLens() ? Key.WIDE_EXPOSURE_VALUE : Key.EXPOSURE_VALUE)));
        } else if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) == 36) {
            return getValue(isProWideLens() ? Key.WIDE_VIDEO_EXPOSURE_VALUE : Key.VIDEO_EXPOSURE_VALUE);
        } else {
            return getValue(Key.TOUCH_EXPOSURE_VALUE);
        }
    }

    @Override
    public void setExposureValue(int value) {
        if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) == 3) {
            setValue((isProSecondTeleLens() ? Key.SECOND_TELE_EXPOSURE_VALUE : (isProTeleLens() ? Key.TELE_EXPOSURE_VALUE
                    : (isProWideLens() ? Key.WIDE_EXPOSURE_VALUE : Key.EXPOSURE_VALUE))), value);
        } else if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) == 36) {
            setValue((isProWideLens() ? Key.WIDE_VIDEO_EXPOSURE_VALUE : Key.VIDEO_EXPOSURE_VALUE), value);
        } else {
            setValue(Key.TOUCH_EXPOSURE_VALUE, value);
        }
    }

    @Override
    public int getFlash() {
        return (getCameraFacing() == 1) ? getValue(Key.BACK_FLASH) : getValue(Key.FRONT_FLASH);
    }

    @Override
    public void setFlash(int flash) {
        if (getCameraFacing() == 1) {
            setValue(Key.BACK_FLASH, flash);
        } else {
            setValue(Key.FRONT_FLASH, flash);
        }
    }

    @Override
    public int getFocusLength() {
        int value;
        Key focusLengthKey = Key.FOCUS_LENGTH;
        if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) == 36) {
            focusLengthKey = isProWideLens() ? Key.WIDE_VIDEO_FOCUS_LENGTH : Key.VIDEO_FOCUS_LENGTH;
            value = getValue(focusLengthKey);
        } else if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) == 3) {
            focusLengthKey = isProSecondTeleLens() ? Key.SECOND_TELE_FOCUS_LENGTH : (isProTeleLens() ? Key.TELE_FOCUS_LENGTH
                    : (isProWideLens() ? Key.WIDE_FOCUS_LENGTH : Key.FOCUS_LENGTH));
            value = getValue(focusLengthKey);
        } else {
            value =  getDefaultValue(focusLengthKey);
        }

        // A stored -1 is replaced by -2 and saved back
        if (value == -1) {
            value = -2;
            SharedPreferencesHelper.savePreferences(mCameraContext.getApplicationContext(),
                    focusLengthKey.getPreferenceKey(), value);
        }

        return value;
    }

    @Override
    public void setFocusLength(int focusLength) {
        if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) == 3) {
            setValue((isProSecondTeleLens() ? Key.SECOND_TELE_FOCUS_LENGTH : (isProTeleLens() ? Key.TELE_FOCUS_LENGTH
                    : (isProWideLens() ? Key.WIDE_FOCUS_LENGTH : Key.FOCUS_LENGTH))), focusLength);
        } else if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) == 36) {
            setValue((isProWideLens() ? Key.WIDE_VIDEO_FOCUS_LENGTH : Key.VIDEO_FOCUS_LENGTH), focusLength);
        }
    }

    @Override
    public int getFocusMode() {
        return getValue(Key.FOCUS_MODE);
    }

    @Override
    public void setFocusMode(int focusMode) {
        setValue(Key.FOCUS_MODE, focusMode);
        resetOverriddenFocusMode();
    }

    @Override
    public int getFoodBlurEffect() {
        if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) != 13) {
            return 0;
        }
        return getValue(Key.FOOD_BLUR_EFFECT);
    }

    @Override
    public void setFoodBlurEffect(int foodBlurEffect) {
        if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) != 13) {
            return;
        }
        setValue(Key.FOOD_BLUR_EFFECT, foodBlurEffect);
    }

    @Override
    public int getFrontCameraResolution() {
        int cameraResolution;
        if (getOverriddenSettingValue(Key.FRONT_CAMERA_RESOLUTION) != -1) { // set overridden setting value
            cameraResolution = getOverriddenSettingValue(Key.FRONT_CAMERA_RESOLUTION);
        } else {
            int superResolution = getValue(Key.FRONT_CAMERA_RESOLUTION);
            if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) != 0) {
                // Other than photo mode : a super resolution is replaced by the 4x3 resolution
                if (CameraResolution.isSuperResolution(superResolution)) {
                    superResolution = getResolutionByAspectRatio(Key.FRONT_CAMERA_RESOLUTION, Resolution.ASPECT_RATIO.RATIO_4x3);
                }
            }

            // Sensor crop applies to non-super resolutions only
            int sensorCrop = get(Key.SENSOR_CROP);
            if (sensorCrop == 1 && !CameraResolution.isSuperResolution(superResolution)) {
                cameraResolution = CameraResolution.getSensorCropResolution(
                        Resolution.getResolution(superResolution)).getId();
            } else {
                cameraResolution = superResolution;
            }
        }
        return cameraResolution;
    }

    @Override
    public void setFrontCameraResolution(int resolution) {
        setValue(Key.FRONT_CAMERA_RESOLUTION, resolution);
        mSettingKeyMap.get(Key.FRONT_CAMERA_PICTURE_RATIO).mValue = CameraResolution.getPictureRatio(resolution);
    }

    @Override
    public int getFrontHyperLapseMotionSpeed() {
        if (Feature.get(BooleanTag.SUPPORT_HYPER_LAPSE_NIGHT_AUTO)) {
            return getValue(Key.FRONT_HYPERLAPSE_MOTION_SPEED);
        }
        return getValue(Key.RECORDING_MOTION_SPEED);
    }

    @Override
    public void setFrontHyperLapseMotionSpeed(int motionSpeed) {
        if (Feature.get(BooleanTag.SUPPORT_HYPER_LAPSE_NIGHT_AUTO)) {
            setValue(Key.FRONT_HYPERLAPSE_MOTION_SPEED, motionSpeed);
        } else {
            setValue(Key.RECORDING_MOTION_SPEED, motionSpeed);
        }
    }

    @Override
    public int getFrontNightMode() {
        if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) == 0) {
            return getValue(Key.FRONT_PHOTO_NIGHT_MODE);
        } else if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) == 30) {
            return getValue(Key.SINGLE_BOKEH_NIGHT_MODE);
        } else if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) == 18) {
            return 1;
        }
        return 0;
    }

    @Override
    public void setFrontNightMode(int nightMode) {
        if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) == 0) {
            setValue(Key.FRONT_PHOTO_NIGHT_MODE, nightMode);
        } else if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) == 30) {
            setValue(Key.SINGLE_BOKEH_NIGHT_MODE, nightMode);
        }
    }

    @Override
    public int getFrontPhotoFilter() {
        int returnValue = (isQuickTakeRecordingRunning() || (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING)
                == 0)) ? getValue(Key.FRONT_PHOTO_FILTER) : getDefaultValue(Key.FRONT_PHOTO_FILTER);
        return returnValue;
    }

    @Override
    public void setFrontPhotoFilter(int filterId) {
        if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) != 0) {
            return;
        }
        if (getFrontPhotoFilter() != filterId) {
            set(Key.FRONT_PHOTO_FILTER_INTENSITY_LEVEL, 10);
        }
        setValue(Key.FRONT_PHOTO_FILTER, filterId);
    }

    @Override
    public int getFrontPhotoMyFilter() {
        int returnValue = (isQuickTakeRecordingRunning() || (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING)
                == 0)) ? getValue(Key.FRONT_PHOTO_MY_FILTER) : getDefaultValue(Key.FRONT_PHOTO_MY_FILTER);
        return returnValue;
    }

    @Override
    public void setFrontPhotoMyFilter(int myFilterId) {
        if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) != 0) {
            return;
        }
        if (getFrontPhotoMyFilter() != myFilterId) {
            setValue(Key.FRONT_PHOTO_MY_FILTER_INTENSITY_LEVEL, 10);
        }
        setValue(Key.FRONT_PHOTO_MY_FILTER, myFilterId);
    }

    @Override
    public int getFrontVideoFilter() {
        return (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) == 1) ?
                getValue(Key.FRONT_VIDEO_FILTER) : getDefaultValue(Key.FRONT_VIDEO_FILTER);
    }

    @Override
    public void setFrontVideoFilter(int filterId) {
        if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) != 1) {
            return;
        }
        if (getFrontVideoFilter() != filterId) {
            setValue(Key.FRONT_VIDEO_FILTER_INTENSITY_LEVEL, 10);
        }
        setValue(Key.FRONT_VIDEO_FILTER, filterId);
    }

    @Override
    public int getFrontVideoMyFilter() {
        return (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) == 1) ?
                getValue(Key.FRONT_VIDEO_MY_FILTER) : getDefaultValue(Key.FRONT_VIDEO_MY_FILTER);
    }

    @Override
    public void setFrontVideoMyFilter(int myFilterId) {
        if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) != 1) {
            return;
        }
        if (getFrontVideoMyFilter() != myFilterId) {
            setValue(Key.FRONT_VIDEO_MY_FILTER_INTENSITY_LEVEL, 10);
        }
        setValue(Key.FRONT_VIDEO_MY_FILTER, myFilterId);
    }

    @Override
    public int getGuideLine() {
        if (getValue(Key.GUIDE_LINE) == 2) {
            setGuideLine(0);
        }
        return getValue(Key.GUIDE_LINE);
    }

    @Override
    public void setGuideLine(int guideLine) {
        setValue(Key.GUIDE_LINE, guideLine);
    }

    @Override
    public int getHdr() {
        if (getValue(Key.HDR_ENABLED) == 0) {
            return 0;
        } else if (getValue(Key.HDR_OPTION) == 1) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public void setHdr(int hdrMode) {
        if (hdrMode == 0) {
            setValue(Key.HDR_ENABLED, 0); // bool false
        } else if (hdrMode == 2) {
            setValue(Key.HDR_ENABLED, 1); // bool true
            setValue(Key.HDR_OPTION, 1); // setHdr 10bit option
        } else if (hdrMode == 1) {
            setValue(Key.HDR_ENABLED, 1); // bool true
            setValue(Key.HDR_OPTION, 0); // setHdr general option
        }
    }

    @Override
    public int getHyperLapseNight() {
        if (!Feature.get(BooleanTag.SUPPORT_HYPER_LAPSE_NIGHT)) {
            return 0;
        }
        if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) != 12) {
            return 0;
        }
        return getValue(Key.HYPER_LAPSE_NIGHT);
    }

    @Override
    public void setHyperLapseNight(int nightMode) {
        if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) != 12) {
            return;
        }
        setValue(Key.HYPER_LAPSE_NIGHT, nightMode);
    }

    @Override
    public int getHyperLapseNightAuto() {
        if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) != 12) {
            return 0;
        }
        return getValue(Key.HYPER_LAPSE_NIGHT_AUTO);
    }

    @Override
    public void setHyperLapseNightAuto(int nightMode) {
        if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) != 12) {
            return;
        }
        setValue(Key.HYPER_LAPSE_NIGHT_AUTO, nightMode);
    }

    @Override
    public int getIso() {
        if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) == 3) {
            return getValue(isProSecondTeleLens() ? Key.SECOND_TELE_ISO : (isProTeleLens() ? Key.TELE_ISO
                    : (isProWideLens() ? Key.WIDE_ISO : Key.ISO)));
        } else if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) == 36) {
            return getValue((isProWideLens() ? Key.WIDE_VIDEO_ISO : Key.VIDEO_ISO));
        }
        return getDefaultValue((isProWideLens() ? Key.WIDE_ISO : Key.ISO));
    }

    @Override
    public void setIso(int value) {
        if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) == 3) {
            setValue((isProSecondTeleLens() ? Key.SECOND_TELE_ISO : (isProTeleLens() ? Key.TELE_ISO
                    : (isProWideLens() ? Key.WIDE_ISO : Key.ISO))), value);
        } else if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) == 36) {
            setValue((isProWideLens() ? Key.WIDE_VIDEO_ISO : Key.VIDEO_ISO), value);
        }
    }

    @Override
    public int getKelvinValue() {
        if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) == 3) {
            return getValue((isProSecondTeleLens() ? Key.SECOND_TELE_KELVIN_VALUE : (isProTeleLens() ? Key.TELE_KELVIN_VALUE
                    : (isProWideLens() ? Key.WIDE_KELVIN_VALUE : Key.KELVIN_VALUE))));
        } else if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) == 36) {
            return getValue((isProWideLens() ? Key.WIDE_VIDEO_KELVIN_VALUE : Key.VIDEO_KELVIN_VALUE));
        }
        return getDefaultValue((isProWideLens() ? Key.WIDE_KELVIN_VALUE : Key.KELVIN_VALUE));
    }

    @Override
    public void setKelvinValue(int value) {
        if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) == 3) {
            setValue((isProSecondTeleLens() ? Key.SECOND_TELE_KELVIN_VALUE : (isProTeleLens() ? Key.TELE_KELVIN_VALUE
                    : (isProWideLens() ? Key.WIDE_KELVIN_VALUE : Key.KELVIN_VALUE))), value);
        } else if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) == 36) {
            setValue((isProWideLens() ? Key.WIDE_VIDEO_KELVIN_VALUE : Key.VIDEO_KELVIN_VALUE), value);
        }
    }

    @Override
    public int getManualColorTuneType() {
        if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) == 3) {
            return getValue(isProWideLens() ? Key.WIDE_MANUAL_COLOR_TUNE_TYPE : Key.MANUAL_COLOR_TUNE_TYPE);
        } else if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) == 36) {
            return getValue(isProWideLens() ? Key.WIDE_VIDEO_MANUAL_COLOR_TUNE_TYPE : Key.VIDEO_MANUAL_COLOR_TUNE_TYPE);
        }
        return getDefaultValue(isProWideLens() ? Key.WIDE_MANUAL_COLOR_TUNE_TYPE : Key.MANUAL_COLOR_TUNE_TYPE);
    }

    @Override
    public void setManualColorTuneType(int value) {
        if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) == 3) {
            setValue(isProWideLens() ? Key.WIDE_MANUAL_COLOR_TUNE_TYPE : Key.MANUAL_COLOR_TUNE_TYPE, value);
        } else if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) == 36) {
            setValue((isProWideLens() ? Key.WIDE_VIDEO_MANUAL_COLOR_TUNE_TYPE : Key.VIDEO_MANUAL_COLOR_TUNE_TYPE), value);
        }
    }

    @Override
    public int getModeCustomSetting() {
        if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) != -1) {
            return getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING);
        }
        return mCustomModeSetting;
    }

    @Override
    public void setModeCustomSetting(int modeCustomSetting) {
        mCustomModeSetting = modeCustomSetting;
        mSettingKeyMap.get(Key.MODE_CUSTOM_SETTING).mValue = modeCustomSetting;
    }

    @Override
    public int getMultiAfMode() {
        if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) == 3
                || getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) == 36) {
            return getValue(Key.MULTI_AF_MODE);
        }
        return getDefaultValue(Key.MULTI_AF_MODE);
    }

    @Override
    public void setMultiAfMode(int afModeType) {
        if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) == 3
                || getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) == 36) {
            setValue(Key.MULTI_AF_MODE, afModeType);
        }
    }

    @Override
    public int getMultiRecordingLensType() {
        if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) != 33) {
            return 1;
        }

        return getValue(Key.MULTI_RECORDING_LENS_TYPE);
    }

    @Override
    public void setMultiRecordingLensType(int lensType) {
        setValue(Key.MULTI_RECORDING_LENS_TYPE, lensType);
    }

    @Override
    public int getMultiRecordingSaveOption() {
        int value;
        if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) == 33
                ||
                getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) == 39) {
            value = getValue(Key.MULTI_RECORDING_SAVE_OPTION);
        } else {
            value = 0;
        }
        return value;
    }

    @Override
    public void setMultiRecordingSaveOption(int saveOption) {
        setValue(Key.MULTI_RECORDING_SAVE_OPTION, saveOption);
    }

    @Override
    public int getMultiRecordingType() {
        if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) != 33) {
            return 2;
        }

        return getValue(Key.MULTI_RECORDING_TYPE);
    }

    @Override
    public void setMultiRecordingType(int type) {
        setValue(Key.MULTI_RECORDING_TYPE, type);
    }

    @Override
    public int getPhotoFilter() {
        return (getCameraFacing() == 1) ? getBackPhotoFilter() : getFrontPhotoFilter();
    }

    @Override
    public int getPhotoFilterIntensityLevel() {
        return (getCameraFacing() == 1) ?
                getValue(Key.BACK_PHOTO_FILTER_INTENSITY_LEVEL) : get(Key.FRONT_PHOTO_FILTER_INTENSITY_LEVEL);
    }

    @Override
    public int getPhotoMyFilter() {
        return (getCameraFacing() == 1) ? getBackPhotoMyFilter() : getFrontPhotoMyFilter();
    }

    @Override
    public int getPhotoMyFilterIntensityLevel() {
        return (getCameraFacing() == 1) ?
                getValue(Key.BACK_PHOTO_MY_FILTER_INTENSITY_LEVEL) : getValue(Key.FRONT_PHOTO_MY_FILTER_INTENSITY_LEVEL);
    }

    @Override
    public int getPictureFormat() {
        if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) == 3) {
            return getValue(Key.PICTURE_FORMAT);
        }
        return getDefaultValue(Key.PICTURE_FORMAT);
    }

    @Override
    public void setPictureFormat(int pictureFormat) {
        if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) == 3) {
            setValue(Key.PICTURE_FORMAT, pictureFormat);
        }
    }

    @Override
    public int getRecordingMotionSpeed() {
        if (Feature.get(BooleanTag.SUPPORT_HYPER_LAPSE_NIGHT_AUTO)) {
            return getCameraFacing() == 1 ?
                    getBackHyperLapseMotionSpeed() :
                    getFrontHyperLapseMotionSpeed();
        }
        return getValue(Key.RECORDING_MOTION_SPEED);
    }

    @Override
    public void setRecordingMotionSpeed(int speed) {
        if (Feature.get(BooleanTag.SUPPORT_HYPER_LAPSE_NIGHT_AUTO)) {
             if (getCameraFacing() == 1) {
                setBackHyperLapseMotionSpeed(speed);
            } else {
                setFrontHyperLapseMotionSpeed(speed);
            }
        } else {
            setValue(Key.RECORDING_MOTION_SPEED, speed);
        }
    }

    @Override
    public int getResolutionByAspectRatio(Key resolutionKey, Resolution.ASPECT_RATIO aspectRatio) {
        String key = resolutionKey.name() + "_" + aspectRatio.toString();
        return SharedPreferencesHelper.loadPreferences(
                mCameraContext.getApplicationContext(), key, CameraResolution.getDefaultResolution(resolutionKey, aspectRatio));
    }

    @Override
    public int getReview() {
        return Feature.get(BooleanTag.SUPPORT_REVIEW) ? getValue(Key.REVIEW) : 0;
    }

    @Override
    public void setReview(int review) {
        setValue(Key.REVIEW, review);
    }

    @Override
    public int getSettingMode() {
        return mCurrentCameraSettingsId;
    }

    @Override
    public void setSettingMode(int id) {
        if (mCurrentCameraSettingsId == id) {
            return;
        }
        Log.i(TAG, "setSettingMode " + id);
        mSettingNotifier.resetListeners();
        mCurrentCameraSettingsId = id;
        mCurrentCameraSettings = loadCameraSettings(id, mSettingNotifier);
        mSettingKeyMap = mCurrentCameraSettings.getSettingKeyMap();
        startBackgroundHandler();
        mBackgroundHandler.post(mInitSettingKeyMap);
    }

    @Override
    public int getShootingModeForSwitchCamera() {
        boolean isSupportedForBothCamera = CameraShootingMode.isSupported(mShootingMode, true)
                && CameraShootingMode.isSupported(mShootingMode, false);

        int shootingModeForSwitchCamera;

        if (isSupportedForBothCamera) {
            shootingModeForSwitchCamera = CameraShootingMode.getPairMode(mShootingMode, getCameraFacing() == 0);
        } else if (CameraShootingMode.getPairMode(mShootingMode,
                        getCameraFacing() == 0) == -1) {
            shootingModeForSwitchCamera = getDefaultShootingMode();
        } else {
            shootingModeForSwitchCamera = CameraShootingMode.getPairMode(mShootingMode,
                            getCameraFacing() == 0);
        }

        return shootingModeForSwitchCamera;
    }

    @Override
    public int getShutterSpeed() {
        return isProSecondTeleLens() ? getSecondTeleLensShutterSpeed()
                : (isProTeleLens() ? getTeleLensShutterSpeed()
                : (isProWideLens() ? getWideLensShutterSpeed() : getNormalLensShutterSpeed()));
    }

    @Override
    public void setShutterSpeed(int speed) {
        if (isProSecondTeleLens()) {
            setSecondTeleLensShutterSpeed(speed);
        } else if (isProTeleLens()) {
            setTeleLensShutterSpeed(speed);
        } else if (isProWideLens()) {
            setWideLensShutterSpeed(speed);
        } else {
            setNormalLensShutterSpeed(speed);
        }
    }

    @Override
    public int getSingleBokehEffectType() {
        if (!Feature.get(BooleanTag.SUPPORT_SINGLE_BOKEH_EFFECT)) {
            return 0;
        }
        return getValue(Key.SINGLE_BOKEH_EFFECT_TYPE);
    }

    @Override
    public void setSingleBokehEffectType(int type) {
        setValue(Key.SINGLE_BOKEH_EFFECT_TYPE, type);
    }

    @Override
    public int getSingleTakeCustomizedOptionUseMultiRecording() {
        if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) != 37) {
            return 0;
        }
        return getValue(Key.SINGLE_TAKE_CUSTOMIZED_OPTION_USE_MULTIRECORDING);
    }

    @Override
    public void setSingleTakeCustomizedOptionUseMultiRecording(int useMultiRecording) {
        setValue(Key.SINGLE_TAKE_CUSTOMIZED_OPTION_USE_MULTIRECORDING, useMultiRecording);
    }

    @Override
    public int getSuperSlowMotionDetectionType() {
        return (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) == 29) ?
                getValue(Key.SUPER_SLOW_MOTION_DETECTION_TYPE) : getDefaultValue(Key.SUPER_SLOW_MOTION_DETECTION_TYPE);
    }

    @Override
    public void setSuperSlowMotionDetectionType(int detected) {
        if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) != 29) {
            return;
        }
        setValue(Key.SUPER_SLOW_MOTION_DETECTION_TYPE, detected);
    }

    @Override
    public int getSuperSlowMotionFrc() {
        if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) != 29) {
            return 0;
        }
        return getValue(Key.SUPER_SLOW_MOTION_FRAME_RATE_CONTROL);
    }

    @Override
    public void setSuperSlowMotionFrc(int frc) {
        if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) != 29) {
            return;
        }
        setValue(Key.SUPER_SLOW_MOTION_FRAME_RATE_CONTROL, frc);
    }

    @Override
    public int getTorch() {
        return  (getCameraFacing() == 1) ? getValue(Key.BACK_TORCH) : 0;
    }

    @Override
    public void setTorch(int torch) {
        if (getCameraFacing() == 1) {
            setValue(Key.BACK_TORCH, torch);
        }
    }

    @Override
    public int getTouchVibrations() {
        if (Feature.get(BooleanTag.IS_IQ_CUSTOM_MODE)) {
            return 0;
        }
        return Settings.System.getInt(mCameraContext.getApplicationContext().getContentResolver(),
                CAMERA_FEEDBACK_VIBRATE, 0);
    }

    @Override
    public void setTouchVibrations(int touchVibrations) {
        Settings.System.putInt(mCameraContext.getApplicationContext().getContentResolver(),
                CAMERA_FEEDBACK_VIBRATE, touchVibrations);
    }

    @Override
    public int getVideoBeautyLevel() {
        return (getCameraFacing() == 1) ?
                getValue(Key.BACK_VIDEO_BEAUTY_LEVEL) : getValue(Key.FRONT_VIDEO_BEAUTY_LEVEL);
    }

    @Override
    public int getVideoFilter() {
        return (getCameraFacing() == 1) ? getBackVideoFilter() : getFrontVideoFilter();
    }

    @Override
    public int getVideoFilterIntensityLevel() {
        return (getCameraFacing() == 1) ?
                getValue(Key.BACK_VIDEO_FILTER_INTENSITY_LEVEL) : getValue(Key.FRONT_VIDEO_FILTER_INTENSITY_LEVEL);
    }

    @Override
    public int getVideoMyFilter() {
        return (getCameraFacing() == 1) ? getBackVideoMyFilter() : getFrontVideoMyFilter();
    }

    @Override
    public int getVideoMyFilterIntensityLevel() {
        return (getCameraFacing() == 1) ?
                getValue(Key.BACK_VIDEO_MY_FILTER_INTENSITY_LEVEL) : getValue(Key.FRONT_VIDEO_MY_FILTER_INTENSITY_LEVEL);
    }

    @Override
    public int getWhiteBalance() {
        if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) == 3) {
            return getValue(isProSecondTeleLens() ? Key.SECOND_TELE_WHITE_BALANCE : (isProTeleLens() ? Key.TELE_WHITE_BALANCE
                    : (isProWideLens() ? Key.WIDE_WHITE_BALANCE : Key.WHITE_BALANCE)));
        } else if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) == 36) {
            return getValue(isProWideLens() ? Key.WIDE_VIDEO_WHITE_BALANCE : Key.VIDEO_WHITE_BALANCE);
        }
        return getDefaultValue(isProWideLens() ? Key.WIDE_WHITE_BALANCE : Key.WHITE_BALANCE);
    }

    @Override
    public void setWhiteBalance(int whiteBalance) {
        if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) == 3) {
            setValue((isProSecondTeleLens() ? Key.SECOND_TELE_WHITE_BALANCE
                    : (isProTeleLens() ? Key.TELE_WHITE_BALANCE
                    : (isProWideLens() ? Key.WIDE_WHITE_BALANCE : Key.WHITE_BALANCE))),
                    whiteBalance);
        } else if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) == 36) {
            setValue((isProWideLens() ? Key.WIDE_VIDEO_WHITE_BALANCE : Key.VIDEO_WHITE_BALANCE), whiteBalance);
        }
    }

    @Override
    public int getZoomValue() {
        if (getOverriddenSettingValue(Key.ZOOM_VALUE) != -1) {
            return getOverriddenSettingValue(Key.ZOOM_VALUE);
        } else if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) == 28
                && getCameraFacing() == 1
                && Feature.get(BooleanTag.SUPPORT_LIVE_FOCUS_BACK_CAMERA_ANGLE_CHANGE_BY_ZOOM)) {
            return mLiveFocusZoomValue;
        } else {
            return getValue(Key.ZOOM_VALUE);
        }
    }

    @Override
    public void setZoomValue(int zoomValue) {
        if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) == 28
                && getCameraFacing() == 1
                && Feature.get(BooleanTag.SUPPORT_LIVE_FOCUS_BACK_CAMERA_ANGLE_CHANGE_BY_ZOOM)) {
            int oldZoomValue = mLiveFocusZoomValue;
            mLiveFocusZoomValue = zoomValue;
            mSettingKeyMap.get(Key.ZOOM_VALUE).notifyCameraSettingChanged(oldZoomValue, zoomValue, false);
        } else {
            setValue(Key.ZOOM_VALUE, zoomValue);
        }
    }

    @Override
    public boolean isAttachImageMode() {
        return getValue(Key.ATTACH_MODE) == 1;
    }

    @Override
    public boolean isAttachMode() {
        return isAttachImageMode() || isAttachVideoMode();
    }

    @Override
    public boolean isAttachVideoMode() {
        return getValue(Key.ATTACH_MODE) == 2;
    }

    @Override
    public boolean isKnoxCamera() {
        return getValue(Key.KNOX_MODE) == 1;
    }

    @Override
    public boolean isNotificationExist() {
        return mSettingNotifier.isNotificationExist();
    }

    @Override
    public boolean isQuickTakeRecordingRunning() {
        return getValue(Key.OVERRIDDEN_VIDEO_SETTING_TYPE) == 2;
    }

    @Override
    public boolean isResizableMode() {
        return mCurrentCameraSettings.isResizableMode();
    }

    @Override
    public boolean isSecureCamera() {
        return getValue(Key.SECURE_CAMERA) == 1;
    }

    @Override
    public boolean isSimpleMode() {
        return mCurrentCameraSettings.isSimpleMode();
    }

    @Override
    public void overrideFocusMode(int overriddenValue) {
        mSettingKeyMap.get(Key.FOCUS_MODE).mOverriddenValue = overriddenValue;
    }

    @Override
    public void registerAllCameraSettingsChangedListener(CameraSettingChangedListener listener) {
        mSettingNotifier.registerAllCameraSettingsChangedListener(listener);
    }

    @Override
    public void registerAllDimChangedListener(final DimChangedListener listener) {
        mDimController.registerAllDimChangedListener(listener);
    }

    @Override
    public void registerCameraIdChangedListener(CameraIdChangedListener listener) {
        if (!mListenersForCameraIdChanges.contains(listener)) {
            mListenersForCameraIdChanges.add(listener);
        }
    }

    @Override
    public void registerCameraSettingChangedListener(Key key, CameraSettingChangedListener listener) {
        mSettingNotifier.registerCameraSettingChangedListener(key, listener);
    }

    @Override
    public void registerDimChangedListener(Key key, DimChangedListener listener) {
        mDimController.registerDimChangedListener(key, listener);
    }

    @Override
    public void registerShootingModeChangedListener(ShootingModeChangedListener listener) {
        if (!mListenersForShootingModeChanges.contains(listener)) {
            mListenersForShootingModeChanges.add(listener);
        }

        if (mIsShootingModeInitialized) {
            listener.onShootingModeChanged(mShootingMode, getCameraFacing(), false);
        } else {
            mListenersForShootingModeInitialized.add(listener);
        }
    }

    @Override
    public void resetOverriddenFocusMode() {
        mSettingKeyMap.get(Key.FOCUS_MODE).mOverriddenValue = -1;
    }

    @Override
    public void set(Key key, int value) {
        if (mValueSetterMap.contains(key)) {
            mValueSetterMap.set(key, value);
        } else {
            setValue(key, value);
        }
    }

    @Override
    public void setEngine(Engine engine) {
        mSettingNotifier.setEngine(engine);
    }

    @Override
    public void setResolutionByAspectRatio(Key resolutionKey, Resolution.ASPECT_RATIO aspectRatio, int resolutionId) {
        String key = resolutionKey.name() + "_" + aspectRatio.toString();
        SharedPreferencesHelper.savePreferences(mCameraContext.getApplicationContext(), key, resolutionId);
    }

    @Override
    public void setShootingMode(int newShootingMode, boolean isFacingSwitch) {
        if (mShootingMode != newShootingMode || isFacingSwitch) {
            Log.i(TAG, "setShootingMode : " + newShootingMode + ", " + isFacingSwitch);
            if (!mIsShootingModeInitialized) {
                // DimController is given the current key map once, before the first mode is
                // announced.
                mDimController.initialize(mSettingKeyMap);
            }
            int facingType = getCameraFacing();
            if (isFacingSwitch) {
                facingType = (facingType == 1) ? 0 : 1;
            }
            mShootingMode = newShootingMode;
            setDefaultShootingMode();

            if (!isQuickTakeRecordingRunning()) {
                resetSettingsOnChangeShootingMode(facingType);
            }
            mSettingNotifier.notifyPendingSettingChanges();
            handleShootingModeNotifications(newShootingMode, facingType, isFacingSwitch);
            // Queued early listeners are also in mListenersForShootingModeChanges and were just
            // called, so the queue is emptied to avoid a second call.
            mListenersForShootingModeInitialized.clear();
        }

        // Notify listeners that were registered before the shooting mode was initialized.
        if (mListenersForShootingModeInitialized.size() > 0) {
            // Reached with a non-empty queue only when this call changed nothing (same mode and no
            // facing switch), so the queued listeners still need the mode.
            int facingType = getCameraFacing();
            if (isFacingSwitch) {
                facingType = (facingType == 1) ? 0 : 1;
            }
            for (ShootingModeChangedListener listener : mListenersForShootingModeInitialized) {
                listener.onShootingModeChanged(newShootingMode, facingType, isFacingSwitch);
            }
            mListenersForShootingModeInitialized.clear();
        }
        // Set after the queue is handled, so any listener registered from here on is called at
        // once by registerShootingModeChangedListener.
        mIsShootingModeInitialized = true;
    }

    @Override
    public void unregisterAllCameraSettingsChangedListener(CameraSettingChangedListener listener) {
        mSettingNotifier.unregisterAllCameraSettingsChangedListener(listener);
    }

    @Override
    public void unregisterAllDimChangedListener(final DimChangedListener listener) {
        if (mDimController != null) {
            mDimController.unregisterAllDimChangedListener(listener);
        }
    }

    @Override
    public void unregisterCameraIdChangedListener(CameraIdChangedListener listener) {
        mListenersForCameraIdChanges.remove(listener);
    }

    @Override
    public void unregisterCameraSettingChangedListener(Key key, CameraSettingChangedListener listener) {
        mSettingNotifier.unregisterCameraSettingChangedListener(key, listener);
    }

    @Override
    public void unregisterDimChangedListener(final Key key, final DimChangedListener listener) {
        if (mDimController != null) {
            mDimController.unregisterDimChangedListener(key, listener);
        }
    }

    @Override
    public void unregisterShootingModeChangedListener(ShootingModeChangedListener listener) {
        mListenersForShootingModeChanges.remove(listener);
        mListenersForShootingModeInitialized.remove(listener);
    }

    @Override
    public void updateParcel() {
        setInstance(this);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
    }

    int getBackBokehEffectType() {
        // Dual bokeh types read 0 without SUPPORT_DUAL_BOKEH_EFFECT.
        if (!Feature.get(BooleanTag.SUPPORT_DUAL_BOKEH_EFFECT)) {
            return 0;
        }
        return getValue(Key.BACK_BOKEH_EFFECT_TYPE);
    }

    int getBackCamcorderCinemaResolution() {
        // Mode-custom 36 returns the stored pro cinema resolution unchecked. Other modes fall back
        // to the 16:9 representative id from Feature when the stored cinema resolution is not
        // supported for back recording.
        if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) == 36) {
            return getValue(Key.BACK_CAMCORDER_PRO_CINEMA_RESOLUTION);
        }
        Resolution currentResolution = Resolution.getResolution(getValue(Key.BACK_CAMCORDER_CINEMA_RESOLUTION));
        if (!CameraResolution.isBackCamcorderResolutionSupported(currentResolution)) {
            return Resolution.getId(Feature.get(StringTag.REPRESENTATIVE_CAMCORDER_RESOLUTION_FOR_16_9_RATIO));
        }
        return getValue(Key.BACK_CAMCORDER_CINEMA_RESOLUTION);
    }

    int getBackCamcorderRatio() {
        return CameraResolution.getCamcorderRatio(getBackCamcorderResolution());
    }

    int getBackCamcorderResolution() {
        // The first match wins: 36 reads the pro key, 12 the hyper lapse key, 1 with
        // SUPER_VIDEO_STABILIZATION 1 the super steady key, 11 the slow motion key, and 37 the
        // stored value unchecked. Any other mode checks the stored resolution and falls back to
        // the 16:9 representative. Example: mode 1 with stabilization 0 skips the super steady key
        // and lands on the checked BACK_CAMCORDER_RESOLUTION.
        if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) == 36) {
            return getValue(Key.BACK_CAMCORDER_PRO_RESOLUTION);
        }
        if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) == 12) {
            return getValue(Key.BACK_CAMCORDER_HYPER_LAPSE_RESOLUTION);
        }
        if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) == 1
                && getValue(Key.SUPER_VIDEO_STABILIZATION) == 1) {
            return getValue(Key.BACK_CAMCORDER_SUPER_STEADY_RESOLUTION);
        }
        if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) == 11) {
            return getValue(Key.BACK_CAMCORDER_SLOW_MOTION_RESOLUTION);
        }
        if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) == 37) {
            return getValue(Key.BACK_CAMCORDER_RESOLUTION);
        }
        Resolution currentResolution = Resolution.getResolution(getValue(Key.BACK_CAMCORDER_RESOLUTION));
        if (!CameraResolution.isBackCamcorderResolutionSupported(currentResolution)) {
            return Resolution.getId(Feature.get(StringTag.REPRESENTATIVE_CAMCORDER_RESOLUTION_FOR_16_9_RATIO));
        }
        return getValue(Key.BACK_CAMCORDER_RESOLUTION);
    }

    void setBackCamcorderResolution(int id) {
        // A wide or cinema id is also kept under its own key so the wide and cinema getters return
        // it later. The main key gets the id in every case, and the ratio entry is written
        // directly from it.
        Resolution resolution = Resolution.getResolution(id);
        if (CameraResolution.isWideResolution(resolution)) {
            setValue(Key.BACK_CAMCORDER_WIDE_RESOLUTION, id);
        } else if (CameraResolution.isCinemaResolution(resolution)) {
            setValue(Key.BACK_CAMCORDER_CINEMA_RESOLUTION, id);
        }

        setValue(Key.BACK_CAMCORDER_RESOLUTION, id);
        mSettingKeyMap.get(Key.BACK_CAMCORDER_RATIO).mValue =
                CameraResolution.getCamcorderRatio(id);
    }

    int getBackCamcorderWideResolution() {
        // The wide resolution follows the pro key in mode-custom 36 and the super steady wide key
        // in mode 1 with stabilization on. Otherwise the stored wide id is checked and may fall
        // back to the 16:9 representative.
        if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) == 36) {
            return getValue(Key.BACK_CAMCORDER_PRO_WIDE_RESOLUTION);
        }
        if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) == 1
                && getValue(Key.SUPER_VIDEO_STABILIZATION) == 1) {
            return getValue(Key.BACK_CAMCORDER_SUPER_STEADY_WIDE_RESOLUTION);
        }
        Resolution currentResolution = Resolution.getResolution(getValue(Key.BACK_CAMCORDER_WIDE_RESOLUTION));
        if (!CameraResolution.isBackCamcorderResolutionSupported(currentResolution)) {
            return Resolution.getId(Feature.get(StringTag.REPRESENTATIVE_CAMCORDER_RESOLUTION_FOR_16_9_RATIO));
        }
        return getValue(Key.BACK_CAMCORDER_WIDE_RESOLUTION);
    }

    int getBackCameraLensType() {
        // Mode-custom 28, 5, 12 and 1 each keep their own back lens type, 3 and 36 share the pro
        // key, and every other mode shares BACK_CAMERA_LENS_TYPE; the setter below uses the same
        // split. The live focus, panorama and pro lens keys go back to default on every shooting
        // mode change through mResetSettingOnChangeShootingModeList.
        if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) == 28) {
            return getValue(Key.BACK_CAMERA_LIVE_FOCUS_LENS_TYPE);
        } else if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) == 5) {
            return getValue(Key.BACK_CAMERA_PANORAMA_LENS_TYPE);
        } else if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) == 12) {
            return getValue(Key.BACK_CAMERA_HYPER_LAPSE_LENS_TYPE);
        } else if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) == 3
                || getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) == 36) {
            return getValue(Key.BACK_CAMERA_PRO_LENS_TYPE);
        } else if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) == 1) {
            return getValue(Key.BACK_CAMERA_VIDEO_LENS_TYPE);
        }
        return getValue(Key.BACK_CAMERA_LENS_TYPE);
    }

    void setBackCameraLensType(int id) {
        if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) == 28) {
            setValue(Key.BACK_CAMERA_LIVE_FOCUS_LENS_TYPE, id);
        } else if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) == 5) {
            setValue(Key.BACK_CAMERA_PANORAMA_LENS_TYPE, id);
        } else if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) == 12) {
            setValue(Key.BACK_CAMERA_HYPER_LAPSE_LENS_TYPE, id);
        } else if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) == 3
                || getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) == 36) {
            setValue(Key.BACK_CAMERA_PRO_LENS_TYPE, id);
        } else if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) == 1) {
            setValue(Key.BACK_CAMERA_VIDEO_LENS_TYPE, id);
        } else {
            setValue(Key.BACK_CAMERA_LENS_TYPE, id);
        }
    }

    int getBackCameraPictureRatio() {
        return CameraResolution.getPictureRatio(getBackCameraResolution());
    }

    int getBackProVideoCinemaResolution() {
        // An unsupported pro cinema id falls back to the 21:9 representative, unlike the other
        // getters here, which use the 16:9 one.
        Resolution currentResolution = Resolution.getResolution(getValue(Key.BACK_CAMCORDER_PRO_CINEMA_RESOLUTION));
        if (!CameraResolution.isBackCamcorderProResolutionSupported(currentResolution)) {
            return Resolution.getId(Feature.get(StringTag.REPRESENTATIVE_CAMCORDER_RESOLUTION_FOR_21_9_RATIO));
        }
        return getValue(Key.BACK_CAMCORDER_PRO_CINEMA_RESOLUTION);
    }

    int getBackProVideoRatio() {
        return CameraResolution.getCamcorderRatio(getBackProVideoResolution());
    }

    int getBackProVideoResolution() {
        Resolution currentResolution = Resolution.getResolution(getValue(Key.BACK_CAMCORDER_PRO_RESOLUTION));
        if (!CameraResolution.isBackCamcorderProResolutionSupported(currentResolution)) {
            return Resolution.getId(Feature.get(StringTag.REPRESENTATIVE_CAMCORDER_RESOLUTION_FOR_16_9_RATIO));
        }
        return getValue(Key.BACK_CAMCORDER_PRO_RESOLUTION);
    }

    void setBackProVideoResolution(int id) {
        // Same mirroring as setBackCamcorderResolution but on the pro keys, with
        // BACK_CAMCORDER_PRO_RATIO written directly.
        Resolution resolution = Resolution.getResolution(id);
        if (CameraResolution.isWideResolution(resolution)) {
            setValue(Key.BACK_CAMCORDER_PRO_WIDE_RESOLUTION, id);
        } else if (CameraResolution.isCinemaResolution(resolution)) {
            setValue(Key.BACK_CAMCORDER_PRO_CINEMA_RESOLUTION, id);
        }

        setValue(Key.BACK_CAMCORDER_PRO_RESOLUTION, id);
        mSettingKeyMap.get(Key.BACK_CAMCORDER_PRO_RATIO).mValue =
                CameraResolution.getCamcorderRatio(id);
    }

    int getBackProVideoWideResolution() {
        Resolution currentResolution = Resolution.getResolution(getValue(Key.BACK_CAMCORDER_PRO_WIDE_RESOLUTION));
        if (!CameraResolution.isBackCamcorderProResolutionSupported(currentResolution)) {
            return Resolution.getId(Feature.get(StringTag.REPRESENTATIVE_CAMCORDER_RESOLUTION_FOR_16_9_RATIO));
        }
        return getValue(Key.BACK_CAMCORDER_PRO_WIDE_RESOLUTION);
    }

    int getBackSuperSteadyRatio() {
        // The ratio comes from the stored super steady resolution without any support check.
        return CameraResolution.getCamcorderRatio(getValue(Key.BACK_CAMCORDER_SUPER_STEADY_RESOLUTION));
    }

    int getBackSuperSteadyWideResolution() {
        Resolution currentResolution = Resolution.getResolution(getValue(Key.BACK_CAMCORDER_SUPER_STEADY_WIDE_RESOLUTION));
        if (!CameraResolution.isBackCamcorderResolutionSupported(currentResolution)) {
            return Resolution.getId(Feature.get(StringTag.REPRESENTATIVE_CAMCORDER_RESOLUTION_FOR_16_9_RATIO));
        }
        return getValue(Key.BACK_CAMCORDER_SUPER_STEADY_WIDE_RESOLUTION);
    }

    int getBackVideoResolution() {
        Resolution currentResolution = Resolution.getResolution(getValue(Key.BACK_CAMCORDER_RESOLUTION));
        if (!CameraResolution.isBackCamcorderResolutionSupported(currentResolution)) {
            return Resolution.getId(Feature.get(StringTag.REPRESENTATIVE_CAMCORDER_RESOLUTION_FOR_16_9_RATIO));
        }
        return getValue(Key.BACK_CAMCORDER_RESOLUTION);
    }

    int getBokehEffectType() {
        return (getCameraFacing() == 1) ? getBackBokehEffectType() : getFrontBokehEffectType();
    }

    /**
     * Writes go to the facing's key even when the dual bokeh feature is off, though the getters
     * then read 0.
     */
    public void setBokehEffectType(int type) {
        if (getCameraFacing() == 1) {
            setValue(Key.BACK_BOKEH_EFFECT_TYPE, type);
        } else {
            setValue(Key.FRONT_BOKEH_EFFECT_TYPE, type);
        }
    }

    int getCamcorderRatio() {
        return (getCameraFacing() == 1) ? getBackCamcorderRatio() : getFrontCamcorderRatio();
    }

    int getCamcorderResolution() {
        return (getCameraFacing() == 1) ? getBackCamcorderResolution() : getFrontCamcorderResolution();
    }

    void setCamcorderResolution(int id) {
        if (getCameraFacing() == 1) {
            setBackCamcorderResolution(id);
        } else {
            setFrontCamcorderResolution(id);
        }
    }

    int getCameraLensType() {
        // Facing 0 has a single lens key with no per-mode split.
        return (getCameraFacing() == 1) ? getBackCameraLensType() : getValue(Key.FRONT_CAMERA_LENS_TYPE);
    }

    void setCameraLensType(int type) {
        if (getCameraFacing() == 1) {
            setBackCameraLensType(type);
        } else {
            setValue(Key.FRONT_CAMERA_LENS_TYPE, type);
        }
    }

    DimController getDimController() {
        return mDimController;
    }

    int getFrontBokehEffectType() {
        if (!Feature.get(BooleanTag.SUPPORT_DUAL_BOKEH_EFFECT)) {
            return 0;
        }
        return getValue(Key.FRONT_BOKEH_EFFECT_TYPE);
    }

    int getFrontCamcorderRatio() {
        return CameraResolution.getCamcorderRatio(getFrontCamcorderResolution());
    }

    int getFrontCamcorderResolution() {
        // In mode-custom 12 the hyper lapse key is used only with SUPPORT_HYPER_LAPSE_UHD. Without
        // it, mode 12 falls through to FRONT_CAMCORDER_RESOLUTION, as do all modes other than 11.
        if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) == 12) {
            if (Feature.get(BooleanTag.SUPPORT_HYPER_LAPSE_UHD)) {
                return getValue(Key.FRONT_CAMCORDER_HYPER_LAPSE_RESOLUTION);
            }
        } else if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) == 11) {
            return getValue(Key.FRONT_CAMCORDER_SLOW_MOTION_RESOLUTION);
        }
        return  getValue(Key.FRONT_CAMCORDER_RESOLUTION);
    }

    void setFrontCamcorderResolution(int id) {
        // Only wide ids are mirrored on the front; this method has no cinema branch.
        Resolution resolution = Resolution.getResolution(id);
        if (CameraResolution.isWideResolution(resolution)) {
            setValue(Key.FRONT_CAMCORDER_WIDE_RESOLUTION, id);
        }
        setValue(Key.FRONT_CAMCORDER_RESOLUTION, id);
        mSettingKeyMap.get(Key.FRONT_CAMCORDER_RATIO).mValue =
                CameraResolution.getCamcorderRatio(id);
    }

    int getFrontCameraPictureRatio() {
        return CameraResolution.getPictureRatio(getFrontCameraResolution());
    }

    int getKeepCameraMode() {
        // Keep settings count only when the current settings object is neither resizable nor
        // simple. In those two cases the default is reported, even though setKeepCameraMode still
        // stores the value.
        if (isKeepSettingsSupported()) {
            return getValue(Key.KEEP_CAMERA_MODE);
        }
        return getDefaultValue(Key.KEEP_CAMERA_MODE);
    }

    void setKeepCameraMode(int enabled) {
        setValue(Key.KEEP_CAMERA_MODE, enabled);
    }

    int getKeepFilters() {
        if (isKeepSettingsSupported()) {
            return getValue(Key.KEEP_FILTERS);
        }
        return getDefaultValue(Key.KEEP_FILTERS);
    }

    void setKeepFilters(int enabled) {
        // The preference type of the sixteen filter keys is switched before the flag is stored: 1
        // turns saving on and any other value turns it off.
        setPreferenceType(Key.KEEP_FILTERS, (enabled == 1));
        setValue(Key.KEEP_FILTERS, enabled);
    }

    int getKeepSelfieAngle() {
        if (isKeepSettingsSupported()) {
            return getValue(Key.KEEP_SELFIE_ANGLE);
        }
        return getDefaultValue(Key.KEEP_SELFIE_ANGLE);
    }

    void setKeepSelfieAngle(int enabled) {
            // Same as setKeepFilters, applied to SENSOR_CROP, the only key tied to
            // KEEP_SELFIE_ANGLE.
            setPreferenceType(Key.KEEP_SELFIE_ANGLE, enabled == 1);
            setValue(Key.KEEP_SELFIE_ANGLE, enabled);
    }

    int getNormalLensShutterSpeed() {
        // The normal lens speed is kept under separate keys for mode-custom 3 and 36; other modes
        // see the SHUTTER_SPEED default.
        int value;
        if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) == 3) {
            value = getValue(Key.SHUTTER_SPEED);
        } else if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) == 36) {
            value = getValue(Key.VIDEO_SHUTTER_SPEED);
        } else {
            value = getDefaultValue(Key.SHUTTER_SPEED);
        }
        return value;
    }

    void setNormalLensShutterSpeed(int speed) {
        if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) == 3) {
            setValue(Key.SHUTTER_SPEED, speed);
        } else if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) == 36) {
            setValue(Key.VIDEO_SHUTTER_SPEED, speed);
        }
    }

    int getTeleLensShutterSpeed() {
        // Tele lenses have a stored speed only in mode-custom 3; elsewhere the normal
        // SHUTTER_SPEED default is returned rather than a tele default.
        if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) == 3) {
            return getValue(Key.TELE_SHUTTER_SPEED);
        }

        return getDefaultValue(Key.SHUTTER_SPEED);
    }

    void setTeleLensShutterSpeed(int speed) {
        if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) == 3) {
            setValue(Key.TELE_SHUTTER_SPEED, speed);
        }
    }

    int getSecondTeleLensShutterSpeed() {
        if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) == 3) {
            return getValue(Key.SECOND_TELE_SHUTTER_SPEED);
        }
        return getDefaultValue(Key.SHUTTER_SPEED);
    }

    void setSecondTeleLensShutterSpeed(int speed) {
        if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) == 3) {
            setValue(Key.SECOND_TELE_SHUTTER_SPEED, speed);
        }
    }

    int getTimer() {
        // Each facing keeps its own timer key.
        return  (getCameraFacing() == 1) ? getValue(Key.BACK_TIMER) : getValue(Key.FRONT_TIMER);
    }

    void setTimer(int timer) {
        if (getCameraFacing() == 1) {
            setValue(Key.BACK_TIMER, timer);
        } else {
            setValue(Key.FRONT_TIMER, timer);
        }
    }

    int getWideLensShutterSpeed() {
        // The wide speed has separate keys for mode-custom 3 and 36; other modes get the
        // WIDE_SHUTTER_SPEED default.
        int value;
        if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) == 3) {
            value = getValue(Key.WIDE_SHUTTER_SPEED);
        } else if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) == 36) {
            value = getValue(Key.WIDE_VIDEO_SHUTTER_SPEED);
        } else {
            value = getDefaultValue(Key.WIDE_SHUTTER_SPEED);
        }
        return value;
    }

    void setWideLensShutterSpeed(int speed) {
        if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) == 3) {
            setValue(Key.WIDE_SHUTTER_SPEED, speed);
        } else if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) == 36) {
            setValue(Key.WIDE_VIDEO_SHUTTER_SPEED, speed);
        }
    }

    void setBackSuperSteadyResolution(int id) {
        // Ignored outside mode-custom 1. A wide id is also mirrored to the super steady wide key,
        // and the super steady ratio entry is written directly.
        if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) != 1) {
            return;
        }

        Resolution resolution = Resolution.getResolution(id);
        if (CameraResolution.isWideResolution(resolution)) {
            setValue(Key.BACK_CAMCORDER_SUPER_STEADY_WIDE_RESOLUTION, id);
        }

        setValue(Key.BACK_CAMCORDER_SUPER_STEADY_RESOLUTION, id);
        mSettingKeyMap.get(Key.BACK_CAMCORDER_SUPER_STEADY_RATIO).mValue =
                CameraResolution.getCamcorderRatio(id);
    }

    private int getDefaultSensorCrop(int facing) {
        // A front camera currently on a super resolution defaults the crop to 0, which matches
        // getFrontCameraResolution, since that method does not crop a super resolution. Every
        // other case uses the default for SENSOR_CROP.
        if (facing == 0
                && CameraResolution.isSuperResolution(getFrontCameraResolution())) {
            return 0;
        } else {
            return getDefaultValue(Key.SENSOR_CROP);
        }
    }

    private int getOverriddenSettingValue(Key key) {
        // Returns -1, meaning no override, when the key has no entry or its entry is not yet
        // initialized. While MODE_CUSTOM_SETTING's entry is uninitialized, every mode check in
        // this class sees -1 and takes its fallback branch.
        int value = -1;
        if (mSettingKeyMap.containsKey(key) && mSettingKeyMap.get(key).mIsInitialized) {
            value = mSettingKeyMap.get(key).mOverriddenValue;
        }
        return value;
    }

    private int getValue(Key key) {
        // An override of -1 means none, so -1 itself cannot act as an override; any other override
        // replaces the stored value.
        return (getOverriddenSettingValue(key) != -1) ? getOverriddenSettingValue(key) : mCurrentCameraSettings.getValue(key);
    }

    private synchronized void handleShootingModeNotifications(int shootingModeId, int facingType, boolean isFacingSwitch) {
        // Ids outside 0 to 40 are still stored and saved by setShootingMode but are not announced
        // to these listeners. Synchronized so announcements from two threads do not interleave.
        if (shootingModeId < 0 || shootingModeId > 40) {
            return;
        }
        Log.i(TAG, "handleShootingModeNotifications : " + shootingModeId + ", " + facingType);
        for (ShootingModeChangedListener listener : mListenersForShootingModeChanges) {
            listener.onShootingModeChanged(shootingModeId, facingType, isFacingSwitch);
        }
    }

    private void initializeResetKeyListOnChangeShootingMode() {
        // These keys go back to their defaults on every shooting mode change unless quick take
        // recording is running.
        mResetSettingOnChangeShootingModeList.add(Key.SUPER_STEADY_ZOOM_TYPE);
        mResetSettingOnChangeShootingModeList.add(Key.BACK_CAMERA_LIVE_FOCUS_LENS_TYPE);
        mResetSettingOnChangeShootingModeList.add(Key.BACK_CAMERA_PANORAMA_LENS_TYPE);
        mResetSettingOnChangeShootingModeList.add(Key.BACK_CAMERA_PRO_LENS_TYPE);
        mResetSettingOnChangeShootingModeList.add(Key.DETECTED_SCENE_EVENT);
        mResetSettingOnChangeShootingModeList.add(Key.TOUCH_EXPOSURE_VALUE);
    }

    private boolean isKeepSettingsSupported() {
        // Keep settings are off for resizable and simple settings objects.
        return !(isResizableMode() || isSimpleMode());
    }

    private boolean isProTeleLens() {
        // Needs the tele pro feature, mode-custom 3 and pro lens type 2. The second tele check
        // needs type 3, so the two checks cannot both hold, and type 1 belongs to isProWideLens.
        return Feature.get(BooleanTag.SUPPORT_BACK_TELE_PRO)
                && (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) == 3)
                && (getValue(Key.BACK_CAMERA_PRO_LENS_TYPE) == 2);
    }

    private boolean isProSecondTeleLens() {
        return Feature.get(BooleanTag.SUPPORT_BACK_SECOND_TELE_PRO)
                && (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) == 3)
                && (getValue(Key.BACK_CAMERA_PRO_LENS_TYPE) == 3);
    }

    private boolean isProWideLens() {
        // Unlike the tele checks there is no mode check, so pro lens type 1 with the feature makes
        // the wide keys apply in any mode, including the default branches of getIso and similar
        // getters.
        return Feature.get(BooleanTag.SUPPORT_BACK_WIDE_PRO)
                && (getValue(Key.BACK_CAMERA_PRO_LENS_TYPE) == 1);
    }

    private AbstractCameraSettings loadCameraSettings(int cameraSettingsId, SettingValueObserver observer) {
        // Maps the setting mode id to its settings class, each built with the same observer; any
        // id outside 0 to 3 throws RuntimeException.
        switch (cameraSettingsId) {
            case 0:
                return new NormalCameraSettings(mCameraContext, observer);
            case 1:
                return new SimpleCameraSettings(mCameraContext, observer);
            case 2:
                return new ResizableCameraSettings(mCameraContext, observer);
            case 3:
                return new RetailCameraSettings(mCameraContext, observer);
            default:
                throw new RuntimeException("Wrong CameraSettings id, Failed! : " + cameraSettingsId);
        }
    }

    private void notifyCameraIdChanged(int cameraId, int cameraFacing, boolean isFacingSwitch) {
        // Called after mCameraId is updated, so a listener that calls getCameraId sees the new id,
        // but the camera_id preference is not yet written.
        Log.i(TAG, "notifyCameraIdChanged : cameraId=" + cameraId + ", facing=" + cameraFacing);
        for (CameraIdChangedListener listener : mListenersForCameraIdChanges) {
            listener.onCameraIdChanged(cameraId, cameraFacing, isFacingSwitch);
        }
    }

    private void resetSettingsOnChangeShootingMode(int facing) {
        // Keys in the reset list always return to their defaults. SENSOR_CROP does so only when
        // KEEP_SELFIE_ANGLE is 0, using the facing the new mode will have. While recording, zoom
        // and the two lens type keys are left as they are.
        for (Key key : mResetSettingOnChangeShootingModeList) {
            setValue(key, getDefaultValue(key));
        }

        if (getKeepSelfieAngle() == 0) {
            setValue(Key.SENSOR_CROP, getDefaultSensorCrop(facing));
        }

        if (!mCameraContext.isRecording()) {
            // Zoom resets unless the facing is 0 on a device with front dynamic FOV. For example,
            // a switch to the front on such a device keeps its zoom, while facing 1 resets
            // ZOOM_VALUE and, with the live focus angle feature, also sets the in-memory zoom back
            // to 2000.
            if (!Feature.get(BooleanTag.SUPPORT_FRONT_CAMERA_DYNAMIC_FOV) || facing != 0) {
                setValue(Key.ZOOM_VALUE, getDefaultValue(Key.ZOOM_VALUE));
                if (facing == 1 && Feature.get(
                        BooleanTag.SUPPORT_LIVE_FOCUS_BACK_CAMERA_ANGLE_CHANGE_BY_ZOOM)) {
                    mLiveFocusZoomValue = 2000;
                }
            }
            setValue(Key.MULTI_RECORDING_LENS_TYPE, getDefaultValue(Key.MULTI_RECORDING_LENS_TYPE));
            setValue(Key.BACK_CAMERA_VIDEO_LENS_TYPE, getDefaultValue(Key.BACK_CAMERA_VIDEO_LENS_TYPE));
        }
    }

    private void setDefaultShootingMode() {
        // With the selfie_tone_camera intent extra the mode is not saved, so the kept mode from
        // other use stays as it was. Otherwise each new mode is saved for
        // getDefaultShootingMode(true).
        if (mCameraContext.getActivity().getIntent().getBooleanExtra("selfie_tone_camera", false)) {
            Log.v(TAG, "setDefaultShootingMode - it is selfie tone mode. " + mShootingMode);
            return;
        }
        SharedPreferencesHelper.savePreferences(mCameraContext.getApplicationContext(),
                "pref_key_keep_shooting_mode_r_os", mShootingMode);
    }

    private void setPreferenceType(Key keepSettingKey, boolean saveToPreference) {
        // keepSettingKey must be KEEP_FILTERS or KEEP_SELFIE_ANGLE; for any other key the map
        // lookup returns null and the loop throws NullPointerException. Each listed key also needs
        // an entry in the current key map.
        for (Key key : mManualSavingPrefKeyListMap.get(keepSettingKey)) {
            mSettingKeyMap.get(key).setPreferenceType(saveToPreference);
        }
    }

    private void setValue(Key key, int value) {
        // Every plain stored write in this class ends here; the settings object handles the rest
        // with the observer it was built with, mSettingNotifier.
        mCurrentCameraSettings.setValue(key, value);
    }

    private void startBackgroundHandler() {
        // The thread is created only when none exists, so repeated calls reuse it. After
        // stopBackgroundHandler nulls the thread, the next call makes a new thread and a new
        // handler.
        if (mBackgroundHandlerThread == null) {
            mBackgroundHandlerThread = new HandlerThread("BackgroundHandlerThread");
            mBackgroundHandlerThread.start();
            mBackgroundHandler = new Handler(mBackgroundHandlerThread.getLooper());
        }
    }

    private void stopBackgroundHandler() {
        Log.v(TAG, "stopBackgroundHandler - start");

        if (mBackgroundHandlerThread != null) {
            // quitSafely lets messages that are already due finish, such as a posted
            // mInitSettingKeyMap, and join then waits for the thread to end. An interrupt is only
            // logged, and the thread reference is dropped in either case.
            mBackgroundHandlerThread.quitSafely();
            try {
                mBackgroundHandlerThread.join();
            } catch (InterruptedException ee) {
                Log.e(TAG, "stopBackgroundHandler : interrupted - " + ee.getMessage());
            }
            mBackgroundHandlerThread = null;
        }
        Log.v(TAG, "stopBackgroundHandler - end");
    }
}
