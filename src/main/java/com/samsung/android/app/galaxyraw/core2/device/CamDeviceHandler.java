/*
 * A Handler that times every dispatched message against a fixed limit in milliseconds and logs a
 * warning naming the looper thread when a message runs longer. postFiltered posts a runnable only
 * when no filter is set or the filter accepts the given integer, checking under a lock.
 */
package com.samsung.android.app.galaxyraw.core2.device;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.samsung.android.app.galaxyraw.core2.util.CLog;

import java.time.Duration;
import java.time.Instant;
import java.util.function.Predicate;

public class CamDeviceHandler extends Handler {
    public static final CLog.Tag tag = new CLog.Tag("CamDeviceHandler");
    public final long executionTimeLimit;
    /**
     * Read under lock in postFiltered; null lets every post through.
     */
    public Predicate filter;
    public final Object lock = new Object();

    public CamDeviceHandler(Looper looper, long executionTimeLimit) {
        super(looper);
        this.executionTimeLimit = executionTimeLimit;
    }

    public final boolean postFiltered(Runnable runnable, Integer num) {
        synchronized (this.lock) {
            Predicate filter = this.filter;
            if (filter == null || filter.test(num)) {
                return super.post(runnable);
            }
            return false;
        }
    }

    @Override // android.os.Handler
    public final void dispatchMessage(Message message) {
        CLog.Tag tag2 = tag;
        long j = this.executionTimeLimit;
        Instant now = Instant.now();
        try {
            super.dispatchMessage(message);
        } finally {
            // Measured in finally so a message that throws is still timed; only a duration
            // strictly above the limit is logged.
            long millis = Duration.between(now, Instant.now()).toMillis();
            if (millis > j) {
                CLog.w(tag2, "Execution time exceeds normal limit (%d ms) : %d ms for thread (%s)", Long.valueOf(j), Long.valueOf(millis), getLooper().getThread().getName());
            }
        }
    }
}
