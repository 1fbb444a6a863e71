/*
 * Drives the ND filter lab screen of the pro camera mode. It keeps the ND filter value, its
 * auto/manual setting mode, and the shutter speed and ISO sliders consistent with each other and
 * with what the engine reports. Engine sensor callbacks arrive through the nested listener, which
 * snaps exposure time and ISO to the nearest pro values and stores them in the NdFilterManager; it
 * also forwards auto ND values while the lab is on, in auto mode and not capturing. Setting
 * changes on the per-lens ND value and mode keys come back through onCameraSettingChanged, which
 * recomputes the allowed shutter speed and ISO index ranges from the manager and pushes them to
 * the labs menu. onActivate has to run before most other calls, because it creates the manager and
 * registers the listeners that onInActivate removes; many methods dereference the manager with !!
 * and rely on this order. Mode 0 is auto and mode 1 is manual throughout.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.labs.ndfilter

import com.samsung.android.app.galaxyraw.shootingmode.abstraction.VisibilityChangeDispatcher
import android.content.res.Resources
import android.graphics.Rect
import android.text.SpannableString
import android.util.Log
import android.util.Pair
import android.util.Range
import com.samsung.android.app.galaxyraw.R
import com.samsung.android.app.galaxyraw.core2.MakerPrivateKey
import com.samsung.android.app.galaxyraw.interfaces.CameraContext
import com.samsung.android.app.galaxyraw.interfaces.CameraContext.HapticPattern
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings
import com.samsung.android.app.galaxyraw.interfaces.Capability
import com.samsung.android.app.galaxyraw.interfaces.Engine
import com.samsung.android.app.galaxyraw.interfaces.Engine.MakerSettings
import com.samsung.android.app.galaxyraw.interfaces.Engine.NdFilterSensorInfoEventListener
import com.samsung.android.app.galaxyraw.interfaces.GuidelineManager.GuidelineChangeListener
import com.samsung.android.app.galaxyraw.interfaces.KeyScreenLayerManager.CenterButtonState
import com.samsung.android.app.galaxyraw.interfaces.LayoutState
import com.samsung.android.app.galaxyraw.interfaces.PopupLayerManager.PopupId
import com.samsung.android.app.galaxyraw.interfaces.PreviewAnimationLayerManager.PreviewAnimationViewSizeChangeListener
import com.samsung.android.app.galaxyraw.interfaces.PreviewAreaInfo
import com.samsung.android.app.galaxyraw.interfaces.ViewVisibilityEventManager.ViewId
import com.samsung.android.app.galaxyraw.interfaces.ViewVisibilityEventManager.VisibilityChangeListener
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogUtil
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.LabsMenuEventListener
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.abstraction.AbstractLabsPresenter
import com.samsung.android.app.galaxyraw.shootingmode.pro.util.ProConstants
import com.samsung.android.app.galaxyraw.shootingmode.pro.util.ProUtil
import com.samsung.android.app.galaxyraw.util.FoldUtil
import com.samsung.android.app.galaxyraw.util.LayoutUtil
import com.samsung.android.app.galaxyraw.util.Util
import java.util.Arrays
import java.util.EnumMap
import java.util.EnumSet
import java.util.HashMap
import java.util.Locale
import java.util.Optional

/**
 * Serves as presenter for the ND filter view contract and also listens for camera settings,
 * guidelines, view visibility and preview animation size.
 */
