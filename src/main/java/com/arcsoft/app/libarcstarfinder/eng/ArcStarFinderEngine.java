/*
 * Connects a GL star-map view, device rotation sensors and a native plate-solving library.
 * CreateEngine must run first: it stores the init data, sizes the GL view for the activity
 * orientation, builds an orientation listener and a SensorReader, then initializes the native
 * engine. ResumeEngine and PauseEngine start and stop the sensors, the listener and the GL view.
 * Each rotation matrix from onRotateSensorChanged is stored, pushed to the GL view with the
 * current compensation rotation, and checked by native code for stability. solvePlate sends an
 * image, location, UTC time, field of view, the latest rotation and the compensation to the
 * solver, then keeps the returned compensation for later frames.
 */
package com.arcsoft.app.libarcstarfinder.eng;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.location.Location;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.widget.TextView;

import com.arcsoft.app.libarcstarfinder.jni.ArcStarFinderJNI;
import com.arcsoft.app.libarcstarfinder.parameters.EngInit;
import com.arcsoft.app.libarcstarfinder.parameters.SolveTarget;
import com.arcsoft.app.libarcstarfinder.parameters.SolveTargetResult;
import com.arcsoft.app.libarcstarfinder.utils.ArcSFUtils;
import com.arcsoft.app.libarcstarfinder.utils.CaptureBgGLSurfaceView;
import com.arcsoft.app.libarcstarfinder.utils.MatrixUtils;
import com.arcsoft.app.libarcstarfinder.utils.SensorReader;
import com.arcsoft.libarccommon.parameters.ASVLOFFSCREEN;
import com.arcsoft.libarccommon.utils.ArcCommonLog;

import java.nio.ByteBuffer;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Implements the sensor callback so the SensorReader built in CreateEngine delivers readings to
 * onRotateSensorChanged.
 */
public class ArcStarFinderEngine implements SensorReader.RotateSensorEventListener {
    public static final boolean mIsLandscapeSupported = true;
    private static final String TAG = "ArcSoft_" + ArcStarFinderEngine.class.getSimpleName();
    /**
     * Rotations in degrees; openAngle and mScreenOrientation take these values.
     */
    public static final int PHONE_ROTATION_0 = 0;
    public static final int PHONE_ROTATION_90 = 90;
    public static final int PHONE_ROTATION_180 = 180;
    public static final int PHONE_ROTATION_270 = 270;
    private EngInit m_EngInit = null;
    private CaptureBgGLSurfaceView m_GLView = null;
    private Context mContext = null;
    private SensorReader mSensorReader = null;
    private OrientationEventListener mOrientationEventListener = null;
    /**
     * Starts as the activity's requested orientation. CreateEngine or onConfigChange may replace
     * it with a concrete portrait or landscape value resolved from the configuration and display
     * rotation.
     */
    private int mActivityOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    private int mSurfaceRotation = PHONE_ROTATION_0;
    /**
     * When true, the orientation listener shifts its result by 270 degrees and each rotation
     * matrix is multiplied by mRotateMatrixZ90.
     */
    private boolean mIsLandscapeTablet = false;
    /**
     * Set in CreateEngine: portrait 0, landscape 270, reverse landscape 90, reverse portrait 180;
     * any other requested orientation leaves it at 0.
     */
    private int openAngle = 0;
    /**
     * Holds 0, 90, 180 or 270 once the orientation listener has fired, and UNSPECIFIED before
     * that.
     */
    private int mScreenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

    /**
     * Latest native stability result. isPreDoPlateSolve keeps the previous one so the listener
     * fires only on a change.
     */
    private boolean isDoPlateSolve = false;
    private boolean isPreDoPlateSolve = false;
    /**
     * Chooses the field-of-view pair in solvePlate; nothing in this class changes it from 2.
     */
    private int mCamermode = 2;
    /**
     * Stability level passed to IsStableForPlateSolving; CreateEngine sets 7 and setStableLevel
     * overrides it.
     */
    private int mStable = 0;
    // compensation rotation, updated by plate solving
    double[] mCompensRotation = new double[]
            {
                    1.0f, 0f, 0f,
                    0f, 1.0f, 0f,
                    0f, 0f, 1.0f,
            };

    private StableChangedListener mStableChangelistener = null;

