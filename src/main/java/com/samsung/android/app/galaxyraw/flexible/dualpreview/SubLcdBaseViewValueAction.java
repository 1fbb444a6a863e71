/*
 * Defers one indicator call on a SubLcdBaseView. The stored value goes to showIndicator for mode
 * 0, hideIndicator for mode 1, or hideIndicatorDeferred for any other mode.
 */
package com.samsung.android.app.galaxyraw.flexible.dualpreview;

public final class SubLcdBaseViewValueAction implements Runnable {
    public final int mode;
    public final SubLcdBaseView view;
    public final int value;

    public SubLcdBaseViewValueAction(SubLcdBaseView view, int value, int mode) {
        this.mode = mode;
        this.view = view;
        this.value = value;
    }

    @Override

    public final void run() {
        // The default label is listed first, but it still matches only modes other than 0 and 1,
        // because label order does not affect matching.
        switch (mode) {
            default:
                view.hideIndicatorDeferred(value);
                break;
            case 0:
                view.showIndicator(value);
                break;
            case 1:
                view.hideIndicator(value);
                break;
        }
    }
}
