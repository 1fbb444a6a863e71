/*
 * Runs one action on its own single-thread scheduler after a delay of 5 units of the given time
 * unit. Each scheduleTask call queues another run and keeps only the latest future.
 * shutdownExecutor stops the scheduler, waiting up to 3 seconds before forcing it, and finalize
 * calls it when the object is collected.
 */
package com.samsung.android.app.galaxyraw.core2.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * the class for doing some action after specific timeout
 */
public class TimeoutExecutor {
    public static final CLog.Tag LOG_TAG = new CLog.Tag("TimeoutExecutor");
    public final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    public final Runnable task;
    public final long timeout;
    public final TimeUnit timeUnit;
    /**
     * Holds the future from the latest scheduleTask call; a new call replaces it, and a rejected
     * call leaves it unchanged.
     */
    public ScheduledFuture scheduledTask;

    /**
     * Construct executor with passed parameters. do action after specific timeout with timeout thread.
     *
     * @param timeoutAction the task to be done after a timeout
     * @param timeUnit      time unit for timeout
     */
    public TimeoutExecutor(Runnable timeoutAction, TimeUnit timeUnit) {
        ConditionChecker.checkNotNegative(5L, "expireTime");
        ConditionChecker.checkNotNullWithMessage(timeUnit, "timeUnit");

        task = timeoutAction;
        // The delay is always 5 and only its unit is configurable; e.g. SECONDS gives a 5-second
        // timeout.
        timeout = 5L;
        this.timeUnit = timeUnit;
    }

    public final synchronized void scheduleTask() {
        try {
            scheduledTask = executor.schedule(task, timeout, timeUnit);
        } catch (final RejectedExecutionException reex) {
            // Rejection follows a shutdown of the executor; it is logged and not rethrown.
            CLog.warning(LOG_TAG, "submitting timeout task is rejected : " + reex);
        }
    }

    public final void shutdownExecutor() {
        ExecutorService service = executor;
        if (service.isTerminated()) {
            return;
        }

        try {
            final long waitTime = 3000L;
            service.shutdown();

            if (!service.awaitTermination(waitTime, TimeUnit.MILLISECONDS)) {
                CLog.warning(LOG_TAG, "executor service can't be terminated in " + waitTime
                        + " millis, try to shutdown forcefully");
                service.shutdownNow();
            }
        } catch (final InterruptedException ine) {
            CLog.warning(LOG_TAG, "getting interrupt during wait for shutdown executor service, "
                    + "try to shutdown forcefully");
            service.shutdownNow();
            // Restores the interrupt flag so code up the calling thread still sees the
            // interruption.
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public final void finalize() {
        shutdownExecutor();
    }
}
