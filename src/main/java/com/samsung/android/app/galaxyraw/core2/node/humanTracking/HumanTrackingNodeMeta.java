package com.samsung.android.app.galaxyraw.core2.node.humanTracking;

/**
 * HumanTracking Node Meta data interface.
 *
 */
public class HumanTrackingNodeMeta {

    /**
     * HumanTracking mode for face tracking
     */
    public static final int HT_MODE_FACE = 1;
    /**
     * HumanTracking mode for hand tracking
     */
    public static final int HT_MODE_HAND = 1 << 2;
    /**
     * HumanTracking mode for gesture recognize
     */
    public static final int HT_MODE_GESTURE = 1 << 4;
    /**
     * HumanTracking mode for segment tracking
     */
    public static final int HT_MODE_SEGMENT = 1 << 3;
    /**
     * HumanTracking mode for tracking Mouth
     */
    public static final int HT_MODE_MOUTH = 1 << 6;
    /**
     * HumanTracking mode for 2D face tracking
     */
    public static final int HT_MODE_FACE2D = 1 << 7;
    /**
     * HumanTracking mode for body feature tracking
     */
    public static final int HT_MODE_BODY = 1 << 1;
    /**
     * HumanTracking mode for tracking trs
     */
    public static final int HT_MODE_TRS = 1 << 5;
    /**
     * HumanTracking mode for vee tracking
     */
    public static final int HT_MODE_VEE = 1 << 8;
}
