/*
 * Draws a level guide from two-axis readings: a movable guide image (firstImage) over a target
 * (secondImage) and its background (thirdImage), all inflated from TripleImageBinding. reset()
 * must be called once before updateAccelerationValue does anything; after that, each sample passes
 * a show/hide hysteresis and a movement threshold, is mapped to a pixel point, and is routed by
 * its radius into an idle/tracking/success state machine. Moves and tint changes run on
 * ValueAnimators that cancel any running predecessor and record the last drawn value, so a new
 * animation starts where the previous one stopped. When the guide finishes gliding to the centre
 * in the success state, the registered listener is told.
 */
package com.samsung.android.app.galaxyraw.layer.previewoverlay.guideline;

import app.databinding.TripleImageBinding;
import interpolator.CubicBezierInterpolator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.animation.AccelerateInterpolator;
import android.widget.RelativeLayout;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.util.factory.PointFFactory;

import java.util.Optional;

public class LevelMeter extends RelativeLayout {
    private static final String TAG = "LevelMeter";

    /**
     * Radius (two-decimal rounded) below which the reading counts as aligned; for example x=0.1,
     * y=0.1 gives 0.14, which is a success.
     */
    private static final float DISTANCE_THRESHOLD = 0.16f;
    /**
     * Minimum change on either axis, compared with the previous raw sample, before a new sample
     * moves the guide.
     */
    private static final float MOVEMENT_THRESHOLD = 0.05f;
    /**
     * Above this radius the meter hides and below DISPLAY_SHOW_ACCELERATION it shows, so readings
     * between 2.75 and 3.3 keep whatever visibility was last decided.
     */
    private static final float DISPLAY_HIDE_ACCELERATION = 3.3f;
    private static final float DISPLAY_SHOW_ACCELERATION = 2.75f;
    private static final float DISPLAY_HIDE_ANGLE = 30;
    private static final float DISPLAY_SHOW_ANGLE = 25;

    private static final int STATE_IDLE = 0;
    private static final int STATE_TRACKING = 1;
    private static final int STATE_SUCCESS = 2;


    /**
     * Read in a field initializer, so resources must be available at construction; it drives both
     * cell centring and the step size in calculatePosition.
     */
    private final float GUIDE_SIZE = getResources().getDimension(R.dimen.preview_guide_topview_guide_image_size);

    private TripleImageBinding mViewBinding;

    private ValueAnimator mTargetBgColorAnimator;
    private ValueAnimator mGuidePositionAnimator;
    private ValueAnimator mTargetColorAnimator;
    private ValueAnimator mGuideColorAnimator;
    private int mTargetBgLastColor;
    private int mTargetLastColor;
    private int mGuideLastColor;
    /**
     * Starting point for each position-animation frame; it is rewritten on every frame and by
     * showLevelMeter.
     */
    private float mGuideLastPosX;
    private float mGuideLastPosY;
    /**
     * Previous raw sample, stored after every sample that passes the visibility check, whether or
     * not it moved the guide.
     */
    private float mPreAccelerationX = 0.0f;
    private float mPreAccelerationY = 0.0f;
    /**
     * Set only by the updateGuidePosition* branches and reset(); hideLevelMeter leaves it
     * unchanged, which is why the branches test the guide's visibility.
     */
    private int mState = STATE_IDLE;

    private boolean mIsFirstSensorInputUpdated = false;
    /**
     * Only reset() sets this to true, so every sample is ignored until reset() has run once.
     */
    private boolean mIsLayoutUpdated = false;
    private boolean mIsLevelMeterVisible = false;
    private LevelMeterStateChangeListener mLevelMeterStateChangeListener;

    /**
     * Called when a position animation that was not cancelled ends while the meter is in the
     * success state.
     */
    public interface LevelMeterStateChangeListener {
        void onLevelMeterAlignAdjusted();
    }

