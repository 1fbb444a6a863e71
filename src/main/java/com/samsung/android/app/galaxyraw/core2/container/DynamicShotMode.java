/*
 * Enumerates the dynamic shot modes by integer code, each holding a list of Property flags that
 * the default methods read to decide how a capture is handled. fromCode and getModeName map a code
 * back to a constant, falling back to UNKNOWN. getCaptureIndexInfo, isSeparatedCaptureRequired and
 * getSensorPixelMode answer per-capture questions from that list, and individual constants
 * override them with their own index, count or photo-view rules. Property lists are fixed while
 * the enum class initializes: conditional entries are resolved once through conditionalProperty,
 * and the constructor strips every NONE placeholder.
 */
package com.samsung.android.app.galaxyraw.core2.container;

import com.samsung.android.app.galaxyraw.core2.util.DeviceFeatureUtils;
import com.samsung.android.app.galaxyraw.core2.util.DeviceFeatureUtilsInterface;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Supplier;
import java.util.stream.Collectors;

public enum DynamicShotMode {
    /**
     * UNKNOWN's -1 is the only negative code, and fromCode returns it both for -1 and for any code
     * no constant matches.
     */
    UNKNOWN(-1),
    SINGLE(0),
    /**
     * HIFI_PICK carries HIFI_MERGE like codes 11 to 15, so hasAllProperties(HIFI_MERGE) cannot
     * tell it apart from the merge modes.
     */
    HIFI_PICK(10, List.of(Property.HIFI_MERGE)),
    HIFI_MERGE_DEBLUR(11, List.of(Property.HIFI_MERGE)),
    HIFI_MERGE_OIS(12, List.of(Property.HIFI_MERGE)),
    HIFI_MERGE_SR(13, List.of(Property.HIFI_MERGE)),
    HIFI_MERGE_ZSL(14, List.of(Property.HIFI_MERGE)),
    HIFI_MERGE_FLASH(15, List.of(Property.HIFI_MERGE)),
    MFHDR_MERGE_LZT(20, List.of(Property.MF_HDR)),
    MFHDR_MERGE_REMOSAIC(21, List.of(Property.MF_HDR)),
    MFHDR_MERGE_QOISM3_LOIST(22, List.of(Property.MF_HDR)),
    MFHDR_MERGE_QOISM4_LCREMOSAIC(23, List.of(Property.MF_HDR)),
    MFHDR_MERGE_QOISM5(24, List.of(Property.MF_HDR)),
    MFHDR_MERGE_QOISM6(25, List.of(Property.MF_HDR)),
    MFHDR_MERGE_QOISM7(26, List.of(Property.MF_HDR)),
    MFHDR_MERGE_QZM5(28, List.of(Property.MF_HDR)),
    MFHDR_MERGE_QZM7(29, List.of(Property.MF_HDR)),
    LLHDR_MERGE_LZT(30, List.of(Property.LL_HDR)),
    LLHDR_MERGE_QOISM3_LOIST(31, List.of(Property.LL_HDR)),
    LLHDR_MERGE_QOISM4(32, List.of(Property.LL_HDR)),
    LLHDR_MERGE_QOISM5_LCREMOSAIC(33, List.of(Property.LL_HDR)),
    LLHDR_MERGE_QOISM6(34, List.of(Property.LL_HDR)),
    LLHDR_MERGE_QOISM7(35, List.of(Property.LL_HDR)),
    LLHDR_MERGE_QZM5(37, List.of(Property.LL_HDR)),
    LLHDR_MERGE_QZM7(38, List.of(Property.LL_HDR)),
    LLHDR_MERGE_LDEBLURVEHDR_QZM(39, List.of(Property.LL_HDR)),
    /**
     * Code 60 sits outside the 30 to 39 run of its LL_HDR siblings; fromCode finds constants by
     * value, so declaration position does not matter.
     */
    LLHDR_MERGE_LDEBLURVENR(60, List.of(Property.LL_HDR)),
    /**
     * These use the one-argument constructor, so their property list is empty and the default
     * methods treat them as neither raw nor separated.
     */
    DUAL_BOKEH_LLS(40),
    DUAL_BOKEH_HDR(41),
    DUAL_BOKEH_LLHDR(42),
    DUAL_BOKEH_SR(43, List.of(Property.SEPARATED_COMP_CAPTURE)),
    DUAL_BOKEH_SR_HDR(44, List.of(Property.SEPARATED_COMP_CAPTURE)),
    DUAL_BOKEH_NIGHT(45, List.of(Property.RAW_CAPTURE, Property.SEPARATED_COMP_CAPTURE, Property.D_BOKEH_NIGHT)),
    DUAL_BOKEH_SUB_NIGHT(49, List.of(Property.RAW_CAPTURE, Property.SEPARATED_COMP_CAPTURE, Property.D_BOKEH_NIGHT)),
    DUAL_BOKEH_SINGLE(46),
    DUAL_BOKEH_QM_LT(47),
    DUAL_BOKEH_HDR_QM_LT(48),
    MF_SR_MERGE(70, List.of(Property.SEPARATED_COMP_CAPTURE)),
    MF_SR_MERGE_HDR(71, List.of(Property.SEPARATED_COMP_CAPTURE)),
    MF_SR_MERGE_REMOSAIC(75, List.of(Property.SEPARATED_COMP_CAPTURE)),
    SUPER_NIGHT_HANDHELD(80, List.of(Property.RAW_CAPTURE, Property.SEPARATED_COMP_CAPTURE, Property.SUPER_NIGHT)),
    SUPER_NIGHT_TRIPOD(81, List.of(Property.RAW_CAPTURE, Property.SEPARATED_COMP_CAPTURE, Property.SUPER_NIGHT)),
    SUPER_NIGHT_TRIPOD_LE(82, List.of(Property.RAW_CAPTURE, Property.SEPARATED_COMP_CAPTURE, Property.SUPER_NIGHT)),
    SUPER_NIGHT_EXTREME_DARK(83, List.of(Property.RAW_CAPTURE, Property.SEPARATED_COMP_CAPTURE, Property.SUPER_NIGHT)),
    SUPER_NIGHT_HANDHELD_MAX(84, List.of(Property.RAW_CAPTURE, Property.SEPARATED_COMP_CAPTURE, Property.SUPER_NIGHT)),
    SUPER_NIGHT_TRIPOD_MAX(85, List.of(Property.RAW_CAPTURE, Property.SEPARATED_COMP_CAPTURE, Property.SUPER_NIGHT)),
    SUPER_NIGHT_EXTREME_DARK_MAX(86, List.of(Property.RAW_CAPTURE, Property.SEPARATED_COMP_CAPTURE, Property.SUPER_NIGHT)),
    HIGHRES_MERGE(90, List.of(Property.HIGH_RESOLUTION)),
    HIGHRES_LLHDR_MERGE(91, List.of(Property.HIGH_RESOLUTION)),
    /**
     * Ignores format and captureIndex: a captureCount of 0 gives MODE_DEFAULT, and any other
     * count, negatives included, gives MODE_MAXIMUM_RESOLUTION.
     */
    FUSION_HIGHRES_MERGE(210, List.of(Property.HIGH_RESOLUTION)) {
        @Override
        public final SensorPixelMode getSensorPixelMode(PictureDataInfo.PicFormat format, int captureIndex, int captureCount) {
            return captureCount != 0 ? SensorPixelMode.MODE_MAXIMUM_RESOLUTION
                    : SensorPixelMode.MODE_DEFAULT;
        }
    },
    /**
     * Counts 0 and 1 stay at MODE_DEFAULT; any other count switches to maximum resolution, so a
     * count of 3 returns MODE_MAXIMUM_RESOLUTION.
     */
    FUSION_HIGHRES_LLHDR_MERGE(211, List.of(Property.HIGH_RESOLUTION)) {
        @Override
        public final SensorPixelMode getSensorPixelMode(PictureDataInfo.PicFormat format, int captureIndex, int captureCount) {
            return (captureCount == 0 || captureCount == 1) ? SensorPixelMode.MODE_DEFAULT
                    : SensorPixelMode.MODE_MAXIMUM_RESOLUTION;
        }
    },
    /**
     * Returns maximum resolution for every format, index and count.
     */
    FUSION_HIGHRES_SINGLE(212, List.of(Property.HIGH_RESOLUTION)) {
        @Override
        public final SensorPixelMode getSensorPixelMode(PictureDataInfo.PicFormat format, int captureIndex, int captureCount) {
            return SensorPixelMode.MODE_MAXIMUM_RESOLUTION;
        }
    },
    LITE_MERGE(100),
    LITE_LLHDR_MERGE(101),
    AIF_MERGE(110),
    SIE_MERGE(120),
    SIE_LLHDR_MERGE(121),
    SIE_MFHDR_MERGE(122),
    MF_UW_SR_MERGE(130, List.of(Property.SEPARATED_COMP_CAPTURE)),
    UDC_RAW_MERGE(140, List.of(Property.RAW_CAPTURE, Property.SEPARATED_COMP_CAPTURE, Property.UDC_RAW)),
    UDC_RAW_HDR_MERGE(141, List.of(Property.RAW_CAPTURE, Property.SEPARATED_COMP_CAPTURE, Property.UDC_RAW)),
    UDC_SAQE(142),
    UDC_SAQE_QMLT(143),
    SS_HDR_MERGE(150, List.of(Property.SEPARATED_COMP_CAPTURE)),
    RAW_SR_MERGE(160, List.of(Property.RAW_CAPTURE, Property.SEPARATED_COMP_CAPTURE)),
    /**
     * Like the other EXPERT_RAW constants below, only capture index 0 gets CaptureIndexInfo(true,
     * true), and every other index gets (true, false).
     */
    EXPERT_RAW_MFRP_MERGE(170, List.of(Property.RAW_CAPTURE, Property.EXPERT_RAW, Property.PPP_FILE_ONLY, Property.PENDING_REQUEST)) {
        @Override
        public final CaptureIndexInfo getCaptureIndexInfo(int captureIndex) {
            return captureIndex == 0 ? new CaptureIndexInfo(true, true)
                    : new CaptureIndexInfo(true, false);
        }

        // Does not read the property list: it is true only in photo view mode for indexes above 1,
        // so indexes 0 and 1 are never separated.
        @Override
        public final boolean isSeparatedCaptureRequired(int captureIndex, boolean photoViewMode) {
            return photoViewMode && captureIndex > 1;
        }
    },
    /**
     * Overrides only getCaptureIndexInfo, so separation falls back to the property check and is
     * true here because SEPARATED_COMP_CAPTURE is listed.
     */
    EXPERT_RAW_HIGHRES_MFRP_MERGE(171, List.of(Property.HIGH_RESOLUTION, Property.RAW_CAPTURE, Property.EXPERT_RAW, Property.PPP_FILE_ONLY, Property.PENDING_REQUEST, Property.SEPARATED_COMP_CAPTURE)) {
        @Override
        public final CaptureIndexInfo getCaptureIndexInfo(int captureIndex) {
            return captureIndex == 0 ? new CaptureIndexInfo(true, true)
                    : new CaptureIndexInfo(true, false);
        }
    },
    EXPERT_RAW_MFRP_HIGHRES_MERGE_FOR_24MP_OIS(172, List.of(Property.HIGH_RESOLUTION, Property.RAW_CAPTURE, Property.EXPERT_RAW, Property.PPP_FILE_ONLY, Property.PENDING_REQUEST)) {
        @Override
        public final CaptureIndexInfo getCaptureIndexInfo(int captureIndex) {
            return captureIndex == 0 ? new CaptureIndexInfo(true, true)
                    : new CaptureIndexInfo(true, false);
        }

        // Separation follows photoViewMode alone, for every capture index.
        @Override
        public final boolean isSeparatedCaptureRequired(int captureIndex, boolean photoViewMode) {
            return photoViewMode;
        }
    },
    EXPERT_RAW_AI_HIGHRES_HDR_HYBRID(173, List.of(Property.HIGH_RESOLUTION, Property.RAW_CAPTURE, Property.EXPERT_RAW, Property.PPP_FILE_ONLY, Property.PENDING_REQUEST)) {
        @Override
        public final CaptureIndexInfo getCaptureIndexInfo(int captureIndex) {
            return captureIndex == 0 ? new CaptureIndexInfo(true, true)
                    : new CaptureIndexInfo(true, false);
        }
    },
    EXPERT_RAW_AI_HIGHRES_MAX_RESOLUTION_SINGLE_HYBRID(174, List.of(Property.HIGH_RESOLUTION, Property.RAW_CAPTURE, Property.EXPERT_RAW, Property.PPP_FILE_ONLY, Property.PENDING_REQUEST)) {
        @Override
        public final CaptureIndexInfo getCaptureIndexInfo(int captureIndex) {
            return captureIndex == 0 ? new CaptureIndexInfo(true, true)
                    : new CaptureIndexInfo(true, false);
        }
    },
    EXPERT_RAW_MFRP_HIGHRES_MERGE_FOR_24MP_ZSL(175, List.of(Property.HIGH_RESOLUTION, Property.RAW_CAPTURE, Property.EXPERT_RAW, Property.PPP_FILE_ONLY, Property.PENDING_REQUEST)) {
        @Override
        public final CaptureIndexInfo getCaptureIndexInfo(int captureIndex) {
            return captureIndex == 0 ? new CaptureIndexInfo(true, true)
                    : new CaptureIndexInfo(true, false);
        }

        @Override
        public final boolean isSeparatedCaptureRequired(int captureIndex, boolean photoViewMode) {
            return photoViewMode;
        }
    },
    /**
     * Lists the same flags as EXPERT_RAW_MFRP_MERGE in another order; contains and
     * hasAllProperties ignore order, but toString shows it.
     */
    EXPERT_RAW_MFRP_MERGE_ZSL(176, List.of(Property.RAW_CAPTURE, Property.PPP_FILE_ONLY, Property.EXPERT_RAW, Property.PENDING_REQUEST)) {
        @Override
        public final CaptureIndexInfo getCaptureIndexInfo(int captureIndex) {
            return captureIndex == 0 ? new CaptureIndexInfo(true, true)
                    : new CaptureIndexInfo(true, false);
        }
    },
    /**
     * Listing AI_HIGH_RESOLUTION makes the inherited getSensorPixelMode skip its
     * minimum-resolution branch, so this mode always gets MODE_DEFAULT.
     */
    EXPERT_RAW_AI_HIGHRES_ZSL(177, List.of(Property.RAW_CAPTURE, Property.PPP_FILE_ONLY, Property.EXPERT_RAW, Property.AI_HIGH_RESOLUTION, Property.PENDING_REQUEST, Property.HIGH_RESOLUTION)) {
        @Override
        public final CaptureIndexInfo getCaptureIndexInfo(int captureIndex) {
            return captureIndex == 0 ? new CaptureIndexInfo(true, true)
                    : new CaptureIndexInfo(true, false);
        }
    },
    /**
     * The suppliers run once, while the enum class initializes, so the sensor check is fixed for
     * the life of the process. DeviceFeatureUtilsInterface.DEVICE_FEATURE_UTILS must be usable by then. When
     * neither sensor is present, both entries become NONE and the constructor drops them.
     */
    AI_HIGHRES_MAX_RESOLUTION_SINGLE(180, List.of(Property.AI_HIGH_RESOLUTION, Property.RAW_CAPTURE, Property.PPP_FILE_ONLY, conditionalProperty(() -> DeviceFeatureUtilsInterface.DEVICE_FEATURE_UTILS.hasMaximumSensor() || DeviceFeatureUtilsInterface.DEVICE_FEATURE_UTILS.hasUltraWideSensor(), Property.SEPARATED_COMP_CAPTURE), conditionalProperty(() -> DeviceFeatureUtilsInterface.DEVICE_FEATURE_UTILS.hasMaximumSensor() || DeviceFeatureUtilsInterface.DEVICE_FEATURE_UTILS.hasUltraWideSensor(), Property.PENDING_REQUEST))) {
        @Override
        public final SensorPixelMode getSensorPixelMode(PictureDataInfo.PicFormat format, int captureIndex, int captureCount) {
            return SensorPixelMode.MODE_MAXIMUM_RESOLUTION;
        }
    },
    AI_HIGHRES_MAX_RESOLUTION_HDR(181, List.of(Property.AI_HIGH_RESOLUTION, Property.RAW_CAPTURE, Property.PPP_FILE_ONLY, conditionalProperty(() -> DeviceFeatureUtilsInterface.DEVICE_FEATURE_UTILS.hasMaximumSensor() || DeviceFeatureUtilsInterface.DEVICE_FEATURE_UTILS.hasUltraWideSensor(), Property.SEPARATED_COMP_CAPTURE), conditionalProperty(() -> DeviceFeatureUtilsInterface.DEVICE_FEATURE_UTILS.hasMaximumSensor() || DeviceFeatureUtilsInterface.DEVICE_FEATURE_UTILS.hasUltraWideSensor(), Property.PENDING_REQUEST))) {
        @Override
        public final SensorPixelMode getSensorPixelMode(PictureDataInfo.PicFormat format, int captureIndex, int captureCount) {
            return SensorPixelMode.MODE_MAXIMUM_RESOLUTION;
        }
    },
    /**
     * Unlike the two entries above, these conditions check only hasMaximumSensor, so a device with
     * just an ultra-wide sensor gets neither SEPARATED_COMP_CAPTURE nor PENDING_REQUEST for this
     * mode.
     */
    AI_HIGHRES_MAX_RESOLUTION_LLS(184, List.of(Property.AI_HIGH_RESOLUTION, Property.RAW_CAPTURE, Property.PPP_FILE_ONLY, conditionalProperty(() -> DeviceFeatureUtilsInterface.DEVICE_FEATURE_UTILS.hasMaximumSensor(), Property.SEPARATED_COMP_CAPTURE), conditionalProperty(() -> DeviceFeatureUtilsInterface.DEVICE_FEATURE_UTILS.hasMaximumSensor(), Property.PENDING_REQUEST))) {
        @Override
        public final SensorPixelMode getSensorPixelMode(PictureDataInfo.PicFormat format, int captureIndex, int captureCount) {
            return SensorPixelMode.MODE_MAXIMUM_RESOLUTION;
        }
    },
    /**
     * These AI high-res modes lack AI_HIGH_RESOLUTION, so the default getSensorPixelMode can still
     * return MODE_MINIMUM_RESOLUTION for them.
     */
    AI_HIGHRES_SINGLE(182, List.of(Property.RAW_CAPTURE, Property.SEPARATED_COMP_CAPTURE)),
    AI_HIGHRES_HDR(183, List.of(Property.RAW_CAPTURE, Property.SEPARATED_COMP_CAPTURE)),
    AI_HIGHRES_LLS(185, List.of(Property.RAW_CAPTURE, Property.SEPARATED_COMP_CAPTURE)),
    HYBRID_MFHDR_MERGE_LZ(190, List.of(Property.SEPARATED_COMP_CAPTURE)),
    HYBRID_MFHDR_MERGE_LOIS(191, List.of(Property.SEPARATED_COMP_CAPTURE)),
    HYBRID_MFHDR_MERGE_QZ(192),
    HYBRID_MFHDR_MERGE_QOIS(193),
    HYBRID_LLHDR_MERGE_LZ(195, List.of(Property.SEPARATED_COMP_CAPTURE)),
    HYBRID_LLHDR_MERGE_LOIS(196, List.of(Property.SEPARATED_COMP_CAPTURE)),
    HYBRID_LLHDR_MERGE_QZ(197),
    HYBRID_LLHDR_MERGE_QOIS(198),
    AEB_HDR(200),
    AEB_HYBRID_HDR(201),
    ASTRO(220),
    PRO_MFRP_MERGE(230, List.of(Property.RAW_CAPTURE)),
    EXECUTOR_NIGHT(1000, List.of(Property.RAW_CAPTURE, Property.SEPARATED_COMP_CAPTURE)),
    /**
     * Each call builds a new DeviceFeatureUtils from the shared Builder and compares captureIndex
     * with its lowResInputIndex; only that index gets (true, true), and all others get (true,
     * false).
     */
    VIRTUAL_APERTURE(222, List.of(Property.RAW_CAPTURE, Property.PPP_FILE_ONLY, Property.PENDING_REQUEST, Property.EXPERT_RAW)) {
        @Override
        public final CaptureIndexInfo getCaptureIndexInfo(int captureIndex) {
            DeviceFeatureUtils.Builder builder = DeviceFeatureUtils.Builder.getInstance();
            return captureIndex == new DeviceFeatureUtils(builder).lowResInputIndex ? new CaptureIndexInfo(true, true)
                    : new CaptureIndexInfo(true, false);
        }
    };

