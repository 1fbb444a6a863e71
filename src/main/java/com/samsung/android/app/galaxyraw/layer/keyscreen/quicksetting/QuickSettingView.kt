package com.samsung.android.app.galaxyraw.layer.keyscreen.quicksetting

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.dynamicanimation.animation.SpringAnimation
import app.databinding.QuickSettingBinding
import com.samsung.android.app.galaxyraw.R
import com.samsung.android.app.galaxyraw.interfaces.CommandId
import com.samsung.android.app.galaxyraw.interfaces.LayoutState
import com.samsung.android.app.galaxyraw.interfaces.LayoutUpdater
import com.samsung.android.app.galaxyraw.interfaces.PreviewAreaInfo
import com.samsung.android.app.galaxyraw.layer.keyscreen.quicksetting.calculator.QuickSettingCalculator
import com.samsung.android.app.galaxyraw.util.FoldUtil
import com.samsung.android.app.galaxyraw.util.GuidelineUtil
import com.samsung.android.app.galaxyraw.util.Util
import java.util.Optional

class QuickSettingView : ConstraintLayout, QuickSettingContract.View, QuickSettingContract.ButtonClickListener {
    companion object {
        private const val TAG = "QuickSettingView"

        /**
         * Both lists hide 5 seconds after their timer starts.
         */
        private const val HIDE_MAIN_QUICK_SETTING_TIME_INTERVAL: Long = 5000
        private const val HIDE_SUB_QUICK_SETTING_TIME_INTERVAL: Long = 5000
        private const val BUTTON_HIDE_ANIMATION_DURATION: Int = 100
        private const val BUTTON_SHOW_ANIMATION_DURATION: Int = 200
        /**
         * The show animation waits as long as it lasts, so it starts 200 ms after being triggered
         * and ends at 400 ms.
         */
        private const val BUTTON_SHOW_ANIMATION_START_DELAY_DURATION: Int = 200
        private const val SPRING_ANIMATION_STIFFNESS_RATIO: Float = 400F
        /**
         * The spring scale moves between 80% and 100% of full size.
         */
        private const val SPRING_ANIMATION_MAX_SCALE_RATIO: Float = 1.0f
        private const val SPRING_ANIMATION_MIN_SCALE_RATIO: Float = 0.8f
        /**
         * Hiding uses a damping ratio close to 1, so it barely overshoots. Showing uses 0.6, which
         * gives a visible bounce.
         */
        private const val BUTTON_HIDE_SPRING_ANIMATION_DAMPING_RATIO: Float = 0.9f
        private const val BUTTON_SHOW_SPRING_ANIMATION_DAMPING_RATIO: Float = 0.6f
    }
    private var mViewBinding: QuickSettingBinding? = null

    private val mHideMainQuickSettingRunnable = QuickSettingViewActionRunnable(this, 2)
    private val mHideSubQuickSettingRunnable = QuickSettingViewActionRunnable(this, 0)
    private val mContext: Context
    private var mPresenter: QuickSettingContract.Presenter? = null

    private var mButtonClickListener: QuickSettingContract.ButtonClickListener? = null
    private val mQuickSettingLabsCommandIdList: MutableList<CommandId> = ArrayList()
    private val mQuickSettingListCommandIdList: MutableList<CommandId> = ArrayList()

    private var mMainAdapter: QuickSettingViewAdapter? = null
    private var mSubAdapter: QuickSettingViewAdapter? = null
    private var mLabsAdapter: QuickSettingViewAdapter? = null
    private var mIndicatorAdapter: QuickSettingViewAdapter? = null
    private var mIndicatorSubAdapter: QuickSettingViewAdapter? = null
    private var mMainItemDecoration: QuickSettingMainItemDecoration? = null
    private var mSubItemDecoration: QuickSettingSubItemDecoration? = null
    private var mLabsItemDecoration: QuickSettingLabsItemDecoration? = null
    private var mIndicatorItemDecoration: QuickSettingIndicatorItemDecoration? = null
    private var mIndicatorSubItemDecoration: QuickSettingSubItemDecoration? = null
    private var mIndicatorItemAnimator: QuickSettingIndicatorItemAnimator? = null

