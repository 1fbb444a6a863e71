package com.samsung.android.app.galaxyraw.layer.keyscreen.quicksetting

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.recyclerview.widget.RecyclerView
import common.ViewHolderAction
import app.databinding.QuickSettingBinding
import app.camera.data.CommandItem
import app.camera.data.MenuGroup
import com.samsung.android.app.galaxyraw.core2.processor.postSaving.DispatchConsumer
import com.samsung.android.app.galaxyraw.interfaces.CommandId
import com.samsung.android.app.galaxyraw.interfaces.KeyScreenLayerManager
import com.samsung.android.app.galaxyraw.interfaces.LayoutUpdater
import com.samsung.android.app.galaxyraw.interfaces.UpdaterViewId
import com.samsung.android.app.galaxyraw.layer.keyscreen.quicksetting.calculator.QuickSettingCalculator
import com.samsung.android.app.galaxyraw.util.AnimationUtil
import com.samsung.android.app.galaxyraw.util.FoldUtil
import com.samsung.android.app.galaxyraw.util.GuidelineUtil
import com.samsung.android.app.galaxyraw.util.LayoutUtil
import com.samsung.android.app.galaxyraw.util.Util
import com.samsung.android.app.galaxyraw.util.VoiceAssistantManager
import java.util.Optional

private const val TAG = "QuickSettingView"

