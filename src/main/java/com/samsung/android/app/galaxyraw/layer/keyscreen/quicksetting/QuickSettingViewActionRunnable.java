/*
 * Wraps one of three QuickSettingView actions as a Runnable, chosen by the mode fixed at
 * construction. Mode 0 runs runShowAction, mode 1 runs runHideAction, and any other value runs
 * runUpdateAction, each on the captured view.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.quicksetting;

public final class QuickSettingViewActionRunnable implements Runnable {
    public final int mode;
    public final QuickSettingView view;

    public QuickSettingViewActionRunnable(QuickSettingView quickSettingView, int mode) {
        this.mode = mode;
        this.view = quickSettingView;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        QuickSettingView quickSettingView = this.view;
        switch (mode) {
            default: {
                QuickSettingView.runUpdateAction(quickSettingView);
                break;
            }
            case 1: {
                QuickSettingView.runHideAction(quickSettingView);
                break;
            }
            case 0: {
                QuickSettingView.runShowAction(quickSettingView);
            }
        }
    }
}
