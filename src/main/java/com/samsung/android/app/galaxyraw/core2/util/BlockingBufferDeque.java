/*
 * Turns the buffer deque into a blocking one. Producers in addLastBuffer wait on firstNotFull
 * whenever the superclass call throws NoSuchElementException, and consumers in removeFirstBuffer
 * wait on lastNotEmpty in the same way. Each side has its own fair lock, so a blocked producer
 * never holds the lock a consumer needs. recycleBufferSlot wakes one producer and each successful
 * add wakes one consumer. clear marks both sides closed and wakes every waiter, which then throws
 * IllegalStateException.
 */
package com.samsung.android.app.galaxyraw.core2.util;

import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;

import java.util.NoSuchElementException;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class BlockingBufferDeque extends BufferDeque {

    public final ReentrantLock firstLock = new ReentrantLock(true);
    public final Condition firstNotFull = firstLock.newCondition();
    /**
     * Guarded by firstLock; while true, addLastBuffer throws instead of waiting.
     */
    public boolean firstClosed;

    public final ReentrantLock lastLock = new ReentrantLock(true);
    public final Condition lastNotEmpty = lastLock.newCondition();
    public boolean lastClosed;

    public BlockingBufferDeque(int maxInitSize, int maxExpandSize) {
        super(maxInitSize, maxExpandSize);
    }

    @Override
    public final void addLastBuffer(Object input) {
        firstLock.lock();
        try {
            while (true) {
                try {
                    // Checked inside the loop, so a producer woken by clear leaves with an
                    // exception instead of retrying.
                    if (firstClosed) {
                        throw new IllegalStateException("addLastBuffer fail - bufferDeque is closed");
                    }

                    super.addLastBuffer(input);
                    break;
                } catch (NoSuchElementException e) {
                    // no free slot yet, wait until one is recycled
                    try {
                        // Releases firstLock while waiting; updateFirstState from
                        // recycleBufferSlot or clear wakes it.
                        firstNotFull.await();
                    } catch (InterruptedException e1) {
                        throw new InvalidOperationException("addLastBuffer fail - " + e1);
                    }
                }
            }
        } finally {
            firstLock.unlock();
        }

        // Runs after firstLock is released, so one thread never holds both side locks. Passing
        // closed=false also reopens the consumer side after a clear.
        updateLastState(false, false);
    }

    @Override
    public final void clear() {
        super.clear();

        // signalAll together with closed=true wakes every blocked producer and consumer, and each
        // then throws on the closed check.
        updateFirstState(true, true);
        updateLastState(true, true);
    }

    @Override
    public final BufferSlot findEmptyBufferSlot() {
        lock.lock();
        try {
            // Uses the superclass lock and closed flag, not the two side locks.
            if (!closed) {
                return (BufferSlot) emptySlots.removeFirst();
            } else {
                throw new IllegalStateException("findBufferSlot is fail - bufferDeque is closed");
            }
        } finally {
            lock.unlock();
        }
    }

    @Override
    public final void recycleBufferSlot(BufferSlot bufferSlot) {
        super.recycleBufferSlot(bufferSlot);

        // Wakes one producer waiting for a free slot and resets firstClosed to false.
        updateFirstState(false, false);
    }

    @Override
    public final BufferSlot removeFirstBuffer() {
        lastLock.lock();
        try {
            while (true) {
                try {
                    if (lastClosed) {
                        throw new IllegalStateException("removeFirstBuffer fail - bufferDeque is closed");
                    }

                    // Returns on success; the finally block still releases lastLock.
                    return super.removeFirstBuffer();
                } catch (NoSuchElementException e) {
                    // nothing queued yet, wait until a buffer is added
                    try {
                        lastNotEmpty.await();
                    } catch (InterruptedException e1) {
                        throw new InvalidOperationException("removeFirstBuffer fail - " + e1);
                    }
                }
            }
        } finally {
            lastLock.unlock();
        }
    }

    /**
     * Takes firstLock because Condition.signal requires the owning lock. The flag is written under
     * the same lock that addLastBuffer reads it under.
     */
    public final void updateFirstState(boolean signalAll, boolean closed) {
        firstLock.lock();
        try {
            firstClosed = closed;

            if (signalAll) {
                firstNotFull.signalAll();
            } else {
                firstNotFull.signal();
            }
        } finally {
            firstLock.unlock();
        }
    }

    public final void updateLastState(boolean signalAll, boolean closed) {
        lastLock.lock();
        try {
            lastClosed = closed;

            if (signalAll) {
                lastNotEmpty.signalAll();
            } else {
                lastNotEmpty.signal();
            }
        } finally {
            lastLock.unlock();
        }
    }
}
