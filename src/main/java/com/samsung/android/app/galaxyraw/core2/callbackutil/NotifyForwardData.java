/*
 * A ForwardData that adds a mutable camera device and an untyped payload.
 */
package com.samsung.android.app.galaxyraw.core2.callbackutil;

import com.samsung.android.app.galaxyraw.core2.CamDevice;

public class NotifyForwardData extends ForwardData {
    public CamDevice device;
    public Object payload;
}
