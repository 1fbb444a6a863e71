/*
 * Defers one of five static ProHorizontalValueScrollView operations, chosen by type, as a
 * Runnable: refreshing the fading effect, applying layout padding, scrolling to the active item,
 * applying centering padding, or clearing the scrolling flag.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.widget;

public final class HorizontalValueScrollRunnable implements Runnable {
    public final int type;
    public final ProHorizontalValueScrollView view;

    public HorizontalValueScrollRunnable(ProHorizontalValueScrollView proHorizontalValueScrollView, int i) {
        this.type = i;
        this.view = proHorizontalValueScrollView;
    }

    @Override
    public final void run() {
        // Types 0 to 3 have their own operations; 4 and any out-of-range value clear the scrolling
        // flag, so no type goes unhandled.
        switch (this.type) {
            case 0:
                ProHorizontalValueScrollView.refreshFadingEffect(this.view);
                return;
            case 1:
                ProHorizontalValueScrollView.applyLayoutPadding(this.view);
                return;
            case 2:
                ProHorizontalValueScrollView.runScrollToActiveItem(this.view);
                return;
            case 3:
                ProHorizontalValueScrollView.applyCenteringPadding(this.view);
                return;
            default:
                ProHorizontalValueScrollView.clearScrollingFlag(this.view);
                return;
        }
    }
}
