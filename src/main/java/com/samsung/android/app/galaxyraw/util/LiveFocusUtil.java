/*
 * Translates integer bokeh effect ids, camera ids and callback codes into the values the camera UI
 * and settings use: metadata values, CameraSettings keys for effect and lighting levels, string
 * and drawable resources, and Lottie animation resources. Lookups fall into three groups,
 * dual-camera photo, single-camera photo and video. The photo groups share one id space (0, 1, 2
 * and 6 through 11), and video uses its own ids 0 through 4. Every lookup returns a fixed default
 * for an unknown id instead of null or an exception. All state is static, filled once at class
 * initialization and only read afterwards, so the methods can be called in any order.
 */
package com.samsung.android.app.galaxyraw.util;

import android.content.Context;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.feature.BooleanTag;
import com.samsung.android.app.galaxyraw.feature.Feature;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;

import java.util.HashMap;
import java.util.Map;

public class LiveFocusUtil {
    /**
     * Maps a photo effect id to the metadata value for the dual-camera path, for example 8 becomes
     * 22 while 6 stays 6. An anonymous HashMap subclass fills it in its instance initializer once
     * at class load, and the methods here only read it through getOrDefault.
     */
    private static final Map<Integer, Integer> mDualBokehEffectTypeMap = new HashMap<Integer, Integer>() {
        {
            put(7, 10);
            put(10, 20);
            put(6, 6);
            put(8, 22);
            put(0, 0);
            put(9, 23);
            put(11, 11);
            put(1, 1);
            put(2, 2);
        }
    };

    /**
     * Holds the same nine pairs as the dual map, but getSingleBokehEffectTypeMetadata reads this
     * one, so editing it changes only the single-camera result.
     */
    private static final Map<Integer, Integer> mSingleBokehEffectTypeMap = new HashMap<Integer, Integer>() {
        {
            put(7, 10);
            put(10, 20);
            put(6, 6);
            put(8, 22);
            put(0, 0);
            put(9, 23);
            put(11, 11);
            put(1, 1);
            put(2, 2);
        }
    };

    /**
     * Video ids use their own numbering. Video id 2 becomes 10, the same value photo id 7
     * produces, and video id 1 becomes 6. A photo id above 4 passed here misses and falls back to
     * 0.
     */
    private static final Map<Integer, Integer> mVideoBokehEffectTypeMap = new HashMap<Integer, Integer>() {
        {
            put(0, 0);
            put(1, 6);
            put(2, 10);
            put(3, 8);
            put(4, 9);
        }
    };

    /**
     * Maps a photo effect id to the settings key holding that effect's strength on the front
     * camera (camId 0). All nine photo ids have an entry, so the lens default is reached only for
     * ids outside that set.
     */
    private static final Map<Integer, CameraSettings.Key> mFrontBokehEffectLevelMap = new HashMap<Integer, CameraSettings.Key>() {
        {
            put(7, CameraSettings.Key.FRONT_BOKEH_BIG_BOKEH_EFFECT_LEVEL);
            put(10, CameraSettings.Key.FRONT_BOKEH_BACKDROP_EFFECT_LEVEL);
            put(6, CameraSettings.Key.FRONT_BOKEH_COLOR_POP_EFFECT_LEVEL);
            put(8, CameraSettings.Key.FRONT_BOKEH_HIGH_KEY_MONO_EFFECT_LEVEL);
            put(0, CameraSettings.Key.FRONT_BOKEH_LENS_EFFECT_LEVEL);
            put(9, CameraSettings.Key.FRONT_BOKEH_LOW_KEY_MONO_EFFECT_LEVEL);
            put(11, CameraSettings.Key.FRONT_BOKEH_STUDIO_EFFECT_LEVEL);
            put(1, CameraSettings.Key.FRONT_BOKEH_SPIN_EFFECT_LEVEL);
            put(2, CameraSettings.Key.FRONT_BOKEH_ZOOM_EFFECT_LEVEL);
        }
    };

