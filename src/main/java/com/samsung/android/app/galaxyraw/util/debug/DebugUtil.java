/*
 * Static debug helpers built on two shared fields. One is a map from key to the last timestamp
 * seen, which turns paired checkLoggingDuration calls into elapsed-millisecond logs. The other is
 * the frame-metrics listener added to an activity window, which stopFrameMetrics later removes.
 * dumpCallStack logs up to ten frames of its caller and, when given a file name, starts logcat to
 * capture the log into a file under external storage.
 */
package com.samsung.android.app.galaxyraw.util.debug;

import android.app.Activity;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.FrameMetrics;
import android.view.Window;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Optional;

public class DebugUtil {
    private static final String TAG = "DebugUtil";
    /**
     * Maps a key to the System.currentTimeMillis value of the latest call for that key. It is
     * created on first use, and entries are only replaced, never removed.
     */
    private static HashMap<String, Long> mLoggingDurationMap;
    private static Window.OnFrameMetricsAvailableListener mFrameMetricsAvailableListener;

    private DebugUtil() {
    }

    public static void checkLoggingDuration(String key, boolean isStart) {
        checkLoggingDuration(key, isStart, null);
    }

    public static void checkLoggingDuration(String key, boolean isStart, String subKey) {
        long currentTime = System.currentTimeMillis();
        if (mLoggingDurationMap == null) {
            mLoggingDurationMap = new HashMap<>();
        }
        // An end call logs the gap since the previous call for the same key, which is not
        // necessarily a start call. For example, a start at 1000 then an end at 1250 logs 250. An
        // end with no earlier entry logs nothing because the Optional is empty.
        if (!isStart) {
            Optional.ofNullable(mLoggingDurationMap.get(key)).ifPresent(new DurationLogConsumer(currentTime, key, subKey));
        }
        // This runs for end calls too, so a second end at 1400 after that example logs 150, the
        // gap since the previous end.
        mLoggingDurationMap.put(key, currentTime);
    }

    public static void addOnFrameMetricsAvailableListener(Activity activity, int... metrics) {
        mFrameMetricsAvailableListener = (window, frameMetrics, dropCount) -> {
            FrameMetrics current = new FrameMetrics(frameMetrics);
            for (int metric : metrics) {
                // Metric values are in nanoseconds; logged as milliseconds
                float duration = (float) (current.getMetric(metric) * 1e-6);
                Log.d(TAG, "FrameMetrics : DURATION (" + metric + ") : " + duration);
            }
        };

        activity.getWindow().addOnFrameMetricsAvailableListener(mFrameMetricsAvailableListener, new Handler(activity.getMainLooper()));
    }

    public static void logDuration(String key, String subKey, long currentTime, Long startTime) {
        logDurationMessage(key, subKey, currentTime, startTime);
    }

    public static void dumpCallStack(String subKey, String fileName) {
        Log.d(TAG, "dumpCallStack : start");

        // Captured before fileName may get a default below, so only a caller-supplied file name
        // leads to the logcat capture.
        boolean isFmt = fileName != null;
        StackTraceElement[] currentStacks = Thread.currentThread().getStackTrace();
        // The frame right after dumpCallStack belongs to its caller
        int caller = -1;
        if (currentStacks.length > 0) {
            // Searching by method name means the index does not depend on how many frames precede
            // this one. caller stays -1 if no frame matches.
            for (int i = 0; i < currentStacks.length; i++) {
                if ("dumpCallStack".equals(currentStacks[i].getMethodName())) {
                    caller = i + 1;
                    break;
                }
            }
        }

        if (caller != -1 && currentStacks.length > caller) {
            Log.d(TAG, "dumpCallStack (" + subKey + ") : is called by ");

            // Caps output at ten frames: with caller at 3, frames 3 through 12 are logged, or
            // fewer if the stack is shorter.
            int maxIndex = caller + 10;
            for (int i = caller; i < currentStacks.length && i < maxIndex; i++) {
                Log.d(TAG, "dumpCallStack : " + currentStacks[i].getClassName() + "." + currentStacks[i].getMethodName() + ":" + currentStacks[i].getLineNumber());
            }

            if (fileName == null) {
                fileName = currentStacks[caller].getClassName() + "." + currentStacks[caller].getMethodName();
            }
        } else {
            if (fileName == null) {
                fileName = "DebugUtilCamera";
            }
        }

        if (!isFmt) {
            Log.d(TAG, "dumpCallStack : end");
            return;
        }

        String logFolder = Environment.getExternalStorageDirectory().toString() + "/log";
        File file = new File(logFolder);
        if (!file.exists()) {
            if (!file.mkdirs()) {
                Log.e(TAG, "dumpCallStack : Fail to create directory.");
                return;
            }
        }

        try {
            // logcat -c clears the log buffer, then logcat -f writes log output to
            // logFolder/fileName.log. Neither process is waited on, and an IOException only logs
            // an error.
            Runtime.getRuntime().exec("logcat -c");
            Runtime.getRuntime().exec(new String[] {"logcat", "-f", logFolder + "/" + fileName + ".log"});
        } catch (IOException e) {
            Log.e(TAG, "dumpCallStack : IOException");
        }

        Log.d(TAG, "dumpCallStack : end");
    }

    private static void logDurationMessage(String key, String subKey, long currentTime, Long startTime) {
        Log.d(TAG, "DURATION (" + (subKey != null ? key + " " + subKey : key) + ") : " + (currentTime - startTime));
    }

    /**
     * Does nothing if no listener was ever added. The field is cleared after removal.
     */
    public static void stopFrameMetrics(Activity activity) {
        if (mFrameMetricsAvailableListener != null) {
            try {
                activity.getWindow().removeOnFrameMetricsAvailableListener(mFrameMetricsAvailableListener);
                mFrameMetricsAvailableListener = null;
            } catch (IllegalArgumentException e) {
                Log.w(TAG, "stopFrameMetrics : listener is not registered on this window");
            }
        }
    }
}
