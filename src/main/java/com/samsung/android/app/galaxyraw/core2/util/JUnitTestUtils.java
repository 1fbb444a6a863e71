package com.samsung.android.app.galaxyraw.core2.util;

/**
 * A class that provides features to make the code more testable
 */
public class JUnitTestUtils {
}
