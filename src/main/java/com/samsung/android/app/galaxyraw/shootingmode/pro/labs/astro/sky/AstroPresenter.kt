/*
 * Drives the astro lab screen of the pro camera. It turns engine capture callbacks, camera setting
 * changes, location updates and layout changes into calls on the view, the engine and a star guide
 * controller. A capture starts in handleShutterButtonClick and goes through the engine's shutter
 * release. handleCaptureStarted then starts a one-second countdown on MainHandler and a 15-second
 * timer, after which the stop shutter can be enabled; completion, cancel or a back press ends in
 * the processing animation or a layout reset. onActivate must run first because it sets the
 * lateinit star guide controller and location manager that most methods use, and onInActivate
 * removes the callbacks and listeners added since.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.labs.astro.sky

import app.camera.config.CameraFeature
import app.view.FeatureSupport

import android.content.Context
import android.location.Location
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.SpannableString
import android.util.Log
import android.util.Pair
import android.view.View

import androidx.lifecycle.DefaultLifecycleObserver

import com.samsung.android.app.galaxyraw.R
import com.samsung.android.app.galaxyraw.engine.StarGuideController
import com.samsung.android.app.galaxyraw.interfaces.CameraAudioManager
import com.samsung.android.app.galaxyraw.interfaces.CameraContext
import com.samsung.android.app.galaxyraw.interfaces.CameraDialogManager
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings.Key
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings.Key.BACK_CAMERA_PRO_LENS_TYPE
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings.Key.LABS_ASTRO_CAPTURE_DURATION
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings.Key.LABS_ASTRO_PORTRAIT_SHOOTING
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings.Key.LABS_ASTRO_SHOOTING
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings.Key.LABS_ASTRO_SKY_GUIDE_STATUS
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings.Key.PRO_TIPS_TYPE
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings.Key.ZOOM_VALUE
import com.samsung.android.app.galaxyraw.interfaces.Capability
import com.samsung.android.app.galaxyraw.interfaces.Engine
import com.samsung.android.app.galaxyraw.interfaces.GuidelineManager
import com.samsung.android.app.galaxyraw.interfaces.LayoutState
import com.samsung.android.app.galaxyraw.interfaces.LayoutState.Type.CAPTURE_VIEW_WITH_TABLET
import com.samsung.android.app.galaxyraw.interfaces.LayoutState.Type.FLEX_HORIZONTAL
import com.samsung.android.app.galaxyraw.interfaces.LayoutState.Type.FLEX_VERTICAL
import com.samsung.android.app.galaxyraw.interfaces.MenuLayerManager
import com.samsung.android.app.galaxyraw.interfaces.PopupLayerManager
import com.samsung.android.app.galaxyraw.interfaces.PopupLayerManager.PopupId
import com.samsung.android.app.galaxyraw.interfaces.PopupLayerManager.PopupId.ASTRO_NETWORK_CONNECTION_TOAST
import com.samsung.android.app.galaxyraw.interfaces.PopupLayerManager.PopupId.DUAL_PREVIEW_OFF
import com.samsung.android.app.galaxyraw.interfaces.PopupLayerManager.PopupId.DUAL_PREVIEW_ON
import com.samsung.android.app.galaxyraw.interfaces.PopupLayerManager.PopupId.FILE_SHARE_TOAST
import com.samsung.android.app.galaxyraw.interfaces.PopupLayerManager.PopupId.PRO_TIPS_LABS_ASTRO_PHOTO
import com.samsung.android.app.galaxyraw.interfaces.PopupLayerManager.PopupId.PRO_TIPS_LABS_ASTRO_PORTRAIT
import com.samsung.android.app.galaxyraw.interfaces.PopupLayerManager.PopupId.QUICK_SETTING
import com.samsung.android.app.galaxyraw.interfaces.PopupLayerManager.PopupId.UDC_RESTRICTION
import com.samsung.android.app.galaxyraw.interfaces.ViewVisibilityEventManager
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogUtil
import com.samsung.android.app.galaxyraw.provider.AstroLocationManager
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.LabsMenuEventListener
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.abstraction.AbstractLabsPresenter
import com.samsung.android.app.galaxyraw.shootingmode.pro.util.ProUtil
import com.samsung.android.app.galaxyraw.util.FoldUtil
import com.samsung.android.app.galaxyraw.util.LayoutUtil
import com.samsung.android.app.galaxyraw.util.PermissionUtils
import com.samsung.android.app.galaxyraw.util.Util

import java.lang.ref.WeakReference
import java.util.HashMap

/**
 * Listens to camera settings, guideline changes, lifecycle, location and astro engine events, so
 * the same instance is passed as the listener in several registrations. Those registrations are
 * made in onActivate and undone in onInActivate.
 */
class AstroPresenter(context: CameraContext, engine: Engine, view: AstroContract.View, listener: LabsMenuEventListener) : AbstractLabsPresenter<AstroContract.View>(context, engine, view, listener), AstroContract.Presenter, CameraSettings.CameraSettingChangedListener, DefaultLifecycleObserver, AstroLocationManager.AstroLocationManagerListener, Engine.AstroEventListener, GuidelineManager.GuidelineChangeListener {
    /**
     * Set in onActivate from the singleton getInstance; any method that reaches it before then
     * throws, because the field is lateinit.
     */
    private lateinit var mAstroLocationManager: AstroLocationManager
    /**
     * Supplied by setStarGuideController in onActivate. handleStarGuideOnOrientationChanged is the
     * only member that checks whether it has been set.
     */
    private lateinit var mStarGuideController: StarGuideController
    /**
     * True from the moment skyButtonClicked starts a permission request until the outcome is
     * handled in checkPermissionResult, handleSkyGuideStatus, onNegativeButtonClicked or a
     * successful start; while true, skyButtonClicked will not ask again.
     */
    private var mIsLocationPermissionAsked = false
    /**
     * Seconds left on the capture timer. It is set from the engine's capture duration at capture
     * start and decremented by one on each MainHandler tick.
     */
    private var mRemainDuration = 0
    /**
     * Drives the once-per-second countdown. Its messages are removed when processing starts or a
     * capture is cancelled.
     */
    private val mAstroCaptureHandler = MainHandler(this)
    /**
     * One of the two conditions for re-enabling the stop shutter. It becomes true when the 15000
     * ms stop-shutter timer fires and is cleared whenever the shutter is enabled or the capture
     * ends.
     */
    private var mIsAstroStopShutterTimerExpired = false
    /**
     * Last progress value reported by onAstroCaptureProgressChanged. The stop shutter is enabled
     * only once this is above 0 and the timer flag is also set.
     */
    private var mAstroCaptureProgress = 0
    /**
     * Posted 15000 ms after capture start and removed on processing, cancel and inactivation.
     * Built with action code 0.
     */
    private val mAstroStopShutterHandler: Runnable = AstroPresenterAction(this, 0)
    /**
     * Posted 2000 ms after preview start and reposted by handleAstroBrightnessToast itself, so it
     * keeps polling. Built with action code 1.
     */
    private val mAstroBrightnessToastHandler: Runnable = AstroPresenterAction(this, 1)

