package com.samsung.android.app.galaxyraw.core2.processor.gppm;

import android.content.Context;
import android.os.Bundle;

import com.samsung.android.app.galaxyraw.core2.processor.util.PLog;
import com.samsung.android.app.galaxyraw.core2.util.CLog;

/**
 * The state the post-processor reports to the platform's post-processing manager (GPPM): ready for work, working,
 * stopped; and the capture's force start and stop around it. No platform manager is present here, so the state is
 * logged and the reply bundle of READY stays empty.
 */
public final class GppmStateManager {
    private static final CLog.Tag TAG = new CLog.Tag("GppmStateManager");
    private static volatile GppmState sState = GppmState.STOPPED;

    public enum GppmState {
        READY,
        STARTED,
        STOPPED
    }

    private GppmStateManager() {
    }

    public static void updateStateTo(Context context, GppmState state) {
        updateStateTo(context, state, new Bundle());
    }

    public static void updateStateTo(Context context, GppmState state, Bundle reply) {
        PLog.i(TAG, "updateStateTo " + sState + " -> " + state);
        sState = state;
    }

    public static void notifyForceStart(Context context) {
        PLog.i(TAG, "notifyForceStart");
    }

    public static void notifyForceStop(Context context) {
        PLog.i(TAG, "notifyForceStop");
    }
}
