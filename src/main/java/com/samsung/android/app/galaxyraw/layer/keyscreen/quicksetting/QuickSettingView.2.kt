package com.samsung.android.app.galaxyraw.layer.keyscreen.quicksetting

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.recyclerview.widget.RecyclerView
import app.databinding.QuickSettingBinding
import com.samsung.android.app.galaxyraw.core2.processor.draftSaving.MenuCommandSupplier
import com.samsung.android.app.galaxyraw.interfaces.CommandId
import com.samsung.android.app.galaxyraw.interfaces.LayoutState
import com.samsung.android.app.galaxyraw.interfaces.LayoutUpdater
import com.samsung.android.app.galaxyraw.interfaces.PreviewAreaInfo
import com.samsung.android.app.galaxyraw.layer.keyscreen.quicksetting.calculator.QuickSettingCalculator
import com.samsung.android.app.galaxyraw.layer.keyscreen.quicksetting.layoutupdater.EmptyQuickSettingLayoutUpdater
import com.samsung.android.app.galaxyraw.layer.keyscreen.quicksetting.layoutupdater.FlipQuickSettingLayoutUpdater
import com.samsung.android.app.galaxyraw.layer.keyscreen.quicksetting.layoutupdater.FoldQuickSettingLayoutUpdater
import com.samsung.android.app.galaxyraw.util.AnimationUtil
import com.samsung.android.app.galaxyraw.util.FoldUtil
import com.samsung.android.app.galaxyraw.util.Util
import com.samsung.android.app.galaxyraw.util.factory.RectFactory
import com.samsung.android.app.galaxyraw.util.interpolator.CustomPath
import interpolator.CubicBezierInterpolator
import java.util.Optional
import kotlin.math.min

class QuickSettingView(context: Context) : ConstraintLayout(context), QuickSettingContract.View, QuickSettingContract.ButtonClickListener {
    private val mContext: Context = context
    private var mIsQuickSettingLabAreaDarkMode = false
    private var mOrientation = 0
    private lateinit var mIndicatorSubAdapter: QuickSettingViewAdapter
    private lateinit var mCalculator: QuickSettingCalculator
    private var mLayoutUpdater: LayoutUpdater? = null
    private lateinit var mPresenter: QuickSettingContract.Presenter
    private lateinit var mViewBinding: QuickSettingBinding
    private lateinit var mEntryButtonScaleXAnimator: SpringAnimation
    private lateinit var mEntryButtonScaleYAnimator: SpringAnimation
    private lateinit var mLabsEntryButtonScaleXAnimator: SpringAnimation
    private lateinit var mLabsEntryButtonScaleYAnimator: SpringAnimation
    private lateinit var mMainAdapter: QuickSettingViewAdapter
    private lateinit var mMainItemDecoration: QuickSettingMainItemDecoration
    private lateinit var mLabsItemDecoration: QuickSettingLabsItemDecoration
    private var mIsResizableMode = false
    private var mIsNeedZoomDisplay = true
    private var mSelectedMainCommandId: CommandId = CommandId.EMPTY
    private val mGlobalLayoutListener = CustomGlobalLayoutChangeListener()
    private var mShowLabsListAnimationSet: AnimatorSet? = null
    private var mHideLabsListAnimationSet: AnimatorSet? = null
    private var mShowLabsEntryButtonAnimator: ValueAnimator? = null
    private var mHideLabsEntryButtonAnimator: ValueAnimator? = null
    private var mIndicatorSubListShowAnimator: ValueAnimator? = null
    private var mIndicatorSubListHideAnimator: ValueAnimator? = null

    /**
     * Only animators that are currently started get cancelled, so idle or finished ones never fire
     * cancel callbacks that would restore visibility or alpha.
     */
    private fun cancelQuickSettingLabListAnimation() {
        cancelAnimator(mShowLabsEntryButtonAnimator)
        cancelAnimator(mHideLabsEntryButtonAnimator)
        cancelAnimatorSet(mShowLabsListAnimationSet)
        cancelAnimatorSet(mHideLabsListAnimationSet)
    }

    private fun cancelIndicatorSubListAnimation() {
        cancelAnimator(mIndicatorSubListShowAnimator)
        cancelAnimator(mIndicatorSubListHideAnimator)
    }

