package perf;

import android.os.SystemClock;
import android.util.Log;

import java.util.EnumMap;

/** Times engine steps: begin marks a step's start, get logs the time since and ends it. */
public final class PerfTrace {
    private static final String TAG = "PerfTrace";
    private static final EnumMap<PerfEvent, Long> sStartTimes = new EnumMap<>(PerfEvent.class);

    private PerfTrace() {
    }

    public static synchronized void begin(PerfEvent event) {
        sStartTimes.put(event, SystemClock.elapsedRealtime());
    }

    public static synchronized void get(PerfEvent event) {
        Long start = sStartTimes.remove(event);
        if (start != null) {
            Log.i(TAG, event + " : " + (SystemClock.elapsedRealtime() - start) + "ms");
        }
    }
}