    private int mLastScreenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

    /**
     * Latest solver result; null before any solve, after the solver returns null, or after
     * PlateSolveReset.
     */
    private SolveTargetResult mSTResult = null;

    /**
     * Per-sensor event counters that throttle the text displays in onRotateSensorChanged.
     */
    private int mTAccCount = 0;
    private int mTMagCount = 0;
    private int mTGyrCount = 0;
    private int mTGraCount = 0;
    private int mTOrientCount = 0;

    /**
     * A counter must exceed 20, so the text updates on the 21st event and the counter returns to
     * 0: one update per 21 events.
     */
    private static int INTERVAL = 20;

    private TextView mTextAccelerometer;
    private TextView mTextMagneticField;
    private TextView mTextGyroscope;
    private TextView mTextGravity;
    private TextView mTextOrientation;
    private TextView mTextGps;
    /**
     * Row-major 3x3 matrix, replaced on every rotation event and copied into the solve target by
     * solvePlate.
     */
    private float[] mRotationMatrix = new float[9];
    private int mTRotateMatrixCount = 0;
    /**
     * Row-major rotation of 90 degrees about the z axis, applied to rotation matrices on landscape
     * tablets.
     */
    float[] mRotateMatrixZ90 = new float[]{
            0, -1, 0,
            1, 0, 0,
            0, 0, 1
    };
    private TextView mTextRotateMatrix;
    private int m_BackUpDeviceOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

    /**
     * Copies two planes out of the buffer, each with a pitch equal to the width: width*height
     * bytes for plane 0, then width*height/2 for plane 1. For 640x480 that is 307200 and 153600
     * bytes, so the buffer needs at least 460800 bytes from index 0 or get throws
     * BufferUnderflowException.
     */
    public void ByteBufferToAsvloffscreen(ByteBuffer input, int width, int height, ASVLOFFSCREEN offscreen) {
        offscreen.m_Width = width;
        offscreen.m_Height = height;
        offscreen.m_PixelFormat = 2050;
        offscreen.m_Pitch0 = offscreen.m_Width;
        offscreen.m_Pitch1 = offscreen.m_Width;
        byte[] bufferY = new byte[width * height];
        ArcCommonLog.d(TAG, "buffer lengthinput.length: " + input.limit());
        ArcCommonLog.d(TAG, "buffer lengthwidth: " + (width * height));
        ArcCommonLog.d(TAG, "buffer lengthheight: " + (height));
        // clear() moves the position to 0 and the limit to capacity without erasing data, so the
        // copy starts at the first byte whatever was read before.
        input.clear();
        input.get(bufferY, 0, bufferY.length);
        ArcCommonLog.d(TAG, "buffer lengthheight: " + (input.position()));
        offscreen.m_Plane0 = bufferY;
        // Integer division, so an odd width*height rounds down.
        byte[] bufferUV = new byte[width * height / 2];
        ArcCommonLog.d(TAG, "buffer lengthinput.length: " + input.capacity() + "  bufferY.length: " + bufferY.length + "bufferUV.length: " + bufferUV.length);
        input.get(bufferUV, 0, bufferUV.length);
        offscreen.m_Plane1 = bufferUV;

    }


    /**
     * Called from handleRotationMatrixData only when the stability result flips, with the new
     * value.
     */
    public static interface StableChangedListener {
        public void isChanged(boolean isChanged);
    }

