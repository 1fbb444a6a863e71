/*
 * Represents the burst-picture-while-recording repeating state, reported with id 4, of a
 * CamDeviceImpl. Its one action here is stopping: it marks the device stopped and ends the
 * session's repeating request, turning camera2 exceptions into the module's own.
 */
package com.samsung.android.app.galaxyraw.core2.device;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;

import com.samsung.android.app.galaxyraw.core2.CamDeviceRepeatingState;
import com.samsung.android.app.galaxyraw.core2.exception.CamAccessException;
import com.samsung.android.app.galaxyraw.core2.exception.CamDeviceException;
import com.samsung.android.app.galaxyraw.core2.util.CLog;

class CamDeviceRepeatingStateBurstPicRecord implements CamDeviceRepeatingState {
    public final CamDeviceImpl device;
    public final CLog.Tag tag = new CLog.Tag("RepeatingBurstPicRecord");

    public CamDeviceRepeatingStateBurstPicRecord(CamDeviceImpl device) {
        this.device = device;
    }

    @Override
    public int getId() {
        return 4;
    }

    @Override
    public String toString() {
        return "REPEATING_BURST_PIC_RECORD";
    }

    @Override
    public void stopRepeating() throws CamAccessException, CamDeviceException {
        CLog.info(tag, "stopRepeating");

        // The session is read once into a local, so the null check and the stop call act on the
        // same object even if the device field changes meanwhile.
        CameraCaptureSession session = device.captureSession;
        CamDeviceChecker.checkNotNull(session, CamDeviceException.Type.NO_CAPTURE_SESSION);
        // The state moves to stopped before the session call, so it stays stopped even when
        // stopRepeating throws.
        device.setRepeatingState(device.stoppedRepeatingState);
        try {
            session.stopRepeating();
        } catch (CameraAccessException e) {
            // Access and security errors become CamAccessException; IllegalStateException, which
            // camera2 raises for a closed session, becomes INVALID_OPERATION.
            throw new CamAccessException(e);
        } catch (IllegalStateException e) {
            throw new CamDeviceException(CamDeviceException.Type.INVALID_OPERATION, e);
        } catch (SecurityException e) {
            throw new CamAccessException(e);
        }
    }
}
