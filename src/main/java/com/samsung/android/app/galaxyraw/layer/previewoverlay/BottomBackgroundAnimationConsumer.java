/*
 * Wraps a BottomBackground notification in a Consumer, so a listener can be handed to one of three
 * notify methods along with a preset integer value. The action code picks which method is called.
 */
package com.samsung.android.app.galaxyraw.layer.previewoverlay;

import com.samsung.android.app.galaxyraw.interfaces.PreviewOverlayLayerManager;

import java.util.function.Consumer;

// Forwards a listener to one of the BottomBackground notifications, selected by action.
public final class BottomBackgroundAnimationConsumer implements Consumer {
    public final int action;
    public final BottomBackground activity;
    public final int value;

    public BottomBackgroundAnimationConsumer(BottomBackground bottomBackground, int value, int action) {
        this.action = action;
        this.activity = bottomBackground;
        this.value = value;
    }

    @Override
    public final void accept(Object bottomBackgroundChangeAnimationEventListener) {
        // The argument is cast without a check, so anything other than a
        // BottomBackgroundChangeAnimationEventListener throws ClassCastException. Action 0 starts,
        // 1 resets position, and every other code, not only 2, goes to layout change.
        PreviewOverlayLayerManager.BottomBackgroundChangeAnimationEventListener listener = (PreviewOverlayLayerManager.BottomBackgroundChangeAnimationEventListener) bottomBackgroundChangeAnimationEventListener;
        switch (this.action) {
            case 0:
                this.activity.notifyStartAnimationListener(this.value, listener);
                return;
            case 1:
                this.activity.notifyResetPositionListener(this.value, listener);
                return;
            default:
                this.activity.notifyLayoutChangeListener(this.value, listener);
                return;
        }
    }
}
