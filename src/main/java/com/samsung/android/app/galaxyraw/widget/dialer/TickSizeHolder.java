package com.samsung.android.app.galaxyraw.widget.dialer;

/**
 * Set as DialerProperties.sideSize, it gives ticks the side start and end margins.
 */
public final class TickSizeHolder {
}
