/*
 * Consumer that casts each accepted object to a String and sets it as the analytics screen id; a
 * non-String throws ClassCastException.
 */
package com.samsung.android.app.galaxyraw.shootingmode;

import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogUtil;

import java.util.function.Consumer;

public final class ScreenIdConsumer implements Consumer {
    @Override
    public final void accept(Object screenId) {
        SamsungAnalyticsLogUtil.setSAScreenId((String) screenId);
    }
}