    /**
     * Shrinks the view's on-screen bounds to a centred square before testing it against the
     * preview area. For example, a 100x60 rect becomes min 60 with an inset of (20, 0), leaving a
     * centred 60x60 square. Returns true when the preview area does not report that square as
     * contained.
     */
    private fun calculateDarkMode(view: View, previewAreaInfo: PreviewAreaInfo): Boolean {
        val rect = Rect()
        view.getGlobalVisibleRect(rect)
        val min = min(rect.width(), rect.height())
        rect.inset((rect.width() - min) / 2, (rect.height() - min) / 2)
        return !previewAreaInfo.containsInArea(rect)
    }

    /**
     * Writes the on-screen square of the indicator at itemPosition into rect. Leaves rect
     * unchanged when the indicator list has no visible global rect, or when mOrientation is not 0,
     * 90 or -90.
     */
    private fun calculateVisibleIndicatorRect(rect: Rect, itemPosition: Int, itemCount: Int, isAchievement: Boolean, achievementCount: Int, isFace: Boolean, facePosition: Int) {
        val rect2 = RectFactory.create()
        if (!mViewBinding.indicatorList.getGlobalVisibleRect(rect2)) {
            return
        }
        val layoutType = mPresenter.layoutState.getType()
        val indicatorListWidth: Int = mViewBinding.indicatorList.width
        val indicatorListMarginEndHorizontalFace = getResources().getDimensionPixelSize(if (layoutType == LayoutState.Type.TABLET) 2131168641 else 2131168640)
        val indicatorItemSize = mCalculator.indicatorItemSize
        val indicatorListMarginEndHorizontal = getResources().getDimensionPixelSize(2131168624)
        // Vertical offset that centres an item in the list. For example, a list height of 60 and
        // an item size of 40 give 10.
        val height: Int = (mViewBinding.indicatorList.height - indicatorItemSize) / 2
        val indicatorRightMargin = mCalculator.indicatorRightMargin
        // Offset from the list's left edge, counted back from the right end by the items after
        // this position. In the plain case, width 500, itemCount 5, position 2 and size 40 give
        // 500 - 3*40 = 380. Achievement and face cases also subtract their end margins.
        val i = if (isAchievement && itemPosition < achievementCount) {
            if (isFace) {
                indicatorListWidth - ((itemCount - itemPosition) - 2) * indicatorItemSize - indicatorListMarginEndHorizontal - indicatorListMarginEndHorizontalFace
            } else {
                indicatorListWidth - ((itemCount - itemPosition) - 1) * indicatorItemSize - indicatorListMarginEndHorizontal
            }
        } else if (isFace && itemPosition < facePosition) {
            indicatorListWidth - ((itemCount - itemPosition) - 1) * indicatorItemSize - indicatorListMarginEndHorizontalFace
        } else {
            indicatorListWidth - (itemCount - itemPosition) * indicatorItemSize
        }
        // On foldable devices the offset is pulled in by the calculator's indicator right margin.
        val recyclerViewMarginX = if (FoldUtil.isFoldableDevice()) i - indicatorRightMargin else i

        when (mOrientation) {
            0 -> {
                rect.left = recyclerViewMarginX + rect2.left
                rect.top = height + rect2.top
                rect.right = rect.left + indicatorItemSize
                rect.bottom = rect.top + indicatorItemSize
            }
            // With the list rotated, the offset runs along the vertical axis measured from the far
            // end. With -90 it is measured from the top.
            90 -> {
                rect.left = rect2.left + height
                rect.top = (rect2.top + indicatorListWidth) - recyclerViewMarginX - indicatorItemSize
                rect.right = rect.left + indicatorItemSize
                rect.bottom = rect.top + indicatorItemSize
            }
            -90 -> {
                rect.left = rect2.left + height
                rect.top = rect2.top + recyclerViewMarginX
                rect.right = rect.left + indicatorItemSize
                rect.bottom = rect.top + indicatorItemSize
            }
        }
    }

