/*
 * Forwards each ValueAnimator frame to one of three static OceanCaptureShutter update methods,
 * chosen by type, so one listener class drives capture, rewind and countdown progress.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.widget;

import android.animation.ValueAnimator;

public final class OceanCaptureShutterUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int type;
    public final OceanCaptureShutter shutter;

    public OceanCaptureShutterUpdateListener(OceanCaptureShutter oceanCaptureShutter, int i) {
        this.type = i;
        this.shutter = oceanCaptureShutter;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The mapping differs from the astro listener: here 0 is capture and 1 is rewind, and any
        // other value selects countdown.
        switch (this.type) {
            case 0:
                OceanCaptureShutter.updateCaptureProgress(this.shutter, valueAnimator);
                return;
            case 1:
                OceanCaptureShutter.updateRewindProgress(this.shutter, valueAnimator);
                return;
            default:
                OceanCaptureShutter.updateCountdownProgress(this.shutter, valueAnimator);
                return;
        }
    }
}
