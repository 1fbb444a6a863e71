/*
 * Lets one listener class serve four PreviewAnimationLayerView animations. The type code given at
 * construction picks which static update handler receives each frame, along with the stored view.
 */
package com.samsung.android.app.galaxyraw.layer.previewanimation;

import android.animation.ValueAnimator;

public final class LayerAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int type;
    public final PreviewAnimationLayerView view;

    public LayerAnimatorListener(PreviewAnimationLayerView previewAnimationLayerView, int type) {
        this.type = type;
        this.view = previewAnimationLayerView;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Codes 0, 1 and 2 select the preview-change blur, shutter and hide-switch-facing blur
        // handlers. Every other value, not only 3, falls through to the hide-preview-change blur
        // handler.
        switch (this.type) {
            case 0:
                PreviewAnimationLayerView.onPreviewChangeBlurUpdate(this.view, valueAnimator);
                return;
            case 1:
                PreviewAnimationLayerView.onShutterAnimationUpdate(this.view, valueAnimator);
                return;
            case 2:
                PreviewAnimationLayerView.onHideSwitchFacingBlurUpdate(this.view, valueAnimator);
                return;
            default:
                PreviewAnimationLayerView.onHidePreviewChangeBlurUpdate(this.view, valueAnimator);
                return;
        }
    }
}
