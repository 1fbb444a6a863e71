/*
 * Shows a two-axis level guide over the preview from a pair of acceleration values. Each update is
 * filtered: it is ignored before reset has run and while an animation is running, it hides
 * everything when the tilt is too large, and otherwise it is smoothed and turned into a radius and
 * a screen point. updateGuidePosition then moves between three states. Idle and tracking show a
 * moving guide circle whose alpha fades with tilt, and success swaps in the success circle and
 * rectangle, animating the change when it comes from the other state. mIsAnimationRunning, set by
 * every animation, is shared with updateAccelerationValue and freezes input until the animation
 * ends.
 */
package com.samsung.android.app.galaxyraw.layer.previewoverlay;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.databinding.PreviewOverlayLevelMeterBinding;
import com.samsung.android.app.galaxyraw.util.interpolator.SineInOut80;
import com.samsung.android.view.animation.SineInOut33;

public class LevelMeter extends RelativeLayout {

    private static final String TAG = "LevelMeter";

    private static final int STATE_IDLE = 0;
    private static final int STATE_TRACKING = 1;
    private static final int STATE_SUCCESS = 2;

    /**
     * Tilt radius below which the meter counts as level.
     */
    private static final float DISTANCE_THRESHOLD = 0.16f;
    /**
     * Minimum change on either axis since the last processed input before the guide is moved
     * again.
     */
    private static final float MOVEMENT_THRESHOLD = 0.05f;

    private static final float SCALE_DEFAULT = 0.9f;
    private static final float DISPLAY_AREA = 0.8f;
    /**
     * Tilt magnitude at or above which the meter is hidden; it also scales guide movement and
     * alpha.
     */
    private static final float DISPLAY_ACCELERATION = 3.3f;
    private static final float DISPLAY_ANGLE = 30.0f;

    private PreviewOverlayLevelMeterBinding mViewBinding;

    /**
     * Field initialisers run after super(), so resources are already available here.
     */
    private final float CIRCLE_SIZE = getResources().getDimension(R.dimen.levelmeter_circle_image_size);

    private float mPreAccelerationX = 0f;
    private float mPreAccelerationY = 0f;

    /**
     * Only changeState writes this. updateGuidePosition reads it to choose between an instant
     * switch and an animation.
     */
    private int mState = STATE_IDLE;

    private boolean mIsFirstSensorInputUpdated = false;
    /**
     * Starts false and is set only by reset, so every update is dropped until reset has run at
     * least once.
     */
    private boolean mIsLayoutUpdated = false;
    /**
     * While true, updates return before the previous values are stored, so the first input after
     * an animation is compared with the values from before it.
     */
    private boolean mIsAnimationRunning = false;

    public LevelMeter(Context context) {
        super(context);
        init();
    }

