// Stand-in for the Samsung Analytics SDK (its diagnostics state): configuration type 1 none, 2 default, 3 custom.
package diagnostics;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class DiagState {
    public static int configType = 1;
    public static DiagConfig configuration;
    public static boolean uncaughtLoggingEnabled;
    public static Thread.UncaughtExceptionHandler defaultHandler;

    public static boolean isEnabled(Context context) {
        return false;
    }

    public static void apply() {
    }

    public static String encode(String text, int mode) {
        return text == null ? null : Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