    /**
     * Bound to the main looper and holds the presenter only through a WeakReference, so a queued
     * tick does not keep a released presenter reachable; if the presenter is gone, the message is
     * dropped.
     */
    class MainHandler(presenter: AstroPresenter) : Handler(Looper.getMainLooper()) {
        private val mAstroPresenter: WeakReference<AstroPresenter> = WeakReference(presenter)

        override fun handleMessage(msg: Message) {
            Log.d(TAG, "handleMessage : msg.what = " + msg.what)
            val presenter = mAstroPresenter.get()
            presenter?.let { astroPresenter ->
                if (msg.what == MESSAGE_UPDATE_REMAIN_ASTRO_DURATION) {
                    // Clears any other pending tick before deciding on the next one, so at most
                    // one countdown message is queued at a time.
                    removeMessages(MESSAGE_UPDATE_REMAIN_ASTRO_DURATION)
                    astroPresenter.updateRemainAstroCaptureDuration()
                    // Reschedules only while time remains. For example, a duration of 3 shows 2,
                    // then 1, then 0 one second apart, and the chain stops once the counter reads
                    // 0.
                    if (astroPresenter.mRemainDuration != 0) {
                        sendEmptyMessageDelayed(MESSAGE_UPDATE_REMAIN_ASTRO_DURATION, 1000L)
                    }
                }
            }
        }
    }

    /**
     * Runs before the lab view opens and does work only when astro shooting and the sky guide are
     * both 1 and the star guide is not yet visible. With every permission granted, it starts the
     * guide and location updates. After a pending permission request, it either continues to the
     * remaining permission checks or reports the failure and turns the sky guide off.
     */
    private fun checkPermissionResult(): Boolean {

        if (mCameraSettings.get(LABS_ASTRO_SHOOTING) == 1
                && (mCameraSettings.get(LABS_ASTRO_SKY_GUIDE_STATUS) == 1) && !mStarGuideController.isStarGuideVisible()) {

            // Read once here because the call also removes the extra from the activity intent; a
            // second read would return false.
            val isDetailSettingActivityLaunched = isDetailSettingActivityLaunched()
            val isNetworkSettingDialogOpened = mAstroLocationManager.isNetworkSettingDialogOpened()
            val isAllAstroPermissionsEnabled =
                mAstroLocationManager.checkAllAstroPermissionsEnabled(mCameraContext.getContext())
            //region [All permissions has been granted] launch start star guide
            if (isAllAstroPermissionsEnabled) {
                mStarGuideController.startStarGuide()
                mAstroLocationManager.registerLocationManagerListener(this)
                mIsLocationPermissionAsked = false
                return true
            }
            //endregion
            if (mIsLocationPermissionAsked) {
                // Returning from the detail settings screen with the first location permission
                // granted moves on to the remaining astro permissions rather than failing.
                if (isDetailSettingActivityLaunched && PermissionUtils.hasLocationPermission(
                        mCameraContext.getApplicationContext(), PermissionUtils.LOCATION_PERMISSION[0]
                    )
                ) {
                    mAstroLocationManager.checkOtherAstroPermissions(mCameraContext)
                    return true
                } else if (!isNetworkSettingDialogOpened) {
                    showToast(getErrorMessage(mCameraContext.getContext()))
                    setStarGuideStatus(0)
                    mIsLocationPermissionAsked = false
                }
            }
        }
        return true
    }

    // Drops the last two digits of the zoom level before scaling it to a ratio
    private fun convertZoomLevelToZoomRatio(zoomLevel: Int): Float {
        // The integer division runs before the scale. For example, 1234 becomes 12, then 1200,
        // then 1.2f, and any level below 100 gives 0.0f.
        return (zoomLevel / 100 * 100) / 1000.0f
    }

    /**
     * Starts or hides the star guide, and always pairs this with registering or unregistering this
     * presenter for location updates, so the guide only receives fixes while it is running.
     */
    private fun enableStarGuide(enabled: Boolean) {
        if (enabled) {
            mStarGuideController.startStarGuide()
            mAstroLocationManager.registerLocationManagerListener(this)
        } else {
            mStarGuideController.hideStarGuide()
            mAstroLocationManager.unregisterLocationManagerListener(this)
        }
    }

    /**
     * Picks the most basic missing requirement first: the location permission, then the network
     * location provider, and only when both are present the GPS connection error text.
     */
    private fun getErrorMessage(context: Context): Int {
        return if (!PermissionUtils.hasLocationPermission(context, PermissionUtils.LOCATION_PERMISSION[0])) {
            R.string.com_samsung_android_app_galaxyraw_location_permission_off
        } else if (!mAstroLocationManager.isNetworkLocationProviderEnabled()) {
            R.string.common_location_servies_off
        } else {
            R.string.com_samsung_android_app_galaxyraw_location_gps_connection_error
        }
    }

