/*
 * Packages one of two static ProHorizontalScrollView calls and its int argument as a Runnable, so
 * the call can happen later.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.widget;

public final class HorizontalScrollRunnable implements Runnable {
    public final int type;
    public final ProHorizontalScrollView view;
    public final int value;

    /**
     * The second argument is the value passed on and the third selects the action.
     */
    public HorizontalScrollRunnable(ProHorizontalScrollView proHorizontalScrollView, int i, int i2) {
        this.type = i2;
        this.view = proHorizontalScrollView;
        this.value = i;
    }

    @Override
    public final void run() {
        // Type 0 shows the manual mode layout; any other type runs the layout visibility update.
        switch (this.type) {
            case 0:
                ProHorizontalScrollView.runShowManualModeLayout(this.view, this.value);
                return;
            default:
                ProHorizontalScrollView.runOnLayoutVisibility(this.view, this.value);
                return;
        }
    }
}