    public LevelMeter(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        mViewBinding = TripleImageBinding.inflate(inflater, this, true);
    }

    /**
     * Centres the guide in a cell one third of the rect's size, then offsets it by reading times
     * 2*GUIDE_SIZE/2.75; with width 900 and GUIDE_SIZE 60, x = (300-60)/2 = 120 and xPos = 1 gives
     * round(120 - 43.64) = 76. X moves against the reading and Y with it.
     */
    private PointF calculatePosition(float xPos, float yPos, Rect rect) {
        float x = ((rect.width() / 3f) - GUIDE_SIZE) / 2f;
        float y = ((rect.height() / 3f) - GUIDE_SIZE) / 2f;

        float correctionX = Math.round(x - ((GUIDE_SIZE * 2f) / DISPLAY_SHOW_ACCELERATION) * xPos);
        float correctionY = Math.round(y + ((GUIDE_SIZE * 2f) / DISPLAY_SHOW_ACCELERATION) * yPos);

        return PointFFactory.create(correctionX, correctionY);
    }

    /**
     * Rounds the vector length to two decimals: x=0.3, y=0.4 gives 0.5.
     */
    private float calculateRadius(float x, float y) {
        return Math.round((float) Math.sqrt(x * x + y * y) * 100f) / 100f;
    }

    private void changeSuccessColor() {
        startTargetColorAnimation(mTargetLastColor, getResources().getColor(R.color.preview_guide_topview_item_color_blue, null));
        startTargetBgColorAnimation(mTargetBgLastColor, getResources().getColor(R.color.preview_guide_topview_item_color_blue, null));
        startGuideColorAnimation(mGuideLastColor, getResources().getColor(R.color.preview_guide_topview_guide_color_blue, null));
    }

    private void changeTrackingColor() {
        startTargetColorAnimation(mTargetLastColor, getResources().getColor(R.color.preview_guide_topview_item_color_white, null));
        startTargetBgColorAnimation(mTargetBgLastColor, getResources().getColor(R.color.preview_guide_topview_bg_color_white, null));
        startGuideColorAnimation(mGuideLastColor, getResources().getColor(R.color.preview_guide_topview_guide_color_white, null));
    }

    /**
     * Hysteresis on the radius of the raw sample; the result is also stored for
     * isLevelMeterVisible(). Starting from false, a first radius of 3.0 keeps the meter hidden.
     */
    private boolean isVisibleCondition(float xPos, float yPos) {
        float angle;
        angle = calculateRadius(xPos, yPos);
        if(angle < DISPLAY_SHOW_ACCELERATION) {
            mIsLevelMeterVisible = true;
        } else if (angle > DISPLAY_HIDE_ACCELERATION ) {
            mIsLevelMeterVisible = false;
        }
        return mIsLevelMeterVisible;
    }

    /**
     * Storing the current tint lets the next colour animation start from exactly what is shown,
     * even after a cancel mid-fade.
     */
    private void updateGuideColor(ValueAnimator animation) {
        int color = (int) animation.getAnimatedValue();
        ColorStateList colorList = ColorStateList.valueOf(color);
        mGuideLastColor = color;
        mViewBinding.firstImage.setImageTintList(colorList);
    }

    /**
     * Because the last position is overwritten each frame, every frame covers the animated
     * fraction of the remaining gap: from 0 toward 100, fraction 0.5 gives 50, then 0.8 gives 50 +
     * 0.8*50 = 90, and the final value 1 lands exactly on the target. The animated value must be a
     * Float, as ofFloat in startGuidePositionAnimation supplies.
     */
    public void updateGuidePositionAnimation(float posX, float posY, ValueAnimator valueAnimator) {
        float animatedFraction = (float) valueAnimator.getAnimatedValue();
        float x = (posX - mGuideLastPosX) * animatedFraction + mGuideLastPosX;
        float y = (posY - mGuideLastPosY) * animatedFraction + mGuideLastPosY;

        mViewBinding.firstImage.setX(x);
        mViewBinding.firstImage.setY(y);

        mGuideLastPosX = x;
        mGuideLastPosY = y;
    }

