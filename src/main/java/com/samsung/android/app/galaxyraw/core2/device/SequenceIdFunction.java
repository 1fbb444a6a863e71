/*
 * Reads the sequence id from a capture result and returns whatever the device's
 * pollCompletedSequence gives for that id. The mode decides whether the input is cast to
 * CaptureResult or to TotalCaptureResult.
 */
package com.samsung.android.app.galaxyraw.core2.device;

import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

import com.samsung.android.app.galaxyraw.core2.processor.request.ProcessRequest;

import java.util.function.Function;

public final class SequenceIdFunction implements Function<Object, ProcessRequest.Sequence> {
    public final int mode;
    public final CamDeviceImpl device;

    public SequenceIdFunction(CamDeviceImpl device, int mode) {
        this.mode = mode;
        this.device = device;
    }

    @Override
    public ProcessRequest.Sequence apply(Object o) {
        switch (mode) {
            case 0:
                // An input of any other type throws ClassCastException. A TotalCaptureResult
                // passes either cast, because it extends CaptureResult.
                int seqId = ((CaptureResult) o).getSequenceId();
                return device.pollCompletedSequence(seqId);
            default:
                seqId = ((TotalCaptureResult) o).getSequenceId();
                return device.pollCompletedSequence(seqId);
        }
    }
}
