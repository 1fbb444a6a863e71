/*
 * Represents the picture repeating state, reported with id 3, of a CamDeviceImpl. Ending a burst
 * sends the device back to preview repeating, and this is allowed only in the DEFAULT session
 * mode. A plain stop marks the device stopped and halts the session's repeating request, mapping
 * camera2 exceptions to CamAccessException or INVALID_OPERATION.
 */
package com.samsung.android.app.galaxyraw.core2.device;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.CamDeviceRepeatingState;
import com.samsung.android.app.galaxyraw.core2.exception.CamAccessException;
import com.samsung.android.app.galaxyraw.core2.exception.CamDeviceException;
import com.samsung.android.app.galaxyraw.core2.util.CLog;

class CamDeviceRepeatingStatePicture implements CamDeviceRepeatingState {
    public final CamDeviceImpl device;
    public final CLog.Tag tag = new CLog.Tag("RepeatingPicture");

    public CamDeviceRepeatingStatePicture(CamDeviceImpl device) {
        this.device = device;
    }

    @Override
    public int getId() {
        return 3;
    }

    @Override
    public String toString() {
        return "REPEATING_PICTURE";
    }
    @Override
    public int stopBurstPictureRepeating() throws CamDeviceException {
        CLog.info(tag, "stopBurstPictureRepeating");
        // The session check runs first, so a device without a session reports NO_CAPTURE_SESSION
        // even when its mode is not DEFAULT.
        CamDeviceChecker.checkNotNull(device.captureSession, CamDeviceException.Type.NO_CAPTURE_SESSION);
        if (CamDevice.SessionMode.DEFAULT != device.sessionMode) {
            throw new CamDeviceException(CamDeviceException.Type.INVALID_OPERATION,
                    "sessionMode is not default");
        }
        // The int from restartPreviewRepeatingInternal is returned unchanged to the caller.
        return device.restartPreviewRepeatingInternal();
    }

    @Override
    public void stopRepeating() throws CamAccessException, CamDeviceException {
        CLog.info(tag, "stopRepeating");

        CameraCaptureSession session = device.captureSession;
        CamDeviceChecker.checkNotNull(session, CamDeviceException.Type.NO_CAPTURE_SESSION);
        // Stopped is set before the session's stopRepeating, so a throwing call still leaves the
        // device in the stopped state.
        device.setRepeatingState(device.stoppedRepeatingState);
        try {
            session.stopRepeating();
        } catch (CameraAccessException e) {
            throw new CamAccessException(e);
        } catch (IllegalStateException e) {
            throw new CamDeviceException(CamDeviceException.Type.INVALID_OPERATION, e);
        } catch (SecurityException e) {
            throw new CamAccessException(e);
        }
    }
}
