/*
 * Acts as the root view of a camera screen's stacked UI layers: it builds each layer view,
 * connects it to a presenter from its own presenter, and routes touch, key and orientation events
 * to the layers. Setup runs in two steps: initialize() builds the preview and key screen layers
 * right away, and postInitialize() builds the remaining layers, starts the presenter and registers
 * the touch and key listeners. onPause undoes that registration, and the next postInitialize()
 * does it again. Layer getters build a layer the first time it is asked for. All layers live in
 * one EnumMap, so repeat calls return the same view.
 */
package com.samsung.android.app.galaxyraw.layer

import app.view.FeatureSupport

import app.camera.config.CameraFeature
import app.camera.config.CameraUiFeature

import app.databinding.LayerManagerBinding

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.util.AttributeSet
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.Guideline
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.samsung.android.app.galaxyraw.R
import com.samsung.android.app.galaxyraw.interfaces.BaseContract
import com.samsung.android.app.galaxyraw.interfaces.CaptureViewLayerManager
import com.samsung.android.app.galaxyraw.interfaces.KeyScreenLayerManager
import com.samsung.android.app.galaxyraw.interfaces.LayerManager
import com.samsung.android.app.galaxyraw.interfaces.LayoutState
import com.samsung.android.app.galaxyraw.interfaces.MenuLayerManager
import com.samsung.android.app.galaxyraw.interfaces.OverlayLayerManager
import com.samsung.android.app.galaxyraw.interfaces.PopupLayerManager
import com.samsung.android.app.galaxyraw.interfaces.PreviewAnimationLayerManager
import com.samsung.android.app.galaxyraw.interfaces.PreviewOverlayLayerManager
import com.samsung.android.app.galaxyraw.interfaces.PreviewTransitionManager
import com.samsung.android.app.galaxyraw.interfaces.ShootingModeLayerManager
import com.samsung.android.app.galaxyraw.interfaces.ViewVisibilityEventManager
import com.samsung.android.app.galaxyraw.layer.captureview.CaptureViewLayerView
import com.samsung.android.app.galaxyraw.layer.captureview.EmptyCaptureViewLayer
import com.samsung.android.app.galaxyraw.layer.keyscreen.KeyScreenLayerView
import com.samsung.android.app.galaxyraw.layer.listener.LayerFlingEventListener
import com.samsung.android.app.galaxyraw.layer.listener.LayerScaleEventListener
import com.samsung.android.app.galaxyraw.layer.listener.LayerTouchEventListener
import com.samsung.android.app.galaxyraw.layer.menu.MenuLayerView
import com.samsung.android.app.galaxyraw.layer.popup.PopupLayerView
import com.samsung.android.app.galaxyraw.layer.previewoverlay.PreviewOverlayLayerView
import com.samsung.android.app.galaxyraw.layer.shootingmode.ShootingModeLayerView
import com.samsung.android.app.galaxyraw.layer.shootingmodeoverlay.ShootingModeOverlayLayerView
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.virtualaperture.ViewActionConsumer
import com.samsung.android.app.galaxyraw.util.FoldUtil
import com.samsung.android.app.galaxyraw.util.PerformanceLog
import com.sec.android.app.TraceWrapper

import java.util.EnumMap
import java.util.Optional

/**
 * Needs setPresenter and setViewBinding before initialize(), because nearly every method reads
 * mPresenter or mViewBinding, which are lateinit. Lifecycle events reach onPause and onDestroy
 * only after this view is added as an observer.
 */
class LayerManagerView : RelativeLayout, LayerManager, LayerManagerContract.View, LifecycleObserver {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    companion object {
        private const val TAG = "LayerManagerView"
        // With this many pointers or fewer, touches may be split across child views; with more,
        // splitting is turned off.
        private const val VALID_MULTI_TOUCH_POINT_NUM = 2

        // Each helper sets a guideline to the fraction read from a UI feature value, so the
        // guideline sits at that share of its parent's size.
        private fun applyTopGuideLine(topLineGuideLine: Guideline) {
            topLineGuideLine.setGuidelinePercent(FeatureSupport.getFloat(CameraUiFeature.TOP_GUIDE_LINE))
        }

