/*
 * Runs the astro portrait lab mode of the camera screen. It turns shutter, back, face-detection,
 * layout and engine capture callbacks into view updates and engine calls. A portrait capture
 * starts at handleShutterButtonClick, which hands a shutter release to the engine.
 * handleCaptureStarted then registers the presenter as an astro listener, starts a once-per-second
 * countdown on MainHandler, disables the stop shutter and posts a 15000 ms stop-shutter runnable.
 * Progress and completion callbacks re-enable the stop shutter. Stop, cancel and back paths reset
 * the countdown, gates, overlays and toasts. All delayed work runs on the main looper, so the
 * shared fields are only touched from that thread.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.labs.astro.portrait

import android.graphics.Bitmap
import android.graphics.Rect
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import com.samsung.android.app.galaxyraw.R
import com.samsung.android.app.galaxyraw.core2.container.PictureDataInfo
import com.samsung.android.app.galaxyraw.interfaces.CameraAudioManager
import com.samsung.android.app.galaxyraw.interfaces.CameraContext
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings
import com.samsung.android.app.galaxyraw.interfaces.Capability
import com.samsung.android.app.galaxyraw.interfaces.Engine
import com.samsung.android.app.galaxyraw.interfaces.KeyScreenLayerManager
import com.samsung.android.app.galaxyraw.interfaces.LayoutState
import com.samsung.android.app.galaxyraw.interfaces.MenuLayerManager
import com.samsung.android.app.galaxyraw.interfaces.PopupLayerManager
import com.samsung.android.app.galaxyraw.interfaces.ViewVisibilityEventManager
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogUtil
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.LabsMenuEventListener
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.abstraction.AbstractLabsPresenter
import com.samsung.android.app.galaxyraw.util.FoldUtil
import com.samsung.android.app.galaxyraw.util.ImageUtils
import com.samsung.android.app.galaxyraw.util.LayoutUtil
import com.samsung.android.app.galaxyraw.util.Util
import app.camera.config.CameraFeature
import app.view.FeatureSupport
import java.lang.ref.WeakReference
import java.nio.ByteBuffer
import java.util.Arrays
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Serves as the lab-panel presenter and as the engine's astro and astro portrait listener,
 * registered in handleCaptureStarted. It is also the face-detection listener, registered in
 * onActivate and removed in onInActivate, so these callbacks all arrive on this one object.
 */
