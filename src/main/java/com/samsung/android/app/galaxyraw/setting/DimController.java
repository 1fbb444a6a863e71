/*
 * Works out which camera setting keys are dimmed and tells registered listeners when a key's dim
 * state flips. When a setting changes, the updater registered for that key calls setDim on the
 * keys it affects and records them in a list kept per changed key, so the next change of the same
 * key first restores exactly those keys. When the shooting mode changes, the previous mode's list
 * is restored, MODE_CUSTOM_SETTING is dimmed with the new mode id, most key updaters are replayed
 * with current values, and mode-specific and feature-based dims go into one shared shooting-mode
 * list. Both paths then rebuild a per-Key boolean array from the SettingValue dim counts plus that
 * list, and notify only the keys whose state changed since the last delivery. initialize must run
 * before any callback, because every dim and restore goes through the SettingValue map it
 * supplies.
 */
package com.samsung.android.app.galaxyraw.setting;

import android.util.Log;
import android.util.SparseArray;

import com.samsung.android.app.galaxyraw.engine.request.CameraId;
import com.samsung.android.app.galaxyraw.feature.BooleanTag;
import com.samsung.android.app.galaxyraw.feature.Feature;
import com.samsung.android.app.galaxyraw.feature.MapTag;
import com.samsung.android.app.galaxyraw.feature.StringTag;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings.CameraSettingChangedListener;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings.DimChangedListener;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings.Key;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings.ShootingModeChangedListener;
import com.samsung.android.app.galaxyraw.interfaces.Resolution;
import com.samsung.android.app.galaxyraw.interfaces.ShootingModeFeature;
import com.samsung.android.app.galaxyraw.util.CameraResolution;
import com.samsung.android.app.galaxyraw.util.CameraShootingMode;
import com.samsung.android.app.galaxyraw.util.RestrictionPolicyUtil;
import com.samsung.android.app.galaxyraw.util.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Both listener callbacks end with the same two steps, updateDimArray and then notifyDimChanged,
 * so listeners hear about an event only after every dim for it has been applied.
 */
class DimController implements CameraSettingChangedListener, ShootingModeChangedListener {

    /**
     * Listeners per dimmed key, guarded by synchronizing on this map itself. A key gets its list
     * on its first registration and keeps it afterwards, even when the last listener is removed;
     * notifyDimChanged skips keys that have no list.
     */
    private final Map<Key, ArrayList<DimChangedListener>> mDimChangedListenerMap= new EnumMap<>(Key.class);

    private static final String TAG = "DimController";
    private CameraContext mCameraContext;
    private CameraSettings mCameraSettings;
    /**
     * Supplied by initialize and read by setDim, restoreDim, updateDimArray and the mode checks on
     * MODE_CUSTOM_SETTING. It stays null until initialize runs, so a callback arriving before that
     * dereferences null.
     */
    private Map<CameraSettings.Key, SettingValue> mSettingValueMap;

    /**
     * Dim state per key, indexed by Key.ordinal() and sized to the number of Key constants;
     * updateDimArray rebuilds it from scratch and getDimArray copies it out.
     */
    private boolean[] mCurrentDimArray = new boolean[Key.values().length];
    /**
     * The state last delivered to listeners for each key. notifyDimChanged fires only where this
     * differs from mCurrentDimArray and then copies the current bit in; each registration also
     * overwrites the entries for the keys it covers.
     */
    private boolean[] mNotifyDimArray = new boolean[Key.values().length];
    /**
     * Maps a changed setting key to the keys its updater dimmed on the last updateDim for it; the
     * next updateDim for the same key restores exactly that list before building a new one. Each
     * list is created fresh per updateDim and replaces the old one wholesale.
     */
    private ConcurrentHashMap<Key, ArrayList<Key>> mSettingValuesDimMap = new ConcurrentHashMap<>();
    /**
     * Keys dimmed on behalf of the current shooting mode, filled by onShootingModeChanged and
     * restored at the start of the next one. It starts with MODE_CUSTOM_SETTING itself, then the
     * mode updater's keys, then those from updateDimByShootingModeFeature.
     */
    private ArrayList<Key> mShootingModeDimArrayList = new ArrayList<>();

    /**
     * Dispatch table from a setting key to the method that derives its dims; filled once in the
     * constructor and only read afterwards. Keys missing here still pass through updateDim, which
     * restores their previous list and stores an empty one.
     */
    private final Map<CameraSettings.Key, DimUpdater> mDimUpdaterMap = new HashMap<>();
    /**
     * Dispatch table from a shooting mode id to its mode-specific dim method. Ids without an entry
     * still get the feature-based dims from updateDimByShootingModeFeature.
     */
    private final SparseArray<ShootingModeDimUpdater> mShootingModeDimUpdaterMap = new SparseArray<>();

    /**
     * Only builds the two dispatch tables. It subscribes to nothing; initialize must be called
     * with the SettingValue map before settings or shooting modes can reach this object.
     */
    DimController(CameraContext cameraContext, CameraSettings cameraSettings) {
        mCameraContext = cameraContext;
        mCameraSettings = cameraSettings;
        initializeDimUpdaterMap();
        initializeShootingModeDimUpdaterMap();
    }

    /**
     * Resets the listener map, the per-key dim lists, the shooting-mode list and the current dim
     * array. It does not call restoreDim on the lists it drops, so SettingValue dim counts stay as
     * they are, and mNotifyDimArray keeps its values, so after the next rebuild a key is reported
     * only if its state differs from the one last sent before the clear.
     */
    public synchronized void clear() {
        Log.v(TAG, "clear");
        // With this map empty, the next updateDim for each key finds no previous list and restores
        // nothing.
        mSettingValuesDimMap.clear();
        mDimChangedListenerMap.clear();
        mShootingModeDimArrayList.clear();
        Arrays.fill(mCurrentDimArray, false);
    }

    /**
     * Runs for every setting change once initialize has registered this object. Only the changed
     * key's updater runs, and it gets the facing from mCameraSettings.getCameraFacing(). Example:
     * TRACKING_AF changing to 1 on facing 1, without the tracking-with-stabilisation feature,
     * restores TRACKING_AF's previous list and then dims VIDEO_STABILISATION into a new one.
     */
    @Override
    public void onCameraSettingChanged(Key key, int prevValue, int nextValue) {
        Log.v(TAG, "onCameraSettingChanged : key=" + key.name() +",value=" + nextValue + "- START");
        updateDim(key, nextValue, mCameraSettings.getCameraFacing());
        // Must follow updateDim: the array is rebuilt from the dim counts updateDim just changed,
        // and notifyDimChanged below compares against it.
        updateDimArray();
        notifyDimChanged();
        Log.v(TAG, "onCameraSettingChanged : key=" + key.name() +",value=" + nextValue + "- END");
    }

    /**
     * Releases the old mode's dims before applying the new mode, so a key dimmed only by the
     * previous mode comes free. isFacingSwitch is only written to the log.
     */
    @Override
    public void onShootingModeChanged(int value, int facing, boolean isFacingSwitch) {
        Log.v(TAG, "onShootingModeChanged : value=" + value +",facing=" + facing + ",isFacingSwitch=" + isFacingSwitch + "- START");
        // Without this restore the previous mode's dims would stay counted on their SettingValue
        // objects once the list is cleared on the next line.
        restoreDim(mShootingModeDimArrayList);
        mShootingModeDimArrayList.clear();
        // Dims MODE_CUSTOM_SETTING with the new mode id as its dim value before any updater runs.
        // Updaters such as updateBackCamcorderProResolutionDim and updateMultiRecordingTypeDim
        // read that key's mOverriddenValue to decide whether they apply, so this step must come
        // first.
        setDim(Key.MODE_CUSTOM_SETTING, true, value, mShootingModeDimArrayList);
        // Re-evaluates the key updaters against the new facing and mode, each restoring and
        // rebuilding its own list, before the mode-specific dims are added.
        updateAllDimOnShootingModeChanged(facing);
        updateShootingModeDim(value, facing);
        updateDimArray();
        notifyDimChanged();
        Log.v(TAG, "onShootingModeChanged : value=" + value +",facing=" + facing + "- END");
    }

    /**
     * Copies the current dim state into a caller array indexed by Key.ordinal(). A shorter array
     * is logged and System.arraycopy then throws IndexOutOfBoundsException; a longer one keeps its
     * extra tail entries untouched.
     */
    void getDimArray(boolean[] dimArray) {
        if (dimArray.length < mCurrentDimArray.length) {
            Log.w(TAG, "getDimArray : array is too short");
        }
        System.arraycopy(mCurrentDimArray, 0, dimArray, 0, mCurrentDimArray.length);
    }

    /**
     * Stores the SettingValue map and subscribes to all setting changes and to shooting mode
     * changes. The map must hold an entry for MODE_CUSTOM_SETTING, because several updaters
     * dereference it without a null check; other missing keys are skipped by setDim and
     * restoreDim.
     */
    void initialize(Map<Key, SettingValue> settingValueMap) {
        mSettingValueMap = settingValueMap;
        mCameraSettings.registerAllCameraSettingsChangedListener(this);
        mCameraSettings.registerShootingModeChangedListener(this);
    }

    /**
     * Adds the listener to every key's list, creating lists on demand, and immediately calls it
     * with each key's current state so it starts in sync. Registering the same listener twice
     * leaves two entries per key, and it is then called twice per change.
     */
    void registerAllDimChangedListener(DimChangedListener listener) {
        ArrayList<DimChangedListener> dimChangedListenerList;
        synchronized (mDimChangedListenerMap) {
            for (Key key : Key.values()) {
                dimChangedListenerList = mDimChangedListenerMap.get(key);
                if (dimChangedListenerList != null) {
                    dimChangedListenerList.add(listener);
                } else {
                    dimChangedListenerList = new ArrayList<>();
                    dimChangedListenerList.add(listener);
                    mDimChangedListenerMap.put(key, dimChangedListenerList);

                }
                // The callback runs while the map lock is held, so a slow listener here delays
                // notifyDimChanged on other threads.
                listener.onDimChanged(key, mCurrentDimArray[key.ordinal()]);
                // Marks this state as delivered for the key, shared by all listeners of that key,
                // so a later notifyDimChanged does not send it again.
                mNotifyDimArray[key.ordinal()] = mCurrentDimArray[key.ordinal()];
            }
        }
    }

    /**
     * Single-key form of registerAllDimChangedListener: appends the listener, then sends the key's
     * current state right away.
     */
    void registerDimChangedListener(Key key, DimChangedListener listener) {
        ArrayList<DimChangedListener> dimChangedListenerList;
        synchronized (mDimChangedListenerMap) {
            dimChangedListenerList = mDimChangedListenerMap.get(key);
            if (dimChangedListenerList != null) {
                dimChangedListenerList.add(listener);
            } else {
                dimChangedListenerList = new ArrayList<>();
                dimChangedListenerList.add(listener);
                mDimChangedListenerMap.put(key, dimChangedListenerList);
            }
            listener.onDimChanged(key, mCurrentDimArray[key.ordinal()]);
            mNotifyDimArray[key.ordinal()] = mCurrentDimArray[key.ordinal()];
        }
    }

    /**
     * Removes one occurrence of the listener from every key's list. Keys that never had a list are
     * logged, and the loop moves on to the next key.
     */
    void unregisterAllDimChangedListener(DimChangedListener listener) {
        ArrayList<DimChangedListener> dimChangedListenerList;
        synchronized (mDimChangedListenerMap) {
            for (Key key : Key.values()) {
                dimChangedListenerList = mDimChangedListenerMap.get(key);
                if (dimChangedListenerList == null) {
                    Log.w(TAG, "Could not find listener. return.");
                } else {
                    // ArrayList.remove(Object) drops only the first equal entry, so a listener
                    // added twice needs two unregister calls.
                    dimChangedListenerList.remove(listener);
                }
            }
        }
    }

    /**
     * Removes one occurrence of the listener for a single key; a key with no list is only logged.
     */
    void unregisterDimChangedListener(Key key, DimChangedListener listener) {
        ArrayList<DimChangedListener> dimChangedListenerList;
        synchronized (mDimChangedListenerMap) {
            dimChangedListenerList = mDimChangedListenerMap.get(key);
            if (dimChangedListenerList == null) {
                Log.w(TAG, "Could not find listener. return.");
            } else {
                dimChangedListenerList.remove(listener);
            }
        }
    }

    /**
     * Mode-specific dim step, given the camera facing; implementations add their keys to
     * mShootingModeDimArrayList.
     */
    @FunctionalInterface
    private interface ShootingModeDimUpdater {
        void update(int facing);
    }

    /**
     * Per-key dim step. It receives the list to record dims in, the changed key's new value and
     * the camera facing, and adds dims through setDim so each one lands in that list.
     */
    @FunctionalInterface
    private interface DimUpdater {
        void update(ArrayList<Key> dimArrayList, int value, int facing);
    }