        private fun applyQuickSettingGuideLine(settingGuideLine: Guideline) {
            settingGuideLine.setGuidelinePercent(FeatureSupport.getFloat(CameraUiFeature.QUICK_SETTING_INDICATOR_GUIDE_LINE))
        }

        private fun applyBottomGuideLine(bottomGuideLine: Guideline) {
            bottomGuideLine.setGuidelinePercent(FeatureSupport.getFloat(CameraUiFeature.BOTTOM_GUIDE_LINE))
        }

        private fun applyShutterAreaGuideLine(shutterAreaGuideLine: Guideline) {
            shutterAreaGuideLine.setGuidelinePercent(FeatureSupport.getFloat(CameraUiFeature.SHUTTER_AREA_GUIDE_LINE))
        }
    }

    /**
     * The order here is the order postInitialize() builds the missing layers and the order clear()
     * visits them, because EnumMap keeps enum order.
     */
    enum class LayerId {
        CAPTURE_VIEW_LAYER,
        PREVIEW_LAYER,
        PREVIEW_OVERLAY_LAYER,
        SHOOTING_MODE_LAYER,
        KEY_SCREEN_LAYER,
        MENU_LAYER,
        SHOOTING_MODE_OVERLAY_LAYER,
        POPUP_LAYER;
    }

    private lateinit var mPresenter: LayerManagerContract.Presenter
    /**
     * Holds at most one view per layer. The getters use an empty slot here as the sign that a
     * layer still has to be built.
     */
    private val mLayerMap: MutableMap<LayerId, View> = EnumMap(LayerId::class.java)
    private lateinit var mViewBinding: LayerManagerBinding
    private var mOrientation: Int = 0
    /**
     * Is true between postInitialize() and onPause. It decides whether a capture-view layer built
     * later is started and wired for keys right away.
     */
    private var mPostInitialized = false
    private lateinit var mLayerPreviewTouchEventManager: LayerPreviewTouchEventManager
    private lateinit var mLayerKeyEventManager: LayerKeyEventManager
    private var mViewVisibilityEventManager: ViewVisibilityEventManager? = null
    /**
     * Holds the pointer count of the most recent touch event passed through dispatchTouchEvent.
     */
    private var mPointerCount: Int = 0
    /**
     * Stands in for the capture-view layer while none is built, so callers of
     * getCaptureViewLayerManager() never get null.
     */
    private val mEmptyCaptureViewLayer = EmptyCaptureViewLayer()
    /**
     * Keeps the last preview rectangle so orientation and layout changes can apply it again to the
     * tablet background.
     */
    private var mPreviewRect: Rect? = null
    /**
     * When set, the next onOrientationChanged runs its updates even if the angle is unchanged. The
     * flag is cleared once that pass has run.
     */
    private var mIsForcedOrientationChangeEvent: Boolean = false

    override fun setPresenter(presenter: LayerManagerContract.Presenter) {
        mPresenter = presenter
    }

    /**
     * Any of the four guidelines may be absent from a given layer, and each one that exists is set
     * on its own. The tablet background also takes the presenter's current layout state.
     */
    private fun applyBaseLine(layerView: View) {
        Optional.ofNullable(layerView.findViewById<Guideline>(R.id.setting_guide_line)).ifPresent { applyQuickSettingGuideLine(it) }
        Optional.ofNullable(layerView.findViewById<Guideline>(R.id.top_guide_line)).ifPresent { applyTopGuideLine(it) }
        Optional.ofNullable(layerView.findViewById<Guideline>(R.id.bottom_guide_line)).ifPresent { applyBottomGuideLine(it) }
        Optional.ofNullable(layerView.findViewById<Guideline>(R.id.shutter_area_guide_line)).ifPresent { applyShutterAreaGuideLine(it) }
        mViewBinding.tabletBackground.layoutState = mPresenter.getLayoutState()
    }

    fun isInitialized() : Boolean {
        return mPostInitialized
    }

