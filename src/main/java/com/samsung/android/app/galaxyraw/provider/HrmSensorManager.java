/*
 * Fires the camera shutter from an HRM sensor gesture, but only while the accelerometer shows the
 * phone is not lying flat. initSensorManager registers this listener for both sensors and installs
 * a SensorCallbackAdapter as the contact listener; deInitSensorManager unregisters the listener
 * and resets all state. Accelerometer events keep mCurrentFlatState up to date. HRM values drive a
 * small state machine: a -1 value arms capture after 300 ms through the main-thread handler, and a
 * later -3 value, while capture is armed, reaches onContactRelease through the adapter.
 * onContactRelease checks the shutter listener, capture availability and storage before firing.
 */
package com.samsung.android.app.galaxyraw.provider;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraDialogManager;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.util.StorageUtils;

import java.lang.ref.WeakReference;

public class HrmSensorManager implements SensorEventListener {
    /**
     * Bounds, in m/s², of the z-axis band that rules out flat; with small x and y, a z value
     * outside -12 to 7.8 counts as flat.
     */
    private static final float ACCELEROMETER_CAPTURE_THRESHOLD = -12.0f;
    private static final float ACCELEROMETER_CAPTURE_THRESHOLD_SENSOR_FLOOR = 7.8f;
    protected static final String TAG = "HrmSensorManager";
    /**
     * Message id that disarms capture on timeout; id 1 arms it.
     */
    private static final int TIMEOUT_HRM_CAPTURE = 2;
    private HrmContactListener mContactListener = null;
    private CameraContext mCameraContext;
    private boolean mCurrentFlatState = false;
    /**
     * True from the arming message until a release, a timeout or deInit; a -3 value triggers
     * capture only while this is true.
     */
    private boolean mHrmSensorCaptureStart = false;
    private int mHrmSensorValue = 0;
    private CameraContext.HrmShutterListener mHrmShutterListener = null;
    private final Handler mMainHandler = new MainHandler(this);
    private SensorManager mSensorManager;

    /**
     * Arming delay and timeout in milliseconds; handleHrmContactEvent posts the same values as
     * literals.
     */
    private static final int SET_START_HRM_CAPTURE_DURATION = 300;
    private static final int SET_TIMEOUT_DURATION = 10000;
    private static final int START_HRM_CAPTURE = 1;

    /**
     * Holds the manager weakly and ignores messages once it is gone; message 1 arms capture and
     * message 2 disarms it.
     */
    public static class MainHandler extends Handler {
        private WeakReference<HrmSensorManager> mHRMSensorFusion;

        public MainHandler(HrmSensorManager hrmSensorFusion) {
            super(Looper.getMainLooper());
            this.mHRMSensorFusion = new WeakReference<>(hrmSensorFusion);
        }

        @Override // android.os.Handler
        public void handleMessage(Message msg) {
            HrmSensorManager hrmSensorFusion = this.mHRMSensorFusion.get();
            if (hrmSensorFusion != null) {
                int what = msg.what;
                if (what == 1) {
                    Log.v(HrmSensorManager.TAG, "Start capture by HRM sensor");
                    HrmSensorManager.setHrmSensorCaptureStart(hrmSensorFusion, true);
                } else if (what == 2) {
                    Log.v(HrmSensorManager.TAG, "Timeout capture by HRM sensor");
                    HrmSensorManager.setHrmSensorCaptureStart(hrmSensorFusion, false);
                }
            }
        }
    }

    public interface HrmContactListener {
        void onRelease();
    }

    public static void setHrmSensorCaptureStart(HrmSensorManager hrmSensorFusion, boolean isHrmSensorCaptureStart) {
        hrmSensorFusion.mHrmSensorCaptureStart = isHrmSensorCaptureStart;
    }

    public static void handleContactRelease(HrmSensorManager hrmSensorFusion) {
        hrmSensorFusion.onContactRelease();
    }

    public HrmSensorManager(CameraContext cameraContext) {
        this.mCameraContext = cameraContext;
    }

    /**
     * The sensors are registered only while no sensor manager is held, at rate 3
     * (SENSOR_DELAY_NORMAL), for the HRM sensor and the accelerometer (type 1); the contact
     * listener is recreated on every call.
     */
    public void initSensorManager() {
        if (this.mSensorManager == null) {
            this.mSensorManager = (SensorManager) this.mCameraContext.getContext().getSystemService("sensor");
            SensorManager sensorManager = this.mSensorManager;
            if (sensorManager != null) {
                Log.v(TAG, "initSensorManager - registerListener");
                SensorManager hrmManager = this.mSensorManager;
                hrmManager.registerListener(this, hrmManager.getDefaultSensor(65562), 3);
                SensorManager accelerometerManager = this.mSensorManager;
                accelerometerManager.registerListener(this, accelerometerManager.getDefaultSensor(1), 3);
            }
        }
        this.mContactListener = new SensorCallbackAdapter(this, 2);
    }

