/*
 * Hands camera frames to a callback on a dedicated thread, copying each frame on a two-thread pool
 * and delivering the copies in the order they were submitted. forward() takes a slot from the
 * buffer deque, appends an empty record to a shared queue and submits a copy task. The copy task
 * fills the record, marks it forwarded and interrupts ForwardThread, which drains finished records
 * from the head and calls ForwardCallback. forward() and release() both run under one fair lock,
 * and release() stops the thread and frees the slots.
 */
package com.samsung.android.app.galaxyraw.core2.callbackutil;

import android.media.Image;
import android.util.Size;

import androidx.annotation.NonNull;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.util.BlockingBufferDeque;
import com.samsung.android.app.galaxyraw.core2.util.BufferDeque;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ConditionChecker;
import com.samsung.android.app.galaxyraw.core2.util.ExecutorServiceEx;
import com.samsung.android.app.galaxyraw.core2.util.FileUtils;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;
import com.samsung.android.app.galaxyraw.core2.util.ImageInfo;
import com.samsung.android.app.galaxyraw.core2.util.ImageUtils;
import com.samsung.android.app.galaxyraw.core2.util.ImgFormat;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

public class BufferForwarder {
    public static final CLog.Tag TAG = new CLog.Tag(BufferForwarder.class.getSimpleName());

    /**
     * Pool size of the copy executor; in SKIP mode, a new frame is also dropped once this many
     * copies are still running.
     */
    private static final int MAX_THREAD_COUNT_DEFAULT = 2;
    /**
     * Number of slots given to the buffer deque, each sized by bufferSize.
     */
    private static final int BUFFER_DEQUE_CAPACITY_DEFAULT = 3;
    /**
     * Milliseconds release() waits for ForwardThread to finish before going on.
     */
    private static final long RELEASE_TIMEOUT_DEFAULT = 3000;

    public final int bufferSize;
    public final int maxConcurrentThreads;
    public final ExecutorServiceEx executor;
    /**
     * Copy tasks tracked in SKIP mode, pruned of finished ones on each forward() call; FULL mode
     * never adds to it.
     */
    public final ArrayList<Future<?>> futures;

    public final ForwardMode mode;
    public final BufferDeque slots;

    /**
     * Fair lock, so callers of forward() and release() get it in the order they asked; it guards
     * released, futures and the order in which records enter the queue.
     */
    public final ReentrantLock lock = new ReentrantLock(true);

    public final ForwardThread thread = new ForwardThread();
    /**
     * Pending records in submission order, guarded by synchronizing on queue itself, because copy
     * tasks and ForwardThread touch it without holding lock.
     */
    public final ForwardDataQueue queue = new ForwardDataQueue();

    /**
     * Set once by release(), after which forward() refuses work; read and written only under lock.
     */
    public boolean released;

    /**
     * Read by ForwardThread for each record it takes; while null, finished records are removed
     * from the queue and dropped undelivered.
     */
    public ForwardCallback callback;

    /**
     * The delivery thread starts here, before callback can be set, so records finished before a
     * callback is assigned are dropped. FULL mode is the only mode that gets a
     * BlockingBufferDeque.
     */
    public BufferForwarder(int bufferSize, ForwardMode forwardMode) {
        this.futures = new ArrayList<>();
        CLog.info(TAG, "%s - bufferSize(%d), maxConcurrentThread(%d), forwardMode(%s), %s", this,
                bufferSize, MAX_THREAD_COUNT_DEFAULT, forwardMode, this.thread);
        ConditionChecker.checkPositive(bufferSize, "bufferSize");
        ConditionChecker.checkPositive(MAX_THREAD_COUNT_DEFAULT, "maxConcurrentThread");

        this.bufferSize = bufferSize;
        this.maxConcurrentThreads = MAX_THREAD_COUNT_DEFAULT;
        this.mode = forwardMode;
        if (ForwardMode.FULL == forwardMode) {
            this.slots = new BlockingBufferDeque(BUFFER_DEQUE_CAPACITY_DEFAULT, this.bufferSize);
        } else {
            this.slots = new BufferDeque(BUFFER_DEQUE_CAPACITY_DEFAULT, this.bufferSize);
        }

        this.executor = new ExecutorServiceEx(Executors.newFixedThreadPool(this.maxConcurrentThreads));

        this.thread.start();
    }

