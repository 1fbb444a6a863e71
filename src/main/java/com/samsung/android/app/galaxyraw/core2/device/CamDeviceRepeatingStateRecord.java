/*
 * Represents the recording repeating state, reported with id 2, and routes recording-time requests
 * through the shared CamDeviceImpl. Stopping aborts every capture and resets the capture state to
 * IDLE. applySettings restarts record repeating from a copy of the device's preview request counts
 * and picks the high-speed path by session mode. Trigger calls build a key-to-value map and pass
 * it to captureTriggerBurst. That method writes the values into the record request builders under
 * device.lock, builds a DISPERSION request group, restores the previous values and sends the group
 * as one burst. Still pictures are delegated to the preview repeating state.
 */
package com.samsung.android.app.galaxyraw.core2.device;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.CamDeviceRepeatingRequestCnt;
import com.samsung.android.app.galaxyraw.core2.CamDeviceRepeatingState;
import com.samsung.android.app.galaxyraw.core2.CamDeviceRequestOptions;
import com.samsung.android.app.galaxyraw.core2.exception.CamAccessException;
import com.samsung.android.app.galaxyraw.core2.exception.CamDeviceException;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.SemCaptureRequest;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.StringUtils;
import com.sec.android.app.TraceWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

class CamDeviceRepeatingStateRecord implements CamDeviceRepeatingState {
    public static final int DEFAULT_SEQUENCE_ID = 0;
    public final CamDeviceImpl device;
    public final CLog.Tag tag = new CLog.Tag("RepeatingRecord");

    public CamDeviceRepeatingStateRecord(CamDeviceImpl device) {
        this.device = device;
    }

    @Override
    public int getId() {
        return 2;
    }

    @Override
    public String toString() {
        return "REPEATING_RECORD";
    }

    @Override
    public void stopRepeating() throws CamAccessException, CamDeviceException {
        CLog.info(tag, "stopRepeating");

        // The session is read once so the null check and the abort act on the same object.
        CameraCaptureSession session = device.captureSession;
        CamDeviceChecker.checkNotNull(session, CamDeviceException.Type.NO_CAPTURE_SESSION);
        // The device is marked stopped before abortCaptures, so an exception still leaves it
        // stopped while the capture state keeps its old value.
        device.setRepeatingState(device.stoppedRepeatingState);
        try {
            // The trace section is closed in finally, so it ends on every path, including the
            // mapped exceptions.
            TraceWrapper.traceBegin("AbortCapture");
            // Unlike a plain stopRepeating, abortCaptures also discards pending and in-flight
            // captures; IDLE is set only when the abort returns normally.
            session.abortCaptures();
            device.setCaptureState(CamDevice.CaptureState.IDLE);
        } catch (CameraAccessException e) {
            throw new CamAccessException(e);
        } catch (SecurityException e) {
            throw new CamAccessException(e);
        } catch (IllegalStateException e) {
            throw new CamDeviceException(CamDeviceException.Type.INVALID_OPERATION, e);
        } finally {
            TraceWrapper.traceEnd();
        }
    }

