/*
 * Turns camera-feature requests from the engine into queued maker updates by two routes. Public
 * settings go through applySettings as an APPLY_SETTINGS request that carries an updater, whose
 * update reads and writes Engine.MakerSettings. The static update helpers write a vendor key only
 * when its value differs, and they return whether they wrote. Private settings and commands go out
 * as SET_PRIVATE_SETTING and SET_PRIVATE_COMMAND requests. Several entry points first check
 * capability, feature support or camera facing, and return without queuing anything when the check
 * fails.
 */
package com.samsung.android.app.galaxyraw.engine;

import android.graphics.PointF;
import android.hardware.camera2.CaptureRequest;
import android.util.Log;

import app.camera.config.CameraFeature;
import app.view.FeatureSupport;

import com.samsung.android.app.galaxyraw.core2.MakerPrivateCommand;
import com.samsung.android.app.galaxyraw.core2.MakerPrivateKey;
import com.samsung.android.app.galaxyraw.core2.MakerPublicKey;
import com.samsung.android.app.galaxyraw.core2.PrivateMetadata;
import com.samsung.android.app.galaxyraw.engine.request.MakerPrivateSetting;
import com.samsung.android.app.galaxyraw.engine.request.RequestId;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;
import com.samsung.android.app.galaxyraw.util.CameraResolution;
import com.samsung.android.app.galaxyraw.util.MakerParameter;

import java.util.Arrays;

class MakerSettingApplier {
    private static final String TAG = "MakerSettingApplier";
    /**
     * Taken once from the engine's camera context in the constructor, and read later for camera
     * resolution and facing.
     */
    private final CameraSettings mCameraSettings;
    private final CommonEngine mEngine;

    public MakerSettingApplier(CommonEngine engine) {
        this.mEngine = engine;
        this.mCameraSettings = this.mEngine.getCameraContext().getCameraSettings();
    }

    static boolean updateAebFlag(boolean enable, Engine.MakerSettings makerSettings) {
        int currentFlag;
        int newFlag;
        // A missing key counts as flag 0, so enabling on an unset key computes 0 and writes
        // nothing.
        Integer current = (Integer) makerSettings.get(MakerPublicKey.vendorKey14);
        if (current != null) {
            currentFlag = current.intValue();
        } else {
            currentFlag = 0;
        }
        // Bit 2 of the hint flag is cleared to enable AEB and set to disable it.
        if (enable) {
            // -3 is the bitwise complement of 2, so this clears only that one bit: 7 (111) becomes
            // 5 (101).
            newFlag = currentFlag & (-3);
        } else {
            newFlag = currentFlag | 2;
        }
        // The write and the log happen only on a real change. Disabling when the bit is already
        // set, for example flag 2, gives 2|2 = 2 and returns false.
        if (currentFlag != newFlag) {
            makerSettings.set(MakerPublicKey.vendorKey14, Integer.valueOf(newFlag));
            Log.v(TAG, "Request hint : Current flag = " + Integer.toBinaryString(currentFlag) + ", New flag = " + Integer.toBinaryString(newFlag));
            return true;
        }
        return false;
    }

    /**
     * Arrays.equals treats two nulls as equal and a null against an array as different, so the
     * first non-null scene array is always written.
     */
    private static boolean updateDetectedSceneInfo(long[] sceneInfo, Engine.MakerSettings makerSettings) {
        CaptureRequest.Key<long[]> key = MakerPublicKey.vendorKey15;
        long[] current = makerSettings.get(key);
        if (!Arrays.equals(current, sceneInfo)) {
            makerSettings.set(key, sceneInfo);
            return true;
        }
        return false;
    }

    /**
     * Like the other update helpers below, this maps the input through MakerParameter where needed
     * and writes only if the stored value differs. It returns true on a write and false when the
     * value is already equal.
     */
    static boolean updateFrontPictureStreamType(int streamType, Engine.MakerSettings makerSettings) {
        int value = MakerParameter.getFrontPictureStreamType(streamType);
        if (!makerSettings.equals(MakerPublicKey.vendorKey30, Integer.valueOf(value))) {
            makerSettings.set(MakerPublicKey.vendorKey30, Integer.valueOf(value));
            return true;
        }
        return false;
    }

    static boolean updateLiveHdr(int liveHdr, Engine.MakerSettings makerSettings) {
        int value = MakerParameter.getLiveHdrMode(liveHdr);
        if (!makerSettings.equals(MakerPublicKey.vendorKey8, Integer.valueOf(value))) {
            makerSettings.set(MakerPublicKey.vendorKey8, Integer.valueOf(value));
            return true;
        }
        return false;
    }

    /**
     * Stores the level unchanged, because setOverheatLevel has already converted it with
     * getOverheatHintLevel.
     */
    static boolean updateOverheatLevel(int level, Engine.MakerSettings makerSettings) {
        if (!makerSettings.equals(MakerPublicKey.vendorKey11, Integer.valueOf(level))) {
            makerSettings.set(MakerPublicKey.vendorKey11, Integer.valueOf(level));
            return true;
        }
        return false;
    }

