/*
 * Runs a subclass's preview processing on one background thread while the caller gets its frame
 * back at once. processCustom copies each frame into a node-owned buffer sized to mPreviewSize,
 * arms a one-count latch and submits a ProcessCustomTask. needProcessCustom admits a new frame
 * only once the previous task is done and the TimeChecker reports expiry. On deinitialization the
 * node waits briefly on the latch, then releases the preview buffer itself or queues the release
 * behind the running task.
 */
package com.samsung.android.app.galaxyraw.core2.node;

import android.util.Size;

import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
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

public abstract class CustomPreviewNodeBase extends Node {

    /**
     * Each task keeps the latch current when it was built, so a later processCustom replacing
     * mProcessingLatch doesn't change which latch this task counts down.
     */
    public class ProcessCustomTask implements Runnable {
        public final ImageBuffer buffer;
        public final ExtraBundle bundle;
        private final CountDownLatch processingLatch = mProcessingLatch;

        public ProcessCustomTask(ImageBuffer buffer, ExtraBundle bundle) {
            this.buffer = buffer;
            this.bundle = bundle;
        }

        @Override
        public final void run() {
            // Resets the TimeChecker that needProcessCustom checks through isExpired, as this
            // frame's processing starts.
            getTimeChecker(CustomPreviewNodeBase.this).reset();
            try {
                processCustomPreviewInternal(this.buffer, this.bundle);
            } catch (Exception e) {
                CLog.error(CustomPreviewNodeBase.this.getNodeTag(), "ProcessTask  fail - " + e);
            } finally {
                // Counting down in finally means a throwing subclass still releases anyone waiting
                // in onDeinitialized.
                processingLatch.countDown();
            }
        }
    }

    /**
     * A single thread runs tasks in submission order, which onDeinitialized relies on to release
     * the buffer after a running task.
     */
    protected ExecutorServiceEx mThreadPool = new ExecutorServiceEx(Executors.newSingleThreadExecutor());
    protected Future<?> mFuture;
    private ImageBuffer mPreviewBuffer;
    protected final Size mPreviewSize;
    /**
     * Starts at count 0, so deinitializing before any frame returns without waiting.
     */
    private CountDownLatch mProcessingLatch = new CountDownLatch(0);
    private final int mProcessLatchWaitTimeoutMillis;
    private final TimeChecker mTimeChecker;
    protected static final int DEFAULT_PROCESSING_LATCH_WAIT_TIMEOUT_MILLIS = 100;

    protected static final long DEFAULT_INTERVAL_TIME_MILLIS = 0L;

    private static TimeChecker getTimeChecker(CustomPreviewNodeBase node) {
        return node.mTimeChecker;
    }

    public void setInterval(long millis) {
        mTimeChecker.setElapseTime(millis, TimeUnit.MILLISECONDS);
    }

    public long getInterval() {
        return mTimeChecker.getElapseTime(TimeUnit.MILLISECONDS);
    }

    public CustomPreviewNodeBase(int id, CLog.Tag tag, boolean autoDeinitialize, Size previewSize, long intervalMillis) {
        super(id, tag, autoDeinitialize);

        mTimeChecker = new TimeChecker(intervalMillis, TimeUnit.MILLISECONDS);
        mPreviewSize = previewSize;
        mProcessLatchWaitTimeoutMillis = DEFAULT_PROCESSING_LATCH_WAIT_TIMEOUT_MILLIS;
    }

    public CustomPreviewNodeBase(int id, CLog.Tag tag, boolean autoDeinitialize, Size previewSize, long intervalMillis, int latchWaitTimeoutMillis) {
        super(id, tag, autoDeinitialize);

        mTimeChecker = new TimeChecker(intervalMillis, TimeUnit.MILLISECONDS);
        mPreviewSize = previewSize;
        mProcessLatchWaitTimeoutMillis = latchWaitTimeoutMillis;
    }

