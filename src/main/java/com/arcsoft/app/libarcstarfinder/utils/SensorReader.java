/*
 * Reads the device rotation-vector sensor on its own handler thread and passes results to one
 * RotateSensorEventListener. registerSensor starts a background HandlerThread and subscribes with
 * a 50 ms sampling period. Each rotation-vector event is stored, turned into a 3x3 rotation matrix
 * and delivered with MSG_ROTATION_MATRIX. Branches for orientation, accelerometer, gyroscope and
 * pressure events forward or log those readings if they arrive, though only the rotation-vector
 * sensor is fetched and registered here. The listener must be set before registration, since
 * events call it directly, and releaseDefaultSensors unregisters and joins the thread.
 */
package com.arcsoft.app.libarcstarfinder.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;

import com.arcsoft.libarccommon.utils.ArcCommonLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SensorReader implements SensorEventListener {
	private static final String TAG = "ArcSoft_SensorReader";
    private static final boolean DUMP_SENSOR_DATAS = false;

	private Context mContext = null;
	private SensorManager mSensorManager = null;

    public static final int SF_MOVE_UP = 0;
    public static final int SF_MOVE_DOWN = 1;
    public static final int SF_MOVE_LEFT = 2;
    public static final int SF_MOVE_RIGHT = 3;
    public static final int SF_MOVE_NONE = -1;

	public final static int MSG_TURN_NO = 0;
	public final static int MSG_TURN_RIGHT = 1;
	public final static int MSG_TURN_LEFT = 2;
	
	/**
	 * Action codes passed to the listener along with each data array; MSG_GRAVITY carries the same
	 * accelerometer array as MSG_ACCELEROMETER.
	 */
	public static final int MSG_ROTATION_MATRIX = 3;
	public static final int MSG_ACCELEROMETER = 4;
	public static final int MSG_GYROSCOPE = 5;
	public static final int MSG_MAGNETIC_FIELD = 6;
	public static final int MSG_GRAVITY = 7;
	public static final int MSG_ORIENTATION = 8;
	
	public interface RotateSensorEventListener {
        void onRotateSensorChanged(int action, float[] data);
    }
	
	private float N2S = 1e-9f;

    private float[] dAcc = new float[3]; // from Accelerometer
    private float[] dGyro = new float[3]; // from gyroscope
    private float[] dMag = new float[3];
    private float[] dGrav = new float[3];
    /**
     * Sized for four components, but each rotation-vector event replaces it with a clone of the
     * event's values, whose length is whatever the sensor delivers.
     */
    private float[] dRotV = new float[4];
    private float[] dOrient = new float[3];

    private long etime = 0; // last event time stamp
    private long ptAcc = 0, ptGyro = 0, ptMag = 0, ptOrient = 0;

    /**
     * Refilled on every rotation-vector event and handed to the listener as is, so a listener that
     * keeps the reference sees later updates. getRotationMatrix returns a separate array instead.
     */
    private float[] mRotationMatrix = new float[9];

    private Sensor mPressure = null;
    private Sensor mAccSensor = null;
    private Sensor mMagSensor = null;
    private Sensor mGyroSensor = null;
    private Sensor mGravSensor = null;
    private Sensor mRotSensor = null;
    private Sensor mOrientSensor = null;

    private int mPhoneRotateAngle = 0;

    private final float GRAVITY_ACCELERATION = 10.F;
    private float[] mGyroValue = new float[]{0, 0, 0};

    private int mScreenOrientation = 0;
    private boolean mIsLandscapeTablet = false;
    
    private int mMotionDirection = -1;
    
    private HandlerThread mBackgroundThread;
    private Handler mBackgroundHandler;

	/**
	 * Looks up the sensor right away; listening starts only in registerSensor.
	 */
	public SensorReader(Context context) {
        this.mContext = context;
        this.mSensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
        initSensors();
	}
	
	private File accDumpFile = null;
    private FileOutputStream accFOS = null;
    private OutputStreamWriter accOSW = null;
    private final String ACC_DUMP_PATH = Environment.getExternalStorageDirectory() + "/DCIM/FreeCapture/";
    private File gyroDumpFile = null;
    private FileOutputStream gyroFOS = null;
    private OutputStreamWriter gyroOSW = null;
    private final String GYRO_DUMP_PATH = Environment.getExternalStorageDirectory() + "/DCIM/FreeCapture/";

    private RotateSensorEventListener mRotateSensorEventListener = null;
	
	/**
	 * Reports no turn while |R[8]| exceeds 0.85, that is while the device z axis is within about
	 * 32 degrees of vertical, as when the phone lies roughly flat. Otherwise 0 maps to a left
	 * turn, 1 to a right turn, and any other value to no turn.
	 */
	private void handleTilt(int mMessageWhat) {
        if (Math.abs(mRotationMatrix[8]) > 0.85f) {
            mRotateSensorEventListener.onRotateSensorChanged(MSG_TURN_NO, null);
            return;
        }
        ArcCommonLog.d(TAG, "handleTilt " + mMessageWhat);
        if (mMessageWhat == 0) {
            mRotateSensorEventListener.onRotateSensorChanged(MSG_TURN_LEFT, null);
        } else if (mMessageWhat == 1) {
            mRotateSensorEventListener.onRotateSensorChanged(MSG_TURN_RIGHT, null);
        } else {
            mRotateSensorEventListener.onRotateSensorChanged(MSG_TURN_NO, null);
        }
	}

	/** Initialize sensors */
    private void initSensors() {
        // getDefaultSensor returns null on a device without a rotation-vector sensor; the other
        // Sensor fields stay null.
        mRotSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
    }

    /** Starts a new background thread and its {@link Handler}. */
    private void startBackgroundThread() {
        mBackgroundThread = new HandlerThread("SensorBackground");
        mBackgroundThread.start();
        // Passing this handler to registerListener makes sensor callbacks, and so the listener,
        // run on this thread instead of the registering one.
        mBackgroundHandler = new Handler(mBackgroundThread.getLooper());
    }

    /** Stops the background thread and its {@link Handler}. */
    private void stopBackgroundThread() {
        if (null != mBackgroundThread) {
            // quitSafely lets already queued messages finish, and join waits for the thread to end
            // before both references are cleared. If the wait is interrupted, the references are
            // kept.
            mBackgroundThread.quitSafely();
            try {
                mBackgroundThread.join();
                mBackgroundThread = null;
                mBackgroundHandler = null;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

	/**
	 * Builds a new matrix from the last stored rotation vector instead of reading the shared
	 * mRotationMatrix buffer, so the result does not change under later callbacks.
	 */
	public float[] getRotationMatrix() {
        float[] mRotationMatrix = new float[9];
        SensorManager.getRotationMatrixFromVector(mRotationMatrix, dRotV);
        return mRotationMatrix.clone();
	}

	@Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        return;
    }

	@Override
    public void onSensorChanged(SensorEvent evt) {
        int type = evt.sensor.getType();
        // Latest event timestamp in nanoseconds, whatever the sensor type.
        etime = evt.timestamp;
        switch (type) {
            case Sensor.TYPE_ORIENTATION:
                dOrient = evt.values.clone();
                mRotateSensorEventListener.onRotateSensorChanged(MSG_ORIENTATION, dOrient);
                ptOrient = etime;
                break;
            case Sensor.TYPE_ACCELEROMETER:
                dAcc = evt.values.clone();
                for (int i = 0; i < 3; ++i) {
                    // Components whose magnitude is below 0.005 are zeroed: 0.003 and -0.004
                    // become 0, while 0.006 passes through unchanged.
                    if (Math.abs(dAcc[i]) < 0.005) {
                        dAcc[i] = 0;
                    }
                }
                mRotateSensorEventListener.onRotateSensorChanged(MSG_ACCELEROMETER, dAcc);
                // The same accelerometer array is sent a second time, labelled as gravity.
                mRotateSensorEventListener.onRotateSensorChanged(MSG_GRAVITY, dAcc);
                ptAcc = etime;
                ArcCommonLog.d(TAG, "handlegrav orientation " + mScreenOrientation + " tab " + mIsLandscapeTablet);
                break;
            case Sensor.TYPE_GYROSCOPE:
                // rotation rate in rad/s
                dGyro = evt.values.clone();
                for (int i = 0; i < 3; ++i) {
                    if (Math.abs(dGyro[i]) < 0.005) {
                        dGyro[i] = 0;
                    }
                }
                mRotateSensorEventListener.onRotateSensorChanged(MSG_GYROSCOPE, dGyro);
                ptGyro = etime;
                break;
            case Sensor.TYPE_ROTATION_VECTOR:
                // Only stored here; the conversion and callback happen in the second switch, after
                // the pressure block.
                dRotV = evt.values.clone();
                break;
        }

        if (type == Sensor.TYPE_PRESSURE) {
            float p;
            p = evt.values[0];

            double JCalt;

            DecimalFormat df = new DecimalFormat("0.00");
            df.getRoundingMode();

            // Pressure is rounded to two decimals, then divided by the standard sea-level value
            // 1013.25. For example, 1013.25 gives a ratio of 1, pow returns 1, and the logged
            // height is 0.
            double d = Double.parseDouble(df.format(p));
            double dd;
            dd = d / 1013.25;
            double alt;
            double ddd;
            ddd = Math.pow(dd, 0.00019029495718363463);
            alt = 1 - ddd;
            JCalt = 44330000 * alt;
            ArcCommonLog.d(TAG, "height = " + JCalt);
        }

        switch (type) {
            case Sensor.TYPE_ROTATION_VECTOR:
                // With a nine-element array, getRotationMatrixFromVector writes a 3x3 row-major
                // matrix into the shared buffer in place.
                SensorManager.getRotationMatrixFromVector(mRotationMatrix, dRotV);
                mRotateSensorEventListener.onRotateSensorChanged(MSG_ROTATION_MATRIX, mRotationMatrix);
                break;
        }
    }

	public void initSensorDataDump() {
        ArcCommonLog.d(TAG, "[SensorReader] initSensorDataDump");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        Date curDate = new Date(System.currentTimeMillis());
    }

    public void initSensorDump() {
        ArcCommonLog.d(TAG, "[SensorReader] initSensorFusion");
        initSensorDataDump();
    }

    public void registerSensor() {
        if (null != mSensorManager) {
            startBackgroundThread();
            // registerListener takes the sampling period in microseconds, so 50 ms becomes 50000.
            int sensitivity = 50; // ms
            boolean registrationResult;
            // When mRotSensor is null, registerListener returns false, which is only logged; the
            // background thread has already been started.
            registrationResult = mSensorManager.registerListener(this, mRotSensor, sensitivity * 1000, mBackgroundHandler);
            ArcCommonLog.d(TAG, "RegisterResult::RotationVector: " + registrationResult);
        }
    }

    public void releaseDefaultSensors() {
        // Only stops the background thread when the device has no rotation-vector sensor.
        if (mRotSensor != null) {
            mSensorManager.unregisterListener(this, mRotSensor);
        }
        // Unregistering comes first, so no new events are queued to the handler once its thread
        // quits; a null thread is skipped, so releasing before registering does not fail.
        stopBackgroundThread();
    }

    /**
     * mIsLandscapeTablet and mScreenOrientation are read only by the accelerometer log line.
     */
    public void setLandscapeTabletFlag(boolean mIsLandscapeTablet) {
        this.mIsLandscapeTablet = mIsLandscapeTablet;
    }

    public void setRotationAngleChangedListener(RotateSensorEventListener mRotateSensorEventListener) {
        this.mRotateSensorEventListener = mRotateSensorEventListener;
    }

    public void setScreenOrientation(int orientation) {
        mScreenOrientation = orientation;
    }

    public void uninitSensorFusion() {
        ArcCommonLog.d(TAG, "[SensorReader] uninitSensorFusion");
        uninitSensorDataDump();
    }

    public void uninitSensorDataDump() {
    }
}
