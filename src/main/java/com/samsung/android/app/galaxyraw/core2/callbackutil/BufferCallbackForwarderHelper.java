/*
 * Builds the buffer forwarder that matches a callback's type, releasing any forwarder it replaces,
 * and gives a null-tolerant way to release one.
 */
package com.samsung.android.app.galaxyraw.core2.callbackutil;

import android.os.Handler;

import androidx.annotation.Nullable;

import com.samsung.android.app.galaxyraw.core2.callback.BurstPictureCallback;
import com.samsung.android.app.galaxyraw.core2.callback.PreviewCallback;
import com.samsung.android.app.galaxyraw.core2.callback.forwarder.BufferCallbackForwarder;
import com.samsung.android.app.galaxyraw.core2.callback.forwarder.BurstPictureBufferCallbackForwarder;
import com.samsung.android.app.galaxyraw.core2.callback.forwarder.PreviewBufferCallbackForwarder;

public class BufferCallbackForwarderHelper {
    public static BufferCallbackForwarder create(@Nullable BufferCallbackForwarder oldForwarder, @Nullable Object callback, @Nullable Handler handler) {
        // The old forwarder is released before the type is checked, so it is released even when
        // this call returns null.
        if (oldForwarder != null) {
            oldForwarder.releaseBufferForwarder();
        }
        if (callback instanceof PreviewCallback) {
            PreviewCallback previewCb = (PreviewCallback) callback;
            // A null handler gives null rather than a forwarder; instanceof is already false for a
            // null callback, so that case ends in the final branch.
            return previewCb != null && handler != null ? new PreviewBufferCallbackForwarder(previewCb, handler) : null;
        } else if (callback instanceof BurstPictureCallback) {
            BurstPictureCallback burstCallback = (BurstPictureCallback) callback;
            return burstCallback != null && handler != null ? new BurstPictureBufferCallbackForwarder(burstCallback, handler) : null;
        } else {
            // Any callback that is neither a PreviewCallback nor a BurstPictureCallback, null
            // included, gets no forwarder.
            return null;
        }
    }

    public static void release(@Nullable BufferCallbackForwarder forwarder) {
        if (forwarder != null) {
            forwarder.releaseBufferForwarder();
        }
    }

}
