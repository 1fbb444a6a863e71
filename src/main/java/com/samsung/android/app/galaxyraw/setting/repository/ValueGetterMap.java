/*
 * Maps camera setting keys to getter objects that read integer values from one shared
 * CameraSettingsImpl. The constructor stores the settings object, and initialize() must run before
 * get(); it fills the map once with a getter per key. Each getter is either a
 * CameraSettingsImplGetter or a CameraSettingsImplBasicGetter with a number, and several keys
 * share the same getter class and number. Callers can test a key with contains() and then read its
 * current value through get(), which delegates to the key's getter each time.
 */
package com.samsung.android.app.galaxyraw.setting.repository;

import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;

import java.util.HashMap;
import java.util.Map;

import static com.samsung.android.app.galaxyraw.interfaces.CameraSettings.Key.*;

/**
 * ValueGetterMap
 *
 * getter mapping class combination with {@link CameraSettings.Key}
 *
 */
class ValueGetterMap {
    /**
     * One getter per key; filled only by initialize(), so it stays empty until that call and then
     * holds every key registered there.
     */
    private final Map<CameraSettings.Key, ValueGetter> mValueGetterMap = new HashMap<>();
    /**
     * Shared settings object that is handed to every getter created in initialize(), so all keys
     * read their values from this one instance.
     */
    private CameraSettingsImpl mCameraSettings;

    public ValueGetterMap(CameraSettingsImpl cameraSettings) {
        mCameraSettings = cameraSettings;
    }

    /**
     * Check key is contains to the getter map
     *
     * @param key the key {@link CameraSettings.Key}
     * @return true if the key is contains, otherwise false
     */
    public boolean contains(CameraSettings.Key key) {
        // Lets callers avoid get() on a key with no getter, since get() has no fallback for such
        // keys.
        return mValueGetterMap.containsKey(key);
    }

    /**
     * Get whether to camera setting's key value
     *
     * @param key what you want value
     * @return the value of the key
     */
    public int get(CameraSettings.Key key) {
        // The value is not cached; each call asks the key's getter again, so it reflects the
        // settings object's state at call time. An unregistered key, or any key before
        // initialize(), makes the map lookup return null and the chained call throws a
        // NullPointerException.
        return mValueGetterMap.get(key).get();
    }

