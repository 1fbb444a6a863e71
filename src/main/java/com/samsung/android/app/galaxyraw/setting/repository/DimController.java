/*
 * Tracks which camera settings are dimmed because of other settings or the shooting mode, and
 * tells listeners when a key's dim state flips. Each setting change runs updateDim: it restores
 * the dims recorded for that key, runs the key's DimUpdater to dim dependent keys into a fresh
 * list, and stores that list under the key in mSettingValuesDimMap. A shooting-mode change does
 * the same with mShootingModeDimArrayList and re-runs every updater. After either path,
 * updateDimArray rebuilds mCurrentDimArray and notifyDimChanged reports only the keys whose state
 * differs from mNotifyDimArray. initialize must supply the SettingValue map before any event, and
 * it is also what registers for those events.
 */
package com.samsung.android.app.galaxyraw.setting.repository;

import android.util.Log;
import android.util.SparseArray;

import com.samsung.android.app.galaxyraw.engine.request.CameraId;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings.CameraSettingChangedListener;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings.DimChangedListener;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings.Key;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings.ShootingModeChangedListener;
import com.samsung.android.app.galaxyraw.interfaces.ShootingModeFeature;
import com.samsung.android.app.galaxyraw.interfaces.ShootingModeFeature.SupportedFlashType;
import com.samsung.android.app.galaxyraw.util.CameraResolution;
import com.samsung.android.app.galaxyraw.util.RestrictionPolicyUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.concurrent.ConcurrentHashMap;

import app.view.FeatureSupport;

import static app.camera.config.CameraFeature.SUPPORT_BACK_PRO_HIGH_RESOLUTION;
import static app.camera.config.CameraFeature.SUPPORT_BACK_WIDE_PRO;
import static app.camera.config.CameraFeature.SUPPORT_FLASH_IN_WIDE_LENS;
import static app.camera.config.CameraFeature.SUPPORT_LAB_FEATURES;
import static app.camera.config.CameraFeature.SUPPORT_MICRO_SD_SLOT;

class DimController implements CameraSettingChangedListener, ShootingModeChangedListener {
    private static final String TAG = "DimController";

    private final CameraSettings mCameraSettings;

    private int mCurrentFacing;
    /**
     * Listeners per key; every access, including the one in clear, is synchronized on this map
     * itself.
     */
    private final EnumMap<Key, ArrayList<DimChangedListener>> mDimChangedListenerMap;
    /**
     * Indexed by Key ordinal. updateDimArray sets an entry when the key's SettingValue has a
     * positive dim count or the shooting mode dims the key.
     */
    private final boolean[] mCurrentDimArray;
    /**
     * Indexed by Key ordinal: the state last reported to listeners, so that notifyDimChanged fires
     * only when a key's state flips.
     */
    private final boolean[] mNotifyDimArray;
    /**
     * Maps each changed key to the keys its updater dimmed last time; updateDim restores and then
     * replaces this list on every change of that key.
     */
    private final ConcurrentHashMap<Key, ArrayList<Key>> mSettingValuesDimMap;
    /**
     * Keys dimmed because of the current shooting mode, all with MODE_CUSTOM_SETTING as cause; the
     * list is restored and emptied on each mode change.
     */
    private final ArrayList<Key> mShootingModeDimArrayList;
    /**
     * Keys whose changes can dim other keys; its key set is also the set re-evaluated on every
     * shooting-mode change.
     */
    private final EnumMap<Key, DimUpdater> mDimUpdaterMap;
    /**
     * Extra dim rules per shooting-mode value; only mode 3 has one.
     */
    private final SparseArray<ShootingModeDimUpdater> mShootingModeDimUpdaterMap;
    /**
     * Set by initialize and null before that, so neither setDim nor updateDimArray may run
     * earlier.
     */
    private EnumMap<Key, SettingValue> mSettingValueMap;
    private final CameraContext mCameraContext;

    /**
     * Called with an empty list to fill through setDim, the key's new value, the facing and the
     * key that changed; the filled list becomes the restore record for that key.
     */
    @FunctionalInterface
    public interface DimUpdater {
        void update(ArrayList<Key> dimmable, int value, int currentFacing, Key changedKey);
    }

    /**
     * Shooting-mode rule; it writes into mShootingModeDimArrayList rather than into a passed list.
     */
    @FunctionalInterface
    public interface ShootingModeDimUpdater {
        void update(int currentFacing, Key changedKey);
    }

    /**
     * A value of 0 leaves everything undimmed. Any other value dims EXPOSURE_VALUE with override
     * -1, and 27 or more also dims BACK_FLASH to 0, so 30 dims both keys and 10 dims only the
     * exposure value. Neither call saves the current value.
     */
    void updateShutterSpeedDim(ArrayList<Key> dimmable, int value, int currentFacing, Key changedKey) {
        if (value == 0) {
            return;
        }
        setDim(Key.EXPOSURE_VALUE, false, false, dimmable, changedKey);
        if (value >= 27) {
            setDim(Key.BACK_FLASH, false, 0, dimmable, changedKey);
        }
    }

