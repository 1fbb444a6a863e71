/*
 * Callback pair for move and tap gestures, each with a float offset.
 */
package com.samsung.android.app.galaxyraw.widget.dialer;

public interface ScrollGestureListener2 {
    void onScrollMove(float offset);

    void onScrollTap(float offset);
}
