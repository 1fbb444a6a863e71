/*
 * Runnable that relays one capture session state change to the session state callback held by a
 * CaptureSessionStateCallback, logging it first. Mode 0 reports onConfigured, mode 1 onReady, and
 * any other mode onConfigureFailed. The session is used only to tag the log line with its identity
 * hash.
 */
package com.samsung.android.app.galaxyraw.core2.device;

import android.hardware.camera2.CameraCaptureSession;

import com.samsung.android.app.galaxyraw.core2.util.CLog;

public final class SessionStateRunnable implements Runnable {
    public final int mode;
    public final CamDeviceImpl.CaptureSessionStateCallback callback;
    public final CameraCaptureSession session;

    public SessionStateRunnable(CamDeviceImpl.CaptureSessionStateCallback captureSessionStateCallback, CameraCaptureSession cameraCaptureSession, int i) {
        this.mode = i;
        this.callback = captureSessionStateCallback;
        this.session = cameraCaptureSession;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The log tag comes from the enclosing CamDeviceImpl through this$0, so every message for
        // the same device shares one tag.
        CamDeviceImpl.CaptureSessionStateCallback captureSessionStateCallback = this.callback;
        switch (this.mode) {
            case 0:
                CLog.info(captureSessionStateCallback.this$0.tag, "post SessionCallback(onConfigured) - session(%s)",
                        Integer.toHexString(System.identityHashCode(this.session)));
                captureSessionStateCallback.stateCallback.onConfigured();
                return;
            case 1:
                CLog.info(captureSessionStateCallback.this$0.tag, "post SessionCallback(onReady) - session(%s)",
                        Integer.toHexString(System.identityHashCode(this.session)));
                captureSessionStateCallback.stateCallback.onReady();
                return;
            default:
                CLog.info(captureSessionStateCallback.this$0.tag, "post SessionCallback(onConfigureFailed) - session(%s)",
                        Integer.toHexString(System.identityHashCode(this.session)));
                captureSessionStateCallback.stateCallback.onConfigureFailed();
                return;
        }
    }
}
