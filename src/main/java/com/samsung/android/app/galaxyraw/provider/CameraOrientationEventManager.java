/*
 * Tracks device orientation in degrees and passes changes to registered listeners. enable
 * registers this object for sensor type 27 through CameraSensorManager and seeds a fallback from
 * the display rotation. onSensorChanged converts each reading, uses that seed once when the first
 * reading is unknown, and notifies listeners only when the value changes. disable unregisters the
 * sensor and drops the singleton only when no listeners remain.
 */
package com.samsung.android.app.galaxyraw.provider;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.display.DisplayManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;

public class CameraOrientationEventManager implements SensorEventListener {
    private static final int SENSOR_TYPE_DEVICE_ORIENTATION = 27;
    private static final String TAG = "CameraOrientationEvtMgr";
    private static CameraOrientationEventManager mInstance = null;
    private static final Object mInstanceLock = new Object();
    private final Context mContext;
    /**
     * A one-shot fallback: set by enable, and set back to -1 by the first sensor reading whether
     * known or unknown.
     */
    private int mInitDisplayOrientation = -1;
    private int mLastOrientation = 0;
    private final ArrayList<CameraOrientationEventListener> mListenerList = new ArrayList<>();

    public interface CameraOrientationEventListener {
        public static final int ORIENTATION_PORTRAIT = 0;
        public static final int ORIENTATION_UNKNOWN = -1;

        void onCameraOrientationChanged(int orientation);
    }

    private CameraOrientationEventManager(Context context) {
        this.mContext = context;
    }

    /**
     * Only called from disable; the next getInstance then builds a new instance.
     */
    private static void clear() {
        synchronized (mInstanceLock) {
            mInstance = null;
        }
    }

    /**
     * Maps 1 to 270, 2 to 180, 3 to 90, -1 to -1, and every other value to 0. Both sensor readings
     * and display rotations go through it.
     */
    private int convertSensorOrientationToDegree(int sensorOrientation) {
        if (sensorOrientation == -1) {
            return -1;
        }
        if (sensorOrientation == 1) {
            return 270;
        }
        if (sensorOrientation == 2) {
            return 180;
        }
        if (sensorOrientation != 3) {
            return 0;
        }
        return 90;
    }

    public static CameraOrientationEventManager getInstance(Context context) {
        CameraOrientationEventManager cameraOrientationEventManager;
        synchronized (mInstanceLock) {
            if (mInstance == null) {
                mInstance = new CameraOrientationEventManager(context);
            }
            cameraOrientationEventManager = mInstance;
        }
        return cameraOrientationEventManager;
    }

    /**
     * Calls each listener while holding the list lock, with the current mLastOrientation.
     */
    private void notifyOrientationChanged() {
        synchronized (this.mListenerList) {
            Iterator<CameraOrientationEventListener> it = this.mListenerList.iterator();
            while (it.hasNext()) {
                it.next().onCameraOrientationChanged(this.mLastOrientation);
            }
        }
    }

    /**
     * With listeners still registered the singleton stays, so they keep receiving notifications
     * after a later enable.
     */
    public void disable() {
        CameraSensorManager.getInstance(this.mContext).unregisterListener(this);
        synchronized (this.mListenerList) {
            if (this.mListenerList.isEmpty()) {
                clear();
            }
        }
    }

    public void enable() {
        CameraSensorManager.getInstance(this.mContext).registerListener(this, 27, 3);
        // For example, a display rotation of 1 seeds 270, which the first unknown reading then
        // adopts.
        this.mInitDisplayOrientation = convertSensorOrientationToDegree(((DisplayManager) this.mContext.getSystemService("display")).getDisplay(0).getRotation());
    }

    public int getLastOrientation() {
        return this.mLastOrientation;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // The first value is truncated to an int before conversion.
        if (event.sensor.getType() == 27) {
            int newOrientation = convertSensorOrientationToDegree((int) event.values[0]);
            // An unknown reading with no seed left is ignored, leaving the last orientation as it
            // was.
            if (newOrientation == -1) {
                StringBuilder stringBuilder;
                Log.d(TAG, "onSensorChanged - ORIENTATION_UNKNOWN");
                if (this.mInitDisplayOrientation == -1) {
                    return;
                }
                stringBuilder = new StringBuilder();
                stringBuilder.append("onSensorChanged : mInitDisplayOrientation = ");
                stringBuilder.append(this.mInitDisplayOrientation);
                Log.d(TAG, stringBuilder.toString());
                newOrientation = this.mInitDisplayOrientation;
                this.mInitDisplayOrientation = -1;
            } else if (this.mInitDisplayOrientation != -1) {
                StringBuilder stringBuilder2 = new StringBuilder();
                stringBuilder2.append("onSensorChanged : orientation = ");
                stringBuilder2.append(newOrientation);
                Log.d(TAG, stringBuilder2.toString());
                this.mInitDisplayOrientation = -1;
            }
            // Comparing before notifying means repeated equal readings cause no callbacks.
            synchronized (mInstanceLock) {
                if (this.mLastOrientation != newOrientation) {
                    this.mLastOrientation = newOrientation;
                    notifyOrientationChanged();
                }
            }
        }
    }

    public void registerListener(CameraOrientationEventListener listener) {
        // The new listener gets the current orientation at once, even if it was already
        // registered. Duplicates are not added to the list.
        listener.onCameraOrientationChanged(this.mLastOrientation);
        synchronized (this.mListenerList) {
            if (!this.mListenerList.contains(listener)) {
                this.mListenerList.add(listener);
            }
        }
    }

    public void unregisterListener(CameraOrientationEventListener listener) {
        synchronized (this.mListenerList) {
            this.mListenerList.remove(listener);
        }
    }
}
