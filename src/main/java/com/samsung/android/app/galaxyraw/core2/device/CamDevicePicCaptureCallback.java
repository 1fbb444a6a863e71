/*
 * Receives camera2 capture events and forwards them to a PictureCallback, using the one
 * PictureRequestInfo given at construction for every request it sees. onCaptureStarted stores a
 * PictureData in the device's timestampToPictureDataMap under the sensor timestamp.
 * onCaptureCompleted finds it by the same timestamp, attaches the result and passes it to the
 * handler manager without any shutter gate. Shutter work is posted to the shutter handler, from
 * onCaptureStarted or, when isFeature1Supported() holds, from onCaptureProgressed, and the camera
 * thread waits up to five seconds for it. Failures are posted to the picture handler, and
 * completed or aborted sequences set the device capture state to IDLE.
 */
package com.samsung.android.app.galaxyraw.core2.device;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.os.Handler;
import android.util.Log;

import com.samsung.android.app.galaxyraw.core2.CamCapability;
import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.capability.FeatureCapability;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.SemCaptureResult;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ConditionChecker;

import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

class CamDevicePicCaptureCallback extends CameraCaptureSession.CaptureCallback {
    public final CamCapability camCapability;
    public final CamDeviceImpl camDeviceImpl;
    public final CamDevice.PictureCallback pictureCallback;
    /**
     * Used as the request info for every request this callback sees; there is no per-request
     * lookup.
     */
    public final CamDeviceUtils.PictureRequestInfo requestInfo;
    /**
     * -1 marks an id that has not been set; only the first non-negative value is stored.
     */
    public int sequenceId = -1;
    /**
     * Counted down exactly once, by the first valid setSequenceId call.
     */
    public final CountDownLatch sequenceIdLatch = new CountDownLatch(1);
    public final CLog.Tag logTag;

    /**
     * Only camDeviceImpl is checked for null; the capability and log tag come from it, and
     * requestInfo and the callback are stored as given.
     */
    public CamDevicePicCaptureCallback(CamDeviceImpl camDeviceImpl, CamDeviceUtils.PictureRequestInfo pictureRequestInfo, CamDevice.PictureCallback pictureCallback) {
        ConditionChecker.checkNotNull(camDeviceImpl, "camDeviceImpl");
        this.camDeviceImpl = camDeviceImpl;
        this.camCapability = camDeviceImpl.capability;
        this.logTag = camDeviceImpl.logTag;
        this.requestInfo = pictureRequestInfo;
        this.pictureCallback = pictureCallback;
    }

    /**
     * Negative ids and any call after the first valid one are ignored with a warning. For example,
     * setSequenceId(3) stores 3, a later setSequenceId(5) logs the stored 3 and keeps it, and
     * setSequenceId(-2) changes nothing.
     */
    public final void setSequenceId(int sequenceId) {
        CLog.Tag tag = this.logTag;
        if (sequenceId < 0) {
            CLog.w(tag, "PicCaptureCallback setSequenceId - SequenceId is invalid : " + sequenceId);
        } else if (this.sequenceId != -1) {
            CLog.w(tag, "PicCaptureCallback setSequenceId - SequenceId has already been set to : " + this.sequenceId);
        } else {
            // The id is stored before the countdown, so a thread released from the latch reads the
            // new value.
            this.sequenceId = sequenceId;
            this.sequenceIdLatch.countDown();
        }
    }

