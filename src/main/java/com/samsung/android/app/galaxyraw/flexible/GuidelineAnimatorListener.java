/*
 * Animator update listener that forwards each frame of a ValueAnimator, along with a fixed start
 * and end value, to the view it was built with. Type 0 casts the view to Guideline and calls
 * GuidelineManagerImpl.animateGuideline; any other type casts it to LevelMeter. The cast runs on
 * every frame, so the view must match the type.
 */
package com.samsung.android.app.galaxyraw.flexible;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.constraintlayout.widget.Guideline;

import com.samsung.android.app.galaxyraw.layer.previewoverlay.guideline.LevelMeter;

public final class GuidelineAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int type;
    public final View view;
    /**
     * Both bounds are fixed at construction; the progress of each frame comes only from the
     * ValueAnimator passed to onAnimationUpdate.
     */
    public final float startValue;
    public final float endValue;

    public GuidelineAnimatorListener(View view, float startValue, float endValue, int type) {
        this.type = type;
        this.view = view;
        this.startValue = startValue;
        this.endValue = endValue;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.type) {
            case 0:
                GuidelineManagerImpl.animateGuideline((Guideline) this.view, this.startValue, this.endValue, valueAnimator);
                return;
            default:
                ((LevelMeter) this.view).updateGuidePositionAnimation(this.startValue, this.endValue, valueAnimator);
                return;
        }
    }
}
