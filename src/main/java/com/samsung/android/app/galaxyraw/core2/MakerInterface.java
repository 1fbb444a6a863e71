package com.samsung.android.app.galaxyraw.core2;

import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.os.Handler;

import com.samsung.android.app.galaxyraw.core2.callback.AstroPictureCallback;
import com.samsung.android.app.galaxyraw.core2.callback.BurstPictureCallback;
import com.samsung.android.app.galaxyraw.core2.callback.MakerCallback;
import com.samsung.android.app.galaxyraw.core2.callback.MakerStateCallback;
import com.samsung.android.app.galaxyraw.core2.callback.MultiExposurePictureCallback;
import com.samsung.android.app.galaxyraw.core2.callback.PictureCallback;
import com.samsung.android.app.galaxyraw.core2.callback.PreviewCallback;
import com.samsung.android.app.galaxyraw.core2.callback.RawPictureCallback;
import com.samsung.android.app.galaxyraw.core2.callback.RecordStateCallback;
import com.samsung.android.app.galaxyraw.core2.callback.RecordingMotionSpeedModeInfoCallback;
import com.samsung.android.app.galaxyraw.core2.callback.SwNdFilterInfoCallback;
import com.samsung.android.app.galaxyraw.core2.callback.SwNdFilterPictureCallback;
import com.samsung.android.app.galaxyraw.core2.callback.ThumbnailCallback;
import com.samsung.android.app.galaxyraw.core2.callback.VirtualApertureInfoCallback;
import com.samsung.android.app.galaxyraw.core2.callback.VirtualAperturePictureCallback;
import com.samsung.android.app.galaxyraw.core2.callback.VirtualReflectorInfoCallback;
import com.samsung.android.app.galaxyraw.core2.container.DeviceConfiguration;
import com.samsung.android.app.galaxyraw.core2.container.DynamicShotInfo;
import com.samsung.android.app.galaxyraw.core2.exception.CamAccessException;
import com.samsung.android.app.galaxyraw.core2.processor.PictureProcessorManager;
import com.samsung.android.app.galaxyraw.core2.util.WatermarkInfoGenerator;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * Interface for maker classes. Features that a maker variant does not support keep the default
 * implementation, which throws {@link UnsupportedOperationException}.
 */
public interface MakerInterface {

    /**
     * Every variant must implement this. Unlike most capture calls it has no throwing default, so
     * it can be called on any maker without risking UnsupportedOperationException.
     */
    boolean isPostprocessingSupported();

    /**
     * Returned as a plain int. The MakerType annotation at the end of this interface has source
     * retention only, so nothing at run time checks what this returns.
     */
    int getMakerType();

    /**
     * Raw List: the compiler enforces no element type, so callers must cast each element
     * themselves and a wrong cast fails only at run time.
     */
    List getAvailableMakerPrivateKeys();

    /**
     * Raw List, like getAvailableMakerPrivateKeys; elements need an unchecked cast by the caller.
     */
    List getAvailableMakerPrivateCommands();

    /**
     * Abstract, so every variant supplies its own connection step. CamAccessException is checked,
     * so a failed connection must be handled at the call site rather than left to propagate
     * unnoticed.
     */
    void connectCamDevice(CamDevice camDevice,
            DeviceConfiguration deviceInfo,
            MakerStateCallback makerStateCallback,
            Handler makerStateCbHandler) throws CamAccessException;

    /**
     * Starts the repeating preview.
     */
    int startPreviewRepeating() throws CamAccessException;

    /**
     * Restarts the repeating preview.
     */
    int restartPreviewRepeating() throws CamAccessException;

    /**
     * Of the setting-related calls, only this one, stopRepeating and the trigger setters declare
     * CamAccessException. setPublicSetting and setPrivateSetting declare none.
     */
    int applySettings() throws CamAccessException;

    /**
     * stop Repeating preview.
     */
    void stopRepeating() throws CamAccessException;

