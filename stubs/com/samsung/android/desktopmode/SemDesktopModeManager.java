// Stand-in for the vendor framework's SemDesktopModeManager ("desktopmode" service): desktop mode state.
package com.samsung.android.desktopmode;

public class SemDesktopModeManager {
    private final DesktopModeState mState = new DesktopModeState();

    public DesktopModeState getDesktopModeState() {
        return mState;
    }

    public static class DesktopModeState {
        public int enabled;
    }
}
