/*
 * Static lookup from camera setting keys to guide string resource IDs, filled once when the class
 * loads. Keys without an entry resolve to 0.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.quicksetting;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;

import java.util.EnumMap;

public class ExclusiveSettingString {
    private static final EnumMap<CameraSettings.Key, Integer> mExclusiveStringMap =
            new EnumMap<>(CameraSettings.Key.class);

    static {
        initExclusiveStringMap();
    }

    public static int getStringResId(CameraSettings.Key key) {
        // getOrDefault treats a missing key and a key mapped to 0 the same way, so the unboxing
        // get below only runs for a present, non-zero entry and cannot hit a null.
        if (mExclusiveStringMap.getOrDefault(key, 0) == 0) {
            return 0;
        }
        return mExclusiveStringMap.get(key).intValue();
    }

    /**
     * Public and safe to call again, because put only overwrites the same eight keys and entries
     * never pile up. Five keys share the generic exclusive_item_guide string.
     */
    public static void initExclusiveStringMap() {
        mExclusiveStringMap.put(CameraSettings.Key.ADAPTIVE_LENS_STATE, R.string.reached_adaptive_lens_guide);
        mExclusiveStringMap.put(CameraSettings.Key.BACK_CAMERA_RESOLUTION, R.string.exclusive_item_guide);
        mExclusiveStringMap.put(CameraSettings.Key.FRONT_CAMERA_RESOLUTION, R.string.exclusive_item_guide);
        mExclusiveStringMap.put(CameraSettings.Key.ZOOM_VALUE, R.string.exclusive_item_guide_zoom);
        mExclusiveStringMap.put(CameraSettings.Key.LABS_ASTRO_SHOOTING, R.string.exclusive_item_guide);
        mExclusiveStringMap.put(CameraSettings.Key.LABS_ASTRO_PORTRAIT_SHOOTING, R.string.exclusive_item_guide);
        mExclusiveStringMap.put(CameraSettings.Key.LABS_MULTI_EXPOSURE_SHOOTING, R.string.exclusive_item_guide);
        mExclusiveStringMap.put(CameraSettings.Key.LABS_ND_FILTER_SHOOTING, R.string.exclusive_item_guide);
    }
}
