/*
 * Declares the camera engine contract the app drives: lifecycle calls (startEngine,
 * prepareToStopEngine, stopEngine, clear), camera switching and shooting mode changes, zoom and
 * exposure setters, and shutter and capture handling. Results come back through the nested
 * listener interfaces, which callers register and unregister, or through getters such as
 * getLastContentData and getCaptureStateManager. The State, CaptureState and
 * ChangeDisplayDeviceState enums name the stages the engine reports, checked with getCurrentState,
 * isCurrentState and isCurrentCaptureState. The int constants name camera ids, zoom types and
 * error codes.
 */
package com.samsung.android.app.galaxyraw.interfaces;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.camera2.CaptureRequest;
import android.net.Uri;
import android.util.Size;

import com.samsung.android.app.galaxyraw.core2.MakerPrivateKey;
import com.samsung.android.app.galaxyraw.core2.container.PictureDataInfo;
import com.samsung.android.app.galaxyraw.engine.StarGuideController;
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.multiexposure.EditImageDetails;

import java.io.File;
import java.nio.ByteBuffer;

public interface Engine {
    /**
     * Interface fields are implicitly public, static and final, so each id here is a constant even
     * without the final keyword; the names tie each value to a back, front, tele, wide or virtual
     * camera.
     */
    public static int CAMERA_ID_BACK = 0;
    public static int CAMERA_ID_FRONT = 1;
    public static int CAMERA_ID_BACK_SEAMLESS_ZOOM = 20;
    public static int CAMERA_ID_VIRTUAL_APERTURE_TELE = 21;
    public static int CAMERA_ID_VIRTUAL_APERTURE = 23;
    public static int CAMERA_ID_VIRTUAL_APERTURE_SECOND_TELE = 24;
    public static int CAMERA_ID_VIRTUAL_REFLECTOR_TELE = 52;
    public static int CAMERA_ID_VIRTUAL_REFLECTOR_SECOND_TELE = 54;
    public static int CAMERA_ID_VIRTUAL_REFLECTOR = 56;
    public static int CAMERA_ID_FRONT_UDC = 71;
    public static int CAMERA_ID_BACK_TELE = 100;
    public static int CAMERA_ID_BACK_WIDE = 101;
    public static int CAMERA_ID_BACK_SUPER_RESOLUTION = 102;
    public static int CAMERA_ID_BACK_SECOND_TELE = 104;
    /**
     * The 200 to 203 and 2070 to 2073 ids name two cameras at once, one value for each order of
     * back and front, for example 202 for back-and-front and 203 for front-and-back.
     */
    public static int CAMERA_ID_BACK_SEAMLESS_AND_FRONT = 200;
    public static int CAMERA_ID_FRONT_AND_BACK_SEAMLESS = 201;
    public static int CAMERA_ID_BACK_AND_FRONT = 202;
    public static int CAMERA_ID_FRONT_AND_BACK = 203;
    public static int CAMERA_ID_BACK_SEAMLESS_AND_FRONT_UDC = 2070;
    public static int CAMERA_ID_FRONT_UDC_AND_BACK_SEAMLESS = 2071;
    public static int CAMERA_ID_BACK_AND_FRONT_UDC = 2072;
    public static int CAMERA_ID_FRONT_UDC_AND_BACK = 2073;

    /**
     * The values skip 1 and 3, so they are distinct ids to compare with, not contiguous indexes.
     */
    public static int ZOOM_TYPE_NORMAL = 0;
    public static int ZOOM_TYPE_SUPER_RESOLUTION = 2;
    public static int ZOOM_TYPE_NIGHT = 4;
    public static int ZOOM_TYPE_PRO = 5;
    public static int ZOOM_TYPE_LENS_PHYSICAL = 6;
    public static int ZOOM_TYPE_PORTRAIT = 7;
    public static int ZOOM_TYPE_VIRTUAL_APERTURE = 8;

