package com.samsung.android.app.galaxyraw.shootingmode.pro.interfaces;

import com.samsung.android.app.galaxyraw.widget.dialer.ScrollState;

public interface ScrollStateListener {
    /**
     * Listener to notice whether the scrollstate cause move or tap or up event.
     */
    void onScrollMove(float value);

    void onScrollTap(float value);

    /**
     * Unlike the other callbacks, this one also says which main menu index the scroll state
     * belongs to.
     */
    void onScrollEvent(int mainMenuIndex, ScrollState scrollState);
    /**
     * Listener to notice value changed.
     */
    void onScrollChanged(int oldValue, int newValue);

    void onScrollTickReached(int tick);

}
