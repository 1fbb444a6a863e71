/*
 * Binds a QRCodeDetectionEventCallback to the forwarder base; besides construction it offers only
 * a wrap that returns null for a null callback, and it overrides no event method.
 */
package com.samsung.android.app.galaxyraw.core2.callback.forwarder;

import android.os.Handler;

import com.samsung.android.app.galaxyraw.core2.callback.QRCodeDetectionEventCallback;

public class QRCodeDetectionEventCallbackForwarder extends CallbackForwarder<QRCodeDetectionEventCallback>
        implements QRCodeDetectionEventCallback {
    public static QRCodeDetectionEventCallbackForwarder wrap(QRCodeDetectionEventCallback callback,
            Handler callbackHandler) {
        return callback == null ? null : new QRCodeDetectionEventCallbackForwarder(callback, callbackHandler);
    }

    /**
     * The constructor takes any Object, so only wrap checks the callback type at compile time.
     */
    public QRCodeDetectionEventCallbackForwarder(Object callback, Handler callbackHandler) {
        super(callback, callbackHandler);
    }
}