class AstroPortraitPresenter(
    context: CameraContext,
    engine: Engine,
    view: AstroPortraitContract.View,
    labMenuEventListener: LabsMenuEventListener
) : AbstractLabsPresenter<AstroPortraitContract.View>(context, engine, view, labMenuEventListener),
    AstroPortraitContract.Presenter,
    DefaultLifecycleObserver,
    Engine.AstroEventListener,
    Engine.AstroPortraitEventListener,
    CameraContext.FaceDetectionListener {

    /**
     * Torch-off runnable posted by the last guide tap that turned the torch on, or null when none
     * is pending. It is kept so a later tap can remove it before posting a new one.
     */
    private var mTorchOffRunnable: Runnable? = null
    /**
     * One-shot flag. Back sets it when it cancels a capture whose stop shutter is still disabled,
     * and each shutter click clears it. onAstroPortraitCaptureCompleted consumes it with
     * compareAndSet, so exactly one late completion is dropped instead of drawing an overlay.
     */
    private val mCancelAstroPortraitOverlay = AtomicBoolean(false)
    /**
     * Seconds left on the on-screen countdown. It is seeded from the engine's capture duration and
     * lowered by one on each MainHandler tick.
     */
    private var mRemainDuration = 0
    /**
     * Milliseconds the torch stays on after a guide tap before the posted torch-off runnable runs.
     */
    private val ASTRO_PORTRAIT_GUIDE_TORCH_ON_TIMER = 5000
    /**
     * Handler on the main looper that drives the per-second countdown with
     * MESSAGE_UPDATE_REMAIN_ASTRO_DURATION messages.
     */
    private val mAstroCaptureHandler: MainHandler = MainHandler(this)
    /**
     * This flag and mAstroCaptureProgress both gate re-enabling the stop shutter, and they can be
     * set in either order. Each path that stops, cancels or re-enables the capture resets it to
     * false.
     */
    private var mIsAstroStopShutterTimerExpired: Boolean = false
    /**
     * Latest value from onAstroCaptureProgressChanged; 0 means no progress has been reported for
     * the current capture.
     */
    private var mAstroCaptureProgress: Int = 0
    /**
     * The torch state last requested from the engine. Guide taps toggle it, onFaceDetected
     * overwrites it and turnTorchOff clears it.
     */
    private var mIsTorchOn: Boolean = false
    /**
     * Each of these runnables is created once, so removeCallbacks with the same instance cancels a
     * pending post of it.
     */
    private val mAstroStopShutterHandler: Runnable = AstroPortraitPresenterTask(this, 1)
    private val mAstroBrightnessToastHandler: Runnable =
        AstroPortraitPresenterTask(this, 2)
    private val mAstroPortraitQualitystatusToastHandler: Runnable =
        AstroPortraitPresenterTask(this, 3)

    private fun handleAstroBrightnessToast() {
        // Removes any queued brightness runnable and reposts it 2000 ms out before any check, so
        // only one copy is queued. The early returns below leave it scheduled; only the
        // not-previewing branch removes it again.
        mCameraContext.mainHandler
            .removeCallbacks(mAstroBrightnessToastHandler)
        mCameraContext.mainHandler
            .postDelayed(
                mAstroBrightnessToastHandler,
                ASTRO_BRIGHTNESS_TOAST_TIME_OUT.toLong()
            )

        // On a flex horizontal layout with the preview not at the top, the toast is hidden while
        // the indicator sub list is visible.
        if (layoutState.type == LayoutState.Type.FLEX_HORIZONTAL &&
            !layoutState.isPreviewPositionTop &&
            mCameraContext.layerManager.keyScreenLayerManager.isIndicatorSubListVisible
        ) {
            mView.setAstroBrightnessToastVisibility(false)
            return
        }

        // The toast needs lab features to be supported and a lab menu value of 1 or 3; any other
        // value hides it.
        if (!FeatureSupport.isSupported(CameraFeature.SUPPORT_LAB_FEATURES) ||
            (
                mCameraSettings.getLabMenu() != 1 &&
                    mCameraSettings
                        .getLabMenu() != 3
                )
        ) {
            mView.setAstroBrightnessToastVisibility(false)
            return
        }

        // The toast applies only when the astro or the astro portrait shooting setting is 1;
        // otherwise the final else hides it.
        if (mCameraSettings.get(
                CameraSettings.Key.LABS_ASTRO_SHOOTING
            ) == 1 ||
            mCameraSettings.get(
                CameraSettings.Key.LABS_ASTRO_PORTRAIT_SHOOTING
            ) == 1
        ) {
            // Hidden while the astro shutter is on screen, a capture is running or the exposure
            // monitor menu is active.
            if (mView.isAstroShutterButtonVisible ||
                mCameraContext.isCapturing() ||
                mCameraContext.layerManager.menuLayerManager.isActive(MenuLayerManager.MenuId.EXPOSURE_MONITOR_MENU)
            ) {
                mView.setAstroBrightnessToastVisibility(false)
                return
            }

            // Also hidden on flex vertical in landscape with lab menu 1, the preview not at the
            // top and the zoom bar extended.
            if (layoutState.type == LayoutState.Type.FLEX_VERTICAL &&
                FoldUtil.isLandscape(mCameraContext.context) &&
                mCameraSettings.getLabMenu() == 1 &&
                !layoutState.isPreviewPositionTop &&
                mCameraContext.layerManager.keyScreenLayerManager.zoomManager.isExtend
            ) {
                mView.setAstroBrightnessToastVisibility(false)
                return
            }

            if (mCameraContext.layerManager.viewVisibilityEventManager.isVisible(
                    ViewVisibilityEventManager.ViewId.SHOOTING_MODE_PRO_TIPS
                )
            ) {
                mView.setAstroBrightnessToastVisibility(false)
                return
            }
            Log.i(TAG, "Engine state: " + mEngine.getCurrentState())
            // Outside PREVIEWING the runnable is removed as well. The toast then stays off until
            // something posts the runnable again, such as onStartPreviewCompleted.
            if (mEngine.getCurrentState() != Engine.State.PREVIEWING) {
                Log.w(
                    TAG,
                    "handleAstroBrightnessToast: Engine state is not supported"
                )
                mCameraContext.mainHandler
                    .removeCallbacks(mAstroBrightnessToastHandler)
                mView.setAstroBrightnessToastVisibility(false)
                return
            }
            // The third entry of the engine's duration list is compared with 30. For example, 25
            // gives true and the toast may show, while 40 gives false and the histogram path below
            // runs instead.
            val isAstroBrightnessThresholdAchieved = mEngine
                .getAstroCaptureDurationsList()[2] <= ASTRO_BRIGHTNESS_THRESHOLD_VALUE
            val showAstroBrightnessToast =
                isAstroBrightnessToastShowNeeded(isAstroBrightnessThresholdAchieved)

            if (showAstroBrightnessToast) {
                // While the toast shows, indicators refresh with true. The plain astro text wins
                // when both settings are 1.
                mLabsMenuEventListener.refreshIndicators(true)
                if (mCameraSettings.get(
                        CameraSettings.Key.LABS_ASTRO_SHOOTING
                    ) == 1
                ) {
                    mView.setAstroBrightnessText(
                        mCameraContext.context.getResources()
                            .getString(R.string.astro_brightness_toast_text_message)
                    )
                } else {
                    mView.setAstroBrightnessText(
                        mCameraContext.context.getResources()
                            .getString(R.string.astro_portrait_brightness_toast_text_message)
                    )
                }
            } else {
                // While hidden, indicators refresh with false unless the listener asks to keep
                // them hidden. The histogram returns only with the lab view closed, no file-share
                // or quick-setting popup and no astro shutter.
                if (!mLabsMenuEventListener.isIndicatorHideNeeded) {
                    mLabsMenuEventListener.refreshIndicators(false)
                }
                if (!mView.isLabViewVisible &&
                    isHistogramAvailable() &&
                    !mView
                        .isAstroShutterButtonVisible
                ) {
                    mLabsMenuEventListener.showHistogram()
                }
            }
            mView.setAstroBrightnessToastVisibility(showAstroBrightnessToast)
        } else {
            mView.setAstroBrightnessToastVisibility(
                false
            )
        }
    }

    /**
     * Hands the engine's current duration list back to the engine before the shutter release, so
     * the capture uses it. It also hides the brightness toast and stops the inactivity timer; the
     * completed, cancelled and stopped handlers restart that timer.
     */
    private fun handleAstroCaptureOnShutterButtonClicked(
        inputType: CameraContext.InputType?,
        captureType: Engine.CaptureType
    ) {
        val durations: IntArray = mEngine.getAstroCaptureDurationsList()
        mEngine.setAstroCaptureDuration(durations)
        mView.setAstroBrightnessToastVisibility(false)
        mEngine.handleShutterReleased(inputType, captureType)
        mCameraContext.stopInactivityTimer()
    }

    /**
     * Called from handleCaptureStarted only for portrait captures. It seeds the countdown and
     * queues the first tick 1000 ms later, and MainHandler requeues itself until mRemainDuration
     * reaches 0. For example, a duration of 10 shows 9 after one second and 0 after ten, then
     * posts nothing more.
     */
    private fun handleAstroCaptureRequested() {
        mRemainDuration = mEngine.getAstroCaptureDuration()
        mView.startAstroCaptureShutterProgress(
            mEngine.getAstroCaptureDuration()
        )
        mAstroCaptureHandler.sendEmptyMessageDelayed(
            MESSAGE_UPDATE_REMAIN_ASTRO_DURATION,
            1000L
        )
        updateLayoutForStartAstroCapture()
    }

    /**
     * Removes a pending quality-status runnable and hides the quality toast. The cancel, back,
     * shutter-received and stop paths all call it, so the toast does not outlive the capture.
     */
    private fun handleAstroPortraitCaptureQualityStatus() {
        mCameraContext.mainHandler.removeCallbacks(
            mAstroPortraitQualitystatusToastHandler
        )
        mView.setAstroPortraiQualityToastContainerView(false)
        mEngine.unregisterAstroPortraitEventListener(null)
    }

    /**
     * Removes the pending quality-status runnable before collapsing the toast, so the runnable
     * cannot run a second time.
     */
    private fun handleAstroPortraitStatusCollapseModeToast() {
        mCameraContext.mainHandler.removeCallbacks(
            mAstroPortraitQualitystatusToastHandler
        )
        mView.onAstroPortraitQualityToastCollapseClicked()
    }

    /**
     * Enables the stop shutter only when all four hold: it is visible, currently disabled,
     * progress is above 0 and the 15 s timer has expired. Both the progress callback and the timer
     * expiry call this, so whichever arrives second enables the button. Both gates are then
     * cleared and the astro listener is unregistered, so later calls do nothing.
     */
    private fun handleAstroStopShutterClick() {
        if ((mView.isAstroShutterButtonVisible) && (!mView.isAstroShutterEnabled) &&
            (mAstroCaptureProgress > 0) &&
            mIsAstroStopShutterTimerExpired
        ) {
            mView.enableAstroShutterButton(true)
            mEngine.unregisterAstroEventListener(null)
            mAstroCaptureProgress = 0
            mIsAstroStopShutterTimerExpired = false
        }
    }

    /**
     * Removes any still-queued copy of the stop-shutter runnable, marks the timer as expired, then
     * tries to enable the stop shutter.
     */
    private fun handleAstroStopShutterTimerExpired() {
        mCameraContext.mainHandler
            .removeCallbacks(mAstroStopShutterHandler)
        mIsAstroStopShutterTimerExpired = true
        handleAstroStopShutterClick()
    }

    /**
     * Stops the shutter progress, countdown messages and stop-shutter runnable before the
     * processing animation starts, so no stale tick or enable runs during processing. It also
     * resets both gates for the next capture.
     */
    private fun handleStartAstroProcessingAnimation() {
        mView.stopAstroCaptureShutterProgress()
        mAstroCaptureHandler.removeMessages(MESSAGE_UPDATE_REMAIN_ASTRO_DURATION)
        mCameraContext.mainHandler
            .removeCallbacks(mAstroStopShutterHandler)
        mView.hideAstroCaptureTimer()
        mLabsMenuEventListener.hideCaptureHelpText()
        mView.startAstroProcessingAnimation()
        mIsAstroStopShutterTimerExpired = false
        mAstroCaptureProgress = 0
    }

    /**
     * Ends the processing animation and removes the astro shutter and countdown timer from the
     * screen.
     */
    private fun handleStopAstroProcessingAnimation() {
        mView.stopAstroProcessingAnimation()
        mView.hideAstroShutter()
        mView.hideAstroCaptureTimer()
    }

    /**
     * Returns false while any listed overlay is on screen. These are the quick-setting lab list,
     * certain popups on foldables, the extended zoom bar or zoom text, pro tips, network and
     * virtual aperture toasts, the tablet quick-setting indicator, the quick-setting popup and the
     * dual-preview toasts. Only when none applies does the threshold result decide.
     */
    private fun isAstroBrightnessToastShowNeeded(
        isAstroBrightnessThresholdAchieved: Boolean
    ): Boolean {
        if (mCameraContext.layerManager.keyScreenLayerManager.isQuickSettingLabListVisible) {
            return false
        }

        if (FoldUtil.isFoldableDevice() &&
            mCameraContext.layerManager.popupLayerManager
                .isPopupVisible(
                    PopupLayerManager.PopupId.QUICK_SETTING,
                    PopupLayerManager.PopupId.FILE_SHARE_TOAST,
                    PopupLayerManager.PopupId.UDC_RESTRICTION
                )
        ) {
            return false
        }

        if (mCameraContext.layerManager.keyScreenLayerManager.zoomManager.isExtend ||
            mCameraContext.layerManager.keyScreenLayerManager.zoomManager.isZoomTextVisible
        ) {
            return false
        }

        if (mCameraContext.layerManager.popupLayerManager.isPopupVisible(
                PopupLayerManager.PopupId.PRO_TIPS_LABS_ASTRO_PHOTO,
                PopupLayerManager.PopupId.PRO_TIPS_LABS_ASTRO_PORTRAIT
            )
        ) {
            return false
        }

        if (mCameraContext.layerManager.popupLayerManager.isPopupVisible(
                PopupLayerManager.PopupId.ASTRO_NETWORK_CONNECTION_TOAST
            )
        ) {
            return false
        }

        if (mCameraContext.layerManager.popupLayerManager.isPopupVisible(
                PopupLayerManager.PopupId.VIRTUAL_APERTURE_HELP_TOAST
            )
        ) {
            return false
        }

        if (layoutState.type == LayoutState.Type.CAPTURE_VIEW_WITH_TABLET && 
            mCameraContext.layerManager.popupLayerManager.isPopupVisible(PopupLayerManager.PopupId.QUICK_SETTING_INDICATOR)) {
            return false
        }

        if (mCameraContext.layerManager.popupLayerManager.isPopupVisible(PopupLayerManager.PopupId.QUICK_SETTING)) {
            return false
        }

        if (FoldUtil.isFoldableDevice() && mCameraContext.layerManager.popupLayerManager.isPopupVisible(
                PopupLayerManager.PopupId.DUAL_PREVIEW_ON,
                PopupLayerManager.PopupId.DUAL_PREVIEW_OFF
            )
        ) {
            return false
        }
        return isAstroBrightnessThresholdAchieved
    }

    /**
     * The histogram may show only when neither the file-share toast nor the quick-setting popup is
     * visible.
     */
    private fun isHistogramAvailable(): Boolean {
        return !mCameraContext.layerManager.popupLayerManager
            .isPopupVisible(
                PopupLayerManager.PopupId.FILE_SHARE_TOAST,
                PopupLayerManager.PopupId.QUICK_SETTING
            )
    }

    /**
     * Clears the flag before notifying the view, so the view sees off and the next guide tap
     * toggles the torch back on.
     */
    private fun turnTorchOff() {
        mIsTorchOn = false
        mEngine.setTorchMode(0)
        mView.onTorchStateChanged(mIsTorchOn)
    }

    /**
     * Plays the single shutter sound together with the shutter haptic as the audible mark that the
     * capture has stopped.
     */
    private fun playAstroShutter() {
        mCameraContext.cameraAudioManager
            .playSound(CameraAudioManager.SoundId.SINGLE_SHUTTER, 0)
        mCameraContext.playHaptic(CameraContext.HapticPattern.CAMERA_SHUTTER_CALLBACK)
    }

    /**
     * Posts the quality-status runnable 5000 ms out and runs a CountDownTimer over the same 5000
     * ms with 500 ms ticks to fill the progress bar. onFinish forces the bar to 100 and hides it.
     */
    private fun setAstroPortraitQualityStatus() {
        mCameraContext.mainHandler
            .postDelayed(
                mAstroPortraitQualitystatusToastHandler,
                ASTRO_PORTRAIT_OUTPUT_QUALITY_TOAST_TIME_OUT.toLong()
            )
        mView.setAstroQualityStatusProgressbarVisibility(true)
        mView.onAstroPortraitQualityToastExpandClicked()
        val countDownTimer = object : CountDownTimer(
            ASTRO_PORTRAIT_OUTPUT_QUALITY_TOAST_TIME_OUT.toLong(),
            500
        ) {
            override fun onFinish() {
                mView.setAstroQualityStatusProgress(100)
                mView.setAstroQualityStatusProgressbarVisibility(
                    false
                )
            }

            override fun onTick(millisUntilFinished: Long) {
                // Progress is the elapsed share of 5000 ms as a percentage, computed in Long and
                // then converted. For example, 3500 ms left gives (5000 − 3500) × 100 / 5000 = 30.
                mView.setAstroQualityStatusProgress(
                    (
                        (
                            ASTRO_PORTRAIT_OUTPUT_QUALITY_TOAST_TIME_OUT -
                                millisUntilFinished
                            ) *
                            100 /
                            ASTRO_PORTRAIT_OUTPUT_QUALITY_TOAST_TIME_OUT
                    ).toInt()
                )
            }
        }
        countDownTimer.start()
    }

    /**
     * qualityMode indexes the entries array directly. Values outside 0..4 hide the toast container
     * instead of indexing.
     */
    private fun setAstroPortraitQualityText(qualityMode: Int) {
        if (qualityMode in 0..4) {
            val ocqOptions: Array<String> = mCameraContext.context.getResources()
                .getStringArray(R.array.astro_portrait_ocq_mode_entries)
            val toastText = ocqOptions[qualityMode]
            mView.setAstroPortraitStatusText(toastText)
        } else {
            mView.setAstroPortraiQualityToastContainerView(false)
        }
    }

    /**
     * Once the preview is up, this applies the engine astro capture options and refreshes the lab
     * menu layout. It then positions the brightness toast for the current lab-view state and sets
     * focus mode and lens position for astro.
     */
    private fun setupAstroFeaturesOnStartPreviewCompleted() {
        mEngine.setAstroCaptureOption()
        mView.updateLabsMenuPhoneLayout()
        mView.updateAstrosBrightnessToastParams(mView.isLabViewVisible)
        mEngine.setFocusModeAndLensPosForAstro()
    }

    /**
     * Applies only to fold device types, with no timer countdown on screen, no astro portrait
     * capture and lab menu 3. In flex vertical landscape with the preview at the bottom and the
     * lab view open (and not animating its hide), key screen views and the pro focus button are
     * hidden. Otherwise they are shown; a different showView argument is used while a
     * quick-setting list is active, and the focus button is then left as it is.
     */
    private fun updateKeyScreenViewsVisibilityInFlexPreviewBottom() {
        if (!FoldUtil.isDeviceTypeFold()) {
            return
        }

        if (mCameraContext.layerManager.overlayLayerManager.isTimerShowing ||
            isAstroPortraitCapturing() ||
            (mCameraSettings.getLabMenu() != 3)
        ) {
            return
        }

        if (isFlexVerticalLandscapePreviewBottom() &&
            mView.isLabViewVisible &&
            !isHideAnimationRunning()
        ) {
            mCameraContext.layerManager.keyScreenLayerManager.hideView(-1)
            mLabsMenuEventListener.handleProFocusButtonVisibility(false)
        } else {
            if (mCameraContext.layerManager.keyScreenLayerManager.isQuickSettingMainListActive ||
                mCameraContext.layerManager.keyScreenLayerManager.isQuickSettingSubListActive
            ) {
                mCameraContext.layerManager.keyScreenLayerManager.showView(-65)
            } else {
                mCameraContext.layerManager.keyScreenLayerManager.showView(-1)
                mLabsMenuEventListener.handleProFocusButtonVisibility(true)
            }
        }
    }

    /**
     * Undoes what the capture start set up. It clears countdown messages, the stop-shutter
     * runnable, the shutter progress, the astro shutter and the timer, plus the portrait overlay
     * when that setting is on. It then restores the preview overlay layer, resets both gates and
     * returns a CAPTURING center button to IDLE.
     */
    private fun updateLayoutForCancelAstroCapture() {
        mAstroCaptureHandler.removeMessages(MESSAGE_UPDATE_REMAIN_ASTRO_DURATION)
        mCameraContext.mainHandler
            .removeCallbacks(mAstroStopShutterHandler)
        mView.stopAstroCaptureShutterProgress()
        mView.hideAstroShutter()
        mView.hideAstroCaptureTimer()
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_ASTRO_PORTRAIT_LAB_FEATURES) &&
            mCameraSettings.get(
                CameraSettings.Key.LABS_ASTRO_PORTRAIT_SHOOTING
            ) == 1
        ) {
            mView.hideAstroPortraitOverlay()
        }
        mCameraContext.layerManager.setPreviewOverlayLayerVisibility(true)
        mIsAstroStopShutterTimerExpired = false
        mAstroCaptureProgress = 0

        if (mCameraContext.layerManager.keyScreenLayerManager.centerButtonState ==
            KeyScreenLayerManager.CenterButtonState.CAPTURING
        ) {
            mCameraContext.layerManager.keyScreenLayerManager
                .setCenterButtonState(KeyScreenLayerManager.CenterButtonState.IDLE)
        }
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_ASTRO_PORTRAIT_GUIDE)) {
            mView.showAstroPortraitGuide()
        }
    }

    /**
     * Hides key screen views and the AE/AF view, and swaps the guide for the countdown timer and
     * the astro shutter. The shutter starts disabled, and the runnable posted 15000 ms later is
     * one of the two conditions handleAstroStopShutterClick waits for.
     */
    private fun updateLayoutForStartAstroCapture() {
        mCameraContext.layerManager.keyScreenLayerManager.hideView(-2)
        mCameraContext.layerManager.previewOverlayLayerManager.hideAeAfView()
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_ASTRO_PORTRAIT_GUIDE)) {
            mView.hideAstroPortraitGuide()
        }
        mView.showAstroCaptureTimer(mEngine.getAstroCaptureDuration())
        mView.showAstroShutter()
        mView.enableAstroShutterButton(false)
        mCameraContext.mainHandler
            .postDelayed(
                mAstroStopShutterHandler,
                ASTRO_SHUTTER_TIMER_ENABLE_DURATION.toLong()
            )
    }

    /**
     * Shares the processing-animation teardown, then clears the portrait overlay when that setting
     * is on and restores the preview overlay and guide.
     */
    private fun updateLayoutForStopAstroCapture() {
        handleStopAstroProcessingAnimation()
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_ASTRO_PORTRAIT_LAB_FEATURES) &&
            mCameraSettings.get(
                CameraSettings.Key.LABS_ASTRO_PORTRAIT_SHOOTING
            ) == 1
        ) {
            mView.hideAstroPortraitOverlay()
        }
        mCameraContext.layerManager.setPreviewOverlayLayerVisibility(true)
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_ASTRO_PORTRAIT_GUIDE)) {
            mView.showAstroPortraitGuide()
        }
    }

    /**
     * Lowers the count by one with no lower bound. The countdown stops only because MainHandler
     * stops requeuing at exactly 0.
     */
    private fun updateRemainAstroCaptureDuration() {
        mRemainDuration -= 1
        mView.updateAstroTimerText(mRemainDuration)
    }

    /**
     * Acts only when portrait lab features are supported, the portrait setting is 1 and the astro
     * shutter is visible. While capturing it cancels whichever astro capture type is current;
     * otherwise it cancels only a portrait capture. The layout and quality-toast reset run in both
     * cases.
     */
    override fun cancelAstroCapture() {
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_ASTRO_PORTRAIT_LAB_FEATURES) &&
            mCameraSettings.get(CameraSettings.Key.LABS_ASTRO_PORTRAIT_SHOOTING) ==
            1 &&
            mView.isAstroShutterButtonVisible
        ) {
            if (mCameraContext.isCapturing) {
                if (mEngine.getCurrentCaptureType() == Engine.CaptureType.ASTRO_CAPTURE) {
                    mEngine.cancelCapture(Engine.CaptureType.ASTRO_CAPTURE)
                } else if (mEngine.getCurrentCaptureType() ==
                    Engine.CaptureType.ASTRO_PORTRAIT_CAPTURE
                ) {
                    mEngine.cancelCapture(Engine.CaptureType.ASTRO_PORTRAIT_CAPTURE)
                }
            } else {
                if (mEngine.getCurrentCaptureType() ==
                    Engine.CaptureType.ASTRO_PORTRAIT_CAPTURE
                ) {
                    mEngine.cancelCapture(Engine.CaptureType.ASTRO_PORTRAIT_CAPTURE)
                }
            }
            updateLayoutForCancelAstroCapture()
            handleAstroPortraitCaptureQualityStatus()
        }
    }

    /**
     * Starts the processing UI only when lab features and at least one astro feature are supported
     * and either astro setting is nonzero. handleShutterReceived reaches it after clearing the
     * quality toast.
     */
    fun completeAstroCapture() {
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_LAB_FEATURES) &&
            (
                FeatureSupport.isSupported(CameraFeature.SUPPORT_ASTRO_LAB_FEATURES) ||
                    FeatureSupport.isSupported(
                        CameraFeature.SUPPORT_ASTRO_PORTRAIT_LAB_FEATURES
                    )
                ) &&
            (
                mCameraSettings.get(
                    CameraSettings.Key.LABS_ASTRO_SHOOTING
                ) != 0 ||
                    mCameraSettings.get(
                        CameraSettings.Key.LABS_ASTRO_PORTRAIT_SHOOTING
                    ) != 0
                )
        ) {
            handleStartAstroProcessingAnimation()
        }
    }

    /**
     * Builds the overlay bitmap from the engine buffer, picture info and preview rectangle through
     * ImageUtils.
     */
    override fun getAstroPortraitBitMap(
        astroOverlayImage: ByteBuffer,
        info: PictureDataInfo,
        previewRect: Rect
    ): Bitmap = ImageUtils.getLabsOverlayBitmap(mCameraContext, astroOverlayImage, info, previewRect)

    /**
     * Returns the raw portrait capture duration setting, which setLabsToastMessageText also uses
     * as an array index.
     */
    override fun getCaptureTime(): Int = mCameraSettings
        .get(CameraSettings.Key.LABS_ASTRO_PORTRAIT_CAPTURE_DURATION)

    override fun getCurrentLabKey(): CameraSettings.Key = CameraSettings.Key.LABS_ASTRO_PORTRAIT_SHOOTING

    override fun getLayoutState(): LayoutState = mCameraContext.layoutStateManager.layoutState

    override fun getShootingModeSetting(): Int = mCameraContext.cameraSettings.get(CameraSettings.Key.LABS_ASTRO_PORTRAIT_SHOOTING)

    /**
     * Back always finishes the activity and reports the event as handled.
     */
    override fun handleBackInvoked(): Boolean {
        mCameraContext.activity.finish()
        return true
    }

    /**
     * For a portrait capture this restores astro focus when the setting is on, then runs the stop
     * layout. It refreshes the max-capture-time toast and shows it if neither the lab view nor the
     * toast is visible, and restarts the inactivity timer. Brightness toast parameters are
     * refreshed for every type, and the torch is forced off only for a portrait capture with the
     * setting on.
     */
    override fun handleCaptureCancelled() {
        if (mEngine.getCurrentCaptureType() == Engine.CaptureType.ASTRO_PORTRAIT_CAPTURE) {
            if (mCameraSettings.get(CameraSettings.Key.LABS_ASTRO_PORTRAIT_SHOOTING) == 1) {
                mEngine.setFocusModeAndLensPosForAstro()
            }
            updateLayoutForStopAstroCapture()
            this.setLabsToastMessageText()
            if (!mView.isLabViewVisible &&
                !mView.isLabsToastMessageVisible
            ) {
                mView.showLabsToastMessage(true)
            }
            mCameraContext.restartInactivityTimer()
        }
        mView.updateAstrosBrightnessToastParams(
            mView.isLabViewVisible
        )

        if (mCameraSettings.get(CameraSettings.Key.LABS_ASTRO_PORTRAIT_SHOOTING) == 1) {
            if (mEngine.getCurrentCaptureType() == Engine.CaptureType.ASTRO_PORTRAIT_CAPTURE) {
                mEngine.setTorchMode(0)
            }
        }
    }

    /**
     * Only ASTRO_CAPTURE completions are handled; any other type returns with no change.
     */
    override fun handleCaptureCompleted() {
        if (mEngine.getCurrentCaptureType() != Engine.CaptureType.ASTRO_CAPTURE) {
            return
        }

        mEngine.setFocusModeAndLensPosForAstro()
        updateLayoutForStopAstroCapture()
        mView.updateAstrosBrightnessToastParams(
            mView.isLabViewVisible
        )
        setLabsToastMessageText()
        if (!mView.isLabViewVisible &&
            !mView.isLabsToastMessageVisible
        ) {
            mView.showLabsToastMessage(true)
        }
        mCameraContext.restartInactivityTimer()
    }

    /**
     * Registers both astro listeners at every capture start; only a portrait capture starts the
     * countdown and the stop-shutter delay.
     */
    override fun handleCaptureStarted() {
        super.handleCaptureStarted()
        mEngine.registerAstroEventListener(this)
        mEngine.registerAstroPortraitEventListener(this)
        if (mEngine.getCurrentCaptureType() == Engine.CaptureType.ASTRO_PORTRAIT_CAPTURE) {
            handleAstroCaptureRequested()
        }
    }

    /**
     * Restarts the inactivity timer stopped at shutter release and removes any portrait overlay.
     */
    override fun handleCaptureStopped() {
        mCameraContext.restartInactivityTimer()
        mView.hideAstroPortraitOverlay()
    }

    /**
     * The guide help text is hidden while the exposure monitor is visible and shown when it goes
     * away.
     */
    override fun handleExposureMonitorVisibilityChanged(visible: Boolean) {
        super.handleExposureMonitorVisibilityChanged(visible)
        mView.setAstroPortraitGuideHelpTextVisibility(!visible)
    }

    /**
     * Brightness toast parameters are refreshed only when no capture is running. Opening the lab
     * view hides key screen views and pro focus in flex-bottom layouts and closes the
     * quick-setting labs list. Closing it hides that list only when the lab menu is Int.MIN_VALUE
     * or the labs toast is visible, then restores the flex-bottom views.
     */
    override fun handleLabFeatureVisibilityChanged(visible: Boolean) {
        Log.d(
            TAG,
            "handleAstroPortraitVisibilityChanged: $visible"
        )
        super.handleLabFeatureVisibilityChanged(visible)
        if (!mCameraContext.isCapturing) {
            mView.updateAstrosBrightnessToastParams(visible)
        }

        if (visible) {
            if (isFlexVerticalLandscapePreviewBottom()) {
                mLabsMenuEventListener.handleProFocusButtonVisibility(
                    false
                )
                mCameraContext.layerManager.keyScreenLayerManager.hideView(-1)
            }
            mCameraContext.layerManager.keyScreenLayerManager
                .hideQuickSettingLabsList(
                    false,
                    false
                )
        } else {
            if ((mCameraSettings.getLabMenu() == Int.MIN_VALUE) ||
                mView.isLabsToastMessageVisible
            ) {
                mCameraContext.layerManager.keyScreenLayerManager
                    .hideQuickSettingLabsList(
                        false,
                        true
                    )
            }
            if (isFlexVerticalLandscapePreviewBottom()) {
                if (mCameraContext.layerManager.keyScreenLayerManager.isQuickSettingMainListActive) {
                    mCameraContext.layerManager.keyScreenLayerManager.showView(-65)
                } else {
                    mCameraContext.layerManager.keyScreenLayerManager.showView(-1)
                    mLabsMenuEventListener.handleProFocusButtonVisibility(true)
                }
            }
        }
        mLabsMenuEventListener.updateFalseColorVisibility()
    }

    /**
     * When the guide is supported, its help text is shown exactly when the popup is not.
     */
    override fun handlePopupVisibilityChanged(
        viewId: ViewVisibilityEventManager.ViewId?,
        visible: Boolean
    ) {
        super.handlePopupVisibilityChanged(viewId, visible)
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_ASTRO_PORTRAIT_GUIDE)) {
            mView.setAstroPortraitGuideHelpTextVisibility(!visible)
        }
    }

    /**
     * Clears the cancel flag so an earlier back-cancel cannot swallow this capture's overlay. A
     * capture starts only when the portrait setting is 1, yet the click is reported as handled in
     * every case.
     */
    override fun handleShutterButtonClick(inputType: CameraContext.InputType?): Boolean {
        if (mCameraSettings.get(
                CameraSettings.Key.LABS_ASTRO_PORTRAIT_SHOOTING
            ) == 1
        ) {
            mCancelAstroPortraitOverlay.set(false)
            handleAstroCaptureOnShutterButtonClicked(
                inputType,
                Engine.CaptureType.ASTRO_PORTRAIT_CAPTURE
            )
        }
        return true
    }

    /**
     * Clears the quality toast before completeAstroCapture switches the UI to processing.
     */
    override fun handleShutterReceived() {
        handleAstroPortraitCaptureQualityStatus()
        completeAstroCapture()
    }

    override fun hideLabView(toolBarAnimation: Boolean) {
        mCameraContext.layerManager.viewVisibilityEventManager
            .sendViewVisibilityEvent(
                ViewVisibilityEventManager.ViewId.MENU_LABS_ASTRO_PORTRAIT, false
            )
        super.hideLabView(toolBarAnimation)
    }

    /**
     * True while any of three things holds: the context is capturing, the shutter progress wheel
     * is visible, or the astro shutter is on screen.
     */
    fun isAstroPortraitCapturing(): Boolean {
        return (
            mCameraContext.isCapturing ||
                mCameraContext.layerManager.keyScreenLayerManager.isShutterProgressWheelVisible ||
                mView.isAstroShutterButtonVisible
            )
    }

    override fun isAstroPortraitGuideSupported(): Boolean = FeatureSupport.isSupported(CameraFeature.SUPPORT_ASTRO_PORTRAIT_GUIDE)

    /**
     * No new shot is allowed while the astro shutter is on screen; otherwise the base class
     * decides.
     */
    override fun isShootingAvailable(): Boolean {
        if (mView.isAstroShutterButtonVisible) {
            return false
        }
        return super.isShootingAvailable()
    }

    override fun isSliderDisabled(screenId: Int): Boolean = true

    /**
     * Stopping is allowed during a capture with the astro shutter visible and enabled and no
     * processing animation running. Otherwise the base class decides.
     */
    override fun isStopShootingAvailable(): Boolean {
        if (mCameraContext.isCapturing &&
            mView.isAstroShutterButtonVisible &&
            mView.isAstroShutterEnabled &&
            !mView.isAstroProcessingAnimationRunning
        ) {
            return true
        }
        return super.isStopShootingAvailable()
    }

    /**
     * Zoom is blocked while the astro shutter is visible for the same reason a new shot is.
     */
    override fun isZoomAvailable(): Boolean {
        if (mView.isAstroShutterButtonVisible) {
            return false
        }
        return super.isZoomAvailable()
    }

    /**
     * Refreshes both toast backgrounds, registers for face detection, shows the guide when
     * supported and sets the analytics screen id.
     */
    override fun onActivate() {
        super.onActivate()
        mView.updateAstroBrightnessToastBackground()
        mView.updateAstroPortraitOutputQualityToastBackground()
        mCameraContext.registerFaceDetectionListener(this)
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_ASTRO_PORTRAIT_GUIDE)) {
            mView.showAstroPortraitGuide()
        }
        SamsungAnalyticsLogUtil.setSAScreenId("102")
    }

    /**
     * Records the progress, then tries to enable the stop shutter, which also needs the timer to
     * have expired.
     */
    override fun onAstroCaptureProgressChanged(progress: Int) {
        mAstroCaptureProgress = progress
        handleAstroStopShutterClick()
    }

    override fun onAstroPortraitCaptureCompleted(image: ByteBuffer?, info: PictureDataInfo) {
        // compareAndSet reads and clears the flag in one step. After a back-cancel the flag is
        // true, so this call returns early and leaves it false, and the next completion proceeds
        // normally.
        if (mCancelAstroPortraitOverlay.compareAndSet(true, false)) {
            Log.d(TAG, "Astro Portrait capture cancelled")
            return
        }
        image?.let {
            val previewRect =
                mCameraContext.previewManager.previewLayoutRect
            mView.showAstroPortraitOverlay(previewRect, image, info)
        }
        // If the stop shutter is still disabled, it is enabled here. For a portrait capture a
        // further shutter release of type ASTRO_CAPTURE is then issued as a VIEW_CLICK input.
        if (mView.isAstroShutterButtonVisible &&
            !mView.isAstroShutterEnabled
        ) {
            mView.enableAstroShutterButton(true)
            if (mEngine.getCurrentCaptureType() ==
                Engine.CaptureType.ASTRO_PORTRAIT_CAPTURE
            ) {
                mEngine.handleShutterReleased(
                    CameraContext.InputType.VIEW_CLICK,
                    Engine.CaptureType.ASTRO_CAPTURE
                )
            }
        }
    }

    /**
     * Removes the overlay once the engine reports the whole portrait sequence finished.
     */
    override fun onAstroPortraitCaptureSequenceCompleted() {
        mView.hideAstroPortraitOverlay()
    }

    /**
     * The sky distance is scaled to millimetres before the Int conversion. For example, 2.7
     * becomes 2700. Lens position is set only for a positive AF code.
     */
    override fun onAstroPortraitFrameCaptureCompleted() {
        mLabsMenuEventListener.showAstroPortraitCaptureHelpText()
        mEngine.setAFMode(0)
        val afCode =
            mEngine.getAfcodeFromDistance((Util.getSkyDistance(mCameraContext) * 1000).toInt())
        if (afCode > 0) {
            mEngine.setAFLensPosForFarAndNearDistance(afCode)
        }
    }

    /**
     * Toggles the torch. Any pending torch-off runnable is removed first, so each tap that turns
     * the torch on restarts the full 5000 ms window, and a tap that turns it off leaves nothing
     * pending.
     */
    override fun onAstroPortraitGuideClicked() {
        mIsTorchOn = !mIsTorchOn
        if (mTorchOffRunnable != null) {
            mCameraContext.mainHandler
                .removeCallbacks(mTorchOffRunnable!!)
            mTorchOffRunnable = null
        }
        if (mIsTorchOn) {
            mEngine.setTorchMode(2)
            mTorchOffRunnable = AstroPortraitPresenterTask(this, 0)
            mCameraContext.mainHandler
                .postDelayed(
                    mTorchOffRunnable!!,
                    ASTRO_PORTRAIT_GUIDE_TORCH_ON_TIMER.toLong()
                )
        } else {
            mEngine.setTorchMode(0)
        }
        mView.onTorchStateChanged(mIsTorchOn)
    }

    /**
     * Only quality modes 1 to 4 set the text and start the timed quality toast; other values and
     * the status code are ignored here.
     */
    override fun onAstroPortraitStatus(statusCode: Int, qualityMode: Int) {
        if (qualityMode > 0 &&
            qualityMode <= 4
        ) {
            setAstroPortraitQualityText(qualityMode)
            setAstroPortraitQualityStatus()
        }
    }

    /**
     * With the astro shutter visible, back stops and saves the capture if the shutter is enabled.
     * If it is still disabled, back cancels the capture, setting the cancel flag first so a late
     * portrait completion shows no overlay. Either way back is consumed; otherwise the base class
     * handles it.
     */
    override fun onBackInvoked(): Boolean {
        if (mView.isAstroShutterButtonVisible) {
            if (mView.isAstroShutterEnabled) {
                stopAstroCapture()
            } else {
                mCancelAstroPortraitOverlay.set(true)
                mEngine.cancelCapture(Engine.CaptureType.ASTRO_PORTRAIT_CAPTURE)
                updateLayoutForCancelAstroCapture()
                handleAstroPortraitCaptureQualityStatus()
            }
            return true
        }
        return super.onBackInvoked()
    }

    /**
     * Collapses through the base class, then sends the collapse analytics event.
     */
    override fun onCollapseRequested() {
        super.onCollapseRequested()
        SamsungAnalyticsLogUtil.sendSALog("0229")
    }

    /**
     * The torch follows isHigh directly. mIsTorchOn is updated so the next guide tap toggles from
     * this state, while the view and any pending torch-off runnable are left as they are.
     */
    override fun onFaceDetected(isHigh: Boolean) {
        mIsTorchOn = isHigh
        if (mIsTorchOn) {
            mEngine.setTorchMode(2)
        } else {
            mEngine.setTorchMode(0)
        }
    }

    /**
     * Every face result is logged, and it is passed to the view only when the guide is supported.
     */
    override fun onFaceDetection(faces: Array<Rect>?, isFaceSucceeded: Boolean) {
        Log.i(TAG, "faces: ${Arrays.toString(faces)}")
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_ASTRO_PORTRAIT_GUIDE)) {
            mView.handleFaceDetection(faces)
        }
    }

    /**
     * Animates the guide text together with the histogram indicator refresh.
     */
    override fun onHistogramIndicatorRefreshed(isAnimationNeeded: Boolean) {
        super.onHistogramIndicatorRefreshed(isAnimationNeeded)
        mView.animateAstroPortraitGuideText(isAnimationNeeded)
    }

    /**
     * Removes the face listener, turns the torch off, hides the guide and removes the stop-shutter
     * and brightness runnables. stopCurrentCapture runs last to cancel any running capture and
     * reset the views.
     */
    override fun onInActivate() {
        super.onInActivate()
        mCameraContext.unregisterFaceDetectionListener(this)
        mEngine.setTorchMode(0)
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_ASTRO_PORTRAIT_GUIDE)) {
            mView.hideAstroPortraitGuide()
        }
        mCameraContext.mainHandler
            .removeCallbacks(mAstroStopShutterHandler)
        mCameraContext.mainHandler
            .removeCallbacks(mAstroBrightnessToastHandler)
        handleProControlPanelItemVisibility()
        stopCurrentCapture()
    }

    /**
     * Reacts only when LayoutUtil reports a change for the two flags passed. The view then gets
     * the new state and a background based on the panel area, and fold flex visibility is
     * recomputed.
     */
    override fun onLayoutStateChanged(state: LayoutState, bitMask: Int) {
        if (LayoutUtil.isStateChanged(
                bitMask,
                2,
                8
            )
        ) {
            mView.updateLayoutState(state, bitMask)
            mView.updateBackground(!isLocatedPanelArea)
            updateKeyScreenViewsVisibilityInFlexPreviewBottom()
        }
    }

    /**
     * Orientation changes need the flex-bottom visibility rule only in the flex vertical layout.
     */
    override fun onOrientationChanged(value: Int) {
        super.onOrientationChanged(value)
        if (layoutState.type == LayoutState.Type.FLEX_VERTICAL) {
            updateKeyScreenViewsVisibilityInFlexPreviewBottom()
        }
    }

    /**
     * Ends the processing animation when the shutter progress wheel finishes animating.
     */
    override fun onShutterProgressWheelAnimationEnd() {
        super.onShutterProgressWheelAnimationEnd()
        mView.stopAstroProcessingAnimation()
    }

    /**
     * After the base work and astro setup, the first brightness check is posted 2000 ms later.
     */
    override fun onStartPreviewCompleted() {
        super.onStartPreviewCompleted()
        setupAstroFeaturesOnStartPreviewCompleted()
        mCameraContext.mainHandler
            .postDelayed(
                mAstroBrightnessToastHandler,
                ASTRO_BRIGHTNESS_TOAST_TIME_OUT.toLong()
            )
    }

    /**
     * Does nothing in this mode when the preview is being prepared.
     */
    override fun onStartPreviewPrepared(
        generation: Int,
        capability: Capability,
        supportedMakerSettings: Engine.MakerSettings
    ) {}

    /**
     * The close button only removes the pending quality-status runnable.
     */
    override fun removeAstroPortraitStatusToastCallbackOnCloseBtnClicked() {
        mCameraContext.mainHandler.removeCallbacks(
            mAstroPortraitQualitystatusToastHandler
        )
    }

    /**
     * Stores the chosen duration index in settings and logs it as an analytics value.
     */
    override fun setCaptureTime(captureTime: Int) {
        mCameraContext.cameraSettings.set(CameraSettings.Key.LABS_ASTRO_PORTRAIT_CAPTURE_DURATION, captureTime)
        SamsungAnalyticsLogUtil.sendSALog("0248", captureTime.toLong())
    }

    /**
     * Uses the capture duration setting as an index into the video timer entries; for example, a
     * setting of 2 picks the third entry. The message is the fixed max-capture-time text, a space,
     * then that entry in its own colour. Padding is measured from the plain text before the
     * spannable is set.
     */
    override fun setLabsToastMessageText() {
        super.setLabsToastMessageText()
        val captureTimerList: Array<String> = mCameraContext.context
            .getResources()
            .getStringArray(R.array.pro_shooting_timer_entries_video)

        val selectedTimerEntry = captureTimerList[
            mCameraContext.cameraSettings
                .get(CameraSettings.Key.LABS_ASTRO_PORTRAIT_CAPTURE_DURATION)]
        val resources = mCameraContext.context.getResources()
        val toastMessage = resources.getString(R.string.pro_omega_camera_astro_max_capture_time)
        val toastMessageLandscape = "$toastMessage $selectedTimerEntry"
        val spannableString = Util.getSpannableString(
            toastMessageLandscape,
            selectedTimerEntry,
            mCameraContext.context.getColor(
                R.color.labs_toast_message_timer_text
            ),
            mCameraContext.context.getColor(
                R.color.labs_toast_message_text_focused
            )
        )
        mView.setLabToastMessagePadding(spannableString.toString())
        SamsungAnalyticsLogUtil.sendSALog("0219")
        mView.setLabsToastMessageText(spannableString)
    }

    /**
     * Sets the pro tips type before showing the astro portrait pro tips popup, then logs the help
     * tips type for that popup.
     */
    override fun showInfoPopup() {
        mCameraSettings.set(
            CameraSettings.Key.PRO_TIPS_TYPE,
            4
        )
        val popupId = PopupLayerManager.PopupId.PRO_TIPS_LABS_ASTRO_PORTRAIT
        mCameraContext.layerManager.popupLayerManager.showPopup(popupId)
        SamsungAnalyticsLogUtil.sendSALog(
            "ER0023",
            SamsungAnalyticsLogUtil.getHelpTipsType(popupId)
        )
    }

    /**
     * Sends the lab-view visible event and hides the pro tips icon before the base class shows the
     * view. On foldables the background is refreshed afterwards.
     */
    override fun showLabView(isFirstTab: Boolean, toolBarAnimation: Boolean) {
        mCameraContext.layerManager.viewVisibilityEventManager
            .sendViewVisibilityEvent(
                ViewVisibilityEventManager.ViewId.MENU_LABS_ASTRO_PORTRAIT, true
            )
        mLabsMenuEventListener.handleProTipsIconVisibility(false)
        super.showLabView(toolBarAnimation)
        if (FoldUtil.isFoldableDevice()) {
            mView.updateBackground(!isLocatedPanelArea)
        }
    }

    /**
     * Clears the quality toast, stops the engine's ASTRO_CAPTURE, plays the shutter sound and
     * haptic, then switches to the processing UI.
     */
    override fun stopAstroCapture() {
        handleAstroPortraitCaptureQualityStatus()
        mEngine.stopCapture(Engine.CaptureType.ASTRO_CAPTURE)
        playAstroShutter()
        handleStartAstroProcessingAnimation()
    }

    override fun stopCapture() {
        stopAstroCapture()
    }

    /**
     * After the base work, a running capture of the current type is cancelled and the layout is
     * reset if the astro shutter is visible. Toasts, the overlay and the capture help text are
     * then cleared in every case.
     */
    override fun stopCurrentCapture() {
        super.stopCurrentCapture()
        if (mCameraContext.isCapturing) {
            mEngine.cancelCapture(mEngine.getCurrentCaptureType())
            mView.setAstroPortraiQualityToastContainerView(false)
        }
        if (mView.isAstroShutterButtonVisible) {
            updateLayoutForCancelAstroCapture()
        }
        handleAstroPortraitCaptureQualityStatus()
        mView.setAstroBrightnessToastVisibility(false)
        mView.hideAstroPortraitOverlay()
        if (mLabsMenuEventListener.isAstroPortraitCaptureHelpTextVisible()) {
            mLabsMenuEventListener.hideAstroPortraitCaptureHelpText()
        }
    }

    /**
     * Returns a single custom dimension keyed "1505", holding the astro capture duration setting
     * as a decimal string.
     */
    override fun updateCustomDimensionForLab(): Map<String, String> {
        val values = HashMap<String, String>()
        val settings = mCameraContext.cameraSettings
        values["1505"] = Integer.toString(
            settings
                .get(CameraSettings.Key.LABS_ASTRO_CAPTURE_DURATION)
        )
        return values
    }

    /**
     * Holds the presenter through a WeakReference so queued messages do not keep it reachable. If
     * the presenter has been collected, the message is ignored.
     */
    class MainHandler(astroPortraitPresenter: AstroPortraitPresenter) : Handler(Looper.getMainLooper()) {

        private val mAstroPortraitPresenter: WeakReference<AstroPortraitPresenter> = WeakReference(astroPortraitPresenter)

        override fun handleMessage(msg: Message) {
            Log.d(TAG, "handleMessage : msg.what = ${msg.what}")
            val astroPortraitPresenter = mAstroPortraitPresenter.get()
            if (astroPortraitPresenter != null && msg.what == MESSAGE_UPDATE_REMAIN_ASTRO_DURATION) {
                // Removes queued ticks before counting down so at most one is pending, and
                // requeues only while the remaining count is not 0.
                removeMessages(MESSAGE_UPDATE_REMAIN_ASTRO_DURATION)
                astroPortraitPresenter.updateRemainAstroCaptureDuration()
                if (astroPortraitPresenter.mRemainDuration != 0) {
                    sendEmptyMessageDelayed(
                        MESSAGE_UPDATE_REMAIN_ASTRO_DURATION,
                        1000L
                    )
                }
            }
        }
    }

    /**
     * Static entry points, callable from Java with a presenter instance, that forward to the
     * private handlers.
     */
    companion object {
        @JvmStatic
        fun turnTorchOff(presenter: AstroPortraitPresenter) {
            presenter.turnTorchOff()
        }

        @JvmStatic
        fun runAstroStopShutterTimerExpired(presenter: AstroPortraitPresenter) {
            presenter.handleAstroStopShutterTimerExpired()
        }

        @JvmStatic
        fun runAstroBrightnessToast(presenter: AstroPortraitPresenter) {
            presenter.handleAstroBrightnessToast()
        }

        @JvmStatic
        fun runAstroPortraitStatusCollapseModeToast(presenter: AstroPortraitPresenter) {
            presenter.handleAstroPortraitStatusCollapseModeToast()
        }

        private const val TAG = "AstroPortraitPresenter"
        private const val MESSAGE_UPDATE_REMAIN_ASTRO_DURATION = 0
        /**
         * Delay in milliseconds before each brightness toast check.
         */
        private const val ASTRO_BRIGHTNESS_TOAST_TIME_OUT = 2000
        /**
         * Lifetime in milliseconds of the quality toast and its progress bar.
         */
        private const val ASTRO_PORTRAIT_OUTPUT_QUALITY_TOAST_TIME_OUT = 5000
        /**
         * Upper bound that the third duration entry must not exceed for the brightness toast to
         * show.
         */
        private const val ASTRO_BRIGHTNESS_THRESHOLD_VALUE = 30
        /**
         * Milliseconds after capture start before the stop-shutter timer counts as expired.
         */
        private const val ASTRO_SHUTTER_TIMER_ENABLE_DURATION = 15000
    }
}