    /**
     * Flash counts as supported when the flash type for the facing read from the settings, not the
     * currentFacing argument, is PHOTO_FLASH or PHOTO_TORCH. BACK_FLASH is dimmed to 0 only then,
     * with lens type 1, on a device without wide-lens flash.
     */
    void updateBackCameraLensTypeDim(ArrayList<Key> dimmable, int value, int currentFacing, Key changedKey) {
        ShootingModeFeature shootingModeFeature = mCameraContext.getShootingModeFeature();
        boolean supportFlash = shootingModeFeature.getSupportedFlashType(mCameraSettings.getCameraFacing()) == ShootingModeFeature.SupportedFlashType.PHOTO_FLASH || shootingModeFeature.getSupportedFlashType(mCameraSettings.getCameraFacing()) == ShootingModeFeature.SupportedFlashType.PHOTO_TORCH;
        if (!FeatureSupport.isSupported(SUPPORT_FLASH_IN_WIDE_LENS) && value == 1 && supportFlash) {
            setDim(Key.BACK_FLASH, true, 0, dimmable, changedKey);
        }
    }

    /**
     * Ignores value: STORAGE is dimmed with override -1 whenever isKnoxCamera is true or SD-card
     * writes are restricted, and this is re-checked each time the key is evaluated.
     */
    void updateStorageDim(ArrayList<Key> dimmable, int value, int currentFacing, Key changedKey) {
        if (mCameraSettings.isKnoxCamera() || RestrictionPolicyUtil.isSdCardWriteRestricted(mCameraContext.getApplicationContext())) {
            setDim(Key.STORAGE, true, false, dimmable, changedKey);
        }
    }

    /**
     * For example, a high-resolution value on facing 0 with a non-zero stored ratio dims
     * TRACKING_AF to 0, ADAPTIVE_PIXEL_ENABLED to 1 and LOSSLESS_RAW_ENABLED to 1. HDR_ENABLED is
     * dimmed as well only if is200MPUltraHighResolution or is24MPHighResolution also holds.
     */
    void updateBackCameraResolutionDim(ArrayList<Key> dimmable, int value, int currentFacing, Key changedKey) {
        if (CameraResolution.isHighResolution(value) || CameraResolution.is24MPHighResolution(value)) {
            setDim(Key.TRACKING_AF, true, 0, dimmable, changedKey);
        }

        if (currentFacing == 0) {
            // The picture ratio is read from the stored back resolution, not from value. A ratio
            // of 0 dims ADAPTIVE_PIXEL_ENABLED to 0; otherwise a high resolution dims it to 1.
            if (CameraResolution.getPictureRatio(mCameraSettings.getBackCameraResolution()) == 0) {
                setDim(Key.ADAPTIVE_PIXEL_ENABLED, true, 0, dimmable, changedKey);
            } else if (CameraResolution.isHighResolution(value)) {
                setDim(Key.ADAPTIVE_PIXEL_ENABLED, true, 1, dimmable, changedKey);
            }
        }

        // dim LosslessRaw
        if (currentFacing == 0 && CameraResolution.isHighResolution(value)) {
            setDim(Key.LOSSLESS_RAW_ENABLED, true, 1, dimmable, changedKey);
        }

        if (currentFacing == 0 && (CameraResolution.is200MPUltraHighResolution(value)
                || CameraResolution.is24MPHighResolution(value)
                || CameraResolution.getPictureRatio(mCameraSettings.getBackCameraResolution()) == 0)) {
            setDim(Key.HDR_ENABLED, true, 1, dimmable, changedKey);
        }
    }

    /**
     * A high resolution dims only SENSOR_CROP; the block below runs only for a non-high resolution
     * while facing is 1.
     */
    void updateFrontCameraResolutionDim(ArrayList<Key> dimmable, int value, int currentFacing, Key changedKey) {
        if (CameraResolution.isHighResolution(value)) {
            setDim(Key.SENSOR_CROP, true, 0, dimmable, changedKey);
        } else if (currentFacing == 1) {
            if (FeatureSupport.isSupported(SUPPORT_LAB_FEATURES)) {
                setDim(Key.LABS_ASTRO_SHOOTING, true, 0, dimmable, changedKey);
                setDim(Key.LABS_ASTRO_PORTRAIT_SHOOTING, true, 0, dimmable, changedKey);
                setDim(Key.LABS_MULTI_EXPOSURE_SHOOTING, true, 0, dimmable, changedKey);
                setDim(Key.LABS_ND_FILTER_SHOOTING, true, 0, dimmable, changedKey);
                setDim(Key.LABS_FEATURE, true, 0, dimmable, changedKey);
            }
            if (FeatureSupport.isSupported(SUPPORT_BACK_PRO_HIGH_RESOLUTION)) {
                setDim(Key.BACK_CAMERA_PICTURE_RATIO, true, 0, dimmable, changedKey);
            }
            setDim(Key.ADAPTIVE_PIXEL_ENABLED, true, 0, dimmable, changedKey);
            // Runs a full updateDim cycle for LOSSLESS_RAW_ENABLED instead of adding that key to
            // this list. Any dims recorded under that key are restored and an empty record is
            // stored for it, because mDimUpdaterMap holds no updater for it.
            updateDim(Key.LOSSLESS_RAW_ENABLED, 0, currentFacing);
            setDim(Key.FOCAL_LENGTH_MM_FILM, true, 0, dimmable, changedKey);
        }
    }

