/*
 * Relays composition guide info updates, a CompositionGuideInfo container with a timestamp, to a
 * Handler's thread. Wrap returns null when no callback is given and otherwise a forwarder bound to
 * that handler.
 */
package com.samsung.android.app.galaxyraw.core2.callback.forwarder;

import android.os.Handler;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.callback.CompositionGuideInfoCallback;
import com.samsung.android.app.galaxyraw.core2.container.CompositionGuideInfo;

public class CompositionGuideInfoCallbackForwarder extends CallbackForwarder<CompositionGuideInfoCallback> implements CompositionGuideInfoCallback {
    public static final int FORWARD_KIND = 0;

    public static CompositionGuideInfoCallbackForwarder wrap(CompositionGuideInfoCallback callback, Handler handler) {
        return (callback == null) ? null : new CompositionGuideInfoCallbackForwarder(callback, handler);
    }

    public CompositionGuideInfoCallbackForwarder(Object target, Handler handler) {
        super(target, handler);
    }

    @Override
    public final void onCompositionGuideInfoChanged(Long timestamp, CompositionGuideInfo compositionGuideInfo, CamDevice device) {
        // Integer 14 is the highest value any forwarder shown passes to CallbackDispatchTask, and
        // posting is skipped once the handler's looper thread has ended.
        postToHandler(new CallbackDispatchTask(this, timestamp, compositionGuideInfo, device, 14));
    }

}
