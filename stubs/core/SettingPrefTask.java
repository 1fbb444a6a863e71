// Stand-in for the Samsung Analytics SDK (the task that registers the settings it reports): logs the keys.
package core;

import android.util.Log;

import java.util.Map;

public class SettingPrefTask implements Runnable {
    private final Map prefs;

    public SettingPrefTask(TrackerCore core, Map prefs, int type) {
        this.prefs = prefs;
    }

    @Override
    public void run() {
        Log.d("SamsungAnalytics", "registerSettingPref " + prefs);
    }
}
