/*
 * Callbacks for a dialer's value changes, its scroll state changes, and the ticks reached while
 * scrolling.
 */
package com.samsung.android.app.galaxyraw.widget.dialer;

public interface ScrollListener {
    void onScrollChanged(int value);

    void onScrollEvent(ScrollState scrollState);

    void onScrollTickReached(int value);
}
