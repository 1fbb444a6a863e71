/*
 * Bridges two kinds of animation onto views: on each animator frame, the kind chosen at
 * construction decides where the animated value goes. With kind 0, an Integer value becomes a
 * TickMark's targetAlpha and the DialerTickView is redrawn. Any other kind reads a Float and
 * applies it as elevation to the given MaterialShapeDrawable and to the AppBarLayout's status bar
 * foreground. The view and value are fixed at construction, so one listener serves exactly one
 * target.
 */
package com.samsung.android.app.galaxyraw.widget.dialer;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final View view;
    public final Object value;

    /**
     * The view and value must match the kind: DialerTickView with TickMark for 0, AppBarLayout
     * with MaterialShapeDrawable otherwise; a mismatch throws ClassCastException on the first
     * frame.
     */
    public AnimationUpdateListener(View view, Object value, int kind) {
        this.kind = kind;
        this.view = view;
        this.value = value;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.kind) {
            case 0:
                DialerTickView dialerTickView = (DialerTickView) this.view;
                dialerTickView.getClass();
                // The animator must produce Integer values, for example one built with ofInt; a
                // Float here throws ClassCastException.
                int intValue = (Integer) valueAnimator.getAnimatedValue();
                ((TickMark) this.value).targetAlpha = intValue;
                // The alpha change is only stored on the TickMark, so the view must be invalidated
                // for a new frame to be drawn.
                dialerTickView.invalidate();
                return;
            default:
                AppBarLayout appBarLayout = (AppBarLayout) this.view;
                appBarLayout.getClass();
                // The animator must produce Float values for this branch.
                float floatValue = (Float) valueAnimator.getAnimatedValue();
                ((com.google.android.material.shape.MaterialShapeDrawable) this.value).setElevation(floatValue);
                // The same elevation also goes to the status bar foreground when it is a MaterialShapeDrawable.
                Drawable drawable = appBarLayout.getStatusBarForeground();
                if (drawable instanceof com.google.android.material.shape.MaterialShapeDrawable) {
                    ((com.google.android.material.shape.MaterialShapeDrawable) drawable).setElevation(floatValue);
                }
                return;
        }
    }
}