    /**
     * Registers one DimUpdater per key whose value affects other keys' dims. The same table serves
     * onCameraSettingChanged, for the one changed key, and updateAllDimOnShootingModeChanged,
     * which walks its whole key set.
     */
    private void initializeDimUpdaterMap() {
        mDimUpdaterMap.put(Key.ADAPTIVE_LENS_STATE, (dimArrayList, value, facing) -> updateAdaptiveLensStateDim(dimArrayList, value, facing));
        mDimUpdaterMap.put(Key.ATTACH_BACK_VIDEO_FIXED_RESOLUTION, (dimArrayList, value, facing) -> updateAttachBackVideoFixedResolutionDim(dimArrayList, value, facing));
        mDimUpdaterMap.put(Key.ATTACH_FRONT_VIDEO_FIXED_RESOLUTION, (dimArrayList, value, facing) -> updateAttachFrontVideoFixedResolutionDim(dimArrayList, value, facing));
        mDimUpdaterMap.put(Key.ATTACH_MODE, (dimArrayList, value, facing) -> updateAttachModeDim(dimArrayList, value, facing));
        mDimUpdaterMap.put(Key.BACK_CAMERA_RESOLUTION, (dimArrayList, value, facing) -> updateBackCameraResolutionDim(dimArrayList, value, facing));
        mDimUpdaterMap.put(Key.FRONT_CAMERA_RESOLUTION, (dimArrayList, value, facing) -> updateFrontCameraResolutionDim(dimArrayList, value, facing));
        mDimUpdaterMap.put(Key.BACK_CAMCORDER_RESOLUTION, (dimArrayList, value, facing) -> updateBackCamcorderResolutionDim(dimArrayList, value, facing));
        mDimUpdaterMap.put(Key.BACK_CAMCORDER_PRO_RESOLUTION, (dimArrayList, value, facing) -> updateBackCamcorderProResolutionDim(dimArrayList, value, facing));
        mDimUpdaterMap.put(Key.BACK_CAMERA_LENS_TYPE, (dimArrayList, value, facing) -> updateBackCameraLensTypeDim(dimArrayList, value, facing));
        mDimUpdaterMap.put(Key.BACK_CAMERA_VIDEO_LENS_TYPE, (dimArrayList, value, facing) -> updateBackCameraVideoLensTypeDim(dimArrayList, value, facing));
        mDimUpdaterMap.put(Key.BACK_PHOTO_BODY_BEAUTY_TYPE, (dimArrayList, value, facing) -> updateBackPhotoBodyBeautyTypeDim(dimArrayList, value, facing));
        mDimUpdaterMap.put(Key.BACK_PHOTO_FILTER, (dimArrayList, value, facing) -> updateBackPhotoFilterDim(dimArrayList, value, facing));
        mDimUpdaterMap.put(Key.BACK_PHOTO_MY_FILTER, (dimArrayList, value, facing) -> updateBackPhotoMyFilterDim(dimArrayList, value, facing));
        mDimUpdaterMap.put(Key.BACK_VIDEO_BODY_BEAUTY_TYPE, (dimArrayList, value, facing) -> updateBackVideoBodyBeautyTypeDim(dimArrayList, value, facing));
        mDimUpdaterMap.put(Key.BACK_VIDEO_FILTER, (dimArrayList, value, facing) -> updateBackVideoFilterDim(dimArrayList, value, facing));
        mDimUpdaterMap.put(Key.BACK_VIDEO_MY_FILTER, (dimArrayList, value, facing) -> updateBackVideoMyFilterDim(dimArrayList, value, facing));
        mDimUpdaterMap.put(Key.CALL_STATUS, (dimArrayList, value, facing) -> updateCallStatusDim(dimArrayList, value, facing));
        mDimUpdaterMap.put(Key.FLASH_RESTRICTION_MODE, (dimArrayList, value, facing) -> updateFlashRestrictionModeDim(dimArrayList, value, facing));
        mDimUpdaterMap.put(Key.FOCUS_LENGTH, (dimArrayList, value, facing) -> updateFocusLengthDim(dimArrayList, value, facing));
        mDimUpdaterMap.put(Key.FRONT_CAMCORDER_RESOLUTION, (dimArrayList, value, facing) -> updateFrontCamcorderResolutionDim(dimArrayList, value, facing));
        mDimUpdaterMap.put(Key.FRONT_PHOTO_FILTER, (dimArrayList, value, facing) -> updateFrontPhotoFilterDim(dimArrayList, value, facing));
        mDimUpdaterMap.put(Key.FRONT_PHOTO_MY_FILTER, (dimArrayList, value, facing) -> updateFrontPhotoMyFilterDim(dimArrayList, value, facing));
        mDimUpdaterMap.put(Key.FRONT_VIDEO_FILTER, (dimArrayList, value, facing) -> updateFrontVideoFilterDim(dimArrayList, value, facing));
        mDimUpdaterMap.put(Key.FRONT_VIDEO_MY_FILTER, (dimArrayList, value, facing) -> updateFrontVideoMyFilterDim(dimArrayList, value, facing));
        mDimUpdaterMap.put(Key.HDR10_RECORDING, (dimArrayList, value, facing) -> updateHdr10RecordingDim(dimArrayList, value, facing));
        mDimUpdaterMap.put(Key.HDR_ENABLED, (dimArrayList, value, facing) -> updateHdrEnabledDim(dimArrayList, value, facing));
        mDimUpdaterMap.put(Key.KNOX_MODE, (dimArrayList, value, facing) -> updateKnoxModeDim(dimArrayList, value, facing));
        mDimUpdaterMap.put(Key.SECURE_CAMERA, (dimArrayList, value, facing) -> updateSecureCameraDim(dimArrayList, value, facing));
        mDimUpdaterMap.put(Key.SHUTTER_SPEED, (dimArrayList, value, facing) -> updateShutterSpeedDim(dimArrayList, value, facing));
        mDimUpdaterMap.put(Key.SINGLE_TAKE_CUSTOMIZED_OPTION_USE_MULTIRECORDING, (dimArrayList, value, facing) -> updateCustomizedOptionMultiRecordingDim(dimArrayList, value, facing));
        mDimUpdaterMap.put(Key.STORAGE, (dimArrayList, value, facing) -> updateStorageDim(dimArrayList, value, facing));
        mDimUpdaterMap.put(Key.SUPER_VIDEO_STABILIZATION, (dimArrayList, value, facing) -> updateSuperVideoStabilizationDim(dimArrayList, value, facing));
        mDimUpdaterMap.put(Key.HYPER_LAPSE_NIGHT, (dimArrayList, value, facing) -> updateHyperLapseNightDim(dimArrayList, value, facing));
        mDimUpdaterMap.put(Key.TRACKING_AF, (dimArrayList, value, facing) -> updateTrackingAfDim(dimArrayList, value, facing));
        mDimUpdaterMap.put(Key.ZOOM_VALUE, (dimArrayList, value, facing) -> updateZoomValueDim(dimArrayList, value, facing));
        mDimUpdaterMap.put(Key.BACK_HYPERLAPSE_MOTION_SPEED, (dimArrayList, value, facing) -> updateBackHyperlapseMotionSpeedDim(dimArrayList, value, facing));
        mDimUpdaterMap.put(Key.BACK_PHOTO_EFFECTS_TAB, (dimArrayList, value, facing) -> updateBackPhotoEffectsDim(dimArrayList, value, facing));
        mDimUpdaterMap.put(Key.FRONT_PHOTO_EFFECTS_TAB, (dimArrayList, value, facing) -> updateFrontPhotoEffectsDim(dimArrayList, value, facing));
        mDimUpdaterMap.put(Key.BACK_VIDEO_EFFECTS_TAB, (dimArrayList, value, facing) -> updateBackVideoEffectsDim(dimArrayList, value, facing));
        mDimUpdaterMap.put(Key.FRONT_VIDEO_EFFECTS_TAB, (dimArrayList, value, facing) -> updateFrontVideoEffectsDim(dimArrayList, value, facing));
        mDimUpdaterMap.put(Key.VIDEO_COLOR_TUNE_TYPE, (dimArrayList, value, facing) -> updateVideoColorTuneTypeDim(dimArrayList, value, facing));
        mDimUpdaterMap.put(Key.VIDEO_FOCUS_LENGTH, (dimArrayList, value, facing) -> updateVideoFocusLengthDim(dimArrayList, value, facing));
        mDimUpdaterMap.put(Key.VIDEO_SHUTTER_SPEED, (dimArrayList, value, facing) -> updateVideoShutterSpeedDim(dimArrayList, value, facing));
        // Used for direct changes of this key only; updateAllDimOnShootingModeChanged skips it, so
        // its dims are left as they were through a mode change.
        mDimUpdaterMap.put(Key.OVERRIDDEN_VIDEO_SETTING_TYPE, (dimArrayList, value, facing) -> updateOverrideVideoSettingDim(dimArrayList, value, facing));
        mDimUpdaterMap.put(Key.KEEP_SELFIE_ANGLE, (dimArrayList, value, facing) -> updateKeepSelfieAngleDim(dimArrayList, value, facing));
        mDimUpdaterMap.put(Key.BACK_CAMERA_PRO_LENS_TYPE, (dimArrayList, value, facing) -> updateProLensTypeDim(dimArrayList, value, facing));
        mDimUpdaterMap.put(Key.MULTI_RECORDING_TYPE, (dimArrayList, value, facing) -> updateMultiRecordingTypeDim(dimArrayList, value, facing));
        mDimUpdaterMap.put(Key.BACK_CAMCORDER_RATIO, (dimArrayList, value, facing) -> updateBackCamcorderRatioDim(dimArrayList, value, facing));
        mDimUpdaterMap.put(Key.FRONT_CAMCORDER_RATIO, (dimArrayList, value, facing) -> updateFrontCamcorderRatioDim(dimArrayList, value, facing));
        mDimUpdaterMap.put(Key.BACK_CAMCORDER_SUPER_STEADY_RATIO, (dimArrayList, value, facing) -> updateBackCamcorderSuperSteadyRatioDim(dimArrayList, value, facing));
        mDimUpdaterMap.put(Key.BACK_CAMCORDER_PRO_RATIO, (dimArrayList, value, facing) -> updateBackCamcorderProRatioDim(dimArrayList, value, facing));
        mDimUpdaterMap.put(Key.FOCUS_MODE, (dimArrayList, value, facing) -> updateFocusModeDim(dimArrayList, value, facing));
        mDimUpdaterMap.put(Key.WIDE_FOCUS_LENGTH, (dimArrayList, value, facing) -> updateWideFocusLengthDim(dimArrayList, value, facing));
        mDimUpdaterMap.put(Key.WIDE_SHUTTER_SPEED, (dimArrayList, value, facing) -> updateWideShutterSpeedDim(dimArrayList, value, facing));
        mDimUpdaterMap.put(Key.WIDE_VIDEO_FOCUS_LENGTH, (dimArrayList, value, facing) -> updateWideVideoFocusLengthDim(dimArrayList, value, facing));
        mDimUpdaterMap.put(Key.TELE_FOCUS_LENGTH, (dimArrayList, value, facing) -> updateTeleFocusLengthDim(dimArrayList, value, facing));
        mDimUpdaterMap.put(Key.SECOND_TELE_FOCUS_LENGTH, (dimArrayList, value, facing) -> updateSecondTeleFocusLengthDim(dimArrayList, value, facing));
        mDimUpdaterMap.put(Key.DETECTED_SCENE_EVENT, (dimArrayList, value, facing) -> updateDetectedSceneEventDim(dimArrayList, value, facing));
    }

    /**
     * Registers mode-specific dim steps by shooting mode id; the method each id routes to is the
     * only meaning the ids carry here. SparseArray keeps its keys sorted, so the order of these
     * puts has no effect.
     */
    private void initializeShootingModeDimUpdaterMap() {
        mShootingModeDimUpdaterMap.put(0, (facing) -> { updateShootingModePhotoDim(facing); });
        mShootingModeDimUpdaterMap.put(1, (facing) -> { updateShootingModeVideoDim(facing); });
        mShootingModeDimUpdaterMap.put(3, (facing) -> { updateShootingModeProDim(facing); });
        mShootingModeDimUpdaterMap.put(5, (facing) -> { updateShootingModePanoramaDim(facing); });
        mShootingModeDimUpdaterMap.put(11, (facing) -> { updateShootingModeSlowMotionDim(facing); });
        mShootingModeDimUpdaterMap.put(12, (facing) -> { updateShootingModeHyperLapseDim(facing); });
        mShootingModeDimUpdaterMap.put(13, (facing) -> { updateShootingModeFoodDim(facing); });
        mShootingModeDimUpdaterMap.put(18, (facing) -> { updateShootingModeNightDim(facing); });
        mShootingModeDimUpdaterMap.put(28, (facing) -> { updateShootingModeLiveFocusDim(facing); });
        mShootingModeDimUpdaterMap.put(29, (facing) -> { updateShootingModeSuperSlowMotionDim(facing); });
        mShootingModeDimUpdaterMap.put(30, (facing) -> { updateShootingModeSelfieFocusDim(facing); });
        mShootingModeDimUpdaterMap.put(32, (facing) -> { updateShootingModeLiveFocusVideoDim(facing); });
        mShootingModeDimUpdaterMap.put(33, (facing) -> { updateShootingModeMultiRecordingDim(facing); });
        mShootingModeDimUpdaterMap.put(34, (facing) -> { updateShootingModeSingleTakePhotoDim(facing); });
        mShootingModeDimUpdaterMap.put(37, (facing) -> { updateShootingModeSingleTakeVideoDim(facing); });
        mShootingModeDimUpdaterMap.put(35, (facing) -> { updateShootingModeMoreDim(facing); });
        mShootingModeDimUpdaterMap.put(36, (facing) -> { updateShootingModeProVideoDim(facing); });
        mShootingModeDimUpdaterMap.put(39, (facing) -> { updateShootingModeDualViewRecordingDim(facing); });
    }

    /**
     * Sends onDimChanged to every listener of a key whose current state differs from the last one
     * delivered, then records it as delivered. Example: TRACKING_AF last sent false and now true
     * fires once per TRACKING_AF listener; a second call right after fires nothing.
     */
    private void notifyDimChanged() {
        ArrayList<DimChangedListener> dimChangedListenerList;
        Key[] dimKeys =  Key.values();
        for (Key key : dimKeys) {
            // The lock is taken per key rather than around the loop, so registrations can run
            // between keys; a listener added meanwhile is synced by its own registration callback.
            synchronized (mDimChangedListenerMap) {
                dimChangedListenerList = mDimChangedListenerMap.get(key);
                if (mNotifyDimArray[key.ordinal()] != mCurrentDimArray[key.ordinal()]) {
                    if (dimChangedListenerList != null) {
                        for (DimChangedListener listener : dimChangedListenerList) {
                            listener.onDimChanged(key, mCurrentDimArray[key.ordinal()]);
                        }
                    }
                    // Recorded even when the key has no listeners, since a listener that registers
                    // later gets the current state directly from its registration call.
                    mNotifyDimArray[key.ordinal()] = mCurrentDimArray[key.ordinal()];
                }
            }
        }
    }

    /**
     * Undoes one dim of a key through SettingValue.restoreValue. Keys absent from the map are
     * ignored.
     */
    private void restoreDim(Key key) {
        SettingValue value = mSettingValueMap.get(key);
        if (value != null) {
            value.restoreValue();
            // A zero dim count after the restore is logged with the restored value; otherwise the
            // overridden value is logged, since the count shows other dims remain on the key.
            if (value.mDimCount == 0) {
                Log.v(TAG, "restoreDim : " + key.name() + ", dimCount=" + value.mDimCount + ", restored value=" + value.mValue);
            } else {
                Log.v(TAG, "restoreDim : " + key.name() + ", dimCount=" + value.mDimCount + ", overriddenValue=" + value.mOverriddenValue);
            }
        }
    }

    /**
     * A null list is allowed: the first updateDim for a key finds no entry in mSettingValuesDimMap
     * and passes null here.
     */
    private void restoreDim(ArrayList<Key> dimKeyList) {
        if (dimKeyList == null) {
            return;
        }
        for (Key key : dimKeyList) {
            restoreDim(key);
        }
    }

    /**
     * Chooses the dim value by flag: true takes the key's default from mCameraSettings, false
     * passes -1. Example: setDim(Key.HEIF, true, true, list) dims HEIF with its default, while
     * setDim(Key.EXPOSURE_VALUE, false, false, list) passes -1. A literal 0 as third argument
     * selects the int overload instead and passes 0.
     */
    private void setDim(Key key, boolean needToSave, boolean needToDefault, ArrayList<Key> dimKeyList) {
        int dimValue = -1;
        if (needToDefault) {
            dimValue = mCameraSettings.getDefaultValue(key);
        }
        setDim(key, needToSave, dimValue, dimKeyList);
    }

    /**
     * Dims one key with the given dim value and records it in dimKeyList, so whoever owns that
     * list can restore it later. With needToSave, the current mValue is copied into mSavedValue
     * and the key is flagged for saving.
     */
    private void setDim(Key key, boolean needToSave, int dimValue, ArrayList<Key> dimKeyList) {
        SettingValue value = mSettingValueMap.get(key);
        if (value == null) {
            // A key with no SettingValue is skipped and not added to the list, so later restores
            // do not reach it.
            return;
        }
        if (needToSave) {
            value.mSavedValue = value.mValue;
            value.mNeedToSave = true;
        }
        // A key appears in a list only once and is dimmed once for it, even if setDim is called
        // for it several times. restoreDim then visits it once for that list.
        if (!dimKeyList.contains(key)) {
            value.dimValue(dimValue);
            dimKeyList.add(key);
        }
        Log.v(TAG, "setDim : " + key.name() +  " - savedValue=" + value.mSavedValue + ", overrideValue=" + value.mOverriddenValue + ", dimCount=" + value.mDimCount);
    }

    /**
     * ADAPTIVE_LENS_STATE 1 dims BACK_FLASH with 0; any other value leaves the list empty, which,
     * after the restore in updateDim, releases an earlier flash dim from this key.
     */
    private void updateAdaptiveLensStateDim(ArrayList<Key> dimArrayList, int value, int facing) {
        if (value == 1) {
            setDim(Key.BACK_FLASH, true, 0, dimArrayList);
        }
    }

    /**
     * Replays each registered key updater with the key's current value and the new facing, so dims
     * that depend on facing or on the MODE_CUSTOM_SETTING check are recomputed. The iteration
     * follows HashMap order, not the order of registration.
     */
    private void updateAllDimOnShootingModeChanged(int facing) {
        for (Key directlyDimUpdateKey : mDimUpdaterMap.keySet()) {
            // Skipping OVERRIDDEN_VIDEO_SETTING_TYPE keeps its list from the last direct change of
            // that key in force.
            if (directlyDimUpdateKey.equals(Key.OVERRIDDEN_VIDEO_SETTING_TYPE)) {
                continue;
            }
            // updateDim restores this key's previous list before rerunning the updater, so a key
            // whose inputs are unchanged ends with the same dims, while one whose result depends
            // on facing may change.
            updateDim(directlyDimUpdateKey, mCameraSettings.get(directlyDimUpdateKey), facing);
        }
    }

    /**
     * A fixed resolution of -1 adds nothing; any other value dims BACK_CAMCORDER_RESOLUTION with
     * that resolution id, saving the current value first.
     */
    private void updateAttachBackVideoFixedResolutionDim(ArrayList<Key> dimArrayList, int value, int facing) {
        if (value != -1) {
            setDim(Key.BACK_CAMCORDER_RESOLUTION, true, value, dimArrayList);
        }
    }

    /**
     * Front counterpart of the method above, acting on FRONT_CAMCORDER_RESOLUTION with the same -1
     * rule.
     */
    private void updateAttachFrontVideoFixedResolutionDim(ArrayList<Key> dimArrayList, int value, int facing) {
        if (value != -1) {
            setDim(Key.FRONT_CAMCORDER_RESOLUTION, true, value, dimArrayList);
        }
    }

    /**
     * Handles ATTACH_MODE values 1 and 2 with different sets of dims; any other value adds none.
     * Both branches dim REVIEW with 0 and HEIF with its default.
     */
    private void updateAttachModeDim(ArrayList<Key> dimArrayList, int value, int facing) {
        if (value == 1) {
            setDim(Key.REVIEW, true, 0, dimArrayList);
            setDim(Key.HEIF, true, true, dimArrayList);
            setDim(Key.MOTION_PHOTO, true, true, dimArrayList);
            setDim(Key.INTELLIGENT_GUIDE, true, 0, dimArrayList);
            setDim(Key.SCENE_OPTIMIZER, true, 0, dimArrayList);
            setDim(Key.COMPOSITION_GUIDE, true, 0, dimArrayList);
            setDim(Key.QR_CODE_DETECTION, true, 0, dimArrayList);
            setDim(Key.FRONT_PHOTO_NIGHT_MODE, true, 0, dimArrayList);
            // LOCATION_TAG is dimmed only when an attach mode manager exists and reports that
            // location permission is not granted.
            if (mCameraContext.getAttachModeManager() != null && mCameraContext.getAttachModeManager().isLocationPermissionGranted() == false) {
                setDim(Key.LOCATION_TAG, true, 0, dimArrayList);
            }
        } else if (value == 2) {
            setDim(Key.REVIEW, true, 0, dimArrayList);
            setDim(Key.HEIF, true, true, dimArrayList);
            setDim(Key.SUPER_VIDEO_STABILIZATION, true, 0, dimArrayList);
            if (Feature.get(BooleanTag.SUPPORT_SAVE_AS_FLIPPED_IN_MEDIA_RECORDER)) {
                CameraContext.RequestedMediaRecorderProfile profile = mCameraContext.getAttachModeManager().getRequestedMediaRecorderProfile();
                if (profile != null && profile.getVideoEncoder() == 1) {
                        setDim(Key.SAVE_AS_FLIPPED, true, 0, dimArrayList);
                }
            }
        }
    }

    /**
     * Runs only for facing 1 and ignores the changed ratio value. When one or fewer back pro video
     * resolutions are selectable for the current resolution's aspect ratio,
     * BACK_CAMCORDER_PRO_RESOLUTION is dimmed with its own current value, unsaved. Example: a list
     * of length 1 dims it; length 3 adds nothing.
     */
    private void updateBackCamcorderProRatioDim(ArrayList<Key> dimArrayList, int value, int facing) {
        if (facing != 1) {
            return;
        }
        // The resolution setting is read at the moment the ratio changes, so the check follows
        // whatever resolution is current then.
        int currentBackCamcorderProResolution = mCameraSettings.get(Key.BACK_CAMCORDER_PRO_RESOLUTION);
        if (CameraResolution.getSelectableBackProVideoResolutionList(
                Resolution.getResolution(currentBackCamcorderProResolution).getAspectRatio()).length <= 1) {
            setDim(Key.BACK_CAMCORDER_PRO_RESOLUTION, false, currentBackCamcorderProResolution, dimArrayList);
        }
    }