    private void updateTargetBgColor(ValueAnimator animation) {
        int color = (int) animation.getAnimatedValue();
        ColorStateList colorList = ColorStateList.valueOf(color);
        mTargetBgLastColor = color;
        mViewBinding.thirdImage.setImageTintList(colorList);
    }

    private void updateTargetColor(ValueAnimator animation) {
        int color = (int) animation.getAnimatedValue();
        ColorStateList colorList = ColorStateList.valueOf(color);
        mTargetLastColor = color;
        mViewBinding.secondImage.setImageTintList(colorList);
    }

    /**
     * Sets the white tints directly, with no animation, and seeds the last-colour fields that
     * later animations start from.
     */
    private void resetGuideBarColor() {
        mTargetLastColor = getResources().getColor(R.color.preview_guide_topview_item_color_white, null);
        mTargetBgLastColor = getResources().getColor(R.color.preview_guide_topview_bg_color_white, null);
        mGuideLastColor = getResources().getColor(R.color.preview_guide_topview_guide_color_white, null);
        mViewBinding.secondImage.setImageTintList(ColorStateList.valueOf(mTargetLastColor));
        mViewBinding.thirdImage.setImageTintList(ColorStateList.valueOf(mTargetBgLastColor));
        mViewBinding.firstImage.setImageTintList(ColorStateList.valueOf(mGuideLastColor));
    }

    /**
     * Snaps the guide to the point and records it as the last position, so a following position
     * animation starts from there rather than from an old spot.
     */
    private void showLevelMeter(PointF pointF) {
        mViewBinding.firstImage.setVisibility(VISIBLE);
        mViewBinding.secondImage.setVisibility(VISIBLE);
        mViewBinding.thirdImage.setVisibility(VISIBLE);
        mViewBinding.firstImage.setX(pointF.x);
        mViewBinding.firstImage.setY(pointF.y);
        mGuideLastPosX = pointF.x;
        mGuideLastPosY = pointF.y;
        mViewBinding.firstImage.animate()
                .withLayer()
                .setDuration(getContext().getResources().getInteger(R.integer.short_anim_duration))
                .setInterpolator(new CubicBezierInterpolator(1))
                .alpha(1);
    }

