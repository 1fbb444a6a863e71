/*
 * Handles camera2 capture events for one burst picture request and feeds them into the shared
 * state of a CamDeviceImpl. onCaptureStarted stores a PictureData in the device's
 * timestampToPictureDataMap under each sensor timestamp. onCaptureCompleted finds that entry by
 * the result's timestamp, attaches the result and hands the entry to the handler manager; the
 * first completion also posts a notice to the send-picture handler. When a sequence is aborted or
 * completed, the capture state is set to IDLE, a new sequence-id filter is installed on the
 * send-picture handler and a notice is posted; completion may also discard free ImageReader
 * buffers when memory is short. Completed and partial results go on to the preview callback when
 * one exists.
 */
package com.samsung.android.app.galaxyraw.core2.device;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.media.ImageReader;
import android.util.Log;
import android.view.Surface;

import androidx.annotation.NonNull;

import com.samsung.android.app.galaxyraw.core2.CamCapability;
import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.CamDeviceRequestOptions;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.SemCaptureResult;
import com.samsung.android.app.galaxyraw.core2.util.BlockingImageReader;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ConditionChecker;
import com.samsung.android.app.galaxyraw.core2.util.MemoryUtils;

import java.util.Objects;
import java.util.Optional;

class CamDeviceBurstPicCaptureCallback extends CameraCaptureSession.CaptureCallback {
    /**
     * Mode code passed to the helper tasks and consumers built here; some calls pass the literal 1
     * or 2 instead to pick another variant of the same helper.
     */
    public static final int DEFAULT_MODE = 0;

    public final CamDeviceImpl device;
    public final CamCapability capability;
    public final CLog.Tag logTag;

    /**
     * Supplies the surfaces that decide which lost buffers are handled, and the request info
     * attached to picture data that has none yet.
     */
    public final CamDeviceUtils.PictureRequestInfo pictureRequest;
    /**
     * Read from the device once in the constructor, so this instance does not see a preview
     * callback assigned to the device later.
     */
    public final CamDevice.PreviewStateCallback previewCallback;
    public final CamDevice.BurstPictureCallback burstCallback;

    /**
     * Starts false and is set true after the first onCaptureCompleted, even when posting the
     * notice fails, so the notice is attempted at most once per instance.
     */
    public boolean requestApplied;

    public CamDeviceBurstPicCaptureCallback(CamDeviceImpl camDeviceImpl,
            CamDeviceUtils.PictureRequestInfo pictureRequest,
            CamDevice.BurstPictureCallback burstCallback) {
        super();
        ConditionChecker.checkNotNull(camDeviceImpl, "camDeviceImpl");
        this.device = camDeviceImpl;
        this.capability = camDeviceImpl.capability;
        this.logTag = camDeviceImpl.logTag;
        this.pictureRequest = pictureRequest;
        this.burstCallback = burstCallback;
        this.previewCallback = camDeviceImpl.previewStateCallback;
    }

    @Override
    public final void onCaptureBufferLost(@NonNull CameraCaptureSession session,
            @NonNull CaptureRequest request,
            @NonNull Surface target,
            long frameNumber) {
        CLog.verbose(logTag, "BurstPicCaptureCallback onCaptureBufferLost - session %s, target %s, frameNumber %d",
                Integer.toHexString(System.identityHashCode(session)),
                Integer.toHexString(System.identityHashCode(target)),
                frameNumber);
        // A lost buffer on a surface that is not one of this request's own surfaces, or with a
        // null target, is only logged and goes no further.
        if (Objects.equals(target, null)
                || !(Objects.equals(target, pictureRequest.primarySurface)
                || Objects.equals(target, pictureRequest.secondarySurface)
                || Objects.equals(target, pictureRequest.thumbnailSurface)
                || Objects.equals(target, pictureRequest.depthSurface))
        ) {
            CLog.info(logTag, "BurstPicCaptureCallback onCaptureBufferLost - target %s is one of repeating surfaces",
                    Integer.toHexString(System.identityHashCode(target)));
            return;
        }
        // The map is keyed by timestamp, not frame number, so every stored PictureData is scanned
        // with a FrameNumberPredicate built from frameNumber, and the first entry the predicate
        // accepts is kept.
        Optional<CamDeviceUtils.PictureData> optData = device.timestampToPictureDataMap.values()
                .stream()
                .filter(new FrameNumberPredicate(frameNumber))
                .findFirst();
        // A matching entry goes to TargetedConsumer with mode 0. If there is no match,
        // BufferLostLogger runs with the frame number instead.
        optData.ifPresentOrElse(
                new TargetedConsumer(this, 0),
                new BufferLostLogger(this, frameNumber));
    }

