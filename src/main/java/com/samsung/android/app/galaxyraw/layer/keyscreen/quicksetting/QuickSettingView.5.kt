package com.samsung.android.app.galaxyraw.layer.keyscreen.quicksetting

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Region
import android.util.AttributeSet
import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.app.galaxyraw.R
import com.samsung.android.app.galaxyraw.interfaces.CommandId
import com.samsung.android.app.galaxyraw.interfaces.LayoutState
import com.samsung.android.app.galaxyraw.layer.keyscreen.quicksetting.calculator.QuickSettingCalculator
import com.samsung.android.app.galaxyraw.util.FoldUtil
import com.samsung.android.app.galaxyraw.util.GuidelineUtil
import com.samsung.android.app.galaxyraw.util.Util
import com.samsung.android.app.galaxyraw.util.VoiceAssistantManager
import com.samsung.android.app.galaxyraw.util.factory.RectFactory
import com.samsung.android.app.galaxyraw.util.guideline.BaseGuideline
import com.samsung.android.app.galaxyraw.util.interpolator.CustomPath
import app.databinding.QuickSettingBinding
import feature.FeatureFlags
import java.util.ArrayList
import java.util.Optional
import kotlin.jvm.internal.n_2
import app.camera.data.CommandItem
import app.view.FeatureSupport

class QuickSettingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : ConstraintLayout(context, attrs, defStyleAttr), QuickSettingContract.View, QuickSettingContract.ButtonClickListener {
    private lateinit var mPresenter: QuickSettingContract.Presenter
    private lateinit var mIndicatorAdapter: QuickSettingViewAdapter
    private val mQuickSettingListCommandIdList: MutableList<CommandId> = ArrayList()
    private val mQuickSettingLabsCommandIdList: MutableList<CommandId> = ArrayList()
    private lateinit var mCalculator: QuickSettingCalculator
    private lateinit var mViewBinding: QuickSettingBinding
    private lateinit var mSubAdapter: QuickSettingViewAdapter
    private var mBackgroundExpandAnimator: ValueAnimator? = null
    private var mEntryButtonHideAnimator: ValueAnimator? = null
    private var mEntryButtonShowAnimator: ValueAnimator? = null
    private var mMainListHideAnimationSet: AnimatorSet? = null
    private var mMainListHideAnimator: ValueAnimator? = null
    private var mMainListShowAnimationSet: AnimatorSet? = null
    private var mMainListShowAnimator: ValueAnimator? = null
    private var mMainToSubListAnimator: ValueAnimator? = null
    private var mSubToMainListAnimator: ValueAnimator? = null
    private var mSubListScrollDistance = 0
    private val mHideSubQuickSettingRunnable: Runnable = QuickSettingViewActionRunnable(this, 0)
    private var mSelectedMainCommandId: CommandId = CommandId.EMPTY
    private val mContext: Context = context

    private fun updateHorizontalIndicatorCenterGuideline(list: List<CommandItem>) {
        // Only the vertical indicator list moves this guideline; a horizontal one leaves it
        // unchanged.
        if (mViewBinding.u.scrollOrientation == RecyclerView.HORIZONTAL) {
            return
        }
        val i: Int
        if (list.stream().map { obj: CommandItem -> obj.commandId }
                .anyMatch { obj: CommandId -> isIndicatorDivider(obj) }) {
            // A divider takes one item slot and is sized by its own dimension. For example, four
            // entries with one divider, a 48 px item and an 8 px divider give 3 * 48 + 8 = 152.
            i = (list.size - 1)
                .times(mCalculator.indicatorItemSize)
                .plus(
                    resources.getDimensionPixelSize(R.dimen.indicator_divider_size)
                )
        } else {
            // With no divider every entry counts as a full item. An empty list gives 0, which
            // leaves the guideline at its base value.
            i = list.size
                .times(mCalculator.indicatorItemSize)
        }
        // Division binds before subtraction, so this is base guideline minus half the indicator
        // span as a fraction of screen height. For example, a base of 0.5, i = 240 and a height of
        // 2400 give 0.5 - 240 / 2400 / 2 = 0.45.
        val f =
            GuidelineUtil.getBaseGuideline(
                mContext,
                mPresenter.getLayoutState(),
                BaseGuideline.QUICK_SETTING
            )
                .toFloat()-i.toFloat() / Util.getScreenPixels(mContext).height / 2.0f
        mViewBinding.t.setGuidelinePercent(f)
    }

