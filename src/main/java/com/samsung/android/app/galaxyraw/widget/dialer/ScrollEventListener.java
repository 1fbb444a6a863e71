/*
 * Single-method callback receiving a ScrollState value.
 */
package com.samsung.android.app.galaxyraw.widget.dialer;

public interface ScrollEventListener {
    void onScrollEvent(ScrollState state);
}
