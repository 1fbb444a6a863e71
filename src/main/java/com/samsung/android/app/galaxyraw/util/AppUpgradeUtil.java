/*
 * Runs one-time preference migrations when the stored app version string differs from the
 * hard-coded current one, then stores the current version so later launches skip the work.
 * performFirstLaunchActions is the entry point. It delegates to checkForKeyUpgrades, which only
 * folds the old per-mode lab on/off flags into a single current-lab-mode value.
 */
package com.samsung.android.app.galaxyraw.util;

import android.content.Context;
import android.util.Log;

import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;

import java.util.HashMap;
import java.util.Map;

public class AppUpgradeUtil {
    private static final String TAG = "AppUpgradeUtil";
    private static final String PREF_KEY_APP_VERSION_NAME = "pref_key_app_version_name";

    private static void checkForKeyUpgrades(Context context) {
        checkForLabKeysUpgrades(context);
    }

    private static void checkForLabKeysUpgrades(Context context) {
        // If the new key already exists, the migration has run before, so the old flags are left
        // untouched.
        if(SharedPreferencesHelper.contains(context, CameraSettings.Key.CURRENT_BACK_CAMERA_LAB_MODE.getPreferenceKey()) ) {
            Log.i(TAG, "new lab key value format already present in shared preferences");
            return;
        }

        // Each old lab flag key maps to the integer mode value that is written under the new key.
        Map<CameraSettings.Key, Integer> labKeysMap = new HashMap<>();
        labKeysMap.put(CameraSettings.Key.LABS_MULTI_EXPOSURE_SHOOTING, 0);
        labKeysMap.put(CameraSettings.Key.LABS_ASTRO_SHOOTING, 1);
        labKeysMap.put(CameraSettings.Key.LABS_ASTRO_PORTRAIT_SHOOTING, 3);
        labKeysMap.put(CameraSettings.Key.LABS_ND_FILTER_SHOOTING, 2);
        labKeysMap.put(CameraSettings.Key.LABS_VIRTUAL_APERTURE_SHOOTING, 4);

        int activeLabModeValue = Integer.MIN_VALUE;
        // HashMap order is unspecified, so if several old flags are 1, the saved mode comes from
        // whichever of them is iterated last. Every flag found at 1 is reset to 0.
        for(Map.Entry<CameraSettings.Key, Integer> entry : labKeysMap.entrySet() ) {
            if(SharedPreferencesHelper.loadPreferences(context, entry.getKey().getPreferenceKey(), 0) == 1 ) {
                activeLabModeValue = entry.getValue();
                SharedPreferencesHelper.savePreferences(context, entry.getKey().getPreferenceKey(), 0);
            }
        }

        // This is written even when no flag was set, storing Integer.MIN_VALUE. The new key then
        // exists, and the presence check above stops any rerun.
        SharedPreferencesHelper.savePreferences(context, CameraSettings.Key.CURRENT_BACK_CAMERA_LAB_MODE.getPreferenceKey(), activeLabModeValue);
    }

    public static void performFirstLaunchActions(Context context) {
        String oldVersionNumber = SharedPreferencesHelper.loadPreferences(context, PREF_KEY_APP_VERSION_NAME, "");
        Log.i(TAG, "version in shared preference: " + oldVersionNumber + ", version in build config: " + "5.0.09.0");
        // On a fresh install the empty default also differs from the current version, so the
        // migration runs there too.
        if (!oldVersionNumber.equals("5.0.09.0")) {
            //Upgrade detected
            checkForKeyUpgrades(context);
            SharedPreferencesHelper.savePreferences(context, PREF_KEY_APP_VERSION_NAME, "5.0.09.0");
        }
    }
}
