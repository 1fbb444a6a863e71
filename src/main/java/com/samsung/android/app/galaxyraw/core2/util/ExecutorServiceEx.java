/*
 * Wraps an ExecutorService so it can be shut down with a bounded wait, logging to the caller's
 * tag.
 */
package com.samsung.android.app.galaxyraw.core2.util;

import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public class ExecutorServiceEx {
    public final ExecutorService executor;

    public ExecutorServiceEx(ExecutorService service) {
        this.executor = service;
    }

    public final void release(CLog.Tag tag) {
        final ExecutorService service = this.executor;
        // An already terminated service is left alone. Otherwise queued tasks get up to 3 seconds
        // to finish before shutdownNow, which is also used when the wait is interrupted.
        if (!service.isTerminated()) {
            try {
                final long waitShutdownDuration = 3;
                service.shutdown();

                if (!service.awaitTermination(waitShutdownDuration, TimeUnit.SECONDS)) {
                    CLog.w(tag, String.format(Locale.UK, "release - ThreadPool can't be terminated in %d seconds, try to shutdown forcefully", Long.valueOf(waitShutdownDuration)));
                    service.shutdownNow();
                }
            } catch (InterruptedException e) {
                CLog.w(tag, "release - getting interrupt during wait for shutdown ThreadPool, try to shutdown forcefully");
                service.shutdownNow();
            }
        }
    }
}
