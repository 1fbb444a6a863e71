/*
 * Forwards astro capture events to a Handler. The four picture deliveries share AstroPictureTask,
 * and shutter and capture-available share AstroShutterTask. Progress and error share
 * AstroProgressTask, and status goes through CallbackDispatchTask. Each task gets a per-method
 * trailing integer, for example raw 0, taken 1, calibration 2 and portrait 3 for pictures. Every
 * event except portrait completion and status goes through postToHandler's looper check.
 */
package com.samsung.android.app.galaxyraw.core2.callback.forwarder;

import android.os.Handler;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.callback.AstroPictureCallback;
import com.samsung.android.app.galaxyraw.core2.container.PictureDataInfo;

import java.nio.ByteBuffer;

public class AstroPictureCallbackForwarder extends CallbackForwarder<AstroPictureCallback> implements AstroPictureCallback {
    public static final int FORWARD_KIND = 0;

    public static AstroPictureCallbackForwarder wrap(AstroPictureCallback callback, Handler handler) {
        return (callback == null) ? null : new AstroPictureCallbackForwarder(callback, handler);
    }

    public AstroPictureCallbackForwarder(Object target, Handler handler) {
        super(target, handler);
    }

    // posted directly, without the looper liveness check
    @Override
    public final void onAstroPortraitCompleted(ByteBuffer byteBuffer, PictureDataInfo imageInfo, CamDevice device) {
        handler.post(new AstroPictureTask(this, byteBuffer, imageInfo, device, 3));
    }

    @Override
    public final void onAstroStatus(Integer value1, Integer value2, CamDevice device) {
        // Status also skips the liveness check and uses CallbackDispatchTask with 3, carrying two
        // boxed Integers in place of a timestamp and value.
        handler.post(new CallbackDispatchTask(this, value1, value2, device, 3));
    }

    @Override
    public final void onCalibrationPictureTaken(ByteBuffer byteBuffer, PictureDataInfo imageInfo, CamDevice device) {
        // No copy of the ByteBuffer is made here, so its contents must stay valid until the posted
        // task runs on the handler thread.
        postToHandler(new AstroPictureTask(this, byteBuffer, imageInfo, device, 2));
    }

    @Override
    public final void onCaptureAvailable(int captureType, Long timestamp, CamDevice device) {
        postToHandler(new AstroShutterTask(this, captureType, timestamp, device, 0));
    }

    @Override
    public final void onError(int errorCode, CamDevice device) {
        // Errors reuse the progress task with integer 2, carrying the error code in the same slot
        // a progress state would use.
        postToHandler(new AstroProgressTask(this, errorCode, device, 2));
    }

    @Override
    public final void onPictureTaken(ByteBuffer byteBuffer, PictureDataInfo imageInfo, CamDevice device) {
        postToHandler(new AstroPictureTask(this, byteBuffer, imageInfo, device, 1));
    }

    /**
     * Progress carries only the state and device; AstroProgressTask takes 0 here and 2 for an
     * error.
     */
    @Override
    public final void onProgress(int progressState, CamDevice device) {
        postToHandler(new AstroProgressTask(this, progressState, device, 0));
    }

    @Override
    public final void onRawPictureTaken(ByteBuffer byteBuffer, PictureDataInfo imageInfo, CamDevice device) {
        postToHandler(new AstroPictureTask(this, byteBuffer, imageInfo, device, 0));
    }

    @Override
    public final void onShutter(int captureType, Long timestamp, CamDevice device) {
        // Shutter passes 1 and capture-available passes 0 to AstroShutterTask, both with capture
        // type and timestamp.
        postToHandler(new AstroShutterTask(this, captureType, timestamp, device, 1));
    }

}
