/*
 * Holds the camera's persistent settings behind one facade. Reads go through get, which uses a
 * registered getter in mValueGetterMap if there is one, and otherwise returns a per-key override
 * from the active setting map before falling back to the loaded NormalCameraSettings or
 * WidgetCameraSettings store. Many accessors pick a concrete key from camera facing, lens type and
 * current lab menu, so one call such as setIso lands on a different stored key per lens.
 * Shooting-mode and camera-id changes go to listener lists, while setting-change and dim events
 * are handed to SettingNotifier and DimController. A background HandlerThread seeds each key's
 * cached value after construction or a store switch, and a static instance lets the Parcelable
 * CREATOR return the live object.
 */
package com.samsung.android.app.galaxyraw.setting.repository;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.Settings;
import android.util.Log;

import com.samsung.android.app.galaxyraw.interfaces.AspectRatio;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.Resolution;
import com.samsung.android.app.galaxyraw.util.CameraResolution;
import com.samsung.android.app.galaxyraw.util.CameraShootingMode;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.PerformanceLog;
import com.samsung.android.app.galaxyraw.util.SharedPreferencesHelper;
import com.sec.android.app.TraceWrapper;

import app.view.FeatureSupport;
import app.camera.config.CameraFeature;
import app.camera.config.ResolutionFeature;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Each constructor call replaces the static instance, so the most recently built object is the one
 * CREATOR and getInstanceForParcel hand out until clear() or updateParcel changes it.
 */
public class CameraSettingsImpl implements CameraSettings, Parcelable {

