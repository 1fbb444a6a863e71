/*
 * Receives SW ND filter capture events: errors, shutter with item count, processed and raw picture
 * buffers with PictureDataInfo, and progress values. It is not a MakerCallback subtype.
 */
package com.samsung.android.app.galaxyraw.core2.callback;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.container.PictureDataInfo;

import java.nio.ByteBuffer;

public interface SwNdFilterPictureCallback {
    void onError(int err, CamDevice camDevice);

    void onShutter(int itemCount, Long shutterTime, CamDevice camDevice);

    void onPictureTaken(ByteBuffer jpegBuffer, PictureDataInfo info, CamDevice camDevice);

    void onRawPictureTaken(ByteBuffer rawBuffer, PictureDataInfo info, CamDevice camDevice);

    void onProgress(int progressValue, CamDevice camDevice);
}