    /**
     * Polls the brightness toast. It removes and reposts its own runnable 2000 ms ahead before any
     * check, so each early return below still leaves the next check scheduled, except the
     * non-previewing branch, which cancels the repost and stops the polling.
     */
    private fun handleAstroBrightnessToast() {
        mCameraContext.getMainHandler().removeCallbacks(mAstroBrightnessToastHandler)
        mCameraContext.getMainHandler().postDelayed(mAstroBrightnessToastHandler, ASTRO_BRIGHTNESS_TOAST_TIME_OUT.toLong())
        if (getLayoutState().getType() == FLEX_HORIZONTAL && !getLayoutState().isPreviewPositionTop() && mCameraContext.getLayerManager().getKeyScreenLayerManager().isIndicatorSubListVisible()) {
            mView.setAstroBrightnessToastVisibility(false)
            return
        }
        // The toast applies only with lab features supported, lab menu 1 or 3, astro photo or
        // portrait shooting on, the astro shutter hidden, no capture in progress and the exposure
        // monitor menu closed.
        if (!FeatureSupport.isSupported(CameraFeature.SUPPORT_LAB_FEATURES) || (mCameraSettings.getLabMenu() != 1 && mCameraSettings.getLabMenu() != 3) ||
            (mCameraSettings.get(LABS_ASTRO_SHOOTING) != 1 && mCameraSettings.get(LABS_ASTRO_PORTRAIT_SHOOTING) != 1) ||
            mView.isAstroShutterButtonVisible() || mCameraContext.isCapturing() ||
            mCameraContext.getLayerManager().getMenuLayerManager().isActive(MenuLayerManager.MenuId.EXPOSURE_MONITOR_MENU)
        ) {
            mView.setAstroBrightnessToastVisibility(false)
            return
        }
        if (getLayoutState().getType() == FLEX_VERTICAL && FoldUtil.isLandscape(mCameraContext.getContext()) && mCameraSettings.getLabMenu() == 1
            && !getLayoutState().isPreviewPositionTop() && mCameraContext.layerManager.keyScreenLayerManager.zoomManager.isExtend
        ) {
            mView.setAstroBrightnessToastVisibility(false)
            return
        }
        if (mCameraContext.getLayerManager().getViewVisibilityEventManager()
                .isVisible(ViewVisibilityEventManager.ViewId.SHOOTING_MODE_PRO_TIPS)
        ) {
            mView.setAstroBrightnessToastVisibility(false)
            return
        }
        if (mCameraContext.getLayerManager().getViewVisibilityEventManager()
                .isVisible(ViewVisibilityEventManager.ViewId.ASTRO_MULTI_FOCUS_TOAST)
        ) {
            mView.setAstroBrightnessToastVisibility(false)
            return
        }
        // Outside PREVIEWING the repost made above is removed again, so polling stays stopped
        // until onStartPreviewCompleted schedules it anew.
        if (mEngine.getCurrentState() != Engine.State.PREVIEWING) {
            Log.w(TAG, "handleAstroBrightnessToast: Engine state is not supported")
            mCameraContext.getMainHandler().removeCallbacks(mAstroBrightnessToastHandler)
            mView.setAstroBrightnessToastVisibility(false)
            return
        }
        // The toast is wanted when the third entry of the engine's capture duration list is at
        // most 30. For example, 25 qualifies and 40 does not, before the overlay checks in
        // isAstroBrightnessToastShowNeeded are applied.
        val isAstroToastVisible: Boolean =
            isAstroBrightnessToastShowNeeded(mEngine.getAstroCaptureDurationsList()[2] <= ASTRO_BRIGHTNESS_THRESHOLD_VALUE)
        if (isAstroToastVisible) {
            mLabsMenuEventListener.refreshIndicators(true)
            // The toast text follows the active astro mode: photo when LABS_ASTRO_SHOOTING is 1,
            // otherwise the portrait text, which is the only other mode that gets past the checks
            // above.
            if (mCameraSettings.get(LABS_ASTRO_SHOOTING) == 1) {
                mView.setAstroBrightnessText(
                    mCameraContext.getContext().getResources().getString(R.string.com_samsung_android_app_galaxyraw_pro_astro_toast_message_photo)
                )
            } else {
                mView.setAstroBrightnessText(
                    mCameraContext.getContext().getResources().getString(R.string.com_samsung_android_app_galaxyraw_pro_astro_toast_message_portrait)
                )
            }
        } else {
            // When no toast is shown, the indicators come back unless the listener asks to keep
            // them hidden, and the histogram returns only when no lab view, blocking popup or
            // astro shutter is covering it.
            if (!mLabsMenuEventListener.isIndicatorHideNeeded()) {
                mLabsMenuEventListener.refreshIndicators(false)
            }
            if (!mView.isLabViewVisible() && isHistogramAvailable() && !mView.isAstroShutterButtonVisible()) {
                mLabsMenuEventListener.showHistogram()
            }
        }
        mView.setAstroBrightnessToastVisibility(isAstroToastVisible)
    }

    /**
     * Passes the engine's full duration list back as the capture duration before releasing the
     * shutter, so the engine uses its current values. The inactivity timer is stopped because a
     * long exposure has no user input.
     */
    private fun handleAstroCaptureOnShutterButtonClicked(
        triggerType: CameraContext.InputType?,
        captureType: Engine.CaptureType
    ) {
        val astroDurations = mEngine.getAstroCaptureDurationsList()
        mEngine.setAstroCaptureDuration(astroDurations)
        mView.setAstroBrightnessToastVisibility(false)
        mEngine.handleShutterReleased(triggerType, captureType)
        mCameraContext.stopInactivityTimer()
    }

    /**
     * Called from handleCaptureStarted. It seeds the countdown and the shutter progress with the
     * same engine duration, and the first tick comes one second later, so the timer first shows
     * one less than the duration.
     */
    private fun handleAstroCaptureRequested() {
        mRemainDuration = mEngine.getAstroCaptureDuration()
        mView.startAstroCaptureShutterProgress(mEngine.getAstroCaptureDuration())
        mAstroCaptureHandler.sendEmptyMessageDelayed(MESSAGE_UPDATE_REMAIN_ASTRO_DURATION, 1000L)
        updateLayoutForStartAstroCapture()
    }

    /**
     * Re-enables the stop shutter only when both triggers have arrived: the timer has expired and
     * progress above 0 has been reported. Both onAstroCaptureProgressChanged and the timer call
     * this, so whichever comes last enables it. For example, progress at 5 s and the timer at 15 s
     * enables it at 15 s.
     */
    private fun handleAstroStopShutterClick() {
        if (mView.isAstroShutterButtonVisible() && !mView.isAstroShutterEnabled() && mAstroCaptureProgress > 0 && mIsAstroStopShutterTimerExpired) {
            mView.enableAstroShutterButton(true)
            mEngine.unregisterAstroEventListener(null)
            mAstroCaptureProgress = 0
            mIsAstroStopShutterTimerExpired = false
        }
    }

    /**
     * Runs when the 15000 ms stop-shutter runnable fires, then tries to enable the stop shutter
     * with the flag now set.
     */
    private fun handleAstroStopShutterTimerExpired() {
        mCameraContext.getMainHandler().removeCallbacks(mAstroStopShutterHandler)
        mIsAstroStopShutterTimerExpired = true
        handleAstroStopShutterClick()
    }

    /**
     * Turns the sky guide off if a permission request was pending and the permissions are still
     * incomplete. The button image is then refreshed from the setting, which may have just
     * changed.
     */
    private fun handleSkyGuideStatus() {
        if (mIsLocationPermissionAsked && !mAstroLocationManager.checkAllAstroPermissionsEnabled(mCameraContext.getContext())) {
            setStarGuideStatus(0)
            mIsLocationPermissionAsked = false
        }
        mView.setSkyGuideButtonImage(mCameraSettings.get(LABS_ASTRO_SKY_GUIDE_STATUS) == 1)
    }

    /**
     * Runs on activation. The guide is started and its engine resumed only for camera facing 0
     * with astro shooting, sky guide and all astro permissions enabled; in every other case it is
     * hidden and location updates are dropped.
     */
    private fun handleStarGuideConfiguration() {
        if ((mCameraSettings.getCameraFacing() == 0) && (mCameraSettings.get(LABS_ASTRO_SHOOTING) == 1)
            && mCameraSettings.get(LABS_ASTRO_SKY_GUIDE_STATUS) == 1
            && mAstroLocationManager.checkAllAstroPermissionsEnabled(mCameraContext.getContext())
        ) {
            mStarGuideController.startStarGuide()
            mStarGuideController.resumeStarGuideEngine()
            mAstroLocationManager.registerLocationManagerListener(this)
        } else {
            mStarGuideController.hideStarGuide()
            mAstroLocationManager.unregisterLocationManagerListener(this)
        }
    }

    /**
     * Moves from exposure to processing. It stops the countdown and the pending stop-shutter timer
     * so neither fires during processing, and resets both enable conditions for the next capture.
     */
    private fun handleStartAstroProcessingAnimation() {
        mView.stopAstroCaptureShutterProgress()
        mAstroCaptureHandler.removeMessages(MESSAGE_UPDATE_REMAIN_ASTRO_DURATION)
        mCameraContext.getMainHandler().removeCallbacks(mAstroStopShutterHandler)
        mView.hideAstroCaptureTimer()
        mLabsMenuEventListener.hideCaptureHelpText()
        mView.startAstroProcessingAnimation()
        mIsAstroStopShutterTimerExpired = false
        mAstroCaptureProgress = 0
    }

