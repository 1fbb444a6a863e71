/*
 * Matches a PictureData whose frame number equals the given one, reading that field under the
 * data's own monitor.
 */
package com.samsung.android.app.galaxyraw.core2.device;

import java.util.function.Predicate;

public final class FrameNumberPredicate implements Predicate
{
    public FrameNumberPredicate(long frameNumber)
    {
        this.frameNumber = frameNumber;
    }

    public final long frameNumber;

    @Override
    public final boolean test(Object pictureData)
    {
        CamDeviceUtils.PictureData data = (CamDeviceUtils.PictureData) pictureData;
        long dataFrameNumber;
        // The lock pairs with the synchronized setRequestInfo, which is where frameNumber is
        // written.
        synchronized (data)
        {
            dataFrameNumber = data.frameNumber;
        }
        return dataFrameNumber == frameNumber;
    }
}