    /**
     * Back-camera counterpart of the front level map, chosen for any camId other than 0.
     */
    private static final Map<Integer, CameraSettings.Key> mBackBokehEffectLevelMap = new HashMap<Integer, CameraSettings.Key>() {
        {
            put(7, CameraSettings.Key.BACK_BOKEH_BIG_BOKEH_EFFECT_LEVEL);
            put(10, CameraSettings.Key.BACK_BOKEH_BACKDROP_EFFECT_LEVEL);
            put(6, CameraSettings.Key.BACK_BOKEH_COLOR_POP_EFFECT_LEVEL);
            put(8, CameraSettings.Key.BACK_BOKEH_HIGH_KEY_MONO_EFFECT_LEVEL);
            put(0, CameraSettings.Key.BACK_BOKEH_LENS_EFFECT_LEVEL);
            put(9, CameraSettings.Key.BACK_BOKEH_LOW_KEY_MONO_EFFECT_LEVEL);
            put(11, CameraSettings.Key.BACK_BOKEH_STUDIO_EFFECT_LEVEL);
            put(1, CameraSettings.Key.BACK_BOKEH_SPIN_EFFECT_LEVEL);
            put(2, CameraSettings.Key.BACK_BOKEH_ZOOM_EFFECT_LEVEL);
        }
    };

    /**
     * Single-camera level keys, with no camId split, so one key serves whichever camera the caller
     * uses.
     */
    private static final Map<Integer, CameraSettings.Key> mSingleBokehEffectLevelMap = new HashMap<Integer, CameraSettings.Key>() {
        {
            put(7, CameraSettings.Key.SINGLE_BOKEH_BIG_BOKEH_EFFECT_LEVEL);
            put(10, CameraSettings.Key.SINGLE_BOKEH_BACKDROP_EFFECT_LEVEL);
            put(6, CameraSettings.Key.SINGLE_BOKEH_COLOR_POP_EFFECT_LEVEL);
            put(8, CameraSettings.Key.SINGLE_BOKEH_HIGH_KEY_MONO_EFFECT_LEVEL);
            put(0, CameraSettings.Key.SINGLE_BOKEH_LENS_EFFECT_LEVEL);
            put(9, CameraSettings.Key.SINGLE_BOKEH_LOW_KEY_MONO_EFFECT_LEVEL);
            put(11, CameraSettings.Key.SINGLE_BOKEH_STUDIO_EFFECT_LEVEL);
            put(1, CameraSettings.Key.SINGLE_BOKEH_SPIN_EFFECT_LEVEL);
            put(2, CameraSettings.Key.SINGLE_BOKEH_ZOOM_EFFECT_LEVEL);
        }
    };

    /**
     * Lighting keys exist for only five photo ids (10, 6, 8, 9, 11). Ids 7, 0, 1 and 2 are absent,
     * so their lookups return the backdrop lighting default.
     */
    private static final Map<Integer, CameraSettings.Key> mFrontBokehLightingLevelMap = new HashMap<Integer, CameraSettings.Key>() {
        {
            put(10, CameraSettings.Key.FRONT_BOKEH_BACKDROP_LIGHTING_LEVEL);
            put(6, CameraSettings.Key.FRONT_BOKEH_COLOR_POP_LIGHTING_LEVEL);
            put(8, CameraSettings.Key.FRONT_BOKEH_HIGH_KEY_MONO_LIGHTING_LEVEL);
            put(9, CameraSettings.Key.FRONT_BOKEH_LOW_KEY_MONO_LIGHTING_LEVEL);
            put(11, CameraSettings.Key.FRONT_BOKEH_STUDIO_LIGHTING_LEVEL);
        }
    };

    /**
     * Back-camera lighting keys for the same five ids as the front map.
     */
    private static final Map<Integer, CameraSettings.Key> mBackBokehLightingLevelMap = new HashMap<Integer, CameraSettings.Key>() {
        {
            put(10, CameraSettings.Key.BACK_BOKEH_BACKDROP_LIGHTING_LEVEL);
            put(6, CameraSettings.Key.BACK_BOKEH_COLOR_POP_LIGHTING_LEVEL);
            put(8, CameraSettings.Key.BACK_BOKEH_HIGH_KEY_MONO_LIGHTING_LEVEL);
            put(9, CameraSettings.Key.BACK_BOKEH_LOW_KEY_MONO_LIGHTING_LEVEL);
            put(11, CameraSettings.Key.BACK_BOKEH_STUDIO_LIGHTING_LEVEL);
        }
    };

