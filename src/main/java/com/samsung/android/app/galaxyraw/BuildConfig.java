package com.samsung.android.app.galaxyraw;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.samsung.android.app.galaxyraw";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "Y26PhoneQualcom";
    public static final String FLAVOR_chipset = "qualcom";
    public static final String FLAVOR_devicetype = "phone";
    public static final String FLAVOR_solutionVersion = "Y26";
    public static final int VERSION_CODE = 500900222;
    public static final String VERSION_NAME = "5.0.09.0";
}
