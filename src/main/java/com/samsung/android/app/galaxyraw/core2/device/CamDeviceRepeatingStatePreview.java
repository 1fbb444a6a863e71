/*
 * Implements the device's behaviour while the preview request is repeating: it restarts or stops
 * the repeat, sends one-shot trigger bursts alongside the preview, and submits single, multi and
 * repeating burst still captures. It keeps no state of its own; every method reads and changes the
 * shared CamDeviceImpl (capture session, request builder maps, repeating request counts,
 * per-session callback maps, capture state). The trigger methods all go through
 * sendPreviewRequests, which writes trigger values into the preview builders under device.lock,
 * builds a request group, restores the previous values and submits the group with captureBurst.
 * The picture methods stamp the picture builders, build a request, write the backed-up options and
 * targets back so the builders return to their earlier values, and only then mark the device
 * CAPTURING. stopRepeating and startBurstPictureRepeating move the device to the stopped or
 * picture repeating state object.
 */
package com.samsung.android.app.galaxyraw.core2.device;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.media.ImageReader;
import android.util.Pair;
import android.view.Surface;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.CamDeviceRepeatingState;
import com.samsung.android.app.galaxyraw.core2.CamDeviceRequestOptions;
import com.samsung.android.app.galaxyraw.core2.exception.CamAccessException;
import com.samsung.android.app.galaxyraw.core2.exception.CamDeviceException;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.SemCaptureRequest;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.StringUtils;
import com.sec.android.app.TraceWrapper;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * State of the repeating preview
 */
class CamDeviceRepeatingStatePreview implements CamDeviceRepeatingState {
    public final CLog.Tag tag = new CLog.Tag("RepeatingPreview");

    /**
     * Shared device whose session, builders, callbacks and states every method reads and changes;
     * this object only routes calls to it.
     */
    public final CamDeviceImpl device;

    public CamDeviceRepeatingStatePreview(final CamDeviceImpl device) {
        this.device = device;
    }

    @Override
    public final int getId() {
        // Fixed identifier of this state; toString gives the readable name.
        return 1;
    }

    @Override
    public final int applySettings() throws CamDeviceException {
        CLog.e(tag, "applySettings");
        // Unlike restartPreviewRepeating, this does not abort captures already in flight; it only
        // rebuilds the repeat and returns whatever restartPreviewRepeatingInternal returns.
        return device.restartPreviewRepeatingInternal();
    }