    /**
     * Numeric identifier matched by fromCode; the codes shown are all distinct, so each code maps
     * to exactly one constant.
     */
    public final int code;
    /**
     * Flags for this mode with every NONE removed; an empty list makes the default methods treat
     * the mode as neither raw nor separated.
     */
    public final List<Property> properties;

    /**
     * Filtering NONE keeps placeholders out of properties, whether they come from the one-argument
     * constructor or a failed conditionalProperty check; e.g. (RAW_CAPTURE, NONE, NONE) is stored
     * as [RAW_CAPTURE].
     */
    DynamicShotMode(int code, List<Property> properties) {
        this.code = code;
        this.properties = properties.stream().filter(property -> property != Property.NONE)
                .collect(Collectors.toList());
    }

    /**
     * Evaluates the condition immediately and returns either the given property or the NONE
     * placeholder, which the constructor then discards.
     */
    public static Property conditionalProperty(Supplier<Boolean> condition, Property property) {
        return condition.get() ? property : Property.NONE;
    }

    /**
     * Passes a NONE-only list, so after filtering the mode ends up with no properties.
     */
    DynamicShotMode(int code) {
        this(code, List.of(Property.NONE));
    }

    /**
     * Scans the constants in declaration order and returns the first whose code matches; an
     * unmatched code such as 999 yields UNKNOWN, the same result as -1.
     */
    public static DynamicShotMode fromCode(int code) {
        for (DynamicShotMode mode : DynamicShotMode.values()) {
            if (Integer.valueOf(code).equals(mode.code)) {
                return mode;
            }
        }
        return UNKNOWN;
    }

