package com.samsung.android.app.galaxyraw.layer.keyscreen.quicksetting

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.util.Log
import android.view.ViewTreeObserver
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.TooltipCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.QuickSettingBinding
import com.samsung.android.app.galaxyraw.R
import com.samsung.android.app.galaxyraw.interfaces.CommandId
import com.samsung.android.app.galaxyraw.interfaces.LayoutUpdater
import com.samsung.android.app.galaxyraw.interfaces.UpdaterViewId
import com.samsung.android.app.galaxyraw.util.AnimationUtil
import com.samsung.android.app.galaxyraw.util.FoldUtil
import com.samsung.android.app.galaxyraw.util.Util
import com.samsung.android.app.galaxyraw.util.interpolator.CustomPath
import app.camera.data.CommandItem
import java.util.Optional
import kotlin.jvm.internal.n_2

class QuickSettingView : ConstraintLayout, QuickSettingContract.View, QuickSettingContract.ButtonClickListener {
    private lateinit var mViewBinding: QuickSettingBinding
    private lateinit var mPresenter: QuickSettingContract.Presenter
    private lateinit var mLayoutUpdater: LayoutUpdater
    private val mHideMainQuickSettingRunnable = QuickSettingViewActionRunnable(this, 2)

    private lateinit var mMainListShowAnimator: ValueAnimator
    private lateinit var mMainListShowAnimationSet: AnimatorSet
    private lateinit var mMainAdapter: QuickSettingViewAdapter
    private lateinit var mShowLabsListAnimationSet: AnimatorSet
    private val mContext: Context
    private var mIsSettingActivityButtonResource = false
    private var mIsLabEntryButtonReplaced = false

