/*
 * A text view that fades in and out through two reusable alpha animators built with the instance.
 * show and hide each cancel the opposing animator before starting their own, so a show right after
 * a hide reverses the fade instead of running two animations at once. Visibility follows the
 * fades: the show animator sets VISIBLE when it starts, and the hide animator sets INVISIBLE when
 * it ends. The early return in hide depends on that INVISIBLE state.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.tips;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

public class ProFocalLengthTips extends AppCompatTextView {
    /**
     * Field initializers run in declaration order after the superclass constructor, so
     * mHideDuration must be set before mHideAnimator reads it. Moving it below would give a
     * zero-length fade.
     */
    private final int mHideDuration = getContext().getResources().getInteger(2131427403);
    private final Animator mShowAnimator = getShowAnimator();
    private final Animator mHideAnimator = getHideAnimator();

    public ProFocalLengthTips(Context context) {
        super(context);
    }

    public ProFocalLengthTips(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ProFocalLengthTips(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    private Animator getHideAnimator() {
        // Only an end value is given, so the fade runs from the current alpha to 0 at a constant
        // rate over mHideDuration milliseconds.
        ObjectAnimator objectAnimatorOfPropertyValuesHolder = ObjectAnimator.ofPropertyValuesHolder(this, PropertyValuesHolder.ofFloat(TextView.ALPHA, 0.0f));
        objectAnimatorOfPropertyValuesHolder.setDuration((long) this.mHideDuration);
        objectAnimatorOfPropertyValuesHolder.setInterpolator(new LinearInterpolator());
        objectAnimatorOfPropertyValuesHolder.addListener(new AnimatorListenerAdapter() {
            @Override // android.animation.AnimatorListenerAdapter
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                // The view is hidden only once the fade has reached zero
                // alpha.
                ProFocalLengthTips.this.setVisibility(View.INVISIBLE);
            }

            @Override // android.animation.AnimatorListenerAdapter
            public void onAnimationStart(Animator animator) {
                super.onAnimationStart(animator);
            }
        });
        return objectAnimatorOfPropertyValuesHolder;
    }

    private Animator getShowAnimator() {
        // Fades to alpha 1 from wherever alpha currently stands, over a fixed 200 ms.
        ObjectAnimator objectAnimatorOfPropertyValuesHolder = ObjectAnimator.ofPropertyValuesHolder(this, PropertyValuesHolder.ofFloat(TextView.ALPHA, 1.0f));
        objectAnimatorOfPropertyValuesHolder.setDuration(200L);
        objectAnimatorOfPropertyValuesHolder.setInterpolator(new LinearInterpolator());
        objectAnimatorOfPropertyValuesHolder.addListener(new AnimatorListenerAdapter() {
            @Override // android.animation.AnimatorListenerAdapter
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
            }

            @Override // android.animation.AnimatorListenerAdapter
            public void onAnimationStart(Animator animator) {
                super.onAnimationStart(animator);
                ProFocalLengthTips.this.setVisibility(View.VISIBLE);
            }
        });
        return objectAnimatorOfPropertyValuesHolder;
    }

    public void hide() {
        if (getVisibility() == View.INVISIBLE) {
            return;
        }
        // Cancelling a show still in progress stops it from working against the fade-out.
        if (this.mShowAnimator.isStarted()) {
            this.mShowAnimator.cancel();
        }
        this.mHideAnimator.start();
    }

    public void setFocalLengthText(String str) {
        setText(str);
    }

    public void show() {
        Animator animator;
        // Acts only when the view is not yet VISIBLE or a fade-out is running. A fully shown view
        // is left alone, so the show animator is not restarted.
        if (getVisibility() != View.VISIBLE || ((animator = this.mHideAnimator) != null && animator.isRunning())) {
            // Cancelling also delivers onAnimationEnd, which sets INVISIBLE; the show animator's
            // start callback then sets VISIBLE again.
            if (this.mHideAnimator.isStarted()) {
                this.mHideAnimator.cancel();
            }
            this.mShowAnimator.start();
        }
    }
}