    @Override
    public final void onCaptureCompleted(@NonNull CameraCaptureSession session,
            @NonNull CaptureRequest request,
            @NonNull TotalCaptureResult result) {
        CLog.verbose(logTag, "BurstPicCaptureCallback onCaptureCompleted - session %s, request %s,"
                        + " timestamp %s, sequenceId %d, frameNumber %d",
                Integer.toHexString(System.identityHashCode(session)),
                Integer.toHexString(System.identityHashCode(request)),
                result.get(CaptureResult.SENSOR_TIMESTAMP),
                result.getSequenceId(),
                result.getFrameNumber());
        // Only the first completed result posts a BurstRequestNotifier carrying this result's
        // sequence id. A missing handler or a rejected post is only logged.
        if (!requestApplied) {
            CamDeviceHandler camDeviceHandler = device.handlerManager.getSendPictureHandler();
            int sequenceId = result.getSequenceId();
            if (camDeviceHandler == null
                    || !camDeviceHandler.post(new BurstRequestNotifier(
                            this, sequenceId, DEFAULT_MODE))) {
                Log.e(logTag.name, "BurstPicCaptureCallback onCaptureCompleted"
                        + " - can't post BurstPictureCallback onBurstRequestApplied");
            }
            requestApplied = true;
        }

        // Camera2 reports the same sensor timestamp here as in onCaptureStarted, so this key links
        // the result to the PictureData created there.
        Long timestamp = result.get(CaptureResult.SENSOR_TIMESTAMP);
        if (timestamp != null) {
            CamDeviceUtils.PictureData pictureData = device.timestampToPictureDataMap.get(timestamp);
            if (pictureData != null) {
                CamDeviceUtils.PictureRequestInfo requestInfo;
                // requestInfo is read under the PictureData monitor. An entry that already has
                // request info keeps it; an entry without it gets this callback's request and the
                // result's frame number.
                synchronized (pictureData) {
                    requestInfo = pictureData.requestInfo;
                }
                if (requestInfo == null) {
                    pictureData.setRequestInfo(pictureRequest, result.getFrameNumber());
                }
                // The capture result is attached on every completion, whether or not request info
                // was set just above, and the entry is then sent on.
                pictureData.setCaptureResult(result);
                this.device.handlerManager.sendPictureCallback(pictureData);
            } else {
                CLog.warning(logTag,
                        "BurstPicCaptureCallback onCaptureCompleted - pictureData is null for timeStamp %d",
                        timestamp);
            }
        } else {
            Log.e(logTag.name, "BurstPicCaptureCallback onCaptureCompleted - timestamp is null");
        }
        // Runs after every branch above, including a missing timestamp or entry, but only if a
        // preview callback was set at construction.
        Optional.ofNullable(this.previewCallback).ifPresent(
                new ConsumerDispatcher(DEFAULT_MODE, this, result));
    }

    @Override
    public final void onCaptureFailed(@NonNull CameraCaptureSession session,
            @NonNull CaptureRequest request,
            @NonNull CaptureFailure failure) {
        CLog.error(logTag, "BurstPicCaptureCallback onCaptureFailed - session %s, request %s,"
                        + " sequenceId %d, frameNumber %d, reason %d",
                Integer.toHexString(System.identityHashCode(session)),
                Integer.toHexString(System.identityHashCode(request)),
                failure.getSequenceId(),
                failure.getFrameNumber(),
                failure.getReason());
        // Only REASON_ERROR failures post a CallbackTask. REASON_FLUSHED failures are logged above
        // and go no further.
        if (failure.getReason() == CaptureFailure.REASON_ERROR) {
            CamDeviceHandler handler = device.handlerManager.getSendPictureHandler();
            if (handler == null || !handler.post(new CallbackTask(
                    DEFAULT_MODE, this, failure))) {
                Log.e(logTag.name, "BurstPicCaptureCallback onCaptureFailed"
                        + " - can't post BurstPictureCallback onBurstRequestError");
            }
        }
    }

    @Override
    public final void onCaptureProgressed(@NonNull CameraCaptureSession session,
            @NonNull CaptureRequest request,
            @NonNull CaptureResult partialResult) {
        // When isFeature1Supported is false, every partial result goes to the preview callback
        // with mode 0. Otherwise a partial whose shutterNotification value is TRUE is dropped, and
        // one whose value is FALSE or null is forwarded with mode 1.
        if (!capability.isFeature1Supported()) {
            Optional.ofNullable(this.previewCallback).ifPresent(
                    new PreviewPartialResultConsumer(this, partialResult, DEFAULT_MODE));
            return;
        }
        if (Objects.equals(SemCaptureResult.getResultValue(partialResult,
                SemCaptureResult.shutterNotification), Boolean.TRUE)) {
            return;
        }
        Optional.ofNullable(this.previewCallback).ifPresent(
                new PreviewPartialResultConsumer(this, partialResult, 1));
    }