    static boolean updatePalmDetection(boolean enable, Engine.MakerSettings makerSettings) {
        int value = MakerParameter.getHandGestureMode(enable);
        if (!makerSettings.equals(MakerPublicKey.vendorKey5, Integer.valueOf(value))) {
            makerSettings.set(MakerPublicKey.vendorKey5, Integer.valueOf(value));
            return true;
        }
        return false;
    }

    static boolean updateScalerFlipMode(int mode, Engine.MakerSettings makerSettings) {
        int value = MakerParameter.getScalerFlipMode(mode);
        if (!makerSettings.equals(MakerPublicKey.vendorKey27, Integer.valueOf(value))) {
            makerSettings.set(MakerPublicKey.vendorKey27, Integer.valueOf(value));
            return true;
        }
        return false;
    }

    /**
     * Stores the raw mode; setSelfieToneMode sends the mapped beauty value separately as a private
     * setting.
     */
    static boolean updateSelfieToneMode(int mode, Engine.MakerSettings makerSettings) {
        if (!makerSettings.equals(MakerPublicKey.vendorKey13, Integer.valueOf(mode))) {
            makerSettings.set(MakerPublicKey.vendorKey13, Integer.valueOf(mode));
            return true;
        }
        return false;
    }

    static boolean updateSuperNightShotMode(int mode, Engine.MakerSettings makerSettings) {
        if (!makerSettings.equals(MakerPublicKey.vendorKey16, Integer.valueOf(mode))) {
            makerSettings.set(MakerPublicKey.vendorKey16, Integer.valueOf(mode));
            return true;
        }
        return false;
    }

    /**
     * Every public-setting change goes through here, handing the updater to the request queue
     * under APPLY_SETTINGS.
     */
    public void applySettings(InternalEngine.MakerPublicSettingsUpdater callback) {
        this.mEngine.getRequestQueue().addRequest(RequestId.APPLY_SETTINGS, callback);
    }

    public void enableAeb(boolean enable) {
        Log.d(TAG, "enableAeb = " + enable);
        applySettings(new BooleanSettingsUpdater(enable, 3));
    }

    public void enableNonLinearDngCompression(boolean enable) {
        Log.d(TAG, "enableNonLinearDngCompression = " + enable);
        if (enable) {
            setPrivateSetting(MakerPrivateKey.dngLinearCompressionMode, PrivateMetadata.DngLinearCompressionMode.NON_LINEAR_12BIT);
        } else if (CameraResolution.isHighResolution(this.mCameraSettings.getCameraResolution())) {
            setPrivateSetting(MakerPrivateKey.dngLinearCompressionMode, PrivateMetadata.DngLinearCompressionMode.LINEAR_14BIT);
        } else {
            setPrivateSetting(MakerPrivateKey.dngLinearCompressionMode, PrivateMetadata.DngLinearCompressionMode.DEFAULT);
        }
    }

    public void enablePalmDetection(boolean enable) {
        Log.d(TAG, "enablePalmDetection = " + enable);
        // With hand-gesture support the public updater route is used. Without it, the same toggle
        // goes out as a private palmDetectionMode value, which matches initPalmDetection enabling
        // private palm detection only in that unsupported case.
        if (this.mEngine.getCapability().isHandGestureSupported()) {
            applySettings(new BooleanSettingsUpdater(enable, 2));
        } else {
            setPrivateSetting(MakerPrivateKey.palmDetectionMode, Integer.valueOf(MakerParameter.getPalmDetectionMode(enable)));
        }
    }

    public void enablePostProcessingMotionPhoto(boolean enable) {
        setPrivateSetting(MakerPrivateKey.enableMotionPhotoPpp, Boolean.valueOf(enable));
    }

    public void enableQrCodeDetection(boolean enable, long delay, boolean needCroppedImage) {
        // Returns before logging, so unsupported devices leave no trace of the call.
        if (!FeatureSupport.isSupported(CameraFeature.SUPPORT_QR_CODE_DETECTION)) {
            return;
        }
        Log.d(TAG, "enableQrCodeDetection = " + enable);
        // The interval and the cropped-image flag are queued ahead of the enable flag. On disable
        // only the enable flag is queued, with no interval or cropped flag.
        if (enable) {
            setPrivateSetting(MakerPrivateKey.qrCodeDetectionInterval, Long.valueOf(delay));
            setPrivateSetting(MakerPrivateKey.enableCroppedQrImgCb, Boolean.valueOf(needCroppedImage));
        }
        setPrivateSetting(MakerPrivateKey.enableQrCodeDetection, Boolean.valueOf(enable));
    }

    public void enableShapeCorrection(boolean enable) {
        setPrivateSetting(MakerPrivateKey.enableFaceShapeCorrection, Boolean.valueOf(enable));
    }

    public void enableSlowMotionEventDetection(boolean enable) {
        setPrivateSetting(MakerPrivateKey.enableSlowmotionEventDetect, Boolean.valueOf(enable));
    }