    override fun showLabsList(isShow: Boolean) {
        n_2.c("showLabsList: ", TAG, isShow)
        // If the lab list is already visible, the call returns, so repeated calls never restart or
        // stack the animations.
        if (mViewBinding.labItemList.visibility == VISIBLE) {
            return
        }
        mShowLabsListAnimationSet = AnimatorSet()
        if (isShow) {
            // Slide and fade the lab list in
            mViewBinding.labItemList.translationX = resources.getDimensionPixelSize(R.dimen.quick_setting_vertical_offset).toFloat()
            mShowLabsListAnimationSet.play(AnimationUtil.getAlphaAnimator(mViewBinding.labItemList, 0.0f, 1.0f,
                mContext.resources.getInteger(R.integer.burst_view_alpha_animation_duration),
                LinearInterpolator()))
                .with(
                    AnimationUtil.getTranslateXAnimator(mViewBinding.labItemList, resources.getDimensionPixelSize(R.dimen.quick_setting_vertical_offset).toFloat(), 0.0f,
                        mContext.resources.getInteger(R.integer.burst_view_translate_x_animation_duration),
                        CustomPath(0.22f, 0.25f, 0.0f, 1.0f)))
                .with(AnimationUtil.getAlphaAnimator(mViewBinding.labListBackground, 0.0f, 1.0f,
                    mContext.resources.getInteger(R.integer.burst_view_alpha_animation_duration),
                    LinearInterpolator()))
                .with(
                    AnimationUtil.getTranslateXAnimator(mViewBinding.labListBackground, resources.getDimensionPixelSize(R.dimen.quick_setting_vertical_offset).toFloat(), 0.0f,
                        mContext.resources.getInteger(R.integer.burst_view_translate_x_animation_duration),
                        CustomPath(0.22f, 0.25f, 0.0f, 1.0f)))
                .with(AnimationUtil.getAlphaAnimator(mViewBinding.labListHeader, 0.0f, 1.0f,
                    mContext.resources.getInteger(R.integer.burst_view_alpha_animation_duration),
                    LinearInterpolator()))
                .with(
                    AnimationUtil.getTranslateXAnimator(mViewBinding.labListHeader, resources.getDimensionPixelSize(R.dimen.quick_setting_vertical_offset).toFloat(), 0.0f,
                        mContext.resources.getInteger(R.integer.burst_view_translate_x_animation_duration),
                        CustomPath(0.22f, 0.25f, 0.0f, 1.0f)))
                .with(AnimationUtil.getAlphaAnimator(mViewBinding.labCloseButton, 0.0f, 1.0f,
                    mContext.resources.getInteger(R.integer.burst_view_alpha_animation_duration),
                    LinearInterpolator()))
                .with(
                    AnimationUtil.getTranslateXAnimator(mViewBinding.labCloseButton, resources.getDimensionPixelSize(R.dimen.quick_setting_vertical_offset).toFloat(), 0.0f,
                        mContext.resources.getInteger(R.integer.burst_view_translate_x_animation_duration),
                        CustomPath(0.22f, 0.25f, 0.0f, 1.0f)))
        } else {
            // Fade the lab list in without sliding
            mViewBinding.labItemList.translationX = 0.0f
            // A fade-only show starts from zero translation, so no offset remains from an earlier
            // slide-in.
            mViewBinding.labListBackground.translationX = 0.0f
            mShowLabsListAnimationSet.play(AnimationUtil.getAlphaAnimator(mViewBinding.labItemList, 0.0f, 1.0f,
                mContext.resources.getInteger(R.integer.burst_view_alpha_animation_duration),
                LinearInterpolator()))
                .with(AnimationUtil.getAlphaAnimator(mViewBinding.labCloseButton, 0.0f, 1.0f,
                    mContext.resources.getInteger(R.integer.burst_view_alpha_animation_duration),
                    LinearInterpolator()))
                .with(AnimationUtil.getAlphaAnimator(mViewBinding.labListHeader, 0.0f, 1.0f,
                    mContext.resources.getInteger(R.integer.burst_view_alpha_animation_duration),
                    LinearInterpolator()))
                .with(AnimationUtil.getAlphaAnimator(mViewBinding.labListBackground, 0.0f, 1.0f,
                    mContext.resources.getInteger(R.integer.burst_view_alpha_animation_duration),
                    LinearInterpolator()))
        }
        // The listener is added before start() so that onAnimationStart is delivered.
        mShowLabsListAnimationSet.addListener(object : AnimatorListenerAdapter() {
            // A cancelled show is treated as a hide. The lab views become invisible, the entry
            // button returns at full alpha when the presenter wants it, and the presenter is told
            // the list was hidden.
            override fun onAnimationCancel(animator: Animator?) {
                Log.i(TAG, "main list show animation is cancel")
                applyOceanModeButtonLayout(false, false)
                mViewBinding.labItemList.visibility = INVISIBLE
                mViewBinding.labListBackground.visibility = INVISIBLE
                mViewBinding.labCloseButton.visibility = INVISIBLE
                if (mPresenter.isLabEntryButtonShowNeeded()) {
                    mViewBinding.labEntryButton.visibility = VISIBLE
                    mViewBinding.labEntryButton.alpha = 1.0f
                }
                mPresenter.onHideLabsListRequested()
                mPresenter.onZoomTextHideRequested()
            }

            override fun onAnimationEnd(animator: Animator?) {
                // Blur is enabled only if the list is still shown when the animation ends and
                // reduced transparency is off.
                if (!isLabsListHidden && !Util.isReduceTransparencyOn(viewContext)) {
                    enablePartialBlurOnView()
                }
            }

            override fun onAnimationStart(animation: Animator?) {
                // The views become visible here while their alpha animators start at 0, so they
                // appear by fading in rather than popping.
                mViewBinding.labListBackground.visibility = VISIBLE
                mViewBinding.labCloseButton.visibility = VISIBLE
                mViewBinding.labItemList.visibility = VISIBLE
                applyOceanModeButtonLayout(true, true)
                mViewBinding.labEntryButton.visibility = INVISIBLE
                // Lab view layout is refreshed for the current layout state before the presenter
                // is notified.
                mLayoutUpdater.updateViews(
                    mPresenter.getLayoutState(),
                    UpdaterViewId.KEY_SCREEN_QUICK_SETTING_LAB_LIST_BACKGROUND,
                    UpdaterViewId.KEY_SCREEN_QUICK_SETTING_LAB_CLOSE_BUTTON,
                    UpdaterViewId.KEY_SCREEN_QUICK_SETTING_LAB_ITEM_LIST
                )
                mPresenter.onShowLabsListRequested()
                mPresenter.onZoomTextHideRequested()
            }
        })
        mShowLabsListAnimationSet.start()
    }

