/*
 * Wraps a SmartScanEventCallback and a Handler in a CallbackForwarder, adding only creation logic
 * and no callback overrides.
 */
package com.samsung.android.app.galaxyraw.core2.callback.forwarder;

import android.os.Handler;

import com.samsung.android.app.galaxyraw.core2.callback.SmartScanEventCallback;

public class SmartScanEventCallbackForwarder extends CallbackForwarder<SmartScanEventCallback>
        implements SmartScanEventCallback {

        /**
         * Yields null for a null callback, so a non-null result always holds a delegate.
         */
        public static SmartScanEventCallbackForwarder wrap(SmartScanEventCallback callback, Handler handler) {
                if (callback == null) {
                        return null;
                }
                return new SmartScanEventCallbackForwarder(callback, handler);
        }

        /**
         * Delegate is typed as Object; prefer wrap for the typed, null-checked entry.
         */
        public SmartScanEventCallbackForwarder(Object delegate, Handler handler) {
                super(delegate, handler);
        }
}
