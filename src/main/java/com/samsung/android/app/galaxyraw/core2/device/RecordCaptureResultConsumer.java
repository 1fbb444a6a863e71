/*
 * Consumer that tells a record state callback that a capture result arrived. Mode 0 signals a
 * partial result through onRecordPartialCaptureResult, and any other mode signals a full result
 * through onRecordCaptureResult.
 */
package com.samsung.android.app.galaxyraw.core2.device;

import android.hardware.camera2.CaptureResult;

import com.samsung.android.app.galaxyraw.core2.CamCapability;
import com.samsung.android.app.galaxyraw.core2.CamDevice;

import java.util.function.Consumer;

public final class RecordCaptureResultConsumer implements Consumer {
    public final int mode;
    public final CamDeviceRecCaptureCallback callback;

    /**
     * The listener to notify is not fixed here but passed to accept, so one instance can be
     * applied to any number of record state callbacks.
     */
    public RecordCaptureResultConsumer(CamDeviceRecCaptureCallback camDeviceRecCaptureCallback, CaptureResult captureResult, int mode) {
        this.mode = mode;
        this.callback = camDeviceRecCaptureCallback;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        CamDeviceCaptureCallback camDeviceCaptureCallback = this.callback;
        // The cast happens before the switch, so an argument that is not a RecordStateCallback
        // throws ClassCastException in every mode.
        CamDevice.RecordStateCallback recordStateCallback = (CamDevice.RecordStateCallback) obj;
        switch (this.mode) {
            case 0:
                {
                    CamCapability capability = camDeviceCaptureCallback.capability;
                    recordStateCallback.onRecordPartialCaptureResult();
                    return;
                }
            default:
                {
                    CamCapability capability = camDeviceCaptureCallback.capability;
                    recordStateCallback.onRecordCaptureResult();
                    return;
                }
        }
    }
}
