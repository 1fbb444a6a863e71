/*
 * Relays every multi-exposure capture callback through four task classes: status events (error,
 * burst started, burst completed) share MultiExposureStatusTask with constants 0, 2 and 1 as
 * passed, YUV and RAW pictures share MultiExposurePictureTask with 0 and 1, and progress and
 * shutter each get their own task with 0. Each callback only builds its task and hands it to
 * postToHandler; wrap refuses a null target.
 */
package com.samsung.android.app.galaxyraw.core2.callback.forwarder;

import android.os.Handler;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.callback.MultiExposurePictureCallback;
import com.samsung.android.app.galaxyraw.core2.container.PictureDataInfo;

import java.nio.ByteBuffer;

/**
 * Class to forward MultiExposurePictureCallback on specific Handler thread.
 */
public class MultiExposurePictureCallbackForwarder extends CallbackForwarder<MultiExposurePictureCallback>
        implements MultiExposurePictureCallback {
    public static final int DEFAULT_VALUE = 0;

    public MultiExposurePictureCallbackForwarder(Object target, Handler handler) {
        super(target, handler);
    }

    /**
     * A factory method to create forwarder.
     *
     * @param target original CallbackInterface
     * @param handler handler to forward
     */
    public static MultiExposurePictureCallbackForwarder wrap(MultiExposurePictureCallback target, Handler handler) {
        // A null target returns null instead of a forwarder.
        if (target == null) {
            return null;
        } else {
            return new MultiExposurePictureCallbackForwarder(target, handler);
        }
    }

    @Override
    public final void onError(int returnCode, CamDevice camDevice) {
        // returnCode occupies the int slot that the burst events use for an index.
        postToHandler(new MultiExposureStatusTask(this, returnCode, camDevice,
                0));
    }

    @Override
    public final void onMultiExposureBurstPictureCompleted(int index, CamDevice camDevice) {
        postToHandler(new MultiExposureStatusTask(this, index, camDevice,
                2));
    }

    @Override
    public final void onMultiExposureBurstPictureStarted(int index, CamDevice camDevice) {
        postToHandler(new MultiExposureStatusTask(this, index, camDevice,
                1));
    }

    @Override
    public final void onPictureTaken(ByteBuffer yuvBuffer, PictureDataInfo pictureDataInfo, CamDevice camDevice) {
        // The YUV buffer reference is handed over without copying in this method; RAW below uses
        // the same task class with constant 1.
        postToHandler(new MultiExposurePictureTask(this, yuvBuffer, pictureDataInfo, camDevice,
                0));
    }

    @Override
    public final void onProgress(int progress, ByteBuffer yuvBuffer, PictureDataInfo pictureDataInfo, CamDevice camDevice) {
        // Progress carries the progress value together with a YUV buffer and picture info.
        postToHandler(new ProgressEventTask(this, progress, yuvBuffer, pictureDataInfo, camDevice,
                0));
    }

    @Override
    public final void onRawPictureTaken(ByteBuffer rawBuffer, PictureDataInfo pictureDataInfo, CamDevice camDevice) {
        postToHandler(new MultiExposurePictureTask(this, rawBuffer, pictureDataInfo, camDevice,
                1));
    }

    @Override
    public final void onShutter(int index, Long timestamp, CamDevice camDevice) {
        // Shutter passes an index and timestamp to PictureEventTask with constant 0.
        postToHandler(new PictureEventTask(this, index, timestamp, camDevice,
                0));
    }
}