    /**
     * EXPOSURE_VALUE is dimmed only on facing 0, with HDR_OPTION equal to 1 and HDR enabled (value
     * 1).
     */
    void updateHdrEnabledDim(ArrayList<Key> dimmable, int value, int currentFacing, Key changedKey) {
        if (currentFacing == 0 && mCameraSettings.get(Key.HDR_OPTION) == 1 && value == 1) {
            setDim(Key.EXPOSURE_VALUE, false, false, dimmable, changedKey);
        }
    }

    /**
     * Value 1 dims both keys to their defaults and saves their current values first.
     */
    void updateCallStatusDim(ArrayList<Key> dimmable, int value, int currentFacing, Key changedKey) {
        if (value == 1) {
            setDim(Key.SHUTTER_SOUND, true, true, dimmable, changedKey);
            setDim(Key.VOICE_CONTROL, true, true, dimmable, changedKey);
        }
    }

    void updateKnoxModeDim(ArrayList<Key> dimmable, int value, int currentFacing, Key changedKey) {
        if (value == 1) {
            setDim(Key.VOICE_CONTROL, true, true, dimmable, changedKey);
            setDim(Key.STORAGE, true, true, dimmable, changedKey);
        }
    }

    /**
     * Value 1 dims both flash keys to 0 without saving.
     */
    void updateFlashRestrictionModeDim(ArrayList<Key> dimmable, int value, int currentFacing, Key changedKey) {
        if (value == 1) {
            setDim(Key.BACK_FLASH, false, 0, dimmable, changedKey);
            setDim(Key.FRONT_FLASH, false, 0, dimmable, changedKey);
        }
    }

    /**
     * Runs only with SUPPORT_BACK_WIDE_PRO. Each lens value dims the three focus-length keys that
     * don't belong to it to their defaults. The focus-length updaters below pair wide with 1, tele
     * with 2 and second tele with 3, and any other value keeps the normal focus length. Values 1
     * and "other" also add a wide-lens flash or shutter rule.
     */
    void updateProLensTypeDim(ArrayList<Key> dimmable, int value, int currentFacing, Key changedKey) {
        if (FeatureSupport.isSupported(SUPPORT_BACK_WIDE_PRO)) {
            if (value == 3) {
                setDim(Key.BACK_NORMAL_PHOTO_FOCUS_LENGTH, false, true, dimmable, changedKey);
                setDim(Key.BACK_WIDE_PHOTO_FOCUS_LENGTH, false, true, dimmable, changedKey);
                setDim(Key.BACK_TELE_PHOTO_FOCUS_LENGTH, false, true, dimmable, changedKey);
            } else if (value == 2) {
                setDim(Key.BACK_NORMAL_PHOTO_FOCUS_LENGTH, false, true, dimmable, changedKey);
                setDim(Key.BACK_WIDE_PHOTO_FOCUS_LENGTH, false, true, dimmable, changedKey);
                setDim(Key.BACK_SECOND_TELE_PHOTO_FOCUS_LENGTH, false, true, dimmable, changedKey);
            } else if (value == 1) {
                setDim(Key.BACK_NORMAL_PHOTO_FOCUS_LENGTH, false, true, dimmable, changedKey);
                setDim(Key.BACK_TELE_PHOTO_FOCUS_LENGTH, false, true, dimmable, changedKey);
                setDim(Key.BACK_SECOND_TELE_PHOTO_FOCUS_LENGTH, false, true, dimmable, changedKey);

                // With wide-lens flash support the shutter speed is dimmed to 0; without that
                // support the back flash is dimmed instead.
                if (FeatureSupport.isSupported(SUPPORT_FLASH_IN_WIDE_LENS)) {
                    setDim(Key.SHUTTER_SPEED, true, 0, dimmable, changedKey);
                } else {
                    setDim(Key.BACK_FLASH, true, 0, dimmable, changedKey);
                }
            } else {
                setDim(Key.BACK_SECOND_TELE_PHOTO_FOCUS_LENGTH, false, true, dimmable, changedKey);
                setDim(Key.BACK_TELE_PHOTO_FOCUS_LENGTH, false, true, dimmable, changedKey);
                setDim(Key.BACK_WIDE_PHOTO_FOCUS_LENGTH, false, true, dimmable, changedKey);

                if (FeatureSupport.isSupported(SUPPORT_FLASH_IN_WIDE_LENS)) {
                    setDim(Key.BACK_WIDE_PHOTO_SHUTTER_SPEED, true, 0, dimmable, changedKey);
                }
            }
        }

    }

    /**
     * Any of the five lab shooting keys turned on (value 1) dims TRACKING_AF to 0. The cause
     * passed to dimValue is TRACKING_AF itself, while updateDim still files the list under the lab
     * key.
     */
    void updateLabMenuDim(ArrayList<Key> dimmable, int value, int currentFacing, Key changedKey) {
        if (FeatureSupport.isSupported(SUPPORT_LAB_FEATURES) && (changedKey == Key.LABS_ASTRO_SHOOTING
                || changedKey == Key.LABS_ASTRO_PORTRAIT_SHOOTING
                || changedKey == Key.LABS_MULTI_EXPOSURE_SHOOTING
                || changedKey == Key.LABS_ND_FILTER_SHOOTING
                || changedKey == Key.LABS_VIRTUAL_APERTURE_SHOOTING) && value == 1) {
            setDim(Key.TRACKING_AF, true, 0, dimmable, Key.TRACKING_AF);
        }
    }

