/*
 * Receives camera2 capture events for a burst picture recording request. It overrides all seven
 * CaptureCallback methods and has no fields or constructor, so it holds no state. Every override
 * except onCaptureProgressed logs the event through CLog with a null tag.
 */
package com.samsung.android.app.galaxyraw.core2.device;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.view.Surface;

import androidx.annotation.NonNull;

import com.samsung.android.app.galaxyraw.core2.util.CLog;

class CamDeviceBurstPicRecordCaptureCallback extends CameraCaptureSession.CaptureCallback {
    @Override
    public final void onCaptureBufferLost(@NonNull CameraCaptureSession session,
            @NonNull CaptureRequest request,
            @NonNull Surface target,
            long frameNumber) {
        // The session and target are logged as hex identity hash codes, which tell objects apart
        // without calling their toString.
        CLog.verbose(null, "BurstPicRecordCaptureCallback onCaptureBufferLost - session %s, target %s,"
                        + " frameNumber %d",
                Integer.toHexString(System.identityHashCode(session)),
                Integer.toHexString(System.identityHashCode(target)),
                frameNumber);
        throw null;
    }

    @Override
    public final void onCaptureCompleted(@NonNull CameraCaptureSession session,
            @NonNull CaptureRequest request,
            @NonNull TotalCaptureResult result) {
        // get can return null for the timestamp, so it is formatted with %s, while
        // onCaptureStarted receives a primitive long and uses %d.
        CLog.verbose(null, "BurstPicRecordCaptureCallback onCaptureCompleted - session %s,"
                        + " request %s, timestamp %s, sequenceId %d, frameNumber %d",
                Integer.toHexString(System.identityHashCode(session)),
                Integer.toHexString(System.identityHashCode(request)),
                result.get(CaptureResult.SENSOR_TIMESTAMP),
                result.getSequenceId(),
                result.getFrameNumber());
        throw null;
    }

    @Override
    public final void onCaptureFailed(@NonNull CameraCaptureSession session,
            @NonNull CaptureRequest request,
            @NonNull CaptureFailure failure) {
        // Failures are logged at error level rather than verbose, and include the CaptureFailure
        // reason code along with the sequence id and frame number.
        CLog.error(null, "BurstPicRecordCaptureCallback onCaptureFailed"
                        + " - session %s, request %s, sequenceId %d, frameNumber %d, reason %d",
                Integer.toHexString(System.identityHashCode(session)),
                Integer.toHexString(System.identityHashCode(request)),
                failure.getSequenceId(),
                failure.getFrameNumber(),
                failure.getReason());
        throw null;
    }

    /**
     * This is the only override that does not log its event.
     */
    @Override
    public final void onCaptureProgressed(@NonNull CameraCaptureSession session,
            @NonNull CaptureRequest request,
            @NonNull CaptureResult partialResult) {
        throw null;
    }

    @Override
    public final void onCaptureSequenceAborted(@NonNull CameraCaptureSession session,
            int sequenceId) {
        // The session is logged as a hex identity hash here too, whereas the burst picture
        // callback passes the session object itself.
        CLog.verbose(null, "BurstPicRecordCaptureCallback onCaptureSequenceAborted - session %s, sequenceId %d",
                Integer.toHexString(System.identityHashCode(session)),
                sequenceId);
        throw null;
    }

    @Override
    public final void onCaptureSequenceCompleted(@NonNull CameraCaptureSession session,
            int sequenceId,
            long frameNumber) {
        // Logs the sequence id together with the last frame number that camera2 reports for the
        // completed sequence.
        CLog.verbose(null, "BurstPicRecordCaptureCallback onCaptureSequenceCompleted"
                        + " - session %s, sequenceId %d, frameNumber %d",
                Integer.toHexString(System.identityHashCode(session)),
                sequenceId,
                frameNumber);
        throw null;
    }

    @Override
    public final void onCaptureStarted(@NonNull CameraCaptureSession session,
            @NonNull CaptureRequest request,
            long timestamp,
            long frameNumber) {
        // Logs the start timestamp and frame number as received, next to the hex identity hashes
        // of the session and request.
        CLog.verbose(null, "BurstPicRecordCaptureCallback onCaptureStarted - session %s,"
                        + " request %s, timestamp %d, frameNumber %d",
                Integer.toHexString(System.identityHashCode(session)),
                Integer.toHexString(System.identityHashCode(request)),
                timestamp,
                frameNumber);
        throw null;
    }
}
