package com.samsung.android.app.galaxyraw.core2.maker;

import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

import com.samsung.android.app.galaxyraw.core2.CamCapability;
import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.callback.PreviewStateCallback;
import com.samsung.android.app.galaxyraw.core2.capability.FeatureCapability;
import com.samsung.android.app.galaxyraw.core2.util.BlockingReference;
import com.samsung.android.app.galaxyraw.core2.util.CLog;

import java.util.Optional;

/**
 * Receives preview-state and preview-result events from the camera device. It updates the owning
 * maker and forwards the events to the maker's registered PreviewStateCallback.
 */
class PhotoMakerBase$6 implements CamDevice.PreviewStateCallback {
    final PhotoMakerBase maker;

    /**
     * Static entry so PreviewStateDispatcher (kind 0) can reach the private helper.
     */
    public static void dispatchPreviewRequestRemoved(int i, CamDevice camDevice, PreviewStateCallback previewStateCallback) {
        notifyPreviewRequestRemoved(i, camDevice, previewStateCallback);
    }

    /**
     * Static entry so PreviewStateDispatcher (any kind other than 0) can reach the private helper.
     */
    public static void dispatchPreviewRequestApplied(int i, CamDevice camDevice, PreviewStateCallback previewStateCallback) {
        notifyPreviewRequestApplied(i, camDevice, previewStateCallback);
    }

    /**
     * Static entry so a consumer object can reach the private error helper.
     */
    public static void dispatchPreviewRequestError(CaptureFailure captureFailure, CamDevice camDevice, PreviewStateCallback previewStateCallback) {
        notifyPreviewRequestError(captureFailure, camDevice, previewStateCallback);
    }

    public PhotoMakerBase$6(PhotoMakerBase photoMakerBase) {
        this.maker = photoMakerBase;
    }

    private static void notifyPreviewRequestApplied(final int sequenceId, final CamDevice camDevice, PreviewStateCallback previewStateCallback) {
        previewStateCallback.onPreviewRequestApplied(sequenceId, camDevice);
    }

    private static void notifyPreviewRequestRemoved(final int sequenceId, final CamDevice camDevice, PreviewStateCallback previewStateCallback) {
        previewStateCallback.onPreviewRequestRemoved(sequenceId, camDevice);
    }

    private static void notifyPreviewRequestError(final CaptureFailure captureFailure, final CamDevice camDevice, PreviewStateCallback previewStateCallback) {
        // Only the failure's sequence id is passed on. The CaptureFailure itself does not reach
        // the callback.
        previewStateCallback.onPreviewRequestError(captureFailure.getSequenceId(), camDevice);
    }

    @Override // com.samsung.android.app.galaxyraw.core2.CamDevice.PreviewStateCallback
    public void onPreviewRequestApplied(int sequenceId) {
        CLog.info(this.maker.getMakerTag(), "onPreviewRequestApplied - sequenceId " + sequenceId);
        // mCamDevice is read once into a local, so the null check and the dispatch see the same
        // device even if the field is cleared meanwhile.
        CamDevice camDevice = this.maker.mCamDevice;
        // With no device attached, the event is dropped for the callback. The maker hook below
        // still runs.
        if (camDevice != null) {
            // Kind 1 makes PreviewStateDispatcher report "applied". An unregistered callback is
            // simply skipped.
            Optional.ofNullable(this.maker.mMakerCallbackManager.getPreviewStateCallback())
                    .ifPresent(new PreviewStateDispatcher(sequenceId, 1, camDevice));
        }
        // Runs whether or not a device or callback was present.
        this.maker.onPrevRepeatingRequestApplied(sequenceId);
    }

    @Override // com.samsung.android.app.galaxyraw.core2.CamDevice.PreviewStateCallback
    public void onPreviewRequestRemoved(int sequenceId) {
        CLog.debug(this.maker.getMakerTag(), "onPreviewRequestRemoved - sequenceId " + sequenceId);
        CamDevice camDevice = this.maker.mCamDevice;
        if (camDevice != null) {
            Optional.ofNullable(this.maker.mMakerCallbackManager.getPreviewStateCallback())
                    .ifPresent(new PreviewStateDispatcher(sequenceId, 0, camDevice));
        }
    }

    @Override // com.samsung.android.app.galaxyraw.core2.CamDevice.PreviewStateCallback
    public void onPreviewRequestError(CaptureFailure captureFailure) {
        // Only the warning is suppressed for intentional errors. The callback below is notified
        // either way.
        if (!this.maker.isIntentionalRequestError()) {
            CLog.warn(this.maker.getMakerTag(), "onPreviewRequestError - sequenceId " + captureFailure.getSequenceId());
        }
        CamDevice camDevice = this.maker.mCamDevice;
        if (camDevice != null) {
            Optional.ofNullable(this.maker.mMakerCallbackManager.getPreviewStateCallback())
                    .ifPresent(new CaptureFailureConsumer(1, captureFailure, camDevice));
        }
    }

