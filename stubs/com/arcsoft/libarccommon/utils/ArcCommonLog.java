// Stand-in for the vendor imaging library's log helper ArcCommonLog: debug lines only while LOG_ON.
package com.arcsoft.libarccommon.utils;

import android.util.Log;

public class ArcCommonLog {
    public static boolean LOG_ON = false;

    public static void d(String tag, String message) {
        if (LOG_ON) {
            Log.d(tag, message);
        }
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
