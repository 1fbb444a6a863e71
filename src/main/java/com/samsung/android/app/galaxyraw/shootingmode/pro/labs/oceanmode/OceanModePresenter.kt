/*
 * Runs the ocean labs shooting mode. It reacts to capture lifecycle callbacks, camera setting
 * changes and view-visibility events by showing or hiding the floating control panel, focus panel,
 * tips button, tool tip and capture-frequency widgets. onActivate registers for setting keys,
 * camera-id changes, view visibility and guideline changes, and onInActivate removes the same
 * registrations. A started capture sets mIsOceanCaptureStarted and counts shots. When capture
 * frequency is enabled, handleCaptureCompleted loads a countdown that MainHandler lowers once per
 * second and then fires the next single capture, until stopOceanCapture or a cancel resets
 * everything through updateLayoutForOceanCaptureFinish.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.labs.oceanmode

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.util.Pair
import android.util.Range
import android.view.View
import com.samsung.android.app.galaxyraw.R
import com.samsung.android.app.galaxyraw.interfaces.CameraContext
import com.samsung.android.app.galaxyraw.interfaces.CameraDialogManager.DialogId
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings.Key
import com.samsung.android.app.galaxyraw.interfaces.Capability
import com.samsung.android.app.galaxyraw.interfaces.Constants
import com.samsung.android.app.galaxyraw.interfaces.Engine
import com.samsung.android.app.galaxyraw.interfaces.Engine.CaptureType
import com.samsung.android.app.galaxyraw.interfaces.Engine.MakerSettings
import com.samsung.android.app.galaxyraw.interfaces.KeyScreenLayerManager
import com.samsung.android.app.galaxyraw.interfaces.LayoutState
import com.samsung.android.app.galaxyraw.interfaces.PopupLayerManager
import com.samsung.android.app.galaxyraw.interfaces.PopupLayerManager.PopupId
import com.samsung.android.app.galaxyraw.interfaces.PreviewAreaInfo
import com.samsung.android.app.galaxyraw.interfaces.ViewVisibilityEventManager
import com.samsung.android.app.galaxyraw.interfaces.ViewVisibilityEventManager.ViewId
import com.samsung.android.app.galaxyraw.interfaces.ViewVisibilityEventManager.VisibilityChangeListener
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogUtil
import com.samsung.android.app.galaxyraw.shootingmode.pro.floatingcontrolpanel.FloatingControlPanelContract
import com.samsung.android.app.galaxyraw.shootingmode.pro.floatingcontrolpanel.FloatingControlPanelPresenter
import com.samsung.android.app.galaxyraw.shootingmode.pro.floatingcontrolpanel.FloatingControlPanelView
import com.samsung.android.app.galaxyraw.shootingmode.pro.floatingcontrolpanel.IFloatingControlPanel
import com.samsung.android.app.galaxyraw.shootingmode.pro.floatingfocuscontrolpanel.FloatingFocusControlPanelContract
import com.samsung.android.app.galaxyraw.shootingmode.pro.floatingfocuscontrolpanel.FloatingFocusControlPanelPresenter
import com.samsung.android.app.galaxyraw.shootingmode.pro.floatingfocuscontrolpanel.FloatingFocusControlPanelView
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.LabsMenuEventListener
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.abstraction.AbstractLabsPresenter
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.oceanmode.capturefrequency.CaptureFrequencyContract
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.oceanmode.capturefrequency.CaptureFrequencyPresenter
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.oceanmode.capturefrequency.CaptureFrequencyView
import com.samsung.android.app.galaxyraw.shootingmode.pro.util.ProUtil
import com.samsung.android.app.galaxyraw.util.LayoutUtil
import com.samsung.android.app.galaxyraw.util.SharedPreferencesHelper
import java.lang.ref.WeakReference
import java.util.EnumMap
import java.util.EnumSet
import java.util.Optional

/**
 * Presenter and listener in one object: it receives camera setting, camera-id, capture-frequency
 * and floating-panel callbacks. mView, mEngine, mCameraContext, mCameraSettings and
 * mLabsMenuEventListener are not declared here, so they come from AbstractLabsPresenter. The three
 * sub-presenters are lateinit, so the create...Presenter methods must run before onActivate, any
 * capture callback or any visibility handler reads them.
 */
