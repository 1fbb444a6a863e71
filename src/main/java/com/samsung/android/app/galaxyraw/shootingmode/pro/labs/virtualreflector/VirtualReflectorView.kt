package com.samsung.android.app.galaxyraw.shootingmode.pro.labs.virtualreflector

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.PathInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import com.samsung.android.app.galaxyraw.R
import com.samsung.android.app.galaxyraw.flexible.ExclusiveViewId
import com.samsung.android.app.galaxyraw.interfaces.LayoutState
import com.samsung.android.app.galaxyraw.interfaces.ViewVisibilityEventManager
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogUtil
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.abstraction.AbstractLabsView
import com.samsung.android.app.galaxyraw.shootingmode.pro.widget.ProDialer
import com.samsung.android.app.galaxyraw.util.AnimationUtil
import com.samsung.android.app.galaxyraw.util.FoldUtil
import com.samsung.android.app.galaxyraw.util.LayoutUtil
import com.samsung.android.app.galaxyraw.widget.FloatingContainerWidget
import com.samsung.android.app.galaxyraw.widget.dialer.ScrollListener
import com.samsung.android.app.galaxyraw.widget.dialer.ScrollState
import app.databinding.GuidelinePreviewBinding
import app.databinding.GuidelinesBinding
import app.databinding.ShootingPanelBinding
import kotlin.math.ceil
import kotlin.math.min
import kotlin.math.sqrt

/**
 * Reflector lab panel. Covers light type (silver/gold), a reflectance dialer and a direction
 * touchpad with sphere preview, each with an auto and a manual mode.
 */
