/*
 * Declares a forwarder type with no factory or callback overrides of its own.
 */
package com.samsung.android.app.galaxyraw.core2.callback.forwarder;

import com.samsung.android.app.galaxyraw.core2.callback.FRTrackingEventCallback;

/**
 * Class to forward FRTrackingEventCallback on specific Handler thread.
 */
public class FRTrackingEventCallbackForwarder extends CallbackForwarder<FRTrackingEventCallback>
        implements FRTrackingEventCallback {

    /**
     * Protected, and it passes null for both target and handler.
     */
    protected FRTrackingEventCallbackForwarder() {
       super(null, null);
    }
}