    /**
     * Cancelling first keeps two animators from writing the tint at once; the fields updated by
     * the cancelled one hold its last colour.
     */
    private void startGuideColorAnimation(int startColor, int endColor) {
        Optional.ofNullable(mGuideColorAnimator)
                .filter(animator -> animator.isRunning())
                .ifPresent(animator -> animator.cancel());
        mGuideColorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), startColor, endColor);
        mGuideColorAnimator.addUpdateListener(animator -> updateGuideColor(animator));
        mGuideColorAnimator.setDuration(getResources().getInteger(R.integer.anim_duration));
        mGuideColorAnimator.start();
    }

    /**
     * The target is captured by the update lambda, so a later call must replace this animator
     * rather than change its target.
     */
    private void startGuidePositionAnimation(float posX, float posY, int duration) {
        Optional.ofNullable(mGuidePositionAnimator)
                .filter(animator -> animator.isRunning())
                .ifPresent(animator -> animator.cancel());

        mGuidePositionAnimator = ValueAnimator.ofFloat(0, 1);
        mGuidePositionAnimator.setDuration(duration);
        mGuidePositionAnimator.setInterpolator(new AccelerateInterpolator());
        mGuidePositionAnimator.addUpdateListener(animator -> updateGuidePositionAnimation(posX, posY, animator));
        // An animator that is cancelled also reaches onAnimationEnd, so a cancelled run is
        // skipped before the state check decides whether the listener is told.
        mGuidePositionAnimator.addListener(new AnimatorListenerAdapter() {
            // Each start creates a new adapter, so this flag belongs to this run only.
            private boolean mCanceled = false;

            @Override
            public void onAnimationCancel(Animator animation) {
                mCanceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!mCanceled && mState == STATE_SUCCESS && mLevelMeterStateChangeListener != null) {
                    mLevelMeterStateChangeListener.onLevelMeterAlignAdjusted();
                }
            }
        });
        mGuidePositionAnimator.start();
    }

    private void startTargetBgColorAnimation(int startColor, int endColor) {
        Optional.ofNullable(mTargetBgColorAnimator)
                .filter(animator -> animator.isRunning())
                .ifPresent(animator -> animator.cancel());
        mTargetBgColorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), startColor, endColor);
        mTargetBgColorAnimator.addUpdateListener(animator -> updateTargetBgColor(animator));
        mTargetBgColorAnimator.setDuration(getResources().getInteger(R.integer.anim_duration));
        mTargetBgColorAnimator.start();
    }

    private void startTargetColorAnimation(int startColor, int endColor) {
        Optional.ofNullable(mTargetColorAnimator)
                .filter(animator -> animator.isRunning())
                .ifPresent(animator -> animator.cancel());

        mTargetColorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), startColor, endColor);
        mTargetColorAnimator.addUpdateListener(animator -> updateTargetColor(animator));
        mTargetColorAnimator.setDuration(getResources().getInteger(R.integer.anim_duration));
        mTargetColorAnimator.start();
    }

    private void updateGuidePosition(float radius, PointF pointF) {
        // Radius is a square-root length and so never negative; in practice only the upper bound
        // decides.
        if (radius < DISTANCE_THRESHOLD && radius > -DISTANCE_THRESHOLD) {
            updateGuidePositionSuccess(pointF);
        } else {
            updateGuidePositionMove(pointF);
        }
    }

    /**
     * Every branch ends in STATE_TRACKING. From idle the guide appears at the point without
     * animating; from success the tints also fade back to white.
     */
    private void updateGuidePositionMove(PointF pointF) {
        switch (mState) {
            case STATE_IDLE:
                showLevelMeter(pointF);
                break;
            case STATE_TRACKING:
                if (mViewBinding.firstImage.getVisibility() != VISIBLE) {
                    showLevelMeter(pointF);
                }
                startGuidePositionAnimation(pointF.x, pointF.y, getResources().getInteger(R.integer.guide_position_anim_duration));
                break;
            case STATE_SUCCESS:
                if (mViewBinding.firstImage.getVisibility() != VISIBLE) {
                    showLevelMeter(pointF);
                }
                startGuidePositionAnimation(pointF.x, pointF.y, getResources().getInteger(R.integer.guide_position_anim_duration));
                changeTrackingColor();
                break;
        }
        mState = STATE_TRACKING;
    }

    private void updateGuidePositionSuccess(PointF pointF) {
        // A success state with a hidden guide, for example after hideLevelMeter, drops back to
        // tracking so the guide is shown again and recoloured.
        if (mState == STATE_SUCCESS && mViewBinding.firstImage.getVisibility() != VISIBLE) {
            mState = STATE_TRACKING;
        }
        switch (mState) {
            case STATE_IDLE:
                showLevelMeter(pointF);
                changeSuccessColor();
                break;
            case STATE_TRACKING:
                if (mViewBinding.firstImage.getVisibility() != VISIBLE) {
                    showLevelMeter(pointF);
                }
                changeSuccessColor();
                break;
        }
        // Glides to the centre of this view only on entering success, so repeated aligned samples
        // do not restart the animation. mState is set to success straight after start, which lets
        // onAnimationEnd notify the listener.
        if (mState != STATE_SUCCESS) {
            startGuidePositionAnimation((getWidth() - GUIDE_SIZE) / 2f, (getHeight() - GUIDE_SIZE) / 2f, getResources().getInteger(R.integer.anim_duration));
        }
        mState = STATE_SUCCESS;
    }

    /**
     * Leaves mState and the visibility flag unchanged; cancelled colour animators leave their last
     * colours as the start for the next fade.
     */
    public void hideLevelMeter() {
        Optional.ofNullable(mGuidePositionAnimator)
                .filter(animator -> animator.isRunning())
                .ifPresent(animator -> animator.cancel());
        Optional.ofNullable(mTargetColorAnimator)
                .filter(animator -> animator.isRunning())
                .ifPresent(animator -> animator.cancel());
        Optional.ofNullable(mTargetBgColorAnimator)
                .filter(animator -> animator.isRunning())
                .ifPresent(animator -> animator.cancel());
        Optional.ofNullable(mGuideColorAnimator)
                .filter(animator -> animator.isRunning())
                .ifPresent(animator -> animator.cancel());

        mViewBinding.secondImage.setVisibility(INVISIBLE);
        mViewBinding.thirdImage.setVisibility(INVISIBLE);
        mViewBinding.firstImage.setVisibility(INVISIBLE);
    }

    public boolean isLevelMeterVisible() {
        return mIsLevelMeterVisible;
    }

    /**
     * Strictly greater than: previous 0.50 and new 0.56 give 0.06 > 0.05, so the guide moves; a
     * change of exactly 0.05 does not.
     */
    public boolean isOverMovementThreshold(float xPos, float yPos) {
        float accelerationMoveX;
        float accelerationMoveY;

        accelerationMoveX = mPreAccelerationX - xPos;
        accelerationMoveY = mPreAccelerationY - yPos;
        if (Math.abs(accelerationMoveX) > MOVEMENT_THRESHOLD || Math.abs(accelerationMoveY) > MOVEMENT_THRESHOLD) {
            return true;
        }

        return false;
    }

    /**
     * Clears the first-input flag so the next sample is placed without averaging; mPreAcceleration
     * and mIsLevelMeterVisible keep their values.
     */
    public void reset() {
        Log.d(TAG, "reset");
        hideLevelMeter();
        mIsFirstSensorInputUpdated = false;
        mIsLayoutUpdated = true;
        mGuideLastPosX = 0;
        mGuideLastPosY = 0;
            resetGuideBarColor();
        mState = STATE_IDLE;
    }

    public void setLevelMeterStateChangeListener(LevelMeterStateChangeListener listener) {
        mLevelMeterStateChangeListener = listener;
    }

    public void updateAccelerationValue(float rawXPos, float rawYPos, Rect rect) {
        float xPos, yPos;

        if (!mIsLayoutUpdated) {
            return;
        }

        // Returns before the previous-sample fields are updated, so the next visible sample is
        // compared with the last visible one.
        if(!isVisibleCondition(rawXPos, rawYPos)){
            hideLevelMeter();
            return;
        }

        // The first sample after reset is used unaveraged and skips the movement check.
        if (!mIsFirstSensorInputUpdated) {
            xPos = rawXPos;
            yPos = rawYPos;
            updateGuidePosition(calculateRadius(rawXPos, rawYPos), calculatePosition(xPos, yPos, rect));

            mIsFirstSensorInputUpdated = true;
        } else if (isOverMovementThreshold(rawXPos, rawYPos)) {
            // smooth the input by averaging with the previous sample
            xPos = (mPreAccelerationX + rawXPos) / 2;
            yPos = (mPreAccelerationY + rawYPos) / 2;
            // Both the radius and the position use the averaged pair; previous 1.0 and raw 1.2
            // give 1.1.
            updateGuidePosition(calculateRadius(xPos, yPos), calculatePosition(xPos, yPos, rect));
        }

        // The raw value is kept, not the average, so the next movement check and the next average
        // use the unfiltered sample.
        mPreAccelerationX = rawXPos;
        mPreAccelerationY = rawYPos;
    }
}