    /**
     * Repeatedly takes pictures until stopBurstPictureRepeating is called.
     *
     * @param shotInfo [in] DynamicShotInfo holding desired user settings for camera preview
     * @param index    [in] Index value passed on to the maker.
     * @return request id.
     */
    default int startBurstPictureRepeating(
            DynamicShotInfo shotInfo,
            int index) throws CamAccessException {
        // Start and stop have separate throwing defaults. A variant that overrides
        // startBurstPictureRepeating must also override stopBurstPictureRepeating, or stopping a
        // running burst throws.
        throw new UnsupportedOperationException(
                "MakerInterface variants cannot support startBurstPictureRepeating");
    }

    /**
     * stop Burst Picture Repeating
     */
    default int stopBurstPictureRepeating() throws CamAccessException {
        throw new UnsupportedOperationException(
                "MakerInterface variants cannot support stopBurstPictureRepeating");
    }

    /**
     * starts recording by repeatedly taking pictures.
     *
     * @param shotInfo    [in] DynamicShotInfo holding desired user settings for camera recording
     * @param indexPicNum [in] number of index pictures
     * @param bestPicNum  [in] number of best picture
     * @return request id.
     */
    default int startBurstPicRecordRepeating(
            DynamicShotInfo shotInfo,
            int indexPicNum,
            int bestPicNum) {
        // Paired with stopBurstPicRecordRepeating below; each default throws on its own, so both
        // must be overridden together.
        throw new UnsupportedOperationException(
                "MakerInterface variants cannot support startBurstPicRecordRepeating");
    }

    /**
     * stop BurstPicRecordRepeating
     */
    default int stopBurstPicRecordRepeating() {
        throw new UnsupportedOperationException(
                "MakerInterface variants cannot support stopBurstPicRecordRepeating");
    }

    /**
     * Input call back for pictureTakenApproved.
     *
     * @param pictureTakenApproval [in] approval value passed on to the maker.
     */
    void approvePictureTaken(int pictureTakenApproval) throws CamAccessException;

    /**
     * For Dynamic shot, repeatedly takes pictures which are composited into an agif.
     *
     * @param shotInfo   [in] DynamicShotInfo holding desired user settings for camera preview
     * @param resultFile [in] File holding a File path.
     * @param indices    [in] Index value passed on to the maker.
     * @return request id.
     */
    default int startAgifBurstPictureRepeating(
            DynamicShotInfo shotInfo, File resultFile,
            int indices) {
        // Paired with stopAgifBurstPictureRepeating; overriding only the start leaves the stop
        // throwing.
        throw new UnsupportedOperationException(
                "MakerInterface variants cannot support startAgifBurstPictureRepeating");
    }

    /**
     * stop Agif Burst PictureRepeating
     */
    default int stopAgifBurstPictureRepeating() {
        throw new UnsupportedOperationException(
                "MakerInterface variants cannot support stopAgifBurstPictureRepeating");
    }

    /**
     * Executes public/privateTakePicture.
     *
     * @param shotInfo                  [in] DynamicShotInfo holding desired user settings for camera preview
     * @param watermarkInfoGenerator    [in] WatermarkInfoGenerator holding Watermark infos.
     * @param numOfRequestedImageReader [in] number of requested image readers
     */
    default int takePicture(DynamicShotInfo shotInfo,
            WatermarkInfoGenerator watermarkInfoGenerator, int numOfRequestedImageReader) throws CamAccessException {
        // Two takePicture overloads exist. This one returns an int request id; the File overload
        // returns nothing. Each has its own throwing default, so overriding one leaves the other
        // unsupported.
        throw new UnsupportedOperationException(
                "MakerInterface variants cannot support takePicture");
    }

    /**
     * Executes public/privateTakePicture.
     *
     * @param resultFile [in] File holding a File path.
     */
    default void takePicture(File resultFile) throws CamAccessException {
        throw new UnsupportedOperationException(
                "MakerInterface variants cannot support takePicture with resultFile");
    }

