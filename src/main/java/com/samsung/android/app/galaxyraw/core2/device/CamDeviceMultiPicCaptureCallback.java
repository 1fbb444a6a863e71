/*
 * Receives camera2 capture events for a burst of picture requests and forwards shutter,
 * completion, failure and sequence events to a MultiPictureCallback, looking up each request's
 * position in requestInfoMap. onCaptureStarted stores a PictureData in the device's
 * timestampToPictureDataMap under the sensor timestamp, and onCaptureCompleted later finds it by
 * that same timestamp, attaches the result and passes it to the handler manager. The shutter is
 * posted to the shutter handler and awaited by the camera thread for up to five seconds. It comes
 * from onCaptureStarted for the last request, or from onCaptureProgressed when
 * isFeature1Supported() holds. Until that shutter step finishes, shutterDone stays false and the
 * last request's completed result is parked in pendingResult, then replayed. setSequenceId must be
 * called for shutter and failure reports to carry a real id, because getSequenceId waits up to
 * five seconds on a latch and otherwise yields -1.
 */
package com.samsung.android.app.galaxyraw.core2.device;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.os.Handler;
import android.util.Log;
import android.util.Pair;

import com.samsung.android.app.galaxyraw.core2.CamCapability;
import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.capability.FeatureCapability;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.SemCaptureResult;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ConditionChecker;

import java.util.HashMap;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

class CamDeviceMultiPicCaptureCallback extends CameraCaptureSession.CaptureCallback {
    public static final int INITIAL_VALUE = 0;
    public final CamCapability camCapability;
    public final CamDeviceImpl camDeviceImpl;
    /**
     * Holds the (CaptureRequest, TotalCaptureResult) pair of a last-request completion that
     * arrived before shutterDone was set. It is read and written only under this object's monitor
     * and cleared when taken for replay.
     */
    public Pair pendingResult;
    public final CamDevice.MultiPictureCallback multiPictureCallback;
    /**
     * Gives each submitted request its index and the burst's total count; a request missing from
     * this map makes the started, completed and failed callbacks log an error and return.
     */
    public final HashMap<CaptureRequest, CamDeviceUtils.PictureRequestInfo> requestInfoMap;
    /**
     * -1 means no id has been set yet; setSequenceId only accepts a non-negative value while this
     * is still -1.
     */
    public int sequenceId = -1;
    /**
     * Counted down once, by the first valid setSequenceId call, which releases any thread blocked
     * in getSequenceId.
     */
    public final CountDownLatch sequenceIdLatch = new CountDownLatch(1);
    /**
     * Becomes true once a shutter dispatch has been attempted for the burst; it is guarded by this
     * object's monitor, and nothing here sets it back to false.
     */
    public boolean shutterDone;
    public final CLog.Tag logTag;

    /**
     * Only camDeviceImpl is checked for null; the capability and log tag are taken from it, and
     * the map and callback are stored as given.
     */
    public CamDeviceMultiPicCaptureCallback(CamDeviceImpl camDeviceImpl, HashMap<CaptureRequest, CamDeviceUtils.PictureRequestInfo> requestInfoMap, CamDevice.MultiPictureCallback multiPictureCallback) {
        ConditionChecker.checkNotNull(camDeviceImpl, "camDeviceImpl");
        this.camDeviceImpl = camDeviceImpl;
        this.camCapability = camDeviceImpl.capability;
        this.logTag = camDeviceImpl.logTag;
        this.requestInfoMap = requestInfoMap;
        this.multiPictureCallback = multiPictureCallback;
    }

    /**
     * Blocks the calling thread for up to 5 seconds until the latch is released, then returns the
     * stored id. On timeout or interrupt it returns -1, so notifyShutter and notifyCaptureFailed
     * can pass -1 on if the id arrives late.
     */
    public final int getSequenceId() {
        CLog.Tag tag = this.logTag;
        try {
            if (!this.sequenceIdLatch.await(5, TimeUnit.SECONDS)) {
                CLog.e(tag, "MultiPicCaptureCallback getSequenceId - can't wait for SequenceId to be set for %d sec", 5);
                return -1;
            }
            return this.sequenceId;
        } catch (InterruptedException e) {
            CLog.e(tag, "MultiPicCaptureCallback getSequenceId - getting interrupt during wait for SequenceId to be set");
            return -1;
        }
    }

