/*
 * Turns the front and back picture resolution lists from CameraResolution into comma-separated
 * label strings, and records each entry's resolution id and leading label part, by index, in
 * static ResolutionParams arrays. Each entry joins an aspect-ratio label from mRatioStringDepot, a
 * megapixel figure and a WxH size. An instance fills mPictureRatioCommandId in its constructor,
 * and getAspectRatioCommandId then goes from a resolution id to its ratio label and on to a front
 * or back command id. Each list getter replaces its static params on every call, so they describe
 * the most recently built list.
 */
package com.samsung.android.app.galaxyraw.executor;

import android.util.Pair;

import com.samsung.android.app.galaxyraw.interfaces.AspectRatio;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.interfaces.Resolution;
import com.samsung.android.app.galaxyraw.util.CameraResolution;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

public class CameraExecutorResolution {
    private final CameraContext mCameraContext;
    private final CameraSettings mCameraSettings;

    // Resolution list
    private static ResolutionParams mResolutionFrontPictureParams = null;
    /**
     * Together with the front field above, holds the arrays from the last
     * getBackPictureResolutionList or getFrontPictureResolutionList call. Each stays null until
     * its getter has run once, and slot i matches the i-th comma-separated entry of that getter's
     * result.
     */
    private static ResolutionParams mResolutionBackPictureParams = null;
    /**
     * Maps each video resolution, one key per size and frame-rate pair, to its RatioId label. For
     * example, RESOLUTION_3840X1644_60FPS maps to UHD60fps-21by9, and a Resolution with no key
     * here gives null from get.
     */
    private static final EnumMap<Resolution, String> mVideoResolutionStringDepot =
        new EnumMap<Resolution, String>(Resolution.class) {
            {
                put(Resolution.RESOLUTION_7680X4320, RatioId.RATIO_16x9_8K_30FPS.getRatioId()); // 8K
                put(Resolution.RESOLUTION_7680X4320_24FPS, RatioId.RATIO_16x9_8K_24fps.getRatioId()); // 8K24fps

                put(Resolution.RESOLUTION_3840X2160, RatioId.RATIO_16x9_UHD_30FPS.getRatioId()); // UHD
                put(Resolution.RESOLUTION_3840X2160_60FPS, RatioId.RATIO_16x9_UHD_60FPS.getRatioId()); // UHD 60fps
                put(Resolution.RESOLUTION_3840X2160_24FPS, RatioId.RATIO_16x9_UHD_24FPS.getRatioId()); // UHD 24fps

                put(Resolution.RESOLUTION_2560X1440, RatioId.RATIO_16x9_QHD_30FPS.getRatioId()); // QHD
                put(Resolution.RESOLUTION_1920X1080, RatioId.RATIO_16x9_FHD_30FPS.getRatioId()); // FHD
                put(Resolution.RESOLUTION_1920X1080_120FPS, RatioId.RATIO_16x9_FHD_120FPS.getRatioId()); // FHD 120fps
                put(Resolution.RESOLUTION_1920X1080_60FPS, RatioId.RATIO_16x9_FHD_60FPS.getRatioId()); // FHD 60fps
                put(Resolution.RESOLUTION_1920X1080_24FPS, RatioId.RATIO_16x9_FHD_24FPS.getRatioId()); // FHD 24fps

                put(Resolution.RESOLUTION_1920X1080_AUTO_FPS, RatioId.RATIO_16x9_FHD_AUTO.getRatioId()); // FHD Auto
                put(Resolution.RESOLUTION_1280X720, RatioId.RATIO_16x9_HD_30FPS.getRatioId()); // HD

                put(Resolution.RESOLUTION_7680X3296, RatioId.RATIO_21x9_8K_30FPS.getRatioId()); // 8K
                put(Resolution.RESOLUTION_7680X3296_24FPS, RatioId.RATIO_21x9_8K_24fps.getRatioId()); // 8K24fps

                put(Resolution.RESOLUTION_3840X1644, RatioId.RATIO_21x9_UHD_30FPS.getRatioId()); // UHD
                put(Resolution.RESOLUTION_3840X1644_60FPS, RatioId.RATIO_21x9_UHD_60FPS.getRatioId()); // UHD 60fps
                put(Resolution.RESOLUTION_3840X1644_24FPS, RatioId.RATIO_21x9_UHD_24FPS.getRatioId()); // UHD 24fps

                put(Resolution.RESOLUTION_1920X824, RatioId.RATIO_21x9_FHD_30FPS.getRatioId()); // FHD
                put(Resolution.RESOLUTION_1920X824_120FPS, RatioId.RATIO_21x9_FHD_120FPS.getRatioId()); // FHD 120fps
                put(Resolution.RESOLUTION_1920X824_60FPS, RatioId.RATIO_21x9_FHD_60FPS.getRatioId()); // FHD 60fps
                put(Resolution.RESOLUTION_1920X824_24FPS, RatioId.RATIO_21x9_FHD_24FPS.getRatioId()); // FHD 24fps
            }
        };