    /**
     * Executes public/privateTakePicture with postprocessing.
     *
     * @param shotInfo               [in] DynamicShotInfo holding desired user settings for camera preview
     * @param resultFile             [in] File holding a File path.
     * @param watermarkInfoGenerator [in] WatermarkInfoGenerator holding Watermark
     *                               infos.
     */
    default int takePostProcessingPicture(DynamicShotInfo shotInfo,
            File resultFile,
            WatermarkInfoGenerator watermarkInfoGenerator) throws CamAccessException {
        throw new UnsupportedOperationException(
                "MakerInterface variants cannot support takePostProcessingPicture");
    }

    /**
     * Takes no DynamicShotInfo, unlike takePostProcessingPicture, so per-shot settings cannot be
     * passed through this call.
     */
    default int takeStitchingPicture(File resultFile,
            WatermarkInfoGenerator watermarkInfoGenerator) throws CamAccessException {
        throw new UnsupportedOperationException(
                "MakerInterface variants cannot support takeStitchingPicture with resultFile");
    }

    /**
     * Executes public/privateTakePicture with processing.
     *
     * @param shotInfo               [in] DynamicShotInfo holding desired user settings for camera preview
     * @param watermarkInfoGenerator [in] WatermarkInfoGenerator holding Watermark
     *                               infos.
     */
    default int takeProcessingPicture(DynamicShotInfo shotInfo,
            WatermarkInfoGenerator watermarkInfoGenerator) throws CamAccessException {
        throw new UnsupportedOperationException(
                "MakerInterface variants cannot support takeProcessingPicture");
    }

    /**
     * Executes public/privateTakePicture to capture raw picture.
     *
     * @param watermarkInfoGenerator [in] WatermarkInfoGenerator holding Watermark
     *                               infos.
     */
    default int takeRawPicture(WatermarkInfoGenerator watermarkInfoGenerator) throws CamAccessException {
        throw new UnsupportedOperationException(
                "MakerInterface variants cannot support takeRawPicture");
    }

    /**
     * Cancel taking picture.
     */
    default void cancelTakePicture() throws CamAccessException {
        // cancelTakePicture and stopTakePicture each throw by default on their own. Supporting one
        // does not make the other usable.
        throw new UnsupportedOperationException(
                "MakerInterface variants cannot support cancelTakePicture");
    }

    /**
     * Stop taking picture.
     */
    default void stopTakePicture() throws CamAccessException {
        throw new UnsupportedOperationException(
                "MakerInterface variants cannot support stopTakePicture");
    }

    /**
     * Astro secnarios
     *
     * @param shotInfo [in] DynamicShotInfo holding desired user settings for camera preview
     */
    default void takeAstroPicture(DynamicShotInfo shotInfo) throws CamAccessException {
        // The three astro captures and setAstroPictureCallback all have separate throwing
        // defaults. A variant that overrides a capture but not the setter still throws when the
        // callback is registered.
        throw new UnsupportedOperationException(
                "MakerInterface variants cannot support takeAstroPicture");
    }

    /**
     * Astro secnarios potrait picture
     *
     * @param shotInfo [in] DynamicShotInfo holding desired user settings for camera preview
     */
    default void takeAstroPotraitPicture(DynamicShotInfo shotInfo) throws CamAccessException {
        throw new UnsupportedOperationException(
                "MakerInterface variants cannot support takeAstroPortraitPicture");
    }

    /**
     * Astro secnarios calibration picture
     *
     * @param shotInfo [in] DynamicShotInfo holding desired user settings for camera preview
     */
    default void takeAstroCalibrationPicture(DynamicShotInfo shotInfo) throws CamAccessException {
        throw new UnsupportedOperationException(
                "MakerInterface variants cannot support takeAstroCalibrationPicture");
    }

    /**
     * Virtual aperture secnarios
     *
     * @param shotInfo [in] DynamicShotInfo
     */
    default void takeVirtualAperturePicture(DynamicShotInfo shotInfo) throws CamAccessException {
        // setVirtualApertureInfoCallback is abstract and must be implemented by every variant,
        // while this capture and setVirtualAperturePictureCallback throw by default. Accepting the
        // info callback does not imply the capture works.
        throw new UnsupportedOperationException(
                "MakerInterface variants cannot support takeVirtualAperturePicture");
    }

