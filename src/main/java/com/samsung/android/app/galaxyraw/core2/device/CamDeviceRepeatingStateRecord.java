package com.samsung.android.app.galaxyraw.core2.device;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.util.Pair;
import android.view.Surface;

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
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Repeating state (id 2) for recording. Stopping aborts captures instead of only ending the
 * repeat, and triggers go out as one-shot bursts built from the record request list.
 */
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

        CameraCaptureSession session = device.captureSession;
        CamDeviceChecker.checkNotNull(session, CamDeviceException.Type.NO_CAPTURE_SESSION);
        // The repeating state becomes idle before the abort. If abortCaptures throws, the capture
        // state is not set to IDLE.
        device.setRepeatingState(device.stoppedRepeatingState);
        try {
            TraceWrapper.traceBegin("AbortCapture");
            // abortCaptures also discards queued and in-flight captures, not just the repeating
            // request.
            session.abortCaptures();
            device.setCaptureState(CamDevice.CaptureState.IDLE);
            TraceWrapper.traceEnd();
        } catch (CameraAccessException e) {
            throw new CamAccessException(e);
        } catch (SecurityException e) {
            throw new CamAccessException(e);
        } catch (IllegalStateException e) {
            throw new CamDeviceException(CamDeviceException.Type.INVALID_OPERATION, e);
        }
    }

    @Override
    public int applySettings()
            throws CamAccessException, CamDeviceException {
        CLog.info(tag, "applySettings");
        int sequenceId;
        // High-speed sessions restart with the flag true and all others with false. Otherwise both
        // branches are the same.
        if (CamDevice.SessionMode.HIGH_SPEED == device.sessionMode) {
            // The counts are read and the restart is issued under requestLock, so both happen as
            // one step for any other holder of that lock.
            synchronized (device.requestLock) {
                CLog.info(device.logTag, "restartHighSpeedRecordRepeatingInternal");
                CamDeviceChecker.checkNotNullWithMessage(null, "can't find recordStateCallback on current session");
                CamDeviceChecker.checkNotNull(device.repeatingRequestCnt,
                        CamDeviceException.Type.INVALID_OPERATION);
                CLog.info(device.logTag, "restartHighSpeedRecordRepeatingInternal: RepeatingRequestCnt = "
                        + device.repeatingRequestCnt);
                // Repeat with a copy of the current request count
                CamDeviceRepeatingRequestCnt.Builder builder = new CamDeviceRepeatingRequestCnt.Builder();
                // The counts are copied field by field into a new object, so the restarted repeat
                // does not share the instance it was read from.
                CamDeviceRepeatingRequestCnt repeatingRequestCnt = device.repeatingRequestCnt;
                builder.recordImageReaderCnt = repeatingRequestCnt.recordImageReaderCnt;
                builder.subSurfaceCnt = repeatingRequestCnt.subSurfaceCnt;
                builder.recordSurfaceCnt = repeatingRequestCnt.recordSurfaceCnt;
                builder.mainSurfaceCnt = repeatingRequestCnt.mainSurfaceCnt;
                builder.previewSurfaceCnt = repeatingRequestCnt.previewSurfaceCnt;
                builder.subImageReaderCnt = repeatingRequestCnt.subImageReaderCnt;
                sequenceId = device.startRecordRepeatingInternal(
                        new CamDeviceRepeatingRequestCnt(builder), true);
            }
        } else {
            synchronized (device.requestLock) {
                CLog.info(device.logTag, "restartRecordRepeatingInternal");
                CamDeviceChecker.checkNotNullWithMessage(null, "can't find recordStateCallback on current session");
                CamDeviceChecker.checkNotNull(device.repeatingRequestCnt,
                        CamDeviceException.Type.INVALID_OPERATION);
                CLog.info(device.logTag, "restartRecordRepeatingInternal: RepeatingRequestCnt = "
                        + device.repeatingRequestCnt);
                // Repeat with a copy of the current request count
                CamDeviceRepeatingRequestCnt.Builder builder = new CamDeviceRepeatingRequestCnt.Builder();
                CamDeviceRepeatingRequestCnt repeatingRequestCnt = device.repeatingRequestCnt;
                builder.recordImageReaderCnt = repeatingRequestCnt.recordImageReaderCnt;
                builder.subSurfaceCnt = repeatingRequestCnt.subSurfaceCnt;
                builder.recordSurfaceCnt = repeatingRequestCnt.recordSurfaceCnt;
                builder.mainSurfaceCnt = repeatingRequestCnt.mainSurfaceCnt;
                builder.previewSurfaceCnt = repeatingRequestCnt.previewSurfaceCnt;
                builder.subImageReaderCnt = repeatingRequestCnt.subImageReaderCnt;
                sequenceId = device.startRecordRepeatingInternal(
                        new CamDeviceRepeatingRequestCnt(builder), false);
            }
        }
        return sequenceId;
    }

    /**
     * Takes a still picture while recording. This needs DEFAULT session mode and a picture
     * callback, plus a thumbnail callback when needThumbnail is set. Returns the capture sequence
     * id.
     */
    @Override
    public int takePicture(CamDeviceRequestOptions requestOptions) throws CamDeviceException {
        CLog.infoFormat(tag, "takePicture requestOptions : %s", requestOptions);
        CameraCaptureSession captureSession = device.captureSession;
        ConcurrentHashMap imageReaderMap = device.imageReaderMap;
        CamDeviceChecker.checkNotNull(captureSession, CamDeviceException.Type.NO_CAPTURE_SESSION);
        Map<CameraCaptureSession, CaptureRequest.Builder> requestBuilderMap
                = device.requestBuilderMap;
        CamDeviceChecker.checkNotNull(requestBuilderMap, CamDeviceException.Type.NO_REQUEST_BUILDER);
        CamDevice.PictureCallback pictureCallback =
                (CamDevice.PictureCallback) device.pictureCallbackMap.get(captureSession);
        CamDeviceChecker.checkNotNullWithMessage(pictureCallback, "can't find picture callback on current session");

        CamDevice.ThumbnailCallback thumbnailCallback = null;

        if (CamDevice.SessionMode.DEFAULT != device.sessionMode) {
            throw new CamDeviceException(CamDeviceException.Type.INVALID_OPERATION,
                    "sessionMode is not default");
        }
        if (requestOptions.needThumbnail) {
            thumbnailCallback =
                    (CamDevice.ThumbnailCallback) device.thumbnailCallbackMap.get(captureSession);
            CamDeviceChecker.checkNotNullWithMessage(thumbnailCallback, "can't find thumbnail callback on current session");
        }
        CamDeviceRepeatingRequestCnt repeatingRequestCnt = device.repeatingRequestCnt;
        Surface recordSurface;
        // The record surface wins when it is counted. Otherwise the record image reader's surface
        // is used, if it is counted and the reader exists. Otherwise the request gets no record
        // target.
        if (repeatingRequestCnt.recordSurfaceCnt > 0) {
            recordSurface = device.recordSurface;
        } else if (repeatingRequestCnt.recordImageReaderCnt > 0 && null != device.recordImageReader) {
            recordSurface = device.recordImageReader.getSurface();
        } else {
            recordSurface = null;
        }
        repeatingRequestCnt = device.repeatingRequestCnt;
        Surface mainSurface = null;
        if (repeatingRequestCnt.mainSurfaceCnt > 0) {
            mainSurface = device.mainSurface;
        }

        Surface previewSurface = null;
        if (repeatingRequestCnt.previewSurfaceCnt > 0) {
            previewSurface = device.previewSurface;
        }

        device.prepareTakePicture(requestOptions.pictureType);

        int sequenceId;
        CaptureRequest.Builder captureBuilder = null;
        try {
            // The record FPS is written into the shared builders before the capture builder is
            // derived from them.
            SemCaptureRequest.writeKeyValueForCamera(requestBuilderMap, device.cameraId,
                    SemCaptureRequest.RECORDING_FPS, device.getRecordFps());

            Pair<CaptureRequest.Builder, Set<CaptureRequest.Key<?>>> captureBuilderPair
                    = requestOptions.createCaptureBuilder(requestBuilderMap,
                    device.cameraId,
                    device.physicalCameraIds,
                    recordSurface,
                    mainSurface,
                    previewSurface,
                    imageReaderMap,
                    device.mainPictureReader,
                    device.subPictureReader
            );

            captureBuilder = captureBuilderPair.first;
            Set<CaptureRequest.Key<?>> triggersToCancel = captureBuilderPair.second;

            Optional.ofNullable(device.extraPictureSurface).ifPresent(captureBuilder::addTarget);

            LinkedHashMap<CaptureRequest.Key<?>, Object> oldOptions =
                    requestOptions.applyOptions(captureBuilderPair);

            // The request is built while the options are applied. The loop then writes back the
            // previous values, in insertion order, so the builder does not keep picture-only
            // settings.
            CaptureRequest captureRequest = captureBuilder.build();

            for (Map.Entry<CaptureRequest.Key<?>, Object> entry : oldOptions.entrySet()) {
                CLog.debug(tag,
                        "restore oldOption key : " + entry.getKey() + " value : "
                                + entry.getValue());

                SemCaptureRequest.setBuilderValue(captureBuilder, triggersToCancel,
                        (CaptureRequest.Key<Object>) entry.getKey(), entry.getValue());
            }

            // The sequence id starts as DEFAULT_SEQUENCE_ID (0). The real id is only known once
            // capture() returns and is set on the callback then.
            CamDeviceUtils.PictureRequestInfo pictureRequestInfo =
                    new CamDeviceUtils.PictureRequestInfo(
                            requestOptions.getPictureFormat(),
                            requestOptions.needThumbnail,
                            recordSurface,
                            mainSurface,
                            previewSurface,
                            device.extraPictureSurface,
                            new CamDeviceUtils.CallbackHolder<>(
                                    pictureCallback,
                                    thumbnailCallback,
                                    null
                            ),
                            DEFAULT_SEQUENCE_ID,
                            1,
                            false
                    );

            CamDevicePicCaptureCallback pictureCaptureCallback = new CamDevicePicCaptureCallback(
                    device,
                    pictureRequestInfo,
                    pictureCallback
            );

            sequenceId = captureSession.capture(captureRequest, pictureCaptureCallback,
                    device.handlerProvider.getCaptureCallbackHandler());
            pictureCaptureCallback.setSequenceId(sequenceId);
        } catch (CameraAccessException e) {
            throw new CamDeviceException(CamDeviceException.Type.INVALID_OPERATION, e);
        } catch (SecurityException e) {
            throw new CamDeviceException(CamDeviceException.Type.INVALID_OPERATION, e);
        } catch (IllegalStateException | IllegalArgumentException e) {
            throw new CamDeviceException(CamDeviceException.Type.INVALID_OPERATION, e);
        } finally {
            // This runs on success and on failure, so the picture targets always come off the
            // builder. It is skipped only when no builder was created.
            if (null != captureBuilder) {
                requestOptions.restoreCaptureBuilder(captureBuilder, recordSurface, mainSurface,
                        previewSurface, imageReaderMap, device.mainPictureReader, device.subPictureReader);
                captureBuilder.removeTarget(device.extraPictureSurface);
            }
        }
        // CAPTURING is set only after capture() succeeded. Any exception above leaves the capture
        // state unchanged.
        device.setCaptureState(CamDevice.CaptureState.CAPTURING);

        return sequenceId;
    }

    @Override
    public int setAfTrigger(int trigger)
            throws CamAccessException, CamDeviceException {
        CLog.infoFormat(tag, "setAfTrigger(%d)", trigger);
        // A one-entry map, so the AF trigger goes through the same burst path as the other
        // triggers.
        HashMap<CaptureRequest.Key<?>, Object> trig = new HashMap<>();
        trig.put(CaptureRequest.CONTROL_AF_TRIGGER, trigger);
        return captureTriggerBurst(CamDevice.SessionMode.HIGH_SPEED == device.sessionMode, trig);
    }

    @Override
    public int setTrigger(CaptureRequest.Key key, Object value)
            throws CamAccessException, CamDeviceException {
        if (null != key) {
            CLog.infoFormat(tag, "setTrigger - %s : %s", key, StringUtils.toLogString(value));
        } else {
            CLog.info(tag, "setTrigger - empty");
        }

        HashMap<CaptureRequest.Key<?>, Object> trig = new HashMap<>();
        // A null key leaves the map empty, so the burst carries the record requests with no
        // trigger value.
        Optional.ofNullable(key).ifPresent(
                new RepeatingStateConsumer(trig, value, 1));

        return captureTriggerBurst(CamDevice.SessionMode.HIGH_SPEED == device.sessionMode, trig);
    }

    /**
     * Sends one burst of record requests that carry the trigger values, then puts back the
     * previous builder values so the repeating record request does not keep them.
     */
    public int captureTriggerBurst(boolean isHighSpeed, HashMap<CaptureRequest.Key<?>, Object> trig)
            throws CamAccessException, CamDeviceException {
        CameraCaptureSession captureSession = device.captureSession;
        CamDeviceChecker.checkNotNull(captureSession, CamDeviceException.Type.NO_CAPTURE_SESSION);
        ArrayList<CaptureRequest> captureRequestList;

        CamDevice.RecordStateCallback recordStateCallback = null;
        CamDeviceChecker.checkNotNullWithMessage(recordStateCallback, "can't find recordStateCallback on current "
                + "" + "session");
        synchronized (device.requestLock) {
            Map recordBuilderMap = null;
            CamDeviceChecker.checkNotNull(recordBuilderMap, CamDeviceException.Type.NO_REQUEST_BUILDER);
            /*Save the old value and apply the new one*/
            HashMap<CaptureRequest.Key<?>, Object> oldVal = new HashMap<>();
            // Each old value is read before its new value is written, so the restore below returns
            // the builder to its earlier state.
            for (Map.Entry<CaptureRequest.Key<?>, Object> entry : trig.entrySet()) {
                oldVal.put(entry.getKey(), SemCaptureRequest.readKeyValueForCamera(recordBuilderMap, device.cameraId,
                        (CaptureRequest.Key<Object>) entry.getKey()));
                SemCaptureRequest.writeKeyValueForCamera(recordBuilderMap, device.cameraId, (CaptureRequest.Key<Object>) entry
                        .getKey(), entry.getValue());
            }

            // The request list is built while the builders still hold the trigger values. Only the
            // burst carries them.
            CamDeviceCaptureRequestGroup group;
            try {
                // Grouping uses the current request counts and record FPS. An
                // IllegalArgumentException is rethrown as INVALID_OPERATION.
                group = CamDeviceCaptureRequestGroup.Policy.DISPERSION.createCaptureRequestGroup(
                        device.createRecordRequestList(device.repeatingRequestCnt, true,
                                isHighSpeed),
                        device.getRecordFps(),
                        isHighSpeed
                );
            } catch (IllegalArgumentException e) {
                throw new CamDeviceException(CamDeviceException.Type.INVALID_OPERATION, e);
            }
            /* Restore the old value*/
            for (Map.Entry<CaptureRequest.Key<?>, Object> entry : oldVal.entrySet()) {
                SemCaptureRequest.writeKeyValueForCamera(recordBuilderMap, device.cameraId, (CaptureRequest.Key<Object>) entry
                        .getKey(), entry.getValue());
            }

            CLog.infoFormat(device.logTag, "createRecordCaptureRequestList - captureRequest list size %d",
                    group.requests.size()
            );
            captureRequestList = group.requests;
        }
        CamDeviceRecSingleCaptureCallback sessionCaptureCallback
                = new CamDeviceRecSingleCaptureCallback(device, recordStateCallback);
        int sequenceId;
        try {
            // Burst results arrive on the background handler. The still capture uses the capture
            // callback handler instead.
            sequenceId = captureSession.captureBurst(captureRequestList, sessionCaptureCallback,
                    device.handlerProvider.getBackgroundHandler());
        } catch (CameraAccessException e) {
            throw new CamAccessException(e);
        } catch (SecurityException e) {
            throw new CamAccessException(e);
        } catch (IllegalArgumentException | IllegalStateException e) {
            throw new CamDeviceException(CamDeviceException.Type.INVALID_OPERATION, e);
        }
        // The callback is stored under its class, so a later burst replaces the one stored before.
        device.captureCallbackMap.put(CamDeviceRecSingleCaptureCallback.class,
                sessionCaptureCallback);
        return sequenceId;
    }
}