    /**
     * Unlike the burst callback, nothing is deferred here. Each completed result goes straight to
     * its PictureData and on to handlerManager.sendPictureCallback.
     */
    @Override // android.hardware.camera2.CameraCaptureSession.CaptureCallback
    public final void onCaptureCompleted(CameraCaptureSession cameraCaptureSession, CaptureRequest captureRequest, TotalCaptureResult totalCaptureResult) {
        CLog.i(this.logTag, "PicCaptureCallback onCaptureCompleted - session %s, request %s, timestamp %s, sequenceId %d, frameNumber %d", Integer.toHexString(System.identityHashCode(cameraCaptureSession)), Integer.toHexString(System.identityHashCode(captureRequest)), totalCaptureResult.get(CaptureResult.SENSOR_TIMESTAMP), totalCaptureResult.getSequenceId(), totalCaptureResult.getFrameNumber());
        // A result without a sensor timestamp cannot be matched to its PictureData and is dropped
        // after logging.
        Long timestamp = totalCaptureResult.get(CaptureResult.SENSOR_TIMESTAMP);
        if (timestamp == null) {
            Log.e(this.logTag.name, "PicCaptureCallback onCaptureCompleted - timestamp is null");
            return;
        }
        CamDeviceImpl camDeviceImpl = this.camDeviceImpl;
        // The entry exists only if onCaptureStarted stored one under exactly this timestamp.
        CamDeviceUtils.PictureData pictureData = camDeviceImpl.timestampToPictureDataMap.get(timestamp);
        if (pictureData == null) {
            CLog.e(this.logTag, "PicCaptureCallback onCaptureCompleted - pictureData is null for timeStamp %d", timestamp);
            return;
        }
        CamDeviceUtils.PictureRequestInfo previousRequestInfo;
        synchronized (pictureData) {
            previousRequestInfo = pictureData.requestInfo;
        }
        // The stored info is kept when present; only a null entry is filled with this callback's
        // requestInfo and the result's frame number.
        if (previousRequestInfo == null) {
            pictureData.setRequestInfo(this.requestInfo, totalCaptureResult.getFrameNumber());
        }
        pictureData.setCaptureResult(totalCaptureResult);
        camDeviceImpl.handlerManager.sendPictureCallback(pictureData);
    }

    /**
     * There is no request lookup here; the only gate is the closed-device check before onError is
     * posted to the picture handler thread.
     */
    @Override // android.hardware.camera2.CameraCaptureSession.CaptureCallback
    public final void onCaptureFailed(CameraCaptureSession cameraCaptureSession, final CaptureRequest captureRequest, final CaptureFailure captureFailure) {
        String tagName = this.logTag.name;
        Object[] objArr = {Integer.toHexString(System.identityHashCode(cameraCaptureSession)), Integer.toHexString(System.identityHashCode(captureRequest)), captureFailure.getSequenceId(), captureFailure.getFrameNumber(), captureFailure.getReason()};
        CLog.Tag tag = this.logTag;
        CLog.e(tag, "PicCaptureCallback onCaptureFailed - session %s, request %s, sequenceId %d, frameNumber %d, reason %d", objArr);
        if (this.camDeviceImpl.closed) {
            Log.e(tagName, "PicCaptureCallback onCaptureFailed - device is closed");
            return;
        }
        Handler sendPictureHandler = this.camDeviceImpl.handlerManager.getSendPictureHandler();
        // A missing handler and a rejected post end in the same log line, and onError is then not
        // delivered.
        if (sendPictureHandler == null || !sendPictureHandler.post(() -> notifyCaptureFailed(captureFailure))) {
            Log.e(tagName, "PicCaptureCallback onCaptureFailed - can't post PictureCallback onError");
        }
    }

