/*
 * Lists the three dialer placements; TickMark uses bottom drawables only for BOTTOM, and side
 * drawables otherwise.
 */
package com.samsung.android.app.galaxyraw.widget.dialer;

public enum DialerAlignment {
    BOTTOM,
    CENTER_LEFT,
    CENTER_RIGHT;

    DialerAlignment() {
    }
}
