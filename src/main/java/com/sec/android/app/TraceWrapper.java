package com.sec.android.app;

import android.os.Trace;

/**
 * Static entry points for trace sections.
 */
public class TraceWrapper {
    private static final String TAG = "TraceWrapper";
    /**
     * Begins a trace section that is ended by traceEnd().
     */
    public static void traceBegin(String message) {
        Trace.beginSection(message);
    }

    /**
     * Ends the section begun by traceBegin().
     */
    public static void traceEnd() {
        Trace.endSection();
    }

    /**
     * Records a named counter value. Unlike sections, it needs no matching end call.
     */
    public static void traceCounter(String key, int value) {
        Trace.setCounter(key, value);
    }

    /**
     * Begins an asynchronous trace section identified by the cookie,
     * ended by asyncTraceEnd() with the same cookie.
     */
    public static void asyncTraceBegin(String message, int cookie) {
        Trace.beginAsyncSection(message, cookie);
    }

    /**
     * Ends the asynchronous trace section begun by asyncTraceBegin() with the same cookie.
     */
    public static void asyncTraceEnd(String message, int cookie) {
        Trace.endAsyncSection(message, cookie);
    }
}
