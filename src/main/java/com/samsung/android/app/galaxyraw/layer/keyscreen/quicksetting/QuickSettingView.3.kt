package com.samsung.android.app.galaxyraw.layer.keyscreen.quicksetting

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.app.galaxyraw.R
import com.samsung.android.app.galaxyraw.interfaces.CommandId
import com.samsung.android.app.galaxyraw.layer.keyscreen.quicksetting.calculator.QuickSettingCalculator
import com.samsung.android.app.galaxyraw.util.AnimationUtil
import com.samsung.android.app.galaxyraw.util.FoldUtil
import com.samsung.android.app.galaxyraw.util.GuidelineUtil
import com.samsung.android.app.galaxyraw.util.LayoutUtil
import com.samsung.android.app.galaxyraw.util.factory.RectFactory
import app.databinding.QuickSettingBinding
import app.view.FeatureSupport
import app.camera.config.CameraFeature
import app.camera.config.CameraUiFeature
import interpolator.CubicBezierInterpolator
import quicksettingitem.QuickSettingItemType

class QuickSettingView : ConstraintLayout, QuickSettingContract.View, QuickSettingContract.ButtonClickListener {
    private lateinit var mViewBinding: QuickSettingBinding
    private lateinit var mPresenter: QuickSettingContract.Presenter
    private lateinit var mCalculator: QuickSettingCalculator
    private lateinit var mIndicatorAdapter: QuickSettingViewAdapter
    private lateinit var mLabsAdapter: QuickSettingViewAdapter
    private lateinit var mSubAdapter: QuickSettingViewAdapter
    private lateinit var mIndicatorSubAdapter: QuickSettingViewAdapter
    private lateinit var mIndicatorSubItemDecoration: QuickSettingSubItemDecoration
    private lateinit var mSubItemDecoration: QuickSettingSubItemDecoration
    private lateinit var mIndicatorItemDecoration: QuickSettingIndicatorItemDecoration
    private lateinit var mIndicatorItemAnimator: QuickSettingIndicatorItemAnimator
    private lateinit var mEntryButtonScaleXAnimator: SpringAnimation
    private lateinit var mEntryButtonScaleYAnimator: SpringAnimation
    private lateinit var mBackgroundScaleXAnimator: SpringAnimation
    private lateinit var mBackgroundScaleYAnimator: SpringAnimation
    private lateinit var mLabsEntryButtonScaleXAnimator: SpringAnimation
    private lateinit var mLabsEntryButtonScaleYAnimator: SpringAnimation
    private var mIsLabEntryButtonReplaced: Boolean = false

    private var mOrientation: Int = 0
    private var mIsResizableMode: Boolean = false

    /**
     * The two listeners differ only in the number passed, so indicatorList and brightnessLayout
     * layout changes are handled apart.
     */
    private val mIndicatorChangeListener =
        QuickSettingLayoutChangeListener(
            this,
            1
        )
    private val mSubIndicatorChangeListener =
        QuickSettingLayoutChangeListener(
            this,
            2
        )
    private val mContext: Context

