package com.samsung.android.app.galaxyraw.layer.keyscreen.quicksetting;

/**
 * Mode selects the view action: 0 hides the sub list, 1 the indicator sub list, and any other
 * value the whole quick setting list. Only one action runs per call.
 */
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
                quickSettingView.hideQuickSettingList(true, true);
                break;
            }
            case 1: {
                quickSettingView.hideIndicatorSubList(true);
                break;
            }
            case 0: {
                quickSettingView.hideSubList();
            }
        }
    }
}
