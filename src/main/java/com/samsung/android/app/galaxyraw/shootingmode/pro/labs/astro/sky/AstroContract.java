/*
 * Declares the two sides of the astro lab screen as nested interfaces. View drives the astro
 * shutter, the sky-guide button, the processing animation, the capture timer and the brightness
 * toast. Presenter controls the star-guide engine and view, the capture time, and capture stop and
 * completion. View is typed to this Presenter through AbstractLabsContract.View, so each view
 * implementation is bound to the matching presenter type. Members marked @Override redeclare
 * methods the AbstractLabsContract interfaces already hold, so one implementing method satisfies
 * both contracts.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.labs.astro.sky;

import com.samsung.android.app.galaxyraw.engine.StarGuideController;
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.abstraction.AbstractLabsContract;

public interface AstroContract {
    interface View extends AbstractLabsContract.View<Presenter> {
        void setAstroBrightnessText(CharSequence text);
        void enableAstroShutterButton(boolean enabled);
        void hideAstroShutter();
        void showAstroShutter();
        void setSkyGuideButtonImage(boolean on);
        void onSkyGuideButtonClicked();
        void startAstroProcessingAnimation();
        void stopAstroProcessingAnimation();
        void startAstroCaptureShutterProgress(int secTimeout);
        void stopAstroCaptureShutterProgress();
        void showAstroCaptureTimer(int maxTimeSec);
        void hideAstroCaptureTimer();
        void updateAstroTimerText(int time);
        @Override
        boolean isAstroShutterButtonVisible();
        @Override
        boolean isAstroProcessingAnimationRunning();
        @Override
        boolean isAstroShutterEnabled();
        void updateAstrosBrightnessToastParams(boolean visible);
        void updateAstroBrightnessToastBackground();
        @Override
        void setAstroBrightnessToastVisibility(boolean visible);
        @Override
        void setSkyGuideButtonVisibility(boolean visible);
    }

    /**
     * Unlike View, the base presenter is extended without a type argument, so the presenter side
     * of the base contract does not name its view type.
     */
    interface Presenter extends AbstractLabsContract.Presenter {
        void pauseStarGuideEngine();
        void resumeStarGuideEngine();
        int getStarGuideStatus();
        void setStarGuideStatus(int status);
        boolean isLocationPermissionAsked();
        void setCaptureTime(int timeSec);
        int getCaptureTime();
        void stopAstroCapture();
        void completeAstroCapture();
        int getShootingModeSetting();
        void registerStarGuideStableChangedListener();
        void unregisterStarGuideStableChangedListener();
        int getSkyGuideStatus();
        void showInfoPopup();
        void skyButtonClicked(int starGuideStatus);
        void setStarGuideController(StarGuideController starGuideController);
        boolean isAstroViewVisible();
        void showStarGuideView();
        @Override
        void showLabView(boolean show);
        void handleStarGuideOnOrientationChanged();
        void hideStarGuideView();
        @Override
        void onStartPreviewCompleted();
    }
}