    /**
     * Every error code here is negative and distinct: camera open and device failures run from -1
     * to -7, the picture failure is -10, and maker and surface setup failures start at -20. They
     * share the int type of CameraErrorEventListener.onError's errorCode.
     */
    public static int ERROR_CAMERA_OPEN = -1;
    public static int ERROR_CAMERA_BUSY_OPEN = -2;
    public static int ERROR_CAMERA_BUSY = -3;
    public static int ERROR_CAMERA_DISABLED = -4;
    public static int ERROR_CAMERA_DEVICE = -5;
    public static int ERROR_CAMERA_SERVICE = -6;
    public static int ERROR_CAMERA_DISCONNECTED = -7;
    public static int ERROR_TAKE_PICTURE = -10;
    public static int ERROR_MAKER_CONNECT_FAIL = -20;
    public static int ERROR_CREATE_SURFACE_FAIL = -21;
    public static int ERROR_CREATE_EXTRA_SURFACE_FAIL = -22;

    public interface CameraErrorEventListener {
        void onError(int errorCode);
    }

    /**
     * Lifecycle stages of the engine, from IDLE through opening, connecting and previewing to
     * SHUTDOWN and CLOSING; getCurrentState returns one and isCurrentState compares against one.
     */
    public enum State {
        IDLE,
        OPENING,
        OPENED,
        CONNECTING,
        CONNECTED,
        PREVIEW_STARTING,
        PREVIEWING,
        PREVIEW_STOPPING,
        SHUTDOWN,
        CLOSING
    }

    /**
     * Kinds of capture; handleShutterReleased, cancelCapture and stopCapture take one, and
     * getCurrentCaptureType reports one.
     */
    public enum CaptureType {
        SINGLE_CAPTURE,
        STITCHING_CAPTURE,
        SINGLE_TAKE_PICTURE,
        BURST_CAPTURE,
        SMART_SCAN_CAPTURE,
        MULTI_EXPOSURE_CAPTURE,
        ASTRO_CAPTURE,
        ASTRO_PORTRAIT_CAPTURE,
        ND_FILTER_CAPTURE,
        VIRTUAL_APERTURE_CAPTURE
    }

    /**
     * Passed through CaptureStateManager.notifyCaptureState to
     * CaptureStateListener.onCaptureState, and compared by isCurrentCaptureState.
     */
    public enum CaptureState {
        IDLE,
        PREPARING,
        STARTING,
        STOPPING,
        CAPTURING
    }

    /**
     * Holds only three stages with no completed value; completion is reported instead through
     * FoldGenericEventListener.onChangeDisplayDeviceTypeCompleted.
     */
    public enum ChangeDisplayDeviceState {
        IDLE,
        PREPARING,
        STARTING
    }

    public interface PreviewEventListener {
        void onStartPreviewRequested();
        void onStartPreviewCompleted();
    }

    /**
     * onCaptureStopped, onCaptureCancelled and onCaptureInterrupted are three separate ends
     * besides onCaptureCompleted, so a listener that resets state on one end sees none of the
     * others.
     */
    public interface CaptureEventListener {
        void onCaptureRequested();
        void onCaptureStarted();
        void onCaptureCompleted();
        void onCaptureStopped();
        void onCaptureCancelled();
        void onCaptureInterrupted();
        void onShutter();
    }

    public interface ScreenFlashEventListener {
        void onScreenFlashStarted();
        void onScreenFlashStopped();
    }

    /**
     * The progress callback hands over JPEG bytes as a ByteBuffer with its PictureDataInfo and the
     * frame count; reading the buffer with relative gets moves its position, which changes what a
     * later reader of the same buffer sees.
     */
    public interface MultiExposureEventListener {
        void onMultiExposureCaptureStarted();
        void onMultiExposureCaptureCompleted();
        void onMultiExposureCaptureProgress(int frameCount, ByteBuffer jpegData, PictureDataInfo info);
    }

    public interface AstroEventListener {
        void onAstroCaptureProgressChanged(int captureIndex);
    }

