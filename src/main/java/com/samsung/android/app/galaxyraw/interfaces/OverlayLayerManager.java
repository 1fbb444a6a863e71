/*
 * Controls overlay elements above the preview: a timer, a voice recognition notice with a
 * horizontally movable indicator, a floating shutter button, a screen flash animation and a back
 * button, each with show and hide calls and, for some, a state query.
 */
package com.samsung.android.app.galaxyraw.interfaces;

public interface OverlayLayerManager {
    void showTimer();
    boolean isTimerShowing();
    void hideTimer();

    void showVoiceRecognitionNotice();
    void hideVoiceRecognitionNotice();
    void translateVoiceRecognitionIndicator(float translationX);

    /**
     * The floating shutter position is computed from both the display rotation and the camera
     * facing.
     */
    void updateFloatingShutterButtonPosition(int rotation, int facing);
    void setFloatingShutterButtonEnabled(boolean show);
    void showFloatingShutterButton(boolean force);
    void hideFloatingShutterButton(boolean force);
    boolean isFloatingShutterButtonVisible();

    void startScreenFlashAnimation();
    void hideScreenFlashAnimation();
    boolean isScreenFlashAnimationRunning();

    void showBackButton();
    void hideBackButton();
}
