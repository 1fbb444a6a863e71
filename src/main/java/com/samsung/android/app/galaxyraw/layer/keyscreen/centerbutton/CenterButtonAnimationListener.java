package com.samsung.android.app.galaxyraw.layer.keyscreen.centerbutton;

import android.animation.ValueAnimator;

/**
 * One update listener type serves two animations. Kind 0 routes to the aperture shutter progress
 * update, and any other kind routes to the shutter colour (image and background tint) update.
 */
public final class CenterButtonAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final CenterButtonView view;

    public CenterButtonAnimationListener(CenterButtonView centerButtonView, int kind) {
        this.kind = kind;
        this.view = centerButtonView;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.kind) {
            case 0:
                CenterButtonView.onShutterAnimationUpdate(this.view, valueAnimator);
                return;
            default:
                this.view.updateShutterColor(valueAnimator);
                return;
        }
    }
}