    /**
     * Reacts only to CURRENT_BACK_CAMERA_LAB_MODE. Integer.MIN_VALUE means no lab mode; any other
     * value dims TRACKING_AF, and value 5 also dims VOLUME_KEY_TO to 2. Each of these uses its own
     * key as cause.
     */
    void updateLabModeDim(ArrayList<Key> dimmable, int value, int currentFacing, Key changedKey) {
        if (FeatureSupport.isSupported(SUPPORT_LAB_FEATURES) && changedKey == Key.CURRENT_BACK_CAMERA_LAB_MODE) {
            if (value != Integer.MIN_VALUE) {
                setDim(Key.TRACKING_AF, true, 0, dimmable, Key.TRACKING_AF);
            }
            if (value == 5) {
                setDim(Key.VOLUME_KEY_TO, true, 2, dimmable, Key.VOLUME_KEY_TO);
            }

        }
    }

    void updateFrameEditorDim(ArrayList<Key> dimmable, int value, int currentFacing, Key changedKey) {
        if (value == 1) {
            setDim(Key.VOICE_CONTROL, true, 0, dimmable, changedKey);
        }
    }

    void updateAdaptiveLensStateDim(ArrayList<Key> dimmable, int value, int currentFacing, Key changedKey) {
        if (value == 1) {
            setDim(Key.BACK_FLASH, true, 0, dimmable, changedKey);
        }
    }

    /**
     * STORAGE is dimmed only with the micro SD slot feature, while LOCATION_TAG is dimmed whenever
     * the value is 1.
     */
    void updateSecureCameraDim(ArrayList<Key> dimmable, int value, int currentFacing, Key changedKey) {
        if (value == 1) {
            if (FeatureSupport.isSupported(SUPPORT_MICRO_SD_SLOT)) {
                setDim(Key.STORAGE, true, false, dimmable, changedKey);
            }
            setDim(Key.LOCATION_TAG, true, false, dimmable, changedKey);
        }
    }

    /**
     * TRACKING_AF is dimmed to its default, with saving, only when the focus length differs from
     * its default and the front lens type is 0.
     */
    void updateFrontFocusLengthDim(ArrayList<Key> dimmable, int value, int currentFacing, Key changedKey) {
        if (value != mCameraSettings.getDefaultValue(Key.FRONT_NORMAL_PHOTO_FOCUS_LENGTH) && mCameraSettings.get(Key.FRONT_CAMERA_LENS_TYPE) == 0) {
            setDim(Key.TRACKING_AF, true, true, dimmable, changedKey);
        }
    }

    /**
     * The wide, tele and second-tele variants share one rule. A non-default focus length while
     * BACK_CAMERA_PRO_LENS_TYPE is 1, 2 or 3 respectively dims MULTI_AF_MODE to 0 without saving
     * and dims TRACKING_AF to its default with saving.
     */
    void updateWideFocusLengthDim(ArrayList<Key> dimmable, int value, int currentFacing, Key changedKey) {
        if (value != mCameraSettings.getDefaultValue(Key.BACK_WIDE_PHOTO_FOCUS_LENGTH) && mCameraSettings.get(Key.BACK_CAMERA_PRO_LENS_TYPE) == 1) {
            setDim(Key.MULTI_AF_MODE, false, 0, dimmable, changedKey);
            setDim(Key.TRACKING_AF, true, true, dimmable, changedKey);
        }
    }

    void updateTeleFocusLengthDim(ArrayList<Key> dimmable, int value, int currentFacing, Key changedKey) {
        if (value != mCameraSettings.getDefaultValue(Key.BACK_TELE_PHOTO_FOCUS_LENGTH) && mCameraSettings.get(Key.BACK_CAMERA_PRO_LENS_TYPE) == 2) {
            setDim(Key.MULTI_AF_MODE, false, 0, dimmable, changedKey);
            setDim(Key.TRACKING_AF, true, true, dimmable, changedKey);
        }
    }

    void updateSecondTeleFocusLengthDim(ArrayList<Key> dimmable, int value, int currentFacing, Key changedKey) {
        if (value != mCameraSettings.getDefaultValue(Key.BACK_SECOND_TELE_PHOTO_FOCUS_LENGTH) && mCameraSettings.get(Key.BACK_CAMERA_PRO_LENS_TYPE) == 3) {
            setDim(Key.MULTI_AF_MODE, false, 0, dimmable, changedKey);
            setDim(Key.TRACKING_AF, true, true, dimmable, changedKey);
        }
    }

    /**
     * Mirrors updateShutterSpeedDim for the wide lens, but BACK_FLASH is dimmed at 27 or more only
     * when wide-lens flash is supported.
     */
    void updateWideShutterSpeedDim(ArrayList<Key> dimmable, int value, int currentFacing, Key changedKey) {
        if (value != 0) {
            setDim(Key.BACK_WIDE_PHOTO_EXPOSURE_VALUE, false, false, dimmable, changedKey);
            if (FeatureSupport.isSupported(SUPPORT_FLASH_IN_WIDE_LENS) && value >= 27) {
                setDim(Key.BACK_FLASH, false, 0, dimmable, changedKey);
            }
        }
    }

