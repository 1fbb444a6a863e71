/*
 * Relays camera device lifecycle events to a Handler thread. Opened, disconnected and closed each
 * build a CamDeviceStateCallbackTask with 0, 1 and 2, while errors take a different task. Every
 * post goes through the looper liveness check.
 */
package com.samsung.android.app.galaxyraw.core2.callback.forwarder;

import android.os.Handler;

import com.samsung.android.app.galaxyraw.core2.CamDevice;

public class CamDeviceStateCallbackForwarder extends CallbackForwarder<CamDevice.StateCallback> implements CamDevice.StateCallback {
    public static final int FORWARD_KIND = 0;

    public static CamDeviceStateCallbackForwarder wrap(CamDevice.StateCallback callback, Handler handler) {
        return (callback == null) ? null : new CamDeviceStateCallbackForwarder(callback, handler);
    }

    public CamDeviceStateCallbackForwarder(Object target, Handler handler) {
        super(target, handler);
    }

    @Override
    public final void onCameraDeviceClosed(CamDevice device) {
        postToHandler(new CamDeviceStateCallbackTask(this, device, 2));
    }

    @Override
    public final void onCameraDeviceDisconnected(CamDevice device) {
        postToHandler(new CamDeviceStateCallbackTask(this, device, 1));
    }

    @Override
    public final void onCameraDeviceError(CamDevice camera, int reason) {
        // Errors reuse AstroProgressTask through a constructor that takes the device first and the
        // reason second, rather than a state code followed by an integer.
        postToHandler(new AstroProgressTask(this, camera, reason));
    }

    @Override
    public final void onCameraDeviceOpened(CamDevice device) {
        postToHandler(new CamDeviceStateCallbackTask(this, device, 0));
    }

}
