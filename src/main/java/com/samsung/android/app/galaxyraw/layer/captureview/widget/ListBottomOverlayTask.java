/*
 * Runnable that calls one of two ListBottomOverlayView callbacks, chosen at construction: kind 0
 * runs onShowAnimationStart, and every other kind runs onHideAnimationEnd on the given view.
 */
package com.samsung.android.app.galaxyraw.layer.captureview.widget;

public final class ListBottomOverlayTask implements Runnable {
    public final int kind;
    public final ListBottomOverlayView view;

    public ListBottomOverlayTask(ListBottomOverlayView listBottomOverlayView, int kind) {
        this.kind = kind;
        this.view = listBottomOverlayView;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.view.onShowAnimationStart();
                break;
            default:
                this.view.onHideAnimationEnd();
                break;
        }
    }
}
