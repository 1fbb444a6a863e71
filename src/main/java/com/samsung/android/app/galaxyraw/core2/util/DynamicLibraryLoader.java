/*
 * Supplies DynamicLoader's load step by loading a named native library, turning any Exception into
 * a false result.
 */
package com.samsung.android.app.galaxyraw.core2.util;

public class DynamicLibraryLoader extends DynamicLoader {
    public static final CLog.Tag logTag2 = new CLog.Tag("DynamicLibraryLoader");
    public static final boolean junitTest = Boolean.getBoolean("local.junit_test");

    public DynamicLibraryLoader(String libraryName) {
        super(libraryName);
    }

    @Override
    public final boolean doLoad() {
        boolean result = true;

        // When the system property local.junit_test is true, no library is loaded and the load
        // counts as successful.
        if (!junitTest) {
            try {
                NativeLibraries.loadLibrary(libraryName);
            } catch (Exception e) {
                CLog.d(logTag2, "loadLibrary(%s) fail - %s", libraryName, e);
                result = false;
            }
        }

        return result;
    }
}
