/*
 * Holds a logging tag for this class and an empty nested Item type.
 */
package com.samsung.android.app.galaxyraw.core2.util;

public class BasketCollector {

    private static final CLog.Tag LOG_TAG = new CLog.Tag(BasketCollector.class.getSimpleName());

    public static class Item { }
}