class NdFilterPresenter(cameraContext: CameraContext, engine: Engine, view: NdFilterContract.View, labsMenuEventListener: LabsMenuEventListener) : AbstractLabsPresenter<NdFilterContract.View>(cameraContext, engine, view, labsMenuEventListener), NdFilterContract.Presenter, CameraSettings.CameraSettingChangedListener, GuidelineChangeListener, VisibilityChangeListener, PreviewAnimationViewSizeChangeListener {
    /**
     * Holds the last auto ND value accepted by onNdAutoValueChanged. 0 marks that none has been
     * accepted yet, so shutter clicks and the switch to manual fall back to the stored ND value
     * while it is 0; switching to manual resets it to 0.
     */
    private var mAutoNdValue = 0
    /**
     * Installed on the labs menu by onActivate and removed by onInActivate; sensor updates that
     * arrive before a manager exists are dropped by the null checks.
     */
    private val mNdFilterSensorInfoEventListener: NdFilterSensorInfoEventListener = object : NdFilterSensorInfoEventListener {
        @Override
        override fun onExposureTimeChanged(exposureTime: Long) {
            // The exposure time is divided by 1000 and truncated to Int, then snapped to the
            // nearest shutter speed entry. The result becomes the manager's last shutter speed,
            // which retainAutoShutterSpeedAndISOValues later tries to keep.
            val shutterSpeed: Int = ProUtil.findNearestShutterSpeed((exposureTime / 1000L).toInt(), 1, 37)
            if (mNdFilterManager != null) {
                mNdFilterManager!!.setLastShutterSpeed(shutterSpeed)
            }
        }

        @Override
        override fun onIsoChanged(iso: Int) {
            // Stores the nearest pro ISO step; retainAutoShutterSpeedAndISOValues reuses it when a
            // drag of the ND slider starts in auto mode.
            val nearestIso: Int = ProUtil.findNearestIso(iso)
            if (mNdFilterManager != null) {
                mNdFilterManager!!.setNearestIso(nearestIso)
            }
        }

        @Override
        override fun onNdAutoValueChanged(auto: Int) {
            // Uses the same gate as the presenter's onNdAutoValueChanged: lab on, auto mode, not
            // capturing. The presenter method filters the value against the intensity list, but
            // setNdFilterValue below runs whether or not the presenter accepted it, and the toast
            // text is then rebuilt.
            if (mCameraSettings.get(CameraSettings.Key.LABS_ND_FILTER_SHOOTING) == 1 && mCameraSettings.getNDFilterSettingMode() == 0 && !mCameraContext.isCapturing()) {
                this@NdFilterPresenter.onNdAutoValueChanged(auto)
                mCameraSettings.setNdFilterValue(auto)
                setLabsToastMessageText()
            }
        }
    }
    /**
     * Created in onActivate if still null, or handed over by onNdFilterManagerCreated. It supplies
     * the shutter speed map and the shutter speed and ISO scroller ranges.
     */
    private var mNdFilterManager: NdFilterManager? = null
    /**
     * Built at construction so that onVisibilityChanged can route a view id to its handler; ids
     * absent from the map are ignored.
     */
    private val mVisibilityChangeConsumerMap: EnumMap<ViewId, VisibilityChangeListener> = initializeVisibilityChangeConsumerMap()

    @Override
    override fun onPreviewAnimationViewSizeChanged(previewRect: Rect?, enableClip: Boolean, disableAnimation: Boolean) {}

    @Override
    override fun onPreviewAnimationViewSizeChanged(previewAreaInfo: PreviewAreaInfo) {
        // Only fold-type devices redraw the slider background for the new preview area.
        if (FoldUtil.isDeviceTypeFold()) mView.updateSliderBackground(previewAreaInfo)
    }

    /**
     * Runs on activation and whenever a per-lens mode key changes. In auto mode the shutter speed
     * and ISO sliders get their full ranges back. In manual mode the ranges are narrowed, through
     * handleNdFilterValueChanged, to what the current ND value allows. The exposure value button
     * is refreshed last from the current shutter speed.
     */
    private fun handleNdFilterShootingModeChanged() {
        mLabsMenuEventListener.onUpdateResetButtonRequested()
        if (mCameraSettings.getNDFilterSettingMode() == 0) {
            mLabsMenuEventListener.refreshShutterSpeedSliderRange()
            mLabsMenuEventListener.refreshIsoSliderRange()
        } else {
            handleNdFilterValueChanged(mCameraSettings.getNDFilterValue())
        }
        if (!mView.isLabViewVisible) {
            setLabsToastMessageText()
        }
        mLabsMenuEventListener.onUpdateExposureValueButtonRequested(mCameraSettings.get(CameraSettings.Key.SHUTTER_SPEED))
    }

    /**
     * Acts only in manual mode (1). The manager's shutter speed map gives a pair of Long bounds
     * for an ND value, and getShutterSpeedScrollerRange turns that pair into index bounds used as
     * a half-open subList of SHUTTER_SPEED_VALUES. Example: an index range (3, 8) selects entries
     * 3 to 7; entry 3 becomes the default shutter speed, and a current shutter speed of 0 or one
     * outside entries 3 to 7 is replaced by entry 3. Without a map entry the slider range is
     * refreshed instead, and ISO is handled afterwards in both cases.
     */
    private fun handleNdFilterValueChanged(value: Int) {
        Log.i(TAG, "handleNdFilterValueChanged: value = $value")
        if (mCameraSettings.getNDFilterSettingMode() == 1) {
            val ndFilterManager = mNdFilterManager
            if (ndFilterManager != null && ndFilterManager.getShutterSpeedMap() != null && ndFilterManager.getShutterSpeedMap().containsKey(value)) {
                val range: Range<Long> = Range<Long>(
                    ndFilterManager.getShutterSpeedMap().get(value)!!.first, ndFilterManager.getShutterSpeedMap().get(value)!!.second)
                val shutterSpeedScrollerRange: Range<Int> = ndFilterManager.getShutterSpeedScrollerRange(range)
                mLabsMenuEventListener.applyShutterSpeedRange(shutterSpeedScrollerRange)
                // get(0) on the subList needs the scroller range to have lower < upper; an empty
                // range throws IndexOutOfBoundsException.
                mCameraSettings.set(CameraSettings.Key.LABS_ND_FILTER_DEFAULT_SHUTTER_SPEED_VALUE, ProConstants.SHUTTER_SPEED_VALUES.subList(shutterSpeedScrollerRange.getLower(), shutterSpeedScrollerRange.getUpper()).get(0))
                // 0 counts as an unset shutter speed. onNdManualAutoButtonClicked writes 0 when
                // switching to auto, so the first manual update after that picks the range's first
                // entry.
                if (mCameraSettings.getShutterSpeed() == 0 || !ProConstants.SHUTTER_SPEED_VALUES.subList(shutterSpeedScrollerRange.getLower(), shutterSpeedScrollerRange.getUpper()).contains(mCameraSettings.getShutterSpeed())) {
                    mCameraSettings.setShutterSpeed(ProConstants.SHUTTER_SPEED_VALUES.subList(shutterSpeedScrollerRange.getLower(), shutterSpeedScrollerRange.getUpper()).get(0))
                }
            } else {
                mLabsMenuEventListener.refreshShutterSpeedSliderRange()
            }
            updateIsoScrollerRange()
        }
    }