    /**
     * Maps picture aspect ratios to the labels used in the list strings and as keys of
     * mPictureRatioCommandId. The five tall ratios, 20x9, 19x9, 19.3x9, 19.5x9 and 18.5x9, all
     * collapse to Full, so they share one label and one command pair.
     */
    private static final EnumMap<AspectRatio, String> mRatioStringDepot = new EnumMap<AspectRatio, String>(AspectRatio.class) {
        {
            put(AspectRatio.RATIO_16x9, RatioId.RATIO_16x9.getRatioId());
            put(AspectRatio.RATIO_21x9, RatioId.RATIO_21x9.getRatioId());
            put(AspectRatio.RATIO_1x1, RatioId.RATIO_1x1.getRatioId());
            put(AspectRatio.RATIO_4x3, RatioId.RATIO_4x3.getRatioId());
            put(AspectRatio.RATIO_20x9, RatioId.RATIO_FULL.getRatioId());
            put(AspectRatio.RATIO_19x9, RatioId.RATIO_FULL.getRatioId());
            put(AspectRatio.RATIO_19DOT3x9, RatioId.RATIO_FULL.getRatioId());
            put(AspectRatio.RATIO_19DOT5x9, RatioId.RATIO_FULL.getRatioId());
            put(AspectRatio.RATIO_18DOT5x9, RatioId.RATIO_FULL.getRatioId());
        }
    };

    /**
     * Filled once by the constructor with four labels: 16by9, 4by3, 1by1 and Full. 21by9 and
     * Undefined have no entry, so lookups for those ratios end in COMMAND_ID_UNKNOWN.
     */
    private final HashMap<String, Pair<CommandId, CommandId>> mPictureRatioCommandId =
            new HashMap<>();
        // <photo ratio id, pair<front commandId, back commandID> >

    public static class ResolutionParams {
        /**
         * Parallel arrays of one fixed length. Slot i holds a resolution id and the text before
         * the first underscore of its label, and slots stay 0 and null until a list getter writes
         * them.
         */
        private final int[] mResolutionId;
        private final String[] mStrResolution;
        private final int mArraySize;

        public ResolutionParams(int arraySize) {
            mArraySize = arraySize;
            mResolutionId = new int[mArraySize];
            mStrResolution = new String[mArraySize];
        }

        /**
         * Returns the instance's own array rather than a copy, which is how the list getters write
         * into it by index.
         */
        static public int[] getResolutionId(ResolutionParams instance) {
            return instance.mResolutionId;
        }

        static public String[] getStrResolution(ResolutionParams instance) {
            return instance.mStrResolution;
        }
    }

    /**
     * Labels used in the resolution strings. 30fps sizes carry no fps suffix while other rates
     * append it, and 21:9 video labels end in -21by9, as in UHD24fps-21by9.
     */
    public enum RatioId {
        RATIO_16x9_8K_30FPS("8K"),
        RATIO_16x9_8K_24fps("8K24fps"),
        RATIO_21x9_8K_30FPS("8K-21by9"),
        RATIO_21x9_8K_24fps("8K24fps-21by9"),
        RATIO_16x9("16by9"),
        RATIO_21x9("21by9"),
        RATIO_1x1("1by1"),
        RATIO_4x3("4by3"),
        RATIO_FULL("Full"),
        RATIO_16x9_UHD_30FPS("UHD"),
        RATIO_16x9_UHD_120FPS("UHD120fps"),
        RATIO_16x9_UHD_60FPS("UHD60fps"),
        RATIO_16x9_UHD_24FPS("UHD24fps"),
        RATIO_16x9_QHD_30FPS("QHD"),
        RATIO_16x9_QHD_60FPS("QHD60fps"),
        RATIO_16x9_FHD_30FPS("FHD"),
        RATIO_16x9_FHD_240FPS("FHD240fps"),
        RATIO_16x9_FHD_120FPS("FHD120fps"),
        RATIO_16x9_FHD_60FPS("FHD60fps"),
        RATIO_16x9_FHD_24FPS("FHD24fps"),
        RATIO_16x9_FHD_AUTO("FHDAuto"),
        RATIO_16x9_HD_30FPS("HD"),
        RATIO_21x9_UHD_30FPS("UHD-21by9"),
        RATIO_21x9_UHD_120FPS("UHD120fps-21by9"),
        RATIO_21x9_UHD_60FPS("UHD60fps-21by9"),
        RATIO_21x9_UHD_24FPS("UHD24fps-21by9"),
        RATIO_21x9_FHD_30FPS("FHD-21by9"),
        RATIO_21x9_FHD_120FPS("FHD120fps-21by9"),
        RATIO_21x9_FHD_60FPS("FHD60fps-21by9"),
        RATIO_21x9_FHD_24FPS("FHD24fps-21by9");

