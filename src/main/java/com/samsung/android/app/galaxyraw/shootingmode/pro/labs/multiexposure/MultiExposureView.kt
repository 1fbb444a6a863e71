/*
 * Implements the multi-exposure labs panel as a view that inflates a data-bound layout, labels the
 * shutter buttons, and wires click, radio and slider callbacks. Each user choice of shutter type,
 * overlay type or frame count goes to mPresenter. The view then places the bottom bar for the
 * device type: a fold or flip layout updater on foldables, and its own orientation-based math on
 * phones. mViewBinding is set by initView, and mLayoutUpdater is set only inside initialize(). Any
 * method that reads either one throws if it runs before that setup.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.labs.multiexposure

import app.databinding.GuidelinePreviewBinding
import app.databinding.GuidelinesBinding
import app.databinding.MultiExposureBaseBinding
import app.camera.config.CameraUiFeature
import app.camera.config.CameraFeature
import app.view.FeatureSupport

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.MotionEvent
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil

import com.samsung.android.app.galaxyraw.EmptyLayoutUpdater
import com.samsung.android.app.galaxyraw.R
import com.samsung.android.app.galaxyraw.flexible.ExclusiveViewId
import com.samsung.android.app.galaxyraw.interfaces.Constants
import com.samsung.android.app.galaxyraw.interfaces.LayoutState
import com.samsung.android.app.galaxyraw.interfaces.LayoutUpdater
import com.samsung.android.app.galaxyraw.interfaces.ViewVisibilityEventManager
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.abstraction.AbstractLabsView
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.multiexposure.layoutupdater.FlipMultiExposureLayoutUpdater
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.multiexposure.layoutupdater.FoldMultiExposureLayoutUpdater
import com.samsung.android.app.galaxyraw.util.FoldUtil
import com.samsung.android.app.galaxyraw.util.LayoutUtil
import com.samsung.android.app.galaxyraw.util.Util
import com.samsung.android.app.galaxyraw.util.VoiceAssistantManager

import java.util.Arrays

/**
 * Serves as both the contract View and the listener for the shutter RadioGroup and the overlay
 * RadioButtonGroupView. Shutter changes actually arrive through the lambda set in
 * createShutterList rather than through onCheckedChanged.
 */
