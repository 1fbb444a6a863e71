/*
 * Runnable that delivers one deferred camera callback; kind decides how target and argument are
 * cast and which listener is called.
 */
package com.samsung.android.app.galaxyraw.core2.device;

import android.hardware.camera2.CaptureFailure;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.util.CLog;

public final class CallbackTask implements Runnable
{

    public CallbackTask(int kind, Object target, Object arg)
    {
        this.kind = kind;
        this.target = target;
        this.argument = arg;
    }

    public final int kind;
    public final Object target;
    public final Object argument;

    @Override
    public final void run()
    {
        switch (kind)
        {
            // Kind 0: target is a burst capture callback and argument is the CaptureFailure handed
            // to its burst listener.
            case 0:
                ((CamDeviceBurstPicCaptureCallback) this.target).burstCallback.onBurstRequestError((CaptureFailure) this.argument);
                return;
            case 1:
                CLog.e(((CamDeviceImpl) this.target).logTag, "post SessionCallback(onDeviceClosed)");
                ((CamDevice.SessionStateCallback) this.argument).onDeviceClosed();
                return;
            // Any kind other than 0 or 1 treats target as a single picture capture callback and
            // reports the failure through its picture listener.
            default:
                ((CamDevicePicCaptureCallback) this.target).pictureCallback.onError((CaptureFailure) this.argument);
        }

    }
}