    private fun resetQuickSettingView() {
        mViewBinding.M.visibility = View.INVISIBLE
        mViewBinding.M.alpha = 1.0f
        mViewBinding.L.visibility = View.INVISIBLE
        mViewBinding.L.alpha = 1.0f
        mViewBinding.n.visibility = View.INVISIBLE
        mViewBinding.n.alpha = 1.0f
        mViewBinding.p.visibility = View.VISIBLE
        mViewBinding.p.alpha = 1.0f
        mViewBinding.B.visibility = View.INVISIBLE
        mViewBinding.B.alpha = 1.0f
        setBackgroundDefaultParams()
        // Lab views are reset only when a labs list exists. Entry button D is re-shown only if the
        // presenter still requires it.
        if (!mQuickSettingLabsCommandIdList.isEmpty()) {
            mViewBinding.y.visibility = View.INVISIBLE
            mViewBinding.y.alpha = 1.0f
            mViewBinding.H.visibility = View.INVISIBLE
            mViewBinding.H.alpha = 1.0f
            if (mPresenter.isLabEntryButtonShowNeeded()) {
                mViewBinding.D.visibility = View.VISIBLE
                mViewBinding.D.alpha = 1.0f
            }
            mViewBinding.h.visibility = View.INVISIBLE
            mViewBinding.h.alpha = 1.0f
            mPresenter.onHideLabsListRequested()
        }
        // This runs even with an empty labs list. The presenter learns the list is hidden before
        // the entry button is requested.
        handleOceanCaptureButton(mQuickSettingLabsCommandIdList)
        resetIndicatorSubListView()
        mPresenter.onHideListCompleted()
        mPresenter.onEntryButtonShowRequested()
    }

    private fun setBackgroundExpandParams() {
        val layoutParams =
            mViewBinding.J.layoutParams as LayoutParams
        val listBackgroundSideMargin =
            mCalculator.listBackgroundSideMargin
        layoutParams.width =
            (if (FoldUtil.isFoldableDevice()) mCalculator.quickSettingAreaAvailableWidth else width) - listBackgroundSideMargin * 2
        layoutParams.height =
            resources.getDimensionPixelSize(R.dimen.quick_setting_sub_list_background_height)
        layoutParams.setMarginsRelative(
            listBackgroundSideMargin,
            0,
            listBackgroundSideMargin,
            0
        )
        mViewBinding.J.layoutParams = layoutParams
    }

    private fun setMainListDefaultParams() {
        val layoutParams =
            mViewBinding.L.layoutParams as LayoutParams
        layoutParams.width = mCalculator.quickSettingItemSize
        layoutParams.height = mCalculator.quickSettingItemSize
        layoutParams.rightMargin = mCalculator.mainListRightMargin
        mViewBinding.L.layoutParams = layoutParams
    }

    private fun setMainListExpandParams() {
        val layoutParams =
            mViewBinding.L.layoutParams as LayoutParams
        // The expanded main list also leaves room for the close button: 1080 - 2 * 24 - 96 = 936.
        layoutParams.width =
            (if (FoldUtil.isFoldableDevice()) mCalculator.quickSettingAreaAvailableWidth else width) -
            mCalculator.listBackgroundSideMargin.times(2) - mCalculator.closeButtonItemSize
        layoutParams.height = mCalculator.quickSettingItemSize
        mViewBinding.L.layoutParams = layoutParams
    }

