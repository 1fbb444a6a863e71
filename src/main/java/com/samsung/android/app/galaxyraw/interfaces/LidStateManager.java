/*
 * Registers and unregisters listeners that receive lid state changes as an int value.
 */
package com.samsung.android.app.galaxyraw.interfaces;

public interface LidStateManager {

    interface LidStateListener {
        void onLidStateChanged(int lidState);
    }

    void clear();
    void registerLidStateChangedListener(LidStateListener listener);
    void unregisterLidStateChangedListener(LidStateListener listener);
}