    @Override
    public final int restartPreviewRepeating() throws CamDeviceException {
        CLog.e(tag, "restartPreviewRepeating");

        final CamDeviceImpl device = this.device;
        final CameraCaptureSession captureSession = device.captureSession;
        // Every entry point guards the session first through CamDeviceChecker, because all later
        // steps submit to or abort on it.
        CamDeviceChecker.checkNotNull(captureSession, CamDeviceException.Type.NO_CAPTURE_SESSION);

        try {
            TraceWrapper.traceBegin("AbortCapture");
            // abortCaptures drops pending and in-flight requests, including the repeating one, so
            // any picture in progress is gone and the capture state is reset to IDLE right after.
            captureSession.abortCaptures();
            device.setCaptureState(CamDevice.CaptureState.IDLE);
            final long timeoutMillis = 100L;
            try {
                // Waits at most 100 ms for readyLatch. The boolean result is not checked, so after
                // the timeout the restart goes ahead anyway; an interrupt is only logged.
                device.readyLatch.await(timeoutMillis, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                CLog.d(tag, "restartPreviewRepeating - Interrupted while waiting latch %d millis.", timeoutMillis);
            }
        } catch (final CameraAccessException e) {
            // All three platform failures from the abort map to INVALID_OPERATION, so callers
            // handle a single exception type.
            throw new CamDeviceException(CamDeviceException.Type.INVALID_OPERATION, e);
        } catch (final SecurityException e) {
            throw new CamDeviceException(CamDeviceException.Type.INVALID_OPERATION, e);
        } catch (final IllegalStateException e) {
            throw new CamDeviceException(CamDeviceException.Type.INVALID_OPERATION, e);
        } finally {
            // traceEnd runs in finally so the trace section opened before the abort is closed even
            // when it throws.
            TraceWrapper.traceEnd();
        }

        // The new repeat is started outside the try, so its exceptions reach the caller unchanged.
        return device.restartPreviewRepeatingInternal();
    }

    @Override
    public final void stopRepeating() throws CamAccessException, CamDeviceException {
        CLog.e(tag, "stopRepeating");

        final CamDeviceImpl device = this.device;
        final CameraCaptureSession captureSession = device.captureSession;
        CamDeviceChecker.checkNotNull(captureSession, CamDeviceException.Type.NO_CAPTURE_SESSION);

        // The state switches to stopped before the abort, so the device stays in the stopped state
        // even if abortCaptures throws.
        device.setRepeatingState(device.stoppedRepeatingState);
        try {
            TraceWrapper.traceBegin("AbortCapture");
            captureSession.abortCaptures();
            device.setCaptureState(CamDevice.CaptureState.IDLE);
        } catch (final CameraAccessException e) {
            // Here access and security failures become CamAccessException, while an illegal
            // session state becomes CamDeviceException, which differs from the mapping in
            // restartPreviewRepeating.
            throw new CamAccessException(e);
        } catch (final SecurityException e) {
            throw new CamAccessException(e);
        } catch (final IllegalStateException e) {
            throw new CamDeviceException(CamDeviceException.Type.INVALID_OPERATION, e);
        } finally {
            TraceWrapper.traceEnd();
        }
    }

    @Override
    public final int setAfTrigger(final int mode) throws CamDeviceException {
        CLog.f(tag, "setAfTrigger(%d)", mode);
        final HashMap<CaptureRequest.Key<?>, Object> keyValue = new HashMap<>();
        keyValue.put(CaptureRequest.CONTROL_AF_TRIGGER, mode);
        // The AF trigger is allowed in every session mode; in HIGH_SPEED mode true is passed as
        // needToDispersion to the group policy.
        return sendPreviewRequests((CamDevice.SessionMode.HIGH_SPEED == device.sessionMode), keyValue);
    }

    @Override
    public final int setAePreCaptureTrigger2(final int mode) throws CamDeviceException {
        CLog.f(tag, "setAePreCaptureTrigger(%d)", mode);
        // The AE precapture trigger is refused in HIGH_SPEED mode, so the call below can always
        // pass false.
        if (CamDevice.SessionMode.HIGH_SPEED == device.sessionMode) {
            throw new CamDeviceException(
                    CamDeviceException.Type.INVALID_OPERATION,
                    "sessionMode is highSpeed"
            );
        }
        final HashMap<CaptureRequest.Key<?>, Object> keyValue = new HashMap<>();
        keyValue.put(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER, mode);
        return sendPreviewRequests(false, keyValue);
    }

    @Override
    public final int setAfAndAePreCaptureTrigger(final int mode, final int modeAe) throws CamDeviceException {
        CLog.f(tag, "setAfAndAePreCaptureTrigger(%d)(%d)", mode, modeAe);
        if (CamDevice.SessionMode.HIGH_SPEED == device.sessionMode) {
            throw new CamDeviceException(
                    CamDeviceException.Type.INVALID_OPERATION,
                    "sessionMode is highSpeed"
            );
        }
        // Both triggers go into one map so they land in the same burst of preview requests instead
        // of two separate submissions.
        final HashMap<CaptureRequest.Key<?>, Object> keyValues = new HashMap<>();
        keyValues.put(CaptureRequest.CONTROL_AF_TRIGGER, mode);
        keyValues.put(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER, modeAe);
        return sendPreviewRequests(false, keyValues);
    }

    @Override
    public final int setTrigger(final CaptureRequest.Key<?> key, final Object mode) throws CamDeviceException {
        // A null key is only logged; the burst is still sent with an empty map, so the preview
        // requests go out with the builders' current values.
        if (key != null) {
            CLog.f(tag, "setTrigger - %s : %s", key, StringUtils.objectToString(mode));
        } else {
            CLog.e(tag, "setTrigger - empty");
        }
        final HashMap<CaptureRequest.Key<?>, Object> keyValues = new HashMap<>();
        // Optional skips the put for a null key, which leaves keyValues empty.
        Optional.ofNullable(key).ifPresent((k) -> keyValues.put(k, mode));
        return sendPreviewRequests((CamDevice.SessionMode.HIGH_SPEED == device.sessionMode), keyValues);
    }

    /**
     * Sends one burst of preview requests carrying the given key values and returns the sequence
     * id from captureBurst. needToDispersion is passed straight to the DISPERSION group policy.
     */
    public final int sendPreviewRequests(final boolean needToDispersion, final HashMap<CaptureRequest.Key<?>, Object> keyValue)
            throws CamDeviceException {
        final CameraCaptureSession captureSession = device.captureSession;
        CamDeviceChecker.checkNotNull(captureSession, CamDeviceException.Type.NO_CAPTURE_SESSION);

        // The preview state callback is required, because every burst is wrapped in a callback
        // that reports to it.
        final CamDevice.PreviewStateCallback callback = device.previewStateCallback;
        CamDeviceChecker.checkNotNullWithMessage(
                callback,
                "can't find previewStateCallback on current session"
        );

        ArrayList<CaptureRequest> captureRequestList;
        // device.lock is held across write, build and restore, so other code that locks the same
        // object never sees the temporary trigger values in the preview builders.
        synchronized (device.lock) {
            CamDeviceChecker.checkNotNull(device.previewRequestBuilderMap, CamDeviceException.Type.NO_REQUEST_BUILDER);
            CamDeviceChecker.checkNotNull(device.repeatingRequestCnt, CamDeviceException.Type.INVALID_OPERATION);
            CLog.e(device.logTag, "createPreviewCaptureRequestList: RepeatingRequestCnt = " + device.repeatingRequestCnt);

            // Apply the trigger values only while the preview requests are built, then restore the previous values.
            final HashMap<CaptureRequest.Key<?>, Object> oldValues = new HashMap<>();
            // Each key's current value is saved before the new value is written. For example, if
            // CONTROL_AF_TRIGGER holds IDLE (0) and mode is START (1), 1 is written, the requests
            // are built, and 0 is written back.
            for (Map.Entry<CaptureRequest.Key<?>, Object> entry : keyValue.entrySet()) {
                oldValues.put(entry.getKey(), SemCaptureRequest.readKeyValueForCamera(
                        device.previewRequestBuilderMap, device.cameraId, (CaptureRequest.Key) entry.getKey()));
                SemCaptureRequest.writeKeyValueForCamera(device.previewRequestBuilderMap, device.cameraId,
                        (CaptureRequest.Key) entry.getKey(), entry.getValue());
            }
            final CamDeviceCaptureRequestGroup captureRequestGroup;
            try {
                // The request targets come from repeatingRequestCnt, and each group takes a fresh
                // sequence number from the device.
                captureRequestGroup = CamDeviceCaptureRequestGroup.Policy.DISPERSION.createCaptureRequestGroup(
                        device.createPreviewRequestTargets(device.repeatingRequestCnt),
                        device.nextSequenceNumber(),
                        needToDispersion
                );
            } catch (final IllegalArgumentException e) {
                // A target set the policy rejects surfaces as INVALID_OPERATION; the finally below
                // still restores the builders.
                throw new CamDeviceException(CamDeviceException.Type.INVALID_OPERATION, e);
            } finally {
                // Restoring in finally keeps a one-shot trigger from staying in the repeating
                // preview builders, whether the group was built or not.
                for (Map.Entry<CaptureRequest.Key<?>, Object> entry : oldValues.entrySet()) {
                    SemCaptureRequest.writeKeyValueForCamera(device.previewRequestBuilderMap, device.cameraId,
                            (CaptureRequest.Key) entry.getKey(), entry.getValue());
                }
            }
            CLog.f(device.logTag, "createPreviewCaptureRequestList - captureRequest list size %d",
                    captureRequestGroup.requests.size());
            // The requests are copied out of the locked block, so the burst is submitted without
            // holding device.lock.
            captureRequestList = captureRequestGroup.requests;
        }

        // A new callback wraps the preview state callback for each burst.
        final CamDevicePrevSingleCaptureCallback camDevicePrevSingleCaptureCallback
                = new CamDevicePrevSingleCaptureCallback(
                device,
                callback
        );
        int sequenceId;
        try {
            // captureBurst sends the requests once, next to the repeating request, and its results
            // are delivered on the background handler.
            sequenceId = captureSession.captureBurst(
                    captureRequestList,
                    camDevicePrevSingleCaptureCallback,
                    device.handlerManager.getBackgroundHandler()
            );
        } catch (final CameraAccessException e) {
            throw new CamDeviceException(CamDeviceException.Type.INVALID_OPERATION, e);
        } catch (final SecurityException e) {
            throw new CamDeviceException(CamDeviceException.Type.INVALID_OPERATION, e);
        } catch (final IllegalStateException | IllegalArgumentException e) {
            throw new CamDeviceException(CamDeviceException.Type.INVALID_OPERATION, e);
        }

        // The callback is stored only after captureBurst succeeds, under its class as the key.
        device.captureCallbackMap.put(CamDevicePrevSingleCaptureCallback.class,
                camDevicePrevSingleCaptureCallback);
        return sequenceId;
    }

    @Override
    public final int takePicture(final CamDeviceRequestOptions requestOptions) throws CamDeviceException {
        final String cameraId = device.cameraId;
        final CameraCaptureSession captureSession = device.captureSession;
        CamDeviceChecker.checkNotNull(captureSession, CamDeviceException.Type.NO_CAPTURE_SESSION);
        final Map<Pair<String, Set<String>>, CaptureRequest.Builder> pictureRequestBuilderMap = device.pictureRequestBuilderMap;
        CamDeviceChecker.checkNotNull(pictureRequestBuilderMap, CamDeviceException.Type.NO_REQUEST_BUILDER);

        // Callbacks are looked up by the current session, so one registered for another session is
        // not used.
        final CamDevice.PictureCallback callback = device.pictureCallbackMap.get(captureSession);
        CamDeviceChecker.checkNotNullWithMessage(
                callback,
                "can't find picture callback on current session"
        );

        // Still capture is accepted only in DEFAULT session mode.
        if (CamDevice.SessionMode.DEFAULT != device.sessionMode) {
            throw new CamDeviceException(
                    CamDeviceException.Type.INVALID_OPERATION,
                    "sessionMode is not default"
            );
        }

        CamDevice.ThumbnailCallback executeCallback = null;
        // A thumbnail callback is required only when the options ask for a thumbnail; otherwise
        // none is passed on.
        if (requestOptions.thumb) {
            final CamDevice.ThumbnailCallback thumbnailCallback = device.thumbnailCallbackMap.get(captureSession);
            CamDeviceChecker.checkNotNullWithMessage(
                    thumbnailCallback,
                    "can't find thumbnail callback on current session"
            );
            executeCallback = thumbnailCallback;
        }

        final Surface previewSurface;
        // Preview target choice: the main preview surface if mainPreview > 0, else the preview
        // callback reader's surface if mainPreviewCb > 0, else none. For example, mainPreview 0
        // and mainPreviewCb 2 choose the reader surface; a missing reader gives null.
        if (device.repeatingRequestCnt.mainPreview > 0) {
            previewSurface = device.mainPreviewSurface;
        } else if (device.repeatingRequestCnt.mainPreviewCb > 0) {
            final ImageReader previewImageReader = device.mainPreviewImageReader;
            previewSurface = previewImageReader != null ? previewImageReader.getSurface() : null;
        } else {
            previewSurface = null;
        }
        final Surface firstExtraPreviewSurface;
        // Extra preview surfaces are targeted only when their repeating counts are positive.
        if (device.repeatingRequestCnt.firstExtraPreview > 0) {
            firstExtraPreviewSurface = device.firstExtraPreviewSurface;
        } else {
            firstExtraPreviewSurface = null;
        }
        final Surface secondExtraPreviewSurface;
        if (device.repeatingRequestCnt.secondExtraPreview > 0) {
            secondExtraPreviewSurface = device.secondExtraPreviewSurface;
        } else {
            secondExtraPreviewSurface = null;
        }

        device.updatePictureRequestTypeSet(requestOptions.requestTypes);

        // The latest preview timestamp is read once; the same value is logged and written into the
        // IR_LEDS key.
        final long timeStamp = device.latestTimestamp;
        CLog.e(tag, "takePicture - latestPreviewTimestamp : " + timeStamp);

        Pair<CaptureRequest.Builder, Set<String>> builderSetPair = null;

        final int sequenceId;
        try {
            // A fresh sequence number is written as the build number into this camera's picture
            // builders before the request is built.
            SemCaptureRequest.writeKeyValueForCamera(
                    pictureRequestBuilderMap, cameraId,
                    SemCaptureRequest.REQUEST_BUILD_NUMBER,
                    device.nextSequenceNumber()
            );
            // The timestamp is written before building and set back to 0L once the request is
            // built, so later requests from these builders do not carry it.
            SemCaptureRequest.writeKeyValueForCamera(pictureRequestBuilderMap, cameraId, SemCaptureRequest.IR_LEDS, timeStamp);
            // buildRequest returns the builder that was used, paired with the string set that
            // writeKeyValue needs for the restore below.
            builderSetPair = requestOptions.buildRequest(
                    pictureRequestBuilderMap, device.cameraId,
                    device.outputConfigurations,
                    previewSurface, firstExtraPreviewSurface, secondExtraPreviewSurface,
                    device.pictureImageReaderMap, device.thumbnailImageReader, device.pictureDepthImageReader);
            // backupOptions returns the earlier values of the keys these options changed. The
            // request is built first and the values are then written back in order, so the shared
            // builder is back at its baseline for the next capture.
            final LinkedHashMap<CaptureRequest.Key<?>, Object> oldValues = requestOptions.backupOptions(builderSetPair);
            final CaptureRequest captureRequest = builderSetPair.first.build();

            for (Map.Entry<CaptureRequest.Key<?>, Object> entry : oldValues.entrySet()) {
                CLog.h(tag, "restore oldOption key : " + entry.getKey() + " value : " + entry.getValue());
                SemCaptureRequest.writeKeyValue(builderSetPair.first, builderSetPair.second, (CaptureRequest.Key) entry.getKey(), entry.getValue());
            }
            SemCaptureRequest.writeKeyValueForCamera(pictureRequestBuilderMap, cameraId, SemCaptureRequest.IR_LEDS, 0L);
            // Describes a single request: index 0 of a total of 1; the final flag is false here
            // and true in startBurstPictureRepeating.
            final CamDeviceUtils.PictureRequestInfo pictureRequestInfo = new CamDeviceUtils.PictureRequestInfo(
                    requestOptions.getTargetCount(),
                    requestOptions.thumb,
                    previewSurface,
                    firstExtraPreviewSurface,
                    secondExtraPreviewSurface,
                    null,
                    new CamDeviceUtils.CallbackHolder<>(callback, executeCallback, null),
                    0, 1, false
            );
            CamDevicePicCaptureCallback pictureCaptureCallback = new CamDevicePicCaptureCallback(
                    device,
                    pictureRequestInfo,
                    callback
            );
            // Picture results go to the capture callback handler, unlike the preview bursts, which
            // use the background handler.
            sequenceId = captureSession.capture(
                    captureRequest,
                    pictureCaptureCallback,
                    device.handlerManager.getCaptureCallbackHandler()
            );
            // The sequence id is known only after capture returns, so it is passed to the callback
            // afterwards.
            pictureCaptureCallback.setSequenceId(sequenceId);
        } catch (CameraAccessException e) {
            throw new CamDeviceException(CamDeviceException.Type.INVALID_OPERATION, e);
        } catch (final SecurityException e) {
            throw new CamDeviceException(CamDeviceException.Type.INVALID_OPERATION, e);
        } catch (final IllegalStateException | IllegalArgumentException e) {
            throw new CamDeviceException(CamDeviceException.Type.INVALID_OPERATION, e);
        } finally {
            // applyTargets runs in finally whenever a builder was produced, so the shared
            // builder's targets are reset even if building or submission failed.
            if (null != builderSetPair) {
                requestOptions.applyTargets(
                        builderSetPair.first,
                        previewSurface,
                        firstExtraPreviewSurface,
                        secondExtraPreviewSurface,
                        device.pictureImageReaderMap,
                        device.thumbnailImageReader,
                        device.pictureDepthImageReader
                );
            }
        }
        // The device becomes CAPTURING only after the capture was submitted without an exception.
        device.setCaptureState(CamDevice.CaptureState.CAPTURING);
        return sequenceId;
    }

    @Override
    public final int takeMultiPicture(final ArrayList<CamDeviceRequestOptions> requestOptionsList) throws CamDeviceException {
        final CameraCaptureSession captureSession = device.captureSession;
        CamDeviceChecker.checkNotNull(captureSession, CamDeviceException.Type.NO_CAPTURE_SESSION);
        final Map<Pair<String, Set<String>>, CaptureRequest.Builder> pictureRequestBuilderMap = device.pictureRequestBuilderMap;
        CamDeviceChecker.checkNotNull(pictureRequestBuilderMap, CamDeviceException.Type.NO_REQUEST_BUILDER);

        // Multi capture uses its own per-session callback map, separate from the single picture
        // callback.
        final CamDevice.MultiPictureCallback callback = device.multiPictureCallbackMap.get(captureSession);
        CamDeviceChecker.checkNotNullWithMessage(
                callback,
                "can't find multi picture callback on current session"
        );

        if (CamDevice.SessionMode.DEFAULT != device.sessionMode) {
            throw new CamDeviceException(
                    CamDeviceException.Type.INVALID_OPERATION,
                    "sessionMode is not default"
            );
        }

        // An ongoing capture is only logged; the new captures are still submitted.
        if (CamDevice.CaptureState.CAPTURING == device.captureState) {
            CLog.e(tag, "takeMultiPicture - CaptureState is CAPTURING, but Parallel capturing is possible");
        }

        final Surface previewSurface;
        if (device.repeatingRequestCnt.mainPreview > 0) {
            previewSurface = device.mainPreviewSurface;
        } else if (device.repeatingRequestCnt.mainPreviewCb > 0) {
            final ImageReader previewImageReader = device.mainPreviewImageReader;
            previewSurface = previewImageReader != null ? previewImageReader.getSurface() : null;
        } else {
            previewSurface = null;
        }
        final Surface firstExtraPreviewSurface;
        if (device.repeatingRequestCnt.firstExtraPreview > 0) {
            firstExtraPreviewSurface = device.firstExtraPreviewSurface;
        } else {
            firstExtraPreviewSurface = null;
        }
        final Surface secondExtraPreviewSurface;
        if (device.repeatingRequestCnt.secondExtraPreview > 0) {
            secondExtraPreviewSurface = device.secondExtraPreviewSurface;
        } else {
            secondExtraPreviewSurface = null;
        }

        // The request types of all options are merged first so the device is updated once. For
        // example, options with {A} and {A, B} give {A, B}.
        EnumSet<CamDeviceRequestOptions.PictureRequestType> typeSet = EnumSet.noneOf(CamDeviceRequestOptions.PictureRequestType.class);
        for (CamDeviceRequestOptions option : requestOptionsList) {
            typeSet.addAll(option.requestTypes);
        }
        device.updatePictureRequestTypeSet(typeSet);

        // Maps each built request to its info, so the callback wrapper can match results to the
        // right request.
        final HashMap<CaptureRequest, CamDeviceUtils.PictureRequestInfo> pictureRequestMap = new HashMap<>();
        final ArrayList<CaptureRequest> requestList = new ArrayList<>();

        final long latestPreviewTimestamp = device.latestTimestamp;
        CLog.e(tag, "takeMultiPicture - latestPreviewTimestamp : " + latestPreviewTimestamp);

        Pair<CaptureRequest.Builder, Set<String>> builderSetPair = null;
        CamDeviceRequestOptions requestOptions = null;
        final int sequenceId;
        try {
            // One build number and one timestamp are written for the whole batch, so every request
            // in it shares them.
            SemCaptureRequest.writeKeyValueForCamera(
                    pictureRequestBuilderMap, device.cameraId,
                    SemCaptureRequest.REQUEST_BUILD_NUMBER,
                    device.nextSequenceNumber()
            );
            SemCaptureRequest.writeKeyValueForCamera(pictureRequestBuilderMap, device.cameraId, SemCaptureRequest.IR_LEDS, latestPreviewTimestamp);

            // For each option: build from the shared builders, record the request, restore the
            // backed-up options, then reset the targets, so the next option starts from the
            // baseline builder.
            for (int i = 0; i < requestOptionsList.size(); i++) {
                requestOptions = (requestOptionsList.get(i));
                builderSetPair = requestOptions.buildRequest(
                        pictureRequestBuilderMap, device.cameraId,
                        device.outputConfigurations,
                        previewSurface, firstExtraPreviewSurface, secondExtraPreviewSurface,
                        device.pictureImageReaderMap, device.thumbnailImageReader, device.pictureDepthImageReader);

                final LinkedHashMap<CaptureRequest.Key<?>, Object> oldValues = requestOptions.backupOptions(builderSetPair);
                final CaptureRequest captureRequest = builderSetPair.first.build();
                requestList.add(captureRequest);

                // Each info carries its index i and the batch size. Its thumb flag is false, while
                // the thumbnail callback is still looked up when that option asks for a thumbnail;
                // the lookup is not checked and may give null.
                CamDeviceUtils.PictureRequestInfo pictureRequestInfo = new CamDeviceUtils.PictureRequestInfo(
                        requestOptions.getTargetCount(),
                        false,
                        previewSurface,
                        firstExtraPreviewSurface,
                        secondExtraPreviewSurface,
                        null,
                        new CamDeviceUtils.CallbackHolder<>(callback,
                                (requestOptions.thumb) ? device.thumbnailCallbackMap.get(captureSession) : null,
                                null),
                        i, requestOptionsList.size(), false);
                pictureRequestMap.put(captureRequest, pictureRequestInfo);

                for (Map.Entry<CaptureRequest.Key<?>, Object> entry : oldValues.entrySet()) {
                    CLog.h(tag, "restore oldOption key : " + entry.getKey() + " value : " + entry.getValue());
                    SemCaptureRequest.writeKeyValue(builderSetPair.first, builderSetPair.second, (CaptureRequest.Key) entry.getKey(), entry.getValue());
                }
                requestOptions.applyTargets(
                        builderSetPair.first,
                        previewSurface,
                        firstExtraPreviewSurface,
                        secondExtraPreviewSurface,
                        device.pictureImageReaderMap,
                        device.thumbnailImageReader,
                        device.pictureDepthImageReader
                );
            }
            SemCaptureRequest.writeKeyValueForCamera(pictureRequestBuilderMap, device.cameraId, SemCaptureRequest.IR_LEDS, 0L);
            final CamDeviceMultiPicCaptureCallback callbackWrapper = new CamDeviceMultiPicCaptureCallback(
                    device,
                    pictureRequestMap,
                    callback
            );
            // All requests go out in one captureBurst, which returns a single sequence id for the
            // batch. An empty list makes captureBurst throw IllegalArgumentException, which is
            // mapped to INVALID_OPERATION.
            sequenceId = captureSession.captureBurst(
                    requestList,
                    callbackWrapper,
                    device.handlerManager.getCaptureCallbackHandler()
            );
            callbackWrapper.setSequenceId(sequenceId);
        } catch (final CameraAccessException e) {
            throw new CamDeviceException(CamDeviceException.Type.INVALID_OPERATION, e);
        } catch (final SecurityException e) {
            throw new CamDeviceException(CamDeviceException.Type.INVALID_OPERATION, e);
        } catch (final IllegalStateException | IllegalArgumentException e) {
            throw new CamDeviceException(CamDeviceException.Type.INVALID_OPERATION, e);
        } finally {
            // Both are non-null only once a buildRequest has returned; the targets of the last
            // built option are then applied again.
            if (null != builderSetPair && null != requestOptions) {
                requestOptions.applyTargets(
                        builderSetPair.first,
                        previewSurface,
                        firstExtraPreviewSurface,
                        secondExtraPreviewSurface,
                        device.pictureImageReaderMap,
                        device.thumbnailImageReader,
                        device.pictureDepthImageReader
                );
            }
        }
        // CAPTURING is set only after the burst was submitted.
        device.setCaptureState(CamDevice.CaptureState.CAPTURING);
        return sequenceId;
    }

    @Override
    public final int startBurstPictureRepeating(final CamDeviceRequestOptions requestOptions) throws CamDeviceException {
        CLog.f(tag, "startBurstPictureRepeating requestOptions : %s", requestOptions);
        final CameraCaptureSession captureSession = device.captureSession;
        CamDeviceChecker.checkNotNull(captureSession, CamDeviceException.Type.NO_CAPTURE_SESSION);
        // Burst capture requires the main preview surface itself; the preview callback reader is
        // not used as a fallback here.
        final Surface previewSurface = device.mainPreviewSurface;
        CamDeviceChecker.checkNotNull(previewSurface, CamDeviceException.Type.NO_PREVIEW_SURFACE);
        // Extra preview surfaces are never targeted during burst capture.
        final Surface firstExtraPreviewSurface = null;
        final Surface secondExtraPreviewSurface = null;
        final Map<Pair<String, Set<String>>, CaptureRequest.Builder> pictureRequestBuilderMap = device.pictureRequestBuilderMap;
        CamDeviceChecker.checkNotNull(pictureRequestBuilderMap, CamDeviceException.Type.NO_REQUEST_BUILDER);

        final CamDevice.BurstPictureCallback burstPictureCallback = device.burstPictureCallbackMap.get(captureSession);
        CamDeviceChecker.checkNotNullWithMessage(
                burstPictureCallback,
                "can't find burst picture callback on current session"
        );

        if (CamDevice.SessionMode.DEFAULT != device.sessionMode) {
            throw new CamDeviceException(
                    CamDeviceException.Type.INVALID_OPERATION,
                    "sessionMode is not default"
            );
        }

        CamDevice.ThumbnailCallback thumbnailCallback = null;
        if (requestOptions.thumb) {
            final CamDevice.ThumbnailCallback thumbnailCallbackCB = device.thumbnailCallbackMap.get(captureSession);
            CamDeviceChecker.checkNotNullWithMessage(
                    thumbnailCallbackCB,
                    "can't find thumbnail callback on current session"
            );
            thumbnailCallback = thumbnailCallbackCB;
        }

        device.updatePictureRequestTypeSet(requestOptions.requestTypes);

        Pair<CaptureRequest.Builder, Set<String>> builderSetPair = null;
        final int sequenceId;
        try {
            // Only the build number is written here; the timestamp key is not set, unlike the
            // single and multi captures.
            SemCaptureRequest.writeKeyValueForCamera(
                    pictureRequestBuilderMap, device.cameraId, SemCaptureRequest.REQUEST_BUILD_NUMBER,
                    device.nextSequenceNumber()
            );
            builderSetPair = requestOptions.buildRequest(
                    pictureRequestBuilderMap, device.cameraId,
                    device.outputConfigurations,
                    previewSurface, firstExtraPreviewSurface, secondExtraPreviewSurface,
                    device.pictureImageReaderMap, device.thumbnailImageReader, device.pictureDepthImageReader);
            final LinkedHashMap<CaptureRequest.Key<?>, Object> oldValues = requestOptions.backupOptions(builderSetPair);
            final CaptureRequest captureRequest = builderSetPair.first.build();

            for (Map.Entry<CaptureRequest.Key<?>, Object> entry : oldValues.entrySet()) {
                CLog.h(tag, "restore oldOption key : " + entry.getKey() + " value : " + entry.getValue());
                SemCaptureRequest.writeKeyValue(builderSetPair.first, builderSetPair.second, (CaptureRequest.Key) entry.getKey(), entry.getValue());
            }

            CamDeviceUtils.PictureRequestInfo pictureRequestInfo = new CamDeviceUtils.PictureRequestInfo(
                    requestOptions.getTargetCount(),
                    requestOptions.thumb,
                    previewSurface,
                    firstExtraPreviewSurface,
                    secondExtraPreviewSurface,
                    null,
                    new CamDeviceUtils.CallbackHolder<>(
                            burstPictureCallback, thumbnailCallback, null
                    ),
                    0, 1, true
            );
            // Unlike the single and multi captures, the sequence id is not passed to this callback
            // wrapper.
            CamDeviceBurstPicCaptureCallback callbackWrapper = new CamDeviceBurstPicCaptureCallback(
                    device, pictureRequestInfo, burstPictureCallback);
            // setRepeatingRequest replaces the repeating preview request with the picture request,
            // so the picture request now repeats until stopped.
            sequenceId = captureSession.setRepeatingRequest(
                    captureRequest,
                    callbackWrapper,
                    device.handlerManager.getBackgroundHandler()
            );
        } catch (final CameraAccessException e) {
            throw new CamDeviceException(CamDeviceException.Type.INVALID_OPERATION, e);
        } catch (final SecurityException e) {
            throw new CamDeviceException(CamDeviceException.Type.INVALID_OPERATION, e);
        } catch (final IllegalStateException | IllegalArgumentException e) {
            throw new CamDeviceException(CamDeviceException.Type.INVALID_OPERATION, e);
        } finally {
            if (null != builderSetPair) {
                requestOptions.applyTargets(
                        builderSetPair.first,
                        previewSurface,
                        firstExtraPreviewSurface,
                        secondExtraPreviewSurface,
                        device.pictureImageReaderMap,
                        device.thumbnailImageReader,
                        device.pictureDepthImageReader
                );
            }
        }

        // After a successful submit the device becomes CAPTURING and switches to the picture
        // repeating state, so later calls are handled by that state object instead of this one.
        device.setCaptureState(CamDevice.CaptureState.CAPTURING);
        device.setRepeatingState(device.pictureRepeatingState);
        return sequenceId;
    }

    @Override
    public final String toString() {
        // Readable name used in logs for this state; getId gives the numeric identifier.
        return "REPEATING_PREVIEW";
    }
}
