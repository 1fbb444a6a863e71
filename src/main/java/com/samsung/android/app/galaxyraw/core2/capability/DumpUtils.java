/*
 * Declares a class with no members, state or behavior.
 */
package com.samsung.android.app.galaxyraw.core2.capability;

public class DumpUtils {
}
