/*
 * Drives the virtual aperture lab of the pro shooting mode: it links camera settings, the lab menu
 * listener, the view and the aperture and reflector managers. onActivate creates the managers,
 * registers for three per-lens value keys and three per-lens mode keys, hides panel items 2 and 3
 * and sets up the reflector. Changes to those keys go through onCameraSettingChanged to the
 * private handlers, which fill in or clear shutter speed and ISO and then pass the value to the
 * aperture manager. onActivate must run before onCameraSettingChanged, onStartPreviewCompleted or
 * onInActivate, because those dereference mVirtualApertureManager with !!.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.labs.virtualaperture

import android.graphics.Rect
import android.util.Log
import com.samsung.android.app.galaxyraw.core2.MakerPublicKey
import com.samsung.android.app.galaxyraw.interfaces.CameraContext
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings.Key
import com.samsung.android.app.galaxyraw.interfaces.Capability
import com.samsung.android.app.galaxyraw.interfaces.Engine
import com.samsung.android.app.galaxyraw.interfaces.GuidelineManager
import com.samsung.android.app.galaxyraw.interfaces.LayoutState
import com.samsung.android.app.galaxyraw.interfaces.PreviewTransitionManager
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogUtil
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.LabsMenuEventListener
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.abstraction.AbstractLabsPresenter
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.virtualreflector.VirtualReflectorManager
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.virtualreflector.VirtualReflectorSettings
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.virtualreflector.VirtualReflectorSettingsManager
import com.samsung.android.app.galaxyraw.shootingmode.pro.util.ProConstants
import com.samsung.android.app.galaxyraw.shootingmode.pro.util.ProUtil
import com.samsung.android.app.galaxyraw.util.LayoutUtil

class VirtualAperturePresenter constructor(
    cameraContext: CameraContext,
    engine: Engine,
    view: VirtualApertureContract.View,
    listener: LabsMenuEventListener
) : AbstractLabsPresenter<VirtualApertureContract.View>(cameraContext, engine, view, listener),
    VirtualApertureContract.Presenter, CameraSettings.CameraSettingChangedListener,
    GuidelineManager.GuidelineChangeListener, PreviewTransitionManager.PreviewTransitionStateListener {

    /**
     * Created on the first onActivate only and reused on later activations; onInActivate clears
     * its shutter speed map but keeps the instance.
     */
    private var mVirtualApertureManager: VirtualApertureManager? = null

    /**
     * These three are rebuilt on every onActivate; reading them before the first onActivate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mVirtualReflectorManager: VirtualReflectorManager
    private lateinit var mVirtualReflectorSettings: VirtualReflectorSettings
    private lateinit var mVirtualReflectorSettingsManager: VirtualReflectorSettingsManager

    /**
     * Passed to hideCollapsedPanelItemIdList on activation and to onLabsShootingModeSettingsUpdate
     * on mode changes; onInActivate passes an empty array instead.
     */
    private val hideCollapsedPanelItemIds = intArrayOf(2, 3)

    override fun getCurrentLabKey(): CameraSettings.Key {
        return CameraSettings.Key.LABS_VIRTUAL_APERTURE_SHOOTING
    }

    override fun getLayoutState(): LayoutState {
        return mCameraContext.layoutStateManager.layoutState
    }

    /**
     * Reads the general LABS_VIRTUAL_APERTURE_VALUE key, whereas a per-lens value change uses the
     * nextValue it delivers.
     */
    override fun getVirtualApertureValue(): Int {
        return mCameraSettings.get(CameraSettings.Key.LABS_VIRTUAL_APERTURE_VALUE)
    }

    override fun handleCaptureStarted() {
        super.handleCaptureStarted()
        // The wheel started here ends, and its single-capture colours are reset, when the capture completes.
        mCameraContext.layerManager.keyScreenLayerManager
                .startShutterProgressWheelForSingleCapture(true)
    }

    /**
     * Ends the wheel that handleCaptureStarted started, then resets its progress for the next
     * single capture.
     */
    override fun handleCaptureCompleted() {
        super.handleCaptureCompleted()
        mCameraContext.layerManager.keyScreenLayerManager.endShutterProgressWheel()
        mCameraContext.layerManager.keyScreenLayerManager.resetProgressAfterSingleCapture()
    }

    override fun handleLabFeatureVisibilityChanged(show: Boolean) {
        Log.d(TAG, "handleVirtualApertureVisibilityChanged: $show")
        super.handleLabFeatureVisibilityChanged(show)
        // Showing always hides the quick-setting labs list; hiding does so only in the case below.
        if (show) {
            mCameraContext.layerManager.keyScreenLayerManager
                    .hideQuickSettingLabsList(false, true)
        } else {
            // The list is hidden only when labMenu equals Int.MIN_VALUE or the labs toast is on
            // screen.
            if (mCameraSettings.labMenu == Int.MIN_VALUE || mView.isLabsToastMessageVisible) {
                mCameraContext.layerManager.keyScreenLayerManager
                        .hideQuickSettingLabsList(false, true)
            }
        }
        // Runs in both branches, so false colour follows every visibility change.
        mLabsMenuEventListener.updateFalseColorVisibility()
    }

    override fun isCaptureHelpTextNeeded(): Boolean {
        return false
    }

    /**
     * Returns true for every devType.
     */
    override fun isSliderDisabled(devType: Int): Boolean {
        return true
    }

    override fun onActivate() {
        super.onActivate()
        if (mVirtualApertureManager == null) {
            mVirtualApertureManager =
                VirtualApertureManager(mEngine, mCameraSettings, mCameraContext)
        }
        // Each of these six registrations has a matching unregister in onInActivate; a key added
        // here must be added there too, or this presenter keeps receiving its changes.
        mCameraContext.cameraSettings.registerCameraSettingChangedListener(
                Key.LABS_VIRTUAL_APERTURE_VALUE_BACK_NORMAL, this)
        mCameraContext.cameraSettings
                .registerCameraSettingChangedListener(Key.LABS_VIRTUAL_APERTURE_VALUE_BACK_SECOND_TELE, this)
        mCameraContext.cameraSettings
                .registerCameraSettingChangedListener(Key.LABS_VIRTUAL_APERTURE_VALUE_BACK_TELE, this)
        mCameraContext.cameraSettings.registerCameraSettingChangedListener(
                Key.LABS_VIRTUAL_APERTURE_SHOOTING_MODE_BACK_NORMAL_PHOTO, this)
        mCameraContext.cameraSettings.registerCameraSettingChangedListener(
                Key.LABS_VIRTUAL_APERTURE_SHOOTING_MODE_BACK_TELE, this)
        mCameraContext.cameraSettings
                .registerCameraSettingChangedListener(Key.LABS_VIRTUAL_APERTURE_SHOOTING_MODE_BACK_SECOND_TELE, this)

        mLabsMenuEventListener.hideCollapsedPanelItemIdList(hideCollapsedPanelItemIds)
        mVirtualReflectorSettings = VirtualReflectorSettings()
        mVirtualReflectorSettingsManager = VirtualReflectorSettingsManager()
        mVirtualReflectorManager =
            VirtualReflectorManager(mEngine, mCameraSettings, mCameraContext)
        // The reflect mode is set before currentSettingsAsArray is read, so the values given to
        // the reflector manager are read after setReflectMode(0).
        mVirtualReflectorSettingsManager.setReflectMode(0)
        mVirtualReflectorManager.setVirtualReflectorValues(mVirtualReflectorSettingsManager.currentSettingsAsArray)
        SamsungAnalyticsLogUtil.setSAScreenId("101")
    }

    override fun onCameraSettingChanged(key: CameraSettings.Key, prevValue: Int, nextValue: Int) {
        Log.d(TAG,
            "onCameraSettingChanged: " + key.name + ", prevValue = " + prevValue + ", nextValue = " + nextValue)
        // An update with no actual change does nothing, so the handlers never run twice for the
        // same value.
        if (prevValue == nextValue) {
            return
        }
        when (key) {
            Key.LABS_VIRTUAL_APERTURE_VALUE_BACK_NORMAL,
            Key.LABS_VIRTUAL_APERTURE_VALUE_BACK_TELE,
            Key.LABS_VIRTUAL_APERTURE_VALUE_BACK_SECOND_TELE -> {
                // Shutter speed and ISO are filled in before the manager gets the value; for
                // example BACK_TELE going from 3 to 5 calls handleVirtualApertureValueChanged(5),
                // then setVirtualApertureValue(5).
                handleVirtualApertureValueChanged(nextValue)
                mVirtualApertureManager!!.setVirtualApertureValue(nextValue)
            }

            Key.LABS_VIRTUAL_APERTURE_SHOOTING_MODE_BACK_NORMAL_PHOTO,
            Key.LABS_VIRTUAL_APERTURE_SHOOTING_MODE_BACK_TELE,
            Key.LABS_VIRTUAL_APERTURE_SHOOTING_MODE_BACK_SECOND_TELE -> {
                handleVirtualApertureModeChanged(nextValue)
                // Here nextValue is a mode, not an aperture, so the manager is given the general
                // aperture value instead.
                mVirtualApertureManager!!.setVirtualApertureValue(getVirtualApertureValue())
            }

            else -> {}
        }
    }

    override fun onCollapseRequested() {
        super.onCollapseRequested()
    }

    override fun onInActivate() {
        super.onInActivate()
        handleProControlPanelItemVisibility()
        // Called with !!, so it needs the manager that onActivate created.
        mVirtualApertureManager!!.clearShutterSpeedMap()
        mCameraContext.cameraSettings.unregisterCameraSettingChangedListener(
                Key.LABS_VIRTUAL_APERTURE_VALUE_BACK_NORMAL, this)
        mCameraContext.cameraSettings
                .unregisterCameraSettingChangedListener(Key.LABS_VIRTUAL_APERTURE_VALUE_BACK_SECOND_TELE, this)
        mCameraContext.cameraSettings
                .unregisterCameraSettingChangedListener(Key.LABS_VIRTUAL_APERTURE_VALUE_BACK_TELE, this)
        mCameraContext.cameraSettings.unregisterCameraSettingChangedListener(
                Key.LABS_VIRTUAL_APERTURE_SHOOTING_MODE_BACK_NORMAL_PHOTO, this)
        mCameraContext.cameraSettings.unregisterCameraSettingChangedListener(
                Key.LABS_VIRTUAL_APERTURE_SHOOTING_MODE_BACK_TELE, this)
        mCameraContext.cameraSettings
                .unregisterCameraSettingChangedListener(Key.LABS_VIRTUAL_APERTURE_SHOOTING_MODE_BACK_SECOND_TELE,
                        this)
        // An empty array makes the panel hide no items after the lab is left.
        mLabsMenuEventListener.hideCollapsedPanelItemIdList(IntArray(0))
    }

    override fun onLayoutStateChanged(layoutstate: LayoutState, flags: Int) {
        // The view is refreshed only when LayoutUtil.isStateChanged reports a change for flags 1,
        // 2 or 8; the background is drawn only when the panel is not located in the panel area.
        if (LayoutUtil.isStateChanged(flags, 1, 2, 8)) {
            mView.updateLayoutState(layoutstate, flags)
            mView.updateBackground(!isLocatedPanelArea)
        }
    }

    override fun onOrientationChanged(orientation: Int) {
        super.onOrientationChanged(orientation)
    }

    override fun onPreviewTransitionState(
        state: PreviewTransitionManager.TransitionState,
        endRect: Rect, startRect: Rect
    ) {
        mView.updatePreviewGuideline(state, endRect, startRect)
    }

    override fun onShutterProgressWheelAnimationEnd() {
        super.onShutterProgressWheelAnimationEnd()
        // Progress is reset here as well as in handleCaptureCompleted, so it is cleared whichever
        // of the two comes last.
        mCameraContext.layerManager.keyScreenLayerManager.resetProgressAfterSingleCapture()
    }

    override fun onStartPreviewCompleted() {
        // Runs only when the quick setting equals 1: the manager gets the current value before its
        // own onStartPreviewCompleted, then shutter speed and ISO are checked for that value.
        if (mCameraSettings.get(CameraSettings.Key.LABS_VIRTUAL_APERTURE_SHOOTING_QUICK_SETTING) == 1) {
            mVirtualApertureManager!!.setVirtualApertureValue(getVirtualApertureValue())
            mVirtualApertureManager!!.onStartPreviewCompleted()
            handleVirtualApertureValueChanged(getVirtualApertureValue())
        }
    }

    override fun onStartPreviewPrepared(
        requestTemplate: Int,
        capability: Capability, settings: Engine.MakerSettings
    ) {
        val zoomValue = mCameraSettings.zoomValue
        // The zoom is written only when the maximum digital zoom is at least the minimum;
        // zoomValue is divided by 1000, so 2500 becomes 2.5f.
        if (capability.getScalerAvailableMaxDigitalZoom(
                mEngine.zoomType) >= capability.getScalerAvailableMinDigitalZoom(mEngine.zoomType)) {
            settings[MakerPublicKey.vendorKey28] = zoomValue / 1000.0f
        }
    }

    private fun handleVirtualApertureModeChanged(mode: Int) {
        // Ignored unless the lab shooting key equals 1.
        if (mCameraSettings.get(CameraSettings.Key.LABS_VIRTUAL_APERTURE_SHOOTING) == 1) {
            // Mode 1 fills in defaults again from the current aperture value; other modes go
            // straight to the panel update.
            if (mode == 1) {
                handleVirtualApertureValueChanged(mCameraSettings.virtualApertureValue)
            }
            mLabsMenuEventListener.onLabsShootingModeSettingsUpdate(hideCollapsedPanelItemIds,
                mCameraSettings.virtualApertureSettingMode == 1)
            // Sends "0" for mode 1 and "1" for any other mode.
            SamsungAnalyticsLogUtil.sendSALog(if (mode == 1) "0" else "1")
        }
    }

    private fun handleVirtualApertureValueChanged(value: Int) {
        Log.d(TAG, "handleVAFValueChanged: value = $value")
        // Only lab menu 4 is handled; any other value leaves shutter speed and ISO as they are.
        if (mCameraSettings.labMenu == 4) {
            // Setting mode 1 stores defaults and replaces unset or unknown values; any other mode
            // clears them in the else branch.
            if (mCameraSettings.virtualApertureSettingMode == 1) {
                mCameraSettings[Key.LABS_VIRTUAL_APERTURE_DEFAULT_SHUTTER_SPEED_VALUE] =
                    ProConstants.SHUTTER_SPEED_VALUES[25]
                // A shutter speed of 0, or one not in SHUTTER_SPEED_VALUES, is replaced by the
                // same entry 25 stored as the default.
                if (mCameraSettings.shutterSpeed == 0
                    || !ProConstants.SHUTTER_SPEED_VALUES.contains(mCameraSettings.shutterSpeed)
                ) {
                    mCameraSettings.shutterSpeed = ProConstants.SHUTTER_SPEED_VALUES[25]
                }
                // The range bounds are indices into ISO_VALUES, with upper excluded by subList;
                // for lower 2 and upper 6, isoValues holds entries 2 to 5 and isoValues[0] is
                // ISO_VALUES[2].
                if (mVirtualApertureManager!!.getIsoScrollerRange() != null) {
                    val range = mVirtualApertureManager!!.getIsoScrollerRange()
                    mLabsMenuEventListener.applyIsoRange(range)
                    val isoValues =
                        ProConstants.ISO_VALUES.subList(range.lower, range.upper)
                    mCameraSettings[Key.LABS_VIRTUAL_APERTURE_DEFAULT_ISO_VALUE] =
                        ProUtil.findNearestIso(isoValues[0]!!)
                    // An ISO of 0, or one not in ISO_VALUES, is replaced by the value nearest the
                    // lowest ISO in range; pro button 3 then shows that lowest value, otherwise it
                    // shows the current ISO.
                    if (mCameraSettings.iso == 0 || !ProConstants.ISO_VALUES.contains(mCameraSettings.iso)) {
                        mCameraSettings.iso = ProUtil.findNearestIso(isoValues[0]!!)
                        mLabsMenuEventListener.setProButtonText(3,
                            isoValues[0].toString())
                    } else {
                        val selectedIso = mCameraSettings.iso
                        mLabsMenuEventListener.setProButtonText(3,
                            selectedIso.toString())
                    }
                } else {
                    // With no range from the manager, only the ISO slider range is refreshed and
                    // ISO keeps its value.
                    mLabsMenuEventListener.refreshIsoSliderRange()
                }
            } else {
                // Both sliders are refreshed and both values are set to 0, which the mode-1 branch
                // treats as unset and fills with defaults.
                mLabsMenuEventListener.refreshShutterSpeedSliderRange()
                mLabsMenuEventListener.refreshIsoSliderRange()
                mCameraSettings.iso = 0
                mCameraSettings.shutterSpeed = 0
            }
        }
    }

    companion object {
        private const val TAG = "VirtualAperturePresenter"
    }
}
