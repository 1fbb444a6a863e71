/*
 * Keeps one shared foreground/background status and pushes it to a single registered observer.
 * Both setObserver and setStatus end in execute, so whichever of them runs second delivers the
 * latest status. A status set before any observer exists is kept and replayed when one registers.
 */
package com.samsung.android.app.galaxyraw.core2;

import android.util.Log;

public class AppStateInterface {
    public static final int APP_STATE_FG =       0x1;
    public static final int APP_STATE_BG =       0x2;

    private static volatile AppStateInterface mAppStateInstance = null;
    /**
     * Only one observer is held; a later setObserver replaces the earlier one.
     */
    private volatile AppStateObserver mObserver = null;
    private String TAG = AppStateInterface.class.getSimpleName();

    /**
     * Starts at 0, which matches neither APP_STATE_FG nor APP_STATE_BG, so an observer registered
     * before any setStatus call receives 0.
     */
    public int mStatus;

    public interface AppStateObserver {
        void receiveUpdate(int status);
    }

    private AppStateInterface() {

    }

    public static AppStateInterface getInstance() {
        if(mAppStateInstance == null) {
            mAppStateInstance = new AppStateInterface();
        }
        return mAppStateInstance;
    }

    public void setObserver(AppStateObserver observer) {
        mObserver = observer;
        execute();
    }

    public void setStatus(int status) {
        mStatus = status;
        Log.d(TAG,"setStatus invoked state = " + Integer.toString(status));
        execute();
    }


    private void execute() {
        if(mObserver == null) {
            Log.e(TAG,"observer is null");
            return;
        }

        mObserver.receiveUpdate(mStatus);
    }
}
