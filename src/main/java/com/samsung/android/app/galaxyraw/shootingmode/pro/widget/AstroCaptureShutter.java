/*
 * Drives a layered Lottie capture shutter made of four animations. lottieFour is the shutter,
 * played forward to start a capture and backward to stop it, and lottieTwo copies its direction.
 * lottieOne is a progress wheel whose frame and tint are pushed in by value animators, and
 * lottieThree loops while processing runs. The tint is kept in mColorFilter: the colour animator
 * writes it and the Lottie callback reads it each frame. updateShutterProgressWheel stops the
 * running wheel, eases the wheel from its current progress to the new value, then restarts the
 * linear wheel from there and on to 1.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.widget;

import app.databinding.LottieBinding;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.ColorFilter;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.util.AnimationUtil;
import com.samsung.android.app.galaxyraw.util.interpolator.CustomPath;

import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.SimpleLottieValueCallback;

public class AstroCaptureShutter extends RelativeLayout {
    private static final String TAG = "AstroCaptureShutter";
    private AstroCaptureShutterAnimationListener meShutterAnimationListener;
    private BlendModeColorFilter mColorFilter = null;
    private AnimatorSet mProgressWheelAnimatorSet;
    private ValueAnimator mProgressRewindAnimator;
    private LottieBinding mViewBinding;
    /**
     * Returns whatever mColorFilter holds when Lottie asks for the frame, so replacing the field
     * is enough to retint the wheel without touching the view again.
     */
    private final SimpleLottieValueCallback<ColorFilter> mLottieValueCallback = new SimpleLottieValueCallback<ColorFilter>() {
        @Override
        public ColorFilter getValue(LottieFrameInfo<ColorFilter> frameInfo) {
            return mColorFilter;
        }
    };

    public AstroCaptureShutter(Context context) {
        super(context);
        initView();
    }

    public AstroCaptureShutter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Cancels the wheel set, the rewind animator and the two shutter layers, but not the
     * processing loop on lottieThree, which stopAstroProcessingAnimation stops on its own.
     */
    public void cancelAnimation() {
        if (mProgressWheelAnimatorSet != null && mProgressWheelAnimatorSet.isStarted()) {
            mProgressWheelAnimatorSet.cancel();
        }
        if (mProgressRewindAnimator != null && mProgressRewindAnimator.isStarted()) {
            mProgressRewindAnimator.cancel();
        }

        if (mViewBinding.lottieFour.isAnimating()) {
            mViewBinding.lottieFour.cancelAnimation();
        }
        if (mViewBinding.lottieTwo.isAnimating()) {
            mViewBinding.lottieTwo.cancelAnimation();
        }
    }

    /**
     * Wheel progress in the range 0 to 1; updateShutterProgressWheel reads it as the start point
     * of its rewind.
     */
    public float getShutterProgress() {
        return mViewBinding.lottieOne.getProgress();
    }

    public boolean isAstroProcessingWheelAnimationRunning() {
        return mViewBinding.lottieThree.isAnimating();
    }

    public boolean isStopCaptureAnimationRunning() {
        // A speed of -1 is set only by showStopCaptureAnimation, so this is true only while the
        // backward (stop) play of the shutter is running.
        return mViewBinding.lottieFour.getSpeed() == -1 && mViewBinding.lottieFour.isAnimating();
    }

    /**
     * Puts every layer back at frame 0 with forward speed, so the next playAnimation on the
     * shutter runs the start animation again. Clearing mColorFilter leaves the wheel untinted
     * until a new colour animator runs.
     */
    public void reset() {
        setVisibility(INVISIBLE);
        // Also restores the shutter layer to full alpha through the override below.
        setEnabled(true);
        mViewBinding.lottieFour.setProgress(0.0f);
        mViewBinding.lottieFour.setSpeed(1.0f);
        mViewBinding.lottieOne.setProgress(0.0f);
        mViewBinding.lottieOne.setVisibility(INVISIBLE);
        mViewBinding.lottieTwo.setProgress(0.0f);
        mViewBinding.lottieTwo.setSpeed(1.0f);
        mColorFilter = null;
    }

    public void rotateView(int degree) {
        mViewBinding.lottieFour.setRotation(degree);
        mViewBinding.lottieOne.setRotation(degree);
        mViewBinding.lottieTwo.setRotation(degree);
    }

    public void setAstroShutterAnimationListener(AstroCaptureShutterAnimationListener listener) {
        meShutterAnimationListener = listener;
    }

    public void setContentDescriptionForTTS(String contentDescription) {
        // Appends the localised double-tap hint, giving for example "<description>, <hint>".
        setContentDescription(contentDescription + ", " + getContext().getString(R.string.common_double_tap_to_open));
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Shows the disabled state as 30% alpha on the shutter layer only; the stop animation
        // disables the view while it plays.
        mViewBinding.lottieFour.setAlpha(enabled ? 1.0f : 0.3f);
    }

    /**
     * Forward play; when it ends, the listener set up in initView reveals the wheel layer.
     */
    public void showStartCaptureAnimation() {
        mViewBinding.lottieFour.setSpeed(1.0f);
        mViewBinding.lottieFour.playAnimation();
    }

    /**
     * Backward play; the start listener disables the view and hides the wheel, and the end
     * listener notifies the listener and enables the view again.
     */
    public void showStopCaptureAnimation() {
        mViewBinding.lottieFour.setSpeed(-1.0f);
        mViewBinding.lottieFour.playAnimation();
    }

    public void startAstroProcessingAnimation() {
        mViewBinding.lottieFour.setVisibility(INVISIBLE);
        mViewBinding.lottieOne.setVisibility(INVISIBLE);
        mViewBinding.lottieTwo.setVisibility(INVISIBLE);
        // Cancelling before the loop starts means no shutter or wheel animation keeps running
        // underneath the processing loop.
        cancelAnimation();
        playShutterLoopAnimation();
    }

    public void startShutterProgressWheel(int rewindDuration) {
        startShutterProgressWheel(0, rewindDuration);
    }

    /**
     * Setting the duration on the set gives both child animators the same length and linear
     * timing, so the wheel always takes rewindDuration ms to reach 1, whatever its start. For
     * example, lastProgress 0.5 and 4000 ms move the wheel from 0.5 to 1 in 4000 ms, half the
     * speed of a start from 0. A non-zero start makes the colour animator read mColorFilter, so a
     * colour animator must have run since the last reset.
     */
    public void startShutterProgressWheel(final float lastProgress, final int rewindDuration) {
        mProgressWheelAnimatorSet = new AnimatorSet();
        mProgressWheelAnimatorSet.setInterpolator(new LinearInterpolator());
        mProgressWheelAnimatorSet.setDuration(rewindDuration);

        mProgressWheelAnimatorSet.play(getProgressAnimator(lastProgress))
                .with(getProgressColorAnimator(lastProgress != 0.0f));

        mProgressWheelAnimatorSet.start();

        // Hide the second layer when system animations are turned off
        if (AnimationUtil.getAnimatorDurationScale(getContext()) == 0) {
            mViewBinding.lottieTwo.setVisibility(INVISIBLE);
        }
    }

    /**
     * Brings the shutter and wheel layers back, then stops both the layered animations and the
     * processing loop.
     */
    public void stopAstroProcessingAnimation() {
        mViewBinding.lottieFour.setVisibility(VISIBLE);
        mViewBinding.lottieOne.setVisibility(VISIBLE);
        mViewBinding.lottieTwo.setVisibility(VISIBLE);
        cancelAnimation();
        mViewBinding.lottieThree.setVisibility(INVISIBLE);
        mViewBinding.lottieThree.cancelAnimation();
    }

    public void stopShutterProgressWheel() {
        // end() rather than cancel() jumps the animators to their final values, so the wheel lands
        // on progress 1 and on the final colour.
        if (mProgressWheelAnimatorSet != null && mProgressWheelAnimatorSet.isStarted()) {
            mProgressWheelAnimatorSet.end();
        }
        if (mProgressRewindAnimator != null && mProgressRewindAnimator.isStarted()) {
            // Listeners are removed first so that ending the rewind does not fire its end handler,
            // which would start a new wheel.
            mProgressRewindAnimator.removeAllListeners();
            mProgressRewindAnimator.end();
        }
    }

    public void updateShutterProgressWheel(float updatedProgress, int animationDuration) {
        // Colour and progress are read before stopping, because stopping ends the animators and
        // jumps them to progress 1 and the final colour. Restoring the saved filter lets the next
        // wheel blend from the colour shown just before the update.
        BlendModeColorFilter progressColorFilter = mColorFilter;
        float lastProgress = getShutterProgress();
        stopShutterProgressWheel();
        mColorFilter = progressColorFilter;
        // Example: progress 0.4, updatedProgress 0.1 and duration 3000. The wheel eases from 0.4
        // to 0.1 over the resource duration, then runs linearly from 0.1 to 1 over 3000 ms.
        mProgressRewindAnimator = getRewindProgressAnimator(lastProgress, updatedProgress);
        mProgressRewindAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                // Dropping the listeners on cancel keeps the end handler from restarting the wheel
                // after cancelAnimation.
                animation.removeAllListeners();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Snaps to the exact target before handing over, so the new wheel starts where the
                // rewind stopped.
                mViewBinding.lottieOne.setProgress(updatedProgress);
                startShutterProgressWheel(updatedProgress, animationDuration);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Snaps the wheel to the value read before stopping, undoing the jump to 1 caused
                // by end().
                mViewBinding.lottieOne.setProgress(lastProgress);
            }
        });
        mProgressRewindAnimator.start();
    }

    private ValueAnimator getProgressAnimator(float from) {
        // Goes from the given start to full progress; its duration and interpolator come from the
        // enclosing AnimatorSet.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(from, 1);
        valueAnimator.addUpdateListener(this::onProgressUpdate);
        return valueAnimator;
    }

    private ValueAnimator getProgressColorAnimator(boolean fromProgress) {
        ValueAnimator colorAnimator;
        if (fromProgress) {
            colorAnimator =
                    ValueAnimator.ofArgb(mColorFilter.getColor(), getResources().getColor(R.color.color_lottie, null));
        } else {
            // Three equal keyframes hold the resource colour steady for the whole run.
            colorAnimator = ValueAnimator.ofArgb(getResources().getColor(R.color.color_lottie, null),
                    getResources().getColor(R.color.color_lottie, null),
                    getResources().getColor(R.color.color_lottie, null));
        }
        colorAnimator.addUpdateListener(this::onProgressColorUpdate);
        return colorAnimator;
    }

    private ValueAnimator getRewindProgressAnimator(float beforeProgress, float updatedProgress) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(beforeProgress, updatedProgress);
        // The rewind has its own resource duration and eased CustomPath curve, so it does not
        // depend on the wheel duration passed in.
        valueAnimator.setDuration(getResources().getInteger(R.integer.astro_rewind_animation_duration));
        valueAnimator.setInterpolator(new CustomPath(0.22f, 0.25f, 0, 1));
        valueAnimator.addUpdateListener(this::onRewindProgressUpdate);
        return valueAnimator;
    }

    private void initView() {
        // Inflates the layout and attaches it to this view, so the binding's layers are its
        // children.
        mViewBinding = LottieBinding.inflate(LayoutInflater.from(getContext()), this, true);

        // Every layer of the progress wheel takes its colour filter from mColorFilter
        mViewBinding.lottieOne.addValueCallback(new KeyPath("**"), LottieProperty.COLOR_FILTER, mLottieValueCallback);
        // This one listener handles both directions of the shutter and tells them apart by the
        // layer's current speed.
        mViewBinding.lottieFour.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Forward play has finished, so the capture has started and the wheel becomes
                // visible.
                if (mViewBinding.lottieFour.getSpeed() == 1.0f) {
                    mViewBinding.lottieOne.setVisibility(VISIBLE);
                } else {
                    if (meShutterAnimationListener != null) {
                        meShutterAnimationListener.onStopCaptureAnimationCompleted();
                    }
                    setEnabled(true);
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);

                // Any speed other than 1 counts as the stop direction.
                if (mViewBinding.lottieFour.getSpeed() != 1.0f) {
                    setEnabled(false);
                    mViewBinding.lottieOne.setVisibility(INVISIBLE);
                }

                // The second layer only plays while system animations are turned on
                if (AnimationUtil.getAnimatorDurationScale(getContext()) != 0) {
                    // The second layer takes the shutter's speed, so it plays backward too when a
                    // capture stops.
                    mViewBinding.lottieTwo.setSpeed(mViewBinding.lottieFour.getSpeed());
                    mViewBinding.lottieTwo.playAnimation();
                }
            }
        });
        // Default spoken description for the shutter.
        setContentDescriptionForTTS(getContext().getString(R.string.camera_tts_stop_capture));
    }

    private void onProgressColorUpdate(ValueAnimator valueAnimator) {
        // SRC_IN paints each layer's shape in the animated colour; the Lottie callback picks up
        // the new filter on the next frame.
        mColorFilter = new BlendModeColorFilter((Integer) valueAnimator.getAnimatedValue(), BlendMode.SRC_IN);
    }

    private void onProgressUpdate(ValueAnimator valueAnimator) {
        mViewBinding.lottieOne.setProgress((Float) valueAnimator.getAnimatedValue());
    }

    private void onRewindProgressUpdate(ValueAnimator valueAnimator) {
        mViewBinding.lottieOne.setProgress((Float) valueAnimator.getAnimatedValue());
    }

    private void playShutterLoopAnimation() {
        Log.i(TAG, "playShutterLoopAnimation");
        mViewBinding.lottieThree.setVisibility(VISIBLE);
        // A repeat count of -1 makes the loop repeat until it is cancelled.
        mViewBinding.lottieThree.setRepeatCount(-1);
        mViewBinding.lottieThree.setSpeed(1.0f);
        mViewBinding.lottieThree.playAnimation();
    }

    public interface AstroCaptureShutterAnimationListener {
        public void onStopCaptureAnimationCompleted();
    }
}
