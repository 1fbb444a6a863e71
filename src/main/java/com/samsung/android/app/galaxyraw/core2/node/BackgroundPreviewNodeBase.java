/*
 * Base for preview nodes that copy a frame into a saved buffer of type T (ImageBuffer, byte[] or
 * DirectBuffer) and pass it to the subclass's processBackgroundPreviewInternal on a single
 * background thread. needProcessBackgroundPreview allows a new frame only when no task is pending
 * and the interval has run out since the last task started. processBackgroundPreview copies the
 * frame synchronously, then queues a ProcessTask carrying a fresh CountDownLatch. onDeinitialized
 * waits briefly on that latch before freeing the saved buffer.
 */
package com.samsung.android.app.galaxyraw.core2.node;

import android.util.Size;

import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.DirectBuffer;
import com.samsung.android.app.galaxyraw.core2.util.ExecutorServiceEx;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;
import com.samsung.android.app.galaxyraw.core2.util.ImageInfo;
import com.samsung.android.app.galaxyraw.core2.util.ImageUtils;
import com.samsung.android.app.galaxyraw.core2.util.TimeChecker;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;

public abstract class BackgroundPreviewNodeBase<T> extends Node {
    protected static final long DEFAULT_INTERVAL_TIME_MILLIS = 0;
    /**
     * Exceeding this only logs a warning; the task's result is still used.
     */
    protected static final int PROCESSING_TIMEOUT_MILLIS = 500;
    /**
     * If copying a frame takes at least this long, no task is queued for that frame.
     */
    protected static final int VALID_BUFFER_COPY_TIMEOUT_MILLIS = 500;
    protected static final int DEFAULT_PROCESSING_LATCH_WAIT_TIMEOUT_MILLIS = 100;

    /**
     * Reset when each task starts; needProcessBackgroundPreview requires it to have expired.
     */
    private final TimeChecker mTimeChecker;
    /**
     * Selects the copy path and the release path. Any class other than the three handled ones
     * makes processBackgroundPreview log an error and skip the frame.
     */
    private final Class<T> mImageClass;
    private final int mProcessLatchWaitTimeoutMillis;

    /**
     * The same buffer is kept across frames and handed back to the ImageUtils allocate helpers,
     * which return the buffer to use. onDeinitialized frees it.
     */
    private T mPreviewBuffer;
    /**
     * Starts with a count of 0, so onDeinitialized returns at once if no task has ever run. It is
     * replaced for each task.
     */
    private CountDownLatch mProcessingLatch = new CountDownLatch(0);

    protected Future<?> mFuture;
    protected final Size mPreviewSize;
    protected ExecutorServiceEx mThreadPool = new ExecutorServiceEx(Executors.newSingleThreadExecutor());


    public BackgroundPreviewNodeBase(int type, CLog.Tag tag, boolean enable, Size previewSize,
                                     long interval, Class<T> imageClass) {
        super(type, tag, enable);
        mTimeChecker = new TimeChecker(interval, TimeUnit.MILLISECONDS);
        mPreviewSize = previewSize;
        mProcessLatchWaitTimeoutMillis = DEFAULT_PROCESSING_LATCH_WAIT_TIMEOUT_MILLIS;
        mImageClass = imageClass;
    }

    public long getInterval() {
        return mTimeChecker.getElapseTime(TimeUnit.MILLISECONDS);
    }

    public void setInterval(long interval) {
        mTimeChecker.setElapseTime(interval, TimeUnit.MILLISECONDS);
    }

    public abstract void processBackgroundPreviewInternal(T previewBuffer, ImageInfo imageInfo, ExtraBundle extraBundle);

    /**
     * Also needs the previous task to be done, or no task queued yet, so at most one task is
     * pending at a time.
     */
    @Override
    public boolean needProcessBackgroundPreview() {
        Future<?> future = mFuture;
        return super.needProcessBackgroundPreview() &&
                (future == null || future.isDone()) &&
                mTimeChecker.isExpired();
    }


    public ImageBuffer processPictureRecovery(ImageBuffer imageBuffer, ExtraBundle extraBundle) {
        return imageBuffer;
    }

    @Override
    public ImageBuffer processPictureYuv(ImageBuffer imageBuffer, ExtraBundle extraBundle) {
        return imageBuffer;
    }

    @Override
    public ImageBuffer processPictureJpeg(ImageBuffer imageBuffer, ExtraBundle extraBundle) {
        return imageBuffer;
    }

    @Override
    public ImageBuffer processPictureHeic(ImageBuffer imageBuffer, ExtraBundle extraBundle) {
        return imageBuffer;
    }

    @Override
    public ImageBuffer processPictureRaw(ImageBuffer imageBuffer, ExtraBundle extraBundle) {
        return imageBuffer;
    }

    public ImageBuffer processPictureRgba(ImageBuffer imageBuffer, ExtraBundle extraBundle) {
        return imageBuffer;
    }

    /**
     * Subclasses can return false to pass frames through without copying or queuing a task.
     */
    public boolean needProcessTask() {
        return true;
    }