    /**
     * Builds the capture-view layer at most once. It does so only when the feature is supported
     * and the layout type is CAPTURE_VIEW, CAPTURE_VIEW_WITH_TABLET or FLEX_VERTICAL.
     */
    private fun initializeCaptureViewLayerIfNeeded(newState: LayoutState) {
        if (!FeatureSupport.isSupported(CameraFeature.SUPPORT_CAPTURE_AND_VIEW)) {
            return
        }
        // Returns early if the layer already exists, which is why repeated layout updates do not
        // inflate the stub again.
        if (mLayerMap.containsKey(LayerId.CAPTURE_VIEW_LAYER)) {
            return
        }
        if (newState.getType() !== LayoutState.Type.CAPTURE_VIEW
            && newState.getType() !== LayoutState.Type.CAPTURE_VIEW_WITH_TABLET
            && newState.getType() !== LayoutState.Type.FLEX_VERTICAL) {
            return
        }

        // A ViewStub can be inflated only once, and the guard above makes sure this point is
        // reached at most once.
        val layerView = mViewBinding.captureViewLayerStub.getViewStub()!!.inflate() as CaptureViewLayerView
        layerView.setViewBinding(mViewBinding.captureViewLayerStub.getBinding())
        val presenter = mPresenter.getCaptureViewLayerPresenter(layerView)
        layerView.setPresenter(presenter)
        layerView.initialize()
        // The map has no entry yet at this point, so both calls in updateCaptureViewVisibility
        // reach the empty placeholder layer. setProperties then passes that placeholder to the new
        // view.
        updateCaptureViewVisibility()
        mLayerMap[LayerId.CAPTURE_VIEW_LAYER] = layerView
        // If the layer appears after postInitialize(), it missed the start and key registration
        // done there, so both are done here.
        if (mPostInitialized) {
            presenter.start()
            mLayerKeyEventManager.registerKeyEventListener(layerView.keyEventListener)
        }
        layerView.setProperties(mEmptyCaptureViewLayer)
    }

    /**
     * Reads mLayerPreviewTouchEventManager, so initialize() must assign that manager before this
     * layer is built.
     */
    private fun initializeKeyScreenLayer() {
        val layerView = mViewBinding.keyScreenLayer
        val presenter = mPresenter.getKeyScreenLayerPresenter(layerView)
        applyBaseLine(layerView)
        layerView.setPresenter(presenter)
        layerView.initialize()
        mLayerMap[LayerId.KEY_SCREEN_LAYER] = layerView

        // Fling gestures from the preview touch area are sent to the key screen presenter. The
        // cast throws if the presenter does not implement LayerFlingEventListener.
        mLayerPreviewTouchEventManager.setFlingEventListener(presenter as LayerFlingEventListener)
    }

    /**
     * Wraps each layer build in start and end log lines with timestamps, plus a trace section. The
     * last figure logged is the elapsed time in milliseconds.
     */
    private fun initializeLayer(layerId: LayerId) {
        val startTime = System.currentTimeMillis()
        Log.i(TAG, "inflate " + layerId + " : Start" + "[" + startTime + "]")
        TraceWrapper.traceBegin("inflate$layerId")
        // CAPTURE_VIEW_LAYER falls to the empty branch and builds nothing here, because that layer
        // is built only by initializeCaptureViewLayerIfNeeded.
        when (layerId) {
            LayerId.PREVIEW_LAYER -> initializePreviewLayer()
            LayerId.PREVIEW_OVERLAY_LAYER -> initializePreviewOverlayLayer()
            LayerId.SHOOTING_MODE_LAYER -> initializeShootingModeLayer()
            LayerId.KEY_SCREEN_LAYER -> initializeKeyScreenLayer()
            LayerId.MENU_LAYER -> initializeMenuLayer()
            LayerId.SHOOTING_MODE_OVERLAY_LAYER -> initializeShootingModeOverlayLayer()
            LayerId.POPUP_LAYER -> initializePopupLayer()
            else -> {}
        }
        TraceWrapper.traceEnd()
        val endTime = System.currentTimeMillis()
        Log.i(TAG, "inflate " + layerId + " : End" + "[" + endTime + "]" + " [" + (endTime - startTime) + "]")
    }

    private fun initializeMenuLayer() {
        val layer = mViewBinding.menuLayerStub.getViewStub()!!.inflate() as MenuLayerView
        layer.setViewBinding(mViewBinding.menuLayerStub.getBinding())
        layer.setPresenter(mPresenter.getMenuLayerPresenter(layer))
        layer.initialize()
        mLayerMap[LayerId.MENU_LAYER] = layer
    }

