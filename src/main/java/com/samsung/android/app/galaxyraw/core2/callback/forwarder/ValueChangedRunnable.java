/*
 * The timestamped counterpart of ValueCallbackTask: one Runnable type whose run casts the
 * forwarder's target and a single value by kind. Its kinds 7 to 13 do not overlap
 * ValueCallbackTask's 0 to 6. The target is read when run executes, and a value of the wrong type
 * fails with a ClassCastException on the handler thread.
 */
package com.samsung.android.app.galaxyraw.core2.callback.forwarder;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.callback.SensorSensitivityCallback;
import com.samsung.android.app.galaxyraw.core2.callback.StillCaptureProgressCallback;
import com.samsung.android.app.galaxyraw.core2.callback.SwNdFilterInfoCallback;
import com.samsung.android.app.galaxyraw.core2.callback.TouchAeStateCallback;
import com.samsung.android.app.galaxyraw.core2.callback.VirtualApertureInfoCallback;
import com.samsung.android.app.galaxyraw.core2.callback.VirtualReflectorInfoCallback;
import com.samsung.android.app.galaxyraw.core2.callback.ZoomLockStateCallback;

/**
 * Calls the forwarder's target with a timestamp and one value: 7 sensor sensitivity, 8 still
 * capture progress, 9 ND filter, 10 touch AE state, 11 virtual aperture, 12 virtual reflector, 13
 * zoom lock state.
 */
public final class ValueChangedRunnable implements Runnable {
    public final CallbackForwarder forwarder;
    public final Long timestamp;
    /**
     * Most kinds expect an Integer here. Kind 11 expects a Float and kind 12 an int[].
     */
    public final Object value;
    public final CamDevice device;
    public final int kind;

    public ValueChangedRunnable(CallbackForwarder forwarder, Long timestamp, Object value, CamDevice device, int kind) {
        this.forwarder = forwarder;
        this.timestamp = timestamp;
        this.value = value;
        this.device = device;
        this.kind = kind;
    }

    @Override
    public final void run() {
        Object target = forwarder.target;
        switch (kind) {
            case 7:
                ((SensorSensitivityCallback) target).onSensorSensitivityChanged(timestamp, (Integer) value, device);
                return;
            case 8:
                ((StillCaptureProgressCallback) target).onStillCaptureProgressChanged(timestamp, (Integer) value, device);
                return;
            case 9:
                ((SwNdFilterInfoCallback) target).onNdFilterValueChanged(timestamp, (Integer) value, device);
                return;
            case 10:
                ((TouchAeStateCallback) target).onTouchAeStateChanged(timestamp, (Integer) value, device);
                return;
            // The value must be a boxed Float; an Integer here would throw a ClassCastException.
            case 11:
                ((VirtualApertureInfoCallback) target).onVirtualApertureValueChanged(timestamp, (Float) value, device);
                return;
            // The int[] is passed by reference, so the callback sees the array exactly as it
            // stands when run executes.
            case 12:
                ((VirtualReflectorInfoCallback) target).onVirtualReflectorValueChanged(timestamp, (int[]) value, device);
                return;
            // Every kind not matched above, including 0 to 6, lands on the zoom lock callback and
            // must carry an Integer.
            default:
                ((ZoomLockStateCallback) target).onZoomLockStateChanged(timestamp, (Integer) value, device);
        }
    }
}
