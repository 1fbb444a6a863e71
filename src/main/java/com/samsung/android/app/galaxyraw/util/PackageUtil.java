/*
 * Wraps PackageManager and intent resolution lookups used to check whether other packages are
 * installed, enabled or recent enough, and to start an uninstall. All methods are static and keep
 * no state. Most lookup failures are logged and mapped to a fallback value (null, an empty string
 * or false) rather than thrown; compareVersion instead parses each differing part as an integer
 * and so can throw NumberFormatException.
 */
package com.samsung.android.app.galaxyraw.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.Log;

import app.camera.config.ResolutionFeature;
import app.view.FeatureSupport;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

public class PackageUtil {
    private static final String TAG = "PackageUtil";

    /**
     * Compares dot separated parts left to right and returns -1, 0 or 1 at the first textually
     * different part, e.g. "1.2.10" against "1.2.9" gives 1 because 10 > 9. When one version is a
     * prefix of the other the longer wins, so "1.2" against "1.2.0" gives -1.
     */
    public static int compareVersion(String version1, String version2) {
        String[] version1Array = version1.split("\\.");
        String[] version2Array = version2.split("\\.");

        for (int i = 0; i < version1Array.length && i < version2Array.length; ++i) {
            if (!version1Array[i].equals(version2Array[i])) {
                return Integer.signum(Integer.valueOf(version1Array[i]).compareTo(Integer.valueOf(version2Array[i])));
            }
        }

        return Integer.signum(version1Array.length - version2Array.length);
    }

    /**
     * Every matching service overwrites pkgName, so the result is the package of the last match in
     * the list, or null when nothing matches.
     */
    public static String findServicePackageName(Context context, String action) {
        String pkgName = null;

        PackageManager pkgManager = context.getPackageManager();
        Intent intent = new Intent(action);
        List<ResolveInfo> infoList = pkgManager.queryIntentServices(intent, 0);
        if (infoList != null) {
            for (int index = 0; index < infoList.size(); ++index) {
                ResolveInfo info = infoList.get(index);
                pkgName = info.serviceInfo.packageName;
            }
        }

        return pkgName;
    }

    /**
     * Returns an empty string, not null, when the package is unknown or has no label.
     */
    public static String getApplicationLabel(Context context, String pkgName) {
        String applicationLabel = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(pkgName, PackageManager.GET_META_DATA);
            CharSequence appLabel = packageManager.getApplicationLabel(applicationInfo);
            applicationLabel = (appLabel != null) ? appLabel.toString() : "";
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "getApplicationLabel, Could not find " + pkgName);
        }
        return applicationLabel;
    }

    /**
     * Null when the package is not installed; it can also be null when the package declares no
     * version name.
     */
    public static String getPackageVersion(Context context, String packageName) {
        String version = null;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(TAG, "Can not find package info " + packageName);
        }
        return version;
    }

    /**
     * True only when the package is installed and its application is enabled; a missing package is
     * logged and gives false.
     */
    public static boolean isGoogleServiceEnabled(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo("com.google.android.gms", 0);

            if (packageInfo != null) {
                if (packageInfo.applicationInfo.enabled) {
                    return true;
                } else {
                    Log.i(TAG, "isGoogleServiceEnabled(): GooglePlayService is disabled");
                    return false;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(TAG, "isGoogleServiceEnabled() : GooglePlayService is NOT installed!");
        }
        return false;
    }

    /**
     * getApplicationEnabledSetting throws IllegalArgumentException for an unknown package, which
     * is mapped to false. Only the two disabled states give false; default and enabled states give
     * true.
     */
    public static boolean isPkgEnabled(Context context, String packageName) {
        try {
            PackageManager packageManager = context.getPackageManager();
            int state = packageManager.getApplicationEnabledSetting(packageName);
            if (PackageManager.COMPONENT_ENABLED_STATE_DISABLED == state
                    || PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER == state) {
                Log.v(TAG, packageName + " is disabled");
                return false;
            }
        } catch (IllegalArgumentException e) {
            Log.e(TAG, packageName + " is not installed");
            return false;
        }

        Log.v(TAG, packageName + " is enabled");
        return true;
    }

    public static boolean isPkgExist(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "Could not find " + packageName);
            return false;
        }

        return true;
    }

    /**
     * User 0 uses the normal lookup; other users go through the non-public getPackageInfoAsUser by
     * reflection. A package-not-found error from that call arrives wrapped in
     * InvocationTargetException, so it returns false like a missing method.
     */
    public static boolean isPkgExistAsUser(Context context, String packageName, int userId) {
        if (userId == 0) {
            return isPkgExist(context, packageName);
        }

        try {
            PackageManager.class.getDeclaredMethod("getPackageInfoAsUser", new Class[]{String.class, int.class, int.class})
                    .invoke(context.getPackageManager(), new Object[]{packageName, 0, userId});
        } catch (NoSuchMethodException | SecurityException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
            Log.e(TAG, "Could not find " + packageName);
            return false;
        }

        return true;
    }

    public static boolean isSamsungManagerVersionSupported(Context context) {
        boolean samsungManagerVersionSupported = false;

        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo("com.samsung.android.voc", 0);
            // Compares the long version code against a fixed threshold; a missing package leaves
            // the result false.
            if (packageInfo.getLongVersionCode() >= 170001000) {
                samsungManagerVersionSupported = true;
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }

        return samsungManagerVersionSupported;
    }

    public static boolean isSemLocationManagerSupported(Context context) {
        // Support is judged only by whether a system service registered under "sec_location" is
        // returned.
        return context.getSystemService("sec_location") != null;
    }

    public static boolean isSmartManagerSupported(Context context) {
        Intent intent = new Intent();
        intent.setAction("com.samsung.android.sm.ACTION_DASHBOARD");
        // The target package is read from feature configuration, so resolution only succeeds when
        // an activity in that package handles the dashboard action.
        intent.setPackage(FeatureSupport.getString(ResolutionFeature.SMART_MANAGER_PACKAGE_NAME));
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
        return info != null && info.activityInfo.isEnabled();
    }

    public static void uninstallFilterPackage(Activity activity, String packageName, int requestCode) {
        Uri packageUri = Uri.parse("package:" + packageName);
        Intent intent = new Intent(Intent.ACTION_DELETE, packageUri);
        // EXTRA_RETURN_RESULT makes the uninstaller report its outcome back, so the caller gets it
        // in onActivityResult under requestCode.
        intent.putExtra(Intent.EXTRA_RETURN_RESULT, true);
        try {
            // When no activity handles ACTION_DELETE the failure is only logged and no result is
            // delivered.
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "uninstallFilterPackage - Activity not found.");
        }
    }
}
