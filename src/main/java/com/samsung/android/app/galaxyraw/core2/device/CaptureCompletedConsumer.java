/*
 * Consumer that forwards a finished capture to a multi-picture capture callback's
 * onCaptureCompleted, together with the session captured at construction. The capture arrives
 * packed as a Pair of CaptureRequest and TotalCaptureResult. Both mode values take the same path,
 * so mode does not change what happens.
 */
package com.samsung.android.app.galaxyraw.core2.device;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.util.Pair;

import java.util.function.Consumer;

public final class CaptureCompletedConsumer implements Consumer {
    public final int mode;
    public final CamDeviceMultiPicCaptureCallback callback;
    public final CameraCaptureSession session;

    public CaptureCompletedConsumer(CamDeviceMultiPicCaptureCallback camDeviceMultiPicCaptureCallback, CameraCaptureSession cameraCaptureSession, int mode) {
        this.mode = mode;
        this.callback = camDeviceMultiPicCaptureCallback;
        this.session = cameraCaptureSession;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        // The cast comes before the switch, so a non-Pair argument throws ClassCastException in
        // every mode. The first element must be the request and the second the total result.
        Pair pair = (Pair) obj;
        switch (this.mode) {
            case 0:
                this.callback.onCaptureCompleted(this.session, (CaptureRequest) pair.first, (TotalCaptureResult) pair.second);
                return;
            default:
                this.callback.onCaptureCompleted(this.session, (CaptureRequest) pair.first, (TotalCaptureResult) pair.second);
                return;
        }
    }
}
