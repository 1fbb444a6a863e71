package com.samsung.android.app.galaxyraw.core2.device;

import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

import java.util.function.Function;

/**
 * Looks up the completed-sequence entry on the device for a capture result's sequence id.
 */
public final class SequenceIdFunction implements Function<Object, CamDeviceUtils.CameraRequestInfo> {
    public final int mode;
    public final CamDeviceImpl device;

    public SequenceIdFunction(CamDeviceImpl device, int mode) {
        this.mode = mode;
        this.device = device;
    }

    @Override
    public CamDeviceUtils.CameraRequestInfo apply(Object o) {
        switch (mode) {
            // Mode 0 accepts any CaptureResult, including a TotalCaptureResult. Other modes need a
            // TotalCaptureResult. Any other type throws ClassCastException.
            case 0:
                int seqId = ((CaptureResult) o).getSequenceId();
                return device.pollCompletedSequence(seqId);
            default:
                seqId = ((TotalCaptureResult) o).getSequenceId();
                return device.pollCompletedSequence(seqId);
        }
    }
}
