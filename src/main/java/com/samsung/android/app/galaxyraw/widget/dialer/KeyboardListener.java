/*
 * Callbacks for left and right key presses on a dialer.
 */
package com.samsung.android.app.galaxyraw.widget.dialer;

public interface KeyboardListener {
    void onKeyboardLeftKey();
    void onKeyboardRightKey();
}