    private var mBackgroundExpandAnimator: ValueAnimator? = null
    private var mBackgroundScaleXAnimator: SpringAnimation? = null
    private var mBackgroundScaleYAnimator: SpringAnimation? = null
    private var mEntryButtonHideAnimator: ValueAnimator? = null
    private var mEntryButtonScaleXAnimator: SpringAnimation? = null
    private var mEntryButtonScaleYAnimator: SpringAnimation? = null
    private var mEntryButtonShowAnimator: ValueAnimator? = null
    private var mHideLabsEntryButtonAnimator: ValueAnimator? = null
    private var mHideLabsListAnimationSet: AnimatorSet? = null
    private var mIndicatorSubListHideAnimator: ValueAnimator? = null
    private var mIndicatorSubListShowAnimator: ValueAnimator? = null
    private var mLabsEntryButtonScaleXAnimator: SpringAnimation? = null
    private var mLabsEntryButtonScaleYAnimator: SpringAnimation? = null
    private var mMainListHideAnimationSet: AnimatorSet? = null
    private var mMainListHideAnimator: ValueAnimator? = null
    private var mMainListShowAnimationSet: AnimatorSet? = null
    private var mMainListShowAnimator: ValueAnimator? = null
    private var mMainToSubListAnimator: ValueAnimator? = null
    private var mShowLabsEntryButtonAnimator: ValueAnimator? = null
    private var mShowLabsListAnimationSet: AnimatorSet? = null
    private var mSubListHideAnimator: ValueAnimator? = null
    private var mSubListScrollDistance: Int = 0
    private var mSubToMainListAnimator: ValueAnimator? = null

    private var mIsLabEntryButtonReplaced: Boolean = false
    private var mIsQuickSettingLabAreaDarkMode = false
    private var mOrientation = 0

    private lateinit var mCalculator: QuickSettingCalculator

    private var mIsResizableMode: Boolean = false
    private var mIsInitialized = false

    private var mIsSettingActivityButtonResource: Boolean = false
    private var mIsQuickSettingAreaDarkMode: Boolean = false
    private var mIsIndicatorSubListAreaDarkMode: Boolean = false

    private var mIsNeedZoomDisplay: Boolean = true

    /**
     * Starts as EMPTY, so no main item counts as selected.
     */
    private var mSelectedMainCommandId: CommandId = CommandId.EMPTY

    private var mIsCleared = false

    private val mListAreaChangeListener: View.OnLayoutChangeListener =
        QuickSettingViewLayoutChangeListener(this, 0)

    private val mIndicatorChangeListener: View.OnLayoutChangeListener =
        QuickSettingViewLayoutChangeListener(this, 1)

    private val mSubIndicatorChangeListener: View.OnLayoutChangeListener =
        QuickSettingViewLayoutChangeListener(this, 2)

    /**
     * mContext is a val, so every constructor must assign it.
     */
    constructor(context: Context) : super(context) {
        mContext = context
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        mContext = context
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        mContext = context
    }

    override fun setPresenter(presenter: QuickSettingContract.Presenter) {
        mPresenter = presenter
    }

    inner class CustomGlobalLayoutChangeListener :
        ViewTreeObserver.OnGlobalLayoutListener {
        private var mRunnable: Runnable? = null
        /**
         * Runs at most once per registration. It unregisters the shared mGlobalLayoutListener
         * field, runs the pending runnable if one is set, then clears it. A later layout pass with
         * no new setRunnable call therefore does nothing.
         */
        override fun onGlobalLayout() {
            viewTreeObserver.removeOnGlobalLayoutListener(mGlobalLayoutListener)
            Optional.ofNullable(mRunnable).ifPresent { runnable: Runnable -> runImmediately(runnable) }
            mRunnable = null
        }

        fun runImmediately(runnable: Runnable) {
            runnable.run()
        }

        fun setRunnable(runnable: Runnable?) {
            mRunnable = runnable
        }
    }

