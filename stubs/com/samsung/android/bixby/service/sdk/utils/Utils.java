// Stand-in for the Bixby service SDK's Utils: thread and service version checks. A service's version is the version
// code of the installed service package, -1 when it is not installed.
package com.samsung.android.bixby.service.sdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.text.TextUtils;

public class Utils {
    private static final String SERVICE_PACKAGE = "com.samsung.android.bixby.service";

    public static void checkThread() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Bixby service calls must not run on the main thread");
        }
    }

    public static boolean checkVersion(int serviceVersion, int requiredVersion) {
        return serviceVersion >= requiredVersion;
    }

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    public static int getImageServiceVersion(Context context) {
        return getServiceVersion(context);
    }

    public static int getTextServiceVersion(Context context) {
        return getServiceVersion(context);
    }

    public static int getSuggestionServiceVersion(Context context) {
        return getServiceVersion(context);
    }

    private static int getServiceVersion(Context context) {
        try {
            return (int) context.getPackageManager().getPackageInfo(SERVICE_PACKAGE, 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException | NullPointerException e) {
            return -1;
        }
    }
}
