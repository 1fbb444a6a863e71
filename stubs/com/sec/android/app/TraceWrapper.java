// Stand-in for the vendor framework's TraceWrapper: systrace sections through android.os.Trace.
package com.sec.android.app;

import android.os.Trace;

public final class TraceWrapper {
    private TraceWrapper() {
    }

    public static void traceBegin(String name) {
        Trace.beginSection(name);
    }

    public static void traceEnd() {
        Trace.endSection();
    }

    public static void asyncTraceBegin(String name, int cookie) {
        Trace.beginAsyncSection(name, cookie);
    }

    public static void asyncTraceEnd(String name, int cookie) {
        Trace.endAsyncSection(name, cookie);
    }
}
