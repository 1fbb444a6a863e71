/*
 * Defers one FloatZoomView action that takes an int, so it can be posted to run later. The
 * selector chosen at construction fixes which action runs, and the index is passed through
 * unchanged.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom;

public final class FloatZoomActionRunnable implements Runnable {
    public final int index;
    public final int selector;
    public final FloatZoomView view;

    public FloatZoomActionRunnable(FloatZoomView floatZoomView, int index, int selector) {
        this.selector = selector;
        this.view = floatZoomView;
        this.index = index;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (selector) {
            case 0:
                view.scrollSliderAndUpdateText(index);
                return;
            case 1:
                view.updateZoomTextBackground(index);
                return;
            case 2:
                view.showZoomSliderInternal(index);
                return;
            case 3:
                view.setShortcutBackgroundInternal(index);
                return;
            // Selector 4 runs the same method as selector 0.
            case 4:
                view.scrollSliderAndUpdateText(index);
                return;
            case 5:
                FloatZoomView.finishZoomLevelChangeWithValue(view, index);
                return;
            // Any selector outside 0 to 5 updates the zoom text.
            default:
                FloatZoomView.updateZoomTextInternal(view, index);
                return;
        }
    }
}
