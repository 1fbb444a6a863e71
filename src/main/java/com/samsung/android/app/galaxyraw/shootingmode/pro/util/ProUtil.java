/*
 * Static helpers for the pro shooting mode. They turn raw control values (focus steps, ISO and
 * shutter indexes, white balance, EV tenths, audio input types) into display text from resources,
 * and size and pad the pro item views for each layout type. They also snap measured camera values
 * to the nearest selectable index through MakerParameter, and save per-lens ISO and flash choices
 * through SharedPreferencesHelper. The index offsets used here (pro_base_iso,
 * pro_base_shutter_speed, and 101 minus the color temperature steps) are the same ones getOffset
 * returns, so the string lookups and the nearest-value searches must keep agreeing with it. The
 * only shared state is two lookup maps filled once at class load.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.util;

import app.view.FeatureSupport;

import app.camera.config.CameraFeature;

import com.arcsoft.app.libarcstarfinder.parameters.ArcSFConstant;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.Resolution;
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogUtil;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.MakerParameter;
import com.samsung.android.app.galaxyraw.util.SharedPreferencesHelper;
import com.samsung.android.app.galaxyraw.util.factory.RectFactory;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ProUtil {
    /**
     * Maps each video resolution to the string resource id of its FPS indicator label. Several
     * resolutions share one label, and getFpsIndicatorString reads it. The double-brace
     * initializer fills an anonymous HashMap subclass once at class load. A later put with the
     * same key replaces the earlier value.
     */
    private static final Map<Resolution, Integer> mFpsIndicatorResourceMap = new HashMap<Resolution, Integer>() {
        {
            // Each pair here gives the same label to two resolutions that have the same width and
            // frame rate but different heights.
            put(Resolution.RESOLUTION_7680X4320, R.string.pro_fps_indicator_8kplus);
            put(Resolution.RESOLUTION_7680X3296, R.string.pro_fps_indicator_8kplus);

            put(Resolution.RESOLUTION_7680X4320_24FPS, R.string.pro_fps_indicator_8kplus_24fps);
            put(Resolution.RESOLUTION_7680X3296_24FPS, R.string.pro_fps_indicator_8kplus_24fps);

            put(Resolution.RESOLUTION_3840X2160_60FPS, R.string.pro_fps_indicator_4kplus);
            put(Resolution.RESOLUTION_3840X1644_60FPS, R.string.pro_fps_indicator_4kplus);

            put(Resolution.RESOLUTION_3840X2160_24FPS, R.string.pro_fps_indicator_4kplus_24fps);
            put(Resolution.RESOLUTION_3840X1644_24FPS, R.string.pro_fps_indicator_4kplus_24fps);

            put(Resolution.RESOLUTION_3840X2160, R.string.pro_fps_indicator_4kplus_30fps);
            put(Resolution.RESOLUTION_3840X1644, R.string.pro_fps_indicator_4kplus_30fps);

            // Many default-rate resolutions with different dimensions, including 1440X1440, share
            // the fullhdplus label.
            put(Resolution.RESOLUTION_2400X1080, R.string.pro_fps_indicator_fullhdplus);

            put(Resolution.RESOLUTION_1920X1080_120FPS, R.string.pro_fps_indicator_fullhdplus_120fps);
            put(Resolution.RESOLUTION_1920X824_120FPS, R.string.pro_fps_indicator_fullhdplus_120fps);

            put(Resolution.RESOLUTION_1920X1080, R.string.pro_fps_indicator_fullhdplus);

            put(Resolution.RESOLUTION_1440X1440, R.string.pro_fps_indicator_fullhdplus);
            put(Resolution.RESOLUTION_2320X1080, R.string.pro_fps_indicator_fullhdplus);
            put(Resolution.RESOLUTION_2288X1080, R.string.pro_fps_indicator_fullhdplus);
            put(Resolution.RESOLUTION_2288X1080, R.string.pro_fps_indicator_fullhdplus);
            put(Resolution.RESOLUTION_1920X824, R.string.pro_fps_indicator_fullhdplus);

            // The 60 fps and 24 fps 1920-wide resolutions use the hd label family, unlike the
            // default-rate 1920X1080 above, which uses fullhdplus.
            put(Resolution.RESOLUTION_1920X824_60FPS, R.string.pro_fps_indicator_hd);
            put(Resolution.RESOLUTION_1920X1080_60FPS, R.string.pro_fps_indicator_hd);

            put(Resolution.RESOLUTION_1920X824_24FPS, R.string.pro_fps_indicator_hd_24fps);
            put(Resolution.RESOLUTION_1920X1080_24FPS, R.string.pro_fps_indicator_hd_24fps);

            put(Resolution.RESOLUTION_1280X720, R.string.pro_fps_indicator_hd_30fps);
            put(Resolution.RESOLUTION_1920X1080_AUTO_FPS, R.string.pro_fps_indicator_hd_auto_fps);
        }
    };
    /**
     * Maps a pro item id to the analytics event id that sendSALogProItem sends. It is filled once
     * by the static block below.
     */
    private static final HashMap<Integer, String> mProItemSALoggingIdMap = new HashMap<>();

    static {
        // This must run after the field above has been initialized. Static initializers run in
        // source order, so the field is declared first.
        initializeProItemSALoggingIdMap();
    }

    /**
     * Holds only static helpers, so the constructor is private.
     */
    private ProUtil() {
    }

    /**
     * Negative values -4, -3 and -2 are sentinels for the auto, continuous auto and far labels.
     * Any other value is a manual focus step, shown as a fraction of pro_focus_steps with two
     * decimals.
     */
    public static String getFocusString(Context context, int focus) {
        switch (focus) {
            case -4:
                return context.getString(R.string.pro_focus_auto);
            case -3:
                return context.getString(R.string.pro_focus_continuous_auto);
            case -2:
                return context.getString(R.string.pro_focus_far);
            default:
                break;
        }
        // The step is scaled by 100, divided by the step count, rounded, then divided by 100
        // again, which rounds to two places. For example, with 40 steps, focus 13 gives 1300/40 =
        // 32.5, which rounds to 33 and prints as "0.33".
        float lensPosition = (float) Math.round((float) (focus * 100)
                / context.getResources().getInteger(R.integer.pro_focus_steps)) / 100F;
        return String.format(Locale.US, "%.2f", lensPosition);
    }

    /**
     * Here the mode is passed separately: 1 means manual, and the position is formatted with the
     * same two-decimal fraction as above; 2 and 3 give the auto labels; any other mode gives the
     * far label. The numbering differs from the negative sentinels of the two-argument overload.
     */
    public static String getFocusString(Context context, int focus, int focusMode) {
        switch (focusMode) {
            case 1:
                float lensPosition = (float) Math.round((float) (focus * 100) / context.getResources()
                        .getInteger(R.integer.pro_focus_steps)) / 100F;
                return String.format(Locale.US, "%.2f", lensPosition);
            case 2:
                return context.getString(R.string.pro_focus_auto);
            case 3:
                return context.getString(R.string.pro_focus_continuous_auto);
            default:
                return context.getString(R.string.pro_focus_far);
        }
    }

    /**
     * Default pro item edge length in pixels, from the multi-row width dimension. getPaddingByType
     * uses it to center the items.
     */
    public static int getProItemSize(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.pro_item_mult_row_width);
    }

    /**
     * Only LARGE items use the single-row width; every other style falls back to the multi-row
     * size.
     */
    public static int getProItemSize(Context context, ProConstants.ItemStyle type) {
        if (type == ProConstants.ItemStyle.LARGE) {
            return context.getResources().getDimensionPixelSize(R.dimen.pro_item_single_row_width);
        } else {
            return getProItemSize(context);
        }
    }

    /**
     * Font size in pixels: single-row for LARGE, multi-row for any other style. The text height
     * helper below follows the same rule.
     */
    public static int getProItemSecondaryTextFontSize(Context context, ProConstants.ItemStyle type) {
        if (type == ProConstants.ItemStyle.LARGE) {
            return context.getResources().getDimensionPixelSize(R.dimen.pro_item_single_row_text_font_size);
        } else {
            return context.getResources().getDimensionPixelSize(R.dimen.pro_item_mult_row_text_font_size);
        }
    }

    public static int getProItemSecondaryTextHeight(Context context, ProConstants.ItemStyle type) {
        if (type == ProConstants.ItemStyle.LARGE) {
            return context.getResources().getDimensionPixelSize(R.dimen.pro_item_single_row_text_height);
        } else {
            return context.getResources().getDimensionPixelSize(R.dimen.pro_item_mult_row_text_height);
        }
    }

    /**
     * Zero means automatic ISO. loadIsoState also returns zero when nothing is stored, so an unset
     * ISO shows as auto.
     */
    public static String getIsoString(Context context, int iso) {
        if (iso == 0) {
            return context.getString(R.string.pro_auto);
        } else {
            // A non-zero value is an absolute index, so pro_base_iso is subtracted to reach the
            // array position. The result must fall inside pro_mode_iso_short, or the array access
            // throws.
            return context.getResources().getStringArray(R.array.pro_mode_iso_short)
                    [iso - context.getResources().getInteger(R.integer.pro_base_iso)];
        }
    }

    public static String getShutterSpeedString(Context context, int shutterSpeed) {
        if (shutterSpeed == 0) {
            return context.getString(R.string.pro_auto);
        } else {
            // As with ISO, zero means auto, and other values are shifted down by
            // pro_base_shutter_speed before indexing pro_mode_shutter_speed.
            return context.getResources().getStringArray(R.array.pro_mode_shutter_speed)
                    [shutterSpeed - context.getResources().getInteger(R.integer.pro_base_shutter_speed)];
        }
    }

    public static int getMaxVideoShutterSpeed(int mode) {
        // The cap depends only on the maximum frame rate of the resolution for this mode. Any rate
        // other than 60 or 120, such as 24 or 30, gets the default of 21.
        Resolution resolution = Resolution.getResolution(mode);
        switch (resolution.getMaxFps()) {
            case 60:
                return 18;
            case 120:
                return 16;
            default:
                return 21;
        }
    }

    public static String getColorTuneString(Context context, int colorTone) {
        // Only tone 8 has its own label; 0 and every other value show the first vintage label.
        switch (colorTone) {
            case 8:
                return context.getString(R.string.pro_vintage_2);
            case 0:
            default:
                return context.getString(R.string.pro_vintage);
        }
    }

    /**
     * The focus state is spelled out only when isZoomingToMacro is true. Then manual mode 1 shows
     * an MF label with the two-decimal lens fraction, and any other mode shows the AF label.
     * Otherwise the AF label is returned whatever the mode.
     */
    public static String getFocusButtonText(Context context, int position, int focusMode, boolean isZoomingToMacro) {
        if (isZoomingToMacro) {
            switch (focusMode) {
                case 1:
                    float lensPosition = (float) Math.round((float) (position * 100) / context.getResources()
                            .getInteger(R.integer.pro_focus_steps)) / 100F;
                    return context.getString(R.string.pro_focus_button_text_mf,
                            String.format(Locale.US, "%.2f", lensPosition));
                default:
                    return context.getString(R.string.pro_focus_button_text_af);
            }
        } else {
            return context.getString(R.string.pro_focus_button_text_af);
        }
    }

    /**
     * The star finder's field-of-view mode for a pro lens type (1 ultra wide, 0 normal, 2 tele,
     * 3 second tele).
     */
    public static int getStarGuideFOVMode(int lensType) {
        // Lens type 0 and any value not listed use the default MODE_1X.
        switch (lensType) {
            case 1:
                return ArcSFConstant.MODE_06X;
            case 2:
                return ArcSFConstant.MODE_3X;
            case 3:
                return ArcSFConstant.MODE_10X;
            default:
                return ArcSFConstant.MODE_1X;
        }
    }

    /**
     * Works like getFocusButtonText but takes a float position and scales it by the ocean mode
     * step count, not pro_focus_steps.
     */
    public static String getOceanFocusButtonText(Context context, float position, int focusMode,
            boolean isZoomingToMacro) {
        if (isZoomingToMacro) {
            switch (focusMode) {
                case 1:
                    // The divisor is the step count minus one, so the last step maps to exactly
                    // 1.00. For example, with 11 steps, position 5 gives 500/10 = 50, printed as
                    // "0.50", and position 10 gives "1.00".
                    float lensPosition = (float) Math.round((position * 100) / (context.getResources()
                            .getInteger(R.integer.pro_ocean_mode_focus_steps) - 1)) / 100F;
                    return context.getString(R.string.pro_focus_button_text_mf,
                            String.format(Locale.US, "%.2f", lensPosition));
                default:
                    return context.getString(R.string.pro_focus_button_text_af);
            }
        } else {
            return context.getString(R.string.pro_focus_button_text_af);
        }
    }

    /**
     * A non-zero value is in hundreds of kelvin, so 55 becomes "5500K". Zero shows the auto label.
     */
    public static String getWhiteBalanceString(Context context, int whiteBalance) {
        if (whiteBalance == 0) {
            return context.getString(R.string.pro_auto);
        } else {
            return whiteBalance * 100 + "K";
        }
    }

    /**
     * A negative position gives an empty string. Zero and above use the pro_focus_steps fraction,
     * the same as getFocusString.
     */
    public static String getFocusLengthString(Context context, int focusLengthPos) {
        if (focusLengthPos >= 0) {
            float lensPosition = (float) Math.round((float) (focusLengthPos * 100) / context.getResources()
                    .getInteger(R.integer.pro_focus_steps)) / 100F;
            return String.format(Locale.US, "%.2f", lensPosition);
        }
        return "";
    }

    /**
     * Same as getFocusLengthString, but divides by the ocean step count minus one, as in
     * getOceanFocusButtonText.
     */
    public static String getOceanFocusLengthString(Context context, int focusLengthPos) {
        if (focusLengthPos >= 0) {
            float lensPosition = (float) Math.round((float) (focusLengthPos * 100) / (context.getResources()
                    .getInteger(R.integer.pro_ocean_mode_focus_steps) - 1)) / 100F;
            return String.format(Locale.US, "%.2f", lensPosition);
        }
        return "";
    }

    public static String getExposureValueString(int mode) {
        // The value is in tenths of a stop. For example, 15 becomes "+1.5" and -5 becomes "-0.5".
        // Zero takes the else branch and prints "0.0" with no sign, because the plus sign is added
        // only for positive values.
        float value = (float) mode / 10;
        if (mode > 0) {
            return String.format(Locale.US, "+%.1f", value);
        } else {
            return String.format(Locale.US, "%.1f", value);
        }
    }

    public static String getAudioInputTypeString(Context context, int audioInputType) {
        // Type 3 depends on a device feature flag, and any type not listed shows the auto label,
        // the same as 0.
        switch (audioInputType) {
            case 0:
                return context.getString(R.string.auto);
            case 1:
                return context.getString(R.string.internal_mic);
            case 2:
                return context.getString(R.string.stereo_mic);
            case 4:
                return context.getString(R.string.shotgun_mic);
            case 5:
                return context.getString(R.string.bt_headset);
            case 3:
                return getAudioInputTypeFor3_5PIHeadset(context);
            default:
                return context.getString(R.string.auto);
        }
    }

    public static String getAudioGuideString(Context context, int audioInputType) {
        // Each guide text is a title and a summary joined by a newline, and the type numbers match
        // getAudioInputTypeString. Unknown types get the auto guide.
        switch (audioInputType) {
            case 0:
                return context.getString(R.string.audio_auto) + '\n' + context.getString(R.string.auto_summary);
            case 1:
                return context.getString(R.string.audio_internal_mic) + '\n' + context.getString(R.string.pro_internal_mic_summary);
            case 2:
                return context.getString(R.string.audio_stereo_mic) + '\n' + context.getString(R.string.pro_stereo_mic_summary);
            case 4:
                return context.getString(R.string.audio_shotgun_mic) + '\n' + context.getString(R.string.pro_shotgun_mic_summary);
            case 5:
                return context.getString(R.string.audio_bt_headset) + '\n' + context.getString(R.string.bluetooth_headset_summary);
            case 3:
                return getAudioGuideFor3_5PIHeadset(context);
            default:
                return context.getString(R.string.audio_auto) + '\n' + context.getString(R.string.auto_summary);
        }
    }

    /**
     * Picks the 3.5 mm headset title and summary when CameraFeature.SUPPORT_3_5_PI_HEADSET is
     * supported, and the rode headset pair otherwise.
     */
    private static String getAudioGuideFor3_5PIHeadset(Context context) {
        int titleFrom3_5PIRes;
        int guideFrom3_5PIRes;

        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_3_5_PI_HEADSET)) {
            titleFrom3_5PIRes = R.string.audio_3_5_pi_headset;
            guideFrom3_5PIRes = R.string.pro_3_5_pi_headset_summary;
        } else {
            titleFrom3_5PIRes = R.string.audio_rode_headset;
            guideFrom3_5PIRes = R.string.rode_headset_summary;
        }

        return context.getString(titleFrom3_5PIRes) + '\n' + context.getString(guideFrom3_5PIRes);
    }

    /**
     * Short label for input type 3, chosen by the same feature flag as
     * getAudioGuideFor3_5PIHeadset, so the label and its guide always name the same headset.
     */
    private static String getAudioInputTypeFor3_5PIHeadset(Context context) {
        int stringId;

        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_3_5_PI_HEADSET)) {
            stringId = R.string.pro_audio_3_5_pi_headset;
        } else {
            stringId = R.string.pro_audio_rode_headset;
        }

        return context.getString(stringId);
    }

    /**
     * Returns the collapsed panel size as a downward offset only when all four hold: the device is
     * a fold type, the layout is not TABLET, the view is not stretched wide, and isFolded is true.
     * Otherwise it returns 0.
     */
    public static float getProControlPanelAnimationTranslationY(Context context, LayoutState layoutState,
            boolean isStretchedWide, boolean isFolded) {
        if (FoldUtil.isDeviceTypeFold() && isItemMoveDownAvailable(layoutState) && !isStretchedWide && isFolded) {
            return context.getResources().getDimension(R.dimen.pro_control_panel_minimum_collapsed_size);
        } else {
            return 0.0F;
        }
    }

    /**
     * Builds the padding that centers one pro item inside the viewport. The layout type decides
     * the axis: TABLET pads top and bottom, CAPTURE_VIEW and FLEX_VERTICAL pad left and right, and
     * the rest choose by orientation and device. The right or bottom side may get an extra menu
     * margin.
     */
    public static Rect getPaddingByType(Context context, LayoutState layoutState, int viewportWidth, int viewportHeight,
                                        int measureWidth, boolean isStretchedWide) {
        // Only the sides set in the chosen branch change. The others stay at whatever
        // RectFactory.create() starts with.
        Rect padding = RectFactory.create();
        int horizontalBaseMargin = context.getResources().getDimensionPixelSize(R.dimen.layout_padding_horizontal);
        switch (layoutState.getType()) {
            case TABLET:
                int marginMenuTabletTop = context.getResources().getDimensionPixelSize(R.dimen.menu_bottom_margin);
                // Half of the free height above the item. The bottom repeats it and adds the menu
                // bottom margin.
                padding.top = (viewportHeight - getProItemSize(context)) / 2;
                padding.bottom = padding.top + marginMenuTabletTop;
                break;
            case CAPTURE_VIEW:
            case FLEX_VERTICAL:
                int marginMenuHorizontalTop = context.getResources().getDimensionPixelSize(R.dimen.menu_horizontal_bottom_margin);
                // Same centering along the width, with the horizontal menu margin added on the
                // right.
                padding.left = (viewportWidth - getProItemSize(context)) / 2;
                padding.right = padding.left + marginMenuHorizontalTop;
                break;
            case PHONE:
            case FLEX_HORIZONTAL:
            default:
                // Half of the free width. For example, a 1080 px viewport with a 200 px item gives
                // 440 on each side before adjustment.
                int totalHorizontalMargin = (viewportWidth - getProItemSize(context)) / 2;
                if (FoldUtil.isPortrait(context)) {
                    if (!FoldUtil.isFoldableDevice()) {
                        // On a device that does not fold, the margin is pulled in by half of
                        // measureWidth on both sides. Continuing the example with measureWidth
                        // 100, left and right are both 390.
                        padding.left = totalHorizontalMargin - ((measureWidth) / 2);
                        padding.right = padding.left;
                    } else {
                        int alignedLeftItemEndMargin = context.getResources().getDimensionPixelSize(R.dimen.menu_horizontal_bottom_margin);
                        padding.left = totalHorizontalMargin;
                        // On a foldable device the menu end margin is added on the right only when
                        // the view is not stretched wide.
                        padding.right = totalHorizontalMargin + (isStretchedWide ? 0 : alignedLeftItemEndMargin);
                    }
                } else if (FoldUtil.isLandscapeForward(context)) {
                    // Landscape forward shifts the item right. On a device that does not fold, the
                    // shift is half the gap between the item size and menu_width. On a foldable
                    // device, the base horizontal layout padding is used instead.
                    padding.left = totalHorizontalMargin + (!FoldUtil.isFoldableDevice() ? (int) ((getProItemSize(context)
                            - context.getResources().getDimensionPixelSize(R.dimen.menu_width)) / 2F) : horizontalBaseMargin);
                    padding.right = totalHorizontalMargin;
                } else {
                    // Any other landscape orientation keeps the centered left side and adds the
                    // menu bottom margin on the right.
                    int alignedLeftItemEndMarginHorizontal = context.getResources().getDimensionPixelSize(R.dimen.menu_bottom_margin);
                    padding.left = totalHorizontalMargin;
                    padding.right = totalHorizontalMargin + alignedLeftItemEndMarginHorizontal;
                }
                break;
        }

        return padding;
    }

    /**
     * Mode label. isShortVersion changes only manual mode 1 and the default, and the short default
     * reuses the far label. Modes 2 and 3 give the same text either way.
     */
    public static String getFocusString(Context context, int mode, boolean isShortVersion) {
        switch (mode) {
            case 1:
                return isShortVersion ? context.getString(R.string.pro_focus_mode_mf_short) : context.getString(R.string.pro_focus_mode_mf);
            case 2:
                return context.getString(R.string.pro_focus_auto);
            case 3:
                return context.getString(R.string.pro_focus_continuous_auto);
            default:
                return isShortVersion ? context.getString(R.string.pro_focus_far) : context.getString(R.string.pro_focus_mode_af);
        }
    }

    /**
     * Fixed text that is not localized, using the same mode numbers as the localized overload
     * above.
     */
    public static String getFixedFocusString(int mode) {
        switch (mode) {
            case 1:
                return "MF";
            case 2:
                return "AF-M";
            case 3:
                return "AF-C";
            default:
                return "AF";
        }
    }

    /**
     * Expanded panel extent in pixels for each layout type. FLEX_VERTICAL has a separate landscape
     * dimension. PHONE and FLEX_HORIZONTAL read the expand height resource. TABLET and unknown
     * types get 0.
     */
    public static int getControlPanelExpandWidth(Context context, LayoutState layoutState) {
        switch (layoutState.getType()) {
            case TABLET:
                // unnecessary
                return 0;
            case CAPTURE_VIEW:
                return context.getResources().getDimensionPixelSize(R.dimen.pro_menu_expand_width_max);
            case FLEX_VERTICAL:
                if (FoldUtil.isPortrait(context)) {
                    return context.getResources().getDimensionPixelSize(R.dimen.pro_menu_expand_width_max);
                } else {
                    return context.getResources().getDimensionPixelSize(R.dimen.pro_menu_expand_width_max_landscape);
                }
            case PHONE:
            case FLEX_HORIZONTAL:
                return context.getResources().getDimensionPixelSize(R.dimen.pro_menu_expand_height_max);
            default:
                return 0;
        }
    }

    /**
     * Collapsed counterpart of getControlPanelExpandWidth, with the same branch structure and
     * collapse resources in place of expand ones.
     */
    public static int getControlPanelCollapseWidth(Context context, LayoutState layoutState) {
        switch (layoutState.getType()) {
            case TABLET:
                // unnecessary
                return 0;
            case CAPTURE_VIEW:
                return context.getResources().getDimensionPixelSize(R.dimen.pro_menu_collapse_width_max);
            case FLEX_VERTICAL:
                if (FoldUtil.isPortrait(context)) {
                    return context.getResources().getDimensionPixelSize(R.dimen.pro_menu_collapse_width_max);
                } else {
                    return context.getResources().getDimensionPixelSize(R.dimen.pro_menu_collapse_width_max_landscape);
                }
            case PHONE:
            case FLEX_HORIZONTAL:
                return context.getResources().getDimensionPixelSize(R.dimen.pro_menu_collapse_height_max);
            default:
                return 0;
        }
    }

    /**
     * Reads the ISO stored under the given key, or 0 when none is stored, which getIsoString shows
     * as auto.
     */
    public static int loadIsoState(Context context, String lastModeSettingKey) {
        return SharedPreferencesHelper.loadPreferences(context, lastModeSettingKey, 0);
    }

    /**
     * Stores the ISO under the same key that loadIsoState reads. getPreviousIsoKey and
     * getPreviousFrontIsoKey supply the keys.
     */
    public static void saveIsoState(Context context, String lastModeSettingKey, int isoValue) {
        SharedPreferencesHelper.savePreferences(context, lastModeSettingKey, isoValue);
    }

    /**
     * Items start in the lower position only for FLEX_HORIZONTAL with the preview not at the top.
     */
    public static boolean isItemDefaultMoveDownState(LayoutState layoutState) {
        return layoutState.getType() == LayoutState.Type.FLEX_HORIZONTAL && !layoutState.isPreviewPositionTop();
    }

    /**
     * True only on a fold type device that is on its main screen.
     */
    public static boolean isFlexControlPanelSupported() {
        return FoldUtil.isDeviceTypeFold() && FoldUtil.isMainScreen();
    }

    public static int converToDP(Context context, int px) {
        // Dividing by the display density and adding 0.5 before the int cast rounds non-negative
        // results to the nearest dp. For example, 100 px at density 2.625 is 38.095, and adding
        // 0.5 then truncating gives 38.
        return (int) ((px / context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    public static int getProSliderTopMargin(Context context, LayoutState layoutState) {
        int marginTop;

        // Chooses the slider top margin resource by layout type. TABLET uses 0, and unknown types
        // fall back to the phone margin.
        switch (layoutState.getType()) {
            case CAPTURE_VIEW:
                marginTop = context.getResources().getDimensionPixelSize(R.dimen.capture_pro_slider_top_margin);
                break;
            case TABLET:
                marginTop = 0;
                break;
            case FLEX_HORIZONTAL:
                // In FLEX_HORIZONTAL with the preview at the top, the phone margin is reused. With
                // the preview at the bottom, a margin specific to that position is used.
                if (layoutState.isPreviewPositionTop()) {
                    marginTop = context.getResources().getDimensionPixelSize(R.dimen.phone_pro_slider_top_margin);
                } else {
                    marginTop = context.getResources().getDimensionPixelSize(R.dimen.flex_landscape_preview_position_bottom_pro_slider_top_margin);
                }
                break;
            case FLEX_VERTICAL:
                marginTop = context.getResources().getDimensionPixelSize(R.dimen.flex_portrait_pro_slider_top_margin);
                break;
            case PHONE:
            default:
                marginTop = context.getResources().getDimensionPixelSize(R.dimen.phone_pro_slider_top_margin);
                break;
        }

        return marginTop;
    }

    /**
     * Returns the color temperature index, not the temperature, whose value in hundreds of kelvin
     * is closest to value. It searches the same index range that getOffset reports for item 5.
     */
    public static int findNearestColorTemperature(Context context, int value) {
        int colorTemperatureSize = context.getResources().getInteger(R.integer.pro_color_temperature_steps);
        // The indices run from 101 minus the step count up to 100. For example, 51 steps search
        // indices 50 to 100.
        int startValue = 101 - colorTemperatureSize;
        int closestIndex = 0;
        int minDiff = Integer.MAX_VALUE;

        for (int i = 0; i < colorTemperatureSize; i++) {
            int index = i + startValue;
            // MakerParameter gives kelvin, so it is divided by 100 to match the units of value and
            // getWhiteBalanceString.
            int aValue = MakerParameter.getColorTemperature(index) / 100;
            int diff = Math.abs(value - aValue);
            // The strict comparison keeps the first index found on a tie, so equal distances
            // resolve to the lower index.
            if (minDiff > diff) {
                minDiff = diff;
                closestIndex = index;
            }
        }
        return closestIndex;
    }

    /**
     * Linear search over sensitivity indices 1 to 15 for the sensitivity closest to value. On a
     * tie the lower index wins, and the result is never below 1.
     */
    public static int findNearestIso(int value) {
        int minDiff = Integer.MAX_VALUE;
        int closestIndex = 1;

        for (int i = closestIndex; i <= 15; i++) {
            int aValue = MakerParameter.getSensorSensitivity(i);
            int diff = Math.abs(value - aValue);
            if (minDiff > diff) {
                minDiff = diff;
                closestIndex = i;
            }
        }
        return closestIndex;
    }

    /**
     * Searches exposure time indices from 1 to maxIndex. Each exposure time is divided by 1000
     * before it is compared, so value must be in that scaled unit.
     */
    public static int findNearestShutterSpeed(int value, int defaultIndex, int maxIndex) {
        int minDiff = Integer.MAX_VALUE;
        int minShutterSpeedValue = 1;

        // defaultIndex is returned only when maxIndex is below 1 and the loop never runs.
        // Otherwise the first closest index wins.
        int closestIndex = defaultIndex;

        for (int i = minShutterSpeedValue; i <= maxIndex; i++) {
            int aValue = (int) (MakerParameter.getExposureTime(i) / 1000);
            int diff = Math.abs(value - aValue);
            if (minDiff > diff) {
                minDiff = diff;
                closestIndex = i;
            }
        }
        return closestIndex;
    }

    /**
     * Position 0 reads the back camera key and any other position reads the front key. It returns
     * false when nothing is stored.
     */
    public static boolean isPreviousFlashValueAuto(Context context, int position) {
        String lastFlashModeSettingKey;
        if (position == 0) {
            lastFlashModeSettingKey = "pref_pro_previous_back_flash_value_key";
        } else {
            lastFlashModeSettingKey = "pref_pro_previous_front_flash_value_key";
        }
        return SharedPreferencesHelper.loadPreferences(context, lastFlashModeSettingKey, false);
    }

    /**
     * Uses the same key choice as isPreviousFlashValueAuto, so the two must stay in step for a
     * saved value to be read back.
     */
    public static void setPreviousFlashValueAuto(Context context, int position, boolean autoMode) {
        String lastFlashModeSettingKey;
        if (position == 0) {
            lastFlashModeSettingKey = "pref_pro_previous_back_flash_value_key";
        } else {
            lastFlashModeSettingKey = "pref_pro_previous_front_flash_value_key";
        }
        SharedPreferencesHelper.savePreferences(context, lastFlashModeSettingKey, autoMode);
    }

    /**
     * Positions 1 to 3 each have their own key. Position 0 and any other value share the default
     * key.
     */
    public static String getPreviousIsoKey(int position) {
        if (position == 3) {
            return "pref_pro_previous_second_tele_iso_value_key";
        } else if (position == 2) {
            return "pref_pro_previous_tele_iso_value_key";
        } else if (position == 1) {
            return "pref_pro_previous_wide_iso_value_key";
        }
        return "pref_pro_previous_iso_value_key";
    }

    /**
     * The front camera keeps a single ISO key, not one per lens as in getPreviousIsoKey.
     */
    public static String getPreviousFrontIsoKey() {
        return "pref_front_pro_previous_iso_value_key";
    }

    /**
     * Returns the index offset for a pro item: 3 uses the ISO base, 4 the EV base and 2 the
     * shutter speed base. Any other item gets 0.
     */
    public static int getOffset(Context context, int v) {
        switch (v) {
            case 3: {
                return context.getResources().getInteger(R.integer.pro_base_iso);
            }
            case 4: {
                return context.getResources().getInteger(R.integer.pro_base_ev);
            }
            case 2: {
                return context.getResources().getInteger(R.integer.pro_base_shutter_speed);
            }
            case 5: {
                // Same start index that findNearestColorTemperature computes, so color temperature
                // positions line up with its search range.
                return 101 - context.getResources().getInteger(R.integer.pro_color_temperature_steps);
            }
            default:
                return 0;
        }
    }

    public static String getAquaToneString(Context context, int aquaTone) {
        // The tone is used directly as the array index with no base offset, unlike ISO and shutter
        // speed.
        return context.getResources().getStringArray(R.array.pro_aqua_tone_values)[aquaTone];
    }

    public static void sendSALogProItem(int item) {
        // Sends the analytics id stored for the item. An item with no entry in the map passes
        // null.
        SamsungAnalyticsLogUtil.sendSALog(mProItemSALoggingIdMap.get(item));
    }

    public static String getCloseReasonDetail(int type) {
        // Shifts types 1 to 3 down to the codes "0" to "2". Every other type gives "3".
        switch (type) {
            case 1:
                return "0";
            case 2:
                return "1";
            case 3:
                return "2";
            default:
                return "3";
        }
    }

    /**
     * Fills the item-to-analytics-id map. It is called once from the static initializer.
     */
    private static void initializeProItemSALoggingIdMap() {
        mProItemSALoggingIdMap.put(0, "0001");
        mProItemSALoggingIdMap.put(3, "0002");
        mProItemSALoggingIdMap.put(2, "0003");
        mProItemSALoggingIdMap.put(4, "0004");
        mProItemSALoggingIdMap.put(Integer.MAX_VALUE, "0005");
        mProItemSALoggingIdMap.put(5, "0006");
        mProItemSALoggingIdMap.put(1, "1000");
        mProItemSALoggingIdMap.put(7, "3010");
    }

    public static int getFpsIndicatorString(Resolution resolution) {
        // The stored Integer is unboxed on return, so the resolution must have an entry in
        // mFpsIndicatorResourceMap. A missing key yields null and throws NullPointerException.
        return mFpsIndicatorResourceMap.get(resolution);
    }

    public static boolean isItemMoveDownAvailable(LayoutState layoutState) {
        // Moving items down is allowed for every layout type except TABLET.
        // getProControlPanelAnimationTranslationY depends on this.
        return (layoutState.getType() != LayoutState.Type.TABLET);
    }

    public static void updateProItemSize(View view, int size) {
        // The view must already have layout params, because they are changed in place.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = size;
        layoutParams.height = size;
        // Setting the params back makes the view lay itself out again with the new square size.
        view.setLayoutParams(layoutParams);
    }

    public static int convert101To256Steps(int value) {
        if (value < 0 || value > 100) {
            throw new IllegalArgumentException("Input value must be in the range [0, 100]");
        }
        // Maps 0 to 100 onto 0 to 255 with integer division, which rounds down. For example, 50
        // gives 12750/100 = 127, and 100 gives 255.
        return (value * 255) / 100;
    }
}
