package com.samsung.android.app.galaxyraw.core2.util;

import java.util.concurrent.TimeUnit;

/**
 * time condition checker for timer operation
 */
public class TimeChecker {
    public final ElapseTimeChecker checker;

    /**
     * Mutable state behind the public field. startTime is in System.nanoTime units, and elapseTime
     * is in timeUnit.
     */
    public static class ElapseTimeChecker {
        public long elapseTime;
        public TimeUnit timeUnit;
        public long startTime;
    }

    /**
     * @param elapseTime the number of elapsed time from now. can't set negative value.
     * @param timeUnit   the time unit that elapseTime means
     */
    public TimeChecker(long elapseTime, TimeUnit timeUnit) {
        checker = new ElapseTimeChecker();
        setElapseTime(elapseTime, timeUnit);
    }

    /**
     * reset start time to current time
     */
    public final void reset() {
        checker.startTime = System.nanoTime();
    }

    /**
     * @param timeUnit the time unit to show elapsed time
     * @return elapsed time after start time
     */
    public final long getElapsed(TimeUnit timeUnit) {
        ConditionChecker.checkNotNullWithMessage(timeUnit, "timeUnit");

        // Only differences of nanoTime values are meaningful; the subtraction stays correct across
        // counter wraparound.
        final long elapsedNanoTime = System.nanoTime() - checker.startTime;
        return timeUnit.convert(elapsedNanoTime, TimeUnit.NANOSECONDS);
    }

    public final long getElapseTime(TimeUnit timeUnit) {
        ConditionChecker.checkNotNullWithMessage(timeUnit, "timeUnit");

        return timeUnit.convert(checker.elapseTime, checker.timeUnit);
    }

    /**
     * @return true if elapsed time is longer than elapse time. otherwise false
     */
    public final boolean isExpired() {
        final long currentTime = System.nanoTime();
        final long elapsedNanoTime = currentTime - checker.startTime;
        // Elapsed time is truncated to timeUnit before comparing. With SECONDS and limit 2, expiry
        // is reported only once 3 whole seconds have passed.
        final long elapsedTime = checker.timeUnit.convert(elapsedNanoTime, TimeUnit.NANOSECONDS);

        return (elapsedTime > checker.elapseTime);
    }

    /**
     * set new elapse time
     *
     * @param elapseTime the number of elapsed time from now. can't set negative value.
     * @param timeUnit   the time unit that elapseTime means
     */
    public final void setElapseTime(long elapseTime, TimeUnit timeUnit) {
        ConditionChecker.checkNotNegative(elapseTime, "elapseTime");
        ConditionChecker.checkNotNullWithMessage(timeUnit, "timeUnit");

        checker.elapseTime = elapseTime;
        checker.timeUnit = timeUnit;
        // Setting a new limit also restarts the clock.
        checker.startTime = System.nanoTime();
    }


}