    /**
     * Without wide-lens flash, a zoom value below 1000 dims BACK_FLASH: 999 dims it and 1000 does
     * not.
     */
    void updateZoomValueDim(ArrayList<Key> dimmable, int value, int currentFacing, Key changedKey) {
        if (!FeatureSupport.isSupported(SUPPORT_FLASH_IN_WIDE_LENS) && value < 1000) {
            setDim(Key.BACK_FLASH, true, 0, dimmable, changedKey);
        }
    }

    /**
     * Pairs with updateFocusLengthDim: focus mode 0 together with FOCUS_LENGTH -2 dims TRACKING_AF
     * to 0.
     */
    void updateFocusModeDim(ArrayList<Key> dimmable, int value, int currentFacing, Key changedKey) {
        if (value == 0 && mCameraSettings.get(Key.FOCUS_LENGTH) == -2) {
            setDim(Key.TRACKING_AF, true, 0, dimmable, changedKey);
        }
    }

    /**
     * A value of -2 or a non-zero pro lens type leaves TRACKING_AF alone; otherwise it is dimmed
     * to its default with saving.
     */
    void updateFocusLengthDim(ArrayList<Key> dimmable, int value, int currentFacing, Key changedKey) {
        if (value == -2) {
            return;
        }
        if (mCameraSettings.get(Key.BACK_CAMERA_PRO_LENS_TYPE) != 0) {
            return;
        }
        setDim(Key.TRACKING_AF, true, true, dimmable, changedKey);
    }

    /**
     * Turns the boolean into an override value: the key's default value, or -1.
     */
    private void setDim(Key key, boolean notifyListener, boolean useDefaultValue, ArrayList<Key> dimmable, Key changedKey) {
        setDim(key, notifyListener, useDefaultValue ? mCameraSettings.getDefaultValue(key) : -1, dimmable, changedKey);
    }

    /**
     * Every call adds the key to "dimmable" at most once and dims it once for that list, because
     * that list is what restoreDim walks later. When notifyListener is true, the current value is
     * copied into mSavedValue and marked to be saved before the override is applied. Keys with no
     * SettingValue in the map are skipped without being recorded.
     */
    private void setDim(Key key, boolean notifyListener, int value, ArrayList<Key> dimmable, Key changedKey) {
        SettingValue settingValue = mSettingValueMap.get(key);
        if (settingValue == null) {
            return;
        }
        // Saving happens before the duplicate check, so a repeated call for a key already in the
        // list still refreshes mSavedValue from mValue.
        if (notifyListener) {
            settingValue.mSavedValue = settingValue.mValue;
            settingValue.mNeedToSave = true;
        }
        if (!dimmable.contains(key)) {
            settingValue.dimValue(value, changedKey);
            dimmable.add(key);
        }
        Log.w(TAG, "setDim : " + key.name() + " - savedValue=" + settingValue.mSavedValue
                + ", overrideValue=" + settingValue.mOverriddenValue
                + ", dimCount=" + settingValue.mDimCount);
    }

    /**
     * A null list means the key has never been through updateDim, so there is nothing to release.
     */
    private void restoreDim(ArrayList<Key> dimmable, Key changedKey) {
        if (dimmable == null) {
            return;
        }
        for (Key key : dimmable) {
            restoreDim(key, changedKey);
        }
    }

    private void restoreDim(Key key, Key changedKey) {
        SettingValue settingValue = mSettingValueMap.get(key);
        if (settingValue != null) {
            settingValue.restoreValue(changedKey);
            // At a count of zero the log shows the restored value. Otherwise updateDimArray still
            // marks the key as dimmed, and the log shows the override that is still in place.
            if (settingValue.mDimCount == 0) {
                Log.w(TAG, "restoreDim : " + key.name() + ", dimCount=" + settingValue.mDimCount
                        + ", restored value=" + settingValue.mValue);
            } else {
                Log.w(TAG, "restoreDim : " + key.name() + ", dimCount=" + settingValue.mDimCount
                        + ", overriddenValue=" + settingValue.mOverriddenValue);
            }
        }
    }

    /**
     * Runs the mode's own rule from mShootingModeDimUpdaterMap when there is one, then the
     * feature-based rules that apply to every mode.
     */
    private void updateShootingModeDim(int value, int currentFacing) {
        ShootingModeDimUpdater updater = mShootingModeDimUpdaterMap.get(value);
        if (updater != null) {
            updater.update(currentFacing, Key.MODE_CUSTOM_SETTING);
        }
        updateDimByShootingModeFeature(currentFacing);
    }

