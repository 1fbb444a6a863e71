/*
 * Runs the pro shooting mode screen. It inflates ProFragmentBinding, gives its child panels to the
 * presenter, and turns presenter calls into changes of visibility, layout, background and
 * animation on those children. Taps from the control panel, the collapsed and expanded panels, the
 * sliders and the focus button all pass through the item handlers. Those handlers keep
 * mActiveSliderId and previousViewHolder matched to what is on screen and report each change to
 * the presenter. inflateView must run before initialize, because initialize and nearly every other
 * member read mViewBinding. Backgrounds are chosen by testing whether a view lies inside the
 * preview area, and work that needs measured sizes is posted or deferred until layout.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro

import app.camera.config.CameraFeature
import app.camera.config.CameraUiFeature
import app.databinding.GuidelinePreviewBinding
import app.databinding.GuidelinesBinding
import app.databinding.ProFragmentBinding
import app.view.FeatureSupport
import com.samsung.android.app.galaxyraw.flexible.layoutupdater.FoldCommonLayoutUpdater
import com.samsung.android.app.galaxyraw.flexible.layoutupdater.PhoneCommonLayoutUpdater
import preview.PreviewAreaInfoImpl

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.util.Log
import android.util.Range
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import android.view.animation.PathInterpolator
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.samsung.android.app.galaxyraw.EmptyLayoutUpdater
import com.samsung.android.app.galaxyraw.R
import com.samsung.android.app.galaxyraw.flexible.ExclusiveViewId
import com.samsung.android.app.galaxyraw.interfaces.BaseContract
import com.samsung.android.app.galaxyraw.interfaces.LayoutState
import com.samsung.android.app.galaxyraw.interfaces.LayoutUpdater
import com.samsung.android.app.galaxyraw.interfaces.PreviewAreaInfo
import com.samsung.android.app.galaxyraw.interfaces.PreviewTransitionManager
import com.samsung.android.app.galaxyraw.interfaces.Resolution
import com.samsung.android.app.galaxyraw.interfaces.UpdaterViewId
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogUtil
import com.samsung.android.app.galaxyraw.shootingmode.abstraction.AbstractShootingModeView
import com.samsung.android.app.galaxyraw.shootingmode.pro.focuscontrolpanel.FocusControlPanelView
import com.samsung.android.app.galaxyraw.shootingmode.pro.layoutupdater.pro.FlipProViewLayoutUpdater
import com.samsung.android.app.galaxyraw.shootingmode.pro.layoutupdater.pro.FoldProViewLayoutUpdater
import com.samsung.android.app.galaxyraw.shootingmode.pro.layoutupdater.pro.ProCommonViewGetter
import com.samsung.android.app.galaxyraw.shootingmode.pro.manualsetting.abstraction.AbstractPanelAdapter
import com.samsung.android.app.galaxyraw.shootingmode.pro.procontrolpanel.ProControlPanelAdapter
import com.samsung.android.app.galaxyraw.shootingmode.pro.procontrolpanel.ProControlPanelContract
import com.samsung.android.app.galaxyraw.shootingmode.pro.procontrolpanel.ProControlPanelView
import com.samsung.android.app.galaxyraw.shootingmode.pro.proslidercontainer.ProSliderContainerContract
import com.samsung.android.app.galaxyraw.shootingmode.pro.proslidercontainer.ProSliderContainerView
import com.samsung.android.app.galaxyraw.shootingmode.pro.tips.ProTipsButton
import com.samsung.android.app.galaxyraw.shootingmode.pro.util.ProConstants
import com.samsung.android.app.galaxyraw.shootingmode.pro.util.ProUtil
import com.samsung.android.app.galaxyraw.shootingmode.pro.volumepanel.volumeslidercontainer.VolumeSliderContainerView
import com.samsung.android.app.galaxyraw.util.AnimationUtil
import com.samsung.android.app.galaxyraw.util.FoldUtil
import com.samsung.android.app.galaxyraw.util.GuidelineUtil
import com.samsung.android.app.galaxyraw.util.LayoutUtil
import com.samsung.android.app.galaxyraw.util.Util
import com.samsung.android.app.galaxyraw.util.factory.RectFactory
import com.samsung.android.app.galaxyraw.util.interpolator.SineInOut60

import java.util.Optional
import java.util.concurrent.TimeUnit
import java.util.function.BooleanSupplier
import java.util.function.Function
import java.util.function.IntSupplier
import java.util.function.Supplier
import java.util.stream.Stream

/**
 * Implements the pro view contract and the listener interfaces of its own child panels and
 * sliders. Each child therefore calls straight back into this view, and this view decides how the
 * other children react. The protected mBaseContractViews list and the open timer and scroll-start
 * methods are the points a subclass can reach.
 */
