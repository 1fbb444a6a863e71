/*
 * Delivers one thumbnail image to a ThumbnailCallback and then closes it. run reads the reader's
 * closed flag under the reader's ReentrantLock and calls onThumbnailTaken only while the reader is
 * open and a callback is set. The reader's monitor is held for the whole check and call.
 */
package com.samsung.android.app.galaxyraw.core2.device;

import com.samsung.android.app.galaxyraw.core2.CamCapability;
import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.util.BlockingImageReader;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;
import com.samsung.android.app.galaxyraw.core2.util.ImageInfo;

import java.util.Optional;
import java.util.concurrent.locks.ReentrantLock;

class CamDeviceSendThumbnailRunnable implements Runnable {

    public final CLog.Tag logTag;
    public final CamDeviceUtils.PictureData.ImageStream imageStream;
    public final CamDevice.ThumbnailCallback callback;
    public final CamCapability capability;

    public CamDeviceSendThumbnailRunnable(CamDeviceImpl camDeviceImpl,
            CamDeviceUtils.PictureData.ImageStream imageStream,
            CamDevice.ThumbnailCallback callback) {
        this.logTag = camDeviceImpl.logTag;
        this.capability = camDeviceImpl.capability;
        this.imageStream = imageStream;
        this.callback = callback;
    }

    @Override
    public void run() {
        final BlockingImageReader reader = imageStream.reader;
        final ImageBuffer buf = imageStream.buffer;
        synchronized (reader) {
            final ReentrantLock lock = reader.lock;
            // The flag is read under the lock, and the lock is released before the callback, so it
            // is not held during onThumbnailTaken.
            lock.lock();
            final boolean closed;
            try {
                closed = reader.closed;
            } finally {
                lock.unlock();
            }
            if (!closed) {
                Optional.ofNullable(callback).ifPresent(cb -> cb.onThumbnailTaken(buf, capability));
            }
        }
        final ImageInfo info = buf.info;
        CLog.i(logTag, "CamDeviceSendThumbnailRunnable closeImage - timeStamp(%d), "
                + "format(%s), size(%s)", info.timestamp, info.format, info.size);
        // Runs after the check whether or not the callback was called, so a thumbnail from a
        // closed reader is still closed.
        imageStream.closeImage();
    }
}
