/*
 * Gives SuperSlowMotionInfoCallback a forwarder type whose only constructor is protected and
 * passes a null delegate and handler.
 */
package com.samsung.android.app.galaxyraw.core2.callback.forwarder;

import com.samsung.android.app.galaxyraw.core2.callback.SuperSlowMotionInfoCallback;

public class SuperSlowMotionInfoCallbackForwarder extends CallbackForwarder<SuperSlowMotionInfoCallback>
        implements SuperSlowMotionInfoCallback {

        protected SuperSlowMotionInfoCallbackForwarder() {
                super(null, null);
        }
}