    /**
     * The first non-negative id wins and later calls are ignored with a warning. For example,
     * setSequenceId(7) followed by setSequenceId(9) leaves 7, and setSequenceId(-1) changes
     * nothing.
     */
    public final void setSequenceId(int sequenceId) {
        CLog.Tag tag = this.logTag;
        if (sequenceId < 0) {
            CLog.w(tag, "MultiPicCaptureCallback setSequenceId - SequenceId is invalid : " + sequenceId);
            return;
        }
        if (this.sequenceId != -1) {
            CLog.w(tag, "MultiPicCaptureCallback setSequenceId - SequenceId has already been set.");
            return;
        }
        // The id is stored before the countdown, so a thread released from the latch's await reads
        // the new value.
        this.sequenceId = sequenceId;
        this.sequenceIdLatch.countDown();
    }

    /**
     * Finds the PictureData recorded at capture start by the result's sensor timestamp. It fills
     * in request info if none was recorded, attaches the result and dispatches it through
     * handlerManager.sendPictureCallback.
     */
    @Override // android.hardware.camera2.CameraCaptureSession.CaptureCallback
    public final void onCaptureCompleted(CameraCaptureSession cameraCaptureSession, CaptureRequest captureRequest, TotalCaptureResult totalCaptureResult) {
        CLog.i(this.logTag, "MultiPicCaptureCallback onCaptureCompleted - session %s, request %s, timestamp %s, sequenceId %d, frameNumber %d", Integer.toHexString(System.identityHashCode(cameraCaptureSession)), Integer.toHexString(System.identityHashCode(captureRequest)), totalCaptureResult.get(CaptureResult.SENSOR_TIMESTAMP), totalCaptureResult.getSequenceId(), totalCaptureResult.getFrameNumber());
        CamDeviceUtils.PictureRequestInfo pictureRequestInfo = this.requestInfoMap.get(captureRequest);
        if (pictureRequestInfo == null) {
            CLog.e(this.logTag, "MultiPicCaptureCallback onCaptureCompleted - requestInfo is null");
            return;
        }
        // Only the burst's last request is held back. With totalRequestCount 3, requestIndex 2
        // matches because 3 == 2 + 1. If its shutter has not been dispatched yet, the result is
        // parked and replayed after shutterDone is set, which keeps the last picture from going
        // out ahead of its shutter.
        if (pictureRequestInfo.totalRequestCount == pictureRequestInfo.requestIndex + 1) {
            // The check-and-park runs under the same monitor as the set-and-take in the shutter
            // paths. A result is therefore either parked before it is taken, or it sees
            // shutterDone already true and proceeds.
            synchronized (this) {
                if (!this.shutterDone) {
                    CLog.w(this.logTag, "MultiPicCaptureCallback onCaptureCompleted - forwarding shutter callback isn't done yet, defer this callback operation later");
                    this.pendingResult = new Pair(captureRequest, totalCaptureResult);
                    return;
                }
            }
        }
        Long timestamp = totalCaptureResult.get(CaptureResult.SENSOR_TIMESTAMP);
        if (timestamp == null) {
            CLog.e(this.logTag, "MultiPicCaptureCallback onCaptureCompleted - timestamp is null");
            return;
        }
        CamDeviceImpl camDeviceImpl = this.camDeviceImpl;
        // A result whose timestamp was never stored by onCaptureStarted finds no entry here and is
        // dropped with an error log.
        CamDeviceUtils.PictureData pictureData = camDeviceImpl.timestampToPictureDataMap.get(timestamp);
        if (pictureData == null) {
            CLog.e(this.logTag, "MultiPicCaptureCallback onCaptureCompleted - pictureData is null for timeStamp %d", timestamp);
            return;
        }
        CamDeviceUtils.PictureRequestInfo previousRequestInfo;
        // The read takes the PictureData lock, which updateRequestInfo also holds when it replaces
        // the stored info.
        synchronized (pictureData) {
            previousRequestInfo = pictureData.requestInfo;
        }
        // Request info is filled in only when none was recorded at start; existing info is kept.
        if (previousRequestInfo == null) {
            pictureData.setRequestInfo(pictureRequestInfo, totalCaptureResult.getFrameNumber());
        }
        pictureData.setCaptureResult(totalCaptureResult);
        camDeviceImpl.handlerManager.sendPictureCallback(pictureData);
    }