    /**
     * For example, 80 gives SUPER_NIGHT_HANDHELD, while 999 gives Unknown(999) and -1 gives
     * Unknown(-1), because UNKNOWN is never printed by name; Locale.UK keeps the number in ASCII
     * digits.
     */
    public static String getModeName(int code) {
        DynamicShotMode mode = fromCode(code);
        return mode == UNKNOWN ? String.format(Locale.UK, "Unknown(%d)", code) : mode.name();
    }

    /**
     * Default for modes without an override: modes listing RAW_CAPTURE get (true, false) and all
     * others get (false, true), whatever the index.
     */
    public CaptureIndexInfo getCaptureIndexInfo(int captureIndex) {
        return this.properties.contains(Property.RAW_CAPTURE) ? new CaptureIndexInfo(true, false)
                : new CaptureIndexInfo(false, true);
    }

    @Override
    public final String toString() {
        // For example, SINGLE prints as "SINGLE, properties []" and RAW_SR_MERGE as "RAW_SR_MERGE,
        // properties [RAW_CAPTURE, SEPARATED_COMP_CAPTURE]".
        return String.format(Locale.UK, "%s, properties %s", name(), this.properties);
    }

    /**
     * Default ignores both arguments and only checks for SEPARATED_COMP_CAPTURE; some EXPERT_RAW
     * constants replace this with photo-view rules.
     */
    public boolean isSeparatedCaptureRequired(int captureIndex, boolean photoViewMode) {
        return this.properties.contains(Property.SEPARATED_COMP_CAPTURE);
    }