    /**
     * Applies only while MODE_CUSTOM_SETTING's overridden value is 36, the id the mode table
     * routes to updateShootingModeProVideoDim, and only for facing 1.
     * updateBackCamcorderResolutionDim returns for exactly that id, so for a given mode at most
     * one of the two resolution updaters adds dims.
     */
    private void updateBackCamcorderProResolutionDim(ArrayList<Key> dimArrayList, int value, int facing) {
        if (mSettingValueMap.get(Key.MODE_CUSTOM_SETTING).mOverriddenValue != 36) {
            return;
        }
        if (facing == 1) {
            // Color tune is dimmed when the resolution lacks effect support or is a super
            // resolution; the wide variant follows only with SUPPORT_BACK_WIDE_PRO.
            if (CameraResolution.getCamcorderEffectAvailableFeature(1, Resolution.getResolution(value)) == false
                    || CameraResolution.isSuperResolution(value)) {
                setDim(Key.VIDEO_COLOR_TUNE_TYPE, true, 0, dimArrayList);
                if (Feature.get(BooleanTag.SUPPORT_BACK_WIDE_PRO)) {
                    setDim(Key.WIDE_VIDEO_COLOR_TUNE_TYPE, true, 0, dimArrayList);
                }
            }
            if (CameraResolution.getCamcorderVideoStabilizationAvailableFeature(1, Resolution.getResolution(value)) == false) {
                setDim(Key.VIDEO_STABILISATION, true, 0, dimArrayList);
            }
            // HEVC is dimmed with 1 for super or 120 fps resolutions, unlike most dims here, which
            // pass 0.
            if (CameraResolution.isSuperResolution(value) || CameraResolution.is120FpsCamcorderResolution(Resolution.getResolution(value))) {
                setDim(Key.HEVC, true, 1, dimArrayList);
            }
            // MULTI_AF_MODE is dimmed only for super resolutions.
            if (CameraResolution.isSuperResolution(value)) {
                setDim(Key.MULTI_AF_MODE, true, 0, dimArrayList);
            }
            // Tracking AF is checked only when the shooting mode feature reports recording mode.
            if (mCameraContext.getShootingModeFeature().isRecordingMode()
                    && CameraResolution.getCamcorderObjectTrackingAvailableFeature(1, Resolution.getResolution(value)) == false) {
                setDim(Key.TRACKING_AF, true, 0, dimArrayList);
            }
            if (CameraResolution.getCamcorderHdr10AvailableFeature(1, Resolution.getResolution(value)) == false) {
                setDim(Key.HDR10_RECORDING, true, 0, dimArrayList);
            }
        }
    }

    /**
     * Facing-1 ratio check for the regular back video resolution: one or fewer selectable
     * resolutions for the current aspect ratio dims BACK_CAMCORDER_RESOLUTION with its current
     * value, unsaved.
     */
    private void updateBackCamcorderRatioDim(ArrayList<Key> dimArrayList, int value, int facing) {
        if (facing != 1) {
            return;
        }
        int currentResolution = mCameraSettings.get(Key.BACK_CAMCORDER_RESOLUTION);
        if (CameraResolution.getSelectableBackVideoResolutionList(
                Resolution.getResolution(currentResolution).getAspectRatio()).length <= 1) {
            setDim(Key.BACK_CAMCORDER_RESOLUTION, false, currentResolution, dimArrayList);
        }
    }

    /**
     * Applies to facing 1 whenever MODE_CUSTOM_SETTING's overridden value is not 36. Unlike the
     * pro variant, it also dims the effects tab, filters and beauty keys when effects are
     * unavailable or the resolution is super.
     */
    private void updateBackCamcorderResolutionDim(ArrayList<Key> dimArrayList, int value, int facing) {

        if(mSettingValueMap.get(Key.MODE_CUSTOM_SETTING).mOverriddenValue == 36) {
            return;
        }
        if (facing == 1) {
            if (CameraResolution.getCamcorderEffectAvailableFeature(1, Resolution.getResolution(value)) == false
                    || CameraResolution.isSuperResolution(value)) {
                // The effects tab is dimmed with its own current value, while the filter and
                // beauty keys below get 0.
                setDim(Key.BACK_VIDEO_EFFECTS_TAB, true, mCameraSettings.get(Key.BACK_VIDEO_EFFECTS_TAB), dimArrayList);
                setDim(Key.BACK_VIDEO_FILTER, true, 0, dimArrayList);
                setDim(Key.BACK_VIDEO_MY_FILTER, true, 0, dimArrayList);
                setDim(Key.BACK_VIDEO_BEAUTY_LEVEL, true, 0, dimArrayList);
                setDim(Key.BACK_VIDEO_BODY_BEAUTY_TYPE, true, 0, dimArrayList);
                setDim(Key.VIDEO_COLOR_TUNE_TYPE, true, 0, dimArrayList);
            }
            if (CameraResolution.getCamcorderVideoStabilizationAvailableFeature(1, Resolution.getResolution(value)) == false) {
                setDim(Key.VIDEO_STABILISATION, true, 0, dimArrayList);
            }
            // Same HEVC rule as the pro variant: dim value 1 for super or 120 fps resolutions.
            if (CameraResolution.isSuperResolution(value) || CameraResolution.is120FpsCamcorderResolution(Resolution.getResolution(value))) {
                setDim(Key.HEVC, true, 1, dimArrayList);
            }
            if (mCameraContext.getShootingModeFeature().isRecordingMode()
                    && CameraResolution.getCamcorderObjectTrackingAvailableFeature(1, Resolution.getResolution(value)) == false) {
                setDim(Key.TRACKING_AF, true, 0, dimArrayList);
            }
            if (CameraResolution.getCamcorderHdr10AvailableFeature(1, Resolution.getResolution(value)) == false) {
                setDim(Key.HDR10_RECORDING, true, 0, dimArrayList);
            }
        }
    }

    /**
     * Facing-1 ratio check for the super steady resolution, with the same one-or-fewer rule and
     * current-value dim as updateBackCamcorderRatioDim.
     */
    private void updateBackCamcorderSuperSteadyRatioDim(ArrayList<Key> dimArrayList, int value, int facing) {
        if (facing != 1) {
            return;
        }
        int currentBackSuperSteadyResolution = mCameraSettings.get(Key.BACK_CAMCORDER_SUPER_STEADY_RESOLUTION);
        if (CameraResolution.getSelectableBackSuperSteadyVideoResolutionList(
                Resolution.getResolution(currentBackSuperSteadyResolution).getAspectRatio()).length <= 1) {
            setDim(Key.BACK_CAMCORDER_SUPER_STEADY_RESOLUTION, false, currentBackSuperSteadyResolution, dimArrayList);
        }
    }

    /**
     * Lens type 1 dims BACK_FLASH with 0 when SUPPORT_FLASH_IN_WIDE_LENS is off and the mode's
     * flash type is PHOTO_FLASH or PHOTO_TORCH.
     */
    private void updateBackCameraLensTypeDim(ArrayList<Key> dimArrayList, int value, int facing) {
        ShootingModeFeature shootingModeFeature = mCameraContext.getShootingModeFeature();
        // The flash type is looked up with mCameraSettings.getCameraFacing(), not with the facing
        // argument this updater receives.
        boolean isPhotoFlashSupported = (shootingModeFeature.getSupportedFlashType(mCameraSettings.getCameraFacing()) == ShootingModeFeature.SupportedFlashType.PHOTO_FLASH
                || shootingModeFeature.getSupportedFlashType(mCameraSettings.getCameraFacing()) == ShootingModeFeature.SupportedFlashType.PHOTO_TORCH);
        if (!Feature.get(BooleanTag.SUPPORT_FLASH_IN_WIDE_LENS) && value == 1 && isPhotoFlashSupported) {
            setDim(Key.BACK_FLASH, true, 0, dimArrayList);
        }
    }

    /**
     * For a super resolution, dims the back photo effects tab to its default, the photo filter and
     * beauty keys to 0, and MOTION_PHOTO as well when facing is 1; other resolutions add nothing.
     */
    private void updateBackCameraResolutionDim(ArrayList<Key> dimArrayList, int value, int facing) {
        if (CameraResolution.isSuperResolution(value)) {
            setDim(Key.BACK_PHOTO_EFFECTS_TAB, true, true, dimArrayList);
            setDim(Key.BACK_PHOTO_FILTER, true, 0, dimArrayList);
            setDim(Key.BACK_PHOTO_MY_FILTER, true, 0, dimArrayList);
            setDim(Key.BACK_PHOTO_BEAUTY_TYPE, true, 0, dimArrayList);
            setDim(Key.BACK_PHOTO_BODY_BEAUTY_TYPE, true, 0, dimArrayList);
            if (facing == 1) {
                setDim(Key.MOTION_PHOTO, true, 0, dimArrayList);
            }
        }
    }

    /**
     * Video counterpart of updateBackCameraLensTypeDim: lens type 1 without
     * SUPPORT_FLASH_IN_WIDE_LENS and with a VIDEO_TORCH flash type dims BACK_TORCH with 0,
     * unsaved.
     */
    private void updateBackCameraVideoLensTypeDim(ArrayList<Key> dimArrayList, int value, int facing) {
        ShootingModeFeature shootingModeFeature = mCameraContext.getShootingModeFeature();
        boolean isVideoFlashSupported = (shootingModeFeature.getSupportedFlashType(mCameraSettings.getCameraFacing()) ==
                ShootingModeFeature.SupportedFlashType.VIDEO_TORCH);
        if (!Feature.get(BooleanTag.SUPPORT_FLASH_IN_WIDE_LENS) && value == 1 && isVideoFlashSupported) {
            setDim(Key.BACK_TORCH, false, 0, dimArrayList);
        }
    }

    /**
     * Applies only while MODE_CUSTOM_SETTING's overridden value is 12, the id routed to
     * updateShootingModeHyperLapseDim. Motion speeds 99 and 100 dim both BACK_TORCH and BACK_FLASH
     * with 0; every other speed adds nothing.
     */
    private void updateBackHyperlapseMotionSpeedDim(ArrayList<Key> dimArrayList, int value, int facing) {
        if(mSettingValueMap.get(Key.MODE_CUSTOM_SETTING).mOverriddenValue != 12) {
            return;
        }

        if (value == 99 || value == 100) {
            setDim(Key.BACK_TORCH, true, 0, dimArrayList);
            setDim(Key.BACK_FLASH, true, 0, dimArrayList);
        }
    }

    /**
     * Body beauty type 1 dims SCENE_OPTIMIZER_ENABLED with 0, unsaved.
     */
    private void updateBackPhotoBodyBeautyTypeDim(ArrayList<Key> dimArrayList, int value, int facing) {
        if (value == 1) {
            setDim(Key.SCENE_OPTIMIZER_ENABLED, false, 0, dimArrayList);
        }
    }

    /**
     * Back photo effects tab, resolved by the shared updateEffectsDim rule with the back photo
     * filter keys.
     */
    private void updateBackPhotoEffectsDim(ArrayList<Key> dimArrayList, int value, int facing) {
        updateEffectsDim(dimArrayList, value,
                Key.BACK_PHOTO_FILTERS_TAB, Key.BACK_PHOTO_FILTER, Key.BACK_PHOTO_MY_FILTER);
    }

    /**
     * Any non-zero back photo filter dims SCENE_OPTIMIZER_ENABLED. The my-filter updater below
     * does the same, each recording it in its own list, so restoring one does not touch the
     * other's entry.
     */
    private void updateBackPhotoFilterDim(ArrayList<Key> dimArrayList, int value, int facing) {
        if (value != 0) {
            setDim(Key.SCENE_OPTIMIZER_ENABLED, false, 0, dimArrayList);
        }
    }

    private void updateBackPhotoMyFilterDim(ArrayList<Key> dimArrayList, int value, int facing) {
        if (value != 0) {
            setDim(Key.SCENE_OPTIMIZER_ENABLED, false, 0, dimArrayList);
        }
    }

    /**
     * Body beauty type 1 dims TRACKING_AF and VIDEO_STABILISATION with saving, and HDR10_RECORDING
     * without.
     */
    private void updateBackVideoBodyBeautyTypeDim(ArrayList<Key> dimArrayList, int value, int facing) {
        if (value == 1) {
            setDim(Key.TRACKING_AF, true, 0, dimArrayList);
            setDim(Key.HDR10_RECORDING, false, 0, dimArrayList);
            setDim(Key.VIDEO_STABILISATION, true, 0, dimArrayList);
        }
    }

    /**
     * Back video effects tab, resolved by updateEffectsDim with the back video filter keys.
     */
    private void updateBackVideoEffectsDim(ArrayList<Key> dimArrayList, int value, int facing) {
        updateEffectsDim(dimArrayList, value,
                Key.BACK_VIDEO_FILTERS_TAB, Key.BACK_VIDEO_FILTER, Key.BACK_VIDEO_MY_FILTER);
    }

    /**
     * Any non-zero back video filter on facing 1 dims VIDEO_STABILISATION, unless
     * SUPPORT_VDIS_CENTER_CROP_FOR_PREVIEW_RECORDING is set.
     */
    private void updateBackVideoFilterDim(ArrayList<Key> dimArrayList, int value, int facing) {
        if (!Feature.get(BooleanTag.SUPPORT_VDIS_CENTER_CROP_FOR_PREVIEW_RECORDING)
                && facing == 1
                && value != 0) {
            setDim(Key.VIDEO_STABILISATION, true, 0, dimArrayList);
        }
    }

    /**
     * Same rule as the back video filter, driven by the back video my-filter value.
     */
    private void updateBackVideoMyFilterDim(ArrayList<Key> dimArrayList, int value, int facing) {
        if (!Feature.get(BooleanTag.SUPPORT_VDIS_CENTER_CROP_FOR_PREVIEW_RECORDING)
                && facing == 1
                && value != 0) {
            setDim(Key.VIDEO_STABILISATION, true, 0, dimArrayList);
        }
    }

    /**
     * Call status 1 dims both keys with their defaults, saving their values first.
     */
    private void updateCallStatusDim(ArrayList<Key> dimArrayList, int value, int facing) {
        // Dim : shutter sound, voice control
        if (value == 1) {
            setDim(Key.SHUTTER_SOUND, true, true, dimArrayList);
            setDim(Key.VOICE_CONTROL, true, true, dimArrayList);
        }
    }

    /**
     * Value 1 dims SAVE_AS_FLIPPED with its default.
     */
    private void updateCustomizedOptionMultiRecordingDim(ArrayList<Key> dimArrayList, int value, int facing) {
        if (value == 1) {
            setDim(Key.SAVE_AS_FLIPPED, true, true, dimArrayList);
        }
    }

    /**
     * Scene events 44 and 45 dim MOTION_PHOTO with 0; other events release an earlier dim through
     * the restore in updateDim.
     */
    private void updateDetectedSceneEventDim(ArrayList<Key> dimArrayList, int value, int facing) {
        if (value == 44
                || value == 45) {
            setDim(Key.MOTION_PHOTO, true, 0, dimArrayList);
        }
    }

    /**
     * Replaces the dims owned by one key: restores its previous list, drops it, runs the key's
     * updater into a fresh list and stores that list, even when it is empty or no updater exists.
     * Example: BACK_PHOTO_FILTER moving from 5 to 0 restores SCENE_OPTIMIZER_ENABLED from the old
     * list, the updater adds nothing for 0, and an empty list is stored.
     */
    private void updateDim(Key keyOfChangedValue, int nextValue, int facing) {
        Log.v(TAG, "updateDim : " + keyOfChangedValue.name() + ", value= " + nextValue + " - START");
        ArrayList<Key> currentDimArrayList = new ArrayList<>();

        // The restore comes before the updater so every dim from the previous run is paired with a
        // restore before new ones are added.
        restoreDim(mSettingValuesDimMap.get(keyOfChangedValue));
        mSettingValuesDimMap.remove(keyOfChangedValue);

        DimUpdater dimUpdater = mDimUpdaterMap.get(keyOfChangedValue);
        if (dimUpdater != null) {
            dimUpdater.update(currentDimArrayList, nextValue, facing);
        }

        // Stored even when the updater added nothing, so the next change restores an empty list.
        mSettingValuesDimMap.put(keyOfChangedValue, currentDimArrayList);
        Log.v(TAG, "updateDim : " + keyOfChangedValue.name() + ", value= " + nextValue + " - END");
    }

    /**
     * Rebuilds the whole array on each call instead of patching it, so any key not currently
     * dimmed reads false.
     */
    private void updateDimArray() {

        Arrays.fill(mCurrentDimArray, false);

        for (SettingValue settingValue : mSettingValueMap.values()) {
            // A positive dim count on a SettingValue marks its key, whichever list the dim came
            // from.
            if (settingValue.mDimCount > 0) {
                mCurrentDimArray[settingValue.mKey.ordinal()] = true;
            }
        }

        // Keys in the shooting-mode list are marked as well, whatever their SettingValue dim count
        // reads.
        for (Key shootingModeKey : mShootingModeDimArrayList) {
            if (!mCurrentDimArray[shootingModeKey.ordinal()]) {
                mCurrentDimArray[shootingModeKey.ordinal()] = true;
            }
        }
    }

