/*
 * Wraps a SceneDetectionEventCallback in a CallbackForwarder that holds a Handler next to the
 * delegate. The class adds only a null-checking factory and a constructor, and declares no
 * callback methods of its own.
 */
package com.samsung.android.app.galaxyraw.core2.callback.forwarder;

import android.os.Handler;

import com.samsung.android.app.galaxyraw.core2.callback.SceneDetectionEventCallback;

public class SceneDetectionEventCallbackForwarder extends CallbackForwarder<SceneDetectionEventCallback>
        implements SceneDetectionEventCallback {

        /**
         * A null callback yields null rather than a forwarder around nothing, so callers must test
         * the result before registering it.
         */
        public static SceneDetectionEventCallbackForwarder wrap(SceneDetectionEventCallback callback, Handler handler) {
                if (callback == null) {
                        return null;
                }
                return new SceneDetectionEventCallbackForwarder(callback, handler);
        }

        /**
         * Accepts any Object as the delegate, so wrap is the typed entry point.
         */
        public SceneDetectionEventCallbackForwarder(Object delegate, Handler handler) {
                super(delegate, handler);
        }
}
