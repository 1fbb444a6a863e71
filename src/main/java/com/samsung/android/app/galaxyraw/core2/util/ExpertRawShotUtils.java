package com.samsung.android.app.galaxyraw.core2.util;

public final class ExpertRawShotUtils {
    private ExpertRawShotUtils() {
    }

    /**
     * Whether the shot mode value has the capture type flag of ExpertRawShotMode.Property set.
     */
    public static boolean hasProperty(int shotMode, int property) {
        return (shotMode & property) != 0;
    }
}
