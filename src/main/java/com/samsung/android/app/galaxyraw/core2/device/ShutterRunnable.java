/*
 * Runnable that sends a shutter event to a picture callback, using the sequence id carried by a
 * stored CaptureResult and a given timestamp, then counts down a latch. Mode 0 treats the capture
 * callback as a multi-picture callback, and other modes as a single-picture callback. Unlike
 * SequenceWaitRunnable, it does not wait for the id, because the result already holds it.
 */
package com.samsung.android.app.galaxyraw.core2.device;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureResult;

import java.util.concurrent.CountDownLatch;

public final class ShutterRunnable implements Runnable {
    public final int mode;
    public final CameraCaptureSession.CaptureCallback callback;
    public final CaptureResult result;
    public final Long timestamp;
    public final CountDownLatch latch;

    public ShutterRunnable(CameraCaptureSession.CaptureCallback captureCallback, CaptureResult captureResult, Long timestamp, CountDownLatch countDownLatch, int mode) {
        this.mode = mode;
        this.callback = captureCallback;
        this.result = captureResult;
        this.timestamp = timestamp;
        this.latch = countDownLatch;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                ((CamDeviceMultiPicCaptureCallback) this.callback).multiPictureCallback.onShutter(this.result.getSequenceId(), this.timestamp);
                // Counting down only after onShutter returns lets a thread awaiting the latch rely
                // on the shutter having been delivered. If onShutter throws, the latch is not
                // released.
                this.latch.countDown();
                return;
            default:
                ((CamDevicePicCaptureCallback) this.callback).pictureCallback.onShutter(this.result.getSequenceId(), this.timestamp);
                this.latch.countDown();
                return;
        }
    }
}
