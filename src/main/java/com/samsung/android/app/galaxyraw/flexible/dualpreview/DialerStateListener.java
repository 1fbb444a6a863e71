/*
 * Adapts SubLcdView.resetIndicatorPriority to a BiFunction by casting the first argument to
 * Integer and the second to Boolean.
 */
package com.samsung.android.app.galaxyraw.flexible.dualpreview;

import java.util.function.BiFunction;

public final class DialerStateListener implements BiFunction {
    @Override

    public final Object apply(Object first, Object second) {
        return SubLcdView.resetIndicatorPriority((Integer) first, (Boolean) second);
    }
}