    /**
     * Adds dims that follow from what the shooting mode feature reports for this facing, into the
     * shared shooting-mode list. It runs after the mode-specific updater, so keys that updater
     * already listed are skipped by setDim's duplicate check.
     */
    private void updateDimByShootingModeFeature(int facing) {
        ShootingModeFeature shootingModeFeature = mCameraContext.getShootingModeFeature();

        // ZOOM_VALUE
        if (!shootingModeFeature.isZoomSupported(facing)
                && !mCameraSettings.isQuickTakeRecordingRunning()
                && !CameraId.isMultiCameraId(mCameraSettings.getCameraId())) {
            // Zoom is dimmed with its default, unsaved, only when zoom is unsupported for the
            // facing, no quick take recording is running and the camera id is not a multi-camera
            // id.
            setDim(Key.ZOOM_VALUE, false, true, mShootingModeDimArrayList);
        }


        // TRACKING_AF
        if (!shootingModeFeature.isTrackingAfSupported(facing)) {
            // TRACKING_AF is dimmed whenever the mode reports tracking AF as unsupported for this
            // facing.
            setDim(Key.TRACKING_AF, true, 0, mShootingModeDimArrayList);
        }

        // FRONT_FLASH & BACK_FLASH & BACK_TORCH
        ShootingModeFeature.SupportedFlashType supportedFlashType = shootingModeFeature.getSupportedFlashType(facing);
        // With no flash support, facing 1 dims BACK_FLASH and any other facing dims FRONT_FLASH.
        if (supportedFlashType == ShootingModeFeature.SupportedFlashType.NOT_SUPPORTED) {
            if (facing == 1) {
                setDim(Key.BACK_FLASH, true, 0, mShootingModeDimArrayList);
            } else {
                setDim(Key.FRONT_FLASH, true, 0, mShootingModeDimArrayList);
            }
        }
        // BACK_TORCH is dimmed for every flash type except VIDEO_TORCH, including NOT_SUPPORTED
        // and both photo types, whatever the facing.
        if (supportedFlashType != ShootingModeFeature.SupportedFlashType.VIDEO_TORCH) {
            setDim(Key.BACK_TORCH, true, 0, mShootingModeDimArrayList);
        }
        // MOTION_PHOTO
        if(!shootingModeFeature.isMotionPhotoSupported()) {
            setDim(Key.MOTION_PHOTO, true, true, mShootingModeDimArrayList);
        }

        // Sensor Crop mode
        if(( facing != 0) || !shootingModeFeature.isAngleChangeSupported(facing))  {
            // SENSOR_CROP is dimmed with its default, unsaved, for any facing other than 0, and
            // for facing 0 when angle change is unsupported.
            setDim(Key.SENSOR_CROP, false, true, mShootingModeDimArrayList);
        }

        // Review
        if(!shootingModeFeature.isReviewSupported()) {
            // REVIEW is dimmed with 0 when the mode reports review as unsupported.
            setDim(Key.REVIEW, true, 0, mShootingModeDimArrayList);
        }
    }

    /**
     * Shared by the four effects tab updaters. Tab value 0 dims the my-filter key and 3 dims the
     * filter key; any other tab value defers to the filters-tab setting with the same 0 and 3
     * rule. Example: effects tab 2 with filters tab 3 dims the filter key; effects tab 2 with
     * filters tab 1 adds nothing.
     */
    private void updateEffectsDim(ArrayList<Key> dimArrayList, int value, Key keyOfFiltersTab, Key keyOfFilter, Key keyOfMyFilter) {
        if (value == 0) {
            setDim(keyOfMyFilter, true, 0, dimArrayList);
        } else if (value == 3) {
            setDim(keyOfFilter, true, 0, dimArrayList);
        } else if (mCameraSettings.get(keyOfFiltersTab) == 0) {
            setDim(keyOfMyFilter, true, 0, dimArrayList);
        } else if (mCameraSettings.get(keyOfFiltersTab) == 3) {
            setDim(keyOfFilter, true, 0, dimArrayList);
        }
    }

    /**
     * FLASH_RESTRICTION_MODE 1 dims both flashes and the back torch with 0, none of them saved.
     */
    private void updateFlashRestrictionModeDim(ArrayList<Key> dimArrayList, int value, int facing) {
        // Dim : FLASH
        if (value == 1) {
            setDim(Key.BACK_FLASH, false, 0, dimArrayList);
            setDim(Key.FRONT_FLASH, false, 0, dimArrayList);
            setDim(Key.BACK_TORCH, false, 0, dimArrayList);
        }
    }

    /**
     * A non-default FOCUS_LENGTH outside recording mode, with BACK_CAMERA_PRO_LENS_TYPE 0, dims
     * MULTI_AF_MODE with 0 unsaved and TRACKING_AF with its default saved. The lens type is read
     * only when this key changes or on a mode change, because a change of the lens type itself
     * runs updateProLensTypeDim instead.
     */
    private void updateFocusLengthDim(ArrayList<Key> dimArrayList, int value, int facing) {
        if (!mCameraContext.getShootingModeFeature().isRecordingMode() && value != mCameraSettings.getDefaultValue(Key.FOCUS_LENGTH)
                && mCameraSettings.get(Key.BACK_CAMERA_PRO_LENS_TYPE) == 0) {
            setDim(Key.MULTI_AF_MODE, false, 0, dimArrayList);
            setDim(Key.TRACKING_AF, true, true, dimArrayList);
        }
    }

    /**
     * FOCUS_MODE 0 dims TRACKING_AF with 0.
     */
    private void updateFocusModeDim(ArrayList<Key> dimArrayList, int value, int facing) {
        if (value == 0) {
            setDim(Key.TRACKING_AF, true, 0, dimArrayList);
        }
    }

    /**
     * Facing-0 ratio check for the front video resolution, using the same one-or-fewer rule as the
     * back variants.
     */
    private void updateFrontCamcorderRatioDim(ArrayList<Key> dimArrayList, int value, int facing) {
        if (facing != 0) {
            return;
        }
        int currentFrontCamcorderResolution = mCameraSettings.get(Key.FRONT_CAMCORDER_RESOLUTION);
        if (CameraResolution.getSelectableFrontVideoResolutionList(
                Resolution.getResolution(currentFrontCamcorderResolution).getAspectRatio()).length <= 1) {
            setDim(Key.FRONT_CAMCORDER_RESOLUTION, false, currentFrontCamcorderResolution, dimArrayList);
        }
    }

    /**
     * Facing-0 counterpart of the back camcorder resolution updater; it dims the front effects
     * tab, filters and beauty level when effects are unavailable, and has no super resolution or
     * HEVC rule.
     */
    private void updateFrontCamcorderResolutionDim(ArrayList<Key> dimArrayList, int value, int facing) {
        if (facing == 0) {
            if (CameraResolution.getCamcorderEffectAvailableFeature(0, Resolution.getResolution(value)) == false) {
                setDim(Key.FRONT_VIDEO_EFFECTS_TAB, true, mCameraSettings.get(Key.FRONT_VIDEO_EFFECTS_TAB), dimArrayList);
                setDim(Key.FRONT_VIDEO_FILTER, true, 0, dimArrayList);
                setDim(Key.FRONT_VIDEO_MY_FILTER, true, 0, dimArrayList);
                setDim(Key.FRONT_VIDEO_BEAUTY_LEVEL, true, 0, dimArrayList);
            }
            if (CameraResolution.getCamcorderVideoStabilizationAvailableFeature(0, Resolution.getResolution(value)) == false) {
                setDim(Key.VIDEO_STABILISATION, true, 0, dimArrayList);
            }
            if (mCameraContext.getShootingModeFeature().isRecordingMode()
                    && CameraResolution.getCamcorderObjectTrackingAvailableFeature(0, Resolution.getResolution(value)) == false) {
                setDim(Key.TRACKING_AF, true, 0, dimArrayList);
            }
            if (CameraResolution.getCamcorderHdr10AvailableFeature(0, Resolution.getResolution(value)) == false) {
                // HDR10_RECORDING is dimmed here without saving, where the back resolution
                // updaters save it.
                setDim(Key.HDR10_RECORDING, false, 0, dimArrayList);
            }
        }
    }

    /**
     * Front photo counterpart of updateBackCameraResolutionDim; for a super resolution it also
     * dims SENSOR_CROP with 0, and MOTION_PHOTO only when facing is 0.
     */
    private void updateFrontCameraResolutionDim(ArrayList<Key> dimArrayList, int value, int facing) {
        if (CameraResolution.isSuperResolution(value)) {
            setDim(Key.FRONT_PHOTO_EFFECTS_TAB, true, true, dimArrayList);
            setDim(Key.FRONT_PHOTO_FILTER, true, 0, dimArrayList);
            setDim(Key.FRONT_PHOTO_MY_FILTER, true, 0, dimArrayList);
            setDim(Key.FRONT_PHOTO_BEAUTY_TYPE, true, 0, dimArrayList);
            setDim(Key.SENSOR_CROP, true, 0, dimArrayList);
            if (facing == 0) {
                setDim(Key.MOTION_PHOTO, true, 0, dimArrayList);
            }
        }
    }


    /**
     * Front photo effects tab, resolved by updateEffectsDim with the front photo filter keys.
     */
    private void updateFrontPhotoEffectsDim(ArrayList<Key> dimArrayList, int value, int facing) {
        updateEffectsDim(dimArrayList, value,
                Key.FRONT_PHOTO_FILTERS_TAB, Key.FRONT_PHOTO_FILTER, Key.FRONT_PHOTO_MY_FILTER);
    }

    /**
     * Any non-zero front photo filter dims FRONT_PHOTO_NIGHT_MODE with 0, unsaved.
     */
    private void updateFrontPhotoFilterDim(ArrayList<Key> dimArrayList, int value, int facing) {
        if (value != 0) {
            setDim(Key.FRONT_PHOTO_NIGHT_MODE, false, 0, dimArrayList);
        }
    }

    /**
     * Same rule as the front photo filter, driven by the front my-filter value.
     */
    private void updateFrontPhotoMyFilterDim(ArrayList<Key> dimArrayList, int value, int facing) {
        if (value != 0) {
            setDim(Key.FRONT_PHOTO_NIGHT_MODE, false, 0, dimArrayList);
        }
    }

    /**
     * Front video effects tab, resolved by updateEffectsDim with the front video filter keys.
     */
    private void updateFrontVideoEffectsDim(ArrayList<Key> dimArrayList, int value, int facing) {
        updateEffectsDim(dimArrayList, value,
                Key.FRONT_VIDEO_FILTERS_TAB, Key.FRONT_VIDEO_FILTER, Key.FRONT_VIDEO_MY_FILTER);
    }

    /**
     * Facing-0 counterpart of the back video filter rule for VIDEO_STABILISATION.
     */
    private void updateFrontVideoFilterDim(ArrayList<Key> dimArrayList, int value, int facing) {
        if (!Feature.get(BooleanTag.SUPPORT_VDIS_CENTER_CROP_FOR_PREVIEW_RECORDING)
                && facing == 0
                && value != 0) {
            setDim(Key.VIDEO_STABILISATION, true, 0, dimArrayList);
        }
    }

    /**
     * Same rule, driven by the front video my-filter value.
     */
    private void updateFrontVideoMyFilterDim(ArrayList<Key> dimArrayList, int value, int facing) {
        if (!Feature.get(BooleanTag.SUPPORT_VDIS_CENTER_CROP_FOR_PREVIEW_RECORDING)
                && facing == 0
                && value != 0) {
            setDim(Key.VIDEO_STABILISATION, true, 0, dimArrayList);
        }
    }

    /**
     * HDR10 recording 1 dims HEVC with 0, the back video effects tab with its current value, the
     * back video filter and beauty keys, color tune, and TRACKING_AF in recording mode. Other
     * values add nothing.
     */
    private void updateHdr10RecordingDim(ArrayList<Key> dimArrayList, int value, int facing) {
        if (value == 1) {
            setDim(Key.HEVC, true, 0, dimArrayList);
            setDim(Key.BACK_VIDEO_EFFECTS_TAB, true, mCameraSettings.get(Key.BACK_VIDEO_EFFECTS_TAB), dimArrayList);
            setDim(Key.BACK_VIDEO_FILTER, true, 0, dimArrayList);
            setDim(Key.BACK_VIDEO_MY_FILTER, true, 0, dimArrayList);
            setDim(Key.BACK_VIDEO_BEAUTY_LEVEL, true, 0, dimArrayList);
            setDim(Key.BACK_VIDEO_BODY_BEAUTY_TYPE, true, 0, dimArrayList);
            setDim(Key.VIDEO_COLOR_TUNE_TYPE, true, 0, dimArrayList);
            if (mCameraContext.getShootingModeFeature().isRecordingMode()) {
                setDim(Key.TRACKING_AF, true, 0, dimArrayList);
            }
        }
    }

    /**
     * Needs all three: facing 1, HDR_OPTION 1 and HDR_ENABLED 1. Then EXPOSURE_VALUE is dimmed
     * unsaved with -1.
     */
    private void updateHdrEnabledDim(ArrayList<Key> dimArrayList, int value, int facing) {
        if (facing == 1
                && mCameraSettings.get(Key.HDR_OPTION) == 1
                && value == 1) {
            setDim(Key.EXPOSURE_VALUE, false, false, dimArrayList);
        }
    }

    /**
     * HYPER_LAPSE_NIGHT 1 dims the motion speed, back torch and back flash with 0.
     */
    private void updateHyperLapseNightDim(ArrayList<Key> dimArrayList, int value, int facing) {
        if (value == 1) {
            setDim(Key.RECORDING_MOTION_SPEED, true, 0, dimArrayList);
            setDim(Key.BACK_TORCH, true, 0, dimArrayList);
            setDim(Key.BACK_FLASH, true, 0, dimArrayList);
        }
    }

    /**
     * Any non-default KEEP_SELFIE_ANGLE dims SMART_SELFIE_ANGLE with 0.
     */
    private void updateKeepSelfieAngleDim(ArrayList<Key> dimArrayList, int value, int facing) {
        if (value != mCameraSettings.getDefaultValue(Key.KEEP_SELFIE_ANGLE)) {
            setDim(Key.SMART_SELFIE_ANGLE, true, 0, dimArrayList);
        }
    }

    /**
     * Value 1 dims VOICE_CONTROL and STORAGE with their defaults, and the back video effects tab
     * with its current value when SUPPORT_BACK_VIDEO_BEAUTY is off.
     */
    private void updateKnoxModeDim(ArrayList<Key> dimArrayList, int value, int facing) {
        if (value == 1) {
            setDim(Key.VOICE_CONTROL, true, true, dimArrayList);
            setDim(Key.STORAGE, true, true, dimArrayList);
            if (!Feature.get(BooleanTag.SUPPORT_BACK_VIDEO_BEAUTY)) {
                setDim(Key.BACK_VIDEO_EFFECTS_TAB, true, mCameraSettings.get(Key.BACK_VIDEO_EFFECTS_TAB), dimArrayList);
            }
        }
    }

    /**
     * Applies only while MODE_CUSTOM_SETTING's overridden value is 33, the id routed to
     * updateShootingModeMultiRecordingDim. Types 0 and 1 dim SAVE_AS_FLIPPED with its default; any
     * other type dims MULTI_RECORDING_SAVE_OPTION with 0.
     */
    private void updateMultiRecordingTypeDim(ArrayList<Key> dimArrayList, int value, int facing) {
        if (mSettingValueMap.get(Key.MODE_CUSTOM_SETTING).mOverriddenValue != 33) {
            return;
        }

        if (value == 0 || value == 1) {
            setDim(Key.SAVE_AS_FLIPPED, true, true, dimArrayList);
        } else {
            setDim(Key.MULTI_RECORDING_SAVE_OPTION, true, 0, dimArrayList);
        }
    }

