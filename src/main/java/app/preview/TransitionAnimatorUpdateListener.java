/*
 * Computes each frame of a preview transition from the animated fraction, writes it to the preview
 * view and reports it to listeners as TRANSIT.
 */
package app.preview;

import android.animation.ValueAnimator;
import android.graphics.Rect;

public final class TransitionAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final PreviewTransitionController controller;
    public final int deltaHeight;
    public final int deltaLeft;
    public final int deltaTop;
    public final int deltaWidth;
    public final Rect fromRect;
    public final Rect interpolatedRect;
    public final Rect toRect;

    public TransitionAnimatorUpdateListener(PreviewTransitionController controller, Rect rect, Rect rect2, int deltaLeft, int deltaWidth, int deltaTop, int deltaHeight, Rect rect3) {
        this.controller = controller;
        this.interpolatedRect = rect;
        this.fromRect = rect2;
        this.deltaLeft = deltaLeft;
        this.deltaWidth = deltaWidth;
        this.deltaTop = deltaTop;
        this.deltaHeight = deltaHeight;
        this.toRect = rect3;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        PreviewTransitionController previewTransitionRunnable = this.controller;
        previewTransitionRunnable.getClass();
        float floatValue = ((Float) animation.getAnimatedValue()).floatValue();
        // Each edge is the start edge plus its delta times the fraction, truncated toward zero.
        // Right and bottom add the interpolated width and height to the new left and top. From
        // (0,0,1080,1440) with deltaTop 240 and deltaHeight 480, fraction 0.5 gives top 120 and
        // bottom 120+1440+240 = 1800.
        this.interpolatedRect.left = this.fromRect.left + ((int) (((float) this.deltaLeft) * floatValue));
        this.interpolatedRect.right = (this.interpolatedRect.left + this.fromRect.width()) + ((int) (((float) this.deltaWidth) * floatValue));
        this.interpolatedRect.top = this.fromRect.top + ((int) (((float) this.deltaTop) * floatValue));
        this.interpolatedRect.bottom = (this.interpolatedRect.top + this.fromRect.height()) + ((int) (((float) this.deltaHeight) * floatValue));
        // The same interpolatedRect instance is overwritten on every frame.
        previewTransitionRunnable.applyPreviewRect(this.interpolatedRect);
        previewTransitionRunnable.listeners.forEach(new TransitionNotifier(this.interpolatedRect, this.toRect, 0));
    }
}
