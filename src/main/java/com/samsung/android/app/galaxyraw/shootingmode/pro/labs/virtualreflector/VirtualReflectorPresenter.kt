/*
 * Presenter for the pro-mode virtual reflector lab. It connects the view's controls, the engine's
 * sensor callbacks and the reflector hardware settings. User choices such as light type,
 * reflectance and direction, each in auto or manual mode, go into mConfigManager first.
 * setCurrentConfig then copies the active config into mVirtualReflectorSettingsManager and sends
 * its array through mReflectorManager. mReflectorManager only exists once onActivate has run.
 * While the lab is active, the engine listener writes auto-mode results back into the config and
 * the view. onInActivate sends the settings one last time and detaches the listener.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.labs.virtualreflector

import android.text.SpannableString
import android.util.Log
import com.samsung.android.app.galaxyraw.R
import com.samsung.android.app.galaxyraw.interfaces.CameraContext
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings
import com.samsung.android.app.galaxyraw.interfaces.Capability
import com.samsung.android.app.galaxyraw.interfaces.Engine
import com.samsung.android.app.galaxyraw.interfaces.PopupLayerManager
import com.samsung.android.app.galaxyraw.interfaces.ViewVisibilityEventManager
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogUtil
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.LabsMenuEventListener
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.abstraction.AbstractLabsPresenter
import com.samsung.android.app.galaxyraw.shootingmode.pro.proslidercontainer.ProSliderContainerContract
import com.samsung.android.app.galaxyraw.util.Util
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger

class VirtualReflectorPresenter(
    context: CameraContext,
    engine: Engine,
    view: VirtualReflectorContract.View,
    labsMenuEventListener: LabsMenuEventListener
): AbstractLabsPresenter<VirtualReflectorContract.View>(
    context, engine, view, labsMenuEventListener), VirtualReflectorContract.Presenter, CameraSettings.CameraSettingChangedListener {

    companion object {
        private const val TAG: String = "ReflectorPresenter"
    }

    private val mVirtualReflectorSettingsManager : VirtualReflectorSettingsManager = VirtualReflectorSettingsManager()
    private val mConfigManager : VirtualReflectorConfigManager = VirtualReflectorConfigManager()
    private var mReflectorManager : VirtualReflectorManager? = null

    /**
     * mManualSliderStep is never read in this class.
     */
    private var mManualSliderStep : Int = 1
    private var mCurrentReflectance : Int = 1000
    /**
     * Direction coordinates start at 1000. onAutoDirectionClicked returns them to this same value.
     */
    private var mCurrentVerticalValue = 1000
    private var mCurrentHorizontalValue = 1000

    /**
     * A value above zero means the next auto-direction callback may highlight the sphere area.
     * handleAutoDirection sets it to 0 after one highlight, so the highlight happens at most once.
     * resetSphereHighlightAreaCounter sets it back to 1.
     */
    private val mSphereHighlightAreaCounter: AtomicInteger = AtomicInteger(1)

    /**
     * Called from onStartPreviewCompleted, so the stored config is sent again once preview has
     * started.
     */
    fun initializeDataAfterMakerConnected() {
        setCurrentConfig()
    }

    /**
     * Registered in onActivate and cleared in onInActivate. A callback is dropped when its mode
     * entry differs from the mode last set on the settings manager. Mode 15 matches both checks
     * below, so both handlers run for it.
     */
    private val mVirtualReflectorSensorInfoEventListener = object : Engine.VirtualReflectorSensorInfoEventListener {
        override fun onVirtualReflectorValueChanged(values: IntArray) {
            val reflectModeFromSettingsManager = mVirtualReflectorSettingsManager.reflectMode
            val reflectModeFromCallback = values[VirtualReflectorSettings.INDEX_REFLECT_MODE]

            if (reflectModeFromCallback != reflectModeFromSettingsManager) {
                Log.w(TAG, "Reflect mode from callback doesn't matches with reflect mode set by user")
                return
            }

            Log.i(TAG, "onVirtualReflectorValueChanged: ${values.contentToString()} :: Reflect Mode: $reflectModeFromSettingsManager")

            if (reflectModeFromSettingsManager == 9
                || reflectModeFromSettingsManager == 15) {
                handleAutoReflectance(values)
            }
            if (reflectModeFromSettingsManager == 14
                || reflectModeFromSettingsManager == 15) {
                handleAutoDirection(values)
            }
        }
    }

    /**
     * The reset flag is set back to 0 right after the view is cleared, so each request to reset
     * clears the selections only once.
     */
    private fun checkIfResetRequired() {
        if (mCameraSettings.get(CameraSettings.Key.LABS_VIRTUAL_REFLECTOR_RESET_VALUE) == 1) {
            Log.i(TAG, "Reset required")
            mView.resetAllSelections()
            mCameraSettings.set(CameraSettings.Key.LABS_VIRTUAL_REFLECTOR_RESET_VALUE, 0)
        }
    }

    /**
     * The engine's direction values replace the stored ones and move the touchpad pointer. The
     * pointer is updated with false as its last argument, which marks this as a value pushed from
     * code.
     */
    private fun handleAutoDirection(values: IntArray) {
        val horizontalValue = values[VirtualReflectorSettings.INDEX_REFLECT_DIRECTION_HORIZONTAL]
        val verticalValue = values[VirtualReflectorSettings.INDEX_REFLECT_DIRECTION_VERTICAL]

        mConfigManager.setVerticalDirectionValue(verticalValue)
        mConfigManager.setHorizontalDirectionValue(horizontalValue)
        mCurrentVerticalValue = verticalValue
        mCurrentHorizontalValue = horizontalValue

        if (mSphereHighlightAreaCounter.get() > 0 && mView.isDirectionViewVisible()) {
            mSphereHighlightAreaCounter.getAndSet(0)
            mView.highlightSphereArea(mCurrentHorizontalValue, mCurrentVerticalValue)
        }
        mView.updateTouchpadPointer(mCurrentHorizontalValue, mCurrentVerticalValue, false)
    }

    private fun resetSphereHighlightAreaCounter() {
        mSphereHighlightAreaCounter.getAndSet(1)
    }

    /**
     * The engine's intensity is rounded before it is used anywhere. For example, 126 becomes (126
     * + 4) / 10 * 10 = 130. The rounded value is stored in the config, shown on the dialer and
     * used in the toast.
     */
    private fun handleAutoReflectance(values: IntArray) {
        val intensityTemp = values[VirtualReflectorSettings.INDEX_REFLECT_INTENSITY]
        val reflectanceFromCallback = (intensityTemp + 4) / 10 * 10 // rounding of intensityTemp to a multiple of 10, a last digit of 6 or more rounds up, 5 or less rounds down
        Log.i(TAG, "Auto reflectance/Intensity :: $reflectanceFromCallback")
        mCurrentReflectance = reflectanceFromCallback
        mConfigManager.setReflectanceSliderValue(reflectanceFromCallback)
        mView.updateDialerForMode(true, reflectanceFromCallback)
        setLabsToastMessageText()
    }

    /**
     * While a capture runs, the reflector menu is hidden and the shutter progress wheel is
     * started.
     */
    override fun handleCaptureStarted() {
        super.handleCaptureStarted()
        mView.hideReflectorMenu()
        mCameraContext.layerManager.keyScreenLayerManager.startShutterProgressWheel(false)
    }

    /**
     * Stopped, cancelled and completed captures all end the progress wheel and show the toast
     * again. Only a completed capture also turns the dynamic view off.
     */
    override fun handleCaptureStopped() {
        super.handleCaptureStopped()
        mCameraContext.layerManager.keyScreenLayerManager.endShutterProgressWheel()
        mView.showLabsToastMessage(true)
    }

    override fun handleCaptureCancelled() {
        super.handleCaptureCancelled()
        mCameraContext.layerManager.keyScreenLayerManager.endShutterProgressWheel()
        mView.showLabsToastMessage(true)
    }

    override fun handleCaptureCompleted() {
        super.handleCaptureCompleted()
        mCameraContext.layerManager.keyScreenLayerManager.endShutterProgressWheel()
        mView.showLabsToastMessage(true)
        mView.handleDynamicView(false)
    }

    /**
     * When the lab is hidden, the same branch runs as when the menu is closed: the control panel
     * and quick settings are restored.
     */
    override fun handleLabFeatureVisibilityChanged(isVisible: Boolean) {
        super.handleLabFeatureVisibilityChanged(isVisible)
        if (isVisible) {
            mView.showReflectorMenu()
        } else {
            onReflectorMenuVisibilityChanged(false)
        }
        mView.handleDynamicView(isVisible)
    }

    override fun getCurrentLabKey(): CameraSettings.Key {
        return CameraSettings.Key.LABS_VIRTUAL_REFLECTOR_SHOOTING
    }

    /**
     * Resets the stored config and sends it at once, so the hardware matches the defaults.
     */
    override fun makeDefaultConfig() {
        mConfigManager.makeDefaultConfig()
        setCurrentConfig()
    }

    /**
     * The manager is created only once and then reused. setReflectMode(1) runs after the listener
     * is attached. Until setCurrentConfig sets the mode from the config flags, any callback whose
     * mode entry is not 1 is ignored.
     */
    override fun onActivate() {
        Log.i(TAG, "onActivate")
        if (mReflectorManager == null) {
            mReflectorManager = VirtualReflectorManager(mEngine, mCameraSettings, mCameraContext)
        }
        mView.initButtonBackground(mCameraContext.previewManager.previewLayoutRect.bottom)
        mCameraContext.cameraSettings.registerCameraSettingChangedListener(CameraSettings.Key.LABS_VIRTUAL_REFLECTOR_SHOOTING, this)
        setLabsToastMessageText()
        checkIfResetRequired()
        mView.showLabsToastMessage(true)
        mLabsMenuEventListener.setVirtualReflectorSensorInFoEventListener(mVirtualReflectorSensorInfoEventListener)
        mVirtualReflectorSettingsManager.setReflectMode(1)
        SamsungAnalyticsLogUtil.setSAScreenId("100")
    }

    /**
     * Puts the direction back at 1000 and 1000, and lets the next auto-direction callback
     * highlight the sphere again.
     */
    override fun onAutoDirectionClicked() {
        mConfigManager.setVerticalDirectionValue(1000)
        mConfigManager.setHorizontalDirectionValue(1000)
        mCurrentVerticalValue = 1000
        mCurrentHorizontalValue = 1000

        resetSphereHighlightAreaCounter()
        setCurrentConfig()
    }

    override fun onAutoReflectanceClicked() {
        setCurrentConfig()
    }

    /**
     * The key must not be null here, because the log message dereferences it with !!.
     */
    override fun onCameraSettingChanged(key: CameraSettings.Key?, prevValue: Int, newValue: Int) {
        Log.i(TAG, "onCameraSettingChanged: ${key!!.name}, prevValue = $prevValue, nextValue = $newValue")
    }

    /**
     * The last settings are sent before the listener is removed, so the hardware gets the final
     * state.
     */
    override fun onInActivate() {
        Log.i(TAG, "onInActivate")
        mView.hideReflectorMenu()
        updateAndApplyReflectorSettings()
        mCameraContext.cameraSettings.unregisterCameraSettingChangedListener(CameraSettings.Key.LABS_VIRTUAL_REFLECTOR_SHOOTING, this)
        mLabsMenuEventListener.setVirtualReflectorSensorInFoEventListener(null)
        mView.showLabsToastMessage(false)
    }

    /**
     * Ignored while capturing. Opening the menu hides the other pro panels and the quick-setting
     * labs list. Closing it brings them back and reports the pro slider as hidden.
     */
    override fun onReflectorMenuVisibilityChanged(isVisible: Boolean) {
        if (mCameraContext.isCapturing) {
            return
        }
        Log.i(TAG, "onReflectorMenuVisibilityChanged: isVisible = $isVisible")

        if (isVisible) {
            mLabsMenuEventListener.hideCollapsedPanel()
            mLabsMenuEventListener.hideActiveSlider(ProSliderContainerContract.SliderAnimationType.NONE)
            mLabsMenuEventListener.hideControlAndFocusPanel()
            mCameraContext.layerManager.keyScreenLayerManager.hideQuickSettingLabsList(false, false)
        } else {
            mLabsMenuEventListener.showControlPanelAndQuickSetting()
            mCameraContext.layerManager.viewVisibilityEventManager.sendViewVisibilityEvent(ViewVisibilityEventManager.ViewId.SHOOTING_MODE_PRO_SLIDER, false)
            mCameraContext.layerManager.keyScreenLayerManager.hideQuickSettingLabsList(false, true)
        }
    }

    /**
     * The slider opens at the stored config value, not at mCurrentReflectance.
     */
    override fun onScrollStart() {
        val tempReflectanceValue = mConfigManager.getCurrentConfig().reflectanceSliderValue
        mView.showManualReflectanceSlider(tempReflectanceValue)
    }

    /**
     * Only records the value here. The config and hardware change through
     * setReflectanceSliderValue.
     */
    override fun onSliderValueChanged(value: Int) {
        mCurrentReflectance = value
    }

    /**
     * The base handling runs first. After it, the config is sent again and the shutter-speed range
     * is applied.
     */
    override fun onStartPreviewCompleted() {
        super.onStartPreviewCompleted()
        initializeDataAfterMakerConnected()
        setShutterSpeedRange()
    }

    override fun onStartPreviewPrepared(
        previousLensId: Int,
        currentCapability: Capability,
        previousSettings: Engine.MakerSettings
    ) {
        // unused
    }

    /**
     * With a manager present, the range it returns for these bounds is applied; a null range
     * leaves the slider as it is. Without a manager, the slider range is simply refreshed.
     */
    private fun setShutterSpeedRange() {
        if (mReflectorManager != null) {
            val range = mReflectorManager!!.getShutterSpeedScrollerRange(
                1, 27
            )
            if (range != null) {
                mLabsMenuEventListener.applyShutterSpeedRange(range)
            }
        } else {
            mLabsMenuEventListener.refreshShutterSpeedSliderRange()
        }
    }

    /**
     * Every setter in this presenter ends up here. SILVER maps to color 0 and any other light type
     * maps to 1. The mode is derived from the two auto flags and then sent with everything else.
     */
    override fun setCurrentConfig() {
        val currentConfig = mConfigManager.getCurrentConfig()

        val colorValue = if (currentConfig.lightType == VirtualReflectorConfig.LightType.SILVER) 0
                                                                else 1
        mVirtualReflectorSettingsManager.setReflectColor(colorValue)
        mVirtualReflectorSettingsManager.setReflectIntensity(currentConfig.reflectanceSliderValue)
        mVirtualReflectorSettingsManager.setReflectDirectionVertical(currentConfig.verticalDirectionValue)
        mVirtualReflectorSettingsManager.setReflectDirectionHorizontal(currentConfig.horizontalDirectionValue)
        mVirtualReflectorSettingsManager.setReflectMode(currentConfig.isReflectanceSliderAuto, currentConfig.isDirectionTouchpadAuto)

        updateAndApplyReflectorSettings()
    }

    /**
     * Each of these setters stores the change in the config first, then sends the whole config
     * through setCurrentConfig.
     */
    override fun setDirectionMode(isAuto: Boolean) {
        mConfigManager.setDirectionTouchpadMode(isAuto)
        setCurrentConfig()
    }

    override fun setDirectionValues(horizontalValue: Int, verticalValue: Int) {
        Log.i(TAG, "setDirectionValues: Horizontal: + $horizontalValue vertical: $verticalValue")
        mConfigManager.setVerticalDirectionValue(verticalValue)
        mConfigManager.setHorizontalDirectionValue(horizontalValue)
        mCurrentVerticalValue = verticalValue
        mCurrentHorizontalValue = horizontalValue
        setCurrentConfig()
    }

    /**
     * The auto or manual label is filled in with the config's slider value. Locale.ENGLISH keeps
     * the digits ASCII on every device locale. The digits are then styled with the toast colors,
     * and the padding is measured from the plain text.
     */
    override fun setLabsToastMessageText() {
        super.setLabsToastMessageText()
        val resources = mCameraContext.context.resources
        val sliderValue = mConfigManager.getCurrentConfig().reflectanceSliderValue
        val toastMessage = if (mConfigManager.getCurrentConfig().isReflectanceSliderAuto) {
            String.format(Locale.ENGLISH, resources.getString(R.string.virtual_reflector_reflectance_auto_label), sliderValue)
        } else {
            String.format(Locale.ENGLISH, resources.getString(R.string.virtual_reflector_reflectance_manual_label), sliderValue)
        }

        val spannableToastMessage: SpannableString = Util.getSpannableString(
            toastMessage,
            sliderValue.toString(),
            mCameraContext.context.getColor(com.samsung.android.app.galaxyraw.R.color.TypefaceToastMessage),
            mCameraContext.context.getColor(com.samsung.android.app.galaxyraw.R.color.TypefaceToastMessage_BackgroundColor)
        )
        mView.setLabToastMessagePadding(spannableToastMessage.toString())
        mView.setLabsToastMessageText(spannableToastMessage)
    }

    /**
     * Only stores the light type and sends nothing. switchAndGetConfig sends it afterwards.
     */
    override fun setLightType(lightType: VirtualReflectorConfig.LightType) {
        mConfigManager.setLightTypes(lightType)
    }

    override fun setReflectanceMode(isAuto: Boolean) {
        mConfigManager.setReflectanceSliderMode(isAuto)
        setCurrentConfig()
    }

    override fun setReflectanceSliderValue(value: Int) {
        Log.i(TAG, "setReflectanceSliderValue: called with value = $value")

        mConfigManager.setReflectanceSliderValue(value)
        setCurrentConfig()
    }

    /**
     * The tips type is set before the popup opens, and the analytics event records the popup type.
     */
    override fun showInfoPopup() {
        mCameraSettings.set(CameraSettings.Key.PRO_TIPS_TYPE, 4)
        val popupLayerManager: PopupLayerManager = mCameraContext.layerManager.popupLayerManager
        val type = PopupLayerManager.PopupId.PRO_TIPS_LABS_VIRTUAL_REFLECTOR
        popupLayerManager.showPopup(type)
        SamsungAnalyticsLogUtil.sendSALog("ER0023", SamsungAnalyticsLogUtil.getHelpTipsType(type))
    }

    /**
     * Switches to the config kept for this light type, records the type, sends the config, and
     * returns the now-active config to the view.
     */
    override fun switchAndGetConfig(lightType: VirtualReflectorConfig.LightType): VirtualReflectorConfig {
        mConfigManager.switchConfig(lightType)
        setLightType(lightType)
        setCurrentConfig()

        return mConfigManager.getCurrentConfig()
    }

    /**
     * Before the first onActivate, mReflectorManager is null, so nothing is sent.
     */
    private fun updateAndApplyReflectorSettings() {
        val currentReflectorSettings = mVirtualReflectorSettingsManager.currentSettingsAsArray
        if (mReflectorManager != null) {
            mReflectorManager!!.setVirtualReflectorValues(currentReflectorSettings)
        }
    }

    override fun getCurrentConfig(): VirtualReflectorConfig {
        return mConfigManager.getCurrentConfig()
    }

    override fun getReflectanceSliderValue(): Int {
        return mConfigManager.getCurrentConfig().reflectanceSliderValue
    }

    /**
     * Analytics attributes: the light type is "0" for SILVER and "1" otherwise, the reflectance is
     * the slider value as text, and the direction is "0" when auto and "1" when manual.
     */
    override fun updateCustomDimensionForLab(): MutableMap<String, String> {
        val attr = HashMap<String, String>()
        val lightType = if (mConfigManager.getCurrentConfig().lightType == VirtualReflectorConfig.LightType.SILVER) "0" else "1"
        attr["ER0006"] = lightType

        val reflectance = mConfigManager.getCurrentConfig().reflectanceSliderValue.toString()
        attr["ER0007"] = reflectance

        val direction = if (mConfigManager.getCurrentConfig().isDirectionTouchpadAuto) "0" else "1"
        attr["ER0008"] = direction

        return attr
    }
}
