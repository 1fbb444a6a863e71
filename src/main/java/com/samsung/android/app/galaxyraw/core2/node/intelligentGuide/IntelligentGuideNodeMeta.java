/*
 * Integer codes for intelligent guide events: 0 means no event, and 1 to 5 each name one shooting
 * problem.
 */
package com.samsung.android.app.galaxyraw.core2.node.intelligentGuide;

/**
 * IntelligentGuide Node Meta data interface.
 *
 */
public class IntelligentGuideNodeMeta {

    public static final int GUIDE_EVENT_NONE = 0;
    public static final int GUIDE_DEVICE_SHAKEN = 1;
    public static final int GUIDE_DIRTY_LENS = 2;
    public static final int GUIDE_CLOSED_EYES = 3;
    public static final int GUIDE_BLURRED_FACE = 4;
    public static final int GUIDE_BACK_LIGHT = 5;
}
