/*
 * Pools byte buffers by capacity so they can be reused, and tracks which ones are handed out.
 * getBuffer first takes the smallest idle buffer that is big enough. Failing that, it either swaps
 * out the smallest idle buffer or grows the pool up to maxPoolSize, as long as
 * MemoryUtils.hasEnoughMemory accepts the current total capacity. returnBuffer either files a
 * buffer back under its capacity or frees it through the subclass's releaseBuffer. The public
 * methods that change this state are synchronized on the pool.
 */
package com.samsung.android.app.galaxyraw.core2.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.IntConsumer;

public abstract class BufferPoolBase<Buffer_T extends BufferBase> {

    public static final CLog.Tag TAG = new CLog.Tag("BufferPoolBase");

    public static final int defaultMemoryLimit = MemoryUtils.level.minHeapMb;

    public final ActivityManager activityManager;

    /**
     * Idle buffers keyed by capacity, each value a LinkedList used as a queue; a key is removed as
     * soon as its list empties, so every key present holds at least one buffer.
     */
    public final TreeMap sizeToBuffers = new TreeMap();
    /**
     * Buffers given out by getBuffer and not yet returned; returnBuffer ignores any buffer absent
     * from here.
     */
    public final ArrayList inUseBuffers = new ArrayList();
    public int poolSize; // number of buffers allocated by this pool

    public final int maxPoolSize;
    public int lastRequestedSize;

    /**
     * Creates a BufferPool which allocates at most bufferSizeMax buffers.
     *
     * @param bufferSizeMax the maximum number of buffers in the pool
     * @throws IllegalArgumentException if bufferSizeMax is less than 1
     */
    public BufferPoolBase(Context context, int bufferSizeMax) {
        if (bufferSizeMax < 1) {
            throw new IllegalArgumentException(String.format(Locale.UK, "maxBufferPoolSize(%d) must not be less than 1", bufferSizeMax));
        }
        activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        maxPoolSize = bufferSizeMax;
        CLog.infoFormat(getLogTag(), "bufferPool(hash %d), created : bufferPoolSize max %d", hashCode(), maxPoolSize);
    }

    /**
     * Subclass hook that frees one buffer; the caller keeps poolSize up to date.
     */
    public abstract void releaseBuffer(BufferBase buffer);

    public abstract DirectBuffer allocate(int size);

    public abstract CLog.Tag getLogTag();

    /**
     * Returns a buffer with the requested size. If no such buffer is available, allocate
     *
     * @param requestSize the size requested
     * @return a buffer of the size specified, or null if no buffer can be provided
     */
    public final synchronized BufferBase getBuffer(int requestSize, IntConsumer requestLogCallback) {
        BufferBase buffer = null;
        Map.Entry entry;
        LinkedList list;

        // Picks the smallest idle capacity not below requestSize; with idle capacities 100 and
        // 200, a request of 150 gets the 200 buffer and a request of 300 finds nothing.
        if ((entry = sizeToBuffers.ceilingEntry(requestSize)) != null) {
            list = (LinkedList) entry.getValue();
            buffer = (BufferBase) list.poll();
            if (list.isEmpty()) {
                sizeToBuffers.remove(entry.getKey());
            }
        }
        if (buffer == null) {
            // Allocation is tried only when MemoryUtils.hasEnoughMemory accepts the pool's current
            // total capacity.
            if (MemoryUtils.hasEnoughMemory(activityManager, getTotalCapacity())) {
                // Idle buffers exist but all are too small, so the smallest is freed and a new
                // buffer takes its slot, leaving poolSize unchanged; with idle 100 and 200 and a
                // request of 300, the 100 buffer is freed and a 300 buffer allocated.
                if (sizeToBuffers.isEmpty() == false) {
                    // removes the entry with the least size
                    entry = sizeToBuffers.firstEntry();
                    list = (LinkedList) entry.getValue();
                    buffer = (BufferBase) list.poll();
                    if (buffer != null) {
                        releaseBuffer(buffer);
                    }
                    if (list.isEmpty()) {
                        sizeToBuffers.remove(entry.getKey());
                    }

                    buffer = allocate(requestSize);
                    CLog.infoFormat(getLogTag(), "getBuffer - bufferPool(hash %d) : replace an allocated new buffer(size %d) : bufferPoolSize %d/%d", hashCode(), requestSize, poolSize, maxPoolSize);
                } else if (poolSize < maxPoolSize) {
                    buffer = allocate(requestSize);
                    poolSize += 1;
                    CLog.infoFormat(getLogTag(), "getBuffer - bufferPool(hash %d) : allocate a new buffer(size %d) : bufferPoolSize %d/%d", hashCode(), requestSize, poolSize, maxPoolSize);
                } else {
                    CLog.warningFormat(getLogTag(), "getBuffer - bufferPool(hash %d) : fail to get buffer(size %d) : over max bufferPoolSize(%d)", hashCode(), requestSize, maxPoolSize);
                    // The callback receives 1 when the pool is at its maximum count and 2 when
                    // memory is judged insufficient; null is returned in both cases.
                    if (requestLogCallback != null) {
                        requestLogCallback.accept(1);
                    }
                }
            } else {
                CLog.warningFormat(getLogTag(), "getBuffer - bufferPool(hash %d) : fail to get buffer(size %d) : available memory not enough", hashCode(), requestSize);
                if (requestLogCallback != null) {
                    requestLogCallback.accept(2);
                }
            }
        } else {
            CLog.infoFormat(getLogTag(), "getBuffer - bufferPool(hash %d) : get from bufferPool : bufferPoolSize %d/%d", hashCode(), poolSize, maxPoolSize);
        }
        if (buffer != null) {
            inUseBuffers.add(buffer);
        }
        // Recorded even when the request fails, and it sets the smallest capacity returnBuffer
        // will keep.
        lastRequestedSize = requestSize;
        return buffer;
    }

