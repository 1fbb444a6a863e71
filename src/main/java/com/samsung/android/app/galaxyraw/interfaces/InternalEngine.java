/*
 * Extends Engine with the internal calls that capture code uses. These cover autofocus and AE
 * precapture trigger control, output file paths, screen flash, error handling, and accessors for
 * shared listeners and picture callbacks. Nested listener interfaces carry apply-settings and
 * preview requests, preview frames as a ByteBuffer with their DataInfo, and autofocus info
 * changes.
 */
package com.samsung.android.app.galaxyraw.interfaces;

import android.view.Surface;

import com.samsung.android.app.galaxyraw.core2.callback.AfInfoCallback;
import com.samsung.android.app.galaxyraw.core2.callback.AstroPictureCallback;
import com.samsung.android.app.galaxyraw.core2.callback.MultiExposurePictureCallback;
import com.samsung.android.app.galaxyraw.core2.callback.PreviewCallback;
import com.samsung.android.app.galaxyraw.core2.callback.SwNdFilterPictureCallback;
import com.samsung.android.app.galaxyraw.core2.callback.ThumbnailCallback;
import com.samsung.android.app.galaxyraw.core2.callback.VirtualAperturePictureCallback;

import java.nio.ByteBuffer;
import java.util.List;

public interface InternalEngine extends Engine {

    /**
     * Each request is keyed by camera facing. The apply-settings call also carries an int type,
     * and the two preview requests carry a width.
     */
    interface RequestEventListener {
        void onApplySettingsRequested(int cameraFacingType, int applySettingsType);

        void onStartPreviewRequested(int cameraFacing, int width);

        void onRestartPreviewRequested(int cameraFacing, int width);

        void onStartPreviewPrepared(int cameraFacing);
    }

    /**
     * Pairs an enabled flag with a per-frame callback that gets the frame bytes and their
     * PreviewCallback.DataInfo.
     */
    interface PreviewCallbackListener {
        boolean isEnabled();
        void onPreviewFrame(ByteBuffer buffer, PreviewCallback.DataInfo dataInfo);
    }

    interface AfInfoListener {
        void onChange(AfInfoCallback.AfInfo afInfo);
    }

    interface MakerPublicSettingsUpdater {
        boolean update(Engine.MakerSettings makerSettings);
    }

    /**
     * Saving types passed to createNewOutputFilePath. BURST and BURST_DB_UPDATE_ONLY are separate
     * values.
     */
    enum PictureSavingType {
        JPEG, HEIF, RAW, GIF, BURST, BURST_DB_UPDATE_ONLY, SMART_SCAN
    }

    /**
     * Returned by getCurrentTakePictureType to tell a single shot from the two processing
     * variants.
     */
    enum TakePictureType {
        SINGLE, PROCESSING_INSTANT, PROCESSING_POST
    }

    /**
     * Result of getAvailableScreenFlashType, one of three kinds.
     */
    enum ScreenFlashType {
        NONE, NORMAL, NIGHT
    }

    /**
     * One state type serves both changeAfTriggerState and changeAePrecaptureTriggerState, so the
     * AF and AE precapture triggers share the same four values.
     */
    enum AeAfTriggerState {
        IDLE,
        REQUESTED, WAIT_REQUESTED, CANCEL_REQUESTED
    }

    void initPalmDetection();

    boolean isPalmDetectionAvailable();

    boolean isAutoFocusTriggerRequired();

    void changeAfTriggerState(AeAfTriggerState triggerRequiredState);

    boolean isCancelAfRequiredAfterTakingPicture();

    void waitAeAfTriggerStateChanged();

    CameraContext getCameraContext();

    /**
     * The path is requested per PictureSavingType, while getNewOutputFilePath returns a path as a
     * String with no type argument.
     */
    void createNewOutputFilePath(PictureSavingType pictureSavingType);

    ScreenFlashType getAvailableScreenFlashType();

    void changeAePrecaptureTriggerState(AeAfTriggerState triggerRequiredState);

    boolean isAutoFlashRequired();

    GenericEventListener getGenericEventListener();

    RequestEventListener getRequestEventListener();

    boolean isManualExposure();

    boolean isDraftThumbnailTaken();

    boolean isLongTakePicture();

    void setAeModeByFlashSetting(int setting);

    void clearApplySettingsSequenceId();

    void changeState(State state);

    CameraAudioManager.SoundId getBurstCaptureSoundId();

    CaptureState getCurrentCaptureState();

    boolean isHeifCaptureEnabled();

    /**
     * Takes a camera facing, the same int key that the request listener methods use.
     */
    Surface getCurrentPreviewSurface(int cameraFacing);

    boolean isLastSettingsApplied();

    void changeCaptureState(CaptureState captureState);

    SwNdFilterPictureCallback getNdFilterCallback();

    ThumbnailCallback getBurstCaptureThumbnailCallback();

    ThumbnailCallback getThumbnailCallback();

    String getNewOutputFilePath();

    AstroPictureCallback getAstroCallback();

    VirtualAperturePictureCallback getVirtualApertureCallback();

    void postToUiThread(Runnable r);

    int getOrientationForCapture();

    int getLightConditionForCapture();

    void startScreenFlash();

    FoldGenericEventListener getFoldGenericEventListener();

    /**
     * Errors arrive as ints. Camera errors, camera-access exceptions and preview snapshot errors
     * each have their own handler.
     */
    void handleCameraError(int error);

    void handleCamAccessException(int error);

    void handlePreviewSnapShotError();

    void notifyCurrentLightCondition();

    int getDisplayDeviceType();

    void setDisplayDeviceType(int type);

    void startTransientCaptureStopTimer();

    CameraErrorEventListener getCameraErrorEventListener();

    MakerEventListener getMakerEventListener();

    /**
     * Returns a List, so several capture event listeners can be exposed at once.
     */
    List<CaptureEventListener> getCaptureEventListeners();

    void handleTakePictureStopped();

    TakePictureType getCurrentTakePictureType();

    MultiExposurePictureCallback getMultiExposureCallback();

    void countDownPictureLatch();

    void notifySwitchCameraPrepared();

    void notifyChangeShootingModeCompleted();

    void notifyChangeDisplayDeviceTypeCompleted();

}