    /**
     * Dims video keys with values taken from other settings: value 1 uses the CAMCORDER_RESOLUTION
     * setting and the video filters, value 2 derives video settings from the photo settings. Other
     * values add nothing.
     */
    private void updateOverrideVideoSettingDim(ArrayList<Key> dimArrayList, int value, int facing) {
        CameraSettings cameraSettings = mCameraSettings;
        if (value == 1) {
            // CAMCORDER_RESOLUTION supplies the resolution id used for both the resolution and the
            // ratio dims below.
            int cameraOverrideVideoSetting = cameraSettings.get(Key.CAMCORDER_RESOLUTION);
            // When facing is 0, the front camcorder keys are dimmed. Any other facing dims the
            // back keys, along with the super steady handling.
            if (facing == 0) {
                setDim(Key.FRONT_CAMCORDER_RESOLUTION, false, cameraOverrideVideoSetting, dimArrayList);
                // The ratio is derived from that resolution through
                // CameraResolution.getCamcorderRatio, so the resolution and ratio dims stay
                // consistent.
                setDim(Key.FRONT_CAMCORDER_RATIO, true, CameraResolution.getCamcorderRatio(cameraOverrideVideoSetting), dimArrayList);
                setDim(Key.FRONT_VIDEO_FILTER, true, cameraSettings.getVideoFilter(), dimArrayList);
                setDim(Key.FRONT_VIDEO_MY_FILTER, true, cameraSettings.getVideoMyFilter(), dimArrayList);
            } else {
                setDim(Key.BACK_CAMCORDER_RESOLUTION, false, cameraOverrideVideoSetting, dimArrayList);
                setDim(Key.BACK_CAMCORDER_RATIO, true, CameraResolution.getCamcorderRatio(cameraOverrideVideoSetting), dimArrayList);
                setDim(Key.BACK_VIDEO_FILTER, true, cameraSettings.getVideoFilter(), dimArrayList);
                setDim(Key.BACK_VIDEO_MY_FILTER, true, cameraSettings.getVideoMyFilter(), dimArrayList);
                // When the resolution supports super steady, the super steady resolution takes it
                // and the super steady ratio gets its default; otherwise SUPER_VIDEO_STABILIZATION
                // is dimmed with 0.
                if (CameraResolution.getCamcorderSuperVideoStabilizationAvailableFeature(
                        1, Resolution.getResolution(cameraOverrideVideoSetting))) {
                    setDim(Key.BACK_CAMCORDER_SUPER_STEADY_RESOLUTION, true, cameraOverrideVideoSetting, dimArrayList);
                    setDim(Key.BACK_CAMCORDER_SUPER_STEADY_RATIO, true, false, dimArrayList);
                } else {
                    setDim(Key.SUPER_VIDEO_STABILIZATION, true, 0, dimArrayList);
                }
                setDim(Key.BACK_VIDEO_BODY_BEAUTY_TYPE, true, 0, dimArrayList);
            }
            // The HDR10 check uses the facing argument directly, so it tests whichever side the
            // branch above dimmed.
            if (CameraResolution.getCamcorderHdr10AvailableFeature(facing, Resolution.getResolution(cameraOverrideVideoSetting)) == false) {
                setDim(Key.HDR10_RECORDING, false, 0, dimArrayList);
            }
        } else if (value == 2) {
            // Value 2 starts from the photo resolution: its aspect ratio picks a representative
            // camcorder resolution, which then sets both the resolution and the ratio dims.
            int photoResolution = cameraSettings.getCameraResolution();
            int defaultVideoResolution = CameraResolution.getRepresentativeCamcorderResolution(Resolution.getResolution(photoResolution).getAspectRatio());
            if (facing == 1) {
                int beautyLevel = cameraSettings.get(Key.BACK_BEAUTY_SMOOTHNESS_LEVEL);
                setDim(Key.BACK_CAMCORDER_RESOLUTION, true, defaultVideoResolution, dimArrayList);
                setDim(Key.BACK_CAMCORDER_RATIO, true, CameraResolution.getCamcorderRatio(defaultVideoResolution), dimArrayList);
                setDim(Key.BACK_VIDEO_EFFECTS_TAB, true, cameraSettings.get(Key.BACK_PHOTO_EFFECTS_TAB), dimArrayList);
                setDim(Key.BACK_VIDEO_FILTERS_TAB, true, cameraSettings.get(Key.BACK_PHOTO_FILTERS_TAB), dimArrayList);
                setDim(Key.BACK_VIDEO_FILTER, true, cameraSettings.getPhotoFilter(), dimArrayList);
                setDim(Key.BACK_VIDEO_FILTER_INTENSITY_LEVEL, true, cameraSettings.getPhotoFilterIntensityLevel(), dimArrayList);
                setDim(Key.BACK_VIDEO_MY_FILTER, true, cameraSettings.getPhotoMyFilter(), dimArrayList);
                setDim(Key.BACK_VIDEO_MY_FILTER_INTENSITY_LEVEL, true, cameraSettings.getPhotoMyFilterIntensityLevel(), dimArrayList);
                // Beauty level follows the photo beauty type: type 0 gives 0, anything else the
                // smoothness level. Example: BACK_PHOTO_BEAUTY_TYPE 1 with smoothness 4 dims
                // BACK_VIDEO_BEAUTY_LEVEL with 4.
                setDim(Key.BACK_VIDEO_BEAUTY_LEVEL, true, cameraSettings.get(Key.BACK_PHOTO_BEAUTY_TYPE) == 0 ? 0 : beautyLevel, dimArrayList);
                setDim(Key.SUPER_VIDEO_STABILIZATION, true, 0, dimArrayList);
            } else {
                int beautyLevel = cameraSettings.get(Key.FRONT_BEAUTY_SMOOTHNESS_LEVEL);
                setDim(Key.FRONT_CAMCORDER_RESOLUTION, true, defaultVideoResolution, dimArrayList);
                setDim(Key.FRONT_CAMCORDER_RATIO, true, CameraResolution.getCamcorderRatio(defaultVideoResolution), dimArrayList);
                setDim(Key.FRONT_VIDEO_EFFECTS_TAB, true, cameraSettings.get(Key.FRONT_PHOTO_EFFECTS_TAB), dimArrayList);
                setDim(Key.FRONT_VIDEO_FILTERS_TAB, true, cameraSettings.get(Key.FRONT_PHOTO_FILTERS_TAB), dimArrayList);
                setDim(Key.FRONT_VIDEO_FILTER, true, cameraSettings.getPhotoFilter(), dimArrayList);
                setDim(Key.FRONT_VIDEO_FILTER_INTENSITY_LEVEL, true, cameraSettings.getPhotoFilterIntensityLevel(), dimArrayList);
                setDim(Key.FRONT_VIDEO_MY_FILTER, true, cameraSettings.getPhotoMyFilter(), dimArrayList);
                setDim(Key.FRONT_VIDEO_MY_FILTER_INTENSITY_LEVEL, true, cameraSettings.getPhotoMyFilterIntensityLevel(), dimArrayList);
                setDim(Key.FRONT_VIDEO_BEAUTY_LEVEL, true, cameraSettings.get(Key.FRONT_PHOTO_BEAUTY_TYPE) == 0 ? 0 : beautyLevel, dimArrayList);
            }
            // HDR10_RECORDING is dimmed unsaved for both facings in the value-2 case.
            setDim(Key.HDR10_RECORDING, false, 0, dimArrayList);
        }
    }

    /**
     * Active only with SUPPORT_BACK_WIDE_PRO. The lens type values match the checks in the focus
     * length updaters (0 for FOCUS_LENGTH and VIDEO_FOCUS_LENGTH, 1 for the wide ones, 2 for
     * TELE_FOCUS_LENGTH, 3 for SECOND_TELE_FOCUS_LENGTH), and each branch dims other lenses' focus
     * keys with their defaults while leaving its own lens's keys undimmed.
     */
    private void updateProLensTypeDim(ArrayList<Key> dimArrayList, int value, int facing) {
        if (Feature.get(BooleanTag.SUPPORT_BACK_WIDE_PRO)) {
            if (value == 3) {
                setDim(Key.FOCUS_LENGTH, false, true, dimArrayList);
                setDim(Key.WIDE_FOCUS_LENGTH, false, true, dimArrayList);
                setDim(Key.TELE_FOCUS_LENGTH, false, true, dimArrayList);
            } else if (value == 2) {
                setDim(Key.FOCUS_LENGTH, false, true, dimArrayList);
                setDim(Key.WIDE_FOCUS_LENGTH, false, true, dimArrayList);
                setDim(Key.SECOND_TELE_FOCUS_LENGTH, false, true, dimArrayList);
            } else if (value == 1) {
                setDim(Key.VIDEO_FOCUS_LENGTH, false, true, dimArrayList);
                setDim(Key.FOCUS_LENGTH, false, true, dimArrayList);
                setDim(Key.TELE_FOCUS_LENGTH, false, true, dimArrayList);
                setDim(Key.SECOND_TELE_FOCUS_LENGTH, false, true, dimArrayList);
                // For lens type 1, SUPPORT_FLASH_IN_WIDE_LENS decides between dimming
                // SHUTTER_SPEED and dimming the back torch and flash.
                if (Feature.get(BooleanTag.SUPPORT_FLASH_IN_WIDE_LENS)) {
                    setDim(Key.SHUTTER_SPEED, true, 0, dimArrayList);
                } else {
                    setDim(Key.BACK_TORCH, false, 0, dimArrayList);
                    setDim(Key.BACK_FLASH, true, 0, dimArrayList);
                }
            } else {
                setDim(Key.SECOND_TELE_FOCUS_LENGTH, false, true, dimArrayList);
                setDim(Key.TELE_FOCUS_LENGTH, false, true, dimArrayList);
                setDim(Key.WIDE_VIDEO_FOCUS_LENGTH, false, true, dimArrayList);
                setDim(Key.WIDE_FOCUS_LENGTH, false, true, dimArrayList);
                // In the remaining case, WIDE_SHUTTER_SPEED is dimmed only when the wide lens has
                // flash support.
                if (Feature.get(BooleanTag.SUPPORT_FLASH_IN_WIDE_LENS)) {
                    setDim(Key.WIDE_SHUTTER_SPEED, true, 0, dimArrayList);
                }
            }
        }
    }

    /**
     * SECURE_CAMERA 1 dims STORAGE with -1, saving first, but only with SUPPORT_MICRO_SD_SLOT.
     */
    private void updateSecureCameraDim(ArrayList<Key> dimArrayList, int value, int facing) {
        if (value == 1 && Feature.get(BooleanTag.SUPPORT_MICRO_SD_SLOT)) {
            setDim(Key.STORAGE, true, false, dimArrayList);
        }
    }

    /**
     * Runs the mode-specific step when the id is registered, then the feature-based step in every
     * case, both writing into mShootingModeDimArrayList.
     */
    private void updateShootingModeDim(int shootingMode, int facing) {
        ShootingModeDimUpdater shootingModeDimUpdater = mShootingModeDimUpdaterMap.get(shootingMode);
        if (shootingModeDimUpdater != null) {
            shootingModeDimUpdater.update(facing);
        }
        updateDimByShootingModeFeature(facing);
    }

    /**
     * One resolution id, taken from this mode's capture size, sets both camcorder resolutions,
     * with ratios from getCamcorderRatio; a long list of other keys is dimmed, mostly with 0 or
     * their defaults.
     */
    private void updateShootingModeDualViewRecordingDim(int facing) {
        // Resolution.getId turns the capture size stored in the mode's feature map into a
        // resolution id usable as a dim value.
        int factoryResolution = Resolution.getId(CameraShootingMode.getCaptureSize(Feature.get(MapTag.SHOOTING_MODE_DUAL_RECORDING)));
        setDim(Key.BACK_CAMCORDER_RESOLUTION, true, factoryResolution, mShootingModeDimArrayList);
        setDim(Key.BACK_CAMCORDER_RATIO, true, CameraResolution.getCamcorderRatio(factoryResolution), mShootingModeDimArrayList);
        setDim(Key.FRONT_CAMCORDER_RESOLUTION, true, factoryResolution, mShootingModeDimArrayList);
        setDim(Key.FRONT_CAMCORDER_RATIO, true, CameraResolution.getCamcorderRatio(factoryResolution), mShootingModeDimArrayList);
        setDim(Key.SUPER_VIDEO_STABILIZATION, true, 0, mShootingModeDimArrayList);
        setDim(Key.FLOATING_CAMERA_BUTTON, true, true, mShootingModeDimArrayList);
        setDim(Key.PALM_DETECTION, true, 0, mShootingModeDimArrayList);
        setDim(Key.HRM_SHUTTER, true, 0, mShootingModeDimArrayList);
        setDim(Key.QR_CODE_DETECTION, true, 0, mShootingModeDimArrayList);
        setDim(Key.SCENE_OPTIMIZER, true, 0, mShootingModeDimArrayList);
        setDim(Key.INTELLIGENT_GUIDE, true, 0, mShootingModeDimArrayList);
        setDim(Key.HEIF, true, true, mShootingModeDimArrayList);
        // With SUPPORT_QUICK_TAKE, the boolean overload passes -1 for HOLD_CAMERA_BUTTON_TO;
        // without it, the int overload passes 0. The same pattern recurs in the other mode
        // methods.
        if (Feature.get(BooleanTag.SUPPORT_QUICK_TAKE)) {
            setDim(Key.HOLD_CAMERA_BUTTON_TO, true, false, mShootingModeDimArrayList);
        } else {
            setDim(Key.HOLD_CAMERA_BUTTON_TO, true, 0, mShootingModeDimArrayList);
        }
        setDim(Key.COMPOSITION_GUIDE, true, 0, mShootingModeDimArrayList);
        setDim(Key.BACK_CAMERA_LENS_TYPE, false, true, mShootingModeDimArrayList);
        setDim(Key.BACK_VIDEO_FILTER, true, 0, mShootingModeDimArrayList);
        setDim(Key.BACK_VIDEO_MY_FILTER, true, 0, mShootingModeDimArrayList);
        setDim(Key.HDR10_RECORDING, false, 0, mShootingModeDimArrayList);
        setDim(Key.ZOOM_IN_MIC, true, 0, mShootingModeDimArrayList);
        // BACK_TORCH is added here only for facing 1; for other facings
        // updateDimByShootingModeFeature may still dim it based on the flash type.
        if (facing == 1) {
            setDim(Key.BACK_TORCH, true, 0, mShootingModeDimArrayList);
        }
        setDim(Key.BACK_TIMER, true, 0, mShootingModeDimArrayList);
        setDim(Key.FRONT_TIMER, true, 0, mShootingModeDimArrayList);
        setDim(Key.TRACKING_AF, true, 0, mShootingModeDimArrayList);
        setDim(Key.HYPER_LAPSE_NIGHT, true, 0, mShootingModeDimArrayList);
        // VIDEO_STABILISATION is dimmed unless SUPPORT_DIRECTORS_VIEW_VDIS is set.
        if(!Feature.get(BooleanTag.SUPPORT_DIRECTORS_VIEW_VDIS)) {
            setDim(Key.VIDEO_STABILISATION, true, 0, mShootingModeDimArrayList);
        }
        setDim(Key.SAVE_AS_FLIPPED, true, true, mShootingModeDimArrayList);
    }

    /**
     * Dims a fixed set of keys for this mode regardless of facing; BACK_TIMER, HEIF and
     * BACK_CAMERA_LENS_TYPE get their defaults while most others get 0.
     */
    private void updateShootingModeFoodDim(int facing) {
        // Dim
        setDim(Key.HDR_ENABLED, true, 0, mShootingModeDimArrayList);
        setDim(Key.BACK_TIMER, true, true, mShootingModeDimArrayList);
        setDim(Key.QR_CODE_DETECTION, true, 0, mShootingModeDimArrayList);
        setDim(Key.INTELLIGENT_GUIDE, true, 0, mShootingModeDimArrayList);
        setDim(Key.SCENE_OPTIMIZER, true, 0, mShootingModeDimArrayList);
        setDim(Key.HEIF, true, true, mShootingModeDimArrayList);
        if (Feature.get(BooleanTag.SUPPORT_QUICK_TAKE)) {
            setDim(Key.HOLD_CAMERA_BUTTON_TO, true, false, mShootingModeDimArrayList);
        } else {
            setDim(Key.HOLD_CAMERA_BUTTON_TO, true, 0, mShootingModeDimArrayList);
        }
        setDim(Key.BACK_CAMERA_LENS_TYPE, false, true, mShootingModeDimArrayList);
        setDim(Key.COMPOSITION_GUIDE, true, 0, mShootingModeDimArrayList);
        setDim(Key.SUPER_VIDEO_STABILIZATION, true, 0, mShootingModeDimArrayList);
        setDim(Key.HYPER_LAPSE_NIGHT, true, 0, mShootingModeDimArrayList);
    }

    /**
     * Splits by facing: facing 0 dims super steady, HYPER_LAPSE_NIGHT, the front camcorder
     * resolution and the front timer; other facings dim the back camcorder resolution and back
     * timer. Both compute the resolution from the hyper lapse mode's capture size.
     */
    private void updateShootingModeHyperLapseDim(int facing) {

        if (facing == 0) {
            setDim(Key.SUPER_VIDEO_STABILIZATION, true, 0, mShootingModeDimArrayList);
            setDim(Key.HYPER_LAPSE_NIGHT, true, 0, mShootingModeDimArrayList);
            int factoryResolution =
                    Resolution.getId(CameraShootingMode.getCaptureSize(Feature.get(MapTag.SHOOTING_MODE_HYPER_LAPSE)));
            setDim(Key.FRONT_CAMCORDER_RESOLUTION, true, factoryResolution, mShootingModeDimArrayList);
            setDim(Key.FRONT_TIMER, true, 0, mShootingModeDimArrayList);
        } else {
            int factoryResolution =
                    Resolution.getId(CameraShootingMode.getCaptureSize(Feature.get(MapTag.SHOOTING_MODE_HYPER_LAPSE)));
            setDim(Key.BACK_CAMCORDER_RESOLUTION, true, factoryResolution, mShootingModeDimArrayList);
            setDim(Key.BACK_TIMER, true, 0, mShootingModeDimArrayList);
        }

        setDim(Key.HDR_ENABLED, true, 0, mShootingModeDimArrayList);
        setDim(Key.VIDEO_STABILISATION, true, 0, mShootingModeDimArrayList);
        setDim(Key.QR_CODE_DETECTION, true, 0, mShootingModeDimArrayList);
        setDim(Key.INTELLIGENT_GUIDE, true, 0, mShootingModeDimArrayList);
        setDim(Key.SCENE_OPTIMIZER, true, 0, mShootingModeDimArrayList);
        setDim(Key.FLOATING_CAMERA_BUTTON, true, true, mShootingModeDimArrayList);
        // PALM_DETECTION is dimmed only when SUPPORT_VIDEO_PALM_DETECTION is off.
        if (!Feature.get(BooleanTag.SUPPORT_VIDEO_PALM_DETECTION)) {
            setDim(Key.PALM_DETECTION, true, 0, mShootingModeDimArrayList);
        }
        setDim(Key.HRM_SHUTTER, true, 0, mShootingModeDimArrayList);
        setDim(Key.HEIF, true, true, mShootingModeDimArrayList);
        if (Feature.get(BooleanTag.SUPPORT_QUICK_TAKE)) {
            setDim(Key.HOLD_CAMERA_BUTTON_TO, true, false, mShootingModeDimArrayList);
        } else {
            setDim(Key.HOLD_CAMERA_BUTTON_TO, true, 0, mShootingModeDimArrayList);
        }
        setDim(Key.HEVC, true, 0, mShootingModeDimArrayList);
        setDim(Key.HDR10_RECORDING, false, 0, mShootingModeDimArrayList);
        setDim(Key.ZOOM_IN_MIC, true, 0, mShootingModeDimArrayList);
        setDim(Key.COMPOSITION_GUIDE, true, 0, mShootingModeDimArrayList);
    }

