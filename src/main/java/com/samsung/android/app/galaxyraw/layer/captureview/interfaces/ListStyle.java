/*
 * Layout styles for the media list; each constant fixes at construction whether that style
 * supports swiping.
 */
package com.samsung.android.app.galaxyraw.layer.captureview.interfaces;

public enum ListStyle {

    LIST(false),
    SWIPE_LOW_POSITION(true),
    SWIPE_HIGH_POSITION(true);

    private final boolean mIsSwipeable;

    ListStyle(boolean isSwipeable) {
        mIsSwipeable = isSwipeable;
    }

    public boolean isSwipeable() {
        return mIsSwipeable;
    }
}