    /**
     * Reached through the static companion forwarder; its only effect is to toggle the tips
     * button.
     */
    private fun handleQuickSettingLabsListVisibilityChanged(isVisible: Boolean) {
        mView.handleTipsButton(isVisible)
    }

    /**
     * Maps only KEY_SCREEN_QUICK_SETTING_LAB_MENU, to a VisibilityChangeDispatcher built with this
     * presenter. onActivate registers for that same id, so the two must be changed together.
     */
    private fun initializeVisibilityChangeConsumerMap(): EnumMap<ViewId, VisibilityChangeListener> {
        val consumerMap = EnumMap<ViewId, VisibilityChangeListener>(ViewId::class.java)
        consumerMap.put(ViewId.KEY_SCREEN_QUICK_SETTING_LAB_MENU, VisibilityChangeDispatcher(this, 2))
        return consumerMap
    }

    /**
     * Requires mNdFilterManager to be set. When the manager has an ISO index range, that range is
     * applied to the ISO slider and the default ISO becomes the nearest ISO to the range's first
     * entry. An ISO of 0, or one outside the half-open subList, is replaced by that same value.
     * Without a range the ISO slider is simply refreshed.
     */
    private fun updateIsoScrollerRange() {
        if (mNdFilterManager!!.getIsoScrollerRange() != null) {
            val isoScrollerRange: Range<Int> = mNdFilterManager!!.getIsoScrollerRange()
            mLabsMenuEventListener.applyIsoRange(isoScrollerRange)
            mCameraSettings.set(CameraSettings.Key.LABS_ND_FILTER_DEFAULT_ISO_VALUE, ProUtil.findNearestIso(
                    ProConstants.ISO_VALUES.subList(isoScrollerRange.getLower(), isoScrollerRange.getUpper()).get(0)))
            if (mCameraSettings.getIso() == 0 || !ProConstants.ISO_VALUES.subList(isoScrollerRange.getLower(), isoScrollerRange.getUpper()).contains(mCameraSettings.getIso())) {
                mCameraSettings.setIso(ProUtil.findNearestIso(ProConstants.ISO_VALUES.subList(isoScrollerRange.getLower(), isoScrollerRange.getUpper()).get(0)))
            }
        } else {
            mLabsMenuEventListener.refreshIsoSliderRange()
        }
        // As in handleNdFilterShootingModeChanged, the toast text is rebuilt only while the lab
        // view is hidden.
        if (!mView.isLabViewVisible) {
            setLabsToastMessageText()
        }
    }

    @Override
    override fun getCurrentLabKey(): CameraSettings.Key {
        return CameraSettings.Key.LABS_ND_FILTER_SHOOTING
    }

    @Override
    override fun getLayoutState(): LayoutState {
        return mCameraContext.getLayoutStateManager().getLayoutState()
    }

    @Override
    override fun getNDSettingMode(): Int {
        return mCameraContext.getCameraSettings().getNDFilterSettingMode()
    }

    @Override
    override fun getPreviewAreaInfo(): PreviewAreaInfo {
        return mCameraContext.getPreviewManager().getPreviewAreaInfo()
    }

    @Override
    override fun getShootingModeSetting(): Int {
        // Returns the raw lab on/off setting; the auto ND callbacks treat 1 as the enabling value.
        return mCameraContext.getCameraSettings().get(CameraSettings.Key.LABS_ND_FILTER_SHOOTING)
    }

    @Override
    override fun handleCaptureStarted() {
        super.handleCaptureStarted()
        mCameraContext.getLayerManager().getKeyScreenLayerManager().startShutterProgressWheel(true)
    }

    @Override
    override fun handleCaptureCompleted() {
        super.handleCaptureCompleted()
        // The wheel started with the shot goes with it, so the shutter takes the next shot.
        mCameraContext.getLayerManager().getKeyScreenLayerManager().endShutterProgressWheel()
    }