    /**
     * Returns the native EngineInit code, 0 on success. The context is cast to Activity, so any
     * other Context throws ClassCastException. The GL view and sensor reader are built before
     * native init, so they still exist if it fails.
     */
    public int CreateEngine(EngInit initData) {
        String methodName = "CreateEngine";
        int res = 0;
        ArcCommonLog.d(TAG, methodName + " in");
        m_EngInit = initData;
        m_GLView = m_EngInit.mGLView;
        mContext = m_EngInit.mContext;
        mStable = 7;
        ArcCommonLog.d(TAG, "GL width = " + m_EngInit.mViewWidth + ", height = " + m_EngInit.mViewHeight);
        m_GLView.init(m_EngInit);

        //set g-glview aspect raio
        mActivityOrientation = ((Activity) mContext).getRequestedOrientation();
        // Orientations not listed here, such as unspecified or sensor, leave openAngle at 0.
        switch (mActivityOrientation) {
            case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
                openAngle = 0;
                break;
            case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
                openAngle = 270;
                break;
            case ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE:
                openAngle = 90;
                break;
            case ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT:
                openAngle = 180;
                break;
        }
        mSurfaceRotation = ((Activity) mContext).getWindowManager().getDefaultDisplay().getRotation();
        // Reads the display rotation at creation time. Together with the requested orientation,
        // this decides whether rotations get the landscape-tablet adjustment.
        mIsLandscapeTablet = ArcSFUtils.isLandscapeTablet(mActivityOrientation, mSurfaceRotation);
        if (mActivityOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                || mActivityOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT) {
            // Portrait passes height before width, so the view's aspect ratio matches the rotated
            // screen.
            m_GLView.setAspectRatio(m_EngInit.mViewHeight, m_EngInit.mViewWidth);
        } else {
            m_GLView.setAspectRatio(m_EngInit.mViewWidth, m_EngInit.mViewHeight);
        }

        // Fixed portrait and landscape requests keep the ratio set above. Any other request is
        // resolved from the current configuration and display rotation into a concrete orientation
        // for the GL view.
        if (mActivityOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                || mActivityOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT) {
            m_GLView.setAspectRatio(m_EngInit.mViewHeight, m_EngInit.mViewWidth);
        } else if (mActivityOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                || mActivityOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
            m_GLView.setAspectRatio(m_EngInit.mViewWidth, m_EngInit.mViewHeight);
        } else {
            int deviceOrientaion = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                deviceOrientaion = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                m_GLView.setAspectRatio(m_EngInit.mViewWidth, m_EngInit.mViewHeight);
            } else {
                deviceOrientaion = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                m_GLView.setAspectRatio(m_EngInit.mViewHeight, m_EngInit.mViewWidth);
            }
            int rotate = ((Activity) mContext).getWindowManager().getDefaultDisplay().getRotation();
            switch (deviceOrientaion) {
                case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
                    // Portrait config with ROTATION_0 or ROTATION_270 resolves to portrait, and
                    // ROTATION_90 or ROTATION_180 to reverse portrait. Landscape config with
                    // ROTATION_270 resolves to reverse landscape.
                    mActivityOrientation = (rotate == Surface.ROTATION_0 || rotate == Surface.ROTATION_270) ?
                            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                    break;
                case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
                    mActivityOrientation = (rotate == Surface.ROTATION_0 || rotate == Surface.ROTATION_90) ?
                            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    break;
            }
            ArcCommonLog.d(TAG, "mActivityOrientation=" + mActivityOrientation);
            // Only this resolved branch sends the orientation to the GL view at creation.
            m_GLView.setActivityOrient(mActivityOrientation);
        }
        //init sensor
        mOrientationEventListener = new OrientationEventListener(mContext) {
            @Override
            public void onOrientationChanged(int orientation) {
                int newScreenOrientation = 0;
                // Buckets are centred on the four rotations: 30 and 330 map to 0, 100 to 90, 200
                // to 180, 300 to 270. ORIENTATION_UNKNOWN (-1) matches no range and yields 0.
                if ((0 <= orientation && orientation < 45) || (315 <= orientation && orientation < 360)) {
                    newScreenOrientation = 0;
                } else if (45 <= orientation && orientation < 135) {
                    newScreenOrientation = 90;
                } else if (135 <= orientation && orientation < 225) {
                    newScreenOrientation = 180;
                } else if (225 <= orientation && orientation <= 315) {
                    newScreenOrientation = 270;
                }

                // On landscape tablets the bucket is shifted by 270 modulo 360: 0 becomes 270, and
                // 90 becomes 0.
                if (mIsLandscapeTablet) {
                    newScreenOrientation += 270;
                    newScreenOrientation %= 360;
                }

                if (mScreenOrientation != newScreenOrientation) {
                    mScreenOrientation = newScreenOrientation;
                }
            }
        };


        mSensorReader = new SensorReader(mContext);
        mSensorReader.setRotationAngleChangedListener(this);
        // Receives the value mScreenOrientation holds right now. The listener later updates only
        // the field and does not call setScreenOrientation again.
        mSensorReader.setScreenOrientation(mScreenOrientation);
        mSensorReader.setLandscapeTabletFlag(mIsLandscapeTablet);


