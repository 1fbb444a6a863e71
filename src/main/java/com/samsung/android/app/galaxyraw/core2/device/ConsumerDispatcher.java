/*
 * A single Consumer that performs one of several camera callback steps, picked by kind. Target and
 * argument are fixed at construction, while the accepted value is the listener, reader or
 * ImageInfo that the step acts on. Depending on kind, it forwards results to preview, thumbnail or
 * depth listeners, closes and forgets a picture reader, posts a session disconnect to the session
 * callback handler, or fills an ImageInfo from an image. Each case casts target, argument and
 * value to the types that kind expects, so a mismatched combination fails with ClassCastException.
 */
package com.samsung.android.app.galaxyraw.core2.device;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.media.Image;
import android.os.Handler;
import android.util.Size;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.CamDeviceRequestOptions;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.SemCaptureResult;
import com.samsung.android.app.galaxyraw.core2.util.BlockingImageReader;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;
import com.samsung.android.app.galaxyraw.core2.util.ImageInfo;
import com.samsung.android.app.galaxyraw.core2.util.StrideInfo;

import java.util.Objects;
import java.util.function.Consumer;

public final class ConsumerDispatcher implements Consumer
{
    public ConsumerDispatcher(int kind, Object target, Object argument)
    {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    public final Object target;
    public final Object argument;
    public final int kind;

    @Override
    public final void accept(Object value)
    {
        Object argument = this.argument;
        Object target = this.target;
        switch (this.kind)
        {
            // Kind 0 forwards a full result to the preview listener together with the burst
            // callback's capability.
            case 0:
                ((CamDevice.PreviewStateCallback) value).onPreviewCaptureResult((TotalCaptureResult) argument, ((CamDeviceBurstPicCaptureCallback) target).capability);
                return;
            case 1:
                // Kind 1 closes the reader before its request type is dropped from both
                // pictureImageReaderMap and currentPictureRequestTypes.
                CLog.f(((CamDeviceImpl) target).logTag, "clearPicImageReader %s", argument);
                ((BlockingImageReader) value).close();
                ((CamDeviceImpl) target).pictureImageReaderMap.remove((CamDeviceRequestOptions.PictureRequestType) argument);
                ((CamDeviceImpl) target).currentPictureRequestTypes.remove((CamDeviceRequestOptions.PictureRequestType) argument);
                return;
            case 2:
                CamDeviceImpl camDevice2 = (CamDeviceImpl) target;
                CamDevice.SessionStateCallback callback = (CamDevice.SessionStateCallback) value;
                // Kind 2 posts the disconnect to a handler instead of calling the listener
                // directly. When the handler is null or Handler.post returns false, the failure is
                // only logged and nothing is delivered.
                Handler sendSessionCallbackHandler = camDevice2.handlerManager.getSendSessionCallbackHandler();
                if (sendSessionCallbackHandler != null)
                {
                    if (!sendSessionCallbackHandler.post(new SessionCallbackRunnable(camDevice2, 0, (CameraCaptureSession) argument, callback)))
                    {
                        CLog.c(camDevice2.logTag, "post SessionCallback(onDisconnected) fail - post fail");
                        return;
                    }
                    return;
                }
                CLog.c(camDevice2.logTag, "post SessionCallback(onDisconnected) fail - postHandler is null");
                return;
            case 4:
                // Kind 4 fills the ImageInfo value from the image's size, format, timestamp and
                // strides, and from the reader and callback that received the image.
                Image image = (Image) argument;
                CamDevicePicTypeImgAvailableCallback imgCallback = (CamDevicePicTypeImgAvailableCallback) target;
                ((ImageInfo) value).setSize(new Size(image.getWidth(), image.getHeight()));
                ((ImageInfo) value).setFormatCode(image.getFormat());
                ((ImageInfo) value).timestamp = image.getTimestamp();
                ((ImageInfo) value).cameraId = imgCallback.device.cameraId;
                ((ImageInfo) value).physicalId = imgCallback.imageReader.physicalId;
                ((ImageInfo) value).picType = imgCallback.imageReader.picType;
                ((ImageInfo) value).streamOption = imgCallback.imageReader.streamOption;
                ((ImageInfo) value).setStrideInfo(new StrideInfo(image));
                ((ImageInfo) value).cameraUsage = imgCallback.cameraUsage;
                return;
            case 5:
                ((CamDevice.PreviewStateCallback) value).onPreviewCaptureResult((TotalCaptureResult) argument, ((CamDevicePrevCaptureCallback) target).capability);
                return;
            case 6:
                // Kinds 6 and 7 forward partial results. When shutter notification is supported, a
                // result whose shutterNotification value is TRUE is held back, while a missing or
                // FALSE value is still forwarded because Objects.equals accepts null.
                if (!((CamDevicePrevCaptureCallback) target).capability.isShutterNotificationSupported())
                {
                    ((CamDevice.PreviewStateCallback) value).onPreviewPartialCaptureResult((CaptureResult) argument, ((CamDevicePrevCaptureCallback) target).capability);
                }
                else
                {
                    if (!Objects.equals(SemCaptureResult.getResultValue((CaptureResult) argument, SemCaptureResult.shutterNotification), Boolean.TRUE))
                    {
                        ((CamDevice.PreviewStateCallback) value).onPreviewPartialCaptureResult((CaptureResult) argument, ((CamDevicePrevCaptureCallback) target).capability);
                    }
                }
                return;
            case 7:
                // Same filtering as kind 6, but using the single capture callback's capability.
                if (!((CamDevicePrevSingleCaptureCallback) target).capability.isShutterNotificationSupported())
                {
                    ((CamDevice.PreviewStateCallback) value).onPreviewPartialCaptureResult((CaptureResult) argument, ((CamDevicePrevSingleCaptureCallback) target).capability);
                }
                else
                {
                    if (!Objects.equals(SemCaptureResult.getResultValue((CaptureResult) argument, SemCaptureResult.shutterNotification), Boolean.TRUE))
                    {
                        ((CamDevice.PreviewStateCallback) value).onPreviewPartialCaptureResult((CaptureResult) argument, ((CamDevicePrevSingleCaptureCallback) target).capability);
                    }
                }
                return;
            case 8:
                ((CamDevice.PreviewStateCallback) value).onPreviewCaptureResult((TotalCaptureResult) argument, ((CamDevicePrevSingleCaptureCallback) target).capability);
                return;
            case 9:
                ((CamDevice.PreviewCallback) value).onPreviewFrame((Image) argument, ((CamDevicePrevTypeImgAvailableCallback) target).capability);
                return;
            // Kind 10 passes the depth buffer along with the runnable's sequence and capability.
            case 10:
                ((CamDevice.PictureDepthCallback) value).onPictureDepth(((CamDeviceSendPictureDepthRunnable) target).sequence, (ImageBuffer) argument, ((CamDeviceSendPictureDepthRunnable) target).capability);
                return;
            // Every kind not matched above delivers the argument buffer as a thumbnail, using the
            // thumbnail runnable's capability.
            default:
                ((CamDevice.ThumbnailCallback) value).onThumbnailTaken((ImageBuffer) argument, ((CamDeviceSendThumbnailRunnable) target).capability);
                return;
        }

    }
}
