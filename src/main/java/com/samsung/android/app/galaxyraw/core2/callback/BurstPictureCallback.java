package com.samsung.android.app.galaxyraw.core2.callback;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.container.PictureDataInfo;

import java.nio.ByteBuffer;

/**
 * Callback for burst photography event.
 */
public interface BurstPictureCallback {
    /**
     * Callback for when the buffer of the picture is received.
     *
     * @param data Data buffer
     * @param info {@link PictureDataInfo}
     * @param device CamDevice
     */
    void onBurstPictureTaken(ByteBuffer data, PictureDataInfo info, CamDevice device);

    /**
     * Callback for when the burst photography is started.
     *
     * @param count Image count
     * @param device CamDevice
     */
    void onBurstPictureStarted(int count, CamDevice device);

    /**
     * Callback for when the burst photography is completed.
     *
     * @param count Image count
     * @param device CamDevice
     */
    void onBurstPictureCompleted(int count, CamDevice device);
}
