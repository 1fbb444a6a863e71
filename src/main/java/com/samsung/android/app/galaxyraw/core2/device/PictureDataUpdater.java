/*
 * Attaches request information and a frame number to a PictureData, with kind choosing where the
 * request comes from.
 */
package com.samsung.android.app.galaxyraw.core2.device;

import java.util.function.Consumer;

public final class PictureDataUpdater implements Consumer
{
    public PictureDataUpdater(Object arg, long frameNumber, int kind)
    {
        this.kind = kind;
        this.source = arg;
        this.frameNumber = frameNumber;
    }

    public final int kind;
    public final Object source;
    public final long frameNumber;

    @Override
    public final void accept(Object pictureData)
    {
        // Kind 0 reads the burst callback's pictureRequest, kind 1 uses the source itself as the
        // request, and other kinds read a single picture callback's requestInfo; all three go
        // through the synchronized setRequestInfo.
        switch (this.kind)
        {
            case 0:
                ((CamDeviceUtils.PictureData) pictureData).setRequestInfo(((CamDeviceBurstPicCaptureCallback) this.source).pictureRequest, this.frameNumber);
                return;
            case 1:
                ((CamDeviceUtils.PictureData) pictureData).setRequestInfo((CamDeviceUtils.PictureRequestInfo) this.source, this.frameNumber);
                return;
            default:
                ((CamDeviceUtils.PictureData) pictureData).setRequestInfo(((CamDevicePicCaptureCallback) this.source).requestInfo, this.frameNumber);
        }
    }
}
