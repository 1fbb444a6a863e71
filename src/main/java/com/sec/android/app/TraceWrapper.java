package com.sec.android.app;

import supplier.ActivatedStateSupplier;

import action.TransferCompleteAction;

/**
 * Static entry points for trace sections.
 */
public class TraceWrapper {
    private static final String TAG = "TraceWrapper";
    /**
     * Every static method delegates to this one instance, created when the class loads.
     */
    private static final ActivatedStateSupplier TRACE_IMPL = new TransferCompleteAction(9);

    /**
     * Begins a trace section that is ended by traceEnd().
     */
    public static void traceBegin(String message) {
        TRACE_IMPL.beginSection(message);
    }

    /**
     * Ends the section begun by traceBegin().
     */
    public static void traceEnd() {
        TRACE_IMPL.endSection();
    }

    /**
     * Records a named counter value. Unlike sections, it needs no matching end call.
     */
    public static void traceCounter(String key, int value) {
        TRACE_IMPL.setCounter(key, value);
    }

    /**
     * Begins an asynchronous trace section identified by the cookie,
     * ended by asyncTraceEnd() with the same cookie.
     */
    public static void asyncTraceBegin(String message, int cookie) {
        TRACE_IMPL.beginAsyncSection(message, cookie);
    }

    /**
     * Ends the asynchronous trace section begun by asyncTraceBegin() with the same cookie.
     */
    public static void asyncTraceEnd(String message, int cookie) {
        TRACE_IMPL.endAsyncSection(message, cookie);
    }
}
