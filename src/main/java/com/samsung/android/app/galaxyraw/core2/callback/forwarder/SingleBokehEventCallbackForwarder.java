/*
 * Wraps a SingleBokehEventCallback in a CallbackForwarder together with a Handler. Only
 * construction lives here; no callback method is declared in this class.
 */
package com.samsung.android.app.galaxyraw.core2.callback.forwarder;

import android.os.Handler;

import com.samsung.android.app.galaxyraw.core2.callback.SingleBokehEventCallback;

public class SingleBokehEventCallbackForwarder extends CallbackForwarder<SingleBokehEventCallback>
        implements SingleBokehEventCallback {

        /**
         * Short-circuits to null when there is no callback, so the caller decides what to do
         * without a forwarder.
         */
        public static SingleBokehEventCallbackForwarder wrap(SingleBokehEventCallback callback, Handler handler) {
                if (callback == null) {
                        return null;
                }
                return new SingleBokehEventCallbackForwarder(callback, handler);
        }

        /**
         * Takes the delegate as Object; wrap supplies the typed, null-checked path.
         */
        public SingleBokehEventCallbackForwarder(Object delegate, Handler handler) {
                super(delegate, handler);
        }
}
