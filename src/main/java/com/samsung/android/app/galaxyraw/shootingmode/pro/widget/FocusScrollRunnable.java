/*
 * Packages one of two static ProFocusHorizontalScrollView actions and the int value it needs as a
 * Runnable, so the call can happen later.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.widget;

public final class FocusScrollRunnable implements Runnable {
    public final int type;
    public final ProFocusHorizontalScrollView view;
    public final int value;

    public FocusScrollRunnable(ProFocusHorizontalScrollView proFocusHorizontalScrollView, int value, int type) {
        this.type = type;
        this.view = proFocusHorizontalScrollView;
        this.value = value;
    }

    @Override
    public final void run() {
        // Type 0 applies layout visibility with the stored value; every other type translates to
        // the manual step with it.
        switch (this.type) {
            case 0:
                ProFocusHorizontalScrollView.applyLayoutVisibility(this.view, this.value);
                return;
            default:
                ProFocusHorizontalScrollView.translateToManualStep(this.view, this.value);
                return;
        }
    }
}
