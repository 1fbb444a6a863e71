package com.samsung.android.app.galaxyraw.layer.keyscreen.quicksetting;

import java.util.List;

/**
 * Mode 0 hands the captured list to the view's main list, and any other mode to its labs list. The
 * list is passed on as held.
 */
public final class QuickSettingViewListRunnable implements Runnable {
    public final int mode;
    public final QuickSettingView view;
    public final List list;

    public QuickSettingViewListRunnable(QuickSettingView quickSettingView, List list, int mode) {
        this.mode = mode;
        this.view = quickSettingView;
        this.list = list;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            default: {
                QuickSettingView.onRefreshItemList(this.view, this.list);
                break;
            }
            case 0: {
                QuickSettingView.onSetItemList(this.view, this.list);
            }
        }
    }
}
