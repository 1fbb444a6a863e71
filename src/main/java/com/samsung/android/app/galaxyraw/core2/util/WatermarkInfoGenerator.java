/*
 * Declares an empty interface with no methods.
 */
package com.samsung.android.app.galaxyraw.core2.util;

public interface WatermarkInfoGenerator {
}
