package com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom;

import android.animation.ValueAnimator;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.ZoomView;

/**
 * The type declaration for handling zoom animation updates.
 * <p>
 * This class is specifically designed to manage the animation updates for zoom-related views
 * in the app. It operates by implementing the {@link ValueAnimator.AnimatorUpdateListener} interface,
 * allowing it to respond to animation progress updates by adjusting properties of the associated UI components.
 * </p>
 *
 * @see ValueAnimator
 */
public final class ZoomAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final ConstraintLayout layout;
    public final Guideline guideline;
    public final float startValue;
    public final float endValue;
    public final int position;
    public final int branch;

    /**
     * Anything other than 0 in which sends updates to ZoomView, and 0 sends them to FloatZoomView.
     * The layout must be an instance of the class its branch casts to, or every frame throws
     * ClassCastException.
     */
    public ZoomAnimationUpdater(
            ConstraintLayout view, Guideline guideline, float startValue, float endValue, int position, int which) {
        this.branch = which;
        this.layout = view;
        this.guideline = guideline;
        this.startValue = startValue;
        this.endValue = endValue;
        this.position = position;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // Every frame passes the same start value, end value and position. Only the animator's
        // state differs from call to call.
        switch (branch) {
            case 0:
            {
                int n = position;
                ((FloatZoomView) layout).updateBaseLineAnimation(guideline, startValue, endValue, n, animator);
                break;
            }
            default:
            {
                int n = position;
                ((ZoomView) layout).updateBaseLineAnimation(guideline, startValue, endValue, n, animator);
                break;
            }
        }
    }
}
