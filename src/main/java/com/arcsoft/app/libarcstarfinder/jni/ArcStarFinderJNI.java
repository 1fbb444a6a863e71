/*
 * Java front end to a native star-finding engine. It is a process-wide singleton whose methods
 * pass a long engine handle and parameter objects to native functions. They return star,
 * constellation, nebula, orientation and plate-solving results. Each wrapper that needs the handle
 * first checks it against 0; when it is 0, the wrapper logs an error and returns 2, null or false
 * without calling native code. EngineInit and GetVersion call native code without the handle.
 */
package com.arcsoft.app.libarcstarfinder.jni;

import com.arcsoft.app.libarcstarfinder.parameters.ArrowUI;
import com.arcsoft.app.libarcstarfinder.parameters.CharInfo;
import com.arcsoft.app.libarcstarfinder.parameters.Constellation;
import com.arcsoft.app.libarcstarfinder.parameters.NebulaInfo;
import com.arcsoft.app.libarcstarfinder.parameters.ScreenField;
import com.arcsoft.app.libarcstarfinder.parameters.SolveTarget;
import com.arcsoft.app.libarcstarfinder.parameters.SolveTargetResult;
import com.arcsoft.app.libarcstarfinder.parameters.StarInfo;
import com.arcsoft.libarccommon.utils.ArcCommonLog;

public class ArcStarFinderJNI {
    private static final String TAG = "ArcSoft_ArcStarFinderJNI";
    /**
     * Single shared instance, created on first use while holding lock.
     */
    private static ArcStarFinderJNI m_StarFinder = null;
    private static Object lock = new Object();

    /**
     * Native engine handle shared by every caller of the singleton; 0 means no engine, and
     * handle-based wrappers then refuse to call native code.
     */
    private long m_ArcEng = 0;
    /**
     * Creation and return both happen inside the lock, so concurrent first calls get the same
     * object; every later call still takes the lock.
     */
    public static ArcStarFinderJNI getInstance() {
        synchronized (lock) {
            if (m_StarFinder == null) {
                m_StarFinder = new ArcStarFinderJNI();
            }
            return  m_StarFinder;

        }
    }

    /**
     * Calls native initialisation without a handle and passes its int result back unchanged.
     */
    public int EngineInit(){
        return native_EngineInit();
    }

    /**
     * Returns 2 without calling native code when no handle is held; otherwise it returns the
     * native result.
     */
    public int EngineUnInit() {

        if (0 != m_ArcEng) {
            return native_EngineUnInit(m_ArcEng);
        } else {
            ArcCommonLog.e(TAG,  "input error.");
            return 2;
        }
    }


    /**
     * When the handle is set, screenField, its location and date, and its Rotation and
     * CompensRotation arrays must be non-null, because the logging below dereferences them before
     * the native call.
     */
    public StarInfo[] GetStarList(ScreenField screenField , boolean bCaptureMode) {
        ArcCommonLog.d(TAG,  "m_ArcEng = " + m_ArcEng);
        if (0 != m_ArcEng) {
            ArcCommonLog.d(TAG,  "screenField.fFovWidth = " + screenField.UIWidth);
            ArcCommonLog.d(TAG,  "screenField.fFovHeight = " + screenField.UIHeight);
            ArcCommonLog.d(TAG,  "screenField.fFovHoriz = " + screenField.fFovHoriz);
            ArcCommonLog.d(TAG,  "screenField.fFovVert = " + screenField.fFovVert);



            ArcCommonLog.d(TAG,  "screenField.location.altitude = " + screenField.location.altitude);
            ArcCommonLog.d(TAG,  "screenField.location.latitude = " + screenField.location.latitude);
            ArcCommonLog.d(TAG,  "screenField.location.longitude = " + screenField.location.longitude);

            ArcCommonLog.d(TAG,  "screenField.date_year = " + screenField.date.date_year);
            ArcCommonLog.d(TAG,  "screenField.date_month = " + screenField.date.date_month);
            ArcCommonLog.d(TAG,  "screenField.date_day = " + screenField.date.date_day);
            ArcCommonLog.d(TAG,  "screenField.date_hour = " + screenField.date.date_hour);
            ArcCommonLog.d(TAG,  "screenField.date_minute = " + screenField.date.date_minute);
            ArcCommonLog.d(TAG,  "screenField.date_second = " + screenField.date.date_second);


            // Reads indices 0 to 8 of both arrays, so each needs at least nine elements or an
            // ArrayIndexOutOfBoundsException is thrown before native code runs.
            for (int i = 0; i < 9; ++i) {
                ArcCommonLog.d(TAG,  "screenField.Rotation["+ i +"] = " + screenField.Rotation[i]);
                ArcCommonLog.d(TAG,  "screenField.CompensRotation["+ i+"] = " + screenField.CompensRotation[i]);
            }


            ArcCommonLog.d(TAG, "ScreenField data" + screenField.date +"***"+ screenField.UIHeight + "***" + screenField.UIWidth);
            return native_GetStarList(m_ArcEng, screenField, bCaptureMode);
        } else {
            ArcCommonLog.e(TAG,  "input error.");
            return null;
        }
    }