    override fun showMainList(isShow: Boolean) {
        n_2.c("showMainList: ", TAG, isShow)
        // If the main list is already visible, the call returns without starting another show.
        if (mViewBinding.mainList.visibility == VISIBLE) {
            return
        }
        mMainListShowAnimator = getMainListTranslateAnimator(true)
        mMainListShowAnimationSet = AnimatorSet()
        // Only the isShow branch plays the translate animator. The other branch fades the list and
        // its background in place.
        if (isShow) {
            mMainListShowAnimationSet.play(AnimationUtil.getAlphaAnimator(mViewBinding.mainList, 0.0f, 1.0f,
                mContext.resources.getInteger(R.integer.burst_view_alpha_animation_duration),
                LinearInterpolator()))
                .with(mMainListShowAnimator)
                .with(AnimationUtil.getAlphaAnimator(mViewBinding.mainListBackground, 0.0f, 1.0f,
                    mContext.resources.getInteger(R.integer.burst_view_alpha_animation_duration),
                    LinearInterpolator()))
        } else {
            mMainListShowAnimationSet.play(AnimationUtil.getAlphaAnimator(mViewBinding.mainList, 0.0f, 1.0f,
                mContext.resources.getInteger(R.integer.burst_view_alpha_animation_duration),
                LinearInterpolator()))
                .with(AnimationUtil.getAlphaAnimator(mViewBinding.mainListBackground, 0.0f, 1.0f,
                    mContext.resources.getInteger(R.integer.burst_view_alpha_animation_duration),
                    LinearInterpolator()))
        }
        mMainListShowAnimationSet.addListener(object : AnimatorListenerAdapter() {
            // On cancel the list is rolled back to hidden, and the entry button and default
            // background are restored. The zoom bar comes back only when needsZoomBarShow is set.
            override fun onAnimationCancel(animation: Animator?) {
                Log.i(TAG, "main list show animation is cancel")
                mViewBinding.mainList.visibility = INVISIBLE
                mViewBinding.mainListBackground.visibility = INVISIBLE
                mViewBinding.quickSettingEntryButton.alpha = 1.0f
                mViewBinding.quickSettingEntryButton.visibility = VISIBLE
                applyBackgroundDefaultParams()
                mPresenter.onHideListCompleted()
                mPresenter.onEntryButtonShowRequested()
                if (needsZoomBarShow) {
                    mPresenter.onZoomBarShowRequested()
                }
            }

            override fun onAnimationEnd(animator: Animator?) {
                // AnimatorSet calls onAnimationCancel before onAnimationEnd, and cancel sets
                // mainList to INVISIBLE. This check therefore applies the expanded layout only
                // after a show that was not cancelled.
                if (mViewBinding.mainList.visibility == VISIBLE) {
                    applyBackgroundExpandParams()
                    applyMainListExpandParams()
                }
            }

            override fun onAnimationStart(animation: Animator?) {
                // Default params are applied before the views become visible, so the show starts
                // from the collapsed layout.
                applyBackgroundDefaultParams()
                applyMainListDefaultParams()
                mViewBinding.mainList.visibility = VISIBLE
                mViewBinding.mainListBackground.visibility = VISIBLE
                mViewBinding.quickSettingEntryButton.visibility = INVISIBLE
                mPresenter.onShowListCompleted()
                mPresenter.onEntryButtonHideRequested()
                handleIndicatorSubListVisibility()
                enableZoomDisplay()
            }
        })
        mMainListShowAnimationSet.start()
    }

