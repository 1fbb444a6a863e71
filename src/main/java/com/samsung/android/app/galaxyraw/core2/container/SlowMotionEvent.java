/*
 * Immutable time span given as start and end milliseconds, with a formatted toString.
 */
package com.samsung.android.app.galaxyraw.core2.container;

import java.util.Locale;

public class SlowMotionEvent {
    private final long endMillisecond;
    private final long startMillisecond;

    /**
     * Nothing checks that the start comes before the end or that either value is non-negative.
     */
    public SlowMotionEvent(long startMillisecond, long endMillisecond) {
        this.startMillisecond = startMillisecond;
        this.endMillisecond = endMillisecond;
    }

    public long getEndMillisecond() {
        return endMillisecond;
    }

    public long getStartMillisecond() {
        return startMillisecond;
    }

    @Override
    public String toString() {
        return String.format(Locale.UK, "SlowMotionEvent - startMillisecond %d, endMillisecond %d",
                startMillisecond, endMillisecond);
    }
}
