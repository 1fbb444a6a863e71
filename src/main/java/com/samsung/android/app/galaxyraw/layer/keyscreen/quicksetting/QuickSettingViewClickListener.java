/*
 * Sends a click to one QuickSettingView handler picked by mode: 0 the close button, 1 the initial
 * click, 2 the labs button, 3 the list background, and any other value the entry button. Both the
 * captured view and the clicked View are passed on.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.quicksetting;

import android.view.View;

public final class QuickSettingViewClickListener
implements View.OnClickListener {
    public final int mode;
    public final QuickSettingView view;

    public QuickSettingViewClickListener(QuickSettingView quickSettingView, int mode) {
        this.mode = mode;
        this.view = quickSettingView;
    }

    @Override
    public final void onClick(View view) {
        // The parameter named view is the clicked View and shadows the field, so the field is read
        // through this.view before the switch.
        int mode = this.mode;
        QuickSettingView quickSettingView = this.view;
        switch (mode) {
            default: {
                QuickSettingView.handleEntryButtonClick(quickSettingView, view);
                break;
            }
            case 3: {
                QuickSettingView.onListBackgroundClick(quickSettingView, view);
                break;
            }
            case 2: {
                QuickSettingView.onLabsButtonClick(quickSettingView, view);
                break;
            }
            case 1: {
                QuickSettingView.onInitialClick(quickSettingView, view);
                break;
            }
            case 0: {
                QuickSettingView.onCloseButtonClick(quickSettingView, view);
            }
        }
    }
}