    @Override
    public final void onCaptureSequenceAborted(@NonNull CameraCaptureSession session,
            int sequenceId) {
        CLog.verbose(logTag, "BurstPicCaptureCallback onCaptureSequenceAborted - session %s, sequenceId %d",
                session,
                sequenceId);
        // The state becomes IDLE before the handler is looked up, so it changes even when there is
        // no handler.
        device.setCaptureState(CamDevice.CaptureState.IDLE);
        CamDeviceHandler handler = device.handlerManager.getSendPictureHandler();
        if (handler != null) {
            IntThresholdPredicate filter = new IntThresholdPredicate(sequenceId, DEFAULT_MODE);
            // The filter is swapped under the handler lock and before the notifier is posted, so the
            // posted task runs with the new filter in place.
            synchronized (handler.lock) {
                handler.filter = filter;
            }
            // The abort path uses filter mode 0 and notifier mode 1; the completion path below
            // uses 1 and 2 with the same kind of sequence id.
            if (!handler.post(new BurstRequestNotifier(this, sequenceId, 1))) {
                Log.e(logTag.name, "BurstPicCaptureCallback onCaptureSequenceAborted"
                        + " - can't post BurstPictureCallback onBurstRequestRemoved");
            }
        } else {
            Log.e(logTag.name, "BurstPicCaptureCallback onCaptureSequenceAborted - sendPictureHandler is null");
        }
    }

    @Override
    public final void onCaptureSequenceCompleted(@NonNull CameraCaptureSession session,
            int sequenceId,
            long frameNumber) {
        CLog.verbose(logTag, "BurstPicCaptureCallback onCaptureSequenceCompleted - session %s, sequenceId %d,"
                        + " frameNumber %d",
                Integer.toHexString(System.identityHashCode(session)),
                sequenceId,
                frameNumber);
        // Same steps as an abort, but with different mode codes for the filter and the notifier.
        device.setCaptureState(CamDevice.CaptureState.IDLE);
        CamDeviceHandler handler = device.handlerManager.getSendPictureHandler();
        if (handler != null) {
            IntThresholdPredicate filter = new IntThresholdPredicate(sequenceId, 1);
            synchronized (handler.lock) {
                handler.filter = filter;
            }
            if (!handler.post(new BurstRequestNotifier(this, sequenceId, 2))) {
                Log.e(logTag.name, "BurstPicCaptureCallback onCaptureSequenceCompleted"
                        + " - can't post BurstPictureCallback onBurstRequestRemoved");
            }
        } else {
            Log.e(logTag.name, "BurstPicCaptureCallback onCaptureSequenceCompleted"
                    + " - sendPictureHandler is null");
        }

        // MemoryLevel values compare by enum declaration order, so buffers are discarded only for
        // levels declared before HIGH and only when the feature flag is zero.
        if (MemoryUtils.level.compareTo(MemoryUtils.MemoryLevel.HIGH) < 0
                && MemoryUtils.featureFlag == 0) {
            CamDeviceRequestOptions options = device.requestOptions;
            if (options == null) {
                Log.i(logTag.name, "discardFreeBuffers - requestOptions is null");
            } else {
                // The thumbnail reader is trimmed only when the options ask for thumbnails. Each
                // link from the device to the ImageReader is null-checked first.
                if (options.thumb) {
                    BlockingImageReader reader = device.thumbnailImageReader;
                    if (reader != null) {
                        ImageReader imageReader = reader.imageReader;
                        if (imageReader != null) {
                            imageReader.discardFreeBuffers();
                        }
                    }
                }
                // Every picture reader entry is handed to DiscardFreeBuffersAction together with
                // the options.
                device.pictureImageReaderMap.forEach(new DiscardFreeBuffersAction(this, options));
            }
        }
    }

    @Override
    public final void onCaptureStarted(@NonNull CameraCaptureSession session,
            @NonNull CaptureRequest request,
            long timestamp,
            long frameNumber) {
        CLog.verbose(logTag, "BurstPicCaptureCallback onCaptureStarted - session %s, request %s,"
                        + " timestamp %d, frameNumber %d",
                Integer.toHexString(System.identityHashCode(session)),
                Integer.toHexString(System.identityHashCode(request)),
                timestamp,
                frameNumber);
        // putIfAbsent keeps the first PictureData stored for a timestamp. On a new timestamp it
        // returns null and nothing more runs. If an entry already exists, the new object is
        // dropped and PictureDataUpdater is applied to the existing entry with this frame number.
        Optional.ofNullable(device.timestampToPictureDataMap.putIfAbsent(
                timestamp, new CamDeviceUtils.PictureData(pictureRequest, timestamp, frameNumber)
        )).ifPresent(new PictureDataUpdater(this, frameNumber, DEFAULT_MODE));
    }
}
