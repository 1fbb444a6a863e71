/*
 * Binds a picture buffer, its PictureDataInfo and a device into a Consumer that delivers them to a
 * callback chosen by code. Code 0 goes to AstroPictureCallback.onAstroPortraitCompleted, code 1 to
 * MultiExposurePictureCallback.onPictureTaken, and any other code to
 * MultiExposurePictureCallback.onRawPictureTaken.
 */
package com.samsung.android.app.galaxyraw.core2.callbackutil;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.callback.AstroPictureCallback;
import com.samsung.android.app.galaxyraw.core2.callback.MultiExposurePictureCallback;
import com.samsung.android.app.galaxyraw.core2.container.PictureDataInfo;

import java.nio.ByteBuffer;
import java.util.function.Consumer;

public final class PictureDataNotifier implements Consumer {
    public final CamDevice device;
    public final int code;
    public final ByteBuffer buffer;
    public final PictureDataInfo info;
    
    /**
     * Code comes first here, unlike the other notifiers. The buffer object reaches the callback
     * without a copy, so later changes by the caller are visible to it.
     */
    public PictureDataNotifier(int code, ByteBuffer byteBuffer, PictureDataInfo pictureDataInfo, CamDevice camDevice) {
        this.code = code;
        this.buffer = byteBuffer;
        this.info = pictureDataInfo;
        this.device = camDevice;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object t) {
        switch(this.code) {
            case 0:
                ((AstroPictureCallback) t).onAstroPortraitCompleted(this.buffer, this.info, this.device);
                break;
            case 1:
                ((MultiExposurePictureCallback) t).onPictureTaken(this.buffer, this.info, this.device);
                break;
            default:
                ((MultiExposurePictureCallback) t).onRawPictureTaken(this.buffer, this.info, this.device);
                break;
        }
    }
}
