/*
 * Forwards each animation frame to one of three update handlers, picked by the selector. The
 * target object's type must match that choice.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.procontrolpanel;

import android.animation.ValueAnimator;

public final class ViewAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final int selector;
    /**
     * A ProControlPanelView for selectors 0 and 1, and an adapter ViewHolder for every other
     * value. A mismatch throws ClassCastException on the first frame.
     */
    public final Object target;

    public ViewAnimationUpdater(Object object,int selector) {
        this.selector = selector;
        this.target = object;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.selector) {
            case 0:
                ProControlPanelView.onPanelAnimationUpdate0((ProControlPanelView) this.target, valueAnimator);
                return;
            case 1:
                ProControlPanelView.onPanelAnimationUpdate1((ProControlPanelView) this.target, valueAnimator);
                return;
            default:
                // Every selector except 0 and 1 treats the target as a ViewHolder.
                ProControlPanelAdapter.ViewHolder.updateResetProgress((ProControlPanelAdapter.ViewHolder) this.target, valueAnimator);
        }
    }
}
