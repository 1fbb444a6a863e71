/*
 * Pairs a SlowMotionEventDetectionEventCallback with a Handler inside a CallbackForwarder. The
 * class contributes a factory and a constructor, and overrides no callback method.
 */
package com.samsung.android.app.galaxyraw.core2.callback.forwarder;

import android.os.Handler;

import com.samsung.android.app.galaxyraw.core2.callback.SlowMotionEventDetectionEventCallback;

public class SlowMotionEventDetectionEventCallbackForwarder extends CallbackForwarder<SlowMotionEventDetectionEventCallback>
        implements SlowMotionEventDetectionEventCallback {

        /**
         * A null callback returns null instead of building a forwarder, and the handler argument
         * is passed through as given.
         */
        public static SlowMotionEventDetectionEventCallbackForwarder wrap(SlowMotionEventDetectionEventCallback callback, Handler handler) {
                if (callback == null) {
                        return null;
                }
                return new SlowMotionEventDetectionEventCallbackForwarder(callback, handler);
        }

        /**
         * Public and untyped, so any object can be passed here; wrap is the way in that checks for
         * null.
         */
        public SlowMotionEventDetectionEventCallbackForwarder(Object delegate, Handler handler) {
                super(delegate, handler);
        }
}