    public interface VirtualReflectorSensorInfoEventListener {
        void onVirtualReflectorValueChanged(int[] values);
    }

    public interface NightScreenFlashEventListener {
        void onNightScreenFlashStarted();
        void onNightScreenFlashStopped();
    }

    /**
     * ISO, exposure time as a long, and the ND auto value each arrive on a separate call.
     */
    public interface NdFilterSensorInfoEventListener {
        void onIsoChanged(int iso);
        void onExposureTimeChanged(long exposureTime);
        void onNdAutoValueChanged(int ndAutoValue);
    }

    public interface BurstCaptureEventListener {
        void onBurstCaptureStarted();
        void onBurstCaptureCompleted();
        void onBurstCaptureProgress(int burstCount);
    }

    /**
     * The status callback carries two plain ints with no enum; frame, capture and sequence
     * completion are three separate callbacks, and only the capture one carries the JPEG data and
     * its info.
     */
    public interface AstroPortraitEventListener {
        void onAstroPortraitStatus(int runMode, int status);
        void onAstroPortraitFrameCaptureCompleted();
        void onAstroPortraitCaptureCompleted(ByteBuffer jpegData, PictureDataInfo info);
        void onAstroPortraitCaptureSequenceCompleted();
    }

    public interface GenericEventListener {
        /**
         * This code is 1, positive and apart from the negative Engine error codes, and
         * onDbUpdateFailed takes an int error code of the same type.
         */
        int ERROR_DB_FULL = 1;

        void onEngineStarted();
        void onEngineStopped();

        void onCreateSurfaceCompleted();

        void onStartPreviewRequested();
        void onStartPreviewCompleted();
        void onSwitchCameraPrepared(int cameraId);
        void onChangeShootingModeCompleted(boolean needRebuildPreview);

        void onPictureProcessingStarted();
        void onProcessingFrameProgress(int remainedCount);
        void onPictureProcessingCompleted();
        void onPictureSaved(ContentData contentData);
        void onDbUpdateFailed(int errorCode);
        void onPictureSavingFailed();
        void onPostPictureProcessingCompleted(String filePath);
        void onFaceDetection(Rect[] faceRegions, boolean isFrontCamera);
        /**
         * Unlike the other callbacks this one returns a value, so the engine side can query the
         * listener as well as notify it.
         */
        boolean isLongExposureCapture();

        /**
         * The thumbnail comes with the camera id it was taken on and a flag for a post-burst take.
         */
        void onThumbnailTaken(Bitmap thumbnail, int targetCameraId, boolean isPostBurstTaken);

    }

    public interface FoldGenericEventListener {
        void onChangeDisplayDeviceTypeRequested();
        void onChangeDisplayDeviceTypeStarted();
        void onChangeDisplayDeviceTypeCompleted(boolean isNextPreviewRequest);
    }

    /**
     * Handed to MakerEventListener.onConnectMakerPrepared so the listener can set picture size,
     * stream type, flip mode, color space, preview callback sizes, quality mode and initial zoom
     * ratio.
     */
    public interface ConnectionInfo {
        public enum SensorStreamType {
            FULL,
            CROP,
        }

        public enum SensorFlipMode {
            FLIP_MODE_NONE,
            FLIP_MODE_HORIZONTAL,
            FLIP_MODE_VERTICAL,
            FLIP_MODE_HORIZONTAL_VERTICAL
        }

        public enum ColorSpaceMode {
            SRGB,
            DISPLAY_P3_PHOTO,
            DISPLAY_P3_VIDEO,
        }

        void setPictureSize(Size pictureSize);
        /**
         * Each extra size is keyed by a String id, unlike the single main picture size.
         */
        void setExtraPictureSize(Size size, String id);
        void setSensorStreamType(Engine.ConnectionInfo.SensorStreamType sensorStreamType);
        void setSensorFlipMode(Engine.ConnectionInfo.SensorFlipMode sensorFlipMode);
        void setColorSpaceMode(Engine.ConnectionInfo.ColorSpaceMode colorSpaceMode);
        void setMainPreviewCallbackSize(Size previewCallbackSize);
        void setSubPreviewCallbackSize(Size previewCallbackSize);
        void setQualityOptimizationMode(long previewTypeValue);
        void setInitialZoomRatio(float zoomRatio);
    }