        private final String strRatioId;

        RatioId(String strRatio) {
            this.strRatioId = strRatio;
        }

        public String getRatioId() {
            return this.strRatioId;
        }
    }

    /**
     * Builds the ratio-to-command table at once, so getAspectRatioCommandId works on any
     * constructed instance.
     */
    public CameraExecutorResolution(CameraContext cameraContext,
        CameraSettings cameraSettings) {
        mCameraContext = cameraContext;
        mCameraSettings = cameraSettings;
        initializeRatioCommandIdMap();
    }

    /**
     * Builds one entry per back resolution, in the order CameraResolution returns them, and
     * rebuilds mResolutionBackPictureParams sized to that list. An empty list yields an empty
     * string and zero-length arrays.
     */
    public static String getBackPictureResolutionList() {
        StringBuilder resolutionListString = new StringBuilder();

        String resolutionString;
        Resolution[] mLocalBackResolutionList = CameraResolution.getBackPictureResolutionList();
        mResolutionBackPictureParams = new ResolutionParams(mLocalBackResolutionList.length);

        for (int index = 0; index < mLocalBackResolutionList.length; index++) {
            // A comma goes in only once the builder already holds text, so the result has no
            // leading or trailing separator.
            if (resolutionListString.length() > 0) {
                resolutionListString.append(",");
            }

            final Resolution resolution = Resolution.getResolution(
                    mLocalBackResolutionList[index].getId());
            resolutionString = getPictureResolutionFullString(resolution);

            ResolutionParams.getResolutionId(mResolutionBackPictureParams)[index] =
                    mLocalBackResolutionList[index].getId();
            // Only the first underscore-separated piece is kept. A 4:3 4000x3000 entry that is not
            // high resolution gives 4by3_12MP_4000x3000 and keeps 4by3, while a high-resolution
            // one joined with a dash, such as 4by3-50MP_8160x6120, keeps 4by3-50MP.
            final String[] resolutionSplite = resolutionString.split("_");
            ResolutionParams.getStrResolution(mResolutionBackPictureParams)[index] =
                    resolutionSplite[0];

            resolutionListString.append(resolutionString);
        }

        return resolutionListString.toString();
    }

    /**
     * Same steps as getBackPictureResolutionList, but for the front list and
     * mResolutionFrontPictureParams.
     */
    public static String getFrontPictureResolutionList() {
        StringBuilder resolutionListString = new StringBuilder();

        String resolutionString;
        Resolution[] localFrontResolutionList = CameraResolution.getFrontPictureResolutionList();
        mResolutionFrontPictureParams = new ResolutionParams(localFrontResolutionList.length);

        for (int index = 0; index < localFrontResolutionList.length; index++) {
            if (resolutionListString.length() > 0) {
                resolutionListString.append(",");
            }

            final Resolution resolution = Resolution.getResolution(
                    localFrontResolutionList[index].getId());
            resolutionString = getPictureResolutionFullString(resolution);

            ResolutionParams.getResolutionId(mResolutionFrontPictureParams)[index] =
                    localFrontResolutionList[index].getId();
            final String[] resolutionSplite = resolutionString.split("_");
            ResolutionParams.getStrResolution(mResolutionFrontPictureParams)[index] =
                    resolutionSplite[0];

            resolutionListString.append(resolutionString);
        }

        return resolutionListString.toString();
    }

    /**
     * Joins the ratio-and-megapixel label and the WxH size with an underscore; a 16:9 1920x1080
     * entry that is not high resolution gives 16by9_2.1MP_1920x1080.
     */
    private static String getPictureResolutionFullString(final Resolution resolution) {
        return getPictureResolutionString(resolution) + "_"
            + getResolutionSubString(resolution);
    }

