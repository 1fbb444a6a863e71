/*
 * Runnable that, for kind 0, logs the disconnect of a capture session under the device's log tag,
 * then calls onDisconnected on a session state callback. Any other kind does nothing. The three
 * Object fields are cast according to kind: target to CamDeviceImpl, session to
 * CameraCaptureSession, and extra to CamDevice.SessionStateCallback.
 */
package com.samsung.android.app.galaxyraw.core2.device;

import android.hardware.camera2.CameraCaptureSession;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.util.CLog;

public final class SessionCallbackRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object session;
    public final Object extra;

    public SessionCallbackRunnable(Object target, int kind, Object session, Object extra) {
        this.kind = kind;
        this.target = target;
        this.session = session;
        this.extra = extra;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                {
                    CamDeviceImpl camDeviceImpl = (CamDeviceImpl) this.target;
                    // The session is identified in the log by its identity hash in hex rather than
                    // by toString, which keeps the same object recognisable across log lines.
                    CLog.info(camDeviceImpl.logTag, "post SessionCallback(onDisconnected) - session(%s)",
                            Integer.toHexString(System.identityHashCode((CameraCaptureSession) this.session)));
                    ((CamDevice.SessionStateCallback) this.extra).onDisconnected();
                    return;
                }
            default:
                return;
        }
    }
}
