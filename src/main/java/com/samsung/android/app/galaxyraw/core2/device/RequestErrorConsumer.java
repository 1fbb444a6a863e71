/*
 * Consumer that forwards a capture failure to a listener only when the failure's reason is 0.
 * Modes 0 and 1 call onPreviewRequestError on a preview state callback with the failure. Other
 * modes call onRecordRequestError on a record state callback. Failures with any other reason
 * produce no call.
 */
package com.samsung.android.app.galaxyraw.core2.device;

import android.hardware.camera2.CaptureFailure;

import com.samsung.android.app.galaxyraw.core2.CamDevice;

import java.util.function.Consumer;

public final class RequestErrorConsumer implements Consumer {
    public final int mode;
    public final CaptureFailure failure;

    public RequestErrorConsumer(CaptureFailure captureFailure, int mode) {
        this.mode = mode;
        this.failure = captureFailure;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        switch (this.mode) {
            case 0:
                // Reason 0 is CaptureFailure.REASON_ERROR, so a flushed request (REASON_FLUSHED,
                // 1) is skipped. The argument's type is only checked by the cast when the reason
                // matches.
                if (this.failure.getReason() == 0) {
                    ((CamDevice.PreviewStateCallback) obj).onPreviewRequestError(this.failure);
                }
                return;
            case 1:
                if (this.failure.getReason() == 0) {
                    ((CamDevice.PreviewStateCallback) obj).onPreviewRequestError(this.failure);
                }
                return;
            case 2:
                if (this.failure.getReason() == 0) {
                    ((CamDevice.RecordStateCallback) obj).onRecordRequestError();
                }
                return;
            default:
                if (this.failure.getReason() == 0) {
                    ((CamDevice.RecordStateCallback) obj).onRecordRequestError();
                }
                return;
        }
    }
}