    @Override
    override fun handleCaptureStopped() {
        super.handleCaptureStopped()
        mCameraContext.getLayerManager().getKeyScreenLayerManager().endShutterProgressWheel()
    }

    @Override
    override fun handleCaptureCancelled() {
        super.handleCaptureCancelled()
        mCameraContext.getLayerManager().getKeyScreenLayerManager().endShutterProgressWheel()
    }

    @Override
    override fun handleLabFeatureVisibilityChanged(isVisible: Boolean) {
        Log.i(TAG, "handleNdFilterVisibilityChanged: $isVisible")
        super.handleLabFeatureVisibilityChanged(isVisible)
        if (isVisible) {
            mCameraContext.getLayerManager().getKeyScreenLayerManager().hideQuickSettingLabsList(false, !isFlexVerticalLandscape())
            mLabsMenuEventListener.hideControlAndFocusPanel()
        } else {
            mLabsMenuEventListener.showControlPanelAndQuickSetting()
        }
        mLabsMenuEventListener.updateFalseColorVisibility()
    }

    @Override
    override fun handleShutterButtonClick(inputType: CameraContext.InputType?): Boolean {
        if (mCameraSettings.getNDFilterSettingMode() == 0) {
            // In auto mode, capture with the last auto ND value, or the stored value if none was reported yet
            mEngine.setNDFilterValuePrivateKey(if (mAutoNdValue == 0) mCameraSettings.getNDFilterValue() else mAutoNdValue)
        }
        mEngine.handleShutterReleased(inputType, Engine.CaptureType.ND_FILTER_CAPTURE)
        return true
    }

    @Override
    override fun handleShutterSpeedIsoChangeOnResetProSetting() {
        if (mCameraSettings.getNDFilterSettingMode() == 1) {
            if (mNdFilterManager!!.getShutterSpeedMap() != null && mNdFilterManager!!.getShutterSpeedMap().containsKey(mCameraSettings.getNDFilterValue())) {
                val shutterSpeedScrollerRange: Range<Int> = mNdFilterManager!!.getShutterSpeedScrollerRange(Range<Long>(mNdFilterManager!!.getShutterSpeedMap().get(mCameraSettings.getNDFilterValue())!!.first,
                        mNdFilterManager!!.getShutterSpeedMap().get(mCameraSettings.getNDFilterValue())!!.second))
                mLabsMenuEventListener.applyShutterSpeedRange(shutterSpeedScrollerRange)
                if (mCameraSettings.getShutterSpeed() == 0) {
                    mCameraSettings.setShutterSpeed(ProConstants.SHUTTER_SPEED_VALUES.subList(shutterSpeedScrollerRange.getLower(), shutterSpeedScrollerRange.getUpper()).get(0))
                }
            }
            if (mCameraSettings.getIso() == 0 && mNdFilterManager!!.getIsoScrollerRange() != null) {
                val isoScrollerRange: Range<Int> = mNdFilterManager!!.getIsoScrollerRange()
                mCameraSettings.setIso(ProUtil.findNearestIso(ProConstants.ISO_VALUES.subList(isoScrollerRange.getLower(), isoScrollerRange.getUpper()).get(0)))
            }
        }
    }

    @Override
    override fun hideLabView(animate: Boolean) {
        mCameraContext.getLayerManager().getViewVisibilityEventManager().sendViewVisibilityEvent(ViewId.MENU_LABS_ND_FILTER, false)
        super.hideLabView(animate)
    }

    /**
     * True only on a fold-type device in landscape with the FLEX_VERTICAL layout; callers pass its
     * negation to hideQuickSettingLabsList.
     */
    fun isFlexVerticalLandscape(): Boolean {
        return (FoldUtil.isDeviceTypeFold()
                && FoldUtil.isLandscape(mCameraContext.getContext())
                && getLayoutState().getType() === LayoutState.Type.FLEX_VERTICAL)
    }

    @Override
    override fun isShootingAvailable(): Boolean {
        return if (mView.isSliderScrolling()) false else super.isShootingAvailable()
    }

