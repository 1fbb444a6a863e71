/*
 * Wraps a ZoomView call that takes one int, capturing the value at construction, so the call can
 * be posted and later run with that same value.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.zoom;

public final class ZoomViewRunnable implements Runnable {
    public final int kind;
    public final ZoomView view;
    public final int amount;

    public ZoomViewRunnable(ZoomView zoomView, int amount, int kind) {
        this.kind = kind;
        this.view = zoomView;
        this.amount = amount;
    }

    @Override
    public final void run() {
        // Cases 0 to 5 each map to one method, while kinds 6 and above, and negative kinds, call
        // updateZoomTextFromSmooth.
        switch (this.kind) {
            case 0:
                this.view.updateZoomTextBackgroundLater(this.amount);
                return;
            case 1:
                this.view.setShortcutBackgroundLater(this.amount);
                return;
            case 2:
                this.view.showZoomSliderAt(this.amount);
                return;
            case 3:
                ZoomView.invokeUpdateZoomTextLater(this.view, this.amount);
                return;
            case 4:
                this.view.scrollAndUpdateZoomText(this.amount);
                return;
            case 5:
                this.view.finishZoomLevelAnimation(this.amount);
                return;
            default:
                this.view.updateZoomTextFromSmooth(this.amount);
                return;
        }
    }
}