        //init JNI
        res = ArcStarFinderJNI.getInstance().EngineInit();
        if (res != 0) {
            ArcCommonLog.e(TAG, "EngineInit error, res = " + res);
            return res;
        }
        ArcCommonLog.d(TAG, methodName + " out");
        return res;
    }

    /**
     * Releases the GL view, then uninitializes the native engine. Sensors and the orientation
     * listener are stopped only by PauseEngine.
     */
    public int DestoryEngine() {
        String methodName = "DestoryEngine";
        ArcCommonLog.d(TAG, methodName + " in");
        int res = 0;
        if (m_GLView != null) {
            m_GLView.release();
        }

        res = ArcStarFinderJNI.getInstance().EngineUnInit();
        if (res != 0) {
            ArcCommonLog.e(TAG, "EngineUnInit error, res = " + res);
            return res;
        }
        ArcCommonLog.d(TAG, methodName + " out");
        return res;
    }

    /**
     * Reverses ResumeEngine: GL view reset and paused, listener disabled, then sensors released.
     */
    public void PauseEngine() {
        String methodName = "PauseEngine";
        ArcCommonLog.d(TAG, methodName + " in");
        if (null != m_GLView) {
            m_GLView.reset();
            m_GLView.onPause();

        }
        if (mOrientationEventListener != null) {
            mOrientationEventListener.disable();
        }
        onPauseSensor();
        ArcCommonLog.d(TAG, methodName + " out");
    }

    /**
     * Registers sensors first, then enables the orientation listener, then resumes the GL view.
     */
    public void ResumeEngine() {
        String methodName = "ResumeEngine";
        ArcCommonLog.d(TAG, methodName + " in");

        onResumeSensor();

        if (mOrientationEventListener != null) {
            mOrientationEventListener.enable();
        }

        if (null != m_GLView) {
            ArcCommonLog.d(TAG, "execute orderm_GLView");
            m_GLView.onResume();
        }

        ArcCommonLog.d(TAG, methodName + " out");
    }

    /**
     * Inverted mapping: true sends setBgOn(0) and false sends setBgOn(1).
     */
    public void enableTransparentBG(boolean isOn) {
        String methodName = "enableTransparentBG";
        ArcCommonLog.d(TAG, methodName + " in, enable = " + isOn);
        if (null != m_GLView) {
            if (isOn) {
                m_GLView.getRender().setBgOn(0);
            } else {
                m_GLView.getRender().setBgOn(1);
            }
        }
        ArcCommonLog.d(TAG, methodName + " out");
    }

    /**
     * Unlike CreateEngine, this always resolves the orientation from configuration and rotation
     * and always updates the GL view. It uses m_GLView and m_EngInit without null checks, so it
     * needs CreateEngine first.
     */
    public void onConfigChange() {
        String methodName = "onConfigChange";
        ArcCommonLog.d(TAG, methodName + " in");

        int deviceOrientaion = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

        if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            deviceOrientaion = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            m_GLView.setAspectRatio(m_EngInit.mViewWidth, m_EngInit.mViewHeight);
        } else {
            deviceOrientaion = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            m_GLView.setAspectRatio(m_EngInit.mViewHeight, m_EngInit.mViewWidth);
        }
        int rotate = ((Activity) mContext).getWindowManager().getDefaultDisplay().getRotation();
        switch (deviceOrientaion) {
            case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
                mActivityOrientation = (rotate == Surface.ROTATION_0 || rotate == Surface.ROTATION_270) ?
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                break;
            case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
                mActivityOrientation = (rotate == Surface.ROTATION_0 || rotate == Surface.ROTATION_90) ?
                        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                break;
        }
        ArcCommonLog.d(TAG, "mActivityOrientation=" + mActivityOrientation);
        m_GLView.setActivityOrient(mActivityOrientation);

        ArcCommonLog.d(TAG, methodName + " out");
    }


    /**
     * Without this call first, restoreDeviceOrientation requests UNSPECIFIED.
     */
    private void backupDeviceOrientation() {
        m_BackUpDeviceOrientation = ((Activity) mContext).getRequestedOrientation();
    }

    private void restoreDeviceOrientation() {
        ((Activity) mContext).setRequestedOrientation(m_BackUpDeviceOrientation);
    }

    /**
     * Resolves the current configuration and display rotation as in onConfigChange, then requests
     * that concrete orientation so the screen stops following the device.
     */
    private void lockDeviceOrientation() {
        int deviceOrientaion = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            deviceOrientaion = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        } else {
            deviceOrientaion = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }
        int rotate = ((Activity) mContext).getWindowManager().getDefaultDisplay().getRotation();
        switch (deviceOrientaion) {
            case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
                deviceOrientaion = (rotate == Surface.ROTATION_0 || rotate == Surface.ROTATION_270) ?
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                break;
            case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
                deviceOrientaion = (rotate == Surface.ROTATION_0 || rotate == Surface.ROTATION_90) ?
                        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                break;
        }
        ((Activity) mContext).setRequestedOrientation(deviceOrientaion);
    }

    /**
     * Returns the last result of handleRotationMatrixData, which is false before any rotation
     * event arrives.
     */
    public boolean isDeviceStable() {
        return isDoPlateSolve;
    }

    public void setStableListener(StableChangedListener listener) {
        mStableChangelistener = listener;
    }

    /**
     * Does nothing before CreateEngine has set the GL view; setFovMode below behaves the same way.
     */
    public void setZoomRatio(final float zoomRatio) {
        String methodName = "setZoomRatio";
        ArcCommonLog.d(TAG, methodName + " in, mode = " + zoomRatio);
        if (null != m_GLView) {
            m_GLView.setZoomRatio(zoomRatio);
        }
        ArcCommonLog.d(TAG, methodName + " out");
    }


    public void setFovMode(final int fovMode) {
        String methodName = "setFovMode";
        ArcCommonLog.d(TAG, methodName + " in, mode = " + fovMode);
        if (null != m_GLView) {
            m_GLView.setFovMode(fovMode);
        }
        ArcCommonLog.d(TAG, methodName + " out");
    }

    public void setStableLevel(int stableLevel) {
        String methodName = "setStableLevel";
        ArcCommonLog.d(TAG, methodName + " in, stableLevel = " + stableLevel);
        mStable = stableLevel;
        ArcCommonLog.d(TAG, methodName + " out");
    }

    /**
     * Needs CreateEngine first, since m_GLView is not null-checked.
     */
    public void setBGAlpha(float alpha) {
        m_GLView.setBGAlpha(alpha);
    }

    /**
     * Clears the stored result and sends it to the renderer with index -1, then sets VR mode 1.
     */
    private void PlateSolveReset() {
        mSTResult = null;
        m_GLView.getRender().setSolveTargetResult(mSTResult, -1);
        m_GLView.getRender().setVRMode(1);
    }

    /**
     * Passes loc to the GL view once it exists.
     */
    public void setCurrentPosDateInfo(Location loc, Date date) {
        String methodName = "setCurrentPosDateInfo";
        ArcCommonLog.d(TAG, methodName + " in");
        if (null != m_GLView) {
            m_GLView.setGpsInfo(loc);
        }
        ArcCommonLog.d(TAG, methodName + " out");
    }

    /**
     * Needs a non-null location. The calling thread blocks for the native solve plus 10 ms per
     * smoothing step, so 30 steps add about 300 ms.
     */
    public void solvePlate(ASVLOFFSCREEN image, Location location) {
        ArcCommonLog.d(TAG, "solvePlate in");
        SolveTarget target = new SolveTarget();
        target.location = new ArcStarFinderJNI.PositionInfo();
        target.location.latitude = location.getLatitude();
        target.location.longitude = location.getLongitude();
        target.location.altitude = location.getAltitude();

        // Uses the current clock in GMT, not the image's capture time. MONTH is 0-based in
        // Calendar, hence the +1.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        calendar.setTime(new Date());
        target.date = new ArcStarFinderJNI.DateInfo();
        target.date.date_year = calendar.get(Calendar.YEAR);
        target.date.date_month = calendar.get(Calendar.MONTH) + 1;
        target.date.date_day = calendar.get(Calendar.DAY_OF_MONTH);
        target.date.date_hour = calendar.get(Calendar.HOUR_OF_DAY);
        target.date.date_minute = calendar.get(Calendar.MINUTE);
        target.date.date_second = calendar.get(Calendar.SECOND);
        target.image = image;

        // field of view in degrees for the current camera mode
        if (mCamermode == 2) {
            target.fFovHoriz = 29.0;
            target.fFovVert = 22.0;
        } else if (mCamermode == 3) {
            target.fFovHoriz = 9.0;
            target.fFovVert = 6.0;
        } else {
            target.fFovHoriz = 65.0;
            target.fFovVert = 54.0;
        }
        // Widens each float of the latest rotation to double in a new array.
        target.Rotation = new double[9];
        for (int i = 0; i < 9; i++) {
            target.Rotation[i] = mRotationMatrix[i];
        }
        // Passes the array reference itself, not a copy.
        target.CompensRotation = mCompensRotation;

        long startTime = System.currentTimeMillis();
        mSTResult = ArcStarFinderJNI.getInstance().PlateSolvingOrient(target);
        // On a null result, mCompensRotation keeps its previous value and mSTResult stays null.
        if (mSTResult == null) {
            ArcCommonLog.d(TAG, "solvePlate out");
            return;
        }
        // Replaced before bFind and errRet are checked, so even an unsuccessful result changes the
        // compensation used by later rotation frames and solves.
        mCompensRotation = mSTResult.CompensRotation;
        ArcCommonLog.d(TAG, "SolveTargetResult bFind = " + mSTResult.bFind);
        ArcCommonLog.d(TAG, "SolveTargetResult fInitRealVrAvgDiff = " + mSTResult.fInitRealVrAvgDiff);
        ArcCommonLog.d(TAG, "SolveTargetResult fOptRealVrAvgDiff = " + mSTResult.fOptRealVrAvgDiff);
        ArcCommonLog.d(TAG, "SolveTargetResult i32MaxSmoothCount = " + mSTResult.i32MaxSmoothCount);
        ArcCommonLog.d(TAG, "SolveTargetResult i32SmoothCount = " + mSTResult.i32SmoothCount);
        ArcCommonLog.d(TAG, "SolveTargetResult errRet = " + mSTResult.errRet);
        Log.d(TAG, "PlateSolvingOrient cost " + (System.currentTimeMillis() - startTime) + "ms");

        // Steps go to the renderer only when a match was found and errRet is 0.
        if (mSTResult.bFind && mSTResult.errRet == 0) {
            // feed the smoothing steps to the renderer one by one
            for (int i = 0; i < mSTResult.i32SmoothCount; i++) {
                // Each runnable gets its own step index, but it reads the field mSTResult when it
                // runs on the GL thread, not when it was queued.
                final int index = i;
                m_GLView.queueEvent(new Runnable() {
                    @Override
                    public void run() {
                        m_GLView.getRender().setSolveTargetResult(mSTResult, index);
                    }
                });
                // Spaces steps 10 ms apart. An interrupt restores the flag and stops queueing the
                // remaining steps.
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }
        ArcCommonLog.d(TAG, "solvePlate out");
    }

    public void updatePreviewData(final ASVLOFFSCREEN data) {
        // Takes the view size from the image's own width and height.
        m_GLView.updatePreviewData(data, data.m_Width, data.m_Height);
    }

    /**
     * Clones the input so later changes to the caller's array don't alter the stored matrix. On
     * landscape tablets it stores rotationMat times mRotateMatrixZ90 instead.
     */
    private void handleRotationMatrixData(float[] rotationMat) {
        ArcCommonLog.d(TAG, "handleRotationMatrixData in");
        if (mSensorReader != null) {
            mRotationMatrix = rotationMat.clone();

            if (mIsLandscapeTablet) {
                mRotationMatrix = MatrixUtils.multiplyOfMatrix(rotationMat, mRotateMatrixZ90);
            }
            m_GLView.setRotateMatrix(mRotationMatrix);
        }

        // Tracks the last seen screen orientation; nothing else in this method reads it.
        int currentOrientation = mScreenOrientation;
        if (currentOrientation != mLastScreenOrientation) {
            mLastScreenOrientation = currentOrientation;
        }
        // Narrows the double compensation to float for the GL view.
        float[] compens = new float[9];
        for (int i = 0; i < 9; i++) {
            compens[i] = (float) mCompensRotation[i];
        }
        m_GLView.setRotateMat(mRotationMatrix, compens);
        isDoPlateSolve = ArcStarFinderJNI.getInstance().IsStableForPlateSolving(mStable, mRotationMatrix);
        // Equivalent to isDoPlateSolve != isPreDoPlateSolve. Results false, false, true, true
        // produce one listener call, with true.
        if ((isDoPlateSolve && !isPreDoPlateSolve) || (!isDoPlateSolve && isPreDoPlateSolve)) {
            if (null != mStableChangelistener) {
                mStableChangelistener.isChanged(isDoPlateSolve);
            }
        }
        isPreDoPlateSolve = isDoPlateSolve;

        ArcCommonLog.d(TAG, "handleRotationMatrixData out");
    }

    private void onResumeSensor() {
        String methodName = "onResumeSensor";
        ArcCommonLog.d(TAG, methodName + " in");
        if (mSensorReader != null) {
            mSensorReader.registerSensor();
        }
        ArcCommonLog.d(TAG, methodName + " out");
    }

    private void onPauseSensor() {
        String methodName = "onPauseSensor";
        ArcCommonLog.d(TAG, methodName + " in");
        if (mSensorReader != null) {
            mSensorReader.releaseDefaultSensors();
        }
        ArcCommonLog.d(TAG, methodName + " out");
    }

    /**
     * Sensor id 3 is processed on every event; ids 4, 5, 7 and 8 only refresh text once per 21
     * events, and other ids are only logged.
     */
    @Override
    public void onRotateSensorChanged(int sensor, float[] values) {
        String methodName = "onRotateSensorChanged";
        ArcCommonLog.d(TAG, methodName + " in");
        String msg = "";
        ArcCommonLog.d(TAG, "onRotateSensorChanged msg");
        // sensor ids as reported by SensorReader
        switch (sensor) {
            // Its counter wraps at INTERVAL but does not gate the call, so every rotation event
            // reaches handleRotationMatrixData. The return skips the "out" log.
            case 3:
                {
                    mTRotateMatrixCount++;
                    if (mTRotateMatrixCount > INTERVAL) {
                        mTRotateMatrixCount = 0;
                    }
                    handleRotationMatrixData(values);
                }
                return;
            case 4:
                mTAccCount++;
                if (mTAccCount > INTERVAL) {
                    // "#.###" keeps at most three decimals and drops trailing zeros: 1.23456
                    // becomes "1.235", 2.0 becomes "2".
                    NumberFormat numberFormat = new DecimalFormat("#.###");
                    msg = "Accelerometer: ";
                    for (float value : values) {
                        msg += numberFormat.format(value) + ", ";
                    }
                    mTextAccelerometer.setText(msg);

                    mTAccCount = 0;
                }
                break;
            case 5:
                mTGyrCount++;
                if (mTGyrCount > INTERVAL) {
                    NumberFormat numberFormat = new DecimalFormat("#.###");
                    msg = "Gyroscope: ";
                    for (float value : values) {
                        msg += numberFormat.format(value) + ", ";
                    }
                    mTextGyroscope.setText(msg);
                    mTGyrCount = 0;
                }
                break;
            case 7:
                mTGraCount++;
                if (mTGraCount > INTERVAL) {
                    NumberFormat numberFormat = new DecimalFormat("#.###");
                    msg = "Gravity: ";
                    for (float value : values) {
                        msg += numberFormat.format(value) + ", ";
                    }
                    mTextGravity.setText(msg);
                    mTGraCount = 0;
                }
                break;
            case 8: {
                mTOrientCount++;
                if (mTOrientCount > INTERVAL) {
                    NumberFormat numberFormat = new DecimalFormat("#.###");
                    msg = "Orientation: ";
                    for (float value : values) {
                        msg += numberFormat.format(value) + ", ";
                    }
                    mTextOrientation.setText(msg);
                    // Orientation values reach the GL view only on the throttled event, not on
                    // every reading.
                    m_GLView.setOrientationSensorInfo(values);
                    mTOrientCount = 0;
                }
            }
            break;
        }
        ArcCommonLog.d(TAG, methodName + " out");
    }
}
