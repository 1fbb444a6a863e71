/*
 * Translates beauty-related camera settings into engine maker-private settings and capture-request
 * parameters. The engine builds the controller and calls start to subscribe it to every beauty
 * setting key, the beauty filter flag and preview events; stop undoes both. When preview start is
 * requested and beauty face is available, it pushes the full current photo or video beauty state,
 * chosen by recording mode. After that, onCameraSettingChanged forwards single changes while the
 * engine is previewing. Every write goes through the shared CommonEngine, either as a private
 * setting or through an applySettings callback that reports whether the request changed.
 */
package com.samsung.android.app.galaxyraw.engine;

import static com.samsung.android.app.galaxyraw.core2.MakerPublicKey.SEM_REQUEST_CONTROL_BEAUTY_FACE_RETOUCH_LEVEL;
import static com.samsung.android.app.galaxyraw.core2.MakerPublicKey.SEM_REQUEST_CONTROL_BODY_BEAUTY_PARAMETERS;
import static com.samsung.android.app.galaxyraw.core2.MakerPublicKey.SEM_REQUEST_CONTROL_LIGHT_CONDITION_ENABLE_MODE;
import static com.samsung.android.app.galaxyraw.interfaces.CameraSettings.Key.BACK_LIVE_FOCUS_SKIN_TONE_LEVEL;
import static com.samsung.android.app.galaxyraw.interfaces.CameraSettings.Key.BACK_PHOTO_BEAUTY_TYPE;
import static com.samsung.android.app.galaxyraw.interfaces.CameraSettings.Key.BACK_PHOTO_BODY_HEAD_LEVEL;
import static com.samsung.android.app.galaxyraw.interfaces.CameraSettings.Key.BACK_PHOTO_BODY_HIPS_LEVEL;
import static com.samsung.android.app.galaxyraw.interfaces.CameraSettings.Key.BACK_PHOTO_BODY_LEGS_LENGTH_LEVEL;
import static com.samsung.android.app.galaxyraw.interfaces.CameraSettings.Key.BACK_PHOTO_BODY_LEGS_THICKNESS_LEVEL;
import static com.samsung.android.app.galaxyraw.interfaces.CameraSettings.Key.BACK_PHOTO_BODY_SHOULDERS_LEVEL;
import static com.samsung.android.app.galaxyraw.interfaces.CameraSettings.Key.BACK_PHOTO_BODY_WAIST_LEVEL;
import static com.samsung.android.app.galaxyraw.interfaces.CameraSettings.Key.BACK_PHOTO_BODY_WHOLE_BODY_LEVEL;
import static com.samsung.android.app.galaxyraw.interfaces.CameraSettings.Key.BACK_SMART_BEAUTY_LEVEL;
import static com.samsung.android.app.galaxyraw.interfaces.CameraSettings.Key.CAMCORDER_RESOLUTION;
import static com.samsung.android.app.galaxyraw.interfaces.CameraSettings.Key.FRONT_LIVE_FOCUS_SKIN_TONE_LEVEL;
import static com.samsung.android.app.galaxyraw.interfaces.CameraSettings.Key.FRONT_SMART_BEAUTY_LEVEL;

import android.util.Log;

import com.samsung.android.app.galaxyraw.core2.MakerPrivateKey;
import com.samsung.android.app.galaxyraw.feature.BooleanTag;
import com.samsung.android.app.galaxyraw.feature.Feature;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings.Key;
import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.Resolution;
import com.samsung.android.app.galaxyraw.interfaces.ShootingModeFeature.SupportedBokehEffectType;
import com.samsung.android.app.galaxyraw.util.BeautyUtil;
import com.samsung.android.app.galaxyraw.util.CameraResolution;
import com.samsung.android.app.galaxyraw.util.MakerParameter;

import java.util.ArrayList;
import java.util.Arrays;

/**
 *  Class that control all the Beauty setting.
 */
