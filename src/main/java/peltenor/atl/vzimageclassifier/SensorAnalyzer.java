/*
 * Tracks whether the device is held still from accelerometer readings: the constructor registers
 * for readings, each reading updates a shared stable flag, stablecheck reads that flag, and
 * deinitSensorListener stops the readings.
 */
package peltenor.atl.vzimageclassifier;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Watches the accelerometer: the device counts as stable while successive readings differ by less
 * than STABLE_DELTA (m/s^2) on every axis. Without an accelerometer it always counts as stable.
 */
public class SensorAnalyzer implements SensorEventListener {
    private static final float STABLE_DELTA = 0.5f;
    private final SensorManager mSensorManager;
    private final float[] mLast = new float[3];
    private boolean mHasReading;
    /**
     * Volatile, so a reader on another thread sees the latest value written by onSensorChanged.
     */
    private volatile boolean mStable = true;

    public SensorAnalyzer(Context context) {
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = mSensorManager == null ? null : mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (accelerometer != null) {
            mSensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public boolean stablecheck() {
        return mStable;
    }

    public void deinitSensorListener() {
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        boolean stable = true;
        for (int i = 0; i < 3; i++) {
            // The first reading has nothing to compare with and counts as stable; e.g. after (0,
            // 0, 9.8) the reading (0.3, 0, 9.6) is stable, while a following (1.0, 0, 9.6) differs
            // by 0.7 on x and is not.
            stable &= !mHasReading || Math.abs(event.values[i] - mLast[i]) < STABLE_DELTA;
            mLast[i] = event.values[i];
        }
        mHasReading = true;
        mStable = stable;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