    /**
     * ValueGetterMap initialize
     * The number passed to each getter selects which value of {@link CameraSettingsImpl} it reads.
     */
    public void initialize() {
        // A non-empty map means initialize() already ran, so repeat calls return here and keep the
        // existing getters instead of re-creating them.
        if (mValueGetterMap.size() != 0) {
            return;
        }

        // A number only picks a value together with its getter class. CameraSettingsImplGetter 0
        // here and CameraSettingsImplBasicGetter 0 for FACING are separate getters, so matching
        // numbers across the two classes do not mean the same value.
        mValueGetterMap.put(BACK_CAMERA_LENS_TYPE, new CameraSettingsImplGetter(mCameraSettings, 0));
        mValueGetterMap.put(BACK_CAMERA_PICTURE_RATIO, new CameraSettingsImplGetter(mCameraSettings, 1));
        mValueGetterMap.put(BACK_CAMERA_RESOLUTION, new CameraSettingsImplGetter(mCameraSettings, 12));
        mValueGetterMap.put(CAMERA_LENS_TYPE, new CameraSettingsImplGetter(mCameraSettings, 17));
        mValueGetterMap.put(COLOR_TUNE_TYPE, new CameraSettingsImplGetter(mCameraSettings, 20));
        mValueGetterMap.put(EXPOSURE_METERING, new CameraSettingsImplGetter(mCameraSettings, 27));
        mValueGetterMap.put(EXPOSURE_MONITOR, new CameraSettingsImplGetter(mCameraSettings, 28));
        mValueGetterMap.put(EXPOSURE_MONITOR_ZEBRA_PATTERN, new CameraSettingsImplGetter(mCameraSettings, 29));
        // EXPOSURE_VALUE, FRONT_NORMAL_PHOTO_EXPOSURE_VALUE, TOUCH_EXPOSURE_VALUE and the back
        // wide, tele and second tele exposure keys all use CameraSettingsImplBasicGetter 4, so
        // they all return whatever that one getter reads.
        mValueGetterMap.put(EXPOSURE_VALUE, new CameraSettingsImplBasicGetter(mCameraSettings, 4));
        mValueGetterMap.put(FACING, new CameraSettingsImplBasicGetter(mCameraSettings, 0));
        mValueGetterMap.put(FLASH, new CameraSettingsImplGetter(mCameraSettings, 11));
        mValueGetterMap.put(FOCUS_LENGTH, new CameraSettingsImplGetter(mCameraSettings, 22));
        mValueGetterMap.put(FOCUS_MODE, new CameraSettingsImplBasicGetter(mCameraSettings, 1));
        mValueGetterMap.put(FRONT_CAMERA_PICTURE_RATIO, new CameraSettingsImplBasicGetter(mCameraSettings, 2));
        mValueGetterMap.put(FRONT_CAMERA_RESOLUTION, new CameraSettingsImplBasicGetter(mCameraSettings, 3));
        mValueGetterMap.put(FRONT_NORMAL_PHOTO_EXPOSURE_VALUE, new CameraSettingsImplBasicGetter(mCameraSettings, 4));
        mValueGetterMap.put(FRONT_NORMAL_PHOTO_FOCUS_TYPE, new CameraSettingsImplBasicGetter(mCameraSettings, 5));
        mValueGetterMap.put(GUIDE_LINE, new CameraSettingsImplBasicGetter(mCameraSettings, 6));
        mValueGetterMap.put(ISO, new CameraSettingsImplBasicGetter(mCameraSettings, 7));
        // ISO and FRONT_NORMAL_PHOTO_ISO both use CameraSettingsImplBasicGetter 7, as do the back
        // tele, second tele and wide ISO keys further down.
        mValueGetterMap.put(FRONT_NORMAL_PHOTO_ISO, new CameraSettingsImplBasicGetter(mCameraSettings, 7));
        // The white balance keys here and below all use CameraSettingsImplGetter 2, and the Kelvin
        // keys all use CameraSettingsImplGetter 3. Changing either number changes every key that
        // shares it.
        mValueGetterMap.put(FRONT_NORMAL_PHOTO_WHITE_BALANCE, new CameraSettingsImplGetter(mCameraSettings, 2));
        mValueGetterMap.put(FRONT_NORMAL_PHOTO_KELVIN_VALUE, new CameraSettingsImplGetter(mCameraSettings, 3));
        mValueGetterMap.put(KELVIN_VALUE, new CameraSettingsImplGetter(mCameraSettings, 3));
        mValueGetterMap.put(KEEP_CAMERA_MODE, new CameraSettingsImplGetter(mCameraSettings, 4));
        mValueGetterMap.put(KEEP_SELFIE_ANGLE, new CameraSettingsImplGetter(mCameraSettings, 5));
        mValueGetterMap.put(KEEP_FILTERS, new CameraSettingsImplGetter(mCameraSettings, 6));
        mValueGetterMap.put(KEEP_PICTURE_SIZE, new CameraSettingsImplGetter(mCameraSettings, 7));
        mValueGetterMap.put(KEEP_LAB_FEATURE, new CameraSettingsImplGetter(mCameraSettings, 8));
        mValueGetterMap.put(MANUAL_COLOR_TUNE_TYPE, new CameraSettingsImplGetter(mCameraSettings, 9));
        mValueGetterMap.put(MODE_CUSTOM_SETTING, new CameraSettingsImplGetter(mCameraSettings, 10));
        mValueGetterMap.put(MULTI_AF_MODE, new CameraSettingsImplGetter(mCameraSettings, 13));
        mValueGetterMap.put(PICTURE_FORMAT, new CameraSettingsImplGetter(mCameraSettings, 14));
        mValueGetterMap.put(REVIEW, new CameraSettingsImplGetter(mCameraSettings, 15));
        mValueGetterMap.put(SHUTTER_SPEED, new CameraSettingsImplGetter(mCameraSettings, 16));
        // These back tele keys reuse the exposure, ISO, Kelvin and white balance pairings of the
        // front keys above, so they get no separate values from this map.
        mValueGetterMap.put(BACK_TELE_PHOTO_EXPOSURE_VALUE, new CameraSettingsImplBasicGetter(mCameraSettings, 4));
        mValueGetterMap.put(BACK_TELE_PHOTO_ISO, new CameraSettingsImplBasicGetter(mCameraSettings, 7));
        mValueGetterMap.put(BACK_TELE_PHOTO_KELVIN_VALUE, new CameraSettingsImplGetter(mCameraSettings, 3));
        mValueGetterMap.put(BACK_TELE_PHOTO_WHITE_BALANCE, new CameraSettingsImplGetter(mCameraSettings, 2));
        mValueGetterMap.put(BACK_SECOND_TELE_PHOTO_EXPOSURE_VALUE, new CameraSettingsImplBasicGetter(mCameraSettings, 4));
        mValueGetterMap.put(BACK_SECOND_TELE_PHOTO_ISO, new CameraSettingsImplBasicGetter(mCameraSettings, 7));
        mValueGetterMap.put(BACK_SECOND_TELE_PHOTO_KELVIN_VALUE, new CameraSettingsImplGetter(mCameraSettings, 3));
        mValueGetterMap.put(BACK_SECOND_TELE_PHOTO_WHITE_BALANCE, new CameraSettingsImplGetter(mCameraSettings, 2));
        mValueGetterMap.put(TIMER, new CameraSettingsImplGetter(mCameraSettings, 18));
        mValueGetterMap.put(TOUCH_EXPOSURE_VALUE, new CameraSettingsImplBasicGetter(mCameraSettings, 4));
        mValueGetterMap.put(TOUCH_VIBRATIONS, new CameraSettingsImplGetter(mCameraSettings, 19));
        mValueGetterMap.put(WHITE_BALANCE, new CameraSettingsImplGetter(mCameraSettings, 2));
        mValueGetterMap.put(BACK_WIDE_PHOTO_EXPOSURE_VALUE, new CameraSettingsImplBasicGetter(mCameraSettings, 4));
        mValueGetterMap.put(BACK_WIDE_PHOTO_ISO, new CameraSettingsImplBasicGetter(mCameraSettings, 7));
        mValueGetterMap.put(BACK_WIDE_PHOTO_KELVIN_VALUE, new CameraSettingsImplGetter(mCameraSettings, 3));
        mValueGetterMap.put(BACK_WIDE_PHOTO_WHITE_BALANCE, new CameraSettingsImplGetter(mCameraSettings, 2));
        mValueGetterMap.put(ZOOM_VALUE, new CameraSettingsImplGetter(mCameraSettings, 21));
        mValueGetterMap.put(QUICK_SELFIE, new CameraSettingsImplGetter(mCameraSettings, 23));
        mValueGetterMap.put(FLEX_MODE_PREVIEW_POSITION, new CameraSettingsImplGetter(mCameraSettings, 24));
        mValueGetterMap.put(UNDER_DISPLAY_CAMERA_RESOLUTION, new CameraSettingsImplGetter(mCameraSettings, 25));
        // FOCUS_TYPE shares CameraSettingsImplBasicGetter 5 with FRONT_NORMAL_PHOTO_FOCUS_TYPE.
        mValueGetterMap.put(FOCUS_TYPE, new CameraSettingsImplBasicGetter(mCameraSettings, 5));
        // Last registration. A key added to the map must be put here, because the size check at
        // the top skips this method once any entry exists.
        mValueGetterMap.put(LABS_VIRTUAL_APERTURE_VALUE, new CameraSettingsImplGetter(mCameraSettings, 26));
    }
}
