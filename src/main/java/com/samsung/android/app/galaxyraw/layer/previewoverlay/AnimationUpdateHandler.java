/*
 * Forwards each ValueAnimator frame to one of three static update methods on
 * PreviewOverlayLayerView. The integer kind given at construction picks the method, so one
 * listener class serves the focus ring, guide line and multi AF animators.
 */
package com.samsung.android.app.galaxyraw.layer.previewoverlay;

import android.animation.ValueAnimator;

public final class AnimationUpdateHandler implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final PreviewOverlayLayerView view;

    public AnimationUpdateHandler(PreviewOverlayLayerView previewOverlayLayerView, int i) {
        this.kind = i;
        this.view = previewOverlayLayerView;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Only 0 and 1 are matched exactly; every other value, negatives included, goes to the
        // multi AF update.
        switch (this.kind) {
            case 0:
                PreviewOverlayLayerView.onFocusRingAnimatorUpdate(this.view, valueAnimator);
                return;
            case 1:
                PreviewOverlayLayerView.onGuideLineAnimatorUpdate(this.view, valueAnimator);
                return;
            default:
                PreviewOverlayLayerView.onMultiAfAnimatorUpdate(this.view, valueAnimator);
                return;
        }
    }
}
