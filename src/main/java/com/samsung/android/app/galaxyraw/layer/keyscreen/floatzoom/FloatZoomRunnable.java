/*
 * Defers a no-argument action on a view so it can be posted to run later, with the selector
 * choosing the action when run executes. Selectors 0 to 12 cast the stored ViewGroup to
 * FloatZoomView, and any other selector casts it to FloatZoomLensShortcutButton. The view passed
 * in must therefore match the selector; a mismatch surfaces as a ClassCastException only when the
 * runnable runs, not when it is built.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom;

import android.view.ViewGroup;

public final class FloatZoomRunnable implements Runnable {
    public final int selector;
    public final ViewGroup view;

    public FloatZoomRunnable(int selector, ViewGroup viewGroup) {
        this.selector = selector;
        this.view = viewGroup;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.selector) {
            case 0:
                ((FloatZoomView) this.view).reduceArea();
                return;
            case 1:
                ((FloatZoomView) this.view).hideZoomText(0);
                return;
            case 2:
                ((FloatZoomView) this.view).zoomLevelChangeAnimationFinished();
                return;
            case 3:
                ((FloatZoomView) this.view).handleZoomSliderUnfocused();
                return;
            case 4:
                FloatZoomView.notifyBottomGuideLineChanged((FloatZoomView) this.view);
                return;
            case 5:
                ((FloatZoomView) this.view).removeLensButtonView();
                return;
            case 6:
                ((FloatZoomView) this.view).handleLeftButtonClick();
                return;
            case 7:
                ((FloatZoomView) this.view).handleRightButtonClick();
                return;
            case 8:
                ((FloatZoomView) this.view).handleLeftButtonLongPress();
                return;
            case 9:
                ((FloatZoomView) this.view).handleRightButtonLongPress();
                return;
            case 10:
                ((FloatZoomView) this.view).stopLongPressActions();
                return;
            case 11:
                ((FloatZoomView) this.view).handleZoomTextHide();
                return;
            case 12:
                FloatZoomView.hideZoomTextView((FloatZoomView) this.view);
                return;
            // Any selector above 12 or below 0 ends the hide of the shortcut button's background.
            default:
                FloatZoomLensShortcutButton.endHideBackground((FloatZoomLensShortcutButton) this.view);
                return;
        }
    }
}
