/*
 * Packages one camera-device event as a Runnable so it can be delivered later, by casting the
 * forwarder's target to the listener type that the kind selects. Kinds 0, 1 and 2 go to a device
 * state listener as opened, disconnected and closed. Every other kind goes to an astro picture
 * listener as an error. All three fields are final, so a task never changes after construction.
 */
package com.samsung.android.app.galaxyraw.core2.callback.forwarder;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.callback.AstroPictureCallback;

/**
 * Runnable task holder for camera device state and astro picture error callback forwarding.
 */
public final class CamDeviceStateCallbackTask implements Runnable {
    /**
     * Selects the callback in run. If the target is the wrong type for the kind, the cast there
     * throws ClassCastException.
     */
    public final int mKind;
    public final CallbackForwarder mForwarder;
    public final CamDevice mDevice;

    public CamDeviceStateCallbackTask(CallbackForwarder forwarder, CamDevice camera, int kind) {
        mKind = kind;
        mForwarder = forwarder;
        mDevice = camera;
    }

    /**
     * Executes callback task.
     */
    @Override
    public final void run() {
        CamDevice camera = mDevice;
        CallbackForwarder forwarder = mForwarder;
        switch (mKind) {
            case 0:
                int forwardKind = CamDeviceStateCallbackForwarder.FORWARD_KIND;
                ((CamDevice.StateCallback) forwarder.target).onCameraDeviceOpened(camera);
                return;

            case 1:
                forwardKind = CamDeviceStateCallbackForwarder.FORWARD_KIND;
                ((CamDevice.StateCallback) forwarder.target).onCameraDeviceDisconnected(camera);
                return;

            case 2:
                forwardKind = CamDeviceStateCallbackForwarder.FORWARD_KIND;
                ((CamDevice.StateCallback) forwarder.target).onCameraDeviceClosed(camera);
                return;

            // Any kind other than 0, 1 or 2 lands here, e.g. kind 3 or -1, and always reports
            // error code 0 with the stored device.
            default:
                forwardKind = AstroPictureCallbackForwarder.FORWARD_KIND;
                ((AstroPictureCallback) forwarder.target).onError(0, camera);
                return;
        }
    }
}