    /**
     * Facing 0 adds DUAL_CAPTURE_IN_LIVE_FOCUS; the rest applies to both facings.
     */
    private void updateShootingModeLiveFocusDim(int facing) {
        if (facing == 0) {
            setDim(Key.DUAL_CAPTURE_IN_LIVE_FOCUS, true, 0, mShootingModeDimArrayList);
        }
        setDim(Key.QR_CODE_DETECTION, true, 0, mShootingModeDimArrayList);
        setDim(Key.SCENE_OPTIMIZER, true, 0, mShootingModeDimArrayList);
        setDim(Key.HEIF, true, true, mShootingModeDimArrayList);
        if (Feature.get(BooleanTag.SUPPORT_QUICK_TAKE)) {
            setDim(Key.HOLD_CAMERA_BUTTON_TO, true, false, mShootingModeDimArrayList);
        } else {
            setDim(Key.HOLD_CAMERA_BUTTON_TO, true, 0, mShootingModeDimArrayList);
        }
        setDim(Key.COMPOSITION_GUIDE, true, 0, mShootingModeDimArrayList);
        setDim(Key.SUPER_VIDEO_STABILIZATION, true, 0, mShootingModeDimArrayList);
        setDim(Key.INTELLIGENT_GUIDE, true, 0, mShootingModeDimArrayList);
        setDim(Key.HYPER_LAPSE_NIGHT, true, 0, mShootingModeDimArrayList);
    }

    /**
     * For the active facing, dims timer, ratio and wide resolution with their defaults and the
     * camcorder resolution with the id from this mode's capture size, along with a
     * facing-independent set of other keys.
     */
    private void updateShootingModeLiveFocusVideoDim(int facing) {
        setDim(Key.FLOATING_CAMERA_BUTTON, true, true, mShootingModeDimArrayList);
        if(!Feature.get(BooleanTag.SUPPORT_VIDEO_PALM_DETECTION)) {
            setDim(Key.PALM_DETECTION, true, 0, mShootingModeDimArrayList);
        }
        setDim(Key.HRM_SHUTTER, true, 0, mShootingModeDimArrayList);
        setDim(Key.QR_CODE_DETECTION, true, 0, mShootingModeDimArrayList);
        setDim(Key.INTELLIGENT_GUIDE, true, 0, mShootingModeDimArrayList);
        setDim(Key.SCENE_OPTIMIZER, true, 0, mShootingModeDimArrayList);
        setDim(Key.HEIF, true, true, mShootingModeDimArrayList);
        if (Feature.get(BooleanTag.SUPPORT_QUICK_TAKE)) {
            setDim(Key.HOLD_CAMERA_BUTTON_TO, true, false, mShootingModeDimArrayList);
        } else {
            setDim(Key.HOLD_CAMERA_BUTTON_TO, true, 0, mShootingModeDimArrayList);
        }
        setDim(Key.COMPOSITION_GUIDE, true, 0, mShootingModeDimArrayList);
        setDim(Key.VIDEO_STABILISATION, true, 0, mShootingModeDimArrayList);
        setDim(Key.SUPER_VIDEO_STABILIZATION, true, 0, mShootingModeDimArrayList);
        setDim(Key.BACK_CAMERA_LENS_TYPE, false, true, mShootingModeDimArrayList);
        // HDR10_RECORDING gets its default here through the boolean overload, where most modes
        // pass 0.
        setDim(Key.HDR10_RECORDING, false, true, mShootingModeDimArrayList);
        if (facing == 0) {
            setDim(Key.FRONT_TIMER, true, true, mShootingModeDimArrayList);
            setDim(Key.FRONT_CAMCORDER_RATIO, true, true, mShootingModeDimArrayList);
            setDim(Key.FRONT_CAMCORDER_WIDE_RESOLUTION, true, true, mShootingModeDimArrayList);
            setDim(Key.FRONT_CAMCORDER_RESOLUTION, true,
                    Resolution.getId(CameraShootingMode.getCaptureSize(Feature.get(MapTag.SHOOTING_MODE_LIVE_FOCUS_VIDEO))), mShootingModeDimArrayList);
        } else {
            setDim(Key.BACK_TIMER, true, true, mShootingModeDimArrayList);
            setDim(Key.BACK_CAMCORDER_RATIO, true, true, mShootingModeDimArrayList);
            setDim(Key.BACK_CAMCORDER_WIDE_RESOLUTION, true, true, mShootingModeDimArrayList);
            setDim(Key.BACK_CAMCORDER_RESOLUTION, true,
                    Resolution.getId(CameraShootingMode.getCaptureSize(Feature.get(MapTag.SHOOTING_MODE_LIVE_FOCUS_VIDEO))), mShootingModeDimArrayList);
        }
        setDim(Key.HYPER_LAPSE_NIGHT, true, 0, mShootingModeDimArrayList);
    }

    /**
     * Dims the camera resolution of the active facing with its default, plus GUIDE_LINE,
     * VOICE_CONTROL and SMART_SELFIE_ANGLE with 0, alongside a fixed set of other keys.
     */
    private void updateShootingModeMoreDim(int facing) {
        setDim(Key.HDR_ENABLED, true, 0, mShootingModeDimArrayList);
        setDim(Key.QR_CODE_DETECTION, true, 0, mShootingModeDimArrayList);
        setDim(Key.INTELLIGENT_GUIDE, true, 0, mShootingModeDimArrayList);
        setDim(Key.SCENE_OPTIMIZER, true, 0, mShootingModeDimArrayList);
        setDim(Key.HEIF, true, true, mShootingModeDimArrayList);
        if (Feature.get(BooleanTag.SUPPORT_QUICK_TAKE)) {
            setDim(Key.HOLD_CAMERA_BUTTON_TO, true, false, mShootingModeDimArrayList);
        } else {
            setDim(Key.HOLD_CAMERA_BUTTON_TO, true, 0, mShootingModeDimArrayList);
        }
        setDim(Key.BACK_CAMERA_LENS_TYPE, false, true, mShootingModeDimArrayList);
        setDim(Key.COMPOSITION_GUIDE, true, 0, mShootingModeDimArrayList);
        setDim(Key.SUPER_VIDEO_STABILIZATION, true, 0, mShootingModeDimArrayList);
        setDim(Key.SMART_SELFIE_ANGLE, true, 0, mShootingModeDimArrayList);
        if ( facing == 0) {
            setDim(Key.FRONT_CAMERA_RESOLUTION, true, true, mShootingModeDimArrayList);
        } else {
            setDim(Key.BACK_CAMERA_RESOLUTION, true, true, mShootingModeDimArrayList);
        }
        setDim(Key.GUIDE_LINE, true, 0, mShootingModeDimArrayList);
        setDim(Key.HYPER_LAPSE_NIGHT, true, 0, mShootingModeDimArrayList);
        setDim(Key.VOICE_CONTROL, true, 0, mShootingModeDimArrayList);
    }

    /**
     * Same resolution handling as updateShootingModeDualViewRecordingDim: one id from this mode's
     * capture size sets both sides' camcorder resolutions and ratios.
     */
    private void updateShootingModeMultiRecordingDim(int facing) {
        int defaultRecordingResolution = Resolution.getId(CameraShootingMode.getCaptureSize(Feature.get(MapTag.SHOOTING_MODE_MULTI_RECORDING)));
        setDim(Key.BACK_CAMCORDER_RESOLUTION, true, defaultRecordingResolution, mShootingModeDimArrayList);
        setDim(Key.BACK_CAMCORDER_RATIO, true, CameraResolution.getCamcorderRatio(defaultRecordingResolution), mShootingModeDimArrayList);
        setDim(Key.FRONT_CAMCORDER_RESOLUTION, true, defaultRecordingResolution, mShootingModeDimArrayList);
        setDim(Key.FRONT_CAMCORDER_RATIO, true, CameraResolution.getCamcorderRatio(defaultRecordingResolution), mShootingModeDimArrayList);
        setDim(Key.SUPER_VIDEO_STABILIZATION, true, 0, mShootingModeDimArrayList);
        setDim(Key.FLOATING_CAMERA_BUTTON, true, true, mShootingModeDimArrayList);
        setDim(Key.PALM_DETECTION, true, 0, mShootingModeDimArrayList);
        setDim(Key.HRM_SHUTTER, true, 0, mShootingModeDimArrayList);
        setDim(Key.QR_CODE_DETECTION, true, 0, mShootingModeDimArrayList);
        setDim(Key.SCENE_OPTIMIZER, true, 0, mShootingModeDimArrayList);
        setDim(Key.INTELLIGENT_GUIDE, true, 0, mShootingModeDimArrayList);
        setDim(Key.HEIF, true, true, mShootingModeDimArrayList);
        if (Feature.get(BooleanTag.SUPPORT_QUICK_TAKE)) {
            setDim(Key.HOLD_CAMERA_BUTTON_TO, true, false, mShootingModeDimArrayList);
        } else {
            setDim(Key.HOLD_CAMERA_BUTTON_TO, true, 0, mShootingModeDimArrayList);
        }
        setDim(Key.COMPOSITION_GUIDE, true, 0, mShootingModeDimArrayList);
        setDim(Key.BACK_CAMERA_LENS_TYPE, false, true, mShootingModeDimArrayList);
        setDim(Key.BACK_VIDEO_FILTER, true, 0, mShootingModeDimArrayList);
        setDim(Key.BACK_VIDEO_MY_FILTER,  true, 0, mShootingModeDimArrayList);
        setDim(Key.HDR10_RECORDING, false, 0, mShootingModeDimArrayList);
        setDim(Key.ZOOM_IN_MIC, true, 0, mShootingModeDimArrayList);

        if (facing == 1) {
            setDim(Key.BACK_TORCH, true, 0, mShootingModeDimArrayList);
        }

        setDim(Key.BACK_TIMER, true, 0, mShootingModeDimArrayList);
        setDim(Key.FRONT_TIMER, true, 0, mShootingModeDimArrayList);
        setDim(Key.TRACKING_AF, true, 0, mShootingModeDimArrayList);
        setDim(Key.HYPER_LAPSE_NIGHT, true, 0, mShootingModeDimArrayList);

        // VIDEO_STABILISATION follows SUPPORT_DIRECTORS_VIEW_VDIS here too.
        if(!Feature.get(BooleanTag.SUPPORT_DIRECTORS_VIEW_VDIS)) {
            setDim(Key.VIDEO_STABILISATION, true, 0, mShootingModeDimArrayList);
        }

    }

    /**
     * Fixed set of dims for this mode, independent of facing.
     */
    private void updateShootingModeNightDim(int facing) {
        setDim(Key.HDR_ENABLED, true, 0, mShootingModeDimArrayList);
        setDim(Key.QR_CODE_DETECTION, true, 0, mShootingModeDimArrayList);
        setDim(Key.INTELLIGENT_GUIDE, true, 0, mShootingModeDimArrayList);
        setDim(Key.SCENE_OPTIMIZER, true, 0, mShootingModeDimArrayList);
        setDim(Key.HEIF, true, true, mShootingModeDimArrayList);
        if (Feature.get(BooleanTag.SUPPORT_QUICK_TAKE)) {
            setDim(Key.HOLD_CAMERA_BUTTON_TO, true, false, mShootingModeDimArrayList);
        } else {
            setDim(Key.HOLD_CAMERA_BUTTON_TO, true, 0, mShootingModeDimArrayList);
        }
        setDim(Key.BACK_CAMERA_LENS_TYPE, false, true, mShootingModeDimArrayList);
        setDim(Key.COMPOSITION_GUIDE, true, 0, mShootingModeDimArrayList);
        setDim(Key.SUPER_VIDEO_STABILIZATION, true, 0, mShootingModeDimArrayList);
        setDim(Key.HYPER_LAPSE_NIGHT, true, 0, mShootingModeDimArrayList);
    }

    /**
     * Dims BACK_CAMERA_RESOLUTION with the id from the panorama capture size, and
     * WIDE_LENS_CORRECTION with 0, regardless of facing.
     */
    private void updateShootingModePanoramaDim(int facing) {
        setDim(Key.HDR_ENABLED, true, 0, mShootingModeDimArrayList);
        int factoryResolution = Resolution.getId(CameraShootingMode.getCaptureSize(Feature.get(MapTag.SHOOTING_MODE_PANORAMA)));
        setDim(Key.BACK_CAMERA_RESOLUTION, true, factoryResolution, mShootingModeDimArrayList);  // by Shooting Mode : Panorama
        setDim(Key.BACK_TIMER, true, true, mShootingModeDimArrayList);  // by Shooting Mode : Panorama
        setDim(Key.HEIF, true, true, mShootingModeDimArrayList);
        setDim(Key.VIEW_MODE, true, true, mShootingModeDimArrayList);  // by Shooting Mode : Panorama
        setDim(Key.QR_CODE_DETECTION, true, 0, mShootingModeDimArrayList);
        setDim(Key.INTELLIGENT_GUIDE, true, 0, mShootingModeDimArrayList);
        setDim(Key.SCENE_OPTIMIZER, true, 0, mShootingModeDimArrayList);
        if (Feature.get(BooleanTag.SUPPORT_QUICK_TAKE)) {
            setDim(Key.HOLD_CAMERA_BUTTON_TO, true, false, mShootingModeDimArrayList);
        } else {
            setDim(Key.HOLD_CAMERA_BUTTON_TO, true, 0, mShootingModeDimArrayList);
        }
        setDim(Key.COMPOSITION_GUIDE, true, 0, mShootingModeDimArrayList);
        setDim(Key.SUPER_VIDEO_STABILIZATION, true, 0, mShootingModeDimArrayList);
        setDim(Key.HYPER_LAPSE_NIGHT, true, 0, mShootingModeDimArrayList);
        setDim(Key.WIDE_LENS_CORRECTION, true, 0, mShootingModeDimArrayList);
    }

    /**
     * Facing 0 and other facings get separate rules, and both end by dimming
     * SUPER_VIDEO_STABILIZATION and HYPER_LAPSE_NIGHT. In simple mode, HDR_ENABLED gets 1 with
     * HDR_OPTION 0 when SUPPORT_FRONT_RT_HDR or SUPPORT_BACK_RT_HDR is set for that side, and 0
     * otherwise.
     */
    private void updateShootingModePhotoDim(int facing) {
        if (facing == 0) {
            // Applied to Photo Mode in Selfie Camera Only

            setDim(Key.QR_CODE_DETECTION, true, 0, mShootingModeDimArrayList);

            if(mCameraSettings.isSimpleMode()) {
                if (Feature.get(BooleanTag.SUPPORT_FRONT_RT_HDR)) {
                    setDim(Key.HDR_ENABLED, true, 1, mShootingModeDimArrayList);
                    setDim(Key.HDR_OPTION, true, 0, mShootingModeDimArrayList);
                } else {
                    setDim(Key.HDR_ENABLED, true, 0, mShootingModeDimArrayList);
                }
            }

            // The front photo filters are also dimmed when the launching intent carries the
            // boolean extra selfie_tone_camera set to true.
            if (mCameraSettings.isResizableMode() || mCameraSettings.isSimpleMode()
                    || mCameraContext.getActivity().getIntent().getBooleanExtra("selfie_tone_camera", false)) {
                setDim(Key.FRONT_PHOTO_FILTER, true, 0, mShootingModeDimArrayList);  // by Shooting Mode : Photo
                setDim(Key.FRONT_PHOTO_MY_FILTER, true, 0, mShootingModeDimArrayList);  // by Shooting Mode : Photo
            }

            setDim(Key.BACK_CAMERA_LENS_TYPE, false, true, mShootingModeDimArrayList);
            setDim(Key.SCENE_OPTIMIZER, true, 0, mShootingModeDimArrayList);
            setDim(Key.COMPOSITION_GUIDE, true, 0, mShootingModeDimArrayList);
        } else {
            // Applied to Photo Mode in Rear Camera Only

            if (mCameraSettings.isSimpleMode()) {
                if (Feature.get(BooleanTag.SUPPORT_BACK_RT_HDR)) {
                    setDim(Key.HDR_ENABLED, true, 1, mShootingModeDimArrayList);
                    setDim(Key.HDR_OPTION, true, 0, mShootingModeDimArrayList);
                } else {
                    setDim(Key.HDR_ENABLED, true, 0, mShootingModeDimArrayList);
                }
            }

            if (mCameraSettings.isResizableMode() || mCameraSettings.isSimpleMode() ) {
                setDim(Key.BACK_PHOTO_FILTER, true, 0, mShootingModeDimArrayList);  // by Shooting Mode : Photo
                setDim(Key.BACK_PHOTO_MY_FILTER, true, 0, mShootingModeDimArrayList);  // by Shooting Mode : Photo
            }
           // QR_SCANNER_MODE 1 dims ADDITIONAL_SCENE_DOCUMENT_SCAN, and the back camera resolution
           // as well when back super resolution is supported; both get their defaults.
           if (mCameraContext.getCameraSettings().get(Key.QR_SCANNER_MODE) == 1) {
               if(Feature.get(BooleanTag.SUPPORT_BACK_SUPER_RESOLUTION_CAMERA)) {
                   setDim(Key.BACK_CAMERA_RESOLUTION, true, true, mShootingModeDimArrayList);
               }
               setDim(Key.ADDITIONAL_SCENE_DOCUMENT_SCAN, true, true, mShootingModeDimArrayList);
           }
        }

        setDim(Key.SUPER_VIDEO_STABILIZATION, true, 0, mShootingModeDimArrayList);  // by Shooting Mode : Photo
        setDim(Key.HYPER_LAPSE_NIGHT, true, 0, mShootingModeDimArrayList);
    }