    /**
     * Passes the coordinate array and both angles straight to native code; returns null when there
     * is no handle.
     */
    public ArrowUI FindStarOrient(double[] Starcoord3d , double rotateAngle , double flipAngle) {
        if (0 != m_ArcEng) {
            return native_FindStarOrient(m_ArcEng, Starcoord3d, rotateAngle, flipAngle);
        } else {
            ArcCommonLog.e(TAG,  "input error.");
            return null;
        }

    }

    public Constellation[] GetConstellationList() {
        if (0 != m_ArcEng) {
            return native_GetConstellationList(m_ArcEng);
        } else {
            ArcCommonLog.e(TAG,  "input error.");
            return null;
        }
    }


    public NebulaInfo[] GetNebulaList() {
        if (0 != m_ArcEng) {
            return native_GetNebulaList(m_ArcEng);
        } else {
            ArcCommonLog.e(TAG,  "input error.");
            return null;
        }
    }

    /**
     * Returns false without a handle, which the caller cannot tell apart from a native answer of
     * not stable.
     */
    public boolean IsStableForPlateSolving(int i32StableCount , float[] pSensorQuaternion) {
        if (0 != m_ArcEng) {
            return this.native_IsStableForPlateSolving(m_ArcEng,i32StableCount,pSensorQuaternion);
        } else {
            ArcCommonLog.e(TAG,  "input error.");
            return false;
        }
    }
    /**
     * A null result means no handle; a non-null SolveTargetResult carries its own bFind and
     * errRet.
     */
    public SolveTargetResult PlateSolvingOrient(SolveTarget solveTarget) {


        if (0 != m_ArcEng) {
            return native_PlateSolvingOrient(m_ArcEng, solveTarget);
        } else {
            ArcCommonLog.e(TAG,  "input error.");
            return null;
        }
    }




    /**
     * Works without an engine handle, as the native call takes none.
     */
    public String GetVersion() {
        return native_GetVersion();
    }
    public CharInfo GetStarChar(String id) {
        if (0 != m_ArcEng) {
            ArcCommonLog.e(TAG,  "GetStarChar error");
            return native_getStarChar(m_ArcEng, id);
        } else {
            ArcCommonLog.e(TAG,  "input error.");
            return null;
        }
    }
    private native  int native_EngineInit();
    private native  int native_EngineUnInit(long arcEng);
    private native StarInfo[] native_GetStarList(long arcEng, ScreenField screenField , boolean bCaptureMode);
    private native ArrowUI native_FindStarOrient(long arcEng, double[] Starcoord3d , double rotateAngle , double flipAngle);
    private native Constellation[] native_GetConstellationList(long arcEng);
    private native NebulaInfo[] native_GetNebulaList(long arcEng);
    private native boolean native_IsStableForPlateSolving(long arcEng, int i32StableCount , float[] pSensorQuaternion);
    private native SolveTargetResult native_PlateSolvingOrient(long arcEng, SolveTarget solveTarget);
    private native String native_GetVersion();
    /**
     * Unlike the other native methods this one is public, so it can be reached without the 0 check
     * done in GetStarChar.
     */
    public native CharInfo native_getStarChar(long arcEng, String id);

    /**
     * Runs once when the class initialises, before getInstance can return; if the library cannot
     * be loaded, class initialisation fails with UnsatisfiedLinkError.
     */
    static
    {
        System.loadLibrary("arcstarfinder_jni");
    }
    //日志回调函数
    private void onLogEnableCallBack(boolean isEnabled){
        // Sets the shared ArcCommonLog.LOG_ON flag; the ON message is logged after the flag is set
        // and the OFF message before it is cleared.
        if (isEnabled){
            ArcCommonLog.LOG_ON = true;
            ArcCommonLog.d(TAG, "onLogEnableCallBack ON");
        }else {
            ArcCommonLog.d(TAG, "onLogEnableCallBack OFF");
            ArcCommonLog.LOG_ON = false;
        }
    }
    /**
     * Plain date fields shared by ScreenField and SolveTarget; no ranges are checked on the Java
     * side.
     */
    public static class DateInfo{
        public int date_year;
        public int date_month;
        public int date_day;
        public int date_hour;
        public int date_minute;
        public int date_second;
    }
    /**
     * Location holder used by ScreenField and SolveTarget; its values go to native code as given.
     */
    public static class PositionInfo{
        public double  longitude;
        public double  latitude;
        public double  altitude;
    }

}
