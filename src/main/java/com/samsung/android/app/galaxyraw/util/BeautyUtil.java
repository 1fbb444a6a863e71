/*
 * Static lookup tables tie camera beauty setting keys to other values. They map each key to the
 * tab or menu command that owns it, to a MakerPrivateKey, and to the facing value it is valid for,
 * and they record whether a level may go below zero. The tables are filled once at class
 * initialization, and several entries depend on Feature flags read at that moment, so a flag that
 * is off leaves its keys out of every related lookup for the life of the process. The query
 * methods either look up a key to find its tab or invert a table to find the keys of a tab. The
 * enabled checks combine those inverted lookups with the current values read from a CameraSettings
 * instance. Lookups that find nothing yield null, CommandId.EMPTY, an empty list or false.
 */
package com.samsung.android.app.galaxyraw.util;

import com.samsung.android.app.galaxyraw.core2.MakerPrivateKey;
import com.samsung.android.app.galaxyraw.feature.BooleanTag;
import com.samsung.android.app.galaxyraw.feature.Feature;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.CommandId;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public class BeautyUtil {

    /**
     * Maps each beauty type key to its tab, and each tab value appears at most once, which lets
     * getBeautyTypeSettingKey invert it without ambiguity. The two body beauty type keys are
     * present only when SUPPORT_BODY_BEAUTY was on during class initialization.
     */
    private static final Map <CameraSettings.Key, CommandId> mBeautyTypeKeyMap = new HashMap <CameraSettings.Key, CommandId>() {{
        put(CameraSettings.Key.BACK_PHOTO_BEAUTY_TYPE, CommandId.BACK_PHOTO_BEAUTY_TAB);
        put(CameraSettings.Key.FRONT_PHOTO_BEAUTY_TYPE, CommandId.FRONT_PHOTO_BEAUTY_TAB);
        if (Feature.get(BooleanTag.SUPPORT_BODY_BEAUTY)) {
            put(CameraSettings.Key.BACK_PHOTO_BODY_BEAUTY_TYPE, CommandId.BACK_PHOTO_BODY_TAB);
            put(CameraSettings.Key.BACK_VIDEO_BODY_BEAUTY_TYPE, CommandId.BACK_VIDEO_BODY_TAB);
        }
    }};
    /**
     * Video beauty uses one level key per tab rather than a type plus several levels. The back
     * entry needs SUPPORT_BACK_VIDEO_BEAUTY; without it BACK_VIDEO_BEAUTY_LEVEL belongs to no map
     * and getBeautyTabCommandId returns CommandId.EMPTY for it.
     */
    private static final Map <CameraSettings.Key, CommandId> mVideoBeautyKeyMap = new HashMap <CameraSettings.Key, CommandId>() {{
        if (Feature.get(BooleanTag.SUPPORT_BACK_VIDEO_BEAUTY)) {
            put(CameraSettings.Key.BACK_VIDEO_BEAUTY_LEVEL, CommandId.BACK_VIDEO_BEAUTY_TAB);
        }
        put(CameraSettings.Key.FRONT_VIDEO_BEAUTY_LEVEL, CommandId.FRONT_VIDEO_BEAUTY_TAB);
    }};
    /**
     * Uses the same tab values and the same body beauty gating as mBeautyTypeKeyMap. Only
     * getManualBeautySettingKey reads it, and getAllBeautySettingKeyList and getBeautyTabCommandId
     * do not include its keys.
     */
    private static final Map <CameraSettings.Key, CommandId> mManualBeautyKeyMap = new HashMap <CameraSettings.Key, CommandId>() {{
        put(CameraSettings.Key.BACK_MANUAL_BEAUTY, CommandId.BACK_PHOTO_BEAUTY_TAB);
        put(CameraSettings.Key.FRONT_MANUAL_BEAUTY, CommandId.FRONT_PHOTO_BEAUTY_TAB);
        if (Feature.get(BooleanTag.SUPPORT_BODY_BEAUTY)) {
            put(CameraSettings.Key.BACK_PHOTO_MANUAL_BODY_BEAUTY, CommandId.BACK_PHOTO_BODY_TAB);
            put(CameraSettings.Key.BACK_VIDEO_MANUAL_BODY_BEAUTY, CommandId.BACK_VIDEO_BODY_TAB);
        }
    }};

    /**
     * Empty when SUPPORT_SMART_BEAUTY is off, in which case getSmartBeautySettingKey returns null
     * for every tab.
     */
    private static final Map <CameraSettings.Key, CommandId> mSmartBeautyKeyMap = new HashMap <CameraSettings.Key, CommandId>() {{
        if (Feature.get(BooleanTag.SUPPORT_SMART_BEAUTY)) {
            put(CameraSettings.Key.BACK_SMART_BEAUTY_LEVEL, CommandId.BACK_PHOTO_BEAUTY_TAB);
            put(CameraSettings.Key.FRONT_SMART_BEAUTY_LEVEL, CommandId.FRONT_PHOTO_BEAUTY_TAB);
        }
    }};
    /**
     * A LinkedHashMap so that getManualBeautyLevelSettingKeyList returns keys in the order they
     * are put here. Smoothness and brighten come first, then either the five reshape keys or slim
     * face and large eyes depending on SUPPORT_LIVE_BEAUTY_MANUAL_RESHAPE, back before front, and
     * the body keys last; reordering the puts changes what callers see.
     */
    private static final Map <CameraSettings.Key, CommandId> mManualBeautyLevelSettingKeyMap =
            new LinkedHashMap <CameraSettings.Key, CommandId>() {{
                put(CameraSettings.Key.BACK_BEAUTY_SMOOTHNESS_LEVEL, CommandId.BACK_PHOTO_BEAUTY_TAB);
                put(CameraSettings.Key.BACK_BEAUTY_BRIGHTEN_LEVEL, CommandId.BACK_PHOTO_BEAUTY_TAB);
                if (Feature.get(BooleanTag.SUPPORT_LIVE_BEAUTY_MANUAL_RESHAPE)) {
                    put(CameraSettings.Key.BACK_RESHAPE_CHEEK_LEVEL, CommandId.BACK_PHOTO_BEAUTY_TAB);
                    put(CameraSettings.Key.BACK_RESHAPE_CHIN_LEVEL, CommandId.BACK_PHOTO_BEAUTY_TAB);
                    put(CameraSettings.Key.BACK_RESHAPE_EYES_LEVEL, CommandId.BACK_PHOTO_BEAUTY_TAB);
                    put(CameraSettings.Key.BACK_RESHAPE_NOSE_LEVEL, CommandId.BACK_PHOTO_BEAUTY_TAB);
                    put(CameraSettings.Key.BACK_RESHAPE_LIP_LEVEL, CommandId.BACK_PHOTO_BEAUTY_TAB);
                } else {
                    put(CameraSettings.Key.BACK_SLIM_FACE_LEVEL, CommandId.BACK_PHOTO_BEAUTY_TAB);
                    put(CameraSettings.Key.BACK_LARGE_EYES_LEVEL, CommandId.BACK_PHOTO_BEAUTY_TAB);
                }
                put(CameraSettings.Key.FRONT_BEAUTY_SMOOTHNESS_LEVEL, CommandId.FRONT_PHOTO_BEAUTY_TAB);
                put(CameraSettings.Key.FRONT_BEAUTY_BRIGHTEN_LEVEL, CommandId.FRONT_PHOTO_BEAUTY_TAB);
                if (Feature.get(BooleanTag.SUPPORT_LIVE_BEAUTY_MANUAL_RESHAPE)) {
                    put(CameraSettings.Key.FRONT_RESHAPE_CHEEK_LEVEL, CommandId.FRONT_PHOTO_BEAUTY_TAB);
                    put(CameraSettings.Key.FRONT_RESHAPE_CHIN_LEVEL, CommandId.FRONT_PHOTO_BEAUTY_TAB);
                    put(CameraSettings.Key.FRONT_RESHAPE_EYES_LEVEL, CommandId.FRONT_PHOTO_BEAUTY_TAB);
                    put(CameraSettings.Key.FRONT_RESHAPE_NOSE_LEVEL, CommandId.FRONT_PHOTO_BEAUTY_TAB);
                    put(CameraSettings.Key.FRONT_RESHAPE_LIP_LEVEL, CommandId.FRONT_PHOTO_BEAUTY_TAB);
                } else {
                    put(CameraSettings.Key.FRONT_SLIM_FACE_LEVEL, CommandId.FRONT_PHOTO_BEAUTY_TAB);
                    put(CameraSettings.Key.FRONT_LARGE_EYES_LEVEL, CommandId.FRONT_PHOTO_BEAUTY_TAB);
                }
                if (Feature.get(BooleanTag.SUPPORT_BODY_BEAUTY)) {
                    put(CameraSettings.Key.BACK_PHOTO_BODY_WHOLE_BODY_LEVEL, CommandId.BACK_PHOTO_BODY_TAB);
                    put(CameraSettings.Key.BACK_PHOTO_BODY_HEAD_LEVEL, CommandId.BACK_PHOTO_BODY_TAB);
                    put(CameraSettings.Key.BACK_PHOTO_BODY_SHOULDERS_LEVEL, CommandId.BACK_PHOTO_BODY_TAB);
                    put(CameraSettings.Key.BACK_PHOTO_BODY_WAIST_LEVEL, CommandId.BACK_PHOTO_BODY_TAB);
                    put(CameraSettings.Key.BACK_PHOTO_BODY_HIPS_LEVEL, CommandId.BACK_PHOTO_BODY_TAB);
                    put(CameraSettings.Key.BACK_PHOTO_BODY_LEGS_THICKNESS_LEVEL, CommandId.BACK_PHOTO_BODY_TAB);
                    put(CameraSettings.Key.BACK_PHOTO_BODY_LEGS_LENGTH_LEVEL, CommandId.BACK_PHOTO_BODY_TAB);

                    put(CameraSettings.Key.BACK_VIDEO_BODY_WHOLE_BODY_LEVEL, CommandId.BACK_VIDEO_BODY_TAB);
                    put(CameraSettings.Key.BACK_VIDEO_BODY_HEAD_LEVEL, CommandId.BACK_VIDEO_BODY_TAB);
                    put(CameraSettings.Key.BACK_VIDEO_BODY_SHOULDERS_LEVEL, CommandId.BACK_VIDEO_BODY_TAB);
                    put(CameraSettings.Key.BACK_VIDEO_BODY_WAIST_LEVEL, CommandId.BACK_VIDEO_BODY_TAB);
                    put(CameraSettings.Key.BACK_VIDEO_BODY_HIPS_LEVEL, CommandId.BACK_VIDEO_BODY_TAB);
                    put(CameraSettings.Key.BACK_VIDEO_BODY_LEGS_THICKNESS_LEVEL, CommandId.BACK_VIDEO_BODY_TAB);
                    put(CameraSettings.Key.BACK_VIDEO_BODY_LEGS_LENGTH_LEVEL, CommandId.BACK_VIDEO_BODY_TAB);
                }
            }};
    /**
     * Each live focus or selfie focus menu command is mapped from exactly one skin tone level key;
     * the two video entries depend on SUPPORT_LIVE_FOCUS_VIDEO_BEAUTY.
     */
    private static final Map <CameraSettings.Key, CommandId> mLiveFocusBeautyKeyMap =
            new HashMap <CameraSettings.Key, CommandId>() {{
                put(CameraSettings.Key.SELFIE_FOCUS_SKIN_TONE_LEVEL, CommandId.SELFIE_FOCUS_BEAUTY_MENU);
                put(CameraSettings.Key.BACK_LIVE_FOCUS_SKIN_TONE_LEVEL, CommandId.BACK_LIVE_FOCUS_BEAUTY_MENU);
                put(CameraSettings.Key.FRONT_LIVE_FOCUS_SKIN_TONE_LEVEL, CommandId.FRONT_LIVE_FOCUS_BEAUTY_MENU);
                if (Feature.get(BooleanTag.SUPPORT_LIVE_FOCUS_VIDEO_BEAUTY)) {
                    put(CameraSettings.Key.BACK_LIVE_FOCUS_VIDEO_SKIN_TONE_LEVEL,
                            CommandId.BACK_LIVE_FOCUS_VIDEO_BEAUTY_MENU);
                    put(CameraSettings.Key.FRONT_LIVE_FOCUS_VIDEO_SKIN_TONE_LEVEL,
                            CommandId.FRONT_LIVE_FOCUS_VIDEO_BEAUTY_MENU);
                }
            }};
    /**
     * Not gated by any feature flag, so it holds both the reshape keys and the slim face and large
     * eyes keys at once. A back key and its front counterpart share the same MakerPrivateKey. It
     * also serves as the membership set for isPhotoBeautySettingKey.
     */
    private static final Map <CameraSettings.Key, MakerPrivateKey <Integer>> mPhotoBeautyMakerPrivateKeyMap =
            new HashMap <CameraSettings.Key, MakerPrivateKey <Integer>>() {{
                put(CameraSettings.Key.BACK_BEAUTY_SMOOTHNESS_LEVEL, MakerPrivateKey.BEAUTY_SMOOTHNESS_LEVEL);
                put(CameraSettings.Key.BACK_BEAUTY_BRIGHTEN_LEVEL, MakerPrivateKey.BEAUTY_BRIGHTEN_LEVEL);
                put(CameraSettings.Key.BACK_RESHAPE_CHEEK_LEVEL, MakerPrivateKey.BEAUTY_RESHAPE_CHEEK_LEVEL);
                put(CameraSettings.Key.BACK_RESHAPE_CHIN_LEVEL, MakerPrivateKey.BEAUTY_RESHAPE_CHIN_LEVEL);
                put(CameraSettings.Key.BACK_RESHAPE_EYES_LEVEL, MakerPrivateKey.BEAUTY_RESHAPE_EYE_LEVEL);
                put(CameraSettings.Key.BACK_RESHAPE_LIP_LEVEL, MakerPrivateKey.BEAUTY_RESHAPE_LIP_LEVEL);
                put(CameraSettings.Key.BACK_RESHAPE_NOSE_LEVEL, MakerPrivateKey.BEAUTY_RESHAPE_NOSE_LEVEL);
                put(CameraSettings.Key.BACK_LARGE_EYES_LEVEL, MakerPrivateKey.BEAUTY_EYE_ENLARGE_LEVEL);
                put(CameraSettings.Key.BACK_SLIM_FACE_LEVEL, MakerPrivateKey.BEAUTY_SLIM_FACE_LEVEL);
                put(CameraSettings.Key.BACK_SMART_BEAUTY_LEVEL, MakerPrivateKey.SMART_BEAUTY_LEVEL);

                put(CameraSettings.Key.FRONT_BEAUTY_SMOOTHNESS_LEVEL, MakerPrivateKey.BEAUTY_SMOOTHNESS_LEVEL);
                put(CameraSettings.Key.FRONT_BEAUTY_BRIGHTEN_LEVEL, MakerPrivateKey.BEAUTY_BRIGHTEN_LEVEL);
                put(CameraSettings.Key.FRONT_RESHAPE_CHEEK_LEVEL, MakerPrivateKey.BEAUTY_RESHAPE_CHEEK_LEVEL);
                put(CameraSettings.Key.FRONT_RESHAPE_CHIN_LEVEL, MakerPrivateKey.BEAUTY_RESHAPE_CHIN_LEVEL);
                put(CameraSettings.Key.FRONT_RESHAPE_EYES_LEVEL, MakerPrivateKey.BEAUTY_RESHAPE_EYE_LEVEL);
                put(CameraSettings.Key.FRONT_RESHAPE_LIP_LEVEL, MakerPrivateKey.BEAUTY_RESHAPE_LIP_LEVEL);
                put(CameraSettings.Key.FRONT_RESHAPE_NOSE_LEVEL, MakerPrivateKey.BEAUTY_RESHAPE_NOSE_LEVEL);
                put(CameraSettings.Key.FRONT_LARGE_EYES_LEVEL, MakerPrivateKey.BEAUTY_EYE_ENLARGE_LEVEL);
                put(CameraSettings.Key.FRONT_SLIM_FACE_LEVEL, MakerPrivateKey.BEAUTY_SLIM_FACE_LEVEL);
                put(CameraSettings.Key.FRONT_SMART_BEAUTY_LEVEL, MakerPrivateKey.SMART_BEAUTY_LEVEL);

                put(CameraSettings.Key.SELFIE_FOCUS_SKIN_TONE_LEVEL, MakerPrivateKey.BEAUTY_FACE_RETOUCH_LEVEL);
            }};

    /**
     * Not gated by flags and searched linearly by contains. The legs length keys are absent, so
     * isManualBeautyNegativeLevelSupported returns false for them while returning true for every
     * other body level key.
     */
    private static final ArrayList <CameraSettings.Key> mManualBeautyNegativeLevelSupportList =
            new ArrayList <CameraSettings.Key>() {{
                add(CameraSettings.Key.BACK_RESHAPE_CHIN_LEVEL);
                add(CameraSettings.Key.BACK_RESHAPE_NOSE_LEVEL);
                add(CameraSettings.Key.BACK_RESHAPE_LIP_LEVEL);
                add(CameraSettings.Key.BACK_BEAUTY_BRIGHTEN_LEVEL);
                add(CameraSettings.Key.FRONT_RESHAPE_CHIN_LEVEL);
                add(CameraSettings.Key.FRONT_RESHAPE_NOSE_LEVEL);
                add(CameraSettings.Key.FRONT_RESHAPE_LIP_LEVEL);
                add(CameraSettings.Key.FRONT_BEAUTY_BRIGHTEN_LEVEL);
                add(CameraSettings.Key.BACK_PHOTO_BODY_WHOLE_BODY_LEVEL);
                add(CameraSettings.Key.BACK_PHOTO_BODY_HEAD_LEVEL);
                add(CameraSettings.Key.BACK_PHOTO_BODY_SHOULDERS_LEVEL);
                add(CameraSettings.Key.BACK_PHOTO_BODY_WAIST_LEVEL);
                add(CameraSettings.Key.BACK_PHOTO_BODY_HIPS_LEVEL);
                add(CameraSettings.Key.BACK_PHOTO_BODY_LEGS_THICKNESS_LEVEL);

                add(CameraSettings.Key.BACK_VIDEO_BODY_WHOLE_BODY_LEVEL);
                add(CameraSettings.Key.BACK_VIDEO_BODY_HEAD_LEVEL);
                add(CameraSettings.Key.BACK_VIDEO_BODY_SHOULDERS_LEVEL);
                add(CameraSettings.Key.BACK_VIDEO_BODY_WAIST_LEVEL);
                add(CameraSettings.Key.BACK_VIDEO_BODY_HIPS_LEVEL);
                add(CameraSettings.Key.BACK_VIDEO_BODY_LEGS_THICKNESS_LEVEL);
            }};
    /**
     * Keys starting with BACK_ carry 1 and FRONT_ keys carry 0. A key with no entry here, such as
     * SELFIE_FOCUS_SKIN_TONE_LEVEL or any body level key, passes isValidFacing for every facing
     * value.
     */
    private static final Map <CameraSettings.Key, Integer> VALID_FACING_MAP =
            new HashMap <CameraSettings.Key, Integer>() {{
                put(CameraSettings.Key.BACK_BEAUTY_SMOOTHNESS_LEVEL, 1);
                put(CameraSettings.Key.BACK_BEAUTY_BRIGHTEN_LEVEL, 1);
                put(CameraSettings.Key.BACK_RESHAPE_CHEEK_LEVEL, 1);
                put(CameraSettings.Key.BACK_RESHAPE_CHIN_LEVEL, 1);
                put(CameraSettings.Key.BACK_RESHAPE_EYES_LEVEL, 1);
                put(CameraSettings.Key.BACK_RESHAPE_LIP_LEVEL, 1);
                put(CameraSettings.Key.BACK_RESHAPE_NOSE_LEVEL, 1);
                put(CameraSettings.Key.BACK_LARGE_EYES_LEVEL, 1);
                put(CameraSettings.Key.BACK_SLIM_FACE_LEVEL, 1);
                put(CameraSettings.Key.BACK_SMART_BEAUTY_LEVEL, 1);

                put(CameraSettings.Key.BACK_PHOTO_BEAUTY_TYPE, 1);
                put(CameraSettings.Key.BACK_VIDEO_BEAUTY_LEVEL, 1);
                put(CameraSettings.Key.BACK_LIVE_FOCUS_SKIN_TONE_LEVEL, 1);
                put(CameraSettings.Key.BACK_LIVE_FOCUS_VIDEO_SKIN_TONE_LEVEL, 1);

                put(CameraSettings.Key.BACK_PHOTO_BODY_BEAUTY_TYPE, 1);
                put(CameraSettings.Key.BACK_VIDEO_BODY_BEAUTY_TYPE, 1);

                put(CameraSettings.Key.FRONT_BEAUTY_SMOOTHNESS_LEVEL, 0);
                put(CameraSettings.Key.FRONT_BEAUTY_BRIGHTEN_LEVEL, 0);
                put(CameraSettings.Key.FRONT_RESHAPE_CHEEK_LEVEL, 0);
                put(CameraSettings.Key.FRONT_RESHAPE_CHIN_LEVEL, 0);
                put(CameraSettings.Key.FRONT_RESHAPE_EYES_LEVEL, 0);
                put(CameraSettings.Key.FRONT_RESHAPE_LIP_LEVEL, 0);
                put(CameraSettings.Key.FRONT_RESHAPE_NOSE_LEVEL, 0);
                put(CameraSettings.Key.FRONT_LARGE_EYES_LEVEL, 0);
                put(CameraSettings.Key.FRONT_SLIM_FACE_LEVEL, 0);
                put(CameraSettings.Key.FRONT_SMART_BEAUTY_LEVEL, 0);

                put(CameraSettings.Key.FRONT_PHOTO_BEAUTY_TYPE, 0);
                put(CameraSettings.Key.FRONT_VIDEO_BEAUTY_LEVEL, 0);
                put(CameraSettings.Key.FRONT_LIVE_FOCUS_SKIN_TONE_LEVEL, 0);
                put(CameraSettings.Key.FRONT_LIVE_FOCUS_VIDEO_SKIN_TONE_LEVEL, 0);
            }};

    /**
     * Not instantiable; every member is static.
     */
    private BeautyUtil() {
    }

    /**
     * Builds a new list on each call from the keys of the type, video, manual level, smart and
     * live focus maps, in that block order. Order inside each HashMap-backed block is unspecified;
     * only the manual level block keeps insertion order. Keys of mManualBeautyKeyMap and entries
     * left out by feature flags are not included.
     */
    public static ArrayList <CameraSettings.Key> getAllBeautySettingKeyList() {
        ArrayList <CameraSettings.Key> keyList = new ArrayList <>();
        keyList.addAll(mBeautyTypeKeyMap.keySet());
        keyList.addAll(mVideoBeautyKeyMap.keySet());
        keyList.addAll(mManualBeautyLevelSettingKeyMap.keySet());
        keyList.addAll(mSmartBeautyKeyMap.keySet());
        keyList.addAll(mLiveFocusBeautyKeyMap.keySet());
        return keyList;
    }

    /**
     * Checks the maps in a fixed order and returns the first match. Example:
     * BACK_SMART_BEAUTY_LEVEL yields BACK_PHOTO_BEAUTY_TAB when smart beauty is supported, but
     * falls through to EMPTY otherwise because no other map holds it. Keys of mManualBeautyKeyMap
     * are never matched here.
     */
    public static CommandId getBeautyTabCommandId(CameraSettings.Key settingKey) {
        if (mBeautyTypeKeyMap.containsKey(settingKey)) {
            return mBeautyTypeKeyMap.get(settingKey);
        } else if (mSmartBeautyKeyMap.containsKey(settingKey)) {
            return mSmartBeautyKeyMap.get(settingKey);
        } else if (mVideoBeautyKeyMap.containsKey(settingKey)) {
            return mVideoBeautyKeyMap.get(settingKey);
        } else if (mLiveFocusBeautyKeyMap.containsKey(settingKey)) {
            return mLiveFocusBeautyKeyMap.get(settingKey);
        } else if (mManualBeautyLevelSettingKeyMap.containsKey(settingKey)) {
            return mManualBeautyLevelSettingKeyMap.get(settingKey);
        }
        // Callers receive a non-null sentinel, not null, for keys owned by no tab.
        return CommandId.EMPTY;
    }

    /**
     * Inverse lookup on mBeautyTypeKeyMap; the containsValue check skips the loop for tabs that
     * have no type key. Example: BACK_VIDEO_BEAUTY_TAB has no type key and yields null, and so
     * does BACK_PHOTO_BODY_TAB when body beauty is unsupported.
     */
    public static CameraSettings.Key getBeautyTypeSettingKey(CommandId tabCommandId) {
        if (mBeautyTypeKeyMap.containsValue(tabCommandId)) {
            for (Map.Entry <CameraSettings.Key, CommandId> entry : mBeautyTypeKeyMap.entrySet()) {
                // CommandId is an enum, since isBeautyEnabled switches on it, so == matches the
                // same constant.
                if (entry.getValue() == tabCommandId) {
                    return entry.getKey();
                }
            }
        }
        return null;
    }

    /**
     * Collects every level key owned by the tab, in insertion order; an unknown tab gives an empty
     * list, never null. Example: BACK_PHOTO_BEAUTY_TAB gives smoothness, brighten, slim face and
     * large eyes (four keys) without manual reshape support. With that support it gives
     * smoothness, brighten and the five reshape keys (seven keys).
     */
    public static ArrayList <CameraSettings.Key> getManualBeautyLevelSettingKeyList(CommandId tabCommandId) {
        ArrayList <CameraSettings.Key> keyArrayList = new ArrayList <>();
        for (Map.Entry <CameraSettings.Key, CommandId> entry : mManualBeautyLevelSettingKeyMap.entrySet()) {
            if (entry.getValue() == tabCommandId) {
                keyArrayList.add(entry.getKey());
            }
        }
        return keyArrayList;
    }

    /**
     * Inverse lookup on mManualBeautyKeyMap, following the same pattern as
     * getBeautyTypeSettingKey; a tab without a manual beauty key, such as FRONT_VIDEO_BEAUTY_TAB,
     * yields null.
     */
    public static CameraSettings.Key getManualBeautySettingKey(CommandId tabCommandId) {
        if (mManualBeautyKeyMap.containsValue(tabCommandId)) {
            for (Map.Entry <CameraSettings.Key, CommandId> entry : mManualBeautyKeyMap.entrySet()) {
                if (entry.getValue() == tabCommandId) {
                    return entry.getKey();
                }
            }
        }
        return null;
    }

    /**
     * Returns null for keys not in the table, for example the beauty type keys or any body level
     * key; a front and a back key of the same kind return the same MakerPrivateKey.
     */
    public static MakerPrivateKey <Integer> getPhotoBeautyMakerKey(CameraSettings.Key settingKey) {
        if (mPhotoBeautyMakerPrivateKeyMap.containsKey(settingKey)) {
            return mPhotoBeautyMakerPrivateKeyMap.get(settingKey);
        }

        return null;
    }

    /**
     * Uses the same inverse lookup without the containsValue pre-check, which gives the same
     * result; when smart beauty is unsupported the map is empty and the answer is null.
     */
    public static CameraSettings.Key getSmartBeautySettingKey(CommandId tabCommandId) {
        for (Map.Entry <CameraSettings.Key, CommandId> entry : mSmartBeautyKeyMap.entrySet()) {
            if (entry.getValue() == tabCommandId) {
                return entry.getKey();
            }
        }

        return null;
    }

    /**
     * Dispatches on the tab; since this is a switch on an enum reference, a null tab throws
     * NullPointerException.
     */
    public static boolean isBeautyEnabled(CameraSettings cameraSettings, CommandId tabCommandId) {
        switch (tabCommandId) {
            case FRONT_PHOTO_BEAUTY_TAB:
                return isPhotoBeautyEnabled(cameraSettings, CommandId.FRONT_PHOTO_BEAUTY_TAB);
            case BACK_PHOTO_BEAUTY_TAB:
            case BACK_PHOTO_BODY_TAB:
                // The back photo beauty tab and the back photo body tab report the same result:
                // either face beauty or photo body beauty being active turns both on.
                return isPhotoBeautyEnabled(cameraSettings, CommandId.BACK_PHOTO_BEAUTY_TAB)
                        || isBodyBeautyEnabled(cameraSettings, CommandId.BACK_PHOTO_BODY_TAB);
            case BACK_VIDEO_BEAUTY_TAB:
            case BACK_VIDEO_BODY_TAB:
                // Back video beauty counts as on when its single level is positive or video body
                // beauty is active; the single-level menus below use the same positive-level rule
                // alone.
                return cameraSettings.get(CameraSettings.Key.BACK_VIDEO_BEAUTY_LEVEL) > 0
                        || isBodyBeautyEnabled(cameraSettings, CommandId.BACK_VIDEO_BODY_TAB);
            case FRONT_VIDEO_BEAUTY_TAB:
                return cameraSettings.get(CameraSettings.Key.FRONT_VIDEO_BEAUTY_LEVEL) > 0;
            case SELFIE_FOCUS_BEAUTY_MENU:
                return cameraSettings.get(CameraSettings.Key.SELFIE_FOCUS_SKIN_TONE_LEVEL) > 0;
            case BACK_LIVE_FOCUS_BEAUTY_MENU:
                return cameraSettings.get(CameraSettings.Key.BACK_LIVE_FOCUS_SKIN_TONE_LEVEL) > 0;
            case FRONT_LIVE_FOCUS_BEAUTY_MENU:
                return cameraSettings.get(CameraSettings.Key.FRONT_LIVE_FOCUS_SKIN_TONE_LEVEL) > 0;
            case BACK_LIVE_FOCUS_VIDEO_BEAUTY_MENU:
                return cameraSettings.get(CameraSettings.Key.BACK_LIVE_FOCUS_VIDEO_SKIN_TONE_LEVEL) > 0;
            case FRONT_LIVE_FOCUS_VIDEO_BEAUTY_MENU:
                return cameraSettings.get(CameraSettings.Key.FRONT_LIVE_FOCUS_VIDEO_SKIN_TONE_LEVEL) > 0;
        }

        // Any other tab, including CommandId.EMPTY, is reported as not enabled.
        return false;
    }

    /**
     * Requires the feature, a nonzero body beauty type for the tab, and at least one nonzero level
     * owned by that tab. Nonzero rather than positive matters because the body levels other than
     * legs length may be negative. Example: type 1 with waist at -2 and all other levels 0 returns
     * true.
     */
    public static boolean isBodyBeautyEnabled(CameraSettings cameraSettings, CommandId tabCommandId) {
        if (!Feature.get(BooleanTag.SUPPORT_BODY_BEAUTY)) {
            return false;
        }

        // The feature check above comes first because, without body beauty, the body tabs have no
        // type key and getBeautyTypeSettingKey would hand null to cameraSettings.get here.
        if (cameraSettings.get(getBeautyTypeSettingKey(tabCommandId)) == 0) {
            return false;
        }

        for (CameraSettings.Key settingKey : getManualBeautyLevelSettingKeyList(tabCommandId)) {
            if (cameraSettings.get(settingKey) != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Answers from the fixed list alone, independent of feature flags, so a key can be reported
     * here even when its tab is not built.
     */
    public static boolean isManualBeautyNegativeLevelSupported(CameraSettings.Key settingKey) {
        return mManualBeautyNegativeLevelSupportList.contains(settingKey);
    }

    /**
     * True for every face beauty level key, both smart level keys and
     * SELFIE_FOCUS_SKIN_TONE_LEVEL, regardless of flags. False for the beauty type keys and for
     * the video, live focus and body keys.
     */
    public static boolean isPhotoBeautySettingKey(CameraSettings.Key settingKey) {
        return mPhotoBeautyMakerPrivateKeyMap.containsKey(settingKey);
    }

    /**
     * The photo body type key always qualifies, and a level key qualifies only if
     * BACK_PHOTO_BODY_TAB owns it. Without body beauty support the level keys are absent from the
     * map, so only the type key returns true.
     */
    public static boolean isPhotoBodyBeautySettingKey(CameraSettings.Key settingKey) {
        if (settingKey == CameraSettings.Key.BACK_PHOTO_BODY_BEAUTY_TYPE) {
            return true;
        }

        if (mManualBeautyLevelSettingKeyMap.containsKey(settingKey)) {
            return Objects.equals(mManualBeautyLevelSettingKeyMap.get(settingKey), CommandId.BACK_PHOTO_BODY_TAB);
        }
        return false;
    }

    /**
     * A key with no entry is valid for any facing; otherwise facing must equal the stored value.
     * Example: FRONT_SLIM_FACE_LEVEL with facing 1 is false, BACK_SLIM_FACE_LEVEL with facing 1 is
     * true, and BACK_PHOTO_BODY_WHOLE_BODY_LEVEL is true for any facing since it has no entry.
     */
    public static boolean isValidFacing(CameraSettings.Key key, int facing) {
        return !VALID_FACING_MAP.containsKey(key) || VALID_FACING_MAP.get(key) == facing;
    }

    /**
     * Mirrors isPhotoBodyBeautySettingKey for the video body type key and the levels owned by
     * BACK_VIDEO_BODY_TAB.
     */
    public static boolean isVideoBodyBeautySettingKey(CameraSettings.Key settingKey) {
        if (settingKey == CameraSettings.Key.BACK_VIDEO_BODY_BEAUTY_TYPE) {
            return true;
        }

        if (mManualBeautyLevelSettingKeyMap.containsKey(settingKey)) {
            return Objects.equals(mManualBeautyLevelSettingKeyMap.get(settingKey), CommandId.BACK_VIDEO_BODY_TAB);
        }
        return false;
    }

    /**
     * A zero type means off. With smart beauty supported, a smart type is judged by its one level
     * alone; any other nonzero type falls back to the manual levels. Example: type 2 with
     * smoothness 0 and brighten -1 returns true.
     */
    private static boolean isPhotoBeautyEnabled(CameraSettings cameraSettings, CommandId tabCommandId) {
        // Only isBeautyEnabled calls this, with FRONT_PHOTO_BEAUTY_TAB or BACK_PHOTO_BEAUTY_TAB,
        // and both always have a type key, so this lookup never yields null.
        int beautyType = cameraSettings.get(getBeautyTypeSettingKey(tabCommandId));
        if (beautyType == 0) {
            return false;
        }
        // Beauty type 1 means smart beauty, which is driven by a single level setting
        if (Feature.get(BooleanTag.SUPPORT_SMART_BEAUTY)) {
            // The smart level keys exist only when SUPPORT_SMART_BEAUTY is on, which is why the
            // type test sits inside the flag check; without the flag a type of 1 is judged by the
            // manual levels instead.
            if (beautyType == 1) {
                return cameraSettings.get(getSmartBeautySettingKey(tabCommandId)) > 0;
            }
        }

        // Tests nonzero rather than positive because brighten and the chin, nose and lip reshape
        // levels may be negative and still count as active.
        for (CameraSettings.Key settingKey : getManualBeautyLevelSettingKeyList(tabCommandId)) {
            if (cameraSettings.get(settingKey) != 0) {
                return true;
            }
        }
        return false;
    }

}