    /**
     * Dims a fixed set of keys regardless of facing, ending with WIDE_LENS_CORRECTION.
     */
    private void updateShootingModeProDim(int facing) {
        setDim(Key.HDR_ENABLED, true, 0, mShootingModeDimArrayList);
        setDim(Key.QR_CODE_DETECTION, true, 0, mShootingModeDimArrayList);
        setDim(Key.INTELLIGENT_GUIDE, true, 0, mShootingModeDimArrayList);
        setDim(Key.SCENE_OPTIMIZER, true, 0, mShootingModeDimArrayList);
        setDim(Key.HEIF, true, true, mShootingModeDimArrayList);
        if (Feature.get(BooleanTag.SUPPORT_QUICK_TAKE)) {
            setDim(Key.HOLD_CAMERA_BUTTON_TO, true, false, mShootingModeDimArrayList);
        } else {
            setDim(Key.HOLD_CAMERA_BUTTON_TO, true, 0, mShootingModeDimArrayList);
        }
        setDim(Key.BACK_CAMERA_LENS_TYPE, false, true, mShootingModeDimArrayList);
        setDim(Key.COMPOSITION_GUIDE, true, 0, mShootingModeDimArrayList);
        setDim(Key.SUPER_VIDEO_STABILIZATION, true, 0, mShootingModeDimArrayList);
        setDim(Key.HYPER_LAPSE_NIGHT, true, 0, mShootingModeDimArrayList);
        setDim(Key.WIDE_LENS_CORRECTION, true, 0, mShootingModeDimArrayList);
    }

    /**
     * None of these dims depends on facing; PALM_DETECTION is dimmed here without the
     * SUPPORT_VIDEO_PALM_DETECTION check used by several other modes.
     */
    private void updateShootingModeProVideoDim(int facing) {
        setDim(Key.HDR_ENABLED, true, 0, mShootingModeDimArrayList);
        setDim(Key.FLOATING_CAMERA_BUTTON, true, true, mShootingModeDimArrayList);
        setDim(Key.PALM_DETECTION, true, 0, mShootingModeDimArrayList);
        setDim(Key.HRM_SHUTTER, true, 0, mShootingModeDimArrayList);
        setDim(Key.QR_CODE_DETECTION, true, 0, mShootingModeDimArrayList);
        setDim(Key.INTELLIGENT_GUIDE, true, 0, mShootingModeDimArrayList);
        setDim(Key.SCENE_OPTIMIZER, true, 0, mShootingModeDimArrayList);
        setDim(Key.HEIF, true, true, mShootingModeDimArrayList);
        if (Feature.get(BooleanTag.SUPPORT_QUICK_TAKE)) {
            setDim(Key.HOLD_CAMERA_BUTTON_TO, true, false, mShootingModeDimArrayList);
        } else {
            setDim(Key.HOLD_CAMERA_BUTTON_TO, true, 0, mShootingModeDimArrayList);
        }
        setDim(Key.BACK_CAMERA_LENS_TYPE, false, true, mShootingModeDimArrayList);
        setDim(Key.COMPOSITION_GUIDE, true, 0, mShootingModeDimArrayList);
        setDim(Key.SUPER_VIDEO_STABILIZATION, true, 0, mShootingModeDimArrayList);
        setDim(Key.BACK_TIMER, true, 0, mShootingModeDimArrayList);
        setDim(Key.ZOOM_IN_MIC, true, 0, mShootingModeDimArrayList);
        setDim(Key.HYPER_LAPSE_NIGHT, true, 0, mShootingModeDimArrayList);
    }

    /**
     * Fixed set of dims for this mode, independent of facing.
     */
    private void updateShootingModeSelfieFocusDim(int facing) {
        setDim(Key.QR_CODE_DETECTION, true, 0, mShootingModeDimArrayList);
        setDim(Key.INTELLIGENT_GUIDE, true, 0, mShootingModeDimArrayList);
        setDim(Key.SCENE_OPTIMIZER, true, 0, mShootingModeDimArrayList);
        setDim(Key.HEIF, true, true, mShootingModeDimArrayList);
        if (Feature.get(BooleanTag.SUPPORT_QUICK_TAKE)) {
            setDim(Key.HOLD_CAMERA_BUTTON_TO, true, false, mShootingModeDimArrayList);
        } else {
            setDim(Key.HOLD_CAMERA_BUTTON_TO, true, 0, mShootingModeDimArrayList);
        }
        setDim(Key.BACK_CAMERA_LENS_TYPE, false, true, mShootingModeDimArrayList);
        setDim(Key.COMPOSITION_GUIDE, true, 0, mShootingModeDimArrayList);
        setDim(Key.SUPER_VIDEO_STABILIZATION, true, 0, mShootingModeDimArrayList);
        setDim(Key.HYPER_LAPSE_NIGHT, true, 0, mShootingModeDimArrayList);
    }

    /**
     * Facing 0 sets the front photo resolution from a feature string and the front camcorder
     * resolution from this mode's preview size, and dims SENSOR_CROP; other facings dim the back
     * photo resolution with its default and the back camcorder resolution with the same preview
     * size.
     */
    private void updateShootingModeSingleTakePhotoDim(int facing) {
        if (facing == 0) {
            setDim(Key.FRONT_CAMERA_RESOLUTION, true, Resolution.getId(Feature.get(StringTag.FRONT_CAMERA_SENSOR_CROP_RESOLUTION_4BY3_LARGE)), mShootingModeDimArrayList);
            setDim(Key.FRONT_CAMCORDER_RESOLUTION, true,
                    Resolution.getId(CameraShootingMode.getPreviewSize(Feature.get(MapTag.SHOOTING_MODE_SINGLE_TAKE_PHOTO))), mShootingModeDimArrayList);
            // The photo beauty type is dimmed only when single take beauty is unsupported.
            if (!Feature.get(BooleanTag.SUPPORT_SINGLE_TAKE_BEAUTY)) {
                setDim(Key.FRONT_PHOTO_BEAUTY_TYPE, true, 0, mShootingModeDimArrayList);
            }
            setDim(Key.SENSOR_CROP, true, true, mShootingModeDimArrayList);
        } else {
            setDim(Key.BACK_CAMERA_RESOLUTION, true, true, mShootingModeDimArrayList);
            setDim(Key.BACK_CAMCORDER_RESOLUTION, true,
                    Resolution.getId(CameraShootingMode.getPreviewSize(Feature.get(MapTag.SHOOTING_MODE_SINGLE_TAKE_PHOTO))), mShootingModeDimArrayList);
            if (!Feature.get(BooleanTag.SUPPORT_SINGLE_TAKE_BEAUTY)) {
                setDim(Key.BACK_PHOTO_BEAUTY_TYPE, true, 0, mShootingModeDimArrayList);
            }
        }
        setDim(Key.BACK_TIMER, true, 0, mShootingModeDimArrayList);
        setDim(Key.FRONT_TIMER, true, 0, mShootingModeDimArrayList);
        setDim(Key.HDR_ENABLED, true, 0, mShootingModeDimArrayList);
        setDim(Key.QR_CODE_DETECTION, true, 0, mShootingModeDimArrayList);
        setDim(Key.INTELLIGENT_GUIDE, true, 0, mShootingModeDimArrayList);
        setDim(Key.HEIF, true, true, mShootingModeDimArrayList);
        setDim(Key.HEVC, true, 0, mShootingModeDimArrayList);
        setDim(Key.HDR10_RECORDING, true, 0, mShootingModeDimArrayList);
        setDim(Key.ZOOM_IN_MIC, true, 0, mShootingModeDimArrayList);
        if (Feature.get(BooleanTag.SUPPORT_QUICK_TAKE)) {
            setDim(Key.HOLD_CAMERA_BUTTON_TO, true, false, mShootingModeDimArrayList);
        } else {
            setDim(Key.HOLD_CAMERA_BUTTON_TO, true, 0, mShootingModeDimArrayList);
        }
        setDim(Key.BACK_CAMERA_LENS_TYPE, false, true, mShootingModeDimArrayList);
        setDim(Key.COMPOSITION_GUIDE, true, 0, mShootingModeDimArrayList);
        setDim(Key.WIDE_LENS_CORRECTION, true, 0, mShootingModeDimArrayList);
        setDim(Key.SUPER_VIDEO_STABILIZATION, true, 0, mShootingModeDimArrayList);
        setDim(Key.VIDEO_STABILISATION, true, 0, mShootingModeDimArrayList);
        setDim(Key.FLOATING_CAMERA_BUTTON, true, true, mShootingModeDimArrayList);
        // SCENE_OPTIMIZER gets its default here, where most other modes pass 0.
        setDim(Key.SCENE_OPTIMIZER, true, true, mShootingModeDimArrayList);
        setDim(Key.HYPER_LAPSE_NIGHT, true, 0, mShootingModeDimArrayList);
    }

    /**
     * Differs from the photo variant by setting the camcorder resolution to RESOLUTION_1920X1440
     * and, with single take beauty support, carrying the photo beauty level into the video beauty
     * level.
     */
    private void updateShootingModeSingleTakeVideoDim(int facing) {
        if (facing == 0) {
            setDim(Key.FRONT_CAMERA_RESOLUTION, true, Resolution.getId(Feature.get(StringTag.FRONT_CAMERA_SENSOR_CROP_RESOLUTION_4BY3_LARGE)), mShootingModeDimArrayList);
            setDim(Key.FRONT_CAMCORDER_RESOLUTION, true, Resolution.RESOLUTION_1920X1440.getId(), mShootingModeDimArrayList);
            if (Feature.get(BooleanTag.SUPPORT_SINGLE_TAKE_BEAUTY)) {
                // Beauty type 2 carries the smoothness level over; any other type gives 0.
                // Example: FRONT_PHOTO_BEAUTY_TYPE 2 with smoothness 3 dims
                // FRONT_VIDEO_BEAUTY_LEVEL with 3.
                int frontBeautyLevel = mCameraSettings.get(Key.FRONT_PHOTO_BEAUTY_TYPE) == 2
                        ? mCameraSettings.get(Key.FRONT_BEAUTY_SMOOTHNESS_LEVEL) : 0 ;
                setDim(Key.FRONT_VIDEO_BEAUTY_LEVEL, true, frontBeautyLevel, mShootingModeDimArrayList);
            }
            setDim(Key.SENSOR_CROP, true, true, mShootingModeDimArrayList);
        } else {
            setDim(Key.BACK_CAMERA_RESOLUTION, true, Resolution.getId(Feature.get(StringTag.BACK_CAMERA_RESOLUTION_4BY3_LARGE)), mShootingModeDimArrayList);
            setDim(Key.BACK_CAMCORDER_RESOLUTION, true, Resolution.RESOLUTION_1920X1440.getId(), mShootingModeDimArrayList);
            if (Feature.get(BooleanTag.SUPPORT_SINGLE_TAKE_BEAUTY)) {
                int backBeautyLevel = mCameraSettings.get(Key.BACK_PHOTO_BEAUTY_TYPE) == 2
                        ? mCameraSettings.get(Key.BACK_BEAUTY_SMOOTHNESS_LEVEL) : 0 ;
                setDim(Key.BACK_VIDEO_BEAUTY_LEVEL, true, backBeautyLevel, mShootingModeDimArrayList);
            }
        }
        setDim(Key.BACK_TIMER, true, 0, mShootingModeDimArrayList);
        setDim(Key.FRONT_TIMER, true, 0, mShootingModeDimArrayList);
        setDim(Key.HDR_ENABLED, true, 0, mShootingModeDimArrayList);
        setDim(Key.QR_CODE_DETECTION, true, 0, mShootingModeDimArrayList);
        setDim(Key.INTELLIGENT_GUIDE, true, 0, mShootingModeDimArrayList);
        setDim(Key.HEIF, true, true, mShootingModeDimArrayList);
        setDim(Key.HEVC, true, 0, mShootingModeDimArrayList);
        setDim(Key.HDR10_RECORDING, true, 0, mShootingModeDimArrayList);
        setDim(Key.ZOOM_IN_MIC, true, 0, mShootingModeDimArrayList);
        if (Feature.get(BooleanTag.SUPPORT_QUICK_TAKE)) {
            setDim(Key.HOLD_CAMERA_BUTTON_TO, true, false, mShootingModeDimArrayList);
        } else {
            setDim(Key.HOLD_CAMERA_BUTTON_TO, true, 0, mShootingModeDimArrayList);
        }
        setDim(Key.BACK_CAMERA_LENS_TYPE, false, true, mShootingModeDimArrayList);
        setDim(Key.COMPOSITION_GUIDE, true, 0, mShootingModeDimArrayList);
        setDim(Key.WIDE_LENS_CORRECTION, true, 0, mShootingModeDimArrayList);

        // VIDEO_STABILISATION is left undimmed when SUPPORT_VDIS_IN_SINGLE_TAKE is set.
        if (!Feature.get(BooleanTag.SUPPORT_VDIS_IN_SINGLE_TAKE)) {
            setDim(Key.VIDEO_STABILISATION, true, 0, mShootingModeDimArrayList);
        }

        setDim(Key.SUPER_VIDEO_STABILIZATION, true, 0, mShootingModeDimArrayList);
        setDim(Key.FLOATING_CAMERA_BUTTON, true, true, mShootingModeDimArrayList);
        setDim(Key.SCENE_OPTIMIZER, true, true, mShootingModeDimArrayList);
        setDim(Key.HYPER_LAPSE_NIGHT, true, 0, mShootingModeDimArrayList);
    }

    /**
     * The timer of the active facing is dimmed with 0; the rest applies to both facings.
     */
    private void updateShootingModeSlowMotionDim(int facing) {
        if (facing == 0) {
            setDim(Key.FRONT_TIMER, true, 0, mShootingModeDimArrayList);
        } else {
            setDim(Key.BACK_TIMER, true, 0, mShootingModeDimArrayList);
        }
        setDim(Key.SUPER_VIDEO_STABILIZATION, true, 0, mShootingModeDimArrayList);
        setDim(Key.HDR_ENABLED, true, 0, mShootingModeDimArrayList);
        setDim(Key.VIDEO_STABILISATION, true, 0, mShootingModeDimArrayList);
        setDim(Key.QR_CODE_DETECTION, true, 0, mShootingModeDimArrayList);
        setDim(Key.INTELLIGENT_GUIDE, true, 0, mShootingModeDimArrayList);
        setDim(Key.SCENE_OPTIMIZER, true, 0, mShootingModeDimArrayList);
        setDim(Key.FLOATING_CAMERA_BUTTON, true, true, mShootingModeDimArrayList);
        if(!Feature.get(BooleanTag.SUPPORT_VIDEO_PALM_DETECTION)) {
            setDim(Key.PALM_DETECTION, true, 0, mShootingModeDimArrayList);
        }
        setDim(Key.HRM_SHUTTER, true, 0, mShootingModeDimArrayList);
        setDim(Key.HEIF, true, true, mShootingModeDimArrayList);
        if (Feature.get(BooleanTag.SUPPORT_QUICK_TAKE)) {
            setDim(Key.HOLD_CAMERA_BUTTON_TO, true, false, mShootingModeDimArrayList);
        } else {
            setDim(Key.HOLD_CAMERA_BUTTON_TO, true, 0, mShootingModeDimArrayList);
        }
        setDim(Key.HEVC, true, 0, mShootingModeDimArrayList);
        setDim(Key.BACK_CAMERA_LENS_TYPE, false, true, mShootingModeDimArrayList);
        setDim(Key.HDR10_RECORDING, false, 0, mShootingModeDimArrayList);
        setDim(Key.ZOOM_IN_MIC, true, 0, mShootingModeDimArrayList);
        setDim(Key.COMPOSITION_GUIDE, true, 0, mShootingModeDimArrayList);
        setDim(Key.HYPER_LAPSE_NIGHT, true, 0, mShootingModeDimArrayList);
    }

    /**
     * Apart from feature flags nothing depends on facing: BACK_TIMER gets its default and the back
     * camcorder resolution the super slow motion capture size.
     */
    private void updateShootingModeSuperSlowMotionDim(int facing) {
        setDim(Key.SUPER_VIDEO_STABILIZATION, true, 0, mShootingModeDimArrayList);
        setDim(Key.HDR_ENABLED, true, 0, mShootingModeDimArrayList);
        setDim(Key.VIDEO_STABILISATION, true, 0, mShootingModeDimArrayList);
        setDim(Key.QR_CODE_DETECTION, true, 0, mShootingModeDimArrayList);
        setDim(Key.INTELLIGENT_GUIDE, true, 0, mShootingModeDimArrayList);
        setDim(Key.SCENE_OPTIMIZER, true, 0, mShootingModeDimArrayList);
        setDim(Key.FLOATING_CAMERA_BUTTON, true, true, mShootingModeDimArrayList);
        setDim(Key.PALM_DETECTION, true, 0, mShootingModeDimArrayList);
        setDim(Key.HRM_SHUTTER, true, 0, mShootingModeDimArrayList);
        setDim(Key.HEIF, true, true, mShootingModeDimArrayList);
        if (Feature.get(BooleanTag.SUPPORT_QUICK_TAKE)) {
            setDim(Key.HOLD_CAMERA_BUTTON_TO, true, false, mShootingModeDimArrayList);
        } else {
            setDim(Key.HOLD_CAMERA_BUTTON_TO, true, 0, mShootingModeDimArrayList);
        }
        setDim(Key.HEVC, true, 0, mShootingModeDimArrayList);
        // BACK_CAMERA_LENS_TYPE is dimmed unsaved with 1 when back wide super slow motion is
        // supported, else with 0.
        setDim(Key.BACK_CAMERA_LENS_TYPE, false,
                Feature.get(BooleanTag.SUPPORT_BACK_WIDE_SUPER_SLOW_MOTION) ?
                        1 : 0, mShootingModeDimArrayList);
        setDim(Key.BACK_TIMER, true, true, mShootingModeDimArrayList);
        setDim(Key.HDR10_RECORDING, false, 0, mShootingModeDimArrayList);
        setDim(Key.ZOOM_IN_MIC, true, 0, mShootingModeDimArrayList);
        setDim(Key.BACK_CAMCORDER_RESOLUTION, true,
                Resolution.getId(CameraShootingMode.getCaptureSize(Feature.get(MapTag.SHOOTING_MODE_SUPER_SLOW_MOTION))), mShootingModeDimArrayList);
        setDim(Key.COMPOSITION_GUIDE, true, 0, mShootingModeDimArrayList);
        setDim(Key.HYPER_LAPSE_NIGHT, true, 0, mShootingModeDimArrayList);

        // Always need TORCH off when using back wide camera
        if(Feature.get(BooleanTag.SUPPORT_BACK_WIDE_SUPER_SLOW_MOTION)
                && !Feature.get(BooleanTag.SUPPORT_FLASH_IN_WIDE_LENS)) {
            setDim(Key.BACK_TORCH, true, 0, mShootingModeDimArrayList);
        }
    }