    private fun initializePopupLayer() {
        val layer = mViewBinding.popupLayerStub.getViewStub()!!.inflate() as PopupLayerView
        layer.setViewBinding(mViewBinding.popupLayerStub.getBinding())
        layer.setPresenter(mPresenter.getPopupLayerPresenter(layer))
        layer.initialize()
        mLayerMap[LayerId.POPUP_LAYER] = layer
    }

    private fun initializePreviewLayer() {
        val layer = mViewBinding.previewAnimationLayer
        layer.setPresenter(mPresenter.getPreviewAnimationLayerPresenter(layer))
        layer.initialize()
        mLayerMap[LayerId.PREVIEW_LAYER] = layer
    }

    private fun initializePreviewOverlayLayer() {
        val layer = mViewBinding.previewOverlayLayerStub.getViewStub()!!.inflate() as PreviewOverlayLayerView
        layer.setViewBinding(mViewBinding.previewOverlayLayerStub.getBinding())
        layer.setPresenter(mPresenter.getPreviewOverlayLayerPresenter(layer))
        applyBaseLine(layer)
        layer.initialize()
        mLayerMap[LayerId.PREVIEW_OVERLAY_LAYER] = layer
    }

    private fun initializeShootingModeLayer() {
        val layer = mViewBinding.shootingModeLayerStub.getViewStub()!!.inflate() as ShootingModeLayerView
        layer.setViewBinding(mViewBinding.shootingModeLayerStub.getBinding())
        layer.setPresenter(mPresenter.getShootingModeLayerPresenter(layer))
        layer.initialize()
        mLayerMap[LayerId.SHOOTING_MODE_LAYER] = layer
    }

    private fun initializeShootingModeOverlayLayer() {
        val layer = mViewBinding.shootingModeOverlayLayerStub.getViewStub()!!.inflate() as ShootingModeOverlayLayerView
        layer.setViewBinding(mViewBinding.shootingModeOverlayLayerStub.getBinding())
        layer.setPresenter(mPresenter.getShootingModeOverlayLayerPresenter(layer))
        layer.initialize()
        mLayerMap[LayerId.SHOOTING_MODE_OVERLAY_LAYER] = layer
    }