    /**
     * Single-camera lighting keys for the same five ids, with the same backdrop fallback.
     */
    private static final Map<Integer, CameraSettings.Key> mSingleBokehLightingLevelMap = new HashMap<Integer, CameraSettings.Key>() {
        {
            put(10, CameraSettings.Key.SINGLE_BOKEH_BACKDROP_LIGHTING_LEVEL);
            put(6, CameraSettings.Key.SINGLE_BOKEH_COLOR_POP_LIGHTING_LEVEL);
            put(8, CameraSettings.Key.SINGLE_BOKEH_HIGH_KEY_MONO_LIGHTING_LEVEL);
            put(9, CameraSettings.Key.SINGLE_BOKEH_LOW_KEY_MONO_LIGHTING_LEVEL);
            put(11, CameraSettings.Key.SINGLE_BOKEH_STUDIO_LIGHTING_LEVEL);
        }
    };

    /**
     * Front video effect level keys indexed by video ids 0 to 4.
     */
    private static final Map<Integer, CameraSettings.Key> mFrontVideoBokehEffectLevelMap = new HashMap<Integer, CameraSettings.Key>() {
        {
            put(0, CameraSettings.Key.FRONT_VIDEO_BOKEH_LENS_EFFECT_LEVEL);
            put(1, CameraSettings.Key.FRONT_VIDEO_BOKEH_COLOR_POP_EFFECT_LEVEL);
            put(2, CameraSettings.Key.FRONT_VIDEO_BOKEH_BIG_BOKEH_EFFECT_LEVEL);
            put(3, CameraSettings.Key.FRONT_VIDEO_BOKEH_GLITCH_EFFECT_LEVEL);
            put(4, CameraSettings.Key.FRONT_VIDEO_BOKEH_ARTIFY_EFFECT_LEVEL);
        }
    };

    /**
     * Back-camera counterpart of the front video level map.
     */
    private static final Map<Integer, CameraSettings.Key> mBackVideoBokehEffectLevelMap = new HashMap<Integer, CameraSettings.Key>() {
        {
            put(0, CameraSettings.Key.BACK_VIDEO_BOKEH_LENS_EFFECT_LEVEL);
            put(1, CameraSettings.Key.BACK_VIDEO_BOKEH_COLOR_POP_EFFECT_LEVEL);
            put(2, CameraSettings.Key.BACK_VIDEO_BOKEH_BIG_BOKEH_EFFECT_LEVEL);
            put(3, CameraSettings.Key.BACK_VIDEO_BOKEH_GLITCH_EFFECT_LEVEL);
            put(4, CameraSettings.Key.BACK_VIDEO_BOKEH_ARTIFY_EFFECT_LEVEL);
        }
    };

    /**
     * The SUPPORT_PORTRAIT_LIGHTING check here runs once, during class initialization, so the
     * color point animation chosen for id 6 stays fixed afterwards. getBokehEffectButtonResource,
     * by contrast, reads the same flag again on each call.
     */
    private static final Map<Integer, Integer> mLottieResourceMap = new HashMap<Integer, Integer>() {
        {
            put(7, R.raw.lottie_ico_livefocus_big_circle);
            put(10, R.raw.lottie_ico_livefocus_backdrop);
            if (Feature.get(BooleanTag.SUPPORT_PORTRAIT_LIGHTING)) {
                put(6, R.raw.lottie_ico_livefocus_color_point);
            } else {
                put(6, R.raw.lottie_ico_livefocus_color_point_video);
            }
            put(8, R.raw.lottie_ico_livefocus_highkey);
            put(0, R.raw.lottie_ico_livefocus_blur);
            put(9, R.raw.lottie_ico_livefocus_lowkey);
            put(11, R.raw.lottie_ico_livefocus_studio);
            put(1, R.raw.lottie_ico_livefocus_spin);
            put(2, R.raw.lottie_ico_livefocus_zoom);
        }
    };

