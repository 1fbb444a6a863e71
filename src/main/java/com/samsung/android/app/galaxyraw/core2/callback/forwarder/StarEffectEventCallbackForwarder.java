/*
 * Gives StarEffectEventCallback a forwarder type that is built with neither a delegate nor a
 * handler, and offers no factory.
 */
package com.samsung.android.app.galaxyraw.core2.callback.forwarder;

import com.samsung.android.app.galaxyraw.core2.callback.StarEffectEventCallback;

public class StarEffectEventCallbackForwarder extends CallbackForwarder<StarEffectEventCallback>
        implements StarEffectEventCallback {

        protected StarEffectEventCallbackForwarder() {
                super(null, null);
        }
}
