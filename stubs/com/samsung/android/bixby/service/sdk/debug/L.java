// Stand-in for the Bixby service SDK's log helper: joins its arguments into one message; a Throwable among them is logged with its trace.
package com.samsung.android.bixby.service.sdk.debug;

import android.util.Log;

public class L {
    private static final String PREFIX = "BixbySdk/";

    public static void d(String tag, Object... args) {
        Log.d(PREFIX + tag, message(args), throwable(args));
    }

    public static void e(String tag, Object... args) {
        Log.e(PREFIX + tag, message(args), throwable(args));
    }

    private static String message(Object... args) {
        StringBuilder builder = new StringBuilder();
        for (Object arg : args) {
            if (!(arg instanceof Throwable)) {
                builder.append(arg);
            }
        }
        return builder.toString();
    }

    private static Throwable throwable(Object... args) {
        for (Object arg : args) {
            if (arg instanceof Throwable) {
                return (Throwable) arg;
            }
        }
        return null;
    }
}