    /**
     * Showing runs 0 to 1 and hiding runs 1 to 0, so the update handler always receives the shown
     * fraction. All sizes are read once here, so later layout changes only apply to a newly
     * created animator.
     */
    private fun getMainListTranslateAnimator(show: Boolean): ValueAnimator {
        val layoutState = mPresenter.layoutState
        // Available width minus the background side margin on both sides.
        val i = (if (FoldUtil.isFoldableDevice()) mCalculator.quickSettingAreaAvailableWidth else width) - mCalculator.listBackgroundSideMargin * 2
        val quickSettingAreaTopPaddingForCameraSwitchButton: Int = getResources().getDimensionPixelSize(2131168709)
        // Width left once the close button item is removed, not the close button size itself.
        val closeButtonItemSize = i - mCalculator.getCloseButtonItemSize()
        val f = if (show) 0.0f else 1.0f
        val f2 = if (show) 1.0f else 0.0f
        val tabletLayoutSupported = layoutState.getType().isTabletLayoutSupported()
        // Dimension resource id, not a pixel size
        val entryButtonAreaHeightId: Int = if (tabletLayoutSupported) {
            2131168607
        } else if (mPresenter.isLabEntryButtonShowNeeded) {
            2131168606
        } else {
            2131167584
        }
        val bottomListTopPadding: Int = if (tabletLayoutSupported) {
            resources.getDimensionPixelSize(2131168711)
        } else {
            resources.getDimensionPixelSize(2131168608)
        }
        val listAreaTopPadding: Int = if (tabletLayoutSupported) {
            resources.getDimensionPixelSize(2131168605)
        } else {
            resources.getDimensionPixelSize(2131168711)
        }
        val ofFloat = ValueAnimator.ofFloat(f, f2)
        ofFloat.duration = resources.getInteger(2131427629).toLong()
        ofFloat.interpolator = CustomPath(0.22f, 0.25f, 0.0f, 1.0f)

        ofFloat.addUpdateListener { valueAnimator ->
            onMainListTranslateAnimationUpdate(entryButtonAreaHeightId, i, quickSettingAreaTopPaddingForCameraSwitchButton, bottomListTopPadding, listAreaTopPadding, closeButtonItemSize, valueAnimator)
        }

        return ofFloat
    }