    private void updateDimByShootingModeFeature(int currentFacing) {
        ShootingModeFeature shootingModeFeature = mCameraContext.getShootingModeFeature();
        // Zoom is dimmed to its default only when the mode lacks zoom for this facing and the
        // camera id is not a multi-camera id.
        if (!shootingModeFeature.isZoomSupported(currentFacing)
                && !CameraId.isMultiCameraId(mCameraSettings.getCameraId())) {
            setDim(Key.ZOOM_VALUE, false, true, mShootingModeDimArrayList, Key.MODE_CUSTOM_SETTING);
        }
        if (!shootingModeFeature.isTrackingAfSupported(currentFacing)) {
            setDim(Key.TRACKING_AF, true, 0, mShootingModeDimArrayList, Key.MODE_CUSTOM_SETTING);
        }
        // Facing 0 picks the back flash key; any other facing picks the front one.
        if (shootingModeFeature.getSupportedFlashType(currentFacing) == SupportedFlashType.NOT_SUPPORTED) {
            if (currentFacing == 0) {
                setDim(Key.BACK_FLASH, true, 0, mShootingModeDimArrayList, Key.MODE_CUSTOM_SETTING);
            } else {
                setDim(Key.FRONT_FLASH, true, 0, mShootingModeDimArrayList, Key.MODE_CUSTOM_SETTING);
            }
        }

        // SENSOR_CROP stays available only for facing 1 with angle change supported, so facing 0,
        // for example, always dims it.
        if (currentFacing != 1 || !shootingModeFeature.isAngleChangeSupported(currentFacing)) {
            setDim(Key.SENSOR_CROP, false, true, mShootingModeDimArrayList, Key.MODE_CUSTOM_SETTING);
        }
        if (!shootingModeFeature.isReviewSupported()) {
            setDim(Key.REVIEW, true, 0, mShootingModeDimArrayList, Key.MODE_CUSTOM_SETTING);
        }
    }

    /**
     * Order matters here. The old record is restored before the updater runs, because the record
     * is then replaced and its keys could no longer be restored. A key without an updater still
     * gets an empty record, which is what its next call restores.
     */
    private void updateDim(Key changedKey, int value, int currentFacing) {
        Log.v(TAG, "updateDim : " + changedKey.name() + ", value= " + value + " - START");
        ArrayList<Key> dimmable = new ArrayList<>();
        restoreDim(mSettingValuesDimMap.get(changedKey), changedKey);
        mSettingValuesDimMap.remove(changedKey);
        DimUpdater updater = mDimUpdaterMap.get(changedKey);
        if (updater != null) {
            updater.update(dimmable, value, currentFacing, changedKey);
        }

        mSettingValuesDimMap.put(changedKey, dimmable);
        Log.v(TAG, "updateDim : " + changedKey.name() + ", value= " + value + " - END");
    }

    /**
     * Both boolean arrays are sized by the Key enum so they can be indexed by ordinal. The updater
     * tables are filled here, but setting values arrive only through initialize.
     */
    public DimController(CameraContext cameraContext, CameraSettings cameraSettings) {
        mDimChangedListenerMap = new EnumMap<>(Key.class);
        mCurrentDimArray = new boolean[Key.values().length];
        mNotifyDimArray = new boolean[Key.values().length];
        mSettingValuesDimMap = new ConcurrentHashMap<>();
        mShootingModeDimArrayList = new ArrayList<>();
        mDimUpdaterMap = new EnumMap<>(Key.class);
        mShootingModeDimUpdaterMap = new SparseArray<>();
        mCameraContext = cameraContext;
        mCameraSettings = cameraSettings;
        mCurrentFacing = cameraSettings.getCameraFacing();

        initializeDimUpdaterMap();
        initializeShootingModeDimUpdaterMap();
    }

    /**
     * Each updater key is re-evaluated with its stored value, in Key ordinal order because EnumMap
     * iterates that way, so every setting-based dim is rebuilt for the new facing.
     */
    private void updateAllDimOnShootingModeChanged(int currentFacing) {
        for (Key key : mDimUpdaterMap.keySet()) {
            updateDim(key, mCameraSettings.get(key), currentFacing);
        }
    }