    /**
     * The sky guide button returns only in astro photo mode; the handleShutterButtonClick path is
     * what hid it.
     */
    private fun handleStopAstroProcessingAnimation() {
        mView.stopAstroProcessingAnimation()
        mView.hideAstroShutter()
        mView.hideAstroCaptureTimer()
        if (mCameraSettings.get(LABS_ASTRO_SHOOTING) == 1) {
            mView.setSkyGuideButtonVisibility(true)
        }
    }

    /**
     * Vetoes the toast while any overlapping element is shown: the quick setting lab list, an
     * extended zoom or zoom text, pro tips, network or aperture toasts, or quick settings. Some
     * popups count only on foldables or in the tablet capture layout. Otherwise the caller's
     * answer passes through.
     */
    private fun isAstroBrightnessToastShowNeeded(isToastNeeded: Boolean): Boolean {
        if (mCameraContext.getLayerManager().getKeyScreenLayerManager().isQuickSettingLabListVisible()) {
            return false
        } else if (FoldUtil.isFoldableDevice() && mCameraContext.getLayerManager().getPopupLayerManager()
                .isPopupVisible(QUICK_SETTING, FILE_SHARE_TOAST, UDC_RESTRICTION)) {
            return false
        } else if (mCameraContext.layerManager.keyScreenLayerManager.zoomManager.isExtend || mCameraContext.getLayerManager().getKeyScreenLayerManager()
                .getZoomManager().isZoomTextVisible()
        ) {
            return false
        } else if (mCameraContext.getLayerManager().getPopupLayerManager()
                .isPopupVisible(PRO_TIPS_LABS_ASTRO_PHOTO, PRO_TIPS_LABS_ASTRO_PORTRAIT)) {
            return false
        } else if (mCameraContext.getLayerManager().getPopupLayerManager()
                .isPopupVisible(ASTRO_NETWORK_CONNECTION_TOAST)) {
            return false
        } else if (mCameraContext.getLayerManager().getPopupLayerManager()
                .isPopupVisible(PopupId.VIRTUAL_APERTURE_HELP_TOAST)) {
            return false
        } else if (getLayoutState().getType() == CAPTURE_VIEW_WITH_TABLET && mCameraContext.getLayerManager().getPopupLayerManager()
                .isPopupVisible(PopupId.QUICK_SETTING_INDICATOR)) {
            return false
        } else if (mCameraContext.getLayerManager().getPopupLayerManager()
                .isPopupVisible(QUICK_SETTING)) {
            return false
        } else if (FoldUtil.isFoldableDevice() && mCameraContext.getLayerManager().getPopupLayerManager()
                .isPopupVisible(DUAL_PREVIEW_ON, DUAL_PREVIEW_OFF)) {
            return false
        }
        return isToastNeeded
    }

    /**
     * Consumes a one-shot flag in the activity intent: once it reads true, the extra is removed,
     * so later calls return false until the flag is set again.
     */
    private fun isDetailSettingActivityLaunched(): Boolean {
        val intent = mCameraContext.getActivity().getIntent()
        val isLaunched = intent.getBooleanExtra("detail_setting_activity_launched", false)
        if (isLaunched) {
            mCameraContext.getActivity().getIntent().removeExtra("detail_setting_activity_launched")
        }
        return isLaunched
    }

    private fun isHistogramAvailable(): Boolean {
        return !mCameraContext.getLayerManager().getPopupLayerManager()
            .isPopupVisible(FILE_SHARE_TOAST, QUICK_SETTING)
    }

    /**
     * Runs on the main thread from onLocationChanged. The view is hidden while the engine is
     * rebuilt for the new location, then shown. The listener is removed afterwards, so only the
     * first accepted fix initializes the guide.
     */
    private fun initializeStarGuideAt(location: Location) {
        hideStarGuideView()
        mStarGuideController.initializeStarGuideEngine(location)
        showStarGuideView()
        mAstroLocationManager.unregisterLocationManagerListener(this)
    }

    private fun playAstroShutter() {
        mCameraContext.getCameraAudioManager()
            .playSound(CameraAudioManager.SoundId.SINGLE_SHUTTER, 0)
        mCameraContext.playHaptic(CameraContext.HapticPattern.CAMERA_SHUTTER_CALLBACK)
    }