    override fun startAttentionAnimation(commandItem: CommandItem?) {
        Log.i(TAG, "startAttentionAnimation: $commandItem")
        // In universal switch mode the attention animation is skipped.
        if (Util.isUniversalSwitchMode(context)) {
            return
        }
        // The change is posted, so it runs on the view's thread after the current message.
        post(QuickSettingViewStateRunnable(this, commandItem, 1))
    }

    fun startQuickSettingItemIntroduceAnimation(commandId: CommandId) {
        mMainAdapter.startQuickSettingItemIntroduceAnimation(commandId)
    }

    override fun stopAttentionAnimation(commandItem: CommandItem?) {
        Log.i(TAG, "stopAttentionAnimation: $commandItem")
        post(QuickSettingViewStateRunnable(this, commandItem, 0))
    }

    override fun stopHideQuickSettingTimer() {
        // Removing the posted runnable cancels a pending automatic hide. If nothing is posted,
        // this has no effect.
        removeCallbacks(mHideMainQuickSettingRunnable)
    }

    fun unregisterButtonClickListener(commandId: CommandId?) {
        Log.i(TAG, "unregisterButtonClickListener: $commandId")
        mPresenter.onUnregisterButtonClickListenerRequested(commandId)
    }

    override fun updateLabIconBackgroundAndSize(labEntryCommandItem: CommandItem) {
        Log.i(TAG, "updateLabIconBackgroundAndSize: ")
        val entryIconLayoutParams = mViewBinding.labEntryIcon.layoutParams as ConstraintLayout.LayoutParams
        val entryButtonParams = mViewBinding.labEntryButton.layoutParams as ConstraintLayout.LayoutParams

        var size = 0
        var height = 0
        var bottomMargin = 0
        var marginEnd = 0

        // When the lab entry button has been replaced, it shows the command item's drawable at its
        // image level. Otherwise it shows the generic lab icon and label.
        if (mIsLabEntryButtonReplaced) {
            mViewBinding.labEntryIcon.setImageDrawable(resources.getDrawable(
                labEntryCommandItem.getDisplayDrawableId(), null)
            )
            mViewBinding.labEntryIcon.setImageLevel(labEntryCommandItem.imageLevel)

            // The dark variant sets only the background. The icon drawable comes from the command
            // item.
            if (isLabIconDarkBackground()) {
                mViewBinding.labEntryIconBackground.setBackgroundResource(R.drawable.quick_setting_entry_button_background_dark)
            } else {
                mViewBinding.labEntryIconBackground.setBackgroundResource(
                    if (Util.isReduceTransparencyOn(context)) R.drawable.quick_setting_icon_blur_view_no_blur
                    else R.drawable.quick_setting_icon_blur_view
                )
            }

            size = mContext.resources.getDimensionPixelSize(R.dimen.quick_setting_entry_icon_size)
            height = mContext.resources.getDimensionPixelSize(R.dimen.quick_setting_entry_icon_size)
            marginEnd = resources.getDimensionPixelSize(R.dimen.quick_setting_lab_entry_button_margin_end)
            bottomMargin = resources.getDimensionPixelSize(R.dimen.quick_setting_bottom_margin)

            TooltipCompat.setTooltipText(
                mViewBinding.labEntryIcon,
                if (labEntryCommandItem.isVisible) labEntryCommandItem.getDescription(mContext) else null
            )
        } else {
            // Against a dark background the icon drawable already includes its backdrop, so the
            // background resource is left as it is.
            if (isLabIconDarkBackground()) {
                mViewBinding.labEntryIcon.setImageDrawable(mContext.getDrawable(R.drawable.lab_icon_with_dark_background))
            } else {
                mViewBinding.labEntryIconBackground.setBackgroundResource(
                    if (Util.isReduceTransparencyOn(context)) R.drawable.quick_setting_icon_blur_view_no_blur
                    else R.drawable.quick_setting_icon_blur_view
                )
                mViewBinding.labEntryIcon.setImageDrawable(mContext.getDrawable(R.drawable.cameraui_quick_setting_collab_ic_empty_l_n))
            }

            size = mContext.resources.getDimensionPixelSize(R.dimen.quick_setting_entry_icon_size)
            height = mContext.resources.getDimensionPixelSize(R.dimen.quick_setting_entry_icon_size)
            marginEnd = resources.getDimensionPixelSize(R.dimen.quick_setting_lab_entry_button_margin_end)
            bottomMargin = resources.getDimensionPixelSize(R.dimen.quick_setting_bottom_margin)

            TooltipCompat.setTooltipText(mViewBinding.labEntryIcon, resources.getString(R.string.camera_ui_quick_settings_lab))
        }

        // On foldable devices sizing is left to the layout updater. On other devices the params
        // are set here, and assigning them back triggers a relayout.
        if (FoldUtil.isFoldableDevice()) {
            mLayoutUpdater.updateViews(
                mPresenter.getLayoutState(), UpdaterViewId.KEY_SCREEN_QUICK_SETTING_LAB_ENTRY_BUTTON
            )
        } else {
            entryIconLayoutParams.width = mContext.resources.getDimensionPixelSize(R.dimen.quick_setting_icon_blur_view_large_width)
            entryIconLayoutParams.height = mContext.resources.getDimensionPixelSize(R.dimen.quick_setting_icon_blur_view_large_height)
            entryButtonParams.width = size
            entryButtonParams.height = height
            entryButtonParams.marginEnd = marginEnd
            entryButtonParams.bottomMargin = bottomMargin
            mViewBinding.labEntryIcon.layoutParams = entryIconLayoutParams
            mViewBinding.labEntryButton.layoutParams = entryButtonParams
        }

        // Blur is applied after the size and background changes, so it uses the final bounds.
        enablePartialBlurForQuickSettingLabEntryAndOceanIcon(mViewBinding.labEntryIconBackground,
            R.dimen.quick_setting_partial_blur_view_background_radius, true)
    }