    @Override
    override fun onActivate() {
        super.onActivate()
        if (mNdFilterManager == null) {
            mNdFilterManager = NdFilterManager(mEngine)
        }
        mLabsMenuEventListener.setNdFilterSensorInfoEventListener(mNdFilterSensorInfoEventListener)
        mCameraSettings.registerCameraSettingChangedListener(CameraSettings.Key.LABS_ND_FILTER_VALUE_SHOOTING_MODE_WIDE, this)
        mCameraSettings.registerCameraSettingChangedListener(CameraSettings.Key.LABS_ND_FILTER_VALUE_SHOOTING_MODE_BACK_NORMAL_PHOTO, this)
        mCameraSettings.registerCameraSettingChangedListener(CameraSettings.Key.LABS_ND_FILTER_VALUE_SHOOTING_MODE_TELE, this)
        mCameraSettings.registerCameraSettingChangedListener(CameraSettings.Key.LABS_ND_FILTER_VALUE_SHOOTING_MODE_SECOND_TELE, this)
        mCameraContext.getCameraSettings().registerCameraSettingChangedListener(CameraSettings.Key.LABS_ND_FILTER_SHOOTING_MODE_WIDE, this)
        mCameraContext.getCameraSettings().registerCameraSettingChangedListener(CameraSettings.Key.LABS_ND_FILTER_SHOOTING_MODE_BACK_NORMAL_PHOTO, this)
        mCameraContext.getCameraSettings().registerCameraSettingChangedListener(CameraSettings.Key.LABS_ND_FILTER_SHOOTING_MODE_TELE, this)
        mCameraContext.getCameraSettings().registerCameraSettingChangedListener(CameraSettings.Key.LABS_ND_FILTER_SHOOTING_MODE_SECOND_TELE, this)
        mCameraContext.getLayerManager().getPreviewAnimationLayerManager().registerPreviewAnimationViewSizeChangeListener(this)
        val adapter = NdFilterOverlayAdapter(mCameraContext.getApplicationContext(), Util.getNdFilterIntensityList())
        mView.setNDFilterOverlayAdapter(adapter)
        handleNdFilterShootingModeChanged()
        mView.updateNdFilterValue(mCameraSettings.getNDFilterValue())
        mCameraContext.getLayerManager().getViewVisibilityEventManager().registerListener(EnumSet.of(ViewId.KEY_SCREEN_QUICK_SETTING_LAB_MENU), this)
        mCameraContext.getGuidelineManager().registerGuidelineChangeListener(this, Pair(mView.getMainConstraintLayout(), mView.getGuidelineKeyScreenBinding()))
        SamsungAnalyticsLogUtil.setSAScreenId("105")
    }

    @Override
    override fun onCameraSettingChanged(key: CameraSettings.Key?, previousValue: Int, currentValue: Int) {
        Log.d(TAG, "onCameraSettingChanged: ")
        if (previousValue == currentValue) {
            return
        }
        when (key) {
            CameraSettings.Key.LABS_ND_FILTER_VALUE_SHOOTING_MODE_WIDE, CameraSettings.Key.LABS_ND_FILTER_VALUE_SHOOTING_MODE_BACK_NORMAL_PHOTO, CameraSettings.Key.LABS_ND_FILTER_VALUE_SHOOTING_MODE_TELE, CameraSettings.Key.LABS_ND_FILTER_VALUE_SHOOTING_MODE_SECOND_TELE -> {
                handleNdFilterValueChanged(currentValue)
                mNdFilterManager!!.setNdFilterValue(currentValue, false, mCameraContext.getCameraSettings().getNDFilterSettingMode())
                mView.updateNdFilterValue(currentValue)
            }
            CameraSettings.Key.LABS_ND_FILTER_SHOOTING_MODE_WIDE, CameraSettings.Key.LABS_ND_FILTER_SHOOTING_MODE_TELE, CameraSettings.Key.LABS_ND_FILTER_SHOOTING_MODE_SECOND_TELE, CameraSettings.Key.LABS_ND_FILTER_SHOOTING_MODE_BACK_NORMAL_PHOTO -> {
                handleNdFilterShootingModeChanged()
                mNdFilterManager!!.setNdFilterValue(mCameraSettings.getNDFilterValue(), false, currentValue)
                mView.setNdFilterManualAutoButton(mCameraSettings.getNDFilterSettingMode() == 0)
                if (currentValue == 1) {
                    SamsungAnalyticsLogUtil.sendSALog("0156")
                } else {
                    SamsungAnalyticsLogUtil.sendSALog("0155")
                }
            }
            else -> {}
        }
    }

    @Override
    override fun onCollapseRequested() {
        super.onCollapseRequested()
        SamsungAnalyticsLogUtil.sendSALog("0150")
    }

