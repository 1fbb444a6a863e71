/*
 * Runs one of three static FocusControlPanelView actions on the stored view, chosen by index: 0
 * runs the first, 1 the second, and any other value the third, so one class serves as three
 * Runnables.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.focuscontrolpanel;

public final class ViewRunnable implements Runnable {
    public final int index;
    public final FocusControlPanelView view;

    public ViewRunnable(int index, FocusControlPanelView focusControlPanelView) {
        this.index = index;
        this.view = focusControlPanelView;
    }

    @Override
    public final void run() {
        switch (this.index) {
            case 0:
                FocusControlPanelView.runFirstAction(this.view);
                return;
            case 1:
                FocusControlPanelView.runSecondAction(this.view);
                return;
            default:
                FocusControlPanelView.runThirdAction(this.view);
                return;
        }
    }
}
