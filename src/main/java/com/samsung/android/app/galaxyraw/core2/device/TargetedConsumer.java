/*
 * A Consumer that applies one fixed target to each accepted value, with kind choosing the step:
 * counting a lost stream, copying a callback target, tagging a stream with capture metadata,
 * posting a runnable, setting session parameters or adding an output surface.
 */
package com.samsung.android.app.galaxyraw.core2.device;

import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.SessionConfiguration;
import android.os.Handler;
import android.view.Surface;

import com.samsung.android.app.galaxyraw.core2.local.vendorkey.CaptureMetadata;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.InMemoryCaptureResult;
import com.samsung.android.app.galaxyraw.core2.util.CLog;

import java.util.function.Consumer;

public final class TargetedConsumer implements Consumer
{

    public TargetedConsumer(Object target, int kind)
    {
        this.kind = kind;
        this.target = target;
    }

    public final int kind;
    public final Object target;

    @Override
    public final void accept(Object value)
    {
        switch (this.kind)
        {
            case 0:
                int DEFAULT_MODE = CamDeviceBurstPicCaptureCallback.DEFAULT_MODE;
                CamDeviceBurstPicCaptureCallback captureCallback = (CamDeviceBurstPicCaptureCallback) this.target;
                // getClass throws NullPointerException here if the target is null, before the
                // picture data is touched.
                captureCallback.getClass();

                // The decrement and the log run under the data's monitor to stay consistent with
                // its synchronized methods; the discard check runs only after the lock is
                // released.
                synchronized (value)
                {
                    ((CamDeviceUtils.PictureData) value).remainingTargetCount--;
                    CLog.f(CamDeviceUtils.PictureData.TAG, "lostImageStream - %s", ((CamDeviceUtils.PictureData) value).describe());
                }

                captureCallback.device.checkDiscardPictureData((CamDeviceUtils.PictureData) value);
                return;
            case 1:
                ((CamDeviceSendPictureRunnable) this.target).callbackTarget = ((CamDeviceUtils.CallbackHolder) value).target;
                return;
            case 2:
                ((CamDeviceUtils.PictureData.ImageStream) this.target).buffer.info.captureMetadata = new CaptureMetadata(new InMemoryCaptureResult((TotalCaptureResult) value));
                return;
            case 3:
                ((Handler) value).post((Runnable) this.target);
                return;
            // Kind 4 calls build now, so later changes to the builder do not reach the session
            // parameters.
            case 4:
                ((SessionConfiguration) this.target).setSessionParameters(((CaptureRequest.Builder) value).build());
                return;
            // Every other kind adds the value surface as an output target of the builder.
            default:
                ((CaptureRequest.Builder) this.target).addTarget((Surface) value);
        }

    }
}
