/*
 * Decides whether the camera may start by checking its required runtime permissions and all-files
 * access, and sends the user to a permission request activity or to system settings pages when
 * something is missing. It keeps a per-permission "permanently denied" flag in a private
 * SharedPreferences file. The flag is set by comparing the rationale state before and after a
 * request: updatePrevShouldShowRationaleState must run before the request, and
 * verifyDoNotAskAgainClicked after the result. It also maps permissions to platform permission
 * groups, and to description strings, for showing icons and labels.
 */
package com.samsung.android.app.galaxyraw.util;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.PermissionGroupInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.util.ArrayMap;
import android.util.Log;
import android.util.Pair;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;

import java.util.HashMap;
import java.util.Map;

public class PermissionUtils {
    private PermissionUtils() {}
    public static final String TAG = "PermissionUtils";

    /**
     * Extra keys under which checkRuntimePermission passes the caller's window flags and its
     * launching intent to the request activity.
     */
    public static final String PREVIOUS_ACTIVITY_WINDOW_FLAG = "previous_window_flag";
    public static final String PREVIOUS_ACTIVITY_INTENT = "previous_intent";

    public static final String LOCATION_DIALOG_ID = "location_dialog_id";
    public static final String[] LOCATION_PERMISSION = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    private static final String REQUEST_PERMISSION_ACTIVITY = "com.samsung.android.app.galaxyraw.RequestPermissionActivity";
    /**
     * The two required lists differ only in ACCESS_COARSE_LOCATION. getRequiredPermissions picks
     * between them from the location-tag setting.
     */
    private static final String[] REQUIRED_PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.MANAGE_EXTERNAL_STORAGE,
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.POST_NOTIFICATIONS,
            Manifest.permission.BLUETOOTH_CONNECT
    };

    private static final String[] REQUIRED_PERMISSIONS_EXCLUDE_LOCATION = {
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.MANAGE_EXTERNAL_STORAGE,
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.POST_NOTIFICATIONS,
            Manifest.permission.BLUETOOTH_CONNECT
    };

    /**
     * Maps a permission to the resource id of its description text. Fine and coarse location share
     * one text, as do the two media-read permissions. MANAGE_EXTERNAL_STORAGE has no entry, so its
     * description comes back empty from getPermissionGroupString.
     */
    private static final ArrayMap<String, Integer> mDescriptionMap = new ArrayMap<>();
    private static final String PACKAGE_URI_PREFIX = "package:";
    /**
     * Name of the SharedPreferences file in which each permission name maps to its
     * permanently-denied flag.
     */
    private static final String PREF_PERMISSION_CLICKED_DO_NOT_ASK_AGAIN =
            "pref_permission_clicked_do_not_ask_again";
    public static final String EXTRA_PERMISSION_GROUP = "permissionGroup";

    /**
     * Values for EXTRA_PERMISSION_GROUP. The location check sends 0, and the precise-location
     * launcher sends 1.
     */
    public static final int PERMISSION_GROUP_LOCATION = 0;
    public static final int PERMISSION_GROUP_LOCATION_FOR_ASTRO = 1;

    static {
        mDescriptionMap.put(Manifest.permission.CAMERA, R.string.permission_desc_camera);
        mDescriptionMap.put(Manifest.permission.RECORD_AUDIO, R.string.permission_desc_recordaudio);
        mDescriptionMap.put(Manifest.permission.BLUETOOTH_CONNECT, R.string.permission_desc_bluetooth);
        mDescriptionMap.put(Manifest.permission.ACCESS_FINE_LOCATION,
                R.string.permission_desc_locationtag);
        mDescriptionMap.put(Manifest.permission.ACCESS_COARSE_LOCATION,
                R.string.permission_desc_locationtag);
        mDescriptionMap.put(Manifest.permission.READ_MEDIA_IMAGES, R.string.permission_desc_storage);
        mDescriptionMap.put(Manifest.permission.READ_MEDIA_VIDEO, R.string.permission_desc_storage);
        mDescriptionMap.put(Manifest.permission.POST_NOTIFICATIONS, R.string.permission_desc_notifications);
    }

    /**
     * Maps a permission to its shouldShowRequestPermissionRationale result captured before a
     * request. It is null until the first update and lives only as long as the process.
     */
    private static Map<String, Boolean> mPrevShouldShowRationaleMap;

    /**
     * Reads only the stored permanently-denied flag, not whether the permission is granted. A
     * permission never recorded gives true.
     */
    public static boolean canRequestPermission(Context context, String permission) {
        return !getIsPermanentDeniedPermission(context, permission);
    }

    /**
     * Returns true only when every required permission is granted and the app is an external
     * storage manager. Otherwise it opens the request activity, finishes the calling activity and
     * returns false, so the caller must not continue its setup.
     */
    public static boolean checkRuntimePermission(Activity activity, boolean isSecure) {
        Log.d(TAG, "checkRuntimePermission");
        // The storage-manager state is checked in addition to the permission list, and either
        // check failing takes the request path.
        if (!hasPermissions(activity.getApplicationContext(), getRequiredPermissions(activity.getApplicationContext())) ||
                !Environment.isExternalStorageManager()) {
            Intent intent = new Intent();
            intent.setClassName(activity, REQUEST_PERMISSION_ACTIVITY);
            intent.putExtra(PREVIOUS_ACTIVITY_WINDOW_FLAG, activity.getWindow().getAttributes().flags);
            intent.putExtra(PREVIOUS_ACTIVITY_INTENT, activity.getIntent());
            // With FORWARD_RESULT, any result the request activity sets goes to whatever started
            // the caller for a result, instead of coming back to the caller.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            intent.putExtra("isSecure", isSecure);
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Log.e(TAG, "Activity is not found");
            }
            // The caller is finished even when the request activity could not be started, and
            // false is still returned.
            activity.finish();
            return false;
        }
        return true;
    }

    public static boolean getIsPermanentDeniedPermission(Context context, String permission) {
        SharedPreferences prefPermission = context.getSharedPreferences(
                PREF_PERMISSION_CLICKED_DO_NOT_ASK_AGAIN, Context.MODE_PRIVATE);
        return prefPermission.getBoolean(permission, false);
    }

    public static String[] getLocationPermission() {
        return LOCATION_PERMISSION;
    }

    /**
     * Turns a permission into the platform permission-group name used for lookups.
     * WRITE_EXTERNAL_STORAGE and MANAGE_EXTERNAL_STORAGE share the storage group. A permission not
     * listed gives an empty string.
     */
    private static String getPermissionGroup(String permission) {
        switch (permission) {
            case Manifest.permission.CAMERA:
                return "android.permission-group.CAMERA";
            case Manifest.permission.RECORD_AUDIO:
                return "android.permission-group.MICROPHONE";
            case Manifest.permission.READ_MEDIA_IMAGES:
            case Manifest.permission.READ_MEDIA_VIDEO:
                return "android.permission-group.READ_MEDIA_VISUAL";
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
            case Manifest.permission.MANAGE_EXTERNAL_STORAGE:
                return "android.permission-group.STORAGE";
            case Manifest.permission.ACCESS_FINE_LOCATION:
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                return "android.permission-group.LOCATION";
            case Manifest.permission.POST_NOTIFICATIONS:
                return "android.permission-group.NOTIFICATIONS";
            case Manifest.permission.BLUETOOTH_CONNECT:
                return "android.permission-group.NEARBY_DEVICES";
        }
        return "";
    }

    /**
     * Returns null when there is no PackageManager, or when the group or its icon resource cannot
     * be found; those failures are only logged.
     */
    public static Drawable getPermissionGroupDrawable(Context context, String permission) {
        Drawable icon = null;
        try {
            PackageManager pm = context.getPackageManager();
            if (pm == null) {
                Log.w(TAG, "PackageManager is null");
                return icon;
            }
            PermissionGroupInfo permissionGroupInfo  =
                    pm.getPermissionGroupInfo(getPermissionGroup(permission),
                            PackageManager.GET_META_DATA);
            icon = context.getDrawable(permissionGroupInfo.icon);
        } catch (PackageManager.NameNotFoundException | Resources.NotFoundException e) {
            Log.w(TAG, "Couldn't get resource", e);
        }

        return icon;
    }

    /**
     * Returns a label paired with a description. The label is null if the group lookup failed. The
     * description is an empty string when the permission has no entry in mDescriptionMap. The
     * whole result is null only when there is no PackageManager. For example, READ_MEDIA_VIDEO
     * yields the READ_MEDIA_VISUAL group label and the permission_desc_storage text.
     */
    public static Pair<String, String> getPermissionGroupString(Context context, String permission) {
        String permissionGroup = null;
        try {
            PackageManager pm = context.getPackageManager();
            if (pm == null) {
                Log.w(TAG, "getPermissionGroupString - PackageManager is null");
                return null;
            }

            PermissionGroupInfo permissionGroupInfo  =
                    pm.getPermissionGroupInfo(getPermissionGroup(permission),
                            PackageManager.GET_META_DATA);

            Resources resource = context.getResources();
            permissionGroup = resource.getString(permissionGroupInfo.labelRes);
        } catch (PackageManager.NameNotFoundException | Resources.NotFoundException e) {
            Log.w(TAG, "getPermissionGroupString - Couldn't get resource");
        }

        // Reached even after a failed group lookup, so a description can come back alongside a
        // null label.
        Integer resId = mDescriptionMap.get(permission);
        if (resId == null) {
            Log.w(TAG, "getPermissionGroupString - Couldn't get a string for " + permission);
            return Pair.create(permissionGroup, "");
        }

        return Pair.create(permissionGroup, context.getResources().getString(resId.intValue()));
    }

    /**
     * The location-tag setting is read with a default of 0 and converted by Util.toBoolean. When
     * it is on, coarse location becomes required at launch.
     */
    public static String[] getRequiredPermissions(Context context) {
        boolean checkLocationTag = Util.toBoolean(SharedPreferencesHelper.loadPreferences(context,
                CameraSettings.Key.LOCATION_TAG.getPreferenceKey(),
                0));

        return checkLocationTag ? REQUIRED_PERMISSIONS :
                REQUIRED_PERMISSIONS_EXCLUDE_LOCATION;
    }

    /**
     * Gives false when no state has been captured yet, or when this permission has no entry.
     */
    private static boolean getShouldShowRationaleBeforeRequest(String permission) {
        return (mPrevShouldShowRationaleMap == null) ?
                false : Boolean.TRUE.equals(mPrevShouldShowRationaleMap.get(permission));
    }

    public static boolean hasLocationPermission(Context context, String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True only when the rationale was showable before the request and is not showable after it.
     * This true-to-false change is read as the user having declined further prompts. A first
     * request, where the earlier state is false, never counts.
     */
    private static boolean isDoNotAskAgainClicked(Activity activity, String permission) {
        final boolean prevStatus = getShouldShowRationaleBeforeRequest(permission);
        final boolean status = activity.shouldShowRequestPermissionRationale(permission);
        return prevStatus && !status;
    }

    /**
     * Stored through SharedPreferencesHelper under the permission name, separately from the
     * permanently-denied file; it defaults to false.
     */
    public static boolean isPermissionAlreadyRequested(Context context, String perm) {
        return SharedPreferencesHelper.loadPreferences(context, perm, false);
    }

    /**
     * Either fine or coarse location being granted is enough.
     */
    public static boolean hasLocationPermissions(Context context) {
        for (String perm : LOCATION_PERMISSION) {
            if (context.checkSelfPermission(perm) == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    /**
     * All listed permissions must be granted. An empty array gives true.
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String perm : permissions) {
            if (context.checkSelfPermission(perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same rule as the single-context form, but checked for the named package through
     * PackageManager.
     */
    public static boolean hasLocationPermissions(Context context, String pkgName) {
        for (String item : LOCATION_PERMISSION) {
            if (context.getPackageManager().checkPermission(item, pkgName) ==
                    PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }
    /**
     * Every listed permission must be granted to the named package; an empty array gives true.
     */
    public static boolean hasPermissions(Context context, String pkgName, String[] permissions) {
        for (String item : permissions) {
            if (context.getPackageManager().checkPermission(item, pkgName) !=
                    PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void setIsPermanentDeniedPermission(Context context, String permission, boolean set) {
        SharedPreferences prefPermission = context.getSharedPreferences(
                PREF_PERMISSION_CLICKED_DO_NOT_ASK_AGAIN, Context.MODE_PRIVATE);
        // apply() writes in the background, so a read right after sees the new value in memory but
        // the file may not be written yet.
        prefPermission.edit().putBoolean(permission, set).apply();
    }

    public static void setPermissionRequested(Context context, String perm) {
        SharedPreferencesHelper.savePreferences(context, perm, true);
    }

    /**
     * Opens the all-files-access settings page for this package. The outcome returns to the
     * activity's onActivityResult with requestCode. If no activity handles it, the failure is only
     * logged.
     */
    public static void startAllFileAccessSettings(Activity activity, int requestCode) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                Uri.parse(PACKAGE_URI_PREFIX + activity.getPackageName()));
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "startApplicationSettingInfo : " + e.toString());
        }
    }

    /**
     * Opens this package's app-details settings page. The outcome returns with requestCode, and a
     * missing settings activity is only logged.
     */
    public static void startApplicationSettingInfo(Activity activity, int requestCode) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse(PACKAGE_URI_PREFIX + activity.getPackageName()));
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "startApplicationSettingInfo : " + e.toString());
        }
    }

    /**
     * Returns false without doing anything when either location permission is already granted.
     * Otherwise it returns true, even if the request activity could not be started.
     */
    public static boolean startCheckLocationPermission(Activity activity, int id, int requestCode) {
        Log.d(TAG, "startCheckLocationPermission");
        if (!hasLocationPermissions(activity.getApplicationContext())) {
            Intent intent = new Intent();
            intent.setClassName(activity, REQUEST_PERMISSION_ACTIVITY);
            intent.putExtra(LOCATION_DIALOG_ID, id);
            intent.putExtra(EXTRA_PERMISSION_GROUP, PERMISSION_GROUP_LOCATION);
            try {
                activity.startActivityForResult(intent, requestCode);
            } catch(ActivityNotFoundException e) {
                Log.e(TAG, "Activity is not found");
            }
            return true;
        }
        return false;
    }

    /**
     * Launches the request activity with group value 1 every time, without checking what is
     * already granted.
     */
    public static void startPrecisePermissionActivity(Activity activity, int id, int requestCode) {
        Log.i(TAG, "startPrecisePermissionActivity " + id);
        Intent intent = new Intent();
        intent.setClassName(activity, REQUEST_PERMISSION_ACTIVITY);
        intent.putExtra(LOCATION_DIALOG_ID, id);
        intent.putExtra(EXTRA_PERMISSION_GROUP, PERMISSION_GROUP_LOCATION_FOR_ASTRO);
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch(ActivityNotFoundException e) {
            Log.e(TAG, "Activity is not found");
        }
    }

    /**
     * Call this before requesting. A true rationale state means the system can still show the
     * prompt, so any stored permanently-denied flag is cleared.
     */
    public static void updatePrevShouldShowRationaleState(Activity activity, String permission) {
        if (mPrevShouldShowRationaleMap == null) {
            mPrevShouldShowRationaleMap = new HashMap<>();
        }
        boolean status = activity.shouldShowRequestPermissionRationale(permission);
        mPrevShouldShowRationaleMap.put(permission, status);
        if (status) {
            setIsPermanentDeniedPermission(activity, permission, false);
        }
    }

    /**
     * Call this after the request result, so the state captured before the request can be compared
     * with the current one.
     */
    public static void verifyDoNotAskAgainClicked(Activity activity, String permission) {
        if (isDoNotAskAgainClicked(activity, permission)) {
            setIsPermanentDeniedPermission(activity, permission, true);
        }
    }
}
