/*
 * Consumer that reports an applied request to a listener. Mode 0 passes the sequence id of the
 * stored TotalCaptureResult to a preview state callback's onPreviewRequestApplied. Any other mode
 * calls a record state callback's onRecordRequestApplied, which takes no argument.
 */
package com.samsung.android.app.galaxyraw.core2.device;

import android.hardware.camera2.TotalCaptureResult;

import com.samsung.android.app.galaxyraw.core2.CamDevice;

import java.util.function.Consumer;

public final class RequestAppliedConsumer implements Consumer {
    public final int mode;
    public final TotalCaptureResult result;

    public RequestAppliedConsumer(TotalCaptureResult totalCaptureResult, int mode) {
        this.mode = mode;
        this.result = totalCaptureResult;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        switch (this.mode) {
            // The expected argument type depends on mode, so a preview callback given to a
            // record-mode consumer, or the reverse, throws ClassCastException.
            case 0:
                ((CamDevice.PreviewStateCallback) obj).onPreviewRequestApplied(this.result.getSequenceId());
                return;
            default:
                {
                    CamDevice.RecordStateCallback recordStateCallback = (CamDevice.RecordStateCallback) obj;
                    this.result.getSequenceId();
                    recordStateCallback.onRecordRequestApplied();
                    return;
                }
        }
    }
}