    /**
     * Sw nd Filter secnarios
     *
     * @param shotInfo [in] DynamicShotInfo
     */
    default void takeSwNdFilterPicture(DynamicShotInfo shotInfo) throws CamAccessException {
        // setSwNdFilterInfoCallback is abstract, but this capture and setSwNdFilterPictureCallback
        // throw by default. Registering the info callback succeeds on variants where this call
        // still throws.
        throw new UnsupportedOperationException(
                "MakerInterface variants cannot support takeSwNdFilterPicture");
    }

    /**
     * Multi Exposure secnarios
     */
    default void takeMultiExposurePicture() throws CamAccessException {
        // Takes no arguments. MakerPrivateCommand defines start and stop multi exposure merge
        // commands, which go through setPrivateCommand; every variant implements
        // setPrivateCommand.
        throw new UnsupportedOperationException(
                "MakerInterface variants cannot support takeMultiExposurePicture");
    }

    /**
     * Starts repeatedly taking pictures for multi exposure.
     */
    default int startMultiExposureBurstPictureRepeating() throws CamAccessException {
        throw new UnsupportedOperationException(
                "MakerInterface variants cannot support startMultiExposureBurstPictureRepeating");
    }

    /**
     * Starts repeating request for recording.
     */
    default int startRecordRepeating() {
        throw new UnsupportedOperationException(
                "MakerInterface variants cannot support startRecordRepeating");
    }

    /**
     * Returns latest repeating capture result.
     */
    CaptureResult getLatestRepeatingCaptureResult();

    /**
     * Returns private setting of repeating capture request.
     */
    <T> T getPrivateSetting(MakerPrivateKey<T> makerPrivateKey);

    /**
     * Sets private setting of repeating capture request.
     *
     * @param makerPrivateKey [in] Private key to set.
     * @param value           [in] Setting value.
     */
    <T> void setPrivateSetting(MakerPrivateKey<T> makerPrivateKey, T value);

    /**
     * Returns public setting of repeating capture request.
     */
    Object getPublicSetting(CaptureRequest.Key requestKey);

    /**
     * Sets public setting of repeating capture request.
     *
     * @param requestKey [in] Request key to set.
     * @param value      [in] Setting value.
     */
    <T> void setPublicSetting(CaptureRequest.Key<T> requestKey, T value);

    /**
     * Do autofocus trigger setting for preview repeating
     *
     * @param afTrigger [in] Af trigger value.
     */
    void setAfTrigger(int afTrigger) throws CamAccessException;

    /**
     * Do trigger setting for preview repeating
     *
     * @param requestKey [in] Request key of the trigger.
     * @param value      [in] Trigger value.
     */
    void setTrigger(CaptureRequest.Key requestKey, Object value)
            throws CamAccessException;

    /**
     * Do preTriggering for preview repeating
     *
     * @param afTriggerId [in] Trigger for af prelock
     * @param aeTriggerId [in] Trigger for ae prelock
     */
    default void setAfAndAePreCaptureTrigger(int afTriggerId, int aeTriggerId) throws CamAccessException {
        // Optional, unlike setAfTrigger and setTrigger, which every variant implements.
        throw new UnsupportedOperationException(
                "MakerInterface variants cannot support setAfAndAePreCaptureTrigger");
    }

    /**
     * Entrance to holding callback of listening light condition
     */
    void setLightConditionCallback(MakerCallback makerCallback, Handler handler);

    /**
     * Entrance to holding callback of listening lens information
     */
    void setLensInfoCallback(MakerCallback makerCallback, Handler handler);

    /**
     * Entrance to holding callback of listening ae information
     */
    void setAeInfoCallback(MakerCallback makerCallback, Handler handler);

    /**
     * Entrance to holding callback of listening af information
     */
    void setAfInfoCallback(MakerCallback makerCallback, Handler handler);

    /**
     * Entrance to holding callback of listening information of scene detection
     */
    void setSceneDetectionInfoCallback(MakerCallback makerCallback, Handler handler);

    /**
     * Entrance to holding callback of listening information of face detection of hal
     */
    void setFaceDetectionInfoCallback(MakerCallback makerCallback, Handler handler);

