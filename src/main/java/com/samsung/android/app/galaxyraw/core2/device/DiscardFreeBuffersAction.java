/*
 * A BiConsumer that takes a picture request type and its reader, and releases the reader's free
 * buffers, logging each release, only when the request options include that type.
 */
package com.samsung.android.app.galaxyraw.core2.device;

import com.samsung.android.app.galaxyraw.core2.CamDeviceRequestOptions;
import com.samsung.android.app.galaxyraw.core2.util.BlockingImageReader;
import com.samsung.android.app.galaxyraw.core2.util.CLog;

import java.util.function.BiConsumer;

public final class DiscardFreeBuffersAction implements BiConsumer
{

    public DiscardFreeBuffersAction(CamDeviceBurstPicCaptureCallback captureCallback, CamDeviceRequestOptions requestOptions)
    {
        this.captureCallback = captureCallback;
        this.requestOptions = requestOptions;
    }

    public final CamDeviceBurstPicCaptureCallback captureCallback;
    public final CamDeviceRequestOptions requestOptions;

    @Override
    public void accept(Object a, Object b)
    {
        // The first argument must be a PictureRequestType and the second a BlockingImageReader, or
        // the casts fail; types absent from requestTypes are ignored.
        if (requestOptions.requestTypes.contains((CamDeviceRequestOptions.PictureRequestType) a))
        {
            String exceptionType = "discardFreeBuffers - " + ((Enum) a).name();
            CLog.e(captureCallback.logTag, exceptionType);
            ((BlockingImageReader) b).imageReader.discardFreeBuffers();
        }
    }

}
