/*
 * Base presenter for the Pro mode labs screens; subclasses supply the lab key and
 * preview-preparation logic and may override the many fixed defaults below. onActivate registers
 * it with the dialog, view-visibility, preview-transition, layout-state and guideline managers,
 * and onInActivate unregisters from the same ones, so the two must be called in pairs. Visibility
 * events for three watched view ids are routed through an EnumMap to per-id handlers. Showing or
 * hiding the lab view first updates the view, then adjusts the surrounding indicators; the view's
 * animation callbacks then report histogram, exclusive-view and menu-id visibility back through
 * the listener and the visibility event manager.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.labs.abstraction

import android.graphics.Rect
import android.util.Log
import android.util.Pair
import android.view.View
import com.samsung.android.app.galaxyraw.flexible.ExclusiveViewId
import com.samsung.android.app.galaxyraw.interfaces.CameraContext
import com.samsung.android.app.galaxyraw.interfaces.CameraDialogManager.CameraDialogListener
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings.Key
import com.samsung.android.app.galaxyraw.interfaces.Capability
import com.samsung.android.app.galaxyraw.interfaces.CommandId
import com.samsung.android.app.galaxyraw.interfaces.Engine
import com.samsung.android.app.galaxyraw.interfaces.Engine.MakerSettings
import com.samsung.android.app.galaxyraw.interfaces.GuidelineManager.GuidelineChangeListener
import com.samsung.android.app.galaxyraw.interfaces.LayoutState
import com.samsung.android.app.galaxyraw.interfaces.PopupLayerManager.PopupId
import com.samsung.android.app.galaxyraw.interfaces.PreviewTransitionManager.PreviewTransitionStateListener
import com.samsung.android.app.galaxyraw.interfaces.PreviewTransitionManager.TransitionState
import com.samsung.android.app.galaxyraw.interfaces.ViewVisibilityEventManager.ViewId
import com.samsung.android.app.galaxyraw.interfaces.ViewVisibilityEventManager.VisibilityChangeListener
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogUtil
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.LabsMenuEventListener
import com.samsung.android.app.galaxyraw.util.FoldUtil
import com.samsung.android.app.galaxyraw.util.LayoutUtil
import com.samsung.android.app.galaxyraw.util.Util
import java.util.EnumMap
import java.util.EnumSet
import java.util.Optional

abstract class AbstractLabsPresenter<V : AbstractLabsContract.View<*>>(
    protected val mCameraContext: CameraContext,
    protected var mEngine: Engine,
    protected val mView: V,
    protected var mLabsMenuEventListener: LabsMenuEventListener
) : AbstractLabsContract.Presenter, GuidelineChangeListener,
    PreviewTransitionStateListener, CameraDialogListener,
    VisibilityChangeListener {

    /**
     * The getter below builds a new EnumSet on every read, so it is read once here and this one
     * instance is passed to both registerListener and unregisterListener.
     */
    private val mViewIdListenerList = viewIdListenerList
    /**
     * Built during construction; its keys are the same three ids as mViewIdListenerList, so every
     * registered id has a handler.
     */
    private val mVisibilityChangeConsumerMap = initializeVisibilityChangeConsumerMap()
    /**
     * Read once at construction, so later reads use this same CameraSettings object rather than
     * re-fetching it from mCameraContext.
     */
    protected val mCameraSettings: CameraSettings = mCameraContext.cameraSettings

    private val viewIdListenerList: EnumSet<ViewId>
        get() =EnumSet.of(
                ViewId.POPUP_QUICK_SETTING,
                ViewId.KEY_SCREEN_QUICK_SETTING_INDICATOR_SUB_LIST_MENU,
                ViewId.MENU_EXPOSURE_MONITOR
            )

    // Routes visibility events of the observed views to their handlers.
    private fun initializeVisibilityChangeConsumerMap(): EnumMap<ViewId, VisibilityChangeListener> {
        val map: EnumMap<ViewId, VisibilityChangeListener> = EnumMap(
            ViewId::class.java)
        // Both quick-setting popups share one handler, which receives the viewId to tell them
        // apart.
        map[ViewId.POPUP_QUICK_SETTING] =
            VisibilityChangeListener { viewId, isVisible -> handlePopupVisibilityChanged(viewId, isVisible) }
        map[ViewId.KEY_SCREEN_QUICK_SETTING_INDICATOR_SUB_LIST_MENU] =
            VisibilityChangeListener { viewId, isVisible -> handlePopupVisibilityChanged(viewId, isVisible) }
        // The exposure monitor goes through notifyExposureMonitorVisibility, which drops the
        // viewId and passes only the flag on.
        map[ViewId.MENU_EXPOSURE_MONITOR] =
            VisibilityChangeListener { viewId, isVisible -> notifyExposureMonitorVisibility(viewId, isVisible) }
        return map
    }

    /**
     * Capability defaults: these members are overrides and stay open, so a lab subclass can change
     * any of these fixed answers.
     */
    override fun isCaptureHelpTextNeeded(): Boolean {
        return true
    }

    override fun isLabEntryAndTipButtonVisibilityNeeded(): Boolean {
        return true
    }

    override fun isRightButtonVisibilityNeeded(): Boolean {
        return true
    }

    override fun isZoomAvailable(): Boolean {
        return true
    }

    override fun isTimerAvailable(): Boolean {
        return true
    }

    override fun isShootingAvailable(): Boolean {
        return true
    }

    override fun isContinuousCaptureInProgress(): Boolean {
        return false
    }

    override fun isStopShootingAvailable(): Boolean {
        return false
    }

    /**
     * Fetched from the preview manager on each call, so it reflects the current layout rather than
     * one cached at construction.
     */
    override fun getPreviewRect(): Rect =
        mCameraContext.previewManager.previewLayoutRect

    override fun executeShutterSettings(): CommandId? {
        return null
    }

    override fun retainAutoShutterSpeedAndISOValues() {
        Log.i(TAG, "retainAutoShutterSpeedAndISOValues")
    }

    override fun handleCaptureStarted() {
        Log.i(TAG, "handleCaptureStarted")
        // A capture starting cancels any running lab toast animation; showLabsToastMessage also
        // refuses to show the toast while capturing.
        mView.cancelLabToastAnimation()
    }

    override fun handleCaptureStopped() {
        Log.i(TAG, "handleCaptureStopped")
    }

    override fun handleCaptureCompleted() {
        Log.i(TAG, "handleCaptureCompleted")
    }

    override fun handleCaptureRequested() {
        Log.i(TAG, "handleCaptureRequested")
    }

    override fun handleCaptureCancelled() {
        Log.i(TAG, "handleCaptureCancelled")
    }

    override fun onStartPreviewCompleted() {
        Log.i(TAG, "onStartPreviewCompleted")
    }

    /**
     * Called with the camera facing, capability and maker settings so each lab can prepare its own
     * preview configuration.
     */
    abstract fun onStartPreviewPrepared(
        cameraFacing: Int, capability: Capability,
        makerSettings: MakerSettings
    )

    override fun handleShutterReceived() {
        Log.i(TAG, "handleShutterReceived")
    }

    override fun handleShutterSpeedIsoChangeOnResetProSetting() {
        Log.i(TAG, "handleShutterSpeedIsoChangeOnResetProSetting")
    }

    override fun handleShutterButtonClick(inputType: CameraContext.InputType?): Boolean {
        return false
    }

    override fun onBackInvoked(): Boolean {
        return false
    }

    override fun handleBackInvoked(): Boolean {
        return false
    }

    /**
     * Animation first, then hide with animation, then show the toast with its animation flag set;
     * onCloseButtonClicked repeats this but hides through onCollapseRequested, which subclasses
     * can override.
     */
    override fun onLabsPreviewTouch() {
        playQuickSettingsLabsLottieAnimation()
        hideLabView(true)
        showLabsToastMessage(true)
    }

    override fun onCloseButtonClicked() {
        playQuickSettingsLabsLottieAnimation()
        onCollapseRequested()
        showLabsToastMessage(true)
    }

    override fun onCollapseRequested() {
        hideLabView(true)
    }

    /**
     * Lab menu 1 plays the astro animation and 0 the multi-exposure one; any other lab menu value
     * plays nothing.
     */
    private fun playQuickSettingsLabsLottieAnimation() {
        val currentLabMode = mCameraSettings.labMenu
        if (currentLabMode == 1) {
            mCameraContext.layerManager.keyScreenLayerManager.playQuickSettingsLabsLottieAnimation(
                "astro_lottie_animation",
                CommandId.LABS_ASTRO_MENU
            )
        } else if (currentLabMode == 0) {
            mCameraContext.layerManager.keyScreenLayerManager.playQuickSettingsLabsLottieAnimation(
                "multi_exposure_lottie_animation",
                CommandId.LABS_MULTI_EXPOSURE_MENU
            )
        }
    }

    override fun updateCustomDimensionForLab(): Map<String, String>? {
        return null
    }

    /**
     * Each concrete lab reports the settings key that identifies it; null is allowed by the
     * signature.
     */
    abstract override fun getCurrentLabKey(): Key?

    open fun handleExposureMonitorVisibilityChanged(isVisible: Boolean) {
        mCameraContext.isCapturing
    }

    /**
     * Runs after the view has been shown or hidden. On show it clears the auto-share indicator,
     * any visible zoom text and, in flex-vertical landscape, the long-timeout pro toast; on hide
     * it restores only the auto-share indicator, and only when isAutoShareIndicatorEnabled holds.
     */
    private fun onLabViewVisibilityChanged(isVisible: Boolean) {
        if (isVisible) {
            mCameraContext.layerManager.keyScreenLayerManager.indicatorManager.hideAutoShareIndicator()
            if (mCameraContext.layerManager.keyScreenLayerManager.zoomManager.isZoomTextVisible) {
                mCameraContext.layerManager.keyScreenLayerManager.zoomManager.hideZoomText(0)
            }
            if (layoutState.type == LayoutState.Type.FLEX_VERTICAL && FoldUtil.isLandscape(
                    mCameraContext.context
                )
            ) {
                mCameraContext.layerManager.popupLayerManager.hidePopup(PopupId.PRO_TOAST_LONG_TIMEOUT)
            }
        } else {
            if (isAutoShareIndicatorEnabled) {
                mCameraContext.layerManager.keyScreenLayerManager.indicatorManager.showAutoShareIndicator()
            }
        }
    }

    /**
     * True only when FILE_SHARE is on and either the connection status setting is on or an auto
     * connection is running; both settings are turned into booleans by Util.toBoolean.
     */
    private val isAutoShareIndicatorEnabled: Boolean
        get() = (Util.toBoolean(
            mCameraContext.cameraSettings.get(
                Key.FILE_SHARE
            )
        )
                && (Util.toBoolean(
            mCameraContext.cameraSettings.get(
                Key.FILE_SHARE_CONNECTION_STATUS
            )
        )
                || mCameraContext.layerManager.keyScreenLayerManager.indicatorManager.isAutoConnectionRunning))

    /**
     * Does nothing while capturing or when cameraFacing is not 0. Example: isVisible true with the
     * lab view visible hides the toast, and also the histogram in flex-vertical landscape;
     * isVisible true with the lab view not visible, or isVisible false, shows the histogram.
     */
    override fun handleLabFeatureVisibilityChanged(isVisible: Boolean) {
        Log.i(TAG, "handleLabsFeatureVisibilityChanged: $isVisible")
        if (mCameraContext.isCapturing.not()) {
            if (mCameraSettings.cameraFacing == 0) {
                if (isVisible && mView.isLabViewVisible) {
                    mView.showLabsToastMessage(false)
                    if (layoutState.type == LayoutState.Type.FLEX_VERTICAL && FoldUtil.isLandscape(
                            mCameraContext.context
                        )
                    ) {
                        mLabsMenuEventListener.hideHistogram()
                    }
                } else {
                    mLabsMenuEventListener.showHistogram()
                }
            }
        }
    }

    /**
     * Empty hook for subclasses; nothing in this class calls it.
     */
    open fun onHistogramIndicatorRefreshed(set: Boolean) {
    }

    /**
     * Receives events for both POPUP_QUICK_SETTING and the quick-setting sub-list menu; the base
     * version only logs.
     */
    open fun handlePopupVisibilityChanged(viewId: ViewId?, isVisible: Boolean) {
        Log.i(TAG, "handlePopupVisibilityChanged: $isVisible")
    }

    /**
     * Checks visibility first so hidePopup is only called when the UDC restriction popup is
     * actually shown.
     */
    override fun hideUdcRestrictionToast() {
        val popupToHide = PopupId.UDC_RESTRICTION
        if (mCameraContext.layerManager.popupLayerManager.isPopupVisible(popupToHide)) {
            mCameraContext.layerManager.popupLayerManager.hidePopup(popupToHide)
        }
    }

    /**
     * View first, then the indicator side effects, so onLabViewVisibilityChanged runs after the
     * view call has been made.
     */
    override fun showLabView(animation: Boolean) {
        mView.showLabView(animation)
        onLabViewVisibilityChanged(true)
    }

    override fun hideLabView(animation: Boolean) {
        mView.hideLabView(animation)
        onLabViewVisibilityChanged(false)
    }

    /**
     * Fires at the start of the show animation: histogram and toast state, then the exclusive-view
     * flag, then the lab menu view id, if the view has one, goes to AbstractLabsViewIdConsumer
     * with this presenter and 0. A null id is skipped by the Optional.
     */
    override fun handleShowLabViewOnAnimationStart() {
        handleLabFeatureVisibilityChanged(true)
        mLabsMenuEventListener.onExclusiveViewVisibilityChanged(mView.exclusiveViewId, true)
        Optional.ofNullable(mView.labMenuViewId)
            .ifPresent(AbstractLabsViewIdConsumer(this, 0))
    }

    /**
     * True only when the EXPOSURE_MONITOR setting equals 2; any other value leaves the lab view
     * untranslated.
     */
    override fun isLabViewTranslationNeeded(): Boolean {
        return mCameraContext.cameraSettings[Key.EXPOSURE_MONITOR] == 2
    }

    /**
     * Mirror of the show-start path, run once the hide animation has ended; the consumer gets 1
     * here instead of 0.
     */
    override fun handleHideLabViewOnAnimationEnd() {
        handleLabFeatureVisibilityChanged(false)
        mLabsMenuEventListener.onExclusiveViewVisibilityChanged(mView.exclusiveViewId, false)
        Optional.ofNullable(mView.labMenuViewId)
            .ifPresent(AbstractLabsViewIdConsumer(this, 1))
    }

    /**
     * Reported on two channels: the general view-visibility event bus and the labs menu listener's
     * exclusive-view tracking.
     */
    override fun onLabToastVisibilityChanged(isVisible: Boolean) {
        mCameraContext.layerManager.viewVisibilityEventManager.sendViewVisibilityEvent(
            ViewId.SHOOTING_MODE_PRO_LABS_TOAST, isVisible
        )
        mLabsMenuEventListener.onExclusiveViewVisibilityChanged(
            ExclusiveViewId.MENU_LABS_TOAST,
            isVisible
        )
    }

    override fun onShutterProgressWheelAnimationEnd() {
        Log.i(TAG, "onShutterProgressWheelAnimationEnd")
    }

    override fun setLabsToastMessageText() {
        Log.i(TAG, "setLabsToastMessageText")
    }

    /**
     * For lab menu 4, visibility follows only the virtual aperture mode being 1. Otherwise the
     * item is hidden when multi-exposure shooting is 1 with shutter 0, or when astro, astro
     * portrait or ocean shooting is 1. Example: shooting 1 with shutter 2 and all three others at
     * 0 gives true, so the item is shown.
     */
    override fun handleProControlPanelItemVisibility() {
        val visibility: Boolean = if (mCameraSettings.getLabMenu() == 4) {
            mCameraSettings.getVirtualApertureSettingMode() == 1
        } else {
            (mCameraSettings[Key.LABS_MULTI_EXPOSURE_SHOOTING] != 1
                    || mCameraSettings[Key.LABS_MULTI_EXPOSURE_SHUTTER] != 0)
                    && mCameraSettings[Key.LABS_ASTRO_SHOOTING] != 1
                    && mCameraSettings[Key.LABS_ASTRO_PORTRAIT_SHOOTING] != 1
                    && mCameraSettings[Key.LABS_OCEAN_MODE_SHOOTING] != 1
        }
        mCameraContext.layerManager.viewVisibilityEventManager.sendViewVisibilityEvent(
            ViewId.LABS_PRO_CONTROL_PANEL_ITEM_SETTING, visibility
        )
    }

    override fun hidePopupIfVisible(popupId: PopupId?) {
        mCameraContext.layerManager.popupLayerManager.hideVisiblePopup(popupId)
    }

    /**
     * Skipped entirely while capturing. The animation flag is set before the toast is shown, and
     * the text is set before the position is computed.
     */
    open fun showLabsToastMessage(showToastAnimationNeeded: Boolean) {
        if (mCameraContext.isCapturing.not()) {
            mView.setShowToastAnimationNeeded(showToastAnimationNeeded)
            mView.showLabsToastMessage(true)
            setLabsToastMessageText()
            mView.handleLabsToastMessagePosition()
        }
    }

    override fun onPreviewTransitionState(
        expectedState: TransitionState, previewLayoutRect: Rect,
        gridRect: Rect
    ) {
        mView.updatePreviewGuideLine(expectedState, previewLayoutRect, gridRect)
    }

    /**
     * The view is updated only when LayoutUtil.isStateChanged returns false for this transaction
     * type and flag 4.
     */
    override fun onLayoutStateChanged(state: LayoutState, layoutStateTransactionType: Int) {
        if (LayoutUtil.isStateChanged(
                layoutStateTransactionType,
                4
            ).not()
        ) {
            mView.updateLayoutState(state, layoutStateTransactionType)
        }
    }

    override fun showApertureDot(newFocusedAperture: Float) {
        Log.i(TAG, "showApertureDot")
    }

    /**
     * Hides the sub-list only in flex-horizontal layout with the preview not at the top, and only
     * while the sub-list is active.
     */
    override fun hideQuickSettingIndicatorSubList() {
        if (layoutState.type == LayoutState.Type.FLEX_HORIZONTAL && !layoutState.isPreviewPositionTop() &&
            mCameraContext.layerManager.keyScreenLayerManager.isQuickSettingIndicatorSubListActive
        ) {
            mCameraContext.layerManager.keyScreenLayerManager.hideQuickSettingIndicatorSubList()
        }
    }

    open fun stopCurrentCapture() {
        Log.i(TAG, "stopCurrentCapture")
    }

    override fun stopCapture() {
        Log.i(TAG, "stopCapture")
    }

    override fun onOrientationChanged(degrees: Int) {
        mView.onOrientationChanged(degrees)
    }

    /**
     * Needs all three: a foldable device, the FLEX_VERTICAL layout and landscape orientation.
     */
    open fun isFlexLandscapeMode(): Boolean {
        return FoldUtil.isFoldableDevice() &&
                layoutState.type == LayoutState.Type.FLEX_VERTICAL &&
                FoldUtil.isLandscape(mCameraContext.context)
    }

    /**
     * Narrows isFlexLandscapeMode to the case where the preview is not at the top.
     */
    open fun isFlexVerticalLandscapePreviewBottom(): Boolean {
        return isFlexLandscapeMode() && !layoutState.isPreviewPositionTop()
    }

    override fun isHideAnimationRunning(): Boolean {
        return mView.isHideAnimationRunning()
    }

    /**
     * Listeners are registered first, then the initial UI is set up: control panel item
     * visibility, the toast without animation, and the background, which is passed the inverse of
     * isLocatedPanelArea.
     */
    override fun onActivate() {
        Log.i(TAG, "onActivate")
        mCameraContext.cameraDialogManager.registerCameraDialogListener(this)
        mCameraContext.layerManager.viewVisibilityEventManager.registerListener(
            mViewIdListenerList, this
        )
        mCameraContext.previewManager.previewTransitionManager.registerPreviewTransitionStateListener(
            this
        )
        mCameraContext.layoutStateManager.registerLayoutStateChangedListener(this)
        mCameraContext.guidelineManager.registerGuidelineChangeListener(
            this, Pair(
                mView.mainConstraintLayout,
                mView.guidelineKeyScreenBinding
            )
        )
        handleProControlPanelItemVisibility()
        showLabsToastMessage(false)
        mView.updateBackground(isLocatedPanelArea().not())
        mView.updateLabsToastBackground()
    }

    /**
     * Unregisters from the same managers as onActivate. Any visible lab view is hidden without
     * animation, so the hide path, and with it the auto-share indicator restore, still runs.
     */
    override fun onInActivate() {
        mCameraContext.cameraDialogManager.unregisterCameraDialogListener(this)
        mCameraContext.layerManager.viewVisibilityEventManager.unregisterListener(
            mViewIdListenerList, this
        )
        mCameraContext.previewManager.previewTransitionManager.unregisterPreviewTransitionStateListener(
            this
        )
        mCameraContext.layoutStateManager.unregisterLayoutStateChangedListener(this)
        mCameraContext.guidelineManager.unregisterGuidelineChangeListener(this)
        if (mView.isLabViewVisible()) hideLabView(false)
        mView.setLabsToastMessageVisibility(View.INVISIBLE)
        SamsungAnalyticsLogUtil.setSAScreenId("001")
    }

    /**
     * A null viewId or an id with no map entry is logged and otherwise ignored.
     */
    override fun onVisibilityChanged(viewId: ViewId?, isVisible: Boolean) {
        Log.i(TAG, "onVisibilityChanged viewId : $viewId isVisible : $isVisible")
        Optional.ofNullable(viewId?.let { mVisibilityChangeConsumerMap[it] }).ifPresent { listener ->
            listener.onVisibilityChanged(viewId, isVisible)
        }
    }

    /**
     * True in two cases: FLEX_VERTICAL in landscape with the preview not at the top, or
     * FLEX_HORIZONTAL with the preview not at the top. Unlike isFlexLandscapeMode, no
     * foldable-device check is made.
     */
    override fun isLocatedPanelArea(): Boolean {
        if (layoutState.type == LayoutState.Type.FLEX_VERTICAL &&
            FoldUtil.isLandscape(mCameraContext.context) &&
            !layoutState.isPreviewPositionTop()
        ) {
            return true
        }
        return layoutState.type == LayoutState.Type.FLEX_HORIZONTAL &&
                !layoutState.isPreviewPositionTop()
    }

    override fun isSliderDisabled(value: Int): Boolean {
        return false
    }

    override fun showInitDialog() {
        Log.i(TAG, "showInitDialog")
    }

    override fun isExposureMonitorAvailable(): Boolean = true

    /**
     * Private senders reached from outside only through the static companion functions below.
     */
    private fun sendViewShown(viewId: ViewId?) {
        mCameraContext.layerManager.viewVisibilityEventManager.sendViewVisibilityEvent(viewId, true)
    }

    private fun sendViewHidden(viewId: ViewId?) {
        mCameraContext.layerManager.viewVisibilityEventManager.sendViewVisibilityEvent(
            viewId, false
        )
    }

    /**
     * The viewId is ignored; only the flag reaches handleExposureMonitorVisibilityChanged, which
     * subclasses can override.
     */
    fun notifyExposureMonitorVisibility(viewId: ViewId?, isVisible: Boolean) {
        handleExposureMonitorVisibilityChanged(isVisible)
    }

    companion object {
        private const val TAG = "AbstractLabPresenter"

        @JvmStatic
        fun showLabViewAfterAnimation(presenter: AbstractLabsPresenter<*>, viewId: ViewId?) {
            presenter.sendViewShown(viewId)
        }

        /**
         * Despite its name, this reports the given id as hidden.
         */
        @JvmStatic
        fun handleViewId(presenter: AbstractLabsPresenter<*>, viewId: ViewId?) {
            presenter.sendViewHidden(viewId)
        }
    }
}