    /**
     * Covers video ids 0 to 3 only. Video id 4 has no entry and gets the blur animation through
     * getLottieResourceId's default.
     */
    private static final Map<Integer, Integer> mVideoLottieResourceMap = new HashMap<Integer, Integer>() {
        {
            put(2, R.raw.lottie_ico_livefocus_big_circle);
            put(1, R.raw.lottie_ico_livefocus_color_point_video);
            put(3, R.raw.lottie_ico_livefocus_glitch);
            put(0, R.raw.lottie_ico_livefocus_blur);
        }
    };

    /**
     * The class has only static members, and no instance can be created outside it.
     */
    private LiveFocusUtil() {
    }

    /**
     * Scans values() in declaration order and returns the first constant whose code matches. For
     * example, 12 returns ERROR_DISTANCE_TOO_CLOSE. A code matching nothing, such as 5, returns
     * NONE, and so does -1 because NONE carries it.
     */
    public static BokehCallbackState getBokehCallbackState(int metadata) {
        for (BokehCallbackState it : BokehCallbackState.values()) {
            if (it.mMetadata == metadata) {
                return it;
            }
        }
        return BokehCallbackState.NONE;
    }

    /**
     * Id 0 is the only case that depends on a feature flag: with SUPPORT_DUAL_BOKEH_EFFECT it gets
     * the blur title, and without it the outfocus slider title. Unknown ids such as 3 get the blur
     * title whatever the flag.
     */
    public static int getBokehEffectTitle(int type) {
        switch (type) {
            case 7:
                return R.string.bokeh_effect_big_bokeh;
            case 10:
                return R.string.bokeh_effect_backdrop;
            case 6:
                return R.string.bokeh_effect_color;
            case 8:
                return R.string.bokeh_effect_high_key_mono;
            case 0:
                return Feature.get(BooleanTag.SUPPORT_DUAL_BOKEH_EFFECT)
                        ? R.string.bokeh_effect_blur
                        : R.string.outfocus_slider_title;
            case 9:
                return R.string.bokeh_effect_low_key_mono;
            case 11:
                return R.string.bokeh_effect_studio;
            case 1:
                return R.string.bokeh_effect_spin;
            case 2:
                return R.string.bokeh_effect_zoom;
            default:
                return R.string.bokeh_effect_blur;
        }
    }

    /**
     * camId 0 selects the front map and every other value selects the back map. An id missing from
     * the map yields the lens level key for that side.
     */
    public static CameraSettings.Key getDualBokehEffectLevelSettingKey(int type, int camId) {
        if (camId == 0) {
            return mFrontBokehEffectLevelMap.getOrDefault(type, CameraSettings.Key.FRONT_BOKEH_LENS_EFFECT_LEVEL);
        } else {
            return mBackBokehEffectLevelMap.getOrDefault(type, CameraSettings.Key.BACK_BOKEH_LENS_EFFECT_LEVEL);
        }
    }

    /**
     * Ids not in the map give 0. For example, 8 gives 22 and 4 gives 0, the same result as id 0,
     * so a caller cannot tell an unknown id from id 0 by the value alone.
     */
    public static int getDualBokehEffectTypeMetadata(int type) {
        return mDualBokehEffectTypeMap.getOrDefault(type, 0);
    }

