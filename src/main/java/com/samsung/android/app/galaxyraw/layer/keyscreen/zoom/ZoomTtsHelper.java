/*
 * Builds spoken accessibility announcements for lens switches. Each one joins, with commas, a
 * fixed zoom lens phrase, a string from the caller and, when a command is given, that command's
 * lens name. The lens names come from a static table that maps photo, video, live focus, panorama,
 * front angle and pro commands to a shared set of lens strings.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.zoom;

import android.content.Context;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.feature.BooleanTag;
import com.samsung.android.app.galaxyraw.feature.Feature;
import com.samsung.android.app.galaxyraw.interfaces.CommandId;

import java.util.HashMap;

class ZoomTtsHelper {

    /**
     * Filled once when the class loads, so the live focus x2 entry reflects the feature flags at
     * that moment; later flag changes are not seen.
     */
    private static HashMap<CommandId, Integer> mTtsMap = new HashMap<CommandId, Integer>() {{
        put(CommandId.BACK_CAMERA_ZOOM_WIDE,
                R.string.switch_to_ultra_wide_lens_tts);
        put(CommandId.BACK_CAMERA_ZOOM_NORMAL,
                R.string.switch_to_wide_lens_tts);
        put(CommandId.BACK_CAMERA_ZOOM_TELE,
                R.string.switch_to_telephoto_lens_tts);
        put(CommandId.BACK_CAMERA_ZOOM_SECOND_TELE,
                R.string.switch_to_second_telephoto_lens_tts);

        put(CommandId.BACK_CAMERA_VIDEO_LENS_TYPE_WIDE,
                R.string.switch_to_ultra_wide_lens_tts);
        put(CommandId.BACK_CAMERA_VIDEO_LENS_TYPE_NORMAL,
                R.string.switch_to_wide_lens_tts);
        put(CommandId.BACK_CAMERA_VIDEO_LENS_TYPE_TELE,
                R.string.switch_to_telephoto_lens_tts);
        put(CommandId.BACK_CAMERA_VIDEO_LENS_TYPE_SECOND_TELE,
                R.string.switch_to_second_telephoto_lens_tts);

        put(CommandId.BACK_CAMERA_LIVE_FOCUS_LENS_TYPE_NORMAL,
                R.string.switch_to_wide_lens_tts);
        put(CommandId.BACK_CAMERA_LIVE_FOCUS_LENS_TYPE_TELE,
                R.string.switch_to_telephoto_lens_tts);
        // This entry is announced as telephoto only when angle change by zoom is supported and
        // back dual portrait is not; otherwise it is announced as standard.
        put(CommandId.BACK_CAMERA_LIVE_FOCUS_LENS_TYPE_NORMAL_X2,
                Feature.get(BooleanTag.SUPPORT_LIVE_FOCUS_BACK_CAMERA_ANGLE_CHANGE_BY_ZOOM) &&
                        !Feature.get(BooleanTag.SUPPORT_BACK_DUAL_PORTRAIT)
                ? R.string.switch_to_telephoto_lens_tts
                : R.string.switch_to_standard_lens_tts);

        put(CommandId.BACK_CAMERA_PANORAMA_LENS_TYPE_WIDE,
                R.string.switch_to_ultra_wide_lens_tts);
        put(CommandId.BACK_CAMERA_PANORAMA_LENS_TYPE_NORMAL,
                R.string.switch_to_wide_lens_tts);

        put(CommandId.FRONT_CAMERA_ANGLE_FULL,
                R.string.switch_to_wide_lens_tts);
        // The cropped front angle gets the normal lens string, while the full angle reuses the
        // wide one.
        put(CommandId.FRONT_CAMERA_ANGLE_CROP,
                R.string.switch_to_normal_lens_tts);

        put(CommandId.BACK_CAMERA_PRO_LENS_TYPE_WIDE,
                R.string.switch_to_ultra_wide_lens_tts);
        put(CommandId.BACK_CAMERA_PRO_LENS_TYPE_NORMAL,
                R.string.switch_to_wide_lens_tts);
        put(CommandId.BACK_CAMERA_PRO_LENS_TYPE_TELE,
                R.string.switch_to_telephoto_lens_tts);
        put(CommandId.BACK_CAMERA_PRO_LENS_TYPE_SECOND_TELE,
                R.string.switch_to_second_telephoto_lens_tts);
    }};

    /**
     * commandId must be a key of the table, because the lookup result is unboxed to a string
     * resource id. The result reads as the zoom lens phrase, then mTtsRes, then the lens name.
     */
    public static String getTtsString(Context context, int mTtsRes, CommandId commandId) {
        return context.getString(R.string.zoom_lens_tts)
                + ", "
                + context.getString(mTtsRes)
                + ", "
                + context.getString(mTtsMap.get(commandId));
    }

    /**
     * The same announcement without the lens name, for cases not tied to a lens command.
     */
    public static String getTtsString(Context context, int mTtsRes) {
        return context.getString(R.string.zoom_lens_tts) + ", " + context.getString(mTtsRes);
    }
}