    private val mGlobalLayoutListener: CustomGlobalLayoutChangeListener = CustomGlobalLayoutChangeListener()
    private lateinit var mLayoutUpdater: LayoutUpdater

    override fun initButtonBackground(previewInfo: PreviewAreaInfo) {
        // Dark mode depends on where the child views sit on screen, so it can't be worked out
        // before layout. If the view isn't laid out yet, the work waits for the first global
        // layout. The listener then removes itself so the backgrounds are set up only once.
        if (isLaidOut) {
            initBackground(previewInfo)
        } else {
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    initBackground(previewInfo)
                }
            })
        }
    }

    override fun initBackground(previewAreaInfo: PreviewAreaInfo) {
        val isReduceTransparencyOn = Util.isReduceTransparencyOn(context)
        mIsQuickSettingAreaDarkMode = calculateDarkMode(mViewBinding!!.extraLayout, previewAreaInfo)
        mMainAdapter!!.onUpdateBackground()
        mIsQuickSettingLabAreaDarkMode =
            calculateDarkMode(mViewBinding!!.nightLayout, previewAreaInfo)
        mLabsAdapter!!.onUpdateBackground()
        mViewBinding!!.flashIcon.setImageResource(
            if (mIsSettingActivityButtonResource) {
                R.drawable.quick_setting_button_setting_dark
            } else {
                if (mPresenter!!.isLabEntryButtonShowNeeded()) {
                    R.drawable.setting_button_labs_dark
                } else {
                    R.drawable.setting_button_dark
                }
            }
        )
        mViewBinding!!.extraFrame.setBackgroundResource(
            if (mIsQuickSettingAreaDarkMode) {
                R.drawable.quick_setting_bg_dark
            } else {
                if (isReduceTransparencyOn) {
                    R.drawable.quick_setting_bg_light_high_contrast
                } else {
                    R.drawable.quick_setting_bg_light
                }
            }
        )
        mViewBinding!!.batteryIcon.setImageResource(
            if (mIsQuickSettingAreaDarkMode) {
                R.drawable.quick_setting_battery_button_dark
            } else {
                R.drawable.quick_setting_battery_button_light
            }
        )
        mViewBinding!!.nightFrame.setBackgroundResource(
            if (mIsQuickSettingLabAreaDarkMode) {
                R.drawable.quick_setting_bg_dark
            } else {
                if (isReduceTransparencyOn) {
                    // The lab frame uses its own light high-contrast drawable, which differs from
                    // the one extraFrame uses.
                    R.drawable.quick_setting_bg_light_mode_high_contrast
                } else {
                    R.drawable.quick_setting_bg_light
                }
            }
        )
        // The volume icon reuses the battery button drawables, picked by the lab area's dark
        // state.
        mViewBinding!!.volumeIcon.setImageResource(
            if (mIsQuickSettingLabAreaDarkMode) {
                R.drawable.quick_setting_battery_button_dark
            } else {
                R.drawable.quick_setting_battery_button_light
            }
        )
        // Here brightnessFrame itself is measured. The Rect overload measures shortcutList
        // instead.
        mIsIndicatorSubListAreaDarkMode =
            calculateDarkMode(mViewBinding!!.brightnessFrame, previewAreaInfo)
        mViewBinding!!.brightnessFrame.setBackgroundResource(
            if (mIsIndicatorSubListAreaDarkMode) {
                R.drawable.quick_setting_corner_frame_dark
            } else {
                if (isReduceTransparencyOn) {
                    R.drawable.quick_setting_corner_frame_light_high_contrast
                } else {
                    R.drawable.quick_setting_corner_frame_light
                }
            }
        )
    }

    override fun initButtonBackground(previewLayerRect: Rect) {
        if (isLaidOut) {
            initBackground(previewLayerRect)
        } else {
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    initBackground(previewLayerRect)
                }
            })
        }
    }

    override fun updateButtonBackground(previewAreaInfo: PreviewAreaInfo) {
        // The earlier flags are saved so that drawables and adapters are only touched when a
        // region's dark state actually flips. If only the reduce-transparency setting changes,
        // nothing is redrawn here until a dark flag also changes.
        val isPrevQuickSettingAreaDarkMode = mIsQuickSettingAreaDarkMode
        val isPrevLabsSettingAreaDarkMode = mIsQuickSettingLabAreaDarkMode
        val isPrevSubIndicatorAreaDarkMode = mIsIndicatorSubListAreaDarkMode
        val isReduceTransparencyOn = Util.isReduceTransparencyOn(context)

        mIsQuickSettingAreaDarkMode = calculateDarkMode(mViewBinding!!.extraLayout, previewAreaInfo)
        mIsQuickSettingLabAreaDarkMode = calculateDarkMode(mViewBinding!!.nightLayout, previewAreaInfo)

        if (mIsQuickSettingAreaDarkMode != isPrevQuickSettingAreaDarkMode) {
            mMainAdapter!!.onUpdateBackground()
            mViewBinding!!.extraFrame.setBackgroundResource(
                if (mIsQuickSettingAreaDarkMode) {
                    R.drawable.quick_setting_bg_dark
                } else {
                    if (isReduceTransparencyOn) {
                        R.drawable.quick_setting_bg_light_high_contrast
                    } else {
                        R.drawable.quick_setting_bg_light
                    }
                }
            )
            mViewBinding!!.batteryIcon.setImageResource(
                if (mIsQuickSettingAreaDarkMode) {
                    R.drawable.quick_setting_battery_button_dark
                } else {
                    R.drawable.quick_setting_battery_button_light
                }
            )
        }
        if (mIsQuickSettingLabAreaDarkMode != isPrevLabsSettingAreaDarkMode) {
            mLabsAdapter!!.onUpdateBackground()
            mViewBinding!!.nightFrame.setBackgroundResource(
                if (mIsQuickSettingLabAreaDarkMode) {
                    R.drawable.quick_setting_bg_dark
                } else {
                    if (isReduceTransparencyOn) {
                        R.drawable.quick_setting_bg_light_mode_high_contrast
                    } else {
                        R.drawable.quick_setting_bg_light
                    }
                }
            )
            mViewBinding!!.volumeIcon.setImageResource(
                if (mIsQuickSettingLabAreaDarkMode) {
                    R.drawable.quick_setting_battery_button_dark
                } else {
                    R.drawable.quick_setting_battery_button_light
                }
            )
        }

        mIsIndicatorSubListAreaDarkMode = calculateDarkMode(mViewBinding!!.brightnessFrame, previewAreaInfo)
        if (mIsIndicatorSubListAreaDarkMode != isPrevSubIndicatorAreaDarkMode) {
            mViewBinding!!.brightnessFrame.setBackgroundResource(
                if (mIsIndicatorSubListAreaDarkMode) {
                    R.drawable.quick_setting_corner_frame_dark
                } else {
                    if (isReduceTransparencyOn) {
                        R.drawable.quick_setting_corner_frame_light_high_contrast
                    } else {
                        R.drawable.quick_setting_corner_frame_light
                    }
                }
            )
        }
    }

    override fun updateButtonBackground(frameToZoomBox: Rect) {
        val isPrevQuickSettingAreaDarkMode = mIsQuickSettingAreaDarkMode
        val isPrevQuickSettingLabAreaDarkMode = mIsQuickSettingLabAreaDarkMode
        val isPrevSubIndicatorAreaDarkMode = mIsIndicatorSubListAreaDarkMode
        val isReduceTransparencyOn = Util.isReduceTransparencyOn(context)

        // The position is worked out from mOrientation and this view's own height.
        val sideListPositionSY = Util.getViewAbsolutePositionY(mViewBinding!!.bottomList, mOrientation, height)
        // The main list is dark when its bottom edge reaches below the zoom box. Example: y 1800
        // plus height 200 gives 2000, which is more than a bottom of 1900, so it is dark. A bottom
        // of exactly 1900 is not counted as past the box.
        if (sideListPositionSY + mViewBinding!!.bottomList.height > frameToZoomBox.bottom) {
            mIsQuickSettingAreaDarkMode = true
        } else {
            mIsQuickSettingAreaDarkMode = false
        }
        if (mIsQuickSettingAreaDarkMode != isPrevQuickSettingAreaDarkMode) {
            mMainAdapter!!.onUpdateBackground()
            mViewBinding!!.extraFrame.setBackgroundResource(
                if (mIsQuickSettingAreaDarkMode) {
                    R.drawable.quick_setting_bg_dark
                } else {
                    if (isReduceTransparencyOn) {
                        R.drawable.quick_setting_bg_light_high_contrast
                    } else {
                        R.drawable.quick_setting_bg_light
                    }
                }
            )
            mViewBinding!!.batteryIcon.setImageResource(
                if (mIsQuickSettingAreaDarkMode) {
                    R.drawable.quick_setting_battery_button_dark
                } else {
                    R.drawable.quick_setting_battery_button_light
                }
            )
        }

        // The labs list uses the same bottom-edge test as the main list.
        val sideLabsListPositionSY = Util.getViewAbsolutePositionY(mViewBinding!!.tileList, mOrientation, height)
        mIsQuickSettingLabAreaDarkMode = sideLabsListPositionSY + mViewBinding!!.tileList.height > frameToZoomBox.bottom
        if (mIsQuickSettingLabAreaDarkMode != isPrevQuickSettingLabAreaDarkMode) {
            mLabsAdapter!!.onUpdateBackground()
            mViewBinding!!.nightFrame.setBackgroundResource(
                if (mIsQuickSettingLabAreaDarkMode) {
                    R.drawable.quick_setting_bg_dark
                } else {
                    if (isReduceTransparencyOn) {
                        R.drawable.quick_setting_bg_light_mode_high_contrast
                    } else {
                        R.drawable.quick_setting_bg_light
                    }
                }
            )
            mViewBinding!!.volumeIcon.setImageResource(
                if (mIsQuickSettingLabAreaDarkMode) {
                    R.drawable.quick_setting_battery_button_dark
                } else {
                    R.drawable.quick_setting_battery_button_light
                }
            )
        }

        val sideIndicatorPositionSY = Util.getViewAbsolutePositionY(mViewBinding!!.shortcutList, mOrientation, height)
        // The indicator sub-list is tested against the top of the box, not the bottom. It is dark
        // only when its bottom edge lies above frameToZoomBox.top. Example: y 100 plus height 150
        // gives 250, which is less than a top of 300, so it is dark.
        mIsIndicatorSubListAreaDarkMode = sideIndicatorPositionSY + mViewBinding!!.shortcutList.height < frameToZoomBox.top
        if (mIsIndicatorSubListAreaDarkMode != isPrevSubIndicatorAreaDarkMode) {
            mViewBinding!!.brightnessFrame.setBackgroundResource(
                if (mIsIndicatorSubListAreaDarkMode) {
                    R.drawable.quick_setting_corner_frame_dark
                } else {
                    if (isReduceTransparencyOn) {
                        R.drawable.quick_setting_corner_frame_light_high_contrast
                    } else {
                        R.drawable.quick_setting_corner_frame_light
                    }
                }
            )
        }
    }

    /**
     * Unlike updateButtonBackground, this always reapplies every drawable, whatever the earlier
     * flags were. Each adapter is told to update only after its flag has been assigned.
     */
    override fun initBackground(frameToZoomBox: Rect) {
        val isReduceTransparencyOn = Util.isReduceTransparencyOn(context)

        val sideListPositionSY = Util.getViewAbsolutePositionY(mViewBinding!!.bottomList, mOrientation, height)
        mIsQuickSettingAreaDarkMode = sideListPositionSY + mViewBinding!!.bottomList.height > frameToZoomBox.bottom

        mMainAdapter!!.onUpdateBackground()

        val sideLabsListPositionSY = Util.getViewAbsolutePositionY(mViewBinding!!.tileList, mOrientation, height)
        mIsQuickSettingLabAreaDarkMode = sideLabsListPositionSY + mViewBinding!!.tileList.height > frameToZoomBox.bottom

        mLabsAdapter!!.onUpdateBackground()
        mViewBinding!!.flashIcon.setImageResource(
            if (mIsSettingActivityButtonResource) {
                R.drawable.quick_setting_button_setting_dark
            } else {
                if (mPresenter!!.isLabEntryButtonShowNeeded()) {
                    R.drawable.setting_button_labs_dark
                } else {
                    R.drawable.setting_button_dark
                }
            }
        )
        mViewBinding!!.extraFrame.setBackgroundResource(
            if (mIsQuickSettingAreaDarkMode) {
                R.drawable.quick_setting_bg_dark
            } else {
                if (isReduceTransparencyOn) {
                    R.drawable.quick_setting_bg_light_high_contrast
                } else {
                    R.drawable.quick_setting_bg_light
                }
            }
        )
        mViewBinding!!.batteryIcon.setImageResource(
            if (mIsQuickSettingAreaDarkMode) {
                R.drawable.quick_setting_battery_button_dark
            } else {
                R.drawable.quick_setting_battery_button_light
            }
        )
        mViewBinding!!.nightFrame.setBackgroundResource(
            if (mIsQuickSettingLabAreaDarkMode) {
                R.drawable.quick_setting_bg_dark
            } else {
                if (isReduceTransparencyOn) {
                    R.drawable.quick_setting_bg_light_mode_high_contrast
                } else {
                    R.drawable.quick_setting_bg_light
                }
            }
        )
        mViewBinding!!.volumeIcon.setImageResource(
            if (mIsQuickSettingLabAreaDarkMode) {
                R.drawable.quick_setting_battery_button_dark
            } else {
                R.drawable.quick_setting_battery_button_light
            }
        )
        val sideIndicatorPositionSY = Util.getViewAbsolutePositionY(mViewBinding!!.shortcutList, mOrientation, height)
        mIsIndicatorSubListAreaDarkMode = sideIndicatorPositionSY + mViewBinding!!.shortcutList.height < frameToZoomBox.top
        mViewBinding!!.brightnessFrame.setBackgroundResource(
            if (mIsIndicatorSubListAreaDarkMode) {
                R.drawable.quick_setting_corner_frame_dark
            } else {
                if (isReduceTransparencyOn) {
                    R.drawable.quick_setting_corner_frame_light_high_contrast
                } else {
                    R.drawable.quick_setting_corner_frame_light
                }
            }
        )
    }

    private fun updateLayoutState(layoutState: LayoutState) {
        // Requires every adapter and the sub-list decoration to exist already, or the !! throws.
        mMainAdapter!!.setLayoutType(layoutState)
        mSubAdapter!!.setLayoutType(layoutState)
        mIndicatorAdapter!!.setLayoutType(layoutState)
        mIndicatorSubAdapter!!.setLayoutType(layoutState)
        mLabsAdapter!!.setLayoutType(layoutState)
        mSubItemDecoration!!.updateLayoutState(layoutState)
    }

    override fun updateLayoutState(layoutState: LayoutState, orientation: Int) {
        // The order matters. The guideline and the calculator are updated before the adapters.
        // Base visibility is applied before the scroll orientation. All views are laid out again
        // before the lists are re-oriented.
        GuidelineUtil.updateKeyScreenGuideline(context, mViewBinding!!.leftIndicator, layoutState)
        // mCalculator and mLayoutUpdater are lateinit and must be assigned before this runs.
        // Otherwise access throws UninitializedPropertyAccessException.
        mCalculator.updateLayoutState(layoutState)
        updateLayoutState(layoutState)
        applyBaseQuickSettingVisible()
        updateScrollOrientation(layoutState)
        mLayoutUpdater.updateAllViews(layoutState)
        // Labs are refreshed only on foldable devices, and only when labs entries exist.
        if (FoldUtil.isFoldableDevice()) {
            if (mQuickSettingLabsCommandIdList != null && !mQuickSettingLabsCommandIdList.isEmpty()) {
                mPresenter!!.onRefreshLabs(mQuickSettingLabsCommandIdList)
            }
        }
        updateOrientationOnParent(mMainAdapter!!, mViewBinding!!.bottomList, layoutState)
        updateOrientationOnParent(mSubAdapter!!, mViewBinding!!.footerList, layoutState)
        updateOrientationOnParent(mLabsAdapter!!, mViewBinding!!.tileList, layoutState)
    }

    fun refreshQuickSetting(quickSettingListCommandIdList: List<CommandId>) {
        Log.i(TAG, "refreshQuickSetting: $quickSettingListCommandIdList")
        // Nothing happens until the main list's item decoration exists. The decoration is removed
        // before it is added again, so that the list never carries two of them.
        if (mMainItemDecoration == null) return
        mViewBinding!!.bottomList.removeItemDecoration(mMainItemDecoration!!)
        addMainListItemDecoration()
        val mainCommandIdList: MutableList<CommandId> = ArrayList()
        mainCommandIdList.addAll(quickSettingListCommandIdList)
        val filteredQuickSettingListCommandIdList: MutableList<CommandId> = ArrayList(quickSettingListCommandIdList)
        // The settings icon is used only when the list holds exactly one entry and that entry is
        // LAUNCH_SETTING_ACTIVITY. The flag is stored so that initBackground keeps this icon and
        // doesn't switch back to the labs or plain button.
        if (filteredQuickSettingListCommandIdList.size == 1 &&
            filteredQuickSettingListCommandIdList.contains(CommandId.LAUNCH_SETTING_ACTIVITY)
        ) {
            mViewBinding!!.flashIcon.setImageResource(R.drawable.quick_setting_button_setting_dark)
            mIsSettingActivityButtonResource = true
        } else {
            mViewBinding!!.flashIcon.setImageResource(
                if (mPresenter!!.isLabEntryButtonShowNeeded()) {
                    R.drawable.setting_button_labs_dark
                } else {
                    R.drawable.setting_button_dark
                }
            )
            mIsSettingActivityButtonResource = false
        }
        // The sub list's hide timer is stopped before the presenter rebuilds the lists.
        stopSubQuickSettingTimer()
        mPresenter!!.onRefresh(
            filteredQuickSettingListCommandIdList,
            mViewBinding!!.footerList.visibility == VISIBLE
        )
        // The stored list is replaced only after the presenter refresh, and it is filled from a
        // copy. Later changes to the caller's list do not reach it.
        mQuickSettingListCommandIdList.clear()
        mQuickSettingListCommandIdList.addAll(mainCommandIdList)
    }

    fun refreshQuickSetting(id: CommandId, position: Int) {
        // Refreshes one item in place without rebuilding the list or its decoration.
        Log.i(TAG, "refreshQuickSetting: $id : $position")
        mPresenter!!.onRefreshItem(id, position)
    }
}
