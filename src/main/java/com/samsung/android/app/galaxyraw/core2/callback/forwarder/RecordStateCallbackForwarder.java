/*
 * Binds RecordStateCallback to the forwarder base through one protected constructor that passes a
 * null callback and a null handler.
 */
package com.samsung.android.app.galaxyraw.core2.callback.forwarder;

import com.samsung.android.app.galaxyraw.core2.callback.RecordStateCallback;

public class RecordStateCallbackForwarder extends CallbackForwarder<RecordStateCallback>
        implements RecordStateCallback {
    protected RecordStateCallbackForwarder() {
        super(null, null);
    }
}
