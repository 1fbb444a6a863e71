/*
 * Declares control of a dual preview: start and stop, mode changes through the two int mode
 * constants, layout and matrix updates, shutter, area and preview animations, recording pause and
 * resume layouts, palm rectangle display and toasts.
 */
package com.samsung.android.app.galaxyraw.interfaces;

import android.graphics.Bitmap;
import android.graphics.Rect;

public interface DualPreviewManager {

    int DUAL_PREVIEW_MODE = 1;

    int NONE_MODE = -1;

    void start();

    void stop();

    void onPause();

    void changeMode(int mode);

    boolean isDualPreviewMode();

    void updateDualPreviewStatus(boolean isConfigurationChange);

    void calculateExtraTextureViewLayout();

    void updateMatrix();

    void showLiveFocusGuide(boolean enabled);

    void startPreviewHandler();
    void stopPreviewHandler();

    void startShutterAnimation();
    void startAreaAnimation(Rect sourceRect, Rect targetRect);
    void startPreviewAnimation(Bitmap miniImage);
    void updatePauseRecordingLayout();
    void updateResumeRecordingLayout();


    void updatePalmRect(Rect rect);
    void hidePalmRect();

    void showRestrictionToast();

    void showToast(String text);
    void hideToast();
}
