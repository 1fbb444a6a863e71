/*
 * Declares a forwarder type with no factory method and no callback methods.
 */
package com.samsung.android.app.galaxyraw.core2.callback.forwarder;

import com.samsung.android.app.galaxyraw.core2.callback.FaceLandmarkEventCallback;

/**
 * Class to forward FaceLandmarkEventCallback on specific Handler thread.
 */
public class FaceLandmarkEventCallbackForwarder extends CallbackForwarder<FaceLandmarkEventCallback>
        implements FaceLandmarkEventCallback {

    /**
     * Protected constructor that stores null as both target and handler.
     */
    protected FaceLandmarkEventCallbackForwarder() {
       super(null, null);
    }
}
