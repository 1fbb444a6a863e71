/*
 * Listens to a repeating preview capture and passes its results to an optional
 * PreviewStateCallback. Each completed frame stores its sensor timestamp on the device. The first
 * completed frame also fires a one-time request-applied notification, before that frame's result
 * is forwarded. Partial results, failures and the end or abort of a sequence are passed on through
 * consumer objects. When the callback is null, only logging and the timestamp update happen.
 */
package com.samsung.android.app.galaxyraw.core2.device;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.util.CLog;

import java.util.Optional;

class CamDevicePrevCaptureCallback extends CamDeviceCaptureCallback<CamDevice.PreviewStateCallback> {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Starts false and is set true on the first completed result. Nothing here resets it, so the
     * notification fires once for each instance.
     */
    public boolean requestApplied;

    /**
     * A null callback passes the cast, and every later dispatch is then skipped. An object of
     * another type throws ClassCastException.
     */
    public CamDevicePrevCaptureCallback(CamDeviceImpl camDeviceImpl, Object previewStateCallback) {
        super(camDeviceImpl, (CamDevice.PreviewStateCallback) previewStateCallback);
    }

    @Override
    public final void onCaptureStarted(CameraCaptureSession session, CaptureRequest request, long timestamp, long frameNumber) {
    }

    @Override
    public final void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
        // A result without SENSOR_TIMESTAMP records 0.
        final long sensorTimestamp = Optional.ofNullable(result.get(CaptureResult.SENSOR_TIMESTAMP)).orElse(0L);

        // This is written for every completed frame, before the callback null check, so the device
        // sees frames even when no listener is set.
        device.latestTimestamp = sensorTimestamp;
        final CamDevice.PreviewStateCallback previewStateCallback = this.data;
        if (!requestApplied) {
            CLog.info(logTag, "PreviewStateCallback onPreviewRequestApplied - sequenceId %d", result.getSequenceId());
            requestApplied = true;
            Optional.ofNullable(previewStateCallback).ifPresent(new RequestAppliedConsumer(result, 0));
        }
        // Forwarded on every completed frame, including the first one right after the applied
        // notification.
        Optional.ofNullable(previewStateCallback).ifPresent(new ConsumerDispatcher(5, this, result));
    }

    @Override
    public final void onCaptureProgressed(CameraCaptureSession session, CaptureRequest request, CaptureResult partialResult) {
        Optional.ofNullable(this.data).ifPresent(new ConsumerDispatcher(6, this, partialResult));
    }

    @Override
    public final void onCaptureFailed(CameraCaptureSession session, CaptureRequest request, CaptureFailure failure) {
        Object[] objArr = new Object[5];
        objArr[0] = Integer.toHexString(System.identityHashCode(session));
        objArr[1] = Integer.toHexString(System.identityHashCode(request));
        objArr[2] = failure.getSequenceId();
        objArr[3] = failure.getFrameNumber();
        objArr[4] = failure.getReason();
        // Failures of the repeating preview are logged at verbose level only, while the
        // single-capture variant uses warning.
        CLog.verbose(logTag, "PrevCaptureCallback onCaptureFailed - session %s, request %s, sequenceId %d, frameNumber %d, reason %d", objArr);
        Optional.ofNullable(this.data).ifPresent(new RequestErrorConsumer(failure, 0));
    }

    @Override
    public final void onCaptureSequenceCompleted(CameraCaptureSession session, int sequenceId, long frameNumber) {
        CLog.info(logTag, "PrevCaptureCallback onCaptureSequenceCompleted - session %s, sequenceId %d, frameNumber %d", Integer.toHexString(System.identityHashCode(session)), sequenceId, frameNumber);
        // Completion passes 1 and abort passes 0 to the same consumer type.
        Optional.ofNullable(this.data).ifPresent(new RequestRemovedConsumer(sequenceId, 1));
    }

    @Override
    public final void onCaptureSequenceAborted(CameraCaptureSession session, int sequenceId) {
        CLog.info(logTag, "PrevCaptureCallback onCaptureSequenceAborted - session %s, sequenceId %d", Integer.toHexString(System.identityHashCode(session)), sequenceId);
        Optional.ofNullable(this.data).ifPresent(new RequestRemovedConsumer(sequenceId, 0));
    }
}
