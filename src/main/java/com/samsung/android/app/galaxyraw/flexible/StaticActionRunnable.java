package com.samsung.android.app.galaxyraw.flexible;

import android.util.Log;

import com.samsung.android.app.galaxyraw.provider.AssistantMenuManager;

/**
 * Holds no state besides type, so one instance per type can be shared. Type 1 clears the
 * assistant menu; types 0 and 2–9 do nothing.
 */
public final class StaticActionRunnable implements Runnable {
    public final int type;

    public StaticActionRunnable(int type) {
        this.type = type;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 1:
                AssistantMenuManager.clear();
                return;
            // The owners hand these out where nothing is to be done: a hide or show with no
            // view change, a click with no listener set.
            case 0:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                return;
            // Any type outside 0–9 only logs a warning under the DialerScrollView tag and runs no
            // action.
            default:
                Log.w("DialerScrollView", "handleScrollEvent, listener is null.");
                return;
        }
    }
}
