package com.samsung.android.rapidmomentengine.utils;

import android.util.Log;

/**
 * Logs the scores of a scoring session.
 */
public class SessionLogger {
    public static void logScore(String score) {
        Log.i("RapidMomentScore", score);
    }
}
