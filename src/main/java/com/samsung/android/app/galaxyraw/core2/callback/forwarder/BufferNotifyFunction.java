/*
 * Applied to a BufferForwarder to hand it one payload for a device. Kinds 0 and 1 wrap an
 * ImageBuffer or an Image in the forwarder's BufferSlotGetter and return whatever forward()
 * returns. Any other kind queues a NotifyForwardData for the forwarder's own thread and returns a
 * Boolean telling whether it was queued.
 */
package com.samsung.android.app.galaxyraw.core2.callback.forwarder;

import android.media.Image;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.callbackutil.BufferForwarder;
import com.samsung.android.app.galaxyraw.core2.callbackutil.ForwardDataQueue;
import com.samsung.android.app.galaxyraw.core2.callbackutil.NotifyForwardData;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;

import java.util.concurrent.locks.ReentrantLock;
import java.util.function.Function;

@SuppressWarnings("rawtypes")
public final class BufferNotifyFunction implements Function {
    public final int kind;
    public final Object payload;
    public final CamDevice device;

    public BufferNotifyFunction(Object payload, CamDevice device, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.device = device;
    }
    @Override
    public final Object apply(Object o) {
        switch (kind) {
            case 0:
                return ((BufferForwarder) o).forward(((BufferForwarder) o).new BufferSlotGetter((ImageBuffer) payload), device);
            case 1:
                return ((BufferForwarder) o).forward(((BufferForwarder) o).new BufferSlotGetter((Image) payload), device);
            default:
                BufferForwarder forwarder = (BufferForwarder) o;
                ReentrantLock lock = forwarder.lock;
                // The forwarder lock is held across the released check and the enqueue, so a
                // release cannot come between them. The finally block frees it on every path,
                // including the early return.
                lock.lock();
                try {
                    // Once the forwarder is released, nothing is queued; a warning is logged and
                    // Boolean false is returned instead of throwing.
                    if (forwarder.released) {
                        CLog.warn(BufferForwarder.TAG, "notify failed - already released");
                        return false;
                    }
                    NotifyForwardData data = new NotifyForwardData();
                    data.payload = payload;
                    data.device = device;
                    data.forwarded.set(true);
                    // queue the notification and wake the forwarding thread
                    ForwardDataQueue queue = forwarder.queue;
                    // The queue's item list is also guarded by the queue's own monitor, which is
                    // separate from the forwarder lock.
                    synchronized (queue) {
                        queue.items.add(data);
                    }
                    // The item is added before the interrupt, so it is already in the queue when
                    // the forwarding thread is woken to drain it.
                    forwarder.thread.interrupt();
                    return true;
                } finally {
                    lock.unlock();
                }
        }
    }
}
