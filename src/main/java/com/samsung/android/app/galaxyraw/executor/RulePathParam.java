/*
 * Lists parameter names (PARAM_ID_*) and parameter values (PARAM_VALUE_*) as string tokens, each
 * returned by getName.
 */
package com.samsung.android.app.galaxyraw.executor;

enum RulePathParam {
    PARAM_ID_SHOOTING_SELECT("ShootingSelect"),
    PARAM_ID_TIMER("Timer"),
    PARAM_ID_FLASH("Flash"),
    PARAM_ID_MODE_NAME("ModeName"),
    /**
     * These strings differ from the constant names: ModeCameraType for camera facing and
     * CameraType for switch camera. valueOf on such a string would not find the constant, so
     * compare with getName.
     */
    PARAM_ID_CAMERA_FACING("ModeCameraType"),
    PARAM_ID_SWITCH_CAMERA("CameraType"),
    PARAM_ID_MODE_QR_SCANNER("isQrMode"),
    PARAM_ID_RESOLUTION("Resolution"),
    PARAM_ID_RESOLUTION_SIZE("ResolutionSize"),
    PARAM_ID_ZOOM("Zoom"),
    PARAM_ID_ANGLE("Angle"),
    PARAM_ID_HIGH_RESOLUTION_OFF("HighResolutionOff"),
    PARAM_ID_NIGHT_MODE_OFF("NightModeOff"),
    PARAM_ID_MOTION_PHOTO_OFF("MotionPhotoOff"),
    PARAM_ID_CONTINUOUS_SHOT("ContinuousShot"),
    /**
     * The no-animation variants put a 1 in front of the base value, so photo 0 becomes 10 and
     * video 1 becomes 11. 10 is also the ten-second timer value, so a string alone does not
     * identify one constant.
     */
    PARAM_VALUE_SHOOTING_SELECT_PHOTO("0"),
    PARAM_VALUE_SHOOTING_SELECT_VIDEO("1"),
    PARAM_VALUE_SHOOTING_SELECT_PHOTO_NO_ANIMATION("10"),
    PARAM_VALUE_SHOOTING_SELECT_VIDEO_NO_ANIMATION("11"),
    PARAM_VALUE_OFF("off"),
    PARAM_VALUE_ON("on"),
    PARAM_VALUE_AUTO("auto"),
    PARAM_VALUE_TIMER_2S("2"),
    PARAM_VALUE_TIMER_5S("5"),
    PARAM_VALUE_TIMER_10S("10"),
    PARAM_VALUE_ANGLE_WIDE("wide"),
    PARAM_VALUE_ANGLE_TELE("tele"),
    PARAM_VALUE_MAX("max"),
    PARAM_VALUE_MIN("min"),
    PARAM_VALUE_RECORDING_TYPE_SINGLE("single"),
    PARAM_VALUE_RECORDING_TYPE_PIP("pip"),
    PARAM_VALUE_RECORDING_TYPE_SPLIT("split"),
    PARAM_VALUE_RESOLUTION_SIZE_NORMAL("normal"),
    PARAM_VALUE_RESOLUTION_SIZE_MEDIUM("medium"),
    PARAM_VALUE_RESOLUTION_SIZE_HIGH("high"),
    PARAM_VALUE_RESOLUTION_SIZE_ULTRA_HIGH("ultra-high");

    private final String strName;

    RulePathParam(String strName) {
        this.strName = strName;
    }

    public String getName() {
        return this.strName;
    }
}
