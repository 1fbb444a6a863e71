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
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.recyclerview.widget.RecyclerView
import java.util.function.Supplier
import java.util.function.BooleanSupplier
import com.samsung.android.app.galaxyraw.layer.keyscreen.quicksetting.layoutupdater.EmptyQuickSettingLayoutUpdater
import com.samsung.android.app.galaxyraw.layer.keyscreen.quicksetting.layoutupdater.FlipQuickSettingLayoutUpdater
import com.samsung.android.app.galaxyraw.layer.keyscreen.quicksetting.layoutupdater.FoldQuickSettingLayoutUpdater
import com.samsung.android.app.galaxyraw.util.AnimationUtil
import com.samsung.android.app.galaxyraw.util.factory.RectFactory
import com.samsung.android.app.galaxyraw.util.interpolator.CustomPath
import interpolator.CubicBezierInterpolator
import kotlin.math.min
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.recyclerview.widget.LinearLayoutManager
import com.samsung.android.app.galaxyraw.util.LayoutUtil
import app.view.FeatureSupport
import app.camera.config.CameraFeature
import app.camera.config.CameraUiFeature
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.ViewConfiguration
import com.samsung.android.app.galaxyraw.interfaces.Resolution
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogUtil
import com.samsung.android.app.galaxyraw.util.SharedPreferencesHelper
import app.camera.data.CommandItem
import java.util.Collections
import android.content.res.Resources
import android.graphics.Region
import com.samsung.android.app.galaxyraw.util.VoiceAssistantManager
import com.samsung.android.app.galaxyraw.util.guideline.BaseGuideline
import java.util.ArrayList
import app.databinding.GuidelinePreviewBinding
import app.databinding.GuidelinesBinding
import com.samsung.android.app.galaxyraw.interfaces.UpdaterViewId
import com.samsung.android.app.galaxyraw.layer.keyscreen.quicksetting.calculator.QuickSettingCalculatorFactory
import androidx.databinding.ViewDataBinding
import app.camera.data.MenuGroup
import com.samsung.android.app.galaxyraw.interfaces.KeyScreenLayerManager
import androidx.appcompat.widget.TooltipCompat
import androidx.recyclerview.widget.DefaultItemAnimator

/**
 * onButtonClick checks a few conditions before forwarding to the listener given to
 * setButtonClickListener. This view is passed as the last constructor argument of every adapter it
 * builds.
 */
class QuickSettingView : ConstraintLayout, QuickSettingContract.View, QuickSettingContract.ButtonClickListener {
    companion object {
        private const val BUTTON_SCREEN_CAPTURE_CLICKED = 1
        private const val TAG = "QuickSettingView"

        /**
         * The hide timers post their runnables with a literal 5000L delay in
         * restartHideQuickSettingTimer and restartSubQuickSettingTimer; these two constants hold
         * the same value in milliseconds.
         */
        private const val HIDE_MAIN_QUICK_SETTING_TIME_INTERVAL: Long = 5000
        private const val HIDE_SUB_QUICK_SETTING_TIME_INTERVAL: Long = 5000
        /**
         * Millisecond values matching the literals in getEntryButtonHideAnimator (100) and in
         * getEntryButtonShowAnimator and showLabsEntryButton (200 duration, 200 start delay).
         */
        private const val BUTTON_HIDE_ANIMATION_DURATION: Int = 100
        private const val BUTTON_SHOW_ANIMATION_DURATION: Int = 200
        private const val BUTTON_SHOW_ANIMATION_START_DELAY_DURATION: Int = 200
        /**
         * Spring settings for the entry buttons. The show animators pass
         * BUTTON_SHOW_SPRING_ANIMATION_DAMPING_RATIO and SPRING_ANIMATION_MAX_SCALE_RATIO. The
         * touch handlers use the same 0.9 damping and 0.8 pressed scale as literals, and
         * startEntryButtonSpringAnimation fixes the stiffness at 400 itself.
         */
        private const val SPRING_ANIMATION_STIFFNESS_RATIO: Float = 400F
        private const val SPRING_ANIMATION_MAX_SCALE_RATIO: Float = 1.0f
        private const val SPRING_ANIMATION_MIN_SCALE_RATIO: Float = 0.8f
        private const val BUTTON_HIDE_SPRING_ANIMATION_DAMPING_RATIO: Float = 0.9f
        private const val BUTTON_SHOW_SPRING_ANIMATION_DAMPING_RATIO: Float = 0.6f

        /**
         * Returns true once the key has been held for at least the system tap timeout, measured
         * from its down time; view and keyCode do not affect the result. For example, a down time
         * of 1000 ms, a current uptime of 1130 ms and a tap timeout of 100 ms give 130 >= 100, so
         * the result is true.
         */
        @JvmStatic fun isEntryTapTimeoutElapsed(view: View, keyCode: Int, keyEvent: KeyEvent): Boolean {
            return SystemClock.uptimeMillis() - keyEvent.downTime >= ViewConfiguration.getTapTimeout()
        }

        /**
         * Computes exactly what isEntryTapTimeoutElapsed computes, as a separate entry point for
         * the labs entry button.
         */
        @JvmStatic fun isLabsEntryTapTimeoutElapsed(view: View, keyCode: Int, keyEvent: KeyEvent): Boolean {
            return SystemClock.uptimeMillis() - keyEvent.downTime >= ViewConfiguration.getTapTimeout()
        }

        /**
         * Forwards the new orientation to a single labs holder; onOrientationChanged calls it for
         * each bound labs position.
         */
        private fun onOrientationChangedHolder(orientation: Int, viewHolder: QuickSettingViewAdapter.ViewHolder) {
            viewHolder.onOrientationChanged(orientation)
        }

        /**
         * refreshQuickSettingLabs uses this to treat a labs id list made only of CommandId.EMPTY
         * entries the same as no labs at all.
         */
        private fun isEmptyCommand(commandId: CommandId): Boolean {
            return commandId == CommandId.EMPTY
        }

        /**
         * Casts without a check, so a layout manager that is not a LinearLayoutManager throws
         * ClassCastException. showIndicatorSubList filters for LinearLayoutManager before calling
         * this.
         */
        @JvmStatic fun getLinearOrientation(layoutManager: RecyclerView.LayoutManager): Int {
            return (layoutManager as LinearLayoutManager).orientation
        }

        /**
         * Replaces the main list's items. It throws NullPointerException before initialize or
         * after clear, when mMainAdapter is null.
         */
        @JvmStatic fun onSetItemList(view: QuickSettingView, list: List<CommandItem>) {
            view.mMainAdapter!!.refreshItemList(list)
        }

        /**
         * Replaces the labs list's items. mLabsAdapter is set in initialize, and clear() does not
         * reset it to null.
         */
        @JvmStatic fun onRefreshItemList(view: QuickSettingView, list: List<CommandItem>) {
            view.mLabsAdapter!!.refreshItemList(list)
        }

        /**
         * Starts the attention animation on the main-list holder matching the item. A null item
         * throws at the !! before any lookup.
         */
        @JvmStatic fun onCommandItemUpdate(view: QuickSettingView, commandItem: CommandItem?) {
            view.startAttentionForItem(commandItem!!)
        }

        /**
         * Stops, rather than starts, the attention animation on the item's main-list holder. A
         * null item throws at the !!.
         */
        @JvmStatic fun handleAttentionAnimation(view: QuickSettingView, commandItem: CommandItem?) {
            view.stopAttentionForItem(commandItem!!)
        }

        private fun startHolderAttentionAnimation(holder: QuickSettingViewAdapter.ViewHolder) {
            holder.startAttentionAnimation()
        }

        private fun stopHolderAttentionAnimation(holder: QuickSettingViewAdapter.ViewHolder) {
            holder.stopAttentionAnimation()
        }

        /**
         * Matches only QUICK_SETTING_INDICATOR_DIVIDER. updateHorizontalIndicatorCenterGuideline
         * therefore measures the optional divider as an ordinary item.
         */
        private fun isIndicatorDivider(id: CommandId): Boolean {
            return id == CommandId.QUICK_SETTING_INDICATOR_DIVIDER
        }
    }
    /**
     * Set only by setViewBinding. It is lateinit, so any access before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mViewBinding: QuickSettingBinding

    /**
     * Closes the whole list area with animation, with mIsNeedZoomDisplay set to true.
     * restartHideQuickSettingTimer posts it; stopHideQuickSettingTimer and clear remove it.
     */
    private val mHideMainQuickSettingRunnable = Runnable { hideQuickSettingList(true, true) }
    /**
     * Closes the sub list when the sub timer expires. restartSubQuickSettingTimer posts it.
     * stopSubQuickSettingTimer, hideQuickSettingList, reduceQuickSettingListArea,
     * resetQuickSettingVisibility and clear remove it.
     */
    private val mHideSubQuickSettingRunnable = Runnable { hideSubList() }
    private val mContext: Context
    /**
     * Assigned by setPresenter. That call must come before initialize, because initialize reads
     * the layout state from the presenter.
     */
    private lateinit var mPresenter: QuickSettingContract.Presenter

    /**
     * Final target of clicks that pass the checks in onButtonClick. Calling onButtonClick before
     * setButtonClickListener throws, because the field is lateinit.
     */
    private lateinit var mButtonClickListener: QuickSettingContract.ButtonClickListener
    /**
     * Labs ids from the last refreshQuickSettingLabs. An empty list means there is no labs entry:
     * showLabsEntryButton returns, resetQuickSettingView skips the labs reset, and the ocean
     * button logic treats labs as absent. The list is sent to the presenter again on foldable
     * layout changes and orientation changes.
     */
    private val mQuickSettingLabsCommandIdList: MutableList<CommandId> = ArrayList()
    /**
     * Main list ids from the last refreshQuickSetting, stored after the presenter has been
     * notified. changeListSubToMain takes the selected main item's adapter position from its index
     * in this list.
     */
    private val mQuickSettingListCommandIdList: MutableList<CommandId> = ArrayList()

    /**
     * Null until initialize. clear() resets the main, sub, indicator and indicator sub adapters to
     * null, so any later !! on them throws. mLabsAdapter keeps its value.
     */
    private var mMainAdapter: QuickSettingViewAdapter? = null
    private var mSubAdapter: QuickSettingViewAdapter? = null
    private var mLabsAdapter: QuickSettingViewAdapter? = null
    private var mIndicatorAdapter: QuickSettingViewAdapter? = null
    private var mIndicatorSubAdapter: QuickSettingViewAdapter? = null
    /**
     * Rebuilt by refreshQuickSetting so its width is recomputed. While it is still null,
     * refreshQuickSetting returns without doing anything.
     */
    private var mMainItemDecoration: QuickSettingMainItemDecoration? = null
    private var mSubItemDecoration: QuickSettingSubItemDecoration? = null
    /**
     * Rebuilt by refreshQuickSettingLabs in the same way as the main decoration. While it is null,
     * that method takes its clearing branch.
     */
    private var mLabsItemDecoration: QuickSettingLabsItemDecoration? = null
    private var mIndicatorItemDecoration: QuickSettingIndicatorItemDecoration? = null
    private var mIndicatorSubItemDecoration: QuickSettingSubItemDecoration? = null
    /**
     * Set only on foldable devices. handleLayoutChange checks it for null before reporting a width
     * change.
     */
    private var mIndicatorItemAnimator: QuickSettingIndicatorItemAnimator? = null

    /**
     * Background width animator built anew by each startBackgroundAnimation call. It is kept so
     * that hideSubList, cancelQuickSettingListAnimation and isListAnimationStarted can reach the
     * latest one.
     */
    private var mBackgroundExpandAnimator: ValueAnimator? = null
    /**
     * Springs on extraFrame that scale the list background together with the entry button on
     * touch; created in initQuickSettingEntryButton.
     */
    private lateinit var mBackgroundScaleXAnimator: SpringAnimation
    private lateinit var mBackgroundScaleYAnimator: SpringAnimation
    private var mEntryButtonHideAnimator: ValueAnimator? = null
    /**
     * Entry button scale springs. showEntryButton replaces them with fresh instances before every
     * show animation.
     */
    private lateinit var mEntryButtonScaleXAnimator: SpringAnimation
    private lateinit var mEntryButtonScaleYAnimator: SpringAnimation
    private var mEntryButtonShowAnimator: ValueAnimator? = null
    private var mHideLabsEntryButtonAnimator: ValueAnimator? = null
    private var mHideLabsListAnimationSet: AnimatorSet? = null
    private var mIndicatorSubListHideAnimator: ValueAnimator? = null
    private var mIndicatorSubListShowAnimator: ValueAnimator? = null
    private lateinit var mLabsEntryButtonScaleXAnimator: SpringAnimation
    private lateinit var mLabsEntryButtonScaleYAnimator: SpringAnimation
    /**
     * Main list show and hide animators, the size animator inside them, and their sets. Each show
     * or hide call replaces them.
     */
    private var mMainListHideAnimationSet: AnimatorSet? = null
    private var mMainListHideAnimator: ValueAnimator? = null
    private var mMainListShowAnimationSet: AnimatorSet? = null
    private var mMainListShowAnimator: ValueAnimator? = null
    private var mMainToSubListAnimator: ValueAnimator? = null
    private var mShowLabsEntryButtonAnimator: ValueAnimator? = null
    private var mShowLabsListAnimationSet: AnimatorSet? = null
    private var mSubListHideAnimator: ValueAnimator? = null
    /**
     * Running sum of horizontal scroll dx from footerList and shortcutList. changeListMainToSub
     * resets it to 0 or to a computed end distance, and every scroll state change hands it to the
     * matching sub adapter.
     */
    private var mSubListScrollDistance: Int = 0
    private var mSubToMainListAnimator: ValueAnimator? = null

    /**
     * True when refreshLabsList received exactly one item while the ocean mode status is 0. The
     * labs entry button then shows that item's icon, and a click runs the item directly instead of
     * opening the labs list.
     */
    private var mIsLabEntryButtonReplaced: Boolean = false
    private var mIsQuickSettingLabAreaDarkMode = false
    /**
     * Orientation in degrees, set by setOrientation. calculateVisibleIndicatorRect handles 0, 90
     * and -90 and leaves the rect unchanged for any other value. handleOceanModeButtonPosition
     * treats only -90 specially.
     */
    private var mOrientation = 0

    private lateinit var mCalculator: QuickSettingCalculator

    private var mIsResizableMode: Boolean = false
    /**
     * onLayout does no extra work until initialize sets mIsInitialized, or once clear sets
     * mIsCleared. onOrientationChanged checks only mIsInitialized.
     */
    private var mIsInitialized = false

    /**
     * True when the last refreshQuickSetting list held only LAUNCH_SETTING_ACTIVITY. It selects
     * the setting icon drawables, and it makes onEntryButtonTouch call the presenter on release
     * instead of animating.
     */
    private var mIsSettingActivityButtonResource: Boolean = false
    /**
     * Last dark-mode results for the main area, the labs area and the indicator sub list.
     * updateButtonBackground compares new results with these and swaps drawables only for areas
     * whose result flipped.
     */
    private var mIsQuickSettingAreaDarkMode: Boolean = false
    private var mIsIndicatorSubListAreaDarkMode: Boolean = false

    /**
     * Controls zoom bar requests from the entry button show path and from the cancel paths.
     * hideQuickSettingList overwrites it. The start of the entry button hide and the start of the
     * main list show set it back to true.
     */
    private var mIsNeedZoomDisplay: Boolean = true

    /**
     * Main item whose sub list is open, or EMPTY when none is. changeListSubToMain returns early
     * while it is EMPTY. changeListMainToSub and showIndicatorSubList mark their sub list visible
     * only when it is not EMPTY.
     */
    private var mSelectedMainCommandId: CommandId = CommandId.EMPTY

    private var mIsCleared = false

    /**
     * These listeners are held in fields so clear() can remove exactly the instances that were
     * added.
     */
    private val mListAreaChangeListener: View.OnLayoutChangeListener =
        View.OnLayoutChangeListener { v, l, t, r, b, ol, ot, or, ob -> onListAreaLayoutChanged(v, l, t, r, b, ol, ot, or, ob) }

    private val mIndicatorChangeListener: View.OnLayoutChangeListener =
        View.OnLayoutChangeListener { v, l, t, r, b, ol, ot, or, ob -> handleLayoutChange(v, l, t, r, b, ol, ot, or, ob) }

    private val mSubIndicatorChangeListener: View.OnLayoutChangeListener =
        View.OnLayoutChangeListener { v, l, t, r, b, ol, ot, or, ob -> onIndicatorLayoutChanged(v, l, t, r, b, ol, ot, or, ob) }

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

    /**
     * One-shot global layout listener that defers list refreshes until the first layout pass. Only
     * the mGlobalLayoutListener instance exists, so onGlobalLayout removes that field's listener,
     * then runs and drops the pending runnable.
     */
    inner class CustomGlobalLayoutChangeListener :
        ViewTreeObserver.OnGlobalLayoutListener {
        private var mRunnable: Runnable? = null
        /**
         * The listener is removed before the runnable runs, so it fires once per registration. The
         * runnable is cleared afterwards, so the next registration starts with nothing pending.
         */
        override fun onGlobalLayout() {
            viewTreeObserver.removeOnGlobalLayoutListener(mGlobalLayoutListener)
            Optional.ofNullable(mRunnable).ifPresent { runnable: Runnable -> runImmediately(runnable) }
            mRunnable = null
        }

        fun runImmediately(runnable: Runnable) {
            runnable.run()
        }

        /**
         * Chains instead of replacing: with A pending, setting B stores a runnable that runs A and
         * then B. For example, calling refreshItemList and then refreshLabsList before the first
         * layout gives one runnable that fills the main list and then the labs list. Passing null
         * clears whatever is pending.
         */
        fun setRunnable(runnable: Runnable?) {
            val previous = mRunnable
            mRunnable = if (previous == null || runnable == null) {
                runnable
            } else {
                Runnable {
                    previous.run()
                    runnable.run()
                }
            }
        }
    }

    private val mGlobalLayoutListener: CustomGlobalLayoutChangeListener = CustomGlobalLayoutChangeListener()
    private lateinit var mLayoutUpdater: LayoutUpdater