    @Override
    public ImageBuffer processCustom(ImageBuffer buffer, ExtraBundle extra) {

        try {
            // allocate
            ImageInfo inputInfo = buffer.imageInfo;
            // The previous buffer is passed in and the result replaces it, along with the input's
            // info and the preview size.
            mPreviewBuffer = ImageUtils.allocateImageBuffer(mPreviewBuffer, inputInfo, mPreviewSize);

            // get input buffer
            buffer.get(mPreviewBuffer);

            // entering ready state
            mPreviewBuffer.rewind();
            // Created before the task so the task's field initializer captures it; if submit
            // throws, the catch returns null with this latch still at 1.
            mProcessingLatch = new CountDownLatch(1);
            // The task gets mPreviewBuffer itself; needProcessCustom keeps new frames out while
            // mFuture is unfinished, so this shared buffer isn't overwritten mid-task.
            mFuture = mThreadPool.executor.submit(new ProcessCustomTask(mPreviewBuffer, extra));
            return buffer;
        } catch (Exception e) {
            CLog.error(getNodeTag(), "processCustom fail - " + e);
            return null;
        }
    }

    /**
     * Runs on the worker thread and works in place on the preview-sized buffer; exceptions are
     * caught and logged by the task.
     */
    public abstract void processCustomPreviewInternal(ImageBuffer inputOutputBuffer, ExtraBundle extra);

    /**
     * Waits at most mProcessLatchWaitTimeoutMillis (100 by default); a timeout or interrupt is
     * only logged and deinitialization continues.
     */
    private void waitProcessingLatch() {
        CLog.debug(getNodeTag(), "onDeinitialized : wait processing latch - start");

        boolean latchResult = false;
        try {
            latchResult = mProcessingLatch.await(mProcessLatchWaitTimeoutMillis, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            CLog.warn(getNodeTag(), "Interrupted while waiting processing latch.");
        }

        CLog.debug(getNodeTag(), "onDeinitialized : wait processing latch - end, result = " + latchResult);
    }

    @Override
    public synchronized void onDeinitialized() {
        waitProcessingLatch();
        mFuture = null;
        if (mPreviewBuffer != null) {
            final ImageBuffer previewBuffer = mPreviewBuffer;
            mPreviewBuffer = null;
            // Count 0 means no task is running, so the buffer is released at once; otherwise the
            // release is queued behind that task, or done directly if the executor rejects it.
            if (mProcessingLatch.getCount() == 0) {
                previewBuffer.release();
            } else {
                // The task still holds the buffer; the single thread releases it once that task ends.
                try {
                    mThreadPool.executor.submit(previewBuffer::release);
                } catch (RejectedExecutionException e) {
                    previewBuffer.release();
                }
            }
        }
    }

    @Override
    public void release() {
        // Shuts down the worker pool before the base release.
        mThreadPool.release(getNodeTag());
        super.release();
    }

    @Override
    public boolean needProcessCustom() {
        return super.needProcessCustom()
                && (mFuture == null || mFuture.isDone())
                && mTimeChecker.isExpired();
    }

    /**
     * Picture handlers pass the buffer through; only the custom preview path does work here.
     */
    public ImageBuffer processPictureRecovery(ImageBuffer buffer, ExtraBundle bundle) {
        return buffer;
    }

    @Override
    public ImageBuffer processPictureYuv(ImageBuffer buffer, ExtraBundle bundle) {
        return buffer;
    }

    @Override
    public ImageBuffer processPictureJpeg(ImageBuffer buffer, ExtraBundle bundle) {
        return buffer;
    }

    @Override
    public ImageBuffer processPictureHeic(ImageBuffer buffer, ExtraBundle bundle) {
        return buffer;
    }

    public ImageBuffer processPictureRgba(ImageBuffer buffer, ExtraBundle bundle) {
        return buffer;
    }

    @Override
    public ImageBuffer processPictureRaw(ImageBuffer buffer, ExtraBundle bundle) {
        return buffer;
    }

}
