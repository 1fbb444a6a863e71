/*
 * Calls one of two RecordStateCallback methods, chosen by a mode code fixed at construction:
 * onRecordStopped for mode 0 and onRecordError for any other mode.
 */
package com.samsung.android.app.galaxyraw.core2.device;

import android.hardware.camera2.CaptureResult;

import com.samsung.android.app.galaxyraw.core2.CamDevice;

import java.util.function.Consumer;

public final class RecordStateConsumer implements Consumer<CamDevice.RecordStateCallback> {
    public final CamDeviceRecSingleCaptureCallback callback;
    public final int mode;

    public RecordStateConsumer(CamDeviceRecSingleCaptureCallback callback, CaptureResult result, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public void accept(CamDevice.RecordStateCallback recordStateCallback) {
        switch (mode) {
            case 0:
                recordStateCallback.onRecordStopped();
                break;
            // Every mode other than 0, such as 1 or -1, reports a recording error.
            default:
                recordStateCallback.onRecordError();
                break;
        }
    }
}
