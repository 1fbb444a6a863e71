/*
 * Keeps one shared wrapper around the system SensorManager and caches the default Sensor per type,
 * so callers register and unregister listeners by type number. getSensor fills the cache lazily,
 * registerListener resolves the type through it, and clear empties the cache and drops the
 * singleton.
 */
package com.samsung.android.app.galaxyraw.provider;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.concurrent.ConcurrentHashMap;

public class CameraSensorManager {
    private static final String TAG = "CameraSensorManager";
    private static CameraSensorManager mInstance = null;
    private static final Object mInstanceLock = new Object();
    /**
     * Holds only sensors that exist. A type with no default sensor is never cached, so it is
     * looked up again on each call.
     */
    private final ConcurrentHashMap<Integer, Sensor> mSensorMap = new ConcurrentHashMap<>();
    private final SensorManager mSensorManager;

    public void unregisterListener(SensorEventListener listener) {
        SensorManager sensorManager = this.mSensorManager;
        if (sensorManager != null) {
            sensorManager.unregisterListener(listener);
        }
    }

    public void unregisterListener(SensorEventListener listener, int sensorType) {
        SensorManager sensorManager = this.mSensorManager;
        if (sensorManager != null) {
            sensorManager.unregisterListener(listener, getSensor(sensorType));
        }
    }

    private CameraSensorManager(Context context) {
        this.mSensorManager = (SensorManager) context.getSystemService("sensor");
    }

    /**
     * Does nothing when no instance exists. After clearing, getInstance binds a new instance to
     * whatever context it receives.
     */
    public static void clear() {
        synchronized (mInstanceLock) {
            if (mInstance != null) {
                mInstance.mSensorMap.clear();
                mInstance = null;
            }
        }
    }

    /**
     * The context is used only when the instance is created.
     */
    public static CameraSensorManager getInstance(Context context) {
        CameraSensorManager cameraSensorManager;
        synchronized (mInstanceLock) {
            if (mInstance == null) {
                mInstance = new CameraSensorManager(context);
            }
            cameraSensorManager = mInstance;
        }
        return cameraSensorManager;
    }

    /**
     * Returns null when the device has no default sensor of that type.
     */
    public Sensor getSensor(int sensorType) {
        if (!this.mSensorMap.containsKey(Integer.valueOf(sensorType))) {
            Sensor sensor = this.mSensorManager.getDefaultSensor(sensorType);
            if (sensor != null) {
                this.mSensorMap.put(Integer.valueOf(sensorType), sensor);
            } else {
                return null;
            }
        }
        return (Sensor) this.mSensorMap.get(Integer.valueOf(sensorType));
    }

    /**
     * Returns false without registering when the SensorManager or the sensor is missing; otherwise
     * it returns the system's own result.
     */
    public boolean registerListener(SensorEventListener listener, int sensorType, int samplingPeriodUs) {
        Sensor sensor;
        if (this.mSensorManager == null || (sensor = getSensor(sensorType)) == null) {
            return false;
        }
        return this.mSensorManager.registerListener(listener, sensor, samplingPeriodUs);
    }
}