    override fun updateQuickSettingEntryButtonBackgroundAndSize() {
        setBackgroundDefaultParams()
        // The settings resource takes precedence over the lab variant, which in turn takes
        // precedence over the plain background.
        val quickSettingEntryIconId = when {
            mIsSettingActivityButtonResource -> R.drawable.quick_setting_entry_button_background_settings_with_dark
            mPresenter.isLabEntryButtonShowNeeded() -> R.drawable.quick_setting_entry_button_background_with_dark
            else -> R.drawable.quick_setting_entry_button_background
        }
        mViewBinding.quickSettingEntryButtonImage.setImageResource(quickSettingEntryIconId)
        val quickSettingButtonParams = mViewBinding.quickSettingEntryButton.layoutParams as ConstraintLayout.LayoutParams
        // The end margin depends on whether the lab entry button is shown, so the quick setting
        // entry button leaves room for it.
        quickSettingButtonParams.marginEnd = resources.getDimensionPixelSize(
            if (mPresenter.isLabEntryButtonShowNeeded()) R.dimen.quick_setting_entry_margin_end_with_a_button
            else R.dimen.quick_setting_entry_margin_end_without_a_button
        )
        mViewBinding.quickSettingEntryButton.layoutParams = quickSettingButtonParams
    }

    inner class CustomGlobalLayoutChangeListener : ViewTreeObserver.OnGlobalLayoutListener {
        private var mRunnable: Runnable? = null

        override fun onGlobalLayout() {
            // The listener unregisters itself first, so the stored runnable runs at most once
            // after the next layout pass.
            viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
            Optional.ofNullable(mRunnable).ifPresent { runnable: Runnable ->
                runnable.run()
            }
            // The runnable is cleared so a later registration without a new setRunnable does
            // nothing.
            mRunnable = null
        }

        fun setRunnable(runnable: Runnable?) {
            mRunnable = runnable
        }
    }

    class QuickSettingIndicatorItemAnimator : DefaultItemAnimator {
        private var mRecyclerView: RecyclerView? = null
        private var mPreviousListSize = 0