    /**
     * calculateDarkMode measures global visible rects, which only hold real values after layout.
     * Before the first layout the work is therefore deferred to a listener that removes itself and
     * fires once.
     */
    override fun initButtonBackground(previewInfo: PreviewAreaInfo) {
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

    /**
     * Sets every background and icon unconditionally, unlike updateButtonBackground, which touches
     * only the areas whose result changed. Three areas are tested. extraLayout drives extraFrame,
     * batteryIcon and the main adapter; nightLayout drives nightFrame, volumeIcon and the labs
     * adapter; brightnessFrame drives its own background.
     */
    override fun initBackground(previewAreaInfo: PreviewAreaInfo) {
        // With reduce transparency on, the light variants become high-contrast drawables; the dark
        // drawables are the same either way.
        val isReduceTransparencyOn = Util.isReduceTransparencyOn(context)
        mIsQuickSettingAreaDarkMode = calculateDarkMode(mViewBinding!!.extraLayout, previewAreaInfo)
        // Each adapter is told to update right after the flag for its area is recomputed.
        mMainAdapter!!.onUpdateBackground()
        mIsQuickSettingLabAreaDarkMode =
            calculateDarkMode(mViewBinding!!.nightLayout, previewAreaInfo)
        mLabsAdapter!!.onUpdateBackground()
        // flashIcon choice, in priority order: the setting-activity icon when that flag is set,
        // then the labs variant when the presenter wants a labs entry button, then the plain icon.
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

    /**
     * Zoom-box variant of the same deferral. The geometry that initBackground(Rect) reads also
     * needs a completed layout.
     */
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

    /**
     * Replaces only the drawables of areas whose result flipped, so a change of the
     * reduce-transparency setting alone does not redraw anything here. This method does not touch
     * flashIcon.
     */
    override fun updateButtonBackground(previewAreaInfo: PreviewAreaInfo) {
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

        // The indicator sub list area is recomputed after the other two areas and compared with
        // its own saved value.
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

    /**
     * Zoom-box variant. The main and labs areas count as dark when the list's bottom edge lies
     * below frameToZoomBox.bottom. For example, bottomList at y 2000 with height 150 ends at 2150,
     * which is past a box bottom of 2100, so the area is dark.
     */
    override fun updateButtonBackground(frameToZoomBox: Rect) {
        val isPrevQuickSettingAreaDarkMode = mIsQuickSettingAreaDarkMode
        val isPrevQuickSettingLabAreaDarkMode = mIsQuickSettingLabAreaDarkMode
        val isPrevSubIndicatorAreaDarkMode = mIsIndicatorSubListAreaDarkMode
        val isReduceTransparencyOn = Util.isReduceTransparencyOn(context)

        // Util.getViewAbsolutePositionY receives the current orientation and this view's height.
        // The result therefore depends on setOrientation having been called with the current
        // value.
        val sideListPositionSY = Util.getViewAbsolutePositionY(mViewBinding!!.bottomList, mOrientation, height)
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
        // The indicator sub list uses a different test from the two list areas. It is dark only
        // when its bottom edge (top plus height) lies above frameToZoomBox.top, that is, when the
        // list sits wholly above the box.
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
     * Uses the same geometric tests as updateButtonBackground(Rect), but applies every drawable
     * and always tells the main and labs adapters to update.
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

    /**
     * Pushes the layout state to all five adapters and to mSubItemDecoration.
     */
    private fun updateLayoutState(layoutState: LayoutState) {
        mMainAdapter!!.setLayoutType(layoutState)
        mSubAdapter!!.setLayoutType(layoutState)
        mIndicatorAdapter!!.setLayoutType(layoutState)
        mIndicatorSubAdapter!!.setLayoutType(layoutState)
        mLabsAdapter!!.setLayoutType(layoutState)
        mSubItemDecoration!!.updateLayoutState(layoutState)
    }

    /**
     * The order matters. The guideline and the calculator take the new state first, so the
     * adapters, applyBaseQuickSettingVisible and the layout updater all read sizes for the new
     * layout.
     */
    override fun updateLayoutState(layoutState: LayoutState, orientation: Int) {
        GuidelineUtil.updateKeyScreenGuideline(context, mViewBinding!!.leftIndicator, layoutState)
        mCalculator.updateLayoutState(layoutState)
        updateLayoutState(layoutState)
        applyBaseQuickSettingVisible()
        updateScrollOrientation(layoutState)
        mLayoutUpdater.updateAllViews(layoutState)
        // On foldable devices the stored labs ids are sent to the presenter again so it rebuilds
        // the labs items for the new layout. An empty list is not sent.
        if (FoldUtil.isFoldableDevice()) {
            if (mQuickSettingLabsCommandIdList != null && !mQuickSettingLabsCommandIdList.isEmpty()) {
                mPresenter!!.onRefreshLabs(mQuickSettingLabsCommandIdList)
            }
        }
        // Bound holders of the main, sub and labs lists get parent orientation 90 for tablet
        // layouts and 0 otherwise. Holders that are not bound are skipped.
        updateOrientationOnParent(mMainAdapter!!, mViewBinding!!.bottomList, layoutState)
        updateOrientationOnParent(mSubAdapter!!, mViewBinding!!.footerList, layoutState)
        updateOrientationOnParent(mLabsAdapter!!, mViewBinding!!.tileList, layoutState)
    }

    /**
     * Returns at once before initialize, because the main decoration is still null. Otherwise it
     * rebuilds the decoration so its width reflects current sizes, chooses the entry icon, and
     * stops the sub timer. It then passes the list to the presenter together with whether
     * footerList is visible, and stores the ids only after that call.
     */
    fun refreshQuickSetting(quickSettingListCommandIdList: List<CommandId>) {
        Log.i(TAG, "refreshQuickSetting: $quickSettingListCommandIdList")
        if (mMainItemDecoration == null) return
        mViewBinding!!.bottomList.removeItemDecoration(mMainItemDecoration!!)
        addMainListItemDecoration()
        val mainCommandIdList: MutableList<CommandId> = ArrayList()
        mainCommandIdList.addAll(quickSettingListCommandIdList)
        val filteredQuickSettingListCommandIdList: MutableList<CommandId> = ArrayList(quickSettingListCommandIdList)
        // Only a list of exactly one id, LAUNCH_SETTING_ACTIVITY, turns the entry button into the
        // settings shortcut. Any other list, including an empty one, clears the flag.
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
        stopSubQuickSettingTimer()
        mPresenter!!.onRefresh(
            filteredQuickSettingListCommandIdList,
            mViewBinding!!.footerList.visibility == VISIBLE
        )
        mQuickSettingListCommandIdList.clear()
        mQuickSettingListCommandIdList.addAll(mainCommandIdList)
    }

    /**
     * A single-item refresh goes straight to the presenter; the stored id list does not change.
     */
    fun refreshQuickSetting(id: CommandId, position: Int) {
        Log.i(TAG, "refreshQuickSetting: $id : $position")
        mPresenter!!.onRefreshItem(id, position)
    }

    /**
     * Cancels whichever of the labs entry and labs list animators have started; their cancel
     * listeners run as usual.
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
     * Tests a square as wide as the view's shorter side, centered in its global visible rect. For
     * a 200 by 120 rect the inset is (40, 0), which leaves a 120 by 120 square. The area counts as
     * dark when the preview area does not contain that square.
     */
    private fun calculateDarkMode(view: View, previewAreaInfo: PreviewAreaInfo): Boolean {
        val rect = Rect()
        view.getGlobalVisibleRect(rect)
        val min = min(rect.width(), rect.height())
        rect.inset((rect.width() - min) / 2, (rect.height() - min) / 2)
        return !previewAreaInfo.containsInArea(rect)
    }

    /**
     * Computes an indicator item's on-screen rect from list geometry rather than from its view, so
     * it also works for items that are not bound. isAchievement and achievementCount describe the
     * divider; isFace and facePosition describe the optional divider. The list stacks from its
     * end, so offsets are counted back from the list width.
     */
    private fun calculateVisibleIndicatorRect(rect: Rect, itemPosition: Int, itemCount: Int, isAchievement: Boolean, achievementCount: Int, isFace: Boolean, facePosition: Int) {
        val rect2 = RectFactory.create()
        // When the indicator list has no visible part, rect is left exactly as the caller passed
        // it.
        if (!mViewBinding.indicatorList.getGlobalVisibleRect(rect2)) {
            return
        }
        val layoutType = mPresenter.layoutState.getType()
        val indicatorListWidth: Int = mViewBinding.indicatorList.width
        val indicatorListMarginEndHorizontalFace = getResources().getDimensionPixelSize(if (layoutType == LayoutState.Type.TABLET) 2131168641 else 2131168640)
        val indicatorItemSize = mCalculator.indicatorItemSize
        val indicatorListMarginEndHorizontal = getResources().getDimensionPixelSize(2131168624)
        // Cross-axis offset that centers the item within the list's thickness. A list 100 px tall
        // with 80 px items gives (100 - 80) / 2 = 10.
        val height: Int = (mViewBinding.indicatorList.height - indicatorItemSize) / 2
        val indicatorRightMargin = mCalculator.indicatorRightMargin
        // An item after the dividers sits at width - (count - position) * size. For example, width
        // 600, count 5, size 80 and position 3 give 600 - 160 = 440. For an item before a divider,
        // one fewer item slot is counted (two fewer when both dividers follow it), and the end
        // margin dimensions read above are subtracted instead.
        val itemOffsetX = if (isAchievement && itemPosition < achievementCount) {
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
        // On foldable devices the calculator's indicator right margin is also subtracted.
        val recyclerViewMarginX = if (FoldUtil.isFoldableDevice()) itemOffsetX - indicatorRightMargin else itemOffsetX

        // At 0 the offset runs along X. At 90 it is measured back from the list's top plus its
        // width, and at -90 forward from its top. In both rotated cases the offset along the list
        // becomes a Y value and the cross offset moves to X.
        when (mOrientation) {
            0 -> {
                rect.left = recyclerViewMarginX + rect2.left
                rect.top = height + rect2.top
                rect.right = rect.left + indicatorItemSize
                rect.bottom = rect.top + indicatorItemSize
            }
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
     * Builds the animator that grows or shrinks the main list background between the entry
     * button's size and the full list width. Show runs from 0 to 1 and hide from 1 to 0;
     * updateMainListTranslate maps the value on every frame. The arguments are positional there.
     * entryButtonAreaHeightId becomes sizeResId, i the background width, the top padding dimension
     * the background height, the two paddings the show and hide margins, and closeButtonItemSize
     * the list wrapper width.
     */
    private fun getMainListTranslateAnimator(show: Boolean): ValueAnimator {
        val layoutState = mPresenter.layoutState
        // Available width minus a side margin on each side. Foldable devices use the calculator's
        // width; others use this view's own width.
        val i = (if (FoldUtil.isFoldableDevice()) mCalculator.quickSettingAreaAvailableWidth else width) - mCalculator.listBackgroundSideMargin * 2
        val quickSettingAreaTopPaddingForCameraSwitchButton: Int = getResources().getDimensionPixelSize(2131168709)
        // Holds the width left for the list after the close button's size is taken from i. For
        // example, i = 1000 and a 120 px close button give 880.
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
        // Tablet and non-tablet layouts read these two paddings from the same pair of dimension
        // resources, each in the other's role.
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
        // The duration comes from an integer resource. The interpolator is the same curve this
        // class uses for its list slide animations.
        val ofFloat = ValueAnimator.ofFloat(f, f2)
        ofFloat.duration = resources.getInteger(2131427629).toLong()
        ofFloat.interpolator = CustomPath(0.22f, 0.25f, 0.0f, 1.0f)

        ofFloat.addUpdateListener { valueAnimator ->
            updateMainListTranslate(entryButtonAreaHeightId, i, quickSettingAreaTopPaddingForCameraSwitchButton, bottomListTopPadding, listAreaTopPadding, closeButtonItemSize, valueAnimator)
        }

        return ofFloat
    }

    /**
     * Fade-in for the indicator sub list. When the animation starts, both views become visible and
     * the presenter is told the sub list is shown, so the notice comes at the start rather than
     * the end. At the end, the first item takes accessibility focus if it is bound.
     */
    private fun getIndicatorSubListShowAnimator(): ValueAnimator {
        val valueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f)
        valueAnimator.interpolator = LinearInterpolator()
        valueAnimator.duration = resources.getInteger(2131427633).toLong()
        valueAnimator.addUpdateListener { updateIndicatorSubListShowAlpha(it) }
        valueAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animator: Animator, isReverse: Boolean) {
                val holder: RecyclerView.ViewHolder? = mViewBinding.shortcutList.findViewHolderForAdapterPosition(0)
                if (holder != null) {
                    holder.itemView.requestAccessibilityFocus()
                }
            }

            override fun onAnimationStart(animator: Animator, isReverse: Boolean) {
                mViewBinding.shortcutList.visibility = View.VISIBLE
                mViewBinding.brightnessFrame.visibility = View.VISIBLE
                mPresenter.onShowIndicatorSubListCompleted()
            }
        })
        return valueAnimator
    }

    /**
     * Fade-out for the indicator sub list. Android calls onAnimationEnd after onAnimationCancel as
     * well, so resetIndicatorSubListView restores visibility and alpha and notifies the presenter
     * even when this animator is cancelled.
     */
    private fun getIndicatorSubListHideAnimator(): ValueAnimator {
        val valueAnimator = ValueAnimator.ofFloat(1.0f, 0.0f)
        valueAnimator.interpolator = LinearInterpolator()
        valueAnimator.duration = resources.getInteger(2131427632).toLong()
        valueAnimator.addUpdateListener { updateIndicatorSubListHideAlpha(it) }
        valueAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animator: Animator, isReverse: Boolean) {
                resetIndicatorSubListView()
            }
        })
        return valueAnimator
    }

