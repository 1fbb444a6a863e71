package com.samsung.android.app.galaxyraw.layer.keyscreen.zoom;

import android.view.ViewGroup;

/**
 * The kind decides which ZoomView action run performs. Kinds 0–8 cast target to ZoomView. Any
 * other kind expects a ZoomLensShortcutButton. The kind and the target type must agree, or run
 * throws ClassCastException.
 */
public final class ZoomActionRunnable implements Runnable {
    public final int kind;
    public final ViewGroup target;

    public ZoomActionRunnable(int kind, ViewGroup viewGroup) {
        this.kind = kind;
        this.target = viewGroup;
    }

    @Override
    public final void run() {
        int i = this.kind;
        ViewGroup viewGroup = this.target;
        switch (i) {
            case 0:
                ((ZoomView) viewGroup).reduceArea();
                return;
            case 1:
                ((ZoomView) viewGroup).hideZoomTextNow();
                return;
            case 2:
                ((ZoomView) viewGroup).removeLensButtonView();
                return;
            case 3:
                ZoomView.invokeZoomLevelChangeAnimationFinished((ZoomView) viewGroup);
                return;
            case 4:
                ((ZoomView) viewGroup).refreshBackgroundNow();
                return;
            case 5:
                ZoomView.invokeHandleZoomTextHide((ZoomView) viewGroup);
                return;
            case 6:
                ((ZoomView) viewGroup).notifyBottomGuideLineChanged();
                return;
            case 7:
                ((ZoomView) viewGroup).hideZoomTextIfVisible();
                return;
            case 8:
                ZoomView.invokeHandleZoomSliderUnfocused((ZoomView) viewGroup);
                return;
        }
    }
}
