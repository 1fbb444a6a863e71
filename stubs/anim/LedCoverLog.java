// Stand-in for the LED cover SDK's log helper: writes its messages under the "LEDCoverService" tag.
package anim;

import android.util.Log;

public class LedCoverLog {
    private static final String TAG = "LEDCoverService";

    public static void log(String message) {
        Log.d(TAG, "[LCS] " + message);
    }

    public static void logWarning(String message) {
        Log.w(TAG, "[LCS] " + message);
    }

    public static void logError(Exception e) {
        Log.e(TAG, "[LCS] " + e, e);
    }
}
