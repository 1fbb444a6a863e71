package com.samsung.android.app.galaxyraw.widget.dialer;

/**
 * Set as DialerProperties.bottomSize, it gives bottom-aligned ticks the bottom icon size.
 */
public final class DefaultDialerProperty {
}