    /**
     * Entrance to holding callback of listening information of object tracking of hal
     */
    void setObjectTrackingInfoCallback(MakerCallback makerCallback, Handler handler);

    /**
     * Entrance to holding callback of listening information of zoom lock state of hal
     */
    void setZoomLockStateCallback(MakerCallback makerCallback, Handler handler);

    /**
     * Entrance to holding callback of listening information of hand gesture detection of hal
     */
    void setHandGestureDetectionInfoCallback(MakerCallback makerCallback, Handler handler);

    /**
     * Optional callback setters throw instead of silently ignoring the registration. Callers must
     * only register on variants that override them, or setup fails with
     * UnsupportedOperationException.
     */
    default void setAutoFramingInfoCallback(MakerCallback makerCallback, Handler handler) {
        throw new UnsupportedOperationException(
                "MakerInterface variants cannot support setAutoFramingInfoCallback");
    }

    /**
     * Entrance to holding callback of listening information of ST capture of hal
     */
    void setSTPictureCallback(MakerCallback makerCallback, Handler handler);

    /**
     * Entrance to holding callback of listening information of Dynamic shot info of
     * HAL
     */
    void setDynamicShotInfoCallback(MakerCallback makerCallback, Handler handler);

    /**
     * Entrance to holding callback of listening information of Dynamic shot capture
     * duration
     */
    void setDynamicShotCaptureDurationCallback(MakerCallback makerCallback, Handler handler);

    /**
     * Entrance to holding callback of listening information of DOF MULTI of hal
     */
    void setDofMultiInfoCallback(MakerCallback makerCallback, Handler handler);

    /**
     * Entrance to holding callback of listening composition guide events
     */
    void setCompositionGuideEventCallback(MakerCallback makerCallback, Handler handler);

    /**
     * Entrance to holding callback of listening information of sensor ISO
     */
    void setSensorSensitivityCallback(MakerCallback makerCallback, Handler handler);

    /**
     * Entrance to holding callback of listening information of sensor exposure time
     */
    void setExposureTimeCallback(MakerCallback makerCallback, Handler handler);

    /**
     * Entrance to holding callback of listening ev compensation value
     */
    void setEvCompensationValueCallback(MakerCallback makerCallback, Handler handler);

    /**
     * Entrance to holding callback of listening information of sensor color temperature
     */
    void setColorTemperatureCallback(MakerCallback makerCallback, Handler handler);

    /**
     * Entrance to holding callback of listening information of sensor brightness value
     */
    void setBrightnessValueCallback(MakerCallback makerCallback, Handler handler);

    /**
     * Entrance to holding callback of listening natural blur information
     */
    default void setNaturalBlurInfoCallback(MakerCallback makerCallback,
            Handler handler) {
        throw new UnsupportedOperationException(
                "MakerInterface variants cannot support setNaturalBlurInfoCallback");
    }

    /**
     * Entrance to holding callback of preview snapshots
     */
    void setPreviewSnapShotCallback(MakerCallback previewSnapShotCallback, Handler handler);

    /**
     * Entrance to holding callback of preview state
     */
    void setPreviewStateCallback(MakerCallback makerCallback, Handler handler);

    /**
     * Entrance to holding callback of swface detection
     */
    void setSwFaceDetectionEventCallback(MakerCallback makerCallback, Handler handler);

    /**
     * Sets callback to receive lens dirty detection
     */
    void setLensDirtyDetectCallback(MakerCallback makerCallback, Handler handler);

    /**
     * Entrance to holding callback of listening AE, AF Touch State of HAL
     */
    void setTouchAeStateCallback(MakerCallback makerCallback, Handler handler);

    /**
     * Entrance to holding callback of bokeh information
     */
    void setBokehInfoCallback(MakerCallback makerCallback, Handler handler);

    /**
     * Sets callback to get camera running debug information
     */
    void setCameraRunningDebugInfoCallback(MakerCallback makerCallback, Handler handler);

