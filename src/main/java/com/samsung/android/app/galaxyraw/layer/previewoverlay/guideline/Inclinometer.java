/*
 * Shows a horizon guide bar, rotated by the device's roll, against a fixed meter bar over the
 * preview. Each three-axis acceleration sample is low-pass filtered into stored values. The
 * filtered values then decide visibility, using wider limits while the bar is already shown so
 * that it does not flicker at the edges. The bar is rotated only on changes of at least 2 degrees,
 * or 4 once level. When the roll comes within 2 degrees of the current orientation, the bar snaps
 * to it, both bars take the correct colour and the listener is notified. onOrientationChanged must
 * supply -90, 0 or 90, because any other value keeps the bars hidden.
 */
package com.samsung.android.app.galaxyraw.layer.previewoverlay.guideline;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Range;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.Optional;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.databinding.PreviewOverlayInclinometerBinding;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.ZoomDispatchConsumer;
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogUtil;

public class Inclinometer extends RelativeLayout {
    private static final String TAG = "Inclinometer";
    /**
     * The roll may differ from the orientation by under 25 degrees while the bar is shown, but
     * must be under 20 to show it, which gives the bar hysteresis.
     */
    private static final int XY_DISPLAY_CONDITION_ON_VISIBLE = 25;
    private static final int XY_DISPLAY_CONDITION_ON_INVISIBLE = 20;
    private static final int CHANGE_THRESHOLD = 2;
    /**
     * Weight given to the previous filtered value; the new sample gets 0.7.
     */
    private static final float LOW_PASS_FILTER_FACTOR = 0.3f;
    private static final Range<Integer> PORTRAIT_YZ_DISPLAY_RANGE_ON_VISIBLE =
            new Range<>(40, 140);
    private static final Range<Integer> PORTRAIT_YZ_DISPLAY_RANGE_ON_INVISIBLE =
            new Range<>(50, 130);
    private static final Range<Integer> LANDSCAPE_XZ_DISPLAY_RANGE_ON_VISIBLE =
            new Range<>(40, 140);
    private static final Range<Integer> LANDSCAPE_XZ_DISPLAY_RANGE_ON_INVISIBLE =
            new Range<>(50, 130);
    private static final Range<Integer> REVERSE_LANDSCAPE_XZ_DISPLAY_RANGE_ON_VISIBLE =
            new Range<>(-140, -40);
    private static final Range<Integer> REVERSE_LANDSCAPE_XZ_DISPLAY_RANGE_ON_INVISIBLE =
            new Range<>(-130, -50);

    public interface InclinometerStateChangeListener {
        void onInclinometerAlignAdjusted();
    }

    private PreviewOverlayInclinometerBinding mViewBinding;
    private InclinometerStateChangeListener mInclinometerStateChangeListener;
    private float mPreAccelerationX = 0.0f;
    private float mPreAccelerationY = 0.0f;
    private float mPreAccelerationZ = 0.0f;
    private int mOrientation;
    /**
     * Set on every measure pass and cleared by reset, so updates after a reset wait for the next
     * layout.
     */
    private boolean mIsLayoutUpdated = false;
    /**
     * True while the last applied roll was within 2 degrees of the orientation. It also doubles
     * the rotation change threshold.
     */
    private boolean mIsCorrect = false;

    public Inclinometer(Context context) {
        super(context);
        init();
    }

    public Inclinometer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void hide() {
        Log.d(TAG, "hide");
        mViewBinding.guideBar.setVisibility(View.INVISIBLE);
        mViewBinding.meterBar.setVisibility(View.INVISIBLE);
    }

    public void setInclinometerStateChangeListener(InclinometerStateChangeListener listener) {
        mInclinometerStateChangeListener = listener;
    }

    public void showWithAnimation() {
        animate().alpha(1.0f).start();
    }

    public void hideWithAnimation() {
        animate().alpha(0.0f).start();
    }

    public boolean isHorizontalLevelCorrect() {
        return mIsCorrect;
    }

