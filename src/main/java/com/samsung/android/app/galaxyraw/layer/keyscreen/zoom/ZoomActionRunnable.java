/*
 * Runs one parameterless ZoomView action, chosen by kind, so that action can be posted as a
 * Runnable. The target is stored as a ViewGroup, and every case casts it to ZoomView only when
 * run() executes. A target of another type therefore fails with ClassCastException at that point,
 * not at construction.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.zoom;

import android.view.ViewGroup;

public final class ZoomActionRunnable implements Runnable {
    public final int kind;
    public final ViewGroup target;

    public ZoomActionRunnable(int kind, ViewGroup viewGroup) {
        this.kind = kind;
        this.target = viewGroup;
    }

    @Override
    public final void run() {
        // There is no default case, so any kind outside 0 to 8 makes run() return without doing
        // anything.
        switch (this.kind) {
            case 0:
                ((ZoomView) this.target).reduceArea();
                return;
            case 1:
                ((ZoomView) this.target).hideZoomTextNow();
                return;
            case 2:
                ((ZoomView) this.target).removeLensButtonView();
                return;
            case 3:
                ZoomView.invokeZoomLevelChangeAnimationFinished((ZoomView) this.target);
                return;
            case 4:
                ((ZoomView) this.target).refreshBackgroundNow();
                return;
            case 5:
                ZoomView.invokeHandleZoomTextHide((ZoomView) this.target);
                return;
            case 6:
                ((ZoomView) this.target).notifyBottomGuideLineChanged();
                return;
            case 7:
                ((ZoomView) this.target).hideZoomTextIfVisible();
                return;
            case 8:
                ZoomView.invokeHandleZoomSliderUnfocused((ZoomView) this.target);
                return;
        }
    }
}