    /**
     * The three Unihal detection setters each throw by default on their own; supporting one says
     * nothing about the other two.
     */
    default void setUnihalQrCodeDetectionCallback(MakerCallback makerCallback,
            Handler handler) {
        throw new UnsupportedOperationException(
                "MakerInterface variants cannot support setUnihalQrCodeDetectionCallback");
    }

    default void setUnihalBeautyFaceDetectionCallback(MakerCallback makerCallback,
            Handler handler) {
        throw new UnsupportedOperationException(
                "MakerInterface variants cannot support setUnihalBeautyFaceDetectionCallback");
    }

    default void setUnihalDocumentDetectionCallback(MakerCallback makerCallback,
            Handler handler) {
        throw new UnsupportedOperationException(
                "MakerInterface variants cannot support setUnihalDocumentDetectionCallback");
    }

    /**
     * Entrance to holding callback of listening live HDR state
     */
    void setLiveHdrStateCallback(MakerCallback makerCallback, Handler handler);

    void setPanoramaEventCallback(MakerCallback panoramaEventCallback, Handler handler);

    /**
     * Sets callback to listen event of palm detection.
     */
    void setPalmDetectionEventCallback(MakerCallback makerCallback, Handler handler);

    /**
     * Sets callback to listen event of smart scan.
     */
    void setSmartScanEventCallback(MakerCallback makerCallback, Handler handler);

    void setDepthInfoCallback(MakerCallback makerCallback, Handler handler);

    void setSingleBokehEventCallback(MakerCallback makerCallback, Handler handler);

    void setSceneDetectionEventCallback(MakerCallback makerCallback, Handler handler);

    void setSlowMotionEventDetectionEventCallback(MakerCallback makerCallback, Handler handler);

    /**
     * Sets callback to receive event related to QRCode detection.
     */
    void setQRCodeDetectionEventCallback(MakerCallback makerCallback, Handler handler);

    /**
     * Sets callback to receive event related to food mode.
     */
    void setFoodEventCallback(MakerCallback makerCallback, Handler handler);

    /**
     * Register a VdisPreviewMarginInfoCallback.
     */
    default void setVdisPreviewMarginCallback(MakerCallback makerCallback,
            Handler handler) {
        throw new UnsupportedOperationException(
                "MakerInterface variants cannot support setVdisPreviewMarginCallback");
    }

    /**
     * Sets callback for VirtualApertureInfo
     */
    void setVirtualApertureInfoCallback(VirtualApertureInfoCallback virtualApertureInfoCallback,
            Handler handler);

    /**
     * Sets callback for RecordingMotionSpeedModeInfo
     */
    default void setRecordingMotionSpeedModeInfoCallback(
            RecordingMotionSpeedModeInfoCallback recordingMotionSpeedModeInfoCallback,
            Handler handler) {
        throw new UnsupportedOperationException(
                "MakerInterface variants cannot support setRecordingMotionSpeedModeInfoCallback ");
    }

    /**
     * Sets callback for VirtualReflectorInfo
     */
    void setVirtualReflectorInfoCallback(VirtualReflectorInfoCallback virtualReflectorInfoCallback,
            Handler handler);

    /**
     * register for AgifEventCallback
     */
    void setAgifEventCallback(MakerCallback makerCallback, Handler handler);

    /**
     * The three arrays differ in element type: int, long and float. The interface fixes no array
     * length, so each overriding variant decides which sizes it accepts.
     */
    default void setSwNdFilterDefaultExposureSettings(
            int[] defaultIsoExposureTime,
            long[] defaultMinMaxExposureTime,
            float[] defaultMinMaxIso) {
        throw new UnsupportedOperationException(
                "MakerInterface variants cannot support setSwNdFilterDefaultExposureSettings");
    }

    /**
     * Sets callback for stereo state
     *
     * @param makerCallback [in] Callback for stereo shot.
     */
    default void setStereoStateCallback(MakerCallback makerCallback,
            Handler handler) {
        throw new UnsupportedOperationException(
                "MakerInterface variants cannot support setStereoStateCallback");
    }