    /**
     * Each DimUpdaterDispatch wraps this controller and an integer selector, and the five lab
     * shooting keys share selector 3. Only the keys listed here dim other keys from
     * onCameraSettingChanged.
     */
    private void initializeDimUpdaterMap() {
        mDimUpdaterMap.put(Key.BACK_CAMERA_RESOLUTION, new DimUpdaterDispatch(this, 0));
        mDimUpdaterMap.put(Key.FRONT_CAMERA_RESOLUTION, new DimUpdaterDispatch(this, 2));
        mDimUpdaterMap.put(Key.ADAPTIVE_LENS_STATE, new DimUpdaterDispatch(this, 6));
        mDimUpdaterMap.put(Key.BACK_CAMERA_LENS_TYPE, new DimUpdaterDispatch(this, 7));
        mDimUpdaterMap.put(Key.CALL_STATUS, new DimUpdaterDispatch(this, 8));
        mDimUpdaterMap.put(Key.FLASH_RESTRICTION_MODE, new DimUpdaterDispatch(this, 9));
        mDimUpdaterMap.put(Key.BACK_NORMAL_PHOTO_FOCUS_LENGTH, new DimUpdaterDispatch(this, 10));
        mDimUpdaterMap.put(Key.FRONT_NORMAL_PHOTO_FOCUS_LENGTH, new DimUpdaterDispatch(this, 12));
        mDimUpdaterMap.put(Key.HDR_ENABLED, new DimUpdaterDispatch(this, 13));
        mDimUpdaterMap.put(Key.KNOX_MODE, new DimUpdaterDispatch(this, 14));
        mDimUpdaterMap.put(Key.SECURE_CAMERA, new DimUpdaterDispatch(this, 11));
        mDimUpdaterMap.put(Key.SHUTTER_SPEED, new DimUpdaterDispatch(this, 15));
        mDimUpdaterMap.put(Key.STORAGE, new DimUpdaterDispatch(this, 16));
        mDimUpdaterMap.put(Key.ZOOM_VALUE, new DimUpdaterDispatch(this, 17));
        mDimUpdaterMap.put(Key.BACK_CAMERA_PRO_LENS_TYPE, new DimUpdaterDispatch(this, 18));
        mDimUpdaterMap.put(Key.FOCUS_MODE, new DimUpdaterDispatch(this, 19));
        mDimUpdaterMap.put(Key.BACK_WIDE_PHOTO_FOCUS_LENGTH, new DimUpdaterDispatch(this, 20));
        mDimUpdaterMap.put(Key.BACK_WIDE_PHOTO_SHUTTER_SPEED, new DimUpdaterDispatch(this, 21));
        mDimUpdaterMap.put(Key.BACK_TELE_PHOTO_FOCUS_LENGTH, new DimUpdaterDispatch(this, 22));
        mDimUpdaterMap.put(Key.BACK_SECOND_TELE_PHOTO_FOCUS_LENGTH, new DimUpdaterDispatch(this, 1));
        mDimUpdaterMap.put(Key.LABS_MULTI_EXPOSURE_SHOOTING, new DimUpdaterDispatch(this, 3));
        mDimUpdaterMap.put(Key.LABS_ASTRO_SHOOTING, new DimUpdaterDispatch(this, 3));
        mDimUpdaterMap.put(Key.LABS_ASTRO_PORTRAIT_SHOOTING, new DimUpdaterDispatch(this, 3));
        mDimUpdaterMap.put(Key.LABS_ND_FILTER_SHOOTING, new DimUpdaterDispatch(this, 3));
        mDimUpdaterMap.put(Key.LABS_VIRTUAL_APERTURE_SHOOTING, new DimUpdaterDispatch(this, 3));
        mDimUpdaterMap.put(Key.CURRENT_BACK_CAMERA_LAB_MODE, new DimUpdaterDispatch(this, 4));
        mDimUpdaterMap.put(Key.LABS_MULTI_EXPOSURE_FRAME_EDITOR, new DimUpdaterDispatch(this, 5));
    }

    /**
     * Shooting-mode value 3 gets the extra rule in updateShootingModeProDim.
     */
    private void initializeShootingModeDimUpdaterMap() {
        mShootingModeDimUpdaterMap.put(3, (facing, key) -> updateShootingModeProDim(facing, key));
    }

    /**
     * HEIF and BACK_CAMERA_LENS_TYPE go to their defaults and WIDE_LENS_CORRECTION goes to 0. On
     * facing 1 the lab keys are also dimmed to 0, with saving.
     */
    private void updateShootingModeProDim(int currentFacing, Key changedKey) {
        setDim(Key.HEIF, true, true, mShootingModeDimArrayList, changedKey);
        setDim(Key.BACK_CAMERA_LENS_TYPE, false, true, mShootingModeDimArrayList, changedKey);
        setDim(Key.WIDE_LENS_CORRECTION, true, 0, mShootingModeDimArrayList, changedKey);
        if (currentFacing == 1) {
            setDim(Key.LABS_FEATURE, true, 0, mShootingModeDimArrayList, changedKey);
            setDim(Key.LABS_ASTRO_SHOOTING, true, 0, mShootingModeDimArrayList, changedKey);
            setDim(Key.LABS_ASTRO_PORTRAIT_SHOOTING, true, 0, mShootingModeDimArrayList, changedKey);
            setDim(Key.LABS_MULTI_EXPOSURE_SHOOTING, true, 0, mShootingModeDimArrayList, changedKey);
            setDim(Key.LABS_ND_FILTER_SHOOTING, true, 0, mShootingModeDimArrayList, changedKey);
            setDim(Key.LABS_VIRTUAL_APERTURE_SHOOTING, true, 0, mShootingModeDimArrayList, changedKey);
        }
    }

    /**
     * Drops the cause records, the listeners, the mode list and the current flags without calling
     * restoreDim. SettingValue dim counts are left as they are, and mNotifyDimArray keeps the last
     * notified state.
     */
    public synchronized void clear() {
        Log.v(TAG, "clear");
        mSettingValuesDimMap.clear();
        synchronized (mDimChangedListenerMap) {
            mDimChangedListenerMap.clear();
        }
        mShootingModeDimArrayList.clear();
        Arrays.fill(mCurrentDimArray, false);
    }

    /**
     * The caller must pass an array at least Key.values().length long; the warning does not stop
     * the copy.
     */
    public void getDimArray(boolean[] dimArray) {
        if (dimArray.length < mCurrentDimArray.length) {
            Log.w(TAG, "getDimArray : array is too short");
        }
        System.arraycopy(mCurrentDimArray, 0, dimArray, 0, mCurrentDimArray.length);
    }

    /**
     * Must run before any event: setDim and updateDimArray read the map stored here, and the
     * listener registration here is what starts the events.
     */
    public void initialize(EnumMap<Key, SettingValue> settingValueMap) {
        mSettingValueMap = settingValueMap;
        mCameraSettings.registerAllCameraSettingsChangedListener(this);
        mCameraSettings.registerShootingModeChangedListener(this);
    }

