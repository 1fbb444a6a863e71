/*
 * Consumer that delivers a partial capture result to a preview state callback. It pairs the result
 * stored at construction with the capability of the burst picture capture callback. Both mode
 * branches make the same call.
 */
package com.samsung.android.app.galaxyraw.core2.device;

import android.hardware.camera2.CaptureResult;

import com.samsung.android.app.galaxyraw.core2.CamDevice;

import java.util.function.Consumer;

public final class PreviewPartialResultConsumer implements Consumer {
    public final int mode;

    public final CamDeviceBurstPicCaptureCallback burstCallback;

    public final CaptureResult result;

    public PreviewPartialResultConsumer(CamDeviceBurstPicCaptureCallback camDeviceBurstPicCaptureCallback, CaptureResult captureResult, int mode) {
        this.mode = mode;
        this.burstCallback = camDeviceBurstPicCaptureCallback;
        this.result = captureResult;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        // The cast precedes the switch, so an argument that is not a
        // CamDevice.PreviewStateCallback fails in every mode.
        CamDevice.PreviewStateCallback previewStateCallback = (CamDevice.PreviewStateCallback) obj;
        switch (this.mode) {
            case 0:
                // capability is read when the consumer runs, not at construction, so it reflects
                // the burst callback's value at delivery time.
                previewStateCallback.onPreviewPartialCaptureResult(this.result, this.burstCallback.capability);
                return;
            default:
                previewStateCallback.onPreviewPartialCaptureResult(this.result, this.burstCallback.capability);
                return;
        }
    }
}