    /**
     * Returns MODE_MINIMUM_RESOLUTION only when captureIndex is 39, the mode lacks
     * AI_HIGH_RESOLUTION, and the format matches one of the two cases below; every other call gets
     * MODE_DEFAULT.
     */
    public SensorPixelMode getSensorPixelMode(PictureDataInfo.PicFormat format, int captureIndex, int captureCount) {
        if (captureIndex == 39 && !hasAllProperties(Property.AI_HIGH_RESOLUTION)) {
            // The switch keys on PicFormat ordinals, so reordering PicFormat's constants changes
            // which formats reach this branch; format is only dereferenced here, so a null format
            // is tolerated for other indexes.
            switch (format.ordinal()) {
                case 1:
                case 2:
                    return SensorPixelMode.MODE_MINIMUM_RESOLUTION;
            }
        }
        return SensorPixelMode.MODE_DEFAULT;
    }

    /**
     * True only if each argument is in this mode's list; with no arguments allMatch on an empty
     * stream returns true, and repeated arguments are simply checked again.
     */
    public final boolean hasAllProperties(Property... properties) {
        return Arrays.stream(properties).allMatch(this.properties::contains);
    }

    /**
     * NONE is the placeholder that conditionalProperty and the one-argument constructor produce
     * and the mode constructor strips, so it never appears in a mode's properties.
     */
    public enum Property {
        NONE,
        RAW_CAPTURE,
        HYBRID_CAPTURE,
        SEPARATED_COMP_CAPTURE,
        REFERENCE_UNCOMP_AT_FIRST,
        MF_HDR,
        LL_HDR,
        HYBRID_HDR,
        AEB_HDR,
        HIFI_MERGE,
        SUPER_NIGHT,
        HIGH_RESOLUTION,
        AI_HIGH_RESOLUTION,
        D_BOKEH_NIGHT,
        D_BOKEH,
        V_APERTURE,
        UDC_RAW,
        EXPERT_RAW,
        PPP_FILE_ONLY,
        PENDING_REQUEST
    }

    /**
     * Pairs a property with the properties listed as its requirements; Map.of makes both maps
     * immutable, nothing in this enum reads them, and every mode shown with PENDING_REQUEST also
     * lists PPP_FILE_ONLY.
     */
    public static class PropertyPolicy {
        public static final Map<Property, List<Property>> hybridRequirements = Map.of(Property.HYBRID_CAPTURE, List.of(Property.RAW_CAPTURE));
        public static final Map<Property, List<Property>> pendingRequirements = Map.of(Property.PENDING_REQUEST, List.of(Property.PPP_FILE_ONLY));
    }
}
