/*
 * Passes results of a repeating recording capture to an optional RecordStateCallback. The first
 * completed result fires a one-time request-applied notification. After that, completed and
 * partial results go through RecordCaptureResultConsumer, told apart by its last argument, 1 or 0.
 * Failures are logged and forwarded. The end and abort of a sequence go to CameraCloseConsumer
 * with 1 and 0. Unlike the preview callbacks, it never updates the device's latestTimestamp.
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

class CamDeviceRecCaptureCallback extends CamDeviceCaptureCallback<CamDevice.RecordStateCallback> {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Starts false and is set true on the first completed result. Nothing here clears it, so the
     * applied notification fires once for each instance.
     */
    public boolean requestApplied;

    /**
     * A null callback is accepted and turns every forward into a no-op. Any object that is not a
     * RecordStateCallback throws ClassCastException.
     */
    public CamDeviceRecCaptureCallback(CamDeviceImpl camDeviceImpl, Object recordStateCallback) {
        super(camDeviceImpl, (CamDevice.RecordStateCallback) recordStateCallback);
    }

    @Override
    public final void onCaptureStarted(CameraCaptureSession session, CaptureRequest request, long timestamp, long frameNumber) {
    }

    @Override
    public final void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {

        final CamDevice.RecordStateCallback recordStateCallback = this.data;

        // The request-applied consumer receives 1 here and 0 from the preview callback.
        if (!requestApplied) {
            CLog.info(logTag, "RecordStateCallback onRecordRequestApplied - sequenceId %d", result.getSequenceId());
            requestApplied = true;
            Optional.ofNullable(recordStateCallback).ifPresent(new RequestAppliedConsumer(result, 1));
        }
        // The completed result is forwarded on every frame, the first one included, after the
        // applied notification.
        Optional.ofNullable(recordStateCallback).ifPresent(new RecordCaptureResultConsumer(this, result, 1));
    }

    @Override
    public final void onCaptureProgressed(CameraCaptureSession session, CaptureRequest request, CaptureResult partialResult) {
        // Partial results use the same consumer as completed ones, with 0 in place of 1.
        Optional.ofNullable(this.data).ifPresent(new RecordCaptureResultConsumer(this, partialResult, 0));
    }

    @Override
    public final void onCaptureFailed(CameraCaptureSession session, CaptureRequest request, CaptureFailure failure) {
        Object[] objArr = new Object[5];
        objArr[0] = Integer.toHexString(System.identityHashCode(session));
        objArr[1] = Integer.toHexString(System.identityHashCode(request));
        objArr[2] = failure.getSequenceId();
        objArr[3] = failure.getFrameNumber();
        objArr[4] = failure.getReason();
        CLog.verbose(logTag, "RecCaptureCallback onCaptureFailed - session %s, request %s, sequenceId %d, frameNumber %d, reason %d", objArr);
        // The error consumer receives 2, against 0 and 1 from the two preview callbacks.
        Optional.ofNullable(this.data).ifPresent(new RequestErrorConsumer(failure, 2));
    }

    @Override
    public final void onCaptureSequenceCompleted(CameraCaptureSession session, int sequenceId, long frameNumber) {
        CLog.info(logTag, "RecCaptureCallback onCaptureSequenceCompleted - session %s, sequenceId %d, frameNumber %d", Integer.toHexString(System.identityHashCode(session)), sequenceId, frameNumber);
        // Normal completion passes 1 and an aborted sequence passes 0.
        Optional.ofNullable(this.data).ifPresent(new CameraCloseConsumer(sequenceId, 1));
    }

    @Override
    public final void onCaptureSequenceAborted(CameraCaptureSession session, int sequenceId) {
        CLog.info(logTag, "RecCaptureCallback onCaptureSequenceAborted - session %s, sequenceId %d", Integer.toHexString(System.identityHashCode(session)), sequenceId);
        Optional.ofNullable(this.data).ifPresent(new CameraCloseConsumer(sequenceId, 0));
    }
}
