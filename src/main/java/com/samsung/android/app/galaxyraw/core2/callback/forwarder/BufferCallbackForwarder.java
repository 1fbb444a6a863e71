/*
 * Base for forwarders that push data through a BufferForwarder instead of a plain handler post.
 * Callers prepare it with a size and mode, notify it once per item, and release it. Prepare and
 * release are synchronized on this object, and notify reads the field under the same monitor. An
 * enabled flag gates prepare and notify, and finalize releases whatever remains.
 */
package com.samsung.android.app.galaxyraw.core2.callback.forwarder;

import android.os.Handler;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.callbackutil.BufferForwarder;
import com.samsung.android.app.galaxyraw.core2.util.CLog;

import java.util.Optional;

public abstract class BufferCallbackForwarder<Callback_T> extends CallbackForwarder<Callback_T> {
    public static final int FORWARD_KIND = 0;

    /**
     * Set while the constructor runs, after the superclass constructor but before any subclass
     * field initializer or constructor body, so createForwardCallback must not depend on subclass
     * state.
     */
    public final BufferForwarder.ForwardCallback forwardCallback = createForwardCallback();
    public BufferForwarder bufferForwarder;
    public boolean enabled = true;

    public BufferCallbackForwarder(Object target, Handler handler) {
        super(target, handler);
    }

    public abstract CLog.Tag getLogTag();
    public abstract BufferForwarder.ForwardCallback createForwardCallback();

    public synchronized final void prepareBufferForwarder(int bufferSize, BufferForwarder.ForwardMode forwardMode) {
        if(rejectIfDisabled("prepareBufferForwarder")) return;

        int forwardThreads = 2;
        CLog.i(getLogTag(), "prepareBufferForwarder - bufferSize %d maxConcurrentThread %d forwardMode %s", bufferSize, forwardThreads, forwardMode);

        // recreate forwarder if updateable condition met
        if(bufferForwarder == null || bufferForwarder.bufferSize < bufferSize
                || bufferForwarder.maxConcurrentThreads != forwardThreads
                || bufferForwarder.mode != forwardMode) {

            // release by replace
            releaseBufferForwarder();
            // A rebuild happens when there is no forwarder, the old buffer is smaller, the thread
            // count is not 2, or the mode changed. For example, an 8-slot forwarder is kept for a
            // request of 4 in the same mode but replaced for a request of 16.
            bufferForwarder = new BufferForwarder(bufferSize, forwardMode);
            bufferForwarder.callback = forwardCallback;
        }
    }

    public synchronized final void releaseBufferForwarder() {
        CLog.i(getLogTag(), "releaseBufferForwarder - %s", bufferForwarder);
        if (bufferForwarder != null) {
            bufferForwarder.release();
            bufferForwarder = null;
        }
    }

    @Override
    public final void finalize() {
        releaseBufferForwarder();
    }

    public final boolean rejectIfDisabled(String message) {
        if(!enabled) {
            CLog.d(getLogTag(), "invalid calling for %s, buffer forwarder can't be used", message);
            return true;
        }
        return false;
    }

    public final boolean notifyForwarder(Object object, CamDevice device) {
        if(rejectIfDisabled("notify")) return false;

        BufferForwarder forwarder;
        synchronized (this) {
            forwarder = bufferForwarder;
        }

        // The local copy is used outside the lock so the notify does not hold the monitor. With no
        // forwarder, or a null result from BufferNotifyFunction, the Optional is empty and false
        // is returned.
        return (Boolean) Optional.ofNullable(forwarder)
                .map(new BufferNotifyFunction(object, device, 2))
                .orElse(false);
    }
}
