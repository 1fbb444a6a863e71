/*
 * Keeps one ScenarioResource for each of five camera scenarios (change shooting mode, launch,
 * start recording, stop recording, take picture) in static fields, built with debug on by init()
 * when the class is first loaded. The getters hand out whichever instances are current, and
 * reset() swaps in a fresh set.
 */
package com.samsung.android.app.galaxyraw.idlingresources;

public class IdlingResourceManager {

    private static ScenarioResource mChangeShootingModeScenario;
    private static ScenarioResource mLaunchScenario;
    private static ScenarioResource mStartRecordingScenario;
    private static ScenarioResource mStopRecordingScenario;
    private static ScenarioResource mTakePictureScenario;

    static {
        init();
    }

    public static ScenarioResource getChangeShootingModeScenario() {
        return mChangeShootingModeScenario;
    }

    public static ScenarioResource getLaunchScenario() {
        return mLaunchScenario;
    }

    public static ScenarioResource getStartRecordingScenario() {
        return mStartRecordingScenario;
    }

    public static ScenarioResource getStopRecordingScenario() {
        return mStopRecordingScenario;
    }

    public static ScenarioResource getTakePictureScenario() {
        return mTakePictureScenario;
    }

    /**
     * A reference obtained from a getter before reset() still points at the old object, so callers
     * must fetch again after resetting.
     */
    public static void reset() {
        init();
    }

    /**
     * Every name passed here is non-empty, so the constructor's empty-name check cannot throw
     * during class loading.
     */
    private static void init() {
        mChangeShootingModeScenario = new ScenarioResource("ChangeShootingMode", true);
        mLaunchScenario = new ScenarioResource("Launch", true);
        mStartRecordingScenario = new ScenarioResource("StartRecording", true);
        mStopRecordingScenario = new ScenarioResource("StopRecording", true);
        mTakePictureScenario = new ScenarioResource("TakePicture", true);
    }
}