    /**
     * Name of the Settings.System entry that getTouchVibrations reads, with a default of 0, and
     * that setTouchVibrations writes.
     */
    private static final String CAMERA_FEEDBACK_VIBRATE = "camera_feedback_vibrate";
    private static final String TAG = "CameraSettings";
    /**
     * Static handle set by the constructor and updateParcel and set to null by clear().
     * Unparceling after clear() therefore yields null until another instance is built.
     */
    private static CameraSettingsImpl mCameraSettingsImpl;
    /**
     * Shooting-mode listeners, with duplicates rejected on register. CopyOnWriteArrayList iterates
     * over a snapshot, so a listener may register or unregister from inside onShootingModeChanged
     * without a ConcurrentModificationException.
     */
    private final CopyOnWriteArrayList<ShootingModeChangedListener> mListenersForShootingModeChanges
            = new CopyOnWriteArrayList<>();
    /**
     * Camera-id listeners notified by setCameraId. They get the same duplicate guard and snapshot
     * iteration as the shooting-mode list.
     */
    private final CopyOnWriteArrayList<CameraIdChangedListener> mListenersForCameraIdChanges
            = new CopyOnWriteArrayList<>();
    /**
     * Listeners that registered before the first setShootingMode call ran. setShootingMode calls
     * each of them once and then empties the list, and unregisterShootingModeChangedListener also
     * removes from it.
     */
    private final CopyOnWriteArrayList<ShootingModeChangedListener>
            mListenersForShootingModeInitialized = new CopyOnWriteArrayList<>();
    /**
     * Per-key getter overrides that get consults before the stored value. initialize() runs in the
     * constructor before any read can reach it.
     */
    private final ValueGetterMap mValueGetterMap = new ValueGetterMap(this);
    /**
     * Counterpart of the getter map, used by set. A key without an entry falls through to setValue
     * on the active store.
     */
    private final ValueSetterMap mValueSetterMap = new ValueSetterMap(this);
    /**
     * Keys that resetSettingsOnChangeShootingMode restores to their defaults whenever
     * setShootingMode actually applies a mode. The list is filled once in the constructor.
     */
    private final List<Key> mResetSettingOnChangeShootingModeList = new ArrayList<>();
    /**
     * Handed to every loaded store as its value observer. setSettingMode calls resetListeners on
     * it before swapping stores.
     */
    private final SettingNotifier mSettingNotifier;
    /**
     * Built in the constructor after the key map exists. The first setShootingMode call
     * initializes it from mSettingKeyMap, and clear() detaches and clears it.
     */
    private final DimController mDimController;
    /**
     * Parcelable factory. createFromParcel reads nothing from the parcel and returns the static
     * instance instead, which matches writeToParcel writing nothing.
     */
    public static final Creator<CameraSettingsImpl> CREATOR = new Creator<CameraSettingsImpl>() {
        @Override
        public CameraSettingsImpl createFromParcel(Parcel in) {
            return CameraSettingsImpl.getInstanceForParcel();
        }

        @Override
        public CameraSettingsImpl[] newArray(int size) {
            return (new CameraSettingsImpl[size]);
        }
    };
    /**
     * Selects the store in loadCameraSettings: 0 gives NormalCameraSettings and 1 gives
     * WidgetCameraSettings. clear() sets it to -1.
     */
    private int mCurrentCameraSettingsId = 0;
    /**
     * Stays -1 until setShootingMode stores the first mode. setDefaultShootingMode persists this
     * field.
     */
    private int mShootingMode = - 1;
    /**
     * Facing cached by setCameraId. While it is -1, getCameraFacing falls back to the stored
     * FACING key. The cache lets facing follow the new camera even when FACING is not written, as
     * with the selfie tone intent.
     */
    private int mFacing = - 1;
    /**
     * Set true at the end of every setShootingMode call and false in clear(). It decides whether a
     * newly registered shooting-mode listener is called back at once or queued.
     */
    private boolean mIsShootingModeInitialized = false;
    /**
     * Active backing store. clear() sets it to null, and isCameraSettingsAlive reports that.
     */
    private AbstractCameraSettings mCurrentCameraSettings;
    /**
     * Per-key SettingValue entries of the active store, holding mValue, mOverriddenValue,
     * mIsInitialized and the dimmer list. The map is replaced whenever the store is.
     */
    private EnumMap<Key, SettingValue> mSettingKeyMap;
    /**
     * Order matters here. The getter/setter maps and the reset list are built first. The notifier
     * must exist before loadCameraSettings receives it as observer. mSettingKeyMap must be
     * assigned before DimController is built and before the init runnable is posted, because that
     * runnable reads the map on the worker thread.
     */
    public CameraSettingsImpl(CameraContext cameraContext) {
        TraceWrapper.traceBegin("Create CameraSettings");
        mCameraContext = cameraContext;
        mValueGetterMap.initialize();
        mValueSetterMap.initialize();
        initializeResetKeyListOnChangeShootingMode();
        startBackgroundHandler();

        mSettingNotifier = new SettingNotifier(mCameraContext);
        // An app widget launch carries EXTRA_APPWIDGET_ID, and any value other than
        // INVALID_APPWIDGET_ID selects store 1. An absent extra reads as the default 0, which
        // equals INVALID_APPWIDGET_ID, so a normal launch uses store 0.
        mCurrentCameraSettingsId = mCameraContext.getActivity()
                .getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)
                != AppWidgetManager.INVALID_APPWIDGET_ID ? 1
                : 0;
        mCurrentCameraSettings = loadCameraSettings(mCurrentCameraSettingsId, mSettingNotifier);
        mSettingKeyMap = mCurrentCameraSettings.getSettingKeyMap();
        mDimController = new DimController(mCameraContext, this);
        // The posted runnable fills the per-key cache off the main thread. Until it reaches a key,
        // getOverriddenSettingValue ignores that key's override.
        mBackgroundHandler.post(mInitSettingKeyMap);
        // Set only after every field above is assigned, so the static handle refers to a fully
        // built object.
        setInstance(this);
        TraceWrapper.traceEnd();
    }

    /**
     * Entry point used by CREATOR. Returns null after clear() until a new instance is constructed
     * or updateParcel runs.
     */
    public static CameraSettingsImpl getInstanceForParcel() {
        return getInstance();
    }

    private static CameraSettingsImpl getInstance() {
        return mCameraSettingsImpl;
    }

    /**
     * Returns -1 as the "no override" sentinel in two cases: the key has no entry, or its entry is
     * not yet initialized. Callers compare the result with -1, or with 3 for MODE_CUSTOM_SETTING.
     * An override of -1 is therefore indistinguishable from having none.
     */
    private int getOverriddenSettingValue(Key key) {
        if (mSettingKeyMap.containsKey(key) && mSettingKeyMap.get(key).mIsInitialized) {
            return mSettingKeyMap.get(key).mOverriddenValue;
        }
        return - 1;
    }

    /**
     * Two-level read: a live override wins, otherwise the active store answers. Example: if
     * overrideFocusMode(4) ran and the FOCUS_MODE entry is initialized, getValue(FOCUS_MODE)
     * yields 4 whatever the store holds.
     */
    private int getValue(Key key) {
        if (getOverriddenSettingValue(key) != - 1) {
            return getOverriddenSettingValue(key);
        }
        return mCurrentCameraSettings.getValue(key);
    }

    /**
     * Synchronized on this object so concurrent notifications do not interleave. Only shooting
     * mode 3 is forwarded; any other value returns before logging, and no listener hears it. force
     * is passed through unchanged as the listener's third argument.
     */
    private synchronized void handleShootingModeNotifications(final int shootingMode, int facing,
            boolean force) {
        if (shootingMode < 0x00000003 || shootingMode > 0x00000003) {
            return;
        }
        Log.i(TAG, "handleShootingModeNotifications : " + shootingMode + ", " + facing);
        for (ShootingModeChangedListener listener : mListenersForShootingModeChanges) {
            listener.onShootingModeChanged(shootingMode, facing, force);
        }
    }

    /**
     * Supplies the activity intent and the application context used for preferences and system
     * settings. It is also handed to the stores, the notifier and DimController.
     */
    private CameraContext mCameraContext;

    /**
     * Both keys are restored to getDefaultValue on every applied mode switch. As a result, the pro
     * lens choice and the touch exposure value do not carry over from one mode to the next.
     */
    private void initializeResetKeyListOnChangeShootingMode() {
        mResetSettingOnChangeShootingModeList.add(Key.BACK_CAMERA_PRO_LENS_TYPE);
        mResetSettingOnChangeShootingModeList.add(Key.TOUCH_EXPOSURE_VALUE);
    }

    /**
     * Reports whether key is the ND ISO key of the currently selected lens. Lenses are tested in
     * the same precedence the accessors use: second tele, tele, wide, then normal. getDefaultValue
     * uses this so only the active lens's key receives the lab default.
     */
    private boolean isNDFilterManualIso(Key key) {
        if (isProSecondTeleLens()) {
            return key == Key.BACK_SECOND_TELE_PHOTO_ND_ISO;
        } else if (isProTeleLens()) {
            return key == Key.BACK_TELE_PHOTO_ND_ISO;
        } else if (isProWideLens()) {
            return key == Key.BACK_WIDE_PHOTO_ND_ISO;
        } else {
            return key == Key.BACK_NORMAL_PHOTO_ND_ISO;
        }
    }

    /**
     * Same lens precedence as isNDFilterManualIso, applied to the ND shutter-speed keys.
     */
    private boolean isNDFilterManualShutterSpeed(Key key) {
        if (isProSecondTeleLens()) {
            return key == Key.BACK_SECOND_TELE_PHOTO_ND_SHUTTER_SPEED;
        } else if (isProTeleLens()) {
            return key == Key.BACK_TELE_PHOTO_ND_SHUTTER_SPEED;
        } else if (isProWideLens()) {
            return key == Key.BACK_WIDE_PHOTO_ND_SHUTTER_SPEED;
        } else {
            return key == Key.BACK_NORMAL_PHOTO_ND_SHUTTER_SPEED;
        }
    }

    /**
     * True only when all three hold: the feature flag is on, MODE_CUSTOM_SETTING is overridden to
     * 3, and BACK_CAMERA_PRO_LENS_TYPE is 3. Every key chain tests it before isProTeleLens, so
     * second-tele keys win when both could match.
     */
    private boolean isProSecondTeleLens() {
        return FeatureSupport.isSupported(CameraFeature.SUPPORT_BACK_SECOND_TELE_PRO)
                && getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) == 3
                && getValue(Key.BACK_CAMERA_PRO_LENS_TYPE) == 3;
    }

    /**
     * Like isProSecondTeleLens, but for lens type 2. Example: flag on, override 3 and lens type 2
     * give true here and false in isProSecondTeleLens, so the TELE keys are chosen.
     */
    private boolean isProTeleLens() {
        return FeatureSupport.isSupported(CameraFeature.SUPPORT_BACK_TELE_PRO)
                && getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) == 3
                && getValue(Key.BACK_CAMERA_PRO_LENS_TYPE) == 2;
    }

    /**
     * Unlike the two tele checks, this one does not require the MODE_CUSTOM_SETTING override. With
     * lens type 1 it can therefore pick the wide keys for default lookups outside that mode.
     */
    private boolean isProWideLens() {
        return FeatureSupport.isSupported(CameraFeature.SUPPORT_BACK_WIDE_PRO)
                && getValue(Key.BACK_CAMERA_PRO_LENS_TYPE) == 1;
    }

    /**
     * Runs on the background handler. It validates stored preferences first, then reads every key
     * whose type is not REPRESENTATIVE through getValue and seeds its entry with initValue.
     * Because the entry is not yet initialized at read time, the seeded value comes from the
     * store, not from an override.
     */
    private final Runnable mInitSettingKeyMap = () -> {
        PerformanceLog.log("Launch - InitializeSettings", true);
        PerformanceLog.log("Launch - ValidatePreferences", true);
        long start = System.currentTimeMillis();
        Log.v(TAG, "initialization for setting key : Start[" + start + "]");
        SharedPreferencesHelper.validatePreferences(mCameraContext.getApplicationContext());
        PerformanceLog.log("Launch - ValidatePreferences", false);

        // An entry must exist in mSettingKeyMap for every non-REPRESENTATIVE key. A missing one
        // makes initValue throw NullPointerException on the worker thread.
        for (Key key : Key.values()) {
            if (key.getType() != Type.REPRESENTATIVE) {
                int value = getValue(key);
                mSettingKeyMap.get(key).initValue(value);
            }
        }
        PerformanceLog.log("Launch - InitializeSettings", false);
        Log.v(TAG,
                "initialization for setting key : End[" + System.currentTimeMillis() + "] ["
                        + (System.currentTimeMillis() - start) + "]");
    };
    // Maps a lab menu id to the key that enables it.
    private final Map<Integer, Key> mLabEnabledKeyMap = new HashMap<Integer, Key>() {
        {
            put(0, Key.LABS_MULTI_EXPOSURE_SHOOTING);
            put(1, Key.LABS_ASTRO_SHOOTING);
            put(2, Key.LABS_ND_FILTER_SHOOTING);
            put(4, Key.LABS_VIRTUAL_APERTURE_SHOOTING);
            put(3, Key.LABS_ASTRO_PORTRAIT_SHOOTING);
            put(5, Key.LABS_OCEAN_MODE_SHOOTING);
            put(6,
                    Key.LABS_VIRTUAL_REFLECTOR_SHOOTING);
        }
    };
    /**
     * Last value passed to setModeCustomSetting, and -1 before any call. getModeCustomSetting
     * returns it only while MODE_CUSTOM_SETTING has no live override.
     */
    private int mCustomModeSetting = - 1;
    /**
     * Created by startBackgroundHandler on the worker's looper; it runs mInitSettingKeyMap.
     */
    private Handler mBackgroundHandler = null;
    /**
     * Non-null while the worker runs. startBackgroundHandler uses it as its "already started"
     * test, and stopBackgroundHandler sets it to null after joining.
     */
    private HandlerThread mBackgroundHandlerThread = null;
    private final int mLiveFocusZoomValue = 2000;

    /**
     * Switches the enabled lab in two steps: turn off the key of the current lab menu, then turn
     * on the key for labMode. Integer.MIN_VALUE means "no lab" on either side. Example: current
     * lab 2 and labMode 4 set LABS_ND_FILTER_SHOOTING to 0, then LABS_VIRTUAL_APERTURE_SHOOTING to
     * 1. Both writes go through set, so registered setters apply.
     */
    private void applyLabsValue(int labMode) {
        if (getLabMenu() != - 2147483648) {
            set(mLabEnabledKeyMap.get(getLabMenu()), 0);
        }
        if (labMode != - 2147483648) {
            set(mLabEnabledKeyMap.get(labMode), 1);
        }
    }

    /**
     * Factory for the backing store. Id 0 gives NormalCameraSettings and 1 gives
     * WidgetCameraSettings; any other id throws RuntimeException. observer is handed to the store
     * it creates.
     */
    private AbstractCameraSettings loadCameraSettings(int cameraSettingsId,
            SettingValueObserver observer) {
        switch (cameraSettingsId) {
            case 0x0000:
                return new NormalCameraSettings(mCameraContext,
                        observer);
            case 0x0001:
                return new WidgetCameraSettings(mCameraContext,
                        observer);
            default:
                throw new RuntimeException("Wrong CameraSettings id, Failed! : " + cameraSettingsId);
        }
    }

    /**
     * Broadcasts in registration order. facingChanged tells listeners whether the new id moved
     * between facing 0 and facing 1.
     */
    private void notifyCameraIdChanged(int cameraId, int facing, boolean facingChanged) {
        Log.i(TAG, "notifyCameraIdChanged : cameraId=" + cameraId + ", facing=" + facing);
        for (CameraIdChangedListener listener : mListenersForCameraIdChanges) {
            listener.onCameraIdChanged(cameraId, facing, facingChanged);
        }
    }

    /**
     * Writes defaults through setValue rather than set, so setter-map entries for these keys are
     * bypassed. Neither key is one that getDefaultValue replaces with a lab default, so the
     * store's default is used.
     */
    private void resetSettingsOnChangeShootingMode() {
        for (Key key : mResetSettingOnChangeShootingModeList) {
            setValue(key, getDefaultValue(key));
        }
    }

    /**
     * Persists mShootingMode under pref_key_keep_shooting_mode_r_os, which
     * getDefaultShootingMode(true) reads back. A launch with the selfie_tone_camera intent extra
     * leaves the saved mode untouched.
     */
    private void setDefaultShootingMode() {
        boolean isSelfieToneCamera = mCameraContext.getActivity().getIntent()
                .getBooleanExtra("selfie_tone_camera", false);
        if (isSelfieToneCamera) {
            Log.v(TAG, "setDefaultShootingMode - it is selfie tone mode. " + mShootingMode);
            return;
        }

        SharedPreferencesHelper.savePreferences(mCameraContext.getApplicationContext(),
                "pref_key_keep_shooting_mode_r_os", mShootingMode);
    }

    /**
     * Also called by updateParcel to point the static handle back at an existing object.
     */
    private static void setInstance(CameraSettingsImpl cameraSettingsImpl) {
        mCameraSettingsImpl = cameraSettingsImpl;
        Log.v(TAG, "CameraSettings[Parcel] updated " + mCameraSettingsImpl);
    }

    /**
     * Writes straight to the active store and bypasses mValueSetterMap, unlike the public set.
     */
    private void setValue(Key key, int value) {
        mCurrentCameraSettings.setValue(key, value);
    }

    /**
     * Idempotent: a call while the thread exists reuses it. setSettingMode calls this in case
     * clear() stopped the worker earlier.
     */
    private void startBackgroundHandler() {
        if (null == mBackgroundHandlerThread) {
            mBackgroundHandlerThread = new HandlerThread("BackgroundHandlerThread");
            mBackgroundHandlerThread.start();
            mBackgroundHandler = new Handler(mBackgroundHandlerThread.getLooper());
        }
    }

    /**
     * quitSafely still delivers messages that are already due, so a posted mInitSettingKeyMap
     * finishes before join returns. If the join is interrupted, the interrupt is logged and the
     * field is still cleared.
     */
    private void stopBackgroundHandler() {
        Log.v(TAG, "stopBackgroundHandler - start");
        if (null != mBackgroundHandlerThread) {
            mBackgroundHandlerThread.quitSafely();
            try {
                mBackgroundHandlerThread.join();
            } catch (InterruptedException e) {
                Log.e(TAG, "stopBackgroundHandler : interrupted - " + e.getMessage());
            }
            mBackgroundHandlerThread = null;
        }
        Log.v(TAG, "stopBackgroundHandler - end");
    }

    /**
     * The worker is stopped first so the init runnable cannot touch the store after it is set to
     * null. DimController is removed from both listener paths before its own clear. Afterwards the
     * static handle is null, isCameraSettingsAlive returns false, and the next setShootingMode
     * initializes DimController again.
     */
    @Override
    public void clear() {
        Log.v(TAG, "cameraSettings clear");
        stopBackgroundHandler();
        unregisterAllCameraSettingsChangedListener(mDimController);
        unregisterShootingModeChangedListener(mDimController);
        mDimController.clear();

        mIsShootingModeInitialized = false;
        mCurrentCameraSettings = null;
        mCurrentCameraSettingsId = - 1;
        mCameraSettingsImpl = null;
    }

    /**
     * No file descriptors are involved, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Public read path. A registered getter handles its key; every other key goes through
     * getValue, so overrides apply. getDefaultValue and several lab accessors read through here,
     * so they also see getter results.
     */
    @Override
    public int get(Key key) {
        if (mValueGetterMap.contains(key)) {
            return mValueGetterMap.get(key);
        }
        return getValue(key);
    }

    /**
     * Picks the lens-type key by whether MODE_CUSTOM_SETTING is overridden to 3.
     * setBackCameraLensType uses the same test, so reads and writes stay paired.
     */
    public int getBackCameraLensType() {
        if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) == 3) {
            return getValue(Key.BACK_CAMERA_PRO_LENS_TYPE);
        } else {
            return getValue(Key.BACK_CAMERA_LENS_TYPE);
        }
    }

    /**
     * Derived from getBackCameraResolution, so any resolution substitution made there also shapes
     * the ratio.
     */
    public int getBackCameraPictureRatio() {
        return CameraResolution.getPictureRatio(getBackCameraResolution());
    }

    /**
     * With MODE_CUSTOM_SETTING overridden to 3, the stored id is tested against three classes in
     * order: 24MP, then 200MP, then generic high resolution. Each test runs only when its feature
     * flag is on, and the first match returns that feature's configured id. Otherwise the fallback
     * below applies.
     */
    @Override
    public int getBackCameraResolution() {
        if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) == 3) {
            if (FeatureSupport
                    .isSupported(CameraFeature.BACK_CAMERA_PRO_24MP_HIGH_RESOLUTION) && CameraResolution
                    .is24MPHighResolution(getValue(Key.BACK_CAMERA_RESOLUTION))) {
                return Resolution.getId(
                        FeatureSupport
                                .getString(ResolutionFeature.BACK_CAMERA_PRO_24MP_HIGH_RESOLUTION));
            } else if (FeatureSupport
                    .isSupported(CameraFeature.SUPPORT_BACK_PRO_ULTRA_HIGH_RESOLUTION) && CameraResolution
                    .is200MPUltraHighResolution(getValue(Key.BACK_CAMERA_RESOLUTION))) {
                return Resolution.getId(
                        FeatureSupport
                                .getString(ResolutionFeature.BACK_CAMERA_PRO_RESOLUTION_ULTRA_HIGH_RESOLUTION));
            } else if (FeatureSupport
                    .isSupported(CameraFeature.SUPPORT_BACK_PRO_HIGH_RESOLUTION) && CameraResolution
                    .isHighResolution(getValue(Key.BACK_CAMERA_RESOLUTION))) {
                return Resolution
                        .getId(FeatureSupport
                                .getString(ResolutionFeature.BACK_CAMERA_PRO_RESOLUTION_HIGH_RESOLUTION));
            }
        }
        // Reached when the override is not 3 or no flagged class matched. A stored high-resolution
        // id is replaced by the remembered 4:3 choice; any other id is returned as stored.
        if (CameraResolution.isHighResolution(getValue(Key.BACK_CAMERA_RESOLUTION))) {
            return getResolutionByAspectRatio(Key.BACK_CAMERA_RESOLUTION,
                    AspectRatio.RATIO_4x3);
        } else {
            return getValue(Key.BACK_CAMERA_RESOLUTION);
        }
    }

    /**
     * Takes the aspect ratio of the current back resolution and asks CameraResolution for the
     * maximum wide-camera resolution with that ratio, returned as its id.
     */
    @Override
    public int getBackWideCameraMaxResolution() {
        return CameraResolution.getBackWideCameraMaxResolution(
                Resolution.getResolution(getBackCameraResolution())
                        .getAspectRatio()).getId();
    }

    /**
     * Prefers the facing cached by setCameraId. Before any id has been set, it reads the stored
     * FACING key.
     */
    @Override
    public int getCameraFacing() {
        if (mFacing != - 1) {
            return mFacing;
        }
        return getValue(Key.FACING);
    }

    /**
     * Static table from camera id to facing. Ids 20, 21, 23, 24, 52, 54, 56, 104, 100, 101, 102,
     * 0, 200 and 202 map to 0; ids 1, 201 and 203 map to 1. Any other id logs and throws
     * IllegalArgumentException. setCameraResolution repeats this grouping and must be kept in step
     * with it.
     */
    @Override
    public int getCameraFacing(int cameraId) {
        switch (cameraId) {
            case 20:
            case 21:
            case 23:
            case 24:
            case 52:
            case 54:
            case 56:
            case 104:
            case 100:
            case 101:
            case 102:
                return 0;
            case 0:
                return 0;
            case 1:
                return 1;
            case 200:
            case 202:
                return 0;
            case 201:
            case 203:
                return 1;
            default:
                Log.e(TAG, "getCameraFacing : invalid cameraId - " + cameraId);
                throw new IllegalArgumentException();
        }
    }

    /**
     * Throws UnsupportedOperationException while CAMERA_ID is still -1. getCameraResolution() and
     * setCameraResolution therefore work only after setCameraId.
     */
    @Override
    public int getCameraId() {
        if (getValue(Key.CAMERA_ID) == - 1) {
            throw new UnsupportedOperationException("CameraId has not been set yet.");
        }
        return getValue(Key.CAMERA_ID);
    }

    /**
     * Facing 0 uses getBackCameraLensType, which itself depends on the MODE_CUSTOM_SETTING
     * override. Any other facing reads the single front key.
     */
    public int getCameraLensType() {
        if (getCameraFacing() == 0) {
            return getBackCameraLensType();
        } else {
            return getValue(Key.FRONT_CAMERA_LENS_TYPE);
        }
    }

    /**
     * Resolves for the current id, so it throws until an id has been set.
     */
    @Override
    public int getCameraResolution() {
        return getCameraResolution(getCameraId());
    }

    /**
     * Facing 1 takes the front path. Id 101 is the only back id converted: it returns the
     * wide-angle counterpart of the back resolution. setCameraResolution turns that back with
     * getNormalAngleResolutionByWideAngle. Every other back id returns getBackCameraResolution.
     */
    @Override
    public int getCameraResolution(int cameraId) {
        if (getCameraFacing(cameraId) == 1) {
            return getFrontCameraResolution();
        } else if (cameraId == 101) {
            return CameraResolution
                    .getWideAngleResolution(Resolution.getResolution(getBackCameraResolution()))
                    .getId();
        } else {
            return getBackCameraResolution();
        }
    }

    /**
     * Same as the one-argument form, with one difference for front ids: when under-display support
     * is present and underDisplayCameraMode is 1, it returns getUnderDisplayCameraResolution
     * instead of getFrontCameraResolution. Unknown ids throw from getCameraFacing.
     */
    @Override
    public int getCameraResolution(int cameraId, int underDisplayCameraMode) {
        if (getCameraFacing(cameraId) == 1) {
            return FeatureSupport.isSupported(CameraFeature.SUPPORT_UNDER_DISPLAY_CAMERA)
                    && underDisplayCameraMode
                    == 1 ? getUnderDisplayCameraResolution()
                    : getFrontCameraResolution();
        } else if (cameraId == 101) {
            return CameraResolution
                    .getWideAngleResolution(Resolution.getResolution(getBackCameraResolution()))
                    .getId();
        } else {
            return getBackCameraResolution();
        }
    }

    /**
     * Returns 0 unless MODE_CUSTOM_SETTING is overridden to 3. In that case the manual colour-tune
     * key is chosen by facing and lens, with front facing taking precedence over every lens check.
     */
    @Override
    public int getColorTuneType() {
        boolean isFront = getCameraFacing() == 1;
        if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) == 3) {
            return getValue(isFront ? Key.FRONT_PHOTO_MANUAL_COLOR_TUNE
                    : (isProSecondTeleLens() ? Key.SECOND_TELE_PHOTO_MANUAL_COLOR_TUNE
                            : (isProTeleLens() ? Key.TELE_PHOTO_MANUAL_COLOR_TUNE
                                    : (isProWideLens() ? Key.WIDE_PHOTO_MANUAL_COLOR_TUNE
                                            : Key.NORMAL_PHOTO_MANUAL_COLOR_TUNE))));
        }

        return 0;
    }

    /**
     * Fixed fallback mode 3. It is used when no remembered mode applies and when
     * getShootingModeForSwitchCamera finds no pair.
     */
    @Override
    public int getDefaultShootingMode() {
        return 3;
    }

    /**
     * Restores the mode saved by setDefaultShootingMode only when the caller asks for it and
     * KEEP_CAMERA_MODE is 1. The saved value, which defaults to 3, is accepted if
     * CameraShootingMode supports it for either boolean argument; otherwise mode 3 is returned.
     */
    @Override
    public int getDefaultShootingMode(boolean isKeepShootingModeEnabled) {
        if (isKeepShootingModeEnabled && getKeepCameraMode() == 1) {
            int savedShootingMode = SharedPreferencesHelper
                    .loadPreferences(mCameraContext.getApplicationContext(),
                            "pref_key_keep_shooting_mode_r_os",
                            3);
            if (CameraShootingMode.isSupported(savedShootingMode, true)
                    || CameraShootingMode.isSupported(savedShootingMode, false)) {
                return savedShootingMode;
            }
        }

        return getDefaultShootingMode();
    }

    /**
     * Substitutes lab defaults only when SUPPORT_LAB_FEATURES is on. With virtual aperture enabled
     * and its setting mode 1, the normal-lens virtual-aperture ISO and shutter keys take the lab
     * default values. With ND enabled and its mode 1, the active lens's ND ISO or shutter key does
     * the same. Example: ND on, mode 1, tele active gives BACK_TELE_PHOTO_ND_ISO the
     * LABS_ND_FILTER_DEFAULT_ISO_VALUE, while BACK_NORMAL_PHOTO_ND_ISO goes to the store.
     */
    @Override
    public int getDefaultValue(Key key) {
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_LAB_FEATURES)) {
            if (get(Key.LABS_VIRTUAL_APERTURE_SHOOTING) == 1
                    && getVirtualApertureSettingMode() == 1) {
                if (key == Key.BACK_NORMAL_PHOTO_VIRTUAL_APERTURE_ISO_VALUE) {
                    return get(Key.LABS_VIRTUAL_APERTURE_DEFAULT_ISO_VALUE);
                } else if (key == Key.BACK_NORMAL_PHOTO_VIRTUAL_APERTURE_SHUTTER_SPEED) {
                    return get(Key.LABS_VIRTUAL_APERTURE_DEFAULT_SHUTTER_SPEED_VALUE);
                }
            }
            if (get(Key.LABS_ND_FILTER_SHOOTING) == 1
                    && getNDFilterSettingMode() == 1) {
                if (isNDFilterManualIso(key)) {
                    return get(Key.LABS_ND_FILTER_DEFAULT_ISO_VALUE);
                } else if (isNDFilterManualShutterSpeed(key)) {
                    return get(Key.LABS_ND_FILTER_DEFAULT_SHUTTER_SPEED_VALUE);
                }
            }
        }
        return mCurrentCameraSettings.getDefaultValue(key);
    }

    /**
     * Returns the dimmer list of the key's entry. A key without an entry in the active map throws
     * NullPointerException.
     */
    @Override
    public List<Key> getDimmers(Key key) {
        return mSettingKeyMap.get(key).getDimmers();
    }

    @Override
    public int getDualPreview() {
        return getValue(Key.DUAL_PREVIEW);
    }

    /**
     * The stored user value is read only under MODE_CUSTOM_SETTING override 3. In any other state
     * the default is returned.
     */
    @Override
    public int getExposureMetering() {
        int shootingMode = getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING);
        if (shootingMode == 3) {
            return getValue(Key.EXPOSURE_METERING);
        } else {
            return getDefaultValue(Key.EXPOSURE_METERING);
        }
    }

    /**
     * Guards the key helper, which throws for any mode except 3; other states report 0.
     */
    @Override
    public int getExposureMonitor() {
        int shootingMode = getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING);
        if (shootingMode == 3) {
            return getValue(getOverriddenExposureMonitorKey(shootingMode));
        }
        return 0;
    }

    /**
     * Same guard as getExposureMonitor, applied to the zebra-pattern keys.
     */
    @Override
    public int getExposureMonitorZebraPattern() {
        int shootingMode = getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING);
        if (shootingMode == 3) {
            return getValue(getOverriddenExposureMonitorZebraPatternKey(shootingMode));
        }
        return 0;
    }

    /**
     * Inside mode 3, the key is chosen by lab menu first, then lens. Labs 4 and 6 have
     * second-tele, tele and normal keys; lab 2 adds wide; lab 5 has wide and normal. With no
     * matching lab, facing and lens pick the plain photo key. Front facing makes getLabMenu return
     * Integer.MIN_VALUE, so lab branches apply only to the back camera.
     */
    @Override
    public int getExposureValue() {
        boolean isFront = getCameraFacing() == 1;
        int shootingMode = getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING);
        if (shootingMode == 3) {
            if (getLabMenu() == 4) {
                return getValue(isProSecondTeleLens() ? Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_APERTURE_EXPOSURE_VALUE
                        : (isProTeleLens() ? Key.BACK_TELE_PHOTO_VIRTUAL_APERTURE_EXPOSURE_VALUE
                                : Key.BACK_NORMAL_PHOTO_VIRTUAL_APERTURE_EXPOSURE_VALUE));
            } else if (getLabMenu() == 6) {
                return getValue(isProSecondTeleLens() ? Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_REFLECTOR_EXPOSURE_VALUE
                        : (isProTeleLens() ? Key.BACK_TELE_PHOTO_VIRTUAL_REFLECTOR_EXPOSURE_VALUE
                                : Key.BACK_NORMAL_PHOTO_VIRTUAL_REFLECTOR_EXPOSURE_VALUE));
            } else if (getLabMenu() == 2) {
                return getValue(isProSecondTeleLens() ? Key.BACK_SECOND_TELE_PHOTO_ND_EXPOSURE_VALUE
                        : (isProTeleLens() ? Key.BACK_TELE_PHOTO_ND_EXPOSURE_VALUE
                                : (isProWideLens() ? Key.BACK_WIDE_PHOTO_ND_EXPOSURE_VALUE
                                        : Key.BACK_NORMAL_PHOTO_ND_EXPOSURE_VALUE)));
            } else if (getLabMenu() == 5) {
                return getValue(isProWideLens() ? Key.LABS_OCEAN_MODE_WIDE_EXPOSURE_VALUE
                        : Key.LABS_OCEAN_MODE_NORMAL_EXPOSURE_VALUE);
            }
            return getValue(isFront ? Key.FRONT_NORMAL_PHOTO_EXPOSURE_VALUE
                    : (isProSecondTeleLens() ? Key.BACK_SECOND_TELE_PHOTO_EXPOSURE_VALUE
                            : (isProTeleLens() ? Key.BACK_TELE_PHOTO_EXPOSURE_VALUE
                                    : (isProWideLens() ? Key.BACK_WIDE_PHOTO_EXPOSURE_VALUE
                                            : Key.BACK_NORMAL_PHOTO_EXPOSURE_VALUE))));
        }
        // Outside mode 3 the touch exposure key is used. An applied shooting-mode switch resets
        // this key to its default.
        return getValue(Key.TOUCH_EXPOSURE_VALUE);
    }

    @Override
    public int getFakePictureSize() {
        return getValue(Key.BACK_CAMERA_FAKE_PICTURE_SIZE);
    }

    /**
     * Facing 0 reads the back key; any other facing reads the front key.
     */
    @Override
    public int getFlash() {
        if (getCameraFacing()
                == 0) {
            return getValue(Key.BACK_FLASH);
        } else {
            return getValue(Key.FRONT_FLASH);
        }
    }

    /**
     * A selfie tone launch pins the position to 0 regardless of the stored value.
     */
    @Override
    public int getFlexModePreviewPosition() {
        boolean isSelfieToneCamera = mCameraContext.getActivity().getIntent()
                .getBooleanExtra("selfie_tone_camera", false);
        if (isSelfieToneCamera) {
            return 0;
        }
        return getValue(Key.FLEX_MODE_PREVIEW_POSITION);
    }

    /**
     * Starts from the FOCUS_LENGTH default and replaces it only inside mode 3. Lab 4 always reads
     * the normal-lens virtual-aperture key, whereas the focus-type and ISO accessors also check
     * tele lenses. setFocusLength writes the same keys.
     */
    @Override
    public int getFocusLength() {
        int value = getDefaultValue(Key.FOCUS_LENGTH);
        boolean isFront = getCameraFacing() == 1;
        int shootingMode = getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING);
        if (shootingMode == 3) {
            if (getLabMenu() == 5) {
                value = getValue(isProWideLens() ? Key.LABS_OCEAN_MODE_WIDE_FOCUS_LENGTH
                        : Key.LABS_OCEAN_MODE_NORMAL_FOCUS_LENGTH);
            } else if (getLabMenu()
                    == 4) {
                value = getValue(Key.BACK_NORMAL_PHOTO_VIRTUAL_APERTURE_FOCUS_LENGTH);
            } else if (getLabMenu()
                    == 6) {
                value = getValue(isProSecondTeleLens()
                        ? Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_REFLECTOR_FOCUS_LENGTH
                        : (isProTeleLens() ? Key.BACK_TELE_PHOTO_VIRTUAL_REFLECTOR_FOCUS_LENGTH
                                : Key.BACK_NORMAL_PHOTO_VIRTUAL_REFLECTOR_FOCUS_LENGTH));
            } else if (getLabMenu()
                    == 2) {
                value = getValue(isProSecondTeleLens() ? Key.BACK_SECOND_TELE_PHOTO_ND_FOCUS_LENGTH
                        : (isProTeleLens() ? Key.BACK_TELE_PHOTO_ND_FOCUS_LENGTH
                                : (isProWideLens() ? Key.BACK_WIDE_PHOTO_ND_FOCUS_LENGTH
                                        : Key.BACK_NORMAL_PHOTO_ND_FOCUS_LENGTH)));
            } else {
                value = getValue(
                        (isFront) ? Key.FRONT_NORMAL_PHOTO_FOCUS_LENGTH
                                : (isProSecondTeleLens() ? Key.BACK_SECOND_TELE_PHOTO_FOCUS_LENGTH
                                        : (isProTeleLens() ? Key.BACK_TELE_PHOTO_FOCUS_LENGTH
                                                : (isProWideLens()
                                                        ? Key.BACK_WIDE_PHOTO_FOCUS_LENGTH
                                                        : Key.BACK_NORMAL_PHOTO_FOCUS_LENGTH))));
            }
        }
        return value;
    }

    @Override
    public int getFocusMode() {
        return getValue(Key.FOCUS_MODE);
    }

    /**
     * Same lab-then-lens selection as getExposureValue. Outside mode 3 it returns the default of
     * the lens-matched focus-type key, not a stored value.
     */
    @Override
    public int getFocusType() {
        boolean isFront = getCameraFacing() == 1;
        int shootingMode = getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING);

        if (shootingMode == 3) {
            if (getLabMenu() == 4) {
                return getValue(isProSecondTeleLens() ? Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_APERTURE_FOCUS_TYPE
                        : (isProTeleLens() ? Key.BACK_TELE_PHOTO_VIRTUAL_APERTURE_FOCUS_TYPE
                                : Key.BACK_NORMAL_PHOTO_VIRTUAL_APERTURE_FOCUS_TYPE));
            } else if (getLabMenu() == 6) {
                return getValue(isProSecondTeleLens() ? Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_REFLECTOR_FOCUS_TYPE
                        : (isProTeleLens() ? Key.BACK_TELE_PHOTO_VIRTUAL_REFLECTOR_FOCUS_TYPE
                                : Key.BACK_NORMAL_PHOTO_VIRTUAL_REFLECTOR_FOCUS_TYPE));
            } else if (getLabMenu() == 2) {
                return getValue(isProSecondTeleLens() ? Key.BACK_SECOND_TELE_PHOTO_ND_FOCUS_TYPE
                        : (isProTeleLens() ? Key.BACK_TELE_PHOTO_ND_FOCUS_TYPE
                                : (isProWideLens() ? Key.BACK_WIDE_PHOTO_ND_FOCUS_TYPE
                                        : Key.BACK_NORMAL_PHOTO_ND_FOCUS_TYPE)));
            } else if (getLabMenu() == 5) {
                return getValue(isProWideLens() ? Key.LABS_OCEAN_MODE_WIDE_FOCUS_TYPE
                        : Key.LABS_OCEAN_MODE_NORMAL_FOCUS_TYPE);
            }
            return getValue(isFront ? Key.FRONT_NORMAL_PHOTO_FOCUS_TYPE
                    : (isProSecondTeleLens() ? Key.BACK_SECOND_TELE_PHOTO_FOCUS_TYPE
                            : (isProTeleLens() ? Key.BACK_TELE_PHOTO_FOCUS_TYPE :
                                    (isProWideLens() ? Key.BACK_WIDE_PHOTO_FOCUS_TYPE
                                            : Key.BACK_NORMAL_PHOTO_FOCUS_TYPE))));
        }
        return getDefaultValue(isProTeleLens() ? Key.BACK_TELE_PHOTO_FOCUS_TYPE
                : isProWideLens() ? Key.BACK_WIDE_PHOTO_FOCUS_TYPE
                        : Key.BACK_NORMAL_PHOTO_FOCUS_TYPE);
    }

    /**
     * Derived from getFrontCameraResolution, so the under-display and sensor-crop substitutions
     * carry into the ratio.
     */
    public int getFrontCameraPictureRatio() {
        return CameraResolution.getPictureRatio(getFrontCameraResolution());
    }

    /**
     * Steps in order. On under-display hardware while FoldUtil reports the main screen, it defers
     * entirely to the under-display path. Otherwise a live override wins. Otherwise the stored id
     * is read, and a high-resolution id is replaced by the saved 4:3 choice. The override returns
     * before sensor crop, so sensor crop never alters an overridden value.
     */
    @Override
    public int getFrontCameraResolution() {
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_UNDER_DISPLAY_CAMERA) && FoldUtil
                .isMainScreen()) {
            return getUnderDisplayCameraResolution();
        }
        if (getOverriddenSettingValue(Key.FRONT_CAMERA_RESOLUTION) != - 1) {
            return getOverriddenSettingValue(Key.FRONT_CAMERA_RESOLUTION);
        }
        int resolutionValue = getValue(Key.FRONT_CAMERA_RESOLUTION);
        if (CameraResolution.isHighResolution(resolutionValue)) {
            resolutionValue = getResolutionByAspectRatio(Key.FRONT_CAMERA_RESOLUTION,
                    AspectRatio.RATIO_4x3);
        }

        // Sensor crop applies only when SENSOR_CROP is 1, the id is not high resolution and the
        // current facing is 1. The result is the crop variant of the possibly corrected id.
        if (get(Key.SENSOR_CROP) == 1
                && !CameraResolution.isHighResolution(resolutionValue)) {
            if (getCameraFacing() == 1) {
                // This write goes through setFrontCameraResolution, so it also updates the
                // under-display key and the front picture-ratio entry. The getter can therefore
                // change stored state.
                if (!CameraResolution.isFrontCameraResolutionSupported(
                        Resolution.getResolution(resolutionValue))) {
                    // Fall back to the default front resolution and store it.
                    resolutionValue = Resolution.getId(
                            FeatureSupport.getString(ResolutionFeature.FRONT_CAMERA_PICTURE_DEFAULT_RESOLUTION));
                    setFrontCameraResolution(resolutionValue);
                }
                return CameraResolution.getSensorCropResolution(
                        Resolution.getResolution(resolutionValue)).getId();
            }
        }
        return resolutionValue;
    }

    /**
     * A stored 2 is rewritten to 0 through setGuideLine before the key is read again, so this read
     * has a side effect.
     */
    @Override
    public int getGuideLine() {
        if (getValue(Key.GUIDE_LINE) == 2) {
            setGuideLine(0);
        }
        return getValue(Key.GUIDE_LINE);
    }

    /**
     * Folds two stored keys into one value. HDR_ENABLED 0 gives 0; enabled with HDR_OPTION 1 gives
     * 2; enabled with any other option gives 1. setHdr performs the inverse mapping.
     */
    @Override
    public int getHdr() {
        if (getValue(Key.HDR_ENABLED) == 0) {
            return 0;
        }
        return getValue(Key.HDR_OPTION) == 1
                ? 2
                : 1;
    }

    /**
     * Lab-then-lens selection as in getExposureValue. Lab 5 is not tested here, so it reaches the
     * plain photo keys. Outside mode 3 the default of the wide or normal ISO key is returned.
     */
    @Override
    public int getIso() {
        boolean isFront = getCameraFacing() == 1;
        int shootingMode = getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING);
        if (shootingMode == 3) {
            if (getLabMenu() == 4) {
                return getValue(
                        isProSecondTeleLens() ? Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_APERTURE_ISO
                                : (isProTeleLens() ? Key.BACK_TELE_PHOTO_VIRTUAL_APERTURE_ISO
                                        : Key.BACK_NORMAL_PHOTO_VIRTUAL_APERTURE_ISO_VALUE));
            } else if (getLabMenu() == 6) {
                return getValue(
                        isProSecondTeleLens() ? Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_REFLECTOR_ISO
                                : (isProTeleLens() ? Key.BACK_TELE_PHOTO_VIRTUAL_REFLECTOR_ISO
                                        : Key.BACK_NORMAL_PHOTO_VIRTUAL_REFLECTOR_ISO_VALUE));
            } else if (getLabMenu() == 2) {
                return getValue(isProSecondTeleLens() ? Key.BACK_SECOND_TELE_PHOTO_ND_ISO
                        : (isProTeleLens() ? Key.BACK_TELE_PHOTO_ND_ISO
                                : (isProWideLens() ? Key.BACK_WIDE_PHOTO_ND_ISO
                                        : Key.BACK_NORMAL_PHOTO_ND_ISO)));
            }
            return getValue(isFront ? Key.FRONT_NORMAL_PHOTO_ISO
                    : (isProSecondTeleLens() ? Key.BACK_SECOND_TELE_PHOTO_ISO
                            : (isProTeleLens() ? Key.BACK_TELE_PHOTO_ISO
                                    : (isProWideLens() ? Key.BACK_WIDE_PHOTO_ISO
                                            : Key.BACK_NORMAL_PHOTO_ISO))));
        }
        return getDefaultValue((isProWideLens() ? Key.BACK_WIDE_PHOTO_ISO
                : Key.BACK_NORMAL_PHOTO_ISO));
    }

    /**
     * The keep-* getters and setters read and write the active store directly.
     * getDefaultShootingMode(true) depends on KEEP_CAMERA_MODE being 1.
     */
    public int getKeepCameraMode() {
        return getValue(Key.KEEP_CAMERA_MODE);
    }

    public int getKeepFilters() {
        return getValue(Key.KEEP_FILTERS);
    }

    @Override
    public int getKeepLabFeature() {
        return getValue(Key.KEEP_LAB_FEATURE);
    }

    @Override
    public int getKeepPictureSize() {
        return getValue(Key.KEEP_PICTURE_SIZE);
    }

    public int getKeepSelfieAngle() {
        return getValue(Key.KEEP_SELFIE_ANGLE);
    }

    /**
     * Same lab-then-lens selection as getIso; lab 5 also reaches the plain photo keys. Outside
     * mode 3 the default of the wide or normal kelvin key is returned.
     */
    @Override
    public int getKelvinValue() {
        boolean isFront = getCameraFacing() == 1;
        int shootingMode = getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING);
        if (shootingMode == 3) {
            if (getLabMenu() == 4) {
                return getValue(
                        isProSecondTeleLens() ? Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_APERTURE_KELVIN_VALUE
                                : (isProTeleLens() ? Key.BACK_TELE_PHOTO_VIRTUAL_APERTURE_KELVIN_VALUE
                                        : Key.BACK_NORMAL_PHOTO_VIRTUAL_APERTURE_KELVIN_VALUE));
            } else if (getLabMenu() == 6) {
                return getValue(
                        isProSecondTeleLens() ? Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_REFLECTOR_KELVIN_VALUE
                                : (isProTeleLens() ? Key.BACK_TELE_PHOTO_VIRTUAL_REFLECTOR_KELVIN_VALUE
                                        : Key.BACK_NORMAL_PHOTO_VIRTUAL_REFLECTOR_KELVIN_VALUE));
            } else if (getLabMenu() == 2) {
                return getValue(isProSecondTeleLens() ? Key.BACK_SECOND_TELE_PHOTO_ND_KELVIN_VALUE
                        : (isProTeleLens() ? Key.BACK_TELE_PHOTO_ND_KELVIN_VALUE
                                : (isProWideLens() ? Key.BACK_WIDE_PHOTO_ND_KELVIN_VALUE
                                        : Key.BACK_NORMAL_PHOTO_ND_KELVIN_VALUE)));
            }
            return getValue(
                    isFront ? Key.FRONT_NORMAL_PHOTO_KELVIN_VALUE
                            : (isProSecondTeleLens() ? Key.BACK_SECOND_TELE_PHOTO_KELVIN_VALUE
                                    : (isProTeleLens() ? Key.BACK_TELE_PHOTO_KELVIN_VALUE
                                            : (isProWideLens() ? Key.BACK_WIDE_PHOTO_KELVIN_VALUE
                                                    : Key.BACK_NORMAL_PHOTO_KELVIN_VALUE))));
        }
        return getDefaultValue(isProWideLens() ? Key.BACK_WIDE_PHOTO_KELVIN_VALUE
                : Key.BACK_NORMAL_PHOTO_KELVIN_VALUE);
    }

    /**
     * Front facing reports Integer.MIN_VALUE, the same "no lab" sentinel applyLabsValue uses. Back
     * facing reads through get, so a getter registered for CURRENT_BACK_CAMERA_LAB_MODE is
     * honoured.
     */
    @Override
    public int getLabMenu() {
        if (getCameraFacing() == 1) {
            return Integer.MIN_VALUE;
        } else {
            return get(Key.CURRENT_BACK_CAMERA_LAB_MODE);
        }
    }

    /**
     * Maps lab menus 0 to 4 to their enabling keys, with the same pairing as mLabEnabledKeyMap.
     * Any other value, including the front-facing sentinel, gives null.
     */
    @Override
    public Key getLabMenuKey(int position) {
        switch (getLabMenu()) {
            case 0:
                return Key.LABS_MULTI_EXPOSURE_SHOOTING;
            case 1:
                return Key.LABS_ASTRO_SHOOTING;
            case 3:
                return Key.LABS_ASTRO_PORTRAIT_SHOOTING;
            case 2:
                return Key.LABS_ND_FILTER_SHOOTING;
            case 4:
                return Key.LABS_VIRTUAL_APERTURE_SHOOTING;
            default:
                return null;
        }
    }

    /**
     * Same key choice as getColorTuneType; it returns 0 outside mode 3.
     */
    @Override
    public int getManualColorTuneType() {
        boolean isFront = getCameraFacing() == 1;
        int shootingMode = getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING);
        if (shootingMode == 3) {
            return getValue(isFront ? Key.FRONT_PHOTO_MANUAL_COLOR_TUNE
                    : (isProSecondTeleLens() ? Key.SECOND_TELE_PHOTO_MANUAL_COLOR_TUNE
                            : (isProTeleLens() ? Key.TELE_PHOTO_MANUAL_COLOR_TUNE
                                    : (isProWideLens() ? Key.WIDE_PHOTO_MANUAL_COLOR_TUNE
                                            : Key.NORMAL_PHOTO_MANUAL_COLOR_TUNE))));
        }
        return 0;
    }

    /**
     * A live override on MODE_CUSTOM_SETTING wins. Otherwise it returns the last value given to
     * setModeCustomSetting, or -1 before any call.
     */
    @Override
    public int getModeCustomSetting() {
        if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) != - 1) {
            return getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING);
        }
        return mCustomModeSetting;
    }

    /**
     * Stored value only under mode 3; otherwise the default, the same pattern as
     * getExposureMetering.
     */
    @Override
    public int getMultiAfMode() {
        int shootingMode = getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING);
        if (shootingMode == 3) {
            return getValue(Key.MULTI_AF_MODE);
        }
        return getDefaultValue(Key.MULTI_AF_MODE);
    }

    /**
     * Returns the default, not the stored value, of the lens-matched ND filter value key.
     * getDefaultValue leaves these keys to the store.
     */
    @Override
    public int getNDFilterDefaultValue() {
        return getDefaultValue(isProSecondTeleLens() ? Key.LABS_ND_FILTER_VALUE_SHOOTING_MODE_SECOND_TELE
                : (isProTeleLens() ? Key.LABS_ND_FILTER_VALUE_SHOOTING_MODE_TELE
                        : (isProWideLens() ? Key.LABS_ND_FILTER_VALUE_SHOOTING_MODE_WIDE
                                : Key.LABS_ND_FILTER_VALUE_SHOOTING_MODE_BACK_NORMAL_PHOTO)));
    }

    /**
     * Lens precedence is second tele, tele, wide, normal, read through get. The tele checks need
     * the MODE_CUSTOM_SETTING override 3 while the wide check does not, so outside that mode only
     * the wide or normal key can be chosen.
     */
    @Override
    public int getNDFilterSettingMode() {
        return get(isProSecondTeleLens() ? Key.LABS_ND_FILTER_SHOOTING_MODE_SECOND_TELE
                : (isProTeleLens() ? Key.LABS_ND_FILTER_SHOOTING_MODE_TELE
                        : (isProWideLens() ? Key.LABS_ND_FILTER_SHOOTING_MODE_WIDE
                                : Key.LABS_ND_FILTER_SHOOTING_MODE_BACK_NORMAL_PHOTO)));
    }

    /**
     * Same lens precedence and read path as getNDFilterSettingMode, applied to the ND value keys.
     */
    @Override
    public int getNDFilterValue() {
        return get(isProSecondTeleLens() ? Key.LABS_ND_FILTER_VALUE_SHOOTING_MODE_SECOND_TELE
                : (isProTeleLens() ? Key.LABS_ND_FILTER_VALUE_SHOOTING_MODE_TELE
                        : (isProWideLens() ? Key.LABS_ND_FILTER_VALUE_SHOOTING_MODE_WIDE
                                : Key.LABS_ND_FILTER_VALUE_SHOOTING_MODE_BACK_NORMAL_PHOTO)));
    }

    /**
     * Read through get, so a registered getter applies.
     */
    @Override
    public int getOceanModeFrequencyValue() {
        return get(Key.LABS_OCEAN_MODE_CAPTURE_FREQUENCY);
    }

    /**
     * Chooses wide or normal by isProWideLens alone. It reads through getValue, while
     * setOceanModeRBValue writes through set.
     */
    @Override
    public int getOceanModeRBValue() {
        return getValue(
                isProWideLens() ? Key.LABS_OCEAN_MODE_WIDE_R_B_MODE_VALUE :
                        Key.LABS_OCEAN_MODE_NORMAL_R_B_MODE_VALUE);
    }

    /**
     * Only mode 3 is valid; any other value logs and throws IllegalArgumentException. Within mode
     * 3, facing 0 selects the back key and any other facing the front key.
     */
    public Key getOverriddenExposureMonitorKey(int shootingMode) {
        boolean isBack = getCameraFacing() == 0;
        switch (shootingMode) {
            case 3:
                return isBack ? Key.BACK_PRO_EXPOSURE_MONITOR : Key.FRONT_PRO_EXPOSURE_MONITOR;
            default:
                Log.e(TAG,
                        "getOverriddenExposureMonitorKey : invalid shootingModeId - " + shootingMode);
                throw new IllegalArgumentException();
        }
    }

    /**
     * Same validation and facing rule as getOverriddenExposureMonitorKey, for the zebra-pattern
     * keys.
     */
    public Key getOverriddenExposureMonitorZebraPatternKey(int shootingModeId) {
        boolean isBack = getCameraFacing() == 0;
        switch (shootingModeId) {
            case 3:
                return isBack ? Key.BACK_PRO_EXPOSURE_MONITOR_ZEBRA_PATTERN
                        : Key.FRONT_PRO_EXPOSURE_MONITOR_ZEBRA_PATTERN;
            default:
                Log.e(TAG,
                        "getOverriddenExposureMonitorZebraPatternKey : invalid shootingModeId - "
                                + shootingModeId);
                throw new IllegalArgumentException();
        }
    }

    /**
     * Returns this object. Because CREATOR returns the static instance, a parcel round trip yields
     * this same object as long as the static handle still points here.
     */
    @Override
    public Parcelable getParcelable() {
        return this;
    }

    /**
     * Outside mode 3 the default is returned, matching setPictureFormat, which ignores writes
     * outside mode 3.
     */
    @Override
    public int getPictureFormat() {
        int shootingMode = getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING);
        if (shootingMode != 3) {
            return getDefaultValue(Key.PICTURE_FORMAT);
        }
        return getValue(Key.PICTURE_FORMAT);
    }

    /**
     * In mode 3, back facing picks the lens preset key and front uses its single key. Outside mode
     * 3 the default of the wide or normal preset key is returned.
     */
    @Override
    public int getPresetSettingsIndex() {
        int shootingMode = getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING);
        if (shootingMode == 3) {
            return getCameraFacing() == 0
                    ? getValue(isProSecondTeleLens() ? Key.SECOND_TELE_PRESET_INDEX
                            : (isProTeleLens() ? Key.TELE_PRESET_INDEX
                                    : isProWideLens() ? Key.WIDE_PRESET_INDEX
                                            : Key.PRESET_INDEX))
                    : getValue(Key.FRONT_CAMERA_NORMAL_LENS_PRESET_INDEX);
        }
        return getDefaultValue(isProWideLens() ? Key.WIDE_PRESET_INDEX : Key.PRESET_INDEX);
    }

    /**
     * Same classification as getBackCameraResolution, applied to BACK_CAMERA_PICTURE_SIZE, the raw
     * id stored by setPrevPictureSizeResolution.
     */
    @Override
    public int getPrevPictureSizeResolution() {
        if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) == 3) {
            if (FeatureSupport
                    .isSupported(CameraFeature.BACK_CAMERA_PRO_24MP_HIGH_RESOLUTION) && CameraResolution
                            .is24MPHighResolution(getValue(Key.BACK_CAMERA_PICTURE_SIZE))) {
                return Resolution.getId(
                        FeatureSupport
                                .getString(ResolutionFeature.BACK_CAMERA_PRO_24MP_HIGH_RESOLUTION));
            } else if (FeatureSupport
                    .isSupported(CameraFeature.SUPPORT_BACK_PRO_ULTRA_HIGH_RESOLUTION) && CameraResolution
                    .is200MPUltraHighResolution(getValue(Key.BACK_CAMERA_PICTURE_SIZE))) {
                return Resolution.getId(
                        FeatureSupport
                                .getString(ResolutionFeature.BACK_CAMERA_PRO_RESOLUTION_ULTRA_HIGH_RESOLUTION));
            } else if (FeatureSupport.isSupported(CameraFeature.SUPPORT_BACK_PRO_HIGH_RESOLUTION)
                    && CameraResolution
                            .isHighResolution(getValue(Key.BACK_CAMERA_PICTURE_SIZE))) {
                return Resolution.getId(
                        FeatureSupport
                                .getString(ResolutionFeature.BACK_CAMERA_PRO_RESOLUTION_HIGH_RESOLUTION));
            }
        }
        if (CameraResolution.isHighResolution(getValue(Key.BACK_CAMERA_PICTURE_SIZE))) {
            return getResolutionByAspectRatio(Key.BACK_CAMERA_PICTURE_SIZE,
                    AspectRatio.RATIO_4x3);
        } else {
            return getValue(Key.BACK_CAMERA_PICTURE_SIZE);
        }
    }

    @Override
    public int getQuickSelfie() {
        return getValue(Key.QUICK_SELFIE);
    }

    /**
     * Reads a per-key, per-aspect preference named key.name() + "_" + aspectRatio.toString(). If
     * it is unset, CameraResolution's default for that key and ratio is used.
     * setResolutionByAspectRatio builds the same name, so the two must stay identical.
     */
    @Override
    public int getResolutionByAspectRatio(Key key, AspectRatio aspectRatio) {
        String cameraModeAspectRatioKey = key.name() + "_" + aspectRatio.toString();
        return SharedPreferencesHelper
                .loadPreferences(mCameraContext.getApplicationContext(),
                        cameraModeAspectRatioKey,
                        CameraResolution.getDefaultResolution(key, aspectRatio));
    }

    /**
     * Feature-gated: without SUPPORT_REVIEW the stored value is ignored and 0 is returned.
     */
    @Override
    public int getReview() {
        return FeatureSupport.isSupported(CameraFeature.SUPPORT_REVIEW) ? getValue(Key.REVIEW) : 0;
    }

    /**
     * Returns the store id: 0 or 1 as chosen by loadCameraSettings, or -1 after clear().
     */
    @Override
    public int getSettingMode() {
        return mCurrentCameraSettingsId;
    }

    /**
     * If the current mode is supported for both facings, its pair for the current facing is
     * returned. Otherwise a pair lookup of -1 falls back to mode 3, and any other pair is
     * returned. Example: a mode with no pair switches to mode 3.
     */
    @Override
    public int getShootingModeForSwitchCamera() {
        if (CameraShootingMode.isSupported(mShootingMode, true)
                && CameraShootingMode.isSupported(mShootingMode, false)) {
            return CameraShootingMode
                    .getPairMode(mShootingMode, getCameraFacing() == 1);
        }

        if (CameraShootingMode.getPairMode(mShootingMode, getCameraFacing()
                == 1) == - 1) {
            return getDefaultShootingMode();
        } else {
            return CameraShootingMode
                    .getPairMode(mShootingMode, getCameraFacing() == 1);
        }
    }

    /**
     * Lab-then-lens selection as in getExposureValue, with ocean keys for lab 5. Outside mode 3
     * the default of the wide or normal shutter key is returned.
     */
    @Override
    public int getShutterSpeed() {
        boolean isFront = getCameraFacing() == 1;
        int shootingMode = getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING);
        if (shootingMode == 3) {
            if (getLabMenu() == 4) {
                return getValue(
                        isProSecondTeleLens() ? Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_APERTURE_SHUTTER_SPEED
                                : (isProTeleLens() ? Key.BACK_TELE_PHOTO_VIRTUAL_APERTURE_SHUTTER_SPEED
                                        : Key.BACK_NORMAL_PHOTO_VIRTUAL_APERTURE_SHUTTER_SPEED));
            } else if (getLabMenu() == 6) {
                return getValue(
                        isProSecondTeleLens() ? Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_REFLECTOR_SHUTTER_SPEED
                                : (isProTeleLens() ? Key.BACK_TELE_PHOTO_VIRTUAL_REFLECTOR_SHUTTER_SPEED
                                        : Key.BACK_NORMAL_PHOTO_VIRTUAL_REFLECTOR_SHUTTER_SPEED));
            } else if (getLabMenu() == 2) {
                return getValue(isProSecondTeleLens() ? Key.BACK_SECOND_TELE_PHOTO_ND_SHUTTER_SPEED
                        : (isProTeleLens() ? Key.BACK_TELE_PHOTO_ND_SHUTTER_SPEED
                                : (isProWideLens() ? Key.BACK_WIDE_PHOTO_ND_SHUTTER_SPEED
                                        : Key.BACK_NORMAL_PHOTO_ND_SHUTTER_SPEED)));
            } else if (getLabMenu() == 5) {
                return getValue(isProWideLens() ? Key.LABS_OCEAN_MODE_WIDE_SHUTTER_SPEED
                        : Key.LABS_OCEAN_MODE_NORMAL_SHUTTER_SPEED);
            }
            return getValue(isFront ? Key.FRONT_NORMAL_PHOTO_SHUTTER_SPEED
                    : (isProSecondTeleLens() ? Key.BACK_SECOND_TELE_PHOTO_SHUTTER_SPEED
                            : (isProTeleLens() ? Key.BACK_TELE_PHOTO_SHUTTER_SPEED
                                    : (isProWideLens() ? Key.BACK_WIDE_PHOTO_SHUTTER_SPEED
                                            : Key.BACK_NORMAL_PHOTO_SHUTTER_SPEED))));
        }
        return getDefaultValue(isProWideLens() ? Key.BACK_WIDE_PHOTO_SHUTTER_SPEED
                : Key.BACK_NORMAL_PHOTO_SHUTTER_SPEED);
    }

    @Override
    public int getSubLcdEnabled() {
        return getValue(Key.SUB_LCD_ENABLED);
    }

    /**
     * Facing 0 reads the back timer; any other facing reads the front timer.
     */
    public int getTimer() {
        return getCameraFacing() == 0
                ? getValue(Key.BACK_TIMER) : getValue(Key.FRONT_TIMER);
    }

    /**
     * When IS_IQ_CUSTOM_MODE is supported this reports 0. Otherwise it reads the Settings.System
     * value under camera_feedback_vibrate, which defaults to 0 when unset.
     */
    @Override
    public int getTouchVibrations() {
        if (FeatureSupport.isSupported(CameraFeature.IS_IQ_CUSTOM_MODE)) {
            return 0;
        }
        return Settings.System.getInt(mCameraContext.getApplicationContext().getContentResolver(),
                CAMERA_FEEDBACK_VIBRATE, 0);
    }

    /**
     * Override first, then the stored id, with a high-resolution id replaced by the saved 4:3
     * choice. With SENSOR_CROP 1 and a non-high id, the under-display sensor-crop variant is
     * returned. Unlike the front path, it neither checks facing nor validates support.
     */
    public int getUnderDisplayCameraResolution() {
        if (getOverriddenSettingValue(Key.UNDER_DISPLAY_CAMERA_RESOLUTION) != - 1) {
            return getOverriddenSettingValue(Key.UNDER_DISPLAY_CAMERA_RESOLUTION);
        }
        int resolutionValue = getValue(Key.UNDER_DISPLAY_CAMERA_RESOLUTION);
        if (CameraResolution.isHighResolution(resolutionValue)) {
            resolutionValue = getResolutionByAspectRatio(Key.UNDER_DISPLAY_CAMERA_RESOLUTION,
                    AspectRatio.RATIO_4x3);
        }
        if (get(Key.SENSOR_CROP) == 1
                && !CameraResolution.isHighResolution(resolutionValue)) {
            Resolution resolution = Resolution.getResolution(resolutionValue);
            return CameraResolution.getUnderDisplayCameraSensorCropResolution(resolution).getId();
        }
        return resolutionValue;
    }

    /**
     * Virtual-aperture keys exist for second tele, tele and normal, so a wide lens reads the
     * normal key. The read uses get, and setVirtualApertureMode writes with set.
     */
    @Override
    public int getVirtualApertureSettingMode() {
        return get(isProSecondTeleLens() ? Key.LABS_VIRTUAL_APERTURE_SHOOTING_MODE_BACK_SECOND_TELE
                : (isProTeleLens() ? Key.LABS_VIRTUAL_APERTURE_SHOOTING_MODE_BACK_TELE
                        : Key.LABS_VIRTUAL_APERTURE_SHOOTING_MODE_BACK_NORMAL_PHOTO));
    }

    /**
     * Read through get, whereas setVirtualApertureValue writes these keys with setValue and
     * bypasses the setter map.
     */
    @Override
    public int getVirtualApertureValue() {
        return get(isProSecondTeleLens() ? Key.LABS_VIRTUAL_APERTURE_VALUE_BACK_SECOND_TELE
                : (isProTeleLens() ? Key.LABS_VIRTUAL_APERTURE_VALUE_BACK_TELE
                        : Key.LABS_VIRTUAL_APERTURE_VALUE_BACK_NORMAL));
    }

    /**
     * Lab-then-lens selection as in getIso, so lab 5 reaches the plain photo keys. Outside mode 3
     * the default of the wide or normal white-balance key is returned.
     */
    @Override
    public int getWhiteBalance() {
        boolean isFront = getCameraFacing() == 1;
        int shootingMode = getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING);
        if (shootingMode == 3) {
            if (getLabMenu() == 4) {
                return getValue(
                        isProSecondTeleLens() ? Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_APERTURE_WHITE_BALANCE
                                : (isProTeleLens() ? Key.BACK_TELE_PHOTO_VIRTUAL_APERTURE_WHITE_BALANCE
                                        : Key.BACK_NORMAL_PHOTO_VIRTUAL_APERTURE_WHITE_BALANCE));
            } else if (getLabMenu() == 6) {
                return getValue(
                        isProSecondTeleLens() ? Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_REFLECTOR_WHITE_BALANCE
                                : (isProTeleLens() ? Key.BACK_TELE_PHOTO_VIRTUAL_REFLECTOR_WHITE_BALANCE
                                        : Key.BACK_NORMAL_PHOTO_VIRTUAL_REFLECTOR_WHITE_BALANCE));
            } else if (getLabMenu() == 2) {
                return getValue(isProSecondTeleLens() ? Key.BACK_SECOND_TELE_PHOTO_ND_WHITE_BALANCE
                        : (isProTeleLens() ? Key.BACK_TELE_PHOTO_ND_WHITE_BALANCE
                                : (isProWideLens() ? Key.BACK_WIDE_PHOTO_ND_WHITE_BALANCE
                                        : Key.BACK_NORMAL_PHOTO_ND_WHITE_BALANCE)));
            }
            return getValue(isFront ? Key.FRONT_NORMAL_PHOTO_WHITE_BALANCE
                    : (isProSecondTeleLens() ? Key.BACK_SECOND_TELE_PHOTO_WHITE_BALANCE
                            : (isProTeleLens() ? Key.BACK_TELE_PHOTO_WHITE_BALANCE
                                    : (isProWideLens() ? Key.BACK_WIDE_PHOTO_WHITE_BALANCE
                                            : Key.BACK_NORMAL_PHOTO_WHITE_BALANCE))));
        }
        return getDefaultValue(
                isProWideLens() ? Key.BACK_WIDE_PHOTO_WHITE_BALANCE
                        : Key.BACK_NORMAL_PHOTO_WHITE_BALANCE);
    }

    /**
     * A live override wins; otherwise the stored zoom value is returned.
     */
    @Override
    public int getZoomValue() {
        if (getOverriddenSettingValue(Key.ZOOM_VALUE) != - 1) {
            return getOverriddenSettingValue(Key.ZOOM_VALUE);
        }
        return getValue(Key.ZOOM_VALUE);
    }

    /**
     * False only once clear() has set the store to null.
     */
    @Override
    public boolean isCameraSettingsAlive() {
        return mCurrentCameraSettings != null;
    }

    /**
     * True when both the multi-exposure shutter and frame selection are 1 and exactly one frame
     * remains, meaning frame count minus captured count equals 1. Example: frame 3 and captured 2
     * give true; captured 1 gives false.
     */
    @Override
    public boolean isFirstFrameSelectedFromGalleryWithNoCapture() {
        return get(Key.LABS_MULTI_EXPOSURE_SHUTTER) == 1
                && get(Key.LABS_MULTI_EXPOSURE_FRAME_SELECTION) == 1
                && get(Key.LABS_MULTI_EXPOSURE_FRAME)
                        - get(Key.LABS_MULTI_EXPOSURE_CAPTURED_FRAME_COUNT) == 1;
    }

    /**
     * Stored as 1 for on; any other value reads as false.
     */
    @Override
    public boolean isKnoxCamera() {
        return getValue(Key.KNOX_MODE) == 1;
    }

    /**
     * True while a manual multi-exposure capture has started but not reached the frame count.
     * Example: frame 4 and captured 2 give true; captured 0 or captured 4 give false.
     */
    @Override
    public boolean isMultiExposureManualCaptureInProgress() {
        return get(Key.LABS_MULTI_EXPOSURE_SHUTTER) == 1
                && get(Key.LABS_MULTI_EXPOSURE_FRAME) != get(
                        Key.LABS_MULTI_EXPOSURE_CAPTURED_FRAME_COUNT)
                && get(Key.LABS_MULTI_EXPOSURE_CAPTURED_FRAME_COUNT) > 0;
    }

    @Override
    public boolean isSecureCamera() {
        return getValue(Key.SECURE_CAMERA) == 1;
    }

    /**
     * Compares the entry's cached mValue with getDefaultValue. A key without an entry throws
     * NullPointerException.
     */
    @Override
    public boolean isValueChangedFromDefaultValue(CameraSettings.Key key) {
        return mSettingKeyMap.get(key).mValue != getDefaultValue(key);
    }

    /**
     * The facing passed on is flipped when isFrontForcibly is true. The mode filter in
     * handleShootingModeNotifications still applies, so only mode 3 reaches listeners.
     */
    @Override
    public void notifyShootingModeListenerByForce(int shootingMode, boolean isFrontForcibly) {
        int facing = getCameraFacing();
        if (isFrontForcibly) {
            facing = facing == 0
                    ? 1 : 0;
        }

        handleShootingModeNotifications(shootingMode, facing, isFrontForcibly);
    }

    /**
     * Sets a transient override that getValue returns for FOCUS_MODE once the entry is
     * initialized. resetOverriddenFocusMode or setFocusMode puts it back to -1.
     */
    @Override
    public void overrideFocusMode(int focusMode) {
        mSettingKeyMap.get(Key.FOCUS_MODE).mOverriddenValue = focusMode;
    }

    /**
     * Setting-change listeners are kept by SettingNotifier and dim listeners by DimController;
     * these methods only delegate.
     */
    @Override
    public void registerAllCameraSettingsChangedListener(CameraSettingChangedListener listener) {
        mSettingNotifier.registerAllCameraSettingsChangedListener(listener);
    }

    @Override
    public void registerAllDimChangedListener(DimChangedListener listener) {
        mDimController.registerAllDimChangedListener(listener);
    }

    /**
     * A listener already in the list is not added again.
     */
    @Override
    public void registerCameraIdChangedListener(CameraIdChangedListener listener) {
        if (! mListenersForCameraIdChanges.contains(listener)) {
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

    /**
     * Before the first setShootingMode, the listener is queued and later called once by that call.
     * Afterwards it is called back immediately with the current mode, current facing and force
     * false. That immediate call skips the mode filter in handleShootingModeNotifications, so any
     * mode is reported. The pending list has no duplicate check.
     */
    @Override
    public void registerShootingModeChangedListener(ShootingModeChangedListener listener) {
        if (! mListenersForShootingModeChanges.contains(listener)) {
            mListenersForShootingModeChanges.add(listener);
        }

        if (mIsShootingModeInitialized) {
            listener.onShootingModeChanged(mShootingMode, getCameraFacing(), false);
        } else {
            mListenersForShootingModeInitialized.add(listener);
        }
    }

    /**
     * Delegates to CustomizableSettings.removeAll with the caller's context.
     */
    @Override
    public void removeCustomizableSettings(Context context) {
        Log.i(TAG, "removeCustomizableSettings");
        CustomizableSettings.removeAll(context);
    }

    /**
     * Passes the "no lab" sentinel, so applyLabsValue only disables the current lab's key.
     */
    @Override
    public void resetLabMenuSettings() {
        applyLabsValue(- 2147483648);
    }

    @Override
    public void resetOverriddenFocusMode() {
        mSettingKeyMap.get(Key.FOCUS_MODE).mOverriddenValue = - 1;
    }

    /**
     * Public write path mirroring get. A registered setter handles the key; every other value goes
     * straight to the store.
     */
    @Override
    public void set(Key key, int value) {
        if (mValueSetterMap.contains(key)) {
            mValueSetterMap.set(key, value);
        } else {
            setValue(key, value);
        }
    }

    /**
     * Uses the same MODE_CUSTOM_SETTING test as getBackCameraLensType, so a value written here is
     * read back by that getter.
     */
    public void setBackCameraLensType(int value) {
        if (getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING) == 3) {
            setValue(Key.BACK_CAMERA_PRO_LENS_TYPE, value);
        } else {
            setValue(Key.BACK_CAMERA_LENS_TYPE, value);
        }
    }

    /**
     * Stores the id, then writes the derived picture ratio straight into the
     * BACK_CAMERA_PICTURE_RATIO entry's mValue instead of going through setValue. Example: storing
     * an id sets that entry to CameraResolution.getPictureRatio of the id in the same call.
     */
    @Override
    public void setBackCameraResolution(int size) {
        setValue(Key.BACK_CAMERA_RESOLUTION, size);
        mSettingKeyMap.get(Key.BACK_CAMERA_PICTURE_RATIO).mValue = CameraResolution
                .getPictureRatio(size);
    }

    /**
     * Negative ids are ignored with a log, and re-setting the current id returns early, so
     * listeners fire only on a real change. Facing is derived before mFacing is updated so
     * facingChanged compares old with new. An id unknown to getCameraFacing throws before any
     * state changes.
     */
    @Override
    public void setCameraId(int cameraId) {
        Log.i(TAG, "setCameraId : " + cameraId);

        if (cameraId < 0) {
            Log.e(TAG, "setCameraId : Returned because it is wrong camera id");
            return;
        }
        if (getValue(Key.CAMERA_ID) == cameraId) {
            return;
        }

        final int facing = getCameraFacing(cameraId);
        boolean facingChanged = getCameraFacing() != facing;
        mFacing = facing;
        setValue(Key.CAMERA_ID, cameraId);
        // Listeners are notified after CAMERA_ID is stored but before FACING is persisted. With
        // the selfie tone extra, FACING is never written, while mFacing already follows the new
        // id.
        notifyCameraIdChanged(cameraId, facing, facingChanged);

        boolean isSelfieToneCamera = mCameraContext.getActivity().getIntent()
                .getBooleanExtra("selfie_tone_camera", false);
        if (isSelfieToneCamera) {
            Log.i(TAG, "setCameraId : The facing will not be updated to preference "
                    + "because it is selfie tone camera");
            return;
        }
        setValue(Key.FACING, facing);
    }

    /**
     * Facing 0 goes through setBackCameraLensType and its mode test; any other facing writes the
     * front key.
     */
    public void setCameraLensType(int value) {
        if (getCameraFacing() == 0) {
            setBackCameraLensType(value);
        } else {
            setValue(Key.FRONT_CAMERA_LENS_TYPE, value);
        }
    }

    /**
     * Routes by current id, using the same grouping as getCameraFacing(int). Id 101 converts the
     * wide-angle size to its normal-angle counterpart before storing it as the back resolution.
     * Throws if no id is set or the id is unlisted.
     */
    @Override
    public void setCameraResolution(int size) {
        switch (getCameraId()) {
            case 1:
            case 201:
            case 203:
                setFrontCameraResolution(size);
                break;
            case 101:
                setBackCameraResolution(CameraResolution
                        .getNormalAngleResolutionByWideAngle(Resolution.getResolution(size))
                        .getId());
                break;
            case 0:
            case 200:
            case 202:
            case 100:
            case 102:
            case 20:
            case 21:
            case 23:
            case 24:
            case 52:
            case 54:
            case 56:
            case 104:
                setBackCameraResolution(size);
                break;
            default:
                Log.e(TAG, "setCameraResolution : invalid cameraId - " + getCameraId());
                throw new IllegalArgumentException();
        }
    }

    /**
     * Writes only inside mode 3, using the same key choice as getColorTuneType; otherwise the
     * value is dropped.
     */
    @Override
    public void setColorTuneType(int value) {
        boolean isFront = getCameraFacing() == 1;
        int shootingMode = getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING);
        if (shootingMode == 3) {
            Key colorToneStrengthKey = (isFront) ? Key.FRONT_PHOTO_MANUAL_COLOR_TUNE
                    : (isProSecondTeleLens() ? Key.SECOND_TELE_PHOTO_MANUAL_COLOR_TUNE
                            : (isProTeleLens() ? Key.TELE_PHOTO_MANUAL_COLOR_TUNE
                                    : (isProWideLens() ? Key.WIDE_PHOTO_MANUAL_COLOR_TUNE
                                            : Key.NORMAL_PHOTO_MANUAL_COLOR_TUNE)));
            setValue(colorToneStrengthKey, value);
        }
    }

    @Override
    public void setDualPreview(int value) {
        setValue(Key.DUAL_PREVIEW, value);
    }

    /**
     * Writes only under mode 3, so getExposureMetering sees the stored value only in that state.
     */
    @Override
    public void setExposureMetering(int value) {
        int shootingMode = getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING);
        if (shootingMode == 3) {
            setValue(Key.EXPOSURE_METERING, value);
        }
    }

    /**
     * Has no mode guard. Outside MODE_CUSTOM_SETTING override 3 the key helper throws
     * IllegalArgumentException, so callers must check the mode first.
     */
    @Override
    public void setExposureMonitor(int value) {
        final int shootingMode = getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING);
        final Key key = getOverriddenExposureMonitorKey(shootingMode);
        setValue(key, value);
    }

    /**
     * Same precondition as setExposureMonitor: it throws unless the override is 3.
     */
    @Override
    public void setExposureMonitorZebraPattern(int value) {
        final int shootingMode = getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING);
        final Key key = getOverriddenExposureMonitorZebraPatternKey(shootingMode);
        setValue(key, value);
    }

    /**
     * Mirror of getExposureValue. In mode 3 the lab and lens select the key. Outside it, the value
     * goes to TOUCH_EXPOSURE_VALUE, which the next applied shooting-mode switch resets.
     */
    @Override
    public void setExposureValue(int value) {
        boolean isFront = getCameraFacing() == 1;
        int shootingMode = getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING);
        if (shootingMode == 3) {
            if (getLabMenu() == 4) {
                setValue(isProSecondTeleLens() ? Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_APERTURE_EXPOSURE_VALUE
                        : (isProTeleLens() ? Key.BACK_TELE_PHOTO_VIRTUAL_APERTURE_EXPOSURE_VALUE
                                : Key.BACK_NORMAL_PHOTO_VIRTUAL_APERTURE_EXPOSURE_VALUE), value);
            } else if (getLabMenu() == 6) {
                setValue(isProSecondTeleLens() ? Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_REFLECTOR_EXPOSURE_VALUE
                        : (isProTeleLens() ? Key.BACK_TELE_PHOTO_VIRTUAL_REFLECTOR_EXPOSURE_VALUE
                                : Key.BACK_NORMAL_PHOTO_VIRTUAL_REFLECTOR_EXPOSURE_VALUE), value);
            } else if (getLabMenu() == 2) {
                setValue(isProSecondTeleLens() ? Key.BACK_SECOND_TELE_PHOTO_ND_EXPOSURE_VALUE
                        : (isProTeleLens() ? Key.BACK_TELE_PHOTO_ND_EXPOSURE_VALUE
                                : (isProWideLens() ? Key.BACK_WIDE_PHOTO_ND_EXPOSURE_VALUE
                                        : Key.BACK_NORMAL_PHOTO_ND_EXPOSURE_VALUE)), value);
            } else if (getLabMenu() == 5) {
                setValue(isProWideLens() ? Key.LABS_OCEAN_MODE_WIDE_EXPOSURE_VALUE :
                        Key.LABS_OCEAN_MODE_NORMAL_EXPOSURE_VALUE, value);
            } else {
                setValue(isFront ? Key.FRONT_NORMAL_PHOTO_EXPOSURE_VALUE
                        : (isProSecondTeleLens() ? Key.BACK_SECOND_TELE_PHOTO_EXPOSURE_VALUE
                                : (isProTeleLens() ? Key.BACK_TELE_PHOTO_EXPOSURE_VALUE
                                        : (isProWideLens() ? Key.BACK_WIDE_PHOTO_EXPOSURE_VALUE
                                                : Key.BACK_NORMAL_PHOTO_EXPOSURE_VALUE))), value);
            }
        } else {
            setValue(Key.TOUCH_EXPOSURE_VALUE, value);
        }
    }

    @Override
    public void setFakePictureSize(int value) {
        setValue(Key.BACK_CAMERA_FAKE_PICTURE_SIZE, value);
    }

    /**
     * Facing 0 writes the back key; any other facing writes the front key.
     */
    @Override
    public void setFlash(int value) {
        if (getCameraFacing()
                == 0) {
            setValue(Key.BACK_FLASH, value);
        } else {
            setValue(Key.FRONT_FLASH, value);
        }
    }

    @Override
    public void setFlexModePreviewPosition(int value) {
        setValue(Key.FLEX_MODE_PREVIEW_POSITION, value);
    }

    /**
     * Mirror of getFocusLength, including lab 4 always using the normal key. Nothing is written
     * outside mode 3, where the getter returns the FOCUS_LENGTH default.
     */
    @Override
    public void setFocusLength(int length) {
        boolean isFront = getCameraFacing() == 1;
        int shootingMode = getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING);
        if (shootingMode == 3) {
            if (getLabMenu() == 4) {
                setValue(Key.BACK_NORMAL_PHOTO_VIRTUAL_APERTURE_FOCUS_LENGTH, length);
            } else if (getLabMenu() == 6) {
                setValue(isProSecondTeleLens() ? Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_REFLECTOR_FOCUS_LENGTH
                        : (isProTeleLens() ? Key.BACK_TELE_PHOTO_VIRTUAL_REFLECTOR_FOCUS_LENGTH
                                : Key.BACK_NORMAL_PHOTO_VIRTUAL_REFLECTOR_FOCUS_LENGTH), length);
            } else if (getLabMenu() == 2) {
                setValue(isProSecondTeleLens() ? Key.BACK_SECOND_TELE_PHOTO_ND_FOCUS_LENGTH
                        : (isProTeleLens() ? Key.BACK_TELE_PHOTO_ND_FOCUS_LENGTH
                                : (isProWideLens() ? Key.BACK_WIDE_PHOTO_ND_FOCUS_LENGTH
                                        : Key.BACK_NORMAL_PHOTO_ND_FOCUS_LENGTH)), length);
            } else if (getLabMenu() == 5) {
                setValue(isProWideLens() ? Key.LABS_OCEAN_MODE_WIDE_FOCUS_LENGTH :
                        Key.LABS_OCEAN_MODE_NORMAL_FOCUS_LENGTH, length);
            } else {
                setValue(isFront ? Key.FRONT_NORMAL_PHOTO_FOCUS_LENGTH
                        : (isProSecondTeleLens() ? Key.BACK_SECOND_TELE_PHOTO_FOCUS_LENGTH
                                : (isProTeleLens() ? Key.BACK_TELE_PHOTO_FOCUS_LENGTH
                                        : (isProWideLens() ? Key.BACK_WIDE_PHOTO_FOCUS_LENGTH
                                                : Key.BACK_NORMAL_PHOTO_FOCUS_LENGTH))), length);
            }
        }
    }

    /**
     * Storing a user focus mode also clears any transient override, so getFocusMode then returns
     * this value.
     */
    @Override
    public void setFocusMode(int value) {
        setValue(Key.FOCUS_MODE, value);
        resetOverriddenFocusMode();
    }

    /**
     * Mirror of getFocusType's mode-3 selection. Outside mode 3 the value is dropped, since the
     * getter returns defaults there.
     */
    @Override
    public void setFocusType(int value) {
        boolean isFront = getCameraFacing() == 1;
        int shootingMode = getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING);
        if (shootingMode == 3) {
            if (getLabMenu() == 4) {
                setValue(isProSecondTeleLens() ? Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_APERTURE_FOCUS_TYPE
                        : (isProTeleLens() ? Key.BACK_TELE_PHOTO_VIRTUAL_APERTURE_FOCUS_TYPE
                                : Key.BACK_NORMAL_PHOTO_VIRTUAL_APERTURE_FOCUS_TYPE), value);
            } else if (getLabMenu() == 6) {
                setValue(isProSecondTeleLens() ? Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_REFLECTOR_FOCUS_TYPE
                        : (isProTeleLens() ? Key.BACK_TELE_PHOTO_VIRTUAL_REFLECTOR_FOCUS_TYPE
                                : Key.BACK_NORMAL_PHOTO_VIRTUAL_REFLECTOR_FOCUS_TYPE), value);
            } else if (getLabMenu() == 2) {
                setValue(isProSecondTeleLens() ? Key.BACK_SECOND_TELE_PHOTO_ND_FOCUS_TYPE
                        : (isProTeleLens() ? Key.BACK_TELE_PHOTO_ND_FOCUS_TYPE
                                : (isProWideLens() ? Key.BACK_WIDE_PHOTO_ND_FOCUS_TYPE
                                        : Key.BACK_NORMAL_PHOTO_ND_FOCUS_TYPE)), value);
            } else if (getLabMenu() == 5) {
                setValue(isProWideLens() ? Key.LABS_OCEAN_MODE_WIDE_FOCUS_TYPE :
                        Key.LABS_OCEAN_MODE_NORMAL_FOCUS_TYPE, value);
            } else {
                setValue(isFront ? Key.FRONT_NORMAL_PHOTO_FOCUS_TYPE
                        : (isProSecondTeleLens() ? Key.BACK_SECOND_TELE_PHOTO_FOCUS_TYPE
                                : (isProTeleLens() ? Key.BACK_TELE_PHOTO_FOCUS_TYPE
                                        : (isProWideLens() ? Key.BACK_WIDE_PHOTO_FOCUS_TYPE
                                                : Key.BACK_NORMAL_PHOTO_FOCUS_TYPE))), value);
            }
        }
    }

    /**
     * Keeps the front and under-display keys on the same aspect ratio. On the under-display main
     * screen, size goes to the under-display key and the front key gets the saved front resolution
     * for size's ratio. Otherwise the roles swap. The front picture-ratio entry is then written
     * directly from size.
     */
    @Override
    public void setFrontCameraResolution(int size) {
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_UNDER_DISPLAY_CAMERA) && FoldUtil
                .isMainScreen()) {
            setValue(Key.FRONT_CAMERA_RESOLUTION, getResolutionByAspectRatio(
                    Key.FRONT_CAMERA_RESOLUTION,
                    Resolution.getResolution(size).getAspectRatio()));
            setValue(Key.UNDER_DISPLAY_CAMERA_RESOLUTION, size);
        } else {
            setValue(Key.FRONT_CAMERA_RESOLUTION, size);
            setValue(Key.UNDER_DISPLAY_CAMERA_RESOLUTION, getResolutionByAspectRatio(
                    Key.UNDER_DISPLAY_CAMERA_RESOLUTION,
                    Resolution.getResolution(size).getAspectRatio()));
        }
        mSettingKeyMap.get(Key.FRONT_CAMERA_PICTURE_RATIO).mValue = CameraResolution
                .getPictureRatio(size);
    }

    @Override
    public void setGuideLine(int value) {
        setValue(Key.GUIDE_LINE, value);
    }

    /**
     * Inverse of getHdr: 2 sets HDR_ENABLED 1 with HDR_OPTION 1, and 1 sets HDR_ENABLED 1 with
     * HDR_OPTION 0. Values other than 0, 1 and 2 change nothing.
     */
    @Override
    public void setHdr(int value) {
        if (value == 0) {
            setValue(Key.HDR_ENABLED, 0);
        } else if (value == 2) {
            setValue(Key.HDR_ENABLED, 1);
            setValue(Key.HDR_OPTION, 1);
        } else if (value == 1) {
            setValue(Key.HDR_ENABLED, 1);
            setValue(Key.HDR_OPTION, 0);
        }
    }

    /**
     * Mirror of getIso's mode-3 selection, with lab 5 writing the plain photo keys. Nothing is
     * written outside mode 3.
     */
    @Override
    public void setIso(int value) {
        boolean isFront = getCameraFacing() == 1;
        int shootingMode = getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING);
        if (shootingMode == 3) {
            if (getLabMenu() == 4) {
                setValue(isProSecondTeleLens() ? Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_APERTURE_ISO
                        : (isProTeleLens() ? Key.BACK_TELE_PHOTO_VIRTUAL_APERTURE_ISO
                                : Key.BACK_NORMAL_PHOTO_VIRTUAL_APERTURE_ISO_VALUE), value);
            } else if (getLabMenu() == 6) {
                setValue(isProSecondTeleLens() ? Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_REFLECTOR_ISO
                        : (isProTeleLens() ? Key.BACK_TELE_PHOTO_VIRTUAL_REFLECTOR_ISO
                                : Key.BACK_NORMAL_PHOTO_VIRTUAL_REFLECTOR_ISO_VALUE), value);
            } else if (getLabMenu() == 2) {
                setValue(isProSecondTeleLens() ? Key.BACK_SECOND_TELE_PHOTO_ND_ISO
                        : (isProTeleLens() ? Key.BACK_TELE_PHOTO_ND_ISO
                                : (isProWideLens() ? Key.BACK_WIDE_PHOTO_ND_ISO
                                        : Key.BACK_NORMAL_PHOTO_ND_ISO)), value);
            } else {
                setValue(isFront ? Key.FRONT_NORMAL_PHOTO_ISO
                        : (isProSecondTeleLens() ? Key.BACK_SECOND_TELE_PHOTO_ISO
                                : (isProTeleLens() ? Key.BACK_TELE_PHOTO_ISO
                                        : (isProWideLens() ? Key.BACK_WIDE_PHOTO_ISO
                                                : Key.BACK_NORMAL_PHOTO_ISO))), value);
            }
        }
    }

    public void setKeepCameraMode(int value) {
        setValue(Key.KEEP_CAMERA_MODE, value);
    }

    public void setKeepFilters(int value) {
        setValue(Key.KEEP_FILTERS, value);
    }

    public void setKeepLabFeature(int value) {
        setValue(Key.KEEP_LAB_FEATURE, value);
    }

    public void setKeepPictureSize(int value) {
        setValue(Key.KEEP_PICTURE_SIZE, value);
    }

    public void setKeepSelfieAngle(int value) {
        setValue(Key.KEEP_SELFIE_ANGLE, value);
    }

    /**
     * Mirror of getKelvinValue's mode-3 selection; nothing is written outside mode 3.
     */
    @Override
    public void setKelvinValue(int value) {
        boolean isFront = getCameraFacing() == 1;
        int shootingMode = getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING);
        if (shootingMode == 3) {
            if (getLabMenu() == 4) {
                setValue(
                        isProSecondTeleLens() ? Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_APERTURE_KELVIN_VALUE
                                : (isProTeleLens() ? Key.BACK_TELE_PHOTO_VIRTUAL_APERTURE_KELVIN_VALUE
                                        : Key.BACK_NORMAL_PHOTO_VIRTUAL_APERTURE_KELVIN_VALUE),
                        value);
            } else if (getLabMenu() == 6) {
                setValue(
                        isProSecondTeleLens() ? Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_REFLECTOR_KELVIN_VALUE
                                : (isProTeleLens() ? Key.BACK_TELE_PHOTO_VIRTUAL_REFLECTOR_KELVIN_VALUE
                                        : Key.BACK_NORMAL_PHOTO_VIRTUAL_REFLECTOR_KELVIN_VALUE),
                        value);
            } else if (getLabMenu() == 2) {
                setValue(isProSecondTeleLens() ? Key.BACK_SECOND_TELE_PHOTO_ND_KELVIN_VALUE
                        : (isProTeleLens() ? Key.BACK_TELE_PHOTO_ND_KELVIN_VALUE
                                : (isProWideLens() ? Key.BACK_WIDE_PHOTO_ND_KELVIN_VALUE
                                        : Key.BACK_NORMAL_PHOTO_ND_KELVIN_VALUE)),
                        value);
            } else {
                setValue(
                        isFront ? Key.FRONT_NORMAL_PHOTO_KELVIN_VALUE
                                : (isProSecondTeleLens() ? Key.BACK_SECOND_TELE_PHOTO_KELVIN_VALUE
                                        : (isProTeleLens() ? Key.BACK_TELE_PHOTO_KELVIN_VALUE
                                                : (isProWideLens() ? Key.BACK_WIDE_PHOTO_KELVIN_VALUE
                                                        : Key.BACK_NORMAL_PHOTO_KELVIN_VALUE))),
                        value);
            }
        }
    }

    /**
     * Same key choice as getManualColorTuneType, written only inside mode 3.
     */
    @Override
    public void setManualColorTuneType(int value) {
        boolean isFront = getCameraFacing() == 1;
        int shootingMode = getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING);
        if (shootingMode == 3) {
            setValue((isFront) ? Key.FRONT_PHOTO_MANUAL_COLOR_TUNE
                    : (isProSecondTeleLens() ? Key.SECOND_TELE_PHOTO_MANUAL_COLOR_TUNE
                            : (isProTeleLens() ? Key.TELE_PHOTO_MANUAL_COLOR_TUNE
                                    : (isProWideLens() ? Key.WIDE_PHOTO_MANUAL_COLOR_TUNE
                                            : Key.NORMAL_PHOTO_MANUAL_COLOR_TUNE))), value);
        }
    }

    /**
     * Stores the value in mCustomModeSetting and in the entry's cached mValue. It does not set
     * mOverriddenValue, which is the field the mode-3 checks in this class read.
     */
    @Override
    public void setModeCustomSetting(int settingMode) {
        mCustomModeSetting = settingMode;
        mSettingKeyMap.get(Key.MODE_CUSTOM_SETTING).mValue = mCustomModeSetting;
    }

    /**
     * Written only under mode 3, matching getMultiAfMode.
     */
    @Override
    public void setMultiAfMode(int value) {
        int shootingMode = getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING);
        if (shootingMode == 3) {
            setValue(Key.MULTI_AF_MODE, value);
        }
    }

    /**
     * Writes through set so a registered setter applies. Uses the same lens precedence as
     * getNDFilterSettingMode.
     */
    @Override
    public void setNdFilterSettingMode(int value) {
        set(isProSecondTeleLens() ? Key.LABS_ND_FILTER_SHOOTING_MODE_SECOND_TELE
                : (isProTeleLens() ? Key.LABS_ND_FILTER_SHOOTING_MODE_TELE
                        : (isProWideLens() ? Key.LABS_ND_FILTER_SHOOTING_MODE_WIDE
                                : Key.LABS_ND_FILTER_SHOOTING_MODE_BACK_NORMAL_PHOTO)), value);
    }

    /**
     * Writes through set with the same lens precedence as getNDFilterValue.
     */
    @Override
    public void setNdFilterValue(int value) {
        set(isProSecondTeleLens() ? Key.LABS_ND_FILTER_VALUE_SHOOTING_MODE_SECOND_TELE
                : (isProTeleLens() ? Key.LABS_ND_FILTER_VALUE_SHOOTING_MODE_TELE
                        : (isProWideLens() ? Key.LABS_ND_FILTER_VALUE_SHOOTING_MODE_WIDE
                                : Key.LABS_ND_FILTER_VALUE_SHOOTING_MODE_BACK_NORMAL_PHOTO)),
                value);
    }

    /**
     * Writes the generic SHUTTER_SPEED key, and only inside mode 3. getShutterSpeed reads the
     * lens- and lab-specific keys rather than this one.
     */
    public void setNormalLensShutterSpeed(int shuttercount) {
        int shootingMode = getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING);
        if (shootingMode == 3) {
            setValue(Key.SHUTTER_SPEED, shuttercount);
        }
    }

    @Override
    public void setOceanModeFrequencyValue(int value) {
        set(Key.LABS_OCEAN_MODE_CAPTURE_FREQUENCY, value);
    }

    /**
     * Chooses the wide or normal key by isProWideLens, matching getOceanModeRBValue.
     */
    @Override
    public void setOceanModeRBValue(int value) {
        set(isProWideLens() ? Key.LABS_OCEAN_MODE_WIDE_R_B_MODE_VALUE :
                Key.LABS_OCEAN_MODE_NORMAL_R_B_MODE_VALUE, value);
    }

    /**
     * Writes outside mode 3 are ignored, matching getPictureFormat returning the default there.
     */
    @Override
    public void setPictureFormat(int value) {
        int shootingMode = getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING);
        if (shootingMode != 3) {
            return;
        }
        setValue(Key.PICTURE_FORMAT, value);
    }

    /**
     * Uses the same key choice as getPresetSettingsIndex and writes only inside mode 3.
     */
    @Override
    public void setPresetSettingsIndex(int value) {
        int shootingMode = getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING);
        if (shootingMode == 3) {
            if (getCameraFacing() == 0) {
                setValue(
                        isProSecondTeleLens() ? Key.SECOND_TELE_PRESET_INDEX
                                : (isProTeleLens() ? Key.TELE_PRESET_INDEX
                                        : isProWideLens() ? Key.WIDE_PRESET_INDEX : Key.PRESET_INDEX), value);
            } else {
                setValue(Key.FRONT_CAMERA_NORMAL_LENS_PRESET_INDEX, value);
            }
        }
    }

    /**
     * Stores the raw id. getPrevPictureSizeResolution applies the high-resolution mapping when
     * reading it back.
     */
    @Override
    public void setPrevPictureSizeResolution(int resolutionId) {
        setValue(Key.BACK_CAMERA_PICTURE_SIZE, resolutionId);
    }

    @Override
    public void setQuickSelfie(int value) {
        setValue(Key.QUICK_SELFIE, value);
    }

    /**
     * Saves res under key.name() + "_" + aspectRatio.toString(), the same name
     * getResolutionByAspectRatio reads.
     */
    @Override
    public void setResolutionByAspectRatio(Key key, AspectRatio aspectRatio, int res) {
        String cameraModeAspectRatioKey = key.name() + "_" + aspectRatio.toString();
        SharedPreferencesHelper
                .savePreferences(mCameraContext.getApplicationContext(),
                        cameraModeAspectRatioKey, res);
    }

    @Override
    public void setReview(int value) {
        setValue(Key.REVIEW, value);
    }

    /**
     * Does nothing when the id is unchanged. Otherwise it resets the notifier's listeners, updates
     * the id field, loads the new store (which throws for an id other than 0 or 1), replaces the
     * key map, restarts the worker if clear() stopped it, and posts the init runnable again.
     */
    @Override
    public void setSettingMode(int settingId) {
        if (mCurrentCameraSettingsId != settingId) {
            Log.i(TAG, "setSettingMode " + settingId);
            mSettingNotifier.resetListeners();
            mCurrentCameraSettingsId = settingId;
            mCurrentCameraSettings = loadCameraSettings(settingId, mSettingNotifier);
            mSettingKeyMap = mCurrentCameraSettings.getSettingKeyMap();
            startBackgroundHandler();
            mBackgroundHandler.post(mInitSettingKeyMap);
        }
    }

    /**
     * Works in two phases. If the mode changes or needRestart is set: initialize DimController
     * once, flip facing for a restart, store and persist the mode, apply the reset list, notify
     * (mode 3 only) and empty the pending list. Then any listeners still pending, which happens
     * when the mode is unchanged, get one callback each. Example: the first call
     * setShootingMode(3, false) meets mShootingMode -1 and takes the first phase.
     */
    @Override
    public void setShootingMode(int value, boolean needRestart) {
        if (mShootingMode != value || needRestart) {
            Log.i(TAG, "setShootingMode : " + value + ", " + needRestart);

            if (! mIsShootingModeInitialized) {
                // Runs only before the first mode is applied, so DimController builds its state
                // from the current key map once, or again after clear().
                mDimController.initialize(mSettingKeyMap);
            }

            int facing = getCameraFacing();
            if (needRestart) {
                // A restart reports the opposite facing: 0 becomes 1, and any other value becomes
                // 0.
                facing = facing == 0
                        ? 1 : 0;
            }

            // Stored before setDefaultShootingMode, which persists this field.
            mShootingMode = value;
            setDefaultShootingMode();
            resetSettingsOnChangeShootingMode();
            handleShootingModeNotifications(value, facing, needRestart);
            // Pending listeners are also in the main list, so they are dropped here and the block
            // below does not call them a second time.
            mListenersForShootingModeInitialized.clear();
        }

        if (mListenersForShootingModeInitialized.size() > 0) {
            int facing = getCameraFacing();
            if (needRestart) {
                facing = facing == 0
                        ? 1 : 0;
            }

            for (ShootingModeChangedListener listener : mListenersForShootingModeInitialized) {
                listener.onShootingModeChanged(value, facing, needRestart);
            }

            mListenersForShootingModeInitialized.clear();
        }
        mIsShootingModeInitialized = true;
    }

    /**
     * Mirror of getShutterSpeed's mode-3 selection, with ocean keys for lab 5; nothing is written
     * outside mode 3.
     */
    @Override
    public void setShutterSpeed(int value) {
        boolean isFront = getCameraFacing() == 1;
        int shootingMode = getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING);
        if (shootingMode == 3) {
            if (getLabMenu() == 4) {
                setValue(isProSecondTeleLens() ? Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_APERTURE_SHUTTER_SPEED
                        : (isProTeleLens() ? Key.BACK_TELE_PHOTO_VIRTUAL_APERTURE_SHUTTER_SPEED
                                : Key.BACK_NORMAL_PHOTO_VIRTUAL_APERTURE_SHUTTER_SPEED), value);
            } else if (getLabMenu() == 6) {
                setValue(isProSecondTeleLens() ? Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_REFLECTOR_SHUTTER_SPEED
                        : (isProTeleLens() ? Key.BACK_TELE_PHOTO_VIRTUAL_REFLECTOR_SHUTTER_SPEED
                                : Key.BACK_NORMAL_PHOTO_VIRTUAL_REFLECTOR_SHUTTER_SPEED), value);
            } else if (getLabMenu() == 2) {
                setValue(isProSecondTeleLens() ? Key.BACK_SECOND_TELE_PHOTO_ND_SHUTTER_SPEED
                        : (isProTeleLens() ? Key.BACK_TELE_PHOTO_ND_SHUTTER_SPEED
                                : (isProWideLens() ? Key.BACK_WIDE_PHOTO_ND_SHUTTER_SPEED
                                        : Key.BACK_NORMAL_PHOTO_ND_SHUTTER_SPEED)), value);
            } else if (getLabMenu() == 5) {
                setValue(isProWideLens() ? Key.LABS_OCEAN_MODE_WIDE_SHUTTER_SPEED :
                        Key.LABS_OCEAN_MODE_NORMAL_SHUTTER_SPEED, value);
            } else {
                setValue(isFront ? Key.FRONT_NORMAL_PHOTO_SHUTTER_SPEED
                        : (isProSecondTeleLens() ? Key.BACK_SECOND_TELE_PHOTO_SHUTTER_SPEED
                                : (isProTeleLens() ? Key.BACK_TELE_PHOTO_SHUTTER_SPEED
                                        : (isProWideLens() ? Key.BACK_WIDE_PHOTO_SHUTTER_SPEED
                                                : Key.BACK_NORMAL_PHOTO_SHUTTER_SPEED))), value);
            }
        }
    }

    /**
     * Writes the same value to DUAL_PREVIEW and SUB_LCD_ENABLED, so enabling the sub display also
     * changes what getDualPreview returns.
     */
    @Override
    public void setSubLcdEnabled(int value) {
        setValue(Key.DUAL_PREVIEW, value);
        setValue(Key.SUB_LCD_ENABLED, value);
    }

    /**
     * Facing 0 writes the back timer; any other facing writes the front timer.
     */
    public void setTimer(int value) {
        if (getCameraFacing() == 0) {
            setValue(Key.BACK_TIMER, value);
        } else {
            setValue(Key.FRONT_TIMER, value);
        }
    }

    /**
     * Writes a system-wide setting. Settings.System writes require the platform's settings-write
     * permission, and without it the call throws SecurityException.
     */
    @Override
    public void setTouchVibrations(int value) {
        Settings.System.putInt(mCameraContext.getApplicationContext().getContentResolver(),
                CAMERA_FEEDBACK_VIBRATE, value);
    }

    /**
     * Stores the id and writes the front picture-ratio entry directly. Unlike
     * setFrontCameraResolution, it leaves FRONT_CAMERA_RESOLUTION unchanged.
     */
    public void setUnderDisplayCameraResolution(int size) {
        setValue(Key.UNDER_DISPLAY_CAMERA_RESOLUTION, size);
        mSettingKeyMap.get(Key.FRONT_CAMERA_PICTURE_RATIO).mValue = CameraResolution
                .getPictureRatio(size);
    }

    /**
     * Writes through set with the same second-tele, tele, normal precedence as
     * getVirtualApertureSettingMode.
     */
    @Override
    public void setVirtualApertureMode(int value) {
        set(isProSecondTeleLens() ? Key.LABS_VIRTUAL_APERTURE_SHOOTING_MODE_BACK_SECOND_TELE
                : (isProTeleLens() ? Key.LABS_VIRTUAL_APERTURE_SHOOTING_MODE_BACK_TELE
                        : Key.LABS_VIRTUAL_APERTURE_SHOOTING_MODE_BACK_NORMAL_PHOTO), value);
    }

    /**
     * Uses setValue, so a setter registered for these keys is not consulted, unlike
     * setVirtualApertureMode.
     */
    @Override
    public void setVirtualApertureValue(int value) {
        setValue(isProSecondTeleLens() ? Key.LABS_VIRTUAL_APERTURE_VALUE_BACK_SECOND_TELE
                : (isProTeleLens() ? Key.LABS_VIRTUAL_APERTURE_VALUE_BACK_TELE
                        : Key.LABS_VIRTUAL_APERTURE_VALUE_BACK_NORMAL), value);
    }

    /**
     * Mirror of getWhiteBalance's mode-3 selection, with lab 5 writing the plain photo keys.
     */
    @Override
    public void setWhiteBalance(int value) {
        boolean isFront = getCameraFacing() == 1;
        int shootingMode = getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING);
        if (shootingMode == 3) {
            if (getLabMenu() == 4) {
                setValue(
                        isProSecondTeleLens() ? Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_APERTURE_WHITE_BALANCE
                                : (isProTeleLens() ? Key.BACK_TELE_PHOTO_VIRTUAL_APERTURE_WHITE_BALANCE
                                        : Key.BACK_NORMAL_PHOTO_VIRTUAL_APERTURE_WHITE_BALANCE),
                        value);
            } else if (getLabMenu() == 6) {
                setValue(
                        isProSecondTeleLens() ? Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_REFLECTOR_WHITE_BALANCE
                                : (isProTeleLens() ? Key.BACK_TELE_PHOTO_VIRTUAL_REFLECTOR_WHITE_BALANCE
                                        : Key.BACK_NORMAL_PHOTO_VIRTUAL_REFLECTOR_WHITE_BALANCE),
                        value);
            } else if (getLabMenu() == 2) {
                setValue(isProSecondTeleLens() ? Key.BACK_SECOND_TELE_PHOTO_ND_WHITE_BALANCE
                        : (isProTeleLens() ? Key.BACK_TELE_PHOTO_ND_WHITE_BALANCE
                                : (isProWideLens() ? Key.BACK_WIDE_PHOTO_ND_WHITE_BALANCE
                                        : Key.BACK_NORMAL_PHOTO_ND_WHITE_BALANCE)), value);
            } else {
                setValue(isFront ? Key.FRONT_NORMAL_PHOTO_WHITE_BALANCE
                        : (isProSecondTeleLens() ? Key.BACK_SECOND_TELE_PHOTO_WHITE_BALANCE
                                : (isProTeleLens() ? Key.BACK_TELE_PHOTO_WHITE_BALANCE
                                        : (isProWideLens() ? Key.BACK_WIDE_PHOTO_WHITE_BALANCE
                                                : Key.BACK_NORMAL_PHOTO_WHITE_BALANCE))), value);
            }
        }
    }

    /**
     * Writes only BACK_WIDE_PHOTO_SHUTTER_SPEED, and only inside mode 3.
     */
    public void setWideLensShutterSpeed(int shuttercount) {
        int shootingMode = getOverriddenSettingValue(Key.MODE_CUSTOM_SETTING);
        if (shootingMode == 3) {
            setValue(Key.BACK_WIDE_PHOTO_SHUTTER_SPEED, shuttercount);
        }
    }

    /**
     * Stores the zoom value, but a live ZOOM_VALUE override still wins in getZoomValue.
     */
    @Override
    public void setZoomValue(int value) {
        setValue(Key.ZOOM_VALUE, value);
    }

    @Override
    public void unregisterAllCameraSettingsChangedListener(CameraSettingChangedListener listener) {
        mSettingNotifier.unregisterAllCameraSettingsChangedListener(listener);
    }

    @Override
    public void unregisterAllDimChangedListener(DimChangedListener listener) {
        if (mDimController != null) {
            mDimController.unregisterAllDimChangedListener(listener);
        }
    }

    @Override
    public void unregisterCameraIdChangedListener(CameraIdChangedListener listener) {
        mListenersForCameraIdChanges.remove(listener);
    }

    @Override
    public void unregisterCameraSettingChangedListener(Key key,
            CameraSettingChangedListener listener) {
        mSettingNotifier.unregisterCameraSettingChangedListener(key, listener);
    }

    @Override
    public void unregisterDimChangedListener(Key key, DimChangedListener listener) {
        if (mDimController != null) {
            mDimController.unregisterDimChangedListener(key, listener);
        }
    }

    /**
     * Removes the listener from both the main and pending lists, so a listener removed before
     * initialization is not called by setShootingMode.
     */
    @Override
    public void unregisterShootingModeChangedListener(ShootingModeChangedListener listener) {
        mListenersForShootingModeChanges.remove(listener);
        mListenersForShootingModeInitialized.remove(listener);
    }

    /**
     * Points the static handle at this object again, for example after another instance replaced
     * it or clear() set it to null.
     */
    @Override
    public void updateParcel() {
        setInstance(this);
    }

    /**
     * Writes nothing; createFromParcel returns the static instance instead of rebuilding from
     * parcel data.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }
}
