package com.samsung.android.rapidmomentengine;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.samsung.android.rapidmomentengine";
  @Deprecated
  public static final String APPLICATION_ID = "com.samsung.android.rapidmomentengine";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "rm_a";
  public static final int VERSION_CODE = 7;
  public static final String VERSION_NAME = "1.0.0.7";
}
