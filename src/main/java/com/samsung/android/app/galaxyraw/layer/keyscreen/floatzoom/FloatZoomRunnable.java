package com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom;

import android.view.ViewGroup;

/**
 * Runs one fixed action on the stored view group, chosen by the selector. Selectors 0 to 12
 * require a FloatZoomView.
 */
public final class FloatZoomRunnable implements Runnable {
    public final int selector;
    public final ViewGroup view;

    public FloatZoomRunnable(int selector, ViewGroup viewGroup) {
        this.selector = selector;
        this.view = viewGroup;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int selector = this.selector;
        ViewGroup viewGroup = this.view;
        switch (selector) {
            case 0:
                ((FloatZoomView) viewGroup).reduceArea();
                return;
            case 1:
                ((FloatZoomView) viewGroup).hideZoomText(0);
                return;
            case 2:
                ((FloatZoomView) viewGroup).zoomLevelChangeAnimationFinished();
                return;
            case 3:
                ((FloatZoomView) viewGroup).handleZoomSliderUnfocused();
                return;
            case 4:
                FloatZoomView.notifyBottomGuideLineChanged((FloatZoomView) viewGroup);
                return;
            case 5:
                ((FloatZoomView) viewGroup).removeLensButtonView();
                return;
            case 6:
                ((FloatZoomView) viewGroup).handleLeftButtonClick();
                return;
            case 7:
                ((FloatZoomView) viewGroup).handleRightButtonClick();
                return;
            case 8:
                ((FloatZoomView) viewGroup).handleLeftButtonLongPress();
                return;
            case 9:
                ((FloatZoomView) viewGroup).handleRightButtonLongPress();
                return;
            case 10:
                ((FloatZoomView) viewGroup).stopLongPressActions();
                return;
            case 11:
                ((FloatZoomView) viewGroup).handleZoomTextHide();
                return;
            case 12:
                FloatZoomView.hideZoomTextView((FloatZoomView) viewGroup);
                return;
            // Any other selector, including a negative one, casts to FloatZoomLensShortcutButton,
            // so such a runnable must be built with that button.
            default:
                FloatZoomLensShortcutButton.endHideBackground((FloatZoomLensShortcutButton) viewGroup);
                return;
        }
    }
}
