package com.samsung.android.app.galaxyraw.layer.keyscreen.quicksetting

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.os.SystemClock
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.app.galaxyraw.interfaces.CommandId
import com.samsung.android.app.galaxyraw.interfaces.LayoutState
import com.samsung.android.app.galaxyraw.interfaces.Resolution
import com.samsung.android.app.galaxyraw.layer.keyscreen.quicksetting.calculator.QuickSettingCalculator
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogUtil
import com.samsung.android.app.galaxyraw.util.FoldUtil
import com.samsung.android.app.galaxyraw.util.SharedPreferencesHelper
import com.samsung.android.app.galaxyraw.util.factory.RectFactory
import app.databinding.QuickSettingBinding
import app.camera.data.CommandItem
import item.QuickSettingItemType
import java.util.Collections
import java.util.Optional

class QuickSettingView(mContext: Context) : ConstraintLayout(mContext), QuickSettingContract.View,
    QuickSettingContract.ButtonClickListener {

    private val mContext: Context

    private lateinit var mCalculator: QuickSettingCalculator

    private lateinit var mViewBinding: QuickSettingBinding

    private lateinit var mPresenter: QuickSettingContract.Presenter

    private var mIsNeedZoomDisplay: Boolean = true

    private lateinit var mBackgroundScaleXAnimator: SpringAnimation
    private lateinit var mBackgroundScaleYAnimator: SpringAnimation
    private var mEntryButtonHideAnimator: ValueAnimator? = null
    private lateinit var mEntryButtonScaleXAnimator: SpringAnimation
    private lateinit var mEntryButtonScaleYAnimator: SpringAnimation
    private var mIndicatorAdapter: QuickSettingViewAdapter? = null
    private var mIndicatorItemAnimator: QuickSettingIndicatorItemAnimator? = null
    private var mLabsAdapter: QuickSettingViewAdapter? = null
    private lateinit var mLabsEntryButtonScaleXAnimator: SpringAnimation
    private lateinit var mLabsEntryButtonScaleYAnimator: SpringAnimation


    // ================================================================
    // constructor and initializer
    // ================================================================
    init {
        this.mContext = mContext
    }

    private fun initQuickSettingLabsListParamsForPhone() {
        val layoutParams =
            mViewBinding.dndLayout.layoutParams as LayoutParams
        val layoutParams2 =
            mViewBinding.tileList.layoutParams as LayoutParams

        layoutParams.apply {
            leftToLeft = mViewBinding.nightFrame.id
            rightToRight = mViewBinding.nightFrame.id
            setMargins(mCalculator.labListWrapperSideMargin, 0, mCalculator.labListWrapperSideMargin, 0)
        }
        mViewBinding.dndLayout.layoutParams = layoutParams

        layoutParams2.apply {
            leftToLeft = mViewBinding.dndLayout.id
            rightToRight = mViewBinding.dndLayout.id
            bottomToBottom = mViewBinding.dndLayout.id
            topToTop = mViewBinding.dndLayout.id
            leftMargin = mCalculator.labListWrapperSideMargin
            width = resources.getDimensionPixelSize(2131168678)
        }
        mViewBinding.tileList.layoutParams = layoutParams2
    }

    // ================================================================
    // quick settings main list
    // ================================================================
    private var mMainAdapter: QuickSettingViewAdapter? = null
    private fun initQuickSettingMainList() {
        Log.i("QuickSettingView", "initQuickSettingMainList: ")
        mMainAdapter = QuickSettingViewAdapter(
            context,
            QuickSettingItemType.MAIN,
            Collections.emptyList(),
            mPresenter.layoutState,
            mCalculator,
            this
        )
        // Stable ids are needed for the findViewHolderForItemId lookups in the attention methods.
        mMainAdapter!!.setHasStableIds(true)
        mViewBinding.bottomList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        mViewBinding.bottomList.accessibilityDelegate = object : View.AccessibilityDelegate() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
                // The node info is filled in only while the main adapter has items. For an empty
                // list it keeps none of the default attributes. Clearing the collection info stops
                // the node from being reported as a collection.
                if (mMainAdapter != null && mMainAdapter!!.itemCount != 0) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    info.setCollectionInfo(null)
                }
            }
        }
        addMainListItemDecoration()
        mViewBinding.bottomList.adapter = mMainAdapter
    }

    // ================================================================
    // quick settings sub list
    // ================================================================

    private var mSubAdapter: QuickSettingViewAdapter? = null
    private var mSubListScrollDistance: Int = 0
    private fun initQuickSettingSubList() {
        Log.i(
            "QuickSettingView", "initQuickSettingSubList: "
        )
        mSubAdapter = QuickSettingViewAdapter(
            context,
            QuickSettingItemType.SUB,
            Collections.emptyList(),
            mPresenter.layoutState,
            mCalculator,
            this
        )
        // The same decoration instance is given to the adapter and added to the footer list, so
        // both see the same state.
        mSubItemDecoration = QuickSettingSubItemDecoration(mContext, mPresenter.layoutState, mCalculator)
        mSubAdapter!!.setSubItemDecoration(mSubItemDecoration)
        mViewBinding.footerList.layoutManager = object : LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {
            override fun getExtraLayoutSpace(state: RecyclerView.State): Int {
                // Extra layout space is (n - 1) of the first dimension plus n of the second. With
                // 4 items that is 3 of one and 4 of the other. LinearLayoutManager also lays out
                // items that fall inside this space beyond the visible area.
                return ((state.itemCount - 1) * resources.getDimensionPixelSize(2131168595)
                        + state.itemCount * resources.getDimensionPixelSize(2131168650)
                        )
            }
        }
        mViewBinding.footerList.accessibilityDelegate = object : View.AccessibilityDelegate() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.setCollectionInfo(null)
            }

            override fun onRequestSendAccessibilityEvent(
                host: ViewGroup,
                child: View,
                event: AccessibilityEvent
            ): Boolean {
                // For this event type, a child whose visible left edge reaches the list's left
                // edge jumps the list to its first item, and one whose visible right edge reaches
                // the list's right edge jumps it to the last. getGlobalVisibleRect returns only
                // the visible part, so a child cut off at one side is caught here.
                if (event.eventType == 32768) {
                    val boundsInScreen = RectFactory.create()
                    host.getGlobalVisibleRect(boundsInScreen)
                    val sourceScreenRect = RectFactory.create()
                    child.getGlobalVisibleRect(sourceScreenRect)
                    if (boundsInScreen.left >= sourceScreenRect.left) {
                        mViewBinding.footerList.scrollToPosition(0)
                    } else if (boundsInScreen.right <= sourceScreenRect.right) {
                        mViewBinding.footerList.scrollToPosition(mSubAdapter!!.itemCount - 1)
                    }
                }
                return super.onRequestSendAccessibilityEvent(host, child, event)
            }
        }
        mViewBinding.footerList.addItemDecoration(mSubItemDecoration)
        mViewBinding.footerList.adapter = mSubAdapter
        mViewBinding.footerList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The distance adds up every dx and is never reset here. It is handed to the
                // adapter on each scroll state change. Each scroll step restarts both timers, so
                // hiding is pushed back for as long as the list moves.
                mSubListScrollDistance += dx
                restartSubTimer()
                restartHideQuickSettingTimer()
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // A drag turns off item expand animation on the sub adapter. Nothing in this
                    // listener turns it back on.
                    mSubAdapter!!.setItemExpandAnimationAvailable(false)
                }
                mSubAdapter!!.updateScrollDistance(mSubListScrollDistance)
            }
        })
    }

    private fun isAnimatorSetStared(animatorSet: AnimatorSet?): Boolean {
        return animatorSet != null && animatorSet.isStarted
    }

    private fun isAnimatorStared(animator: ValueAnimator?): Boolean {
        return animator != null && animator.isStarted
    }

    private fun isLabIconDarkBackground(): Boolean {
        // && binds tighter than ||, so any one of these three layout conditions alone selects the
        // dark background.
        return mPresenter.layoutState.type == LayoutState.Type.FLEX_HORIZONTAL && mPresenter.layoutState.isPreviewPositionTop ||
                mPresenter.layoutState.type == LayoutState.Type.FLEX_VERTICAL && FoldUtil.isLandscape(mContext) ||
                FoldUtil.isDeviceTypeMultiFold() && FoldUtil.isPortrait(context) && mPresenter.layoutState.type.isTabletLayoutSupported
    }

    // ================================================================
    // layout updater
    // ================================================================
    private fun resolutionForLayoutUpdater(): Resolution {
        return mPresenter.resolution
    }

    // ================================================================
    // animation and utility
    // ================================================================

    private var mHideLabsEntryButtonAnimator: ValueAnimator? = null
    private var mIsLabEntryButtonReplaced: Boolean = false

    private fun labEntryReplacedForLayoutA(): Boolean {
        return mIsLabEntryButtonReplaced
    }

    private fun labEntryReplacedForLayoutB(): Boolean {
        return mIsLabEntryButtonReplaced
    }

    private fun onEntryButtonHideAnimatorUpdate(animation: ValueAnimator) {
        mViewBinding.batteryFrame.alpha = animation.animatedValue as Float
    }

    private fun onEntryButtonShowAnimatorUpdate(animation: ValueAnimator) {
        mViewBinding.batteryFrame.alpha = animation.animatedValue as Float
    }

    private fun updateIndicatorSubListHideAlpha(animation: ValueAnimator) {
        mViewBinding.shortcutList.alpha = animation.animatedValue as Float
        mViewBinding.brightnessFrame.alpha = animation.animatedValue as Float
    }

    private fun updateIndicatorSubListShowAlpha(animation: ValueAnimator) {
        mViewBinding.shortcutList.alpha = animation.animatedValue as Float
        mViewBinding.brightnessFrame.alpha = animation.animatedValue as Float
    }

    private fun onLabEntryHideAnimationUpdate(animation: ValueAnimator) {
        mViewBinding.hotspotLayout.alpha = animation.animatedValue as Float
    }

    private fun updateMainListTranslate(
        sizeResId: Int,
        backgroundWidth: Int,
        backgroundHeight: Int,
        mainListShowMargin: Int,
        mainListHideMargin: Int,
        listWrapperTotalWidth: Int,
        animation: ValueAnimator
    ) {
        val value = animation.animatedValue as Float
        val layoutParams =
            mViewBinding.extraFrame.layoutParams as LayoutParams
        layoutParams.apply {
            // Width goes from the dimension size at value 0 to backgroundWidth at value 1. For
            // example, a size of 100, a background of 400 and a value of 0.5 give 250. Height
            // follows the same rule.
            width = ((backgroundWidth - resources.getDimensionPixelSize(sizeResId))
                        * value + resources.getDimensionPixelSize(sizeResId)).toInt()
            height = ((backgroundHeight - resources.getDimensionPixelSize(sizeResId))
                        * value + resources.getDimensionPixelSize(sizeResId)).toInt()
        }
        if (FoldUtil.isFoldableDevice()) {
            val f: Float
            val f2: Float
            if (isMainListVisible()) {
                f = mainListShowMargin.toFloat()
                f2 = (mCalculator.listBackgroundSideMargin - mainListShowMargin).toFloat()
            } else {
                f = mainListHideMargin.toFloat()
                f2 = (mCalculator.listBackgroundSideMargin - mainListHideMargin).toFloat()
            }
            // marginEnd goes from the show or hide margin at 0 to listBackgroundSideMargin at 1.
            // For example, a margin of 20, a side margin of 60 and a value of 0.25 give 20 + 40 *
            // 0.25 = 30.
            layoutParams.marginEnd = (f + f2 * value).toInt()
        }
        mViewBinding.extraFrame.layoutParams = layoutParams
        val layoutParams3 = mViewBinding.bottomList.layoutParams as LayoutParams
        // The list grows from one item size at 0 to the full wrapper width at 1. Its left margin
        // shrinks from backgroundWidth to 0. With a background of 400 and a value of 0.75, the
        // margin is 100.
        layoutParams3.width =
            (value * (listWrapperTotalWidth - mCalculator.quickSettingItemSize) + mCalculator.quickSettingItemSize).toInt()
        layoutParams3.leftMargin = ((1.0f - value) * backgroundWidth.toFloat()).toInt()
        mViewBinding.bottomList.layoutParams = layoutParams3
    }

    private fun updateMainToSubListAlpha(animation: ValueAnimator) {
        mViewBinding.bottomList.alpha = animation.animatedValue as Float
    }

    private fun updateSubListHideAlpha(animation: ValueAnimator) {
        mViewBinding.footerList.alpha = animation.animatedValue as Float
        mViewBinding.extraFrame.alpha = animation.animatedValue as Float
    }

    private fun updateSubToMainListAlpha(animation: ValueAnimator) {
        mViewBinding.bottomList.alpha = animation.animatedValue as Float
    }

    private fun hideLabsEntryButtonView() {
        mViewBinding.hotspotLayout.visibility = View.INVISIBLE
    }

    // ================================================================
    // buttons and input event
    // ================================================================

    private fun onCloseButtonClick(view: View) {
        // If the presenter refuses, nothing changes and no analytics event is sent.
        if (!mPresenter.onQuickSettingCloseButtonClicked()) {
            return
        }
        hideMainList(true)
        mViewBinding.closeButton.visibility = View.INVISIBLE
        SamsungAnalyticsLogUtil.sendSALog("1003")
    }

    private fun onLabCloseButtonClick(view: View) {
        if (!mPresenter.onQuickSettingEntryButtonClicked()) {
            return
        }
        hideLabsList(true, true)
        mViewBinding.volumeFrame.visibility = View.INVISIBLE
        SamsungAnalyticsLogUtil.sendSALog("1012")
    }

    private fun handleEntryButtonClick(view: View) {
        if (!mPresenter.onQuickSettingEntryButtonClicked()) {
            return
        }
        // Running list animations are cancelled before the hide animator is rebuilt. A new
        // animator is created on every accepted click and kept in the field.
        cancelQuickSettingListAnimation()
        mEntryButtonHideAnimator = getEntryButtonHideAnimator()
        mEntryButtonHideAnimator!!.start()
        showMainList(true)
        // The badge preference is stored as false once the list opens, so the badge stays off
        // afterwards.
        SharedPreferencesHelper.savePreferences(context, "pref_key_quick_setting_entry_button_badge_enabled", false)
        mViewBinding.soundFrame.visibility = View.INVISIBLE
        SamsungAnalyticsLogUtil.sendSALog("0115")
    }

    private var mIsSettingActivityButtonResource: Boolean = false

    private fun onEntryButtonTouch(view: View, motionEvent: MotionEvent): Boolean {
        // While this flag is set, every touch event that reaches here calls the presenter, not
        // only a tap, and no scale animation runs.
        if (mIsSettingActivityButtonResource) {
            mPresenter.onSettingActivityButtonClicked()
            return false
        }
        // Down shrinks the button and its background to 0.8, and up springs them back to 1.0.
        // Returning false leaves the event unconsumed.
        when (motionEvent.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                startEntryButtonSpringAnimation(mEntryButtonScaleXAnimator, 0.9f, 0.8f)
                startEntryButtonSpringAnimation(mEntryButtonScaleYAnimator, 0.9f, 0.8f)
                startEntryButtonSpringAnimation(mBackgroundScaleXAnimator, 0.9f, 0.8f)
                startEntryButtonSpringAnimation(mBackgroundScaleYAnimator, 0.9f, 0.8f)
            }

            MotionEvent.ACTION_UP -> {
                startEntryButtonSpringAnimation(mEntryButtonScaleXAnimator, 0.9f, 1.0f)
                startEntryButtonSpringAnimation(mEntryButtonScaleYAnimator, 0.9f, 1.0f)
                startEntryButtonSpringAnimation(mBackgroundScaleXAnimator, 0.9f, 1.0f)
                startEntryButtonSpringAnimation(mBackgroundScaleYAnimator, 0.9f, 1.0f)
            }
        }
        return false
    }

    private fun onLabsEntryButtonClick(view: View) {
        // A replaced lab entry button acts as the first lab item directly. It skips the presenter
        // check, the animations and the badge update.
        if (mIsLabEntryButtonReplaced) {
            onButtonClick(mLabsAdapter!!.getItemAtPosition(0))
            return
        }
        if (!mPresenter.onQuickSettingEntryButtonClicked()) {
            return
        }
        cancelQuickSettingLabListAnimation()
        mHideLabsEntryButtonAnimator = getLabEntryButtonHideAnimator()
        mHideLabsEntryButtonAnimator!!.start()
        showLabsList(true)
        SharedPreferencesHelper.savePreferences(context, "pref_key_quick_setting_lab_entry_button_badge_enabled", false)
        mViewBinding.labsEntryButtonBadge.visibility = View.INVISIBLE
    }

    private fun onLabsEntryButtonTouch(view: View, motionEvent: MotionEvent): Boolean {
        // A replaced lab entry button gets no press scaling.
        if (mIsLabEntryButtonReplaced) {
            return false
        }
        when (motionEvent.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                startEntryButtonSpringAnimation(mLabsEntryButtonScaleXAnimator, 0.9f, 0.8f)
                startEntryButtonSpringAnimation(mLabsEntryButtonScaleYAnimator, 0.9f, 0.8f)
            }

            MotionEvent.ACTION_UP -> {
                startEntryButtonSpringAnimation(mLabsEntryButtonScaleXAnimator, 0.9f, 1.0f)
                startEntryButtonSpringAnimation(mLabsEntryButtonScaleYAnimator, 0.9f, 1.0f)
            }
        }
        return false
    }

    private fun onOceanModeButtonClick(view: View) {
        SharedPreferencesHelper.savePreferences(context, "pref_key_ocean_mode_badge_enabled", false)
        mPresenter.onOceanModeButtonClicked()
    }

    private fun handleBackAction() {
        // Back closes the sub list first, and the indicator sub list only when the sub list is not
        // shown. If neither is visible, nothing happens.
        if (isSubListVisible()) {
            changeListSubToMain(true)
        } else if (isIndicatorSubListVisible()) {
            hideIndicatorSubList(true)
        }
    }

    private fun hideMainListOnDismiss() {
        hideMainList(true)
    }

    // ================================================================
    // listener and observer
    // ================================================================
    private fun onListAreaLayoutChanged(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        val subAdapter = mSubAdapter
        if (subAdapter != null) {
            // The width comes from the footer list itself, not from the bounds passed to this
            // callback.
            subAdapter.setParentWidth(mViewBinding.footerList.width)
        }
    }

    private fun handleLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        val indicatorItemAnimator = mIndicatorItemAnimator
        if (indicatorItemAnimator != null) {
            indicatorItemAnimator.onWidthChanged()
        }
    }

    private fun onIndicatorLayoutChanged(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // The reset runs only while the shortcut list is visible and its bounds actually changed.
        // Layout passes with the same bounds are ignored.
        if (mViewBinding.shortcutList.visibility != View.VISIBLE) {
            return
        }
        if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
            resetIndicatorSubListView()
        }
    }

    private fun refreshIndicatorItems(items: List<*>, isRefresh: Boolean) {
        mIndicatorAdapter!!.refreshItemList(items, isRefresh)
    }

    private fun refreshMainItems(items: List<*>) {
        mMainAdapter!!.refreshItemList(items)
    }

    private fun refreshLabsItems(items: List<*>) {
        mLabsAdapter!!.refreshItemList(items)
    }

    private fun alignSubListToMainItem(holder: QuickSettingViewAdapter.ViewHolder) {
        val subAdapter = mSubAdapter
        val left = holder.itemView.left
        // The selected position is the item's left edge within the main list, shifted by the
        // wrapper side margin.
        subAdapter!!.setSelectedMainItemPosition(mCalculator.listWrapperSideMargin + left)
    }

    private fun updateLabEntryAlpha(animation: ValueAnimator) {
        mViewBinding.hotspotLayout.alpha = animation.animatedValue as Float
    }

    private fun stopAttentionForItem(item: CommandItem) {
        // The item's displayValue is used as its stable id. An item with no bound view holder, for
        // example one scrolled off screen, is skipped silently.
        Optional.ofNullable((mViewBinding.bottomList.findViewHolderForItemId(item.displayValue) as QuickSettingViewAdapter.ViewHolder?))
            .ifPresent(
                QuickSettingConsumer(1)
            )
    }

    private fun startAttentionForItem(item: CommandItem) {
        Optional.ofNullable((mViewBinding.bottomList.findViewHolderForItemId(item.displayValue) as QuickSettingViewAdapter.ViewHolder?))
            .ifPresent(
                QuickSettingConsumer(2)
            )
    }

    private lateinit var mSubItemDecoration: QuickSettingSubItemDecoration

    private fun updateBackgroundWidth(
        startWidth: Int,
        endWidth: Int,
        animation: ValueAnimator
    ) {
        // The frame is centred by splitting the leftover area width across both sides. An area of
        // 1000 and a width of 600 give a right margin of 200. Integer division drops an odd pixel.
        val width = ((endWidth - startWidth) * (animation.animatedValue as Float) + startWidth).toInt()
        val layoutParams =
            mViewBinding.extraFrame.layoutParams as LayoutParams
        // On foldables the area is the available width minus both list area side margins.
        // Otherwise it is this view's own width.
        val areaWidth = if (FoldUtil.isFoldableDevice()) mCalculator.quickSettingAreaAvailableWidth - 2 * mCalculator.listAreaSideMargin else this.width
        layoutParams.apply {
            this.width = width
            this.rightMargin = (areaWidth - width) / 2
        }
        mViewBinding.extraFrame.layoutParams = layoutParams
    }

    private fun hasLinearLayoutDirection(layoutManager: RecyclerView.LayoutManager): Boolean {
        return layoutManager is LinearLayoutManager
    }

    companion object {

        private fun isEntryTapTimeoutElapsed(view: View, i: Int, keyEvent: KeyEvent): Boolean {
            // KeyEvent.downTime uses the uptimeMillis clock, so the difference is the time held
            // since key down. The result is true once it reaches the tap timeout.
            return SystemClock.uptimeMillis() - keyEvent.downTime >= ViewConfiguration.getTapTimeout()
        }

        private fun isLabsEntryTapTimeoutElapsed(view: View, i: Int, keyEvent: KeyEvent): Boolean {
            return SystemClock.uptimeMillis() - keyEvent.downTime >= ViewConfiguration.getTapTimeout()
        }

        private fun onOrientationChangedHolder(i: Int, viewHolder: QuickSettingViewAdapter.ViewHolder) {
            viewHolder.onOrientationChanged(i)
        }

        private fun isEmptyCommand(commandId: CommandId): Boolean {
            return commandId == CommandId.EMPTY
        }

        private fun orientationOf(layoutManager: RecyclerView.LayoutManager): Int {
            return (layoutManager as LinearLayoutManager).orientation
        }

        private fun startHolderAttentionAnimation(holder: QuickSettingViewAdapter.ViewHolder) {
            holder.startAttentionAnimation()
        }

        private fun stopHolderAttentionAnimation(holder: QuickSettingViewAdapter.ViewHolder) {
            holder.stopAttentionAnimation()
        }
    }
}
