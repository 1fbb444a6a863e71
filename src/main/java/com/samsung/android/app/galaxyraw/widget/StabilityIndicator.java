/*
 * Shows how far the device has tilted since start() by integrating gyroscope rates into angles.
 * The first reading that moves enough becomes the reference, and later deltas from it move
 * middleView across the preview. Leaving the ±0.5 degree band on the X or Y angle hides topView
 * and moves the marker. Coming back into the band re-centers the marker and plays a grow-and-fade
 * pulse on topView. updateIndicator() switches the bottom view's drawable and description between
 * the two states, and fades the views once the tilt reaches 20 degrees. stop() only unregisters
 * the sensor. previewAreaInfo must be set before tilting on foldable devices, because that branch
 * dereferences it.
 */
package com.samsung.android.app.galaxyraw.widget;

import app.databinding.ThreeViewBindingBase;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.PreviewAreaInfo;
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogUtil;
import com.samsung.android.app.galaxyraw.util.FoldUtil;

import interpolator.CubicBezierInterpolator;

public class StabilityIndicator extends RelativeLayout implements SensorEventListener {
    public Rect previewRect;
    public PreviewAreaInfo previewAreaInfo;
    public SensorManager sensorManager;
    /**
     * Integrated angles in degrees, indexed X, Y, Z.
     */
    public final float[] angles = new float[3];
    /**
     * Null until the first movement above 0.1 degree after start(); setting resetReference makes
     * the next such movement the new reference.
     */
    public float[] referenceAngles;
    /**
     * Allocated together with referenceAngles; updateIndicator(false) reads it, and that call is
     * made only after a reference exists.
     */
    public float[] angleDelta;
    public final float[] previousAngles = new float[3];
    /**
     * Nanosecond timestamp of the last gyroscope event; 0 means no earlier event since start().
     */
    public double lastTimestamp = 0;
    /**
     * Running integrals of angular rate, in radians, reset to 0 by start().
     */
    public double angleX,angleY,angleZ;
    public boolean resetReference = false;
    public final ThreeViewBindingBase layoutBinding;
    /**
     * True while the last processed reading was outside the 0.5 degree band; changes in it trigger
     * the analytics log and the pulse.
     */
    public boolean tilted;