    @Override
    override fun onInActivate() {
        super.onInActivate()
        handleProControlPanelItemVisibility()
        mNdFilterManager!!.setShutterSpeedMap()
        mCameraSettings.unregisterCameraSettingChangedListener(CameraSettings.Key.LABS_ND_FILTER_VALUE_SHOOTING_MODE_WIDE, this)
        mCameraSettings.unregisterCameraSettingChangedListener(CameraSettings.Key.LABS_ND_FILTER_VALUE_SHOOTING_MODE_BACK_NORMAL_PHOTO, this)
        mCameraSettings.unregisterCameraSettingChangedListener(CameraSettings.Key.LABS_ND_FILTER_VALUE_SHOOTING_MODE_TELE, this)
        mCameraSettings.unregisterCameraSettingChangedListener(CameraSettings.Key.LABS_ND_FILTER_VALUE_SHOOTING_MODE_SECOND_TELE, this)
        mCameraContext.getCameraSettings().unregisterCameraSettingChangedListener(CameraSettings.Key.LABS_ND_FILTER_SHOOTING_MODE_WIDE, this)
        mCameraContext.getCameraSettings().unregisterCameraSettingChangedListener(CameraSettings.Key.LABS_ND_FILTER_SHOOTING_MODE_BACK_NORMAL_PHOTO, this)
        mCameraContext.getCameraSettings().unregisterCameraSettingChangedListener(CameraSettings.Key.LABS_ND_FILTER_SHOOTING_MODE_TELE, this)
        mCameraContext.getCameraSettings().unregisterCameraSettingChangedListener(CameraSettings.Key.LABS_ND_FILTER_SHOOTING_MODE_SECOND_TELE, this)
        mCameraContext.getLayerManager().getPreviewAnimationLayerManager().unregisterPreviewAnimationViewSizeChangeListener(this)
        mLabsMenuEventListener.setNdFilterSensorInfoEventListener(null)
        mCameraContext.getLayerManager().getViewVisibilityEventManager().unregisterListener(EnumSet.of(ViewId.KEY_SCREEN_QUICK_SETTING_LAB_MENU), this)
        if (mCameraContext.getLayerManager().getKeyScreenLayerManager()
                        .getCenterButtonState() === CenterButtonState.CAPTURING) {
            mCameraContext.getLayerManager().getKeyScreenLayerManager()
                    .setCenterButtonState(CenterButtonState.IDLE)
        }
        mCameraContext.getGuidelineManager().unregisterGuidelineChangeListener(this)
        mView.clear()
    }

    @Override
    override fun onInitialize() {}
    @Override
    override fun onLayoutStateChanged(layoutState: LayoutState, changes: Int) {
        // Reacts only when LayoutUtil reports a change for the flags passed. The view then
        // relayouts, picks its background by whether it sits in the panel area, and re-initializes
        // the slider background for the current preview area.
        if (LayoutUtil.isStateChanged(changes, 1, 2, 8)) {
            mView.updateLayoutState(layoutState, changes)
            mView.updateBackground(!isLocatedPanelArea())
            mView.initSliderBackground(getPreviewAreaInfo())
        }
    }

    @Override
    override fun onNdAutoValueChanged(ndAutoValue: Int) {
        if (mCameraSettings.get(CameraSettings.Key.LABS_ND_FILTER_SHOOTING) == 1 && mCameraSettings.getNDFilterSettingMode() == 0 && !mCameraContext.isCapturing()) {
            Log.i(TAG, "onNdAutoValueChanged: value = $ndAutoValue")
            // Only accept values that are part of the supported intensity list
            if (Arrays.binarySearch(Util.getNdFilterIntensityList().toTypedArray(), ndAutoValue) >= 0) {
                mAutoNdValue = ndAutoValue
                mView.setNdValueToSlider(ndAutoValue, true)
            }
        }
    }

    @Override
    override fun onNdFilterManagerCreated(ndFilterManager: NdFilterManager?) {
        mNdFilterManager = ndFilterManager
    }

    @Override
    override fun onNdFilterSliderScrollEnd() {
        SamsungAnalyticsLogUtil.sendSALog("0152",
                Arrays.binarySearch(Util.getNdFilterIntensityList().toTypedArray(), mCameraSettings.getNDFilterValue()).toString())
        if (mCameraSettings.getNDFilterSettingMode() == 0) {
            mView.setNdValueToSlider(mAutoNdValue, true)
        }
    }

    @Override
    override fun onNdFilterSliderScrollStart() {
        if (mCameraSettings.getNDFilterSettingMode() == 0) {
            mView.setNdFilterManualAutoButton(false)
            retainAutoShutterSpeedAndISOValues()
        }
    }

    @Override
    override fun onNdManualAutoButtonClicked(isAuto: Boolean) {
        if (mCameraSettings.getLabMenu() != 2) {
            return
        }
        if (isAuto) {
            mCameraSettings.setIso(0)
            mCameraSettings.setShutterSpeed(0)
        } else {
            val autoNdValue: Int = if (mAutoNdValue == 0) mCameraSettings.getNDFilterValue() else mAutoNdValue
            mCameraSettings.setNdFilterValue(autoNdValue)
            mAutoNdValue = 0
        }
        mCameraSettings.setNdFilterSettingMode(if (isAuto) 0 else 1)
    }

    @Override
    override fun onOrientationChanged(orientation: Int) {
        super.onOrientationChanged(orientation)
        if (mView.isLabViewVisible) {
            if (FoldUtil.isFoldableDevice()) {
                mCameraContext.getLayerManager().getKeyScreenLayerManager().hideQuickSettingLabsList(false, !isFlexVerticalLandscape())
            }
            mLabsMenuEventListener.hideControlAndFocusPanel()
            if (orientation != 0) {
                mLabsMenuEventListener.handleProFocusButtonVisibility(false)
            }
        }
    }

