/*
 * Decides in two stages whether the camera was opened inside a pocket. checkLightCondition
 * registers for light readings; a first reading of 0 lux or less triggers checkPocket. checkPocket
 * registers the rear-proximity sensor, or BIO_HRM when that is absent, and schedules
 * checkPocketCondition on the main handler after 150 ms. A sensor reading reposts that evaluation
 * at once. If the last value was -1, the evaluation shows the CHECK_INSIDE_POCKET dialog and
 * queues message 100 after 5 s. Every evaluation ends in stopChecker, which cancels queued work,
 * unregisters sensors and clears state.
 */
package com.samsung.android.app.galaxyraw;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraDialogManager;

import java.util.Locale;

class PocketChecker implements SensorEventListener {
    private static final int DELAY_TIME_TO_CHECK_POCKET_CONDITION = 150;
    private static final int DELAY_TIME_TO_FINISH = 5000;
    private static final int MIN_LIGHT_FOR_POCKET_CONDITION = 0;
    /**
     * Sensor type ids used by checkPocket: rear-proximity is tried first and BIO_HRM is the
     * fallback.
     */
    private static final int SENSOR_TYPE_BIO_HRM = 65562;
    private static final int SENSOR_TYPE_REAR_PROX_DETECT = 65580;
    private static final String TAG = "PocketChecker";
    private CameraContext mCameraContext;
    /**
     * A single shared runnable, so one removeCallbacks in stopChecker cancels both the delayed
     * evaluation and any evaluations posted on sensor events.
     */
    private final Runnable mCheckPocketContinuation = new Runnable() {
        public void run() {
            PocketChecker.this.checkPocketCondition();
        }
    };
    /**
     * Last reading from the chosen sensor. -1 means in a pocket, and it is reset to 0 for each
     * check, so no event means not in a pocket.
     */
    private int mHrmIr = 0;
    private Sensor mHrmSensor;
    private boolean mIsHrmOn = false;
    /**
     * Integer.MIN_VALUE marks that no light reading is held.
     */
    private int mLightValue = Integer.MIN_VALUE;
    private SensorManager mSensorManager;
    /**
     * [0] is the check start and [1] the evaluation time; they are used only for the logged
     * elapsed seconds.
     */
    private long[] mTimeStamp = new long[2];

    public PocketChecker(CameraContext cameraContext) {
        this.mCameraContext = cameraContext;
        this.mSensorManager = (SensorManager) cameraContext.getActivity().getSystemService("sensor");
    }

    public void checkLightCondition() {
        Log.d(TAG, "checkLightCondition");
        SensorManager sensorManager = this.mSensorManager;
        // Type 5 is Sensor.TYPE_LIGHT and rate 3 is SENSOR_DELAY_NORMAL; readings arrive in
        // onSensorChanged.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(5), 3);
    }

    public void checkPocket() {
        Sensor defaultSensor = this.mSensorManager.getDefaultSensor(65580);
        this.mHrmSensor = defaultSensor;
        if (defaultSensor == null) {
            this.mHrmSensor = this.mSensorManager.getDefaultSensor(65562);
            Log.d(TAG, "using SENSOR_TYPE_BIO_HRM");
        } else {
            Log.d(TAG, "using SENSOR_TYPE_REAR_PROX_DETECT");
        }
        this.mTimeStamp[0] = System.currentTimeMillis();
        // mIsHrmOn stops repeated calls from registering again or queuing extra timeouts until
        // stopChecker clears it.
        if (!this.mIsHrmOn) {
            this.mTimeStamp[0] = System.currentTimeMillis();
            // 20000 is the sampling period in microseconds, that is 20 ms.
            if (!this.mSensorManager.registerListener(this, this.mHrmSensor, 20000)) {
                Log.w(TAG, "Failed to register HRM sensor listener");
            }
            this.mHrmIr = 0;
            this.mIsHrmOn = true;
            // If no reading arrives within 150 ms, the evaluation runs with mHrmIr still 0.
            this.mCameraContext.getMainHandler().postDelayed(this.mCheckPocketContinuation, 150);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        Sensor sensor = event.sensor;
        if (sensor.getType() == 5 && this.mLightValue <= Integer.MIN_VALUE) {
            this.mLightValue = (int) event.values[0];
            Log.d(TAG, "Light : " + String.format(Locale.getDefault(), "%d lux", new Object[]{Integer.valueOf(this.mLightValue)}));
            // Only darkness (0 lux or below) goes on to the pocket check; either way, the light
            // listener is removed after this reading.
            if (this.mLightValue <= 0) {
                checkPocket();
            }
            SensorManager sensorManager = this.mSensorManager;
            sensorManager.unregisterListener(this, sensorManager.getDefaultSensor(5));
            this.mLightValue = Integer.MIN_VALUE;
        }
        // Each reading posts the evaluation at once, ahead of the 150 ms timeout; the first run
        // calls stopChecker, which removes any other queued copies.
        if (event.sensor.getType() == SENSOR_TYPE_BIO_HRM || event.sensor.getType() == SENSOR_TYPE_REAR_PROX_DETECT) {
            this.mHrmIr = (int) event.values[0];
            Log.d(TAG, "HRMInfo:: " + String.format(Locale.getDefault(), "HRM-IR[%d]", new Object[]{Integer.valueOf((int) event.values[0])}));
            this.mCameraContext.getMainHandler().post(this.mCheckPocketContinuation);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    private void checkPocketCondition() {
        this.mTimeStamp[1] = System.currentTimeMillis();
        Log.d(TAG, "HRMInfo::" + this.mHrmIr);
        if (this.mHrmIr == -1) {
            // Elapsed time is shown in seconds; for example, 150 ms logs as 0.150.
            Log.v(TAG, String.format(Locale.getDefault(), "Camera OFF in pocket(%.3f)", new Object[]{Float.valueOf(((float) (this.mTimeStamp[1] - this.mTimeStamp[0])) / 1000.0f)}));
            this.mCameraContext.getCameraDialogManager().showCameraDialog(CameraDialogManager.DialogId.CHECK_INSIDE_POCKET);
            // Message 100 goes to the main handler after 5000 ms, the same value as
            // DELAY_TIME_TO_FINISH.
            this.mCameraContext.getMainHandler().sendEmptyMessageDelayed(100, 5000);
        }
        // Runs for both outcomes, so each checkPocket cycle ends with its sensors unregistered.
        stopChecker();
    }

    public void stopChecker() {
        Log.d(TAG, "stopChecker");
        // Can be called at any stage: it cancels pending evaluations, unregisters both listeners
        // and resets the flags, so a later checkLightCondition starts over.
        this.mCameraContext.getMainHandler().removeCallbacks(this.mCheckPocketContinuation);
        SensorManager sensorManager = this.mSensorManager;
        sensorManager.unregisterListener(this, sensorManager.getDefaultSensor(5));
        this.mSensorManager.unregisterListener(this, this.mHrmSensor);
        this.mIsHrmOn = false;
        this.mLightValue = Integer.MIN_VALUE;
    }
}
