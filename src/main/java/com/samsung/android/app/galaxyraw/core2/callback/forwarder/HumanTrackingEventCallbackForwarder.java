/*
 * Declares a forwarder type with no factory and no overridden callbacks.
 */
package com.samsung.android.app.galaxyraw.core2.callback.forwarder;

import com.samsung.android.app.galaxyraw.core2.callback.HumanTrackingEventCallback;

/**
 * Class to forward HumanTrackingEventCallback on specific Handler thread.
 */
public class HumanTrackingEventCallbackForwarder extends CallbackForwarder<HumanTrackingEventCallback>
        implements HumanTrackingEventCallback {

    /**
     * Protected; it hands null as both target and handler to the base class.
     */
    protected HumanTrackingEventCallbackForwarder() {
       super(null, null);
    }
}
