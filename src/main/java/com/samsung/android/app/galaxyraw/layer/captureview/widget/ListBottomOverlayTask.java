package com.samsung.android.app.galaxyraw.layer.captureview.widget;

/**
 * Deferred call on a ListBottomOverlayView. Kind 0 starts the show animation, and every other kind
 * ends the hide animation.
 */
public final class ListBottomOverlayTask implements Runnable {
    public final int kind;
    public final ListBottomOverlayView view;

    public ListBottomOverlayTask(ListBottomOverlayView listBottomOverlayView, int kind) {
        this.kind = kind;
        this.view = listBottomOverlayView;
    }

    @Override
    public final void run() {
        int i = this.kind;
        ListBottomOverlayView listBottomOverlayView = this.view;
        switch (i) {
            case 0:
                listBottomOverlayView.onShowAnimationStart();
                break;
            default:
                listBottomOverlayView.onHideAnimationEnd();
                break;
        }
    }
}