    /**
     * Reports a failure to the callback on the picture handler thread, unless the request is
     * unknown or the device is closed. The posted lambda calls getSequenceId when it runs, so it
     * can hold that handler thread for up to 5 seconds.
     */
    @Override // android.hardware.camera2.CameraCaptureSession.CaptureCallback
    public final void onCaptureFailed(CameraCaptureSession cameraCaptureSession, final CaptureRequest captureRequest, final CaptureFailure captureFailure) {
        String tagName = this.logTag.name;
        Object[] objArr = {Integer.toHexString(System.identityHashCode(cameraCaptureSession)), Integer.toHexString(System.identityHashCode(captureRequest)), captureFailure.getSequenceId(), captureFailure.getFrameNumber(), captureFailure.getReason()};
        CLog.Tag tag = this.logTag;
        CLog.e(tag, "MultiPicCaptureCallback onCaptureFailed - session %s, request %s, sequenceId %d, frameNumber %d, reason %d", objArr);
        final CamDeviceUtils.PictureRequestInfo pictureRequestInfo = this.requestInfoMap.get(captureRequest);
        if (pictureRequestInfo == null) {
            Log.e(tagName, "MultiPicCaptureCallback onCaptureFailed - requestInfo is null");
            return;
        }
        if (this.camDeviceImpl.closed) {
            Log.e(tagName, "MultiPicCaptureCallback onCaptureFailed - device is closed");
            return;
        }
        Handler sendPictureHandler = this.camDeviceImpl.handlerManager.getSendPictureHandler();
        // A missing handler and a rejected post end in the same log line, and the failure is then
        // not reported to the callback.
        if (sendPictureHandler == null || !sendPictureHandler.post(() -> notifyCaptureFailed(captureFailure, pictureRequestInfo))) {
            Log.e(tagName, "MultiPicCaptureCallback onCaptureFailed - can't post PictureCallback onError");
        }
    }

    /**
     * Handles two vendor flags in a partial result. A shutter notification, acted on only when
     * isFeature1Supported() is true, is forwarded and awaited before any parked completion is
     * released. A capture-available notification is passed straight to the callback.
     */
    @Override // android.hardware.camera2.CameraCaptureSession.CaptureCallback
    public final void onCaptureProgressed(CameraCaptureSession session, CaptureRequest request, CaptureResult partialResult) {
        CLog.i(this.logTag, "MultiPicCaptureCallback onCaptureProgressed - session %s, request %s, sequenceId %d, frameNumber %d, shutter %b", Integer.toHexString(System.identityHashCode(session)), Integer.toHexString(System.identityHashCode(request)), partialResult.getSequenceId(), partialResult.getFrameNumber(), SemCaptureResult.getResultValue(partialResult, SemCaptureResult.shutterNotification));
        if (this.camCapability.isFeature1Supported() && Objects.equals(SemCaptureResult.getResultValue(partialResult, SemCaptureResult.shutterNotification), Boolean.TRUE)) {
            Handler sendShutterHandler = this.camDeviceImpl.handlerManager.getSendShutterHandler();
            Long timestamp = SemCaptureResult.getResultValue(partialResult, CaptureResult.SENSOR_TIMESTAMP);
            if (timestamp == null) {
                // Fall back to the vendor timestamp when the sensor timestamp is missing
                FeatureCapability featureCapability = this.camCapability.featureCapability;
                // vendorTimestampSupported is a Boolean cached on the shared FeatureCapability,
                // where null means not yet queried. isSupported(44) therefore runs once, and later
                // partial results reuse the answer.
                if (featureCapability.vendorTimestampSupported == null) {
                    featureCapability.vendorTimestampSupported = featureCapability.isSupported(44);
                }
                // When the vendor key is not supported, timestamp stays null and is passed on as
                // null.
                if (featureCapability.vendorTimestampSupported) {
                    timestamp = SemCaptureResult.getResultValue(partialResult, SemCaptureResult.timestamp);
                }
            }
            CLog.i(this.logTag, "MultiPicCaptureCallback onCaptureProgressed timestamp %d(ns)", timestamp);
            // The latch is handed to the ShutterRunnable, and this camera thread waits up to 5
            // seconds on it after posting. A timeout or interrupt is only logged, and processing
            // continues.
            CountDownLatch countDownLatch = new CountDownLatch(1);
            if (sendShutterHandler == null || !sendShutterHandler.post(new ShutterRunnable(this, partialResult, timestamp, countDownLatch, 0))) {
                CLog.e(this.logTag, "MultiPicCaptureCallback onCaptureProgressed - can't post PictureCallback onShutter");
            } else {
                try {
                    if (!countDownLatch.await(5, TimeUnit.SECONDS)) {
                        CLog.e(this.logTag, "MultiPicCaptureCallback onCaptureProgressed - can't wait for shutter callback is done for %d sec", 5);
                    }
                } catch (InterruptedException e) {
                    CLog.e(this.logTag, "MultiPicCaptureCallback onCaptureProgressed - getting interrupt during wait for shutter callback is done");
                }
            }
            Pair pair;
            // shutterDone is set whether or not the post or the wait succeeded, so a parked
            // completion is still released.
            synchronized (this) {
                this.shutterDone = true;
                pair = this.pendingResult;
                this.pendingResult = null;
            }
            // Replay a completed result that was deferred until the shutter callback was done
            Optional.ofNullable(pair).ifPresent(new CaptureCompletedConsumer(this, session, 0));
        }
        // This check runs for every partial result, regardless of the feature check and the
        // shutter flag; the sensor timestamp passed on may be null.
        if (Objects.equals(SemCaptureResult.getResultValue(partialResult, SemCaptureResult.captureAvailableNotification), Boolean.TRUE)) {
            CLog.i(this.logTag, "MultiPicCaptureCallback onCaptureProgressed - got captureAvailable from HAL.[sequence id : %d]", Integer.valueOf(partialResult.getSequenceId()));
            CamDevice.MultiPictureCallback multiPictureCallback = this.multiPictureCallback;
            int sequenceId = partialResult.getSequenceId();
            Long sensorTimestamp = SemCaptureResult.getResultValue(partialResult, CaptureResult.SENSOR_TIMESTAMP);
            multiPictureCallback.onCaptureAvailable(sequenceId, sensorTimestamp);
        }
    }