    /**
     * Sets callback for receiving video metadata
     */
    default void setVideoMetadataCallback(MakerCallback makerCallback,
            Handler handler) {
        throw new UnsupportedOperationException(
                "MakerInterface variants cannot support setVideoMetadataCallback");
    }

    /**
     * Enables or disables request which was enqueued before.
     *
     * @param shouldEnable [in] Given as 'true' to enable pending request.
     */
    default void enablePendingRequest(boolean shouldEnable) {
        // The only optional method here with a working default. Instead of throwing, it forwards
        // to the instance returned by PictureProcessorManager.getInstance(). Every variant that
        // keeps this default therefore acts on that same object.
        PictureProcessorManager.getInstance().enablePendingRequest(shouldEnable);
    }

    /**
     * Set Burst picture call back
     *
     * @param burstPictureCallback [in] burst picture callback
     * @param handler              [in] handler callback
     */
    void setBurstPictureCallback(BurstPictureCallback burstPictureCallback, Handler handler);

    /**
     * Set raw picture call back
     *
     * @param rawPictureCallback [in] raw picture callback
     * @param handler            [in] handler callback
     */
    default void setRawPictureCallback(RawPictureCallback rawPictureCallback,
            Handler handler) {
        throw new UnsupportedOperationException(
                "MakerInterface variants cannot support setRawPictureCallback");
    }

    /**
     * Sets callback for a preview data.
     *
     * @param previewCallback [in] Receives a frame of preview data.
     * @param handler         [in] Hander to i/o handler thread.
     */
    default int setMainPreviewCallback(PreviewCallback previewCallback,
            Handler handler) throws CamAccessException {
        // Returns int, unlike most callback setters, which return void. setSubPreviewCallback
        // follows the same shape.
        throw new UnsupportedOperationException(
                "MakerInterface variants cannot support setMainPreviewCallback");
    }

    /**
     * Sets the callback for the state of recording
     *
     * @param recordStateCallback [in] Listener to calls back a state.
     * @param handler             [in] Hander to i/o handler thread.
     */
    default void setRecordStateCallback(RecordStateCallback recordStateCallback,
            Handler handler) {
        throw new UnsupportedOperationException(
                "MakerInterface variants cannot support setRecordStateCallback");
    }

    /**
     * Optional like the other setters without a Javadoc: registering on a variant that keeps this
     * default throws UnsupportedOperationException.
     */
    default void setStillCaptureProgressCallback(MakerCallback makerCallback,
            Handler handler) {
        throw new UnsupportedOperationException(
                "MakerInterface variants cannot support setStillCaptureProgressCallback");
    }

    default void setBurstShotFpsCallback(MakerCallback makerCallback, Handler handler) {
        throw new UnsupportedOperationException(
                "MakerInterface variants cannot support setBurstShotFpsCallback");
    }

    /**
     * Set picture callback.
     *
     * @param pictureCallback [in]
     * @param handler         [in]
     */
    default void setPictureCallback(PictureCallback pictureCallback,
            Handler handler) {
        throw new UnsupportedOperationException(
                "MakerInterface variants cannot support setPictureCallback");
    }

    /**
     * Sets the callback for thumbnails
     *
     * @param thumbnailCallback [in] Listener to calls back a state.
     * @param handler           [in] Hander to i/o handler thread.
     */
    default void setThumbnailCallback(ThumbnailCallback thumbnailCallback,
            Handler handler) {
        throw new UnsupportedOperationException(
                "MakerInterface variants cannot support setThumbnailCallback");
    }

    /**
     * Returns the list of capture durations
     */
    default int[] getCaptureDurationsList() {
        // Throws by default, so it cannot be used to probe whether a variant has capture
        // durations. The caller must already know the variant overrides it.
        throw new UnsupportedOperationException(
                "MakerInterface variants cannot support getCaptureDurationsList");
    }

    /**
     * Sets private command to the private command queue of maker.
     *
     * @param makerPrivateCommand [in] Private command entity.
     */
    int setPrivateCommand(MakerPrivateCommand makerPrivateCommand);