open class MultiExposureView : AbstractLabsView<MultiExposureContract.Presenter>, MultiExposureContract.View,
    RadioGroup.OnCheckedChangeListener, RadioButtonGroupView.onRadioButtonItemClickListener {
    /**
     * Stays null until initView inflates the layout. Every use dereferences it with !!, so any
     * call made before inflation throws NullPointerException.
     */
    private var mViewBinding: MultiExposureBaseBinding? = null
    /**
     * Assigned only by createLayoutUpdater, which only initialize() calls. updateLayoutState, and
     * the foldable branches of orientation and select-picture handling, throw
     * UninitializedPropertyAccessException if they run before that.
     */
    private lateinit var mLayoutUpdater: LayoutUpdater
    /**
     * Each array index doubles as the radio child index and the button tag. Index 1 is the value
     * that initialize() treats as showing the select-picture row.
     */
    private val mShutterTypesList = intArrayOf(
        R.string.pro_shooting_mode_labs_option_shutter_instant,
        R.string.pro_shooting_mode_labs_option_shutter_manual
    )
    /**
     * Overlay label resources, in the order the overlay settings are indexed.
     */
    private val mOverlayTypeList = intArrayOf(
        R.string.pro_shooting_mode_labs_multi_exposure_overlay_off,
        R.string.pro_shooting_mode_labs_multi_exposure_overlay_live,
        R.string.pro_shooting_mode_labs_multi_exposure_overlay_last_image,
        R.string.pro_shooting_mode_labs_multi_exposure_overlay_last_five
    )

    /**
     * Unlike the other constructors, this one does not inflate anything, so inflateView must be
     * called before the view is used.
     */
    constructor(context: Context?) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    /**
     * Must run after initView, because both foldable updaters receive the current mViewBinding. A
     * foldable that is not a fold type gets the flip updater. Non-foldables get an
     * EmptyLayoutUpdater, so calls through mLayoutUpdater can be made unconditionally.
     */
    private fun createLayoutUpdater() {
        mLayoutUpdater = if (FoldUtil.isFoldableDevice()) {
            if (FoldUtil.isDeviceTypeFold()) {
                // The fold layout reads the panel's landscape offset on demand
                FoldMultiExposureLayoutUpdater<MultiExposureContract.Presenter>(context, mViewBinding) { landscapePositionX }
            } else {
                FlipMultiExposureLayoutUpdater<MultiExposureContract.Presenter>(context, mViewBinding)
            }
        } else {
            EmptyLayoutUpdater()
        }
    }

    /**
     * Labels and tags the first shutterTypes.size children, which must all be RadioButtons. It
     * bolds and checks child 0 as the default before attaching the listener, so that initial check
     * never reaches the presenter.
     */
    private fun createShutterList(context: Context, radioGroup: RadioGroup): RadioGroup {
        var i = 0
        while (i < shutterTypes.size) {
            val v: RadioButton = radioGroup.getChildAt(i) as RadioButton
            v.text = resources.getString(mShutterTypesList[i])
            v.tag = i
            i++
        }
        val firstBtn: RadioButton = mViewBinding!!.radioGroup.getChildAt(0) as RadioButton
        firstBtn.setTextAppearance(R.style.raw_text_appearance_tip_bold_primary)
        firstBtn.isChecked = true
        radioGroup.setOnCheckedChangeListener { group, checkedId -> onShutterTypeSelected(group, checkedId) }
        return radioGroup
    }

    /**
     * Gives the horizontal shift of the panel in landscape, which is half the preview width, minus
     * half the panel thickness, minus the common margin. For example, a preview 1080 wide with a
     * 200 px panel and a 24 px margin gives 540 - 100 - 24 = 416. The thickness is chosen with the
     * same priority as in updateMultiExposurePhoneLayout.
     */
    private val landscapePositionX: Float
        private get() {
            var buttonWidth: Int
            if (isOnOverlayLayoutChanged()) {
                buttonWidth = resources.getDimensionPixelSize(R.dimen.multi_exposure_overlay_double_row_button_height)
            } else {
                buttonWidth = resources.getDimensionPixelSize(
                    if (isSelectPictureOptionVisible()) R.dimen.multi_exposure_options_panel_variable_height else R.dimen.multi_exposure_options_panel_max_width
                )
            }
            return mPresenter.getPreviewRect().width() / 2f - (buttonWidth / 2f) -
                resources.getDimensionPixelSize(R.dimen.common_margin)
        }
    private val overlayTypes: IntArray
        get() = mOverlayTypeList
    private val shutterTypes: IntArray
        get() = mShutterTypesList

    /**
     * The bottom margin of rowOne is the flexible-area margin while the select-picture row shows,
     * and the zero dimension otherwise.
     */
    private fun handleExposureFrameLayoutParams(visible: Boolean) {
        Log.i(TAG, "handleExposureFrameLayoutParams: $visible")
        val layoutParams = mViewBinding!!.rowOne.layoutParams as LinearLayout.LayoutParams
        layoutParams.bottomMargin =
            if (visible) resources.getDimensionPixelSize(R.dimen.flexible_bottom_area_mode_margin_bottom) else resources.getDimensionPixelSize(
                R.dimen.base_dimen_0
            )
        mViewBinding!!.rowOne.setLayoutParams(layoutParams)
    }

    /**
     * The bar height takes the double-row height whenever the overlay buttons overflow, whatever
     * the value of visible. Only otherwise does visible choose between the variable height and the
     * max width. After resizing, it re-lays out through the updater on foldables, or through the
     * phone path otherwise.
     */
    private fun handleLayoutParamsOnSelectPictureVisibility(visible: Boolean) {
        val layoutParamsMain = mViewBinding!!.bottomBar.layoutParams as ConstraintLayout.LayoutParams
        layoutParamsMain.height =
            if (isOnOverlayLayoutChanged()) resources.getDimensionPixelSize(R.dimen.multi_exposure_overlay_double_row_button_height) else if (visible) resources.getDimensionPixelSize(
                R.dimen.multi_exposure_options_panel_variable_height
            ) else resources.getDimensionPixelSize(R.dimen.multi_exposure_options_panel_max_width)
        mViewBinding!!.bottomBar.setLayoutParams(layoutParamsMain)
        handleExposureFrameLayoutParams(visible)
        if (FoldUtil.isFoldableDevice()) {
            mLayoutUpdater.updateAllViews(mPresenter.getLayoutState())
        } else {
            updateMultiExposurePhoneLayout()
        }
    }

    /**
     * Inflates with attachToRoot set to true, so the layout becomes this view's child. It sets the
     * guidelines from feature floats and shows a provisional frame count of "2", which
     * refreshMenuSettings later replaces with the presenter's value.
     */
    private fun initView(context: Context) {
        mViewBinding = DataBindingUtil.inflate(
            LayoutInflater.from(getContext()),
            R.layout.menu_lab_multi_exposure,
            this,
            true
        )
        mViewBinding!!.guidelinePreview
            .setGuidelinePercent(FeatureSupport.getFloat(CameraUiFeature.BOTTOM_GUIDE_LINE))
        mViewBinding!!.guideKeyScreen
            .setGuidelinePercent(FeatureSupport.getFloat(CameraUiFeature.TOP_GUIDE_LINE))
        enablePartialBlur(mViewBinding!!.bottomBar)

        updateLabsToastBackground()

        createShutterList(context, mViewBinding!!.radioGroup)
        setMEExposureSliderSelectedValueText(Integer.toString(2))
        setRestrictAlphaViewsArray()

        // The integer passed to MultiExposureClickListener tells which control was clicked.
        // initialize() adds ids 2 and 3 for the mode row and the shutter button.
        mViewBinding!!.optionsPanel.setOnClickListener(MultiExposureClickListener(this, 0))
        mViewBinding!!.backButton.setOnClickListener(MultiExposureClickListener(this, 1))
    }

    /**
     * The content description repeats the count after the frames label, so accessibility services
     * read the count together with its meaning.
     */
    private fun setMEExposureSliderSelectedValueText(value: String) {
        mViewBinding!!.titleText.text = value
        mViewBinding!!.thumbnailScroll.contentDescription = (resources.getString(
            R.string.pro_shooting_mode_labs_multi_exposure_frames_text
        ) + " " + value)
    }

    /**
     * Only the button whose id equals checkId gets the overlay background drawable. Every other
     * button has its background cleared.
     */
    private fun setRadioButtonBackground(button: RadioButton, checkId: Int, index: Int) {
        if (button.id == checkId) {
            button.background =
                resources.getDrawable(R.drawable.multi_exposure_overlay_button_bg, getContext().theme)
        } else {
            button.background = null
        }
    }

    /**
     * Registers the slider and the dim view by view id in mRestrictAlphaViewsArray.
     */
    private fun setRestrictAlphaViewsArray() {
        mRestrictAlphaViewsArray.put(mViewBinding!!.thumbnailScroll.id, mViewBinding!!.thumbnailScroll)
        mRestrictAlphaViewsArray.put(mViewBinding!!.dimView.id, mViewBinding!!.dimView)
    }

    /**
     * Ignores slider moves while a capture is in progress, so the frame count cannot change
     * mid-shot. A negative position becomes 0. The value at that index in ME_EXPOSURE_VALUES_ARRAY
     * is then shown, spoken and stored.
     */
    private fun onMEExposureSliderValueChanged(value: Int) {
        if (mPresenter.isMultiExposureCaptureRunning()) {
            Log.w(
                TAG,
                "Frame count should not be modified once Multi Exposure capture started. So returning."
            )
            return
        }
        var index = value
        if (index < 0) {
            index = 0
        }
        val multiExposureCounts: IntArray = Constants.ME_EXPOSURE_VALUES_ARRAY
        setMEExposureSliderSelectedValueText(multiExposureCounts[index].toString())
        VoiceAssistantManager.speakTtsSkipPrevious(getContext(), Integer.toString(multiExposureCounts[index]))
        mPresenter.setFramesSetting(multiExposureCounts[index])
    }

    /**
     * Phone-only placement of the bottom bar. Constraints and both translations are reset first,
     * so repeated calls replace the old offsets instead of adding to them.
     */
    private fun updateMultiExposurePhoneLayout() {
        if (FoldUtil.isFoldableDevice()) return
        val selectFrameMarginWidth = resources.getDimensionPixelSize(R.dimen.common_margin)

        val translationOffsetMEY =
            resources.getDimensionPixelSize(R.dimen.flexible_bottom_area_multi_exposure_options_panel_margin_bottom)
        val layoutParams = mViewBinding!!.bottomBar.layoutParams as ConstraintLayout.LayoutParams
        LayoutUtil.clearAllConstraints(layoutParams)
        mViewBinding!!.bottomBar.translationY = 0f
        mViewBinding!!.bottomBar.translationX = 0f
        val previewWidth = mPresenter.getPreviewRect().width()
        val maxWidthOptionsPanel =
            resources.getDimensionPixelSize(R.dimen.multi_exposure_options_panel_variable_length)
        val maxHeightOptionsPanel: Int =
            if (isOnOverlayLayoutChanged()) {
                resources.getDimensionPixelSize(R.dimen.multi_exposure_overlay_double_row_button_height)
            } else {
                resources.getDimensionPixelSize(
                    if (isSelectPictureOptionVisible()) R.dimen.multi_exposure_options_panel_variable_height else R.dimen.multi_exposure_options_panel_max_width
                )
            }
        layoutParams.width = maxWidthOptionsPanel
        layoutParams.height = maxHeightOptionsPanel
        // Only orientations 90, -90 and 0 have a branch here.
        when (mOrientation) {
            90, -90 -> {
                // Uses the same formula as landscapePositionX. For example, 1080 / 2 - 200 / 2 -
                // 24 = 416. At 90 the bar moves left by that amount, and at -90 it moves right.
                val translationOffsetX =
                    (previewWidth / 2f) - (maxHeightOptionsPanel / 2f) - selectFrameMarginWidth
                layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                layoutParams.topToTop = mViewBinding!!.guidePreviewInclude.guidelineBottom.id
                layoutParams.bottomToBottom = mViewBinding!!.guidePreviewInclude.guidelineStart.id
                mViewBinding!!.bottomBar.rotation = mOrientation.toFloat()
                mViewBinding!!.bottomBar.setLayoutParams(layoutParams)
                if (mOrientation == 90) {
                    mViewBinding!!.bottomBar.translationX = -translationOffsetX
                } else {
                    mViewBinding!!.bottomBar.translationX = translationOffsetX
                }
            }

            0 -> {
                layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                layoutParams.bottomToBottom = mViewBinding!!.guidePreviewInclude.guidelineStart.id
                mViewBinding!!.bottomBar.rotation = mOrientation.toFloat()
                mViewBinding!!.bottomBar.setLayoutParams(layoutParams)
                // In portrait the bar is anchored to guidelineStart and then lifted by the
                // options-panel bottom margin.
                mViewBinding!!.bottomBar.translationY = -translationOffsetMEY.toFloat()
            }
        }
    }

    /**
     * Splits the overlay buttons into rows. Buttons one and two are ellipsized at the end when
     * their text is longer than OVERLAY_TEXT_MAX_LENGTH characters.
     */
    fun createOverlayView() {
        mViewBinding!!.radioGroupView.createRow(8)
        if (mViewBinding!!.radioButtonOne.getText().length > OVERLAY_TEXT_MAX_LENGTH) {
            mViewBinding!!.radioButtonOne.setEllipsize(TextUtils.TruncateAt.END)
        }
        if (mViewBinding!!.radioButtonTwo.getText().length > OVERLAY_TEXT_MAX_LENGTH) {
            mViewBinding!!.radioButtonTwo.setEllipsize(TextUtils.TruncateAt.END)
        }
    }

    /**
     * First resets every shutter label to regular, then bolds the one at the presenter's shutter
     * index. It also re-enables and fully shows all rowThree children and removes the slider's
     * touch listener.
     */
    override fun enableLabMenu() {
        var i = 0
        while (i < shutterTypes.size) {
            (mViewBinding!!.radioGroup.getChildAt(i) as RadioButton).setTextAppearance(R.style.raw_text_appearance_tip_primary)
            i++
        }
        val rb: TextView = mViewBinding!!.radioGroup.getChildAt(
            mPresenter.getShutterSetting()
        ) as RadioButton
        rb.setTextAppearance(R.style.raw_text_appearance_tip_bold_primary)
        i = 0
        while (i < mViewBinding!!.rowThree.childCount) {
            mViewBinding!!.rowThree.getChildAt(i).alpha = 1f
            enableDisableView(mViewBinding!!.rowThree.getChildAt(i), true)
            i++
        }
        mViewBinding!!.thumbnailScroll.setOnTouchListener(null)

        mPresenter.handleProControlPanelItemVisibility()

        // While a manual capture runs, rowThree children from index 1 onward are disabled, while
        // child 0 stays usable. A MultiExposureTouchListener is also placed on the slider.
        if (mPresenter.isManualCaptureRunning()) {
            rb.setTextAppearance(R.style.raw_text_appearance_tip_bold_primary)
            i = 1
            while (i < mViewBinding!!.rowThree.childCount) {
                enableDisableView(mViewBinding!!.rowThree.getChildAt(i), false)
                i++
            }
            mViewBinding!!.thumbnailScroll.setOnTouchListener(MultiExposureTouchListener(0))
        }
    }

    override fun getExclusiveViewId(): ExclusiveViewId {
        return ExclusiveViewId.MENU_LABS_MULTI_EXPOSURE
    }

    override fun getGuidelineKeyScreenBinding(): GuidelinesBinding {
        return mViewBinding!!.includedKeyScreen
    }

    override fun getGuidelinePreviewBinding(): GuidelinePreviewBinding {
        return mViewBinding!!.guidePreviewInclude
    }

    override fun getLabMenuView(): View {
        return mViewBinding!!.bottomBar
    }

    override fun getLabMenuViewId(): ViewVisibilityEventManager.ViewId {
        return ViewVisibilityEventManager.ViewId.MENU_LABS_MULTI_EXPOSURE
    }

    override fun getLabToastView(): View {
        return mViewBinding!!.optionsPanel
    }

    override fun getMainConstraintLayout(): ConstraintLayout {
        return mViewBinding!!.sideBar
    }

    /**
     * updateMEOverlayLayout compares this value with 2 to learn whether the overlay has already
     * been split into two rows.
     */
    val rowCount: Int
        get() = mViewBinding!!.radioGroupView.childCount

    /**
     * Flip is checked before fold. Any other device uses the phone placement.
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
     * Does nothing at all when frame selection is unsupported, so in that case neither the mode
     * row nor the bar layout changes.
     */
    override fun handleSelectPictureVisibility(visible: Boolean) {
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_MULTI_EXPOSURE_FRAME_SELECTION)) {
            mViewBinding!!.modeRow.visibility = if (visible) View.VISIBLE else View.GONE
            mPresenter.sendExposureSelectVisibilityEvent(visible)
            handleLayoutParamsOnSelectPictureVisibility(visible)
            mPresenter.setBottomAreaVisibilityInFlexVertical()
        }
    }

    override fun hideMultipleExposureImageEditor() {
        Log.i(TAG, "hideMultipleExposureImageEditor: ")
        mViewBinding!!.imageEditor.visibility = GONE
    }

    override fun inflateView(context: Context) {
        initView(context)
    }

    /**
     * Order matters here. createLayoutUpdater must precede handleSelectPictureVisibility, which
     * can reach mLayoutUpdater on foldables. The mode row starts visible only when the shutter
     * setting is 1.
     */
    override fun initialize() {
        super.initialize()
        setSliderPosition()
        mViewBinding!!.modeRow.setOnClickListener(MultiExposureClickListener(this, 2))
        mViewBinding!!.shutterButton.setOnClickListener(MultiExposureClickListener(this, 3))
        mViewBinding!!.radioGroupView.setonRadioButtonItemClickListener(this)
        createLayoutUpdater()
        mViewBinding!!.radioGroupView.registerOverlayClickListener()
        mViewBinding!!.thumbnailScroll.setProScrollerChangeListener { value ->
            onMEExposureSliderValueChanged(
                value
            )
        }
        handleSelectPictureVisibility(mPresenter.getShutterSetting() == 1)
        // The image editor gets a presenter and layout state only when frame selection is
        // supported.
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_MULTI_EXPOSURE_FRAME_SELECTION)) {
            mPresenter.createMultipleExposureEditorPresenter(mViewBinding!!.imageEditor)
            mViewBinding!!.imageEditor.initialize()
            mViewBinding!!.imageEditor.updateLayoutState(
                mPresenter.getLayoutState(),
                2
            )
        }
        // In right-to-left locales, this changes the existing margin objects of the label and the
        // preview image in place. Left-to-right locales keep their inflated margins.
        val expectedWidth = mViewBinding!!.modeLabel.layoutParams as LinearLayout.LayoutParams
        val imageMarginWidth =
            mViewBinding!!.previewImage.layoutParams as LinearLayout.LayoutParams
        if (Util.isLocaleRTL()) {
            expectedWidth.rightMargin = resources.getDimensionPixelSize(R.dimen.next_letter_margin)
            imageMarginWidth.leftMargin = resources.getDimensionPixelSize(R.dimen.next_letter_margin)
        }
    }

    override fun isLabViewVisible(): Boolean {
        return mViewBinding!!.bottomBar.visibility == VISIBLE
    }

    override fun isLabsToastMessageVisible(): Boolean {
        return mViewBinding!!.optionsPanel.visibility == VISIBLE
    }

    override fun isMultiExposureImageEditorVisible(): Boolean {
        return mViewBinding!!.imageEditor.visibility == VISIBLE
    }

    /**
     * Adds up the measured widths of the four overlay buttons and reports overflow when the sum
     * exceeds the double-row width. For example, four buttons of 150 px give 600, which exceeds
     * 500 and returns true. Before measurement every width is 0, so the sum is 0.
     */
    override fun isOnOverlayLayoutChanged(): Boolean {
        val overlayAreaWidth =
            resources.getDimension(R.dimen.multi_exposure_overlay_double_row_rect_width).toInt()

        val widthRectOne = mViewBinding!!.radioButtonOne.measuredWidth
        val widthRectTwo = widthRectOne + mViewBinding!!.radioButtonTwo.measuredWidth
        val widthRectThree = widthRectTwo + mViewBinding!!.radioButtonFour.measuredWidth
        val widthRectFour = widthRectThree + mViewBinding!!.radioButtonThree.measuredWidth
        return widthRectFour > overlayAreaWidth
    }

    fun isSelectPictureOptionVisible(): Boolean {
        return mViewBinding!!.modeRow.visibility == View.VISIBLE
    }

    /**
     * Left empty, because shutter selection is handled by the lambda set in createShutterList.
     */
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {}
    /**
     * The button's tag must be an Int overlay index, or the cast throws.
     */
    override fun onItemSelected(rb: RadioButton) {
        mPresenter.setOverlaySetting(rb.tag as Int)
    }

    /**
     * Foldables re-lay out through the updater, restore the frame row margin, and rotate the
     * editor only while it shows. Phones recompute the bar. Both then re-check overlay rows and
     * reposition the toast.
     */
    override fun onOrientationChanged(orientation: Int) {
        super.onOrientationChanged(orientation)
        if (FoldUtil.isFoldableDevice()) {
            mLayoutUpdater.updateAllViews(mPresenter.getLayoutState())
            handleExposureFrameLayoutParams(isSelectPictureOptionVisible())
            mPresenter.setBottomAreaVisibilityInFlexVertical()
            if (isMultiExposureImageEditorVisible()) {
                mViewBinding!!.imageEditor.onOrientationChanged(orientation)
            }
        } else {
            updateMultiExposurePhoneLayout()
        }
        updateMEOverlayLayout()
        handleLabsToastMessagePosition()
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_MULTI_EXPOSURE_LAB_FEATURES)) {
            mPresenter.refreshMEOverlayImage()
        }
    }

    /**
     * Reads the previous button from the presenter's current setting before changing it. If the
     * presenter accepts the new tag, all labels are restyled and the new button is bolded and
     * checked. If it refuses, the previous button is re-checked instead.
     */
    override fun onShutterTypeSelected(group: RadioGroup?, checkId: Int) {
        val rb: RadioButton = findViewById<View>(checkId) as RadioButton
        val previouslySelectedButton: RadioButton? =
            group!!.getChildAt(mPresenter.getShutterSetting()) as RadioButton?
        val selected: Boolean = mPresenter.setShutterSetting(rb.tag as Int)
        if (selected) {
            var i = 0
            while (i < shutterTypes.size) {
                val v: RadioButton = group.getChildAt(i) as RadioButton
                v.setTextAppearance(R.style.raw_text_appearance_tip_primary)
                setRadioButtonBackground(v, checkId, i)
                i++
            }
            rb.setTextAppearance(R.style.raw_text_appearance_tip_bold_primary)
            rb.isChecked = true
        } else {
            previouslySelectedButton!!.isChecked = true
            rb.isChecked = false
        }
    }
    /**
     * Applies only in phone layouts. At 90 the view shifts by padding minus left, and at -90 by
     * left minus padding. For example, left 100 and padding 16 at 90 give -84.
     */
    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val layoutState: LayoutState = mPresenter.getLayoutState()
        if (layoutState.getType() == LayoutState.Type.PHONE) {
            val modelMenuRootPadding =
                resources.getDimensionPixelSize(R.dimen.flexible_ui_labs_popup_view_padding_end)
            val offset: Float
            when (mOrientation) {
                90 -> {
                    offset = (-this.left + modelMenuRootPadding).toFloat()
                    this.translationX = offset
                }

                -90 -> {
                    offset = (getLeft() - modelMenuRootPadding).toFloat()
                    this.translationX = offset
                }
            }
        }
    }

    /**
     * Resyncs every control from the presenter. The shutter group is updated by replaying a
     * selection of the currently stored child, and the lab menu is enabled when the shooting mode
     * setting is 1.
     */
    override fun refreshMenuSettings() {
        setSliderPosition()
        setMEExposureSliderSelectedValueText(Integer.toString(mPresenter.getFramesSetting()))
        mViewBinding!!.radioGroupView.onOverlayTypeSelected(mPresenter.getOverlaySetting())
        val shutterRadioGroup: RadioGroup = mViewBinding!!.radioGroup
        onShutterTypeSelected(
            shutterRadioGroup,
            shutterRadioGroup.getChildAt(mPresenter.getShutterSetting()).id
        )

        if (mPresenter.getShootingModeSetting() == 1) enableLabMenu()
    }

    /**
     * binarySearch needs ME_EXPOSURE_VALUES_ARRAY sorted in ascending order. A count that is not
     * in the array yields a negative insertion result, and that result is passed on unchanged.
     */
    override fun setSliderPosition() {
        val currentValue = mPresenter.getFramesSetting()
        val position =
            Arrays.binarySearch(Constants.ME_EXPOSURE_VALUES_ARRAY, currentValue)
        mViewBinding!!.thumbnailScroll.showManualModeLayout(position)
    }

    /**
     * Runs the base show first, then reloads all settings so the panel reflects the presenter's
     * current state.
     */
    override fun showLabView(isRestoreCamera: Boolean) {
        super.showLabView(isRestoreCamera)
        Log.i(TAG, "showLabView ")
        refreshMenuSettings()
    }

    override fun showMultipleExposureImageEditor() {
        mViewBinding!!.imageEditor.visibility = VISIBLE
    }

    /**
     * Uses only state and ignores transitionState. On phones the updater is an EmptyLayoutUpdater.
     */
    override fun updateLayoutState(state: LayoutState, transitionState: Int) {
        handleLabsToastMessagePosition()
        mLayoutUpdater.updateAllViews(state)
        handleExposureFrameLayoutParams(isSelectPictureOptionVisible())
    }

    /**
     * Builds the second overlay row at most once. After it is built, rowCount is 2 and the check
     * stops passing.
     */
    override fun updateMEOverlayLayout() {
        if (isOnOverlayLayoutChanged() && rowCount != 2) {
            createOverlayView()
        }
    }

    companion object {
        /**
         * The threshold is a character count, measured against the text length of each button.
         */
        private const val OVERLAY_TEXT_MAX_LENGTH = 8
        private const val TAG: String = "MultiExposureView"

        /**
         * These static handlers take the owning view explicitly, so they can be wired from the
         * data-bound layout.
         */
        @JvmStatic
        fun onLabToastClick(view: MultiExposureView, v: View) {
            view.onLabToastButtonClicked()
        }

        @JvmStatic
        fun onCloseClick(view: MultiExposureView, v: View) {
            view.mPresenter.onCloseButtonClicked()
        }

        /**
         * Gallery selection is ignored while a manual capture is running.
         */
        @JvmStatic
        fun onGalleryClick(view: MultiExposureView, v: View) {
            if (!view.mPresenter.isManualCaptureRunning()) {
                view.mPresenter.launchGalleryForMEImageSelection()
            }
        }

        /**
         * The lab view is hidden before the info popup opens, so the two are never shown together.
         */
        @JvmStatic
        fun onInfoClick(view: MultiExposureView, v: View) {
            view.hideLabView(false)
            view.mPresenter.showInfoPopup()
        }

        /**
         * Always returns true, so every touch on the lab menu is consumed and none passes through
         * to views beneath it.
         */
        @JvmStatic
        fun onLabMenuTouch(v: View, event: MotionEvent): Boolean {
            return true
        }
    }
}
