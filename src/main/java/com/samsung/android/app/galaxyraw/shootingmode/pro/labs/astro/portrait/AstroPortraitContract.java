/*
 * Specializes the labs contract for an astro portrait capture flow. View binds its presenter type
 * to this Presenter and adds shutter progress, a processing animation, a capture timer,
 * quality-status toasts, guide display, face rectangles and a captured-image overlay. Presenter
 * adds capture-time access, guide handling, stop and cancel of the capture, and turning a raw
 * image buffer into a Bitmap. Several base view methods are re-declared with @Override, which
 * leaves the contract unchanged.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.labs.astro.portrait;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.samsung.android.app.galaxyraw.core2.container.PictureDataInfo;
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.abstraction.AbstractLabsContract;

import java.nio.ByteBuffer;

public interface AstroPortraitContract {
    /**
     * Binding P to this Presenter makes the inherited setPresenter accept only an
     * AstroPortraitContract.Presenter.
     */
    interface View extends AbstractLabsContract.View<Presenter> {

        void startAstroCaptureShutterProgress(int duration);

        void stopAstroCaptureShutterProgress();

        void onAstroPortraitQualityToastExpandClicked();

        void onAstroPortraitQualityToastCollapseClicked();

        void onAstroPortraitQualityToastCancelCaptureClicked();

        void handleFaceDetection(Rect[] reviewFaceRectList);

        void hideAstroShutter();

        void updateAstrosBrightnessToastParams(boolean isToastVisible);

        void updateAstroBrightnessToastBackground();

        void showAstroPortraitGuide();

        void hideAstroPortraitGuide();

        void enableAstroShutterButton(boolean isEnabled);

        void showAstroShutter();

        void setAstroBrightnessText(CharSequence brightnessText);

        void stopAstroProcessingAnimation();

        void startAstroProcessingAnimation();

        void setAstroQualityStatusProgress(int value);

        void setAstroPortraiQualityToastContainerView(boolean showText);

        void updateAstroPortraitOutputQualityToastBackground();

        void setAstroQualityStatusProgressbarVisibility(boolean isVisible);

        void setAstroPortraitStatusText(String status);

        @Override
        void setAstroBrightnessToastVisibility(boolean isVisible);

        void animateAstroPortraitGuideText(boolean isAnimated);

        void setAstroPortraitGuideHelpTextVisibility(boolean isVisible);

        void resetAstroPortraitGuide();

        @Override
        boolean isAstroShutterButtonVisible();

        @Override
        boolean isAstroProcessingAnimationRunning();

        @Override
        boolean isAstroShutterEnabled();

        /**
         * Show, update and hide form a trio for the timer, each taking or updating an int value.
         */
        void showAstroCaptureTimer(int astroCaptureTime);

        void updateAstroTimerText(int text);

        void hideAstroCaptureTimer();

        /**
         * Takes the same ByteBuffer and PictureDataInfo as the presenter's getAstroPortraitBitMap,
         * plus a face rectangle.
         */
        void showAstroPortraitOverlay(Rect faceRect, ByteBuffer byteBuffer, PictureDataInfo pictureDataInfo);

        void hideAstroPortraitOverlay();

        void onTorchStateChanged(boolean isTorchOn);
    }

    interface Presenter extends AbstractLabsContract.Presenter {

        int getCaptureTime();

        boolean isAstroPortraitGuideSupported();

        void onAstroPortraitGuideClicked();

        /**
         * Overloads the inherited single-flag showLabView with a second boolean.
         */
        void showLabView(boolean restoreLastLabFeatureOnPhoneFold, boolean isMode);

        /**
         * Builds a Bitmap from the raw buffer, its picture info and a bounding box.
         */
        Bitmap getAstroPortraitBitMap(ByteBuffer byteBuffer, PictureDataInfo pictureDataInfo, Rect boundingBox);

        void stopAstroCapture();

        /**
         * Declared separately from stopAstroCapture, so stopping and cancelling remain distinct
         * requests.
         */
        void cancelAstroCapture();

        void showInfoPopup();

        void onFaceDetected(boolean isFacePresent);

        int getShootingModeSetting();

        void setCaptureTime(int timer);

        void removeAstroPortraitStatusToastCallbackOnCloseBtnClicked();
    }
}
