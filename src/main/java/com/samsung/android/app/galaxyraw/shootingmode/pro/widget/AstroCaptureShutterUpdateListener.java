/*
 * Forwards each ValueAnimator frame to one of three static AstroCaptureShutter update methods,
 * chosen by the type fixed at construction, so one listener class drives the rewind, capture and
 * countdown animations.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.widget;

import android.animation.ValueAnimator;

public final class AstroCaptureShutterUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int type;
    public final AstroCaptureShutter shutter;

    public AstroCaptureShutterUpdateListener(AstroCaptureShutter astroCaptureShutter, int i) {
        this.type = i;
        this.shutter = astroCaptureShutter;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Types 0 and 1 select rewind and capture; any other value, not only 2, falls through to
        // countdown.
        switch (this.type) {
            case 0:
                AstroCaptureShutter.updateRewindProgress(this.shutter, valueAnimator);
                return;
            case 1:
                AstroCaptureShutter.updateCaptureProgress(this.shutter, valueAnimator);
                return;
            default:
                AstroCaptureShutter.updateCountdownProgress(this.shutter, valueAnimator);
                return;
        }
    }
}