    /**
     * Acts on a vendor shutter flag only when isFeature1Supported() is true, and waits for its
     * dispatch. Separately, it forwards a capture-available flag to pictureCallback for every
     * partial result that carries it.
     */
    @Override // android.hardware.camera2.CameraCaptureSession.CaptureCallback
    public final void onCaptureProgressed(CameraCaptureSession session, CaptureRequest request, CaptureResult partialResult) {
        CLog.i(this.logTag, "PicCaptureCallback onCaptureProgressed - session %s, request %s, sequenceId %d, frameNumber %d, shutter %b", Integer.toHexString(System.identityHashCode(session)), Integer.toHexString(System.identityHashCode(request)), partialResult.getSequenceId(), partialResult.getFrameNumber(), SemCaptureResult.getResultValue(partialResult, SemCaptureResult.shutterNotification));
        if (this.camCapability.isFeature1Supported() && Objects.equals(SemCaptureResult.getResultValue(partialResult, SemCaptureResult.shutterNotification), Boolean.TRUE)) {
            Handler sendShutterHandler = this.camDeviceImpl.handlerManager.getSendShutterHandler();
            Long timestamp = SemCaptureResult.getResultValue(partialResult, CaptureResult.SENSOR_TIMESTAMP);
            if (timestamp == null) {
                // Fall back to the vendor timestamp when the sensor timestamp is missing
                FeatureCapability featureCapability = this.camCapability.featureCapability;
                // vendorTimestampSupported is cached on the shared FeatureCapability; null means
                // not yet queried, so isSupported(44) runs once.
                if (featureCapability.vendorTimestampSupported == null) {
                    featureCapability.vendorTimestampSupported = featureCapability.isSupported(44);
                }
                // When the vendor key is not supported, timestamp stays null and is passed on as
                // null.
                if (featureCapability.vendorTimestampSupported) {
                    timestamp = SemCaptureResult.getResultValue(partialResult, SemCaptureResult.timestamp);
                }
            }
            CLog.i(this.logTag, "PicCaptureCallback onCaptureProgressed timestamp: %d(ns)", timestamp);
            // The latch goes to the ShutterRunnable, and the camera thread waits up to 5 seconds
            // on it. A timeout or interrupt is only logged; no result is held back here, so
            // nothing else waits on this step.
            CountDownLatch countDownLatch = new CountDownLatch(1);
            if (sendShutterHandler == null || !sendShutterHandler.post(new ShutterRunnable(this, partialResult, timestamp, countDownLatch, 1))) {
                Log.e(this.logTag.name, "PicCaptureCallback onCaptureProgressed - can't post PictureCallback onShutter");
            } else {
                try {
                    if (!countDownLatch.await(5, TimeUnit.SECONDS)) {
                        CLog.e(this.logTag, "PicCaptureCallback onCaptureProgressed - can't wait for shutter callback is done for %d sec", 5);
                    }
                } catch (InterruptedException e) {
                    Log.e(this.logTag.name, "PicCaptureCallback onCaptureProgressed - getting interrupt during wait for shutter callback is done");
                }
            }
        }
        // The sensor timestamp passed with capture-available may be null if the partial result
        // lacks it.
        if (Objects.equals(SemCaptureResult.getResultValue(partialResult, SemCaptureResult.captureAvailableNotification), Boolean.TRUE)) {
            CLog.i(this.logTag, "PicCaptureCallback onCaptureProgressed - got captureAvailable from HAL.[sequence id : %d]", Integer.valueOf(partialResult.getSequenceId()));
            CamDevice.PictureCallback pictureCallback = this.pictureCallback;
            int sequenceId = partialResult.getSequenceId();
            Long sensorTimestamp = SemCaptureResult.getResultValue(partialResult, CaptureResult.SENSOR_TIMESTAMP);
            pictureCallback.onCaptureAvailable(sequenceId, sensorTimestamp);
        }
    }

    /**
     * An aborted sequence only returns the device capture state to IDLE; pictureCallback is not
     * notified.
     */
    @Override // android.hardware.camera2.CameraCaptureSession.CaptureCallback
    public final void onCaptureSequenceAborted(CameraCaptureSession cameraCaptureSession, int sequenceId) {
        CLog.i(this.logTag, "PicCaptureCallback onCaptureSequenceAborted - session %s, sequenceId %d", Integer.toHexString(System.identityHashCode(cameraCaptureSession)), Integer.valueOf(sequenceId));
        this.camDeviceImpl.setCaptureState(CamDevice.CaptureState.IDLE);
    }

