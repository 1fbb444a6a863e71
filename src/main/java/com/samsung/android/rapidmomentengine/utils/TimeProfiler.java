/*
 * Static timing helpers: a stamp from getTimeStamp is later passed to printElapsedTime, which logs
 * the milliseconds since then. startTimeTrace and endTimeTrace must pair up on one thread, because
 * Trace ends that thread's latest section.
 */
package com.samsung.android.rapidmomentengine.utils;

import android.os.SystemClock;
import android.os.Trace;
import android.util.Log;

/**
 * Times engine steps: elapsed-time log lines tagged scorer/engine/step, and trace sections.
 */
public class TimeProfiler {
    private static final String TAG = "RapidMomentTime";

    public static long getTimeStamp() {
        return SystemClock.elapsedRealtime();
    }

    public static void printElapsedTime(long startTime, String scorer, String engine, String step) {
        Log.d(TAG, scorer + " " + engine + " " + step + " : " + (getTimeStamp() - startTime) + " ms");
    }

    public static void startTimeTrace(String scorer, String engine, String step) {
        Trace.beginSection(scorer + "_" + engine + "_" + step);
    }

    public static void endTimeTrace() {
        Trace.endSection();
    }
}
