/*
 * Starts a single still capture while the device has no repeating request running, and reports
 * itself with id 0 and the name REPEATING_STOPPED. takePicture reads the capture session, picture
 * builders, picture and thumbnail callbacks and image readers from the shared CamDeviceImpl. It
 * stamps a build number, builds one request, writes the builder's earlier options back, and
 * submits the request with a CamDevicePicCaptureCallback on the capture callback handler. The
 * session's sequence id is set on that callback and returned to the caller, and the device is
 * marked CAPTURING only after submission succeeds.
 */
package com.samsung.android.app.galaxyraw.core2.device;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.util.Pair;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.CamDeviceRepeatingState;
import com.samsung.android.app.galaxyraw.core2.CamDeviceRequestOptions;
import com.samsung.android.app.galaxyraw.core2.exception.CamAccessException;
import com.samsung.android.app.galaxyraw.core2.exception.CamDeviceException;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.SemCaptureRequest;
import com.samsung.android.app.galaxyraw.core2.util.CLog;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * State object bound to one CamDeviceImpl; it keeps no capture data of its own.
 */
class CamDeviceRepeatingStateStopped implements CamDeviceRepeatingState {
    public final CLog.Tag logTag = new CLog.Tag("RepeatingStopped");
    public final CamDeviceImpl impl;

    public CamDeviceRepeatingStateStopped(CamDeviceImpl impl) {
        this.impl = impl;
    }

    @Override
    public int getId() {
        return 0;
    }

    @Override
    public int takePicture(CamDeviceRequestOptions requestOptions) throws CamDeviceException {
        final CLog.Tag tag = this.logTag;
        CLog.i(tag, "takePicture requestOptions : %s", requestOptions);
        final CamDeviceImpl impl = this.impl;
        final ConcurrentHashMap pictureImageReaders;
        final CameraCaptureSession session = impl.captureSession;
        final CamDevice.PictureCallback pictureCallback;
        CamDeviceChecker.checkNotNull(session, CamDeviceException.Type.NO_CAPTURE_SESSION);
        pictureImageReaders = impl.pictureImageReaderMap;
        final Map pictureRequestBuilders =
                impl.pictureRequestBuilderMap;
        CamDeviceChecker.checkNotNull(pictureRequestBuilders, CamDeviceException.Type.NO_REQUEST_BUILDER);
        // Callbacks are looked up per session, so one registered for an earlier session does not
        // match the current one.
        pictureCallback = impl.pictureCallbackMap.get(session);
        CamDeviceChecker.checkNotNullWithMessage(pictureCallback,
                "can't find picture callback on current session");

        if (CamDevice.SessionMode.DEFAULT != impl.sessionMode) {
            throw new CamDeviceException(
                    CamDeviceException.Type.INVALID_OPERATION, "sessionMode is not default");
        }

        final CamDevice.ThumbnailCallback thumbnailCallback;
        if (requestOptions.thumb) {
            thumbnailCallback = impl.thumbnailCallbackMap.get(session);
            CamDeviceChecker.checkNotNullWithMessage(
                    thumbnailCallback, "can't find thumbnail callback on current session");
        } else {
            thumbnailCallback = null;
        }

        // Request types are recorded on the device before any builder is touched.
        impl.updatePictureRequestTypeSet(requestOptions.requestTypes);
        Pair<CaptureRequest.Builder, Set<String>> builderSetPair = null;
        final int seq;
        try {
            final String cameraId = impl.cameraId;
            // Each call draws a new value from nextSequenceNumber and writes it as
            // REQUEST_BUILD_NUMBER into the builders for this camera id, so consecutive pictures
            // carry different build numbers.
            SemCaptureRequest.writeKeyValueForCamera(
                    pictureRequestBuilders, cameraId,
                    SemCaptureRequest.REQUEST_BUILD_NUMBER, impl.nextSequenceNumber());
            builderSetPair = requestOptions.buildRequest(
                    pictureRequestBuilders, impl.cameraId, impl.outputConfigurations, null, null, null,
                    pictureImageReaders, impl.thumbnailImageReader, impl.pictureDepthImageReader);
            // oldOptions is taken after buildRequest but before build, and its entries are written
            // back with writeKeyValue in the insertion order of the LinkedHashMap.
            final LinkedHashMap<CaptureRequest.Key<?>, Object> oldOptions =
                    requestOptions.backupOptions(builderSetPair);
            final CaptureRequest request = builderSetPair.first.build();
            // The request is already built, so the backed-up options go back into the builder
            for (Map.Entry<CaptureRequest.Key<?>, Object> next : oldOptions.entrySet()) {
                CLog.v(tag, "restore oldOption key : " + next.getKey() +
                        " value : " + next.getValue());
                SemCaptureRequest.writeKeyValue(builderSetPair.first,
                        builderSetPair.second, (CaptureRequest.Key) next.getKey(), next.getValue());
            }
            final CamDeviceUtils.PictureRequestInfo requestInfo =
                    new CamDeviceUtils.PictureRequestInfo(requestOptions.getTargetCount(),
                            requestOptions.thumb, null, null, null, null,
                            new CamDeviceUtils.CallbackHolder<>(
                                    pictureCallback, thumbnailCallback, null), 0, 1, false);
            final CamDevicePicCaptureCallback callback =
                    new CamDevicePicCaptureCallback(impl, requestInfo, pictureCallback);
            // The callback is created before the id exists, so the id returned by capture is set
            // on it right after submission.
            seq = session.capture(
                    request, callback, impl.handlerManager.getCaptureCallbackHandler());

            callback.setSequenceId(seq);
        } catch (CameraAccessException e) {
            throw new CamDeviceException(CamDeviceException.Type.INVALID_OPERATION, e);
        } catch (SecurityException e) {
            throw new CamDeviceException(CamDeviceException.Type.INVALID_OPERATION, e);
        } catch (IllegalStateException | IllegalArgumentException e) {
            throw new CamDeviceException(CamDeviceException.Type.INVALID_OPERATION, e);
        } finally {
            // Runs on success and on failure alike, but only once buildRequest has returned a
            // pair; if building itself threw, there is nothing to re-target.
            if (builderSetPair != null) {
                requestOptions.applyTargets(builderSetPair.first, null, null, null,
                        pictureImageReaders, impl.thumbnailImageReader,
                        impl.pictureDepthImageReader);
            }
        }
        // Not reached when any exception is thrown above, so a failed submit leaves the capture
        // state unchanged.
        impl.setCaptureState(CamDevice.CaptureState.CAPTURING);
        return seq;
    }

    @Override
    public String toString() {
        return "REPEATING_STOPPED";
    }
}