    /**
     * Settings keyed by camera2 CaptureRequest.Key<T>: the type parameter ties each value's type
     * to its key, so get and set compile only with matching types. Its equals is a generic
     * overload taking a key and a value, not Object.equals.
     */
    public interface MakerSettings {
        <T> boolean equals(CaptureRequest.Key<T> key, T value);
        <T> T get(CaptureRequest.Key<T> key);
        <T> void set(CaptureRequest.Key<T> key, T value);
    }

    /**
     * Both callbacks carry a maskCameraId and the Capability; the first supplies a ConnectionInfo
     * to fill in, the second a MakerSettings to adjust.
     */
    public interface MakerEventListener {
        void onConnectMakerPrepared(int maskCameraId, Capability capability, ConnectionInfo connectionInfo);
        void onStartPreviewPrepared(int maskCameraId, Capability capability, MakerSettings settings);
    }

    /**
     * Separates reporting from listening: notifyCaptureState hands a CaptureState to the listeners
     * added through registerCaptureStateListener.
     */
    public interface CaptureStateManager {
        void registerCaptureStateListener(CaptureStateListener listener);
        void notifyCaptureState(CaptureState state);
        void unregisterCaptureStateListener(CaptureStateListener listener);
    }

    public interface CaptureStateListener {
        void onCaptureState(CaptureState state);
    }

    /**
     * Describes a saved picture, as received by GenericEventListener.onPictureSaved and returned
     * by getLastContentData; Type holds only IMAGE, so getContentType can return nothing else but
     * null.
     */
    public interface ContentData {
        enum Type {IMAGE}

        Uri getContentUriForWriting();
        Uri getContentSecMpUri();
        Uri getRawContentMpUri();
        Uri getRawContentSecMpUri();
        byte[] getPictureData();
        Type getContentType();
        long getDateTaken();
        Bitmap getThumbnail();
        String getFilePath();
        int getOrientation();
        int getContentBurstGroupId();
    }

    public interface RequestQueueEmptyListener {
        void onEmpty();
    }

    public interface DbUpdateCompleteListener {
        void onDbUpdateCompleted(File dstFile);
    }

    /**
     * handleShutterTimer takes the input type and returns a boolean, and startShutterTimerTick
     * starts counting for a TimerMode. The three nested listeners receive start, cancel and finish
     * events, each tick, and the capture trigger.
     */
    public interface ShutterTimerManager {
        /**
         * Each mode carries an int that getDuration returns: TIMER_OFF gives 0, TIMER_5S gives
         * 5000 and TIMER_INTERVAL gives 1500. TIMER_ONESHOT shares 2000 with TIMER_2S, so the
         * duration alone can't tell those two apart.
         */
        enum TimerMode {
            TIMER_OFF(0),
            TIMER_2S(2000),
            TIMER_5S(5000),
            TIMER_10S(10000),
            TIMER_ONESHOT(2000),
            TIMER_INTERVAL(1500);

            /**
             * Set once in the constructor and final, so a mode's duration never changes at run
             * time.
             */
            private final int mTimerDuration;

            private TimerMode(int timerDuration) {
                this.mTimerDuration = timerDuration;
            }

            public int getDuration() {
                return this.mTimerDuration;
            }

        }

        boolean handleShutterTimer(CameraContext.InputType inputType);
        void startShutterTimerTick(TimerMode timerMode);
        void cancelShutterTimer();
        void setShutterTimerEventListener(ShutterTimerEventListener shutterTimerEventListener);
        void setTimerCountingEventListener(TimerTickEventListener timerTickEventListener);
        void setShutterTimerCaptureTriggerListener(ShutterTimerCaptureTriggerListener shutterTimerCaptureTriggerListener);
        boolean isTimerRunning();
        boolean isIntervalCaptureRunning();
        void continueIntervalCapture();
        TimerMode getTimerMode();

