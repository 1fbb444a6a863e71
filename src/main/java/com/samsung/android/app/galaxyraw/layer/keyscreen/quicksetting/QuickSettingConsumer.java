/*
 * Adapts five static QuickSettingView and ViewHolder handlers to the Consumer interface, so one
 * class can be passed wherever a one-argument callback is expected. The int fixed at construction
 * picks the handler on every accept call, and the argument is cast to that handler's parameter
 * type.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.quicksetting;

import android.animation.ValueAnimator;

import java.util.function.Consumer;

// Passes the accepted object to the handler chosen by the selector.
public final class QuickSettingConsumer implements Consumer {
    /**
     * Fixed at construction; values 0 to 3 pick a named case, and any other value falls through to
     * clearAnimator.
     */
    public final int selector;

    public QuickSettingConsumer(int i) {
        this.selector = i;
    }

    @Override
    public final void accept(Object obj) {
        // A non-null argument of the wrong type for the chosen case throws ClassCastException
        // before the handler runs.
        switch (this.selector) {
            case 0:
                QuickSettingView.CustomGlobalLayoutChangeListener.runImmediately((Runnable) obj);
                return;
            case 1:
                QuickSettingView.updateViewHolder((QuickSettingViewAdapter.ViewHolder) obj);
                return;
            case 2:
                QuickSettingView.refreshViewHolder((QuickSettingViewAdapter.ViewHolder) obj);
                return;
            case 3:
                QuickSettingViewAdapter.ViewHolder.applyAnimator((ValueAnimator) obj);
                return;
            default:
                QuickSettingViewAdapter.ViewHolder.clearAnimator((ValueAnimator) obj);
                return;
        }
    }
}
