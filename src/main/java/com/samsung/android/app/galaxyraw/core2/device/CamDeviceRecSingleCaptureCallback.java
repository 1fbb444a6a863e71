/*
 * Receives camera2 capture events for one burst sent while recording and forwards them to the
 * record-state callback it was built with. Partial results go to a RecordStateConsumer built with
 * 0 and total results to one built with 1. Failures are logged, then passed to a
 * RequestErrorConsumer built with 3. Each hand-off is skipped when the callback is null. Capture
 * start is ignored, and sequence completion or abort is only logged.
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

class CamDeviceRecSingleCaptureCallback extends
        CamDeviceCaptureCallback<CamDevice.RecordStateCallback> {
    public static final int DEFAULT_SEQUENCE_ID = 0;

    public CamDeviceRecSingleCaptureCallback(CamDeviceImpl camDevice, Object data) {
        // The cast requires data to be a RecordStateCallback or null; any other type throws
        // ClassCastException here, before the callback can be used for a burst.
        super(camDevice, (CamDevice.RecordStateCallback) data);
    }

    /**
     * Start events forward nothing; only results and failures reach the record-state callback.
     */
    @Override
    public void onCaptureStarted(CameraCaptureSession session,
            CaptureRequest request,
            long timestamp, long frameNumber) {

    }

    @Override
    public void onCaptureProgressed(CameraCaptureSession session,
            CaptureRequest request,
            CaptureResult partialResult) {
        // With no record-state callback the partial result is dropped; the consumer is given 0
        // here versus 1 for a total result.
        Optional.ofNullable(data)
                .ifPresent(new RecordStateConsumer(this, partialResult, 0));
    }

    @Override
    public void onCaptureCompleted(CameraCaptureSession session,
            CaptureRequest request,
            TotalCaptureResult result) {
        Optional.ofNullable(data)
                .ifPresent(new RecordStateConsumer(this, result, 1));
    }

    @Override
    public void onCaptureFailed(CameraCaptureSession session,
            CaptureRequest request, CaptureFailure failure) {
        // Session and request are logged by their identity hash in hex, so lines for the same
        // objects can be matched without relying on their toString.
        CLog.warnFormat(logTag, "RecSingleCaptureCallback onCaptureFailed - session %s, request %s, " +
                        "sequenceId %d, frameNumber %d, reason %d",
                Integer.toHexString(System.identityHashCode(session)),
                Integer.toHexString(System.identityHashCode(request)),
                failure.getSequenceId(),
                failure.getFrameNumber(),
                failure.getReason()
        );
        Optional.ofNullable(data)
                .ifPresent(new RequestErrorConsumer(failure, 3));
    }

    @Override
    public void onCaptureSequenceCompleted(CameraCaptureSession session,
            int sequenceId, long frameNumber) {
        // Completion is only logged; no callback is told that the burst finished.
        CLog.infoFormat(logTag,
                "RecSingleCaptureCallback onCaptureSequenceCompleted - session %s, sequenceId %d, frameNumber %d",
                Integer.toHexString(System.identityHashCode(session)), sequenceId, frameNumber);
    }

    @Override
    public void onCaptureSequenceAborted(CameraCaptureSession session, int sequenceId) {
        CLog.infoFormat(logTag,
                "RecSingleCaptureCallback onCaptureSequenceAborted - session %s, sequenceId %d",
                Integer.toHexString(System.identityHashCode(session)), sequenceId
        );
    }
}