    /**
     * Lens-partially-covered shares the low-light message, and invalid depth shows a different
     * guide on the front camera. Every constant except NONE has its own case, so only NONE reaches
     * default, which shows the applied message when SUPPORT_DUAL_BOKEH_EFFECT is on and the dual
     * portrait guide when it is off. A null state throws NullPointerException at the enum switch.
     */
    public static String getDualBokehGuideText(Context context, BokehCallbackState state, int camId) {
        boolean isFrontCamera = camId == 0;
        switch (state) {
            case ERROR_NO_FACE_DETECTED:
                return context.getString(R.string.selfie_focus_no_face_detected);
            case ERROR_INVALID_DEPTH:
                return context.getString(
                        isFrontCamera ? R.string.live_focus_front_length_guide : R.string.dual_portrait_guide_text);
            case ERROR_DISTANCE_TOO_FAR:
                return context.getString(R.string.dual_portrait_too_far);
            case ERROR_DISTANCE_TOO_CLOSE:
                return context.getString(R.string.dual_portrait_too_close);
            case ERROR_LOW_LIGHT_CONDITION:
            case ERROR_LENS_PARTIALLY_COVERED:
                return context.getString(R.string.dual_portrait_low_light);
            case SUCCESS:
                return context.getString(R.string.bokeh_effect_applied);
            default:
                return Feature.get(BooleanTag.SUPPORT_DUAL_BOKEH_EFFECT)
                        ? context.getString(R.string.bokeh_effect_applied)
                        : context.getString(R.string.dual_portrait_guide_text);
        }
    }

    /**
     * Uses the same camId rule as the effect level lookup. For example, type 7 on camId 0 has no
     * lighting entry and returns FRONT_BOKEH_BACKDROP_LIGHTING_LEVEL.
     */
    public static CameraSettings.Key getDualBokehLightingLevelSettingKey(int type, int camId) {
        if (camId == 0) {
            return mFrontBokehLightingLevelMap.getOrDefault(type, CameraSettings.Key.FRONT_BOKEH_BACKDROP_LIGHTING_LEVEL);
        } else {
            return mBackBokehLightingLevelMap.getOrDefault(type, CameraSettings.Key.BACK_BOKEH_BACKDROP_LIGHTING_LEVEL);
        }
    }

    /**
     * flag chooses the selected variant of each thumbnail. Id 10 uses the colorpick art and id 11
     * the natural art. For id 6, SUPPORT_PORTRAIT_LIGHTING is read on every call and picks the
     * relighting art. Unknown ids get the blur thumbnail.
     */
    public static int getBokehEffectButtonResource(int type, boolean flag) {
        switch (type) {
            case 7:
                return flag
                        ? R.drawable.ic_thumbnail_bigcircle_entry_selected
                        : R.drawable.ic_thumbnail_bigcircle_entry;
            case 10:
                return flag
                        ? R.drawable.ic_thumbnail_colorpick_entry_selected
                        : R.drawable.ic_thumbnail_colorpick_entry;
            case 6:
                if (Feature.get(BooleanTag.SUPPORT_PORTRAIT_LIGHTING)) {
                    return flag
                            ? R.drawable.ic_thumbnail_colorpoint_relighting_entry_selected
                            : R.drawable.ic_thumbnail_colorpoint_relighting_entry;
                }
                return flag
                        ? R.drawable.ic_thumbnail_colorpoint_entry_selected
                        : R.drawable.ic_thumbnail_colorpoint_entry;
            case 8:
                return flag
                        ? R.drawable.ic_thumbnail_highkey_entry_selected
                        : R.drawable.ic_thumbnail_highkey_entry;
            case 0:
                return flag
                        ? R.drawable.ic_thumbnail_blur_entry_selected
                        : R.drawable.ic_thumbnail_blur_entry;
            case 9:
                return flag
                        ? R.drawable.ic_thumbnail_lowkey_entry_selected
                        : R.drawable.ic_thumbnail_lowkey_entry;
            case 11:
                return flag
                        ? R.drawable.ic_thumbnail_natural_entry_selected
                        : R.drawable.ic_thumbnail_natural_entry;
            case 1:
                return flag
                        ? R.drawable.ic_thumbnail_spin_entry_selected
                        : R.drawable.ic_thumbnail_spin_entry;
            case 2:
                return flag
                        ? R.drawable.ic_thumbnail_zoom_entry_selected
                        : R.drawable.ic_thumbnail_zoom_entry;
            default:
                return flag
                        ? R.drawable.ic_thumbnail_blur_entry_selected
                        : R.drawable.ic_thumbnail_blur_entry;
        }
    }