    /**
     * 100 ms fade of the labs entry button. When it starts, an open sub list is closed, or else
     * the main list is closed without animation, so that only the labs list opens. If the fade is
     * cancelled, the button is restored when the presenter still wants it shown.
     */
    private fun getLabEntryButtonHideAnimator(): ValueAnimator {
        val ofFloat = ValueAnimator.ofFloat(1.0f, 0.0f)
        ofFloat.interpolator = CubicBezierInterpolator(2)
        ofFloat.duration = 100
        ofFloat.addUpdateListener { onLabEntryHideAnimationUpdate(it) }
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

    /**
     * Fades the entry button in over 200 ms after a 200 ms delay. At the start the button becomes
     * visible and springs back to full scale, and the zoom bar is requested unless the main list
     * is being dragged or mIsNeedZoomDisplay is false. A cancel leaves the button fully opaque.
     */
    private fun getEntryButtonShowAnimator(isMainListDragging: Boolean): ValueAnimator {
        val ofFloat = ValueAnimator.ofFloat(0.0f, 1.0f)
        ofFloat.interpolator = LinearInterpolator()
        ofFloat.duration = 200
        ofFloat.startDelay = 200
        ofFloat.addUpdateListener { onEntryButtonShowAnimatorUpdate(it) }
        ofFloat.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationCancel(animator: Animator) {
                mViewBinding.soundFrame.alpha = 1.0f
            }

            override fun onAnimationStart(animator: Animator, isReverse: Boolean) {
                mViewBinding.soundFrame.visibility = View.VISIBLE
                startEntryButtonSpringAnimation(mEntryButtonScaleXAnimator, BUTTON_SHOW_SPRING_ANIMATION_DAMPING_RATIO, SPRING_ANIMATION_MAX_SCALE_RATIO)
                startEntryButtonSpringAnimation(mEntryButtonScaleYAnimator, BUTTON_SHOW_SPRING_ANIMATION_DAMPING_RATIO, SPRING_ANIMATION_MAX_SCALE_RATIO)
                if (isMainListDragging || !mIsNeedZoomDisplay) {
                    return
                }
                mPresenter.onZoomBarShowRequested()
            }
        })
        return ofFloat
    }

    /**
     * 100 ms fade-out of the entry button. At the start it also hides the labs list and resets
     * mIsNeedZoomDisplay to true. If cancelled, the button comes back opaque and the presenter is
     * asked to show it, and to show the zoom bar when mIsNeedZoomDisplay allows.
     */
    private fun getEntryButtonHideAnimator(): ValueAnimator {
        val ofFloat = ValueAnimator.ofFloat(1.0f, 0.0f)
        ofFloat.interpolator = CubicBezierInterpolator(2)
        ofFloat.duration = 100
        ofFloat.addUpdateListener { onEntryButtonHideAnimatorUpdate(it) }
        ofFloat.addListener(object : AnimatorListenerAdapter() {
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

            override fun onAnimationStart(animator: Animator) {
                hideLabsList(true, mPresenter.isLabEntryButtonShowNeeded)
                mIsNeedZoomDisplay = true
            }
        })
        return ofFloat
    }

    /**
     * Applies partial blur behind the view, with a corner radius from the given dimension resource
     * and a color resource. When checkReduceTransparency is true, no blur is applied while reduce
     * transparency is on. initialize passes false for wifiLayout and true for divider.
     */
    private fun enablePartialBlurForQuickSettingLabEntryAndOceanIcon(view: View, backgroundCornerRadiusId: Int, checkReduceTransparency: Boolean) {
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

    /**
     * Blur behind nightFrame. showLabsList's end listener applies it only when the labs list is
     * still visible and reduce transparency is off.
     */
    private fun enablePartialBlur() {
        val partialBlurInfo = AnimationUtil.PartialBlurInfo(context)
        val resources = context.resources
        partialBlurInfo.setBackgroundCornerRadius(resources.getDimension(2131168710))
        val color = context.getColor(2131100959)
        partialBlurInfo.setBackgroundColor(color)
        AnimationUtil.enablePartialBlur(context, mViewBinding.nightFrame, partialBlurInfo)
    }

    /**
     * Re-applies list sizes after a layout change. Item decorations are invalidated so spacing is
     * recomputed from the calculator. extraFrame is resized only when the main or sub list is
     * open. An open sub list is collapsed back to the main list at once, without animation, and
     * the selected main id is cleared.
     */
    private fun applyBaseQuickSettingVisible() {
        mViewBinding.indicatorList.invalidateItemDecorations()
        mViewBinding.tileList.invalidateItemDecorations()
        if (!isMainListVisible() && !isSubListVisible()) {
            return
        }
        mViewBinding.bottomList.invalidateItemDecorations()
        mViewBinding.footerList.invalidateItemDecorations()
        val layoutParams: ViewGroup.LayoutParams = mViewBinding.extraFrame.layoutParams
        layoutParams.width = mCalculator.quickSettingAreaAvailableWidth - mCalculator.listBackgroundSideMargin * 2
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

    /**
     * Null-safe. ValueAnimator.isStarted is already true during a start delay, so delayed
     * animators such as the entry button show are cancelled as well.
     */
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

    /**
     * The decoration width is the area width minus both side margins and the close button; for
     * example, 1080 - 2 * 24 - 120 = 912. On non-foldable devices this uses the view's own width,
     * which is 0 before layout.
     */
    private fun addMainListItemDecoration() {
        val quickSettingAreaAvailableWidth: Int = if (FoldUtil.isFoldableDevice()) {
            mCalculator.quickSettingAreaAvailableWidth
        } else {
            width
        }
        val quickSettingAreaAvailableWidth2: Int = (quickSettingAreaAvailableWidth - (mCalculator.listBackgroundSideMargin * 2)) - mCalculator.closeButtonItemSize
        mMainItemDecoration = QuickSettingMainItemDecoration(mContext, quickSettingAreaAvailableWidth2, mPresenter.layoutState, mCalculator)
        mViewBinding.bottomList.addItemDecoration(mMainItemDecoration!!)
    }

    /**
     * Uses the same width rule as the main decoration, with the calculator's labs area width on
     * foldable devices.
     */
    private fun addLabListItemDecoration() {
        val quickSettingLabAreaAvailableWidth: Int = if (FoldUtil.isFoldableDevice()) {
            mCalculator.quickSettingLabAreaAvailableWidth
        } else {
            width
        }
        val quickSettingAreaAvailableWidth: Int = (quickSettingLabAreaAvailableWidth - (mCalculator.listBackgroundSideMargin * 2)) - mCalculator.closeButtonItemSize
        mLabsItemDecoration = QuickSettingLabsItemDecoration(mContext, quickSettingAreaAvailableWidth, mPresenter.layoutState, mCalculator)
        mViewBinding.tileList.addItemDecoration(mLabsItemDecoration!!)
    }

    /**
     * Picks the updater by device type: fold, flip, or a plain updater otherwise. The Supplier and
     * BooleanSupplier lambdas read the resolution, the labs visibility and the replaced flag each
     * time the updater asks, not once here. initializeUpdater runs once, right after creation.
     */
    private fun createLayoutUpdater() {
        val menuCommandSupplier = Supplier { resolutionForLayoutUpdater() }
        mLayoutUpdater = if (FoldUtil.isDeviceTypeFold()) {
            FoldQuickSettingLayoutUpdater(context, mViewBinding, mIsResizableMode, menuCommandSupplier, BooleanSupplier { isLabsListVisible() }, BooleanSupplier { labEntryReplacedForLayoutA() }, mCalculator)
        } else if (FoldUtil.isDeviceTypeFlip()) {
            FlipQuickSettingLayoutUpdater(context, mViewBinding, mIsResizableMode, menuCommandSupplier, BooleanSupplier { isLabsListVisible() }, mCalculator, BooleanSupplier { labEntryReplacedForLayoutB() })
        } else {
            EmptyQuickSettingLayoutUpdater(context, mViewBinding, menuCommandSupplier, mCalculator)
        }
        mLayoutUpdater!!.initializeUpdater()
    }

    /**
     * Fades bottomList out while the sub list takes over. At the start the presenter is told the
     * list is shown and bottomList stays visible. At the end bottomList and batteryFrame become
     * invisible, which also happens after a cancel, because the end callback follows cancellation.
     */
    private fun getMainToSubListAnimator(): ValueAnimator {
        return ValueAnimator.ofFloat(1.0f, 0.0f).apply {
            interpolator = LinearInterpolator()
            duration = resources.getInteger(R.integer.main_to_sub_anim_duration).toLong()
            addUpdateListener { updateMainToSubListAlpha(it) }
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
     * Fades bottomList back in after a delay equal to the zoom bar hide duration. The selected
     * main item stays at alpha 0 during the fade and returns to 1 at the end. If that item has no
     * bound holder, the whole view is reset and the zoom bar requested instead, at both the start
     * and the end.
     */
    private fun getSubToMainListAnimator(selectedItemIndex: Int): ValueAnimator {
        return ValueAnimator.ofFloat(0.0f, 1.0f).apply {
            interpolator = LinearInterpolator()
            duration = resources.getInteger(R.integer.sub_to_main_anim_duration).toLong()
            startDelay = resources.getInteger(R.integer.zoom_bar_hide_anim_duration).toLong()
            addUpdateListener { updateSubToMainListAlpha(it) }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animator: Animator, isReverse: Boolean) {
                    val selectedViewHolder =
                        mViewBinding.bottomList.findViewHolderForAdapterPosition(selectedItemIndex)
                    if (selectedViewHolder != null) {
                        selectedViewHolder.itemView.alpha = 0.0f
                        mViewBinding.bottomList.visibility = VISIBLE
                        mViewBinding.batteryFrame.visibility = VISIBLE
                    } else {
                        resetQuickSettingVisibility()
                        mPresenter.onZoomBarShowRequested()
                    }
                }

                override fun onAnimationEnd(animator: Animator, isReverse: Boolean) {
                    // Default focus is restored only when the list does not already hold
                    // accessibility focus.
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
     * Width = 2 * side padding + (count - 1) * interval + count * item size. For example, 4
     * buttons with interval 20, padding 24 and item size 120 give 48 + 60 + 480 = 588. The
     * interval comes from the sub decoration, which receives the count.
     */
    private fun getSubListBackgroundWidth(btnCount: Int): Int {
        val itemInterval = mSubItemDecoration!!.getQuickSettingItemInterval(btnCount)
        val listSidePadding = mCalculator.getSubItemListSidePadding() * 2
        return listSidePadding + (itemInterval * (btnCount - 1)) + mCalculator.getQuickSettingItemSize() * btnCount
    }

    /**
     * Fades footerList and extraFrame out. At the start the entry button is brought back. At the
     * end the background returns to its default params, both alphas return to 1, footerList is
     * hidden, and the presenter is told the list is hidden.
     */
    private fun getSubListHideAnimator(): ValueAnimator {
        return ValueAnimator.ofFloat(1.0f, 0.0f).apply {
            interpolator = LinearInterpolator()
            duration = resources.getInteger(R.integer.sub_hide_anim_duration).toLong()
            addUpdateListener { updateSubListHideAlpha(it) }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animator: Animator, isReverse: Boolean) {
                    showEntryButton(false)
                }

                override fun onAnimationEnd(animator: Animator, isReverse: Boolean) {
                    setBackgroundDefaultParams()
                    mViewBinding.footerList.visibility = INVISIBLE
                    mViewBinding.footerList.alpha = 1f
                    mViewBinding.extraFrame.alpha = 1f
                    mPresenter.onHideListCompleted()
                }
            })
        }
    }

    /**
     * The ocean button is visible only when the feature is supported, the presenter's status is 1
     * and it asks for the button. In addition, the labs list must be open, the labs entry must be
     * replaced by a single item, or there must be no labs items. Its position is attached to the
     * labs area only when labs items exist.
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
     * When shouldTimeInfoConnectToToolbar is true, clockText is shown and rootLayout sits above
     * nightLayout. It is pinned to the parent's start at -90 and to nightLayout's end otherwise.
     * When false, clockText is gone and rootLayout is pinned to the parent's end with its bottom
     * aligned to topGuideline. Margins are cleared first so values from the other branch do not
     * remain.
     */
    private fun handleOceanModeButtonPosition(shouldTimeInfoConnectToToolbar: Boolean) {
        val clockTextParam = mViewBinding.rootLayout.layoutParams as ConstraintLayout.LayoutParams
        LayoutUtil.clearMargins(clockTextParam)
        if (shouldTimeInfoConnectToToolbar) {
            mViewBinding.clockText.visibility = VISIBLE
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
            clockTextParam.bottomToBottom = mViewBinding.topGuideline.id
            clockTextParam.bottomToTop = ConstraintLayout.LayoutParams.UNSET

            clockTextParam.setMarginEnd(mContext.resources.getDimensionPixelSize(R.dimen.quick_setting_info_margin))
            clockTextParam.bottomMargin =
                mContext.resources.getDimensionPixelSize(R.dimen.quick_setting_info_bottom_margin)
        }
        mViewBinding.rootLayout.layoutParams = clockTextParam
    }

    // In the tablet portrait capture view, hides the list that is still open for the given item type
    private fun handleQuickSettingListVisibility(itemType: MenuGroup) {
        if (FoldUtil.isCaptureViewWithTabletPortraitMode(context, mPresenter.layoutState)) {
            // Only MAIN, SUB and INDICATOR_SUB act. MAIN and INDICATOR_SUB hide without animation;
            // SUB hides through hideSubList.
            when (itemType) {
                MenuGroup.INDICATOR_SUB -> {
                    if (isIndicatorSubListVisible()) {
                        hideIndicatorSubList(false)
                    }
                }
                MenuGroup.MAIN -> {
                    if (isMainListVisible()) {
                        hideMainList(false)
                    }
                }
                MenuGroup.SUB -> {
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
     * Uses a view property animation rather than a stored animator, so
     * cancelQuickSettingLabListAnimation does not cancel this fade. The end action hides the
     * button.
     */
    private fun hideQuickSettingLabsEntryButton() {
        Log.i("QuickSettingView", "hideLabsEntryButton: ")
        mViewBinding.hotspotLayout.animate()
            .alpha(0f)
            .setInterpolator(CubicBezierInterpolator(2))
            .setDuration(100L)
            .withEndAction { hideLabsEntryButtonView() }
            .start()
    }

    /**
     * Guideline percentages come from feature floats; the key screen guideline follows the
     * presenter's layout state.
     */
    private fun initGuideLine() {
        GuidelineUtil.updateKeyScreenGuideline(context, mViewBinding.leftIndicator, mPresenter.layoutState)
        mViewBinding.topGuideline.setGuidelinePercent(FeatureSupport.getFloat(CameraUiFeature.BOTTOM_GUIDE_LINE))
        mViewBinding.startGuideline.setGuidelinePercent(
            FeatureSupport.getFloat(CameraUiFeature.QUICK_SETTING_INDICATOR_GUIDE_LINE)
        )
    }

    private fun initQuickSettingCloseButton() {
        mViewBinding.soundIcon.setOnClickListener(
            View.OnClickListener { onCloseButtonClick(it) }
        )
    }

    /**
     * The badge shows until the stored preference turns false, which handleEntryButtonClick does.
     * The springs are attached to soundFrame and extraFrame before any touch can use them. Key,
     * click and touch listeners all go on soundFrame.
     */
    private fun initQuickSettingEntryButton() {
        Log.i("QuickSettingView", "initQuickSettingEntryButton: ")
        mViewBinding.wifiIcon.visibility = if (isEntryButtonBadgeActivated()) VISIBLE else INVISIBLE

        mEntryButtonScaleXAnimator = SpringAnimation(mViewBinding.soundFrame, DynamicAnimation.SCALE_X, 1.0f)
        mEntryButtonScaleYAnimator = SpringAnimation(mViewBinding.soundFrame, DynamicAnimation.SCALE_Y, 1.0f)

        mBackgroundScaleXAnimator = SpringAnimation(mViewBinding.extraFrame, DynamicAnimation.SCALE_X, 1.0f)
        mBackgroundScaleYAnimator = SpringAnimation(mViewBinding.extraFrame, DynamicAnimation.SCALE_Y, 1.0f)

        // The appear animation runs only when the presenter asks for it, with delays and durations
        // from integer resources.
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
        mViewBinding.soundFrame.setOnKeyListener(QuickSettingKeyListener(0))
        mViewBinding.soundFrame.setOnClickListener(
            View.OnClickListener { handleEntryButtonClick(it) }
        )
        mViewBinding.soundFrame.setOnTouchListener(QuickSettingViewTouchListener(this, 0))
        ViewCompat.setAccessibilityDelegate(
            mViewBinding.soundFrame,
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
    }

    /**
     * Sets up the indicator list. Stable ids are enabled because onOrientationChanged looks
     * indicator holders up with findViewHolderForItemId. stackFromEnd keeps items against the end
     * edge, which is the layout calculateVisibleIndicatorRect assumes. On foldable devices the
     * item animator is kept in a field so layout changes can report width changes to it.
     */
    private fun initQuickSettingIndicator() {
        Log.i("QuickSettingView", "initQuickSettingIndicator: ")
        mIndicatorAdapter = QuickSettingViewAdapter(
            context,
            MenuGroup.INDICATOR,
            listOf(),
            mPresenter.layoutState,
            mCalculator,
            this
        )
        mIndicatorAdapter!!.setHasStableIds(true)
        val indicatorLayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        indicatorLayoutManager.stackFromEnd = true
        if (FoldUtil.isFoldableDevice()) {
            mIndicatorItemAnimator = QuickSettingIndicatorItemAnimator(mViewBinding.indicatorList)
            mViewBinding.indicatorList.itemAnimator = mIndicatorItemAnimator
        } else {
            mViewBinding.indicatorList.itemAnimator = QuickSettingIndicatorItemAnimator()
        }
        mViewBinding.indicatorList.layoutManager = indicatorLayoutManager
        // Clearing the collection info keeps accessibility from describing the list as a
        // collection. The other lists do the same.
        mViewBinding.indicatorList.setAccessibilityDelegate(object : AccessibilityDelegate() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfo
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.collectionInfo = null
            }
        })

        mIndicatorItemDecoration = QuickSettingIndicatorItemDecoration(mContext, mCalculator)
        mViewBinding.indicatorList.addItemDecoration(mIndicatorItemDecoration!!)
        mViewBinding.indicatorList.adapter = mIndicatorAdapter
        // In resizable mode the list is re-anchored to the parent's top, with a margin from a
        // dimension resource.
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
        // On foldable devices the list is initialized with mode 1 for multi-fold tablet layouts
        // and 0 otherwise, and it gets the width-change listener that clear removes again.
        if (FoldUtil.isFoldableDevice()) {
            val isMultiWindowMode =
                FoldUtil.isDeviceTypeMultiFold() &&
                    mPresenter.layoutState.type.isTabletLayoutSupported()
            mViewBinding.indicatorList.initialize(mCalculator, if (isMultiWindowMode) 1 else 0)
            mViewBinding.indicatorList.addOnLayoutChangeListener(mIndicatorChangeListener)
        }
    }

    /**
     * Sets up the indicator sub list in the same way as the sub list. It gets its own adapter and
     * decoration, a layout listener on brightnessLayout that resets the list when that layout
     * moves, and a scroll listener that tracks distance and restarts the sub timer.
     */
    private fun initQuickSettingIndicatorSubList() {
        mIndicatorSubAdapter = QuickSettingViewAdapter(
            context,
            MenuGroup.INDICATOR_SUB,
            listOf(),
            mPresenter.layoutState,
            mCalculator,
            this
        )
        mIndicatorSubItemDecoration =
            QuickSettingSubItemDecoration(mContext, mPresenter.layoutState, mCalculator)
        mIndicatorSubAdapter!!.setSubItemDecoration(mIndicatorSubItemDecoration)
        mViewBinding.brightnessLayout.addOnLayoutChangeListener(mSubIndicatorChangeListener)
        mViewBinding.shortcutList.layoutManager = object : LinearLayoutManager(
            context,
            RecyclerView.HORIZONTAL,
            false
        ) {
            // The extra layout space covers every item: (count - 1) gaps of the icon size plus
            // count default widths, for example 4 gaps and 5 widths for 5 items, so items beyond
            // the viewport are laid out too. updateScrollOrientation later replaces this layout
            // manager with a plain LinearLayoutManager.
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
                    // A child clipped at the left scrolls the list to its start; a child clipped
                    // at the right scrolls it to its last item.
                    if (parentRect.left >= childRect.left) {
                        mViewBinding.shortcutList.scrollToPosition(0)
                    } else if (parentRect.right <= childRect.right) {
                        mViewBinding.shortcutList.scrollToPosition(mIndicatorSubAdapter!!.itemCount - 1)
                    }
                }
                return super.onRequestSendAccessibilityEvent(host, child, event)
            }
        })
        mViewBinding.shortcutList.addItemDecoration(mIndicatorSubItemDecoration!!)
        mViewBinding.shortcutList.adapter = mIndicatorSubAdapter
        mViewBinding.shortcutList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // A user drag turns off the item expand animation. Every scroll state change
                // pushes the accumulated scroll distance to the adapter.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    mIndicatorSubAdapter!!.setItemExpandAnimationAvailable(false)
                }
                mIndicatorSubAdapter!!.updateScrollDistance(mSubListScrollDistance)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Each scroll restarts the sub timer but, unlike footerList, not the main hide
                // timer.
                mSubListScrollDistance = mSubListScrollDistance + dx
                restartSubQuickSettingTimer()
            }
        })
    }

    private fun initQuickSettingLabCloseButton() {
        mViewBinding.volumeIcon.setOnClickListener(
            View.OnClickListener { onLabCloseButtonClick(it) }
        )
    }

    /**
     * Sets up the labs entry button the same way as the main entry button, except that the
     * listeners go on bluetoothIcon while the springs and the accessibility delegate go on
     * hotspotLayout. The icon set at the end is replaced later by updateLabIconBackgroundAndSize.
     */
    private fun initQuickSettingLabsEntryButton() {
        Log.i("QuickSettingView", "initQuickSettingLabsEntryButton: ")
        mViewBinding.dataIcon.visibility = if (isLabEntryButtonBadgeActivated()) VISIBLE else INVISIBLE

        mLabsEntryButtonScaleXAnimator =
            SpringAnimation(mViewBinding.hotspotLayout, DynamicAnimation.SCALE_X, 1.0f)
        mLabsEntryButtonScaleYAnimator =
            SpringAnimation(mViewBinding.hotspotLayout, DynamicAnimation.SCALE_Y, 1.0f)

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
        mViewBinding.bluetoothIcon.setOnKeyListener(QuickSettingKeyListener(1))
        mViewBinding.bluetoothIcon.setOnClickListener(
            View.OnClickListener { onLabsEntryButtonClick(it) }
        )
        mViewBinding.bluetoothIcon.setOnTouchListener(QuickSettingViewTouchListener(this, 1))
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
        // Non-foldable devices get fixed labs constraints before the adapter is attached.
        if (!FoldUtil.isFoldableDevice()) {
            initQuickSettingLabsListParamsForPhone()
        }
        mLabsAdapter = QuickSettingViewAdapter(
            context, MenuGroup.LABS,
            listOf(), mPresenter.layoutState, mCalculator, this
        )
        mLabsAdapter!!.setHasStableIds(true)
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
        addLabListItemDecoration()
        mViewBinding.tileList.adapter = mLabsAdapter
    }

    /**
     * dndLayout spans nightFrame horizontally with the calculator's side margin. tileList is
     * centered in dndLayout with a fixed width from a dimension resource.
     */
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
    private fun initQuickSettingMainList() {
        Log.i("QuickSettingView", "initQuickSettingMainList: ")
        mMainAdapter = QuickSettingViewAdapter(
            context,
            MenuGroup.MAIN,
            Collections.emptyList(),
            mPresenter.layoutState,
            mCalculator,
            this
        )
        mMainAdapter!!.setHasStableIds(true)
        mViewBinding.bottomList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // With no items, or with a null adapter, the node info is not filled in at all; super is
        // not called either.
        mViewBinding.bottomList.accessibilityDelegate = object : View.AccessibilityDelegate() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
                if (mMainAdapter != null && mMainAdapter!!.itemCount != 0) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    info.setCollectionInfo(null)
                }
            }
        }
        addMainListItemDecoration()
        mViewBinding.bottomList.adapter = mMainAdapter
    }
    private fun initQuickSettingSubList() {
        Log.i(
            "QuickSettingView", "initQuickSettingSubList: "
        )
        mSubAdapter = QuickSettingViewAdapter(
            context,
            MenuGroup.SUB,
            Collections.emptyList(),
            mPresenter.layoutState,
            mCalculator,
            this
        )
        mSubItemDecoration = QuickSettingSubItemDecoration(mContext, mPresenter.layoutState, mCalculator)
        mSubAdapter!!.setSubItemDecoration(mSubItemDecoration)
        // Uses the same extra-space rule as the indicator sub list: (count - 1) spacing dimensions
        // plus count item dimensions, both read from resources.
        mViewBinding.footerList.layoutManager = object : LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {
            override fun getExtraLayoutSpace(state: RecyclerView.State): Int {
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
                // A child clipped on the left scrolls the sub list to its start, and one clipped
                // on the right scrolls it to its last item, which brings the child into view.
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
        mViewBinding.footerList.addItemDecoration(mSubItemDecoration!!)
        mViewBinding.footerList.adapter = mSubAdapter
        mViewBinding.footerList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Scrolling the sub list restarts both the sub timer and the main hide timer.
                mSubListScrollDistance += dx
                restartSubQuickSettingTimer()
                restartHideQuickSettingTimer()
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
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

    /**
     * True for a flex horizontal layout with the preview on top, a flex vertical layout in
     * landscape, or a multi-fold device in portrait with a tablet layout.
     */
    private fun isLabIconDarkBackground(): Boolean {
        return mPresenter.layoutState.type == LayoutState.Type.FLEX_HORIZONTAL && mPresenter.layoutState.isPreviewPositionTop ||
                mPresenter.layoutState.type == LayoutState.Type.FLEX_VERTICAL && FoldUtil.isLandscape(mContext) ||
                FoldUtil.isDeviceTypeMultiFold() && FoldUtil.isPortrait(context) && mPresenter.layoutState.type.isTabletLayoutSupported
    }

    // ================================================================
    // layout updater
    // ================================================================
    private fun resolutionForLayoutUpdater(): Resolution {
        // The layout updater reads this on demand through the Supplier built in
        // createLayoutUpdater.
        return mPresenter.resolution
    }

    /**
     * Both getters return mIsLabEntryButtonReplaced; createLayoutUpdater hands the first to the
     * fold updater and the second to the flip updater.
     */
    fun labEntryReplacedForLayoutA(): Boolean {
        return mIsLabEntryButtonReplaced
    }

    private fun labEntryReplacedForLayoutB(): Boolean {
        return mIsLabEntryButtonReplaced
    }

    /**
     * Each of these update listeners copies the animator's current float straight to alpha; the
     * animator's own range decides whether the view fades in or out.
     */
    private fun onEntryButtonHideAnimatorUpdate(animation: ValueAnimator) {
        mViewBinding.soundFrame.alpha = animation.animatedValue as Float
    }

    private fun onEntryButtonShowAnimatorUpdate(animation: ValueAnimator) {
        mViewBinding.soundFrame.alpha = animation.animatedValue as Float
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

    /**
     * On each frame, extraFrame's width and height move from the dimension behind sizeResId at
     * value 0 to backgroundWidth and backgroundHeight at value 1. With a 150 px dimension,
     * backgroundWidth 1000 and value 0.5, the width is 850 * 0.5 + 150 = 575. At the same time
     * bottomList grows from one item size to listWrapperTotalWidth, and its left margin shrinks
     * from backgroundWidth to 0.
     */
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
            width = ((backgroundWidth - resources.getDimensionPixelSize(sizeResId))
                        * value + resources.getDimensionPixelSize(sizeResId)).toInt()
            height = ((backgroundHeight - resources.getDimensionPixelSize(sizeResId))
                        * value + resources.getDimensionPixelSize(sizeResId)).toInt()
        }
        // On foldable devices marginEnd moves from the show or hide margin at 0 to
        // listBackgroundSideMargin at 1. Which margin is used depends on whether bottomList is
        // visible on that frame.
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
            layoutParams.marginEnd = (f + f2 * value).toInt()
        }
        mViewBinding.extraFrame.layoutParams = layoutParams
        val layoutParams3 = mViewBinding.bottomList.layoutParams as LayoutParams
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
        // The presenter may refuse. Otherwise the main list hides with animation, batteryFrame is
        // hidden at once, and an analytics event is sent.
        if (!mPresenter.onQuickSettingCloseButtonClicked()) {
            return
        }
        hideMainList(true)
        mViewBinding.batteryFrame.visibility = View.INVISIBLE
        SamsungAnalyticsLogUtil.sendSALog("1003")
    }

    private fun onLabCloseButtonClick(view: View) {
        // Requires the presenter's entry button check to pass. The labs list then hides with the
        // entry button shown, and volumeFrame is hidden at once.
        if (!mPresenter.onQuickSettingEntryButtonClicked()) {
            return
        }
        hideLabsList(true, true)
        mViewBinding.volumeFrame.visibility = View.INVISIBLE
        SamsungAnalyticsLogUtil.sendSALog("1012")
    }

    private fun handleEntryButtonClick(view: View) {
        // Running list animations are cancelled first so that an older show or hide cannot
        // overwrite this one. The entry button hide, whose start also hides the labs list, runs
        // together with the main list show. The badge preference is set to false so the badge
        // stays hidden.
        if (!mPresenter.onQuickSettingEntryButtonClicked()) {
            return
        }
        cancelQuickSettingListAnimation()
        mEntryButtonHideAnimator = getEntryButtonHideAnimator()
        mEntryButtonHideAnimator!!.start()
        showMainList(true)
        SharedPreferencesHelper.savePreferences(context, "pref_key_quick_setting_entry_button_badge_enabled", false)
        mViewBinding.soundFrame.visibility = View.INVISIBLE
        SamsungAnalyticsLogUtil.sendSALog("0115")
    }


    fun onEntryButtonTouch(view: View, motionEvent: MotionEvent): Boolean {
        // While this flag is set, the presenter is called once on release, and no scale
        // animation runs.
        if (mIsSettingActivityButtonResource) {
            if (motionEvent.actionMasked == MotionEvent.ACTION_UP) {
                mPresenter.onSettingActivityButtonClicked()
            }
            return false
        }
        // A press shrinks the button and the list background to 0.8; a release or cancel springs
        // them back to 1.0, both with damping 0.9. Returning false leaves the event for the click
        // listener.
        when (motionEvent.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                startEntryButtonSpringAnimation(mEntryButtonScaleXAnimator, 0.9f, 0.8f)
                startEntryButtonSpringAnimation(mEntryButtonScaleYAnimator, 0.9f, 0.8f)
                startEntryButtonSpringAnimation(mBackgroundScaleXAnimator, 0.9f, 0.8f)
                startEntryButtonSpringAnimation(mBackgroundScaleYAnimator, 0.9f, 0.8f)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                startEntryButtonSpringAnimation(mEntryButtonScaleXAnimator, 0.9f, 1.0f)
                startEntryButtonSpringAnimation(mEntryButtonScaleYAnimator, 0.9f, 1.0f)
                startEntryButtonSpringAnimation(mBackgroundScaleXAnimator, 0.9f, 1.0f)
                startEntryButtonSpringAnimation(mBackgroundScaleYAnimator, 0.9f, 1.0f)
            }
        }
        return false
    }

    private fun onLabsEntryButtonClick(view: View) {
        // When the button stands in for a single labs item, a click runs that item through
        // onButtonClick and skips the presenter's entry button check.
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
        mViewBinding.dataIcon.visibility = View.INVISIBLE
    }

    fun onLabsEntryButtonTouch(view: View, motionEvent: MotionEvent): Boolean {
        // There is no press animation while the button stands in for a single labs item.
        if (mIsLabEntryButtonReplaced) {
            return false
        }
        when (motionEvent.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                startEntryButtonSpringAnimation(mLabsEntryButtonScaleXAnimator, 0.9f, 0.8f)
                startEntryButtonSpringAnimation(mLabsEntryButtonScaleYAnimator, 0.9f, 0.8f)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                startEntryButtonSpringAnimation(mLabsEntryButtonScaleXAnimator, 0.9f, 1.0f)
                startEntryButtonSpringAnimation(mLabsEntryButtonScaleYAnimator, 0.9f, 1.0f)
            }
        }
        return false
    }

    private fun onOceanModeButtonClick(view: View) {
        // The badge preference turns false before the presenter is told, so the badge stays off
        // from then on.
        SharedPreferencesHelper.savePreferences(context, "pref_key_ocean_mode_badge_enabled", false)
        mPresenter.onOceanModeButtonClicked()
    }

    private fun handleBackAction() {
        // Back first returns from the sub list to the main list. Only when no sub list is open
        // does it close the indicator sub list.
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
        // Keeps the sub adapter's parent width in step with footerList whenever the list area is
        // laid out. After clear has reset the adapter to null, this does nothing.
        val subAdapter = mSubAdapter
        if (subAdapter != null) {
            subAdapter.setParentWidth(mViewBinding.footerList.width)
        }
    }

    /**
     * Tells the foldable indicator animator to record the list's new width. On other devices the
     * field is null and nothing happens.
     */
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
        // Acts only while the indicator sub list is shown. A change in brightnessLayout's bounds
        // makes the placement set by showIndicatorSubList stale, so the list is reset to hidden.
        if (mViewBinding.shortcutList.visibility != View.VISIBLE) {
            return
        }
        if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
            resetIndicatorSubListView()
        }
    }

    /**
     * Thin wrappers over the adapters' refreshItemList.
     */
    private fun refreshIndicatorItems(items: List<CommandItem>, isRefresh: Boolean) {
        mIndicatorAdapter!!.refreshItemList(items, isRefresh)
    }

    private fun refreshMainItems(items: List<CommandItem>) {
        mMainAdapter!!.refreshItemList(items)
    }

    private fun refreshLabsItems(items: List<CommandItem>) {
        mLabsAdapter!!.refreshItemList(items)
    }

    /**
     * Gives the sub adapter the selected main item's left edge plus the list wrapper side margin.
     */
    private fun alignSubListToMainItem(holder: QuickSettingViewAdapter.ViewHolder) {
        val subAdapter = mSubAdapter
        val left = holder.itemView.left
        subAdapter!!.setSelectedMainItemPosition(mCalculator.listWrapperSideMargin + left)
    }

    private fun updateLabEntryAlpha(animation: ValueAnimator) {
        mViewBinding.hotspotLayout.alpha = animation.animatedValue as Float
    }

    /**
     * Looks up the holder whose item id equals the item's displayValue. If no bound holder has
     * that id, nothing happens.
     */
    private fun stopAttentionForItem(item: CommandItem) {
        Optional.ofNullable((mViewBinding.bottomList.findViewHolderForItemId(item.displayValue.toLong()) as QuickSettingViewAdapter.ViewHolder?))
            .ifPresent(
                { holder -> stopHolderAttentionAnimation(holder) }
            )
    }

    private fun startAttentionForItem(item: CommandItem) {
        Optional.ofNullable((mViewBinding.bottomList.findViewHolderForItemId(item.displayValue.toLong()) as QuickSettingViewAdapter.ViewHolder?))
            .ifPresent(
                { holder -> startHolderAttentionAnimation(holder) }
            )
    }


    /**
     * Linear width interpolation: start 400, end 600 and value 0.5 give 500. rightMargin is set to
     * half of the leftover area width, for example (1000 - 500) / 2 = 250, so the background stays
     * centered.
     */
    private fun updateBackgroundWidth(
        startWidth: Int,
        endWidth: Int,
        animation: ValueAnimator
    ) {
        val width = ((endWidth - startWidth) * (animation.animatedValue as Float) + startWidth).toInt()
        val layoutParams =
            mViewBinding.extraFrame.layoutParams as LayoutParams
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


    /**
     * Only a vertical indicator list moves the end guideline. The span is the item count times the
     * item size, except that one divider entry counts as the divider dimension. For example, 4
     * entries including a divider, with 80 px items and a 20 px divider, give 3 * 80 + 20 = 260.
     */
    private fun updateHorizontalIndicatorCenterGuideline(list: List<CommandItem>) {
        if (mViewBinding.indicatorList.scrollOrientation == RecyclerView.HORIZONTAL) {
            return
        }
        val indicatorSpan: Int
        if (list.stream().map { item: CommandItem -> item.commandId }
                .anyMatch { commandId: CommandId -> isIndicatorDivider(commandId) }) {
            indicatorSpan = (list.size - 1)
                .times(mCalculator.indicatorItemSize)
                .plus(
                    resources.getDimensionPixelSize(R.dimen.indicator_divider_size)
                )
        } else {
            indicatorSpan = list.size
                .times(mCalculator.indicatorItemSize)
        }
        // Division binds before subtraction, so this is base guideline minus half the indicator
        // span as a fraction of screen height. For example, a base of 0.5, indicatorSpan = 240 and a
        // height of 2400 give 0.5 - 240 / 2400 / 2 = 0.45.
        val guidelinePercent =
            GuidelineUtil.getBaseGuideline(
                mContext,
                mPresenter.getLayoutState(),
                BaseGuideline.QUICK_SETTING
            )
                .toFloat()-indicatorSpan.toFloat() / Util.getScreenPixels(mContext).height / 2.0f
        mViewBinding.endGuideline.setGuidelinePercent(guidelinePercent)
    }

    /**
     * Returns every list to hidden at alpha 1 and the entry button to visible, all without
     * animation. The labs part runs only when labs ids exist. The ocean button, the indicator sub
     * list and the presenter callbacks follow in that order.
     */
    private fun resetQuickSettingView() {
        mViewBinding.footerList.visibility = View.INVISIBLE
        mViewBinding.footerList.alpha = 1.0f
        mViewBinding.bottomList.visibility = View.INVISIBLE
        mViewBinding.bottomList.alpha = 1.0f
        mViewBinding.batteryFrame.visibility = View.INVISIBLE
        mViewBinding.batteryFrame.alpha = 1.0f
        mViewBinding.soundFrame.visibility = View.VISIBLE
        mViewBinding.soundFrame.alpha = 1.0f
        mViewBinding.extraLayout.visibility = View.INVISIBLE
        mViewBinding.extraLayout.alpha = 1.0f
        setBackgroundDefaultParams()
        if (!mQuickSettingLabsCommandIdList.isEmpty()) {
            mViewBinding.tileList.visibility = View.INVISIBLE
            mViewBinding.tileList.alpha = 1.0f
            mViewBinding.volumeFrame.visibility = View.INVISIBLE
            mViewBinding.volumeFrame.alpha = 1.0f
            if (mPresenter.isLabEntryButtonShowNeeded()) {
                mViewBinding.hotspotLayout.visibility = View.VISIBLE
                mViewBinding.hotspotLayout.alpha = 1.0f
            }
            mViewBinding.rootLayout.visibility = View.INVISIBLE
            mViewBinding.rootLayout.alpha = 1.0f
            mPresenter.onHideLabsListRequested()
        }
        handleOceanCaptureButton(mQuickSettingLabsCommandIdList)
        resetIndicatorSubListView()
        mPresenter.onHideListCompleted()
        mPresenter.onEntryButtonShowRequested()
    }

    /**
     * Expanded background: the full area width minus both side margins, the sub list background
     * height, and a side margin at each end.
     */
    private fun setBackgroundExpandParams() {
        val layoutParams =
            mViewBinding.extraFrame.layoutParams as LayoutParams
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
        mViewBinding.extraFrame.layoutParams = layoutParams
    }

    /**
     * Collapsed main list: a single square item with the calculator's right margin.
     */
    private fun setMainListDefaultParams() {
        val layoutParams =
            mViewBinding.bottomList.layoutParams as LayoutParams
        layoutParams.width = mCalculator.quickSettingItemSize
        layoutParams.height = mCalculator.quickSettingItemSize
        layoutParams.rightMargin = mCalculator.mainListRightMargin
        mViewBinding.bottomList.layoutParams = layoutParams
    }

    /**
     * Expanded main list: the area width minus both side margins and the close button.
     */
    private fun setMainListExpandParams() {
        val layoutParams =
            mViewBinding.bottomList.layoutParams as LayoutParams
        layoutParams.width =
            (if (FoldUtil.isFoldableDevice()) mCalculator.quickSettingAreaAvailableWidth else width) -
            mCalculator.listBackgroundSideMargin.times(2) - mCalculator.closeButtonItemSize
        layoutParams.height = mCalculator.quickSettingItemSize
        mViewBinding.bottomList.layoutParams = layoutParams
    }

    private fun startBackgroundAnimation(
        i: Int,
        isExpandAnimation: Boolean
    ) {
        // i is the number of sub list items; it sets the background width.
        Log.i(TAG, "startBackgroundAnimation: " + i + " : " + isExpandAnimation)
        val i2: Int
        val left: Int
        val i3: Int
        val left2: Int
        // This is the left offset that centers the sub list background inside mViewBinding.extraLayout. For
        // example, (1080 - 600) / 2 = 240.
        val measuredWidth =
            (mViewBinding.extraLayout.measuredWidth - getSubListBackgroundWidth(i)) / 2
        if (isExpandAnimation) {
            left2 = mViewBinding.bottomList.left
            val right = mViewBinding.bottomList.right
            left =
                right + mCalculator.quickSettingItemSize
            i2 = getSubListBackgroundWidth(i) + measuredWidth
            i3 = measuredWidth
        } else {
            left = measuredWidth + getSubListBackgroundWidth(i)
            i3 = mViewBinding.bottomList.left
            left2 = measuredWidth
            i2 =
                mViewBinding.bottomList.right + mCalculator.quickSettingItemSize
        }
        // Expand gets (collapsed span, centered background width) and collapse gets the same two
        // widths in reverse order. The collapsed span runs from mViewBinding.bottomList.left to
        // mViewBinding.bottomList.right plus one item size.
        val startWidth = left - left2
        val endWidth = i2 - i3
        // Stored in mBackgroundExpandAnimator so that hideSubList and
        // cancelQuickSettingListAnimation can cancel it. Each call replaces the reference.
        mBackgroundExpandAnimator = ValueAnimator.ofFloat(0.0f, 1.0f)
        mBackgroundExpandAnimator!!.duration = resources.getInteger(R.integer.quick_setting_background_expand_animator_duration_time)
            .toLong()
        mBackgroundExpandAnimator!!.interpolator =
            CustomPath(0.22f, 0.25f, 0.0f, 1.0f)
        mBackgroundExpandAnimator!!.addUpdateListener(
            ValueAnimator.AnimatorUpdateListener { animation: ValueAnimator -> updateBackgroundWidth(startWidth, endWidth, animation) })
        mBackgroundExpandAnimator!!.addListener(
            object : AnimatorListenerAdapter() {
                // Only the collapse path acts here. It hides mViewBinding.footerList after the animation
                // ends and restores default focus unless mViewBinding.bottomList already holds
                // accessibility focus.
                override fun onAnimationEnd(animator1: Animator) {
                    if (isExpandAnimation) {
                        return
                    }
                    if (!mViewBinding.bottomList.isAccessibilityFocused) {
                        mViewBinding.bottomList.restoreDefaultFocus()
                    }
                    mViewBinding.footerList.visibility =
                        View.INVISIBLE
                }

                // Expand makes mViewBinding.footerList visible at the start so it is shown for the whole
                // animation.
                override fun onAnimationStart(animator1: Animator) {
                    if (isExpandAnimation) {
                        mViewBinding.footerList.visibility =
                            View.VISIBLE
                    }
                }
            }
        )
        mBackgroundExpandAnimator!!.start()
    }

    /**
     * f is the damping ratio and f1 the target scale; the stiffness is fixed at 400.
     * animateToFinalPosition starts the spring, or retargets it if it is already running, so a
     * release during a press simply reverses the motion.
     */
    private fun startEntryButtonSpringAnimation(
        animation: SpringAnimation,
        f: Float,
        f1: Float
    ) {
        val spring = animation.spring
        spring.setStiffness(400.0f)
        spring.setDampingRatio(f)
        animation.animateToFinalPosition(f1)
    }

    private fun setBackgroundDefaultParams() {
        val layoutState = mPresenter.getLayoutState()
        val layoutParams =
            mViewBinding.extraFrame.layoutParams as LayoutParams
        val tabletLayoutSupported = layoutState.type.isTabletLayoutSupported
        // Width and height read the same dimension, so the default background is square. The size
        // is chosen in this order: tablet, labs entry, plain.
        layoutParams.width = resources.getDimensionPixelSize(
            if (tabletLayoutSupported) R.dimen.tablet_quick_shortcut_setting_default_width else if (mPresenter.isLabEntryButtonShowNeeded()) R.dimen.quick_shortcut_setting_default_width_lab else R.dimen.quick_shortcut_setting_default_width
        )
        layoutParams.height = resources.getDimensionPixelSize(
            if (tabletLayoutSupported) R.dimen.tablet_quick_shortcut_setting_default_width else if (mPresenter.isLabEntryButtonShowNeeded()) R.dimen.quick_shortcut_setting_default_width_lab else R.dimen.quick_shortcut_setting_default_width
        )
        val resources: Resources
        var marginEndResId: Int
        // marginEnd dimension: the tablet value for foldable tablet layouts, the foldable portrait
        // value for other foldable layouts, and the plain value otherwise.
        if (FoldUtil.isFoldableDevice()) {
            if (tabletLayoutSupported) {
                resources = getResources()
                marginEndResId = R.dimen.tablet_quick_shortcut_setting_margin_end
            } else {
                resources = getResources()
                marginEndResId = R.dimen.quick_shortcut_setting_margin_end_foldable_portrait
            }
        } else {
            resources = getResources()
            marginEndResId = R.dimen.quick_shortcut_setting_margin_end
        }
        layoutParams.marginEnd = resources.getDimensionPixelSize(marginEndResId)
        mViewBinding.extraFrame.layoutParams = layoutParams
    }

    private fun updateScrollOrientation(state: LayoutState) {
        val layoutState = state.type
        // Vertical scrolling applies only on multi-fold devices with tablet layout.
        // mViewBinding.indicatorList, the indicator adapter and mViewBinding.shortcutList's new non-reversed layout
        // manager must all receive the same orientation.
        val orientation =
            if (FoldUtil.isDeviceTypeMultiFold() && layoutState.isTabletLayoutSupported) RecyclerView.VERTICAL
            else RecyclerView.HORIZONTAL
        mViewBinding.indicatorList.updateScrollOrientation(orientation)
        mIndicatorAdapter!!.updateScrollOrientation(orientation)
        // Replacing the layout manager discards the extra layout space override set up in
        // initQuickSettingIndicatorSubList.
        mViewBinding.shortcutList.layoutManager =
            LinearLayoutManager(getContext(), orientation, false)
    }

    /**
     * Unions the global visible rects of the bound holders. Positions without a bound holder add
     * nothing, and the single rect object is reused for each holder.
     */
    private fun updateQuickSettingItemVisibleRegion(
        region: Region,
        view: RecyclerView,
        adapter: QuickSettingViewAdapter
    ) {
        var position: Int
        Log.i(TAG, "updateQuickSettingItemVisibleRegion: ")
        val rect = RectFactory.create()
        position = 0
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

    /**
     * Bound holders update in place. Unbound positions are marked changed so they bind again.
     */
    private fun updateOrientationForSubAdapter(
        adapter: QuickSettingViewAdapter,
        view: RecyclerView,
        orientation: Int
    ) {
        for (position in 0 until adapter.itemCount) {
            var holder =
                view.findViewHolderForAdapterPosition(position) as QuickSettingViewAdapter.ViewHolder?
            if (holder == null) {
                adapter.notifyItemChanged(position)
            } else {
                holder.onOrientationChanged(orientation)
            }
        }
    }

    /**
     * Parent orientation is 90 for tablet layouts and 0 otherwise. Positions without a bound
     * holder are skipped.
     */
    private fun updateOrientationOnParent(
        adapter: QuickSettingViewAdapter,
        view: RecyclerView,
        state: LayoutState
    ) {
        val orientation =
            if (state.type.isTabletLayoutSupported) 90 else 0
        for (position in 0 until adapter.itemCount) {
            Optional.ofNullable(
                view.findViewHolderForAdapterPosition(position) as QuickSettingViewAdapter.ViewHolder?
            )
                .ifPresent { itemViewHolder: QuickSettingViewAdapter.ViewHolder ->
                    itemViewHolder.onParentOrientationChanged(
                        orientation
                    )
                }
        }
    }

    override fun announceForAccessibility(sequence: CharSequence?) {
        mViewBinding.bottomList.announceForAccessibility(sequence)
    }

    /**
     * Covers the main, sub, entry button and background animators, which is the same set
     * isListAnimationStarted checks. The labs and indicator sub list animators have their own
     * cancel helpers.
     */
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
        val oceanModeEnabled =
            FeatureSupport.isSupported(CameraFeature.SUPPORT_OCEAN_MODE_LAB_FEATURES) &&
                    mPresenter.getOceanModeEnableStatus() == 1
        // The button shows only when requested, the ocean lab feature is supported and the enable
        // status equals 1.
        val buttonVisibility = if (visible && oceanModeEnabled) View.VISIBLE else View.INVISIBLE
        mViewBinding.rootLayout.visibility = buttonVisibility
        // With reduce transparency on, wifiLayout gets a solid background drawable, whether or not
        // the button is shown.
        if (Util.isReduceTransparencyOn(getContext())) {
            mViewBinding.wifiLayout.background = mContext.resources.getDrawable(R.drawable.quick_setting_background)
        }
        // The badge and position are refreshed only when the button ends up visible.
        if (buttonVisibility == View.VISIBLE) {
            mViewBinding.oceanModeBadge.visibility = if (isOceanModeBadgeActivated()) View.VISIBLE else View.INVISIBLE
            handleOceanModeButtonPosition(updatePosition)
        }
    }

    /**
     * This is also the end step of the indicator sub list hide animation and of a layout move. It
     * always restores alpha to 1 and notifies the presenter.
     */
    private fun resetIndicatorSubListView() {
        mViewBinding.shortcutList.visibility = View.INVISIBLE
        mViewBinding.brightnessFrame.visibility = View.INVISIBLE
        mViewBinding.shortcutList.alpha = 1.0f
        mViewBinding.brightnessFrame.alpha = 1.0f
        mPresenter.onHideIndicatorSubListCompleted()
    }

    /**
     * When no main item is selected, the method only stops the sub timer. The main item's index is
     * looked up before mSelectedMainCommandId is cleared, because the sub-to-main animator uses
     * that index to keep the item hidden during the fade.
     */
    override fun changeListSubToMain(animate: Boolean) {
        Log.i("QuickSettingView", "changeListSubToMain: " + animate)
        stopSubQuickSettingTimer()
        if (mSelectedMainCommandId == CommandId.EMPTY) {
            return
        }
        if (!animate) {
            // Without animation mViewBinding.footerList is hidden at once. The animated path hides it in
            // the background animator's end listener.
            mViewBinding.footerList.visibility = View.INVISIBLE
        } else {
            startBackgroundAnimation(mSubAdapter!!.itemCount, false)
        }
        mSubAdapter!!.setSubListVisibility(false)
        mSubAdapter!!.setItemExpandAnimationAvailable(true)
        mSubAdapter!!.notifyDataSetChanged()
        val indexOf =
            mQuickSettingListCommandIdList.indexOf(mSelectedMainCommandId)
        mSelectedMainCommandId = CommandId.EMPTY
        mSubToMainListAnimator = getSubToMainListAnimator(indexOf)
        mSubToMainListAnimator!!.start()
    }

    /**
     * Opens the sub list for a main item. It chooses the sub list's scroll position, refills the
     * adapter, and stretches footerList. It then widens the background, fades the main list out,
     * and starts the sub timer.
     */
    override fun changeListMainToSub(
        items: List<CommandItem>,
        item: CommandItem,
        selected: Boolean
    ) {
        Log.i(TAG, StringBuilder("changeListMainToSub: ").append(items).append(" : ").append(item)
                .append(" : ").append(selected).toString())
        mSubAdapter!!.setItemExpandAnimationAvailable(true)
        if (mSelectedMainCommandId != CommandId.EMPTY) {
            mSubAdapter!!.setSubListVisibility(true)
        }
        // When isTtsEnabled is true, the list always starts at its first item.
        if (VoiceAssistantManager.isTtsEnabled(getContext())) {
            mViewBinding.footerList.scrollToPosition(0)
        } else {
            val indexOf =
                items.indexOf(item)
            // contentWidth = count * item size + (count - 1) * spacing + 2 * side padding. Items
            // positioned before the scroll count start at position 0. Later ones scroll to the end
            // and record contentWidth minus the main list width. For example, 6 items of 120 px,
            // spacing 20 and padding 24 give 720 + 100 + 48 = 868, and a 700 px main list gives a
            // distance of 168.
            if (indexOf > -1 &&
                indexOf < items.size
            ) {
                val size = items.size
                val itemsWidth =
                    mCalculator.quickSettingItemSize.times(size)
                val contentWidth =
                    (items.size - 1).times(
                        resources.getDimensionPixelSize(
                            R.dimen.indicator_spacing
                        )
                    )
                        .plus(itemsWidth)
                        .plus(
                            mCalculator.subItemListSidePadding.times(
                                2
                            )
                        )
                if (indexOf < resources.getInteger(R.integer.sub_list_total_scroll_count)) {
                    mViewBinding.footerList.scrollToPosition(0)
                    mSubListScrollDistance = 0
                    mSubAdapter!!.updateScrollDistance(0)
                } else {
                    mViewBinding.footerList.scrollToPosition(items.size - 1)
                    val scrollDistance =
                        contentWidth - mCalculator.mainItemListWidth
                    mSubListScrollDistance = scrollDistance
                    mSubAdapter!!.updateScrollDistance(scrollDistance)
                }
            }
        }
        mSubAdapter!!.setSelectedMainItem(selected)
        mSubAdapter!!.refreshItemList(items)
        val layoutParams =
            mViewBinding.footerList.layoutParams as LayoutParams
        // MATCH_PARENT lets footerList fill the expanded area; startBackgroundAnimation then
        // widens the background to the centered sub list width.
        layoutParams.width = LayoutParams.MATCH_PARENT
        mViewBinding.footerList.layoutParams = layoutParams
        startBackgroundAnimation(items.size, true)
        mMainToSubListAnimator = getMainToSubListAnimator()
        mMainToSubListAnimator!!.start()
        restartSubQuickSettingTimer()
    }

    private fun stopSubQuickSettingTimer() {
        Log.i(TAG, "stopSubQuickSettingTimer: ")
        removeCallbacks(mHideSubQuickSettingRunnable)
    }

    /**
     * When isTtsEnabled is true, no timer is scheduled and the sub list stays open. Otherwise any
     * pending hide is replaced by a new one 5000 ms away.
     */
    private fun restartSubQuickSettingTimer() {
        Log.i(TAG, "restartSubQuickSettingTimer: ")
        if (VoiceAssistantManager.isTtsEnabled(getContext())) {
            return
        }
        removeCallbacks(mHideSubQuickSettingRunnable)
        postDelayed(mHideSubQuickSettingRunnable, 5000L)
    }

    /**
     * Marks the view cleared so onLayout stops its extra work. It removes both timers, the global
     * layout listener and the three layout listeners, cancels every tracked animation group, and
     * drops four adapters. mLabsAdapter stays set.
     */
    override fun clear() {
        Log.i(TAG, "clear: ")
        mIsCleared = true
        removeCallbacks(mHideSubQuickSettingRunnable)
        removeCallbacks(mHideMainQuickSettingRunnable)
        viewTreeObserver.removeOnGlobalLayoutListener(mGlobalLayoutListener)
        mViewBinding.extraLayout.removeOnLayoutChangeListener(mListAreaChangeListener)
        mViewBinding.indicatorList.removeOnLayoutChangeListener(mIndicatorChangeListener)
        mViewBinding.brightnessLayout.removeOnLayoutChangeListener(mSubIndicatorChangeListener)
        cancelQuickSettingListAnimation()
        cancelIndicatorSubListAnimation()
        cancelQuickSettingLabListAnimation()
        mMainAdapter = null
        mSubAdapter = null
        mIndicatorAdapter = null
        mIndicatorSubAdapter = null
    }

    /**
     * Guideline bindings handed to other components. leftIndicator is also the binding that
     * updateKeyScreenGuideline updates.
     */
    override fun getGuidelineKeyScreenBinding(): GuidelinesBinding {
        return mViewBinding.leftIndicator
    }

    override fun getGuidelineKeyScreenBindingForListArea(): GuidelinesBinding {
        return mViewBinding.rightIndicator
    }

    override fun getGuidelinePreviewBinding(): GuidelinePreviewBinding {
        return mViewBinding.shortcutView
    }

    override fun getMainConstraintLayout(): ConstraintLayout {
        return mViewBinding.quickSettingView
    }

    fun getIndicatorView(): View {
        Log.i(TAG, "getIndicatorView: ")
        return mViewBinding.indicatorList
    }

    fun getQuickSettingEntryButton(): View {
        return mViewBinding.soundFrame
    }

    /**
     * Screen rect of the entry button, from getGlobalVisibleRect on a new rect.
     */
    fun getQuickSettingEntryButtonRect(): Rect {
        return RectFactory.create().let { rect ->
            mViewBinding.soundFrame.getGlobalVisibleRect(rect)
            rect
        }
    }

    /**
     * Both divider positions are looked up so calculateVisibleIndicatorRect can account for them.
     * An unknown command id returns a new rect without any calculation.
     */
    fun getQuickSettingIndicatorItemVisibleRect(commandId: CommandId): Rect {
        val dividerPos = mIndicatorAdapter!!.getItemPositionByCommandId(CommandId.QUICK_SETTING_INDICATOR_DIVIDER)
        val optionalDividerPos = mIndicatorAdapter!!.getItemPositionByCommandId(CommandId.QUICK_SETTING_INDICATOR_OPTIONAL_DIVIDER)
        val pos = mIndicatorAdapter!!.getItemPositionByCommandId(commandId)
        val hasDivider = dividerPos != RecyclerView.NO_POSITION
        val hasOptionalDivider = optionalDividerPos != RecyclerView.NO_POSITION
        RectFactory.create().let { rect ->
            if (pos == RecyclerView.NO_POSITION) return rect
            calculateVisibleIndicatorRect(
                rect, pos, mIndicatorAdapter!!.itemCount, hasDivider, dividerPos,
                hasOptionalDivider, optionalDividerPos
            )
            return rect
        }
    }

    fun getQuickSettingIndicatorItemVisibleRegion(): Region {
        return Region().apply {
            // The region stays empty when this view is INVISIBLE or the indicator list is not
            // VISIBLE.
            if (this@QuickSettingView.visibility == View.INVISIBLE) return@apply
            if (mViewBinding.indicatorList.visibility == View.VISIBLE) {
                updateQuickSettingItemVisibleRegion(this, mViewBinding.indicatorList,
                    mIndicatorAdapter!!)
            }
        }
    }

    fun getQuickSettingItemVisibleRegion(): Region {
        Log.i(TAG, "getQuickSettingItemVisibleRegion: ")
        return Region().apply {
            // Only lists that are VISIBLE contribute their bound items.
            if (this@QuickSettingView.visibility == View.INVISIBLE) return@apply
            if (mViewBinding.bottomList.visibility == View.VISIBLE) {
                updateQuickSettingItemVisibleRegion(this, mViewBinding.bottomList, mMainAdapter!!)
            }
            if (mViewBinding.footerList.visibility == View.VISIBLE) {
                updateQuickSettingItemVisibleRegion(this, mViewBinding.footerList, mSubAdapter!!)
            }
        }
    }

    fun getQuickSettingLabListAreaView(): View {
        Log.i(TAG, "getQuickSettingLabListAreaView: ")
        return mViewBinding.nightLayout
    }

    fun getQuickSettingLabsEntryButtonView(): View {
        Log.i(TAG, "getQuickSettingLabsEntryButtonView: ")
        return mViewBinding.hotspotLayout
    }

    override fun getQuickSettingLayout(): ConstraintLayout {
        return mViewBinding.quickSettingView
    }

    override fun getQuickSettingListAreaLayout(): ConstraintLayout {
        return mViewBinding.extraLayout
    }

    fun getQuickSettingListAreaView(): View {
        Log.i(TAG, "getQuickSettingListAreaView: ")
        return mViewBinding.extraLayout
    }

    fun getQuickSettingListBackground(): View {
        return mViewBinding.extraFrame
    }

    /**
     * Sets rootLayout's visibility directly, without the feature and status checks in
     * updateOceanModeButtonLayout.
     */
    override fun handleOceanModeButtonVisibility(visible: Boolean) {
        mViewBinding.rootLayout.visibility = if (visible) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
    }

    /**
     * The sub timer stops even when the list is already hidden. A running hide is cancelled before
     * a new one starts; without animation the list is reset at once.
     */
    override fun hideIndicatorSubList(hideAnimationNeeded: Boolean) {
        stopSubQuickSettingTimer()
        if (mViewBinding.shortcutList.visibility == INVISIBLE) {
            return
        }
        cancelAnimator(mIndicatorSubListHideAnimator)
        if (hideAnimationNeeded) {
            mIndicatorSubListHideAnimator = getIndicatorSubListHideAnimator()
            mIndicatorSubListHideAnimator!!.start()
        } else {
            resetIndicatorSubListView()
        }
    }

    /**
     * If the labs list is already hidden, only the entry and ocean buttons are set. The entry
     * button is shown when requested, labs ids exist and the presenter agrees; the ocean button
     * follows its own rules. Otherwise the entry button is hidden along with the ocean button.
     * When the list is open, an animator set fades it out, and any running hide is cancelled
     * first.
     */
    override fun hideLabsList(updateAllViews: Boolean, labsEntryButtonVisibility: Boolean) {
        Log.i(
            TAG, "hideLabsList: " + updateAllViews + " and labsEntryButtonVisibility: "
                    + labsEntryButtonVisibility
        )
        if (mViewBinding.tileList.visibility == View.INVISIBLE) {
            if (labsEntryButtonVisibility) {
                if (!mQuickSettingLabsCommandIdList.isEmpty()
                    && mPresenter.isLabEntryButtonShowNeeded()
                ) {
                    mViewBinding.hotspotLayout.visibility = View.VISIBLE
                    mViewBinding.hotspotLayout.alpha = 1f
                }
                handleOceanCaptureButton(mQuickSettingLabsCommandIdList)
            } else {
                mViewBinding.hotspotLayout.visibility = View.INVISIBLE
                updateOceanModeButtonLayout(false, false)
            }
            return
        }
        cancelAnimatorSet(mHideLabsListAnimationSet)
        mHideLabsListAnimationSet = AnimatorSet().apply {
            // updateAllViews true uses the normal durations and slides the views by the
            // off-position dimension; false uses the quick duration and only fades.
            if (updateAllViews) {
                play(
                    AnimationUtil.getAlphaAnimator(
                        mViewBinding.tileList, 1f, 0f,
                        mContext.resources.getInteger(R.integer.animation_duration_normal),
                        LinearInterpolator()
                    )
                )
                    .with(
                        AnimationUtil.getTranslateXAnimator(
                            mViewBinding.tileList, 0f,
                            resources.getDimensionPixelSize(R.dimen.diff_to_off_position).toFloat(),
                            mContext.resources.getInteger(R.integer.animation_duration_translate),
                            CustomPath(0.22f, 0.25f, 0f, 1f)
                        )
                    )
                    .with(
                        AnimationUtil.getAlphaAnimator(
                            mViewBinding.volumeFrame, 1f, 0f,
                            mContext.resources.getInteger(R.integer.animation_duration_normal),
                            LinearInterpolator()
                        )
                    )
                    .with(
                        AnimationUtil.getTranslateXAnimator(
                            mViewBinding.volumeFrame, 0f,
                            resources.getDimensionPixelSize(R.dimen.diff_to_off_position).toFloat(),
                            mContext.resources.getInteger(R.integer.animation_duration_translate),
                            CustomPath(0.22f, 0.25f, 0f, 1f)
                        )
                    )
                    .with(
                        AnimationUtil.getAlphaAnimator(
                            mViewBinding.rootLayout, 1f, 0f,
                            mContext.resources.getInteger(R.integer.animation_duration_normal),
                            LinearInterpolator()
                        )
                    )
                    .with(
                        AnimationUtil.getTranslateXAnimator(
                            mViewBinding.rootLayout, 0f,
                            resources.getDimensionPixelSize(R.dimen.diff_to_off_position).toFloat(),
                            mContext.resources.getInteger(R.integer.animation_duration_translate),
                            CustomPath(0.22f, 0.25f, 0f, 1f)
                        )
                    )
                    .with(
                        AnimationUtil.getAlphaAnimator(
                            mViewBinding.nightFrame, 1f, 0f,
                            mContext.resources.getInteger(R.integer.animation_duration_normal),
                            LinearInterpolator()
                        )
                    )
                    .with(
                        AnimationUtil.getTranslateXAnimator(
                            mViewBinding.nightFrame, 0f,
                            resources.getDimensionPixelSize(R.dimen.diff_to_off_position).toFloat(),
                            mContext.resources.getInteger(R.integer.animation_duration_translate),
                            CustomPath(0.22f, 0.25f, 0f, 1f)
                        )
                    )
            } else {
                play(
                    AnimationUtil.getAlphaAnimator(
                        mViewBinding.tileList, 1f, 0f,
                        mContext.resources.getInteger(R.integer.animation_duration_quick),
                        LinearInterpolator()
                    )
                )
                    .with(
                        AnimationUtil.getAlphaAnimator(
                            mViewBinding.volumeFrame, 1f, 0f,
                            mContext.resources.getInteger(R.integer.animation_duration_quick),
                            LinearInterpolator()
                        )
                    )
                    .with(
                        AnimationUtil.getAlphaAnimator(
                            mViewBinding.rootLayout, 1f, 0f,
                            mContext.resources.getInteger(R.integer.animation_duration_quick),
                            LinearInterpolator()
                        )
                    )
                    .with(
                        AnimationUtil.getAlphaAnimator(
                            mViewBinding.nightFrame, 1f, 0f,
                            mContext.resources.getInteger(R.integer.animation_duration_quick),
                            LinearInterpolator()
                        )
                    )
            }

            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationCancel(animation: Animator) {
                    Log.i(TAG, "labs list hide animation is cancel")
                    if (labsEntryButtonVisibility && mPresenter.isLabEntryButtonShowNeeded()) {
                        mViewBinding.hotspotLayout.visibility = VISIBLE
                        mViewBinding.hotspotLayout.alpha = 1f
                    }
                }

                // At the end, translations return to 0 so the next show starts clean. The labs
                // list scrolls back to its first item, and the presenter is told the labs list is
                // hidden.
                override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
                    mLayoutUpdater.updateViews(
                        mPresenter.getLayoutState(),
                        UpdaterViewId.KEY_SCREEN_QUICK_SETTING_LAB_LIST_BACKGROUND
                    )
                    mViewBinding.rootLayout.alpha = 1f
                    mViewBinding.rootLayout.translationX = 0f
                    updateOceanModeButtonLayout(false, false)
                    mViewBinding.tileList.visibility = View.INVISIBLE
                    mViewBinding.nightFrame.visibility = View.INVISIBLE
                    mViewBinding.tileList.translationX = 0f
                    mViewBinding.tileList.smoothScrollToPosition(0)
                    mPresenter.onHideLabsListRequested()
                }

                // At the start, volumeFrame and the ocean button are hidden. With the surface
                // transition feature on and reduce transparency off, nightFrame's blur is replaced
                // by a plain background. The labs entry button is shown when requested.
                override fun onAnimationStart(animation: Animator, isReverse: Boolean) {
                    mViewBinding.volumeFrame.visibility = View.INVISIBLE
                    updateOceanModeButtonLayout(false, false)
                    // update background
                    if (FeatureSupport.isSupported(CameraFeature.SUPPORT_3D_SURFACE_TRANSITION_FLAG)
                        && !Util.isReduceTransparencyOn(mContext)
                    ) {
                        AnimationUtil.disablePartialBlur(mViewBinding.nightFrame)
                        mViewBinding.nightFrame
                            .setBackgroundResource(R.drawable.keyscreen_control_panel_background)
                    }
                    if (labsEntryButtonVisibility) {
                        showLabsEntryButton()
                    }
                }
            })
        }
        mHideLabsListAnimationSet!!.start()
    }

    /**
     * Cancels the indicator sub list animators, then leaves the decision to the presenter and
     * returns its result.
     */
    fun hideList(needToAnimation: Boolean): Boolean {
        cancelIndicatorSubListAnimation()
        return mPresenter.onHideListRequested(needToAnimation)
    }

    /**
     * Returns when bottomList is already hidden. A running show and any earlier hide are
     * cancelled. With animation, the list and batteryFrame fade over the normal duration while the
     * background shrinks; without it, they fade over the quick duration only. The start brings the
     * entry button back, and the end hides the lists, scrolls back to the start and tells the
     * presenter.
     */
    override fun hideMainList(hideAnimationNeeded: Boolean) {
        Log.i(TAG, "hideMainList: $hideAnimationNeeded")
        if (mViewBinding.bottomList.visibility == View.INVISIBLE) {
            return
        }
        cancelAnimator(mMainListShowAnimator)
        cancelAnimatorSet(mMainListHideAnimationSet)
        mMainListHideAnimationSet = AnimatorSet().apply {
            if (hideAnimationNeeded) {
                mMainListHideAnimator = getMainListTranslateAnimator(false)
                play(
                    AnimationUtil.getAlphaAnimator(
                        mViewBinding.bottomList, 1f, 0f,
                        mContext.resources.getInteger(R.integer.animation_duration_normal),
                        LinearInterpolator()
                    )
                )
                    .with(
                        AnimationUtil.getAlphaAnimator(
                            mViewBinding.batteryFrame, 1f, 0f,
                            mContext.resources.getInteger(R.integer.animation_duration_normal),
                            LinearInterpolator()
                        )
                    )
                    .with(mMainListHideAnimator)
            } else {
                play(
                    AnimationUtil.getAlphaAnimator(
                        mViewBinding.bottomList, 1f, 0f,
                        mContext.resources.getInteger(R.integer.animation_duration_quick),
                        LinearInterpolator()
                    )
                )
                    .with(
                        AnimationUtil.getAlphaAnimator(
                            mViewBinding.batteryFrame, 1f, 0f,
                            mContext.resources.getInteger(R.integer.animation_duration_quick),
                            LinearInterpolator()
                        )
                    )
            }

            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationCancel(animation: Animator) {
                    Log.i(TAG, "main list hide hide animation is cancel")
                    mViewBinding.soundFrame.visibility = View.VISIBLE
                    mViewBinding.soundFrame.alpha = 1f
                }

                override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
                    updateQuickSettingEntryButtonBackgroundAndSize()
                    mViewBinding.bottomList.visibility = View.INVISIBLE
                    mViewBinding.batteryFrame.visibility = View.INVISIBLE
                    mViewBinding.footerList.alpha = 1f
                    mViewBinding.bottomList.smoothScrollToPosition(0)
                    mPresenter.onHideListCompleted()
                }

                override fun onAnimationStart(animation: Animator, isReverse: Boolean) {
                    showEntryButton(false)
                }
            })
        }
        mMainListHideAnimationSet?.start()
    }

    /**
     * Pending show and hide animations and the sub timer are cleared first. An animated close acts
     * on whichever of the main or sub list is open, or else just shows the entry button, and it
     * separately closes the indicator sub list. A close without animation resets everything at
     * once.
     */
    override fun hideQuickSettingList(needToAnimation: Boolean, isNeedZoomDisplay: Boolean) {
        Log.i(
            TAG,
            "hideQuickSettingListArea : isNeedAnimation=$needToAnimation isNeedZoomDisplay=$isNeedZoomDisplay"
        )
        mIsNeedZoomDisplay = isNeedZoomDisplay
        cancelQuickSettingListAnimation()
        cancelIndicatorSubListAnimation()
        removeCallbacks(mHideSubQuickSettingRunnable)
        if (needToAnimation) {
            when {
                isMainListVisible() -> hideMainList(false)
                isSubListVisible() -> hideSubList()
                else -> showEntryButton(false)
            }
            if (isIndicatorSubListVisible()) {
                hideIndicatorSubList(true)
            }
        } else {
            resetQuickSettingView()
        }
    }

    /**
     * Returns when the sub list is already hidden. Otherwise the background animator and any
     * earlier hide are cancelled and a new hide starts.
     */
    override fun hideSubList() {
        Log.i(TAG, "hideSubList: ")
        stopSubQuickSettingTimer()
        if (mViewBinding.footerList.visibility == INVISIBLE) {
            return
        }
        cancelAnimator(mBackgroundExpandAnimator)
        cancelAnimator(mSubListHideAnimator)
        mSubListHideAnimator = getSubListHideAnimator()
        mSubListHideAnimator!!.start()
    }

    /**
     * The order matters. The calculator is created from the presenter's layout state before the
     * lists, because their adapters and decorations take it. The entry button size is set after
     * the labs views exist. The layout updater is created last and lays out every view before the
     * presenter is told that initialization is done.
     */
    override fun initialize() {
        Log.i(TAG, "initialize")
        mIsInitialized = true
        mCalculator = QuickSettingCalculatorFactory.create(context, mPresenter.getLayoutState())
        initGuideLine()
        initQuickSettingMainList()
        initQuickSettingSubList()
        initQuickSettingIndicator()
        initQuickSettingIndicatorSubList()
        initQuickSettingEntryButton()
        initQuickSettingCloseButton()
        initQuickSettingLabCloseButton()
        initQuickSettingLabsEntryButton()
        initQuickSettingLabsList()
        updateQuickSettingEntryButtonBackgroundAndSize()
        if (mIsResizableMode) {
            mViewBinding.extraLayout.visibility = View.INVISIBLE
        }
        enablePartialBlurForQuickSettingLabEntryAndOceanIcon(
            mViewBinding.wifiLayout, 2131168691, false)
        mViewBinding.rootLayout.setOnClickListener(
            View.OnClickListener { onOceanModeButtonClick(it) })
        mViewBinding.extraLayout.addOnLayoutChangeListener(mListAreaChangeListener)
        createLayoutUpdater()
        mLayoutUpdater.updateAllViews(mPresenter.getLayoutState())
        mPresenter.onInitialized()
        enablePartialBlurForQuickSettingLabEntryAndOceanIcon(
            mViewBinding.divider, 2131168683, true)
    }

    /**
     * The preference defaults to true, so the badge shows until a click stores false.
     */
    override fun isEntryButtonBadgeActivated(): Boolean {
        Log.i(TAG, "isEntryButtonBadgeActivated: ")
        return SharedPreferencesHelper.loadPreferences(
            context, "pref_key_quick_setting_entry_button_badge_enabled",
            true
        )
    }

    override fun isIndicatorSubListVisible(): Boolean {
        return mViewBinding.shortcutList.visibility == VISIBLE
    }

    fun isLabEntryButtonBadgeActivated(): Boolean {
        Log.i(TAG, "isLabEntryButtonBadgeActivated: ")
        return SharedPreferencesHelper.loadPreferences(
            context, "pref_key_quick_setting_lab_entry_button_badge_enabled",
            true
        )
    }

    override fun isLabsListVisible(): Boolean {
        return mViewBinding.tileList.visibility == View.VISIBLE
    }

    /**
     * True if any animator that cancelQuickSettingListAnimation would cancel has started,
     * including one still waiting out its start delay.
     */
    override fun isListAnimationStarted(): Boolean {
        if (isAnimatorStared(mSubToMainListAnimator)) {
            return true
        }
        if (isAnimatorStared(mMainToSubListAnimator)) {
            return true
        }
        if (isAnimatorStared(mEntryButtonShowAnimator)) {
            return true
        }
        if (isAnimatorStared(mEntryButtonHideAnimator)) {
            return true
        }
        if (isAnimatorStared(mBackgroundExpandAnimator)) {
            return true
        }
        if (isAnimatorStared(mMainListShowAnimator)) {
            return true
        }
        if (isAnimatorStared(mMainListHideAnimator)) {
            return true
        }
        if (isAnimatorSetStared(mMainListShowAnimationSet)) {
            return true
        }
        return isAnimatorSetStared(mMainListHideAnimationSet)
    }

    /**
     * The list area counts as visible whenever extraLayout is VISIBLE, whichever list is open.
     */
    override fun isListAreaVisible(): Boolean {
        Log.i(TAG, "isListAreaVisible: ")
        return mViewBinding.extraLayout.visibility == View.VISIBLE
    }

    /**
     * Checks only the main list hide set, not the other hide animators.
     */
    override fun isMainListHideAnimationStarted(): Boolean {
        return mMainListHideAnimationSet != null && mMainListHideAnimationSet!!.isStarted
    }

    /**
     * True while the main list is visible and its scroll state is not idle, that is, while it is
     * dragging or settling.
     */
    override fun isMainListTranslating(): Boolean {
        return (mViewBinding.bottomList.visibility == View.VISIBLE
                && mViewBinding.bottomList.scrollState != RecyclerView.SCROLL_STATE_IDLE)
    }

    /**
     * Each list's visibility is read from its RecyclerView, so these answers change exactly when
     * the animators change visibility.
     */
    override fun isMainListVisible(): Boolean {
        return mViewBinding.bottomList.visibility == View.VISIBLE
    }

    fun isOceanModeBadgeActivated(): Boolean {
        Log.i(TAG, "isLabEntryButtonBadgeActivated: ")
        return SharedPreferencesHelper.loadPreferences(
            context, "pref_key_ocean_mode_badge_enabled",
            true
        )
    }

    /**
     * Must be kept current, because the background tests, the indicator rects and the ocean button
     * position all read it.
     */
    fun setOrientation(orientation: Int) {
        mOrientation = orientation
    }

    fun setViewBinding(viewBinding: ViewDataBinding) {
        // Casts without a check; any binding other than QuickSettingBinding throws
        // ClassCastException.
        mViewBinding = viewBinding as QuickSettingBinding
    }

    fun refreshQuickSettingIndicator(commandIdList: List<CommandId>) {
        Log.i(TAG, "refreshQuickSettingIndicator: $commandIdList")
        // Before initialize the decoration is null, and the whole refresh, including the presenter
        // call, is skipped.
        mIndicatorItemDecoration?.run {
            setItemAlign(commandIdList)
            mPresenter.onRefreshIndicator(commandIdList)
        }
    }

    fun refreshQuickSettingLabs(commandIdList: List<CommandId>) {
        Log.i(TAG, "refreshQuickSettingLabs: $commandIdList")
        val isAllMatched = commandIdList.stream().allMatch { isEmptyCommand(it) }
        val labsItemDecoration = mLabsItemDecoration
        // The labs list is rebuilt only when a labs decoration exists and not every id passes
        // isEmptyCommand. Otherwise the stored ids are cleared and the entry button is
        // hidden. The ocean capture button is updated after the stored ids change in both
        // branches.
        if (labsItemDecoration != null && !isAllMatched) {
            mViewBinding.tileList.removeItemDecoration(labsItemDecoration)
            addLabListItemDecoration()
            mQuickSettingLabsCommandIdList.clear()
            mQuickSettingLabsCommandIdList.addAll(commandIdList)
            // The entry button appears at once only when neither the labs list nor the main list
            // is open, labs ids exist, and the presenter asks for it.
            if (!isLabsListVisible() && !isMainListVisible() && mQuickSettingLabsCommandIdList.isNotEmpty() && mPresenter.isLabEntryButtonShowNeeded()) {
                mViewBinding.hotspotLayout.visibility = View.VISIBLE
                mViewBinding.hotspotLayout.alpha = 1f
            }
            mPresenter.onRefreshLabs(mQuickSettingLabsCommandIdList)
            handleOceanCaptureButton(mQuickSettingLabsCommandIdList)

        } else {
            mQuickSettingLabsCommandIdList.clear()
            hideQuickSettingLabsEntryButton()
            handleOceanCaptureButton(mQuickSettingLabsCommandIdList)
        }
    }

    override fun isSubListVisible(): Boolean = mViewBinding.footerList.visibility == View.VISIBLE
    override fun refreshItem(commandItem: CommandItem) {
        Log.i(TAG, "refreshItem: $commandItem")
        // These five labs ids refresh the labs adapter. Any other item is assigned to the MAIN
        // group and refreshed in the main adapter.
        if (commandItem.commandId == CommandId.LABS_MULTI_EXPOSURE_MENU || commandItem.commandId == CommandId.LABS_ASTRO_MENU
                || commandItem.commandId == CommandId.LABS_ASTRO_PORTRAIT_MENU
                || commandItem.commandId == CommandId.LABS_ND_FILTER_MENU
                || commandItem.commandId == CommandId.LABS_VIRTUAL_APERTURE_MENU) {
            mLabsAdapter!!.refreshItem(commandItem)
            return
        }
        commandItem.group = MenuGroup.MAIN
        val dim = mMainAdapter!!.refreshItem(commandItem)
        // The view animates back to the main list when three things hold: the main adapter's
        // refreshItem returned true, isSubItemDim returns true for the item, and the sub list is
        // open.
        if (dim && mSubAdapter!!.isSubItemDim(commandItem) && isSubListVisible()) {
            changeListSubToMain(true)
        }
    }

    override fun refreshIndicatorItem(commandItem: CommandItem) {
        commandItem.group = MenuGroup.INDICATOR
        mIndicatorAdapter!!.refreshItem(commandItem)
    }

    override fun refreshItemList(list: List<CommandItem>) {
        Log.i(TAG, "refreshItemList: $list")
        // Before bottomList's first layout, the refresh is queued on the shared global layout
        // listener, chained after any refresh already pending.
        if (mViewBinding.bottomList.isLaidOut) {
            mMainAdapter!!.refreshItemList(list)
        } else {
            mGlobalLayoutListener.setRunnable(QuickSettingViewListRunnable(this, list, 0))
            viewTreeObserver.addOnGlobalLayoutListener(mGlobalLayoutListener)
        }
    }

    override fun refreshLabsList(list: List<CommandItem>) {
        if (mViewBinding.tileList.isLaidOut) {
            mLabsAdapter!!.refreshItemList(list)
        } else {
            mGlobalLayoutListener.setRunnable(QuickSettingViewListRunnable(this, list, 1))
            viewTreeObserver.addOnGlobalLayoutListener(mGlobalLayoutListener)
        }
        // list must not be empty, because list[0] throws IndexOutOfBoundsException on an empty
        // list. Exactly one item with ocean mode status 0 makes the entry button stand in for that
        // item.
        mIsLabEntryButtonReplaced = (list.size == 1 && mPresenter.getOceanModeEnableStatus() == 0)
        updateLabIconBackgroundAndSize(list[0])
    }

    /**
     * The list is refreshed either now or after layout, but the guideline is recomputed right away
     * from the given list.
     */
    override fun refreshIndicatorItemList(list: List<CommandItem>, isSelectedMainItem: Boolean) {
        if (mViewBinding.indicatorList.isLaidOut) {
            mIndicatorAdapter!!.refreshItemList(list, isSelectedMainItem)
        } else {
            mGlobalLayoutListener.setRunnable {
                mIndicatorAdapter!!.refreshItemList(list, isSelectedMainItem)
            }
            viewTreeObserver.addOnGlobalLayoutListener(mGlobalLayoutListener)
        }
        updateHorizontalIndicatorCenterGuideline(list)
    }

    override fun isOceanModeButtonVisibilityHandlingNeeded(position: Int): Boolean {
        // True only when there are no labs ids, the ocean status is 1 and position is 0.
        return mQuickSettingLabsCommandIdList.isEmpty() && mPresenter.getOceanModeEnableStatus() == 1 && position == 0
    }

    override fun showLabsEntryButton() {
        Log.i(TAG, "showLabsEntryButton: ")
        // Returns when the button is already visible or no labs ids exist. Fresh springs are built
        // for each show. The fade waits 200 ms and then runs for 200 ms, and at its start the
        // button is made visible only when the presenter asks for it.
        if (mViewBinding.hotspotLayout.visibility == View.VISIBLE || mQuickSettingLabsCommandIdList.isEmpty()) {
            return
        }
        mLabsEntryButtonScaleXAnimator = SpringAnimation(mViewBinding.hotspotLayout, DynamicAnimation.SCALE_X, 1f)
        mLabsEntryButtonScaleYAnimator = SpringAnimation(mViewBinding.hotspotLayout, DynamicAnimation.SCALE_Y, 1f)
        mShowLabsEntryButtonAnimator = ValueAnimator()
        mShowLabsEntryButtonAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            interpolator = LinearInterpolator()
            duration = 200L
            startDelay = 200
            addUpdateListener { updateLabEntryAlpha(it) }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator, isReverse: Boolean) {
                    if (mPresenter.isLabEntryButtonShowNeeded()) {
                        mViewBinding.hotspotLayout.visibility = View.VISIBLE
                    }
                    startEntryButtonSpringAnimation(mLabsEntryButtonScaleXAnimator, BUTTON_SHOW_SPRING_ANIMATION_DAMPING_RATIO, SPRING_ANIMATION_MAX_SCALE_RATIO)
                    startEntryButtonSpringAnimation(mLabsEntryButtonScaleYAnimator, BUTTON_SHOW_SPRING_ANIMATION_DAMPING_RATIO, SPRING_ANIMATION_MAX_SCALE_RATIO)
                }
            })
        }

        mShowLabsEntryButtonAnimator?.start()
    }

    fun showEntryButton(isDragging: Boolean) {
        Log.i(TAG, "showEntryButton: ")
        // Returns when the button is already fully shown. Cancelling a pending hide runs that
        // hide's cancel listener, which restores the button and notifies the presenter before the
        // show animator starts.
        if (mViewBinding.soundFrame.visibility == View.VISIBLE && mViewBinding.soundFrame.alpha == 1f) {
            return
        }
        cancelAnimator(mEntryButtonHideAnimator)
        mEntryButtonScaleXAnimator = SpringAnimation(mViewBinding.soundFrame, DynamicAnimation.SCALE_X, 1f)
        mEntryButtonScaleYAnimator = SpringAnimation(mViewBinding.soundFrame, DynamicAnimation.SCALE_Y, 1f)
        mEntryButtonShowAnimator = getEntryButtonShowAnimator(isDragging).apply {
            start()
        }
        mPresenter.onEntryButtonShowRequested()
    }

    /**
     * Works like hideQuickSettingList but also considers the labs list. An open main, sub or labs
     * list is closed, in that order of priority; when none is open, both entry buttons are shown.
     */
    fun reduceQuickSettingListArea(isNeedAnimation: Boolean) {
        Log.i(TAG, "reduceQuickSettingListArea : isNeedAnimation=$isNeedAnimation")
        cancelQuickSettingListAnimation()
        cancelIndicatorSubListAnimation()
        removeCallbacks(mHideSubQuickSettingRunnable)
        if (isNeedAnimation) {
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

    /**
     * Immediate reset. It cancels the list and indicator sub list animations and drops the pending
     * sub timer, then restores the default visibility.
     */
    override fun resetQuickSettingVisibility() {
        Log.i(TAG, "resetQuickSettingVisibility: ")
        cancelQuickSettingListAnimation()
        cancelIndicatorSubListAnimation()
        removeCallbacks(mHideSubQuickSettingRunnable)
        resetQuickSettingView()
    }

    /**
     * Fills the indicator sub list and, on tablet portrait capture views, closes an open main or
     * sub list. It then sizes the list and its background for the list's orientation, fades both
     * in, and starts the sub timer.
     */
    override fun showIndicatorSubList(
        list: List<CommandItem>,
        mainCommandItem: CommandItem,
        needScrollToSelectedItem: Boolean,
    ) {
        cancelAnimator(mIndicatorSubListShowAnimator)
        mIndicatorSubAdapter!!.setItemExpandAnimationAvailable(false)
        if (mSelectedMainCommandId != CommandId.EMPTY) {
            mIndicatorSubAdapter!!.setSubListVisibility(true)
        }
        mIndicatorSubAdapter!!.setSelectedMainItem(needScrollToSelectedItem)
        mIndicatorSubAdapter!!.refreshItemList(list)
        handleQuickSettingListVisibility(
            if (isMainListVisible()) {
                MenuGroup.MAIN
            } else {
                MenuGroup.SUB
            }
        )
        val width = getSubListBackgroundWidth(mIndicatorSubAdapter!!.itemCount)

        val subRecyclerViewParams =
            mViewBinding.shortcutList.layoutParams as ConstraintLayout.LayoutParams
        // Reads the orientation of the indicator sub list's layout manager on foldable devices
        val orientation = if (FoldUtil.isFoldableDevice()) {
            Optional.ofNullable(mViewBinding.shortcutList.layoutManager)
                .filter { it is LinearLayoutManager }
                .map { getLinearOrientation(it) }
                .orElse(0) as Int
        } else 0

        // A vertical sub list is centered on the indicator area
        if (orientation == RecyclerView.VERTICAL) {
            LayoutUtil.connectVerticalChain(
                subRecyclerViewParams,
                mViewBinding.indicatorList.id,
                mViewBinding.indicatorList.id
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

        mViewBinding.shortcutList.layoutParams = subRecyclerViewParams

        // Changes the background position, height and width
        val backgroundParams =
            mViewBinding.brightnessFrame.layoutParams as ConstraintLayout.LayoutParams
        if (orientation == RecyclerView.VERTICAL) {
            LayoutUtil.connectVerticalChain(
                backgroundParams,
                mViewBinding.indicatorList.id,
                mViewBinding.indicatorList.id
            )
            backgroundParams.width = mCalculator.getQuickSettingItemSize()
            // In the vertical case the background's height takes the computed sub list width.
            backgroundParams.height = width
            backgroundParams.marginStart = 0
        } else {
            LayoutUtil.connectVerticalChain(backgroundParams, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.PARENT_ID)
            backgroundParams.width = width
            backgroundParams.height = mCalculator.getQuickSettingItemSize()
            // In the horizontal case the background is centered in brightnessLayout. For example,
            // a 1000 px layout and a 588 px background give a start margin of 206.
            backgroundParams.marginStart = (mViewBinding.brightnessLayout.width - width) / 2
        }

        mViewBinding.brightnessFrame.layoutParams = backgroundParams
        mIndicatorSubListShowAnimator = getIndicatorSubListShowAnimator().apply {
            start()
        }
        mLayoutUpdater.updateViews(
            mPresenter.getLayoutState(),
            UpdaterViewId.KEY_SCREEN_QUICK_SETTING_SUB_INDICATOR
        )
        restartSubQuickSettingTimer()
    }

    override fun restartHideQuickSettingTimer() {
        // The main hide timer is not scheduled at all while isTtsEnabled or universal switch mode
        // is on. Otherwise it is reset to 5000 ms.
        if (!VoiceAssistantManager.isTtsEnabled(context) && !Util.isUniversalSwitchMode(context)) {
            removeCallbacks(mHideMainQuickSettingRunnable)
            postDelayed(mHideMainQuickSettingRunnable, 5000L)
        }
    }

    /**
     * Registration and unregistration of per-command click listeners are handled entirely by the
     * presenter.
     */
    fun registerButtonClickListener(
        item: CommandId,
        listener: KeyScreenLayerManager.QuickSettingButtonClickListener,
    ) {
        mPresenter.onRegisterButtonClickListenerRequested(item, listener)
    }

    override fun onButtonClick(item: CommandItem): Boolean {
        Log.i(TAG, "onButtonClick: ")
        // Clicks are dropped in three cases: while the sub list expand animation runs, while the
        // indicator list has clip bounds for an indicator item, and while the list area has clip
        // bounds for a main, labs or sub item. The return value reports whether the listener
        // handled the click.
        if (mSubAdapter!!.isExpandAnimationStarted) {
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
        // The same selected id is applied to both the sub list and the indicator sub list.
        mSubAdapter!!.refreshSubItemBySelected(selectedCommandId)
        mIndicatorSubAdapter!!.refreshSubItemBySelected(selectedCommandId)
    }

    override fun setSelectedMainItemCommandId(selectedCommandId: CommandId) {
        Log.i(TAG, "setSelectedMainItemCommandId: $selectedCommandId")
        // The id is stored before the holder is marked, so changeListSubToMain can find it later.
        // An unbound or unknown position marks nothing.
        mSelectedMainCommandId = selectedCommandId

        Optional.ofNullable(
            mViewBinding.bottomList.findViewHolderForAdapterPosition(
                mMainAdapter!!.getItemPositionByCommandId(selectedCommandId)
            ) as QuickSettingViewAdapter.ViewHolder?
        ).ifPresent { holder -> holder.itemView.isSelected = true }
    }

    public override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)

        // Before initialize or after clear the adapters cannot be used, so only the base layout
        // runs.
        if (!mIsInitialized || mIsCleared) {
            return
        }

        // On a changed layout, the sub adapter receives the new footerList width, and in resizable
        // mode the indicator list is fully rebound.
        if (mSubAdapter != null) {
            if (changed) {
                mSubAdapter!!.setParentWidth(mViewBinding.footerList.width)
            }
        }

        if (mIndicatorAdapter != null) {
            if (changed && mIsResizableMode) {
                mIndicatorAdapter!!.notifyDataSetChanged()
            }
        }
    }

    fun onOrientationChanged(orientation: Int) {
        // Ignored before initialize. The adapters receive the orientation first so that any rebind
        // uses it. Bound holders update directly, and unbound ones are marked changed with payload
        // true.
        if (!mIsInitialized) {
            return
        }

        GuidelineUtil.updateKeyScreenGuideline(context, mViewBinding.leftIndicator, mPresenter.getLayoutState())
        mPresenter.onOrientationChangeRequested()
        mMainAdapter!!.setOrientation(orientation)
        mSubAdapter!!.setOrientation(orientation)
        mLabsAdapter!!.setOrientation(orientation)
        mIndicatorAdapter!!.setOrientation(orientation)
        mIndicatorSubAdapter!!.setOrientation(orientation)
        for (position in 0 until mMainAdapter!!.itemCount) {
            if (mViewBinding.bottomList.findViewHolderForAdapterPosition(position) == null) {
                mMainAdapter!!.notifyItemRangeChanged(position, 1, true)
                continue
            }
            (mViewBinding.bottomList.findViewHolderForAdapterPosition(position) as QuickSettingViewAdapter.ViewHolder).onOrientationChanged(
                orientation
            )
        }
        for (position in 0 until mIndicatorAdapter!!.itemCount) {
            // Indicator holders are found by stable item id rather than by position.
            if (mViewBinding.indicatorList.findViewHolderForItemId(mIndicatorAdapter!!.getItemId(position)) == null) {
                mIndicatorAdapter!!.notifyItemRangeChanged(position, 1, true)
                continue
            }
            (mViewBinding.indicatorList.findViewHolderForItemId(mIndicatorAdapter!!.getItemId(position)) as QuickSettingViewAdapter.ViewHolder).onOrientationChanged(
                orientation
            )
        }

        updateOrientationForSubAdapter(mSubAdapter!!, mViewBinding.footerList, orientation)
        updateOrientationForSubAdapter(mIndicatorSubAdapter!!, mViewBinding.shortcutList, orientation)

        // For layouts whose type is not rotatable, the entry button, the two sub indicator images
        // and the labs entry icon are rotated to the orientation angle.
        if (!mPresenter.getLayoutState().type.isRotatableType) {
            AnimationUtil.rotationAnimation(mViewBinding.soundFrame, orientation.toFloat())
            AnimationUtil.rotationAnimation(mViewBinding.indicatorSubListImage, orientation.toFloat())
            AnimationUtil.rotationAnimation(mViewBinding.indicatorSubConnectedImage, orientation.toFloat())
            AnimationUtil.rotationAnimation(mViewBinding.bluetoothIcon, orientation.toFloat())
        }

        for (position in 0 until mLabsAdapter!!.itemCount) {
            Optional.ofNullable(
                mViewBinding.tileList.findViewHolderForAdapterPosition(
                    position
                ) as QuickSettingViewAdapter.ViewHolder?
            ).ifPresent { holder -> onOrientationChangedHolder(orientation, holder) }
        }

        if (FoldUtil.isFoldableDevice() && mPresenter.getLayoutState().type.isRotatableType) {
            applyBaseQuickSettingVisible()
        }

        mLayoutUpdater.updateAllViews(mPresenter.getLayoutState())
        if (FoldUtil.isFoldableDevice() && mQuickSettingLabsCommandIdList != null && mQuickSettingLabsCommandIdList.isNotEmpty()) {
            mPresenter.onRefreshLabs(mQuickSettingLabsCommandIdList)
        }
        // The ocean button attaches to the labs area only when labs ids exist.
        if (mQuickSettingLabsCommandIdList != null) {
            handleOceanModeButtonPosition(mQuickSettingLabsCommandIdList.isNotEmpty())
        }
    }

    fun playQuickSettingsLabsLottieAnimation(lottieAnimation: String?, commandId: CommandId) {
        Log.i(TAG, "playQuickSettingsLabsLottieAnimation: $lottieAnimation : $commandId")
        // The animation string goes to the main adapter as the change payload for the item's
        // position.
        val position = mMainAdapter!!.getItemPositionByCommandId(commandId)
        mMainAdapter!!.notifyItemChanged(position, lottieAnimation)
    }

    /**
     * Returns when the labs list is visible. isShow true slides the labs views in from the
     * vertical offset while fading them in; false only fades them. At the start all labs views
     * become visible, the labs entry button hides, and the layout updater positions them. At the
     * end blur is applied if the list is still shown.
     */
    override fun showLabsList(isShow: Boolean) {
        Log.i(TAG, "showLabsList: " + isShow)
        if (mViewBinding.tileList.visibility == VISIBLE) {
            return
        }
        mShowLabsListAnimationSet = AnimatorSet()
        if (isShow) {
            // Slide and fade the lab list in
            mViewBinding.tileList.translationX = resources.getDimensionPixelSize(R.dimen.quick_setting_vertical_offset).toFloat()
            mShowLabsListAnimationSet!!.play(AnimationUtil.getAlphaAnimator(mViewBinding.tileList, 0.0f, 1.0f,
                mContext.resources.getInteger(R.integer.burst_view_alpha_animation_duration),
                LinearInterpolator()))
                .with(
                    AnimationUtil.getTranslateXAnimator(mViewBinding.tileList, resources.getDimensionPixelSize(R.dimen.quick_setting_vertical_offset).toFloat(), 0.0f,
                        mContext.resources.getInteger(R.integer.burst_view_translate_x_animation_duration),
                        CustomPath(0.22f, 0.25f, 0.0f, 1.0f)))
                .with(AnimationUtil.getAlphaAnimator(mViewBinding.nightFrame, 0.0f, 1.0f,
                    mContext.resources.getInteger(R.integer.burst_view_alpha_animation_duration),
                    LinearInterpolator()))
                .with(
                    AnimationUtil.getTranslateXAnimator(mViewBinding.nightFrame, resources.getDimensionPixelSize(R.dimen.quick_setting_vertical_offset).toFloat(), 0.0f,
                        mContext.resources.getInteger(R.integer.burst_view_translate_x_animation_duration),
                        CustomPath(0.22f, 0.25f, 0.0f, 1.0f)))
                .with(AnimationUtil.getAlphaAnimator(mViewBinding.rootLayout, 0.0f, 1.0f,
                    mContext.resources.getInteger(R.integer.burst_view_alpha_animation_duration),
                    LinearInterpolator()))
                .with(
                    AnimationUtil.getTranslateXAnimator(mViewBinding.rootLayout, resources.getDimensionPixelSize(R.dimen.quick_setting_vertical_offset).toFloat(), 0.0f,
                        mContext.resources.getInteger(R.integer.burst_view_translate_x_animation_duration),
                        CustomPath(0.22f, 0.25f, 0.0f, 1.0f)))
                .with(AnimationUtil.getAlphaAnimator(mViewBinding.volumeFrame, 0.0f, 1.0f,
                    mContext.resources.getInteger(R.integer.burst_view_alpha_animation_duration),
                    LinearInterpolator()))
                .with(
                    AnimationUtil.getTranslateXAnimator(mViewBinding.volumeFrame, resources.getDimensionPixelSize(R.dimen.quick_setting_vertical_offset).toFloat(), 0.0f,
                        mContext.resources.getInteger(R.integer.burst_view_translate_x_animation_duration),
                        CustomPath(0.22f, 0.25f, 0.0f, 1.0f)))
        } else {
            // Fade the lab list in without sliding
            mViewBinding.tileList.translationX = 0.0f
            mViewBinding.nightFrame.translationX = 0.0f
            mShowLabsListAnimationSet!!.play(AnimationUtil.getAlphaAnimator(mViewBinding.tileList, 0.0f, 1.0f,
                mContext.resources.getInteger(R.integer.burst_view_alpha_animation_duration),
                LinearInterpolator()))
                .with(AnimationUtil.getAlphaAnimator(mViewBinding.volumeFrame, 0.0f, 1.0f,
                    mContext.resources.getInteger(R.integer.burst_view_alpha_animation_duration),
                    LinearInterpolator()))
                .with(AnimationUtil.getAlphaAnimator(mViewBinding.rootLayout, 0.0f, 1.0f,
                    mContext.resources.getInteger(R.integer.burst_view_alpha_animation_duration),
                    LinearInterpolator()))
                .with(AnimationUtil.getAlphaAnimator(mViewBinding.nightFrame, 0.0f, 1.0f,
                    mContext.resources.getInteger(R.integer.burst_view_alpha_animation_duration),
                    LinearInterpolator()))
        }
        mShowLabsListAnimationSet!!.addListener(object : AnimatorListenerAdapter() {
            // A cancelled show leaves the labs list hidden, restores the entry button when needed,
            // and tells the presenter the labs list is hidden.
            override fun onAnimationCancel(animator: Animator) {
                Log.i(TAG, "main list show animation is cancel")
                updateOceanModeButtonLayout(false, false)
                mViewBinding.tileList.visibility = INVISIBLE
                mViewBinding.nightFrame.visibility = INVISIBLE
                mViewBinding.volumeFrame.visibility = INVISIBLE
                if (mPresenter.isLabEntryButtonShowNeeded()) {
                    mViewBinding.hotspotLayout.visibility = VISIBLE
                    mViewBinding.hotspotLayout.alpha = 1.0f
                }
                mPresenter.onHideLabsListRequested()
                mPresenter.onZoomTextHideRequested()
            }

            override fun onAnimationEnd(animator: Animator) {
                if (mViewBinding.tileList.visibility == VISIBLE && !Util.isReduceTransparencyOn(context)) {
                    enablePartialBlur()
                }
            }

            override fun onAnimationStart(animation: Animator) {
                mViewBinding.nightFrame.visibility = VISIBLE
                mViewBinding.volumeFrame.visibility = VISIBLE
                mViewBinding.tileList.visibility = VISIBLE
                updateOceanModeButtonLayout(true, true)
                mViewBinding.hotspotLayout.visibility = INVISIBLE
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
        mShowLabsListAnimationSet!!.start()
    }

    /**
     * Returns when the main list is already visible. The size animator is always created but joins
     * the set only when isShow is true; without it, the list simply fades in at its current size.
     */
    override fun showMainList(isShow: Boolean) {
        Log.i(TAG, "showMainList: " + isShow)
        if (mViewBinding.bottomList.visibility == VISIBLE) {
            return
        }
        mMainListShowAnimator = getMainListTranslateAnimator(true)
        mMainListShowAnimationSet = AnimatorSet()
        if (isShow) {
            mMainListShowAnimationSet!!.play(AnimationUtil.getAlphaAnimator(mViewBinding.bottomList, 0.0f, 1.0f,
                mContext.resources.getInteger(R.integer.burst_view_alpha_animation_duration),
                LinearInterpolator()))
                .with(mMainListShowAnimator)
                .with(AnimationUtil.getAlphaAnimator(mViewBinding.extraFrame, 0.0f, 1.0f,
                    mContext.resources.getInteger(R.integer.burst_view_alpha_animation_duration),
                    LinearInterpolator()))
        } else {
            mMainListShowAnimationSet!!.play(AnimationUtil.getAlphaAnimator(mViewBinding.bottomList, 0.0f, 1.0f,
                mContext.resources.getInteger(R.integer.burst_view_alpha_animation_duration),
                LinearInterpolator()))
                .with(AnimationUtil.getAlphaAnimator(mViewBinding.extraFrame, 0.0f, 1.0f,
                    mContext.resources.getInteger(R.integer.burst_view_alpha_animation_duration),
                    LinearInterpolator()))
        }
        mMainListShowAnimationSet!!.addListener(object : AnimatorListenerAdapter() {
            // On cancel the list is rolled back to hidden, and the entry button and default
            // background are restored. The zoom bar comes back only when mIsNeedZoomDisplay is set.
            override fun onAnimationCancel(animation: Animator) {
                Log.i(TAG, "main list show animation is cancel")
                mViewBinding.bottomList.visibility = INVISIBLE
                mViewBinding.extraFrame.visibility = INVISIBLE
                mViewBinding.soundFrame.alpha = 1.0f
                mViewBinding.soundFrame.visibility = VISIBLE
                setBackgroundDefaultParams()
                mPresenter.onHideListCompleted()
                mPresenter.onEntryButtonShowRequested()
                if (mIsNeedZoomDisplay) {
                    mPresenter.onZoomBarShowRequested()
                }
            }

            // At the end, the expanded params are applied only if the list is still visible.
            override fun onAnimationEnd(animator: Animator) {
                if (mViewBinding.bottomList.visibility == VISIBLE) {
                    setBackgroundExpandParams()
                    setMainListExpandParams()
                }
            }

            // At the start the background and list drop to their collapsed params before growing.
            // The entry button hides, the indicator sub list closes on tablet portrait capture
            // views, and mIsNeedZoomDisplay returns to true.
            override fun onAnimationStart(animation: Animator) {
                setBackgroundDefaultParams()
                setMainListDefaultParams()
                mViewBinding.bottomList.visibility = VISIBLE
                mViewBinding.extraFrame.visibility = VISIBLE
                mViewBinding.soundFrame.visibility = INVISIBLE
                mPresenter.onShowListCompleted()
                mPresenter.onEntryButtonHideRequested()
                handleQuickSettingListVisibility(MenuGroup.INDICATOR_SUB)
                mIsNeedZoomDisplay = true
            }
        })
        mMainListShowAnimationSet!!.start()
    }

    /**
     * Skipped in universal switch mode; otherwise posted to run on a later pass of the message
     * loop.
     */
    override fun startAttentionAnimation(commandItem: CommandItem?) {
        Log.i(TAG, "startAttentionAnimation: $commandItem")
        if (Util.isUniversalSwitchMode(context)) {
            return
        }
        post(QuickSettingViewStateRunnable(this, commandItem, 0))
    }

    fun startQuickSettingItemIntroduceAnimation(commandId: CommandId) {
        mMainAdapter!!.startQuickSettingItemIntroduceAnimation(commandId)
    }

    /**
     * Also posted, but unlike startAttentionAnimation it is not skipped in universal switch mode.
     */
    override fun stopAttentionAnimation(commandItem: CommandItem?) {
        Log.i(TAG, "stopAttentionAnimation: $commandItem")
        post(QuickSettingViewStateRunnable(this, commandItem, 1))
    }

    /**
     * Removes only the main hide runnable; the sub timer keeps running.
     */
    override fun stopHideQuickSettingTimer() {
        removeCallbacks(mHideMainQuickSettingRunnable)
    }

    fun unregisterButtonClickListener(commandId: CommandId?) {
        Log.i(TAG, "unregisterButtonClickListener: $commandId")
        mPresenter.onUnregisterButtonClickListenerRequested(commandId)
    }

    /**
     * A replaced entry shows the single item's drawable, looked up with displayValue as a drawable
     * resource, at the item's image level. Its tooltip is the item's description when the item is
     * visible. Otherwise the labs icon is used, in its dark variant when isLabIconDarkBackground
     * holds. Foldable devices let the layout updater size the button; other devices set the sizes
     * here. Blur is applied to divider last.
     */
    override fun updateLabIconBackgroundAndSize(labEntryCommandItem: CommandItem) {
        Log.i(TAG, "updateLabIconBackgroundAndSize: ")
        val entryIconLayoutParams = mViewBinding.bluetoothIcon.layoutParams as ConstraintLayout.LayoutParams
        val entryButtonParams = mViewBinding.hotspotLayout.layoutParams as ConstraintLayout.LayoutParams

        var size = 0
        var height = 0
        var bottomMargin = 0
        var marginEnd = 0

        if (mIsLabEntryButtonReplaced) {
            mViewBinding.bluetoothIcon.setImageDrawable(resources.getDrawable(
                labEntryCommandItem.displayValue, null)
            )
            mViewBinding.bluetoothIcon.setImageLevel(labEntryCommandItem.imageLevel)

            if (isLabIconDarkBackground()) {
                mViewBinding.divider.setBackgroundResource(R.drawable.quick_setting_entry_button_background_dark)
            } else {
                mViewBinding.divider.setBackgroundResource(
                    if (Util.isReduceTransparencyOn(context)) R.drawable.quick_setting_icon_blur_view_no_blur
                    else R.drawable.quick_setting_icon_blur_view
                )
            }

            size = mContext.resources.getDimensionPixelSize(R.dimen.quick_setting_entry_icon_size)
            height = mContext.resources.getDimensionPixelSize(R.dimen.quick_setting_entry_icon_size)
            marginEnd = resources.getDimensionPixelSize(R.dimen.quick_setting_lab_entry_button_margin_end)
            bottomMargin = resources.getDimensionPixelSize(R.dimen.quick_setting_bottom_margin)

            TooltipCompat.setTooltipText(
                mViewBinding.bluetoothIcon,
                if (labEntryCommandItem.isVisible) labEntryCommandItem.getDescription(mContext) else null
            )
        } else {
            // In the dark case only the icon changes; divider keeps its current background.
            if (isLabIconDarkBackground()) {
                mViewBinding.bluetoothIcon.setImageDrawable(mContext.getDrawable(R.drawable.lab_icon_with_dark_background))
            } else {
                mViewBinding.divider.setBackgroundResource(
                    if (Util.isReduceTransparencyOn(context)) R.drawable.quick_setting_icon_blur_view_no_blur
                    else R.drawable.quick_setting_icon_blur_view
                )
                mViewBinding.bluetoothIcon.setImageDrawable(mContext.getDrawable(R.drawable.cameraui_quick_setting_collab_ic_empty_l_n))
            }

            size = mContext.resources.getDimensionPixelSize(R.dimen.quick_setting_entry_icon_size)
            height = mContext.resources.getDimensionPixelSize(R.dimen.quick_setting_entry_icon_size)
            marginEnd = resources.getDimensionPixelSize(R.dimen.quick_setting_lab_entry_button_margin_end)
            bottomMargin = resources.getDimensionPixelSize(R.dimen.quick_setting_bottom_margin)

            TooltipCompat.setTooltipText(mViewBinding.bluetoothIcon, resources.getString(R.string.camera_ui_quick_settings_lab))
        }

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
            mViewBinding.bluetoothIcon.layoutParams = entryIconLayoutParams
            mViewBinding.hotspotLayout.layoutParams = entryButtonParams
        }

        enablePartialBlurForQuickSettingLabEntryAndOceanIcon(mViewBinding.divider,
            R.dimen.quick_setting_partial_blur_view_background_radius, true)
    }

    /**
     * Resets the background to its default params, then picks the entry icon: settings, labs
     * variant or plain, in that order. The end margin depends on whether a labs entry button is
     * shown.
     */
    override fun updateQuickSettingEntryButtonBackgroundAndSize() {
        setBackgroundDefaultParams()
        val quickSettingEntryIconId = when {
            mIsSettingActivityButtonResource -> R.drawable.quick_setting_entry_button_background_settings_with_dark
            mPresenter.isLabEntryButtonShowNeeded() -> R.drawable.quick_setting_entry_button_background_with_dark
            else -> R.drawable.quick_setting_entry_button_background
        }
        mViewBinding.flashIcon.setImageResource(quickSettingEntryIconId)
        val quickSettingButtonParams = mViewBinding.soundFrame.layoutParams as ConstraintLayout.LayoutParams
        quickSettingButtonParams.marginEnd = resources.getDimensionPixelSize(
            if (mPresenter.isLabEntryButtonShowNeeded()) R.dimen.quick_setting_entry_margin_end_with_a_button
            else R.dimen.quick_setting_entry_margin_end_without_a_button
        )
        mViewBinding.soundFrame.layoutParams = quickSettingButtonParams
    }

    /**
     * Item animator for the indicator list. On foldable devices it offsets move and remove
     * animations along the scroll axis. The offset is the list's current measured size minus the
     * size recorded at the last onWidthChanged call. The no-argument constructor, used only on
     * non-foldable devices, leaves mRecyclerView null; every path that reads it runs only on
     * foldable devices.
     */
    class QuickSettingIndicatorItemAnimator : DefaultItemAnimator {
        private var mRecyclerView: RecyclerView? = null
        private var mPreviousListSize = 0

        /**
         * Vertical only on foldable devices whose layout manager is a vertical
         * LinearLayoutManager; HORIZONTAL in every other case.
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
            // Clears any translation a reused view may still carry, such as the one animateRemove
            // sets.
            holder.itemView.translationY = 0.0f
            holder.itemView.translationX = 0.0f
            return super.animateAdd(holder)
        }

        override fun animateMove(holder: RecyclerView.ViewHolder, fromX: Int, fromY: Int, toX: Int, toY: Int): Boolean {
            val diff: Int
            // diff is measuredWidth minus the recorded size on foldable devices and 0 elsewhere.
            // With a measured width of 600, a recorded size of 520 and fromX 100, the start
            // becomes 180. If toX is also 180, the move finishes at once without animating.
            if (scrollOrientation == RecyclerView.HORIZONTAL) {
                diff = if (FoldUtil.isFoldableDevice()) {
                    mRecyclerView!!.measuredWidth - mPreviousListSize
                } else {
                    0
                }
                if (fromX + diff == toX) {
                    dispatchMoveFinished(holder)
                    return false
                }
                return super.animateMove(holder, fromX + diff, fromY, toX, toY)
            }
            // Vertical lists apply the same correction to Y.
            diff = if (FoldUtil.isFoldableDevice()) {
                mRecyclerView!!.measuredHeight - mPreviousListSize
            } else {
                0
            }
            if (fromY + diff == toY) {
                dispatchMoveFinished(holder)
                return false
            }
            return super.animateMove(holder, fromX, fromY + diff, toX, toY)
        }

        override fun animateRemove(holder: RecyclerView.ViewHolder): Boolean {
            // Offsets the removed view by the size difference before the default remove animation
            // runs.
            if (FoldUtil.isFoldableDevice()) {
                if (scrollOrientation == RecyclerView.HORIZONTAL) {
                    holder.itemView.translationX = (mRecyclerView!!.measuredWidth - mPreviousListSize).toFloat()
                } else {
                    holder.itemView.translationY = (mRecyclerView!!.measuredHeight - mPreviousListSize).toFloat()
                }
            }
            return super.animateRemove(holder)
        }
        /**
         * Records the current size along the scroll axis as the baseline for later differences.
         * The indicator list's layout change listener calls it through handleLayoutChange.
         */
        fun onWidthChanged() {
            mPreviousListSize = if (scrollOrientation == RecyclerView.HORIZONTAL) {
                mRecyclerView!!.width
            } else {
                mRecyclerView!!.height
            }
        }

        companion object {
            @JvmStatic fun isLinearLayoutManager(layoutManager: RecyclerView.LayoutManager): Boolean {
                return layoutManager is LinearLayoutManager
            }

            @JvmStatic fun getLinearOrientation(layoutManager: RecyclerView.LayoutManager): Int {
                return (layoutManager as LinearLayoutManager).orientation
            }
        }

        /**
         * Takes the starting baseline from the list's current size, which is 0 if the list has not
         * been laid out yet.
         */
        constructor(recyclerView: RecyclerView) {
            mRecyclerView = recyclerView
            mPreviousListSize = if (scrollOrientation == RecyclerView.HORIZONTAL) mRecyclerView!!.width else mRecyclerView!!.height
        }

        constructor()
    }
}
