// Stand-in for the Samsung Analytics SDK (the tracker): logs what it is given; it sends nothing.
package analytics;

import android.app.Application;
import android.util.Log;

import config.TrackerConfig;
import core.TrackerCore;

import java.util.Map;

public class Tracker implements Runnable {
    public static Tracker instance;
    public TrackerCore core;

    public Tracker(Application application, TrackerConfig config) {
        core = new TrackerCore(application, config);
    }

    public Tracker(TrackerCore core) {
        this.core = core;
    }

    public static Tracker getInstance() {
        return instance;
    }

    public void sendLog(Map<String, String> log) {
        Log.d("SamsungAnalytics", "sendLog " + log);
    }

    @Override
    public void run() {
    }
}