    /**
     * Pending arm and timeout messages are removed first so none fires after teardown; clearing
     * the armed flag and the contact listener stops a later release from triggering capture.
     */
    public void deInitSensorManager() {
        this.mMainHandler.removeMessages(1);
        this.mMainHandler.removeMessages(2);
        if (this.mSensorManager != null) {
            Log.v(TAG, "deInitSensorManager - unregisterListener");
            this.mSensorManager.unregisterListener(this);
            this.mSensorManager = null;
        }
        this.mHrmSensorValue = 0;
        this.mHrmSensorCaptureStart = false;
        this.mContactListener = null;
    }

    /**
     * Last HRM value truncated to int; 0 after deInit.
     */
    public int getHrmSensorValue() {
        return this.mHrmSensorValue;
    }

    @Override // android.hardware.SensorEventListener
    public void onSensorChanged(SensorEvent event) {
        int sensorType = event.sensor.getType();
        // Type 1 is the accelerometer; type 65562 is the HRM sensor registered in
        // initSensorManager.
        if (sensorType == 1) {
            checkCurrentFlatState(event);
        } else if (sensorType == 65562) {
            handleHrmContactEvent(event);
        }
    }

    private void checkCurrentFlatState(SensorEvent event) {
        float[] values = event.values;
        float xAxis = values[0];
        float yAxis = values[1];
        float zAxis = values[2];
        // Example: lying face up gives about (0, 0, 9.8), which is within 1.5 on x and y and above
        // 7.8 on z, so the phone counts as flat; held upright, y is near 9.8, so it is not flat.
        if (xAxis >= -1.5d && xAxis <= 1.5d && yAxis >= -1.5d && yAxis <= 1.5d && !(zAxis >= ACCELEROMETER_CAPTURE_THRESHOLD && zAxis <= ACCELEROMETER_CAPTURE_THRESHOLD_SENSOR_FLOOR)) {
            this.mCurrentFlatState = true;
        } else {
            this.mCurrentFlatState = false;
        }
    }

    private void handleHrmContactEvent(SensorEvent event) {
        Log.v(TAG, "handleHrmContactEvent : " + event.values[0]);
        this.mHrmSensorValue = (int) event.values[0];
        // -10 cancels any pending arm and timeout but, unlike -3, leaves the armed flag as it is.
        if (event.values[0] == -10.0f) {
            this.mMainHandler.removeMessages(1);
            this.mMainHandler.removeMessages(2);
            Log.v(TAG, "Remove HRM Sensor timeout message : 2");
        }
        // A -1 while flat is ignored; otherwise capture arms after 300 ms and disarms after 10000
        // ms unless a -3 or -10 arrives first.
        if (event.values[0] == -1.0f) {
            if (this.mCurrentFlatState) {
                Log.v(TAG, "State Flat...");
                return;
            }
            this.mMainHandler.sendEmptyMessageDelayed(1, 300);
            this.mMainHandler.sendEmptyMessageDelayed(2, 10000);
        } else if (event.values[0] == -3.0f) {
            this.mMainHandler.removeMessages(1);
            this.mMainHandler.removeMessages(2);
            if (!this.mHrmSensorCaptureStart) {
                return;
            }
            this.mHrmSensorCaptureStart = false;
            if (this.mCurrentFlatState) {
                Log.v(TAG, "Capture is cancelled... State Flat");
            } else if (this.mContactListener != null) {
                this.mContactListener.onRelease();
            }
        }
    }

    @Override // android.hardware.SensorEventListener
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public void setHrmShutterListener(CameraContext.HrmShutterListener hrmShutterListener) {
        this.mHrmShutterListener = hrmShutterListener;
    }

    /**
     * Checks, in order, for a shutter listener, capture availability and a storage status of 0; a
     * nonzero status shows the storage dialog instead of capturing. On success it restarts the
     * inactivity timer and collapses the menu before firing the shutter.
     */
    private void onContactRelease() {
        Log.v(TAG, "HrmContactListener.onRelease");
        if (this.mHrmShutterListener == null) {
            Log.w(TAG, "HrmContactListener.onRelease returned - mHrmShutterListener is null");
        } else if (!this.mCameraContext.isCaptureAvailable()) {
            Log.w(TAG, "HrmContactListener.onRelease returned because capture is not available");
        } else if (StorageUtils.getCachedStorageStatus(this.mCameraContext.getCameraSettings().get(CameraSettings.Key.STORAGE)) != 0) {
            this.mCameraContext.getCameraDialogManager().showCameraDialog(CameraDialogManager.DialogId.STORAGE_STATUS);
        } else {
            this.mCameraContext.restartInactivityTimer();
            this.mCameraContext.getLayerManager().getMenuLayerManager().collapseMenu();
            this.mHrmShutterListener.onHrmShutterDetected();
        }
    }
}
