/*
 * Declares an empty utility class with no fields or methods.
 */
package com.samsung.android.app.galaxyraw.core2.util;

public class CTimingLogger {
}
