/*
 * Callbacks for a scroll drag, given as an offset, and for a tap at an x coordinate.
 */
package com.samsung.android.app.galaxyraw.widget.dialer;

public interface ScrollGestureListener {
    void onScrollMove(float offset);

    void onScrollTap(float x);
}