    /**
     * Takes no camId. Ids outside the map yield SINGLE_BOKEH_LENS_EFFECT_LEVEL.
     */
    public static CameraSettings.Key getSingleBokehEffectLevelSettingKey(int type) {
        return mSingleBokehEffectLevelMap.getOrDefault(type, CameraSettings.Key.SINGLE_BOKEH_LENS_EFFECT_LEVEL);
    }

    /**
     * Same lookup as the dual version but against the single map, so unknown ids again give 0.
     */
    public static int getSingleBokehEffectTypeMetadata(int type) {
        return mSingleBokehEffectTypeMap.getOrDefault(type, 0);
    }

    /**
     * Unlike the dual version, invalid depth has one message for any camera. The default branch,
     * reached only by NONE, shows the no-face message instead of depending on a feature flag.
     */
    public static String getSingleBokehGuideText(Context context, BokehCallbackState state) {
        switch (state) {
            case ERROR_NO_FACE_DETECTED:
                return context.getString(R.string.selfie_focus_no_face_detected);
            case ERROR_INVALID_DEPTH:
                return context.getString(R.string.dual_portrait_cannot_make_depth);
            case ERROR_LOW_LIGHT_CONDITION:
            case ERROR_LENS_PARTIALLY_COVERED:
                return context.getString(R.string.dual_portrait_low_light);
            case ERROR_DISTANCE_TOO_FAR:
                return context.getString(R.string.dual_portrait_too_far);
            case ERROR_DISTANCE_TOO_CLOSE:
                return context.getString(R.string.dual_portrait_too_close);
            case SUCCESS:
                return context.getString(R.string.bokeh_effect_applied);
            default:
                return context.getString(R.string.selfie_focus_no_face_detected);
        }
    }

    /**
     * Types 7, 0, 1 and 2 and any unknown id resolve to SINGLE_BOKEH_BACKDROP_LIGHTING_LEVEL.
     */
    public static CameraSettings.Key getSingleBokehLightingLevelSettingKey(int type) {
        return mSingleBokehLightingLevelMap.getOrDefault(type, CameraSettings.Key.SINGLE_BOKEH_BACKDROP_LIGHTING_LEVEL);
    }

    /**
     * Expects video ids 0 to 4. camId 0 picks front keys and anything else picks back keys, and a
     * miss falls back to the lens level key.
     */
    public static CameraSettings.Key getVideoBokehEffectLevelSettingKey(int type, int camId) {
        if (camId == 0) {
            return mFrontVideoBokehEffectLevelMap.getOrDefault(type, CameraSettings.Key.FRONT_VIDEO_BOKEH_LENS_EFFECT_LEVEL);
        } else {
            return mBackVideoBokehEffectLevelMap.getOrDefault(type, CameraSettings.Key.BACK_VIDEO_BOKEH_LENS_EFFECT_LEVEL);
        }
    }

    /**
     * For example, video id 3 gives 8, while 7 gives 0 because the video map stops at id 4.
     */
    public static int getVideoBokehEffectTypeMetadata(int type) {
        return mVideoBokehEffectTypeMap.getOrDefault(type, 0);
    }

    /**
     * ERROR_LENS_PARTIALLY_COVERED has no case here, so it reaches default together with NONE. It
     * therefore shows the camera-dependent guide also used for invalid depth, not the low-light
     * message the photo methods give it.
     */
    public static String getVideoBokehGuideText(Context context, BokehCallbackState state, int camId) {
        boolean isFrontCamera = camId == 0;
        switch (state) {
            case ERROR_NO_FACE_DETECTED:
                return context.getString(R.string.selfie_focus_no_face_detected);
            case ERROR_INVALID_DEPTH:
                return context.getString(
                        isFrontCamera ? R.string.live_focus_front_length_guide : R.string.live_focus_video_defalut_guide);
            case ERROR_DISTANCE_TOO_FAR:
                return context.getString(R.string.dual_portrait_too_far);
            case ERROR_DISTANCE_TOO_CLOSE:
                return context.getString(R.string.dual_portrait_too_close);
            case ERROR_LOW_LIGHT_CONDITION:
                return context.getString(R.string.dual_portrait_low_light);
            case SUCCESS:
                return context.getString(R.string.bokeh_effect_applied);
            default:
                return context.getString(
                        isFrontCamera ? R.string.live_focus_front_length_guide : R.string.live_focus_video_defalut_guide);
        }
    }