    /**
     * The state is set to IDLE before pictureCallback hears of the completion.
     */
    @Override // android.hardware.camera2.CameraCaptureSession.CaptureCallback
    public final void onCaptureSequenceCompleted(CameraCaptureSession cameraCaptureSession, int sequenceId, long frameNumber) {
        CLog.i(this.logTag, "PicCaptureCallback onCaptureSequenceCompleted - session %s, sequenceId %d, frameNumber %d", Integer.toHexString(System.identityHashCode(cameraCaptureSession)), Integer.valueOf(sequenceId), Long.valueOf(frameNumber));
        this.camDeviceImpl.setCaptureState(CamDevice.CaptureState.IDLE);
        this.pictureCallback.onPictureSequenceCompleted(sequenceId, frameNumber);
    }

    /**
     * Registers the PictureData for this start timestamp. When isFeature1Supported() is false, it
     * posts a SequenceWaitRunnable and waits for it on every request, not just a last one.
     */
    @Override // android.hardware.camera2.CameraCaptureSession.CaptureCallback
    public final void onCaptureStarted(CameraCaptureSession cameraCaptureSession, CaptureRequest captureRequest, final long timestamp, final long frameNumber) {
        CLog.i(this.logTag, "PicCaptureCallback onCaptureStarted - session %s, request %s, timestamp %d, frameNumber %d", Integer.toHexString(System.identityHashCode(cameraCaptureSession)), Integer.toHexString(System.identityHashCode(captureRequest)), Long.valueOf(timestamp), Long.valueOf(frameNumber));
        // putIfAbsent keeps the first PictureData stored for a timestamp; if one exists,
        // updateRequestInfo only fills its info when that info is null.
        Optional.ofNullable(this.camDeviceImpl.timestampToPictureDataMap.putIfAbsent(Long.valueOf(timestamp), new CamDeviceUtils.PictureData(this.requestInfo, timestamp, frameNumber))).ifPresent(pictureData -> updateRequestInfo(frameNumber, pictureData));
        // With isFeature1Supported() true, the shutter is handled in onCaptureProgressed, so this
        // path stops after registering the data.
        if (this.camCapability.isFeature1Supported()) {
            return;
        }
        Handler sendShutterHandler = this.camDeviceImpl.handlerManager.getSendShutterHandler();
        CountDownLatch countDownLatch = new CountDownLatch(1);
        // If there is no handler or the post is rejected, the method returns without waiting.
        if (sendShutterHandler == null || !sendShutterHandler.post(new SequenceWaitRunnable(this, timestamp, countDownLatch, 1))) {
            Log.e(this.logTag.name, "PicCaptureCallback onCaptureStarted - can't post PictureCallback onShutter");
            return;
        }
        try {
            // A wait that runs past 5 seconds is only logged, and the camera thread then
            // continues.
            if (!countDownLatch.await(5L, TimeUnit.SECONDS)) {
                CLog.e(this.logTag, "PicCaptureCallback onCaptureStarted - can't wait for shutter callback is done for %d sec", 5);
            }
        } catch (InterruptedException e) {
            Log.e(this.logTag.name, "PicCaptureCallback onCaptureStarted - getting interrupt during wait for shutter callback is done");
        }
    }

    /**
     * Runs on the picture handler thread and passes only the failure, with no sequence or request
     * index.
     */
    private void notifyCaptureFailed(CaptureFailure captureFailure) {
        this.pictureCallback.onError(captureFailure);
    }

    /**
     * Leaves existing info untouched; only a PictureData whose requestInfo is null gets this
     * callback's requestInfo and the given frame number, set under the PictureData lock.
     */
    private void updateRequestInfo(long frameNumber, CamDeviceUtils.PictureData pictureData) {
        if (pictureData.requestInfo == null) {
            synchronized (pictureData) {
                pictureData.setRequestInfo(this.requestInfo, frameNumber);
            }
        }
    }
}
