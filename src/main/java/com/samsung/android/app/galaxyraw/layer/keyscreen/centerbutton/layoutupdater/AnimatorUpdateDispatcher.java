package com.samsung.android.app.galaxyraw.layer.keyscreen.centerbutton.layoutupdater;

import android.animation.ValueAnimator;
import android.view.View;

import com.samsung.android.app.galaxyraw.shootingmode.pro.widget.ProFocusHorizontalScrollView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.widget.ProHorizontalScrollView;

/**
 * Routes animator frames by kind. Kind 0 applies a square size, as used by
 * createCenterButtonAnimator. Kind 1 and every other value go to the alpha helpers of the two pro
 * scroll views.
 */
public final class AnimatorUpdateDispatcher implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final View view;

    public AnimatorUpdateDispatcher(View view, int i) {
        this.kind = i;
        this.view = view;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.kind) {
            case 0:
                FlipCenterButtonLayoutUpdater.applyAnimatedSize(this.view, valueAnimator);
                return;
            case 1:
                ProFocusHorizontalScrollView.setAnimatedAlpha(this.view, valueAnimator);
                return;
            default:
                ProHorizontalScrollView.applyAnimatedAlpha(this.view, valueAnimator);
                return;
        }
    }
}
