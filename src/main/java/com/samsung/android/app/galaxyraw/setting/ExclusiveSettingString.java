/*
 * Maps setting keys to string resources that explain why a setting is unavailable, and builds the
 * message for one key or for a list of keys. The static block fills the EnumMap once when the
 * class loads, and both getString overloads only read it. Several keys share one resource; for
 * example, both camera resolutions and TRACKING_AF use the resolution string. For that reason the
 * list overload drops repeated resource ids before joining them.
 */
package com.samsung.android.app.galaxyraw.setting;

import android.content.Context;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings.Key;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Optional;

public class ExclusiveSettingString {

    private static final String TAG = ExclusiveSettingString.class.getSimpleName();
    private static final EnumMap<Key, Integer> mExclusiveStringMap = new EnumMap<>(Key.class);

    static {
        initExclusiveStringMap();
    }

    private static void initExclusiveStringMap() {
        mExclusiveStringMap.put(Key.MODE_CUSTOM_SETTING, R.string.modes_cannot_be_used);
        mExclusiveStringMap.put(Key.FRONT_CAMERA_RESOLUTION, R.string.resolution);
        mExclusiveStringMap.put(Key.BACK_CAMERA_RESOLUTION, R.string.resolution);
        mExclusiveStringMap.put(Key.FOCUS_MODE, R.string.focus_mode);
        mExclusiveStringMap.put(Key.BACK_NORMAL_PHOTO_FOCUS_LENGTH, R.string.focus_length);
        mExclusiveStringMap.put(Key.FRONT_NORMAL_PHOTO_FOCUS_LENGTH, R.string.focus_length);
        mExclusiveStringMap.put(Key.BACK_WIDE_PHOTO_FOCUS_LENGTH, R.string.focus_length);
        mExclusiveStringMap.put(Key.BACK_TELE_PHOTO_FOCUS_LENGTH, R.string.focus_length);
        mExclusiveStringMap.put(Key.BACK_SECOND_TELE_PHOTO_FOCUS_LENGTH, R.string.focus_length);
        mExclusiveStringMap.put(Key.SECURE_CAMERA, R.string.cam_app_secure_camera_shortcut);
        mExclusiveStringMap.put(Key.KNOX_MODE, R.string.knox_mode);
        mExclusiveStringMap.put(Key.CALL_STATUS, R.string.call_status);
        mExclusiveStringMap.put(Key.TRACKING_AF, R.string.resolution);
        mExclusiveStringMap.put(Key.VOLUME_KEY_TO, R.string.volume_key_toast_message);
    }

    public static CharSequence getString(Context context, List<Key> settings) {
        ArrayList<Integer> strIdList = new ArrayList<>();
        StringBuilder exclusionMessage = new StringBuilder();

        // A key with no entry gives null, which is kept once like any other id. Duplicates
        // collapse, so FRONT_CAMERA_RESOLUTION plus BACK_CAMERA_RESOLUTION yields a single
        // resolution line.
        for (Key settingKey : settings) {
            Integer strId = mExclusiveStringMap.get(settingKey);
            if (!strIdList.contains(strId)) {
                strIdList.add(strId);
            }
        }

        for (Integer strId : strIdList) {
            // A newline is added before each id once text exists, even for a null id that is then
            // skipped. Ids [A, null, B] therefore give "A\n\nB", with A and B standing for the
            // resource texts.
            if (exclusionMessage.length() != 0) {
                exclusionMessage.append("\n");
            }

            if (strId == null) {
                continue;
            }
            // For the mixed_setting id no text is appended. Instead, when the builder already
            // holds a newline, MixedActionConsumer receives the builder and the last newline
            // index, with 1 as its other argument.
            if (strId == R.string.mixed_setting) {
                Optional.of(exclusionMessage.lastIndexOf("\n"))
                        .filter(index -> index >= 0)
                        .ifPresent(new MixedActionConsumer(exclusionMessage, 1));
            } else {
                exclusionMessage.append(context.getString(strId));
            }
        }

        // An empty result, from an empty list or from only unmapped keys, falls back to the
        // unknown string.
        if (exclusionMessage.length() <= 0) {
            exclusionMessage.append(context.getString(R.string.unknown));
        }
        return exclusionMessage;
    }

    public static String getString(Context context, Key key) {
        Integer strId = mExclusiveStringMap.get(key);
        if (strId == null) {
            return context.getString(R.string.unknown);
        }
        // The volume-key resource takes a format argument, which is filled with the camera string.
        if (key == Key.VOLUME_KEY_TO) {
            return context.getString(strId, context.getString(R.string.camera));
        }

        return context.getString(strId);
    }

    public static boolean isValidStringRes(Integer strId) {
        // Zero and positive ids count as valid; negative ones do not.
        return strId >= 0;
    }
}
