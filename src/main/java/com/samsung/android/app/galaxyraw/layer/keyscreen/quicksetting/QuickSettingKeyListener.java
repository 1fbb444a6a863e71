/*
 * Adapts two static QuickSettingView key handlers to View.OnKeyListener; the selector fixed at
 * construction picks which one onKey forwards the view, key code and event to, and the handler's
 * boolean is returned unchanged as the consumed flag.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.quicksetting;

import android.view.KeyEvent;
import android.view.View;

// Forwards key events to the QuickSettingView handler chosen by the selector.
public final class QuickSettingKeyListener implements View.OnKeyListener {
    public final int selector;

    public QuickSettingKeyListener(int selector) {
        this.selector = selector;
    }

    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        switch (this.selector) {
            case 0:
                return QuickSettingView.isEntryTapTimeoutElapsed(view, i, keyEvent);
            // Every selector other than 0 goes to the labs handler.
            default:
                return QuickSettingView.isLabsEntryTapTimeoutElapsed(view, i, keyEvent);
        }
    }
}
