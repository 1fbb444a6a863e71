/*
 * Delivers one depth image to a PictureDepthCallback and then closes it. The constructor turns the
 * image's capture result into a ProcessRequest.Sequence through SequenceIdFunction, and leaves it
 * null when there is no result. run checks the reader's closed flag under its lock and invokes the
 * callback only while the reader is open.
 */
package com.samsung.android.app.galaxyraw.core2.device;

import com.samsung.android.app.galaxyraw.core2.CamCapability;
import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.processor.request.ProcessRequest;
import com.samsung.android.app.galaxyraw.core2.util.BlockingImageReader;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;
import com.samsung.android.app.galaxyraw.core2.util.ImageInfo;

import java.util.Optional;
import java.util.concurrent.locks.ReentrantLock;

class CamDeviceSendPictureDepthRunnable implements Runnable {

    public final CLog.Tag logTag;
    public final CamDeviceUtils.PictureData.ImageStream imageStream;
    public final CamDevice.PictureDepthCallback callback;
    public final CamCapability capability;
    public final ProcessRequest.Sequence sequence;

    public CamDeviceSendPictureDepthRunnable(CamDeviceImpl camDeviceImpl,
            CamDeviceUtils.PictureData.ImageStream imageStream,
            CamDevice.PictureDepthCallback callback) {
        this.logTag = camDeviceImpl.logTag;
        // With no capture result, the callback receives a null sequence.
        this.sequence = Optional.ofNullable(imageStream.buffer.info.getCaptureResult())
                .map(new SequenceIdFunction(camDeviceImpl, 0)).orElse(null);
        this.capability = camDeviceImpl.capability;
        this.imageStream = imageStream;
        this.callback = callback;
    }

    @Override
    public void run() {
        final BlockingImageReader reader = imageStream.reader;
        final ImageBuffer buf = imageStream.buffer;
        // The reader monitor stays held across the callback, so anything else synchronizing on the
        // reader waits until onPictureDepth returns.
        synchronized (reader) {
            final ReentrantLock lock = reader.lock;
            lock.lock();
            final boolean closed;
            try {
                closed = reader.closed;
            } finally {
                lock.unlock();
            }
            if (!closed) {
                Optional.ofNullable(callback).ifPresent(cb -> cb.onPictureDepth(
                        sequence, buf, capability));
            }
        }
        final ImageInfo info = buf.info;
        CLog.i(logTag, "CamDeviceSendPictureDepthRunnable closeImage - timeStamp(%d), "
                + "format(%s), size(%s)", info.timestamp, info.format, info.size);
        // Reached whether or not the callback ran, so an image from a closed reader, or one with a
        // null callback, is still closed.
        imageStream.closeImage();
    }
}
