/*
 * Wraps an ImageReader so that at most maxImages images are handed out at once. acquireNextImage
 * blocks under one lock until closeImage frees a slot, and throws TimeoutException if that wait
 * runs out. Callers can pin a handed-out image with lockImage and release it with unlockImage.
 * close waits up to 3 seconds for pinned images before clearing both lists, waking all waiters and
 * closing the reader. For chosen formats or very large sizes, the reader's free buffers are
 * discarded each time its last handed-out image is closed, unless the memory level or feature flag
 * rules that out.
 */
package com.samsung.android.app.galaxyraw.core2.util;

import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;

import com.samsung.android.app.galaxyraw.core2.container.ImageReaderType;
import com.samsung.android.app.galaxyraw.core2.container.PictureDataInfo;
import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import lombok.SneakyThrows;

public class BlockingImageReader {
    public static final CLog.Tag LOG_TAG = new CLog.Tag(BlockingImageReader.class.getSimpleName());

    public final ImageReaderType readerType;
    public final ImageReader imageReader;
    /**
     * Fixed once by the constructor rules below and read only in closeImage.
     */
    public final boolean needReleaseFreeBuffers;
    public String physicalId;
    public final int maxImages;
    public final PictureDataInfo.PicType picType;
    /**
     * Logged in hexadecimal by the constructor.
     */
    public int streamOption;

    /**
     * Guards handoutImages, lockedImages, lastTimestamp and closed. imageReleased wakes acquirers
     * and lockedImageReleased wakes close.
     */
    public final ReentrantLock lock = new ReentrantLock();
    public final Condition imageReleased = lock.newCondition();
    public final Condition lockedImageReleased = lock.newCondition();
    /**
     * Images acquired and not yet closed through closeImage; acquireNextImage keeps its size at or
     * below maxImages.
     */
    public final ArrayList<Image> handoutImages = new ArrayList<>();
    /**
     * Pinned images, each also present in handoutImages when added; close waits for this list to
     * empty.
     */
    public final ArrayList<Image> lockedImages = new ArrayList<>();
    /**
     * -1 means no image has been acquired yet, so the first timestamp is never reported as
     * reversed.
     */
    public long lastTimestamp = -1;
    public boolean closed;

    public BlockingImageReader(ImageReaderType readerType, ImageReader imageReader, String physicalId,
            PictureDataInfo.PicType picType, int streamOption) {
        this.readerType = readerType;

        this.maxImages = imageReader.getMaxImages();
        this.imageReader = imageReader;
        this.physicalId = physicalId;
        this.picType = picType;
        this.streamOption = streamOption;

        boolean needReleaseFreeBuffers = false;
        // formats whose free buffers are discarded, by ImgFormat ordinal
        switch (ImgFormat.fromCode(imageReader.getImageFormat()).ordinal()) {
        case 11:
        case 12:
        case 13:
        case 14:
            needReleaseFreeBuffers = true;
            break;
        default:
            break;
        }
        // The product is int pixels: 8000x6000 = 48,000,000 is not greater and does not qualify on
        // its own, while 8001x6000 = 48,006,000 does.
        if (imageReader.getWidth() * imageReader.getHeight() > 8000 * 6000) {
            needReleaseFreeBuffers = true;
        }
        // A memory level of HIGH or above, or any nonzero feature flag, cancels discarding
        // whichever rule turned it on.
        if (needReleaseFreeBuffers &&
                (MemoryUtils.level.compareTo(MemoryUtils.MemoryLevel.HIGH) >= 0 ||
                MemoryUtils.featureFlag != 0)) {
            needReleaseFreeBuffers = false;
        }
        this.needReleaseFreeBuffers = needReleaseFreeBuffers;

        CLog.info(LOG_TAG, "BlockingImageReader(%s) created: format(%s), size(%dx%d), needReleaseFreeBuffers(%b), " +
                        "maxImages(%d), physicalId(%s), picType(%s), streamOption(0x%X)", describe(),
                ImgFormat.fromCode(imageReader.getImageFormat()), imageReader.getWidth(), imageReader.getHeight(),
                needReleaseFreeBuffers, maxImages, this.physicalId, picType, this.streamOption);
    }

    public final String describe() {
        // hashCode tells apart readers of the same type in the logs.
        return readerType + "<" + hashCode() + ">";
    }