        /**
         * On foldable devices the axis comes from a LinearLayoutManager. A missing or non-linear
         * layout manager falls back to HORIZONTAL, and other devices are always HORIZONTAL. This
         * needs the RecyclerView passed to the constructor.
         */
        private val scrollOrientation get() = if (FoldUtil.isFoldableDevice()) {
            Optional.ofNullable(mRecyclerView!!.layoutManager)
                .filter { isLinearLayoutManager(it) }
                .map { getLinearOrientation(it) }
                .orElse(RecyclerView.HORIZONTAL)
        } else {
            RecyclerView.HORIZONTAL
        }

        override fun animateAdd(holder: RecyclerView.ViewHolder): Boolean {
            // Translation is cleared because animateRemove sets translationX or translationY on
            // holders, and a reused view would otherwise keep that offset.
            holder.itemView.translationY = 0.0f
            holder.itemView.translationX = 0.0f
            return super.animateAdd(holder)
        }

        override fun animateMove(holder: RecyclerView.ViewHolder, fromX: Int, fromY: Int, toX: Int, toY: Int): Boolean {
            val diff: Int
            if (scrollOrientation == RecyclerView.HORIZONTAL) {
                diff = if (FoldUtil.isFoldableDevice()) {
                    mRecyclerView!!.measuredWidth - mPreviousListSize
                } else {
                    0
                }
                // The list size may have changed since the baseline in mPreviousListSize was
                // taken, so the start position is shifted by that change. For example, a width of
                // 1080 against a baseline of 900 gives diff = 180, and fromX 100 becomes 280. If
                // the shifted start already equals toX, the move finishes at once and returning
                // false tells the RecyclerView that no animation was queued.
                if (fromX + diff == toX) {
                    dispatchMoveFinished(holder)
                    return false
                }
                return super.animateMove(holder, fromX + diff, fromY, toX, toY)
            }
            diff = if (FoldUtil.isFoldableDevice()) {
                mRecyclerView!!.measuredHeight - mPreviousListSize
            } else {
                0
            }
            // This is the vertical case of the same rule. diff is the change in measured height
            // since the baseline, and a start that already matches toY ends the move without
            // animating.
            if (fromY + diff == toY) {
                dispatchMoveFinished(holder)
                return false
            }
            return super.animateMove(holder, fromX, fromY + diff, toX, toY)
        }

        override fun animateRemove(holder: RecyclerView.ViewHolder): Boolean {
            if (FoldUtil.isFoldableDevice()) {
                if (scrollOrientation == RecyclerView.HORIZONTAL) {
                    // On foldable devices a removed item is offset by the size change, so it fades
                    // out at the position it would take in the resized list.
                    holder.itemView.translationX = (mRecyclerView!!.measuredWidth - mPreviousListSize).toFloat()
                } else {
                    holder.itemView.translationY = (mRecyclerView!!.measuredHeight - mPreviousListSize).toFloat()
                }
            }
            return super.animateRemove(holder)
        }
        /**
         * This takes the current width or height, along the scroll axis, as the baseline for later
         * move and remove offsets.
         */
        fun onWidthChanged() {
            mPreviousListSize = if (scrollOrientation == RecyclerView.HORIZONTAL) {
                mRecyclerView!!.width
            } else {
                mRecyclerView!!.height
            }
        }

        companion object {
            fun isLinearLayoutManager(layoutManager: RecyclerView.LayoutManager): Boolean {
                return layoutManager is LinearLayoutManager
            }

            fun getLinearOrientation(layoutManager: RecyclerView.LayoutManager): Int {
                return (layoutManager as LinearLayoutManager).orientation
            }
        }

        constructor(recyclerView: RecyclerView) {
            mRecyclerView = recyclerView
            // The baseline is the current size along the scroll axis. It is 0 if the RecyclerView
            // has not been laid out yet.
            mPreviousListSize = if (scrollOrientation == RecyclerView.HORIZONTAL) mRecyclerView!!.width else mRecyclerView!!.height
        }

        constructor()
    }

    companion object {
        private const val TAG: String = "QuickSettingView"
    }
}