    @Override
    override fun onStartPreviewCompleted() {
        if (Util.getNdFilterIntensityList().isEmpty()) {
            Util.setNdFilterIntensityList(mEngine.getPrivateSetting(MakerPrivateKey.swNdFilterEtRange) as Map<Int, android.util.Pair<Long, Long>>)
        }
        if (mCameraSettings.get(CameraSettings.Key.LABS_ND_FILTER_SHOOTING_QUICK_SETTING) == 1) {
            mNdFilterManager!!.setSwNdFilterDefaultExposureSettings()
            mNdFilterManager!!.setNdFilterValue(mCameraSettings.getNDFilterValue(), true, mCameraContext.getCameraSettings().getNDFilterSettingMode())
            mNdFilterManager!!.onStartPreviewCompleted()
            mView.updateNDFilterSliderLabels(Range<Int>(0, 0), Util.getNdFilterIntensityList().stream().map { value -> value.toString() }.toArray { arrayOfNulls<CharSequence>(it) })
            if (mCameraSettings.getNDFilterSettingMode() == 1) {
                mView.setNdValueToSlider(mCameraSettings.getNDFilterValue(), false)
            }
            handleNdFilterValueChanged(mCameraSettings.getNDFilterValue())
        }
        mCameraContext.getLayerManager().setPreviewOverlayLayerVisibility(true)
    }

    @Override
    override fun onStartPreviewPrepared(startPreviewCount: Int, capability: Capability, settings: MakerSettings) {}

    @Override
    override fun onVisibilityChanged(viewId: ViewId?, isVisible: Boolean) {
        Log.i(TAG, "onVisibilityChanged viewId : $viewId isVisible : $isVisible")
        // EnumMap.get returns null for an unmapped id, including a null viewId, so Optional turns
        // those cases into no call.
        Optional.ofNullable(mVisibilityChangeConsumerMap[viewId]).ifPresent { listener -> listener.onVisibilityChanged(viewId, isVisible) }
    }

    @Override
    override fun retainAutoShutterSpeedAndISOValues() {
        if (mNdFilterManager!!.getShutterSpeedMap() != null && mNdFilterManager!!.getIsoScrollerRange() != null) {
            try {
                val shutterSpeedScrollerRange: Range<Int> = mNdFilterManager!!.getShutterSpeedScrollerRange(Range<Long>(mNdFilterManager!!.getShutterSpeedMap().get(mCameraSettings.getNDFilterValue())!!.first,
                        mNdFilterManager!!.getShutterSpeedMap().get(mCameraSettings.getNDFilterValue())!!.second))
                if (ProConstants.SHUTTER_SPEED_VALUES.subList(shutterSpeedScrollerRange.getLower(), shutterSpeedScrollerRange.getUpper())
                                .contains(mNdFilterManager!!.getLastShutterSpeed())) {
                    mCameraSettings.setShutterSpeed(mNdFilterManager!!.getLastShutterSpeed())
                } else if (mNdFilterManager!!.getLastShutterSpeed() > ProConstants.SHUTTER_SPEED_VALUES.subList(shutterSpeedScrollerRange.getLower(), shutterSpeedScrollerRange.getUpper()).get(ProConstants.SHUTTER_SPEED_VALUES.subList(shutterSpeedScrollerRange.getLower(), shutterSpeedScrollerRange.getUpper()).size - 1)) {
                    mCameraSettings.setShutterSpeed(ProConstants.SHUTTER_SPEED_VALUES.subList(shutterSpeedScrollerRange.getLower(), shutterSpeedScrollerRange.getUpper()).get(ProConstants.SHUTTER_SPEED_VALUES.subList(shutterSpeedScrollerRange.getLower(), shutterSpeedScrollerRange.getUpper()).size - 1))
                } else {
                    mCameraSettings.setShutterSpeed(ProConstants.SHUTTER_SPEED_VALUES.subList(shutterSpeedScrollerRange.getLower(), shutterSpeedScrollerRange.getUpper()).get(0))
                }
                val isoScrollerRange: Range<Int> = mNdFilterManager!!.getIsoScrollerRange()
                if (ProConstants.ISO_VALUES.subList(isoScrollerRange.getLower(), isoScrollerRange.getUpper()).contains(mNdFilterManager!!.getNearestIso())) {
                    mCameraSettings.setIso(mNdFilterManager!!.getNearestIso())
                } else if (mNdFilterManager!!.getNearestIso() > ProConstants.ISO_VALUES.subList(isoScrollerRange.getLower(), isoScrollerRange.getUpper()).get(ProConstants.ISO_VALUES.subList(isoScrollerRange.getLower(), isoScrollerRange.getUpper()).size - 1)) {
                    mCameraSettings.setIso(ProConstants.ISO_VALUES.subList(isoScrollerRange.getLower(), isoScrollerRange.getUpper()).get(ProConstants.ISO_VALUES.subList(isoScrollerRange.getLower(), isoScrollerRange.getUpper()).size - 1))
                } else {
                    mCameraSettings.setIso(ProConstants.ISO_VALUES.subList(isoScrollerRange.getLower(), isoScrollerRange.getUpper()).get(0))
                }
            } catch (ignore: NullPointerException) {
                Log.w(TAG, "onNdManualAutoButtonClicked: Shutter speed / ISO manual range values for ND Filter are not yet initialized")
            }
        }
    }