    public void enableSwFaceDetection(boolean enable) {
        setPrivateSetting(MakerPrivateKey.enableSwFaceDetection, Boolean.valueOf(enable));
    }

    public void initPalmDetection() {
        Log.d(TAG, "initPalmDetection");
        if (!this.mEngine.getCapability().isHandGestureSupported()) {
            setPrivateSetting(MakerPrivateKey.enablePalmDetection, true);
        }
    }

    public void requestSlowMotionEventResult() {
        setPrivateCommand(MakerPrivateCommand.slowMotionEventResult);
    }

    public void setDetectedSceneInfo(long[] sceneInfo) {
        // The lambda captures the caller's array and compares it only when the queued update runs.
        applySettings(makerSettings -> updateDetectedSceneInfo(sceneInfo, makerSettings));
    }

    public void setFoodBlurPosition(PointF position) {
        setPrivateSetting(MakerPrivateKey.foodShotFocusPosition, position);
    }

    public void setFrontPictureStreamType(int streamType) {
        Log.v(TAG, "setFrontPictureStreamType : " + streamType);
        // Without dynamic field-of-view support the call only logs and queues nothing.
        if (!this.mEngine.getCapability().isDynamicFovSupported()) {
            Log.v(TAG, "setFrontPictureStreamType : returned because dynamic field of view is not supported");
        } else {
            applySettings(new IntPairSettingsUpdater(streamType, 7));
        }
    }

    public void setLabsCaptureMode(PrivateMetadata.LabsCaptureMode mode) {
        setPrivateSetting(MakerPrivateKey.labsCaptureMode, mode);
    }

    public void setLiveHdr(int liveHdr) {
        Log.d(TAG, "setLiveHdr : value=" + liveHdr);
        if (!this.mEngine.getCapability().isLiveHdrSupported()) {
            Log.w(TAG, "setLiveHdr : Returned because it is not supported current device.");
        } else {
            // Live HDR is queued as RESTART_PREVIEW rather than APPLY_SETTINGS.
            this.mEngine.getRequestQueue().addRequest(RequestId.RESTART_PREVIEW,
                    new IntPairSettingsUpdater(liveHdr, 4));
        }
    }

    public void setOverheatLevel(int level) {
        Log.d(TAG, "setOverheatLevel : " + level);
        // Converted here with getOverheatHintLevel before queuing, not inside updateOverheatLevel.
        int value = MakerParameter.getOverheatHintLevel(level);
        applySettings(new IntPairSettingsUpdater(value, 6));
    }

    public void setPictureFormatSaveOption(int saveOption) {
        Log.d(TAG, "setPictureFormatSaveOption : " + saveOption);
        setPrivateSetting(MakerPrivateKey.proImageFormatSaveOption, Integer.valueOf(saveOption));
    }

    public void setPrivateCommand(MakerPrivateCommand command) {
        this.mEngine.getRequestQueue().addRequest(RequestId.SET_PRIVATE_COMMAND, command);
    }

    /**
     * The generic T ties the value to the key's type at compile time. Each call adds its own
     * request, wrapped by MakerPrivateSetting.create.
     */
    public <T> void setPrivateSetting(MakerPrivateKey<T> key, T value) {
        this.mEngine.getRequestQueue().addRequest(RequestId.SET_PRIVATE_SETTING, MakerPrivateSetting.create(key, value));
    }

    public void setQrCodeDetectionInterval(long period) {
        setPrivateSetting(MakerPrivateKey.qrCodeDetectionInterval, Long.valueOf(period));
    }

    public void setScalerFlipMode(int mode) {
        Log.d(TAG, "setScalerFlipMode : value=" + mode);
        // Only facing value 1 proceeds; any other facing returns silently and queues nothing.
        if (this.mCameraSettings.getCameraFacing() != 1) {
            return;
        }
        applySettings(new IntPairSettingsUpdater(mode, 5));
    }

    public void setSceneDetectionMode(int mode) {
        setPrivateSetting(MakerPrivateKey.sceneDetectionMode, Integer.valueOf(mode));
    }

    public void setSelfieToneMode(int mode) {
        Log.d(TAG, "setSelfieToneMode " + mode);
        // Two separate requests are queued: the public updater with the raw mode, then a private
        // beauty tone value mapped by getSelfieToneBeautyMode.
        applySettings(new IntPairSettingsUpdater(mode, 3));
        setPrivateSetting(MakerPrivateKey.beautySelfieToneMode, Integer.valueOf(MakerParameter.getSelfieToneBeautyMode(mode)));
    }

    public void setSmartScanCorner(float[] coordinate) {
        // Corners are only forwarded when manual crop is not supported.
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_SMART_SCAN_MANUAL_CROP)) {
            return;
        }
        setPrivateSetting(MakerPrivateKey.smartScanCorner, coordinate);
    }

    public void setSuperNightShotMode(int mode) {
        Log.d(TAG, "setSuperNightShotMode " + mode);
        applySettings(new IntPairSettingsUpdater(mode, 8));
    }
}