class QuickSettingView(context: Context) : ConstraintLayout(context),
        QuickSettingContract.View, QuickSettingContract.ButtonClickListener {
    private lateinit var mViewBinding: QuickSettingBinding
    private lateinit var mButtonClickListener: QuickSettingContract.ButtonClickListener
    private lateinit var mIndicatorAdapter: QuickSettingViewAdapter
    private lateinit var mIndicatorSubAdapter: QuickSettingViewAdapter
    private lateinit var mMainAdapter: QuickSettingViewAdapter
    private lateinit var mSubAdapter: QuickSettingViewAdapter
    private lateinit var mLabsAdapter: QuickSettingViewAdapter
    private lateinit var mLayoutUpdater: LayoutUpdater
    private lateinit var mPresenter: QuickSettingContract.Presenter
    private lateinit var mCalculator: QuickSettingCalculator

    // Command ids of the labs items currently shown
    private val mQuickSettingLabsCommandIdList = ArrayList<CommandId>()
    private val mGlobalLayoutListener: CustomGlobalLayoutChangeListener =
            CustomGlobalLayoutChangeListener(0)
    private val mHideMainQuickSettingRunnable: Runnable = QuickSettingViewActionRunnable(this, 2)
    private val mHideSubQuickSettingRunnable: Runnable = QuickSettingViewActionRunnable(this, 0)
    private var mOrientation: Int = 0
    private var mIsResizableMode: Boolean = false
    private var mIsInitialized: Boolean = false
    private var mIsLabEntryButtonReplaced: Boolean = false
    private var mSelectedMainCommandId: CommandId = CommandId.EMPTY
    private var mIndicatorSubListShowAnimator: ValueAnimator? = null
    private var mLabsEntryButtonScaleXAnimator: SpringAnimation? = null
    private var mLabsEntryButtonScaleYAnimator: SpringAnimation? = null
    private var mEntryButtonScaleXAnimator: SpringAnimation? = null
    private var mEntryButtonScaleYAnimator: SpringAnimation? = null
    private var mEntryButtonHideAnimator: ValueAnimator? = null
    private var mEntryButtonShowAnimator: ValueAnimator? = null
    private var mShowLabsEntryButtonAnimator: ValueAnimator? = null
    private var mIndicatorItemDecoration: QuickSettingIndicatorItemDecoration? = null
    private var mLabsItemDecoration: QuickSettingLabsItemDecoration? = null
    private var mIsCleared: Boolean = false

    fun setOrientation(orientation: Int) {
        mOrientation = orientation
    }

    fun setViewBinding(viewBinding: ViewDataBinding) {
        mViewBinding = viewBinding as QuickSettingBinding
    }

    fun refreshQuickSettingIndicator(commandIdList: List<CommandId>) {
        Log.i(TAG, "refreshQuickSettingIndicator: $commandIdList")
        mIndicatorItemDecoration?.run {
            setItemAlign(commandIdList)
            mPresenter.onRefreshIndicator(commandIdList)
        }
    }

    fun refreshQuickSettingLabs(commandIdList: List<CommandId>) {
        Log.i(TAG, "refreshQuickSettingLabs: $commandIdList")
        val isAllMatched = commandIdList.stream().allMatch(QuickSettingPredicate(7))
        val labsItemDecoration = mLabsItemDecoration
        // The labs list is rebuilt only when a labs decoration exists and not every id passes
        // QuickSettingPredicate(7). Otherwise the stored ids are cleared and the entry button is
        // hidden. The ocean capture button is updated after the stored ids change in both
        // branches.
        if (labsItemDecoration != null && !isAllMatched) {
            // The old decoration is removed before a new one is added, so the two are not applied
            // together.
            mViewBinding.mSettingLabsRecyclerView.removeItemDecoration(labsItemDecoration)
            addLabListItemDecoration()
            mQuickSettingLabsCommandIdList.clear()
            mQuickSettingLabsCommandIdList.addAll(commandIdList)
            // The entry button is forced to full visibility only when neither the labs list nor
            // the main list is open, at least one labs id is stored, and the presenter asks for
            // it.
            if (!isLabsListVisible() && !isMainListVisible() && mQuickSettingLabsCommandIdList.isNotEmpty() && mPresenter.isLabEntryButtonShowNeeded()) {
                mViewBinding.mSettingLabsEntryButton.visibility = View.VISIBLE
                mViewBinding.mSettingLabsEntryButton.alpha = 1f
            }
            mPresenter.onRefreshLabs(mQuickSettingLabsCommandIdList)
            handleOceanCaptureButton(mQuickSettingLabsCommandIdList)

        } else {
            mQuickSettingLabsCommandIdList.clear()
            hideQuickSettingLabsEntryButton()
            handleOceanCaptureButton(mQuickSettingLabsCommandIdList)
        }
    }

    override fun isSubListVisible(): Boolean = mViewBinding.mSettingSubRecyclerView.visibility == View.VISIBLE
    override fun refreshItem(commandItem: CommandItem) {
        Log.i(TAG, "refreshItem: $commandItem")
        // Labs menu ids go only to the labs adapter and return early, so their group is never
        // overwritten with MAIN.
        if (commandItem.commandId == CommandId.LABS_MULTI_EXPOSURE_MENU || commandItem.commandId == CommandId.LABS_ASTRO_MENU
                || commandItem.commandId == CommandId.LABS_ASTRO_PORTRAIT_MENU
                || commandItem.commandId == CommandId.LABS_ND_FILTER_MENU
                || commandItem.commandId == CommandId.LABS_VIRTUAL_APERTURE_MENU) {
            mLabsAdapter.refreshItem(commandItem)
            return
        }
        commandItem.group = MenuGroup.MAIN
        val dim = mMainAdapter.refreshItem(commandItem)
        // If refreshing dims an item that is also dim in the open sub list, the view falls back
        // from the sub list to the main list.
        if (dim && mSubAdapter.isSubItemDim(commandItem) && isSubListVisible()) {
            changeListSubToMain(true)
        }
    }

    override fun refreshIndicatorItem(commandItem: CommandItem) {
        commandItem.group = MenuGroup.INDICATOR
        mIndicatorAdapter.refreshItem(commandItem)
    }

    override fun refreshItemList(list: List<CommandItem>) {
        Log.i(TAG, "refreshItemList: $list")
        // Before its first layout pass the list has no size yet, so the refresh is deferred to the
        // next global layout callback. All three list refreshes register the same listener
        // instance.
        if (mViewBinding.mSettingMainRecyclerView.isLaidOut) {
            mMainAdapter.refreshItemList(list)
        } else {
            mGlobalLayoutListener.setRunnable {
                mMainAdapter.refreshItemList(list)
            }
            viewTreeObserver.addOnGlobalLayoutListener(mGlobalLayoutListener)
        }
    }

    override fun refreshLabsList(list: List<CommandItem>) {
        if (mViewBinding.mSettingLabsRecyclerView.isLaidOut) {
            mLabsAdapter.refreshItemList(list)
        } else {
            mGlobalLayoutListener.setRunnable {
                mLabsAdapter.refreshItemList(list)
            }
            viewTreeObserver.addOnGlobalLayoutListener(mGlobalLayoutListener)
        }
        // The flag is true only when exactly one labs item is shown and the presenter reports an
        // ocean mode status of 0. Any other list size or status clears it.
        mIsLabEntryButtonReplaced = (list.size == 1 && mPresenter.getOceanModeEnableStatus() == 0)
        // The first item is read unconditionally, so callers must pass a non-empty list.
        updateLabIconBackgroundAndSize(list[0])
    }

    override fun refreshIndicatorItemList(list: List<CommandItem>, isSelectedMainItem: Boolean) {
        if (mViewBinding.mSettingIndicatorRecyclerView.isLaidOut) {
            mIndicatorAdapter.refreshItemList(list, isSelectedMainItem)
        } else {
            mGlobalLayoutListener.setRunnable {
                mIndicatorAdapter.refreshItemList(list, isSelectedMainItem)
            }
            viewTreeObserver.addOnGlobalLayoutListener(mGlobalLayoutListener)
        }
        updateHorizontalIndicatorCenterGuideline(list)
    }

    override fun isOceanModeButtonVisibilityHandlingNeeded(position: Int): Boolean {
        // True only for position 0, when no labs ids are stored and the ocean mode status is 1.
        return mQuickSettingLabsCommandIdList.isEmpty() && mPresenter.getOceanModeEnableStatus() == 1 && position == 0
    }

    override fun showLabsEntryButton() {
        Log.i(TAG, "showLabsEntryButton: ")
        // Returns when the button is already visible or there is no labs item to enter, so
        // repeated calls do not stack animators.
        if (mViewBinding.mSettingLabsEntryButton.visibility == View.VISIBLE || mQuickSettingLabsCommandIdList.isEmpty()) {
            return
        }
        mLabsEntryButtonScaleXAnimator = SpringAnimation(mViewBinding.mSettingLabsEntryButton, DynamicAnimation.SCALE_X, 1f)
        mLabsEntryButtonScaleYAnimator = SpringAnimation(mViewBinding.mSettingLabsEntryButton, DynamicAnimation.SCALE_Y, 1f)
        mShowLabsEntryButtonAnimator = ValueAnimator()
        mShowLabsEntryButtonAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            interpolator = LinearInterpolator()
            duration = 200L
            // The fade waits 200 ms and then runs 200 ms linearly, so the button is fully shown
            // about 400 ms after the call.
            startDelay = 200
            addUpdateListener(QuickSettingViewAnimatorListener(this@QuickSettingView, 5))
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator, isReverse: Boolean) {
                    // Visibility depends on the presenter when the animation starts, but the scale
                    // springs run either way.
                    if (mPresenter.isLabEntryButtonShowNeeded()) {
                        mViewBinding.mSettingLabsEntryButton.visibility = View.VISIBLE
                    }
                    startEntryButtonSpring(mLabsEntryButtonScaleXAnimator)
                    startEntryButtonSpring(mLabsEntryButtonScaleYAnimator)
                }
            })
        }

        mShowLabsEntryButtonAnimator?.start()
    }

    fun showEntryButton(isDragging: Boolean) {
        Log.i(TAG, "showEntryButton: ")
        // The method returns only when the button is fully shown. A partially faded button
        // restarts the show animation.
        if (mViewBinding.mSettingEntryButton.visibility == View.VISIBLE && mViewBinding.mSettingEntryButton.alpha == 1f) {
            return
        }
        // The hide animator is cancelled so it cannot keep changing the same button while it is
        // shown.
        cancelAnimator(mEntryButtonHideAnimator)
        mEntryButtonScaleXAnimator = SpringAnimation(mViewBinding.mSettingEntryButton, DynamicAnimation.SCALE_X, 1f)
        mEntryButtonScaleYAnimator = SpringAnimation(mViewBinding.mSettingEntryButton, DynamicAnimation.SCALE_Y, 1f)
        mEntryButtonShowAnimator = getEntryButtonShowAnimator(isDragging).apply {
            start()
        }
        mPresenter.onEntryButtonShowRequested()
    }

    fun reduceQuickSettingListArea(isNeedAnimation: Boolean) {
        Log.i(TAG, "reduceQuickSettingListArea : isNeedAnimation=$isNeedAnimation")
        // Running list animations and the pending sub list hide are cancelled first, so none of
        // them changes visibility after this method decides what to hide.
        cancelQuickSettingListAnimation()
        cancelIndicatorSubListAnimation()
        removeCallbacks(mHideSubQuickSettingRunnable)
        if (isNeedAnimation) {
            // Only the first visible list is hidden, checked in the order main, sub, labs. When
            // none is open, the entry buttons are shown instead. The indicator sub list is handled
            // independently.
            if (isMainListVisible()) {
                hideMainList(false)
            } else if (isSubListVisible()) {
                hideSubList()
            } else if (isLabsListVisible()) {
                hideLabsList(true, true)
            } else {
                showEntryButton(false)
                showLabsEntryButton()
            }
            if (isIndicatorSubListVisible()) {
                hideIndicatorSubList(true)
            }
        } else {
            resetQuickSettingView()
        }
    }

    override fun resetQuickSettingVisibility() {
        Log.i(TAG, "resetQuickSettingVisibility: ")
        cancelQuickSettingListAnimation()
        cancelIndicatorSubListAnimation()
        removeCallbacks(mHideSubQuickSettingRunnable)
        resetQuickSettingView()
    }

    override fun showIndicatorSubList(
        list: List<CommandItem>,
        mainCommandItem: CommandItem,
        needScrollToSelectedItem: Boolean,
    ) {
        // A running show animation is cancelled before the list contents and layout change under
        // it.
        cancelAnimator(mIndicatorSubListShowAnimator)
        mIndicatorSubAdapter.setItemExpandAnimationAvailable(false)
        // CommandId.EMPTY means no main item is selected, and in that case the adapter's sub list
        // visibility is left untouched.
        if (mSelectedMainCommandId != CommandId.EMPTY) {
            mIndicatorSubAdapter.setSubListVisibility(true)
        }
        mIndicatorSubAdapter.setSelectedMainItem(needScrollToSelectedItem)
        mIndicatorSubAdapter.refreshItemList(list)
        handleQuickSettingListVisibility(
            if (isMainListVisible()) {
                MenuGroup.MAIN
            } else {
                MenuGroup.SUB
            }
        )
        val width = getSubListBackgroundWidth(mIndicatorSubAdapter.itemCount)

        val subRecyclerViewParams =
            mViewBinding.mSettingIndicatorSubRecyclerView.layoutParams as ConstraintLayout.LayoutParams
        // Reads the orientation of the indicator sub list's layout manager on foldable devices
        val orientation = if (FoldUtil.isFoldableDevice()) {
            Optional.ofNullable(mViewBinding.mSettingIndicatorSubRecyclerView.layoutManager)
                .filter(QuickSettingPredicate(5))
                .map(QuickSettingFunction(4))
                .orElse(0) as Int
        } else 0

        // A vertical sub list is centered on the indicator area
        if (orientation == RecyclerView.VERTICAL) {
            LayoutUtil.connectVerticalChain(
                subRecyclerViewParams,
                mViewBinding.mSettingIndicatorArea.id,
                mViewBinding.mSettingIndicatorArea.id
            )
            subRecyclerViewParams.width = mCalculator.getQuickSettingItemSize()
            subRecyclerViewParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            subRecyclerViewParams.verticalBias = 0.5f
        } else {
            LayoutUtil.connectVerticalChain(subRecyclerViewParams, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.PARENT_ID)
            subRecyclerViewParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            subRecyclerViewParams.height = mCalculator.getQuickSettingItemSize()
            subRecyclerViewParams.verticalBias = 1.0f
        }

        // Assigning the params back requests a new layout. Mutating the existing object alone
        // would not.
        mViewBinding.mSettingIndicatorSubRecyclerView.layoutParams = subRecyclerViewParams

        // Changes the background position, height and width
        val backgroundParams =
            mViewBinding.mSettingIndicatorSubListBackgroundImage.layoutParams as ConstraintLayout.LayoutParams
        if (orientation == RecyclerView.VERTICAL) {
            LayoutUtil.connectVerticalChain(
                backgroundParams,
                mViewBinding.mSettingIndicatorArea.id,
                mViewBinding.mSettingIndicatorArea.id
            )
            backgroundParams.width = mCalculator.getQuickSettingItemSize()
            // In the vertical case the computed length becomes the height instead of the width.
            backgroundParams.height = width
            backgroundParams.marginStart = 0
        } else {
            LayoutUtil.connectVerticalChain(backgroundParams, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.PARENT_ID)
            backgroundParams.width = width
            backgroundParams.height = mCalculator.getQuickSettingItemSize()
            // This centers the background horizontally. For example, a 1000 px layout with a 600
            // px background gives a start margin of 200.
            backgroundParams.marginStart = (mViewBinding.mSettingIndicatorSubListLayout.width - width) / 2
        }

        mViewBinding.mSettingIndicatorSubListBackgroundImage.layoutParams = backgroundParams
        mIndicatorSubListShowAnimator = getIndicatorSubListShowAnimator().apply {
            start()
        }
        mLayoutUpdater.updateViews(
            mPresenter.getLayoutState(),
            UpdaterViewId.KEY_SCREEN_QUICK_SETTING_SUB_INDICATOR
        )
        // The sub list hide countdown restarts each time the list is shown.
        restartSubQuickSettingTimer()
    }

    override fun restartHideQuickSettingTimer() {
        // Auto-hide is skipped entirely while TTS or universal switch mode is on.
        if (!VoiceAssistantManager.isTtsEnabled(context) && !Util.isUniversalSwitchMode(context)) {
            // Removing the pending runnable first makes each call restart the 5 s countdown
            // instead of queuing a second hide.
            removeCallbacks(mHideMainQuickSettingRunnable)
            postDelayed(mHideMainQuickSettingRunnable, 5000L)
        }
    }

    fun registerButtonClickListener(
        item: CommandId,
        listener: KeyScreenLayerManager.QuickSettingButtonClickListener,
    ) {
        mPresenter.onRegisterButtonClickListenerRequested(item, listener)
    }

    override fun onButtonClick(item: CommandItem): Boolean {
        Log.i(TAG, "onButtonClick: ")
        // Clicks return false without reaching the listener while the sub list expand animation
        // runs, or while the relevant area has clip bounds set.
        if (mSubAdapter.isExpandAnimationStarted) {
            return false
        }
        if (item.group == MenuGroup.INDICATOR && getIndicatorView().clipBounds != null) {
            return false
        }
        if (item.group == MenuGroup.MAIN || item.group == MenuGroup.LABS || item.group == MenuGroup.SUB) {
            if (getQuickSettingListAreaView().clipBounds != null) {
                return false
            }
        }
        return mButtonClickListener.onButtonClick(item)
    }

    override fun setButtonClickListener(buttonClickListener: QuickSettingContract.ButtonClickListener) {
        mButtonClickListener = buttonClickListener
    }

    override fun setSelectedSubItemCommandId(selectedCommandId: CommandId) {
        Log.i(TAG, "setSelectedSubItemCommandId: $selectedCommandId")
        mSubAdapter.refreshSubItemBySelected(selectedCommandId)
        mIndicatorSubAdapter.refreshSubItemBySelected(selectedCommandId)
    }

    override fun setSelectedMainItemCommandId(selectedCommandId: CommandId) {
        Log.i(TAG, "setSelectedMainItemCommandId: $selectedCommandId")
        mSelectedMainCommandId = selectedCommandId

        // A view holder exists only for a bound, on-screen item. Otherwise nothing is applied
        // here.
        Optional.ofNullable(
            mViewBinding.mSettingMainRecyclerView.findViewHolderForAdapterPosition(
                mMainAdapter.getItemPositionByCommandId(selectedCommandId)
            ) as QuickSettingViewAdapter.ViewHolder?
        ).ifPresent(ViewHolderAction(this, 19))
    }

    public override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)

        // Layout passes before initialization or after clearing are ignored.
        if (!mIsInitialized || mIsCleared) {
            return
        }

        // lateinit throws if read before assignment, so each adapter is checked first.
        if (this::mSubAdapter.isInitialized) {
            if (changed) {
                mSubAdapter.setParentWidth(mViewBinding.mSettingSubRecyclerView.width)
            }
        }

        if (this::mIndicatorAdapter.isInitialized) {
            // The indicator adapter is fully rebound only when the bounds changed in resizable
            // mode.
            if (changed && mIsResizableMode) {
                mIndicatorAdapter.notifyDataSetChanged()
            }
        }
    }

    fun onOrientationChanged(orientation: Int) {
        if (!mIsInitialized) {
            return
        }

        GuidelineUtil.updateKeyScreenGuideline(context, mViewBinding.mGuideline, mPresenter.getLayoutState())
        mPresenter.onOrientationChangeRequested()
        mMainAdapter.setOrientation(orientation)
        mSubAdapter.setOrientation(orientation)
        mLabsAdapter.setOrientation(orientation)
        mIndicatorAdapter.setOrientation(orientation)
        mIndicatorSubAdapter.setOrientation(orientation)
        // Bound holders update in place. Positions without a holder get a change notification with
        // payload true, so the orientation is applied when they rebind.
        for (position in 0 until mMainAdapter.itemCount) {
            if (mViewBinding.mSettingMainRecyclerView.findViewHolderForAdapterPosition(position) == null) {
                mMainAdapter.notifyItemRangeChanged(position, 1, true)
                continue
            }
            (mViewBinding.mSettingMainRecyclerView.findViewHolderForAdapterPosition(position) as QuickSettingViewAdapter.ViewHolder).onOrientationChanged(
                orientation
            )
        }
        for (position in 0 until mIndicatorAdapter.itemCount) {
            // Indicator holders are looked up by item id rather than adapter position.
            if (mViewBinding.mSettingIndicatorRecyclerView.findViewHolderForItemId(mIndicatorAdapter.getItemId(position)) == null) {
                mIndicatorAdapter.notifyItemRangeChanged(position, 1, true)
                continue
            }
            (mViewBinding.mSettingIndicatorRecyclerView.findViewHolderForItemId(mIndicatorAdapter.getItemId(position)) as QuickSettingViewAdapter.ViewHolder).onOrientationChanged(
                orientation
            )
        }

        updateOrientationForSubAdapter(mSubAdapter, mViewBinding.mSettingSubRecyclerView, orientation)
        updateOrientationForSubAdapter(mIndicatorSubAdapter, mViewBinding.mSettingIndicatorSubRecyclerView, orientation)

        // In layouts that are not rotatable, these icons are rotated to the new orientation
        // instead.
        if (!mPresenter.getLayoutState().type.isRotatableType) {
            AnimationUtil.rotationAnimation(mViewBinding.mSettingEntryButton, orientation.toFloat())
            AnimationUtil.rotationAnimation(mViewBinding.mSettingIndicatorSubListImage, orientation.toFloat())
            AnimationUtil.rotationAnimation(mViewBinding.mSettingIndicatorSubHorizontalConnectedWithIndicatorImage, orientation.toFloat())
            AnimationUtil.rotationAnimation(mViewBinding.mSettingLabsEntryImage, orientation.toFloat())
        }

        for (position in 0 until mLabsAdapter.itemCount) {
            Optional.ofNullable(
                mViewBinding.mSettingLabsRecyclerView.findViewHolderForAdapterPosition(
                    position
                ) as QuickSettingViewAdapter.ViewHolder?
            ).ifPresent(DispatchConsumer(orientation, 6))
        }

        if (FoldUtil.isFoldableDevice() && mPresenter.getLayoutState().type.isRotatableType) {
            applyBaseQuickSettingVisible()
        }

        // All views are updated after every adapter has the new orientation.
        mLayoutUpdater.updateAllViews(mPresenter.getLayoutState())
        if (FoldUtil.isFoldableDevice() && mQuickSettingLabsCommandIdList != null && mQuickSettingLabsCommandIdList.isNotEmpty()) {
            mPresenter.onRefreshLabs(mQuickSettingLabsCommandIdList)
        }
        if (mQuickSettingLabsCommandIdList != null) {
            handleOceanModeButtonPosition(mQuickSettingLabsCommandIdList.isNotEmpty())
        }
    }

    fun playQuickSettingsLabsLottieAnimation(lottieAnimation: String?, commandId: CommandId) {
        Log.i(TAG, "playQuickSettingsLabsLottieAnimation: $lottieAnimation : $commandId")
        // The lottie name is passed as a payload, so only that item is notified, with a partial
        // change.
        val position = mMainAdapter.getItemPositionByCommandId(commandId)
        mMainAdapter.notifyItemChanged(position, lottieAnimation)
    }

}
