/*
 * Defines the start, play and stop contract for haptic feedback, plus the IDs callers pass to
 * playHaptic.
 */
package com.samsung.android.app.galaxyraw.interfaces;

public interface HapticManager {
    int HAPTIC_CAMERA_SHUTTER = 37;
    int HAPTIC_VIDEO_RECORD = 38;
    int HAPTIC_SHOOTING_MODE_TAP_AND_HOLD = 1;
    int HAPTIC_CAMERA_LIST_SCROLLING = 49;
    int HAPTIC_SLIDER = 41;
    /**
     * This has the same value as HAPTIC_CAMERA_LIST_SCROLLING, so both give identical feedback.
     */
    int HAPTIC_ZOOM_SLIDER_LARGE_TICK = 49;
    int HAPTIC_CAMERA_SHUTTER_CALLBACK = 48;
    int HAPTIC_CAMERA_SHUTTER_MID = 1;
    int HAPTIC_QR_CODE_DETECTED = 44;
    int HAPTIC_CAMERA_QUICK_SETTING_MOTION_PHOTO = 55;
    int HAPTIC_CAMERA_QUICK_SETTING_STABILIZATION = 54;

    void playHaptic(final int hapticId);

    void start();

    void stop();
}
