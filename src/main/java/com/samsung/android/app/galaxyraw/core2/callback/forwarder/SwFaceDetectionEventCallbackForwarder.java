/*
 * Wraps a SwFaceDetectionEventCallback together with a Handler in a CallbackForwarder. The class
 * holds construction only and declares no callback methods.
 */
package com.samsung.android.app.galaxyraw.core2.callback.forwarder;

import android.os.Handler;

import com.samsung.android.app.galaxyraw.core2.callback.SwFaceDetectionEventCallback;

public class SwFaceDetectionEventCallbackForwarder extends CallbackForwarder<SwFaceDetectionEventCallback>
        implements SwFaceDetectionEventCallback {

        /**
         * Returns null when the callback is null, so a returned forwarder always has a delegate.
         */
        public static SwFaceDetectionEventCallbackForwarder wrap(SwFaceDetectionEventCallback callback, Handler handler) {
                if (callback == null) {
                        return null;
                }
                return new SwFaceDetectionEventCallbackForwarder(callback, handler);
        }

        /**
         * Untyped delegate parameter; wrap is the typed, null-checked route.
         */
        public SwFaceDetectionEventCallbackForwarder(Object delegate, Handler handler) {
                super(delegate, handler);
        }
}
