/*
 * Holds a DialerScrollView; DialerTickView casts its change and reach listeners to this type to
 * reach that scroll view's listeners directly.
 */
package com.samsung.android.app.galaxyraw.widget.dialer;

public final class ScrollViewTickListener implements DialerTickCallback, TickReachListener {
    public final DialerScrollView scrollView;

    public ScrollViewTickListener(DialerScrollView scrollView) {
        this.scrollView = scrollView;
    }

}
