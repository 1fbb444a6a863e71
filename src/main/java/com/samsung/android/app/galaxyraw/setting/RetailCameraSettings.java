/*
 * Settings variant for retail mode that, at construction, reads default values from a content
 * provider and lets them override the base defaults for six front beauty and reshape keys.
 * Provider rows are pairs of preference key and value text; each preference key is matched to a
 * CameraSettings.Key, and rows that match nothing are dropped. Any other key, or one the provider
 * did not supply, falls back to the inherited default.
 */
package com.samsung.android.app.galaxyraw.setting;

import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;

import java.util.HashMap;
import java.util.Map;

/**
 * Manages camera settings specific to RetailCamera mode.
 */
class RetailCameraSettings extends AbstractCameraSettings {
    private static final String TAG = "RetailCameraSettings";
    /**
     * Maps a setting key to the provider's default value text, which is parsed to an int only when
     * read.
     */
    private final Map<CameraSettings.Key, String> mRetailModeDefaultValueMap = new HashMap<>();

    RetailCameraSettings(CameraContext cameraContext, SettingValueObserver observer) {
        super(cameraContext, observer);
        Log.v(TAG, "RetailCameraSettings created");
        initializeRetailModeDefaultValueMap();
    }

    @Override
    public int getDefaultValue(CameraSettings.Key key) {
        switch (key) {
            case FRONT_SMART_BEAUTY_LEVEL:
            case FRONT_RESHAPE_CHEEK_LEVEL:
            case FRONT_RESHAPE_CHIN_LEVEL:
            case FRONT_RESHAPE_EYES_LEVEL:
            case FRONT_RESHAPE_NOSE_LEVEL:
            case FRONT_RESHAPE_LIP_LEVEL:
                // A key the provider did not supply uses the base default. A supplied value that
                // is not an integer makes Integer.valueOf throw NumberFormatException.
                if (mRetailModeDefaultValueMap.get(key) == null) {
                    Log.w(TAG, "getDefaultValue : Can't find " + key.name());
                    return super.getDefaultValue(key);
                }
                return Integer.valueOf(mRetailModeDefaultValueMap.get(key));
            default:
                return super.getDefaultValue(key);
        }
    }

    private CameraSettings.Key getKeyByPreferenceKey(String prefKey) {
        // Linear scan over all keys that skips those with no preference key and returns null when
        // nothing matches.
        for (CameraSettings.Key key : CameraSettings.Key.values().clone()) {
            if (key.getPreferenceKey() != null
                    && key.getPreferenceKey().equals(prefKey)) {
                return key;
            }
        }
        return null;
    }

    private void initializeRetailModeDefaultValueMap() {
        long startTime = System.currentTimeMillis();
        Log.i(TAG, "initializeRetailModeDefaultValueMap : Start[" + startTime + "]");
        Map<String, String> retailModeCameraDefaultValue = new HashMap<>();
        String uri = "content://com.samsung.retailagent.global.SRMProvider/camera";
        // try-with-resources closes the cursor. A null or empty cursor, or a RuntimeException from
        // the query, leaves the map empty, so every default then comes from the base class.
        try (Cursor cursor = mCameraContext.getApplicationContext().getContentResolver()
                .query(Uri.parse(uri), null, null, null, null)) {
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    // A failing row is logged and skipped, and later rows are still read. Column 0
                    // holds the preference key and column 1 the value; if a key repeats, the last
                    // row's value wins.
                    try {
                        Log.v(TAG, "SRMProvider result : " + cursor.getString(0)
                                + ", " + cursor.getString(1));
                        retailModeCameraDefaultValue.put(cursor.getString(0),
                                cursor.getString(1));
                    } catch (Exception e) {
                        Log.e(TAG, "SRMProvider query exception : " + e.toString());
                    }
                }
            }
        } catch (RuntimeException e) {
            Log.e(TAG, "SRMProvider query exception : " + e.toString());
        }
        // Done after the cursor is closed, translating preference keys to setting keys.
        for (Map.Entry<String, String> item : retailModeCameraDefaultValue.entrySet()) {
            CameraSettings.Key key = getKeyByPreferenceKey(item.getKey());
            if (key != null) {
                mRetailModeDefaultValueMap.put(key, item.getValue());
            }
        }
        Log.i(TAG, "initializeRetailModeDefaultValueMap : End["
                + System.currentTimeMillis()
                + "] [" + (System.currentTimeMillis() - startTime) + "]");
    }

    @Override
    boolean isResizableMode() {
        return false;
    }

    @Override
    boolean isSimpleMode() {
        return false;
    }
}
