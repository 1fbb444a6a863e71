/*
 * Routes each frame of a ValueAnimator to one of three handlers chosen by an integer code fixed at
 * construction. Codes 0 and 1 go to PreviewAnimationLayerView's static switch-facing out and in
 * handlers, and any other code goes to BottomBackground's update method.
 */
package com.samsung.android.app.galaxyraw.layer.previewanimation;

import android.animation.ValueAnimator;
import android.widget.FrameLayout;

import com.samsung.android.app.galaxyraw.layer.previewoverlay.BottomBackground;

public final class FrameAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int type;
    public final FrameLayout layout;
    /**
     * Passed unchanged to whichever handler runs, together with the animator.
     */
    public final int size;

    public FrameAnimatorListener(FrameLayout frameLayout, int size, int type) {
        this.type = type;
        this.layout = frameLayout;
        this.size = size;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The layout is cast to the class the chosen handler expects. A code of 0 or 1 therefore
        // needs a PreviewAnimationLayerView, and any other code needs a BottomBackground;
        // otherwise the first frame throws ClassCastException.
        switch (this.type) {
            case 0:
                PreviewAnimationLayerView.onSwitchFacingOutUpdate(
                        (PreviewAnimationLayerView) this.layout, this.size, valueAnimator);
                return;
            case 1:
                PreviewAnimationLayerView.onSwitchFacingInUpdate(
                        (PreviewAnimationLayerView) this.layout, this.size, valueAnimator);
                return;
            default:
                ((BottomBackground) this.layout).notifyAnimationUpdate(this.size, valueAnimator);
                return;
        }
    }
}