    /**
     * An aborted sequence returns the device capture state to IDLE without notifying
     * multiPictureCallback.
     */
    @Override // android.hardware.camera2.CameraCaptureSession.CaptureCallback
    public final void onCaptureSequenceAborted(CameraCaptureSession cameraCaptureSession, int sequenceId) {
        CLog.i(this.logTag, "MultiPicCaptureCallback onCaptureSequenceAborted - session %s, sequenceId %d", Integer.toHexString(System.identityHashCode(cameraCaptureSession)), Integer.valueOf(sequenceId));
        this.camDeviceImpl.setCaptureState(CamDevice.CaptureState.IDLE);
    }

    /**
     * The device state is set to IDLE before the callback is told, so the callback already
     * observes an idle device.
     */
    @Override // android.hardware.camera2.CameraCaptureSession.CaptureCallback
    public final void onCaptureSequenceCompleted(CameraCaptureSession cameraCaptureSession, int sequenceId, long frameNumber) {
        CLog.i(this.logTag, "MultiPicCaptureCallback onCaptureSequenceCompleted - session %s, sequenceId %d, frameNumber %d", Integer.toHexString(System.identityHashCode(cameraCaptureSession)), Integer.valueOf(sequenceId), Long.valueOf(frameNumber));
        this.camDeviceImpl.setCaptureState(CamDevice.CaptureState.IDLE);
        this.multiPictureCallback.onPictureSequenceCompleted(sequenceId, frameNumber);
    }

