/*
 * Callback receiving the int tick that scrolling has reached.
 */
package com.samsung.android.app.galaxyraw.widget.dialer;

public interface ScrollTickListener {
    void onScrollTickReached(int tick);
}