class BeautyController implements CameraSettings.CameraSettingChangedListener, Engine.PreviewEventListener {
    private static final String TAG = "BeautyController";

    /**
     * Settings store taken once from the engine's camera context at construction; every beauty
     * value and the camera facing are read from it.
     */
    private CameraSettings mCameraSettings;
    private CommonEngine mEngine;

    BeautyController(CommonEngine engine) {
        mEngine = engine;
        mCameraSettings = engine.getCameraContext().getCameraSettings();
    }

    /**
     * Handles one setting change and routes it by key family. A photo face-beauty level key maps
     * to exactly one maker key. Any body-beauty key rebuilds the whole body parameter array from
     * the current settings. Changes outside PREVIEWING are dropped; onStartPreviewRequested pushes
     * the full state when preview next starts.
     */
    @Override
    public void onCameraSettingChanged(Key key, int prevValue, int nextValue) {
        if (!mEngine.isCurrentState(Engine.State.PREVIEWING)) {
            return;
        }
        Log.d(TAG, "onCameraSettingChanged : key=" + key.name() + ", value=" + nextValue);

        // Rejects keys that BeautyUtil does not accept for the current facing, so only changes for
        // the active camera reach the engine.
        if (!BeautyUtil.isValidFacing(key, mCameraSettings.getCameraFacing())) {
            Log.w(TAG,
                    "onCameraSettingChanged : Returned because of invalid facing - " + mCameraSettings.getCameraFacing());
            return;
        }

        if (BeautyUtil.isPhotoBeautySettingKey(key)) {
            setBeautyLevel(BeautyUtil.getPhotoBeautyMakerKey(key), nextValue);
        } else if (BeautyUtil.isPhotoBodyBeautySettingKey(key)) {
            // A change to one body level resends every level of the tab, because the request takes
            // them all as one int array.
            setPhotoBodyBeautyLevel(BeautyUtil.getManualBeautyLevelSettingKeyList(CommandId.BACK_PHOTO_BODY_TAB));
        } else if (BeautyUtil.isVideoBodyBeautySettingKey(key)) {
            setVideoBodyBeautyLevel(BeautyUtil.getManualBeautyLevelSettingKeyList(CommandId.BACK_VIDEO_BODY_TAB));
        } else {
            switch (key) {
                // Type 0 turns beauty off, type 1 selects smart beauty, and any other value takes
                // the manual-level path, as in initializePhotoBeauty. For example, nextValue 2
                // gives ENABLE_BEAUTY_STR true, effect ignore false and smart beauty false.
                case BACK_PHOTO_BEAUTY_TYPE: {
                    mEngine.setPrivateSetting(MakerPrivateKey.ENABLE_BEAUTY_STR, nextValue != 0);
                    setBeautyEffectIgnore(nextValue == 0);
                    enableSmartBeauty(nextValue == 1);
                    break;
                }
                // Same as the back type, except that ENABLE_BEAUTY_STR is left alone;
                // initializePhotoBeauty sets it to true for the front camera whatever the type.
                case FRONT_PHOTO_BEAUTY_TYPE:
                    setBeautyEffectIgnore(nextValue == 0);
                    enableSmartBeauty(nextValue == 1);
                    break;
                // A disabled filter effect (0) turns the beauty bypass on, and any nonzero value
                // turns it off.
                case BEAUTY_FILTER_EFFECT_ENABLED:
                    enableBeautyBypass(nextValue == 0);
                    break;
                // The video beauty level drives the face-retouch request only in modes without
                // bokeh support. In VIDEO_BOKEH modes the live-focus video keys below take that
                // role.
                case BACK_VIDEO_BEAUTY_LEVEL:
                case FRONT_VIDEO_BEAUTY_LEVEL:
                    if (mEngine.getCameraContext().getShootingModeFeature().getSupportedBokehEffectType() ==
                            SupportedBokehEffectType.NOT_SUPPORTED) {
                        setVideoSkinToneLevel(nextValue);
                    }
                    break;
                case BACK_LIVE_FOCUS_SKIN_TONE_LEVEL:
                case FRONT_LIVE_FOCUS_SKIN_TONE_LEVEL:
                    setLiveFocusSkinToneLevel(nextValue);
                    break;
                // Applied only in VIDEO_BOKEH modes; under any other bokeh type these changes are
                // ignored.
                case BACK_LIVE_FOCUS_VIDEO_SKIN_TONE_LEVEL:
                case FRONT_LIVE_FOCUS_VIDEO_SKIN_TONE_LEVEL:
                    if (mEngine.getCameraContext().getShootingModeFeature().getSupportedBokehEffectType() ==
                            SupportedBokehEffectType.VIDEO_BOKEH) {
                        setLiveFocusVideoSkinToneLevel(nextValue);
                    }
                    break;
                // Switching the body type resends the levels, and setPhotoBodyBeautyLevel zeroes
                // them whenever the type is not 1.
                case BACK_PHOTO_BODY_BEAUTY_TYPE:
                    setPhotoBodyBeautyLevel(BeautyUtil.getManualBeautyLevelSettingKeyList(CommandId.BACK_PHOTO_BODY_TAB));
                    break;
                case BACK_VIDEO_BODY_BEAUTY_TYPE:
                    setVideoBodyBeautyLevel(BeautyUtil.getManualBeautyLevelSettingKeyList(CommandId.BACK_VIDEO_BODY_TAB));
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onStartPreviewCompleted() {
    }

    /**
     * Runs before preview starts and pushes the complete beauty state, because
     * onCameraSettingChanged skipped any change made while not previewing. Nothing is sent when
     * beauty face is unsupported for this mode and facing, or when super resolution is selected.
     */
    @Override
    public void onStartPreviewRequested() {
        Log.v(TAG, "onStartPreviewRequested");
        if (!isBeautyFaceAvailable()) {
            return;
        }
        if (mEngine.getCameraContext().getShootingModeFeature().isRecordingMode()) {
            initializeVideoBeauty();
        } else {
            initializePhotoBeauty();
        }
    }

    /**
     * Package-level setter that writes the private setting at once, without the previewing or
     * facing checks that onCameraSettingChanged applies.
     */
    void setSkinColorLevel(int skinColorLevel) {
        Log.d(TAG, "setSkinColorLevel : skinColorLevel=" + skinColorLevel);
        mEngine.setPrivateSetting(MakerPrivateKey.BEAUTY_FACE_COLOR_LEVEL, skinColorLevel);
    }

    void setSkinSmoothnessLevel(int skinSmoothnessLevel) {
        Log.d(TAG, "setSkinSmoothnessLevel : smoothnessLevel=" + skinSmoothnessLevel);
        mEngine.setPrivateSetting(MakerPrivateKey.BEAUTY_SMOOTHNESS_LEVEL, skinSmoothnessLevel);
    }

    /**
     * Writes BEAUTY_FACE_RETOUCH_LEVEL, the same private key that setVideoSkinToneLevel may write,
     * so whichever runs last sets the value.
     */
    void setSkinToneLevel(int skinToneLevel) {
        Log.d(TAG, "setSkinToneLevel : skinToneLevel=" + skinToneLevel);
        mEngine.setPrivateSetting(MakerPrivateKey.BEAUTY_FACE_RETOUCH_LEVEL, skinToneLevel);
    }

    /**
     * Must be paired with stop, which removes the same setting listeners and the preview listener.
     */
    void start() {
        registerCameraSettingChangedListener();
        mEngine.registerPreviewEventListener(this);
    }

    void stop() {
        unregisterCameraSettingChangedListener();
        mEngine.unregisterPreviewEventListener(this);
    }

    private void enableBeautyBypass(boolean enable) {
        Log.d(TAG, "enableBeautyBypass = " + enable);
        mEngine.setPrivateSetting(MakerPrivateKey.ENABLE_BEAUTY_BYPASS, enable);
    }

    private void enableSmartBeauty(boolean enable) {
        Log.d(TAG, "enableSmartBeauty = " + enable);
        mEngine.setPrivateSetting(MakerPrivateKey.ENABLE_SMART_BEAUTY, enable);
    }

    /**
     * Pushes photo beauty in one of three shapes, chosen by bokeh type. Dual bokeh sends only the
     * live-focus retouch level. Single bokeh sends the selfie tone mode (front camera only) and
     * the selfie-focus skin tone through the private retouch key. Every other type sends smart or
     * manual face levels, plus body levels on the back camera when body beauty is supported.
     */
    private void initializePhotoBeauty() {
        // Facing value 0 selects the front camera settings
        boolean isFront = mCameraSettings.getCameraFacing() == 0;
        SupportedBokehEffectType bokehEffectType =
                mEngine.getCameraContext().getShootingModeFeature().getSupportedBokehEffectType();
        if (bokehEffectType == SupportedBokehEffectType.DUAL_BOKEH) {
            setLiveFocusSkinToneLevel(mCameraSettings.get(isFront
                    ? FRONT_LIVE_FOCUS_SKIN_TONE_LEVEL
                    : BACK_LIVE_FOCUS_SKIN_TONE_LEVEL));
        } else if (bokehEffectType == SupportedBokehEffectType.SINGLE_BOKEH) {
            if (isFront) {
                if (Feature.get(BooleanTag.SUPPORT_SELFIE_TONE_V2_MODE)) {
                    mEngine.setPrivateSetting(MakerPrivateKey.beautySelfieToneMode,
                            MakerParameter.getSelfieToneBeautyMode(
                                    mCameraSettings.get(CameraSettings.Key.SELFIE_TONE_V2_MODE)));
                } else {
                    mEngine.setPrivateSetting(MakerPrivateKey.beautySelfieToneMode,
                            MakerParameter.getSelfieToneBeautyMode(
                                    mCameraSettings.get(CameraSettings.Key.SELFIE_TONE_MODE)));
                }
            }
            setSkinToneLevel(mCameraSettings.get(CameraSettings.Key.SELFIE_FOCUS_SKIN_TONE_LEVEL));
        } else {
            // Non-bokeh path. Type 1 sends only the smart level, and any other type sends every
            // manual level of the tab in list order. Effect ignore is written only when the type
            // is 0.
            if (Feature.get(BooleanTag.SUPPORT_SMART_BEAUTY_WITH_RESHAPE)) {
                mEngine.setPrivateSetting(MakerPrivateKey.BEAUTY_RESHAPE_AUTO_SUPPORT, 1);
            }

            if (isFront) {
                mEngine.setPrivateSetting(MakerPrivateKey.ENABLE_BEAUTY_STR, true);
                if (Feature.get(BooleanTag.SUPPORT_SELFIE_TONE_V2_MODE)) {
                    mEngine.setPrivateSetting(MakerPrivateKey.beautySelfieToneMode,
                            MakerParameter.getSelfieToneBeautyMode(
                                    mCameraSettings.get(CameraSettings.Key.SELFIE_TONE_V2_MODE)));
                } else {
                    mEngine.setPrivateSetting(MakerPrivateKey.beautySelfieToneMode,
                            MakerParameter.getSelfieToneBeautyMode(
                                    mCameraSettings.get(CameraSettings.Key.SELFIE_TONE_MODE)));
                }
                if (mCameraSettings.get(CameraSettings.Key.FRONT_PHOTO_BEAUTY_TYPE) == 1) {
                    enableSmartBeauty(true);
                    setBeautyLevel(BeautyUtil.getPhotoBeautyMakerKey(FRONT_SMART_BEAUTY_LEVEL),
                            mCameraSettings.get(FRONT_SMART_BEAUTY_LEVEL));
                } else {
                    if (mCameraSettings.get(CameraSettings.Key.FRONT_PHOTO_BEAUTY_TYPE) == 0) {
                        setBeautyEffectIgnore(true);
                    }
                    BeautyUtil.getManualBeautyLevelSettingKeyList(CommandId.FRONT_PHOTO_BEAUTY_TAB)
                            .forEach(key -> setBeautyLevel(BeautyUtil.getPhotoBeautyMakerKey(key), mCameraSettings.get(key)));
                }
            } else {
                // On the back camera the beauty string flag follows the type (off only for 0),
                // unlike the front path, which always enables it.
                mEngine.setPrivateSetting(MakerPrivateKey.ENABLE_BEAUTY_STR,
                        mCameraSettings.get(BACK_PHOTO_BEAUTY_TYPE) != 0);

                if (Feature.get(BooleanTag.SUPPORT_BODY_BEAUTY)) {
                    setPhotoBodyBeautyLevel(BeautyUtil.getManualBeautyLevelSettingKeyList(CommandId.BACK_PHOTO_BODY_TAB));
                }

                if (mCameraSettings.get(BACK_PHOTO_BEAUTY_TYPE) == 1) {
                    enableSmartBeauty(true);
                    setBeautyLevel(BeautyUtil.getPhotoBeautyMakerKey(BACK_SMART_BEAUTY_LEVEL),
                            mCameraSettings.get(BACK_SMART_BEAUTY_LEVEL));
                } else {
                    if (mCameraSettings.get(BACK_PHOTO_BEAUTY_TYPE) == 0) {
                        setBeautyEffectIgnore(true);
                    }
                    BeautyUtil.getManualBeautyLevelSettingKeyList(CommandId.BACK_PHOTO_BEAUTY_TAB)
                            .forEach(key -> setBeautyLevel(BeautyUtil.getPhotoBeautyMakerKey(key), mCameraSettings.get(key)));
                }
            }
        }
    }

    /**
     * Any bokeh type other than NOT_SUPPORTED sends the live-focus video level, which
     * setLiveFocusVideoSkinToneLevel drops when the recording manager rejects the camcorder
     * resolution. Otherwise back-camera body levels go first when body beauty is supported,
     * followed by the generic video beauty level.
     */
    private void initializeVideoBeauty() {
        // Facing value 0 selects the front camera settings
        boolean isFront = mCameraSettings.getCameraFacing() == 0;
        if (mEngine.getCameraContext().getShootingModeFeature().getSupportedBokehEffectType() !=
                SupportedBokehEffectType.NOT_SUPPORTED) {
            setLiveFocusVideoSkinToneLevel(mCameraSettings.get(isFront
                    ? Key.FRONT_LIVE_FOCUS_VIDEO_SKIN_TONE_LEVEL
                    : Key.BACK_LIVE_FOCUS_VIDEO_SKIN_TONE_LEVEL));
        } else {
            if (Feature.get(BooleanTag.SUPPORT_BODY_BEAUTY) && !isFront) {
                setVideoBodyBeautyLevel(BeautyUtil.getManualBeautyLevelSettingKeyList(CommandId.BACK_VIDEO_BODY_TAB));
            }
            setVideoSkinToneLevel(mCameraSettings.getVideoBeautyLevel());
        }
    }

    /**
     * Beauty face needs shooting-mode support for the current facing and is excluded at super
     * resolution.
     */
    private boolean isBeautyFaceAvailable() {
        if (!mEngine.getCameraContext().getShootingModeFeature().isBeautyFaceSupported(mCameraSettings.getCameraFacing())) {
            return false;
        }
        return !CameraResolution.isSuperResolution(mCameraSettings.getCameraResolution());
    }

    /**
     * True only when the body type is 1 and at least one level is set. Legs length counts only
     * when positive, while every other level counts when nonzero; so with type 1, a legs length of
     * -2 and all other levels 0, the result is false.
     */
    private boolean isPhotoBodyBeautyLevelEnabled() {
        return mCameraSettings.getBackPhotoBodyBeautyType() == 1
                && (mCameraSettings.get(BACK_PHOTO_BODY_WHOLE_BODY_LEVEL) != 0
                || mCameraSettings.get(BACK_PHOTO_BODY_HEAD_LEVEL) != 0
                || mCameraSettings.get(BACK_PHOTO_BODY_SHOULDERS_LEVEL) != 0
                || mCameraSettings.get(BACK_PHOTO_BODY_WAIST_LEVEL) != 0
                || mCameraSettings.get(BACK_PHOTO_BODY_HIPS_LEVEL) != 0
                || mCameraSettings.get(BACK_PHOTO_BODY_LEGS_THICKNESS_LEVEL) != 0
                || mCameraSettings.get(BACK_PHOTO_BODY_LEGS_LENGTH_LEVEL) > 0);
    }

    /**
     * BEAUTY_FILTER_EFFECT_ENABLED is registered in addition to BeautyUtil's key list, and
     * unregisterCameraSettingChangedListener mirrors both steps.
     */
    private void registerCameraSettingChangedListener() {
        for (Key key : BeautyUtil.getAllBeautySettingKeyList()) {
            mCameraSettings.registerCameraSettingChangedListener(key, this);
        }
        mCameraSettings.registerCameraSettingChangedListener(Key.BEAUTY_FILTER_EFFECT_ENABLED, this);
    }

    private void setBeautyEffectIgnore(boolean ignore) {
        Log.d(TAG, "setBeautyEffectIgnore = " + ignore);
        mEngine.setPrivateSetting(MakerPrivateKey.BEAUTY_EFFECT_IGNORE, ignore);
    }

    private void setBeautyLevel(MakerPrivateKey<Integer> key, int level) {
        Log.d(TAG, "setBeautyLevel : key=" + key + ", level=" + level);
        mEngine.setPrivateSetting(key, level);
    }

    /**
     * Checks the engine capability before writing. The callback returns true only when the retouch
     * value in the request actually changes, so resending the same value reports no change.
     */
    private void setLiveFocusSkinToneLevel(int value) {
        Log.d(TAG, "setLiveFocusSkinToneLevel : value=" + value);
        if (!mEngine.getCapability().isBeautyFaceSupported()) {
            Log.w(TAG, "setLiveFocusSkinToneLevel : Returned because it is not supported current device.");
            return;
        }
        mEngine.applySettings(settings -> {
            if (!settings.equals(SEM_REQUEST_CONTROL_BEAUTY_FACE_RETOUCH_LEVEL, value)) {
                settings.set(SEM_REQUEST_CONTROL_BEAUTY_FACE_RETOUCH_LEVEL, value);
                return true;
            }
            return false;
        });
    }

    /**
     * Makes the same request write as setLiveFocusSkinToneLevel, but it is gated by the recording
     * manager for the current camcorder resolution instead of by engine capability.
     */
    private void setLiveFocusVideoSkinToneLevel(int value) {
        Log.d(TAG, "setLiveFocusVideoSkinToneLevel : value=" + value);
        Resolution resolution = Resolution.getResolution(mCameraSettings.get(CAMCORDER_RESOLUTION));
        if (!mEngine.getRecordingManager().isVideoBeautyFaceSupported(resolution)) {
            Log.w(TAG, "setLiveFocusVideoSkinToneLevel : Returned because it is not supported current device.");
            return;
        }
        mEngine.applySettings(settings -> {
            if (!settings.equals(SEM_REQUEST_CONTROL_BEAUTY_FACE_RETOUCH_LEVEL, value)) {
                settings.set(SEM_REQUEST_CONTROL_BEAUTY_FACE_RETOUCH_LEVEL, value);
                return true;
            }
            return false;
        });
    }

    /**
     * Builds one entry per key, in list order. If the back photo body type is not 1, the array
     * stays all zeros; three keys, for example, give [0, 0, 0], and that array is still written
     * when it differs from the request.
     */
    private void setPhotoBodyBeautyLevel(ArrayList<Key> keys) {
        final int[] parameter = new int[keys.size()];

        if (mCameraSettings.getBackPhotoBodyBeautyType() == 1) {
            for (int i = 0; i < parameter.length; i++) {
                parameter[i] = mCameraSettings.get(keys.get(i));
            }
        }
        Log.v(TAG, "setPhotoBodyBeautyLevel " + Arrays.toString(parameter));
        // Light condition mode is written on every call, 0 while isPhotoBodyBeautyLevelEnabled
        // holds and 1 otherwise. That check reads the settings when the callback runs, and the
        // returned flag reflects only a change of the body parameter array.
        mEngine.applySettings(settings -> {
            if (isPhotoBodyBeautyLevelEnabled()) {
                settings.set(SEM_REQUEST_CONTROL_LIGHT_CONDITION_ENABLE_MODE, 0);
            } else {
                settings.set(SEM_REQUEST_CONTROL_LIGHT_CONDITION_ENABLE_MODE, 1);
            }
            if (!settings.equals(SEM_REQUEST_CONTROL_BODY_BEAUTY_PARAMETERS, parameter)) {
                settings.set(SEM_REQUEST_CONTROL_BODY_BEAUTY_PARAMETERS, parameter);
                return true;
            }
            return false;
        });
    }

    /**
     * Same as the photo variant, but keyed on the video body type and leaving light condition mode
     * untouched.
     */
    private void setVideoBodyBeautyLevel(ArrayList<Key> keys) {
        final int[] parameter = new int[keys.size()];

        if (mCameraSettings.getBackVideoBodyBeautyType() == 1) {
            for (int i = 0; i < parameter.length; i++) {
                parameter[i] = mCameraSettings.get(keys.get(i));
            }
        }
        Log.v(TAG, "setVideoBodyBeautyLevel " + Arrays.toString(parameter));
        mEngine.applySettings(settings -> {
            if (!settings.equals(SEM_REQUEST_CONTROL_BODY_BEAUTY_PARAMETERS, parameter)) {
                settings.set(SEM_REQUEST_CONTROL_BODY_BEAUTY_PARAMETERS, parameter);
                return true;
            }
            return false;
        });
    }

    /**
     * Acts only in recording mode and returns without writing anything otherwise.
     */
    private void setVideoSkinToneLevel(int value) {
        Log.d(TAG, "setVideoSkinToneLevel : value=" + value);

        if (!mEngine.getCameraContext().getShootingModeFeature().isRecordingMode()) {
            Log.w(TAG, "setVideoSkinToneLevel return - not recording mode.");
            return;
        }

        // The private retouch key is also written when video beauty snapshot is unsupported, or
        // when the mode can take pictures but not recording snapshots. The request parameter below
        // is written in every recording-mode case.
        if (!mEngine.getCapability().isVideoBeautySnapshotSupported()
                || (!mEngine.getCameraContext().getShootingModeFeature().isRecordingSnapshotSupported()
                && mEngine.getCameraContext().getShootingModeFeature().isTakingPictureSupported())) {
            mEngine.setPrivateSetting(MakerPrivateKey.BEAUTY_FACE_RETOUCH_LEVEL, value);
        }
        mEngine.applySettings(settings -> {
            if (!settings.equals(SEM_REQUEST_CONTROL_BEAUTY_FACE_RETOUCH_LEVEL, value)) {
                settings.set(SEM_REQUEST_CONTROL_BEAUTY_FACE_RETOUCH_LEVEL, value);
                return true;
            }
            return false;
        });
    }

    /**
     * Must remove exactly the keys that registration added, filter flag included; otherwise this
     * controller stays registered for those keys after stop.
     */
    private void unregisterCameraSettingChangedListener() {
        for (Key key : BeautyUtil.getAllBeautySettingKeyList()) {
            mCameraSettings.unregisterCameraSettingChangedListener(key, this);
        }
        mCameraSettings.unregisterCameraSettingChangedListener(Key.BEAUTY_FILTER_EFFECT_ENABLED, this);
    }
}
