package com.samsung.android.app.galaxyraw.test;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("true");
    public static final String APPLICATION_ID = "com.samsung.android.app.galaxyraw.test";
    public static final String BUILD_TYPE = "debug";
    public static final String FLAVOR = "hal3";
    public static final int VERSION_CODE = -1;
    public static final String VERSION_NAME = "";
}
