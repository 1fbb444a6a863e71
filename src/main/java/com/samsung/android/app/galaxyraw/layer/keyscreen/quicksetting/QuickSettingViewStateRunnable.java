/*
 * Runs one QuickSettingView call for the CommandItem captured at construction. Mode 0 calls
 * onCommandItemUpdate, and any other mode calls handleAttentionAnimation, each with the captured
 * view and item.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.quicksetting;

import app.camera.data.CommandItem;

/**
 * Mode 0 starts the attention animation for the captured CommandItem. Any other mode stops it.
 */
public final class QuickSettingViewStateRunnable
implements Runnable {
    public final int mode;
    public final QuickSettingView view;
    /**
     * The item is read only when run executes, so the view sees its state at that moment.
     */
    public final CommandItem state;

    public QuickSettingViewStateRunnable(QuickSettingView quickSettingView, CommandItem commandItem, int mode) {
        this.mode = mode;
        this.view = quickSettingView;
        this.state = commandItem;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            default: {
                QuickSettingView.handleAttentionAnimation(this.view, this.state);
                break;
            }
            case 0: {
                QuickSettingView.onCommandItemUpdate(this.view, this.state);
            }
        }
    }
}