    public final Image acquireNextImage(TimeUnit unit) throws InterruptedException, TimeoutException {
        Image image = null;
        lock.lock();
        try {
            // A closed reader yields null rather than an exception.
            if (closed) {
                CLog.verbose(LOG_TAG, "BlockingImageReader(%s) acquireNextImage is failed - already closed", describe());
                return null;
            }

            // Blocks while the handout limit is reached; false means the reader was closed during
            // the wait, and a timeout propagates as TimeoutException.
            if (!waitForHandoutImages2(unit)) {
                return null;
            }

            // The platform call can return null when no image is queued; then nothing is tracked.
            image = imageReader.acquireNextImage();
            if (image != null) {
                handoutImages.add(image);
                recordTimestamp(image.getTimestamp());
            }
            return image;
        } finally {
            lock.unlock();
        }
    }

    public final void close() {
        lock.lock();
        try {
            if (closed) {
                return;
            }

            // A timeout or interrupt is only logged; close proceeds and clears locked images
            // anyway.
            try {
                waitForLockedImages();
            } catch (TimeoutException | InterruptedException e) {
                CLog.warning(LOG_TAG, "BlockingImageReader(%s) close is failed - %s", describe(), e);
            }

            handoutImages.clear();
            // Waiters cannot run until this lock is released, and closed is set before that, so
            // every woken acquirer sees closed and returns.
            imageReleased.signalAll();

            lockedImages.clear();
            lockedImageReleased.signalAll();

            imageReader.close();
            closed = true;
        } finally {
            lock.unlock();
        }
    }

    public final void closeImage(Image image) {
        ImageReader ir = imageReader;
        lock.lock();
        CLog.verbose(LOG_TAG, "BlockingImageReader(%s) closeImage E", describe());
        try {
            if (closed) {
                CLog.verbose(LOG_TAG, "BlockingImageReader(%s) closeImage is failed - already closed", describe());
                return;
            }

            // Fails for an image that this reader never handed out or that was already closed
            // here, which catches double closes.
            if (!handoutImages.remove(image)) {
                String reason = "BlockingImageReader(" + describe() + ") closeImage is failed, " +
                        "image is not getting from this imageReader";
                throw new IllegalArgumentException(reason);
            }

            image.close();
            // Wakes every acquirer blocked on the handout limit; each rechecks the count.
            imageReleased.signalAll();
            // Discards only when the last outstanding image is closed, so no image in use loses
            // its buffer.
            if (needReleaseFreeBuffers && handoutImages.isEmpty()) {
                CLog.info(LOG_TAG, "BlockingImageReader(%s) closeImage - discardFreeBuffers format(%s), size(%dx%d)",
                        describe(), ImgFormat.fromCode(ir.getImageFormat()), ir.getWidth(), ir.getHeight());
                ir.discardFreeBuffers();
            }
        } finally {
            lock.unlock();
        }
        CLog.verbose(LOG_TAG, "BlockingImageReader(%s) closeImage X", describe());
    }