    /**
     * Restores the star guide after a capture ends, including the stable-changed listener that
     * handleShutterButtonClick removed. It does so only when astro lab features are supported and
     * astro shooting and the sky guide are both 1.
     */
    private fun prepareStarGuideController() {
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_ASTRO_LAB_FEATURES) &&
            mCameraSettings.get(LABS_ASTRO_SHOOTING) == 1 && mCameraSettings.get(LABS_ASTRO_SKY_GUIDE_STATUS) == 1
        ) {
            showStarGuideView()
            resumeStarGuideEngine()
            registerStarGuideStableChangedListener()
        }
    }

    /**
     * Reapplies the engine's astro capture option and the focus and lens position after every
     * preview start, and sizes the brightness toast for the current lab view visibility.
     */
    private fun setupAstroFeaturesOnStartPreviewCompleted() {
        mEngine.setAstroCaptureOption()
        mView.updateLabsMenuPhoneLayout()
        mView.updateAstrosBrightnessToastParams(mView.isLabViewVisible())
        mEngine.setFocusModeAndLensPosForAstro()
    }

    /**
     * Every message from this presenter goes through the single network connection toast popup, so
     * a new message takes that popup's place instead of stacking.
     */
    private fun showToast(string: Int) {
        mCameraContext.getLayerManager().getPopupLayerManager().showPopup(
            ASTRO_NETWORK_CONNECTION_TOAST, mCameraContext.getContext().getResources().getString(string)
        )
    }

    /**
     * Touches the view and engine only when the sky guide setting is 1; otherwise the guide is
     * left as it is.
     */
    private fun stopStarGuide() {
        if (mCameraSettings.get(LABS_ASTRO_SKY_GUIDE_STATUS) == 1) {
            hideStarGuideView()
            pauseStarGuideEngine()
        }
    }

    /**
     * Acts only on fold devices, outside a capture and with lab menu 1. It picks which key screen
     * views to show or hide depending on the flex layout, the astro view and the quick setting
     * lists.
     */
    private fun updateKeyScreenViewsVisibilityInFlexPreviewBottom() {
        if (!FoldUtil.isDeviceTypeFold()) {
            return
        } else if (!mCameraContext.isCapturing() && mCameraSettings.getLabMenu() == 1) {
            if (isFlexVerticalLandscapePreviewBottom() && isAstroViewVisible() && !isHideAnimationRunning()) {
                mCameraContext.layerManager.keyScreenLayerManager.hideView(192)
                mCameraContext.layerManager.keyScreenLayerManager.showView(8)
                mLabsMenuEventListener.handleProFocusButtonVisibility(false)
            } else if (mCameraContext.getLayerManager().getKeyScreenLayerManager()
                    .isQuickSettingMainListActive() || mCameraContext.getLayerManager().getKeyScreenLayerManager()
                    .isQuickSettingSubListActive()
            ) {
                mCameraContext.layerManager.keyScreenLayerManager.showView(136)
            } else {
                mCameraContext.layerManager.keyScreenLayerManager.showView(200)
                mLabsMenuEventListener.handleProFocusButtonVisibility(true)
            }
        }
    }

    /**
     * Undoes the capture-start layout after a cancel. It removes the countdown and the
     * stop-shutter timer first so neither touches views that are being hidden, then resets both
     * enable conditions.
     */
    private fun updateLayoutForCancelAstroCapture() {
        mAstroCaptureHandler.removeMessages(MESSAGE_UPDATE_REMAIN_ASTRO_DURATION)
        mCameraContext.getMainHandler().removeCallbacks(mAstroStopShutterHandler)
        mView.stopAstroCaptureShutterProgress()
        mView.hideAstroShutter()
        mView.hideAstroCaptureTimer()
        mCameraContext.getLayerManager().setPreviewOverlayLayerVisibility(true)
        mIsAstroStopShutterTimerExpired = false
        mAstroCaptureProgress = 0
    }

    /**
     * The stop shutter starts disabled and the 15000 ms timer is posted here;
     * handleAstroStopShutterClick enables the button later. The star guide view is hidden for the
     * duration of the exposure.
     */
    private fun updateLayoutForStartAstroCapture() {
        mCameraContext.layerManager.keyScreenLayerManager.hideView(-2)
        mCameraContext.getLayerManager().getPreviewOverlayLayerManager().hideAeAfView()
        mView.showAstroCaptureTimer(mEngine.getAstroCaptureDuration())
        mView.showAstroShutter()
        mView.enableAstroShutterButton(false)
        mCameraContext.getMainHandler().postDelayed(mAstroStopShutterHandler, ASTRO_SHUTTER_TIMER_ENABLE_DURATION.toLong())
        hideStarGuideView()
    }

    private fun updateLayoutForStopAstroCapture() {
        handleStopAstroProcessingAnimation()
        mCameraContext.getLayerManager().setPreviewOverlayLayerVisibility(true)
    }

    /**
     * Pre-decrement, so the view always shows the value after the tick. For example, 10 becomes 9
     * and 9 is displayed.
     */
    private fun updateRemainAstroCaptureDuration() {
        mView.updateAstroTimerText(--mRemainDuration)
    }

    private fun updateSkyGuideButtonResources() {
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_LAB_FEATURES)) {
            if ((mCameraSettings.getLabMenu() == 1) && (mCameraSettings.get(LABS_ASTRO_SHOOTING) == 1)) {
                mView.setSkyGuideButtonImage(mCameraSettings.get(LABS_ASTRO_SKY_GUIDE_STATUS) == 1)
            }
        }
    }

    /**
     * Runs when the engine reports the shutter. Processing is shown only with lab features and
     * astro or astro portrait support, and when either astro mode setting is non-zero.
     */
    override fun completeAstroCapture() {
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_LAB_FEATURES) &&
            (FeatureSupport.isSupported(CameraFeature.SUPPORT_ASTRO_LAB_FEATURES) || FeatureSupport.isSupported(
                CameraFeature.SUPPORT_ASTRO_PORTRAIT_LAB_FEATURES
            )) &&
            (mCameraSettings.get(LABS_ASTRO_SHOOTING) != 0 || mCameraSettings.get(LABS_ASTRO_PORTRAIT_SHOOTING) != 0)
        ) {
            handleStartAstroProcessingAnimation()
        }
    }

    /**
     * Returns the stored setting unchanged. setLabsToastMessageText uses the same setting as an
     * index into the duration text array.
     */
    override fun getCaptureTime(): Int {
        return mCameraSettings.get(LABS_ASTRO_CAPTURE_DURATION)
    }

    override fun getCurrentLabKey(): Key? {
        return LABS_ASTRO_SHOOTING
    }

    override fun getLayoutState(): LayoutState {
        return (mCameraContext.getLayoutStateManager()
            .getLayoutState())
    }

    override fun getShootingModeSetting(): Int {
        return mCameraContext.getCameraSettings().get(LABS_ASTRO_SHOOTING)
    }

    override fun getSkyGuideStatus(): Int {
        return mCameraSettings.get(LABS_ASTRO_SKY_GUIDE_STATUS)
    }

    /**
     * Reads the same key as getSkyGuideStatus, but through getCameraSettings() on the context
     * rather than the cached settings field.
     */
    override fun getStarGuideStatus(): Int {
        return mCameraContext.getCameraSettings().get(LABS_ASTRO_SKY_GUIDE_STATUS)
    }

    override fun handleBackInvoked(): Boolean {
        mCameraContext.getActivity().finish()
        return true
    }

    /**
     * Cleanup runs only for an astro capture type: the layout and star guide are restored, the tip
     * toast returns if nothing covers it, and the inactivity timer stopped at shutter release is
     * restarted.
     */
    override fun handleCaptureCancelled() {
        super.handleCaptureCancelled()
        if (mEngine.getCurrentCaptureType() == Engine.CaptureType.ASTRO_CAPTURE) {
            updateLayoutForStopAstroCapture()
            prepareStarGuideController()
            setLabsToastMessageText()
            if (!mView.isLabViewVisible() && !mView.isLabsToastMessageVisible()) {
                mView.showLabsToastMessage(true)
            }
            mCameraContext.restartInactivityTimer()
        }
    }

    /**
     * Same as the cancel path, plus focus and lens position are reapplied and the brightness toast
     * is resized before the star guide comes back.
     */
    override fun handleCaptureCompleted() {
        super.handleCaptureCompleted()
        if (mEngine.getCurrentCaptureType() == Engine.CaptureType.ASTRO_CAPTURE) {
            mEngine.setFocusModeAndLensPosForAstro()
            updateLayoutForStopAstroCapture()
            mView.updateAstrosBrightnessToastParams(mView.isLabViewVisible())
            prepareStarGuideController()
            setLabsToastMessageText()
            if (!mView.isLabViewVisible() && !mView.isLabsToastMessageVisible()) {
                mView.showLabsToastMessage(true)
            }
            mCameraContext.restartInactivityTimer()
        }
    }

    /**
     * The astro listener is registered before the countdown starts, so progress callbacks can
     * reach onAstroCaptureProgressChanged during this capture.
     */
    override fun handleCaptureStarted() {
        super.handleCaptureStarted()
        mEngine.registerAstroEventListener(this)
        handleAstroCaptureRequested()
    }

    override fun handleCaptureStopped() {
        mCameraContext.restartInactivityTimer()
    }

    override fun handleHideLabViewOnAnimationEnd() {
        super.handleHideLabViewOnAnimationEnd()
        mView.setSkyGuideButtonVisibility(true)
    }

    override fun handleLabFeatureVisibilityChanged(isLabViewVisible: Boolean) {
        Log.d(TAG, "handleAstroPhotoVisibilityChanged: $isLabViewVisible")
        super.handleLabFeatureVisibilityChanged(isLabViewVisible)
        if (!mCameraContext.isCapturing()) {
            mView.updateAstrosBrightnessToastParams(isLabViewVisible)
        }
        if (isLabViewVisible) {
            if (isFlexVerticalLandscapePreviewBottom()) {
                mLabsMenuEventListener.handleProFocusButtonVisibility(false)
                mCameraContext.layerManager.keyScreenLayerManager.showView(8)
                mCameraContext.layerManager.keyScreenLayerManager.hideView(192)
            }
            mCameraContext.getLayerManager().getKeyScreenLayerManager().hideQuickSettingLabsList(false, false)
        } else {
            if ((mCameraSettings.getLabMenu() == Int.MIN_VALUE) || mView.isLabsToastMessageVisible()) {
                mCameraContext.getLayerManager().getKeyScreenLayerManager().hideQuickSettingLabsList(false, true)
            }
            if (isFlexVerticalLandscapePreviewBottom()) {
                if (mCameraContext.getLayerManager().getKeyScreenLayerManager()
                        .isQuickSettingMainListActive()
                ) {
                    mCameraContext.layerManager.keyScreenLayerManager.showView(128)
                } else {
                    mLabsMenuEventListener.handleProFocusButtonVisibility(
                        !mCameraContext.isCapturing()
                    )
                    mCameraContext.layerManager.keyScreenLayerManager.showView(192)
                }
            }
        }
        mLabsMenuEventListener.updateFalseColorVisibility()
    }

    /**
     * Starts a capture only in astro photo mode. The star guide's stable listener and the sky
     * guide button are removed first, and both come back through prepareStarGuideController and
     * handleStopAstroProcessingAnimation. The click is reported as handled in any mode.
     */
    override fun handleShutterButtonClick(triggerType: CameraContext.InputType?): Boolean {
        if (mCameraSettings.get(LABS_ASTRO_SHOOTING) == 1) {
            unregisterStarGuideStableChangedListener()
            mView.setSkyGuideButtonVisibility(false)
            handleAstroCaptureOnShutterButtonClicked(
                triggerType,
                Engine.CaptureType.ASTRO_CAPTURE
            )
        }
        return true
    }

    override fun handleShutterReceived() {
        super.handleShutterReceived()
        completeAstroCapture()
    }

    override fun handleStarGuideOnOrientationChanged() {
        // Orientation events can arrive before onActivate has set the controller, so the lateinit
        // field is checked first.
        if (::mStarGuideController.isInitialized)
            mStarGuideController.handleStarGuideOnOrientationChanged()
    }

    override fun hideLabView(isUseAnimation: Boolean) {
        mCameraContext.getLayerManager().getViewVisibilityEventManager()
            .sendViewVisibilityEvent(ViewVisibilityEventManager.ViewId.MENU_LABS_ASTRO, false)
        super.hideLabView(isUseAnimation)
    }

    override fun hideStarGuideView() {
        mStarGuideController.hideStarGuideView()
    }

    override fun isAstroViewVisible(): Boolean {
        return mView.isVisible()
    }

    override fun isLocationPermissionAsked(): Boolean {
        return mIsLocationPermissionAsked
    }

    override fun isShootingAvailable(): Boolean {
        // Blocks a new shot while the astro shutter is on screen, that is, during an exposure or
        // its processing.
        return if (mView.isAstroShutterButtonVisible()) false else super.isShootingAvailable()
    }

    override fun isSliderDisabled(slider: Int): Boolean {
        return true
    }

    override fun isStopShootingAvailable(): Boolean {
        // The stop action is allowed only while capturing with the astro shutter visible, enabled
        // and not yet processing; otherwise the base class decides.
        return if (mCameraContext.isCapturing() && mView.isAstroShutterButtonVisible() &&
            mView.isAstroShutterEnabled() && !mView.isAstroProcessingAnimationRunning()
        ) true else super.isStopShootingAvailable()
    }

    override fun onActivate() {
        super.onActivate()
        // The controller and the location manager are set before the setting listeners are
        // registered and before handleStarGuideConfiguration runs, because those listeners and
        // that method use both lateinit fields.
        setStarGuideController(mEngine.getStarGuideController())
        mAstroLocationManager = AstroLocationManager.getInstance(mCameraContext)
        mCameraSettings.registerCameraSettingChangedListener(BACK_CAMERA_PRO_LENS_TYPE, this)
        mCameraSettings.registerCameraSettingChangedListener(LABS_ASTRO_SKY_GUIDE_STATUS, this)
        mCameraSettings.registerCameraSettingChangedListener(ZOOM_VALUE, this)
        mCameraContext.getGuidelineManager()
            .registerGuidelineChangeListener(
                this, Pair(mView.getMainConstraintLayout(), mView.getGuidelineKeyScreenBinding())
            )
        // The ISO and shutter speed ranges are refreshed on each activation so the sliders match
        // the astro mode.
        mLabsMenuEventListener.refreshIsoSliderRange()
        mLabsMenuEventListener.refreshShutterSpeedSliderRange()

        handleStarGuideConfiguration()
        handleSkyGuideStatus()
        mView.updateAstroBrightnessToastBackground()
        SamsungAnalyticsLogUtil.setSAScreenId("103")
    }

    /**
     * Progress callbacks come from the engine listener registered in handleCaptureStarted; each
     * one may satisfy the last condition for enabling the stop shutter.
     */
    override fun onAstroCaptureProgressChanged(progress: Int) {
        mAstroCaptureProgress = progress
        handleAstroStopShutterClick()
    }

    /**
     * While the astro shutter is shown, back is always consumed. An enabled shutter stops the
     * capture and keeps it; a disabled one cancels it, unless processing is already running, in
     * which case nothing happens.
     */
    override fun onBackInvoked(): Boolean {
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_ASTRO_LAB_FEATURES) && mView.isAstroShutterButtonVisible()) {
            if (mView.isAstroShutterEnabled()) {
                stopAstroCapture()
            } else if (!mView.isAstroProcessingAnimationRunning()) {
                mEngine.cancelCapture(Engine.CaptureType.ASTRO_CAPTURE)
                updateLayoutForCancelAstroCapture()
            }
            return true
        }
        return super.onBackInvoked()
    }

    override fun onCameraSettingChanged(key: Key, prev: Int, value: Int) {
        Log.d(TAG, "onCameraSettingChanged : key=${key.name}, value=$value, prev=$prev")
        // Equal old and new values are ignored, so writing the same value again does not restart
        // the star guide or send another log.
        if (prev == value) {
            return
        }
        when (key) {
            LABS_ASTRO_SKY_GUIDE_STATUS -> {
                // Turning the guide on also requires astro shooting and all permissions, so a
                // value of 1 without permissions hides the guide; the button image still follows
                // the stored value.
                enableStarGuide(
                    value == 1 && mCameraSettings.get(LABS_ASTRO_SHOOTING) == 1
                            && mAstroLocationManager.checkAllAstroPermissionsEnabled(mCameraContext.getContext())
                )
                mView.setSkyGuideButtonImage(mCameraSettings.get(LABS_ASTRO_SKY_GUIDE_STATUS) == 1)
                SamsungAnalyticsLogUtil.sendSALog("0215", value.toLong())
            }

            BACK_CAMERA_PRO_LENS_TYPE -> {
                // Goes on when either astro shooting or the sky guide is 1. The view is hidden
                // only when both are 1, while the field-of-view mode is updated for the new lens
                // type in either case.
                if ((mCameraSettings.get(LABS_ASTRO_SHOOTING) != 1) && (mCameraSettings.get(
                        LABS_ASTRO_SKY_GUIDE_STATUS
                    ) != 1)
                ) {
                    return
                }
                if ((mCameraSettings.get(LABS_ASTRO_SHOOTING) == 1) && (mCameraSettings.get(
                        LABS_ASTRO_SKY_GUIDE_STATUS
                    ) == 1)
                ) {
                    mCameraContext.getLayerManager().getPreviewOverlayLayerManager().getStarGuideView().visibility = View.INVISIBLE
                }
                mStarGuideController.setStarFinderEngineFOVMode(ProUtil.getStarGuideFOVMode(value))
            }

            ZOOM_VALUE -> {
                if ((mCameraSettings.get(LABS_ASTRO_SHOOTING) == 1)) {
                    // Passes the raw setting through convertZoomLevelToZoomRatio, and only in
                    // astro photo mode.
                    mStarGuideController.setZoomRatio(convertZoomLevelToZoomRatio(value))
                }
            }

            else -> {}
        }
    }

    override fun onCollapseRequested() {
        super.onCollapseRequested()
        SamsungAnalyticsLogUtil.sendSALog("0214")
    }

    /**
     * Pending stop-shutter and brightness callbacks are removed before the capture is stopped, so
     * neither runs against an inactive mode. Listener removal mirrors the registrations made in
     * onActivate.
     */
    override fun onInActivate() {
        super.onInActivate()
        mCameraContext.getMainHandler().removeCallbacks(mAstroStopShutterHandler)
        mCameraContext.getMainHandler().removeCallbacks(mAstroBrightnessToastHandler)
        stopCurrentCapture()
        stopStarGuide()
        mAstroLocationManager.unregisterLocationManagerListener(this)
        handleProControlPanelItemVisibility()
        mCameraSettings.unregisterCameraSettingChangedListener(BACK_CAMERA_PRO_LENS_TYPE, this)
        mCameraSettings.unregisterCameraSettingChangedListener(LABS_ASTRO_SKY_GUIDE_STATUS, this)
        mCameraSettings.unregisterCameraSettingChangedListener(ZOOM_VALUE, this)
        mCameraContext.getGuidelineManager()
            .unregisterGuidelineChangeListener(this)
    }

    override fun onLayoutStateChanged(layoutState: LayoutState, flag: Int) {
        // Layout work runs only when LayoutUtil.isStateChanged reports a change for the two given
        // flag values; other layout notifications are ignored.
        if (LayoutUtil.isStateChanged(flag, 2, 8)) {
            mView.updateLayoutState(layoutState, flag)
            mView.updateBackground(!isLocatedPanelArea())
            updateKeyScreenViewsVisibilityInFlexPreviewBottom()
            updateSkyGuideButtonResources()
        }
    }

    //region [AstroLocationManagerListener]
    override fun onLocationChanged(location: Location) {
        Log.i(TAG, "onLocationChanged: " + location + " mIsStarGuideRunning : " + mStarGuideController.isStarGuideRunning())
        // A fix is used only while the camera runs, astro shooting and the sky guide are both 1,
        // the guide is running, and the controller's current location has an empty provider.
        // Initialization is posted to the main handler, so it runs on the main thread.
        if (mCameraContext.isRunning() && mCameraSettings.get(LABS_ASTRO_SHOOTING) == 1
            && mCameraSettings.get(LABS_ASTRO_SKY_GUIDE_STATUS) == 1 && mStarGuideController.isStarGuideRunning()
            && mStarGuideController.getLocation()!!.provider!!.isEmpty()
        ) {
            mCameraContext.getMainHandler().post {
                initializeStarGuideAt(
                    location
                )
            }
        }
    }
    //endregion

    override fun onNegativeButtonClicked(dialogId: CameraDialogManager.DialogId) {
        // Declining the network dialog for astro turns the sky guide off, shows the GPS connection
        // error and ends the pending permission request.
        if (dialogId == CameraDialogManager.DialogId.LOCATION_GUIDE_ENABLE_NETWORK_FOR_ASTRO) {
            setStarGuideStatus(0)
            showToast(R.string.com_samsung_android_app_galaxyraw_location_gps_connection_error)
            mIsLocationPermissionAsked =
                false
        }
    }

    override fun onOrientationChanged(orientation: Int) {
        // The star guide is reoriented only with lab features, lab menu 1, and astro shooting and
        // sky guide both 1. The base class is notified in every case.
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_LAB_FEATURES) && mCameraSettings.getLabMenu() == 1) {
            if ((mCameraSettings.get(LABS_ASTRO_SHOOTING) == 1) && (mCameraSettings.get(
                    LABS_ASTRO_SKY_GUIDE_STATUS
                ) == 1)
            ) {
                handleStarGuideOnOrientationChanged()
            }
        }
        super.onOrientationChanged(orientation)
        if (FoldUtil.isDeviceTypeFold()) {
            updateSkyGuideButtonResources()
        }
        // The key screen views are recomputed only in the FLEX_VERTICAL layout;
        // updateKeyScreenViewsVisibilityInFlexPreviewBottom itself also returns early on non-fold
        // devices.
        if (getLayoutState().getType() === FLEX_VERTICAL) {
            updateKeyScreenViewsVisibilityInFlexPreviewBottom()
        }
    }

    override fun onShutterProgressWheelAnimationEnd() {
        super.onShutterProgressWheelAnimationEnd()
        mView.stopAstroProcessingAnimation()
    }

    /**
     * Shows the star guide view again if it was hidden while the guide kept running, then applies
     * the astro setup and schedules the first brightness check, which reposts itself from then on.
     */
    override fun onStartPreviewCompleted() {
        Log.v(TAG, "onStartPreviewCompleted ")
        super.onStartPreviewCompleted()
        if (mCameraSettings.get(LABS_ASTRO_SKY_GUIDE_STATUS) == 1 && mStarGuideController.isStarGuideRunning()) {
            mCameraContext.getLayerManager().getPreviewOverlayLayerManager().getStarGuideView().visibility =
                View.VISIBLE
        }
        setupAstroFeaturesOnStartPreviewCompleted()
        mCameraContext.getMainHandler()
            .postDelayed(mAstroBrightnessToastHandler, ASTRO_BRIGHTNESS_TOAST_TIME_OUT.toLong())
    }

    override fun onStartPreviewPrepared(cameraType: Int, cameraCapability: Capability, args: Engine.MakerSettings) {
    }

    override fun pauseStarGuideEngine() {
        mStarGuideController.pauseStarGuideEngine()
    }

    override fun registerStarGuideStableChangedListener() {
        mStarGuideController.registerStarGuideStableChangedListener()
    }

    override fun resumeStarGuideEngine() {
        mStarGuideController.resumeStarGuideEngine()
    }

    /**
     * The value stored here is later used as an index into the duration text array, so it must be
     * within that array's range.
     */
    override fun setCaptureTime(seconds: Int) {
        mCameraContext.getCameraSettings().set(LABS_ASTRO_CAPTURE_DURATION, seconds)
        SamsungAnalyticsLogUtil.sendSALog("0216", seconds.toLong())
    }

    /**
     * The duration text is looked up by using the stored capture duration setting as an array
     * index. It is then highlighted inside the tip message with two colors, and the padding is
     * sized from the plain text before the styled text is set.
     */
    override fun setLabsToastMessageText() {
        super.setLabsToastMessageText()
        val captureTimeText: String =
            mCameraContext.getContext().getResources().getStringArray(R.array.astro_capture_duration_text)[mCameraContext
                .getCameraSettings().get(LABS_ASTRO_CAPTURE_DURATION)]
        val message: String = mCameraContext.getContext().getResources().getString(R.string.pro_astro_main_tip_text, captureTimeText)
        val string: SpannableString = Util.getSpannableString(
            message, captureTimeText, mCameraContext.getContext().getColor(R.color.colorOnSurfaceCaption),
            mCameraContext.getContext().getColor(R.color.colorOnSurfaceMain)
        )
        mView.setLabToastMessagePadding(string.toString())
        SamsungAnalyticsLogUtil.sendSALog("0217")
        mView.setLabsToastMessageText(string)
    }

    override fun setStarGuideController(controller: StarGuideController) {
        mStarGuideController = controller
    }

    /**
     * Writes the setting through the context's settings object; the button image and star guide
     * follow it from there.
     */
    override fun setStarGuideStatus(status: Int) {
        mCameraContext.getCameraSettings().set(LABS_ASTRO_SKY_GUIDE_STATUS, status)
    }

    override fun showInfoPopup() {
        mCameraSettings.set(PRO_TIPS_TYPE, 4)
        val popupId: PopupId = PRO_TIPS_LABS_ASTRO_PHOTO
        mCameraContext.getLayerManager().getPopupLayerManager().showPopup(popupId)
        SamsungAnalyticsLogUtil.sendSALog(
            "ER0023",
            SamsungAnalyticsLogUtil.getHelpTipsType(popupId)
        )
    }

    /**
     * Sends the astro menu visibility event and hides the pro tips icon before the base class
     * shows the view. On foldables the background is refreshed afterwards for the panel position.
     */
    override fun showLabView(isUseAnimation: Boolean) {
        if (!checkPermissionResult()) {
            return
        }
        mCameraContext.getLayerManager().getViewVisibilityEventManager()
            .sendViewVisibilityEvent(ViewVisibilityEventManager.ViewId.MENU_LABS_ASTRO, true)
        mLabsMenuEventListener.handleProTipsIconVisibility(false)
        super.showLabView(isUseAnimation)
        if (FoldUtil.isFoldableDevice()) {
            mView.updateBackground(!isLocatedPanelArea())
        }
    }

    override fun showStarGuideView() {
        mStarGuideController.showStarGuideView()
    }

    /**
     * Only button 1 triggers the request, and only when permissions are incomplete and no request
     * is pending. The flag is set first, so repeated taps do not start a second request.
     */
    override fun skyButtonClicked(buttonId: Int) {
        //region [Sky guide button depends on location permission]
        if (buttonId == 1 && !mAstroLocationManager.checkAllAstroPermissionsEnabled(
                mCameraContext.getContext()
            ) && !mIsLocationPermissionAsked
        ) {
            mIsLocationPermissionAsked = true
            mAstroLocationManager.checkLocationPermissionAstro(
                mCameraContext, CameraDialogManager.DialogId.LOCATION_GUIDE_ACCURACY_FOR_ASTRO.ordinal,
                2041
            )
        }
        //endregion
    }

    /**
     * Stopping keeps the frames taken so far: the engine stops the capture, the shutter sound and
     * haptic play, and processing begins.
     */
    override fun stopAstroCapture() {
        mEngine.stopCapture(Engine.CaptureType.ASTRO_CAPTURE)
        playAstroShutter()
        handleStartAstroProcessingAnimation()
    }

    override fun stopCapture() {
        stopAstroCapture()
    }

    /**
     * The enable conditions are reset even when nothing is capturing. The engine is cancelled and
     * the layout reset only during a capture, and the brightness toast is hidden in every case.
     */
    override fun stopCurrentCapture() {
        super.stopCurrentCapture()
        mIsAstroStopShutterTimerExpired = false
        mAstroCaptureProgress = 0
        if (mCameraContext.isCapturing()) {
            mEngine.cancelCapture(Engine.CaptureType.ASTRO_CAPTURE)
            updateLayoutForCancelAstroCapture()
        }
        mView.setAstroBrightnessToastVisibility(false)
    }

    override fun unregisterStarGuideStableChangedListener() {
        mStarGuideController.unregisterStarGuideStableChangedListener()
    }

    /**
     * Returns a fresh map with two keys holding the sky guide status and the capture duration
     * setting as decimal strings.
     */
    override fun updateCustomDimensionForLab(): MutableMap<String, String> {
        val map: MutableMap<String, String> = HashMap()
        map["1504"] =
            Integer.toString(mCameraContext.getCameraSettings().get(LABS_ASTRO_SKY_GUIDE_STATUS))
        map["1505"] =
            Integer.toString(mCameraContext.getCameraSettings().get(LABS_ASTRO_CAPTURE_DURATION))
        return map
    }

    companion object {
        /**
         * Static entry points that let code outside the class reach the private timer and toast
         * handlers; each one forwards to its presenter.
         */
        @JvmStatic
        fun invokeStopShutterTimerExpired(presenter: AstroPresenter) {
            presenter.handleAstroStopShutterTimerExpired()
        }

        @JvmStatic
        fun invokeBrightnessToast(presenter: AstroPresenter) {
            presenter.handleAstroBrightnessToast()
        }

        private val TAG: String = "AstroPresenter"
        /**
         * Milliseconds from capture start until the stop shutter may be enabled.
         */
        private val ASTRO_SHUTTER_TIMER_ENABLE_DURATION: Int = 15000
        /**
         * Compared with the third entry of the engine's capture duration list; values at or below
         * it make the brightness toast a candidate.
         */
        private val ASTRO_BRIGHTNESS_THRESHOLD_VALUE: Int = 30
        /**
         * Milliseconds between brightness toast checks.
         */
        private val ASTRO_BRIGHTNESS_TOAST_TIME_OUT: Int = 2000
        /**
         * The only message code MainHandler acts on; any other code is just logged.
         */
        private val MESSAGE_UPDATE_REMAIN_ASTRO_DURATION: Int = 0
    }
}
