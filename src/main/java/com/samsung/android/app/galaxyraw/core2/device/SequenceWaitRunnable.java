/*
 * Runnable that delivers a shutter event with a fixed timestamp to a picture callback, then counts
 * down a latch so a waiting thread can continue. Mode 0 takes the sequence id straight from a
 * multi-picture capture callback. Any other mode blocks up to five seconds on the single-picture
 * callback's sequenceIdLatch until its sequenceId is set, and falls back to -1 on timeout or
 * interrupt. In both modes the latch is counted down only after onShutter returns.
 */
package com.samsung.android.app.galaxyraw.core2.device;

import android.hardware.camera2.CameraCaptureSession;

import com.samsung.android.app.galaxyraw.core2.util.CLog;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class SequenceWaitRunnable implements Runnable {
    public final int mode;
    public final CameraCaptureSession.CaptureCallback callback;
    public final long timestamp;
    public final CountDownLatch latch;

    public SequenceWaitRunnable(CameraCaptureSession.CaptureCallback captureCallback, long timestamp, CountDownLatch countDownLatch, int mode) {
        this.mode = mode;
        this.callback = captureCallback;
        this.timestamp = timestamp;
        this.latch = countDownLatch;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                {
                    CamDeviceMultiPicCaptureCallback multiCallback = (CamDeviceMultiPicCaptureCallback) this.callback;
                    int sequenceId = multiCallback.getSequenceId();
                    multiCallback.multiPictureCallback.onShutter(sequenceId, Long.valueOf(this.timestamp));
                    this.latch.countDown();
                    return;
                }
            default:
                {
                    CamDevicePicCaptureCallback picCallback = (CamDevicePicCaptureCallback) this.callback;
                    CLog.Tag tag = picCallback.logTag;
                    int sequenceId;
                    // Wait up to 5 seconds for the sequence id to be set
                    try {
                        // await returns false on timeout, so sequenceId is read only once
                        // sequenceIdLatch has reached zero. For example, if nothing counts it down
                        // within 5 seconds, onShutter receives -1.
                        if (picCallback.sequenceIdLatch.await(5L, TimeUnit.SECONDS)) {
                            sequenceId = picCallback.sequenceId;
                        } else {
                            CLog.warn(tag,
                                    "PicCaptureCallback getSequenceId - can't wait for SequenceId to be set for %d sec",
                                    5);
                            sequenceId = -1;
                        }
                    } catch (InterruptedException e) {
                        CLog.error(tag,
                                "PicCaptureCallback getSequenceId - getting interrupt during wait for SequenceId to be set");
                        sequenceId = -1;
                    }
                    // This call runs after the wait, so the shutter callback receives either the
                    // sequence id that was set or -1.
                    picCallback.pictureCallback.onShutter(sequenceId, Long.valueOf(this.timestamp));
                    this.latch.countDown();
                    return;
                }
        }
    }
}
