/*
 * Writes error and info messages to the Android log under one tag, each kind switched on or off by
 * its own volatile flag.
 */
package gppm;

import android.util.Log;

import java.util.concurrent.ConcurrentHashMap;

public abstract class GppmLog {
    static {
        new ConcurrentHashMap<>();
    }

    public static final String logPrefix = "[#GPPMgrTest#]";
    /**
     * Volatile so a change made on one thread is seen by loggers on other threads.
     */
    public static volatile boolean infoLogEnabled = true;
    public static volatile boolean errorLogEnabled = true;

    /**
     * Varargs are appended with no separator after the message, so logError("x", 1, "a") logs
     * "[#GPPMgrTest#] x 1a"; nothing is built while the flag is off.
     */
    public static void logError(String str, Object... objArr) {
        if (errorLogEnabled) {
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < objArr.length; i++) {
                stringBuffer.append(objArr[i]);
            }
            Log.e("GlobalPostProcProviderInterface", logPrefix + " " + str + " " + stringBuffer.toString());
        }
    }

    public static void logInfo(String str, Object... objArr) {
        if (infoLogEnabled) {
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < objArr.length; i++) {
                stringBuffer.append(objArr[i]);
            }
            Log.i("GlobalPostProcProviderInterface", logPrefix + " " + str + " " + stringBuffer.toString());
        }
    }
}
