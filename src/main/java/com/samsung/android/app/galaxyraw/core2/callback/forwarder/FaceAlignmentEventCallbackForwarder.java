/*
 * Defines a forwarder type that adds no factory and overrides no callbacks.
 */
package com.samsung.android.app.galaxyraw.core2.callback.forwarder;

import com.samsung.android.app.galaxyraw.core2.callback.FaceAlignmentEventCallback;

/**
 * Class to forward FaceAlignmentEventCallback on specific Handler thread.
 */
public class FaceAlignmentEventCallbackForwarder extends CallbackForwarder<FaceAlignmentEventCallback>
        implements FaceAlignmentEventCallback {

    /**
     * Only subclasses or classes in this package can call it; target and handler are both null.
     */
    protected FaceAlignmentEventCallbackForwarder() {
       super(null, null);
    }
}
