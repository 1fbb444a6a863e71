/*
 * Carries one captured astro picture to the AstroPictureCallback held by an
 * AstroPictureCallbackForwarder, so that the call can be posted as a Runnable and made later. The
 * picture travels as a ByteBuffer, together with its PictureDataInfo and the CamDevice that
 * produced it. The constructor fixes every field, and run() picks the callback method from kind,
 * so this one task type serves raw, processed, calibration and astro portrait results.
 */
package com.samsung.android.app.galaxyraw.core2.callback.forwarder;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.callback.AstroPictureCallback;
import com.samsung.android.app.galaxyraw.core2.container.PictureDataInfo;

import java.nio.ByteBuffer;

public final class AstroPictureTask implements Runnable {
    public final int kind;
    public final CamDevice device;
    public final PictureDataInfo info;
    public final ByteBuffer buffer;
    public final AstroPictureCallbackForwarder forwarder;

    public AstroPictureTask(AstroPictureCallbackForwarder forwarder, ByteBuffer buffer, PictureDataInfo info, CamDevice device,int kind) {
        this.kind = kind;
        this.forwarder = forwarder;
        this.buffer = buffer;
        this.info = info;
        this.device = device;
    }
    @Override
    public final void run() {
        // Kind 0 means a raw picture, 1 a processed picture and 2 a calibration picture. Any other
        // value, not just 3, goes to onAstroPortraitCompleted, so an unexpected kind is reported
        // as a finished portrait rather than rejected.
        switch (kind) {
            case 0:
                ((AstroPictureCallback)forwarder.target).onRawPictureTaken(buffer, info, device);
                return;
            case 1:
                ((AstroPictureCallback)forwarder.target).onPictureTaken(buffer, info, device);
                return;
            case 2:
                ((AstroPictureCallback)forwarder.target).onCalibrationPictureTaken(buffer, info, device);
                return;
            default:
                ((AstroPictureCallback)forwarder.target).onAstroPortraitCompleted(buffer, info, device);
                return;
        }
    }
}
