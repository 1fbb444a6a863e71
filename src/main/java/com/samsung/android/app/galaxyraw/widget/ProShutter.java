/*
 * Wraps a Lottie animation used as the shutter. It can loop the animation without end, cancel it,
 * or return it to its first frame with no repeats.
 */
package com.samsung.android.app.galaxyraw.widget;

import app.databinding.LottieLayoutBindingBase;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieDrawable;

public class ProShutter extends RelativeLayout {
    public final LottieLayoutBindingBase layoutBinding;
    public ProShutter(Context context, AttributeSet attrs) {
        super(context, attrs);
        layoutBinding = LottieLayoutBindingBase.inflate(LayoutInflater.from(getContext()), this, true);
    }

    /** Loops the processing animation until it is cancelled. */
    public void playShutterLoopAnimation() {
        // INFINITE repeat keeps the loop running until cancelShutterAnimation() is called.
        layoutBinding.animation.setRepeatCount(LottieDrawable.INFINITE);
        layoutBinding.animation.playAnimation();
    }

    public void cancelShutterAnimation() {
        layoutBinding.animation.cancelAnimation();
    }

    /** Back to the first frame, played once. */
    public void resetShutterAttribute() {
        // The repeat count drops to 0 before rewinding, so the next play runs once instead of
        // looping.
        layoutBinding.animation.setRepeatCount(0);
        layoutBinding.animation.setProgress(0f);
    }
}
