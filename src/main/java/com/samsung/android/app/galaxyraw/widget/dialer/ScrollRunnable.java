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
                DialerScrollView dialerScrollView = this.scrollView;
                DialerTickView dialerTickView = dialerScrollView.binding.dialerTick;
                // Scroll to the middle tick
                dialerScrollView.smoothScrollTo(dialerTickView.dialerProperties.getTickCount() % 2 != 0 ? (dialerTickView.tickSpacing * (dialerTickView.dialerProperties.getTickCount() - 1)) / 2 : (dialerTickView.tickSpacing * dialerTickView.dialerProperties.getTickCount()) / 2, 0);
                return;
            case 1:
                this.scrollView.binding.container.setVisibility(View.VISIBLE);
                return;
            default:
                DialerScrollView dialerScrollView2 = this.scrollView;
                // Snapping waits until the touch is released.
                if (!dialerScrollView2.touchActive) {
                    int findNearestTick = dialerScrollView2.binding.dialerTick.findNearestTick(dialerScrollView2.getScrollX());
                    // An offset of 0 means the scroll already rests on a tick, so it ends here.
                    // Otherwise the scroll moves by the offset.
                    if (findNearestTick == 0) {
                        dialerScrollView2.updateScrollEvent(ScrollState.END);
                    } else {
                        dialerScrollView2.smoothScrollBy(findNearestTick, 0);
                    }
                    dialerScrollView2.scrolledByUser = false;
                    return;
                }
                return;
        }
    }
}