    private fun startBackgroundAnimation(
        i: Int,
        isExpandAnimation: Boolean
    ) {
        Log.i(TAG, "startBackgroundAnimation: " + i + " : " + isExpandAnimation)
        val i2: Int
        val left: Int
        val i3: Int
        val left2: Int
        // This is the left offset that centers the sub list background inside mViewBinding.I. For
        // example, (1080 - 600) / 2 = 240.
        val measuredWidth =
            (mViewBinding.I.measuredWidth - getSubListBackgroundWidth(i)) / 2
        if (isExpandAnimation) {
            left2 = mViewBinding.L.left
            val right = mViewBinding.L.right
            left =
                right + mCalculator.quickSettingItemSize
            i2 = getSubListBackgroundWidth(i) + measuredWidth
            i3 = measuredWidth
        } else {
            left = measuredWidth + getSubListBackgroundWidth(i)
            i3 = mViewBinding.L.left
            left2 = measuredWidth
            i2 =
                mViewBinding.L.right + mCalculator.quickSettingItemSize
        }
        // Expand gets (collapsed span, centered background width) and collapse gets the same two
        // widths in reverse order. The collapsed span runs from mViewBinding.L.left to
        // mViewBinding.L.right plus one item size.
        val i4 = left - left2
        val i5 = i2 - i3
        mBackgroundExpandAnimator = ValueAnimator.ofFloat(0.0f, 1.0f)
        mBackgroundExpandAnimator!!.duration = resources.getInteger(R.integer.quick_setting_background_expand_animator_duration_time)
            .toLong()
        mBackgroundExpandAnimator!!.interpolator =
            CustomPath(0.22f, 0.25f, 0.0f, 1.0f)
        mBackgroundExpandAnimator!!.addUpdateListener(
            ValueAnimator.AnimatorUpdateListener { animation: ValueAnimator -> onBackgroundAnimationUpdate(i4, i5, animation) })
        mBackgroundExpandAnimator!!.addListener(
            object : AnimatorListenerAdapter() {
                // Only the collapse path acts here. It hides mViewBinding.M after the animation
                // ends and restores default focus unless mViewBinding.L already holds
                // accessibility focus.
                override fun onAnimationEnd(animator1: Animator) {
                    if (isExpandAnimation) {
                        return
                    }
                    if (!mViewBinding.L.isAccessibilityFocused) {
                        mViewBinding.L.restoreDefaultFocus()
                    }
                    mViewBinding.M.visibility =
                        View.INVISIBLE
                }

                // Expand makes mViewBinding.M visible at the start so it is shown for the whole
                // animation.
                override fun onAnimationStart(animator1: Animator) {
                    if (isExpandAnimation) {
                        mViewBinding.M.visibility =
                            View.VISIBLE
                    }
                }
            }
        )
        mBackgroundExpandAnimator!!.start()
    }

    private fun startEntryButtonSpringAnimation(
        animation: SpringAnimation,
        f: Float,
        f1: Float
    ) {
        val spring = animation.spring
        // Stiffness is fixed; only damping and the target position vary per call.
        spring.setStiffness(400.0f)
        spring.setDampingRatio(f)
        animation.animateToFinalPosition(f1)
    }

    private fun setBackgroundDefaultParams() {
        val layoutState = mPresenter.getLayoutState()
        val layoutParams =
            mViewBinding.J.layoutParams as LayoutParams
        val tabletLayoutSupported = layoutState.type.isTabletLayoutSupported
        layoutParams.width = resources.getDimensionPixelSize(
            if (tabletLayoutSupported) R.dimen.tablet_quick_shortcut_setting_default_width else if (mPresenter.isLabEntryButtonShowNeeded()) R.dimen.quick_shortcut_setting_default_width_lab else R.dimen.quick_shortcut_setting_default_width
        )
        // The height reuses the width dimension, so the default background is square.
        layoutParams.height = resources.getDimensionPixelSize(
            if (tabletLayoutSupported) R.dimen.tablet_quick_shortcut_setting_default_width else if (mPresenter.isLabEntryButtonShowNeeded()) R.dimen.quick_shortcut_setting_default_width_lab else R.dimen.quick_shortcut_setting_default_width
        )
        val resources: Resources
        var i: Int
        // The foldable portrait margin applies only on foldables without tablet layout.
        // Non-foldables always use the default margin, even when tablet layout is supported.
        if (FoldUtil.isFoldableDevice()) {
            if (tabletLayoutSupported) {
                resources = getResources()
                i = R.dimen.tablet_quick_shortcut_setting_margin_end
            } else {
                resources = getResources()
                i = R.dimen.quick_shortcut_setting_margin_end_foldable_portrait
            }
        } else {
            resources = getResources()
            i = R.dimen.quick_shortcut_setting_margin_end
        }
        layoutParams.marginEnd = resources.getDimensionPixelSize(i)
        mViewBinding.J.layoutParams = layoutParams
    }

    private fun updateScrollOrientation(state: LayoutState) {
        val layoutState = state.type
        // Vertical scrolling applies only on multi-fold devices with tablet layout.
        // mViewBinding.u, the indicator adapter and mViewBinding.v's new non-reversed layout
        // manager must all receive the same orientation.
        val orientation =
            if (FoldUtil.isDeviceTypeMultiFold() && layoutState.isTabletLayoutSupported) RecyclerView.VERTICAL
            else RecyclerView.HORIZONTAL
        mViewBinding.u.updateScrollOrientation(orientation)
        mIndicatorAdapter.updateScrollOrientation(orientation)
        mViewBinding.v.layoutManager =
            LinearLayoutManager(getContext(), orientation, false)
    }

