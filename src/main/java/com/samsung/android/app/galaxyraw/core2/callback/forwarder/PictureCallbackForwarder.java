/*
 * Relays capture, shutter, post-processing and picture-data events to a PictureCallback by turning
 * each one into a task and queuing it through postToHandler. Every event except the URI-based
 * frame-collection overload is queued while holding lock2, a lock handed in by the creator.
 * Queuing is therefore serialized with any other code that takes the same lock. Several events
 * share one task class and differ only in the trailing integer code.
 */
package com.samsung.android.app.galaxyraw.core2.callback.forwarder;

import android.net.Uri;
import android.os.Handler;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.callback.PictureCallback;
import com.samsung.android.app.galaxyraw.core2.container.PictureDataInfo;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.concurrent.locks.ReentrantLock;

public class PictureCallbackForwarder extends CallbackForwarder<PictureCallback> implements PictureCallback {
    /**
     * Set once by the constructor. It guards only the queuing step, not the later run of the task
     * on the handler. Being reentrant, it lets a thread that already holds it post again without
     * deadlocking.
     */
    public final ReentrantLock lock2;

    /**
     * Callers must pass a non-null lock2, because every locked method calls lock() on it; unlike
     * most forwarders here, this class has no static wrap.
     */
    public PictureCallbackForwarder(PictureCallback callback, Handler callbackHandler, ReentrantLock lock2) {
        super(callback, callbackHandler);

        this.lock2 = lock2;
    }

    @Override
    public final void onCaptureAvailable(int captureId, Long timestamp, CamDevice camDevice) {
        // Uses the shutter-style task with code 0; onShutter uses the same task class with code 1.
        // The unlock sits in finally, so an exception from postToHandler does not leave lock2
        // held.
        lock2.lock();
        try {
            postToHandler(new PictureShutterTask(this, captureId, timestamp, camDevice, 0));
        } finally {
            lock2.unlock();
        }
    }

    @Override
    public final void onDraftPostProcessingPictureTaken(int captureId, Uri uri, File file, CamDevice camDevice) {
        lock2.lock();
        try {
            // ProgressEventTask carries both the draft URI and the file for the capture id, under
            // code 1.
            postToHandler(new ProgressEventTask(this, captureId, uri, file, camDevice, 1));
        } finally {
            lock2.unlock();
        }
    }

    @Override
    public final void onError(int captureId, CamDevice camDevice) {
        lock2.lock();
        try {
            // PictureStatusTask codes in this class are 0 for progress, 1 for frame collection
            // completed, 2 for post-processing error, 3 for error and 4 for frame collection
            // stopped.
            postToHandler(new PictureStatusTask(this, captureId, camDevice, 3));
        } finally {
            lock2.unlock();
        }
    }

    @Override
    public final void onPostProcessingError(int captureId, CamDevice camDevice) {
        lock2.lock();
        try {
            postToHandler(new PictureStatusTask(this, captureId, camDevice, 2));
        } finally {
            lock2.unlock();
        }
    }

    /**
     * This overload carries the data URI and frame count and builds PictureEventTask without a
     * trailing code, whereas the file-based post-processing event passes code 2.
     */
    @Override
    public final void onPostProcessingFrameCollectionCompleted(CamDevice camDevice, Uri dataUri, int frameNum) {
        // Posted directly to the handler, without taking the lock
        handler.post(new PictureEventTask(this, camDevice, dataUri, frameNum));
    }

    @Override
    public final void onPostProcessingFrameCollectionCompleted(int captureId, CamDevice camDevice) {
        lock2.lock();
        try {
            // Uses the same PictureStatusTask as the error events, but with code 1; this overload
            // takes the lock, although the URI overload above does not.
            postToHandler(new PictureStatusTask(this, captureId, camDevice, 1));
        } finally {
            lock2.unlock();
        }
    }

    @Override
    public final void onPostProcessingFrameCollectionStopped(int captureId, CamDevice camDevice) {
        lock2.lock();
        try {
            postToHandler(new PictureStatusTask(this, captureId, camDevice, 4));
        } finally {
            lock2.unlock();
        }
    }

    @Override
    public final void onPostProcessingPictureTaken(int captureId, File file, CamDevice camDevice) {
        lock2.lock();
        try {
            // PictureEventTask with code 2 carries the finished file for the capture id.
            postToHandler(new PictureEventTask(this, captureId, file, camDevice, 2));
        } finally {
            lock2.unlock();
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public final void onPictureTaken(ByteBuffer buffer, PictureDataInfo pictureDataInfo, CamDevice camDevice) {
        lock2.lock();
        try {
            // Final picture data uses PictureDataTask code 1, and onProcessingPictureTaken reuses
            // the class with code 0; this method passes the buffer on as given, without copying
            // it.
            postToHandler(new PictureDataTask(this, buffer, pictureDataInfo, camDevice, 1));
        } finally {
            lock2.unlock();
        }
    }

    @Override
    public final void onProcessingFrameCollected(int captureId, int progress, CamDevice camDevice) {
        lock2.lock();
        try {
            // Frame-collection progress uses ProcessingFrameTask code 0; the post-processor status
            // forwarder uses the same class with code 1.
            postToHandler(new ProcessingFrameTask(this, captureId, progress, camDevice, 0));
        } finally {
            lock2.unlock();
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public final void onProcessingPictureTaken(ByteBuffer buffer, PictureDataInfo pictureDataInfo, CamDevice camDevice) {
        lock2.lock();
        try {
            postToHandler(new PictureDataTask(this, buffer, pictureDataInfo, camDevice, 0));
        } finally {
            lock2.unlock();
        }
    }

    @Override
    public final void onProgress(int progress, CamDevice camDevice) {
        lock2.lock();
        try {
            // The progress value fills the int slot that the other PictureStatusTask events use
            // for the capture id.
            postToHandler(new PictureStatusTask(this, progress, camDevice, 0));
        } finally {
            lock2.unlock();
        }
    }

    @Override
    public final void onShutter(int captureId, Long timestamp, CamDevice camDevice) {
        lock2.lock();
        try {
            postToHandler(new PictureShutterTask(this, captureId, timestamp, camDevice, 1));
        } finally {
            lock2.unlock();
        }
    }

    public static final int CALLBACK_TYPE = 0;
}
