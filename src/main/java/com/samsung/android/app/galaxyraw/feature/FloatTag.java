package com.samsung.android.app.galaxyraw.feature;

/** Keys for device-specific float values, read through Feature.get. */
public enum FloatTag {
    BACK_TELE_CAMERA_ZOOM_LEVEL,
    BOTTOM_GUIDE_LINE,
    PANORAMA_NORMAL_ANGLE_CAL_FACTOR,
    PANORAMA_WIDE_ANGLE_CAL_FACTOR,
    QUICK_SETTING_GUIDE_LINE,
    TOP_GUIDE_LINE
}