    public StabilityIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        layoutBinding = ThreeViewBindingBase.inflate(LayoutInflater.from(getContext()), this, true);
    }

    public final void updateIndicator(boolean inactive) {
        // Level state: the marker returns to its resting position and hides.
        if (inactive) {
            layoutBinding.middleView.setTranslationX(0f);
            layoutBinding.middleView.setTranslationY(0f);
            layoutBinding.middleView.setVisibility(INVISIBLE);
            layoutBinding.bottomView.setBackground(getContext().getDrawable(R.drawable.stabilityindicator_moving_horizontal));
            layoutBinding.bottomView.setContentDescription(getContext().getString(R.string.tts_stability_indicator_moving_horizontal));
        } else {
            layoutBinding.middleView.setVisibility(VISIBLE);
            layoutBinding.bottomView.setBackground(getContext().getDrawable(R.drawable.stabilityindicator_moving_vertical));
            layoutBinding.bottomView.setContentDescription(getContext().getString(R.string.tts_stability_indicator_moving_vertical));
            // Only the X and Y deltas count; yaw is ignored. For example, deltas of (25, -3) give
            // 25, so both views fade out.
            final float maximumAngle = Math.max(Math.abs(angleDelta[0]), Math.abs(angleDelta[1]));
            if (maximumAngle < 20) {
                layoutBinding.middleView.animate().cancel();
                layoutBinding.middleView.setAlpha(1f);
                layoutBinding.bottomView.animate().cancel();
                layoutBinding.bottomView.setAlpha(1f);
            } else {
                layoutBinding.middleView.animate().cancel();
                layoutBinding.middleView.animate().withLayer().alpha(0.0F).setInterpolator(new LinearInterpolator()).setDuration(
                        getContext().getResources().getInteger(R.integer.ai_stability_indicator_disappear_duration));
                layoutBinding.bottomView.animate().cancel();
                layoutBinding.bottomView.animate().withLayer().alpha(0.0F).setInterpolator(new LinearInterpolator()).setDuration(
                        getContext().getResources().getInteger(R.integer.ai_stability_indicator_disappear_duration));
            }
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        final int sensorType = event.sensor.getType();
        final float[] values;
        // Only gyroscope events are processed; any other sensor type is ignored.
        if (sensorType == Sensor.TYPE_GYROSCOPE) {
            values = event.values.clone();
            // Elapsed time converted from nanoseconds to seconds
            final double deltaTime = (event.timestamp - lastTimestamp) * (1.0f / 1000000000.0f);
            // The first event after start() has lastTimestamp 0, so it only records its time and
            // integrates nothing.
            if (lastTimestamp != 0 && deltaTime - lastTimestamp * (1.0f / 1000000000.0f) != 0) {
                // Rate in rad/s times elapsed seconds; for example, 0.5 rad/s over 0.02 s adds
                // 0.01 rad.
                angleX += values[0] * deltaTime;
                angleY += values[1] * deltaTime;
                angleZ += values[2] * deltaTime;
                angles[0] = (float) Math.toDegrees(angleX);
                angles[1] = (float) Math.toDegrees(angleY);
                angles[2] = (float) Math.toDegrees(angleZ);
                // The UI updates only when some axis moved more than 0.1 degree since the previous
                // event, which filters out small jitter.
                if (Math.abs(previousAngles[0] - angles[0]) > 0.1f ||
                        Math.abs(previousAngles[1] - angles[1]) > 0.1f || Math.abs(previousAngles[2] - angles[2]) > 0.1f) {
                    final float angleX = angles[0];
                    final float angleY = angles[1];
                    final float angleZ = angles[2];
                    if (referenceAngles == null || resetReference) {
                        referenceAngles = new float[3];
                        angleDelta = new float[3];
                        referenceAngles[0] = angleX;
                        referenceAngles[1] = angleY;
                        referenceAngles[2] = angleZ;
                        resetReference = false;
                    }
                    angleDelta[0] = angleX - referenceAngles[0];
                    angleDelta[1] = angleY - referenceAngles[1];
                    angleDelta[2] = angleZ - referenceAngles[2];
                    // Outside ±0.5 degrees on either X or Y counts as tilted.
                    if (!(Math.abs(angleDelta[0]) <= 0.5f
                            && Math.abs(angleDelta[1]) <= 0.5f)) {
                        // Any running pulse is stopped and topView is restored to its resting
                        // scale and alpha before it is hidden.
                        layoutBinding.topView.animate().cancel();
                        layoutBinding.topView.setScaleX(1f);
                        layoutBinding.topView.setScaleY(1f);
                        layoutBinding.topView.setAlpha(1f);
                        layoutBinding.topView.setVisibility(INVISIBLE);
                        updateIndicator(false);
                        // The log is sent only on the change from level to tilted, not on every
                        // tilted reading.
                        if (!tilted) {
                            SamsungAnalyticsLogUtil.sendSALog("1384");
                        }
                        tilted = true;
                        if (FoldUtil.isFoldableDevice()) {
                            final Rect cameraRect = previewAreaInfo.getArea(true);
                            final int cameraRectWidth = cameraRect.width();
                            final int cameraRectHeight = cameraRect.height();
                            if (FoldUtil.isPortrait(getContext()) || previewAreaInfo.getArea(false).equals(cameraRect)) {
                                // Each degree moves the marker 1/180 of the preview side; for
                                // example, a 1080-pixel width with a 2-degree delta gives a
                                // 12-pixel shift. In portrait, or when both preview areas match, X
                                // follows the Y delta and Y follows the X delta.
                                layoutBinding.middleView.setTranslationX((float) (cameraRectWidth / 180.0f) * angleDelta[1]);
                                layoutBinding.middleView.setTranslationY((float) (cameraRectHeight / 180.0f) * angleDelta[0]);
                            } else if (FoldUtil.isLandscapeForward(getContext())) {
                                // In forward landscape the axes are swapped and the vertical sign
                                // is flipped; the last branch flips the horizontal sign instead.
                                layoutBinding.middleView.setTranslationX((float) (cameraRectWidth / 180.0f) * angleDelta[0]);
                                layoutBinding.middleView.setTranslationY((float) (cameraRectHeight / 180.0f) * -angleDelta[1]);
                            } else {
                                layoutBinding.middleView.setTranslationX((float) (cameraRectWidth / 180.0f) * -angleDelta[0]);
                                layoutBinding.middleView.setTranslationY((float) (cameraRectHeight / 180.0f) * angleDelta[1]);
                            }
                        } else {
                            // Off foldables, the shorter side scales horizontal movement and the
                            // longer side scales vertical movement, whatever the rect's
                            // orientation.
                            final int shorterSideLength = Math.min(previewRect.width(), previewRect.height());
                            final int longerSideLength = Math.max(previewRect.width(), previewRect.height());
                            layoutBinding.middleView.setTranslationX((float) (shorterSideLength / 180.0f) * angleDelta[1]);
                            layoutBinding.middleView.setTranslationY((float) (longerSideLength / 180.0f) * angleDelta[0]);
                        }
                    } else {
                        updateIndicator(true);
                        // On the change from tilted back to level, topView reappears at full size
                        // and then fades to 0 while growing to twice its size.
                        if (tilted) {
                            layoutBinding.topView.setScaleX(1f);
                            layoutBinding.topView.setScaleY(1f);
                            layoutBinding.topView.setAlpha(1f);
                            layoutBinding.topView.setVisibility(VISIBLE);
                            layoutBinding.topView.animate().withLayer().alpha(0.0F).setInterpolator(new LinearInterpolator()).setDuration(
                                    getContext().getResources().getInteger(R.integer.ai_stability_indicator_animation_duration));
                            layoutBinding.topView.animate().withLayer().scaleX(2.0F).scaleY(2.0F).setInterpolator(new CubicBezierInterpolator(2)).setDuration(
                                    getContext().getResources().getInteger(R.integer.ai_stability_indicator_animation_duration));
                        }
                        tilted = false;
                    }
                }
                // Copied on every integrated event, so the 0.1 degree test always compares against
                // the previous event.
                System.arraycopy(angles, 0, previousAngles, 0,
                        previousAngles.length);
            }
            lastTimestamp = event.timestamp;
        }
    }

    /** Takes the current orientation as level and follows the gyroscope from here. */
    public final void start(Context context, Rect previewRect) {
        this.previewRect = previewRect;
        // Clearing the reference makes the first movement after start() the new level.
        referenceAngles = null;
        lastTimestamp = 0;
        angleX = angleY = angleZ = 0;
        tilted = false;
        updateIndicator(true);
        sensorManager = context.getSystemService(SensorManager.class);
        // SENSOR_DELAY_GAME sets the rate of events delivered to onSensorChanged.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE),
                SensorManager.SENSOR_DELAY_GAME);
    }

    public final void stop() {
        // The angles and reference are kept after stop(); start() resets them.
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    public final void setPreviewAreaInfo(PreviewAreaInfo previewAreaInfo) {
        this.previewAreaInfo = previewAreaInfo;
    }
}
