/*
 * Handles results of one-off preview captures for an optional PreviewStateCallback. Like the
 * repeating preview callback, it stores each completed frame's sensor timestamp on the device,
 * using 0 when it is missing, and forwards completed and partial results. It has no one-time
 * request-applied step. Failures are logged at warning level and forwarded. The end or abort of a
 * sequence is only logged and never reaches the callback.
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

class CamDevicePrevSingleCaptureCallback extends CamDeviceCaptureCallback<CamDevice.PreviewStateCallback> {
    public static final int DEFAULT_VALUE = 0;

    public CamDevicePrevSingleCaptureCallback(CamDeviceImpl camDeviceImpl, Object previewStateCallback) {
        // A null callback is allowed, and all forwarding is then skipped. A callback of another
        // type throws ClassCastException.
        super(camDeviceImpl, (CamDevice.PreviewStateCallback) previewStateCallback);
    }

    @Override
    public final void onCaptureStarted(CameraCaptureSession session, CaptureRequest request, long timestamp, long frameNumber) {
    }

    @Override
    public final void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
        final long sensorTimestamp = Optional.ofNullable(result.get(CaptureResult.SENSOR_TIMESTAMP)).orElse(0L);

        // This also runs when data is null, so single captures move the device's latestTimestamp
        // just as repeating preview frames do.
        device.latestTimestamp = sensorTimestamp;

        // Completed results use dispatcher code 8 and partial results use 7, which keeps them
        // apart from the repeating preview's 5 and 6.
        Optional.ofNullable(this.data).ifPresent(new ConsumerDispatcher(8, this, result));
    }

    @Override
    public final void onCaptureProgressed(CameraCaptureSession session, CaptureRequest request, CaptureResult partialResult) {
        Optional.ofNullable(this.data).ifPresent(new ConsumerDispatcher(7, this, partialResult));
    }

    @Override
    public final void onCaptureFailed(CameraCaptureSession session, CaptureRequest request, CaptureFailure failure) {
        Object[] objArr = new Object[5];
        objArr[0] = Integer.toHexString(System.identityHashCode(session));
        objArr[1] = Integer.toHexString(System.identityHashCode(request));
        objArr[2] = failure.getSequenceId();
        objArr[3] = failure.getFrameNumber();
        objArr[4] = failure.getReason();
        CLog.warning(logTag, "PrevSingleCaptureCallback onCaptureFailed - session %s, request %s, sequenceId %d, frameNumber %d, reason %d", objArr);
        // The error consumer receives 1 here, against 0 from the repeating preview callback and 2
        // from the record callback.
        Optional.ofNullable(this.data).ifPresent(new RequestErrorConsumer(failure, 1));
    }

    @Override
    public final void onCaptureSequenceCompleted(CameraCaptureSession session, int sequenceId, long frameNumber) {
        CLog.info(logTag, "PrevSingleCaptureCallback onCaptureSequenceCompleted - session %s, sequenceId %d, frameNumber %d", Integer.toHexString(System.identityHashCode(session)), sequenceId, frameNumber);
    }

    @Override
    public final void onCaptureSequenceAborted(CameraCaptureSession session, int sequenceId) {
        CLog.info(logTag, "PrevSingleCaptureCallback onCaptureSequenceAborted - session %s, sequenceId %d", Integer.toHexString(System.identityHashCode(session)), sequenceId);
    }
}