open class VirtualReflectorView : AbstractLabsView<VirtualReflectorContract.Presenter>,
    VirtualReflectorContract.View,
    ScrollListener,
    SphereView.TouchValueListener {

    private lateinit var viewBinding: ShootingPanelBinding
    private lateinit var dialer: ProDialer
    private lateinit var highlightHandler: Handler

    private var touchPad: View? = null
    private var sphereView: SphereView? = null

    private var currentView: View? = null
    /**
     * Last slider value, in 0..100 in steps of 10.
     */
    private var sliderStep = 1
    private var blackAreaBottomPosition = 0

    /**
     * The runnable is kept in a field so the same instance is posted every time.
     */
    private val hideSphereHighlightRunnable = Runnable {
        sphereView?.hideHighlight()
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    /**
     * Changes the direction mode.
     *
     * @param isAuto true to set direction mode to Auto, false for Manual.
     */
    private fun changeDirectionMode(isAuto: Boolean) {
        Log.i(TAG, "changeDirectionMode: $isAuto")

        viewBinding.imageSecond.isSelected = isAuto
        viewBinding.imageSecond.contentDescription =
            (if (isAuto) resources.getString(R.string.unhide_pro_setting_menu_reflector_auto) else resources.getString(
                R.string.unhide_pro_setting_menu_reflector_manual
            )) + " " + resources.getString(R.string.manual_or_auto_menu_button)

        viewBinding.imageFourth.isSelected = isAuto
        // imageFirst doubles as the auto-direction marker that refreshResetButtonState reads. That
        // is why it is set before the refresh below.
        viewBinding.imageFirst.visibility = if (isAuto) View.VISIBLE else View.INVISIBLE


        mPresenter.setDirectionMode(isAuto)
        refreshResetButtonState()

        if (isAuto) {
            mPresenter.onAutoDirectionClicked()
            playTouchpadAutoAnimation()
        } else {
            cancelTouchpadAutoAnimation()
        }
    }

    /**
     * Changes the reflectance slider mode.
     *
     * @param isAuto true to set slider mode to Auto, false for Manual.
     */    private fun changeSliderMode(isAuto: Boolean) {
        // The left button being selected means the slider is auto, and imageThird mirrors that for
        // the reset-button check.
        viewBinding.floatingContainer.leftButton.isSelected = isAuto
        viewBinding.imageThird.visibility = if (isAuto) View.VISIBLE else View.INVISIBLE

        viewBinding.floatingContainer.leftButton.contentDescription =
            (if (isAuto) resources.getString(R.string.unhide_pro_setting_menu_reflector_auto) else resources.getString(
                R.string.unhide_pro_setting_menu_reflector_manual
            )) + " " + resources.getString(R.string.auto_or_manual_menu_button)

        refreshResetButtonState()

        // Only the switch to auto reinstalls the dialer as the center view. The mode is sent to
        // the presenter after that in both cases.
        if (isAuto) {
            mPresenter.onAutoReflectanceClicked()
            dialer.displayLevelText.visibility = View.VISIBLE
            viewBinding.floatingContainer.centerView = dialer
        }
        mPresenter.setReflectanceMode(isAuto)
        SamsungAnalyticsLogUtil.sendSALog("2361", if (isAuto) 1L else 0L)

    }

    /**
     * Returns the height of the menu, depending on the device orientation.
     */
    private fun getMenuHeightForOrientation(): Int {
        // Any orientation other than ±90 uses the portrait dimensions.
        return when (mOrientation) {
            0 -> resources.getDimensionPixelSize(R.dimen.top_menu_height)
            90, -90 -> resources.getDimensionPixelSize(R.dimen.top_menu_height_keyscreen)
            else -> resources.getDimensionPixelSize(R.dimen.top_menu_height)
        }
    }

    /**
     * Returns the width of the menu, depending on the device orientation.
     */    private fun getMenuWidthForOrientation(): Int {
        return when (mOrientation) {
            0 -> resources.getDimensionPixelSize(R.dimen.menu_width)
            90, -90 -> resources.getDimensionPixelSize(R.dimen.menu_width_keyscreen)
            else -> resources.getDimensionPixelSize(R.dimen.menu_width)
        }
    }

    /**
     * Dynamically adjusts the layout of child views based on the device's current orientation.
     * This involves moving views between parent containers if necessary and applying
     * appropriate layout parameters.
     */
    private fun handleDynamicViewForOrientation() {
        when (mOrientation) {
            0 -> {
                // The view is reparented only when needed. A view that still has a parent cannot
                // be added to another, so it is removed from the old one first.
                if (viewBinding.frameFirst.parent !== viewBinding.containerSeventh) {
                    if (viewBinding.frameFirst.parent is ViewGroup) {
                        (viewBinding.frameFirst.parent as ViewGroup).removeView(viewBinding.frameFirst)
                    }
                    viewBinding.containerSeventh.addView(viewBinding.frameFirst)
                    // The params are replaced after the move because params from the constraint
                    // root do not apply inside containerSeventh.
                    val rotModeParams =
                        LinearLayout.LayoutParams(
                            ConstraintLayout.LayoutParams.MATCH_PARENT,
                            ConstraintLayout.LayoutParams.WRAP_CONTENT
                        )
                    viewBinding.frameFirst.layoutParams = rotModeParams
                    viewBinding.frameFirst.visibility = View.VISIBLE
                }
            }
            90,-90 -> {
                if (viewBinding.frameFirst.parent === viewBinding.containerSeventh) {
                    viewBinding.containerSeventh.removeView(viewBinding.frameFirst)
                    viewBinding.constraintRoot.addView(viewBinding.frameFirst)
                }
                val rotModeParams =
                    ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.WRAP_CONTENT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT
                    )
                rotModeParams.startToStart = ConstraintSet.PARENT_ID
                rotModeParams.endToEnd = ConstraintSet.PARENT_ID
                rotModeParams.topToBottom =
                    viewBinding.previewBinding.guidelineStart.id
                rotModeParams.bottomToTop = viewBinding.guideline.id
                viewBinding.frameFirst.layoutParams = rotModeParams
                // In landscape frameFirst sits on the root. It stays hidden while the menu is
                // hidden, so moving it does not make it appear on its own.
                if (!isLabViewVisible()) {
                    viewBinding.frameFirst.visibility = View.INVISIBLE
                }
            }
        }
    }

    /**
     * This method is responsible for inflating the main UI layout using DataBindingUtil.
     * It also sets up the dialer, the sphere view with its touchpad and the click listeners
     * for the menu buttons.
     *
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     */
    private fun initView(context: Context) {
        // attachToRoot is true, so the inflated panel becomes a child of this view.
        viewBinding = DataBindingUtil.inflate(
            LayoutInflater.from(this.context), R.layout.virtual_reflector_view,
            this, true
        )

        initializeDialerUI()
        initializeButtonListeners()
        // The sphere view must exist before the touch listener is set on it below.
        initializeSphereViewAndTouchPad()

        updateLabsToastBackground()
        enablePartialBlur(viewBinding.containerSeventh)
        // By default the color sub-view is the active one.
        currentView = viewBinding.labelText

        sphereView?.setTouchValueListener(this)

        // The no-argument Handler uses the Looper of the thread running the constructor.
        highlightHandler = Handler()
    }

    private fun initializeButtonListeners() {
        viewBinding.constraintPanel.setOnClickListener(VirtualReflectorClickListener(this, 1))

        viewBinding.closeButton.setOnClickListener(VirtualReflectorClickListener(this, 2))

        viewBinding.labelText.setOnClickListener(VirtualReflectorClickListener(this, 3))

        viewBinding.containerThird.setOnClickListener(VirtualReflectorClickListener(this, 4))

        viewBinding.containerFifth.setOnClickListener(VirtualReflectorClickListener(this, 5))

        viewBinding.exitButton.setOnClickListener(VirtualReflectorClickListener(this, 6))

        viewBinding.containerFourth.setOnClickListener(VirtualReflectorClickListener(this, 7))

        viewBinding.containerFirst.setOnClickListener(VirtualReflectorClickListener(this, 8))

        viewBinding.imageSecond.setOnClickListener(VirtualReflectorClickListener(this, 9))

        // Direction starts in auto.
        viewBinding.imageSecond.isSelected = true
        viewBinding.infoButton.setOnClickListener(VirtualReflectorClickListener(this, 0))
    }

    private fun initializeDialer() {
        val dialerValues = ArrayList<String>()
        val sliderMaxValue = 101
        // This yields 0, 10, ..., 100, which is 11 entries.
        for (i in 0 until sliderMaxValue step REFLECTANCE_OFFSET) {
            dialerValues.add(i.toString())
        }

        // ceil(101 / 10.0) = ceil(10.1) = 11, the same count as the values above.
        val rangeCount = ceil((sliderMaxValue / 10.0))

        val dialerConfig = DialerConfig.Builder(rangeCount.toInt(), dialerValues)
            .setMaxValues(Int.Companion.MAX_VALUE, Int.Companion.MAX_VALUE)
            .setDistanceBetweenTicks(resources.getDimensionPixelSize(R.dimen.space_between_ticks))
            .setCenterBarMarginTop(resources.getDimensionPixelSize(R.dimen.space))
            .setTickMargins(
                resources.getDimensionPixelSize(R.dimen.long_margin), resources.getDimensionPixelSize(
                    R.dimen.space_long
                )
            )
            .setInitialValue(0)
            .build()

        dialer = ProDialer(context)

        val config: DialerConfig = dialerConfig
        dialer.setOverriddenCenterBarMarginTop(config.centerBarMarginTop)
        dialer.initialize(config.dialerProperties, config.tickProperties)
        dialer.setValue(config.initialValue)
        dialer.setDialerScrollListener(this)
        dialer.setAccessibilityDelegate(null)
        dialer.displayLevelText.visibility = VISIBLE

        // The margin is set after initialize, and the params are reassigned so the change is
        // applied.
        val layoutParams = dialer.centerBar.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = resources.getDimensionPixelSize(R.dimen.space_extra)

        dialer.centerBar.layoutParams = layoutParams
        val floatingContainer: FloatingContainerWidget = viewBinding.floatingContainer
        floatingContainer.mLeftButtonIconNormal = R.drawable.camera_ic_unselected_dialer
        floatingContainer.mLeftButtonIconExpanded = R.drawable.camera_ic_selected_dialer

        // The button's selected state is the current mode, so a click flips it.
        floatingContainer.setLeftButtonAction { changeSliderMode(!viewBinding.floatingContainer.leftButton.isSelected) }

        viewBinding.floatingContainer.setShowLeftButtonCondition {
            true
        }
        viewBinding.floatingContainer.centerView = dialer

        viewBinding.floatingContainer.leftButton.isEnabled = true
        // The slider starts in auto.
        viewBinding.floatingContainer.leftButton.isSelected = true

        val params = viewBinding.floatingContainer.leftButton.layoutParams as ConstraintLayout.LayoutParams
        params.marginStart = resources.getDimension(R.dimen.button_margin_start).toInt()
        viewBinding.floatingContainer.leftButton.layoutParams = params
    }

    private fun initializeDialerUI() {
        initializeDialer()
    }

    private fun initializeSphereViewAndTouchPad() {
        sphereView = SphereView(context)
        sphereView!!.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        viewBinding.frameSecond.addView(sphereView)

        touchPad = viewBinding.containerSeventh.findViewById(R.id.imageFifth)
        touchPad?.setOnTouchListener { v, event -> onTouchpadTouch(v, event) }
    }

    /**
     * Handles click events for the label toast.
     */
    private fun onLabToastClick(view: View) {
        SamsungAnalyticsLogUtil.sendSALog("2381")
        onLabToastButtonClicked()
    }

    /**
     * Handles click events for the reset button.
     */
    private fun onResetClick(view: View) {
        SamsungAnalyticsLogUtil.sendSALog("2350")
        resetAllSelections()
    }

    /**
     * Handles click events for the close button.
     */
    private fun onCloseClick(v: View?) {
        handleCloseButtonClick()
    }

    /**
     * Handles click events for the Silver button.
     */
    private fun onSilverClick(v: View?) {
        val lightType = VirtualReflectorConfig.LightType.SILVER
        applyConfig(lightType)
        updateLightTypeSelection(lightType)
    }

    /**
     * Handles click events for the Gold button.
     */
    private fun onGoldClick(v: View?) {
        val lightType = VirtualReflectorConfig.LightType.GOLD
        applyConfig(lightType)
        updateLightTypeSelection(lightType)
    }

    /**
     * Handles click events for the Toggle Direction button.
     */
    private fun onDirectionToggleClick(v: View?) {
        // The log records the state before the toggle.
        SamsungAnalyticsLogUtil.sendSALog("2371", if (viewBinding.imageSecond.isSelected) 1L else 0L)
        changeDirectionMode(!viewBinding.imageSecond.isSelected)
    }

    /**
     * Handles click events for the info button.
     */
    private fun onInfoClick(v: View?) {
        SamsungAnalyticsLogUtil.sendSALog("2351")
        hideLabView(false)
        mPresenter.showInfoPopup()
    }

    /**
     * Handles touch events on the touch pad.
     */
    private fun onTouchpadTouch(v: View, event: MotionEvent): Boolean {
        if (sphereView == null) {
            Log.w(TAG, "touchPad onTouch: sphereView is null, cannot handle touch.")
            return false
        }

        val x = event.x
        val y = event.y
        // Bounds are inclusive, so a touch exactly on the edge still counts.
        val isInBounds = x >= 0 && x <= v.width && y >= 0 && y <= v.height

        // Every touch event, including each move, forces manual direction mode and sends a log
        // event. Switching to manual also stops the auto animation.
        changeDirectionMode(false)
        SamsungAnalyticsLogUtil.sendSALog("2372")

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // An ACTION_DOWN outside the pad is not consumed, so the rest of that gesture
                // never reaches this listener.
                if (isInBounds) {
                    toggleMenuVisibilityWhileInteractingWithTouchpad(false)
                    sphereView?.handleTouchPadEvent(x, y)
                    return true
                }
            }

            // Lifting or cancelling always releases and restores the menu, wherever the finger
            // ended.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                toggleMenuVisibilityWhileInteractingWithTouchpad(true)
                sphereView?.handleTouchPadRelease()
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                if (isInBounds) {
                    toggleMenuVisibilityWhileInteractingWithTouchpad(false)
                    sphereView?.handleTouchPadEvent(x, y)
                    return true
                } else {
                    toggleMenuVisibilityWhileInteractingWithTouchpad(true)
                    sphereView?.handleTouchPadRelease()
                    return false
                }
            }
        }
        return false
    }

    /**
     * Loads configuration from the presenter and applies it to the UI,
     * then hands it back to the presenter via setCurrentConfig.
     */
    private fun loadAndApplyConfig() {
        // With no config, the UI is left unchanged and nothing is handed back to the presenter.
        val config = mPresenter.getCurrentConfig()
        if (config == null) {
            return
        }

        updateActiveSubView()

        updateLightTypeSelection(config.getLightType())

        updateDialerForMode(config.isReflectanceSliderAuto(), config.getReflectanceSliderValue())

        updateDirectionModeAndValues(
            config.isDirectionTouchpadAuto(),
            config.getVerticalDirectionValue(),
            config.getHorizontalDirectionValue()
        )
        // This runs last, after the light type, dialer and direction have been pushed to the UI
        // and presenter.
        mPresenter.setCurrentConfig()
    }

    /**
     * Plays the touch pad auto animation.
     */
    private fun playTouchpadAutoAnimation() {
        Log.i(TAG, "playTouchpadAutoLoopAnimation")
        // Auto mode dims the pad, fades the pointer to 0 and loops the lottie animation.
        animateTouchpadImageToInitialState()
        AnimationUtil.getAlphaAnimator(
            viewBinding.imageSixth, viewBinding.imageSixth.alpha, 0f,
            resources.getInteger(R.integer.shortAnimTime)
        ).start()
        viewBinding.lottieView.visibility = VISIBLE
        viewBinding.lottieView.alpha = 1f
        // It repeats until it is cancelled.
        viewBinding.lottieView.repeatCount = ValueAnimator.INFINITE
        viewBinding.lottieView.speed = 1F
        viewBinding.lottieView.playAnimation()
    }

    /**
     * Refreshes the reset button state based on the current menu visibility and touchpad state.
     */
    private fun refreshResetButtonState() {
        // Reset is disabled only when both direction (imageFirst) and slider (imageThird) are
        // auto. Otherwise it is enabled at full alpha.
        var menuEnableState = viewBinding.imageFirst.visibility == VISIBLE
        menuEnableState = menuEnableState && viewBinding.imageThird.visibility == VISIBLE

        viewBinding.closeButton.isEnabled = !menuEnableState
        viewBinding.closeButton.alpha = if (menuEnableState) 0.5f else 1.0f
    }

    /**
     * Rotates the UI elements based on the current device orientation.
     */
    private fun rotateViewsForOrientation() {

        viewBinding.floatingContainer.leftButton.rotation = mOrientation.toFloat()
        dialer.displayLevelText.rotation = mOrientation.toFloat()
        viewBinding.frameThird.rotation = mOrientation.toFloat()
        viewBinding.imageSecond.rotation = mOrientation.toFloat()
    }

    /**
     * @param isVisible true set visibility
     */
    private fun toggleMenuVisibility(isVisible: Boolean) {
        if (isVisible) {
            showLabView(true)
        } else {
            hideLabView(true)
        }
        handleDynamicView(isVisible)
    }

    /**
     * Update the menu visibility based on the touchpad interaction
     *
     * @param isVisible true set visibility
     */
    private fun toggleMenuVisibilityWhileInteractingWithTouchpad(isVisible: Boolean) {
        // Portrait never hides the menu during a drag. Only ±90 hides containerSeventh while the
        // finger is on the pad.
        if (mOrientation == 0) return
        viewBinding.containerSeventh.visibility = if (isVisible) VISIBLE else INVISIBLE
    }

    /**
     * Updates the dialer UI based on mode and slider value.
     *
     * @param isAutoMode true if reflectance is in auto mode
     * @param sliderStep per slider current value
     */
    private fun updateDialerUI(isAutoMode: Boolean, sliderStep: Int) {
        Log.i(TAG, "updateDialerUI:: $isAutoMode :: $sliderStep")

        if (isAutoMode) {
            dialer.centerBar.visibility = VISIBLE
            dialer.displayLevelText.visibility = VISIBLE
            // sliderStep is in 0..100 and the dialer works in indexes, so 70 becomes index 7.
            dialer.setValue(sliderStep / 10)
            viewBinding.imageThird.visibility = INVISIBLE
            viewBinding.floatingContainer.leftButton.isSelected = false
            viewBinding.floatingContainer.leftButton.contentDescription = resources.getString(R.string.unhide_pro_setting_menu_reflector_manual) + " " +
                    resources.getString(R.string.auto_or_manual_menu_button)

        } else {
            dialer.displayLevelText.visibility = VISIBLE
            dialer.setValue(5)
            // In this branch the dialer is parked at index 5 and the text shows sliderStep, with 0
            // shown as "10".
            dialer.displayLevelText.text = (if (sliderStep == 0) 10 else sliderStep).toString()
            viewBinding.imageThird.visibility = VISIBLE
            viewBinding.floatingContainer.leftButton.isSelected = true
            viewBinding.floatingContainer.leftButton.contentDescription = resources.getString(R.string.unhide_pro_setting_menu_reflector_auto) + " " +
                    resources.getString(R.string.auto_or_manual_menu_button)
        }
        mPresenter.setReflectanceMode(!isAutoMode)
        refreshResetButtonState()
    }

    /**
     * Updates light type selection.
     */
    private fun updateLightTypeSelection(type: VirtualReflectorConfig.LightType) {
        if (type == VirtualReflectorConfig.LightType.SILVER) {
            viewBinding.containerFourth.isSelected = true
            viewBinding.containerFirst.isSelected = false
        } else {
            viewBinding.containerFourth.isSelected = false
            viewBinding.containerFirst.isSelected = true
        }
    }

    /**
     * Update orientation for sphere
     */
    private fun updateOrientationForSphere() {
        // The sphere container turns with the device orientation.
        viewBinding.frameSecond.rotation = mOrientation.toFloat()
        val params = viewBinding.frameSecond.layoutParams as ConstraintLayout.LayoutParams
        // Old constraints are cleared first. Orientations other than 0 and ±90 keep the cleared
        // params.
        LayoutUtil.clearAllConstraints(params)
        when (mOrientation) {
            0 -> {
                params.bottomToTop = viewBinding.containerSeventh.id
                params.topToTop = ConstraintLayout.LayoutParams.UNSET
                params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                params.verticalBias = 0.289f
                viewBinding.frameSecond.layoutParams = params
            }

            90,
            -90 -> {
                params.topToTop = viewBinding.previewBinding.guidelineBottom.id
                params.bottomToBottom = viewBinding.previewBinding.guidelineStart.id
                params.startToStart = viewBinding.previewBinding.guidelineTop.id
                params.endToEnd = viewBinding.previewBinding.guidelineEnd.id
                params.verticalBias = 0.5f
                params.horizontalBias = 0.5f
                viewBinding.frameSecond.layoutParams = params
            }

            else -> {
                viewBinding.frameSecond.layoutParams = params
            }
        }
    }

    /**
     * Apply view container changes according to orientation
     */
    private fun updateVirtualReflectorPhoneLayout() {
        val adjustLabsToastContainer =
            resources.getDimensionPixelSize(R.dimen.landscape_offset_margin_top)
        val keyScreenVerticalMargin =
            resources.getDimensionPixelSize(R.dimen.landscape_offset_margin_bottom)

        // Constraints and translations are cleared first, so nothing left over from the previous
        // orientation adds to the new values.
        val params = viewBinding.containerSeventh.layoutParams as ConstraintLayout.LayoutParams
        LayoutUtil.clearAllConstraints(params)
        viewBinding.containerSeventh.translationY = 0f
        viewBinding.containerSeventh.translationX = 0f

        val previewWidth = mPresenter.getPreviewRect().width()
        var targetWidth = getMenuWidthForOrientation()
        var targetHeight = getMenuHeightForOrientation()

        val originalHeight = targetHeight
        params.width = targetWidth
        params.height = targetHeight

        when (mOrientation) {
            90,
            -90 -> {
                // The rotated menu is pushed toward one side of the preview. For example a preview
                // width of 1080, a menu height of 200 and a margin of 40 give 540 - 100 - 40 = 400
                // px. That is -400 for 90 and +400 for -90, so it lands on the same physical side.
                val sideOffset = (previewWidth / 2f) - (originalHeight / 2f) - keyScreenVerticalMargin
                params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                params.topToTop = viewBinding.previewBinding.guidelineBottom.id
                params.bottomToBottom = viewBinding.previewBinding.guidelineStart.id
                viewBinding.containerSeventh.layoutParams = params
                viewBinding.containerSeventh.rotation = mOrientation.toFloat()

                if (mOrientation == 90) {
                    viewBinding.containerSeventh.translationX = -sideOffset
                } else {
                    viewBinding.containerSeventh.translationX = sideOffset
                }
            }

            0 -> {
                params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                params.bottomToTop = viewBinding.guideline.id
                viewBinding.containerSeventh.layoutParams = params
                viewBinding.containerSeventh.rotation = mOrientation.toFloat()
                // In portrait the menu is lifted by landscape_offset_margin_top.
                viewBinding.containerSeventh.translationY = -adjustLabsToastContainer.toFloat()
            }
        }

        // This runs after containerSeventh has its new params because frameFirst moves into or out
        // of containerSeventh. The sphere is placed last against the guidelines.
        handleDynamicViewForOrientation()
        rotateViewsForOrientation()
        updateOrientationForSphere()
    }

    /**
     * Shows the Reflector menu and applies the loaded config.
     */
    override fun showReflectorMenu() {
        showLabsToastMessage(false)
        loadAndApplyConfig()
        mPresenter.onReflectorMenuVisibilityChanged(true)
    }

    override fun hideReflectorMenu() {
        viewBinding.containerSeventh.visibility = INVISIBLE
        // Same rule: in portrait frameFirst is hidden with its container.
        if (mOrientation != 0) viewBinding.frameFirst.visibility = INVISIBLE
        mPresenter.onReflectorMenuVisibilityChanged(false)
    }

    /**
     * Checks if the Reflector menu (container) is visible.
     *
     * @return true if the Reflector menu is visible, false otherwise.
     */
    override fun isReflectorMenuVisible(): Boolean {
        return viewBinding.containerSeventh.visibility == VISIBLE
    }

    override fun isLabViewVisible(): Boolean {
        return viewBinding.containerSeventh.visibility == VISIBLE
    }

    override fun isDirectionViewVisible(): Boolean {
        return viewBinding.frameSecond.visibility == VISIBLE
    }

    override fun isLabsToastMessageVisible(): Boolean {
        return viewBinding.constraintPanel.visibility == VISIBLE
    }

    /**
     * Initializes the Reflector view. This method is typically called once when the view is created.
     */
    override fun initialize() {
        Log.i(TAG, "initialize")
    }

    /**
     * Enables or disables the Reflector button.
     * For this specific component, this method currently does nothing.
     */
    override fun showReflectorButton(enable: Boolean) {
    }

    /**
     * Clears the Reflector view; currently it only logs the call.
     */
    fun clear() {
        Log.i(TAG, "clear")
    }

    /**
     * Hides the Reflector button.
     * For this specific component, this method currently does nothing.
     */
    override fun hideReflectorButton() {
    }

    /**
     * Enables lab menu.
     * For this specific component, this method currently does nothing.
     */
    override fun enableLabMenu() {
    }

    /**
     * Gets the view that serves as the main container for the Reflector lab menu.
     *
     * @return The View that contains the lab menu UI elements.
     */
    override fun getLabMenuView(): View {
        return viewBinding.containerSeventh
    }

    /**
     * Gets the view that displays a toast message for the Reflector lab.
     *
     * @return The View used for showing lab toast messages.
     */
    override fun getLabToastView(): View {
        return viewBinding.constraintPanel
    }

    /**
     * Gets the main ConstraintLayout that is the root of the Reflector's view hierarchy.
     *
     * @return The main ConstraintLayout.
     */
    override fun getMainConstraintLayout(): ConstraintLayout {
        return viewBinding.constraintRoot
    }

    /**
     * Gets the binding for the preview guidelines.
     *
     * @return The GuidelinePreviewBinding for the preview.
     */
    override fun getGuidelinePreviewBinding(): GuidelinePreviewBinding {
        return viewBinding.previewBinding
    }

    /**
     * Gets the binding for the key screen specific guidelines.
     *
     * @return The GuidelinesBinding for the key screen.
     */
    override fun getGuidelineKeyScreenBinding(): GuidelinesBinding {
        return viewBinding.includedGuidelines
    }

    /**
     * Gets the specific ViewId that identifies this lab menu for visibility event management.
     *
     * @return The ViewId for this Reflector lab menu.
     */
    override fun getLabMenuViewId(): ViewVisibilityEventManager.ViewId {
        return ViewVisibilityEventManager.ViewId.MENU_LABS_VIRTUAL_REFLECTOR
    }

    /**
     * Gets the ExclusiveViewId for the Reflector lab menu.
     *
     * @return The ExclusiveViewId for the Reflector menu.
     */
    override fun getExclusiveViewId(): ExclusiveViewId {
        return ExclusiveViewId.MENU_LABS_VIRTUAL_REFLECTOR
    }

    /**
     * Handles the closing of the reflector menu.
     * If the direction view is currently selected, it hides the sphere. Regardless, it hides
     * the main Reflector menu and shows the lab toast message.
     */
    fun handleCloseButtonClick() {
        // Direction is the active sub-view, so the sphere is hidden along with the menu.
        if (currentView == viewBinding.containerFifth) {
            viewBinding.frameSecond.visibility = INVISIBLE
        }
        SamsungAnalyticsLogUtil.sendSALog("2352", 0L)
        toggleMenuVisibility(false)
        setLabsToastMessage(true)
        showLabsToastMessage(true)
    }

    override fun onReflectorVisibilityChanged(isVisible: Boolean) {
    }

    /**
     * Resets the configuration to its defaults and switches
     * the light type, slider mode and direction mode back to their defaults.
     */
    override fun resetAllSelections() {
        mPresenter.makeDefaultConfig()
        updateLightTypeSelection(VirtualReflectorConfig.LIGHT_SOURCE_COLOR_DEFAULT)
        changeSliderMode(true)
        changeDirectionMode(true)
    }

    /**
     * Called when the camera orientation changes.
     * Updates the lab toast message position and rotates relevant views.
     *
     * @param currentDegree The new orientation in degrees.
     */
    override fun onOrientationChanged(currentDegree: Int) {
        super.onOrientationChanged(currentDegree)
        handleLabsToastMessagePosition()
        viewBinding.floatingContainer.setOrientation(mOrientation)
        // On foldable devices the phone layout is not applied.
        if (!FoldUtil.isFoldableDevice()) {
            updateVirtualReflectorPhoneLayout()
        }
    }

    /**
     * Refreshes or updates the settings displayed in the Reflector menu.
     * Currently this method does nothing.
     */
    override fun refreshMenuSettings() {
    }

    /**
     * Shows or hides the sub-view container outside portrait orientation.
     */
    override fun handleDynamicView(isVisible: Boolean) {
        // In portrait frameFirst lives inside containerSeventh and follows its visibility. Only
        // rotated layouts toggle it separately.
        if (mOrientation != 0) {
            viewBinding.frameFirst.visibility = if (isVisible) VISIBLE else INVISIBLE
            if (isVisible) updateActiveSubView()
        }
    }

    /**
     * Handles touch interaction on the pro preview.
     *
     * @param event The press event.
     */
    override fun onPreviewTouch(event: MotionEvent): Boolean {
        SamsungAnalyticsLogUtil.sendSALog("2352", "2")
        return super.onPreviewTouch(event)
    }

    /**
     * Adjusts the position of lab toast messages based on the device type (Fold, Flip, or Phone).
     */
    override fun handleLabsToastMessagePosition() {
        if (FoldUtil.isDeviceTypeFlip()) {
            updateLabToastContainerForFlip(mPresenter.getLayoutState(), mOrientation)
        } else if (FoldUtil.isDeviceTypeFold()) {
            updateLabToastContainerForFold(mPresenter.getLayoutState(), mOrientation)
        } else {
            updateLabToastContainerForPhone(mOrientation)
        }
    }

    /**
     * Updates the displayed text for the reflectance slider level.
     */
    override fun setReflectanceSliderText(displayValue: Int) {
        // Slider value to displayed level: 70 is shown as "7".
        dialer.displayLevelText.text = (displayValue / REFLECTANCE_OFFSET).toString()
    }

    /**
     * Displays the manual reflectance slider with the given step and applies its value.
     */
    override fun showManualReflectanceSlider(sliderStep: Int) {
        this.sliderStep = sliderStep
        // true selects the branch of updateDialerUI that moves the dialer to sliderStep / 10 and
        // unselects the left button. For 70 that is index 7, and handleReflectanceSliderChange(7)
        // then stores 70 again.
        updateDialerUI(isAutoMode = true, this.sliderStep)
        handleReflectanceSliderChange(this.sliderStep / REFLECTANCE_OFFSET)
    }

    /**
     * Handles reflectance slider value changes from the dialer.
     */
    override fun onScrollChanged(displayValue: Int) {
        handleReflectanceSliderChange(displayValue)
    }

    /**
     * Handles changes to the reflectance slider's displayed value and updates corresponding state
     */
    fun handleReflectanceSliderChange(displayValue: Int) {
        Log.i(TAG, "onScrollValueChanged: $displayValue")
        // While the slider is auto, dialer changes are ignored. Nothing is logged or stored.
        if (mPresenter.getCurrentConfig().isReflectanceSliderAuto()) return
        SamsungAnalyticsLogUtil.sendSALog(
            "2362",
            displayValue.toLong()
        )
        // Dialer index to slider value: index 7 becomes 70.
        val sliderValue = displayValue * REFLECTANCE_OFFSET
        mPresenter.setReflectanceSliderValue(sliderValue)
        sliderStep = sliderValue
        // The value is already stored above. With FOCUS_MIN_STEP at 0, only a negative value skips
        // onSliderValueChanged.
        if (sliderStep < FOCUS_MIN_STEP) {
            return
        }
        mPresenter.onSliderValueChanged(sliderValue)
    }

    /**
     * Handles scroll events from the dialer; a START switches the slider to manual.
     */
    override fun onScrollEvent(scrollState: ScrollState) {
        // Only START matters. Any scroll that starts moves the slider to manual.
        if (scrollState == ScrollState.START) {
            viewBinding.floatingContainer.leftButton.setSelected(false)
            viewBinding.imageThird.visibility = INVISIBLE
            mPresenter.onScrollStart()
        }
    }

    /**
     * Inflate the view.
     */
    override fun inflateView(context: Context) {
        initView(context)
    }

    override fun showLabsToastMessage(isVisible: Boolean) {
        super<AbstractLabsView>.showLabsToastMessage(isVisible)
    }

    override fun showLabView(isVisible: Boolean) {
        super<AbstractLabsView>.showLabView(isVisible)
        // The presenter is always told the feature is visible, whatever isVisible was.
        mPresenter.handleLabFeatureVisibilityChanged(true)
    }

    /**
     * Updates the layout state of the Reflector UI.
     */
    override fun updateLayoutState(layoutState: LayoutState, orientation: Int) {
    }

    /**
     * Highlights an area on the sphere view and hides the highlight after a delay.
     */
    override fun highlightSphereArea(globalX: Int, globalY: Int) {
        if (sphereView == null) {
            Log.w(TAG, "SphereView not initialized. Cannot highlight area.")
            return
        }
        Log.i(TAG, "Highlighting sphere area at X: $globalX, Y: $globalY")
        var centerY = globalY.coerceAtMost(0)
        sphereView!!.highlightArea(-(globalX / 80f), -(globalY / 80f))
        // All pending callbacks are dropped, so each new highlight restarts the 2000 ms hide
        // timer. An older post cannot hide it early.
        highlightHandler.removeCallbacksAndMessages(null)
        highlightHandler.postDelayed(
            hideSphereHighlightRunnable,
            SPHERE_HIGHLIGHT_DELAY_MS.toLong()
        )
    }

    /**
     * Initializes the background of the Pro Buttons.
     */
    override fun initButtonBackground(offsetPreview: Int) {
        blackAreaBottomPosition = offsetPreview
        // Before the first layout the root view has no size, so the update waits for one global
        // layout. The listener removes itself so it runs once, and it reads the field, which is
        // the latest offset.
        if (isLaidOut) {
            updateButtonBackground(blackAreaBottomPosition)
        } else {
            viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    updateButtonBackground(blackAreaBottomPosition)
                }
            })
        }
    }

    override fun onTouchReleased() {
    }

    /**
     * Receives direction values from the sphere view and applies them in manual mode.
     */
    override fun onTouchValuesChanged(xValue: Int, yValue: Int) {
        Log.d(TAG, "Received touch values - X: $xValue, Y: $yValue")
        // The sphere reports (x, y), but this method takes (isAuto, y, x), so the arguments are
        // swapped to match. Touch input always means manual mode.
        updateDirectionModeAndValues(false, yValue, xValue)
        updateTouchpadPointer(xValue, yValue, false)
    }

    override fun onScrollTickReached(tickNumber: Int) {
    }

    /**
     * Switches to the configuration of the given light type and applies
     * its reflectance slider and direction settings to the UI.
     */
    private fun applyConfig(lightType: VirtualReflectorConfig.LightType) {
        // The presenter switches to the per-light-type config first. The UI is then rebuilt from
        // it, and its slider value is sent back explicitly.
        val currentConfig: VirtualReflectorConfig = mPresenter.switchAndGetConfig(lightType)

        updateDialerForMode(
            currentConfig.isReflectanceSliderAuto(),
            currentConfig.getReflectanceSliderValue()
        )
        updateDirectionModeAndValues(
            currentConfig.isDirectionTouchpadAuto(),
            currentConfig.getVerticalDirectionValue(),
            currentConfig.getHorizontalDirectionValue()
        )

        mPresenter.setReflectanceSliderValue(currentConfig.getReflectanceSliderValue())
    }


    /**
     * Every sub-view is hidden and deselected first, so exactly one group is shown afterward.
     */
    fun updateActiveSubView() {
        // Deselect all main category buttons initially
        viewBinding.labelText.isSelected = false
        viewBinding.containerThird.isSelected = false
        viewBinding.containerFifth.isSelected = false
        viewBinding.containerSecond.visibility = INVISIBLE
        viewBinding.floatingContainer.visibility = INVISIBLE
        viewBinding.imageFourth.visibility = INVISIBLE
        viewBinding.frameSecond.visibility = INVISIBLE

        // Determine which sub-view to select and show based on currentView
        if (currentView == null) {
            Log.w(
                TAG,
                "mCurrentView is null in setSecondValueEnabledAndShowView. Defaulting to viewColor."
            )
            currentView = viewBinding.labelText
        }

        // The branches match on resource ids, so currentView must be one of the views with ids
        // viewColor, viewDirection or viewReflectance. Any other view leaves every sub-view
        // hidden.
        when (currentView?.id) {
            R.id.viewColor -> {
                viewBinding.labelText.isSelected = true
                viewBinding.containerSecond.visibility = VISIBLE
            }

            R.id.viewDirection -> {
                viewBinding.containerFifth.isSelected = true
                viewBinding.imageFourth.visibility = VISIBLE
                viewBinding.frameSecond.visibility = VISIBLE
            }

            R.id.viewReflectance -> {
                viewBinding.containerThird.isSelected = true
                viewBinding.floatingContainer.visibility = VISIBLE
                // The dialer is refreshed from the current config each time this sub-view is
                // shown.
                updateDialerForMode(
                    mPresenter.getCurrentConfig().isReflectanceSliderAuto(),
                    mPresenter.getCurrentConfig().getReflectanceSliderValue()
                )
                viewBinding.floatingContainer.show()
            }

            else -> {
                Log.w(
                    TAG,
                    "Unknown mCurrentView ID: ${currentView?.id} in setSecondValueEnabledAndShowView. No view will be shown."
                )
            }
        }
    }

    override fun updateDialerForMode(isAutoMode: Boolean, value: Int) {
        // The flag is inverted on purpose. An auto config reaches updateDialerUI as false, which
        // parks the dialer and selects the left button. updateDialerUI then passes the config's
        // own flag back through setReflectanceMode(!isAutoMode).
        updateDialerUI(!isAutoMode, value)
    }

    /**
     * Updates the UI for direction mode and applies initial X/Y values from the config.
     */
    fun updateDirectionModeAndValues(isAutoMode: Boolean, yValue: Int, xValue: Int) {
        // The presenter takes (x, y), the reverse of this method's parameter order.
        mPresenter.setDirectionValues(xValue, yValue)

        if (isAutoMode) {
            viewBinding.imageFirst.visibility = VISIBLE
            viewBinding.imageSecond.isSelected = true
            // changeDirectionMode also sets imageFirst and imageSecond. In auto it notifies the
            // presenter and restarts the animation on every call.
            changeDirectionMode(true)
        } else {
            viewBinding.imageFirst.visibility = INVISIBLE
            viewBinding.imageSecond.isSelected = false
            changeDirectionMode(false)
        }
    }

    /**
     * Handles click events for the main color selection view.
     * Sets the current active sub-view to "viewColor" and displays the color selection UI.
     *
     * @param v The View that was clicked.
     */
    fun handleColorViewClick(v: View) {
        // updateActiveSubView never touches directionContainer, so the click handlers are the only
        // place it is shown or hidden.
        viewBinding.containerSecond.visibility = VISIBLE
        viewBinding.floatingContainer.visibility = INVISIBLE
        viewBinding.directionContainer.visibility = INVISIBLE

        currentView = viewBinding.labelText

        // Logs 1 when the current light type is gold and 0 otherwise.
        SamsungAnalyticsLogUtil.sendSALog(
            "2340",
            if (mPresenter.getCurrentConfig().getLightType() == VirtualReflectorConfig.LightType.GOLD) 1L else 0L
        )
        updateActiveSubView()
    }

    /**
     * Handles click events for the direction selection view.
     *
     * @param v The View that was clicked.
     */
    fun handleDirectionViewClick(v: View) {
        viewBinding.directionContainer.visibility = VISIBLE
        viewBinding.containerSecond.visibility = INVISIBLE
        viewBinding.floatingContainer.visibility = INVISIBLE

        currentView = viewBinding.containerFifth

        SamsungAnalyticsLogUtil.sendSALog("2342")
        updateActiveSubView()
    }

    /**
     * Handles click events for the reflectance selection view.
     *
     * @param v The View that was clicked.
     */
    fun handleReflectanceViewClick(v: View) {
        viewBinding.containerSecond.visibility = INVISIBLE
        viewBinding.floatingContainer.visibility = VISIBLE
        viewBinding.directionContainer.visibility = INVISIBLE

        currentView = viewBinding.containerThird

        SamsungAnalyticsLogUtil.sendSALog("2341")
        updateActiveSubView()
    }

    /**
     * Updates the background position of a UI button in response to layout changes.
     */
    fun updateButtonBackground(blackAreaBottomPosition: Int) {
        // The reference length is height in portrait and width when rotated.
        val referenceLength = if (mOrientation == 0) {
            rootView.height
        } else {
            rootView.width
        }
        viewBinding.floatingContainer.postCenterOffset(blackAreaBottomPosition, referenceLength)
    }

    /**
     * Updates the touchpad pointer on the UI to match the given X and Y coordinates.
     */
    override fun updateTouchpadPointer(xInput: Int, yInput: Int, showAnimation: Boolean) {
        val containerWidth = viewBinding.imageFifth.width
        val containerHeight = viewBinding.imageFifth.height
        val containerLeft = viewBinding.imageFifth.left.toFloat()
        val containerTop = viewBinding.imageFifth.top.toFloat()

        // Before the first layout the pad measures 0x0, so there is nothing to map onto and the
        // pointer stays where it is.
        if (containerWidth == 0 || containerHeight == 0) {
            Log.w(TAG, "touchpadImage view has zero width or height or position. Cannot update pointer.")
            return
        }

        // Intrinsic drawable size is the fallback while the pointer has not been measured yet.
        // Measured size replaces it once it is above zero.
        var pointerWidth = viewBinding.imageSixth.drawable.intrinsicWidth
        var pointerHeight = viewBinding.imageSixth.drawable.intrinsicHeight

        if (viewBinding.imageSixth.width > 0) pointerWidth = viewBinding.imageSixth.width
        if (viewBinding.imageSixth.height > 0) pointerHeight = viewBinding.imageSixth.height

        val centerX = containerLeft + (containerWidth / 2f)
        val centerY = containerTop + (containerHeight / 2f)
        // The radius comes from the shorter side, so a 200x160 pad gives a radius of 80 px in both
        // directions.
        val availableRadius = min(containerWidth, containerHeight) / 2f

        // Direction inputs are scaled by 80 so that ±80 reaches the rim. For example xInput 40 and
        // yInput 0 give (0.5, 0), which puts the pointer halfway from the center to the edge.
        var normalizedX = xInput / 80f
        var normalizedY = yInput / 80f
        val magnitude = sqrt((normalizedX * normalizedX + normalizedY * normalizedY).toDouble()).toFloat()

        // Inputs outside the unit circle are pulled back onto it, so the pointer never leaves the
        // round pad. For example (80, 80) has a magnitude of about 1.414 and becomes about (0.707,
        // 0.707).
        if (magnitude > 1f) {
            normalizedX /= magnitude
            normalizedY /= magnitude
        }

        // Half the pointer size is subtracted because x and y position the pointer's top-left
        // corner, while the target is its center.
        val targetX = centerX + (normalizedX * availableRadius) - (pointerWidth / 2f)
        val targetY = centerY + (normalizedY * availableRadius) - (pointerHeight / 2f)

        if (showAnimation) {
            animateTouchpadPointerMovement(targetX, targetY)
        } else {
            viewBinding.imageSixth.x = targetX
            viewBinding.imageSixth.y = targetY
        }
    }

    /**
     * Animates the touchpad pointer to the target coordinates
     */
    private fun animateTouchpadPointerMovement(targetX: Float, targetY: Float) {
        // Any running fade is cancelled, so a newer target replaces the pending one.
        viewBinding.imageSixth.clearAnimation()
        val fadeOut: Animation = AlphaAnimation(1f, 0f)
        fadeOut.duration = 200
        // fillAfter keeps the pointer at alpha 0 until the fade-in starts.
        fadeOut.fillAfter = true
        fadeOut.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                // The pointer is moved only while it is invisible, so it reappears at the target
                // after 200 + 200 ms.
                viewBinding.imageSixth.x = targetX
                viewBinding.imageSixth.y = targetY
                val fadeIn: Animation = AlphaAnimation(0f, 1f)
                fadeIn.duration = 200
                fadeIn.fillAfter = true
                viewBinding.imageSixth.startAnimation(fadeIn)
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        viewBinding.imageSixth.startAnimation(fadeOut)
    }

    /**
     * Animates the touchpad image to an initial/idle state.
     */
    private fun animateTouchpadImageToInitialState() {
        // The auto state dims the pad from 0.4 to 0.2.
        val imageAlphaAnimator = AnimationUtil.getAlphaAnimator(
            viewBinding.imageFifth, 0.4f, 0.2f,
            resources.getInteger(R.integer.shortAnimTime)
        )
        imageAlphaAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        imageAlphaAnimator.start()
    }

    /**
     * Animates the touchpad image to an interaction state.
     */
    private fun animateTouchpadImageToInteractionState() {
        // The interaction state returns the pad from 0.2 to 0.4.
        val imageAlphaAnimator = AnimationUtil.getAlphaAnimator(
            viewBinding.imageFifth, 0.2f, 0.4f,
            resources.getInteger(R.integer.normalAnimTime),
            PathInterpolator(0.17f, 0f, 0f, 1f)
        )
        imageAlphaAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        imageAlphaAnimator.start()
    }

    /**
     * Animates the appearance of the touchpad pointer with a fade-in and scale effect.
     */
    private fun animateTouchpadPointerFadeInWithScale() {
        // Start values are set before the animators run, so the pointer first appears at 0.8 scale
        // and 0.5 alpha rather than full size.
        viewBinding.imageSixth.alpha = 0.5f
        viewBinding.imageSixth.scaleX = 0.8f
        viewBinding.imageSixth.scaleY = 0.8f
        viewBinding.imageSixth.visibility = VISIBLE

        var scaleAnimation: Animator
        var alphaAnimation: Animator
        scaleAnimation = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(
                    viewBinding.imageSixth,
                    "scaleX",
                    0.8f,
                    1f
                ),
                ObjectAnimator.ofFloat(
                    viewBinding.imageSixth,
                    "scaleY",
                    0.8f,
                    1f
                )
            )
            duration = resources.getInteger(R.integer.shortAnimTime).toLong()
            interpolator = PathInterpolator(0.33f, 0f, 0.83f, 1f)
        }
        alphaAnimation = AnimationUtil.getAlphaAnimator(
            viewBinding.imageSixth, 0.5f, 1f,
            resources.getInteger(R.integer.shortAnimTime),
            PathInterpolator(0.17f, 0f, 0.83f, 1f)
        )
        alphaAnimation.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        AnimatorSet().apply {
            playTogether(scaleAnimation, alphaAnimation)
            start()
        }
    }

    /**
     * Animates the lottie view fade out.
     */
    private fun animateTouchpadAutoAnimationFadeOut() {
        val animator = AnimationUtil.getAlphaAnimator(
            viewBinding.lottieView, 1f, 0f,
            resources.getInteger(R.integer.normalAnimTime), PathInterpolator(0.33f, 0f, 0.67f, 1f)
        )
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {}
            override fun onAnimationEnd(animator: Animator) {
                // The view is hidden once the fade finishes.
                viewBinding.lottieView.visibility = INVISIBLE
            }

            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationRepeat(animator: Animator) {}
        })
        animator.start()
    }

    /**
     * Cancels the touch pad auto animation.
     */
    fun cancelTouchpadAutoAnimation() {
        Log.d(TAG, "cancelTouchpadAutoAnimation")
        if (!viewBinding.lottieView.isAnimating) {
            return
        }
        viewBinding.lottieView.cancelAnimation()
        viewBinding.lottieView.visibility = INVISIBLE
        animateTouchpadAutoAnimationFadeOut()
        animateTouchpadImageToInteractionState()
        animateTouchpadPointerFadeInWithScale()
    }

    companion object {
        @JvmStatic
        fun invokeLabToastClick(reflectorView: VirtualReflectorView, view: View) {
            reflectorView.onLabToastClick(view)
        }

        @JvmStatic
        fun invokeResetClick(reflectorView: VirtualReflectorView, view: View) {
            reflectorView.onResetClick(view)
        }

        @JvmStatic
        fun invokeCloseButtonClick(reflectorView: VirtualReflectorView, view: View) {
            reflectorView.onCloseClick(view)
        }

        @JvmStatic
        fun invokeSilverButtonClick(reflectorView: VirtualReflectorView, view: View) {
            reflectorView.onSilverClick(view)
        }

        @JvmStatic
        fun invokeGoldButtonClick(reflectorView: VirtualReflectorView, view: View) {
            reflectorView.onGoldClick(view)
        }

        @JvmStatic
        fun invokeDirectionToggleClick(reflectorView: VirtualReflectorView, view: View) {
            reflectorView.onDirectionToggleClick(view)
        }

        @JvmStatic
        fun invokeInfoPopupClick(reflectorView: VirtualReflectorView, view: View) {
            reflectorView.onInfoClick(view)
        }

        private const val TAG = "ReflectorView"

        // Dialer constants
        private const val REFLECTANCE_DIALER_MAXIMUM_RANGE = 101;
        /**
         * Step between dialer indexes in slider units, so index times 10 gives 0..100.
         */
        const val REFLECTANCE_OFFSET = 10
        const val REFLECTANCE_RANGE_OFFSET = 4;
        /**
         * Slider values below this skip onSliderValueChanged.
         */
        private const val FOCUS_MIN_STEP = 0
        /**
         * In milliseconds.
         */
        private const val SPHERE_HIGHLIGHT_DELAY_MS = 2000

    }
}
