package com.samsung.android.app.galaxyraw.core2.util;

public class SceneStateManager {

    public interface StateChangedCallback {
    }

    public interface TaskCallback {
    }

    public static class Task implements Runnable {
        /**
         * The method is final and empty, so subclasses cannot add behaviour through run.
         */
        @Override
        public final void run() {
        }
    }

    /**
     * SceneStateSwitchMap indexes these constants by fixed ordinal, so reordering them breaks that
     * mapping.
     */
    public enum State {
        IDLE, MONITORING, WAITING, ANALYZING
    }
}
