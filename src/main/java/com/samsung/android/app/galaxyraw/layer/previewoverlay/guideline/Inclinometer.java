package com.samsung.android.app.galaxyraw.layer.previewoverlay.guideline;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import app.databinding.InclinometerBinding;

import com.samsung.android.app.galaxyraw.R;

/**
 * Level bar of the guide lines: turns with the device's tilt in the screen plane (roll, degrees)
 * and takes the fit colour once the device is level with the screen orientation. It shows only
 * while the tilt is near the orientation and the device is held up (pitch), not lying flat.
 */
public class Inclinometer extends RelativeLayout {
    private static final String TAG = "Inclinometer";
    /** Wider limit once shown than to appear, so the bar does not flicker near the limit. */
    private static final int DISPLAY_ANGLE_ON_VISIBLE = 25;
    private static final int DISPLAY_ANGLE_ON_INVISIBLE = 20;
    private static final int MIN_PITCH = 40;
    private static final int MAX_PITCH = 140;
    private static final int CORRECT_THRESHOLD = 2;
    private static final long ANIMATION_DURATION = 200;

    public interface InclinometerStateChangeListener {
        void onInclinometerAlignAdjusted();
    }

    private InclinometerBinding mViewBinding;
    private InclinometerStateChangeListener mListener;
    private int mOrientation;
    private float mPitch;
    private float mRoll;
    private boolean mIsCorrect;

    public Inclinometer(Context context) {
        super(context);
        init();
    }

    public Inclinometer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mViewBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.preview_overlay_inclinometer, this, true);
        setVisibility(View.INVISIBLE);
    }

    public void setInclinometerStateChangeListener(InclinometerStateChangeListener listener) {
        mListener = listener;
    }

    public void onOrientationChanged(int orientation) {
        mOrientation = orientation;
    }

    public void hide() {
        animate().cancel();
        setVisibility(View.INVISIBLE);
    }

    public void showWithAnimation() {
        setAlpha(0f);
        setVisibility(View.VISIBLE);
        animate().alpha(1f).setDuration(ANIMATION_DURATION).start();
    }

    public void hideWithAnimation() {
        animate().alpha(0f).setDuration(ANIMATION_DURATION).withEndAction(this::hide).start();
    }

    public void reset() {
        mIsCorrect = false;
        mViewBinding.inclinometerBar.setColor(getContext().getColor(R.color.level_bar));
        hide();
    }

    private float deviation(float roll) {
        float diff = (roll - mOrientation) % 360;
        return Math.abs(diff > 180 ? diff - 360 : diff < -180 ? diff + 360 : diff);
    }

    public boolean isVisibleCondition(float pitch, float roll, float azimuth) {
        int limit = getVisibility() == View.VISIBLE ? DISPLAY_ANGLE_ON_VISIBLE : DISPLAY_ANGLE_ON_INVISIBLE;
        float absPitch = Math.abs(pitch);
        return deviation(roll) < limit && absPitch >= MIN_PITCH && absPitch <= MAX_PITCH;
    }

    public boolean isHorizontalLevelCorrect() {
        return deviation(mRoll) < CORRECT_THRESHOLD;
    }

    public boolean isVerticalLevelCorrect() {
        return Math.abs(Math.abs(mPitch) - 90) < CORRECT_THRESHOLD;
    }

    public void updateAccelerationValue(float pitch, float roll, float azimuth) {
        mPitch = pitch;
        mRoll = roll;
        if (!isVisibleCondition(pitch, roll, azimuth)) {
            hide();
            return;
        }
        boolean correct = isHorizontalLevelCorrect();
        // Level within the threshold snaps the bar to the orientation.
        mViewBinding.inclinometerBar.setRotation(correct ? 0 : roll - mOrientation);
        if (correct != mIsCorrect) {
            mIsCorrect = correct;
            mViewBinding.inclinometerBar.setColor(getContext().getColor(correct ? R.color.level_inclination_fit : R.color.level_bar));
            if (correct && mListener != null) {
                Log.d(TAG, "aligned");
                mListener.onInclinometerAlignAdjusted();
            }
        }
        if (getVisibility() != View.VISIBLE) {
            setAlpha(1f);
            setVisibility(View.VISIBLE);
        }
    }
}