    public LevelMeter(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LevelMeter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void hideLevelMeter() {
        Log.d(TAG, "hideLevelMeter");
        mViewBinding.levelMeterSuccessCircle.setVisibility(View.INVISIBLE);
        mViewBinding.levelMeterSuccessRectangle.setVisibility(View.INVISIBLE);
        mViewBinding.levelMeterTarget.setVisibility(View.INVISIBLE);
        mViewBinding.levelMeterGuide.setVisibility(View.INVISIBLE);
    }

    /**
     * Compares the current input with the last stored input. For example, previous 0.10 and
     * current 0.20 differ by 0.10, which is over 0.05, so the result is true.
     */
    public boolean isOverMovementThreshold(float accelerationX, float accelerationY) {
        float accelerationVectorX = mPreAccelerationX - accelerationX;
        float accelerationVectorY = mPreAccelerationY - accelerationY;

        return Math.abs(accelerationVectorX) > MOVEMENT_THRESHOLD
                || Math.abs(accelerationVectorY) > MOVEMENT_THRESHOLD;
    }

    /**
     * Hides all items and clears the first-input flag, so the next update places the guide from
     * raw values instead of from an average with old ones.
     */
    public void reset() {
        Log.d(TAG, "reset");
        hideLevelMeter();
        mIsFirstSensorInputUpdated = false;
        mIsLayoutUpdated = true;
        changeState(STATE_IDLE);
    }

    public void updateAccelerationValue(float xAccelerationValue, float yAccelerationValue,
            Rect previewLayoutRect) {
        if (!mIsLayoutUpdated) {
            return;
        }

        // The visibility check uses the raw, unsmoothed input.
        if (!isLevelMeterVisibleCondition(xAccelerationValue, yAccelerationValue)) {
            hideLevelMeter();
            return;
        }

        if (mIsAnimationRunning) {
            return;
        }

        // The first input places the guide directly. Later inputs use the mean of the previous and
        // current values, and only when the movement threshold is crossed. For example, previous x
        // 0.10 and current 0.20 gives 0.15.
        if (!mIsFirstSensorInputUpdated) {
            float radius = calculateRadius(xAccelerationValue, yAccelerationValue);
            PointF guideItemImagePoint = calculatePosition(xAccelerationValue, yAccelerationValue,
                    previewLayoutRect);
            updateGuidePosition(radius, guideItemImagePoint);
            mIsFirstSensorInputUpdated = true;
        } else {
            float accelerationAverageX = (mPreAccelerationX + xAccelerationValue) / 2;
            float accelerationAverageY = (mPreAccelerationY + yAccelerationValue) / 2;

            if (isOverMovementThreshold(xAccelerationValue, yAccelerationValue)) {
                float radius = calculateRadius(accelerationAverageX, accelerationAverageY);
                PointF guideItemImagePoint = calculatePosition(accelerationAverageX,
                        accelerationAverageY, previewLayoutRect);
                updateGuidePosition(radius, guideItemImagePoint);
            }
        }

        // The previous values are stored even when the guide was not moved, so slow drift of 0.05
        // or less per update never crosses the threshold.
        mPreAccelerationX = xAccelerationValue;
        mPreAccelerationY = yAccelerationValue;
    }

    /**
     * Returns the guide's top-left point inside a cell one third the size of the preview, shifted
     * by the tilt. With a circle size of 100 and a width of 1080, the centred x is (360-100)/2 =
     * 130, and x tilt 1 moves it left by 2*100/3.3 ≈ 60.6, giving 69. A y tilt moves the point
     * down instead.
     */
    private PointF calculatePosition(float xAccelerationValue, float yAccelerationValue,
            Rect previewLayoutRect) {
        float accelerationDegreeOfX = 2 * CIRCLE_SIZE / DISPLAY_ACCELERATION * xAccelerationValue;
        float roundPositionOfX = Math.round((previewLayoutRect.width() / 3f - CIRCLE_SIZE) / 2f
                - accelerationDegreeOfX);
        float accelerationDegreeOfY = 2 * CIRCLE_SIZE / DISPLAY_ACCELERATION * yAccelerationValue;
        float roundPositionOfY = Math.round((previewLayoutRect.height() / 3f - CIRCLE_SIZE) / 2f
                + accelerationDegreeOfY);

        return new PointF(roundPositionOfX, roundPositionOfY);
    }

    /**
     * Returns the tilt magnitude rounded to two decimals; for example, 0.3 and 0.4 give 0.5.
     */
    private float calculateRadius(float xAccelerationValue, float yAccelerationValue) {
        return Math.round((float) Math.sqrt(
                xAccelerationValue * xAccelerationValue + yAccelerationValue * yAccelerationValue)
                * 100f) / 100f;
    }

    private void changeState(int targetState) {
        if (mState != targetState) {
            mState = targetState;
        }
    }

    private void init() {
        mViewBinding = PreviewOverlayLevelMeterBinding
                .inflate(LayoutInflater.from(getContext()), this, true);
    }

    /**
     * True only while the tilt magnitude is under 3.3. For example, 3 and 2 give about 3.61, so
     * the meter is hidden.
     */
    private boolean isLevelMeterVisibleCondition(float xAccelerationValue, float yAccelerationValue) {
        float radius = calculateRadius(xAccelerationValue, yAccelerationValue);
        if (DISPLAY_ACCELERATION > radius) {
            return true;
        }

        return false;
    }

    /**
     * The animation that the alpha value of the guide item is increased to 1 is started.
     */
    private void startGuideItemShowAnimation() {
        // ViewPropertyAnimator starts on its own without start(). The start and end actions make
        // updates pause until the fade-in completes.
        mViewBinding.levelMeterGuide.animate()
                .withLayer()
                .setDuration(getContext().getResources()
                        .getInteger(R.integer.animation_duration_level_meter_guide_show))
                .setInterpolator(new SineInOut33())
                .alpha(1f)
                .withStartAction(() -> mIsAnimationRunning = true)
                .withEndAction(() -> mIsAnimationRunning = false);
        mViewBinding.levelMeterGuide.setVisibility(View.VISIBLE);
        mViewBinding.levelMeterTarget.setVisibility(View.VISIBLE);
    }

    /**
     * The animation that the guide item and success item are switched is started.
     * The alpha value of the circle image is decreased from 1 to 0. And at the same time,
     * the alpha value of the rectangle image is decreased from 1 to 0.
     * The success item is hidden right away and the guide item is shown when the animation starts.
     */
    private void startSuccessItemHideAnimation() {
        // Both fades run together, and the end value 0 leaves both items at alpha 0. The instant
        // success paths in updateGuidePosition set alpha back to 1 for that reason.
        ValueAnimator successItemCircleAnimator = ValueAnimator.ofFloat(1f, 0f);
        successItemCircleAnimator.setDuration(getContext().getResources()
                .getInteger(R.integer.animation_duration_level_meter_circle_hide));
        successItemCircleAnimator.setInterpolator(new SineInOut33());
        successItemCircleAnimator.addUpdateListener((animation) -> {
            mViewBinding.levelMeterSuccessCircle
                    .setAlpha((float) animation.getAnimatedValue());
        });
        mViewBinding.levelMeterSuccessCircle.setVisibility(View.INVISIBLE);

        ValueAnimator successItemRectangleAnimator = ValueAnimator.ofFloat(1f, 0f);
        successItemRectangleAnimator.setDuration(getContext().getResources()
                .getInteger(R.integer.animation_duration_level_meter_rectangle_hide));
        successItemRectangleAnimator.setInterpolator(new SineInOut33());
        successItemRectangleAnimator.addUpdateListener((animation) -> {
            mViewBinding.levelMeterSuccessRectangle
                    .setAlpha((float) animation.getAnimatedValue());
        });
        mViewBinding.levelMeterSuccessRectangle.setVisibility(View.INVISIBLE);

        // The guide and target are shown when the set starts, not when it ends.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                mIsAnimationRunning = true;
                mViewBinding.levelMeterGuide.setVisibility(View.VISIBLE);
                mViewBinding.levelMeterTarget.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mIsAnimationRunning = false;
            }
        });
        animatorSet.play(successItemCircleAnimator).with(successItemRectangleAnimator);
        animatorSet.start();
    }

    /**
     * The animation that the success item and the guide item are switched is started.
     * If the item transition from the guide item to the success item is finished, the alpha value
     * of the rectangle image is increased from 0 to 1 and the scale value of this is increased
     * from 0.9 to 1.
     */
    private void startSuccessItemShowAnimation() {
        // Starts from 0, so the success items begin hidden whatever alpha they were left at.
        ValueAnimator successItemCircleAnimator = ValueAnimator.ofFloat(0f, 1f);
        successItemCircleAnimator.setDuration(getContext().getResources()
                .getInteger(R.integer.animation_duration_level_meter_circle_show));
        successItemCircleAnimator.setInterpolator(new SineInOut33());
        successItemCircleAnimator.addUpdateListener((animation) -> {
            mViewBinding.levelMeterSuccessCircle
                    .setAlpha((float) animation.getAnimatedValue());
        });
        mViewBinding.levelMeterSuccessCircle.setVisibility(View.VISIBLE);

        ValueAnimator successItemRectangleAnimator = ValueAnimator.ofFloat(0f, 1f);
        successItemRectangleAnimator.setDuration(getContext().getResources()
                .getInteger(R.integer.animation_duration_level_meter_rectangle_show));
        successItemRectangleAnimator.setInterpolator(new SineInOut33());
        successItemRectangleAnimator.addUpdateListener((animation) -> {
            mViewBinding.levelMeterSuccessRectangle
                    .setAlpha((float) animation.getAnimatedValue());
        });

        ValueAnimator rectangleScaleAnimator = ValueAnimator.ofFloat(SCALE_DEFAULT, 1.0f);
        rectangleScaleAnimator.setDuration(getContext().getResources()
                .getInteger(R.integer.animation_duration_level_meter_rectangle_show));
        rectangleScaleAnimator.setInterpolator(new SineInOut80());
        rectangleScaleAnimator.addUpdateListener((animation) -> {
            mViewBinding.levelMeterSuccessRectangle
                    .setScaleX((float) animation.getAnimatedValue());
            mViewBinding.levelMeterSuccessRectangle
                    .setScaleY((float) animation.getAnimatedValue());
        });
        mViewBinding.levelMeterSuccessRectangle.setVisibility(View.VISIBLE);

        // The circle fades in first. The rectangle's fade and its scale from 0.9 to 1 then run
        // together after it.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                mIsAnimationRunning = true;
                mViewBinding.levelMeterGuide.setVisibility(View.INVISIBLE);
                mViewBinding.levelMeterTarget.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mIsAnimationRunning = false;
            }
        });
        animatorSet.play(successItemRectangleAnimator).with(rectangleScaleAnimator)
                .after(successItemCircleAnimator);
        animatorSet.start();
    }

    /**
     * The radius comes from calculateRadius, so it is never negative; any value under 0.16 counts
     * as level. The switch uses the state from before this call, and the state is changed only
     * afterwards.
     */
    private void updateGuidePosition(float radius, PointF guideItemImagePoint) {
        if (radius < DISTANCE_THRESHOLD && radius > -DISTANCE_THRESHOLD) {
            switch (mState) {
                case STATE_IDLE: {
                    mViewBinding.levelMeterGuide.setVisibility(View.INVISIBLE);
                    mViewBinding.levelMeterTarget.setVisibility(View.INVISIBLE);
                    // Alpha is set to 1 because the hide animation may have left these items at 0.
                    mViewBinding.levelMeterSuccessCircle.setAlpha(1f);
                    mViewBinding.levelMeterSuccessCircle.setVisibility(View.VISIBLE);
                    mViewBinding.levelMeterSuccessRectangle.setAlpha(1f);
                    mViewBinding.levelMeterSuccessRectangle.setVisibility(View.VISIBLE);
                }
                break;

                case STATE_TRACKING: {
                    // An animated change from guide to success, which blocks updates until it
                    // finishes.
                    startSuccessItemShowAnimation();
                }
                break;

                case STATE_SUCCESS: {
                    mViewBinding.levelMeterGuide.setVisibility(View.INVISIBLE);
                    mViewBinding.levelMeterTarget.setVisibility(View.INVISIBLE);
                    mViewBinding.levelMeterSuccessCircle.setAlpha(1f);
                    mViewBinding.levelMeterSuccessCircle.setVisibility(View.VISIBLE);
                    mViewBinding.levelMeterSuccessRectangle.setAlpha(1f);
                    mViewBinding.levelMeterSuccessRectangle.setVisibility(View.VISIBLE);
                }
                break;
            }

            changeState(STATE_SUCCESS);
        } else {
            // Alpha falls as the tilt grows. Radius 1.65 gives 1 - 1.65*0.8/3.3 = 0.6, and because
            // visible radii stay below 3.3, alpha stays above 0.2.
            mViewBinding.levelMeterGuide
                    .setAlpha(1.0f - radius * DISPLAY_AREA / DISPLAY_ACCELERATION);
            mViewBinding.levelMeterGuide.setX(guideItemImagePoint.x);
            mViewBinding.levelMeterGuide.setY(guideItemImagePoint.y);

            switch (mState) {
                case STATE_IDLE: {
                    mViewBinding.levelMeterGuide.setVisibility(View.VISIBLE);
                    mViewBinding.levelMeterTarget.setVisibility(View.VISIBLE);
                    // Fades the guide to full alpha, which replaces the tilt-based alpha set above
                    // until the next update.
                    startGuideItemShowAnimation();

                }
                break;

                case STATE_TRACKING: {
                    mViewBinding.levelMeterSuccessCircle.setVisibility(View.INVISIBLE);
                    mViewBinding.levelMeterSuccessRectangle.setVisibility(View.INVISIBLE);
                    mViewBinding.levelMeterGuide.setVisibility(View.VISIBLE);
                    mViewBinding.levelMeterTarget.setVisibility(View.VISIBLE);
                }
                break;

                case STATE_SUCCESS: {
                    // Coming back from success, the success items are hidden at once and the guide
                    // returns.
                    startSuccessItemHideAnimation();
                }
                break;
            }

            changeState(STATE_TRACKING);
        }
    }
}
