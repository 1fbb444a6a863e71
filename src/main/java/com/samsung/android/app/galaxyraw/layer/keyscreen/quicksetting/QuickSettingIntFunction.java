/*
 * Delegates to QuickSettingViewAdapter.createCommandIdArray, so that array factory can be passed
 * where an IntFunction is expected.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.quicksetting;

import java.util.function.IntFunction;

public final class QuickSettingIntFunction implements IntFunction {
    @Override
    public final Object apply(int i) {
        return QuickSettingViewAdapter.createCommandIdArray(i);
    }
}
