/*
 * Provides a forwarder type whose only declared member is a protected constructor.
 */
package com.samsung.android.app.galaxyraw.core2.callback.forwarder;

import com.samsung.android.app.galaxyraw.core2.callback.FacialAttributeEventCallback;

/**
 * Class to forward FacialAttributeEventCallback on specific Handler thread.
 */
public class FacialAttributeEventCallbackForwarder extends CallbackForwarder<FacialAttributeEventCallback>
        implements FacialAttributeEventCallback {

    /**
     * Passes null target and null handler, and can only be reached through a subclass or this
     * package.
     */
    protected FacialAttributeEventCallbackForwarder() {
       super(null, null);
    }
}
