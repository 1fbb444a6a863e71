/*
 * Abstract base whose only state is an atomic flag that starts false.
 */
package com.samsung.android.app.galaxyraw.core2.callbackutil;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ForwardData {
    public final AtomicBoolean forwarded = new AtomicBoolean();
}