    @Override
    public int applySettings()
            throws CamAccessException, CamDeviceException {
        CLog.info(tag, "applySettings");
        int sequenceId;
        // HIGH_SPEED is the only mode that passes true to startRecordRepeatingInternal; every
        // other mode takes the else branch with false.
        if (CamDevice.SessionMode.HIGH_SPEED == device.sessionMode) {
            // Holding device.lock keeps the read of repeatingRequestCnt and the restart together
            // against other code that locks on the same object.
            synchronized (device.lock) {
                CLog.info(device.logTag, "restartHighSpeedRecordRepeatingInternal");
                CamDeviceChecker.checkNotNullWithMessage(null, "can't find recordStateCallback on current session");
                // A device with no request counts yet fails with INVALID_OPERATION instead of
                // restarting.
                CamDeviceChecker.checkNotNull(device.repeatingRequestCnt,
                        CamDeviceException.Type.INVALID_OPERATION);
                CLog.info(device.logTag, "restartHighSpeedRecordRepeatingInternal: RepeatingRequestCnt = "
                        + device.repeatingRequestCnt);
                // Repeat with a copy of the current request count
                CamDeviceRepeatingRequestCnt.Builder builder = new CamDeviceRepeatingRequestCnt.Builder();
                CamDeviceRepeatingRequestCnt repeatingRequestCnt = device.repeatingRequestCnt;
                // Only these six preview counts are copied; any other Builder field keeps the
                // value a new Builder starts with, and the restart receives a new object rather
                // than the device's current one.
                builder.mainPreviewCb = repeatingRequestCnt.mainPreviewCb;
                builder.subPreviewCb = repeatingRequestCnt.subPreviewCb;
                builder.mainPreview = repeatingRequestCnt.mainPreview;
                builder.firstExtraPreview = repeatingRequestCnt.firstExtraPreview;
                builder.secondExtraPreview = repeatingRequestCnt.secondExtraPreview;
                builder.mirrorPreview = repeatingRequestCnt.mirrorPreview;
                // The sequence id of the restarted repeating request is what applySettings
                // returns.
                sequenceId = device.startRecordRepeatingInternal(
                        new CamDeviceRepeatingRequestCnt(builder), true);
            }
        } else {
            synchronized (device.lock) {
                CLog.info(device.logTag, "restartRecordRepeatingInternal");
                CamDeviceChecker.checkNotNullWithMessage(null, "can't find recordStateCallback on current session");
                CamDeviceChecker.checkNotNull(device.repeatingRequestCnt,
                        CamDeviceException.Type.INVALID_OPERATION);
                CLog.info(device.logTag, "restartRecordRepeatingInternal: RepeatingRequestCnt = "
                        + device.repeatingRequestCnt);
                // Repeat with a copy of the current request count
                CamDeviceRepeatingRequestCnt.Builder builder = new CamDeviceRepeatingRequestCnt.Builder();
                CamDeviceRepeatingRequestCnt repeatingRequestCnt = device.repeatingRequestCnt;
                builder.mainPreviewCb = repeatingRequestCnt.mainPreviewCb;
                builder.subPreviewCb = repeatingRequestCnt.subPreviewCb;
                builder.mainPreview = repeatingRequestCnt.mainPreview;
                builder.firstExtraPreview = repeatingRequestCnt.firstExtraPreview;
                builder.secondExtraPreview = repeatingRequestCnt.secondExtraPreview;
                builder.mirrorPreview = repeatingRequestCnt.mirrorPreview;
                sequenceId = device.startRecordRepeatingInternal(
                        new CamDeviceRepeatingRequestCnt(builder), false);
            }
        }
        return sequenceId;
    }

    /**
     * Takes a still picture while recording. This device holds no record surface, so the picture
     * request is the one the preview state builds. Returns the capture sequence id.
     */
    @Override
    public int takePicture(CamDeviceRequestOptions requestOptions) throws CamDeviceException {
        CLog.infoFormat(tag, "takePicture requestOptions : %s", requestOptions);
        // The returned id and any exception come straight from the preview state's takePicture.
        return device.previewRepeatingState.takePicture(requestOptions);
    }

    @Override
    public int setAfTrigger(int trigger)
            throws CamAccessException, CamDeviceException {
        CLog.infoFormat(tag, "setAfTrigger(%d)", trigger);
        // A one-entry map: the int trigger is boxed to Integer under CONTROL_AF_TRIGGER, for
        // example {CONTROL_AF_TRIGGER=1}.
        HashMap<CaptureRequest.Key<?>, Object> trig = new HashMap<>();
        trig.put(CaptureRequest.CONTROL_AF_TRIGGER, trigger);
        // The high-speed flag follows the session mode, as in applySettings.
        return captureTriggerBurst(CamDevice.SessionMode.HIGH_SPEED == device.sessionMode, trig);
    }

    @Override
    public int setTrigger(CaptureRequest.Key key, Object value)
            throws CamAccessException, CamDeviceException {
        if (null != key) {
            CLog.infoFormat(tag, "setTrigger - %s : %s", key, StringUtils.objectToString(value));
        } else {
            CLog.info(tag, "setTrigger - empty");
        }

        HashMap<CaptureRequest.Key<?>, Object> trig = new HashMap<>();
        // For a non-null key the consumer receives the map, the value and 1; a null key leaves the
        // map empty, so the save, write and restore loops do nothing and the burst carries no
        // override.
        Optional.<CaptureRequest.Key<?>>ofNullable(key).ifPresent(
                new RepeatingStateConsumer(trig, value, 1));

        return captureTriggerBurst(CamDevice.SessionMode.HIGH_SPEED == device.sessionMode, trig);
    }