open class OceanModePresenter(
    cameraContext: CameraContext,
    engine: Engine,
    view: OceanModeContract.View,
    labsMenuEventListener: LabsMenuEventListener
) : AbstractLabsPresenter<OceanModeContract.View>(cameraContext, engine, view, labsMenuEventListener),
    OceanModeContract.Presenter, CameraSettings.CameraSettingChangedListener,
    CameraSettings.CameraIdChangedListener, CaptureFrequencyPresenter.CaptureFrequencyEventListener,
    IFloatingControlPanel.FloatingControlPanelInfoEventListener,
    FloatingControlPanelPresenter.FloatingControlPanelEventListener {

    /**
     * JvmStatic entry points that let callers outside the instance reach the private visibility
     * handlers and the settings registration. In every visibility dispatcher the viewId argument
     * is not used; only isVisible is forwarded.
     */
    companion object {
        @JvmStatic
        fun dispatchCaptureFrequencyVisibility(presenter: OceanModePresenter, viewId: ViewId?, isVisible: Boolean) {
            presenter.handleCaptureFrequencyViewVisibility(isVisible)
        }

        @JvmStatic
        fun dispatchFocusPanelVisibility(presenter: OceanModePresenter, viewId: ViewId?, isVisible: Boolean) {
            presenter.handleFocusPanelVisibility(isVisible)
        }

        @JvmStatic
        fun dispatchControlPanelExpandVisibility(presenter: OceanModePresenter, viewId: ViewId?, isVisible: Boolean) {
            presenter.handleControlPanelExpand(isVisible)
        }

        @JvmStatic
        fun dispatchQuickSettingListVisibility(presenter: OceanModePresenter, viewId: ViewId?, isVisible: Boolean) {
            presenter.handleQuickSettingListVisibilityChanged(isVisible)
        }

        @JvmStatic
        fun dispatchZoomGroupVisibility(presenter: OceanModePresenter, viewId: ViewId?, isVisible: Boolean) {
            presenter.handleZoomGroupVisibilityChanged(isVisible)
        }

        @JvmStatic
        fun dispatchProTipsPopupVisibility(presenter: OceanModePresenter, viewId: ViewId?, isVisible: Boolean) {
            presenter.handleProTipsPopupVisibilityChanged(isVisible)
        }

        @JvmStatic
        fun dispatchFloatingCollapseVisibility(presenter: OceanModePresenter, viewId: ViewId?, isVisible: Boolean) {
            presenter.handleFloatingCollapseControlPanel(isVisible)
        }

        @JvmStatic
        fun dispatchZoomTextVisibility(presenter: OceanModePresenter, viewId: ViewId?, isVisible: Boolean) {
            presenter.handleZoomTextVisibilityChanged(isVisible)
        }

        /**
         * Removes this presenter as the listener for one key. It pairs with
         * dispatchRegisterSettingListener, so each key registered on activation can be dropped
         * again.
         */
        @JvmStatic
        fun dispatchUnregisterSettingListener(presenter: OceanModePresenter, key: CameraSettings.Key) {
            presenter.mCameraSettings.unregisterCameraSettingChangedListener(key, presenter)
        }

        /**
         * Adds this presenter as the CameraSettingChangedListener for one key, so
         * onCameraSettingChanged receives changes to it.
         */
        @JvmStatic
        fun dispatchRegisterSettingListener(presenter: OceanModePresenter, key: CameraSettings.Key) {
            presenter.mCameraSettings.registerCameraSettingChangedListener(key, presenter)
        }

        /**
         * The only message code MainHandler acts on. Each message is one one-second tick of the
         * countdown between shots.
         */
        private const val MESSAGE_UPDATE_OCEAN_CAPTURE_DURATION = 0
        private const val TAG = "OceanModePresenter"
    }

    /**
     * Created once by createCaptureFrequencyPresenter. Reading it earlier throws, because it is
     * lateinit.
     */
    private lateinit var mCaptureFrequencyPresenter: CaptureFrequencyContract.Presenter
    /**
     * Created once by createFloatingControlPanelPresenter. It is started and stopped around
     * captures and on mode changes, and it supplies the collapsed/expanded state and reset-button
     * visibility used for the tips logic.
     */
    private lateinit var mFloatingControlPanelPresenter: FloatingControlPanelContract.Presenter
    /**
     * Created once by createFloatingFocusControlPanelPresenter. It is started when the focus
     * button is clicked, and stopped and collapsed when a capture begins.
     */
    private lateinit var mFloatingFocusControlPanelPresenter: FloatingFocusControlPanelContract.Presenter
    /**
     * Number of shots started in the current sequence, shown through setCaptureCountText. It is
     * reset to 0 by onActivate and by updateLayoutForOceanCaptureFinish.
     */
    private var mIntervalCount = 0
    /**
     * Built lazily with mEngine on the first onActivate and reused afterwards. It supplies the
     * shutter-speed range given to the floating panel.
     */
    private var mOceanModeManager: OceanModeManager? = null
    /**
     * Seconds left before the next automatic shot. handleCaptureCompleted loads it from the
     * frequency setting, and MainHandler decrements it once per tick.
     */
    private var mRemainingIntervals = 0
    /**
     * True from handleCaptureStarted until updateLayoutForOceanCaptureFinish. It blocks zoom and
     * shooting, suppresses the quick-setting and zoom-group handlers, and makes the back key stop
     * the capture instead of closing the activity.
     */
    private var mIsOceanCaptureStarted = false
    /**
     * Bound to the main looper, so the countdown ticks and the shutter click they trigger run on
     * the UI thread.
     */
    private val mOceanCaptureHandler: MainHandler = MainHandler(this)
    /**
     * Same list for registering in onActivate and unregistering in onInActivate, so the two stay
     * balanced.
     */
    private val mSettingChangedListenerKeys: ArrayList<Key> = initializeSettingChangedListenerKey()
    /**
     * Routes onVisibilityChanged events by ViewId. Views missing from the map are ignored.
     */
    private val mVisibilityChangeConsumerMap: EnumMap<ViewId, VisibilityChangeListener> = initializeVisibilityChangeConsumerMap()

    // Counts down the interval between ocean captures and triggers the next shot when it runs out.
    class MainHandler(presenter: OceanModePresenter) : Handler(Looper.getMainLooper()) {
        // Weak reference, so a delayed message waiting in the queue does not keep the presenter
        // reachable. Once the reference is cleared, later ticks do nothing.
        private val mOceanPresenter: WeakReference<OceanModePresenter> = WeakReference(presenter)

        // Example with a frequency of 3: handleCaptureCompleted sets 3 and posts a tick. After 1 s
        // the count becomes 2 and is shown, and after 2 s it becomes 1. After 3 s it reaches 0, so
        // the timer is hidden and the shutter fires. Messages with another what, or arriving when
        // the count is already 0, are dropped.
        override fun handleMessage(msg: Message) {
            Log.i(TAG, "handleMessage : msg.what = " + msg.what)
            if (mOceanPresenter.get() != null && msg.what == MESSAGE_UPDATE_OCEAN_CAPTURE_DURATION
                && mOceanPresenter.get()!!.mRemainingIntervals > 0
            ) {
                val presenter = mOceanPresenter.get()!!
                presenter.mRemainingIntervals = presenter.mRemainingIntervals - 1
                if (mOceanPresenter.get()!!.mRemainingIntervals > 0) {
                    mOceanPresenter.get()!!.mView.updateCaptureFrequencyTimer(mOceanPresenter.get()!!.mRemainingIntervals)
                    sendEmptyMessageDelayed(MESSAGE_UPDATE_OCEAN_CAPTURE_DURATION, 1000L)
                } else {
                    mOceanPresenter.get()!!.mView.handleCaptureFrequencyTimerVisibility(false)
                    // Clears any other pending tick before the shutter fires, so only one shot is
                    // triggered per countdown.
                    removeMessages(MESSAGE_UPDATE_OCEAN_CAPTURE_DURATION)
                    mOceanPresenter.get()!!.handleShutterButtonClick(CameraContext.InputType.VIEW_CLICK)
                }
            }
        }
    }

    /**
     * Switches multi-AF in the engine and the multi-AF overlay together. The overlay is sized to
     * the current preview layout rect, so the two stay consistent.
     */
    private fun enableMultiAF(enable: Boolean) {
        Log.i(TAG, "enableMultiAF enable : " + enable)
        mEngine.getAeAfManager().enableMultiAf(enable)
        mCameraContext.getLayerManager().getPreviewOverlayLayerManager()
            .enableMultiAfView(enable, mCameraContext.getPreviewManager().getPreviewLayoutRect())
    }

    /**
     * Does nothing while an ocean capture runs. The floating panel is shown exactly when the
     * frequency view is hidden. The focus and tips buttons follow only if the panel is collapsed,
     * zoom is not extended and no capture is in progress. Opening the frequency view also closes
     * an open focus panel, so the two are never shown at once.
     */
    private fun handleCaptureFrequencyViewVisibility(isVisible: Boolean) {
        if (!isOceanModeCaptureInProgress()) {
            mView.handleFloatingPanelVisibility(!isVisible)
            mView.showCaptureToolTipView(false)
            if (mFloatingControlPanelPresenter.getFloatingControlPanelState() == IFloatingControlPanel.FloatingControlPanelState.COLLAPSED
                && !mCameraContext.layerManager.keyScreenLayerManager.zoomManager.isExtend && !mCameraContext.isCapturing()
            ) {
                mView.handleProFocusButtonVisibility(!isVisible)
                mView.showTipsButton(!isVisible)
            }
            if (isVisible && mView.isFocusPanelVisible()) {
                mView.handleFocusPanelViewVisibility(false)
            }
        }
    }

    /**
     * Skipped while zoom is extended. When the panel collapses, the tips button comes back only if
     * PRO_TIPS_TYPE is -1, the value handleProTipsPopupVisibilityChanged writes after the labs
     * tips popup closes.
     */
    private fun handleControlPanelExpand(isVisible: Boolean) {
        if (!mCameraContext.layerManager.keyScreenLayerManager.zoomManager.isExtend) {
            mView.handleProFocusButtonVisibility(!isVisible)
            mView.showCaptureToolTipView(false)
            if (isVisible) {
                mView.showTipsButton(false)
            } else if (mCameraSettings.get(Key.PRO_TIPS_TYPE) == -1) {
                mView.showTipsButton(true)
            }
        }
    }

    /**
     * If the collapsed panel appears while the frequency view or either lens tips popup is on
     * screen, it is hidden again.
     */
    private fun handleFloatingCollapseControlPanel(isVisible: Boolean) {
        if (isVisible && (mView.isCaptureFrequencyViewVisible() || mCameraContext.getLayerManager().getPopupLayerManager()
                .isPopupVisible(PopupId.PRO_TIPS_WIDE_LENS, PopupId.PRO_TIPS_ULTRA_WIDE_LENS))
        ) {
            mView.handleFloatingPanelVisibility(false)
        }
    }

    /**
     * Builds the focus button label from the given value, the current focus type and AF support.
     * onCameraSettingChanged passes the new focus length; handleFocusTypeChanged passes the stored
     * length.
     */
    private fun handleFocusLengthChanged(mode: Int) {
        val afSupportable = mEngine.getCapability().isAfSupported()
        val context = mCameraContext.getContext()
        val oceanFocusButtonText = ProUtil.getOceanFocusButtonText(context, mode.toFloat(), mCameraSettings.getFocusType(), afSupportable)
        mView.updateFocusButton(oceanFocusButtonText, mCameraSettings.getFocusType(), afSupportable)
    }

    /**
     * Opening the focus panel hides the focus button, floating panel, tips button and key-screen
     * views with flag 640, then returns. Closing it shows flag 512. The other controls and flag
     * 128 return only if zoom is not extended.
     */
    private fun handleFocusPanelVisibility(isVisible: Boolean) {
        mView.showCaptureToolTipView(false)
        if (isVisible) {
            mView.handleProFocusButtonVisibility(false)
            mView.handleFloatingPanelVisibility(false)
            mView.showTipsButton(false)
            mCameraContext.layerManager.keyScreenLayerManager.hideView(640)
            return
        }
        mCameraContext.layerManager.keyScreenLayerManager.showView(512)
        if (!mCameraContext.layerManager.keyScreenLayerManager.zoomManager.isExtend) {
            mView.handleProFocusButtonVisibility(true)
            mView.handleFloatingPanelVisibility(true)
            mView.showTipsButton(true)
            mCameraContext.layerManager.keyScreenLayerManager.showView(128)
        }
    }

    /**
     * The label is refreshed first, because it depends on both type and length, and then multi-AF
     * is switched for the new type.
     */
    private fun handleFocusTypeChanged(type: Int) {
        handleFocusLengthChanged(mCameraSettings.getFocusLength())
        refreshMultiAf(type)
    }

    /**
     * Asks the labs menu to refresh its reset button and its exposure button, passing the current
     * SHUTTER_SPEED value.
     */
    private fun handleOceanModeShootingModeChanged() {
        Log.i(TAG, "handleOceanModeShootingModeChanged: ")
        mLabsMenuEventListener.onUpdateResetButtonRequested()
        val labsMenuEventListener = mLabsMenuEventListener
        val cameraSettings = mCameraSettings
        val key = Key.SHUTTER_SPEED
        labsMenuEventListener.onUpdateExposureValueButtonRequested(cameraSettings.get(key))
    }

    /**
     * PRO_TIPS_TYPE 4 is written by showInfoPopup. While that popup shows, the panel and tips
     * button are hidden. When it closes, they return only if neither the frequency view nor the
     * focus panel is open; the panel also waits for any capture to end. The value is then set to
     * -1, so later events skip this branch. With value 1, a visible popup only hides the tips
     * button.
     */
    private fun handleProTipsPopupVisibilityChanged(isVisible: Boolean) {
        val cameraSettings = mCameraSettings
        val key = Key.PRO_TIPS_TYPE
        if (cameraSettings.get(key) == 4) {
            mView.showCaptureToolTipView(false)
            if (!isVisible) {
                if (!mView.isCaptureFrequencyViewVisible() && !mView.isFocusPanelVisible()) {
                    mView.showTipsButton(true)
                    if (!mCameraContext.isCapturing()) {
                        mView.handleFloatingPanelVisibility(true)
                    }
                } else {
                    mView.handleFloatingPanelVisibility(false)
                    mView.showTipsButton(false)
                }
                mCameraSettings.set(key, -1)
                return
            }
            mView.handleFloatingPanelVisibility(false)
            mView.showTipsButton(false)
            return
        }
        if (mCameraSettings.get(key) == 1 && isVisible) {
            mView.showTipsButton(false)
        }
    }

    /**
     * Ignored during any capture. While the frequency view is open or zoom is extended, only
     * key-screen flag 64 is hidden and the floating controls stay as they are. Otherwise the
     * panel, focus button and tips button are shown exactly when the list is hidden.
     */
    private fun handleQuickSettingListVisibilityChanged(isVisible: Boolean) {
        if (mIsOceanCaptureStarted || mCameraContext.isCapturing()) {
            return
        }
        mView.showCaptureToolTipView(false)
        if (mView.isCaptureFrequencyViewVisible() || mCameraContext.layerManager.keyScreenLayerManager.zoomManager.isExtend) {
            mCameraContext.layerManager.keyScreenLayerManager.hideView(64)
            return
        }
        mView.handleFloatingPanelVisibility(!isVisible)
        mView.handleProFocusButtonVisibility(!isVisible)
        mView.showTipsButton(!isVisible)
    }

    /**
     * Ignored during an ocean capture. Any change to the zoom group closes the ocean tips popup.
     * Hiding the zoom group restores the focus and tips buttons only when the frequency view is
     * closed.
     */
    private fun handleZoomGroupVisibilityChanged(isVisible: Boolean) {
        if (mIsOceanCaptureStarted) {
            return
        }
        val popupLayerManager: PopupLayerManager = mCameraContext.getLayerManager().getPopupLayerManager()
        val proTipsLabsMenuId = PopupId.PRO_TIPS_LABS_OCEAN_MODE
        if (popupLayerManager.isPopupVisible(proTipsLabsMenuId)) {
            mCameraContext.getLayerManager().getPopupLayerManager().hidePopup(proTipsLabsMenuId)
        }
        if (isVisible) {
            mView.handleProFocusButtonVisibility(false)
            mView.showTipsButton(false)
        } else if (!mView.isCaptureFrequencyViewVisible()) {
            mView.handleProFocusButtonVisibility(true)
            mView.showTipsButton(true)
        }
        mView.showCaptureToolTipView(false)
    }

    private fun handleZoomTextVisibilityChanged(isVisible: Boolean) {
        if (isVisible) {
            mView.showCaptureToolTipView(false)
        }
    }

    /**
     * One entry per key that onCameraSettingChanged handles.
     */
    private fun initializeSettingChangedListenerKey(): ArrayList<Key> {
        val result = ArrayList<Key>()
        result.add(Key.LABS_OCEAN_MODE_CAPTURE_FREQUENCY)
        result.add(Key.LABS_OCEAN_MODE_NORMAL_FOCUS_TYPE)
        result.add(Key.LABS_OCEAN_MODE_NORMAL_FOCUS_LENGTH)
        result.add(Key.LABS_OCEAN_MODE_WIDE_FOCUS_TYPE)
        result.add(Key.LABS_OCEAN_MODE_WIDE_FOCUS_LENGTH)
        result.add(Key.LABS_OCEAN_MODE_CAPTURE_FREQUENCY_ENABLED)
        return result
    }

    /**
     * The same eight ViewIds that onActivate and onInActivate pass to the
     * ViewVisibilityEventManager. Each is paired with a listener built from this presenter and a
     * distinct index from 0 to 7.
     */
    private fun initializeVisibilityChangeConsumerMap(): EnumMap<ViewId, VisibilityChangeListener> {
        val result = EnumMap<ViewId, VisibilityChangeListener>(ViewId::class.java)
        result.put(ViewId.CAPTURE_FREQUENCY_VIEW, PresenterVisibilityListener(this, 0))
        result.put(ViewId.FLOATING_FOCUS_CONTROL_PANEL, PresenterVisibilityListener(this, 1))
        result.put(ViewId.FLOATING_CONTROL_PANEL_EXPAND, PresenterVisibilityListener(this, 2))
        result.put(ViewId.KEY_SCREEN_QUICK_SETTING_LIST_MENU, PresenterVisibilityListener(this, 3))
        result.put(ViewId.KEY_SCREEN_ZOOM_GROUP, PresenterVisibilityListener(this, 4))
        result.put(ViewId.SHOOTING_MODE_PRO_TIPS, PresenterVisibilityListener(this, 5))
        result.put(ViewId.FLOATING_COLLAPSE_CONTROL_PANEL, PresenterVisibilityListener(this, 6))
        result.put(ViewId.KEY_SCREEN_ZOOM_TEXT, PresenterVisibilityListener(this, 7))
        return result
    }

    /**
     * Called with true from onActivate and with false from onInActivate. The tool tip appears only
     * when the reset button is hidden and the tip preference is still false. If either is true,
     * the tips button is shown instead. For example, a first run with no reset button shows the
     * tool tip and hides the tips button.
     */
    private fun onOceanModeChangedUpdateViews(selected: Boolean) {
        if (selected) {
            mCameraContext.getLayerManager().getKeyScreenLayerManager().hideQuickSettingLabsList(false, false)
            mLabsMenuEventListener.hideCollapsedPanel()
            mCameraContext.layerManager.keyScreenLayerManager.hideView(66)
            mCameraContext.layerManager.keyScreenLayerManager.showView(512)
            mLabsMenuEventListener.refreshZoomProperty()
            mFloatingControlPanelPresenter.start()
            mView.setPreviewRect(mCameraContext.getPreviewManager().getPreviewLayoutRect())
        } else {
            mCaptureFrequencyPresenter.hideView()
            mFloatingControlPanelPresenter.stop()
            mLabsMenuEventListener.showCollapsedPanel()
            mCameraContext.layerManager.keyScreenLayerManager.hideView(512)
            mCameraContext.layerManager.keyScreenLayerManager.showView(194)
            mFloatingFocusControlPanelPresenter.stop()
        }
        // The same preference key is set to true when the water-damage dialog is dismissed or
        // declined.
        val isHelpTipsAvailable = mFloatingControlPanelPresenter.isResetButtonVisible()
                || SharedPreferencesHelper.loadPreferences(mCameraContext.getApplicationContext(), "pref_ocean_mode_capture_tip_shown_key", false)
        if (isHelpTipsAvailable) {
            mView.showCaptureToolTipView(false)
            mView.showTipsButton(true)
        } else {
            mView.showCaptureToolTipView(true)
            mView.showTipsButton(false)
        }
        mView.handleCaptureFrequencyButtonVisibility(selected)
        mView.handleProFocusButtonVisibility(selected)
    }

    /**
     * Focus type 2 selects multi-AF mode 1 and enables it. Any other type stores 0 and disables
     * it.
     */
    private fun refreshMultiAf(mode: Int) {
        mCameraSettings.setMultiAfMode(if (mode == 2) 1 else 0)
        enableMultiAF(mode == 2)
    }

    /**
     * Runs after each shot while a sequence continues. It only restores the preview overlay and
     * help text, so the capture flag and shot count are kept.
     */
    private fun updateLayoutForCompleteOceanCapture() {
        mCameraContext.getLayerManager().setPreviewOverlayLayerVisibility(true)
        mLabsMenuEventListener.hideCaptureHelpText()
    }

    /**
     * Shared teardown for stop, cancel and stopped callbacks. Removing the pending tick ensures no
     * further automatic shot fires once the sequence has ended.
     */
    private fun updateLayoutForOceanCaptureFinish() {
        mView.handleStopOceanCaptureButton(false)
        mOceanCaptureHandler.removeMessages(MESSAGE_UPDATE_OCEAN_CAPTURE_DURATION)
        mIsOceanCaptureStarted = false
        mIntervalCount = 0
        // handleCaptureStarted shows the count again.
        mView.setCaptureCountTextVisibility(View.GONE)
        mCameraContext.getLayerManager().setPreviewOverlayLayerVisibility(true)
        mFloatingControlPanelPresenter.start()
        mView.handleCaptureFrequencyTimerVisibility(false)
        mView.handleCaptureFrequencyButtonVisibility(true)
        mCameraContext.restartInactivityTimer()
        mLabsMenuEventListener.handleOceanCaptureFinished()
        mView.handleProFocusButtonVisibility(true)
        mView.showTipsButton(true)
    }

    /**
     * Runs on every shot start. It hides key-screen views with flag -2 and the AE/AF view, closes
     * the frequency view, and collapses and stops both floating panels, then shows the stop
     * button.
     */
    private fun updateLayoutForStartOceanCapture() {
        mCameraContext.layerManager.keyScreenLayerManager.hideView(-2)
        mCameraContext.getLayerManager().getPreviewOverlayLayerManager().hideAeAfView()
        stopCaptureFrequency()
        val presenter = mFloatingControlPanelPresenter
        presenter.setFloatingControlPanelState(IFloatingControlPanel.FloatingControlPanelState.COLLAPSED)
        presenter.stop()
        mView.handleProFocusButtonVisibility(false)
        val focusControlPanelPresenter = mFloatingFocusControlPanelPresenter
        focusControlPanelPresenter.setFloatingControlPanelState(IFloatingControlPanel.FloatingControlPanelState.COLLAPSED)
        focusControlPanelPresenter.stop()
        mView.handleCaptureFrequencyButtonVisibility(false)
        mView.showTipsButton(false)
        mView.showCaptureToolTipView(false)
        mView.handleStopOceanCaptureButton(true)
    }

    /**
     * Same label logic as handleFocusLengthChanged, but it reads the focus length from settings
     * and uses the application context. It is used on activation and on camera-id changes.
     */
    private fun updateManualFocusButton() {
        val afSupportable = mEngine.getCapability().isAfSupported()
        val context = mCameraContext.getApplicationContext()
        val mode = mCameraSettings.getFocusLength()
        val oceanFocusButtonText = ProUtil.getOceanFocusButtonText(context, mode.toFloat(), mCameraSettings.getFocusType(), afSupportable)
        mView.updateFocusButton(oceanFocusButtonText, mCameraSettings.getFocusType(), afSupportable)
    }

    /**
     * Builds the presenter only on the first call. Later views are attached to that same instance.
     */
    override fun createCaptureFrequencyPresenter(view: CaptureFrequencyView) {
        if (!::mCaptureFrequencyPresenter.isInitialized) {
            mCaptureFrequencyPresenter = CaptureFrequencyPresenter(mCameraContext, view, this)
        }
        view.setPresenter(mCaptureFrequencyPresenter)
    }

    /**
     * Lazy like the frequency presenter. This presenter is passed in as its event listener.
     */
    override fun createFloatingControlPanelPresenter(view: FloatingControlPanelView) {
        if (!::mFloatingControlPanelPresenter.isInitialized) {
            mFloatingControlPanelPresenter = FloatingControlPanelPresenter(mCameraContext, view, mEngine, this)
        }
        view.setPresenter(mFloatingControlPanelPresenter)
    }

    /**
     * Lazy. Unlike the other two, it gets no listener back to this presenter.
     */
    override fun createFloatingFocusControlPanelPresenter(view: FloatingFocusControlPanelView) {
        if (!::mFloatingFocusControlPanelPresenter.isInitialized) {
            mFloatingFocusControlPanelPresenter = FloatingFocusControlPanelPresenter(mCameraContext, view, mEngine)
        }
        view.setPresenter(mFloatingFocusControlPanelPresenter)
    }

    /**
     * Enabled only when the stored value is exactly 1.
     */
    override fun getCaptureFrequencyEnabledStatus(): Boolean {
        return mCameraSettings.get(Key.LABS_OCEAN_MODE_CAPTURE_FREQUENCY_ENABLED) == 1
    }

    override fun getCurrentLabKey(): Key {
        return Key.LABS_OCEAN_MODE_SHOOTING
    }

    override fun getFrequencySetting(): Int {
        return mCameraContext.getCameraSettings().getOceanModeFrequencyValue()
    }

    override fun getLayoutState(): LayoutState? {
        return mCameraContext.getLayoutStateManager().getLayoutState()
    }

    override fun getPreviewAreaInfo(): PreviewAreaInfo? {
        return mCameraContext.getPreviewManager().getPreviewAreaInfo()
    }

    override fun getShootingModeSetting(): Int {
        return mCameraContext.getCameraSettings().get(Key.LABS_OCEAN_MODE_SHOOTING)
    }

    /**
     * Always reports the back event as handled. During an ocean capture it only stops the capture;
     * otherwise it finishes the activity.
     */
    override fun handleBackInvoked(): Boolean {
        if (isOceanModeCaptureInProgress()) {
            stopOceanCapture()
            return true
        }
        mCameraContext.getActivity().finish()
        return true
    }

    /**
     * The base class handles the cancel first, then the sequence teardown runs.
     */
    override fun handleCaptureCancelled() {
        super.handleCaptureCancelled()
        updateLayoutForOceanCaptureFinish()
    }

    /**
     * Only acts inside an ocean sequence. With frequency enabled, any pending tick is replaced and
     * a new countdown starts from the frequency value, and the next shot comes from MainHandler.
     * Without frequency, one shot ends the sequence.
     */
    override fun handleCaptureCompleted() {
        super.handleCaptureCompleted()
        Log.i(TAG, "handleCaptureCompleted: ")
        if (mIsOceanCaptureStarted) {
            updateLayoutForCompleteOceanCapture()
            if (getCaptureFrequencyEnabledStatus()) {
                mCameraContext.restartInactivityTimer()
                mOceanCaptureHandler.removeMessages(MESSAGE_UPDATE_OCEAN_CAPTURE_DURATION)
                // Counted in seconds, because MainHandler lowers it by one every 1000 ms.
                mRemainingIntervals = mCameraSettings.getOceanModeFrequencyValue()
                mView.handleCaptureFrequencyTimerVisibility(true)
                mView.updateCaptureFrequencyTimer(mRemainingIntervals)
                mOceanCaptureHandler.sendEmptyMessageDelayed(MESSAGE_UPDATE_OCEAN_CAPTURE_DURATION, 1000L)
                return
            }
            stopOceanCapture()
        }
    }

    /**
     * Hides and collapses the controls as soon as a capture is requested, before
     * handleCaptureStarted sets the ocean flag.
     */
    override fun handleCaptureRequested() {
        super.handleCaptureRequested()
        Log.i(TAG, "handleCaptureRequested: ")
        mView.showCaptureToolTipView(false)
        mView.handleProFocusButtonVisibility(false)
        stopCaptureFrequency()
        val presenter = mFloatingControlPanelPresenter
        presenter.setFloatingControlPanelState(IFloatingControlPanel.FloatingControlPanelState.COLLAPSED)
        presenter.stop()
        val focusControlPanelPresenter = mFloatingFocusControlPanelPresenter
        focusControlPanelPresenter.setFloatingControlPanelState(IFloatingControlPanel.FloatingControlPanelState.COLLAPSED)
        focusControlPanelPresenter.stop()
        mView.handleCaptureFrequencyButtonVisibility(false)
        mView.showTipsButton(false)
    }

    /**
     * Each shot adds one to the count. The first shot shows 1, and the shot fired by the countdown
     * shows 2.
     */
    override fun handleCaptureStarted() {
        super.handleCaptureStarted()
        Log.i(TAG, "handleCaptureStarted: ")
        mIsOceanCaptureStarted = true
        updateLayoutForStartOceanCapture()
        mIntervalCount++
        mView.setCaptureCountTextVisibility(View.VISIBLE)
        mView.setCaptureCountText(mIntervalCount)
    }

    /**
     * Same teardown as a cancel, run after the base class handles the stop.
     */
    override fun handleCaptureStopped() {
        Log.i(TAG, "handleCaptureStopped: ")
        super.handleCaptureStopped()
        updateLayoutForOceanCaptureFinish()
    }

    /**
     * In the flex vertical landscape layout, showing the lab feature hides the focus button and
     * key-screen flag 640 and shows flag 8. Hiding it closes the labs quick-setting list when the
     * lab menu is Int.MIN_VALUE or a labs toast is visible. It then restores either flag 128 or
     * the focus button and flag 640, depending on whether the quick-setting main list is active.
     */
    override fun handleLabFeatureVisibilityChanged(visible: Boolean) {
        Log.i(TAG, "handleLabFeatureVisibilityChanged: " + visible)
        super.handleLabFeatureVisibilityChanged(visible)
        if (visible) {
            if (isFlexVerticalLandscapePreviewBottom()) {
                mLabsMenuEventListener.handleProFocusButtonVisibility(false)
                mCameraContext.layerManager.keyScreenLayerManager.showView(8)
                mCameraContext.layerManager.keyScreenLayerManager.hideView(640)
            }
            mCameraContext.getLayerManager().getKeyScreenLayerManager().hideQuickSettingLabsList(false, false)
        } else {
            val labMenuSetting = mCameraSettings.getLabMenu()
            if (labMenuSetting == Int.MIN_VALUE || mView.isLabsToastMessageVisible()) {
                mCameraContext.getLayerManager().getKeyScreenLayerManager().hideQuickSettingLabsList(false, true)
            }
            if (isFlexVerticalLandscapePreviewBottom()) {
                if (mCameraContext.getLayerManager().getKeyScreenLayerManager().isQuickSettingMainListActive()) {
                    mCameraContext.layerManager.keyScreenLayerManager.showView(128)
                } else {
                    mLabsMenuEventListener.handleProFocusButtonVisibility(!mCameraContext.isCapturing())
                    mCameraContext.layerManager.keyScreenLayerManager.showView(640)
                }
            }
        }
        mLabsMenuEventListener.updateFalseColorVisibility()
    }

    /**
     * The focus panel presenter must be started before onShow is called.
     */
    override fun handleProFocusButtonClicked() {
        mFloatingFocusControlPanelPresenter.start()
        mFloatingFocusControlPanelPresenter.onShow()
    }

    /**
     * Always requests a single capture and returns true. MainHandler also uses this path for
     * repeated shots.
     */
    override fun handleShutterButtonClick(from: CameraContext.InputType?): Boolean {
        mEngine.handleShutterReleased(from, CaptureType.SINGLE_CAPTURE)
        return true
    }

    /**
     * Announces that the ocean labs menu is hidden before the base class hides the view.
     */
    override fun hideLabView(selected: Boolean) {
        Log.i(TAG, "hideLabView: ")
        mCameraContext.getLayerManager().getViewVisibilityEventManager().sendViewVisibilityEvent(ViewVisibilityEventManager.ViewId.MENU_LABS_OCEAN_MODE, false)
        super.hideLabView(selected)
    }

    override fun isCaptureHelpTextNeeded(): Boolean {
        return false
    }

    override fun isContinuousCaptureInProgress(): Boolean {
        return mIsOceanCaptureStarted
    }

    override fun isExposureMonitorAvailable(): Boolean {
        return false
    }

    override fun isFloatingPanelExpandedVisible(): Boolean {
        return mFloatingControlPanelPresenter.getFloatingControlPanelState() == IFloatingControlPanel.FloatingControlPanelState.EXPANDED
    }

    override fun isLabEntryAndTipButtonVisibilityNeeded(): Boolean {
        return false
    }

    override fun isOceanModeCaptureInProgress(): Boolean {
        return mIsOceanCaptureStarted
    }

    override fun isRightButtonVisibilityNeeded(): Boolean {
        return false
    }

    /**
     * Shooting and zoom are both blocked for as long as an ocean sequence runs.
     */
    override fun isShootingAvailable(): Boolean {
        return !mIsOceanCaptureStarted
    }

    /**
     * Only slider mode 3 is disabled.
     */
    override fun isSliderDisabled(sliderMode: Int): Boolean {
        return sliderMode == 3
    }

    /**
     * Stopping is available during an ocean sequence, or whenever the base class allows it.
     */
    override fun isStopShootingAvailable(): Boolean {
        return isOceanModeCaptureInProgress() || super.isStopShootingAvailable()
    }

    override fun isTimerAvailable(): Boolean {
        return false
    }

    override fun isZoomAvailable(): Boolean {
        return !mIsOceanCaptureStarted && super.isZoomAvailable()
    }

    /**
     * The order matters: the manager and count are reset, setting keys are registered, and the
     * mode and frequency are refreshed before the focus state and panel range. setFrequencySetting
     * writes the stored frequency back, turning -1 into 3. All listener registrations happen here
     * and are undone in onInActivate.
     */
    override fun onActivate() {
        super.onActivate()
        Log.i(TAG, "onActivate: ")
        if (mOceanModeManager == null) {
            mOceanModeManager = OceanModeManager(mEngine)
        }
        mIntervalCount = 0
        mSettingChangedListenerKeys.forEach(PresenterKeyConsumer(this, 1))
        handleOceanModeShootingModeChanged()
        setFrequencySetting(mCameraContext.getCameraSettings().getOceanModeFrequencyValue())
        mView.setFrequencySetting(getCaptureFrequencyEnabledStatus())
        handleFocusTypeChanged(mCameraSettings.getFocusType())
        val oceanModeManager = mOceanModeManager
        if (oceanModeManager != null) {
            // If no range is returned, the floating panel keeps whatever range it already had.
            val mRange: Range<Int>? = oceanModeManager.getShutterSpeedScrollerRange(1, 23)
            if (mRange != null) {
                mFloatingControlPanelPresenter.setShutterSpeedRange(mRange)
            }
        }
        mCameraContext.getCameraSettings().registerCameraIdChangedListener(this)
        updateManualFocusButton()
        onOceanModeChangedUpdateViews(true)
        mLabsMenuEventListener.setFloatingControlPanelSensorInfoEventListener(this)
        mCameraContext.getLayerManager().getViewVisibilityEventManager().registerListener(
            EnumSet.of(
                ViewId.CAPTURE_FREQUENCY_VIEW, ViewId.FLOATING_FOCUS_CONTROL_PANEL, ViewId.FLOATING_CONTROL_PANEL_EXPAND,
                ViewId.KEY_SCREEN_QUICK_SETTING_LIST_MENU, ViewId.KEY_SCREEN_ZOOM_GROUP, ViewId.SHOOTING_MODE_PRO_TIPS,
                ViewId.FLOATING_COLLAPSE_CONTROL_PANEL, ViewId.KEY_SCREEN_ZOOM_TEXT
            ), this
        )
        mCameraContext.getGuidelineManager().registerGuidelineChangeListener(
            this, Pair(mView.getMainConstraintLayout(), mView.getGuidelineKeyScreenBinding())
        )
        SamsungAnalyticsLogUtil.setSAScreenId("107")
    }

    /**
     * A lens switch can change the focus type and length read from settings, so the button label
     * is rebuilt.
     */
    override fun onCameraIdChanged(cameraId: Int, lensType: Int, urgent: Boolean) {
        updateManualFocusButton()
    }

    /**
     * Changes where the value did not actually change are ignored. For a frequency change, the
     * enabled flag is read from settings rather than taken from newValue. Keys not in the list
     * fall into the empty branch.
     */
    override fun onCameraSettingChanged(key: Key, oldValue: Int, newValue: Int) {
        Log.d(TAG, "onCameraSettingChanged: " + key.name + " : " + oldValue + " : " + newValue)
        if (oldValue == newValue) {
            return
        }
        when (key) {
            Key.LABS_OCEAN_MODE_CAPTURE_FREQUENCY -> mView.setFrequencySetting(getCaptureFrequencyEnabledStatus())
            Key.LABS_OCEAN_MODE_NORMAL_FOCUS_TYPE, Key.LABS_OCEAN_MODE_WIDE_FOCUS_TYPE -> handleFocusTypeChanged(newValue)
            Key.LABS_OCEAN_MODE_NORMAL_FOCUS_LENGTH, Key.LABS_OCEAN_MODE_WIDE_FOCUS_LENGTH -> handleFocusLengthChanged(newValue)
            Key.LABS_OCEAN_MODE_CAPTURE_FREQUENCY_ENABLED -> mView.setFrequencySetting(newValue == 1)
            else -> {}
        }
    }

    override fun onCaptureFrequencyHideView() {
        mView.setCaptureFrequencyButtonView(false)
    }

    /**
     * Marks the capture tip as shown. The tool tip replaces the tips button only while the reset
     * button is hidden.
     */
    override fun onDismissDialog(id: DialogId?) {
        if (DialogId.WATER_DAMAGE_ALERT_DLG == id) {
            SharedPreferencesHelper.savePreferences(mCameraContext.getApplicationContext(), "pref_ocean_mode_capture_tip_shown_key", true)
            if (!mFloatingControlPanelPresenter.isResetButtonVisible()) {
                mView.showCaptureToolTipView(true)
                mView.showTipsButton(false)
            } else {
                mView.showCaptureToolTipView(false)
                mView.showTipsButton(true)
            }
        }
    }

    /**
     * Routed through setFrequencySetting, so -1 is stored as 3.
     */
    override fun onFrequencyChanged(frequency: Int) {
        setFrequencySetting(frequency)
    }

    /**
     * A running sequence is stopped and the capturing center button reset to IDLE before the
     * listeners are removed. The view update and registrations then mirror onActivate.
     */
    override fun onInActivate() {
        super.onInActivate()
        if (mIsOceanCaptureStarted) {
            stopOceanCapture()
        }
        if (mCameraContext.getLayerManager().getKeyScreenLayerManager().getCenterButtonState() == KeyScreenLayerManager.CenterButtonState.CAPTURING) {
            mCameraContext.getLayerManager().getKeyScreenLayerManager().setCenterButtonState(KeyScreenLayerManager.CenterButtonState.IDLE)
        }
        mSettingChangedListenerKeys.forEach(PresenterKeyConsumer(this, 0))
        onOceanModeChangedUpdateViews(false)
        mLabsMenuEventListener.setFloatingControlPanelSensorInfoEventListener(null)
        mCameraContext.getGuidelineManager().unregisterGuidelineChangeListener(this)
        mCameraContext.getCameraSettings().unregisterCameraIdChangedListener(this)
        mCameraContext.getLayerManager().getViewVisibilityEventManager().unregisterListener(
            EnumSet.of(
                ViewId.CAPTURE_FREQUENCY_VIEW, ViewId.FLOATING_FOCUS_CONTROL_PANEL, ViewId.FLOATING_CONTROL_PANEL_EXPAND,
                ViewId.KEY_SCREEN_QUICK_SETTING_LIST_MENU, ViewId.KEY_SCREEN_ZOOM_GROUP, ViewId.SHOOTING_MODE_PRO_TIPS,
                ViewId.FLOATING_COLLAPSE_CONTROL_PANEL, ViewId.KEY_SCREEN_ZOOM_TEXT
            ), this
        )
        mView.clear()
    }

    override fun onInitialize() {
        Log.i(TAG, "onInitialize: ")
    }

    /**
     * Reacts only when LayoutUtil.isStateChanged reports one of the checked flags. The background
     * is drawn only when the panel is not placed in the panel area.
     */
    override fun onLayoutStateChanged(state: LayoutState, flag: Int) {
        if (LayoutUtil.isStateChanged(flag, 1, 2, 8)) {
            Log.i(TAG, "onLayoutStateChanged: ")
            mView.updateLayoutState(state, flag)
            mView.updateBackground(!isLocatedPanelArea())
        }
    }

    /**
     * Declining the dialog is handled exactly like dismissing it: the tip is marked as shown and
     * the same tool-tip and tips-button choice is made.
     */
    override fun onNegativeButtonClicked(id: DialogId?) {
        if (DialogId.WATER_DAMAGE_ALERT_DLG == id) {
            SharedPreferencesHelper.savePreferences(mCameraContext.getApplicationContext(), "pref_ocean_mode_capture_tip_shown_key", true)
            if (!mFloatingControlPanelPresenter.isResetButtonVisible()) {
                mView.showCaptureToolTipView(true)
                mView.showTipsButton(false)
            } else {
                mView.showCaptureToolTipView(false)
                mView.showTipsButton(true)
            }
        }
    }

    /**
     * Forwarded unchanged to the floating control panel, which shows the sensor information.
     */
    override fun onSensorInfoChanged(sensorType: Int, index: Int, infoText: String?, timeStamp: Long) {
        mFloatingControlPanelPresenter.onSensorInfoChanged(sensorType, index, infoText, timeStamp)
    }

    /**
     * The stored RB index is mapped through Constants.RB_MODE_SLIDER before being sent to the
     * engine. Multi-AF is applied again for the current focus type after every preview start.
     */
    override fun onStartPreviewCompleted() {
        val oceanModeRBValue = mCameraContext.getCameraSettings().getOceanModeRBValue()
        val oceanModeRBModeValues = Constants.RB_MODE_SLIDER.get(oceanModeRBValue)
        mEngine.setOceanModeRBValue(oceanModeRBModeValues)
        mEngine.getAeAfManager().setExposureMonitorMode(0, 0)
        mLabsMenuEventListener.updateFalseColorVisibility()
        val focusType = mCameraSettings.getFocusType()
        refreshMultiAf(focusType)
    }

    override fun onStartPreviewPrepared(cameraId: Int, capability: Capability, previousSettings: MakerSettings) {
    }

    /**
     * Optional skips events for ViewIds missing from the map, including a null viewId, because
     * EnumMap.get returns null for either.
     */
    override fun onVisibilityChanged(viewId: ViewId?, isVisible: Boolean) {
        Log.i(TAG, "onVisibilityChanged viewId : " + viewId + " isVisible : " + isVisible)
        Optional.ofNullable(mVisibilityChangeConsumerMap.get(viewId)).ifPresent { listener -> listener.onVisibilityChanged(viewId, isVisible) }
    }

    /**
     * -1 is stored as 3, and any other value is stored unchanged. For example, 5 stays 5.
     */
    override fun setFrequencySetting(setting: Int) {
        val value = if (setting == -1) 3 else setting
        mCameraContext.getCameraSettings().setOceanModeFrequencyValue(value)
    }

    /**
     * Writes PRO_TIPS_TYPE 4, the value handleProTipsPopupVisibilityChanged uses to recognise this
     * popup, and logs which help-tips popup was shown.
     */
    override fun showInfoPopup() {
        mView.showTipsButton(false)
        mCameraSettings.set(Key.PRO_TIPS_TYPE, 4)
        val popupLayerManager = mCameraContext.getLayerManager().getPopupLayerManager()
        val popupId = PopupId.PRO_TIPS_LABS_OCEAN_MODE
        popupLayerManager.showPopup(popupId)
        SamsungAnalyticsLogUtil.sendSALog("ER0023", SamsungAnalyticsLogUtil.getHelpTipsType(popupId))
    }

    /**
     * Shows the water-damage alert. The dismiss and decline handlers for this dialog record that
     * the capture tip has been shown.
     */
    override fun showInitDialog() {
        Log.i(TAG, "showInitDialog ")
        mCameraContext.getCameraDialogManager().showCameraDialog(
            DialogId.WATER_DAMAGE_ALERT_DLG,
            mCameraContext.getContext().getResources().getString(R.string.water_damage_alert_dlg_header),
            mCameraContext.getContext().getResources().getString(R.string.water_damage_alert_dlg_message)
        )
    }

    /**
     * Announces that the ocean labs menu is visible and hides the tips icon before the base class
     * shows the view.
     */
    override fun showLabView(selected: Boolean) {
        Log.i(TAG, "showLabView: ")
        mCameraContext.getLayerManager().getViewVisibilityEventManager().sendViewVisibilityEvent(ViewVisibilityEventManager.ViewId.MENU_LABS_OCEAN_MODE, true)
        mLabsMenuEventListener.handleProTipsIconVisibility(false)
        super.showLabView(selected)
    }

    override fun startCaptureFrequency() {
        mCaptureFrequencyPresenter.start()
    }

    /**
     * A generic stop request goes through the full ocean stop, which cancels the engine capture
     * and resets the layout.
     */
    override fun stopCapture() {
        stopOceanCapture()
    }

    override fun stopCaptureFrequency() {
        mCaptureFrequencyPresenter.stop()
    }

    /**
     * The engine capture is cancelled first, then the counters, pending tick and controls are
     * reset.
     */
    override fun stopOceanCapture() {
        Log.i(TAG, "stopOceanCapture: ")
        mEngine.cancelCurrentCapture()
        updateLayoutForOceanCaptureFinish()
    }

    /**
     * Collects analytics dimensions: the frequency value, a 0/1 flag for whether the RB value is
     * zero, and the raw RB value.
     */
    override fun updateCustomDimensionForLab(): Map<String, String> {
        val analyticsInfo = HashMap<String, String>()
        analyticsInfo.put("ER0009", Integer.toString(mCameraContext.getCameraSettings().getOceanModeFrequencyValue()))
        analyticsInfo.put("ER0010", if (mCameraContext.getCameraSettings().getOceanModeRBValue() == 0) "0" else "1")
        analyticsInfo.put("ER0011", Integer.toString(mCameraContext.getCameraSettings().getOceanModeRBValue()))
        return analyticsInfo
    }
}