    /**
     * Recomputed from scratch each time: a key counts as dimmed when its dim count is positive or
     * when the shooting-mode list holds it.
     */
    private void updateDimArray() {
        Arrays.fill(mCurrentDimArray, false);
        for (SettingValue settingValue : mSettingValueMap.values()) {
            if (settingValue.mDimCount > 0) {
                mCurrentDimArray[settingValue.mKey.ordinal()] = true;
            }
        }
        for (Key key : mShootingModeDimArrayList) {
            if (!mCurrentDimArray[key.ordinal()]) {
                mCurrentDimArray[key.ordinal()] = true;
            }
        }
    }

    /**
     * Edge-triggered: a key is reported only when its flag differs from the last notified one, and
     * mNotifyDimArray is updated even when the key has no listeners. The lock is taken per key, so
     * registration can interleave between keys.
     */
    private void notifyDimChanged() {
        for (Key key : Key.values()) {
            synchronized (mDimChangedListenerMap) {
                ArrayList<CameraSettings.DimChangedListener> listenerList = mDimChangedListenerMap.get(key);

                if (mNotifyDimArray[key.ordinal()] != mCurrentDimArray[key.ordinal()]) {
                    if (listenerList != null) {
                        for (CameraSettings.DimChangedListener listener : listenerList) {
                            listener.onDimChanged(key, mCurrentDimArray[key.ordinal()]);
                        }
                    }
                    mNotifyDimArray[key.ordinal()] = mCurrentDimArray[key.ordinal()];
                }
            }
        }
    }

    @Override
    public void onCameraSettingChanged(Key key, int prevValue, int value) {
        Log.v(TAG, "onCameraSettingChanged : key=" + key.name() + ",value=" + value + "- START");
        updateDim(key, value, mCameraSettings.getCameraFacing());
        updateDimArray();
        notifyDimChanged();
        Log.v(TAG, "onCameraSettingChanged : key=" + key.name() + ",value=" + value + "- END");
    }


    @Override
    public void onShootingModeChanged(int value, int facing, boolean isFacingChange) {
        Log.v(TAG, "onShootingModeChanged : value=" + value + ",facing=" + facing + ",isFacingSwitch=" + isFacingChange + "- START");
        restoreDim(mShootingModeDimArrayList, Key.MODE_CUSTOM_SETTING);
        mShootingModeDimArrayList.clear();
        mCurrentFacing = facing;
        setDim(Key.MODE_CUSTOM_SETTING, true, value, mShootingModeDimArrayList, Key.MODE_CUSTOM_SETTING);
        updateAllDimOnShootingModeChanged(facing);
        updateShootingModeDim(value, facing);
        updateDimArray();
        notifyDimChanged();
        Log.v(TAG, "onShootingModeChanged : value=" + value + ",facing=" + facing + "- END");
    }

    /**
     * Adds the listener for every key and reports each key's current state at once, syncing
     * mNotifyDimArray so the next notify does not repeat it. Registering the same listener twice
     * adds it twice.
     */
    public void registerAllDimChangedListener(DimChangedListener listener) {
        synchronized (mDimChangedListenerMap) {
            for (Key key : Key.values()) {
                ArrayList<DimChangedListener> listenerList = mDimChangedListenerMap.get(key);
                if (listenerList != null) {
                    listenerList.add(listener);
                } else {
                    listenerList = new ArrayList<>();
                    listenerList.add(listener);
                    mDimChangedListenerMap.put(key, listenerList);
                }
                listener.onDimChanged(key, mCurrentDimArray[key.ordinal()]);
                mNotifyDimArray[key.ordinal()] = mCurrentDimArray[key.ordinal()];
            }
        }
    }

    /**
     * Single-key form of registerAllDimChangedListener; it also reports the current state
     * immediately.
     */
    public void registerDimChangedListener(Key key, DimChangedListener listener) {
        synchronized (mDimChangedListenerMap) {
            ArrayList<DimChangedListener> listenerList = mDimChangedListenerMap.get(key);
            if (listenerList != null) {
                listenerList.add(listener);
            } else {
                listenerList = new ArrayList<>();
                listenerList.add(listener);
                mDimChangedListenerMap.put(key, listenerList);
            }
            listener.onDimChanged(key, mCurrentDimArray[key.ordinal()]);
            mNotifyDimArray[key.ordinal()] = mCurrentDimArray[key.ordinal()];
        }
    }

    /**
     * Removes one occurrence of the listener from each key's list; each key that never had a list
     * logs its own warning.
     */
    public void unregisterAllDimChangedListener(DimChangedListener listener) {
        synchronized (mDimChangedListenerMap) {
            for (Key key : Key.values()) {
                ArrayList<DimChangedListener> listenerList = mDimChangedListenerMap.get(key);

                if (listenerList == null) {
                    Log.w(TAG, "Could not find listener. return.");
                } else {
                    listenerList.remove(listener);
                }
            }

        }
    }

    public void unregisterDimChangedListener(Key key, DimChangedListener listener) {
        synchronized (mDimChangedListenerMap) {
            ArrayList<DimChangedListener> listenerList = mDimChangedListenerMap.get(key);

            if (listenerList == null) {
                Log.w(TAG, "Could not find listener. return.");
            } else {
                listenerList.remove(listener);
            }
        }
    }

}
