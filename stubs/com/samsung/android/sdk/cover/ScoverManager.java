// Stand-in for the cover SDK's ScoverManager: the device's cover state (none, open, until the cover service reports
// one through updateCoverState) and its listeners.
package com.samsung.android.sdk.cover;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ScoverManager {
    private static final List<StateListener> sListeners = new CopyOnWriteArrayList<>();
    private static ScoverState sState = new ScoverState(ScoverState.TYPE_NONE, false, true, false);

    public abstract static class StateListener {
        public abstract void onCoverStateChanged(ScoverState state);
    }

    public ScoverManager(Context context) {
    }

    public ScoverState getCoverState() {
        return sState;
    }

    public void registerListener(StateListener listener) {
        sListeners.add(listener);
    }

    public void unregisterListener(StateListener listener) {
        sListeners.remove(listener);
    }

    // What the cover service does when a cover is attached, detached, opened or closed.
    public static void updateCoverState(ScoverState state) {
        sState = state;
        for (StateListener listener : sListeners) {
            listener.onCoverStateChanged(state);
        }
    }
}
