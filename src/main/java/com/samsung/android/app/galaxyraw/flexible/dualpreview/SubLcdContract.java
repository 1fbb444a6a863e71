package com.samsung.android.app.galaxyraw.flexible.dualpreview;

import android.app.Presentation;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.Size;
import android.view.KeyEvent;

import com.samsung.android.app.galaxyraw.interfaces.BaseContract;
import com.samsung.android.app.galaxyraw.interfaces.Engine;

/**
 * This Class is Contract for SubLcd
 */
public interface SubLcdContract {

    /**
     * View interface for SubLcdView
     */
    interface View extends BaseContract.View<Presenter> {

        /**
         * Update preview on SubLcd
         * @param previewBitmap preview bitmap
         */
        void updatePreview(Bitmap previewBitmap);

        /**
         * Start camera shutter animation
         */
        void startShutterAnimation();

        /**
         * Show black image on SubLcd
         */
        void showBlackImageView();

        /**
         * Set SubLcd view rotation
         * @param rotation SubLcd view rotation
         */
        void setRotation(int rotation);

        /**
         * Set visibility of SubLcd's Preview Layout
         * @param visible visibility of the Preview Layout
         */
        void setVisiblePreviewLayout(int visible);

        /**
         * Set visibility of SubLcd Layout
         * @param visible visibility of the SubLcd Layout
         */
        void setVisibleSubLcdLayout(int visible);

        /**
         * Notify SubLcd Preview if shutter timer started
         * @param timerMode the timer mode
         */
        void shutterTimerStarted(Engine.ShutterTimerManager.TimerMode timerMode);

        /**
         * Notify SubLcd Preview if shutter timer canceled
         */
        void shutterTimerCanceled();

        /**
         * Notify SubLcd Preview if shutter timer updated
         * @param currentTime Remaining shutter timer count
         */
        void shutterTimerUpdate(int currentTime);

        /**
         * Show toast message on SubLcd
         * @param formatString The toast message
         */
        void showToast(String formatString);

        /**
         * Hide toast message on subLcd
         */
        void hideToast();

        /**
         * Update Palm Rectangle
         * @param subPreviewRect palm rectangle rect
         */
        void updatePalmRect(Rect subPreviewRect);

        /**
         * Hide palm rectangle on SubLcd
         */
        void hidePalmRect();

        /**
         * Notify burstCaptureStarted
         */
        void onBurstCaptureStarted();

        /**
         * Notify burstCaptureCompleted
         */
        void onBurstCaptureCompleted();

        /**
         * Notify videoRecordingStarted
         */
        void videoRecordingStarted();

        /**
         * Notify videoRecordingStopped
         */
        void videoRecordingStopped();

        /**
         * Notify videoRecordingPaused
         */
        void videoRecordingPaused();

        /**
         * Notify videoRecordingResumed
         */
        void videoRecordingResumed();

        /**
         * Notify startRecordingSystemTimerTick
         */
        void startRecordingSystemTimerTick();

        /**
         * Notify startRecordingTimerTick
         * @param tickRecTime tick time
         */
        void startRecordingTimerTick(long tickRecTime);

        /**
         * Notify updateRecordingTimerTick
         * @param tickRecTime tick time
         */
        void updateRecordingTimerTick(long tickRecTime);

        /**
         * Notify setRecordingTickRecTime
         * @param tickRecTime tick time
         */
        void setRecordingTickRecTime(long tickRecTime);

        /**
         * No-op defaults let implementations override only the features their layout has.
         */
        default void setFitToScreenButtonResource(boolean isFitToScreen) {
        }

        default void updatePreviewSize(Size frameSize) {
        }

        default void updateGuideLineSize(Rect newFrameRect, boolean isPreviewRendered) {
        }

        default void showLiveFocusGuide(boolean isPreviewRendered) {
        }

        default void setPendingAnimation(Rect lastPreviewRect) {
        }

        default void setLiveFocusGuideVisibility(boolean visible) {
        }

        default void hideSwipeButtonArrowAndGuideText() {
        }

        default void updateGuideTextLayoutParams(boolean isRecordingPaused) {
        }

        default void setGuideTextLayoutVisibility(boolean visible) {
        }

        default void updateRoundedCornerBackgroundView(Rect rect) {
        }

        default void startResumeBackgroundAnimation() {
        }

        default void startPauseBackgroundAnimation() {
        }

        default void startPreviewRectSlideInAnimation() {
        }

        default void refreshSwipeButton(boolean fitToScreenOn) {
        }

        /**
         * Connect sub lcd
         */
        void connectSubLcd();

        /**
         * disconnect sub lcd
         */
        void disconnectSubLcd();

        default void updateBlurImageSize(Size blurImageSize) {
        }

        /**
         * When onPause()
         */
        void onPause();

        /**
         * Notify refreshFlashIcon
         * @param bLedOn if true, refresh to on else off
         */
        void refreshFlashIcon(boolean bLedOn);

        /**
         * refreshRecordingIcon
         * @param bVideoMode if true refresh to video mode else Photo Mode
         */
        default void refreshRecordingIcon(boolean bVideoMode) {
        }

        /**
         * refreshIndicator
         */
        void refreshIndicator();

        /**
         * In SubLcdBaseView this is the size filled by updateLcdSize. On fold devices it is kept
         * in portrait, with width not larger than height.
         */
        Point getLcdSize();

        /**
         * SubLcdBaseView returns null until a presentation is set and after disconnectSubLcd.
         */
        Presentation getPresentationDialog();

        /**
         * Same no-op default, so implementations without an effect preview may leave it out.
         */
        default void updateEffectPreviewSize(Size newFrameSize) {
        }

        /**
         * Call this before getLcdSize to read the current display size. Otherwise SubLcdBaseView
         * returns the point it was created with.
         */
        void updateLcdSize();

        void startPreviewAnimation(Bitmap previewBitmap);

        void onStartPreviewCompleted(boolean result);

        /**
         * Show effect Preview
         */
        void showEffectPreview();

        /**
         * Hide effect preview
         */
        void hideEffectPreview();
    }

    /**
     * Presenter Interface for SubLcdPresenter
     */
    interface Presenter extends BaseContract.Presenter {

        /**
         * The view maps palm rectangles through this matrix with mapRect. Only the view's own rect
         * is changed, not the matrix.
         */
        Matrix getPreviewDisplayMatrix();

        Rect getPreviewRect();

        /**
         * get running state
         * @return true if running
         */
        boolean isRunning();

        void onPreviewAnimationRequested(Bitmap previewBitmap);

        void onShutterAnimationRequested();

        void onFitToCoverScreenButtonClicked();

        void cancelRequest();

        /**
         * SubLcdBaseView posts indicator changes and the shutter fade through this. The runnable
         * must run on the UI thread, and posting order decides the order of indicator updates.
         */
        void runOnUiThread(Runnable r);

        void onAreaAnimationRequested(Rect oldArea, Rect newArea);

        boolean isFitToCoverScreenEnabled();

        void onRearSelfieModeChanged();

        void onRefreshSwipeButton();

        boolean onKeyListener(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent);

        boolean isRecordingPaused();

        boolean isPalmEnabled();

    }
}
