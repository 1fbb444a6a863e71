/*
 * Turns a stored Long timestamp into a DebugUtil duration log line.
 */
package com.samsung.android.app.galaxyraw.util.debug;

import java.util.function.Consumer;

public final class DurationLogConsumer implements Consumer {
    public final String tag;
    public final String label;
    public final long startTime;

    public DurationLogConsumer(long startTime, String tag, String label) {
        this.tag = tag;
        this.label = label;
        this.startTime = startTime;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object value) {
        Long lastTime = (Long) value;
        // startTime fills the current-time slot and the received value fills the start slot, so
        // the logged figure is startTime minus that value.
        DebugUtil.logDuration(this.tag, this.label, this.startTime, lastTime);
    }
}
