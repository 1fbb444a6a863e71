// Stand-in for the Samsung Analytics SDK (its log helpers).
package helper;

import android.util.Log;

public class AnalyticsLog {
    public static Object current;

    public static void logException(Class<?> source, Exception e) {
        Log.w("SamsungAnalytics", source.getSimpleName(), e);
    }

    public static void debug(String message) {
        Log.d("SamsungAnalytics", message);
    }
}
