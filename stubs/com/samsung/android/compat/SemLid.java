// Stand-in for the vendor framework's lid (fold and cover) state on InputManager: semGetLidState and the
// lid state listeners. -1 is a device without a lid reading; setLidState plays the lid (0 open, 1 closed).
package com.samsung.android.compat;

import android.hardware.input.InputManager;
import android.os.Handler;
import android.os.SystemClock;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class SemLid {
    private static volatile int sLidState = -1;
    private static final Map<SemOnLidStateChangedListener, Handler> sListeners = new ConcurrentHashMap<>();

    private SemLid() {
    }

    public interface SemOnLidStateChangedListener {
        void onLidStateChanged(long timestamp, int lidState);
    }

    public static int semGetLidState(InputManager inputManager) {
        return sLidState;
    }

    public static void semRegisterOnLidStateChangedListener(InputManager inputManager,
            SemOnLidStateChangedListener listener, Handler handler) {
        sListeners.put(listener, handler);
    }

    public static void semUnregisterOnLidStateChangedListener(InputManager inputManager,
            SemOnLidStateChangedListener listener) {
        sListeners.remove(listener);
    }

    /** The lid opens (0) or closes (1); each listener hears it on its handler. */
    public static void setLidState(int lidState) {
        sLidState = lidState;
        long timestamp = SystemClock.uptimeMillis();
        sListeners.forEach((listener, handler) -> handler.post(() -> listener.onLidStateChanged(timestamp, lidState)));
    }
}
