/*
 * Runnable that logs, under the capture callback's log tag, that no picture data could be matched
 * to a lost buffer's frame number.
 */
package com.samsung.android.app.galaxyraw.core2.device;

import com.samsung.android.app.galaxyraw.core2.util.CLog;

public final class BufferLostLogger implements Runnable
{
    public BufferLostLogger(CamDeviceBurstPicCaptureCallback captureCb, long frameNumber)
    {
        this.callback = captureCb;
        this.frameNumber = frameNumber;
    }

    public final CamDeviceBurstPicCaptureCallback callback;
    public final long frameNumber;

    @Override
    public final void run()
    {
        // The frame number is boxed into an array to fill the single %d placeholder of the
        // message.
        Object[] a = {this.frameNumber};
        CLog.d(this.callback.logTag, "BurstPicCaptureCallback onCaptureBufferLost - can't find picture data with frameNumber %d", a);
    }
}