    @Override // com.samsung.android.app.galaxyraw.core2.CamDevice.PreviewStateCallback
    public void onPreviewCaptureResult(TotalCaptureResult totalCaptureResult, CamCapability camCapability) {
        // Store the newest result and wake up waiters once the first non-null result arrives.
        BlockingReference latestResult = this.maker.mLatestRepeatingCaptureResult;
        // Signal only on the transition from no result to a non-null result, so waiters are woken
        // once. Later results just replace the value, and storing null never signals.
        latestResult.lock.lock();
        try {
            if (latestResult.value == null && totalCaptureResult != null) {
                // signalAll is issued before the assignment, but woken threads must reacquire the
                // lock first, so they observe the new value.
                latestResult.condition.signalAll();
            }
            latestResult.value = totalCaptureResult;
        } finally {
            latestResult.lock.unlock();
        }
        // The running physical ids are updated after this hook and before
        // sendPreviewResultToCallback, whose dynamic-shot callback reads mRunningPhysicalId.
        this.maker.onPreviewResult(totalCaptureResult, camCapability);
        FeatureCapability featureCapability = camCapability.featureCapability;
        // The flag is a Boolean looked up lazily on the first result and cached on the capability.
        // Null means not yet looked up.
        if (featureCapability.physicalIdFromPartialResult == null) {
            featureCapability.physicalIdFromPartialResult = com.google.common.base.a_2.g(featureCapability, 81);
        }
        // Exactly one path updates the running physical id. It is this full-result path when the
        // flag is false, and the partial-result path when it is true.
        if (!featureCapability.physicalIdFromPartialResult) {
            this.maker.setRunningPhysicalId(camCapability, totalCaptureResult);
        }
        this.maker.setDynamicFovStreamType(camCapability, totalCaptureResult);
        sendPreviewResultToCallback(totalCaptureResult, camCapability);
    }

    @Override // com.samsung.android.app.galaxyraw.core2.CamDevice.PreviewStateCallback
    public void onPreviewPartialCaptureResult(CaptureResult captureResult, CamCapability camCapability) {
        sendPartialCaptureResultToCaptureResult(captureResult, camCapability);
    }

    private void sendPreviewResultToCallback(TotalCaptureResult totalCaptureResult, CamCapability camCapability) {
        // CaptureResult.get returns null when the key is absent, so l may be null and is passed on
        // unchanged.
        Long l = totalCaptureResult.get(CaptureResult.SENSOR_TIMESTAMP);
        this.maker.mMakerCallbackManager.sendLensSuggestionCallback(this.maker.mCamDevice, l, totalCaptureResult);
        this.maker.mMakerCallbackManager.sendAdaptiveLensInfoCallback(this.maker.mCamDevice, l, totalCaptureResult);
        this.maker.mMakerCallbackManager.sendDepthInfoCallback(this.maker.mCamDevice, l, totalCaptureResult);
        this.maker.mMakerCallbackManager.sendObjectTrackingInfoCallback(this.maker.mCamDevice, l, totalCaptureResult);
        this.maker.mMakerCallbackManager.sendExposureTimeCallback(this.maker.mCamDevice, l, totalCaptureResult);
        this.maker.mMakerCallbackManager.sendSensorSensitivityCallback(this.maker.mCamDevice, l, totalCaptureResult);
        this.maker.mMakerCallbackManager.sendLensInfoCallback(this.maker.mCamDevice, l, totalCaptureResult);
        this.maker.mMakerCallbackManager.sendLensDirtyDetectCallback(this.maker.mCamDevice, l, totalCaptureResult);
        this.maker.mMakerCallbackManager.sendBrightnessValueCallback(this.maker.mCamDevice, l, totalCaptureResult);
        this.maker.mMakerCallbackManager.sendEvCompensationValueCallback(this.maker.mCamDevice, l, totalCaptureResult);
        this.maker.mMakerCallbackManager.sendFaceDetectionInfoCallback(this.maker.mCamDevice, l, totalCaptureResult);
        this.maker.mMakerCallbackManager.sendLiveHdrStateCallback(this.maker.mCamDevice, l, totalCaptureResult);
        // This callback is the only one here that receives no timestamp.
        this.maker.mMakerCallbackManager.sendSunDetectionInfo(this.maker.mCamDevice, totalCaptureResult);
        this.maker.mMakerCallbackManager.sendSwNdFilterInfoCallback(this.maker.mCamDevice, l, totalCaptureResult);
        this.maker.mMakerCallbackManager.sendVirtualApertureInfoCallback(this.maker.mCamDevice, l, totalCaptureResult);
        this.maker.mMakerCallbackManager.sendVirtualReflectorInfoCallback(this.maker.mCamDevice, l, totalCaptureResult);
        FeatureCapability featureCapability = camCapability.featureCapability;
        // Same lazy lookup and split as the physical-id flag. Dynamic-shot info comes from full
        // results only when the flag is false, otherwise from partial results.
        if (featureCapability.dynamicShotFromPartialResult == null) {
            featureCapability.dynamicShotFromPartialResult = com.google.common.base.a_2.g(featureCapability, 71);
        }
        if (!featureCapability.dynamicShotFromPartialResult) {
            this.maker.mMakerCallbackManager.sendDynamicShotInfoCallback(this.maker.mCamDevice, l, totalCaptureResult, this.maker.getDsCondition(totalCaptureResult), this.maker.getDsExtraInfo(totalCaptureResult, camCapability), this.maker.mRunningPhysicalId, this.maker.mRunningSubPhysicalId);
            this.maker.mMakerCallbackManager.sendDynamicShotCaptureDurationCallback(this.maker.mCamDevice, l, totalCaptureResult);
        }
        // These five callbacks are sent from exactly one path, chosen by usePartialCaptureResult.
        // The partial path sends the same five.
        if (!this.maker.usePartialCaptureResult()) {
            this.maker.mMakerCallbackManager.sendAeInfoCallback(this.maker.mCamDevice, l, totalCaptureResult);
            this.maker.mMakerCallbackManager.sendAfInfoCallback(this.maker.mCamDevice, l, totalCaptureResult);
            this.maker.mMakerCallbackManager.sendTouchAeStateCallback(this.maker.mCamDevice, l, totalCaptureResult);
            this.maker.mMakerCallbackManager.sendDofMultiInfoCallback(this.maker.mCamDevice, l, totalCaptureResult);
            this.maker.mMakerCallbackManager.sendStillCaptureProgressCallback(this.maker.mCamDevice, l, totalCaptureResult);
        }
        this.maker.mMakerCallbackManager.sendLightConditionCallback(this.maker.mCamDevice, l, totalCaptureResult);
        this.maker.mMakerCallbackManager.sendBurstShotFpsCallback(this.maker.mCamDevice, l, totalCaptureResult);
        this.maker.mMakerCallbackManager.sendBokehInfoCallback(this.maker.mCamDevice, l, totalCaptureResult);
        this.maker.mMakerCallbackManager.sendColorTemperatureCallback(this.maker.mCamDevice, l, totalCaptureResult);
        this.maker.mMakerCallbackManager.sendCompositionGuideInfoCallback(this.maker.mCamDevice, l, totalCaptureResult);
        this.maker.mMakerCallbackManager.sendSceneDetectionInfoCallback(this.maker.mCamDevice, l, totalCaptureResult);
        this.maker.mMakerCallbackManager.sendZoomLockStateCallback(this.maker.mCamDevice, l, totalCaptureResult);
        this.maker.mMakerCallbackManager.sendHandGestureDetectionInfoCallback(this.maker.mCamDevice, l, totalCaptureResult);
        this.maker.mMakerCallbackManager.sendCameraRunningDebugInfo(this.maker.mCamDevice, l, totalCaptureResult);
        this.maker.mMakerCallbackManager.sendActionShotResultCallback(this.maker.mCamDevice, l, totalCaptureResult);
        this.maker.mMakerCallbackManager.sendObjectDetectionInfoCallback(this.maker.mCamDevice, l, totalCaptureResult);
    }