        public interface ShutterTimerEventListener {
            void onShutterTimerStarted(TimerMode timerMode);
            void onShutterTimerCanceled(TimerMode timerMode);
            void onShutterTimerFinished(TimerMode timerMode);
        }

        public interface TimerTickEventListener {
            void onTimerTick(int currentTimeSec);
        }

        public interface ShutterTimerCaptureTriggerListener {
            void onShutterTimerCaptureTriggered();
        }

    }

    void clearLastContentData();
    /**
     * Each register method has an unregister partner that takes the same listener type, except
     * unregisterMultiExposureEventListener, which takes no argument.
     */
    void registerPreviewEventListener(PreviewEventListener previewEventListener);
    void unregisterPreviewEventListener(PreviewEventListener previewEventListener);
    void registerCaptureEventListener(CaptureEventListener captureEventListener);
    void unregisterCaptureEventListener(CaptureEventListener captureEventListener);
    void registerBurstCaptureEventListener(BurstCaptureEventListener burstCaptureEventListener);
    void unregisterBurstCaptureEventListener(BurstCaptureEventListener burstCaptureEventListener);
    void registerMultiExposureEventListener(MultiExposureEventListener multiExposureEventListener);
    void unregisterMultiExposureEventListener();
    void registerAstroEventListener(AstroEventListener astroEventListener);
    void unregisterAstroEventListener(AstroEventListener astroEventListener);
    void registerRequestQueueEmptyListener(RequestQueueEmptyListener requestQueueListener);
    void unregisterRequestQueueEmptyListener(RequestQueueEmptyListener requestQueueListener);
    void setMakerEventListener(MakerEventListener makerEventListener);
    void enablePalmDetection(boolean enable);

    /**
     * The stop side is split into prepareToStopEngine and stopEngine, with clear as a further
     * separate call.
     */
    void startEngine();
    void prepareToStopEngine();
    void stopEngine();
    void clear();
    State getCurrentState();
    boolean isCurrentState(final State state);
    boolean isCurrentCaptureState(final CaptureState state);
    Capability getCapability();
    Capability getCapability(int makerCameraId);
    void dumpCapability();
    void dumpLastCaptureResult();
    int getInitialCameraId();
    int getNextCameraId(final boolean front);
    void changeDisplayDeviceType(final int displayDeviceType, final boolean isPreviewRequested, final boolean isForceDisplay);
    boolean prepareChangeDisplayDeviceType();
    void changeDisplayDeviceTypeRequested();
    void switchCamera(final int cameraId);
    void refreshMaker(final int cameraId, final boolean useZoomView, final boolean isVideoChanged);
    void changeShootingMode(final int shootingModeId, final boolean useZoomView);
    void setSwNdFilterDefaultExposureSettings(int[] isoArray, long[] shutterSpeedArray, float[] apertureValueArray);
    void updateLabsMultiExposureSettings(int key, int value);
    void updateLabsMultiExposureEditImageDetails(EditImageDetails editImageDetails);
    void notifyTakePreviewSnapShot();
    void takePreviewSnapshot(PreviewAnimationLayerManager.PreviewAnimationType previewAnimationType);
    void requestStartMultiExposureMerge();
    void requestStopMultiExposureMerge();
    void stopMultiExpoManualIntermediateCapture();
    void notifyChangePreviewSurfaceSize();