    /**
     * Runs 1 to 0 over the main-to-sub duration. The bottom list is made visible at the start so
     * it can fade out, then hidden with the battery frame at the end. The presenter is told the
     * list is shown at the start, not at the end.
     */
    private fun getMainToSubListAnimator(): ValueAnimator {
        return ValueAnimator.ofFloat(1.0f, 0.0f).apply {
            interpolator = LinearInterpolator()
            duration = resources.getInteger(R.integer.main_to_sub_anim_duration).toLong()
            addUpdateListener(QuickSettingViewAnimatorListener(this@QuickSettingView, 4))
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animator: Animator, isReverse: Boolean) {
                    super.onAnimationStart(animator, isReverse)
                    mPresenter.onShowListCompleted()
                    mViewBinding.bottomList.visibility = VISIBLE
                }

                override fun onAnimationEnd(animator: Animator, isReverse: Boolean) {
                    super.onAnimationEnd(animator, isReverse)
                    mViewBinding.batteryFrame.visibility = INVISIBLE
                    mViewBinding.bottomList.visibility = INVISIBLE
                }
            })
        }
    }

    /**
     * Runs 0 to 1 only after the zoom bar hide duration, so the main list fades in once the zoom
     * bar has finished hiding. Start and end both look up the selected item's view holder. If it
     * is not laid out (null), they fall back to resetting visibility and asking for the zoom bar
     * again instead of animating.
     */
    private fun getSubToMainListAnimator(selectedItemIndex: Int): ValueAnimator {
        return ValueAnimator.ofFloat(0.0f, 1.0f).apply {
            interpolator = LinearInterpolator()
            duration = resources.getInteger(R.integer.sub_to_main_anim_duration).toLong()
            startDelay = resources.getInteger(R.integer.zoom_bar_hide_anim_duration).toLong()
            addUpdateListener(QuickSettingViewAnimatorListener(this@QuickSettingView, 6))
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animator: Animator, isReverse: Boolean) {
                    val selectedViewHolder =
                        mViewBinding.bottomList.findViewHolderForAdapterPosition(selectedItemIndex)
                    if (selectedViewHolder != null) {
                        // The selected item stays transparent while the main list fades in, and
                        // the end callback restores it to 1.
                        selectedViewHolder.itemView.alpha = 0.0f
                        mViewBinding.bottomList.visibility = VISIBLE
                        mViewBinding.batteryFrame.visibility = VISIBLE
                    } else {
                        resetQuickSettingVisibility()
                        mPresenter.onZoomBarShowRequested()
                    }
                }

                override fun onAnimationEnd(animator: Animator, isReverse: Boolean) {
                    // Default focus is restored only when accessibility focus is not already on
                    // the list, so a screen reader's position is not moved.
                    if (!mViewBinding.bottomList.isAccessibilityFocused) {
                        mViewBinding.bottomList.restoreDefaultFocus()
                    }
                    val selectedViewHolder =
                        mViewBinding.bottomList.findViewHolderForAdapterPosition(selectedItemIndex)
                    if (selectedViewHolder != null) {
                        selectedViewHolder.itemView.alpha = 1.0f
                    } else {
                        resetQuickSettingVisibility()
                        mPresenter.onZoomBarShowRequested()
                    }
                }
            })
        }
    }

    /**
     * The width is two side paddings, plus (count - 1) gaps, plus count items. For example,
     * padding 10, gap 8, item size 40 and 3 buttons give 20 + 16 + 120 = 156.
     */
    private fun getSubListBackgroundWidth(btnCount: Int): Int {
        val itemInterval = mSubItemDecoration.getQuickSettingItemInterval(btnCount)
        val listSidePadding = mCalculator.getSubItemListSidePadding() * 2
        return listSidePadding + (itemInterval * (btnCount - 1)) + mCalculator.getQuickSettingItemSize() * btnCount
    }

    /**
     * The entry button is hidden when the fade starts. At the end, the footer list and extra frame
     * alpha go back to 1 so the next show starts opaque. The presenter is notified last, after the
     * layout is back to defaults.
     */
    private fun getSubListHideAnimator(): ValueAnimator {
        return ValueAnimator.ofFloat(1.0f, 0.0f).apply {
            interpolator = LinearInterpolator()
            duration = resources.getInteger(R.integer.sub_hide_anim_duration).toLong()
            addUpdateListener(QuickSettingViewAnimatorListener(this@QuickSettingView, 2))
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animator: Animator, isReverse: Boolean) {
                    showEntryButton(false)
                }

                override fun onAnimationEnd(animator: Animator, isReverse: Boolean) {
                    applyBackgroundDefaultParams()
                    mViewBinding.footerList.visibility = INVISIBLE
                    mViewBinding.footerList.alpha = 1f
                    mViewBinding.extraFrame.alpha = 1f
                    mPresenter.onHideListCompleted()
                }
            })
        }
    }

    /**
     * The ocean button is shown only when the lab feature is supported, the enable status is 1,
     * the presenter allows it, and the labs list is visible, the lab entry button is replaced, or
     * there are no lab items. The second argument only says whether lab items exist.
     */
    private fun handleOceanCaptureButton(labItemList: MutableList<CommandId>) {
        updateOceanModeButtonLayout(
            FeatureSupport.isSupported(CameraFeature.SUPPORT_OCEAN_MODE_LAB_FEATURES) &&
                mPresenter.getOceanModeEnableStatus() == 1 &&
                mPresenter.shouldLabOceanButtonVisible() &&
                (isLabsListVisible() || mIsLabEntryButtonReplaced || labItemList.isEmpty()),
            labItemList.isNotEmpty()
        )
    }

    /**
     * This rebuilds the constraints of rootLayout around the clock text. Margins are cleared first
     * so a margin set by the other branch does not carry over.
     */
    private fun handleOceanModeButtonPosition(shouldTimeInfoConnectToToolbar: Boolean) {
        val clockTextParam = mViewBinding.rootLayout.layoutParams as ConstraintLayout.LayoutParams
        LayoutUtil.clearMargins(clockTextParam)
        if (shouldTimeInfoConnectToToolbar) {
            mViewBinding.clockText.visibility = VISIBLE
            // At -90 the text is pinned to the parent start. Otherwise it is pinned to the end of
            // nightLayout, so it sits on the side the orientation calls for.
            if (mOrientation == -90) {
                clockTextParam.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                clockTextParam.endToEnd = ConstraintLayout.LayoutParams.UNSET
                clockTextParam.setMarginStart(mContext.resources.getDimensionPixelSize(R.dimen.quick_setting_info_margin))
            } else {
                clockTextParam.startToStart = ConstraintLayout.LayoutParams.UNSET
                clockTextParam.endToEnd = mViewBinding.nightLayout.id
                clockTextParam.setMarginEnd(mContext.resources.getDimensionPixelSize(R.dimen.quick_setting_info_margin))
            }
            clockTextParam.bottomToTop = mViewBinding.nightLayout.id
            clockTextParam.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
        } else {
            mViewBinding.clockText.visibility = GONE
            clockTextParam.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            clockTextParam.startToStart = ConstraintLayout.LayoutParams.UNSET
            // When not tied to the toolbar, the text is anchored to the parent end and the top
            // guideline, with fixed end and bottom margins.
            clockTextParam.bottomToBottom = mViewBinding.topGuideline.id
            clockTextParam.bottomToTop = ConstraintLayout.LayoutParams.UNSET

            clockTextParam.setMarginEnd(mContext.resources.getDimensionPixelSize(R.dimen.quick_setting_info_margin))
            clockTextParam.bottomMargin =
                mContext.resources.getDimensionPixelSize(R.dimen.quick_setting_info_bottom_margin)
        }
        // Assigning the params back is what makes the new constraints take effect.
        mViewBinding.rootLayout.layoutParams = clockTextParam
    }

    // In the tablet portrait capture view, hides the list that is still open for the given item type
    private fun handleQuickSettingListVisibility(itemType: QuickSettingItemType) {
        if (FoldUtil.isCaptureViewWithTabletPortraitMode(context, mPresenter.layoutState)) {
            // Only these three types have an open list to close; the other types change nothing
            // here.
            when (itemType) {
                QuickSettingItemType.INDICATOR_SUB -> {
                    if (isIndicatorSubListVisible()) {
                        hideIndicatorSubList(false)
                    }
                }
                QuickSettingItemType.ENTRY -> {
                    if (isMainListVisible()) {
                        hideMainList(false)
                    }
                }
                QuickSettingItemType.LABS_ENTRY -> {
                    if (isSubListVisible()) {
                        hideSubList()
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * The labs entry button fades out in 100 ms. The work that follows runs in the end action.
     */
    private fun hideQuickSettingLabsEntryButton() {
        Log.i("QuickSettingView", "hideLabsEntryButton: ")
        mViewBinding.hotspotLayout.animate()
            .alpha(0f)
            .setInterpolator(CubicBezierInterpolator(2))
            .setDuration(100L)
            .withEndAction(QuickSettingViewActionRunnable(this, 1))
            .start()
    }

    private fun initGuideLine() {
        GuidelineUtil.updateKeyScreenGuideline(context, mViewBinding.leftIndicator, mPresenter.layoutState)
        // Both guideline positions come from feature values, as a fraction of the parent.
        mViewBinding.topGuideline.setGuidelinePercent(FeatureSupport.getFloat(CameraUiFeature.BOTTOM_GUIDE_LINE))
        mViewBinding.startGuideline.setGuidelinePercent(
            FeatureSupport.getFloat(CameraUiFeature.QUICK_SETTING_INDICATOR_GUIDE_LINE)
        )
    }

    private fun initQuickSettingCloseButton() {
        mViewBinding.soundIcon.setOnClickListener(
            QuickSettingViewClickListener(
                this,
                0
            )
        )
    }

    private fun initQuickSettingEntryButton() {
        Log.i("QuickSettingView", "initQuickSettingEntryButton: ")
        // INVISIBLE rather than GONE keeps the badge's space in the layout.
        mViewBinding.entryBadgeIcon.visibility = if (isEntryButtonBadgeActivated()) VISIBLE else INVISIBLE

        // The springs rest at scale 1.0 for both the button frame and its background.
        mEntryButtonScaleXAnimator = SpringAnimation(mViewBinding.soundFrame, DynamicAnimation.SCALE_X, 1.0f)
        mEntryButtonScaleYAnimator = SpringAnimation(mViewBinding.soundFrame, DynamicAnimation.SCALE_Y, 1.0f)

        mBackgroundScaleXAnimator = SpringAnimation(mViewBinding.extraFrame, DynamicAnimation.SCALE_X, 1.0f)
        mBackgroundScaleYAnimator = SpringAnimation(mViewBinding.extraFrame, DynamicAnimation.SCALE_Y, 1.0f)

        // The appear animation runs only when the presenter asks for it. Scale and alpha have
        // separate delays and durations.
        if (mPresenter.isStartAnimationRequired()) {
            val startDelay: Long = resources.getInteger(R.integer.quick_setting_appear_anim_start_delay).toLong()
            val scaleStartDelay: Long = resources.getInteger(R.integer.quick_setting_appear_anim_scale_start_delay).toLong()
            val scaleDuration: Long = resources.getInteger(R.integer.quick_setting_appear_anim_scale_duration).toLong()
            val alphaDuration: Long = resources.getInteger(R.integer.quick_setting_appear_anim_alpha_duration).toLong()
            AnimationUtil.startScaleAndAlphaAnimator(
                startDelay, scaleStartDelay,
                scaleDuration, alphaDuration, mViewBinding.soundFrame, mViewBinding.extraFrame
            )
        }
        mViewBinding.soundFrame.setOnKeyListener(QuickSettingKeyListener(1))
        mViewBinding.soundFrame.setOnClickListener(
            QuickSettingViewClickListener(
                this,
                4
            )
        )
        mViewBinding.soundFrame.setOnTouchListener(
            QuickSettingViewTouchListener(
                this,
                0
            )
        )
        ViewCompat.setAccessibilityDelegate(
            mViewBinding.soundFrame,
            object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(
                    view: View,
                    accessibilityNodeInfoCompat: AccessibilityNodeInfoCompat
                ) {
                    super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfoCompat)
                    // Screen readers announce the entry button with the spinner-button role
                    // instead of the default.
                    accessibilityNodeInfoCompat.roleDescription =
                        resources.getString(R.string.DREAM_SPINNER_TYPE_BUTTON_HEADER_ACC)
                }
            }
        )
    }

    private fun initQuickSettingIndicator() {
        Log.i("QuickSettingView", "initQuickSettingIndicator: ")
        mIndicatorAdapter = QuickSettingViewAdapter(
            context,
            QuickSettingItemType.INDICATOR,
            listOf(),
            mPresenter.layoutState,
            mCalculator,
            this
        )
        mIndicatorAdapter.setHasStableIds(true)
        val indicatorLayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // The list stacks from the end, so when the items fit, they line up against the end edge.
        indicatorLayoutManager.stackFromEnd = true
        if (FoldUtil.isFoldableDevice()) {
            // On foldable devices the item animator is bound to the list and kept in a field.
            // Other devices get a plain animator.
            mIndicatorItemAnimator = QuickSettingIndicatorItemAnimator(mViewBinding.indicatorList)
            mViewBinding.indicatorList.itemAnimator = mIndicatorItemAnimator
        } else {
            mViewBinding.indicatorList.itemAnimator = QuickSettingIndicatorItemAnimator()
        }
        mViewBinding.indicatorList.layoutManager = indicatorLayoutManager
        mViewBinding.indicatorList.setAccessibilityDelegate(object : AccessibilityDelegate() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfo
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                // Clearing collection info stops the list from being announced as a collection
                // with a row and column count. The same is done for the sub and labs lists.
                info.collectionInfo = null
            }
        })

        mIndicatorItemDecoration = QuickSettingIndicatorItemDecoration(mContext, mCalculator)
        mViewBinding.indicatorList.addItemDecoration(mIndicatorItemDecoration)
        mViewBinding.indicatorList.adapter = mIndicatorAdapter
        // In resizable mode the list drops its start, end and bottom constraints and hangs from
        // the parent top with its own margin.
        if (mIsResizableMode) {
            val layoutParams = mViewBinding.indicatorList.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.startToStart = ConstraintLayout.LayoutParams.UNSET
            layoutParams.endToEnd = ConstraintLayout.LayoutParams.UNSET
            layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
            layoutParams.topMargin =
                resources.getDimensionPixelSize(R.dimen.quick_setting_indicator_list_margin_top_resizable)
            mViewBinding.indicatorList.layoutParams = layoutParams
        }
        if (FoldUtil.isFoldableDevice()) {
            // Mode 1 is passed only for a multi-fold device whose layout type supports the tablet
            // layout; otherwise 0 is used.
            val isMultiWindowMode =
                FoldUtil.isDeviceTypeMultiFold() &&
                    mPresenter.layoutState.type.isTabletLayoutSupported()
            mViewBinding.indicatorList.initialize(mCalculator, if (isMultiWindowMode) 1 else 0)
            // The layout change listener is attached only on foldable devices.
            mViewBinding.indicatorList.addOnLayoutChangeListener(mIndicatorChangeListener)
        }
    }

    private fun initQuickSettingIndicatorSubList() {
        mIndicatorSubAdapter = QuickSettingViewAdapter(
            context,
            QuickSettingItemType.INDICATOR_SUB,
            listOf(),
            mPresenter.layoutState,
            mCalculator,
            this
        )
        mIndicatorSubItemDecoration =
            QuickSettingSubItemDecoration(mContext, mPresenter.layoutState, mCalculator)
        mIndicatorSubAdapter.setSubItemDecoration(mIndicatorSubItemDecoration)
        mViewBinding.brightnessLayout.addOnLayoutChangeListener(mSubIndicatorChangeListener)
        mViewBinding.shortcutList.layoutManager = object : LinearLayoutManager(
            context,
            RecyclerView.HORIZONTAL,
            false
        ) {
            // This asks the list to lay out beyond its visible bounds, by about the full width of
            // all items plus gaps. For example, icon size 24, layout width 60 and 4 items give 24
            // * 3 + 60 * 4 = 312 px.
            override fun getExtraLayoutSpace(state: RecyclerView.State): Int {
                val gapSize =
                    resources.getDimensionPixelSize(R.dimen.quick_setting_sub_indicator_brightness_icon_size) *
                        (state.itemCount - 1)
                return gapSize + (
                    resources.getDimensionPixelSize(R.dimen.sub_indicator_brightness_layout_default_width) *
                        state.itemCount
                    )
            }
        }
        mViewBinding.shortcutList.setAccessibilityDelegate(object : AccessibilityDelegate() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfo
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.collectionInfo = null
            }

            override fun onRequestSendAccessibilityEvent(
                host: ViewGroup,
                child: View,
                event: AccessibilityEvent
            ): Boolean {
                // Keeps the accessibility-focused item scrolled into view
                if (event.eventType == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
                    val parentRect = RectFactory.create()
                    host.getGlobalVisibleRect(parentRect)
                    val childRect = RectFactory.create()
                    child.getGlobalVisibleRect(childRect)
                    // A child clipped at the left edge scrolls the list to the first item, and one
                    // clipped at the right edge scrolls it to the last item. Fully visible
                    // children cause no scroll.
                    if (parentRect.left >= childRect.left) {
                        mViewBinding.shortcutList.scrollToPosition(0)
                    } else if (parentRect.right <= childRect.right) {
                        mViewBinding.shortcutList.scrollToPosition(mIndicatorSubAdapter.itemCount - 1)
                    }
                }
                return super.onRequestSendAccessibilityEvent(host, child, event)
            }
        })
        mViewBinding.shortcutList.addItemDecoration(mIndicatorSubItemDecoration)
        mViewBinding.shortcutList.adapter = mIndicatorSubAdapter
        mViewBinding.shortcutList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Once the user drags, item expand animations are turned off for the adapter.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    mIndicatorSubAdapter.setItemExpandAnimationAvailable(false)
                }
                // On every state change the adapter receives the distance scrolled so far.
                mIndicatorSubAdapter.updateScrollDistance(mSubListScrollDistance)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The scroll distance adds up dx across scrolls. Each scroll restarts the sub
                // timer, so the list stays open while it is moving.
                mSubListScrollDistance = mSubListScrollDistance + dx
                restartSubTimer()
            }
        })
    }

    private fun initQuickSettingLabCloseButton() {
        mViewBinding.volumeIcon.setOnClickListener(
            QuickSettingViewClickListener(
                this,
                2
            )
        )
    }

    private fun initQuickSettingLabsEntryButton() {
        Log.i("QuickSettingView", "initQuickSettingLabsEntryButton: ")
        mViewBinding.dataIcon.visibility = if (isLabEntryButtonBadgeActivated()) VISIBLE else INVISIBLE

        mLabsEntryButtonScaleXAnimator =
            SpringAnimation(mViewBinding.hotspotLayout, DynamicAnimation.SCALE_X, 1.0f)
        mLabsEntryButtonScaleYAnimator =
            SpringAnimation(mViewBinding.hotspotLayout, DynamicAnimation.SCALE_Y, 1.0f)

        // Unlike the main entry button, the labs scale starts with no extra delay and uses its own
        // alpha duration.
        if (mPresenter.isStartAnimationRequired()) {
            val startDelay: Long =
                resources.getInteger(R.integer.quick_setting_appear_anim_start_delay).toLong()
            val scaleDuration: Long =
                resources.getInteger(R.integer.quick_setting_appear_anim_scale_duration).toLong()
            val alphaDuration: Long =
                resources.getInteger(R.integer.quick_setting_labs_appear_anim_alpha_duration).toLong()
            AnimationUtil.startScaleAndAlphaAnimator(
                startDelay, 0L,
                scaleDuration, alphaDuration, mViewBinding.hotspotLayout, mViewBinding.bluetoothIcon
            )
        }
        mViewBinding.bluetoothIcon.setOnKeyListener(QuickSettingKeyListener(0))
        mViewBinding.bluetoothIcon.setOnClickListener(
            QuickSettingViewClickListener(
                this,
                3
            )
        )
        mViewBinding.bluetoothIcon.setOnTouchListener(
            QuickSettingViewTouchListener(
                this,
                1
            )
        )
        // The role description goes on hotspotLayout, while the key, click and touch listeners go
        // on bluetoothIcon.
        ViewCompat.setAccessibilityDelegate(
            mViewBinding.hotspotLayout,
            object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(
                    view: View,
                    accessibilityNodeInfoCompat: AccessibilityNodeInfoCompat
                ) {
                    super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfoCompat)
                    accessibilityNodeInfoCompat.roleDescription =
                        resources.getString(R.string.DREAM_SPINNER_TYPE_BUTTON_HEADER_ACC)
                }
            }
        )
        mViewBinding.bluetoothIcon.setImageDrawable(resources.getDrawable(R.drawable.ic_setting_extra, context.theme))
    }

    private fun initQuickSettingLabsList() {
        Log.i("QuickSettingView", "initQuickSettingLabsList: ")
        // Phone-specific list params are set before the adapter is created; foldable devices keep
        // the layout defaults.
        if (!FoldUtil.isFoldableDevice()) {
            initQuickSettingLabsListParamsForPhone()
        }
        mLabsAdapter = QuickSettingViewAdapter(
            context, QuickSettingItemType.LABS,
            listOf(), mPresenter.layoutState, mCalculator, this
        )
        // Stable ids let the list keep item identity across data updates.
        mLabsAdapter.setHasStableIds(true)
        val labsLayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        mViewBinding.tileList.layoutManager = labsLayoutManager
        mViewBinding.tileList.setAccessibilityDelegate(object : AccessibilityDelegate() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfo
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.collectionInfo = null
            }
        })
        // The decoration is added before the adapter is attached.
        addLabListItemDecoration()
        mViewBinding.tileList.adapter = mLabsAdapter
    }
}