    /**
     * Sets callback for sub preview data.
     *
     * @param previewCallback [in] Receives a frame of preview data
     */
    default int setSubPreviewCallback(PreviewCallback previewCallback,
            Handler handler) throws CamAccessException {
        throw new UnsupportedOperationException(
                "MakerInterface variants cannot support setSubPreviewCallback");
    }

    /**
     * Sets callback for super slow motion result
     *
     * @param superSlowMotionCallback  [in] super slow motion result callback
     * @param superSlowMotionCbHandler [in] callback handler
     */
    default void setSuperSlowMotionInfoCallback(
            MakerCallback superSlowMotionCallback, Handler superSlowMotionCbHandler) {
        throw new UnsupportedOperationException(
                "MakerInterface variants cannot support setSuperSlowMotionInfoCallback");
    }

    /**
     * Entrance to holding callback of listening information of text detection of hal
     */
    default void setTextDetectionInfoCallback(MakerCallback makerCallback,
            Handler handler) {
        throw new UnsupportedOperationException(
                "MakerInterface variants cannot support setTextDetectionInfoCallback");
    }

    /**
     * Entrance to sets callback of Event Finder
     *
     * @param makerCallback
     * @param handler
     */
    default void setEventFinderResultCallback(MakerCallback makerCallback,
            Handler handler) {
        throw new UnsupportedOperationException(
                "MakerInterface variants cannot support setEventFinderResultCallback");
    }

    /**
     * Entrance to sets callback of Rapid Moment Score
     *
     * @param makerCallback
     * @param handler
     */
    default void setRapidMomentScoreCallback(MakerCallback makerCallback,
            Handler handler) {
        throw new UnsupportedOperationException(
                "MakerInterface variants cannot support setRapidMomentScoreCallback");
    }

    /**
     * Entrance to holding callback of listening hyperlapse information
     */
    default void setHyperlapseInfoCallback(MakerCallback makerCallback,
            Handler handler) {
        throw new UnsupportedOperationException(
                "MakerInterface variants cannot support setHyperlapseInfoCallback");
    }

    /**
     * Entrance to holding callback of astro picture capture
     */
    default void setAstroPictureCallback(AstroPictureCallback makerCallback,
            Handler handler) {
        throw new UnsupportedOperationException(
                "MakerInterface variants cannot support setAstroPictureCallback");
    }

    /**
     * Entrance to holding callback of listening information of swNd capture of hal
     */
    default void setSwNdFilterPictureCallback(SwNdFilterPictureCallback makerCallback,
            Handler handler) {
        throw new UnsupportedOperationException(
                "MakerInterface variants cannot support setSwNdFilterPictureCallback");
    }

    /**
     * Entrance to holding callback of listening information of swNd filter  of hal
     */
    void setSwNdFilterInfoCallback(SwNdFilterInfoCallback makerCallback, Handler handler);

    /**
     * Entrance to holding callback of listening information of virtual aperture capture of hal
     */
    default void setVirtualAperturePictureCallback(VirtualAperturePictureCallback makerCallback,
            Handler handler) {
        throw new UnsupportedOperationException(
                "MakerInterface variants cannot support setVirtualAperturePictureCallback");
    }

    /**
     * Entrance to holding callback of multi exposure picture capture
     */
    default void setMultiExposurePictureCallback(MultiExposurePictureCallback makerCallback,
            Handler handler) {
        throw new UnsupportedOperationException(
                "MakerInterface variants cannot support setMultiExposurePictureCallback");
    }

    /**
     * Entrance to holding callback of listening information of multi view
     */
    default void setMultiViewInfoCallback(MakerCallback makerCallback, Handler handler) {
        throw new UnsupportedOperationException(
                "MakerInterface variants cannot support setMultiViewInfoCallback");
    }

    /**
     * Entrance to holding callback of listening information of adaptive lens mode
     */
    void setAdaptiveLensModeInfoCallback(MakerCallback makerCallback, Handler handler);

    /**
     * SOURCE retention means the annotation is dropped at compile time and cannot be read by
     * reflection. It declares no elements. As a member of an interface it is implicitly public and
     * static.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface MakerType {

    }
}