    /**
     * Waits at most 100 ms for the running task to count down the latch, then drops the saved
     * buffer; a task still running releases it on its own thread once it ends.
     */
    @Override
    public synchronized void onDeinitialized() {
        CLog.debug(getNodeTag(), "onDeinitialized : wait processing latch - start");
        boolean result = false;
        try {
            result = mProcessingLatch.await(mProcessLatchWaitTimeoutMillis, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            CLog.warning(getNodeTag(), "Interrupted while waiting processing latch.");
        }
        CLog.debug(getNodeTag(), "onDeinitialized : wait processing latch - end, result = " + result);

        // Clearing the future lets needProcessBackgroundPreview allow a frame again without
        // waiting for the old one.
        mFuture = null;

        // release saved buffer.
        if (mPreviewBuffer != null) {
            final T previewBuffer = mPreviewBuffer;
            mPreviewBuffer = null;
            final Runnable releaseBuffer = () -> {
                // A byte[] needs no release; only ImageBuffer and DirectBuffer buffers are
                // released.
                if (mImageClass.equals(ImageBuffer.class)) {
                    ((ImageBuffer) previewBuffer).release();
                } else if (mImageClass.equals(DirectBuffer.class)) {
                    ((DirectBuffer) previewBuffer).release();
                }
            };
            // A true result means the latch reached zero, so no task still holds the buffer.
            if (result) {
                releaseBuffer.run();
            } else {
                // The task still holds the buffer; the single thread releases it once that task ends.
                try {
                    mThreadPool.executor.submit(releaseBuffer);
                } catch (RejectedExecutionException e) {
                    // A rejected submit, such as after release() has shut the pool down, frees the
                    // buffer right here instead.
                    releaseBuffer.run();
                }
            }
        }
    }

    @Override
    public void release() {
        mThreadPool.release(getNodeTag());
        super.release();
    }

    /**
     * Runs under the same lock as onDeinitialized, so the saved buffer is not freed in the middle
     * of a copy. Any exception makes the method return null instead of the input buffer.
     */
    @Override
    public final ImageBuffer processBackgroundPreview(ImageBuffer imageBuffer, ExtraBundle extraBundle) {
        synchronized (this) {
            if (!needProcessTask()) {
                return imageBuffer;
            }

            try {
                long processStartTime = System.currentTimeMillis();
                ImageInfo imageInfo = imageBuffer.info;
                if (mImageClass.equals(ImageBuffer.class)) {
                    ImageBuffer previewBuffer = (ImageBuffer) mPreviewBuffer;
                    // Each branch lets ImageUtils reuse or replace the saved buffer for this image
                    // info and preview size, then copies the frame into it.
                    previewBuffer = ImageUtils.allocateImageBuffer(previewBuffer, imageInfo, mPreviewSize);
                    mPreviewBuffer = (T) previewBuffer;
                    imageBuffer.get(previewBuffer);
                    // Rewinds the copy so the task reads it from the start.
                    previewBuffer.rewind();

                } else if (mImageClass.equals(byte[].class)) {
                    byte[] previewBuffer = (byte[]) mPreviewBuffer;
                    previewBuffer = ImageUtils.allocateByteBuffer(previewBuffer, imageInfo, mPreviewSize);
                    mPreviewBuffer = (T) previewBuffer;
                    imageBuffer.get(previewBuffer);

                } else if (mImageClass.equals(DirectBuffer.class)) {
                    DirectBuffer previewBuffer = (DirectBuffer) mPreviewBuffer;
                    previewBuffer = ImageUtils.allocateDirectBuffer(previewBuffer, imageInfo, mPreviewSize);
                    mPreviewBuffer = (T) previewBuffer;
                    imageBuffer.get(previewBuffer);
                    previewBuffer.rewind();

                } else {
                    CLog.error(getNodeTag(), "processBackgroundPreview fail - unsupported image type");
                    return imageBuffer;
                }
                // Rewinds the input so later nodes read it from position 0.
                imageBuffer.rewind();

                long processDuration = System.currentTimeMillis() - processStartTime;
                long timeoutMillis = VALID_BUFFER_COPY_TIMEOUT_MILLIS;
                // For example, a copy taking 600 ms is at least 500, so the frame is returned
                // without queuing a task.
                if (processDuration >= timeoutMillis) {
                    CLog.warning(getNodeTag(), "processBackgroundPreview - valid buffer copy timeout " + PROCESSING_TIMEOUT_MILLIS + "ms : " + processDuration + "ms");
                    return imageBuffer;
                }

                // The latch must be replaced before the ProcessTask is built, because the task
                // takes mProcessingLatch when it is constructed.
                mProcessingLatch = new CountDownLatch(1);
                mFuture = mThreadPool.executor.submit(new ProcessTask(mPreviewBuffer, imageInfo, extraBundle));

            } catch (Exception e) {
                CLog.error(getNodeTag(), "processBackgroundPreview fail - " + e);
                return null;
            }
        }

        return imageBuffer;
    }

    public class ProcessTask implements Runnable {
        public final ExtraBundle bundle;
        public final ImageInfo imageInfo;
        public final Object previewBuffer;
        /**
         * Holds the latch that was current when the task was built, so a later frame's new latch
         * does not change which one this task counts down.
         */
        private final CountDownLatch processingLatch = mProcessingLatch;

        public ProcessTask(Object previewBuffer, ImageInfo imageInfo, ExtraBundle extraBundle) {
            this.previewBuffer = previewBuffer;
            bundle = extraBundle;
            this.imageInfo = imageInfo;
        }

        @Override
        public final void run() {
            // Resetting at the start means the interval is measured from when processing began,
            // not from when it ended.
            mTimeChecker.reset();
            try {
                long processStartTime = System.currentTimeMillis();
                processBackgroundPreviewInternal((T) previewBuffer, imageInfo, bundle);
                long processDuration = System.currentTimeMillis() - processStartTime;
                if (processDuration >= PROCESSING_TIMEOUT_MILLIS) {
                    CLog.warning(getNodeTag(), "ProcessTask : processing timeout " + PROCESSING_TIMEOUT_MILLIS + "ms : " + processDuration + "ms");
                }
            } catch (Exception e) {
                CLog.error(getNodeTag(), "ProcessTask  fail - " + e);
            } finally {
                // Counts down even when processing throws, so onDeinitialized is not left waiting
                // out its full timeout.
                processingLatch.countDown();
            }
        }
    }
}