    /**
     * Each getter call builds its layer if it is missing. The casts require the concrete layer
     * view classes.
     */
    private fun registerKeyEventListener() {
        mLayerKeyEventManager.registerKeyEventListener((getPopupLayerManager() as PopupLayerView).keyEventListener)
        mLayerKeyEventManager.registerKeyEventListener((getMenuLayerManager() as MenuLayerView).keyEventListener)
        // The capture-view listener is added only when that layer is in the map. The getter would
        // otherwise return the placeholder, and the cast to CaptureViewLayerView would throw.
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_CAPTURE_AND_VIEW)
            && mLayerMap.containsKey(LayerId.CAPTURE_VIEW_LAYER)
        ) {
            mLayerKeyEventManager.registerKeyEventListener((getCaptureViewLayerManager() as CaptureViewLayerView).keyEventListener)
        }
        mLayerKeyEventManager.registerKeyEventListener((getShootingModeLayerManager() as ShootingModeLayerView).keyEventListener)
        mLayerKeyEventManager.registerKeyEventListener((getKeyScreenLayerManager() as KeyScreenLayerView).keyEventListener)
    }

    /**
     * All three layers are registered as touch listeners with the preview touch manager. onPause
     * removes the same three in unRegisterTouchEventListener.
     */
    private fun registerTouchEventListener() {
        mLayerPreviewTouchEventManager.registerTouchEventListener(getKeyScreenLayerManager() as LayerTouchEventListener)
        mLayerPreviewTouchEventManager.registerTouchEventListener(getPreviewOverlayLayerManager() as LayerTouchEventListener)
        mLayerPreviewTouchEventManager.registerTouchEventListener(getShootingModeLayerManager() as LayerTouchEventListener)
    }

    private fun unRegisterAllKeyEventListeners() {
        mLayerKeyEventManager.unRegisterAllKeyEventListeners()
    }

    private fun unRegisterTouchEventListener() {
        mLayerPreviewTouchEventManager.unRegisterTouchEventListener(getKeyScreenLayerManager() as LayerTouchEventListener)
        mLayerPreviewTouchEventManager.unRegisterTouchEventListener(getShootingModeLayerManager() as LayerTouchEventListener)
        mLayerPreviewTouchEventManager.unRegisterTouchEventListener(getPreviewOverlayLayerManager() as LayerTouchEventListener)
    }

    /**
     * Asks the presenter whether capture view is available and applies the answer to both the
     * placeholder and whatever getCaptureViewLayerManager returns.
     */
    private fun updateCaptureViewVisibility() {
        mEmptyCaptureViewLayer.setLayerVisibility(mPresenter.isCaptureViewAvailable())
        getCaptureViewLayerManager().setLayerVisibility(mPresenter.isCaptureViewAvailable())
    }

    /**
     * Clears every built layer in enum order, then the event managers. The isInitialized checks
     * let this run even if initialize() never ran.
     */
    override fun clear() {
        for (layerId in mLayerMap.keys) {
            if (mLayerMap[layerId] != null) {
                (mLayerMap[layerId] as BaseContract.View<*>).clear()
            }
        }
        if (::mLayerPreviewTouchEventManager.isInitialized) {
            mLayerPreviewTouchEventManager.clear()
        }
        if (::mLayerKeyEventManager.isInitialized) {
            mLayerKeyEventManager.clear()
        }
        mViewVisibilityEventManager?.clear()
        mViewBinding.previewTouchArea.setOnTouchListener(null)
    }

    /**
     * Records the pointer count first so that isMultiTouchInProgress reflects this event even when
     * the event is swallowed below. For example, 3 pointers turns splitting off and logs a
     * warning, while 2 turns it back on.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        mPointerCount = ev.pointerCount

        if (mPointerCount <= VALID_MULTI_TOUCH_POINT_NUM) {
            setMotionEventSplittingEnabled(true)
        } else {
            setMotionEventSplittingEnabled(false)
            Log.w(TAG, "Invalid multi touch point num : $mPointerCount")
        }

        // While a key is held down, every touch except ACTION_UP is swallowed
        val consumed = mLayerKeyEventManager.isKeyDown() && ev.action != MotionEvent.ACTION_UP
        return consumed || super.dispatchTouchEvent(ev)
    }

    /**
     * Returns the placeholder when the feature is off or the real layer is not built yet. Unlike
     * the other getters, it never builds its layer.
     */
    override fun getCaptureViewLayerManager(): CaptureViewLayerManager {
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_CAPTURE_AND_VIEW)) {
            return if (mLayerMap[LayerId.CAPTURE_VIEW_LAYER] == null) {
                mEmptyCaptureViewLayer
            } else mLayerMap[LayerId.CAPTURE_VIEW_LAYER] as CaptureViewLayerManager
        }
        return mEmptyCaptureViewLayer
    }

    /**
     * Like the getters below, it builds the layer on first access and returns the same map entry
     * after that. The cast throws if the layer view does not implement the interface.
     */
    override fun getKeyScreenLayerManager(): KeyScreenLayerManager {
        if (mLayerMap[LayerId.KEY_SCREEN_LAYER] == null) {
            initializeLayer(LayerId.KEY_SCREEN_LAYER)
        }
        return mLayerMap[LayerId.KEY_SCREEN_LAYER] as KeyScreenLayerManager
    }

    override fun getMenuLayerManager(): MenuLayerManager {
        if (mLayerMap[LayerId.MENU_LAYER] == null) {
            initializeLayer(LayerId.MENU_LAYER)
        }
        return mLayerMap[LayerId.MENU_LAYER] as MenuLayerManager
    }

    override fun getOrientation(): Int {
        return mOrientation
    }

    override fun getOverlayLayerManager(): OverlayLayerManager {
        if (mLayerMap[LayerId.SHOOTING_MODE_OVERLAY_LAYER] == null) {
            initializeLayer(LayerId.SHOOTING_MODE_OVERLAY_LAYER)
        }
        return mLayerMap[LayerId.SHOOTING_MODE_OVERLAY_LAYER] as OverlayLayerManager
    }

    override fun getPopupLayerManager(): PopupLayerManager {
        if (mLayerMap[LayerId.POPUP_LAYER] == null) {
            initializeLayer(LayerId.POPUP_LAYER)
        }
        return mLayerMap[LayerId.POPUP_LAYER] as PopupLayerManager
    }

    override fun getPreviewAnimationLayerManager(): PreviewAnimationLayerManager {
        if (mLayerMap[LayerId.PREVIEW_LAYER] == null) {
            initializeLayer(LayerId.PREVIEW_LAYER)
        }
        return mLayerMap[LayerId.PREVIEW_LAYER] as PreviewAnimationLayerManager
    }

    override fun getPreviewOverlayLayerManager(): PreviewOverlayLayerManager {
        if (mLayerMap[LayerId.PREVIEW_OVERLAY_LAYER] == null) {
            initializeLayer(LayerId.PREVIEW_OVERLAY_LAYER)
        }
        return mLayerMap[LayerId.PREVIEW_OVERLAY_LAYER] as PreviewOverlayLayerManager
    }

    override fun getScaleGestureDetector(): ScaleGestureDetector {
        return mLayerPreviewTouchEventManager.getScaleGestureDetector()
    }

    override fun getScaleUpDownGestureDetector(): ScaleGestureDetector {
        return mLayerPreviewTouchEventManager.getScaleUpDownGestureDetector()
    }

    override fun getShootingModeLayerManager(): ShootingModeLayerManager {
        if (mLayerMap[LayerId.SHOOTING_MODE_LAYER] == null) {
            initializeLayer(LayerId.SHOOTING_MODE_LAYER)
        }
        return mLayerMap[LayerId.SHOOTING_MODE_LAYER] as ShootingModeLayerManager
    }

    override fun getViewVisibilityEventManager(): ViewVisibilityEventManager? {
        return mViewVisibilityEventManager
    }

    override fun hidePopupLayerBackground() {
        mViewBinding.popupLayerBackground.setBackgroundColor(Color.TRANSPARENT)
        mViewBinding.popupLayerBackground.setVisibility(View.GONE)
    }

    override fun hideShootingModeLayerBackground() {
        mViewBinding.shootingModeLayerBackground.setBackgroundColor(Color.TRANSPARENT)
        mViewBinding.shootingModeLayerBackground.setVisibility(View.GONE)
    }

    /**
     * Gets the touch and key managers from the presenter before building any layer, because
     * building the key screen layer registers a fling listener on the touch manager.
     */
    override fun initialize() {
        PerformanceLog.log("Launch - InflatePreLoadingLayer", true)
        // Touches on the preview area go straight to the gesture manager, and its return value
        // tells the platform whether the touch was consumed.
        mLayerPreviewTouchEventManager = mPresenter.getLayerGestureManager()
        mViewBinding.previewTouchArea.setOnTouchListener { _, event ->
            mLayerPreviewTouchEventManager.onTouchEvent(event)
        }

        mLayerKeyEventManager = mPresenter.getLayerKeyEventManager()
        mViewVisibilityEventManager = ViewVisibilityEventManagerImpl()

        // Only these two layers are built eagerly. The rest wait for postInitialize() or their
        // first getter call.
        initializeLayer(LayerId.PREVIEW_LAYER)
        initializeLayer(LayerId.KEY_SCREEN_LAYER)

        mPresenter.onInitialize()
        PerformanceLog.log("Launch - InflatePreLoadingLayer", false)
    }

    /**
     * Counts pointers from the last dispatched event only, so a single-finger event right after a
     * pinch resets this to false.
     */
    override fun isMultiTouchInProgress(): Boolean {
        return mPointerCount > 1
    }

    override fun onBackInvoked(): Boolean {
        return mLayerKeyEventManager.onBackInvoked()
    }

    /**
     * Clears the presenter before the layers and managers.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        mPresenter.clear()
        clear()
    }

    /**
     * The key manager gets the first chance at each key. The RelativeLayout default runs only when
     * the manager returns false.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return mLayerKeyEventManager.onKeyDown(
            keyCode,
            event
        ) || super.onKeyDown(keyCode, event)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        return mLayerKeyEventManager.onKeyUp(keyCode, event) || super.onKeyUp(keyCode, event)
    }

    override fun onLowMemory(memLevel: Int) {

    }

    /**
     * Runs only on a real change of angle or after setForcedOrientationChangeEvent. Calling it
     * twice with the same angle does nothing the second time.
     */
    override fun onOrientationChanged(orientation: Int) {
        if ((this.mOrientation != orientation) ||
            mIsForcedOrientationChangeEvent) {
            mIsForcedOrientationChangeEvent = false
            this.mOrientation = orientation
            // On foldable devices the stored preview rectangle is applied again to the tablet
            // background. Nothing happens if no rectangle has been reported yet.
            if (FoldUtil.isFoldableDevice()) {
                val applyPreviewAreaToBaselineCons = mViewBinding.tabletBackground
                Optional.ofNullable(mPreviewRect).
                    ifPresent(ViewActionConsumer(6, applyPreviewAreaToBaselineCons, mPreviewRect))
            }
            mLayerPreviewTouchEventManager.setOrientation(orientation)

            // Notifies only the direct children of pro_background_root that implement the
            // orientation listener, not deeper descendants. The !! throws if that view is missing
            // from the layout.
            val rootView = findViewById<ViewGroup>(R.id.pro_background_root)!!
            var i = 0
            while (i < rootView.childCount) {
                val child = rootView.getChildAt(i)
                if (child is LayerManager.ViewOrientationEventListener) {
                    child.onOrientationChanged(orientation)
                }
                i++
            }
        }
    }

    /**
     * Does nothing unless postInitialize() has run. Clearing the flag lets the next
     * postInitialize() register the listeners and start the presenter again, while the built
     * layers stay in the map.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        if (!mPostInitialized) {
            return
        }
        mPostInitialized = false
        unRegisterTouchEventListener()
        unRegisterAllKeyEventListeners()
        mPresenter.stop()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
    }

    /**
     * Guarded by mPostInitialized, so it runs once per resume cycle. The flag is set before the
     * layers are built, so a capture-view layer built in this pass is started and wired for keys
     * inside initializeCaptureViewLayerIfNeeded.
     */
    fun postInitialize() {
        if (mPostInitialized) {
            return
        }
        PerformanceLog.log("Launch - InflateLazyLoadingLayer", true)
        mPostInitialized = true
        // Fills in only the layers still missing. Layers built earlier by initialize() or by a
        // getter are skipped.
        for (layerId in LayerId.values()) {
            if (mLayerMap[layerId] == null) {
                // Skips CAPTURE_VIEW_LAYER unless the layout type is CAPTURE_VIEW or
                // FLEX_VERTICAL. Every other layer id passes this check.
                if (layerId !== LayerId.CAPTURE_VIEW_LAYER
                    || mPresenter.getLayoutState()
                        .getType() === LayoutState.Type.CAPTURE_VIEW
                    || mPresenter.getLayoutState()
                        .getType() === LayoutState.Type.FLEX_VERTICAL
                ) {
                    initializeLayer(layerId)
                    val layer = mLayerMap[layerId]
                    // A layer built late has missed earlier orientation events, so it gets the
                    // current angle here. Angle 0 is the field's default and is not sent.
                    if ((mOrientation != 0) && layer is LayerManager.ViewOrientationEventListener) {
                        layer.onOrientationChanged(mOrientation)
                    }
                }
            }
        }
        if (FoldUtil.isFoldableDevice()) {
            initializeCaptureViewLayerIfNeeded(mPresenter.getLayoutState())
        }
        mViewBinding.keyScreenLayer.postInitialize()
        PerformanceLog.log("Launch - InflateLazyLoadingLayer", false)
        // The presenter starts only after all layers exist, and listener registration follows, so
        // registration builds nothing new except through the getters.
        mPresenter.start()
        registerTouchEventListener()
        registerKeyEventListener()
    }

    /**
     * Flips the sign of ±90 and leaves every other angle as it is. For example, 90 becomes -90,
     * -90 becomes 90, and 180 stays 180.
     */
    fun refreshOrientation(orientation: Int) {
        val fixedOrientation = (if ((orientation == -90) || (orientation == 90)) {
            orientation * -1
        } else {
            orientation
        })
        onOrientationChanged(fixedOrientation)
    }

    /**
     * Always sets the force flag. With needForce the pass runs now with the current angle; without
     * it, the next onOrientationChanged call runs even if its angle is the same.
     */
    override fun setForcedOrientationChangeEvent(needForce: Boolean) {
        mIsForcedOrientationChangeEvent = true
        if (needForce) {
            onOrientationChanged(mOrientation)
        }
    }

    override fun setKeyScreenLayerVisibility(visibility: Boolean) {
        Log.i(TAG, "setKeyScreenLayerVisibility: $visibility")
        mViewBinding.keyScreenLayer.setVisibility(if (visibility) View.VISIBLE else View.INVISIBLE)
    }

    override fun setLayerScaleEventListener(layerScaleEventListener: LayerScaleEventListener) {
        mLayerPreviewTouchEventManager.setScaleEventListener(layerScaleEventListener)
    }

    /**
     * Calls the getter, so this builds the preview overlay layer if it is missing.
     */
    override fun setPreviewOverlayLayerVisibility(visibility: Boolean) {
        Log.i(TAG, "setPreviewOverlayLayerVisibility: $visibility")
        // On foldables only alpha changes, so the layer stays VISIBLE and keeps its layout and
        // touch delivery. Elsewhere INVISIBLE keeps the layout space but stops touch events
        // reaching the layer.
        if (FoldUtil.isFoldableDevice()) {
            (getPreviewOverlayLayerManager() as View).setAlpha(if (visibility) 1.0f else 0f)
        } else {
            (getPreviewOverlayLayerManager() as View).setVisibility(if (visibility) View.VISIBLE else View.INVISIBLE)
        }
    }

    /**
     * Only the TABLET layout honours the visibility argument. Every other layout type hides the
     * tablet background no matter what is passed.
     */
    override fun setProControlBackgroundVisibility(visibility: Boolean) {
        if (mPresenter.getLayoutState().getType() !== LayoutState.Type.TABLET) {
            mViewBinding.tabletBackground.setVisibility(View.INVISIBLE)
        } else {
            val applyPreviewAreaToBaselineCons = mViewBinding.tabletBackground
            applyPreviewAreaToBaselineCons.visibility =
                if (visibility) View.VISIBLE else View.INVISIBLE
        }
    }

    override fun setShootingModeLayerVisibility(visibility: Boolean) {
        Log.i(TAG, "setShootingModeLayerVisibility: $visibility")
        (getShootingModeLayerManager() as View).setVisibility(if (visibility) View.VISIBLE else View.INVISIBLE)
    }

    override fun setViewBinding(viewBinding: ViewDataBinding) {
        mViewBinding = viewBinding as LayerManagerBinding
    }

    /**
     * Only one of the popup and shooting-mode backgrounds is shown at a time. Showing one hides
     * the other if it is visible, and showShootingModeLayerBackground mirrors this.
     */
    override fun showPopupLayerBackground(color: Int) {
        if (mViewBinding.shootingModeLayerBackground.getVisibility() == View.VISIBLE) {
            hideShootingModeLayerBackground()
        }
        mViewBinding.popupLayerBackground.setBackgroundColor(color)
        mViewBinding.popupLayerBackground.setVisibility(View.VISIBLE)
    }

    override fun showShootingModeLayerBackground(color: Int) {
        if (mViewBinding.popupLayerBackground.getVisibility() == View.VISIBLE) {
            hidePopupLayerBackground()
        }
        mViewBinding.shootingModeLayerBackground.setBackgroundColor(color)
        mViewBinding.shootingModeLayerBackground.setVisibility(View.VISIBLE)
    }

    /**
     * A layout change may be the first moment the capture-view layer is needed, so it is built
     * here if needed. The new state and any stored preview rectangle then go to the tablet
     * background.
     */
    override fun updateLayoutState(layoutState: LayoutState, mode : Int) {
        initializeCaptureViewLayerIfNeeded(layoutState)

        val applyPreviewAreaToBaselineCons = mViewBinding.tabletBackground
        applyPreviewAreaToBaselineCons.layoutState = (layoutState)
        Optional.ofNullable(mPreviewRect).
            ifPresent(ViewActionConsumer(
                6,
                applyPreviewAreaToBaselineCons, mPreviewRect))
    }

    /**
     * Stores the rectangle even when it is null, which stops later orientation and layout updates
     * from applying an old rectangle.
     */
    override fun updatePreviewGuideLine(state: PreviewTransitionManager.TransitionState, previewRect: Rect?) {
        mPreviewRect = previewRect
        val applyPreviewAreaToBaselineCons = mViewBinding.tabletBackground

        Optional.ofNullable(previewRect).
            ifPresent(ViewActionConsumer(
                6,
                applyPreviewAreaToBaselineCons, previewRect))
    }
}