    /**
     * Common dims first, then attach mode fixed resolutions, then facing-specific timer, HDR and
     * filter rules, then the attach mode filter dims.
     */
    private void updateShootingModeVideoDim(int facing) {
        setDim(Key.FLOATING_CAMERA_BUTTON, true, true, mShootingModeDimArrayList);
        if(!Feature.get(BooleanTag.SUPPORT_VIDEO_PALM_DETECTION)) {
            setDim(Key.PALM_DETECTION, true, 0, mShootingModeDimArrayList);
        }
        setDim(Key.HRM_SHUTTER, true, 0, mShootingModeDimArrayList);
        setDim(Key.QR_CODE_DETECTION, true, 0, mShootingModeDimArrayList);
        setDim(Key.SCENE_OPTIMIZER, true, 0, mShootingModeDimArrayList);
        setDim(Key.INTELLIGENT_GUIDE, true, 0, mShootingModeDimArrayList);
        setDim(Key.HEIF, true, true, mShootingModeDimArrayList);
        if (Feature.get(BooleanTag.SUPPORT_QUICK_TAKE)) {
            setDim(Key.HOLD_CAMERA_BUTTON_TO, true, false, mShootingModeDimArrayList);
        } else {
            setDim(Key.HOLD_CAMERA_BUTTON_TO, true, 0, mShootingModeDimArrayList);
        }
        setDim(Key.COMPOSITION_GUIDE, true, 0, mShootingModeDimArrayList);
        setDim(Key.BACK_CAMERA_LENS_TYPE, false, true, mShootingModeDimArrayList);

        // In attach mode with a requested video resolution, both camcorder resolutions take the
        // values of the ATTACH fixed resolution keys; updateAttachBackVideoFixedResolutionDim and
        // its front twin can dim the same keys in their own lists.
        if (mCameraSettings.isAttachMode() && mCameraContext.getAttachModeManager().isVideoResolutionRequested()) {
            setDim(Key.BACK_CAMCORDER_RESOLUTION, true, mCameraSettings.get(Key.ATTACH_BACK_VIDEO_FIXED_RESOLUTION), mShootingModeDimArrayList);
            setDim(Key.FRONT_CAMCORDER_RESOLUTION, true, mCameraSettings.get(Key.ATTACH_FRONT_VIDEO_FIXED_RESOLUTION), mShootingModeDimArrayList);
        }

        // Facing 0 always dims SUPER_VIDEO_STABILIZATION and FRONT_TIMER, whereas other facings
        // dim SUPER_VIDEO_STABILIZATION only in resizable or simple mode.
        if (facing == 0) {
            // Applied to VIDEO Mode in Front Camera Only

            setDim(Key.SUPER_VIDEO_STABILIZATION, true, 0, mShootingModeDimArrayList);

            setDim(Key.FRONT_TIMER, true, true, mShootingModeDimArrayList);     // by Shooting Mode : VIDEO
            if(mCameraSettings.isSimpleMode()) {
                if (Feature.get(BooleanTag.SUPPORT_FRONT_RT_HDR)) {
                    setDim(Key.HDR_ENABLED, true, 1, mShootingModeDimArrayList);
                    setDim(Key.HDR_OPTION, true, 0, mShootingModeDimArrayList);
                } else {
                    setDim(Key.HDR_ENABLED, true, 0, mShootingModeDimArrayList);
                }
            }

            if (mCameraSettings.isResizableMode() || mCameraSettings.isSimpleMode()) {
                setDim(Key.FRONT_VIDEO_FILTER, true, 0, mShootingModeDimArrayList);  // by Front Camera : Video
                setDim(Key.FRONT_VIDEO_MY_FILTER,  true, 0, mShootingModeDimArrayList);
            }

        } else {
            if(mCameraSettings.isResizableMode() || mCameraSettings.isSimpleMode()) {
                setDim(Key.SUPER_VIDEO_STABILIZATION, true, 0, mShootingModeDimArrayList);
                setDim(Key.BACK_VIDEO_FILTER, true, 0, mShootingModeDimArrayList); // by Shooting Mode : VIDEO
                setDim(Key.BACK_VIDEO_MY_FILTER,  true, 0, mShootingModeDimArrayList);
            }
            setDim(Key.BACK_TIMER, true, true, mShootingModeDimArrayList);
            if(mCameraSettings.isSimpleMode()) {
                if (Feature.get(BooleanTag.SUPPORT_BACK_RT_HDR)) {
                    setDim(Key.HDR_ENABLED, true, 1, mShootingModeDimArrayList);
                    setDim(Key.HDR_OPTION, true, 0, mShootingModeDimArrayList);
                } else {
                    setDim(Key.HDR_ENABLED, true, 0, mShootingModeDimArrayList);
                }
            }
        }

        setDim(Key.HYPER_LAPSE_NIGHT, true, 0, mShootingModeDimArrayList);

        // With a requested attach video resolution, all four video filter keys are dimmed with 0,
        // on both sides.
        if (mCameraSettings.isAttachMode() && mCameraContext.getAttachModeManager().isVideoResolutionRequested()) {
            setDim(Key.FRONT_VIDEO_FILTER, true, 0, mShootingModeDimArrayList);
            setDim(Key.FRONT_VIDEO_MY_FILTER, true, 0, mShootingModeDimArrayList);
            setDim(Key.BACK_VIDEO_FILTER, true, 0, mShootingModeDimArrayList);
            setDim(Key.BACK_VIDEO_MY_FILTER, true, 0, mShootingModeDimArrayList);
        }
    }

    /**
     * Any non-zero shutter speed dims EXPOSURE_VALUE with -1, and speeds of 27 or more also dim
     * BACK_FLASH with 0, neither saved. Example: 30 dims both, 10 only EXPOSURE_VALUE, 0 nothing.
     */
    private void updateShutterSpeedDim(ArrayList<Key> dimArrayList, int value, int facing) {
        if (value != 0) {
            setDim(Key.EXPOSURE_VALUE, false, false, dimArrayList);
            if(value >= 27) {
                setDim(Key.BACK_FLASH, false, 0, dimArrayList);
            }
        }
    }

    /**
     * Ignores the new value: STORAGE is dimmed whenever the Util mode checks or the SD card write
     * restriction hold at the time of the call.
     */
    private void updateStorageDim(ArrayList<Key> dimArrayList, int value, int facing) {
        if (Util.isKNOXMode() || Util.isAFWMode(mCameraContext.getApplicationContext())
                || RestrictionPolicyUtil.isSdCardWriteRestricted(mCameraContext.getApplicationContext())) {
            setDim(Key.STORAGE, true, false, dimArrayList);
        }
    }

    /**
     * Value 1 dims a wide set of back video keys and BACK_CAMERA_HYPER_LAPSE_LENS_TYPE with 1; any
     * other value still dims that lens type, with 0, so it sits in this key's list whatever the
     * value.
     */
    private void updateSuperVideoStabilizationDim(ArrayList<Key> dimArrayList, int value, int facing) {
        if (value == 1) {
            setDim(Key.HYPER_LAPSE_NIGHT_AUTO, true, 0, dimArrayList);
            setDim(Key.HYPER_LAPSE_NIGHT, true, 0, dimArrayList);
            setDim(Key.TRACKING_AF, true, 0, dimArrayList);
            // With multi-ratio super steady support, the resolution gets its default and the ratio
            // and wide resolution get -1; without it, resolution and wide resolution get
            // RESOLUTION_1920X1080 and both ratios 0.
            boolean isSuperSteadyMultiRatioSupported = CameraResolution.isSuperSteadyMultiRatioSupported();
            if (isSuperSteadyMultiRatioSupported) {
                setDim(Key.BACK_CAMCORDER_RESOLUTION, true, true, dimArrayList);
                setDim(Key.BACK_CAMCORDER_RATIO, true, false, dimArrayList);
                setDim(Key.BACK_CAMCORDER_WIDE_RESOLUTION, true, false, dimArrayList);
            } else {
                setDim(Key.BACK_CAMCORDER_RESOLUTION, true, Resolution.RESOLUTION_1920X1080.getId(), dimArrayList);
                setDim(Key.BACK_CAMCORDER_RATIO, true, 0, dimArrayList);
                setDim(Key.BACK_CAMCORDER_SUPER_STEADY_RATIO, true, 0, dimArrayList);
                setDim(Key.BACK_CAMCORDER_WIDE_RESOLUTION, true, Resolution.RESOLUTION_1920X1080.getId(), dimArrayList);
            }
            // The hyper lapse resolution gets RESOLUTION_1920X1080 in both cases.
            setDim(Key.BACK_CAMCORDER_HYPER_LAPSE_RESOLUTION, true, Resolution.RESOLUTION_1920X1080.getId(), dimArrayList);
            setDim(Key.BACK_VIDEO_EFFECTS_TAB, true, mCameraSettings.get(Key.BACK_VIDEO_EFFECTS_TAB), dimArrayList);
            setDim(Key.BACK_VIDEO_FILTER, true, 0, dimArrayList);
            setDim(Key.BACK_VIDEO_MY_FILTER,  true, 0, dimArrayList);
            setDim(Key.BACK_VIDEO_BEAUTY_LEVEL, true, 0, dimArrayList);
            setDim(Key.BACK_VIDEO_BODY_BEAUTY_TYPE, true, 0, dimArrayList);
            setDim(Key.HDR10_RECORDING, false, 0, dimArrayList);
            setDim(Key.BACK_CAMERA_HYPER_LAPSE_LENS_TYPE, false, 1, dimArrayList);
            // Torch and flash are dimmed only when SUPPORT_FLASH_IN_WIDE_LENS is off.
            if (!Feature.get(BooleanTag.SUPPORT_FLASH_IN_WIDE_LENS)) {
                setDim(Key.BACK_TORCH, true, 0, dimArrayList);
                setDim(Key.BACK_FLASH, true, 0, dimArrayList);
            }
        } else {
            setDim(Key.BACK_CAMERA_HYPER_LAPSE_LENS_TYPE, false, 0, dimArrayList);
        }
    }

    /**
     * A non-default SECOND_TELE_FOCUS_LENGTH with BACK_CAMERA_PRO_LENS_TYPE 3 dims MULTI_AF_MODE
     * unsaved and TRACKING_AF with its default; no recording-mode check applies here.
     */
    private void updateSecondTeleFocusLengthDim(ArrayList<Key> dimArrayList, int value, int facing) {
        if (value != mCameraSettings.getDefaultValue(Key.SECOND_TELE_FOCUS_LENGTH)
                && mCameraSettings.get(Key.BACK_CAMERA_PRO_LENS_TYPE) == 3) {
            setDim(Key.MULTI_AF_MODE, false, 0, dimArrayList);
            setDim(Key.TRACKING_AF, true, true, dimArrayList);
        }
    }

    /**
     * Same rule for TELE_FOCUS_LENGTH, matched to lens type 2.
     */
    private void updateTeleFocusLengthDim(ArrayList<Key> dimArrayList, int value, int facing) {
        if (value != mCameraSettings.getDefaultValue(Key.TELE_FOCUS_LENGTH)
                && mCameraSettings.get(Key.BACK_CAMERA_PRO_LENS_TYPE) == 2) {
            setDim(Key.MULTI_AF_MODE, false, 0, dimArrayList);
            setDim(Key.TRACKING_AF, true, true, dimArrayList);
        }
    }

    /**
     * Without SUPPORT_VIDEO_STABILIZATION_WITH_TRACKING_AF, tracking AF 1 on facing 1 dims
     * VIDEO_STABILISATION with 0.
     */
    private void updateTrackingAfDim(ArrayList<Key> dimArrayList, int value, int facing) {
        if(!Feature.get(BooleanTag.SUPPORT_VIDEO_STABILIZATION_WITH_TRACKING_AF)) {
            if (value == 1 && facing == 1)
                setDim(Key.VIDEO_STABILISATION, true, 0, dimArrayList);
        }
    }

    /**
     * Any non-zero color tune dims VIDEO_STABILISATION unless
     * SUPPORT_VDIS_CENTER_CROP_FOR_PREVIEW_RECORDING is set; unlike the filter rules, it checks no
     * facing.
     */
    private void updateVideoColorTuneTypeDim(ArrayList<Key> dimArrayList, int value, int facing) {
        if (!Feature.get(BooleanTag.SUPPORT_VDIS_CENTER_CROP_FOR_PREVIEW_RECORDING)
                && value != 0) {
            setDim(Key.VIDEO_STABILISATION, true, 0, dimArrayList);
        }
    }

    /**
     * Recording-mode twin of updateFocusLengthDim: a non-default VIDEO_FOCUS_LENGTH with lens type
     * 0 dims MULTI_AF_MODE and TRACKING_AF.
     */
    private void updateVideoFocusLengthDim(ArrayList<Key> dimArrayList, int value, int facing) {
        if (mCameraContext.getShootingModeFeature().isRecordingMode()
                && value != mCameraSettings.getDefaultValue(Key.VIDEO_FOCUS_LENGTH)
                && mCameraSettings.get(Key.BACK_CAMERA_PRO_LENS_TYPE) == 0) {
            setDim(Key.MULTI_AF_MODE, false, 0, dimArrayList);
            setDim(Key.TRACKING_AF, true, true, dimArrayList);
        }
    }

    /**
     * Any non-zero video shutter speed dims VIDEO_EXPOSURE_VALUE with -1, unsaved.
     */
    private void updateVideoShutterSpeedDim(ArrayList<Key> dimArrayList, int value, int facing) {
        if (value != 0) {
            setDim(Key.VIDEO_EXPOSURE_VALUE, false, false, dimArrayList);
        }
    }

    /**
     * Outside recording mode, a non-default WIDE_FOCUS_LENGTH with lens type 1 dims MULTI_AF_MODE
     * and TRACKING_AF.
     */
    private void updateWideFocusLengthDim(ArrayList<Key> dimArrayList, int value, int facing) {
        if (!mCameraContext.getShootingModeFeature().isRecordingMode()
                && value != mCameraSettings.getDefaultValue(Key.WIDE_FOCUS_LENGTH)
                && mCameraSettings.get(Key.BACK_CAMERA_PRO_LENS_TYPE) == 1) {
            setDim(Key.MULTI_AF_MODE, false, 0, dimArrayList);
            setDim(Key.TRACKING_AF, true, true, dimArrayList);
        }
    }

    /**
     * A non-zero wide shutter speed dims WIDE_EXPOSURE_VALUE with -1; with wide lens flash
     * support, 27 or more also dims BACK_FLASH, following updateShutterSpeedDim.
     */
    private void updateWideShutterSpeedDim(ArrayList<Key> dimArrayList, int value, int facing) {
        if (value != 0) {
            setDim(Key.WIDE_EXPOSURE_VALUE, false, false, dimArrayList);
            if (Feature.get(BooleanTag.SUPPORT_FLASH_IN_WIDE_LENS)) {
                if (value >= 27) {
                    setDim(Key.BACK_FLASH, false, 0, dimArrayList);
                }
            }
        }
    }

    /**
     * Recording-mode counterpart of updateWideFocusLengthDim, with the same lens type 1 check.
     */
    private void updateWideVideoFocusLengthDim(ArrayList<Key> dimArrayList, int value, int facing) {
        if (mCameraContext.getShootingModeFeature().isRecordingMode()
                && value != mCameraSettings.getDefaultValue(Key.WIDE_VIDEO_FOCUS_LENGTH)
                && mCameraSettings.get(Key.BACK_CAMERA_PRO_LENS_TYPE) == 1) {
            setDim(Key.MULTI_AF_MODE, false, 0, dimArrayList);
            setDim(Key.TRACKING_AF, true, true, dimArrayList);
        }
    }

    /**
     * Without SUPPORT_FLASH_IN_WIDE_LENS, a zoom value below 1000 dims BACK_TORCH unsaved and
     * BACK_FLASH saved, both with 0. Example: 500 dims both; 1000 or more adds nothing.
     */
    private void updateZoomValueDim(ArrayList<Key> dimArrayList, int value, int facing) {
        if(!Feature.get(BooleanTag.SUPPORT_FLASH_IN_WIDE_LENS)) {
            if (value < 1000) {
                setDim(Key.BACK_TORCH, false, 0, dimArrayList);
                setDim(Key.BACK_FLASH, true, 0, dimArrayList);
            }
        }
    }
}