    private static String getPictureResolutionString(final Resolution resolution) {
        final int cropRatio = 1000000;
        String resolutionString;

        int width = resolution.getWidth();
        int height = resolution.getHeight();
        final float megaPixel = width * height / (float) cropRatio;
        // From 10 MP up the figure is rounded to a whole number, so 4000x3000 gives 12MP. Below
        // that one decimal is kept: 1920x1080 gives round(20.736)/10 = 2.1MP, and a value such as
        // 9.96 takes this branch and prints as 10.0MP.
        if (megaPixel >= 10.0f) {
            resolutionString = String.format(Locale.getDefault(), "%dMP", Math.round(megaPixel));
        } else {
            // Locale.US makes the fraction always use a dot, whatever the device locale.
            resolutionString = String.format(Locale.US, "%.1fMP",
                (float) Math.round(megaPixel * 10.0f) / 10.0f);
        }

        final String ratioId = getRatioStringById(resolution.getAspectRatio());

        // High-resolution entries join ratio and megapixels with a dash instead of an underscore,
        // so the megapixel part stays inside the first piece the list getters split off.
        if (CameraResolution.isHighResolution(resolution)) {
            resolutionString = ratioId + "-" + resolutionString;
        } else {
            resolutionString = ratioId + "_" + resolutionString;
        }
        return resolutionString;
    }

    /**
     * Ratios with no entry come back as Undefined, so the result is never null. Undefined has no
     * command pair, which makes getAspectRatioCommandId return COMMAND_ID_UNKNOWN.
     */
    private static String getRatioStringById(final AspectRatio ratio) {
        return Objects.requireNonNull(
            mRatioStringDepot.getOrDefault(ratio, "Undefined"));
    }

    private static String getResolutionSubString(final Resolution resolution) {
        return String.format(Locale.getDefault(),
            "%dx%d", resolution.getWidth(), resolution.getHeight());
    }

    /**
     * True only for the id of the 16320x12240 resolution; every other id gives false.
     */
    public boolean isUltraHighResolution(int resolutionId) {
        return resolutionId == Resolution.RESOLUTION_16320X12240.getId();
    }

    private void initializeRatioCommandIdMap() {
        initializePictureRatioCommandIdMap();
    }

    /**
     * 16by9 maps to the WIDE commands, 4by3 to NORMAL, 1by1 to SQUARE and Full to FULL. A label
     * added to mRatioStringDepot but not here cannot be resolved to a command.
     */
    private void initializePictureRatioCommandIdMap() {
        mPictureRatioCommandId.put(RatioId.RATIO_16x9.getRatioId(),
        new Pair<>(CommandId.FRONT_CAMERA_PICTURE_RATIO_WIDE, CommandId.BACK_CAMERA_PICTURE_RATIO_WIDE));

        mPictureRatioCommandId.put(RatioId.RATIO_4x3.getRatioId(),
        new Pair<>(CommandId.FRONT_CAMERA_PICTURE_RATIO_NORMAL, CommandId.BACK_CAMERA_PICTURE_RATIO_NORMAL));

        mPictureRatioCommandId.put(RatioId.RATIO_1x1.getRatioId(),
        new Pair<>(CommandId.FRONT_CAMERA_PICTURE_RATIO_SQUARE, CommandId.BACK_CAMERA_PICTURE_RATIO_SQUARE));

        mPictureRatioCommandId.put(RatioId.RATIO_FULL.getRatioId(),
        new Pair<>(CommandId.FRONT_CAMERA_PICTURE_RATIO_FULL, CommandId.BACK_CAMERA_PICTURE_RATIO_FULL));
    }

    /**
     * Treats commandId as a Resolution id, turns it into a ratio label and returns the front or
     * back member of that label's pair. For example, a 19.5:9 resolution gives Full, so a
     * back-camera call returns BACK_CAMERA_PICTURE_RATIO_FULL, while a 21:9 resolution has no pair
     * and returns COMMAND_ID_UNKNOWN.
     */
    public CommandId getAspectRatioCommandId(int commandId, boolean isPhoto,
        boolean isFrontCamera, int shootingModeId) {
        final Resolution resolution = Resolution.getResolution(commandId);
        final String aspectRatioString = getRatioStringById(resolution.getAspectRatio());

        CommandId targetCommandId;
        Pair<CommandId, CommandId> ratioCommandIdPair;
        ratioCommandIdPair = mPictureRatioCommandId.get(aspectRatioString);
        if (ratioCommandIdPair == null) {
            return CommandId.COMMAND_ID_UNKNOWN;
        }
        if (isFrontCamera) {
            targetCommandId = ratioCommandIdPair.first;
        } else {
            targetCommandId = ratioCommandIdPair.second;
        }

        return targetCommandId;
    }
}
