package com.samsung.android.app.galaxyraw.layer.keyscreen.quicksetting

import databinding.GuidelineLayoutBinding
import app.databinding.GuidelinesBinding
import app.databinding.QuickSettingBinding

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.graphics.Region
import android.util.Log
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.app.galaxyraw.R
import com.samsung.android.app.galaxyraw.interfaces.CommandId
import com.samsung.android.app.galaxyraw.interfaces.LayoutUpdater
import com.samsung.android.app.galaxyraw.interfaces.UpdaterViewId
import com.samsung.android.app.galaxyraw.layer.keyscreen.quicksetting.calculator.QuickSettingCalculator
import com.samsung.android.app.galaxyraw.layer.keyscreen.quicksetting.calculator.QuickSettingCalculatorFactory
import com.samsung.android.app.galaxyraw.util.AnimationUtil
import com.samsung.android.app.galaxyraw.util.SharedPreferencesHelper
import com.samsung.android.app.galaxyraw.util.Util
import com.samsung.android.app.galaxyraw.util.factory.RectFactory
import com.samsung.android.app.galaxyraw.util.interpolator.CustomPath

open class QuickSettingView : ConstraintLayout, QuickSettingContract.View,
    QuickSettingContract.ButtonClickListener {
    private lateinit var mViewBinding: QuickSettingBinding
    private lateinit var mPresenter: QuickSettingContract.Presenter
    private lateinit var mContext: Context
    private lateinit var mLayoutUpdater: LayoutUpdater
    private lateinit var mCalculator: QuickSettingCalculator
    private var mMainAdapter: QuickSettingViewAdapter? = null
    private var mSubAdapter: QuickSettingViewAdapter? = null
    private var mIndicatorAdapter: QuickSettingViewAdapter? = null
    private var mIndicatorSubAdapter: QuickSettingViewAdapter? = null
    private var mMainListShowAnimator: ValueAnimator? = null
    private var mMainListHideAnimator: ValueAnimator? = null
    private var mSubToMainListAnimator: ValueAnimator? = null
    private var mMainToSubListAnimator: ValueAnimator? = null
    private var mEntryButtonShowAnimator: ValueAnimator? = null
    private var mEntryButtonHideAnimator: ValueAnimator? = null
    private var mMainListShowAnimationSet: AnimatorSet? = null
    private var mMainListHideAnimationSet: AnimatorSet? = null
    private var mHideLabsListAnimationSet: AnimatorSet? = null
    private var mBackgroundExpandAnimator: ValueAnimator? = null
    private var mSubListHideAnimator: ValueAnimator? = null
    private var mIndicatorSubListHideAnimator: ValueAnimator? = null

    private val mGlobalLayoutListener = CustomGlobalLayoutChangeListener(0)

    private val mHideSubQuickSettingRunnable = QuickSettingViewActionRunnable(this,
        ACTION_HIDE_SUB_QUICK_SETTING)
    private val mQuickSettingLabsCommandIdList: MutableList<CommandId> = ArrayList()
    private val mHideMainQuickSettingRunnable = QuickSettingViewActionRunnable(this,
        ACTION_HIDE_QUICK_SETTING)
    private var mIsResizableMode = false

    private var mIsInitialized = false

    private var mIsNeedZoomDisplay = true

    private var mIsCleared = false

    private val mListAreaChangeListener = QuickSettingLayoutChangeListener(this,
        LAYOUT_CHANGED_LIST_AREA)

    private val mIndicatorChangeListener = QuickSettingLayoutChangeListener(this,
        LAYOUT_CHANGED_INDICATOR)

    private val mSubIndicatorChangeListener = QuickSettingLayoutChangeListener(this,
        LAYOUT_CHANGED_SUB_INDICATOR)

    override fun clear() {
        Log.i(TAG, "clear: ")
        // The flag is set before anything is torn down. Pending hide runnables are removed before
        // the listeners and animators, so none fires on a half-cleared view.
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
        // After this, the methods that use these adapters with !! throw until initialize runs
        // again.
        mMainAdapter = null
        mSubAdapter = null
        mIndicatorAdapter = null
        mIndicatorSubAdapter = null
    }

    override fun getGuidelineKeyScreenBinding(): GuidelinesBinding {
        return mViewBinding.leftIndicator
    }

    override fun getGuidelineKeyScreenBindingForListArea(): GuidelinesBinding {
        return mViewBinding.rightIndicator
    }

    override fun getGuidelinePreviewBinding(): GuidelineLayoutBinding {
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

    fun getQuickSettingEntryButtonRect(): Rect {
        return RectFactory.create().let { rect ->
            mViewBinding.soundFrame.getGlobalVisibleRect(rect)
            rect
        }
    }

    /**
     * Requires mIndicatorAdapter to be set, that is, after initialize and before clear. Returns an
     * empty rect when commandId is not in the adapter. Divider positions may be NO_POSITION, in
     * which case the matching has-flag is false.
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
            // Only INVISIBLE on this view short-circuits to an empty region. Otherwise the region
            // comes from the indicator list when it is VISIBLE.
            if (this@QuickSettingView.visibility == View.INVISIBLE) return@apply
            if (mViewBinding.indicatorList.visibility == View.VISIBLE) {
                updateQuickSettingItemVisibleRegion(this, mViewBinding.indicatorList,
                    mIndicatorAdapter)
            }
        }
    }

    fun getQuickSettingItemVisibleRegion(): Region {
        Log.i(TAG, "getQuickSettingItemVisibleRegion: ")
        return Region().apply {
            // The result is the union of the main and sub list item areas. Each list is added only
            // when VISIBLE, so it is empty if both are hidden.
            if (this@QuickSettingView.visibility == View.INVISIBLE) return@apply
            if (mViewBinding.bottomList.visibility == View.VISIBLE) {
                updateQuickSettingItemVisibleRegion(this, mViewBinding.bottomList, mMainAdapter)
            }
            if (mViewBinding.footerList.visibility == View.VISIBLE) {
                updateQuickSettingItemVisibleRegion(this, mViewBinding.footerList, mSubAdapter)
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

    override fun handleOceanModeButtonVisibility(visible: Boolean) {
        // INVISIBLE rather than GONE keeps the button's layout space, so constrained siblings do
        // not move.
        mViewBinding.rootLayout.visibility = if (visible) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
    }

    override fun hideIndicatorSubList(hideAnimationNeeded: Boolean) {
        // The timer is stopped even when the list is already hidden, so a pending auto-hide cannot
        // fire later.
        stopSubQuickSettingTimer()
        if (mViewBinding.shortcutList.visibility == INVISIBLE) {
            return
        }
        // The previous hide animator is cancelled before it is replaced, so only one runs at a
        // time.
        cancelAnimator(mIndicatorSubListHideAnimator)
        if (hideAnimationNeeded) {
            mIndicatorSubListHideAnimator = getIndicatorSubListHideAnimator()
            mIndicatorSubListHideAnimator!!.start()
        } else {
            resetIndicatorSubListView()
        }
    }

    override fun hideLabsList(updateAllViews: Boolean, labsEntryButtonVisibility: Boolean) {
        Log.i(
            TAG, "hideLabsList: " + updateAllViews + " and labsEntryButtonVisibility: "
                    + labsEntryButtonVisibility
        )
        // The list is already hidden, so nothing is animated. Only the labs entry button and the
        // ocean-mode button layout are brought into line with labsEntryButtonVisibility.
        if (mViewBinding.tileList.visibility == View.INVISIBLE) {
            if (labsEntryButtonVisibility) {
                // The entry button is shown only if at least one labs command is registered and
                // the presenter agrees. With an empty list it stays as it was.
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
        // Cancel any running hide before building a new one, so two sets never drive the same
        // views.
        cancelAnimatorSet(mHideLabsListAnimationSet)
        mHideLabsListAnimationSet = AnimatorSet().apply {
            // With updateAllViews, each view fades at the normal duration and slides right by
            // diff_to_off_position. Otherwise every view only fades, at the quick duration.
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
                // A cancel is followed by onAnimationEnd, so this only has to put the labs entry
                // button back. That happens only under the same conditions used when the list is
                // already hidden.
                override fun onAnimationCancel(animation: Animator) {
                    Log.i(TAG, "labs list hide animation is cancel")
                    if (labsEntryButtonVisibility && mPresenter.isLabEntryButtonShowNeeded()) {
                        mViewBinding.hotspotLayout.visibility = VISIBLE
                        mViewBinding.hotspotLayout.alpha = 1f
                    }
                }

                // Android animators call onAnimationEnd after onAnimationCancel, so this reset
                // also runs when the set is cancelled. Here the root layout gets its alpha and
                // offset back, but unlike tileList and nightFrame it stays visible.
                override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
                    mLayoutUpdater.updateViews(
                        mPresenter.getLayoutState(),
                        UpdaterViewId.KEY_SCREEN_QUICK_SETTING_LAB_LIST_BACKGROUND
                    )
                    mViewBinding.rootLayout.alpha = 1f
                    mViewBinding.rootLayout.translationX = 0f
                    applyOceanModeButtonLayout(false, false)
                    mViewBinding.tileList.visibility = View.INVISIBLE
                    mViewBinding.nightFrame.visibility = View.INVISIBLE
                    // tileList is reset to its resting offset and scrolled to the top, so the next
                    // show starts from the first item.
                    mViewBinding.tileList.translationX = 0f
                    mViewBinding.tileList.smoothScrollToPosition(0)
                    mPresenter.onHideLabsListRequested()
                }

                override fun onAnimationStart(animation: Animator, isReverse: Boolean) {
                    // volumeFrame is hidden at the start rather than the end of the animation.
                    mViewBinding.volumeFrame.visibility = View.INVISIBLE
                    applyOceanModeButtonLayout(false, false)
                    // update background
                    if (!isPartialBlurDisabled(this@QuickSettingView)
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

    fun hideList(needToAnimation: Boolean): Boolean {
        // Any indicator sub-list animation is stopped first. The return value is whatever the
        // presenter decides.
        cancelIndicatorSubListAnimation()
        return mPresenter.onHideListRequested(needToAnimation)
    }

    override fun hideMainList(hideAnimationNeeded: Boolean) {
        Log.i(TAG, "hideMainList: $hideAnimationNeeded")
        if (mViewBinding.bottomList.visibility == View.INVISIBLE) {
            return
        }
        // A running show animation and any earlier hide set are cancelled so they do not fight
        // over alpha and translation.
        cancelAnimator(mMainListShowAnimator)
        cancelAnimatorSet(mMainListHideAnimationSet)
        mMainListHideAnimationSet = AnimatorSet().apply {
            if (hideAnimationNeeded) {
                // Stored in a field so isListAnimationStarted can see it. On the non-animated
                // branch the field keeps its previous value.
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
                // Because onAnimationEnd still runs after a cancel, this handler only forces the
                // entry button back to fully visible.
                override fun onAnimationCancel(animation: Animator) {
                    Log.i(TAG, "main list hide hide animation is cancel")
                    mViewBinding.soundFrame.visibility = View.VISIBLE
                    mViewBinding.soundFrame.alpha = 1f
                }

                override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
                    updateQuickSettingEntryButtonBackgroundAndSize()
                    mViewBinding.bottomList.visibility = View.INVISIBLE
                    mViewBinding.batteryFrame.visibility = View.INVISIBLE
                    // footerList alpha is restored here so a later switch to the sub list starts
                    // fully opaque.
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
            // Only one of main list, sub list or entry button is handled, in that order of
            // precedence. Even here the main list gets the quick fade-only hide, without
            // translation. The indicator sub list is hidden independently.
            when {
                isMainListVisible() -> hideMainList(false)
                isSubListVisible() -> hideSubList()
                else -> showEntryButton(false)
            }
            if (isIndicatorSubListVisible()) {
                hideIndicatorSubList(true)
            }
        } else {
            // Without animation the whole view is reset in one step.
            resetQuickSettingView()
        }
    }

    override fun hideSubList() {
        Log.i(TAG, "hideSubList: ")
        // The auto-hide timer is stopped first, so it cannot re-trigger hideSubList after a manual
        // hide.
        stopSubQuickSettingTimer()
        if (mViewBinding.footerList.visibility == INVISIBLE) {
            return
        }
        // A running background expansion is cancelled so it does not keep growing while the list
        // hides.
        cancelAnimator(mBackgroundExpandAnimator)
        cancelAnimator(mSubListHideAnimator)
        mSubListHideAnimator = getSubListHideAnimator()
        mSubListHideAnimator!!.start()
    }

    override fun initialize() {
        Log.i(TAG, "initialize")
        // The flag is set before any init step runs.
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
        // In resizable mode the list area starts INVISIBLE.
        if (mIsResizableMode) {
            mViewBinding.extraLayout.visibility = View.INVISIBLE
        }
        enablePartialBlurForQuickSettingLabEntryAndOceanIcon(
            mViewBinding.wifiLayout, 2131168691, false)
        mViewBinding.rootLayout.setOnClickListener(
            QuickSettingViewClickListener(this, BUTTON_SCREEN_CAPTURE_CLICKED))
        // The listener is registered here and removed in clear; calling initialize twice without
        // clear would register it twice.
        mViewBinding.extraLayout.addOnLayoutChangeListener(mListAreaChangeListener)
        // mLayoutUpdater is lateinit and must be assigned before updateAllViews reads it on the
        // next line.
        createLayoutUpdater()
        mLayoutUpdater.updateAllViews(mPresenter.getLayoutState())
        // The presenter is told only after every view has been laid out for the current layout
        // state.
        mPresenter.onInitialized()
        enablePartialBlurForQuickSettingLabEntryAndOceanIcon(
            mViewBinding.divider, 2131168683, true)
    }

    override fun isEntryButtonBadgeActivated(): Boolean {
        Log.i(TAG, "isEntryButtonBadgeActivated: ")
        // Defaults to true, so the badge shows until the preference is written.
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
     * Only these animators count. The labs hide set, sub-list hide and indicator sub-list hide are
     * not included.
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

    override fun isListAreaVisible(): Boolean {
        Log.i(TAG, "isListAreaVisible: ")
        return mViewBinding.extraLayout.visibility == View.VISIBLE
    }

    override fun isMainListHideAnimationStarted(): Boolean {
        // Null-safe: returns false before the first hide is built.
        return mMainListHideAnimationSet != null && mMainListHideAnimationSet!!.isStarted
    }

    override fun isMainListTranslating(): Boolean {
        // Scrolling counts as translating only while the main list is visible. A hidden list
        // always reports false.
        return (mViewBinding.bottomList.visibility == View.VISIBLE
                && mViewBinding.bottomList.scrollState != RecyclerView.SCROLL_STATE_IDLE)
    }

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

    companion object {
        private const val TAG = "QuickSettingView"
        private const val BUTTON_SCREEN_CAPTURE_CLICKED = 1
        private const val LAYOUT_CHANGED_LIST_AREA = 0
        private const val LAYOUT_CHANGED_INDICATOR = 1
        private const val LAYOUT_CHANGED_SUB_INDICATOR = 2
        private const val ACTION_HIDE_SUB_QUICK_SETTING = 0
        private const val ACTION_HIDE_QUICK_SETTING = 2
    }
}
