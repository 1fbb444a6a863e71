/*
 * Builds a Lottie capture shutter from three animations. animationThree is the shutter played
 * forward to start a capture, animationTwo copies its speed while system animations are on, and
 * animationOne is a progress wheel. A linear AnimatorSet pushes the wheel's progress and tint into
 * it. The tint lives in mColorFilter, written by the colour animator and read every frame by the
 * Lottie callback. A registered listener hears when the shutter animation ends at a speed other
 * than 1.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.widget;

import app.databinding.LabOceanCaptureShutterBinding;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.ColorFilter;
import android.util.AttributeSet;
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

public class OceanCaptureShutter extends RelativeLayout {
    private static final String TAG = "OceanCaptureShutter";
    private OceanCaptureShutterAnimationListener oceanShutterAnimationListener;
    private BlendModeColorFilter mColorFilter = null;
    private AnimatorSet mProgressWheelAnimatorSet;
    private LabOceanCaptureShutterBinding mViewBinding;
    /**
     * Returns the current mColorFilter for each frame, so swapping the field retints the wheel on
     * the next frame.
     */
    private final SimpleLottieValueCallback<ColorFilter> mLottieValueCallback = new SimpleLottieValueCallback<ColorFilter>() {
        @Override
        public ColorFilter getValue(LottieFrameInfo<ColorFilter> frameInfo) {
            return mColorFilter;
        }
    };

    public OceanCaptureShutter(Context context) {
        super(context);
        initView();
    }

    public OceanCaptureShutter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Cancels the wheel set and the shutter and follower layers; the wheel layer itself is left as
     * it is.
     */
    public void cancelAnimation() {
        if (mProgressWheelAnimatorSet != null && mProgressWheelAnimatorSet.isStarted()) {
            mProgressWheelAnimatorSet.cancel();
        }

        if (mViewBinding.animationThree.isAnimating()) {
            mViewBinding.animationThree.cancelAnimation();
        }
        if (mViewBinding.animationTwo.isAnimating()) {
            mViewBinding.animationTwo.cancelAnimation();
        }
    }

    /**
     * Returns every layer to frame 0 at forward speed and hides the wheel, so the next start
     * animation plays from the beginning. Clearing mColorFilter leaves the wheel untinted until a
     * colour animator runs again.
     */
    public void reset() {
        setVisibility(INVISIBLE);
        mViewBinding.animationThree.setProgress(0.0f);
        mViewBinding.animationThree.setSpeed(1.0f);
        mViewBinding.animationOne.setProgress(0.0f);
        mViewBinding.animationOne.setVisibility(INVISIBLE);
        mViewBinding.animationTwo.setProgress(0.0f);
        mViewBinding.animationTwo.setSpeed(1.0f);
        mColorFilter = null;
    }

    public void rotateView(int degree) {
        mViewBinding.animationThree.setRotation(degree);
        mViewBinding.animationOne.setRotation(degree);
        mViewBinding.animationTwo.setRotation(degree);
    }

    public void setContentDescriptionForTTS(String contentDescription) {
        // Appends the localised double-tap hint to the given description.
        setContentDescription(contentDescription + ", " + getContext().getString(R.string.common_double_tap_to_open));
    }

    public void setOceanShutterAnimationListener(OceanCaptureShutterAnimationListener listener) {
        oceanShutterAnimationListener = listener;
    }

    public void showStartCaptureAnimation() {
        // When this forward play ends, the listener from initView shows the wheel layer.
        mViewBinding.animationThree.setSpeed(1.0f);
        mViewBinding.animationThree.playAnimation();
    }

    public void stopOceanProcessingAnimation() {
        // Makes the shutter and wheel layers visible again before cancelling their running
        // animations.
        mViewBinding.animationThree.setVisibility(VISIBLE);
        mViewBinding.animationOne.setVisibility(VISIBLE);
        cancelAnimation();
    }

    public void startShutterProgressWheel(int rewindDuration) {
        startShutterProgressWheel(0, rewindDuration);
    }

    /**
     * The set's duration and linear interpolator apply to both children. For example, lastProgress
     * 0.25 and 3000 ms move the wheel from 0.25 to 1 in 3000 ms. A non-zero start blends from
     * mColorFilter's colour, so a colour animator must have run since the last reset.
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
            mViewBinding.animationTwo.setVisibility(INVISIBLE);
        }
    }

    private ValueAnimator getProgressAnimator(float from) {
        // Goes from the given start to full progress, timed by the enclosing set.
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
            // Three equal keyframes keep the wheel in the resource colour for the whole run.
            colorAnimator = ValueAnimator.ofArgb(getResources().getColor(R.color.color_lottie, null),
                    getResources().getColor(R.color.color_lottie, null),
                    getResources().getColor(R.color.color_lottie, null));
        }
        colorAnimator.addUpdateListener(this::onProgressColorUpdate);
        return colorAnimator;
    }

    private ValueAnimator getRewindProgressAnimator(float beforeProgress, float updatedProgress) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(beforeProgress, updatedProgress);
        valueAnimator.setDuration(getResources().getInteger(R.integer.astro_rewind_animation_duration));
        valueAnimator.setInterpolator(new CustomPath(0.22f, 0.25f, 0, 1));
        valueAnimator.addUpdateListener(this::onRewindProgressUpdate);
        return valueAnimator;
    }

    private void initView() {
        // Inflates the layout straight into this view.
        mViewBinding = LabOceanCaptureShutterBinding.inflate(LayoutInflater.from(getContext()), this, true);

        // Every layer of the progress wheel takes its colour filter from mColorFilter
        mViewBinding.animationOne.addValueCallback(new KeyPath("**"), LottieProperty.COLOR_FILTER, mLottieValueCallback);
        // One listener handles both directions and tells them apart by the shutter's speed at the
        // moment of the callback.
        mViewBinding.animationThree.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // A forward play ending reveals the wheel; any other speed notifies the listener,
                // if one is set.
                if (mViewBinding.animationThree.getSpeed() == 1.0f) {
                    mViewBinding.animationOne.setVisibility(VISIBLE);
                } else if (oceanShutterAnimationListener != null) {
                    oceanShutterAnimationListener.onStopCaptureAnimationCompleted();
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);

                // In a non-forward play the wheel is hidden, so it does not show while the shutter
                // plays backward.
                if (mViewBinding.animationThree.getSpeed() != 1.0f) {
                    mViewBinding.animationOne.setVisibility(INVISIBLE);
                }

                // The second layer only plays while system animations are turned on
                if (AnimationUtil.getAnimatorDurationScale(getContext()) != 0) {
                    // The follower layer copies the shutter's speed, and so its direction.
                    mViewBinding.animationTwo.setSpeed(mViewBinding.animationThree.getSpeed());
                    mViewBinding.animationTwo.playAnimation();
                }
            }
        });
        setContentDescriptionForTTS(getContext().getString(R.string.camera_tts_stop_capture));
    }

    private void onProgressColorUpdate(ValueAnimator valueAnimator) {
        // SRC_IN paints the wheel's shapes in the animated colour.
        mColorFilter = new BlendModeColorFilter((Integer) valueAnimator.getAnimatedValue(), BlendMode.SRC_IN);
    }

    private void onProgressUpdate(ValueAnimator valueAnimator) {
        mViewBinding.animationOne.setProgress((Float) valueAnimator.getAnimatedValue());
    }

    private void onRewindProgressUpdate(ValueAnimator valueAnimator) {
        mViewBinding.animationOne.setProgress((Float) valueAnimator.getAnimatedValue());
    }

    public interface OceanCaptureShutterAnimationListener {
        public void onStopCaptureAnimationCompleted();
    }
}
