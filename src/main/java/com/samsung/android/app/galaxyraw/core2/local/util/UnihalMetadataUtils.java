/*
 * Declares a class with no fields or methods.
 */
package com.samsung.android.app.galaxyraw.core2.local.util;

public class UnihalMetadataUtils {
}
