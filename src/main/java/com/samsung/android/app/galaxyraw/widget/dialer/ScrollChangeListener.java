/*
 * Single-method callback taking an int index and its String text.
 */
package com.samsung.android.app.galaxyraw.widget.dialer;

public interface ScrollChangeListener {
    void onScrollChanged(int index, String text);
}