    /**
     * Id 0 and any id outside 1 to 4 share the blur title through default.
     */
    public static int getVideoBokehEffectTitle(int type) {
        switch (type) {
            case 1:
                return R.string.bokeh_effect_color;
            case 2:
                return R.string.bokeh_effect_big_bokeh;
            case 3:
                return R.string.bokeh_effect_glitch;
            case 4:
                return R.string.bokeh_effect_artify;
            default:
                return R.string.bokeh_effect_blur;
        }
    }

    /**
     * Id 4 has no case, so it gets the blur thumbnail along with unknown ids and id 0.
     */
    public static int getVideoBokehEffectButtonResource(int type, boolean isSelected) {
        switch (type) {
            case 2:
                return isSelected
                        ? R.drawable.ic_thumbnail_bigcircle_entry_selected
                        : R.drawable.ic_thumbnail_bigcircle_entry;
            case 1:
                return isSelected
                        ? R.drawable.ic_thumbnail_colorpoint_entry_selected
                        : R.drawable.ic_thumbnail_colorpoint_entry;
            case 0:
                return isSelected
                        ? R.drawable.ic_thumbnail_blur_entry_selected
                        : R.drawable.ic_thumbnail_blur_entry;
            case 3:
                return isSelected
                        ? R.drawable.ic_thumbnail_glitch_entry_selected
                        : R.drawable.ic_thumbnail_glitch_entry;
            default:
                return isSelected
                        ? R.drawable.ic_thumbnail_blur_entry_selected
                        : R.drawable.ic_thumbnail_blur_entry;
        }
    }

    /**
     * Only the two video effect type keys select the video map. Any other key, null included since
     * the test is reference equality, selects the photo map. value is read in the chosen map's id
     * space, so 2 gives big_circle for video but the zoom animation for photo. The boxed result is
     * never null because every stored value is non-null and both lookups have a default.
     */
    public static Integer getLottieResourceId(CameraSettings.Key key, int value) {
        if (key == CameraSettings.Key.BACK_VIDEO_BOKEH_EFFECT_TYPE || key == CameraSettings.Key.FRONT_VIDEO_BOKEH_EFFECT_TYPE) {
            return mVideoLottieResourceMap.getOrDefault(value, R.raw.lottie_ico_livefocus_blur);
        } else {
            return mLottieResourceMap.getOrDefault(value, R.raw.lottie_ico_livefocus_blur);
        }
    }

    /**
     * Pairs each callback state with its raw code. Codes must stay distinct, since
     * getBokehCallbackState returns the first constant whose code matches.
     */
    public enum BokehCallbackState {
        NONE(-1),
        SUCCESS(0),
        ERROR_INVALID_DEPTH(1),
        ERROR_DISTANCE_TOO_FAR(11),
        ERROR_DISTANCE_TOO_CLOSE(12),
        ERROR_LENS_PARTIALLY_COVERED(21),
        ERROR_LOW_LIGHT_CONDITION(31),
        ERROR_NO_FACE_DETECTED(41);

        /**
         * Compared directly by getBokehCallbackState; the field is private but visible there
         * because nested types share access with the enclosing class.
         */
        private final int mMetadata;

        BokehCallbackState(int metadata) {
            this.mMetadata = metadata;
        }
    }

    /**
     * One constant for each of the single, dual and video lookup families in this class, with
     * ordinals 0, 1 and 2.
     */
    public enum BokehType {
        SINGLE_BOKEH,
        DUAL_BOKEH,
        VIDEO_BOKEH
    }
}