    private fun updateQuickSettingItemVisibleRegion(
        region: Region,
        view: RecyclerView,
        adapter: QuickSettingViewAdapter
    ) {
        var position: Int
        Log.i(TAG, "updateQuickSettingItemVisibleRegion: ")
        val rect = RectFactory.create()
        position = 0
        // Positions without an attached holder are skipped, so the region covers only items
        // currently laid out. Union keeps whatever the region already held.
        while (position < adapter.itemCount) {
            Optional.ofNullable(
                view.findViewHolderForAdapterPosition(position) as QuickSettingViewAdapter.ViewHolder?
            )
                .ifPresent { itemViewHolder: QuickSettingViewAdapter.ViewHolder ->
                    itemViewHolder.itemView.getGlobalVisibleRect(rect)
                    region.union(rect)
                }
            position++
        }
    }

    private fun updateOrientationForSubAdapter(
        adapter: QuickSettingViewAdapter,
        view: RecyclerView,
        i: Int
    ) {
        for (i1 in 0 until adapter.itemCount) {
            var holder =
                view.findViewHolderForAdapterPosition(i1) as QuickSettingViewAdapter.ViewHolder?
            if (holder == null) {
                // An item with no bound holder is rebound through notifyItemChanged, while a bound
                // one is updated in place.
                adapter.notifyItemChanged(i1)
            } else {
                holder.onOrientationChanged(i)
            }
        }
    }

    private fun updateOrientationOnParent(
        adapter: QuickSettingViewAdapter,
        view: RecyclerView,
        state: LayoutState
    ) {
        // Tablet layout passes 90, otherwise 0. Unlike the sub adapter update, items without a
        // holder are not notified here.
        val i =
            if (state.type.isTabletLayoutSupported) 90 else 0
        for (i1 in 0 until adapter.itemCount) {
            Optional.ofNullable(
                view.findViewHolderForAdapterPosition(i1) as QuickSettingViewAdapter.ViewHolder?
            )
                .ifPresent { itemViewHolder: QuickSettingViewAdapter.ViewHolder ->
                    itemViewHolder.onParentOrientationChanged(
                        i
                    )
                }
        }
    }

    override fun announceForAccessibility(sequence: CharSequence?) {
        mViewBinding.L.announceForAccessibility(sequence)
    }

    override fun cancelQuickSettingListAnimation() {
        cancelAnimator(mSubToMainListAnimator)
        cancelAnimator(mMainToSubListAnimator)
        cancelAnimator(mEntryButtonShowAnimator)
        cancelAnimator(mEntryButtonHideAnimator)
        cancelAnimator(mBackgroundExpandAnimator)
        cancelAnimator(mMainListShowAnimator)
        cancelAnimator(mMainListHideAnimator)
        cancelAnimatorSet(mMainListShowAnimationSet)
        cancelAnimatorSet(mMainListHideAnimationSet)
    }

    private fun updateOceanModeButtonLayout(
        visible: Boolean,
        updatePosition: Boolean
    ) {
        val b =
            FeatureSupport.isSupported(FeatureFlags.SUPPORT_OCEAN_MODE_LAB_FEATURES) &&
                    mPresenter.getOceanModeEnableStatus() == 1
        // 0 is View.VISIBLE and 4 is View.INVISIBLE. The button shows only when requested, the
        // ocean lab feature is supported and the enable status equals 1.
        val i = if (visible && b) 0 else 4
        mViewBinding.h.visibility = i
        // This background is replaced only when reduce transparency is on; nothing here restores
        // it when it is off.
        if (Util.isReduceTransparencyOn(getContext())) {
            mViewBinding.j.background = mContext.resources.getDrawable(R.drawable.quick_setting_background)
        }
        if (i == 0) {
            mViewBinding.i.visibility = if (isOceanModeBadgeActivated()) View.VISIBLE else View.INVISIBLE
            handleOceanModeButtonPosition(updatePosition)
        }
    }

    private fun resetIndicatorSubListView() {
        mViewBinding.v.visibility = View.INVISIBLE
        mViewBinding.x.visibility = View.INVISIBLE
        mViewBinding.v.alpha = 1.0f
        mViewBinding.x.alpha = 1.0f
        mPresenter.onHideIndicatorSubListCompleted()
    }