    @Override
    override fun setLabsToastMessageText() {
        super.setLabsToastMessageText()
        val resources: Resources = mCameraContext.getContext().getResources()
        val ndFilterValue: Int = mCameraContext.getCameraSettings().getNDFilterValue()
        val spannableString: SpannableString = Util.getSpannableString(
                if (mCameraContext.getCameraSettings().getNDFilterSettingMode() == 0) {
                    String.format(Locale.ENGLISH, resources.getString(R.string.pro_lab_tips_toast_nd_filter_auto_seekbar_value_pop_up), ndFilterValue)
                } else {
                    String.format(Locale.ENGLISH, resources.getString(R.string.pro_lab_tips_toast_nd_filter_seekbar_value_pop_up), ndFilterValue)
                }, ndFilterValue.toString(), mCameraContext.getContext().getColor(2131100106),
                mCameraContext.getContext().getColor(2131100186))
        mView.setLabToastMessagePadding(spannableString.toString())
        mView.setLabsToastMessageText(spannableString)
    }

    @Override
    override fun setNDSettingMode(mode: Int): Boolean {
        mCameraContext.getCameraSettings().setNdFilterSettingMode(mode)
        handleProControlPanelItemVisibility()
        if (mode == 0) {
            SamsungAnalyticsLogUtil.sendSALog("0155")
        } else {
            SamsungAnalyticsLogUtil.sendSALog("0156")
        }
        return true
    }

    @Override
    override fun setNdFilterSliderValueChanged(value: Int) {
        mCameraSettings.setNdFilterValue(value)
        mCameraContext.playHaptic(HapticPattern.CAMERA_LIST_SCROLLING)
    }

    @Override
    override fun showInfoPopup() {
        mCameraSettings.set(CameraSettings.Key.PRO_TIPS_TYPE, 4)
        mCameraContext.getLayerManager().getPopupLayerManager().showPopup(PopupId.PRO_TIPS_LABS_ND_FILTER)
        SamsungAnalyticsLogUtil.sendSALog("ER0023", SamsungAnalyticsLogUtil.getHelpTipsType(PopupId.PRO_TIPS_LABS_ND_FILTER))
    }

    @Override
    override fun showLabView(animate: Boolean) {
        mCameraContext.getCameraSettings().setNdFilterValue(mCameraSettings.getNDFilterValue())
        mView.updateNdFilterValue(mCameraSettings.getNDFilterValue())
        mCameraContext.getLayerManager().getViewVisibilityEventManager().sendViewVisibilityEvent(ViewId.MENU_LABS_ND_FILTER, true)
        SamsungAnalyticsLogUtil.sendSALog("0154")
        mLabsMenuEventListener.handleProTipsIconVisibility(false)
        mView.updateDarkMode(mCameraContext.getPreviewManager().getPreviewLayoutRect().bottom, mCameraContext.getCurrentWindowHeight())
        super.showLabView(animate)
        if (FoldUtil.isFoldableDevice()) {
            mView.updateBackground(!isLocatedPanelArea())
            mView.initSliderBackground(getPreviewAreaInfo())
        }
    }

    @Override
    override fun updateCustomDimensionForLab(): Map<String, String> {
        val customDimensionMap = HashMap<String, String>()
        customDimensionMap.put("1600", mCameraContext.getCameraSettings().getNDFilterValue().toString())
        customDimensionMap.put("1601", mCameraContext.getCameraSettings().getNDFilterSettingMode().toString())
        return customDimensionMap
    }

    @Override
    override fun updateQuicksettingVisibility() {
        mCameraContext.getLayerManager().getKeyScreenLayerManager().hideQuickSettingLabsList(false, !isFlexVerticalLandscape())
    }

    companion object {
        /**
         * Static entry point that forwards a quick-setting labs visibility change to the
         * presenter's private handler.
         */
        @JvmStatic
        fun onQuickSettingLabsVisibilityChanged(presenter: NdFilterPresenter, viewId: ViewId?, isVisible: Boolean) {
            presenter.handleQuickSettingLabsListVisibilityChanged(isVisible)
        }

        private val TAG: String? = "NdFilterPresenter"
    }
}
