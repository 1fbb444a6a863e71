package com.samsung.android.app.galaxyraw.core2.container;

/**
 * The shot mode an MFRP engine plans an expert RAW capture in. Its value carries the capture type
 * flags of Property; the mode names the dynamic shot mode the frames are processed in, for the
 * MPI engine (processingType) and for the ArcSoft engine (shotModeInfo).
 */
public enum ExpertRawShotMode {
    HIGHRES_MERGE(0, DynamicShotMode.EXPERT_RAW_MFRP_HIGHRES_MERGE_FOR_24MP_OIS,
            DynamicShotMode.EXPERT_RAW_AI_HIGHRES_HDR_HYBRID),
    HIGHRES_MERGE_ZSL(Property.MFRP_CAPTURE_TYPE_ZSL, DynamicShotMode.EXPERT_RAW_MFRP_HIGHRES_MERGE_FOR_24MP_ZSL,
            DynamicShotMode.EXPERT_RAW_AI_HIGHRES_ZSL);

    public final int value;
    public final DynamicShotMode processingType;
    public final DynamicShotMode shotModeInfo;

    ExpertRawShotMode(int value, DynamicShotMode processingType, DynamicShotMode shotModeInfo) {
        this.value = value;
        this.processingType = processingType;
        this.shotModeInfo = shotModeInfo;
    }

    /**
     * A shot mode with the ZSL flag is a ZSL merge; any other is the plain merge.
     */
    public static ExpertRawShotMode fromValue(int value) {
        return (value & Property.MFRP_CAPTURE_TYPE_ZSL) != 0 ? HIGHRES_MERGE_ZSL : HIGHRES_MERGE;
    }

    /**
     * The capture type flags of a shot mode value.
     */
    public static final class Property {
        public static final int MFRP_CAPTURE_TYPE_ZSL = 1;
        public static final int MFRP_CAPTURE_TYPE_LOW_LIGHT = 1 << 1;
        public static final int MFRP_CAPTURE_TYPE_SUN = 1 << 2;
        public static final int MFRP_CAPTURE_TYPE_LONG_EXPOSURE = 1 << 3;
        public static final int MFRP_CAPTURE_TYPE_24MP_FALLBACK = 1 << 4;
        public static final int MFRP_CAPTURE_TYPE_24MP_ZSL_FALLBACK = 1 << 5;
        public static final int MFRP_CAPTURE_TYPE_24MP_HIGH_RES_FIRST = 1 << 6;
        public static final int MFRP_CAPTURE_TYPE_24MP_ZSL_AEB = 1 << 7;
        public static final int MFRP_CAPTURE_TYPE_24MP_ZSL_AEB_SHORT_REF = 1 << 8;
        public static final int ARC_MFRP_CAPTURE_TYPE_ZSL = MFRP_CAPTURE_TYPE_ZSL;

        private Property() {
        }
    }
}