    override fun changeListSubToMain(animate: Boolean) {
        n_2.c("changeListSubToMain: ", "QuickSettingView", animate)
        stopSubQuickSettingTimer()
        // With nothing selected this is a no-op, but the auto-hide timer has already been stopped.
        if (mSelectedMainCommandId == CommandId.EMPTY) {
            return
        }
        if (!animate) {
            // Without animation mViewBinding.M is hidden at once. The animated path hides it in
            // the background animator's end listener.
            mViewBinding.M.visibility = View.INVISIBLE
        } else {
            startBackgroundAnimation(mSubAdapter.itemCount, false)
        }
        mSubAdapter.setSubListVisibility(false)
        mSubAdapter.setItemExpandAnimationAvailable(true)
        mSubAdapter.notifyDataSetChanged()
        // The index must be read before the selection is cleared on the next lines.
        val indexOf =
            mQuickSettingListCommandIdList.indexOf(mSelectedMainCommandId)
        mSelectedMainCommandId = CommandId.EMPTY
        mSubToMainListAnimator = getSubToMainListAnimator(indexOf)
        mSubToMainListAnimator!!.start()
    }

    override fun changeListMainToSub(
        items: List<CommandItem>,
        item: CommandItem,
        selected: Boolean
    ) {
        androidx.appcompat.view.a_2.A(
            StringBuilder("changeListMainToSub: ").append(items).append(" : ").append(item)
                .append(" : "),
            selected,
            TAG
        )
        mSubAdapter.setItemExpandAnimationAvailable(true)
        // Sub list visibility is only raised when a main item is already selected. This method
        // never sets mSelectedMainCommandId itself.
        if (mSelectedMainCommandId != CommandId.EMPTY) {
            mSubAdapter.setSubListVisibility(true)
        }
        // With TTS on, the list starts at the top and mSubListScrollDistance keeps its previous
        // value. The auto-hide timer is also skipped for TTS.
        if (VoiceAssistantManager.isTtsEnabled(getContext())) {
            mViewBinding.M.scrollToPosition(0)
        } else {
            val indexOf =
                items.indexOf(item)
            // indexOf returns -1 for an absent item, which skips all scroll handling.
            if (indexOf > -1 &&
                indexOf < items.size
            ) {
                val size = items.size
                val i =
                    mCalculator.quickSettingItemSize.times(size)
                // Full content width is items, gaps and both side paddings. For example, 6 items
                // of 48 px with 8 px spacing and 16 px padding give 288 + 40 + 32 = 360.
                val i2 =
                    (items.size - 1).times(
                        resources.getDimensionPixelSize(
                            R.dimen.indicator_spacing
                        )
                    )
                        .plus(i)
                        .plus(
                            mCalculator.subItemListSidePadding.times(
                                2
                            )
                        )
                // Items before the configured count show from the start. Later items scroll to the
                // end, and the recorded distance is the content width minus mainItemListWidth, for
                // example 360 - 300 = 60.
                if (indexOf < resources.getInteger(R.integer.sub_list_total_scroll_count)) {
                    mViewBinding.M.scrollToPosition(0)
                    mSubListScrollDistance = 0
                    mSubAdapter.updateScrollDistance(0)
                } else {
                    mViewBinding.M.scrollToPosition(items.size - 1)
                    val i3 =
                        i2 - mCalculator.mainItemListWidth
                    mSubListScrollDistance = i3
                    mSubAdapter.updateScrollDistance(i3)
                }
            }
        }
        mSubAdapter.setSelectedMainItem(selected)
        mSubAdapter.refreshItemList(items)
        val layoutParams =
            mViewBinding.M.layoutParams as LayoutParams
        // The width must be MATCH_PARENT before the background expand starts.
        layoutParams.width = LayoutParams.MATCH_PARENT
        mViewBinding.M.layoutParams = layoutParams
        startBackgroundAnimation(items.size, true)
        mMainToSubListAnimator = getMainToSubListAnimator()
        mMainToSubListAnimator!!.start()
        // The timer restarts after both animations begin, so the sub list auto-hides 5000 ms after
        // opening.
        restartSubQuickSettingTimer()
    }

    private fun stopSubQuickSettingTimer() {
        Log.i(TAG, "stopSubQuickSettingTimer: ")
        removeCallbacks(mHideSubQuickSettingRunnable)
    }

    private fun restartSubQuickSettingTimer() {
        Log.i(TAG, "restartSubQuickSettingTimer: ")
        if (VoiceAssistantManager.isTtsEnabled(getContext())) {
            return
        }
        // Removing before posting keeps at most one pending hide.
        removeCallbacks(mHideSubQuickSettingRunnable)
        postDelayed(mHideSubQuickSettingRunnable, 5000L)
    }

    companion object {
        private val TAG =
            "QuickSettingView"

        private fun isIndicatorDivider(id: CommandId): Boolean {
            return id == CommandId.QUICK_SETTING_INDICATOR_DIVIDER
        }
    }
}