    /**
     * Registers a PictureData under the start timestamp. When isFeature1Supported() is false and
     * this is the burst's last request, it also delivers the shutter and releases any parked
     * completed result.
     */
    @Override // android.hardware.camera2.CameraCaptureSession.CaptureCallback
    public final void onCaptureStarted(CameraCaptureSession cameraCaptureSession, CaptureRequest captureRequest, final long timestamp, final long frameNumber) {
        CLog.i(this.logTag, "MultiPicCaptureCallback onCaptureStarted - session %s, request %s, timestamp %d, frameNumber %d", Integer.toHexString(System.identityHashCode(cameraCaptureSession)), Integer.toHexString(System.identityHashCode(captureRequest)), Long.valueOf(timestamp), Long.valueOf(frameNumber));
        final CamDeviceUtils.PictureRequestInfo pictureRequestInfo = this.requestInfoMap.get(captureRequest);
        if (pictureRequestInfo == null) {
            CLog.e(this.logTag, "MultiPicCaptureCallback onCaptureStarted - requestInfo is null");
            return;
        }
        // putIfAbsent keeps the first PictureData stored for a timestamp. If one already exists it
        // is returned, and updateRequestInfo decides whether this request's info replaces the
        // stored info.
        Optional.ofNullable(this.camDeviceImpl.timestampToPictureDataMap.putIfAbsent(Long.valueOf(timestamp), new CamDeviceUtils.PictureData(pictureRequestInfo, timestamp, frameNumber))).ifPresent(pictureData -> updateRequestInfo(pictureRequestInfo, frameNumber, pictureData));
        // With isFeature1Supported() true, the shutter is handled in onCaptureProgressed, so this
        // path stops after registering the data.
        if (this.camCapability.isFeature1Supported()) {
            return;
        }
        CLog.i(this.logTag, "MultiPicCaptureCallback onCaptureStarted - request %d/%d", Integer.valueOf(pictureRequestInfo.requestIndex + 1), Integer.valueOf(pictureRequestInfo.totalRequestCount));
        // For a burst of 5, only requestIndex 4 satisfies 5 == 4 + 1; earlier requests get no
        // shutter from this method.
        boolean isLastRequest = pictureRequestInfo.totalRequestCount == pictureRequestInfo.requestIndex + 1;
        if (isLastRequest) {
            Handler sendShutterHandler = this.camDeviceImpl.handlerManager.getSendShutterHandler();
            CountDownLatch countDownLatch = new CountDownLatch(1);
            // notifyShutter runs on the shutter handler and itself may wait up to 5 seconds in
            // getSequenceId. Because that inner wait starts after this outer one, the outer wait
            // can time out first when the id is set late.
            if (sendShutterHandler != null && sendShutterHandler.post(() -> notifyShutter(timestamp, countDownLatch))) {
                try {
                    if (!countDownLatch.await(5, TimeUnit.SECONDS)) {
                        CLog.e(this.logTag, "MultiPicCaptureCallback onCaptureStarted - can't wait for shutter callback is done for %d sec", 5);
                    }
                } catch (InterruptedException e) {
                    CLog.e(this.logTag, "MultiPicCaptureCallback onCaptureStarted - getting interrupt during wait for shutter callback is done");
                }
            } else {
                CLog.e(this.logTag, "MultiPicCaptureCallback onCaptureStarted - can't post PictureCallback onShutter");
            }
            Pair pair;
            // As in onCaptureProgressed, shutterDone is set and the parked pair is taken in one
            // locked step, even when the post failed.
            synchronized (this) {
                this.shutterDone = true;
                pair = this.pendingResult;
                this.pendingResult = null;
            }
            // Any result that onCaptureCompleted parked before this point is handed back through
            // CaptureCompletedConsumer with this session; a null pair does nothing.
            Optional.ofNullable(pair).ifPresent(new CaptureCompletedConsumer(this, cameraCaptureSession, 1));
        }
    }

    /**
     * Runs on the picture handler. It looks up pictureProcessSequenceMap with the sequence id,
     * which is -1 after a timeout, and passes that entry with the failure and the request's index
     * and burst size.
     */
    private void notifyCaptureFailed(CaptureFailure captureFailure, CamDeviceUtils.PictureRequestInfo pictureRequestInfo) {
        this.multiPictureCallback.onError(this.camDeviceImpl.pictureProcessSequenceMap.get(getSequenceId()), captureFailure,
                pictureRequestInfo.requestIndex, pictureRequestInfo.totalRequestCount);
    }

    /**
     * Called only when a PictureData already existed for the timestamp. The stored info is
     * replaced only when the new request has index 0 and the stored one does not. For example,
     * stored index 2 with new index 0 is reset, while stored 0 with new 3 keeps the stored info.
     */
    private void updateRequestInfo(CamDeviceUtils.PictureRequestInfo pictureRequestInfo, long frameNumber, CamDeviceUtils.PictureData pictureData) {
        CLog.i(this.logTag, "MultiPicCaptureCallback onCaptureStarted previous requestIndex %d", Integer.valueOf(pictureData.requestInfo.requestIndex));
        boolean isFirstRequest = pictureRequestInfo.requestIndex == INITIAL_VALUE;
        boolean wasFirstRequest = pictureData.requestInfo.requestIndex == INITIAL_VALUE;
        if (!wasFirstRequest && isFirstRequest) {
            synchronized (pictureData) {
                pictureData.setRequestInfo(pictureRequestInfo, frameNumber);
            }
            CLog.i(this.logTag, "MultiPicCaptureCallback onCaptureStarted - reset requestIndex %d", Integer.valueOf(pictureRequestInfo.requestIndex));
        }
    }

    /**
     * Reports the shutter with the sequence id, possibly waiting for it first, then releases the
     * latch the camera thread waits on. If onShutter throws, the countdown is skipped and the
     * waiter runs into its timeout.
     */
    private void notifyShutter(long timestamp, CountDownLatch latch) {
        this.multiPictureCallback.onShutter(getSequenceId(), timestamp);
        latch.countDown();
    }
}
