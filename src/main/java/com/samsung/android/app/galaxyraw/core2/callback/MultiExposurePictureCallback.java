/*
 * Listener for a multi-exposure burst: start and completion counts, per-shot shutter, processed
 * and raw picture buffers with their PictureDataInfo, progress, and error reasons. It is not a
 * MakerCallback subtype.
 */
package com.samsung.android.app.galaxyraw.core2.callback;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.container.PictureDataInfo;

import java.nio.ByteBuffer;

public interface MultiExposurePictureCallback {

    void onError(int reason, CamDevice camDevice);

    void onShutter(int count, Long timestamp, CamDevice device);

    void onPictureTaken(ByteBuffer buffer, PictureDataInfo info, CamDevice camDevice);

    void onRawPictureTaken(ByteBuffer buffer, PictureDataInfo info, CamDevice camDevice);

    /**
     * Unlike the other progress callbacks here, this one passes a buffer and its info along with
     * the progress value.
     */
    void onProgress(int progress, ByteBuffer buffer, PictureDataInfo info, CamDevice camDevice);

    void onMultiExposureBurstPictureStarted(int count, CamDevice camDevice);

    void onMultiExposureBurstPictureCompleted(int count, CamDevice camDevice);

}
