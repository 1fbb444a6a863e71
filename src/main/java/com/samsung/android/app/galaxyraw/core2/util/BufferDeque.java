/*
 * All slots are made in the constructor and listed in allSlots so that release can reach them. A
 * producer takes a free slot, fills it from an Image or an ImageBuffer and appends it to
 * filledSlots. A consumer takes the oldest filled slot and must return it with recycleBufferSlot.
 * The lock guards both lists, but the copy into a slot runs outside it.
 */
package com.samsung.android.app.galaxyraw.core2.util;

import android.media.Image;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A fixed set of slots, each an ImageBuffer of one size: free slots wait in emptySlots, filled ones
 * in filledSlots in the order they were added. Adding with no free slot or removing with none
 * filled throws NoSuchElementException.
 */
public class BufferDeque {
    public final ReentrantLock lock = new ReentrantLock();
    public final LinkedList emptySlots = new LinkedList();
    public final LinkedList filledSlots = new LinkedList();
    public final ArrayList<BufferSlot> allSlots = new ArrayList<>();
    public boolean closed;

    public BufferDeque(int maxInitSize, int maxExpandSize) {
        for (int i = 0; i < maxInitSize; i++) {
            // Each slot's buffer is allocated with maxExpandSize and no image info. maxInitSize
            // only sets the slot count, and allSlots gains no slots after this.
            BufferSlot slot = new BufferSlot(ImageBuffer.allocate2(maxExpandSize, null));
            allSlots.add(slot);
            emptySlots.add(slot);
        }
    }

    public void addLastBuffer(Object input) {
        BufferSlot slot = findEmptyBufferSlot();
        // The slot is filled after it leaves emptySlots and before it joins filledSlots, so no
        // other thread can take it while it is half written.
        try {
            slot.buffer.clear();
            if (input instanceof Image) {
                slot.buffer.putImage((Image) input);
            } else {
                slot.buffer.putBuffer((ImageBuffer) input);
            }
        } catch (RuntimeException e) {
            // If the copy fails, the slot goes back to emptySlots so it is not lost, and the
            // exception still reaches the caller.
            recycleBufferSlot(slot);
            throw e;
        }
        lock.lock();
        try {
            filledSlots.addLast(slot);
        } finally {
            lock.unlock();
        }
    }

    public BufferSlot findEmptyBufferSlot() {
        lock.lock();
        try {
            if (closed) {
                throw new IllegalStateException("findBufferSlot is fail - bufferDeque is closed");
            }
            return (BufferSlot) emptySlots.removeFirst();
        } finally {
            lock.unlock();
        }
    }

    public BufferSlot removeFirstBuffer() {
        lock.lock();
        try {
            return (BufferSlot) filledSlots.removeFirst();
        } finally {
            lock.unlock();
        }
    }

    public void recycleBufferSlot(BufferSlot bufferSlot) {
        lock.lock();
        try {
            emptySlots.addLast(bufferSlot);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Closes the deque: every slot goes back to emptySlots and no slot is handed out afterwards.
     */
    public void clear() {
        lock.lock();
        try {
            closed = true;
            // A slot already handed out by removeFirstBuffer stays with whoever holds it until it
            // is recycled.
            emptySlots.addAll(filledSlots);
            filledSlots.clear();
        } finally {
            lock.unlock();
        }
    }

    public void release() {
        clear();
        // Buffers are released through allSlots, so slots held outside both lists are released
        // too.
        for (BufferSlot slot : allSlots) {
            slot.buffer.release();
        }
    }

    public static class BufferSlot {
        public final ImageBuffer buffer;

        public BufferSlot(ImageBuffer buffer) {
            this.buffer = buffer;
        }
    }
}
