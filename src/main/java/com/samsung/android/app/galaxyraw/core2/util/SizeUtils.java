/*
 * Declares an empty final utility class with no members.
 */
package com.samsung.android.app.galaxyraw.core2.util;

public final class SizeUtils {
}