    public final synchronized void returnBuffer(BufferBase buffer) {
        if (inUseBuffers.remove(buffer) == false) {
            CLog.warningFormat(TAG, "returnBuffer - %s doesn't belong to this bufferPool(hash %d), ignore", buffer, this.hashCode());
            return;
        }
        final int key = buffer.capacity();
        // The buffer is freed instead of pooled if it is smaller than the last request, larger
        // than 50331648, or memory is judged insufficient; with lastRequestedSize 300, a returned
        // 200 buffer is released and poolSize drops by one.
        if (key < lastRequestedSize || key > 50331648
                || !MemoryUtils.hasEnoughMemory(activityManager, getTotalCapacity())) {
            releaseBuffer(buffer);
            --poolSize;
            CLog.infoFormat(getLogTag(), "returnBuffer - bufferPool(hash %d), delete buffer(size %d) : bufferPoolSize %d/%d", hashCode(), key, poolSize, maxPoolSize);
            return;
        }
        LinkedList list = (LinkedList) sizeToBuffers.computeIfAbsent(key, size -> new LinkedList());
        list.add(buffer);
        CLog.infoFormat(getLogTag(), "returnBuffer - recycle buffer(size : %d)", list.size());
    }

    /**
     * Sums the capacities of both idle and in-use buffers; this is the total checked by
     * MemoryUtils.hasEnoughMemory.
     */
    public final synchronized long getTotalCapacity() {
        long ret = 0;
        LinkedList list;
        Iterator iter;

        for (LinkedList value : (Collection<LinkedList>) sizeToBuffers.values()) {
            list = value;
            for (iter = list.iterator(); iter.hasNext(); ) {
                ret += ((BufferBase) iter.next()).capacity();
            }
        }
        for (iter = inUseBuffers.iterator(); iter.hasNext(); ) {
            ret += ((BufferBase) iter.next()).capacity();
        }
        return ret;
    }

    /**
     * Frees every idle buffer and resets the count; in-use buffers are only dropped from tracking,
     * so a later returnBuffer for one of them is ignored with a warning.
     */
    public final synchronized void releaseBuffers() {
        LinkedList list;
        Iterator iter;
        for (LinkedList value : (Collection<LinkedList>) sizeToBuffers.values()) {
            list = value;
            for (iter = list.iterator(); iter.hasNext(); ) {
                releaseBuffer((BufferBase) iter.next());
            }
            list.clear();
        }
        sizeToBuffers.clear();
        poolSize = 0;
        CLog.infoFormat(getLogTag(), "bufferPool(hash %d) - releaseBuffers : bufferPoolSize %d/%d", hashCode(), poolSize, maxPoolSize);
        int count = inUseBuffers.size();
        if (count > 0) {
            CLog.warningFormat(getLogTag(), "bufferPool(hash %d) - %d buffers are not returned yet, release the buffers", hashCode(), count);
        }
        inUseBuffers.clear();
        lastRequestedSize = 0;
    }

}