    public boolean isVerticalLevelCorrect() {
        // Uses the angle between z and the combined x-y magnitude of the filtered values. z = 0
        // gives 0 degrees, which counts as upright.
        return Math.abs(calculateAngle(mPreAccelerationZ, (float) Math.hypot(mPreAccelerationX, mPreAccelerationY))) < CHANGE_THRESHOLD;
    }

    public void onOrientationChanged(int orientation) {
        mOrientation = orientation;
        // Each bar also resets its drawn angle to the orientation.
        mViewBinding.guideBar.setDeviceOrientation(orientation);
        mViewBinding.meterBar.setDeviceOrientation(orientation);
    }

    public void reset() {
        Log.d(TAG, "reset");
        mIsLayoutUpdated = false;
        mIsCorrect = false;
        mViewBinding.guideBar.setColor(getResources().getColor(R.color.default_white_color));
        mViewBinding.meterBar.setColor(getResources().getColor(R.color.inclinometer_meter_bar_color));
        hide();
    }

    public void updateAccelerationValue(float xAccelerationValue, float yAccelerationValue,
            float zAccelerationValue) {
        if (!mIsLayoutUpdated) {
            return;
        }

        // Each axis becomes 0.7*new + 0.3*previous. With a previous value of 0 and a steady 1.0,
        // the results are 0.7, then 0.91.
        float fusedAccelerationX =
                xAccelerationValue * (1 - LOW_PASS_FILTER_FACTOR) + mPreAccelerationX
                        * LOW_PASS_FILTER_FACTOR;
        float fusedAccelerationY =
                yAccelerationValue * (1 - LOW_PASS_FILTER_FACTOR) + mPreAccelerationY
                        * LOW_PASS_FILTER_FACTOR;
        float fusedAccelerationZ =
                zAccelerationValue * (1 - LOW_PASS_FILTER_FACTOR) + mPreAccelerationZ
                        * LOW_PASS_FILTER_FACTOR;

        mPreAccelerationX = fusedAccelerationX;
        mPreAccelerationY = fusedAccelerationY;
        mPreAccelerationZ = fusedAccelerationZ;

        if (!isVisibleCondition(fusedAccelerationX, fusedAccelerationY, fusedAccelerationZ)) {
            hide();
            return;
        }

        // atan2(x, y) gives 0 when gravity lies along y and 90 when it lies along x.
        int rotateAngle = calculateAngle(fusedAccelerationX, fusedAccelerationY);
        int guideBarChangeThreshold = mIsCorrect ? (CHANGE_THRESHOLD * 2) : CHANGE_THRESHOLD;
        // getRotation returns the angle last drawn by the bar, not a View rotation.
        float covertAngleInDegree = mViewBinding.guideBar.getRotation();
        // Small changes are skipped only while the bar is shown, so a hidden bar is always updated
        // and shown.
        if (Math.abs(covertAngleInDegree - (float) rotateAngle) < guideBarChangeThreshold
                && mViewBinding.guideBar.getVisibility() == View.VISIBLE) {
            return;
        }

        Log.d(TAG, "updateAccelerationValue: " + rotateAngle);

        // For example, orientation 0 and roll 1 count as level, and the bar is drawn at exactly 0
        // instead of 1.
        if (Math.abs(rotateAngle - mOrientation) < CHANGE_THRESHOLD) {
            mIsCorrect = true;
            mViewBinding.guideBar.setRotation(mOrientation);
            mViewBinding.guideBar.setColor(getResources().getColor(R.color.inclinometer_correct_color));
            mViewBinding.meterBar.setColor(getResources().getColor(R.color.inclinometer_correct_color));
            SamsungAnalyticsLogUtil.sendSALog("0052");
            // Runs only when a listener has been set.
            Optional.ofNullable(mInclinometerStateChangeListener).ifPresent(new ZoomDispatchConsumer(8));
        } else {
            mIsCorrect = false;
            mViewBinding.guideBar.setRotation(rotateAngle);
            mViewBinding.guideBar.setColor(getResources().getColor(R.color.default_white_color));
            mViewBinding.meterBar.setColor(getResources().getColor(R.color.inclinometer_meter_bar_color));
        }

        // Both bars are shown together, and the analytics event is sent only on the
        // hidden-to-shown change.
        if (mViewBinding.meterBar.getVisibility() == View.INVISIBLE
                || mViewBinding.guideBar.getVisibility() == View.INVISIBLE) {
            mViewBinding.meterBar.setVisibility(View.VISIBLE);
            mViewBinding.guideBar.setVisibility(View.VISIBLE);
            SamsungAnalyticsLogUtil.sendSALog("0051");
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mIsLayoutUpdated = true;
    }

    /**
     * Uses the guide bar's current visibility to pick the tighter or the looser limits. Portrait
     * checks the angle from y and z, both landscapes check the angle from x and z, and any other
     * orientation returns false.
     */
    public boolean isVisibleCondition(float fusedAccelerationX, float fusedAccelerationY,
            float fusedAccelerationZ) {
        int rotateAngle = calculateAngle(fusedAccelerationX, fusedAccelerationY);
        int yzPlaneAngle = calculateAngle(fusedAccelerationX, fusedAccelerationZ);
        int xzPlaneAngle = calculateAngle(fusedAccelerationY, fusedAccelerationZ);
        int inclinometerIsCorrectAngleDifference = Math.abs(mOrientation - rotateAngle);

        if (mViewBinding.guideBar.getVisibility() == View.VISIBLE) {
            boolean isInclinometerVisibleXYPlane =
                    XY_DISPLAY_CONDITION_ON_VISIBLE > inclinometerIsCorrectAngleDifference;
            if (mOrientation == -90) {   // LANDSCAPE REVERSE
                return isInclinometerVisibleXYPlane
                        && REVERSE_LANDSCAPE_XZ_DISPLAY_RANGE_ON_VISIBLE.contains(yzPlaneAngle);
            } else if (mOrientation == 0) {   // PORTRAIT
                return isInclinometerVisibleXYPlane
                        && PORTRAIT_YZ_DISPLAY_RANGE_ON_VISIBLE.contains(xzPlaneAngle);
            } else if (mOrientation == 90) { // LANDSCAPE
                return isInclinometerVisibleXYPlane
                        && LANDSCAPE_XZ_DISPLAY_RANGE_ON_VISIBLE.contains(yzPlaneAngle);
            }
        } else {
            boolean isInclinometerVisibleXYPlane =
                    XY_DISPLAY_CONDITION_ON_INVISIBLE > inclinometerIsCorrectAngleDifference;
            if (mOrientation == -90) {   // LANDSCAPE REVERSE
                return isInclinometerVisibleXYPlane
                        && REVERSE_LANDSCAPE_XZ_DISPLAY_RANGE_ON_INVISIBLE.contains(yzPlaneAngle);
            } else if (mOrientation == 0) {   // PORTRAIT
                return isInclinometerVisibleXYPlane
                        && PORTRAIT_YZ_DISPLAY_RANGE_ON_INVISIBLE.contains(xzPlaneAngle);
            } else if (mOrientation == 90) { // LANDSCAPE
                return isInclinometerVisibleXYPlane
                        && LANDSCAPE_XZ_DISPLAY_RANGE_ON_INVISIBLE.contains(yzPlaneAngle);

            }
        }

        return false;

    }

    /**
     * Returns atan2 of the two arguments in whole degrees, in the range -180 to 180.
     */
    private int calculateAngle(float xAccelerationValue, float yAccelerationValue) {
        double rotateAngleInRadian = Math.atan2(xAccelerationValue, yAccelerationValue);
        return Math.round((float) Math.toDegrees(rotateAngleInRadian));
    }

    private void init() {
        mViewBinding = PreviewOverlayInclinometerBinding
                .inflate(LayoutInflater.from(getContext()), this, true);
    }
}
