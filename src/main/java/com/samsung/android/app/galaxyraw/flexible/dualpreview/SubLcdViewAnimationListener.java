/*
 * Forwards each ValueAnimator frame to a static SubLcdView helper chosen by mode, so one listener
 * class serves four animations. Mode 0 applies the slide-in height, 1 the pause tint, 2 the resume
 * tint, and any other value the slide-out height.
 */
package com.samsung.android.app.galaxyraw.flexible.dualpreview;

import android.animation.ValueAnimator;

public final class SubLcdViewAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Set once in the constructor, so a given instance drives the same helper on every frame.
     */
    public final int mode;
    public final SubLcdView view;

    public SubLcdViewAnimationListener(SubLcdView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override

    public final void onAnimationUpdate(ValueAnimator animator) {
        switch (mode) {
            default:
                SubLcdView.applySlideOutHeight(view, animator);
                break;
            case 0:
                SubLcdView.applySlideInHeight(view, animator);
                break;
            case 1:
                SubLcdView.applyPauseTint(view, animator);
                break;
            case 2:
                SubLcdView.applyResumeTint(view, animator);
                break;
        }
    }
}
