/*
 * Reports a camera access failure as an AndroidException that always carries a
 * CameraAccessException reason code, whatever caused it.
 */
package com.samsung.android.app.galaxyraw.core2.exception;

import android.hardware.camera2.CameraAccessException;
import android.util.AndroidException;

/* Camera access failed; the reason follows CameraAccessException's codes. */
public class CamAccessException extends AndroidException {
    private final int reason;

    /**
     * A failure given only as a message counts as CAMERA_ERROR.
     */
    public CamAccessException(String message) {
        super(message);
        this.reason = CameraAccessException.CAMERA_ERROR;
    }

    public CamAccessException(Exception e) {
        // A null e throws NullPointerException here; otherwise the reason is mapped from the
        // cause's type.
        super(e.getMessage(), e);
        if (e instanceof CameraAccessException) {
            this.reason = ((CameraAccessException) e).getReason();
        } else if (e instanceof SecurityException) {
            this.reason = CameraAccessException.CAMERA_DISABLED;
        } else {
            this.reason = CameraAccessException.CAMERA_ERROR;
        }
    }

    public int getReason() {
        return reason;
    }
}