    /**
     * Returns true only when a copy task was submitted. It returns false when already released,
     * when SKIP mode already has maxConcurrentThreads copies running, when no slot can be
     * acquired, or when submission fails. The slot passes to the copy task, which recycles it.
     */
    public final boolean forward(BufferSlotGetter getter, CamDevice device) {
        lock.lock();
        try {
            if (released) {
                CLog.warn(TAG, "forward failed - already released");
                return false;
            }

            if (ForwardMode.SKIP == mode) {
                final ArrayList<Future<?>> futures = this.futures;
                // Finished tasks are dropped first so that only running copies count; with the
                // limit of 2, a third frame that arrives while two copies run is skipped.
                futures.removeIf(Future::isDone);
                final int activeCount = futures.size();
                if (activeCount >= this.maxConcurrentThreads) {
                    CLog.verbose(TAG, "forward(mode %s) skipped - over the max concurrent threads %d", this.mode, this.maxConcurrentThreads);
                    return false;
                }
            }

            final BufferDeque.BufferSlot slot;
            try {
                slot = getter.acquireSlot();
            } catch (Exception e) {
                CLog.error(TAG, "forward(mode %s) failed - %s", this.mode, e);
                return false;
            }

            // The empty record is queued before its task is submitted, so queue order follows the
            // order of forward() calls even when a later copy finishes first.
            final BufferForwardData data = new BufferForwardData();
            synchronized (queue) {
                queue.items.add(data);
            }
            final Future<?> future;
            try {
                future = executor.executor.submit(new BufferCopyRunnable(data, slot, device));
            } catch (Exception e) {
                CLog.error(TAG, "forward(mode %s) failed - %s", this.mode, e);
                // The record is taken back out, since it would never be marked forwarded and would
                // hold back every later record at the head.
                synchronized (this.queue) {
                    this.queue.items.remove(data);
                }
                try {
                    this.slots.recycleBufferSlot(slot);
                } catch (Exception e2) {
                    CLog.error(TAG, "forward(mode %s) failed - %s", this.mode, e2);
                }
                return false;
            }

            if (ForwardMode.SKIP == mode) {
                this.futures.add(future);
            }
            return true;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Does its work on the first call only; later calls find released set and do nothing.
     */
    public final void release() {
        lock.lock();
        try {
            if (!released) {
                CLog.info(TAG, "release(%s)", Integer.toHexString(hashCode()));

                executor.release(TAG);

                // The flag is set before the interrupt, so the woken thread sees it and leaves
                // instead of draining.
                thread.stopRequested.set(true);
                thread.interrupt();
                try {
                    // Waits at most RELEASE_TIMEOUT_DEFAULT ms; an interrupt of the calling thread
                    // is swallowed and release carries on.
                    thread.join(RELEASE_TIMEOUT_DEFAULT);
                } catch (InterruptedException ignored) {
                }

                synchronized (queue) {
                    // Records not yet delivered are discarded and never reach the callback.
                    queue.items.clear();
                }

                slots.release();

                released = true;
            }
        } finally {
            lock.unlock();
        }
    }

    @Override
    public final void finalize() {
        // Releases a forwarder whose owner never called release(); an extra call is harmless
        // because release() checks released.
        release();
    }

    @Override
    @NonNull
    public String toString() {
        return String.format(Locale.UK, "BufferForwarder(%s)", Integer.toHexString(hashCode()));
    }

    public interface ForwardCallback {
        void onBuffer(BufferForwardData bufferData);

        void onNotify(NotifyForwardData notifyData);
    }

    public enum ForwardMode {
        SKIP, FULL
    }

    /**
     * Runs on the pool, makes a tightly packed direct copy of the slot's image, fills the record
     * and wakes ForwardThread.
     */
    public class BufferCopyRunnable implements Runnable {
        public final BufferForwardData data;
        public final BufferDeque.BufferSlot slot;
        public final CamDevice device;

        public BufferCopyRunnable(BufferForwardData data, BufferDeque.BufferSlot slot, CamDevice device) {
            this.data = data;
            this.slot = slot;
            this.device = device;
        }

        @Override
        public void run() {
            try {
                final ImageBuffer imageBuffer = slot.buffer;
                final ImageInfo info = imageBuffer.info;
                final ByteBuffer buffer;
                // Strided images must be repacked, and only the two YUV formats are handled; any
                // other format ends the task with the record unforwarded.
                if (!info.getStrideInfo().isPackedFormat()) {
                    final ImgFormat format = info.format;
                    final Size size = info.size;
                    Objects.requireNonNull(size);
                    switch (format) {
                        case YUV_420_888:
                        case YCBCR_P010:
                            imageBuffer.rewind();

                            // The target is sized from the format and image size alone, with no
                            // stride padding.
                            final ByteBuffer packedBuffer = ByteBuffer.allocateDirect(format.computeSize(size, null));
                            final ImageBuffer packedImageBuffer = ImageBuffer.wrapByteBuffer(packedBuffer, null);
                            ImageUtils.convertNV21ToPackedNV21(imageBuffer, packedImageBuffer);

                            buffer = packedBuffer;
                            FileUtils.dumpByteBufferWithInfo(buffer, info);
                            break;
                        default:
                            CLog.error(TAG, "BufferCopyRunnable run failed - unsupported format %s for packing", format);
                            return;
                    }
                } else {
                    // For packed data, the current position is taken as the byte count. The copy
                    // gets that length, reads from offset 0 after the rewind and is rewound for
                    // the reader.
                    buffer = ByteBuffer.allocateDirect(imageBuffer.position());
                    imageBuffer.rewind();
                    imageBuffer.get(buffer);
                    buffer.rewind();
                }

                data.buffer = buffer;
                data.info = info;
                data.device = device;
                // forwarded is set after the fields are filled, so ForwardThread, which checks it
                // through the atomic, sees a complete record.
                data.forwarded.set(true);

                // The interrupt wakes ForwardThread from wait(). If the thread is not waiting, its
                // interrupt flag stays set and its next wait() returns at once, so the wake-up is
                // not lost.
                thread.interrupt();
            } catch (Exception e) {
                CLog.warn(TAG, "BufferCopyRunnable run failed - " + e);
            } finally {
                if (!data.forwarded.get()) {
                    // An item that will never be marked forwarded is taken out, so later items can
                    // still reach the head.
                    synchronized (queue) {
                        queue.items.remove(data);
                    }
                    thread.interrupt();
                }
                try {
                    // The slot goes back to the deque whether or not the copy succeeded.
                    slots.recycleBufferSlot(slot);
                } catch (Exception e) {
                    CLog.warn(TAG, "BufferCopyRunnable run failed - " + e);
                }
            }
        }
    }

    /**
     * Wraps one incoming frame, either an ImageBuffer or an Image, for forward() to turn into a
     * slot while holding the lock.
     */
    public class BufferSlotGetter {
        public final ImageBuffer buffer;
        public final Image image;

        public BufferSlotGetter(ImageBuffer buffer) {
            this.buffer = buffer;
            this.image = null;
        }

        public BufferSlotGetter(Image image) {
            this.buffer = null;
            this.image = image;
        }

        /**
         * Appends the frame at the deque's tail and returns the slot removed from its head; with
         * neither field set, nothing is added before the removal.
         */
        public final BufferDeque.BufferSlot acquireSlot() {
            final BufferDeque slots = BufferForwarder.this.slots;
            if (buffer != null) {
                slots.addLastBuffer(buffer);
            } else if (image != null) {
                slots.addLastBuffer(image);
            }
            return slots.removeFirstBuffer();
        }
    }

    /**
     * Single delivery thread that sleeps in wait() on itself and is woken by interrupts from copy
     * tasks and release().
     */
    public class ForwardThread extends Thread {
        public final AtomicBoolean stopRequested = new AtomicBoolean();

        public ForwardThread() {
            setName(toString());
        }

        @Override
        public void run() {
            try {
                while (!stopRequested.get()) {
                    synchronized (this) {
                        try {
                            wait();
                        } catch (InterruptedException ignored) {
                        }
                    }

                    // Leaves without draining once release() has asked it to stop.
                    if (stopRequested.get()) {
                        break;
                    }

                    while (true) {
                        // Deliver in submission order: take the head only once its copy has finished
                        final ForwardData data;
                        synchronized (queue) {
                            final ForwardData head = (ForwardData) queue.items.peek();
                            // An unfinished head holds back every record behind it, finished or
                            // not, until its copy task marks it or removes it.
                            if (head != null && head.forwarded.get()) {
                                data = (ForwardData) queue.items.poll();
                            } else {
                                data = null;
                            }
                        }
                        if (data == null) {
                            break;
                        }

                        // The callback runs outside the queue's monitor, so copy tasks can keep
                        // adding and removing records meanwhile.
                        final ForwardCallback callback = BufferForwarder.this.callback;
                        if (callback != null) {
                            if (data instanceof BufferForwardData) {
                                final BufferForwardData bufferData = (BufferForwardData) data;
                                callback.onBuffer(bufferData);
                            } else if (data instanceof NotifyForwardData) {
                                final NotifyForwardData notifyData = (NotifyForwardData) data;
                                callback.onNotify(notifyData);
                            }
                        }
                    }
                }
            } finally {
                CLog.info(TAG, "%s is finished", this);
            }
        }

        @Override
        @NonNull
        public String toString() {
            return String.format(Locale.UK, "ForwardThread(%s)", Integer.toHexString(hashCode()));
        }
    }


}
