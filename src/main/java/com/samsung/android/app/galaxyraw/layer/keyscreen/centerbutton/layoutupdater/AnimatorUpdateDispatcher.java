package com.samsung.android.app.galaxyraw.layer.keyscreen.centerbutton.layoutupdater;

import android.animation.ValueAnimator;
import android.view.View;


/**
 * Routes animator frames by kind. Kind 0 applies a square size, as used by
 * createCenterButtonAnimator.
 */
public final class AnimatorUpdateDispatcher implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final View view;

    public AnimatorUpdateDispatcher(View view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Kind 0 (the center button's size) is the only one added; the pro scroll views set
        // lambdas of their own.
        if (this.kind == 0) {
            FlipCenterButtonLayoutUpdater.applyAnimatedSize(this.view, valueAnimator);
        }
    }
}
