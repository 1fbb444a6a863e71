/*
 * Wraps three DialerScrollView actions as a Runnable, with kind choosing one. The actions are:
 * scroll to the middle tick, make the container visible, or snap to the nearest tick once touch
 * has ended.
 */
package com.samsung.android.app.galaxyraw.widget.dialer;

import android.view.View;

public final class ScrollRunnable implements Runnable {
    public final int kind;
    public final DialerScrollView scrollView;

    public ScrollRunnable(DialerScrollView dialerScrollView, int kind) {
        this.kind = kind;
        this.scrollView = dialerScrollView;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                DialerTickView dialerTickView = this.scrollView.binding.dialerTick;
                // Scroll to the middle tick
                this.scrollView.smoothScrollTo(dialerTickView.dialerProperties.getTickCount() % 2 != 0 ? (dialerTickView.tickSpacing * (dialerTickView.dialerProperties.getTickCount() - 1)) / 2 : (dialerTickView.tickSpacing * dialerTickView.dialerProperties.getTickCount()) / 2, 0);
                return;
            case 1:
                this.scrollView.binding.container.setVisibility(View.VISIBLE);
                return;
            default:
                // Snapping is skipped while touch is active.
                if (!this.scrollView.touchActive) {
                    int findNearestTick = this.scrollView.binding.dialerTick.findNearestTick(this.scrollView.getScrollX());
                    // A zero offset means the view already rests on a tick, so the scroll is
                    // declared ended; otherwise it scrolls by the offset toward the nearest tick.
                    if (findNearestTick == 0) {
                        this.scrollView.updateScrollEvent(ScrollState.END);
                    } else {
                        this.scrollView.smoothScrollBy(findNearestTick, 0);
                    }
                    // Cleared once the snap has been handled, whether or not the view moved.
                    this.scrollView.scrolledByUser = false;
                    return;
                }
                return;
        }
    }
}