    /**
     * Sends one burst of record requests while the builders temporarily hold the entries of trig,
     * and returns the sequence id of the burst; isHighSpeed is passed to both target creation and
     * grouping.
     */
    public int captureTriggerBurst(boolean isHighSpeed, HashMap<CaptureRequest.Key<?>, Object> trig)
            throws CamAccessException, CamDeviceException {
        CameraCaptureSession captureSession = device.captureSession;
        // The session is checked before taking the lock, and this same captured reference is used
        // for captureBurst later.
        CamDeviceChecker.checkNotNull(captureSession, CamDeviceException.Type.NO_CAPTURE_SESSION);
        ArrayList<CaptureRequest> captureRequestList;

        CamDevice.RecordStateCallback recordStateCallback = null;
        CamDeviceChecker.checkNotNullWithMessage(recordStateCallback, "can't find recordStateCallback on current "
                + "" + "session");
        synchronized (device.lock) {
            Map recordBuilderMap = null;
            CamDeviceChecker.checkNotNull(recordBuilderMap, CamDeviceException.Type.NO_REQUEST_BUILDER);
            /*Save the old value and apply the new one*/
            HashMap<CaptureRequest.Key<?>, Object> oldVal = new HashMap<>();
            // Each key's current builder value is saved before the new one is written. For trig
            // {CONTROL_AF_TRIGGER=1}, oldVal gets the builder's prior AF trigger value and the
            // builder holds 1 while the group is built.
            for (Map.Entry<CaptureRequest.Key<?>, Object> entry : trig.entrySet()) {
                oldVal.put(entry.getKey(), SemCaptureRequest.readKeyValueForCamera(recordBuilderMap, device.cameraId,
                        (CaptureRequest.Key<Object>) entry.getKey()));
                SemCaptureRequest.writeKeyValueForCamera(recordBuilderMap, device.cameraId, (CaptureRequest.Key<Object>) entry
                        .getKey(), entry.getValue());
            }

            CamDeviceCaptureRequestGroup group;
            // The finally block writes every saved value back whether grouping succeeds or throws,
            // so the builders end up with their previous values on both paths.
            try {
                // Grouping uses the current request counts. An IllegalArgumentException is
                // rethrown as INVALID_OPERATION.
                group = CamDeviceCaptureRequestGroup.Policy.DISPERSION.createCaptureRequestGroup(
                        device.createRecordRequestTargets(device.repeatingRequestCnt, true,
                                isHighSpeed),
                        device.nextSequenceNumber(),
                        isHighSpeed
                );
            } catch (IllegalArgumentException e) {
                throw new CamDeviceException(CamDeviceException.Type.INVALID_OPERATION, e);
            } finally {
                /* Restore the old value*/
                for (Map.Entry<CaptureRequest.Key<?>, Object> entry : oldVal.entrySet()) {
                    SemCaptureRequest.writeKeyValueForCamera(recordBuilderMap, device.cameraId, (CaptureRequest.Key<Object>) entry
                            .getKey(), entry.getValue());
                }
            }

            CLog.infoFormat(device.logTag, "createRecordCaptureRequestList - captureRequest list size %d",
                    group.requests.size()
            );
            // The list is taken while the lock is held; the burst itself is submitted after the
            // lock is released.
            captureRequestList = group.requests;
        }
        // A new callback is made for each burst, carrying the record-state callback to the events
        // of just these requests.
        CamDeviceRecSingleCaptureCallback sessionCaptureCallback
                = new CamDeviceRecSingleCaptureCallback(device, recordStateCallback);
        int sequenceId;
        try {
            // Events for the burst are delivered on the device's background handler; the returned
            // id is the one camera2 assigns to this burst.
            sequenceId = captureSession.captureBurst(captureRequestList, sessionCaptureCallback,
                    device.handlerManager.getBackgroundHandler());
        } catch (CameraAccessException e) {
            throw new CamAccessException(e);
        } catch (SecurityException e) {
            throw new CamAccessException(e);
        } catch (IllegalArgumentException | IllegalStateException e) {
            throw new CamDeviceException(CamDeviceException.Type.INVALID_OPERATION, e);
        }
        // The callback is registered only after captureBurst succeeds; the key is the class, so a
        // later burst's put replaces this entry.
        device.captureCallbackMap.put(CamDeviceRecSingleCaptureCallback.class,
                sessionCaptureCallback);
        return sequenceId;
    }
}