    private fun getIndicatorSubListShowAnimator(): ValueAnimator {
        val valueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f)
        valueAnimator.interpolator = LinearInterpolator()
        valueAnimator.duration = resources.getInteger(2131427633).toLong()
        // Views are made visible at start so the first update frame is already seen. The presenter
        // is told at start, not at end.
        valueAnimator.addUpdateListener(QuickSettingViewAnimatorListener(this, 0))
        valueAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animator: Animator, z: Boolean) {
                // The holder is null when position 0 is not laid out, and focus is then not moved.
                val holder: RecyclerView.ViewHolder? = mViewBinding.shortcutList.findViewHolderForAdapterPosition(0)
                if (holder != null) {
                    holder.itemView.requestAccessibilityFocus()
                }
            }

            override fun onAnimationStart(animator: Animator, z: Boolean) {
                mViewBinding.shortcutList.visibility = View.VISIBLE
                mViewBinding.brightnessFrame.visibility = View.VISIBLE
                mPresenter.onShowIndicatorSubListCompleted()
            }
        })
        return valueAnimator
    }

    private fun getIndicatorSubListHideAnimator(): ValueAnimator {
        val valueAnimator = ValueAnimator.ofFloat(1.0f, 0.0f)
        valueAnimator.interpolator = LinearInterpolator()
        valueAnimator.duration = resources.getInteger(2131427632).toLong()
        valueAnimator.addUpdateListener(QuickSettingViewAnimatorListener(this, 7))
        valueAnimator.addListener(object : AnimatorListenerAdapter() {
            // Android also calls onAnimationEnd after a cancel, so the sub list is reset either
            // way.
            override fun onAnimationEnd(animator: Animator, z: Boolean) {
                resetIndicatorSubList()
            }
        })
        return valueAnimator
    }

    private fun getLabEntryButtonHideAnimator(): ValueAnimator {
        val ofFloat = ValueAnimator.ofFloat(1.0f, 0.0f)
        ofFloat.interpolator = CubicBezierInterpolator(2)
        ofFloat.duration = 100
        ofFloat.addUpdateListener(QuickSettingViewAnimatorListener(this, 1))
        ofFloat.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationCancel(animator: Animator) {
                Log.i("QuickSettingView", "lab entry button hide animation is cancel")
                if (mPresenter.isLabEntryButtonShowNeeded) {
                    mViewBinding.hotspotLayout.visibility = View.VISIBLE
                    mViewBinding.hotspotLayout.alpha = 1.0f
                }
            }

            override fun onAnimationEnd(animator: Animator) {
                mViewBinding.hotspotLayout.visibility = View.INVISIBLE
            }

            // Starting the hide first closes whichever list is open, preferring the sub list.
            override fun onAnimationStart(animator: Animator) {
                if (isSubListVisible()) {
                    hideSubList()
                } else if (isMainListVisible()) {
                    hideMainList(false)
                }
            }
        })
        return ofFloat
    }

    private fun getEntryButtonShowAnimator(isMainListDragging: Boolean): ValueAnimator {
        val ofFloat = ValueAnimator.ofFloat(0.0f, 1.0f)
        ofFloat.interpolator = LinearInterpolator()
        ofFloat.duration = 200
        ofFloat.startDelay = 200
        ofFloat.addUpdateListener(QuickSettingViewAnimatorListener(this, 3))
        ofFloat.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationCancel(animator: Animator) {
                mViewBinding.soundFrame.alpha = 1.0f
            }

            override fun onAnimationStart(animator: Animator, z: Boolean) {
                mViewBinding.soundFrame.visibility = View.VISIBLE
                startEntryButtonSpring(mEntryButtonScaleXAnimator)
                startEntryButtonSpring(mEntryButtonScaleYAnimator)
                // The zoom bar is not requested while the main list is being dragged or while zoom
                // display is turned off.
                if (isMainListDragging || !mIsNeedZoomDisplay) {
                    return
                }
                mPresenter.onZoomBarShowRequested()
            }
        })
        return ofFloat
    }

    private fun getEntryButtonHideAnimator(): ValueAnimator {
        val ofFloat = ValueAnimator.ofFloat(1.0f, 0.0f)
        ofFloat.interpolator = CubicBezierInterpolator(2)
        ofFloat.duration = 100
        ofFloat.addUpdateListener(QuickSettingViewAnimatorListener(this, 8))
        ofFloat.addListener(object : AnimatorListenerAdapter() {
            // A cancelled hide restores the sound frame and asks the presenter to show the entry
            // button, and the zoom bar if zoom display is on.
            override fun onAnimationCancel(animator: Animator) {
                Log.i("QuickSettingView", "entry button hide animation is cancel")
                mViewBinding.soundFrame.visibility = View.VISIBLE
                mViewBinding.soundFrame.alpha = 1.0f
                mPresenter.onEntryButtonShowRequested()
                if (mIsNeedZoomDisplay) {
                    mPresenter.onZoomBarShowRequested()
                }
            }

            override fun onAnimationEnd(animator: Animator) {
                mViewBinding.soundFrame.visibility = View.INVISIBLE
            }

            // Hiding the entry button also hides the labs list and re-enables zoom display.
            override fun onAnimationStart(animator: Animator) {
                hideLabsList(true, mPresenter.isLabEntryButtonShowNeeded)
                enableZoomDisplay()
            }
        })
        return ofFloat
    }

    private fun enablePartialBlurForQuickSettingLabEntryAndOceanIcon(view: View, backgroundCornerRadiusId: Int, checkReduceTransparency: Boolean) {
        // When checkReduceTransparency is set and reduce transparency is on, no blur is applied at
        // all.
        if (checkReduceTransparency && Util.isReduceTransparencyOn(context)) {
            return
        }
        val partialBlurInfo = AnimationUtil.PartialBlurInfo(context)
        val resources = context.resources
        partialBlurInfo.setBackgroundCornerRadius(resources.getDimension(backgroundCornerRadiusId))
        val color = context.getColor(2131100962)
        partialBlurInfo.setBackgroundColor(color)
        AnimationUtil.enablePartialBlur(context, view, partialBlurInfo)
    }

    private fun enablePartialBlur() {
        val partialBlurInfo = AnimationUtil.PartialBlurInfo(context)
        val resources = context.resources
        partialBlurInfo.setBackgroundCornerRadius(resources.getDimension(2131168710))
        val color = context.getColor(2131100959)
        partialBlurInfo.setBackgroundColor(color)
        AnimationUtil.enablePartialBlur(context, mViewBinding.nightFrame, partialBlurInfo)
    }

    private fun applyBaseQuickSettingVisible() {
        // Indicator and tile decorations are refreshed every time. The rest applies only while the
        // main or sub list is shown.
        mViewBinding.indicatorList.invalidateItemDecorations()
        mViewBinding.tileList.invalidateItemDecorations()
        if (!isMainListVisible() && !isSubListVisible()) {
            return
        }
        mViewBinding.bottomList.invalidateItemDecorations()
        mViewBinding.footerList.invalidateItemDecorations()
        val layoutParams: ViewGroup.LayoutParams = mViewBinding.extraFrame.layoutParams
        // Extra frame width uses the calculator's available width minus both side margins. This
        // holds on every device type, unlike the item decorations.
        layoutParams.width = mCalculator.quickSettingAreaAvailableWidth - mCalculator.listBackgroundSideMargin * 2
        // Leaving the sub list stops its timer, clears the selected main command and brings the
        // bottom list back in place of the footer.
        if (isSubListVisible()) {
            stopSubQuickSettingTimer()
            mSelectedMainCommandId = CommandId.EMPTY
            mViewBinding.footerList.visibility = View.INVISIBLE
            mViewBinding.bottomList.visibility = View.VISIBLE
            mViewBinding.bottomList.alpha = 1.0f
            mViewBinding.batteryFrame.visibility = View.VISIBLE
        }
        // Assigning the params back is what requests a new layout with the changed width.
        mViewBinding.extraFrame.layoutParams = layoutParams
    }

    private fun cancelAnimator(valueAnimator: ValueAnimator?) {
        if (valueAnimator == null || !valueAnimator.isStarted) {
            return
        }
        valueAnimator.cancel()
    }

    private fun cancelAnimatorSet(animatorSet: AnimatorSet?) {
        if (animatorSet == null || !animatorSet.isStarted) {
            return
        }
        animatorSet.cancel()
    }

    private fun addMainListItemDecoration() {
        // Non-foldable devices use this view's own width, so this needs a completed layout to give
        // a non-zero value.
        val quickSettingAreaAvailableWidth: Int = if (FoldUtil.isFoldableDevice()) {
            mCalculator.quickSettingAreaAvailableWidth
        } else {
            width
        }
        // Width available to items once the side margins on both sides and the close button are
        // removed.
        val quickSettingAreaAvailableWidth2: Int = (quickSettingAreaAvailableWidth - (mCalculator.listBackgroundSideMargin * 2)) - mCalculator.closeButtonItemSize
        mMainItemDecoration = QuickSettingMainItemDecoration(mContext, quickSettingAreaAvailableWidth2, mPresenter.layoutState, mCalculator)
        mViewBinding.bottomList.addItemDecoration(mMainItemDecoration)
    }

    private fun addLabListItemDecoration() {
        val quickSettingLabAreaAvailableWidth: Int = if (FoldUtil.isFoldableDevice()) {
            mCalculator.quickSettingLabAreaAvailableWidth
        } else {
            width
        }
        val quickSettingAreaAvailableWidth: Int = (quickSettingLabAreaAvailableWidth - (mCalculator.listBackgroundSideMargin * 2)) - mCalculator.closeButtonItemSize
        mLabsItemDecoration = QuickSettingLabsItemDecoration(mContext, quickSettingAreaAvailableWidth, mPresenter.layoutState, mCalculator)
        mViewBinding.tileList.addItemDecoration(mLabsItemDecoration)
    }

    private fun createLayoutUpdater() {
        val menuCommandSupplier = MenuCommandSupplier(this, 2)
        // Fold and flip devices get their own updater. Every other device uses the empty updater.
        mLayoutUpdater = if (FoldUtil.isDeviceTypeFold()) {
            FoldQuickSettingLayoutUpdater(context, mViewBinding, mIsResizableMode, menuCommandSupplier, QuickSettingViewBooleanSupplier(this, 0), QuickSettingViewBooleanSupplier(this, 1), mCalculator)
        } else if (FoldUtil.isDeviceTypeFlip()) {
            FlipQuickSettingLayoutUpdater(context, mViewBinding, mIsResizableMode, menuCommandSupplier, QuickSettingViewBooleanSupplier(this, 0), mCalculator, QuickSettingViewBooleanSupplier(this, 2))
        } else {
            EmptyQuickSettingLayoutUpdater(context, mViewBinding, menuCommandSupplier, mCalculator)
        }
        // The field was assigned a non-null updater just above.
        mLayoutUpdater!!.initializeUpdater()
    }

    /**
     * One-shot listener that runs the pending runnable after the next global layout.
     */
    inner class CustomGlobalLayoutChangeListener : ViewTreeObserver.OnGlobalLayoutListener {
        private var mRunnable: Runnable? = null

        override fun onGlobalLayout() {
            // Removes itself first, so it runs for a single layout pass. It must be re-registered
            // to run again.
            viewTreeObserver.removeOnGlobalLayoutListener(mGlobalLayoutListener)
            Optional.ofNullable(mRunnable).ifPresent(QuickSettingConsumer(0))
            // Cleared so a later registration without a new runnable does nothing.
            mRunnable = null
        }

        fun setRunnable(runnable: Runnable?) {
            mRunnable = runnable
        }
    }
}
