// Stand-in for the Samsung Analytics SDK (its diagnostics log).
package diaglog;

import android.content.Context;
import android.util.Log;

public class DiagLog {
    private static final String TAG = "DiagLog";

    /**
     * Empty here; the service id is ignored.
     */
    public static void init(Context context, String serviceId) {
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }
}