    /**
     * Pins a handed-out image so close waits for it. The image must be handed out and not already
     * pinned, or an exception is thrown; it returns false only when the reader is closed.
     */
    public final boolean lockImage(Image image) {
        lock.lock();
        try {
            if (closed) {
                CLog.verbose(LOG_TAG, "BlockingImageReader(%s) lockImage is failed - already closed", describe());
                return false;
            }

            if (!handoutImages.contains(image)) {
                String reason = "BlockingImageReader(" + describe() + ") lockImage is failed, " +
                        "image is not getting from this imageReader or image was closed";
                throw new IllegalArgumentException(reason);
            }

            if (lockedImages.contains(image)) {
                String message = "BlockingImageReader(" + describe() + ") lockImage is failed, image already is locked";
                throw new InvalidOperationException(message);
            }

            lockedImages.add(image);
            return true;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Reverses lockImage under the same preconditions and wakes close if it is waiting for pinned
     * images.
     */
    public final void unlockImage(Image image) {
        lock.lock();
        try {
            if (closed) {
                CLog.verbose(LOG_TAG, "BlockingImageReader(%s) unlockImage is failed - already closed", describe());
                return;
            }

            if (!handoutImages.contains(image)) {
                String reason = "BlockingImageReader(" + describe() + ") lockImage is failed, " +
                        "image is not getting from this imageReader or image was closed";
                throw new IllegalArgumentException(reason);
            }

            if (!lockedImages.contains(image)) {
                String message = "BlockingImageReader(" + describe() + ") lockImage is failed, image is not locked";
                throw new InvalidOperationException(message);
            }

            lockedImages.remove(image);
            lockedImageReleased.signalAll();
        } finally {
            lock.unlock();
        }
    }

    /**
     * Must run with lock held, because Condition.await requires it; acquireNextImage provides
     * that. The budget is 1000 of the given unit, e.g. MILLISECONDS gives 1,000,000,000 ns, one
     * second, shared across every wakeup.
     */
    @SneakyThrows
    public final boolean waitForHandoutImages2(TimeUnit unit) throws InterruptedException, TimeoutException {
        long waitingTime = 1000;
        long waitingTimeoutNano = TimeUnit.NANOSECONDS.convert(waitingTime, unit);
        long startTime;

        // Loops because signalAll wakes all acquirers and another thread may take the freed slot
        // first.
        while (handoutImages.size() >= maxImages) {
            StringBuilder timestamps = new StringBuilder();
            for (Image image : handoutImages) {
                timestamps.append(image.getTimestamp());
                timestamps.append(' ');
            }
            CLog.info(LOG_TAG, "BlockingImageReader(%s) waitForHandoutImages(%d %s) - handout images: %s", describe(),
                    waitingTimeoutNano, TimeUnit.NANOSECONDS.toString().toLowerCase(Locale.UK),
                    timestamps.toString());

            startTime = System.nanoTime();
            // await returns false when the remaining budget elapsed without a signal.
            if (!imageReleased.await(waitingTimeoutNano, TimeUnit.NANOSECONDS)) {
                throwTimeout("waitForHandoutImages", waitingTime, unit);
            }

            // close sets closed before releasing the lock, so a waiter woken by close stops here.
            if (closed) {
                CLog.verbose(LOG_TAG, "BlockingImageReader(%s) waitForHandoutImages is failed - already closed", describe());
                return false;
            }

            // Subtracts the time actually waited: a 1 s budget woken after 0.4 s with the limit
            // still reached waits at most 0.6 s more.
            waitingTimeoutNano -= System.nanoTime() - startTime;
            if (waitingTimeoutNano <= 0) {
                throwTimeout("waitForHandoutImages", waitingTime, unit);
            }
        }
        return true;
    }

    /**
     * Called by close with lock held; it uses the same budget-sharing loop as
     * waitForHandoutImages2, with a fixed 3-second total.
     */
    public final void waitForLockedImages() throws InterruptedException, TimeoutException {
        long waitingTime = 3;
        TimeUnit waitingUnit = TimeUnit.SECONDS;
        long waitingTimeoutNano = TimeUnit.NANOSECONDS.convert(waitingTime, waitingUnit);
        long startTime;

        while (!lockedImages.isEmpty()) {
            StringBuilder timestamps = new StringBuilder();
            for (Image image : lockedImages) {
                timestamps.append(image.getTimestamp());
                timestamps.append(' ');
            }
            CLog.info(LOG_TAG, "BlockingImageReader(%s) waitForLockedImages- locked images: %s", describe(),
                    timestamps.toString());

            startTime = System.nanoTime();
            if (!lockedImageReleased.await(waitingTimeoutNano, TimeUnit.NANOSECONDS)) {
                throwTimeout("waitForLockedImages", waitingTime, waitingUnit);
            }

            waitingTimeoutNano -= System.nanoTime() - startTime;
            if (waitingTimeoutNano <= 0) {
                throwTimeout("waitForLockedImages", waitingTime, waitingUnit);
            }
        }
    }

    /**
     * Always throws; the message names the caller and the whole configured wait, not the remaining
     * time.
     */
    public final void throwTimeout(String callerName, long waitingTime, TimeUnit unit) throws TimeoutException {
        String s = String.format(Locale.UK, "BlockingImageReader(%s) %s - " +
                        "waiting time(%d %s) has expired.", describe(), callerName, waitingTime,
                unit.toString().toLowerCase(Locale.UK));

        throw new TimeoutException(s);
    }

    public final void recordTimestamp(long timestamp) {
        // Only warns; the newer, smaller timestamp still replaces lastTimestamp.
        if (lastTimestamp >= 0 && lastTimestamp > timestamp) {
            CLog.warning(LOG_TAG, "BlockingImageReader(%s) printTimestampReversed : timestamp was reversed - " +
                    "imageReader(%d, %dx%d), prev(%d), current(%d)", describe(), imageReader.getImageFormat(),
                    imageReader.getWidth(), imageReader.getHeight(), lastTimestamp, timestamp);
        }

        lastTimestamp = timestamp;
    }

    /**
     * Passed straight to the ImageReader without taking lock; callbacks run on the given handler's
     * thread.
     */
    public final void setImageListener(ImageReader.OnImageAvailableListener listener, Handler handler) {
        imageReader.setOnImageAvailableListener(listener, handler);
    }
}