    CallbackManager getCallbackManager();
    Rect getSensorInfoActiveArraySize();
    /**
     * Zoom levels are ints, while setTargetZoomRatio and ConnectionInfo.setInitialZoomRatio take
     * float ratios, so levels and ratios are separate scales.
     */
    int getMinZoomLevel();
    int getMaxZoomLevel();
    int getTotalZoomLevel();
    float getLensApertureValue();
    int getFrontCropAngleZoomValue();
    int[] getSeamlessZoomValueArray();
    int getZoomType();
    int getBurstCaptureFps();
    void setTargetZoomRatio(float targetZoomRatio);
    void setSubCameraZoomValue(int zoomValue);
    void resetTargetZoomRatio();
    int getMinZoomLevel(final int cameraId);
    void startTransientZooming();
    void stopTransientZooming();
    MultiExposureEventListener getMultiExposureEventListener();
    void setHdrState(int hdrState);
    void setAdaptivePixelState(int state);
    void setLossLessRAWState(int state);
    boolean isRawCaptureEnabled();
    void setStopAstroCaptureProcessing(boolean stopAstroCaptureProcessing);
    boolean isStopAstroCaptureProcessing();
    void setAstroCaptureDuration(int[] astroCaptureDuration);
    int getAstroCaptureDuration();
    int[] getAstroCaptureDurationsList();
    void setAstroCaptureOption();
    void setNDFilterValuePrivateKey(int value);
    void changePendingRequestState(boolean isPendingRequest);
    boolean isShutterReceived();
    void setShutterReceived(boolean shutterReceived);
    void setAFLensPos(int lensPos);
    void setFocusModeAndLensPosForAstro();
    boolean isPictureSaving();
    AstroEventListener getAstroEventListener();
    /**
     * handleShutterReleased takes both the input type and the CaptureType; cancelCapture and
     * stopCapture take only the CaptureType, and cancelCurrentCapture takes nothing.
     */
    void handleShutterReleased(CameraContext.InputType type, CaptureType captureType);
    void cancelCapture(CaptureType captureType);
    void stopCapture(CaptureType captureType);
    void cancelCurrentCapture();
    boolean handleBurstShutterPressed(CameraContext.InputType type);
    boolean handleBurstShutterReleased();
    void cancelShutterAction();
    void setPictureFormatSaveOption(int pictureFormat);
    void setFrontPictureStreamType(int selection);
    void handleNdFilterPictureStopped();
    void handleVirtualAperturePictureStopped();
    void setLensInfoFocusCalibration(int[] params);
    void applyCalibrationPictureCaptureSettings();
    int getBrightnessValueForCapture();
    boolean isRequestQueueEmpty();
    void setOceanModeRBValue(int[] rb);
    void setNdFilterAutoValue();
    ShutterTimerManager getShutterTimerManager();
    void setNdFilterValue(int index, boolean setAutoNdValue);
    void setVirtualApertureFValue(float fValue);
    void setOverheatLevel(int level);
    void setAFMode(int afMode);
    void setAFLensPosForFarAndNearDistance(int lensPos);
    <T> T getPrivateSetting(MakerPrivateKey<T> key);
    void setVirtualReflectorValues(int[] descreteLightingStrengthValue);
    void setCurrentLensInfo(int[] lensInfo);
    AeAfManager getAeAfManager();
    void setTorchMode(int flashLight);
    void setRearSelfieOption(boolean isEnabled);
    void reconnectMaker();
    int getAfcodeFromDistance(int distance);
    void setFoldableDeviceState(boolean foldableDevice);
    ContentData getLastContentData();
    AstroPortraitEventListener getAstroPortraitEventListener();
    void registerAstroPortraitEventListener(AstroPortraitEventListener astroPortraitEventListener);
    void unregisterAstroPortraitEventListener(AstroPortraitEventListener astroPortraitEventListener);
    void handleAstroPictureStopped();
    StarGuideController getStarGuideController();
    void setScreenFlashEventListener(ScreenFlashEventListener screenFlashEventListener);
    void enableNonLinearDngCompression(boolean enable);

    /**
     * Implementations that don't override this default report false.
     */
    default boolean isLongTakePictureState() {
        return false;
    }

    CaptureStateManager getCaptureStateManager();

    CaptureType getCurrentCaptureType();

    void enableAeb(boolean enable);

}