public open class ProView(context: Context) :
    AbstractShootingModeView<ProContract.Presenter>(context), ProContract.View,
    ProControlPanelView.ControlPanelEventListener, View.OnTouchListener,
    ProSliderContainerView.ProSliderButtonClickedListener,
    AbstractPanelAdapter.ItemClickListener,
    ProSliderContainerView.ProSliderValueChangedListener,
    VolumeSliderContainerView.VolumeSliderValueChangedListener {

    /**
     * Child views that follow the BaseContract lifecycle. initialize adds the always-present
     * children and then calls initialize on every entry in one pass. The focus control panel is
     * added later, when the focusControlPanel getter first inflates it, and that getter
     * initializes it on the spot.
     */
    protected var mBaseContractViews: MutableList<BaseContract.View<*>> = ArrayList<BaseContract.View<*>>()

    /**
     * Assigned by initView through inflateView. Nearly every other member reads it, so calling
     * them before inflateView throws UninitializedPropertyAccessException.
     */
    private lateinit var mViewBinding: ProFragmentBinding

    /**
     * Last state the control panel reported through onControlPanelStateChanged; it is null until
     * the first report. Each visibility change of the panel groups passes it back to the
     * presenter's setControlPanelBackgroundVisibility, so that call can receive null early on.
     */
    private var mControlPanelState: ProControlPanelContract.ControlPanelState? = null

    /**
     * Current shutter scale state. updateProgressShutterShrinkState compares a request against it,
     * so repeating the same request does not restart the 0.75 or 1.0 scale animation.
     */
    private var mIsProShutterShrink: Boolean = false

    /**
     * Holds the add-preset rotation animator. startAddPresetButtonRotateAnimation assigns a new
     * animator here on each enabled-state change.
     */
    private var mRotateAnimator: ValueAnimator? = null

    /**
     * Stays null until the focusControlPanel getter inflates the view stub. Code that must not
     * trigger inflation, such as isFocusControlPanelVisible and updateOrientation, reads this
     * field directly and treats null as hidden.
     */
    private var mFocusControlPanel: FocusControlPanelView? = null

    /**
     * Last type passed to showTipsButton. handleTipsButtonPosition uses it to choose the tail
     * layout margin, and showFocalLengthTips writes focal length text only when it equals 1.
     */
    private var mTipsType: Int = 0

    /**
     * Control panel row that is currently highlighted, or null. setItemSelected keeps at most one
     * row selected. hideActiveSlider and the disabled-item path of onControlPanelItemSelected
     * deselect the row and forget it.
     */
    private var previousViewHolder: ProControlPanelAdapter.ViewHolder? = null

    /**
     * Maps control panel positions to item ids, in the order the panel lists them (ProConstants.PRO_ITEMS).
     */
    private val mProItemIdsPositionList: ArrayList<Int> = ArrayList(ProConstants.PRO_ITEMS)

    /**
     * Item id of the open slider. The ids are 1 to 5 for the sliders, 0x7FFFFFFF while the focus
     * control panel is open, and NO_ACTIVE_SLIDER_ID when nothing is open. Only setActiveSliderId
     * writes it, so every change is logged and reported in one place.
     */
    private var mActiveSliderId: Int = NO_ACTIVE_SLIDER_ID

    /**
     * Item recorded by setActiveProControlPanelItem. hideActiveControlPanelItem asks the presenter
     * to hide that item's background unless the value is still NO_ACTIVE_CONTROL_PANEL_ITEM.
     */
    private var mLastActiveControlPanelItem: Int = NO_ACTIVE_CONTROL_PANEL_ITEM

    /**
     * Percent last applied to guidelineFour. initView sets that guideline to TOP_GUIDE_LINE, so
     * the field starts equal to it, and setPhotoItemGuideLine can skip writes that would not move
     * the guideline.
     */
    private var mPhotoItemGuideLinePosition: Float = FeatureSupport.getFloat(CameraUiFeature.TOP_GUIDE_LINE)

    /**
     * Preview bounds used for background and placement tests. Several phone-layout paths
     * dereference it with !!. It must therefore stay non-null on those paths even though
     * setPreviewRect accepts null.
     */
    private var mPreviewRect: Rect? = RectFactory.create()

    /**
     * The slider background refresh is kept in a field so the same instance is posted every time,
     * and onDetachedFromWindow can remove it.
     */
    private val mRefreshProSliderBackgroundRunnable = ProViewRunnable(this, 6)

    /**
     * Set true at the start of initialize and cleared after the first animated show of the focus
     * button in handleProFocusButtonVisibility. The focus button's scale-and-alpha entry animation
     * therefore plays at most once per initialize.
     */
    private var mIsInitialized: Boolean = false

    /**
     * Moves the single highlight from the previous row to viewHolder and remembers the new row.
     * Passing the row that is already selected leaves it selected, because the deselect runs
     * before the select.
     */
    private fun setItemSelected(viewHolder: ProControlPanelAdapter.ViewHolder) {
        val previous = previousViewHolder
        if (previous != null) {
            previous.setSelected(false)
        }
        viewHolder.setSelected(true)
        previousViewHolder = viewHolder
    }

    /**
     * This overload selects by item id through the presenter instead of touching a view holder.
     * showProSlider uses it because expanded panel taps carry no control panel row.
     */
    private fun setItemSelected(position: Int) {
        mPresenter.onItemSelected(position, true)
    }

    /**
     * At orientation 0 the create preset view's top is pinned to the preset animation layout. Any
     * rotated orientation pins it to the bottom guideline instead. The params are edited and then
     * set back so that the constraint change is laid out.
     */
    private fun applyProCreatePresetPosition(orientation: Int) {
        val layoutParams = mViewBinding.createPresetView.getLayoutParams() as
            ConstraintLayout.LayoutParams
        if (orientation == 0) {
            layoutParams.topToTop = mViewBinding.lottieLayout.getId()
        } else {
            layoutParams.topToTop = mViewBinding.bottomGuideline.getId()
        }
        mViewBinding.createPresetView.setLayoutParams(layoutParams)
    }

    /**
     * Clears the slider layout's margins and caps its height at max_control_panel_height. It then
     * lifts the stability title above the shutter area by giving it a bottom margin of
     * shutter_area_height. updateOrientation calls this only for PHONE layouts on non-foldable
     * devices.
     */
    private fun applyShutterAreaConstraintForPhone(orientation: Int) {
        val layoutParams =
            mViewBinding.sliderLayout.getLayoutParams() as ConstraintLayout.LayoutParams
        LayoutUtil.clearMargins(layoutParams)
        layoutParams.matchConstraintMaxHeight =
            resources.getDimensionPixelSize(R.dimen.max_control_panel_height)
        val layoutParams1 = mViewBinding.stabilityTitle.getLayoutParams() as
            ConstraintLayout.LayoutParams
        layoutParams1.setMarginsRelative(
            0,
            0, 0,
            resources.getDimensionPixelSize(R.dimen.shutter_area_height)
        )
        mViewBinding.sliderLayout.setLayoutParams(layoutParams)
        mViewBinding.stabilityTitle.setLayoutParams(layoutParams1)
    }

    /**
     * Called from hideActiveSlider, so closing any slider sends the COLLAPSE state to the control
     * panel on every layout type, whether or not the width is reset first.
     */
    private fun collapseControlPanel() {
        if (mPresenter.getLayoutState().type !== LayoutState.Type.TABLET) {
            // Only non-tablet layouts shrink the panel back to its content.
            mViewBinding.proControlPanel.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        mViewBinding.proControlPanel.updateControlPanelState(
            ProControlPanelContract.ControlPanelState.COLLAPSE
        )
    }

    /**
     * Does nothing while the reduce transparency setting is on; in that case the callers' opaque
     * drawables are the only background. Otherwise it blurs behind the given view using the preset
     * button corner radius and the dark rectangle color.
     */
    private fun enablePartialBlur(rippleBackground: View) {
        if (Util.isReduceTransparencyOn(context)) {
            return
        }
        val partialBlurInfo = AnimationUtil.PartialBlurInfo(context)
        partialBlurInfo.setBackgroundCornerRadius(
            resources.getDimension(R.dimen.preset_button_bg_round_corner_padding_radius)
        )
        partialBlurInfo.setBackgroundColor(context.getColor(R.color.blur_rectangle_dark_3))
        AnimationUtil.enablePartialBlur(context, rippleBackground, partialBlurInfo)
    }

    /**
     * Returns the x for the collapsed panel once updateProManualSettingPosition rotates it by plus
     * or minus 90 degrees. The rotation turns about the center, so the visible box starts (width -
     * height) / 2 to the right of x; effectiveWidth removes that shift. Example: a 300x100 panel,
     * a dimension of 40, a view 1080 wide and orientation -90 give effectiveWidth 100 and x = 1080
     * - 40 - 100 - 100 = 840. The visible box then spans 940 to 1040, which ends 40 from the right
     * edge.
     */
    private fun getCollapsedPanelLandscapePositionX(): Float {
        val width: Float
        val effectiveWidth =
            (mViewBinding.collapsedPanel.getWidth() - mViewBinding.collapsedPanel.getHeight()) / 2.0f
        // At -90 with the volume slider open, the _flip dimension replaces the normal edge
        // distance. setVolumeSliderContainerVisibility re-runs the placement at -90 for that
        // reason.
        width = if (mOrientation == -90 && isVolumeSliderVisible()) {
            resources.getDimension(R.dimen.pro_collapsed_panel_max_landscape_flip)
        } else {
            resources.getDimension(R.dimen.pro_collapsed_panel_max_landscape)
        }
        // At 90 the visible box starts the chosen distance from the left: with the example sizes,
        // x = 40 - 100 = -60, so the visible box starts at 40.
        return if (mOrientation == 90) width - effectiveWidth else getWidth() -
            width - mViewBinding.collapsedPanel.getHeight() - effectiveWidth
    }

    /**
     * Returns the y that centers the rotated panel vertically. A non-empty square preview centers
     * it on the preview: top 200, bottom 1280 and panel height 100 give (1280 + 200 - 100) / 2 =
     * 690. The panel's center is then at 740, which is also the preview's center, and rotation
     * about the center keeps that point in place.
     */
    private fun getCollapsedPanelLandscapePositionY(): Float {
        val previewRect = mPreviewRect
        if (previewRect != null && previewRect.width() != 0 && previewRect.width() == previewRect.height()) {
            return (
                previewRect.bottom +
                    previewRect.top -
                    mViewBinding.collapsedPanel.getHeight()
                ) / 2.0f
        }
        // A preview that is not square, or a null or empty preview rect, centers the panel between
        // the bottom and tail guidelines instead.
        return (
            mViewBinding.bottomGuideline.y +
                mViewBinding.tailGuideline.y -
                mViewBinding.collapsedPanel.getHeight()
            ) / 2.0f
    }

    /**
     * Inflates the focus control panel on the first read and returns the same instance afterwards.
     * Its presenter is created before view.initialize, and the view joins mBaseContractViews. Its
     * orientation is 0 on rotatable layouts and mOrientation elsewhere; the layout updater then
     * places it and this view becomes its slider button listener. Reading the property causes all
     * of this, so paths that must not inflate read mFocusControlPanel or call
     * isFocusControlPanelVisible instead.
     */
    private val focusControlPanel: FocusControlPanelView
        get() {
            if (mFocusControlPanel == null) {
                val view = mViewBinding.stubProxy.getViewStub()!!
                    .inflate() as FocusControlPanelView
                mFocusControlPanel = view
                mPresenter.createFocusControlPanelPresenter(view)
                mBaseContractViews.add(view)
                view.initialize()
                view.onOrientationChanged(if (mPresenter.getLayoutState().isRotatableState()) 0 else mOrientation)
                mLayoutUpdater.updateViews(
                    mPresenter.getLayoutState(),
                    UpdaterViewId.SHOOTING_MODE_PRO_COMMON_FOCUS_CONTROL_PANEL
                )
                view.setProSliderButtonClickedListener(this)
            }
            return mFocusControlPanel!!
        }

    /**
     * Builds a new PreviewAreaInfoImpl from the current mPreviewRect on each call. Results
     * therefore follow the latest setPreviewRect or updatePreviewGuideline.
     */
    private fun getPreviewAreaInfo(): PreviewAreaInfo {
        return PreviewAreaInfoImpl(
            context,
            mPreviewRect,
            mPresenter.getLayoutState().type.isRotatableType()
        )
    }

    /**
     * Runs on every layout except a foldable device in TABLET. It first resets the tail layout's
     * start margin to pro_tips_button_start_margin. It then uses capture_space_margin_start only
     * when all of these hold: the tips type is 0 or 1, a preset button layout is visible, virtual
     * aperture is off, the isLabMenuUnavailable condition holds and the exposure menu is closed.
     * Because the margin is reset first, a margin left by an earlier call never survives a change
     * of state.
     */
    private fun handleTipsButtonPosition(tipsType: Int) {
        if (!FoldUtil.isFoldableDevice() || (
                FoldUtil.isFoldableDevice() && mPresenter.getLayoutState()
                    .type !== LayoutState.Type.TABLET
                )
        ) {
            val layoutParams = mViewBinding.tailLayout.getLayoutParams() as
                ConstraintLayout.LayoutParams
            layoutParams.marginStart =
                resources.getDimensionPixelSize(R.dimen.pro_tips_button_start_margin)
            if ((tipsType == 0 || tipsType == 1) && (
                    mViewBinding.settingsLayout.getVisibility() == View.VISIBLE ||
                        mViewBinding.helpLayout.getVisibility() == View.VISIBLE
                    ) &&
                !mPresenter.isVirtualApertureEnabled() &&
                (
                    !mPresenter.isLabMenuActive() ||
                        mPresenter.isAstroEnabled() &&
                        !mPresenter.isLabViewVisible()
                    ) &&
                !mPresenter.isExposureMenuActive()
            ) {
                layoutParams.marginStart =
                    resources.getDimensionPixelSize(R.dimen.capture_space_margin_start)
            }
            mViewBinding.tailLayout.setLayoutParams(layoutParams)
        }
    }

    /**
     * Closes the open slider with ALPHA_MOVE only for the reset id 0 and the focus id 0x7FFFFFFF;
     * any other id returns with nothing changed.
     */
    private fun hideSlider(clickedItemId: Int) {
        if (clickedItemId == 0 || clickedItemId == 0x7FFFFFFF) {
            hideActiveSlider(ProSliderContainerContract.SliderAnimationType.ALPHA_MOVE, View.INVISIBLE)
        }
    }

    /**
     * Inflates the binding, attaches it to this view, and sets the four guidelines from feature
     * values. guidelineFour and tailGuideline share TOP_GUIDE_LINE, which matches the starting
     * value of mPhotoItemGuideLinePosition. It then sets this view as the layout's contract, sends
     * touches on this view to onTouch, and joins two strings into the focus button's content
     * description.
     */
    private fun initView() {
        val inflater = LayoutInflater.from(getContext())
        mViewBinding = ProFragmentBinding.inflate(inflater, this, true)
        mViewBinding.guidelineFour.setGuidelinePercent(
            FeatureSupport.getFloat(
                CameraUiFeature.TOP_GUIDE_LINE
            )
        )
        mViewBinding.tailGuideline.setGuidelinePercent(
            FeatureSupport.getFloat(
                CameraUiFeature.TOP_GUIDE_LINE
            )
        )
        mViewBinding.bottomGuideline.setGuidelinePercent(
            FeatureSupport.getFloat(
                CameraUiFeature.BOTTOM_GUIDE_LINE
            )
        )
        mViewBinding.sliderGuideline.setGuidelinePercent(
            FeatureSupport.getFloat(
                CameraUiFeature.SHUTTER_AREA_GUIDE_LINE
            )
        )
        mViewBinding.setContract(this)
        setOnTouchListener(this)
        mViewBinding.presetContainer.setContentDescription(
            (
                resources.getString(R.string.pro_focus_button_content_description) + " " +
                    resources.getString(R.string.pro_mf_content_description)
                )
        )
    }

    /**
     * Runs only when histograms are supported. It creates the histogram presenter, queues the view
     * for initialize, and ties the view's top to the included panel's bottom guideline.
     * setHistogramListeners and resetProView test the same feature before touching the histogram
     * listeners.
     */
    private fun initializeHistogram() {
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_HISTOGRAM)) {
            mPresenter.createHistogramPresenter(mViewBinding.histogramView)
            mBaseContractViews.add(mViewBinding.histogramView)
            val layoutParams = mViewBinding.histogramView.getLayoutParams() as
                ConstraintLayout.LayoutParams
            layoutParams.topToTop = mViewBinding.includedPanel.guidelineBottom.id
            mViewBinding.histogramView.setLayoutParams(layoutParams)
        }
    }

    /**
     * With preset support, creates the preset list and create-preset presenters and wires the
     * settings button to a ProViewClickListener with code 1. Without preset support the preset
     * animation layout is set GONE.
     */
    private fun initializePreset() {
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_PRO_PRESET)) {
            mPresenter.createPresetListPresenter(mViewBinding.presetListView)
            mBaseContractViews.add(mViewBinding.presetListView)
            mPresenter.createPresetContainer(mViewBinding.createPresetView)
            mViewBinding.settingsButton.setOnClickListener(ProViewClickListener(this, 1))
        } else {
            mViewBinding.lottieLayout.setVisibility(View.GONE)
        }
    }

    /**
     * True on a fold-type device held in landscape, in FLEX_VERTICAL, with the preview not at the
     * top. In that case showPresetLayout keeps the preset layout hidden while the focus panel is
     * open.
     */
    private val isFlexVerticalLandscapePreviewBottom: Boolean
        get() = (
            FoldUtil.isDeviceTypeFold() && FoldUtil.isLandscape(
                context
            ) &&
                mPresenter.getLayoutState().type === LayoutState.Type.FLEX_VERTICAL &&
                !mPresenter.getLayoutState().isPreviewPositionTop()
            )

    /**
     * Because && binds tighter than ||, this reads: the focus panel is visible, and either the
     * layout is tablet-capable, or it is CAPTURE_VIEW in landscape with the focus panel inside the
     * preview area, where the modes list height is passed to the containment test. A true result
     * is what makes the focus divider background visible.
     */
    private val isFocusSliderOverlapWithPreview: Boolean
        get() = isFocusControlPanelVisible() &&
            (
                mPresenter.getLayoutState().type.isTabletLayoutSupported() ||
                    mPresenter.getLayoutState().type === LayoutState.Type.CAPTURE_VIEW && FoldUtil.isLandscape(
                        context
                    ) &&
                    getPreviewAreaInfo().containsInArea(
                        mFocusControlPanel,
                        resources.getDimensionPixelSize(R.dimen.shooting_modes_list_height)
                    )
                )

    private val isLabViewVisible: Boolean
        get() = mPresenter.isLabViewVisible()

    /**
     * True only while reduce transparency is on and neither of two flex cases applies: a flip in
     * FLEX_HORIZONTAL with the preview at the top, or a fold in FLEX_VERTICAL landscape. When
     * true, the opaque add-circle foreground is used for the add-preset button.
     */
    private val isPresetButtonTransparencyRequired: Boolean
        get() = (
            !FoldUtil.isDeviceTypeFlip() || mPresenter.getLayoutState().type !== LayoutState.Type.FLEX_HORIZONTAL ||
                !mPresenter.getLayoutState().isPreviewPositionTop()
            ) &&
            (
                !FoldUtil.isDeviceTypeFold() || mPresenter.getLayoutState().type !== LayoutState.Type.FLEX_VERTICAL ||
                    !FoldUtil.isLandscape(
                        context
                    )
                ) &&
            Util.isReduceTransparencyOn(context)

    /**
     * Asks ProUtil for the control panel's y offset under the given layout state and tells it
     * whether a slider is open. mActiveSliderId is read at call time, so the offset follows the
     * slider's state when the layout updater calls in.
     */
    private fun proControlPanelTranslationY(layoutState: LayoutState): Float {
        return ProUtil.getProControlPanelAnimationTranslationY(
            context,
            layoutState,
            mActiveSliderId != NO_ACTIVE_SLIDER_ID,
            false
        )
    }

    private val lensCount: Int
        get() = mPresenter.getLensCount()

    private val currentResolution: Resolution
        get() = mPresenter.getCurrentResolution()

    /**
     * True when the lab view is visible and its hide animation is not running.
     */
    private val isLabViewActive: Boolean
        get() = !mPresenter.isLabsHideAnimationRunning() && isLabViewVisible

    /**
     * True only while virtual aperture is enabled and the focus panel id is the active slider.
     */
    private val isVirtualApertureFocusActive: Boolean
        get() = mPresenter.isVirtualApertureEnabled() && mActiveSliderId == 0x7FFFFFFF

    /**
     * Operator precedence makes this !labMenuActive || (astroEnabled && !labViewVisible).
     * handleTipsButtonPosition repeats the same test inline.
     */
    private val isLabMenuUnavailable: Boolean
        get() = !mPresenter.isLabMenuActive() || mPresenter.isAstroEnabled() && !mPresenter.isLabViewVisible()

    /**
     * Hides one group and then has the presenter recompute the control panel background from
     * mControlPanelState, so the background matches the new visibility.
     */
    private fun hideGroupAndUpdateBackground(group: ViewGroup) {
        group.setVisibility(View.INVISIBLE)
        mPresenter.setControlPanelBackgroundVisibility(mControlPanelState)
    }

    /**
     * Applies hideGroupAndUpdateBackground to each of four groups in turn, so the presenter's
     * background update runs four times, once after each hide.
     */
    private fun hideOverlayGroups() {
        Stream.of<ViewGroup>(
            mViewBinding.presetLayout,
            mViewBinding.sliderContainer,
            mViewBinding.lottieLayout,
            mViewBinding.createPresetView
        ).forEach { hideGroupAndUpdateBackground(it) }
    }

    private fun hideCaptureHelpView() {
        mViewBinding.panelContainer.setVisibility(View.INVISIBLE)
    }

    private fun hidePresetLayout() {
        mViewBinding.lottieLayout.setVisibility(View.INVISIBLE)
    }

    /**
     * Restores one overlay in priority order. The create preset view comes first if it is marked
     * visible. Next is the preset animation layout if the preset list is visible and the lab menu
     * is inactive. Otherwise the control panel is shown, along with the slider container when a
     * slider id is still active. Only one of these branches runs.
     */
    private fun showPresetOrControlPanel() {
        if (isCreatePresetViewVisible()) {
            mViewBinding.createPresetView.setVisibility(View.VISIBLE)
        } else if (isPresetListVisible() && !mPresenter.isLabMenuActive()) {
            mViewBinding.lottieLayout.setVisibility(View.VISIBLE)
        } else {
            showControlPanel()
            if (mActiveSliderId != NO_ACTIVE_SLIDER_ID) {
                mViewBinding.sliderContainer.setVisibility(View.VISIBLE)
            }
        }
    }

    private fun showCaptureHelpView() {
        mViewBinding.panelContainer.setVisibility(View.VISIBLE)
    }

    /**
     * Shows the preset layout except in the flex-vertical landscape case with the preview at the
     * bottom while the focus panel is open.
     */
    private fun showPresetLayout() {
        if (!isFlexVerticalLandscapePreviewBottom || !isFocusControlPanelVisible()) {
            mViewBinding.lottieLayout.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Makes the animation view visible, then starts the view animation and the frame playback
     * together. Unlike the open path, it leaves the preset list alone.
     */
    private fun startPresetCloseAnimation(animationSet: AnimationSet) {
        mViewBinding.lottieView.setVisibility(View.VISIBLE)
        mViewBinding.lottieView.startAnimation(animationSet)
        mViewBinding.lottieView.playAnimation()
    }

    /**
     * Ends the processing shutter: it notifies the presenter, hides the shutter, restores alpha to
     * 1 and resets the shutter's animation and attributes. The alpha reset matters because
     * hideProcessingShutter fades alpha to 0 and showProcessingShutter only changes visibility.
     * Without the reset, the next show would stay transparent.
     */
    private fun completeProcessingShutter() {
        mPresenter.onProcessingAnimationCompleted()
        mViewBinding.proShutter.setVisibility(View.INVISIBLE)
        mViewBinding.proShutter.setAlpha(1.0f)
        mViewBinding.proShutter.cancelShutterAnimation()
        mViewBinding.proShutter.resetShutterAttribute()
    }

    private fun applyChildViewBackground(previewAreaInfo: PreviewAreaInfo) {
        updateChildViewBackground(previewAreaInfo)
    }

    private fun applyProTipsButtonBackground(previewAreaInfo: PreviewAreaInfo) {
        updateProTipsButtonBackground(previewAreaInfo)
    }

    private fun handleFocusButtonClick(clickedView: View) {
        onFocusButtonClick()
    }

    /**
     * The tail layout is hidden only when the tips hide animation ends, so it stays on screen
     * while the animation plays. Every event, including that one, is still passed to the
     * presenter.
     */
    private fun handleProTipsButtonEvent(eventId: ProTipsButton.ProTipsButtonEventListener.EventId) {
        if (eventId === ProTipsButton.ProTipsButtonEventListener.EventId.HIDE_ANIMATION_END) {
            mViewBinding.tailLayout.setVisibility(View.INVISIBLE)
        }
        mPresenter.onProTipsButtonEvent(eventId)
    }

    /**
     * Forwards a click to the tips button only when it is visible and enabled. Clicks while it is
     * hidden or disabled are dropped.
     */
    private fun clickTipsButtonIfVisible(clickedView: View) {
        if (mViewBinding.tipsButton.getVisibility() == View.VISIBLE &&
            mViewBinding.tipsButton.isEnabled
        ) {
            mViewBinding.tipsButton.performClick()
        }
    }

    private fun onPresetButtonPressed(clickedView: View) {
        onPresetButtonClick(ProContract.AnimationType.NONE)
    }

    /**
     * Same start sequence as the close animation, and it also shows the preset list as the
     * animation begins.
     */
    private fun startPresetOpenAnimation(animationSet: AnimationSet) {
        mViewBinding.lottieView.setVisibility(View.VISIBLE)
        mViewBinding.lottieView.startAnimation(animationSet)
        mViewBinding.lottieView.playAnimation()
        mViewBinding.presetListView.show()
    }

    /**
     * Chooses dividerOne's background with the same preview containment test used for the other
     * slider dividers.
     */
    private fun setFocusSliderBackground() {
        updateSliderBackground(mViewBinding.dividerOne, getPreviewAreaInfo())
    }

    /**
     * The help panel is rotated and placed for the current orientation before the title text
     * becomes visible.
     */
    private fun showAstroPortraitHelpText() {
        updateCaptureTextOrientation(mOrientation)
        mViewBinding.titleText.setVisibility(View.VISIBLE)
    }

    private fun updateCaptureHelpLayout() {
        mLayoutUpdater.updateViews(
            mPresenter.getLayoutState(),
            UpdaterViewId.SHOOTING_MODE_PRO_CAPTURE_HELP_TEXT
        )
    }

    /**
     * Hides the panel while it is rotated and moved, shows it again, and then asks the presenter
     * to update the voice indicator position.
     */
    private fun refreshCaptureHelpText() {
        mViewBinding.panelContainer.setVisibility(View.INVISIBLE)
        updateCaptureTextOrientation(mOrientation)
        mViewBinding.panelContainer.setVisibility(View.VISIBLE)
        mPresenter.updateVoiceIndicatorPosition()
    }

    /**
     * The animator produces Int degrees from 0 to 90. Each frame copies that value onto the help
     * button's rotation.
     */
    private fun applyAddPresetRotation(valueAnimator: ValueAnimator) {
        mViewBinding.helpButton.rotation = (valueAnimator.animatedValue as Int).toFloat()
    }

    private fun applySliderBackground(view: View, previewAreaInfo: PreviewAreaInfo) {
        updateSliderBackground(view, previewAreaInfo)
    }

    private fun applyFocusPanelOrientation(orientation: Int, view: FocusControlPanelView) {
        view.onOrientationChanged(orientation)
    }

    private fun applyCreatePresetPosition() {
        applyProCreatePresetPosition(mOrientation)
    }

    private fun updateCreatePresetOrientation() {
        mViewBinding.createPresetView.updateCreatePresetView(mOrientation)
    }

    /**
     * A view outside the preview area gets the detached preset drawable whatever the transparency
     * setting. Inside the area, reduce transparency selects the opaque tips rectangle; otherwise
     * the detached tips rectangle is used.
     */
    private fun applyPresetButtonBackground(previewAreaInfo: PreviewAreaInfo, view: View) {
        var background: Int
        if (!previewAreaInfo.containsInArea(view)) {
            background = R.drawable.preset_button_bg_for_detached_pro
        } else if (Util.isReduceTransparencyOn(context)) {
            background = R.drawable.pro_re_tips_rectangle_bg_opaque
        } else {
            background = R.drawable.pro_re_tips_rectangle_bg_detached
        }
        view.setBackgroundResource(background)
    }

    /**
     * Refreshes the slider divider's background against a preview area built from the current
     * mPreviewRect.
     */
    private fun refreshProSliderBackground() {
        updateSliderBackground(mViewBinding.sliderDivider, getPreviewAreaInfo())
    }

    /**
     * Handles a tap in the expanded panel by mapping position through PRO_EXPANDED_PANEL_ITEMS to
     * an item id. Nothing happens while the focus id is active; handleCollapsedPanelItemClick
     * avoids that case by closing the focus panel first, which clears the id. Before any branch,
     * the presenter hears of the click, an analytics event is sent and an open volume slider is
     * closed.
     */
    private fun onExpandedPanelItemClick(position: Int) {
        if (mActiveSliderId == 0x7FFFFFFF) {
            return
        }
        val data = ProConstants.PRO_EXPANDED_PANEL_ITEMS[position]
        mPresenter.onProControlPanelItemClicked(data)
        mPresenter.onExpandedPanelItemClicked(data)
        // Tapping a different item removes the highlight from the last active control panel item.
        if (mLastActiveControlPanelItem != data) {
            hideActiveControlPanelItem()
        }
        ProUtil.sendSALogProItem(data)
        if (mViewBinding.volumeSliderContainer.getVisibility() == View.VISIBLE) {
            hideVolumeSlider()
        }
        // Tapping the item whose slider is already open only brings the focus button back and
        // leaves the slider open.
        if (mActiveSliderId == data) {
            handleProFocusButtonVisibility(true)
            return
        }
        // Only ids 0 and 0x7FFFFFFF close the open slider at this point, before the branches
        // below.
        hideSlider(data)
        if (data != 0) {
            // Id 1 needs virtual aperture. When virtual aperture is off, a help toast appears and
            // no slider opens. Ids 2 to 5 open their slider directly, 0x7FFFFFFF opens the focus
            // panel, and any other nonzero id only clears the active slider.
            if (data == 1) {
                if (!mPresenter.isVirtualApertureEnabled()) {
                    mPresenter.showVirtualApertureEnableHelpToast()
                    return
                }
                showProSlider(data)
                return
            } else if (data != 2 && data != 3 && data != 4 && data != 5) {
                if (data != 0x7FFFFFFF) {
                    setActiveSliderId(NO_ACTIVE_SLIDER_ID)
                    return
                }
                // The focus branch hides the expanded panel and shows the focus panel, inflating
                // it on first use. It adds the divider background when the panel overlaps the
                // preview, marks the focus id active and hides the focus button.
                hideExpandedPanel()
                focusControlPanel.show(false)
                if (isFocusSliderOverlapWithPreview) {
                    setFocusSliderContainerBackgroundVisibility(View.VISIBLE)
                }
                setActiveSliderId(data)
                handleProFocusButtonVisibility(false)
                return
            } else {
                showProSlider(data)
                return
            }
        }
        // Id 0 resets: the slider closes, the expanded panel scrolls back, and the focus panel and
        // pro settings reset. The collapsed panel then replaces the expanded one. Reading
        // focusControlPanel here inflates the panel if it was never shown.
        hideActiveSlider(
            ProSliderContainerContract.SliderAnimationType.ALPHA_MOVE,
            View.INVISIBLE
        )
        mViewBinding.expandedPanel.scrollToHideResetButton()
        focusControlPanel.resetView()
        mPresenter.resetProSetting()
        hideExpandedPanel()
        showCollapsedPanel()
    }

    /**
     * Opens the focus control panel from the focus button. Nothing opens while presetContainer is
     * disabled; updateFocusButton disables it when manual focus is unsupported. A visible lab view
     * is still told about the tap. The open slider is hidden without animation under its old id,
     * before setActiveSliderId replaces that id with 0x7FFFFFFF.
     */
    private fun onFocusButtonClick() {
        if (isLabViewVisible) {
            mPresenter.onControlPanelItemClickWithLabPopup()
        }
        if (mViewBinding.presetContainer.isEnabled) {
            mViewBinding.sliderContainer.hide(
                mActiveSliderId,
                ProSliderContainerContract.SliderAnimationType.NONE
            )
            handleProFocusButtonVisibility(false)
            focusControlPanel.show(false)
            mPresenter.onProFocusControlPanelVisibilityChanged(true)
            mPresenter.onProControlPanelItemClicked(0x7FFFFFFF)
            setActiveSliderId(0x7FFFFFFF)
            if (isFocusSliderOverlapWithPreview) {
                setFocusSliderContainerBackgroundVisibility(View.VISIBLE)
            }
            ProUtil.sendSALogProItem(0x7FFFFFFF)
        }
    }

    /**
     * Records and logs the new active slider id. While helpLayout is visible the presenter's
     * change callback is skipped, but the field still changes. When the presenter asks for it, the
     * focus button is shown only while no slider is active.
     */
    private fun setActiveSliderId(id: Int) {
        Log.i(TAG, "setActiveSliderId : " + id + " old slider : " + mActiveSliderId)
        if (mViewBinding.helpLayout.getVisibility() != View.VISIBLE) {
            mPresenter.onActiveSliderIdChanged(mActiveSliderId, id)
        }
        mActiveSliderId = id
        if (mPresenter.isFocusbuttonVisibilityRequired()) {
            handleProFocusButtonVisibility(mActiveSliderId == NO_ACTIVE_SLIDER_ID)
        }

        // disable quick settings in case of active slider is opened
        if (mActiveSliderId != NO_ACTIVE_SLIDER_ID) {
            mPresenter.hideQuickSettingIndicatorSubList()
        }
    }

    /**
     * CAPTURE_VIEW draws the focus background with dividerTwo and keeps dividerOne GONE. Other
     * layouts use dividerOne, hide dividerTwo and rerun the layout updater for the focus
     * background. On tablet-capable layouts, making it visible also posts a ProViewRunnable with
     * code 7, which runs after this call returns.
     */
    private fun setFocusSliderContainerBackgroundVisibility(visibility: Int) {
        if (mPresenter.getLayoutState().type === LayoutState.Type.CAPTURE_VIEW) {
            mViewBinding.dividerTwo.setVisibility(visibility)
            mViewBinding.dividerOne.setVisibility(View.GONE)
        } else {
            mViewBinding.dividerOne.setVisibility(visibility)
            if (mPresenter.getLayoutState().type.isTabletLayoutSupported() &&
                visibility == View.VISIBLE
            ) {
                post(ProViewRunnable(this, 7))
            }
            mViewBinding.dividerTwo.setVisibility(View.GONE)
            mLayoutUpdater.updateViews(
                mPresenter.getLayoutState(),
                UpdaterViewId.SHOOTING_MODE_PRO_COMMON_FOCUS_BACKGROUND
            )
        }
    }

    /**
     * Turns the add button from 0 to 90 degrees over 400 ms. The foreground changes at the end, so
     * it appears only once the turn is done. When enabled, the foreground is the opaque or plain
     * add circle, chosen by isPresetButtonTransparencyRequired; when disabled, it is the disable
     * drawable. Each call assigns a fresh animator to mRotateAnimator.
     */
    private fun startAddPresetButtonRotateAnimation(enable: Boolean) {
        mRotateAnimator = ValueAnimator.ofInt(0, 90).setDuration(400L)
        mRotateAnimator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                val resourcesOfDrawable: Int
                if (enable) {
                    if (isPresetButtonTransparencyRequired) {
                        resourcesOfDrawable = R.drawable.pro_re_buttons_bg_add_circle_opaque_bg
                    } else {
                        resourcesOfDrawable = R.drawable.pro_re_buttons_bg_add_circle
                    }
                } else {
                    resourcesOfDrawable = R.drawable.pro_re_buttons_bg_add_circle_disable
                }
                mViewBinding.helpButton
                    .foreground = resources.getDrawable(resourcesOfDrawable)
            }

            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
            }
        })
        mRotateAnimator?.addUpdateListener { applyAddPresetRotation(it) }
        mRotateAnimator?.start()
    }

    /**
     * When isSlideMove is true, translationY animates linearly over
     * pro_control_panel_move_animation_duration. Otherwise a duration of 0 jumps straight to the
     * value. Both branches use withLayer, which keeps a hardware layer only while the animation
     * runs.
     */
    private fun startProControlPanelAnimation(translationY: Float, isSlideMove: Boolean) {
        if (isSlideMove) {
            mViewBinding.proControlPanel.animate()
                .translationY(translationY)
                .setDuration(resources.getInteger(R.integer.pro_control_panel_move_animation_duration).toLong())
                .setInterpolator(LinearInterpolator()).withLayer()
        } else {
            mViewBinding.proControlPanel.animate().translationY(translationY).setDuration(0L)
                .withLayer()
        }
    }

    /**
     * The y pivot is set to the slider layout's measured height before scaling, so the shutter
     * scales around that height rather than its own center. The scale runs for 200 ms with the
     * SineInOut60 curve.
     */
    private fun startProShrinkAnimation(scale: Float) {
        mViewBinding.proShutter.setPivotY(mViewBinding.sliderLayout.getMeasuredHeight().toFloat())
        mViewBinding.proShutter.animate().setInterpolator(SineInOut60())
            .scaleX(scale).scaleY(scale).setDuration(200L).withLayer()
    }

    /**
     * Rotates the help panel to the given orientation and places it for that angle. At -90 it sits
     * the edge margin from the left, and at 90 the same margin from mainLayout's right. In both
     * cases the (width - height) / 2 term undoes the shift caused by rotating about the center,
     * and the panel is held between the tail and bottom guidelines. At 0 it hangs from the tail
     * guideline with a top margin. Any other angle only rotates it and updates its background,
     * with topMargin cleared.
     */
    private fun updateCaptureTextOrientation(orientation: Int) {
        Log.i(TAG, "updateCaptureTextOrientation $orientation")
        mViewBinding.panelContainer.setRotation(orientation.toFloat())
        mViewBinding.panelContainer.background = resources.getDrawable(
            if (Util.isReduceTransparencyOn(context)) {
                R.drawable.pro_re_reduce_transparency_info_panel_bg
            } else {
                R.drawable.pro_re_info_panel_bg
            }, null
        )
        val layoutParams = mViewBinding.panelContainer.getLayoutParams() as
            ConstraintLayout.LayoutParams
        layoutParams.topMargin = 0
        if (orientation != -90) {
            if (orientation != 0) {
                if (orientation == 90) {
                    mViewBinding.panelContainer.x = mViewBinding.mainLayout
                        .getWidth().toFloat() -
                        (
                            (mViewBinding.panelContainer.getWidth() - mViewBinding.panelContainer.getHeight()).toFloat() /
                                2.0f
                            ) -
                        mViewBinding.panelContainer.getHeight().toFloat() -
                        resources.getDimension(R.dimen.capture_help_text_edge_margin_normal)
                    layoutParams.topToTop = mViewBinding.tailGuideline.id
                    layoutParams.bottomToBottom = mViewBinding.bottomGuideline.id
                }
            } else {
                mViewBinding.panelContainer.translationX = 0f
                layoutParams.topToTop = mViewBinding.tailGuideline.id
                layoutParams.bottomToBottom = -1
                layoutParams.topMargin =
                    resources.getDimension(R.dimen.capture_help_text_edge_margin_normal)
                        .toInt()
            }
        } else {
            // Example: a panel 400 wide and 100 high with a 24 margin gives x = 24 - 150 = -126,
            // so the rotated box's left edge lands at 24.
            mViewBinding.panelContainer.x =
                resources.getDimension(R.dimen.capture_help_text_edge_margin_normal) -
                ((mViewBinding.panelContainer.getWidth() - mViewBinding.panelContainer.getHeight()).toFloat() / 2.0f)
            layoutParams.topToTop = mViewBinding.tailGuideline.id
            layoutParams.bottomToBottom = mViewBinding.bottomGuideline.id
        }
    }

    /**
     * Anchors the tops of the preset layout and the slider container to the included panel's start
     * guideline. updateOrientation runs this on non-foldable devices.
     */
    private fun updateControlPanelViewsForPhone() {
        val presetLayoutParams =
            mViewBinding.presetLayout.getLayoutParams() as ConstraintLayout.LayoutParams
        presetLayoutParams.topToTop = mViewBinding.includedPanel.guidelineStart.id
        mViewBinding.presetLayout.setLayoutParams(presetLayoutParams)

        val sliderLayoutParams = mViewBinding.sliderContainer.getLayoutParams() as
            ConstraintLayout.LayoutParams
        sliderLayoutParams.topToTop = mViewBinding.includedPanel.guidelineStart.id
        mViewBinding.sliderContainer.setLayoutParams(sliderLayoutParams)
    }

    /**
     * In landscape (plus or minus 90) the false color bar icon is pinned to the parent's top and
     * end with start and top margins. At other orientations it sits above the preset layout with
     * start and bottom margins. The icon is rotated to mOrientation in either case.
     */
    private fun updateFalseColorBarPosition() {
        val initialParams = mViewBinding.iconImage.getLayoutParams() as
            ConstraintLayout.LayoutParams
        val breakUpRowWidth: Int
        val shutterAreaWidth: Int
        if (mOrientation == -90 || mOrientation == 90) {
            initialParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            initialParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            initialParams.bottomToTop = ConstraintLayout.LayoutParams.UNSET
            breakUpRowWidth =
                resources.getDimension(R.dimen.false_color_bar_start_margin).toInt()
            shutterAreaWidth =
                resources.getDimension(R.dimen.false_color_bar_icon_layout_top_margin)
                    .toInt()
            initialParams.setMargins(breakUpRowWidth, shutterAreaWidth, 0, 0)
        } else {
            initialParams.endToEnd = ConstraintLayout.LayoutParams.UNSET
            initialParams.topToTop = ConstraintLayout.LayoutParams.UNSET
            initialParams.bottomToTop = mViewBinding.presetLayout.id
            breakUpRowWidth =
                resources.getDimension(R.dimen.false_color_bar_start_margin).toInt()
            shutterAreaWidth =
                resources.getDimension(R.dimen.false_color_bar_icon_layout_bottom_margin_normal)
                    .toInt()
            initialParams.setMargins(breakUpRowWidth, 0, 0, shutterAreaWidth)
        }
        mViewBinding.iconImage.setLayoutParams(initialParams)
        mViewBinding.iconImage.rotation = mOrientation.toFloat()
    }

    /**
     * Uses the opaque false color drawable while reduce transparency is on and the normal bar
     * otherwise.
     */
    private fun updateFalseColorBarResources() {
        mViewBinding.iconImage.setImageDrawable(
            resources.getDrawable(
                if (Util.isReduceTransparencyOn(context)) {
                    R.drawable.histogram_false_color_opaque
                } else {
                    R.drawable.pro_false_color_bar
                }, null
            )
        )
    }

    /**
     * Applies a ProViewPreviewConsumer with code 0 to the settings and help views and then blurs
     * both. The blur does nothing while reduce transparency is on.
     */
    private fun updatePresetButtonsBackground(previewAreaInfo: PreviewAreaInfo) {
        Stream.of<View>(mViewBinding.settingsView, mViewBinding.helpView)
            .forEach(ProViewPreviewConsumer(this, previewAreaInfo, 0))
        enablePartialBlur(mViewBinding.settingsView)
        enablePartialBlur(mViewBinding.helpView)
    }

    /**
     * Only a fold-type device in TABLET layout gets the focus button background on volumeView;
     * other layouts leave its background as it is.
     */
    private fun updateProCollapsedPanelFocusBackground() {
        if (FoldUtil.isDeviceTypeFold() && mPresenter.getLayoutState().type === LayoutState.Type.TABLET) {
            mViewBinding.volumeView.background = resources.getDrawable(
                if (Util.isReduceTransparencyOn(context)) {
                    R.drawable.pro_re_opaque_pro_focus_button_bg
                } else {
                    R.drawable.pro_re_pro_focus_button_bg
                }, null
            )
        }
    }

    /**
     * Non-foldable devices only. The collapsed panel turns to mOrientation. At 0 its translations
     * are cleared so the layout position applies; at other angles x and y are set from the
     * landscape helpers, which already allow for the rotation.
     */
    private fun updateProManualSettingPosition() {
        if (FoldUtil.isFoldableDevice()) {
            return
        }
        mViewBinding.collapsedPanel.rotation = mOrientation.toFloat()
        if (mOrientation == 0) {
            mViewBinding.collapsedPanel.translationX = 0.0f
            mViewBinding.collapsedPanel.translationY = 0.0f
        } else {
            mViewBinding.collapsedPanel.x = getCollapsedPanelLandscapePositionX()
            mViewBinding.collapsedPanel.y = getCollapsedPanelLandscapePositionY()
        }
    }

    /**
     * Three-way choice: the detached panel background outside the preview area, the opaque one
     * inside it when reduce transparency is on, and the normal one otherwise.
     */
    private fun updateSliderBackground(view: View, previewAreaInfo: PreviewAreaInfo) {
        var background: Int
        if (!previewAreaInfo.containsInArea(view)) {
            background = R.drawable.pro_re_panel_background_detach
        } else if (Util.isReduceTransparencyOn(context)) {
            background = R.drawable.pro_re_panel_opaque_background
        } else {
            background = R.drawable.pro_re_panel_background
        }
        view.background = resources.getDrawable(background, null)
    }

    /**
     * Non-foldable only. The stability indicator's bottom is anchored to bottomGuideline when the
     * preview's height is less than that guideline's y, and to sliderGuideline otherwise. For
     * example, a preview 1440 high with the guideline at y 1800 picks bottomGuideline.
     * mPreviewRect must be non-null here, because the !! throws otherwise.
     */
    private fun updateStabilityIndicatorLayout() {
        if (FoldUtil.isFoldableDevice()) {
            return
        }
        val layoutParams = mViewBinding.stabilityIndicator.getLayoutParams() as
            ConstraintLayout.LayoutParams
        layoutParams.bottomToBottom =
            (
                if (mPreviewRect!!.height() < mViewBinding.bottomGuideline.y) mViewBinding.bottomGuideline else mViewBinding.sliderGuideline
                ).id
        mViewBinding.stabilityIndicator.setLayoutParams(layoutParams)
    }

    /**
     * Chooses the tail divider background. Reduce transparency always gets the opaque rectangle.
     * Otherwise a preview bottom below the divider's absolute y gets the detached style, and any
     * other case gets the plain one; for example, a preview bottom of 1700 with the divider at y
     * 1650 is detached. A blur is then requested, which does nothing under reduce transparency.
     */
    private fun updateTipsBackground(previewRectBottom: Int) {
        val tipsPanelY =
            Util.getViewAbsolutePositionY(mViewBinding.tailDivider, mOrientation, getHeight())
        if (Util.isReduceTransparencyOn(context)) {
            mViewBinding.tailDivider.setBackground(
                context.getDrawable(
                    R.drawable.pro_re_tips_rectangle_bg_opaque
                )
            )
        } else if (previewRectBottom > tipsPanelY) {
            mViewBinding.tailDivider.setBackground(
                context.getDrawable(
                    R.drawable.pro_re_tips_rectangle_bg_detached
                )
            )
        } else {
            mViewBinding.tailDivider.setBackground(
                context.getDrawable(
                    R.drawable.pro_re_tips_rectangle_bg
                )
            )
        }
        enablePartialBlur(mViewBinding.tailDivider)
    }

    /**
     * Both slider containers receive the same range, so the control panel slider and the volume
     * slider show the same limits.
     */
    public override fun applyIsoRange(isoRange: Range<Int>) {
        mViewBinding.sliderContainer.setIsoSliderRange(isoRange)
        mViewBinding.volumeSliderContainer.setIsoSliderRange(isoRange)
    }

    /**
     * Same pairing as applyIsoRange, applied to the shutter speed range.
     */
    public override fun applyShutterSpeedRange(shutterSpeedRange: Range<Int>) {
        mViewBinding.sliderContainer.setShutterSpeedSliderRange(shutterSpeedRange)
        mViewBinding.volumeSliderContainer.setShutterSpeedSliderRange(shutterSpeedRange)
    }

    /**
     * Builds the layout updater in two levels. A fold-type device gets FoldProViewLayoutUpdater,
     * other foldables get FlipProViewLayoutUpdater, and non-foldables get an EmptyLayoutUpdater.
     * That inner updater is then wrapped in FoldCommonLayoutUpdater on fold-type devices and in
     * PhoneCommonLayoutUpdater everywhere else, so a flip device ends up with the phone wrapper.
     * The updaters receive functions and suppliers, which they call when they run. This method
     * reads mViewBinding, so it depends on initView having run.
     */
    override fun createLayoutUpdater(): LayoutUpdater {
        val proCommonViewGetter = ProCommonViewGetter(mViewBinding)

        val captureHelpTextUpdater =
            Function<LayoutState, Float> { layoutState -> proControlPanelTranslationY(layoutState) }

        val focusControlPanelUpdater =
            ProViewSupplier(this, 0) as Supplier<Int>

        val focusBackgroundUpdater =
            ProViewSupplier(this, 1) as Supplier<Float>

        val proTipsButtonUpdater =
            ProViewSupplier(this, 2) as Supplier<Float>

        val createPresetUpdater =
            ProViewSupplier(this, 3) as Supplier<Resolution>

        // Of these three boolean suppliers, the fold updater takes only the flex highlight one,
        // and the flip updater takes the default-setting and hide-preview ones.
        val isDefaultProSettingSupplier =
            ProViewBooleanSupplier(this, 0)
        val isFlexControlPanelItemHighlightEnabled =
            ProViewBooleanSupplier(this, 1)
        val shouldHidePreview =
            ProViewBooleanSupplier(this, 2)
        val proTipsButtonType =
            IntSupplier { mPresenter.getProTipsButtonType() }

        val commonLayoutUpdater: LayoutUpdater = if (FoldUtil.isFoldableDevice()) {
            if (FoldUtil.isDeviceTypeFold()) {
                FoldProViewLayoutUpdater(
                    context,
                    proCommonViewGetter,
                    mViewBinding,
                    captureHelpTextUpdater,
                    focusBackgroundUpdater,
                    proTipsButtonUpdater,
                    focusControlPanelUpdater,
                    createPresetUpdater,
                    proTipsButtonType,
                    isFlexControlPanelItemHighlightEnabled
                )
            } else {
                FlipProViewLayoutUpdater(
                    context,
                    proCommonViewGetter,
                    mViewBinding,
                    captureHelpTextUpdater,
                    focusBackgroundUpdater,
                    proTipsButtonUpdater,
                    focusControlPanelUpdater,
                    createPresetUpdater,
                    isDefaultProSettingSupplier,
                    proTipsButtonType,
                    shouldHidePreview
                )
            }
        } else {
            EmptyLayoutUpdater()
        }

        return if (FoldUtil.isDeviceTypeFold()) {
            FoldCommonLayoutUpdater(context, proCommonViewGetter, commonLayoutUpdater)
        } else {
            PhoneCommonLayoutUpdater(context, proCommonViewGetter, commonLayoutUpdater)
        }
    }

    /**
     * The help button's tag holds the last enabled state. The rotate animation runs only when a
     * stored state exists and differs from the new one, so the first call just records it and a
     * repeat with the same value does nothing. Disabling also clears this view's pressed state.
     * onAddPresetButtonClicked casts the tag to Boolean, so it depends on this method having run
     * at least once.
     */
    override fun enableAddPresetButton(enable: Boolean) {
        Log.i(TAG, "enableAddPresetButton $enable")
        if (mViewBinding.helpButton.getTag() != null &&
            mViewBinding.helpButton.getTag() as Boolean != enable
        ) {
            startAddPresetButtonRotateAnimation(enable)
        }
        mViewBinding.helpButton.setTag(enable)
        if (!enable) {
            setPressed(false)
        }
    }

    override fun getCaptureHelpTextBottom(): Int {
        return mViewBinding.panelContainer.getBottom()
    }

    /**
     * Returns the preset layout's visible top: its layout top plus the current translationY. For
     * example, a top of 1500 with translationY -120 mid-animation gives 1380.
     */
    override fun getControlPanelPosition(): Int {
        return (
            mViewBinding.presetLayout.getTop() +
                mViewBinding.presetLayout.translationY.toInt()
            )
    }

    override fun getGuidelineKeyScreenBinding(): GuidelinesBinding {
        return mViewBinding.guidelinePanelBinding
    }

    override fun getGuidelinePreviewBinding(): GuidelinePreviewBinding {
        return mViewBinding.includedPanel
    }

    /**
     * Maps each exclusive view id to a runnable that carries this view and a numeric code. Ids
     * without an entry get a ProViewSimpleRunnable with code 0.
     */
    override fun getHideMethod(id: ExclusiveViewId): Runnable {
        var hideMethod: Runnable
        when (id) {
            ExclusiveViewId.SHOOTING_MODE_PRO_COMMON_ITEM_LIST -> hideMethod =
                ProViewRunnable(this, 14)
            ExclusiveViewId.SHOOTING_MODE_PRO_COMMON_HISTOGRAM -> hideMethod =
                ProViewRunnable(this, 15)
            ExclusiveViewId.SHOOTING_MODE_PRO_CAPTURE_HELP_TEXT -> hideMethod = ProViewRunnable(this, 0)
            ExclusiveViewId.SHOOTING_MODE_PRO_CREATE_PRESET -> hideMethod = ProViewRunnable(this, 1)
            else -> hideMethod = ProViewSimpleRunnable(0)
        }
        return hideMethod
    }

    override fun getMainConstraintLayout(): ConstraintLayout {
        return mViewBinding.mainLayout
    }

    override fun getOrientation(): Int {
        return mOrientation
    }

    /**
     * Covers the same four ids as getHideMethod with different codes. Other ids get a
     * ProViewSimpleRunnable with code 1.
     */
    override fun getShowMethod(id: ExclusiveViewId): Runnable {
        var showMethod: Runnable
        when (id) {
            ExclusiveViewId.SHOOTING_MODE_PRO_COMMON_ITEM_LIST -> showMethod =
                ProViewRunnable(this, 9)
            ExclusiveViewId.SHOOTING_MODE_PRO_COMMON_HISTOGRAM -> showMethod =
                ProViewRunnable(this, 10)
            ExclusiveViewId.SHOOTING_MODE_PRO_CAPTURE_HELP_TEXT -> showMethod =
                ProViewRunnable(this, 11)
            ExclusiveViewId.SHOOTING_MODE_PRO_CREATE_PRESET -> showMethod =
                ProViewRunnable(this, 12)
            else -> showMethod = ProViewSimpleRunnable(1)
        }
        return showMethod
    }

    /**
     * An open focus panel puts the slider top at middleGuideline. Any active slider id from 1 to
     * 5, or the focus id when the panel is not visible, gives the slider_top dimension. With no
     * active slider the result is 0.
     */
    override fun getSliderTop(): Int {
        if (isFocusControlPanelVisible()) {
            return mViewBinding.middleGuideline.y.toInt()
        } else if (mActiveSliderId == 1 ||
            mActiveSliderId == 2 ||
            mActiveSliderId == 3 ||
            mActiveSliderId == 4 ||
            mActiveSliderId == 5 ||
            mActiveSliderId == 0x7FFFFFFF
        ) {
            return context.resources.getDimensionPixelSize(
                R.dimen.slider_top
            )
        }
        return 0
    }

    /**
     * Formats whole seconds as minutes:seconds, zero-padded to two digits. For example, 125 gives
     * 2 minutes and 125 - 120 = 5 seconds, so "02:05". %02d sets only a minimum width, so 6000
     * seconds gives "100:00".
     */
    public open fun getTimerDurationFormat(timeInSeconds: Int): String {
        return String.format(
            "%02d:%02d",
            TimeUnit.SECONDS.toMinutes(timeInSeconds.toLong()),
            TimeUnit.SECONDS.toSeconds(timeInSeconds.toLong()) - TimeUnit.MINUTES.toSeconds(
                TimeUnit.SECONDS.toMinutes(timeInSeconds.toLong())
            )
        )
    }

    /**
     * The focus panel is closed before the expanded handler runs. That clears the focus id, so the
     * expanded handler's early return does not swallow the tap.
     */
    public override fun handleCollapsedPanelItemClick(position: Int) {
        Log.i(TAG, "handleCollapsedPanelItemClick position = $position")
        if (isLabViewVisible) {
            mPresenter.onControlPanelItemClickWithLabPopup()
        }
        hideFocusControlPanel()
        onExpandedPanelItemClick(position)
    }

    /**
     * Only fold-type devices have a flex control panel to update.
     */
    public override fun handleFlexControlPanelItemStateForLabsSetting(add: Boolean) {
        if (FoldUtil.isDeviceTypeFold()) {
            mViewBinding.flexControlPanel.handleFlexControlPanelItemStateForLabsSetting(add)
        }
    }

    /**
     * Shows or hides the focus button, presetContainer. It does nothing while the focus panel is
     * open, while a slider is visible, or while the preset rename activity is visible. The
     * exposure menu forces the button hidden even when isVisible is true.
     */
    public override fun handleProFocusButtonVisibility(isVisible: Boolean) {
        if (isFocusControlPanelVisible()) {
            return
        }
        if (isSliderVisible() && mPresenter.isLabMenuActive() || mPresenter.isPresetRenameActivityVisible()) {
            return
        }
        if (isSliderVisible()) {
            return
        }
        mViewBinding.presetContainer.setVisibility(
            if (isVisible && !mPresenter.isExposureMenuActive()) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
        )
        // The scale-and-alpha entry animation plays only on the first visible show after
        // initialize; clearing mIsInitialized stops it from repeating.
        if (mViewBinding.presetContainer.getVisibility() == View.VISIBLE && mIsInitialized && mPresenter.isStartAnimationRequired()) {
            AnimationUtil.startScaleAndAlphaAnimator(
                resources.getInteger(R.integer.pro_focus_button_scale_delay).toLong(),
                0L,
                resources.getInteger(R.integer.pro_panel_hide_show_animation_duration_camera2).toLong(),
                0L,
                mViewBinding.presetContainer
            )
            mIsInitialized = false
        }
        updateProCollapsedPanelFocusBackground()
        // volumeView follows the same visibility rule, limited to tablet-capable layouts.
        mViewBinding.volumeView.setVisibility(
            if (mPresenter.getLayoutState().type.isTabletLayoutSupported() &&
                isVisible &&
                !mPresenter.isExposureMenuActive()
            ) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
        )
    }

    /**
     * With the flex panel visible, the flag only enables or disables its tips button. Otherwise a
     * false value hides the tips button and a true value does nothing; showing happens through
     * showTipsButton.
     */
    public override fun handleProTipsIconVisibility(isVisible: Boolean) {
        if (isFlexControlPanelVisible()) {
            mViewBinding.flexControlPanel.setTipsButtonEnabled(isVisible)
        } else if (!isVisible) {
            hideTipsButton()
        }
    }

    /**
     * mLastActiveControlPanelItem is not reset here, so a later call asks the presenter to hide
     * the same item again.
     */
    override fun hideActiveControlPanelItem() {
        if (mLastActiveControlPanelItem != NO_ACTIVE_CONTROL_PANEL_ITEM) {
            mPresenter.hideBackground(mLastActiveControlPanelItem, true)
        }
    }

    /**
     * Closes the slider that mActiveSliderId names. The container is told before setActiveSliderId
     * clears the id, because afterwards the id would be NO_ACTIVE_SLIDER_ID. The slider divider is
     * then hidden, the highlighted row is deselected and forgotten, and the control panel
     * collapses.
     */
    override fun hideActiveSlider(
        animationType: ProSliderContainerContract.SliderAnimationType,
        visibility: Int
    ) {
        mViewBinding.sliderContainer.hide(mActiveSliderId, animationType)
        updateProSliderContainerBackgroundVisibility(false)
        setActiveSliderId(NO_ACTIVE_SLIDER_ID)
        if (previousViewHolder != null && previousViewHolder!!.isSelected()) {
            previousViewHolder!!.setSelected(false)
            previousViewHolder = null
        }
        collapseControlPanel()
    }

    override fun hideAstroCaptureTimer() {
        mViewBinding.stabilityTitle.setVisibility(View.INVISIBLE)
    }

    override fun hideAstroPortraitCaptureHelpText() {
        mViewBinding.titleText.setVisibility(View.GONE)
        mViewBinding.titleLabel.setVisibility(View.VISIBLE)
    }

    /**
     * Unlike the private hideCaptureHelpView, this also reports the help text's new visibility to
     * the presenter as an exclusive view change.
     */
    override fun hideCaptureHelpText() {
        mViewBinding.panelContainer.setVisibility(View.INVISIBLE)
        mPresenter.onExclusiveViewVisibilityChanged(
            ExclusiveViewId.SHOOTING_MODE_PRO_CAPTURE_HELP_TEXT,
            false
        )
    }

    /**
     * The preset layout is set GONE before the presenter recomputes the background, so the
     * recompute sees the panel hidden.
     */
    public override fun hideControlPanel() {
        mViewBinding.presetLayout.setVisibility(View.GONE)
        mPresenter.onProControlPanelVisibilityChanged(false)
        mPresenter.setControlPanelBackgroundVisibility(mControlPanelState)
        mViewBinding.proControlView.setVisibility(View.GONE)
    }

    /**
     * The timer indicator is reset before the view is hidden, so the next showCountDownTimer
     * starts clean.
     */
    override fun hideCountDownTimer() {
        mViewBinding.countDownTimer.resetTimerIndicator()
        mViewBinding.countDownTimer.setVisibility(View.INVISIBLE)
    }

    override fun hideExpandedPanel() {
        mViewBinding.expandedPanel.hide()
    }

    /**
     * Returns early when the panel is hidden or was never inflated. Past that check,
     * mFocusControlPanel is non-null because isFocusControlPanelVisible just confirmed it. The
     * divider background and the focus id are cleared along with the panel.
     */
    public override fun hideFocusControlPanel() {
        Log.i(TAG, "hideFocusControlPanel: ")
        if (!isFocusControlPanelVisible()) {
            return
        }
        Log.i(TAG, "hideFocusControlPanel: 2")
        mFocusControlPanel!!.hide(View.INVISIBLE)
        setFocusSliderContainerBackgroundVisibility(View.GONE)
        setActiveSliderId(NO_ACTIVE_SLIDER_ID)
        mPresenter.onProFocusControlPanelVisibilityChanged(false)
    }

    public override fun hideHistogram() {
        mViewBinding.histogramView.hide()
    }

    /**
     * Hides both manual setting panels and then passes false to handleProFocusButtonVisibility,
     * which hides the focus button unless one of its early returns applies.
     */
    public override fun hidePanel() {
        mViewBinding.collapsedPanel.hide()
        mPresenter.onCollapsedPanelHide()
        mViewBinding.expandedPanel.hide()
        handleProFocusButtonVisibility(false)
    }

    /**
     * The preset group is hidden before the view itself.
     */
    override fun hidePresetCreateView() {
        mViewBinding.createPresetView.hidePresetGroup()
        mViewBinding.createPresetView.setVisibility(View.INVISIBLE)
    }

    /**
     * Does nothing unless the preset list is visible. ALPHA_MOVE shrinks the list and the help
     * button to 0.7 while fading them out. SLIDER_ANIMATION_TYPE plays the close animation on the
     * animation view. Any other type hides the list at once.
     */
    override fun hidePresetListView(animationType: ProContract.AnimationType) {
        if (!isPresetListVisible()) {
            return
        }
        if (animationType == ProContract.AnimationType.ALPHA_MOVE) {
            mViewBinding.presetListView.hide()
            val shortDuration =
                resources.getInteger(R.integer.pro_preset_hide_show_animation_duration_short)
            val longDuration =
                resources.getInteger(R.integer.pro_preset_hide_show_animation_duration_long)
            val interpolator = PathInterpolator(0.22f, 0.25f, 0.0f, 1.0f)
            val alphaXYAnimSet = AnimationSet(false)
            val alphaButtonAnimSet = AnimationSet(false)
            val scaleAnim = AnimationUtil.getScaleAnimation(
                1.0f,
                0.7f,
                1.0f, 0.7f,
                mViewBinding.presetListView,
                interpolator,
                shortDuration, 0, true
            )
            val scaleBtnAnim = AnimationUtil.getScaleAnimation(
                1.0f,
                0.7f,
                1.0f, 0.7f,
                mViewBinding.helpButton,
                interpolator,
                shortDuration, 0, true
            )
            val alphaAnim = AnimationUtil.getAlphaAnimation(1.0f, 0.0f, longDuration)
            val alphaBtnAnim = AnimationUtil.getAlphaAnimation(1.0f, 0.0f, longDuration)
            alphaXYAnimSet.addAnimation(alphaAnim)
            alphaXYAnimSet.addAnimation(scaleAnim)
            alphaButtonAnimSet.addAnimation(scaleBtnAnim)
            alphaButtonAnimSet.addAnimation(alphaBtnAnim)
            mViewBinding.helpButton.startAnimation(alphaButtonAnimSet)
            mViewBinding.presetListView.startAnimation(alphaXYAnimSet)
        } else if (animationType == ProContract.AnimationType.SLIDER_ANIMATION_TYPE) {
            mViewBinding.lottieLayout.setVisibility(View.INVISIBLE)
            mViewBinding.presetListView.hide()
            val scaleDuration =
                resources.getInteger(R.integer.pro_preset_slide_animation_duration)
            // Both x values are measured against the animation view's right edge, offset by the
            // center guideline's right: one for the settings button's end and one for the help
            // button's end. Closing moves from endX to startX, the reverse of the open path in
            // onPresetButtonClick.
            val startX =
                (
                    mViewBinding.settingsLayout.getRight() +
                        mViewBinding.guidelinePanelBinding.centerVerticalGuideline
                            .right - mViewBinding.lottieView.getRight()
                    ).toFloat()
            val endX =
                (
                    mViewBinding.helpLayout.getRight() +
                        mViewBinding.guidelinePanelBinding.centerVerticalGuideline
                            .right - mViewBinding.lottieView.getRight()
                    ).toFloat()
            val interpolator = PathInterpolator(0.22f, 0.25f, 0.0f, 1.0f)
            val startY = 0.0f
            val endY = 0.0f
            val animationSet = AnimationSet(false)
            val translateAnim = AnimationUtil.getTranslationAnimation(
                endX,
                startX,
                startY,
                endY,
                interpolator,
                scaleDuration
            )
            animationSet.addAnimation(translateAnim)
            // The tag set by enableAddPresetButton decides which close animation plays; a null tag
            // compares unequal to true and picks the reverse arrow.
            if (mViewBinding.helpButton.getTag() == true) {
                mViewBinding.lottieView.setAnimation(R.raw.add_preset_close)
            } else {
                mViewBinding.lottieView.setAnimation(R.raw.add_preset_arrow_reverse)
            }
            mViewBinding.lottieView.post(ProViewAnimationRunnable(this, animationSet, 0))
            // The listener removes itself when the animation ends, so each call's listener fires
            // once. Its end state shows the settings layout again and hides the help layout.
            mViewBinding.lottieView.addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    mViewBinding.lottieView.setVisibility(View.INVISIBLE)
                    mViewBinding.lottieLayout.setVisibility(View.VISIBLE)
                    mViewBinding.settingsLayout.setVisibility(View.VISIBLE)
                    mViewBinding.helpLayout.setVisibility(View.INVISIBLE)
                    mViewBinding.lottieView.removeAnimatorListener(this)
                }
            })
        } else {
            // With the create preset view open, the settings layout is left as it is; only the
            // help layout is hidden.
            if (isCreatePresetViewVisible()) {
                mViewBinding.presetListView.hide()
                mViewBinding.helpLayout.setVisibility(View.INVISIBLE)
            } else {
                mViewBinding.presetListView.hide()
                mViewBinding.settingsLayout.setVisibility(View.VISIBLE)
                mViewBinding.helpLayout.setVisibility(View.INVISIBLE)
            }
        }
    }

    /**
     * Animated hides fade alpha to 0 over 200 ms and then run a ProViewRunnable with code 8.
     * Unanimated hides only change visibility and leave alpha as it was.
     */
    override fun hideProcessingShutter(animation: Boolean) {
        if (animation) {
            mViewBinding.proShutter.animate().alpha(0.0f).setDuration(200L)
                .withEndAction(ProViewRunnable(this, 8))
        } else {
            mViewBinding.proShutter.setVisibility(View.INVISIBLE)
        }
    }

    public override fun hideStabilityIndicator() {
        mViewBinding.stabilityIndicator.setVisibility(View.INVISIBLE)
        mViewBinding.stabilityIndicator.stop()
    }

    /**
     * Hides the tail layout and both tips views together and tells the presenter that tips are no
     * longer shown.
     */
    public override fun hideTipsButton() {
        mViewBinding.tailLayout.visibility = View.INVISIBLE
        mViewBinding.tipsButton.hide()
        mViewBinding.focalLengthTips.hide()
        mPresenter.sendTipsVisibilityEvent(false)
    }

    /**
     * Hides the container, which also re-places the collapsed panel at -90, then removes the item
     * highlight and hides the slider view.
     */
    override fun hideVolumeSlider() {
        setVolumeSliderContainerVisibility(false)
        hideActiveControlPanelItem()
        mViewBinding.volumeSliderContainer.hideView()
    }

    /**
     * Reads focusControlPanel only for its side effect: the first read inflates and initializes
     * the panel.
     */
    public override fun inflateStubView() {
        focusControlPanel
    }

    public override fun inflateView() {
        initView()
    }

    /**
     * Background choices depend on measured bounds. Once laid out, the update is posted; before
     * layout, a global layout listener runs it after the first pass and removes itself first, so
     * it runs only once.
     */
    public override fun initChildViewBackground(previewAreaInfo: PreviewAreaInfo) {
        if (isLaidOut) {
            post(ProViewPreviewRunnable(this, previewAreaInfo, 1))
        } else {
            viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    updateChildViewBackground(previewAreaInfo)
                }
            })
        }
    }

    /**
     * Same deferral as initChildViewBackground, applied to the tips button background.
     */
    public override fun initProTipsButtonBackground(previewAreaInfo: PreviewAreaInfo) {
        if (isLaidOut) {
            post(ProViewPreviewRunnable(this, previewAreaInfo, 0))
        } else {
            viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    updateProTipsButtonBackground(previewAreaInfo)
                }
            })
        }
    }

    /**
     * The order matters here. mIsInitialized is set first, so the first focus button show can
     * animate. The presenters are created and their views queued, the optional histogram, flex and
     * preset parts are added, and then every queued view is initialized in one pass. Listeners are
     * attached last, and super.initialize runs at the very end.
     */
    public override fun initialize() {
        mIsInitialized = true
        mPresenter.createProControlPanelPresenter(mViewBinding.proControlPanel)
        mPresenter.createExpandedPanelPresenter(mViewBinding.expandedPanel)
        mPresenter.createCollapsedPanelPresenter(mViewBinding.collapsedPanel)
        mPresenter.createVolumeSliderPresenter(mViewBinding.volumeSliderContainer)
        mBaseContractViews.add(mViewBinding.proControlPanel)
        mPresenter.createProSliderContainerPresenter(mViewBinding.sliderContainer)
        mBaseContractViews.add(mViewBinding.sliderContainer)
        mBaseContractViews.add(mViewBinding.collapsedPanel)
        mBaseContractViews.add(mViewBinding.expandedPanel)
        mBaseContractViews.add(mViewBinding.volumeSliderContainer)
        initializeHistogram()
        if (FoldUtil.isDeviceTypeFold()) {
            mPresenter.createFlexModeControlPanelPresenter(mViewBinding.flexControlPanel)
            mBaseContractViews.add(mViewBinding.flexControlPanel)
        }
        initializePreset()
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_LAB_FEATURES)) {
            mPresenter.createLabsMenuPresenter(mViewBinding.labsMenuView)
        }
        // Each queued child is initialized once here, after its presenter exists. The focus panel
        // is not in the list yet; it initializes itself when it is first inflated.
        mBaseContractViews
            .forEach { it.initialize() }

        mViewBinding.sliderContainer
            .setProSliderValueChangedListener(this)
        mViewBinding.sliderContainer
            .setProSliderScrollStartListener { sliderId: Int ->
                onSliderScrollStart(
                    sliderId
                )
            }
        mViewBinding.sliderContainer
            .setProSliderButtonClickedListener(this)
        mViewBinding.volumeSliderContainer
            .setVolumeSliderValueChangedListener(this)
        mViewBinding.proControlPanel
            .setControlPanelEventListener(this)
        mViewBinding.proControlPanel
            .setProItemIdsPositionList(mProItemIdsPositionList)
        mViewBinding.presetContainer
            .setOnClickListener(ProViewClickListener(this, 0))
        mViewBinding.tipsButton
            .setEventListener(ProTipsEventForwarder(this, 0))
        mViewBinding.tailDivider
            .setOnClickListener(ProViewClickListener(this, 2))
        mViewBinding.expandedPanel.setItemClickListener(this)
        mViewBinding.expandedPanel
            .setProItemIdsPositionList(ProConstants.PRO_EXPANDED_PANEL_ITEMS)
        mViewBinding.collapsedPanel.setItemClickListener(this)
        mViewBinding.collapsedPanel
            .setProItemIdsPositionList(ProConstants.PRO_COLLAPSED_PANEL_ITEMS)
        mViewBinding.settingsButton
            .setForeground(
                resources.getDrawable(
                    R.drawable.preset_setting_button_bg,
                    context.theme
                )
            )
        // The settings button's entry animation uses the preset scale and alpha delays and runs
        // only when the presenter requires a start animation.
        if (mPresenter.isStartAnimationRequired()) {
            AnimationUtil.startScaleAndAlphaAnimator(
                resources.getInteger(R.integer.pro_preset_scale_delay).toLong(),
                0L,
                resources.getInteger(R.integer.pro_panel_hide_show_animation_duration_camera2).toLong(),
                resources.getInteger(R.integer.pro_preset_alpha_delay).toLong(),
                mViewBinding.settingsButton
            )
        }
        super.initialize()
    }

    override fun isAstroPortraitCaptureHelpTextVisible(): Boolean {
        return mViewBinding.titleText.visibility == View.VISIBLE
    }

    public override fun isCaptureHelpTextVisible(): Boolean {
        return mViewBinding.panelContainer.getVisibility() == View.VISIBLE
    }

    public override fun isControlPanelVisible(): Boolean {
        return mViewBinding.presetLayout.getVisibility() == View.VISIBLE
    }

    override fun isCreatePresetViewVisible(): Boolean {
        return mViewBinding.createPresetView.getVisibility() == View.VISIBLE
    }

    public override fun isFlexControlPanelExpanded(): Boolean {
        return mViewBinding.flexControlPanel.isFlexControlPanelExpanded()
    }

    public override fun isFlexControlPanelVisible(): Boolean {
        return mViewBinding.flexControlPanel.getVisibility() == View.VISIBLE
    }

    /**
     * Reads the field, not the getter, so asking never inflates the panel; a panel that was never
     * inflated counts as hidden.
     */
    override fun isFocusControlPanelVisible(): Boolean {
        val focusControlPanelView = mFocusControlPanel
        return focusControlPanelView != null && focusControlPanelView.getVisibility() == View.VISIBLE
    }

    override fun isHistogramIndicatorVisible(): Boolean {
        return mViewBinding.histogramView.isHistogramIndicatorVisible()
    }

    /**
     * Operator precedence groups this as (FLEX_VERTICAL and landscape and preview not at the top)
     * or FLEX_HORIZONTAL in any orientation.
     */
    public override fun isLocatedPanelArea(): Boolean {
        return mPresenter.getLayoutState()
            .type === LayoutState.Type.FLEX_VERTICAL &&
            FoldUtil.isLandscape(context) && !mPresenter.getLayoutState().isPreviewPositionTop() ||
            mPresenter.getLayoutState().type === LayoutState.Type.FLEX_HORIZONTAL
    }

    public override fun isPresetListVisible(): Boolean {
        return mViewBinding.presetListView.getVisibility() == View.VISIBLE
    }

    public override fun isProcessingShutterVisible(): Boolean {
        return mViewBinding.proShutter.getVisibility() == View.VISIBLE
    }

    public override fun isSliderScrolling(): Boolean {
        return mViewBinding.sliderContainer.isScrolling()
    }

    /**
     * Asks the container about the current active id, including NO_ACTIVE_SLIDER_ID when no slider
     * is open.
     */
    public override fun isSliderVisible(): Boolean {
        return mViewBinding.sliderContainer.isSliderVisible(mActiveSliderId)
    }

    override fun isVirtualApertureSliderVisible(): Boolean {
        return mViewBinding.sliderContainer
            .isSliderVisible(1)
    }

    public override fun isVolumeSliderVisible(): Boolean {
        return mViewBinding.volumeSliderContainer.visibility == View.VISIBLE
    }

    /**
     * Casts the help button's tag to Boolean, so enableAddPresetButton must have stored a value
     * first; a null tag makes this cast throw.
     */
    public override fun onAddPresetButtonClicked() {
        mPresenter.onAddPresetButtonClicked(mViewBinding.helpButton.getTag() as Boolean)
    }

    /**
     * Handles a control panel row tap. A null view only logs a message. The position maps to an
     * item id that the presenter and analytics receive before any branch. Tapping the open item
     * hides its slider only when the row reports it inactive, and otherwise changes nothing.
     */
    public override fun onControlPanelItemSelected(view: ProControlPanelAdapter.ViewHolder?, position: Int, isActive: Boolean) {
        if (view == null) {
            Log.v(TAG, "onControlPanelItemSelected view is null for position = $position")
            return
        }

        if (isLabViewVisible) {
            mPresenter.onControlPanelItemClickWithLabPopup()
        }

        // Control panel positions map to item ids through mProItemIdsPositionList. For example,
        // position 0 is the aperture (item 1) and position 5 the reset (item 0).
        val itemId: Int = mProItemIdsPositionList[position]
        mPresenter.onProControlPanelItemClicked(itemId)
        ProUtil.sendSALogProItem(itemId)

        if (mActiveSliderId == itemId) {
            if (!isActive) {
                hideActiveSlider(ProSliderContainerContract.SliderAnimationType.ALPHA_MOVE, 2)
            }
            return
        }

        // A disabled row closes the current slider without animation and clears the active id and
        // the selection, even though the tap was already reported.
        if (!view.isEnabled()) {
            mViewBinding.sliderContainer.hide(mActiveSliderId, ProSliderContainerContract.SliderAnimationType.NONE)
            setActiveSliderId(NO_ACTIVE_SLIDER_ID)
            previousViewHolder?.let { previous ->
                if (previous.isSelected()) {
                    previous.setSelected(false)
                    previousViewHolder = null
                }
            }
            return
        }

        when (itemId) {
            // Reset: the focus button comes back, the panel collapses, the slider closes, and the
            // settings reset. On layouts where items default to the moved-down state, the panel
            // also slides back into place.
            0 -> {
                handleProFocusButtonVisibility(true)
                mViewBinding.proControlPanel.updateControlPanelState(ProControlPanelContract.ControlPanelState.COLLAPSE)
                hideActiveSlider(ProSliderContainerContract.SliderAnimationType.ALPHA_MOVE, 2)
                mViewBinding.proControlPanel.scrollToHideResetButton()
                mPresenter.resetProSetting()
                if (ProUtil.isItemDefaultMoveDownState(mPresenter.getLayoutState())) {
                    requestProControlPanelAnimation(true)
                }
            }
            // Ids 1 to 5 open their slider: the focus button hides, the panel expands, and the row
            // is highlighted before the id is recorded.
            1 -> {
                handleProFocusButtonVisibility(false)
                mViewBinding.proControlPanel.updateControlPanelState(ProControlPanelContract.ControlPanelState.EXPAND)
                mViewBinding.sliderContainer.onProControlPanelItemClicked(itemId)
                setItemSelected(view)
                setActiveSliderId(itemId)
            }
            2, 3, 4, 5 -> {
                handleProFocusButtonVisibility(false)
                mViewBinding.proControlPanel.updateControlPanelState(ProControlPanelContract.ControlPanelState.EXPAND)
                mViewBinding.sliderContainer.onProControlPanelItemClicked(itemId)
                setItemSelected(view)
                setActiveSliderId(itemId)
            }
            // The focus id closes the current slider without animation, shows the focus panel
            // (inflating it on first use), and adds the divider background when it overlaps the
            // preview.
            0x7FFFFFFF -> {
                mViewBinding.sliderContainer.hide(mActiveSliderId, ProSliderContainerContract.SliderAnimationType.NONE)
                focusControlPanel.show(false)
                if (isFocusSliderOverlapWithPreview) {
                    setFocusSliderContainerBackgroundVisibility(View.VISIBLE)
                }
                mPresenter.onProFocusControlPanelVisibilityChanged(true)
                setActiveSliderId(itemId)
            }
            else -> {
                setActiveSliderId(NO_ACTIVE_SLIDER_ID)
            }
        }
    }

    /**
     * Keeps the reported state so later visibility changes can pass it to the presenter's
     * background calculation.
     */
    public override fun onControlPanelStateChanged(controlPanelState: ProControlPanelContract.ControlPanelState) {
        mControlPanelState = controlPanelState
        mPresenter.onControlPanelStateChanged(controlPanelState)
    }

    /**
     * Collapsed panel taps go to the presenter by position. Expanded panel taps go through
     * onExpandedPanelItemClick, which maps the position to an item itself.
     */
    public override fun onItemClick(type: AbstractPanelAdapter.ItemClickListener.PanelState, position: Int) {
        if (AbstractPanelAdapter.ItemClickListener.PanelState.COLLAPSED == type) {
            mPresenter.onPanelItemClicked(position)
        } else {
            onExpandedPanelItemClick(position)
        }
    }

    public override fun onLayerTouchEvent(motionEvent: MotionEvent): Boolean {
        return mPresenter.onPreviewTouch(motionEvent)
    }

    public override fun onPresetAddButtonEnabled(isEnabled: Boolean) {
        enableAddPresetButton(isEnabled)
    }

    /**
     * Opens the preset list. Tips are hidden first and the preset layout is shown before any
     * animation. SLIDER_ANIMATION_TYPE plays the open animation, ALPHA_MOVE grows the list and
     * help button from 0.7 while fading them in, and any other type switches the layouts at once.
     */
    public override fun onPresetButtonClick(animationType: ProContract.AnimationType) {
        mPresenter.hideTipsPopup()
        hideTipsButton()
        mPresenter.onPresetButtonClicked()
        mViewBinding.presetLayout.setVisibility(View.VISIBLE)
        SamsungAnalyticsLogUtil.sendSALog("0301")
        Log.i(TAG, "onPresetButtonClick")
        if (animationType == ProContract.AnimationType.SLIDER_ANIMATION_TYPE) {
            mViewBinding.lottieLayout.setVisibility(View.INVISIBLE)
            val scaleDuration =
                resources.getInteger(R.integer.pro_preset_slide_animation_duration)
            val startX =
                (
                    mViewBinding.settingsLayout.getRight() +
                        mViewBinding.guidelinePanelBinding.centerVerticalGuideline
                            .right - mViewBinding.lottieView.getRight()
                    ).toFloat()
            val endX =
                (
                    mViewBinding.helpLayout.getRight() +
                        mViewBinding.guidelinePanelBinding.centerVerticalGuideline
                            .right - mViewBinding.lottieView.getRight()
                    ).toFloat()
            val interpolator = PathInterpolator(0.22f, 0.25f, 0.0f, 1.0f)
            val startY = 0.0f
            val endY = 0.0f
            val animationSet = AnimationSet(false)
            val translateAnim = AnimationUtil.getTranslationAnimation(
                startX,
                endX,
                startY,
                endY,
                interpolator,
                scaleDuration
            )
            animationSet.addAnimation(translateAnim)
            // The open animation follows the same tag rule as the close path: a true tag plays the
            // arrow variant.
            if (mViewBinding.helpButton.getTag() == true) {
                mViewBinding.lottieView.setAnimation(R.raw.add_preset_arrow)
            } else {
                mViewBinding.lottieView.setAnimation(R.raw.add_preset)
            }
            mViewBinding.lottieView.post(ProViewAnimationRunnable(this, animationSet, 1))
            // Removes itself after firing once. At the end it swaps the settings layout for the
            // help layout and sets the add button foreground from the presenter's enabled state
            // and isPresetButtonTransparencyRequired.
            mViewBinding.lottieView.addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    mViewBinding.lottieView.setVisibility(View.INVISIBLE)
                    mViewBinding.lottieLayout.setVisibility(View.VISIBLE)
                    mViewBinding.settingsLayout.setVisibility(View.INVISIBLE)
                    mViewBinding.helpLayout.setVisibility(View.VISIBLE)
                    mViewBinding.lottieView.removeAnimatorListener(this)
                    enablePartialBlur(mViewBinding.helpView)
                    mViewBinding.helpButton
                        .foreground = resources.getDrawable(
                        if (mPresenter.isPresetAddButtonEnabled()) {
                            if (isPresetButtonTransparencyRequired) {
                                R.drawable.pro_re_buttons_bg_add_circle_opaque_bg
                            } else {
                                R.drawable.pro_re_buttons_bg_add_circle
                            }
                        } else {
                            R.drawable.pro_re_buttons_bg_add_circle_disable
                        }
                    )
                }
            })
        } else if (animationType == ProContract.AnimationType.ALPHA_MOVE) {
            val shortDuration =
                resources.getInteger(R.integer.pro_preset_hide_show_animation_duration_short)
            val longDuration =
                resources.getInteger(R.integer.pro_preset_hide_show_animation_duration_long)
            val interpolator = PathInterpolator(0.22f, 0.25f, 0.0f, 1.0f)
            val alphaXYAnimSet = AnimationSet(false)
            val alphaButtonAnimSet = AnimationSet(false)
            val scaleAnim = AnimationUtil.getScaleAnimation(
                0.7f,
                1.0f, 0.7f, 1.0f,
                mViewBinding.presetListView,
                interpolator,
                shortDuration, 0, true
            )
            val scaleBtnAnim = AnimationUtil.getScaleAnimation(
                0.7f,
                1.0f, 0.7f, 1.0f,
                mViewBinding.helpButton,
                interpolator,
                shortDuration, 0, true
            )
            val alphaAnim = AnimationUtil.getAlphaAnimation(0.0f, 1.0f, longDuration)
            val alphaBtnAnim = AnimationUtil.getAlphaAnimation(0.0f, 1.0f, longDuration)
            alphaXYAnimSet.addAnimation(alphaAnim)
            alphaXYAnimSet.addAnimation(scaleAnim)
            alphaButtonAnimSet.addAnimation(scaleBtnAnim)
            alphaButtonAnimSet.addAnimation(alphaBtnAnim)
            // The help layout is shown and blurred before its button animation starts, so the
            // animation plays on a visible view.
            mViewBinding.helpLayout.setVisibility(View.VISIBLE)
            enablePartialBlur(mViewBinding.helpView)
            mViewBinding.helpButton.startAnimation(alphaButtonAnimSet)
            mViewBinding.presetListView.startAnimation(alphaXYAnimSet)
            mViewBinding.presetListView.show()
        } else {
            mViewBinding.settingsLayout.setVisibility(View.INVISIBLE)
            mViewBinding.helpLayout.setVisibility(View.VISIBLE)
            enablePartialBlur(mViewBinding.helpView)
            mViewBinding.helpButton.setForeground(
                resources.getDrawable(
                    if (mPresenter.isPresetAddButtonEnabled()) {
                        if (isPresetButtonTransparencyRequired) {
                            R.drawable.pro_re_buttons_bg_add_circle_opaque_bg
                        } else {
                            R.drawable.pro_re_buttons_bg_add_circle
                        }
                    } else {
                        R.drawable.pro_re_buttons_bg_add_circle_disable
                    }
                )
            )
            mViewBinding.presetListView.show()
        }
    }

    public override fun onSliderAutoButtonClicked(option: Int, isAutoButtonChecked: Boolean) {
        mPresenter.onSliderAutoButtonClicked(option, isAutoButtonChecked)
    }

    /**
     * Closes the slider with ALPHA_MOVE, removes the item highlight, brings back the collapsed
     * panel and hides the tips button.
     */
    public fun onSliderCloseButtonClicked(feature: Int, isAutoButtonChecked: Boolean) {
        hideActiveSlider(ProSliderContainerContract.SliderAnimationType.ALPHA_MOVE, View.INVISIBLE)
        hideActiveControlPanelItem()
        showCollapsedPanel()
        hideTipsButton()
    }

    public override fun onSliderMove(value: Float) {
        mPresenter.updateVirtualApertureShutterProgress(false, value)
    }

    public override fun onSliderMultiAfButtonClicked(option: Int) {
        mPresenter.onSliderMultiButtonClicked(option)
    }

    public open fun onSliderScrollStart(option: Int) {
        mPresenter.onProSliderScrollStart(option)
    }

    public override fun onSliderTap(value: Float) {
        mPresenter.updateVirtualApertureShutterProgress(true, value)
    }

    /**
     * After the presenter gets the value, the same value is written to all three panels so their
     * item labels agree with the slider.
     */
    public override fun onSliderValueChanged(featureId: Int, progress: Int) {
        mPresenter.onSliderValueChanged(featureId, progress)
        mViewBinding.proControlPanel.setItemData(featureId, progress)
        mViewBinding.collapsedPanel.setItemData(featureId, progress)
        mViewBinding.expandedPanel.setItemData(featureId, progress)
    }

    /**
     * ACTION_DOWN (0) and ACTION_UP (1) are checked in order. Returning true consumes the touch;
     * returning false lets it reach the preview. Other actions are never consumed.
     */
    public override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.getAction()) {
            // On DOWN, the touch is consumed while the preset list or create preset view is
            // showing, while a lab view or flex highlight is up, or when the volume slider is
            // open, which is also closed.
            0 -> {
                if (mViewBinding.presetListView
                    .getVisibility() == View.VISIBLE || isCreatePresetViewVisible()
                ) {
                    return true
                }
                if (mViewBinding.volumeSliderContainer.isSliderVisible()) {
                    hideVolumeSlider()
                    return true
                }
                if (isLabViewVisible) {
                    return true
                }
                if (FoldUtil.isFoldableDevice() && isFlexControlPanelVisible() &&
                    mViewBinding.flexControlPanel.isItemHighlighted()
                ) {
                    return true
                }
            }
            // On UP, the volume slider closes first, then the preset list closes without
            // animation, then a visible lab view takes the touch. A lab preview touch is passed on
            // but not consumed. A flex highlight gets an outside touch. A visible create preset
            // view still swallows the touch. For example, a tap while the preset list shows is
            // consumed on DOWN and closes the list on UP.
            1 -> {
                if (mViewBinding.volumeSliderContainer.isSliderVisible()) {
                    hideVolumeSlider()
                    return true
                }
                if (mViewBinding.presetListView.getVisibility() == View.VISIBLE) {
                    hidePresetListView(ProContract.AnimationType.NONE)
                    return true
                }
                if (isLabViewVisible) {
                    mPresenter.onLabsPreviewTouch()
                    return true
                }
                if (mPresenter.isLabPreviewTouchNeeded()) {
                    mPresenter.onPreviewTouch(event)
                }
                if (FoldUtil.isFoldableDevice() && isFlexControlPanelVisible() &&
                    mViewBinding.flexControlPanel.isItemHighlighted()
                ) {
                    mPresenter.onOutsideTouch()
                    return true
                }
                if (isCreatePresetViewVisible()) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * The presenter decides whether this change needs handling; only then does the value reach the
     * presenter and the three panels.
     */
    public override fun onVolumeSliderValueChanged(featureId: Int, progress: Int) {
        if (mPresenter.isVolumeSliderValueChangeNeedToHandle(featureId, progress)) {
            mPresenter.onSliderValueChanged(featureId, progress)
            mViewBinding.proControlPanel.setItemData(featureId, progress)
            mViewBinding.collapsedPanel.setItemData(featureId, progress)
            mViewBinding.expandedPanel.setItemData(featureId, progress)
        }
    }

    override fun refreshFocusMenu() {
        focusControlPanel.refreshButtonList()
    }

    /**
     * Both containers refresh together, and the volume slider is closed afterwards.
     */
    public override fun refreshIsoSliderRange() {
        mViewBinding.sliderContainer.refreshIsoSliderRange()
        mViewBinding.volumeSliderContainer.refreshIsoSliderRange()
        this.hideVolumeSlider()
    }

    public override fun refreshShutterSpeedSliderRange() {
        mViewBinding.sliderContainer.refreshShutterSpeedSliderRange()
        mViewBinding.volumeSliderContainer.refreshShutterSpeedSliderRange()
        this.hideVolumeSlider()
    }

    /**
     * Foldable devices only. The control panel moves only when ProUtil reports that a move-down is
     * available for the current layout state.
     */
    override fun requestProControlPanelAnimation(isSlideMove: Boolean) {
        if (FoldUtil.isFoldableDevice()) {
            val layoutState = mPresenter.getLayoutState()
            if (ProUtil.isItemMoveDownAvailable(layoutState)) {
                startProControlPanelAnimation(
                    ProUtil.getProControlPanelAnimationTranslationY(
                        context,
                        layoutState,
                        mActiveSliderId != NO_ACTIVE_SLIDER_ID,
                        false
                    ),
                    isSlideMove
                )
            }
        }
    }

    /**
     * Returns the screen to its start state: the panels scroll to the first item and hide, the
     * control panel goes GONE, and sliders, highlights, focus panel and volume slider close. A
     * running processing shutter is cancelled and reset. The histogram listeners are removed, and
     * the preset list closes without animation.
     */
    override fun resetProView() {
        mViewBinding.expandedPanel.scrollToPosition(0)
        mViewBinding.proControlPanel.scrollToPosition(0)
        mViewBinding.collapsedPanel.scrollToPosition(0)
        hidePanel()
        mViewBinding.presetLayout.visibility = View.GONE
        mPresenter.setControlPanelBackgroundVisibility(mControlPanelState)
        mViewBinding.proControlView.visibility = View.GONE
        hideActiveSlider(ProSliderContainerContract.SliderAnimationType.NONE, View.INVISIBLE)
        hideActiveControlPanelItem()
        hideFocusControlPanel()
        hideVolumeSlider()
        if (mViewBinding.proShutter.getVisibility() == View.VISIBLE) {
            mViewBinding.proShutter.cancelShutterAnimation()
            mViewBinding.proShutter.resetShutterAttribute()
            mViewBinding.proShutter.setVisibility(View.INVISIBLE)
        }
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_HISTOGRAM)) {
            mViewBinding.histogramView.setHistogramValueChangedListener(null)
            mViewBinding.histogramView.setHistogramVisibilityChangedListener(null)
            mViewBinding.histogramView.setHistogramIndicatorRefreshListener(null)
        }
        this.hidePresetListView(ProContract.AnimationType.NONE)
    }

    /**
     * Stores the value as given; showProSlider passes an item id, so the stored value is an item
     * id from that call.
     */
    override fun setActiveProControlPanelItem(position: Int) {
        mLastActiveControlPanelItem = position
    }

    /**
     * Histogram callbacks are forwarded to the presenter. resetProView clears these listeners with
     * null, so this must run again after a reset.
     */
    public override fun setHistogramListeners() {
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_HISTOGRAM)) {
            mViewBinding.histogramView.setHistogramVisibilityChangedListener { visible ->
                mPresenter.onHistogramVisibilityChanged(visible)
            }
            mViewBinding.histogramView.setHistogramValueChangedListener {
                mPresenter.updateIndicatorPosition()
            }
            mViewBinding.histogramView.setHistogramIndicatorRefreshListener { refreshed ->
                mPresenter.onHistogramIndicatorRefreshed(refreshed)
            }
        }
    }

    /**
     * The guideline never goes above the TOP_GUIDE_LINE percent. For example, with that value at
     * 0.1, a request of 0.05 becomes 0.1, and if the guideline is already at 0.1 nothing is
     * written.
     */
    override fun setPhotoItemGuideLine(guideLinePercent: Float) {
        val newPosition = Math.max(
            guideLinePercent,
            FeatureSupport.getFloat(CameraUiFeature.TOP_GUIDE_LINE)
        )
        if (Util.floatEquals(newPosition, mPhotoItemGuideLinePosition)) {
            return
        }
        mPhotoItemGuideLinePosition = newPosition
        mViewBinding.guidelineFour.setGuidelinePercent(
            newPosition
        )
    }

    /**
     * The exposure menu forces the preset layout hidden even when visible is true.
     */
    override fun setPresetLayoutVisibility(visible: Boolean) {
        mViewBinding.lottieLayout.setVisibility(
            if (visible && !mPresenter.isExposureMenuActive()) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
        )
    }

    /**
     * Hidden here means INVISIBLE, so the control panel keeps its layout space, while
     * hideControlPanel uses GONE on the preset layout.
     */
    override fun setProControlPanelVisibility(visible: Boolean) {
        mViewBinding.proControlPanel.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        setPresetLayoutVisibility(visible)
        mPresenter.onProControlPanelVisibilityChanged(visible)
    }

    /**
     * Stores the rect as given and immediately re-anchors the stability indicator, which
     * dereferences the rect on non-foldable devices.
     */
    public override fun setPreviewRect(previewRect: Rect?) {
        mPreviewRect = previewRect
        updateStabilityIndicatorLayout()
    }

    public override fun setProButtonText(item: Int, text: String) {
        mViewBinding.collapsedPanel.setButtonText(item, text)
        mViewBinding.expandedPanel.setButtonText(item, text)
        mViewBinding.proControlPanel.setButtonText(item, text)
    }

    /**
     * At -90 the collapsed panel's landscape x depends on whether the volume slider is visible, so
     * it is placed again after every change. The presenter then updates the indicator visibility.
     */
    override fun setVolumeSliderContainerVisibility(visible: Boolean) {
        if (visible) {
            mViewBinding.volumeSliderContainer.setVisibility(View.VISIBLE)
        } else {
            mViewBinding.volumeSliderContainer.setVisibility(View.INVISIBLE)
        }

        if (mOrientation == -90) {
            updateProManualSettingPosition()
        }

        mPresenter.handleIndicatorVisibility()
    }

    /**
     * The title text is set INVISIBLE, so it takes part in layout without showing; a
     * ProViewRunnable with code 13 is then posted to run after this call returns.
     */
    override fun showAstroPortraitCaptureHelpText() {
        mViewBinding.titleLabel.setVisibility(View.GONE)
        mViewBinding.titleText.setVisibility(View.INVISIBLE)
        post(ProViewRunnable(this, 13))
    }

    /**
     * Foldable devices post a ProViewRunnable with code 4 and report the help text as shown. Every
     * device then sets the title label's text, padding and wrap-content size before posting a
     * ProViewRunnable with code 5.
     */
    override fun showCaptureHelpText() {
        if (FoldUtil.isFoldableDevice()) {
            post(ProViewRunnable(this, 4))
            mPresenter.onExclusiveViewVisibilityChanged(
                ExclusiveViewId.SHOOTING_MODE_PRO_CAPTURE_HELP_TEXT,
                true
            )
        }
        val layoutParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val pixelSize =
            resources.getDimensionPixelSize(R.dimen.two_text_edge_margin_size)
        val paddingSize =
            resources.getDimensionPixelSize(R.dimen.capture_help_text_padding_size)
        mViewBinding.titleLabel.text = resources.getString(R.string.touch_shutter_request)
        mViewBinding.titleLabel.setPadding(paddingSize, pixelSize, paddingSize, pixelSize)
        mViewBinding.titleLabel.layoutParams = layoutParams
        post(ProViewRunnable(this, 5))
    }

    /**
     * Skips FLEX_VERTICAL landscape entirely, and skips when the panel is already visible, so the
     * presenter hears one shown event per actual show.
     */
    override fun showCollapsedPanel() {
        if (mPresenter.getLayoutState()
            .type === LayoutState.Type.FLEX_VERTICAL &&
            FoldUtil.isLandscape(
                context
            )
        ) {
            return
        }
        if (mViewBinding.collapsedPanel.getVisibility() == View.VISIBLE) {
            Log.w(TAG, "showCollapsedPanel: return, because collapsed panel is already visible")
            return
        }
        mViewBinding.collapsedPanel.show()
        mPresenter.onCollapsedPanelShown()
        handleProFocusButtonVisibility(true)
    }

    /**
     * In FLEX_VERTICAL landscape, returns the control panel's top without showing anything.
     * Otherwise it shows the preset layout and the focus button (on flip devices, only when no lab
     * view is visible), updates the presenter and background, and shows proControlView only in
     * CAPTURE_VIEW landscape. The return value equals getControlPanelPosition.
     */
    public override fun showControlPanel(): Int {
        Log.i(TAG, "showControlPanel ")
        if (mPresenter.getLayoutState()
            .type === LayoutState.Type.FLEX_VERTICAL &&
            FoldUtil.isLandscape(
                context
            )
        ) {
            return mViewBinding.proControlPanel.getTop()
        }
        mViewBinding.presetLayout.setVisibility(View.VISIBLE)
        if (FoldUtil.isDeviceTypeFlip()) {
            handleProFocusButtonVisibility(!isLabViewVisible)
        } else {
            handleProFocusButtonVisibility(true)
        }
        mPresenter.onProControlPanelVisibilityChanged(true)
        mPresenter.setControlPanelBackgroundVisibility(mControlPanelState)
        mViewBinding.proControlView.setVisibility(
            if (mPresenter.getLayoutState().type === LayoutState.Type.CAPTURE_VIEW && FoldUtil.isLandscape(
                    context
                )
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }
        )
        return mViewBinding.presetLayout.getTop() +
            mViewBinding.presetLayout.translationY.toInt()
    }

    /**
     * The estimated duration is set before the system time tick starts.
     */
    public override fun showCountDownTimer(timerValue: Int, needUpdate: Boolean) {
        mViewBinding.countDownTimer.setVisibility(View.VISIBLE)
        mViewBinding.countDownTimer.updateEstimatedCaptureDuration(timerValue, needUpdate)
        mViewBinding.countDownTimer.startSystemTimeTick()
    }

    override fun showExpandedPanel() {
    }

    /**
     * Writes focal length text only when all of these hold: the tail layout is visible, the tips
     * type is 1, autofocus is off, the preset list is closed and zoomControlId is 0. Otherwise the
     * old text stays.
     */
    public override fun showFocalLengthTips(
        focalLengthValue: Int,
        isAutoFocusEnabled: Boolean,
        zoomControlId: Int
    ) {
        if (mViewBinding.tailLayout.getVisibility() == View.VISIBLE &&
            mTipsType == 1 &&
            !isAutoFocusEnabled &&
            !isPresetListVisible() && zoomControlId == 0
        ) {
            mViewBinding.focalLengthTips.setFocalLengthText("$focalLengthValue mm")
        }
    }

    /**
     * The histogram stays hidden for any of these: a lab view over a fold in FLEX_VERTICAL
     * landscape with the preview on top, astro capture, the create preset view, FLEX_HORIZONTAL
     * with the preview at the bottom in landscape, the preset rename activity, or continuous
     * capture. Each check returns before show.
     */
    override fun showHistogram() {
        if (isLabViewVisible && FoldUtil.isDeviceTypeFold() &&
            mPresenter.getLayoutState().type === LayoutState.Type.FLEX_VERTICAL && FoldUtil.isLandscape(
                context
            ) &&
            mPresenter.getLayoutState().isPreviewPositionTop()
        ) {
            return
        } else if (mPresenter.isAstroCapturing()) {
            return
        } else if (isCreatePresetViewVisible()) {
            return
        } else if (mPresenter.getLayoutState()
            .type === LayoutState.Type.FLEX_HORIZONTAL && !mPresenter.getLayoutState().isPreviewPositionTop() &&
            (
                getOrientation() == 90 ||
                    getOrientation() == -90
                )
        ) {
            return
        } else if (mPresenter.isPresetRenameActivityVisible()) {
            return
        } else if (mPresenter.isContinuousCaptureInProgress()) {
            return
        }
        mViewBinding.histogramView.show()
    }

    /**
     * The bottom background appears on tablet-capable layouts and in FLEX_HORIZONTAL with the
     * preview at the bottom; every other layout hides it.
     */
    override fun showPresetCreateView() {
        mViewBinding.createPresetView.setVisibility(View.VISIBLE)
        mViewBinding.createPresetView.showPresetRectBorder(true, mPresenter.getLayoutState())
        mViewBinding.createPresetView.showPresetGroup()
        if (mPresenter.getLayoutState().type.isTabletLayoutSupported() ||
            mPresenter.getLayoutState()
                .type === LayoutState.Type.FLEX_HORIZONTAL && !mPresenter.getLayoutState().isPreviewPositionTop()
        ) {
            mViewBinding.createPresetView.showPresetBottomBackground()
        } else {
            mViewBinding.createPresetView.hidePresetBottomBackground()
        }
    }

    /**
     * A lighter form of showControlPanel: it makes the same FLEX_VERTICAL landscape check but
     * leaves the focus button and proControlView unchanged and returns nothing.
     */
    public override fun showProControlPanel() {
        if (mPresenter.getLayoutState()
            .type === LayoutState.Type.FLEX_VERTICAL &&
            FoldUtil.isLandscape(
                context
            )
        ) {
            return
        }
        mViewBinding.presetLayout.setVisibility(View.VISIBLE)
        mPresenter.onProControlPanelVisibilityChanged(true)
        mPresenter.setControlPanelBackgroundVisibility(mControlPanelState)
    }

    /**
     * Opens the slider for itemId from an expanded panel tap. Selection goes through the presenter
     * by id, and the id is recorded both as the active slider and as the active control panel
     * item, so hideActiveControlPanelItem can remove its background later.
     */
    public override fun showProSlider(itemId: Int) {
        mViewBinding.sliderContainer.onExpandedPanelItemClicked(itemId)
        if (mPresenter.getLayoutState().type.isTabletLayoutSupported()) {
            updateProSliderContainerBackgroundVisibility(true)
        }
        setItemSelected(itemId)
        setActiveSliderId(itemId)
        setActiveProControlPanelItem(itemId)
        mPresenter.showBackground(itemId, true)
        handleProFocusButtonVisibility(false)
    }

    override fun showProcessingShutter() {
        mViewBinding.proShutter.setVisibility(View.VISIBLE)
    }

    /**
     * The indicator starts from the current preview rect before it becomes visible, and an
     * analytics event is sent.
     */
    public override fun showStabilityIndicator() {
        mViewBinding.stabilityIndicator
            .start(
                context,
                mPreviewRect
            )
        SamsungAnalyticsLogUtil.sendSALog("1383")
        mViewBinding.stabilityIndicator.setVisibility(View.VISIBLE)
    }

    /**
     * Shows the tips button for the given type. Type 3 lifts the tail layout on non-tablet,
     * non-flip layouts; every other case clears that lift. Foldables take the background from the
     * presenter's preview area and phones from mPreviewRect's bottom. The layout is updated and
     * the margin set before the button appears, and quick settings are hidden.
     */
    public override fun showTipsButton(tipsInfoType: Int) {
        mTipsType = tipsInfoType
        if (mTipsType == 3 && !mPresenter.getLayoutState().type.isTabletLayoutSupported() && !FoldUtil.isDeviceTypeFlip()) {
            mViewBinding.tailLayout.setTranslationY(
                -resources.getDimension(
                    R.dimen.tips_layout_translation_y
                )
            )
        } else {
            mViewBinding.tailLayout.setTranslationY(0f)
        }
        if (FoldUtil.isFoldableDevice()) {
            updateProTipsButtonBackground(mPresenter.getPreviewAreaInfo())
        } else {
            updateTipsBackground(mPreviewRect!!.bottom)
        }
        updateViews(
            mPresenter.getLayoutState(),
            UpdaterViewId.SHOOTING_MODE_PRO_COMMON_PRO_TIPS_BUTTON
        )
        handleTipsButtonPosition(mTipsType)

        // disable quick settings in case of tips is displayed
        mPresenter.hideQuickSettingIndicatorSubList()
        mViewBinding.tipsButton.show()
        mViewBinding.tailLayout.visibility = View.VISIBLE
        mPresenter.sendTipsVisibilityEvent(true)
    }

    /**
     * Only shows the help toast, and only while virtual aperture is off.
     */
    public override fun showVirtualApertureHelpPopup() {
        if (!mPresenter.isVirtualApertureEnabled()) {
            mPresenter.showVirtualApertureEnableHelpToast()
        }
    }

    override fun startProcessingAnimation(playOnce: Boolean) {
        mViewBinding.proShutter.playShutterLoopAnimation()
    }

    /**
     * Formats the seconds as minutes:seconds through getTimerDurationFormat, which subclasses can
     * override.
     */
    public override fun updateAstroTimerText(timeInSeconds: Int) {
        mViewBinding.stabilityTitle.setText(getTimerDurationFormat(timeInSeconds))
    }

    /**
     * Refreshes the histogram and preset button backgrounds, then applies a ProViewPreviewConsumer
     * with code 1 to both slider dividers.
     */
    override fun updateChildViewBackground(previewAreaInfo: PreviewAreaInfo) {
        mViewBinding.histogramView.updateBackground(previewAreaInfo)
        updatePresetButtonsBackground(previewAreaInfo)
        Stream.of<View>(mViewBinding.sliderDivider, mViewBinding.dividerOne)
            .forEach(ProViewPreviewConsumer(this, previewAreaInfo, 1))
    }

    /**
     * CAPTURE_VIEW and tablet-capable layouts test containment in the preview area. Other layouts
     * pass the preview's bottom, so mPreviewRect must be non-null there.
     */
    override fun updateCollapsedPanelBackground() {
        if (mPresenter.getLayoutState().type === LayoutState.Type.CAPTURE_VIEW ||
            mPresenter.getLayoutState().type.isTabletLayoutSupported()
        ) {
            mViewBinding.collapsedPanel.updateBackground(getPreviewAreaInfo())
        } else {
            mViewBinding.collapsedPanel.updateBackground(mPreviewRect!!.bottom)
            mViewBinding.collapsedPanel.updateButtonBackground(mPreviewRect!!.bottom)
        }
    }

    public override fun updateFalseColorBar(show: Boolean) {
        mViewBinding.iconImage.setVisibility(if (show) View.VISIBLE else View.INVISIBLE)
    }

    /**
     * Non-fold devices ignore the request.
     */
    public override fun updateFlexControlPanelVisibility(show: Boolean) {
        if (FoldUtil.isDeviceTypeFold()) {
            if (show) {
                mViewBinding.flexControlPanel.show()
            } else {
                mViewBinding.flexControlPanel.hide()
            }
        }
    }

    /**
     * Focus type 1 with manual focus support shows text only, at the manual-focus width. Any other
     * case shows an icon: type 2 gets its own image, and other types get the quick AE image.
     * Without manual focus support, the button is disabled and dimmed to alpha 0.45, and the text
     * uses the standard focus color.
     */
    public override fun updateFocusButton(
        focusText: String,
        focusType: Int,
        isSupportManualFocus: Boolean
    ) {
        Log.d(
            TAG, "updateFocusButton: Focus Text:" + focusText +
                ", FocusType: " + focusType +
                ", isSupportManualFocus: " + isSupportManualFocus
        )
        mViewBinding.presetContainer.setEnabled(isSupportManualFocus)
        mViewBinding.presetContainer.setAlpha(if (isSupportManualFocus) 1.0f else 0.45f)
        val params = mViewBinding.focusText.getLayoutParams() as
            ConstraintLayout.LayoutParams
        if (focusType == 1 && isSupportManualFocus) {
            mViewBinding.presetIcon.setVisibility(View.GONE)
            params.width = resources.getDimensionPixelSize(R.dimen.pro_manual_focus_icon_width)
            params.marginStart = 0
        } else {
            mViewBinding.presetIcon.setVisibility(View.VISIBLE)
            val iconId = if (focusType == 2) {
                R.drawable.pro_re_ic_ar_focus_image
            } else {
                R.drawable.pro_re_ic_quick_ae_focus_image
            }
            mViewBinding.presetIcon.setImageResource(iconId)
            params.width = resources.getDimensionPixelSize(R.dimen.pro_af_icon_width)
            params.marginStart = resources.getDimensionPixelSize(R.dimen.pro_af_icon_width)
        }
        mViewBinding.focusText.layoutParams = params
        mViewBinding.focusText.text = focusText
        val textColor: Int
        if (focusType == 1 && isSupportManualFocus) {
            textColor = resources.getColor(R.color.pro_mf_text_color)
        } else {
            textColor = resources.getColor(R.color.pro_focus_text_color)
        }
        mViewBinding.focusText.setTextColor(textColor)
    }

    public override fun updateHistogram(histogram: IntArray, color: Int) {
        mViewBinding.histogramView.getHistogram()
            .updateHistogram(histogram, color)
    }

    /**
     * The second argument is true only while the flex panel is expanded with the focus id
     * selected.
     */
    public override fun updateHistogramPosition() {
        mViewBinding.histogramView.updateLayout(
            mPresenter.getLayoutState(),
            mViewBinding.flexControlPanel.isFlexControlPanelExpanded() &&
                mViewBinding.flexControlPanel.getSelectedId() == 0x7FFFFFFF
        )
    }

    /**
     * Foldable devices only. After the base update, it recomputes volumeView visibility, the focus
     * divider background and proControlView. It re-expands the panel when a slider is open in
     * TABLET, reruns all layout updaters, and refreshes the tips position and the collapsed panel
     * background.
     */
    override fun updateLayoutState(layoutState: LayoutState, rotation: Int) {
        super<AbstractShootingModeView>.updateLayoutState(layoutState, rotation)
        if (FoldUtil.isFoldableDevice()) {
            updateProCollapsedPanelFocusBackground()
            mViewBinding.volumeView.visibility = if (mPresenter.getLayoutState().type.isTabletLayoutSupported() &&
                mViewBinding.collapsedPanel.visibility == View.VISIBLE &&
                mViewBinding.presetContainer.visibility == View.VISIBLE
            ) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
            if (isSliderVisible() &&
                layoutState.type == LayoutState.Type.TABLET
            ) {
                mPresenter.onControlPanelStateChanged(
                    ProControlPanelContract.ControlPanelState.EXPAND
                )
            }
            if (isFocusSliderOverlapWithPreview) {
                setFocusSliderContainerBackgroundVisibility(View.VISIBLE)
            } else {
                setFocusSliderContainerBackgroundVisibility(View.GONE)
            }
            mPresenter.setControlPanelBackgroundVisibility(mControlPanelState)
            mViewBinding.proControlView.setVisibility(
                if (isControlPanelVisible() &&
                    mPresenter.getLayoutState()
                        .type === LayoutState.Type.CAPTURE_VIEW && FoldUtil.isLandscape(context)
                ) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            )
            mLayoutUpdater.updateAllViews(layoutState)
            updateProTipsButtonBackground(getPreviewAreaInfo())
            handleTipsButtonPosition(mTipsType)
            updateCollapsedPanelBackground()
            mPresenter.handleApertureButtonState()
        }
    }

    /**
     * Applies mOrientation to the children. Most children receive rotation, which is forced to 0
     * on a main-LCD tablet type with a rotatable layout. The expanded and collapsed panels, the
     * labs menu and the presenter always receive mOrientation. Phone-only steps post their work to
     * run after the current pass.
     */
    public override fun updateOrientation() {
        Log.i(TAG, "updateOrientation $mOrientation")
        val rotation = if (FoldUtil.isTabletTypeMainLcd() &&
            mPresenter.getLayoutState().type.isRotatableType()
        ) {
            0
        } else {
            mOrientation
        }
        mViewBinding.tipsButton.animate().rotation(rotation.toFloat())

        mViewBinding.proControlPanel.onOrientationChanged(rotation)
        mViewBinding.expandedPanel.onOrientationChanged(mOrientation)
        mViewBinding.collapsedPanel.onOrientationChanged(mOrientation)
        Optional.ofNullable(mFocusControlPanel)
            .ifPresent { applyFocusPanelOrientation(rotation, it) }

        mViewBinding.sliderContainer.onOrientationChanged(rotation)
        mViewBinding.volumeSliderContainer.onOrientationChanged(rotation)
        AnimationUtil.rotationAnimation(mViewBinding.countDownTimer, rotation.toFloat())

        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_PRO_PRESET)) {
            mPresenter.handlePresetOnOrientation()
            mViewBinding.settingsButton.animate().rotation(rotation.toFloat())
            mViewBinding.helpButton.animate().rotation(rotation.toFloat())
            if (!FoldUtil.isFoldableDevice()) {
                post(ProViewRunnable(this, 2))
                post(ProViewRunnable(this, 3))
            }
        }
        // Phones re-anchor the panels now and post the help text placement, so the placement reads
        // sizes after the orientation change has been laid out.
        if (!FoldUtil.isFoldableDevice()) {
            updateControlPanelViewsForPhone()
            post { updateCaptureTextOrientation(rotation) }
        }
        // Only on non-foldable devices are the base guidelines recomputed before the presenter is
        // told of the orientation; both branches notify the presenter.
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_LAB_FEATURES)) {
            if (!FoldUtil.isFoldableDevice()) {
                GuidelineUtil.updateBaseGuideline(context, mViewBinding.mainLayout, mPresenter.getLayoutState())
                mPresenter.onOrientationChanged(mOrientation)
            }
            if (FoldUtil.isFoldableDevice()) {
                mPresenter.onOrientationChanged(mOrientation)
            }
            mViewBinding.labsMenuView.onOrientationChanged(mOrientation)
        }
        if (mPresenter.getLayoutState()
            .type === LayoutState.Type.PHONE && !FoldUtil.isFoldableDevice()
        ) {
            applyShutterAreaConstraintForPhone(mOrientation)
        }
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_HISTOGRAM)) {
            mViewBinding.histogramView.onOrientationChanged(rotation)
        }
        if (FoldUtil.isFoldableDevice()) {
            mLayoutUpdater.updateAllViews(mPresenter.getLayoutState())
            handleTipsButtonPosition(mTipsType)
        }

        // Non-rotatable layouts place the collapsed panel by hand; on foldables
        // updateProManualSettingPosition returns without doing anything.
        if (!mPresenter.getLayoutState().type.isRotatableType()) {
            updateProManualSettingPosition()
        }

        // Same branch as updateCollapsedPanelBackground: the phone path dereferences mPreviewRect
        // with !!.
        if (mPresenter.getLayoutState().type === LayoutState.Type.CAPTURE_VIEW ||
            mPresenter.getLayoutState().type.isTabletLayoutSupported()
        ) {
            mViewBinding.collapsedPanel.updateBackground(getPreviewAreaInfo())
        } else {
            mViewBinding.collapsedPanel.updateBackground(mPreviewRect!!.bottom)
            mViewBinding.collapsedPanel.updateButtonBackground(mPreviewRect!!.bottom)
        }

        if (!mPresenter.getLayoutState().type.isRotatableType()) {
            mViewBinding.presetContainer.rotation = mOrientation.toFloat()
        }

        mViewBinding.proControlView.visibility = if (isControlPanelVisible() &&
            mPresenter.getLayoutState().type === LayoutState.Type.CAPTURE_VIEW &&
            FoldUtil.isLandscape(context)
        ) {
            View.VISIBLE
        } else {
            View.GONE
        }
        if (!FoldUtil.isFoldableDevice()) {
            updateFalseColorBarPosition()
            updateFalseColorBarResources()
        }
        mPresenter.updateHistogramVisibility()
    }

    /**
     * Both preset button backgrounds get the same drawable, chosen only by the enabled flag.
     */
    public override fun updatePresetButtonBackground(isAddButtonEnabled: Boolean) {
        mViewBinding.settingsView.background =
            if (isAddButtonEnabled) {
                resources.getDrawable(
                    R.drawable.preset_setting_text_bg,
                    context.theme
                )
            } else {
                resources.getDrawable(R.drawable.preset_add_text_bg, context.theme)
            }
        mViewBinding.helpView.background =
            if (isAddButtonEnabled) {
                resources.getDrawable(
                    R.drawable.preset_setting_text_bg,
                    context.theme
                )
            } else {
                resources.getDrawable(R.drawable.preset_add_text_bg, context.theme)
            }
    }

    /**
     * The add button foreground has four states: enabled or disabled, each in an opaque or normal
     * form decided by isPresetButtonTransparencyRequired.
     */
    public override fun updatePresetListButton(visible: Boolean) {
        mViewBinding.settingsButton.setForeground(
            if (visible) {
                resources.getDrawable(
                    R.drawable.pro_re_presets_bg_button_add_push,
                    context.theme
                )
            } else {
                resources.getDrawable(
                    R.drawable.preset_setting_button_bg,
                    context.theme
                )
            }
        )
        mViewBinding.helpButton.setForeground(
            resources.getDrawable(
                if (mPresenter.isPresetAddButtonEnabled()) {
                    if (isPresetButtonTransparencyRequired) {
                        R.drawable.pro_re_buttons_bg_add_circle_opaque_bg
                    } else {
                        R.drawable.pro_re_buttons_bg_add_circle
                    }
                } else {
                    if (isPresetButtonTransparencyRequired) {
                        R.drawable.pro_re_buttons_bg_add_circle_opaque_bg_disable
                    } else {
                        R.drawable.pro_re_buttons_bg_add_circle_disable
                    }
                }
            )
        )
    }

    /**
     * Stores a copy of previewRect, so later changes the caller makes to its Rect do not reach
     * this view. On non-flip devices the layout updaters and tips position rerun only when the
     * transition is at END or NONE. The collapsed panel background is refreshed on every call.
     */
    public override fun updatePreviewGuideline(
        state: PreviewTransitionManager.TransitionState,
        holeRect: Rect,
        previewRect: Rect
    ) {
        super.updatePreviewGuideline(state, holeRect, previewRect)
        mPreviewRect = Rect(previewRect)
        if (!FoldUtil.isDeviceTypeFlip() &&
            (
                state === PreviewTransitionManager.TransitionState.END ||
                    state === PreviewTransitionManager.TransitionState.NONE
                )
        ) {
            val layoutState = mPresenter.getLayoutState()
            mLayoutUpdater.updateAllViews(layoutState)
            handleTipsButtonPosition(mTipsType)
        }
        updateCollapsedPanelBackground()
    }

    /**
     * Showing posts the shared refresh runnable before the divider's visibility changes, so the
     * refresh runs after this call returns. Hiding posts nothing.
     */
    override fun updateProSliderContainerBackgroundVisibility(isFocusPanelVisible: Boolean) {
        if (isFocusPanelVisible) {
            post(mRefreshProSliderBackgroundRunnable)
        }
        val visible = if (isFocusPanelVisible) View.VISIBLE else View.GONE
        mViewBinding.sliderDivider.visibility = visible
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // A refresh still pending when the camera is left would read the gone camera's layout state.
        removeCallbacks(mRefreshProSliderBackgroundRunnable)
    }

    override fun updateProTipsButtonBackground(previewAreaInfo: PreviewAreaInfo) {
        mViewBinding.tipsButton.updateBackground(previewAreaInfo, mPresenter.getLayoutState())
    }

    /**
     * Scales the shutter to 0.75 when shrinking and back to 1.0 otherwise, and only when the state
     * actually changes.
     */
    public override fun updateProgressShutterShrinkState(isShrink: Boolean) {
        if (mIsProShutterShrink == isShrink) {
            return
        }
        mIsProShutterShrink = isShrink
        startProShrinkAnimation(if (mIsProShutterShrink) 0.75f else 1.0f)
    }

    public override fun updateStabilityIndicatorPreview(previewAreaInfo: PreviewAreaInfo) {
        mViewBinding.stabilityIndicator.setPreviewAreaInfo(previewAreaInfo)
    }

    /**
     * Static functions that take a ProView and forward to its private members of the same or
     * similar name, so code outside the class can reach them.
     */
    companion object {

        @JvmStatic
        fun hideGroupAndUpdateBackground(view: ProView, group: ViewGroup) {
            view.hideGroupAndUpdateBackground(group)
        }

        @JvmStatic
        fun hideCaptureHelpView(view: ProView) {
            view.hideCaptureHelpView()
        }

        @JvmStatic
        fun hidePresetLayout(view: ProView) {
            view.hidePresetLayout()
        }

        @JvmStatic
        fun applyCreatePresetPosition(view: ProView) {
            view.applyCreatePresetPosition()
        }

        @JvmStatic
        fun updateCreatePresetOrientation(view: ProView) {
            view.updateCreatePresetOrientation()
        }

        @JvmStatic
        fun updateCaptureHelpLayout(view: ProView) {
            view.updateCaptureHelpLayout()
        }

        @JvmStatic
        fun refreshCaptureHelpText(view: ProView) {
            view.refreshCaptureHelpText()
        }

        @JvmStatic
        fun refreshProSliderBackground(view: ProView) {
            view.refreshProSliderBackground()
        }

        @JvmStatic
        fun completeProcessingShutter(view: ProView) {
            view.completeProcessingShutter()
        }

        @JvmStatic
        fun showPresetOrControlPanel(view: ProView) {
            view.showPresetOrControlPanel()
        }

        @JvmStatic
        fun showCaptureHelpView(view: ProView) {
            view.showCaptureHelpView()
        }

        @JvmStatic
        fun showPresetLayout(view: ProView) {
            view.showPresetLayout()
        }

        @JvmStatic
        fun showAstroPortraitHelpText(view: ProView) {
            view.showAstroPortraitHelpText()
        }

        @JvmStatic
        fun hideOverlayGroups(view: ProView) {
            view.hideOverlayGroups()
        }

        /**
         * The divider background test posted when the focus slider's divider shows.
         */
        @JvmStatic
        fun runDeferredViewUpdate(view: ProView) {
            view.setFocusSliderBackground()
        }

        @JvmStatic
        fun noOpHide() {
        }

        @JvmStatic
        fun noOpShow() {
        }

        @JvmStatic
        fun startPresetCloseAnimation(view: ProView, animationSet: AnimationSet) {
            view.startPresetCloseAnimation(animationSet)
        }

        @JvmStatic
        fun startPresetOpenAnimation(view: ProView, animationSet: AnimationSet) {
            view.startPresetOpenAnimation(animationSet)
        }

        @JvmStatic
        fun isLabViewActive(view: ProView): Boolean = view.isLabViewActive

        @JvmStatic
        fun isVirtualApertureFocusActive(view: ProView): Boolean = view.isVirtualApertureFocusActive

        @JvmStatic
        fun isLabMenuUnavailable(view: ProView): Boolean = view.isLabMenuUnavailable

        @JvmStatic
        fun handleFocusButtonClick(view: ProView, clickedView: View) {
            view.handleFocusButtonClick(clickedView)
        }

        @JvmStatic
        fun onPresetButtonPressed(view: ProView, clickedView: View) {
            view.onPresetButtonPressed(clickedView)
        }

        @JvmStatic
        fun clickTipsButtonIfVisible(view: ProView, clickedView: View) {
            view.clickTipsButtonIfVisible(clickedView)
        }

        @JvmStatic
        fun applyPresetButtonBackground(view: ProView, previewAreaInfo: PreviewAreaInfo, targetView: View) {
            view.applyPresetButtonBackground(previewAreaInfo, targetView)
        }

        @JvmStatic
        fun applySliderBackground(view: ProView, previewAreaInfo: PreviewAreaInfo, targetView: View) {
            view.applySliderBackground(targetView, previewAreaInfo)
        }

        @JvmStatic
        fun applyProTipsButtonBackground(view: ProView, previewAreaInfo: PreviewAreaInfo) {
            view.applyProTipsButtonBackground(previewAreaInfo)
        }

        @JvmStatic
        fun applyChildViewBackground(view: ProView, previewAreaInfo: PreviewAreaInfo) {
            view.applyChildViewBackground(previewAreaInfo)
        }

        @JvmStatic
        fun readLensCount(view: ProView): Int = view.lensCount

        @JvmStatic
        fun readCollapsedPanelX(view: ProView): Float = view.getCollapsedPanelLandscapePositionX()

        @JvmStatic
        fun readCollapsedPanelY(view: ProView): Float = view.getCollapsedPanelLandscapePositionY()

        @JvmStatic
        fun readCurrentResolution(view: ProView): Resolution = view.currentResolution

        @JvmStatic
        fun handleProTipsButtonEvent(view: ProView, eventId: ProTipsButton.ProTipsButtonEventListener.EventId) {
            view.handleProTipsButtonEvent(eventId)
        }

        /**
         * Sentinels for "none". -1 differs from every item id this file tests, which are 0 to 5
         * and 0x7FFFFFFF.
         */
        const val NO_ACTIVE_CONTROL_PANEL_ITEM: Int = -1

        const val NO_ACTIVE_SLIDER_ID: Int = -1

        const val TAG: String = "ProView"
    }
}
