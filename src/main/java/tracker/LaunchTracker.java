package tracker;

import android.os.SystemClock;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Times one kind of start: the first get after a reset marks the start, each later get logs the time since.
 */
public final class LaunchTracker {
    public static final List<LaunchTracker> trackers = new ArrayList<>();

    private final InitializeType type;
    private long startTime = -1;

    private LaunchTracker(InitializeType type) {
        this.type = type;
    }

    public static synchronized LaunchTracker get(InitializeType type) {
        LaunchTracker tracker = null;
        for (LaunchTracker t : trackers) {
            if (t.type == type) tracker = t;
        }
        if (tracker == null) {
            tracker = new LaunchTracker(type);
            trackers.add(tracker);
        }
        long now = SystemClock.elapsedRealtime();
        if (tracker.startTime < 0) {
            tracker.startTime = now;
        } else {
            Log.i("LaunchTracker", type + " : " + (now - tracker.startTime) + "ms");
        }
        return tracker;
    }

    public void reset() {
        startTime = -1;
    }
}
