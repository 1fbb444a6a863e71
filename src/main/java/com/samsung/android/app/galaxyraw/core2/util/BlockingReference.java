package com.samsung.android.app.galaxyraw.core2.util;

import android.hardware.camera2.TotalCaptureResult;

import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Holds a reference that readers can wait for until it becomes available.
 *
 * @param <T> the type of the reference
 */
public class BlockingReference<T> {

    public static final CLog.Tag LOG_TAG = new CLog.Tag(BlockingReference.class.getSimpleName());
    public final ReentrantLock lock = new ReentrantLock(true);
    public final Condition resultAvailable = lock.newCondition();

    /**
     * awaitResult returns this field cast to T, so the cast is unchecked.
     */
    public volatile TotalCaptureResult result;

    /**
     * Returns the reference, waiting at most the given time for it to become available.
     * Returns null if the wait is interrupted.
     *
     * @throws TimeoutException if the waiting time elapses
     */
    public final T awaitResult(long timeout, TimeUnit timeUnit) throws TimeoutException {

        // Reads the volatile field without locking when the result is already set.
        TotalCaptureResult current = result;
        if (current != null) {
            return (T)current;
        }

        lock.lock();

        try {
            // Waits on resultAvailable until the result is set. A timeout throws, while an interrupt logs and
            // returns null.
            long nanos = timeUnit.toNanos(timeout);
            while (result == null) {
                if (nanos <= 0L) {
                    throw new TimeoutException("get reference is failed : waiting time("
                            + timeout + ' ' + timeUnit.toString().toLowerCase(Locale.UK) + ") elapsed");
                }
                nanos = resultAvailable.awaitNanos(nanos);
            }
            return (T)result;
        } catch (InterruptedException e) {
            CLog.error(LOG_TAG, "get is failed : " + e);
        } finally {
            lock.unlock();
        }
        return null;
    }

    @Override
    public final String toString() {
        return "BlockingReference" + " - refer(" + result + ')';
    }
}
