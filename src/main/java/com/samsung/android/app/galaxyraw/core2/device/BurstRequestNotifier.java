/*
 * Runnable that reports one burst request event for one request index to the capture callback's
 * burst listener, with kind choosing which event is sent.
 */
package com.samsung.android.app.galaxyraw.core2.device;

public final class BurstRequestNotifier implements Runnable
{
    public BurstRequestNotifier(CamDeviceBurstPicCaptureCallback captureCb, int requestIndex, int kind)
    {
        this.kind = kind;
        this.callback = captureCb;
        this.requestIndex = requestIndex;
    }

    public final int kind;
    public final CamDeviceBurstPicCaptureCallback callback;
    public final int requestIndex;

    @Override
    public final void run()
    {
        // Kind 0 reports the request as applied; kind 1 and every other value report it as
        // removed.
        switch (kind)
        {
            case 0:
                callback.burstCallback.onBurstRequestApplied(requestIndex);
                return;
            case 1:
                callback.burstCallback.onBurstRequestRemoved(requestIndex);
                return;
            default:
                callback.burstCallback.onBurstRequestRemoved(requestIndex);
        }
    }
}