    private void sendPartialCaptureResultToCaptureResult(CaptureResult captureResult, CamCapability camCapability) {
        // Partial results may lack the timestamp key, in which case l is null.
        Long l = captureResult.get(CaptureResult.SENSOR_TIMESTAMP);
        FeatureCapability featureCapability = camCapability.featureCapability;
        if (featureCapability.physicalIdFromPartialResult == null) {
            featureCapability.physicalIdFromPartialResult = com.google.common.base.a_2.g(featureCapability, 81);
        }
        // Mirror of the full-result check: this runs only when the flag is true.
        if (featureCapability.physicalIdFromPartialResult) {
            this.maker.setRunningPhysicalId(camCapability, captureResult);
        }
        FeatureCapability dynamicShotCapability = camCapability.featureCapability;
        if (dynamicShotCapability.dynamicShotFromPartialResult == null) {
            dynamicShotCapability.dynamicShotFromPartialResult = com.google.common.base.a_2.g(dynamicShotCapability, 71);
        }
        if (dynamicShotCapability.dynamicShotFromPartialResult) {
            this.maker.mMakerCallbackManager.sendDynamicShotInfoCallback(this.maker.mCamDevice, l, captureResult, this.maker.getDsCondition(captureResult), this.maker.getDsExtraInfo(captureResult, camCapability), this.maker.mRunningPhysicalId, this.maker.mRunningSubPhysicalId);
            this.maker.mMakerCallbackManager.sendDynamicShotCaptureDurationCallback(this.maker.mCamDevice, l, captureResult);
        }
        // Counterpart of the full-result branch. Only one of the two sends
        // AE/AF/touch-AE/DoF/still-progress for a given maker setting.
        if (this.maker.usePartialCaptureResult()) {
            this.maker.mMakerCallbackManager.sendAeInfoCallback(this.maker.mCamDevice, l, captureResult);
            this.maker.mMakerCallbackManager.sendAfInfoCallback(this.maker.mCamDevice, l, captureResult);
            this.maker.mMakerCallbackManager.sendStillCaptureProgressCallback(this.maker.mCamDevice, l, captureResult);
            this.maker.mMakerCallbackManager.sendTouchAeStateCallback(this.maker.mCamDevice, l, captureResult);
            this.maker.mMakerCallbackManager.sendDofMultiInfoCallback(this.maker.mCamDevice, l, captureResult);
        }
    }
}
