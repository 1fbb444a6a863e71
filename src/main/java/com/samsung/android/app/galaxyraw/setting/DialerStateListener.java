/*
 * Filters integer string resource ids, keeping those that ExclusiveSettingString.isValidStringRes
 * accepts; a null element fails on unboxing.
 */
package com.samsung.android.app.galaxyraw.setting;

import java.util.function.Predicate;

public final class DialerStateListener implements Predicate {
    @Override
    public final boolean test(Object stringRes) {
        return ExclusiveSettingString.isValidStringRes((Integer) stringRes);
    }
}
