/*
 * Hosts three horizontal value sliders, keyed by ids 2, 4 and 7, inside a floating panel and shows
 * at most one of them at a time. initialize() must run after construction to fill the id-to-view
 * and id-to-state maps, and showSlider() sets the active id that the value, text and notify paths
 * all read. A scroll by the user goes to the presenter first, then to the optional event listener,
 * then to an analytics log. Orientation changes resize the root layout and pass the degree on to
 * every slider. Shutter speed and exposure values are turned into slider positions by subtracting
 * resource offsets and, for shutter speed, the lower bound of the range from
 * setShutterSpeedRange().
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.floatingcontrolpanel.floatingslidercontainer

import app.databinding.ProValueScrollBinding

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.util.Range
import android.view.LayoutInflater
import android.view.View

import androidx.annotation.ArrayRes
import androidx.constraintlayout.widget.ConstraintLayout

import com.samsung.android.app.galaxyraw.R
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogUtil
import com.samsung.android.app.galaxyraw.shootingmode.pro.floatingcontrolpanel.IFloatingControlPanel
import com.samsung.android.app.galaxyraw.shootingmode.pro.widget.ProHorizontalValueScrollView
import com.samsung.android.app.galaxyraw.util.LayoutUtil

import java.util.stream.Collectors
import java.util.stream.Stream

import kotlin.math.max

class FloatingSliderContainerView : ConstraintLayout,
    FloatingSliderContainerContract.View, ProHorizontalValueScrollView.OnSliderValueChangeListener {

    companion object {
        private const val TAG = "FloatingSliderContainerView"

        private const val EXPOSURE_MAX_VALUE = 20
        private const val KELVIN_MAX_VALUE = 100
        /**
         * Sentinel for "no slider shown". setSliderVisibility() resets to it, and while it is set,
         * onSliderValueChanged() finds no state entry, so its !! lookup throws.
         */
        private const val NO_ACTIVE_SLIDER = -1

        /**
         * Static entry point that forwards to the private notifier on the given view, so callers
         * outside the view can push an auto-text update.
         */
        @JvmStatic
        fun notifyAutoTextChanged(
            view: FloatingSliderContainerView,
            activeSlider: Int,
            sliderValue: Int,
            autoMode: Boolean,
            listener: IFloatingControlPanel.FloatingControlSliderEventListener
        ) {
            view.notifyAutoTextChanged(listener, activeSlider, sliderValue, autoMode)
        }
    }

    private var mCurrentActiveSlider = NO_ACTIVE_SLIDER
    private lateinit var mPresenter: FloatingSliderContainerContract.Presenter
    private var mFloatingControlSliderEventListener: IFloatingControlPanel.FloatingControlSliderEventListener? = null
    private lateinit var mViewBinding: ProValueScrollBinding
    /**
     * Maps slider id to its view. It is filled only by initialize(), so any method that reads it
     * earlier throws an uninitialized-property exception.
     */
    private lateinit var mProSliderList: HashMap<Int, ProHorizontalValueScrollView>
    private lateinit var mProSliderStateList: HashMap<Int, FloatingSliderState>
    /**
     * Stays null until setShutterSpeedRange() runs. Its lower bound is then subtracted from
     * shutter speed values before they index the slider.
     */
    private var mShutterSpeedRange: Range<Int>? = null
    private var mOrientation = 0
    /**
     * Label index offsets read from integer resources when the view is constructed. getMinValue()
     * returns them, and getSliderIndex() subtracts them.
     */
    private val SHUTTER_SPEED_VALUE_OFFSET =
        resources.getInteger(R.integer.config_shutterSpeed_label_index_offset)
    private val EXPOSURE_VALUE_OFFSET =
        resources.getInteger(R.integer.config_exposure_label_index_offset)

    /**
     * A null context throws at the !! before the layout is inflated.
     */
    constructor(context: Context?) : super(context!!) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context!!,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    private fun initView(context: Context?) {

        LayoutInflater.from(context).also {
            // Inflates with attachToParent true, so the binding's root is added directly as a
            // child of this layout.
            mViewBinding = ProValueScrollBinding.inflate(
                it,
                this,
                true
            )
        }
    }

    override fun setPresenter(presenter: FloatingSliderContainerContract.Presenter) {
        mPresenter = presenter
    }

    override fun clear() {
    }

    /**
     * Called by each slider view registered in initialize(). It needs an active slider set by
     * showSlider(). Both branches pass the raw scroll index to the presenter. The listener also
     * gets that raw index, not a value mapped back through the offsets.
     */
    override fun onSliderValueChanged(index: Int, text: String) {

        val isCurrentSliderAutoMode = mProSliderStateList[mCurrentActiveSlider]!!.isAutoMode
        Log.i(
            TAG,
            "onSliderValueChanged step : $index value : $text mCurrentActiveSlider : $mCurrentActiveSlider isAutoMode : $isCurrentSliderAutoMode"
        )
        if (isCurrentSliderAutoMode) {
            mPresenter.setSliderValue(mCurrentActiveSlider, index)
            // The first manual scroll takes the slider out of auto mode, so later scrolls go
            // through the plain branch.
            mProSliderStateList[mCurrentActiveSlider]!!.isAutoMode = false
        } else {
            mPresenter.setSliderValue(mCurrentActiveSlider, index)
        }
        mFloatingControlSliderEventListener?.let {
            notifySliderValueChanged(it, index)
        }
        sendSALogProSettings(mCurrentActiveSlider, text)
    }

    /**
     * Turns a stored value into a slider position. For shutter speed (2) in manual mode it
     * subtracts the label offset and the range lower bound: with value 10, offset 3 and lower 2
     * the result is 5. In auto mode only the offset is subtracted. Exposure (4) subtracts its
     * offset, and other ids pass through unchanged. Any negative result is clamped to 0.
     */
    private fun getSliderIndex(sliderId: Int, index: Int, isAutoMode: Boolean): Int {
        var sliderIndex = index
        when (sliderId) {
            2 -> {
                sliderIndex -= getMinValue(sliderId)
                if (!isAutoMode) {
                    sliderIndex -= mShutterSpeedRange?.lower ?: 0
                }
            }
            4 -> {
                sliderIndex -= getMinValue(sliderId)
            }
        }

        return max(0, sliderIndex)
    }

    /**
     * Returns the label offset for shutter speed or exposure. Every other id gets 0, so it is left
     * unshifted.
     */
    fun getMinValue(sliderId: Int): Int {
        return when (sliderId) {
            4 -> EXPOSURE_VALUE_OFFSET
            2 -> SHUTTER_SPEED_VALUE_OFFSET
            else -> 0
        }
    }

    /**
     * Must run before showSlider(), setShutterSpeedRange() or any scroll event, because those read
     * the maps built here.
     */
    override fun initialize() { //First Slider = Aqua Tone, Second slider = Exposure , Third Slider = Shutter Speed
        Log.i(TAG, "initialize: ")
        mProSliderList = HashMap()
        mProSliderList.put(2, mViewBinding.scrollViewThird)
        mProSliderList.put(4, mViewBinding.scrollViewSecond)
        mProSliderList.put(7, mViewBinding.scrollViewFirst)

        mProSliderStateList = HashMap()
        mProSliderStateList.put(
            2,
            FloatingSliderState(2)
        )
        mProSliderStateList.put(
            4,
            FloatingSliderState(4)
        )
        mProSliderStateList.put(
            7,
            FloatingSliderState(7)
        )

        // For each id, the state first loads its labels and default auto flag. The view then gets
        // its start padding from a dimension resource, the label list, and this object as its
        // value listener.
        for (sliderId in mProSliderStateList.keys) {
            val state = mProSliderStateList[sliderId]!!
            state.initialize(sliderId)

            val sliderState = mProSliderStateList[sliderId]!!
            val sliderView = mProSliderList[sliderId]!!

            sliderView.setHorizontalPaddingValue(
                resources.getDimensionPixelSize(
                    sliderState.getHorizontalDistance(
                        sliderId
                    )
                )
            )
            mProSliderList[sliderId]!!.setLabelsList(sliderState.range)
            mProSliderList[sliderId]!!.setOnValueChangeListener(this)
        }
    }

    /**
     * Inner class so it can read the enclosing view's resources. It holds one slider's label list
     * and auto-mode flag.
     */
    inner class FloatingSliderState(private val mProItemId: Int) {
        private lateinit var mLabelList: List<String>

        var isAutoMode = false

        /**
         * Ids other than 2, 4 and 7 load nothing, and reading range afterwards would then throw
         * because mLabelList is lateinit.
         */
        fun initialize(proItemId: Int) {
            when (proItemId) {
                2 -> {
                    initializeShutterSpeedSlider(proItemId)
                }
                4 -> {
                    initializeExposureSlider(proItemId)
                }
                7 -> {
                    initializeAquaToneSlider(proItemId)
                }
            }
        }

        /**
         * Maps a slider id to its label string-array resource, with 0 for unknown ids.
         */
        @ArrayRes
        private fun getSliderTextArray(proItemId: Int): Int =
            when (proItemId) {
                2 -> {
                    R.array.shutter_speed_scroll_label
                }
                4 -> {
                    R.array.exposure_scroll_label
                }
                7 -> {
                    R.array.white_balance_scroll_label
                }
                else -> {
                    0
                }
            }

        /**
         * Aqua tone and shutter speed start in auto mode and exposure starts in manual, but
         * showSlider() later overwrites every state's flag.
         */
        private fun initializeAquaToneSlider(proItemId: Int) {
            isAutoMode = true
            mLabelList = Stream.of(
                *resources.getStringArray(
                    getSliderTextArray(
                        proItemId
                    )
                )
            ).collect(Collectors.toList())
        }

        private fun initializeExposureSlider(proItemId: Int) {
            isAutoMode = false
            mLabelList = Stream.of(
                *resources.getStringArray(
                    getSliderTextArray(
                        proItemId
                    )
                )
            ).collect(Collectors.toList())
        }

        private fun initializeShutterSpeedSlider(proItemId: Int) {
            isAutoMode = true
            mLabelList = Stream.of(
                *resources.getStringArray(
                    getSliderTextArray(
                        proItemId
                    )
                )
            ).collect(Collectors.toList())
        }

        val range: List<String>
            get() = mLabelList

        /**
         * Returns a dimension resource id rather than a pixel value. The caller converts it with
         * getDimensionPixelSize().
         */
        fun getHorizontalDistance(sliderId: Int): Int {
            return when (sliderId) {
                2 -> R.dimen.prosetting_shutter_speed_slider_horizontal_start_padding
                4 -> R.dimen.proseetting_exposure_slider_horizontal_start_padding
                7 -> R.dimen.proseetting_white_balance_slider_horizontal_start_padding
                else -> 0
            }
        }
    }

    /**
     * Ignored unless sliderId is the slider now shown. The text is posted to the view's queue, so
     * it is applied after pending UI work on that view.
     */
    override fun setSliderText(sliderId: Int, text: String) {
        if (mCurrentActiveSlider == sliderId) {
            Log.i(TAG, "setSliderText: $sliderId : $text")
            val sliderView = mProSliderList[mCurrentActiveSlider]!!
            sliderView.post {
                applySliderText(sliderView, text)
            }
        }
    }

    /**
     * INVISIBLE keeps the layout space. The active slider is cleared whether showing or hiding, so
     * showSlider() must follow before scroll events are handled.
     */
    override fun setSliderVisibility(show: Boolean) {
        Log.i(TAG, "setSliderVisibility: $show")
        mViewBinding.rootLayout.setVisibility(if (show) VISIBLE else INVISIBLE)
        mCurrentActiveSlider = NO_ACTIVE_SLIDER
    }

    /**
     * Applies the same isAutoMode to every slider's state, not only the active one. The active
     * slider scrolls to the mapped index only in manual mode. In auto mode it shows autoModeText
     * and notifies the listener. All other sliders become INVISIBLE.
     */
    override fun showSlider(
        sliderId: Int,
        sliderValue: Int,
        isAutoMode: Boolean,
        autoModeText: String?
    ) {
        Log.i(
            TAG,
            "showSlider: $sliderId sliderValue: $sliderValue isAutoMode: $isAutoMode sliderActiveAutoText: $autoModeText"
        )
        mCurrentActiveSlider = sliderId
        for (id in mProSliderList.keys) {
            val sliderView = mProSliderList[id]!!
            val sliderState = mProSliderStateList[id]!!
            sliderState.isAutoMode = isAutoMode
            if (id == mCurrentActiveSlider) {
                if (!isAutoMode) {
                    sliderView.scrollToSelectedIndex(
                        getSliderIndex(
                            mCurrentActiveSlider,
                            sliderValue,
                            isAutoMode
                        )
                    )
                }
                sliderView.setVisibility(View.VISIBLE)
                sliderView.updateVisibility(isAutoMode)
                // Posted so the auto text and the listener callback run after the visibility
                // updates above have been queued.
                sliderView.post(Runnable {
                    if (isAutoMode) {
                        sliderView.setSliderText(
                            autoModeText
                        )
                        mFloatingControlSliderEventListener?.let {
                            notifyAutoTextChanged(it, sliderId, sliderValue, isAutoMode)
                        }
                    }
                })
            } else {
                sliderView.setVisibility(View.INVISIBLE)
            }
        }

    }

    override fun onOrientationChanged(degree: Int) {
        mOrientation = degree
        updateViewPosition()
        for (sliderId in mProSliderList.keys) {
            val slider = mProSliderList[sliderId]!!
            slider.setOrientation(degree)
        }
    }

    private fun updateViewPosition() {
        updateMainLayout()
    }

    /**
     * Constraints and margins are cleared first, so only the height and background set here
     * remain. Degree 0 uses the normal height with no background, and any other degree uses the
     * rotated height plus a background drawable.
     */
    private fun updateMainLayout() {
        val rootlLayoutParams =
            mViewBinding.rootLayout.layoutParams as ConstraintLayout.LayoutParams
        LayoutUtil.clearAllConstraints(rootlLayoutParams)
        LayoutUtil.clearMargins(rootlLayoutParams)
        if (mOrientation == 0) {
            rootlLayoutParams.height =
                resources.getDimensionPixelSize(R.dimen.floating_slider_layout_height)
            mViewBinding.rootLayout.background = null
        } else {
            rootlLayoutParams.height =
                resources.getDimensionPixelSize(R.dimen.floating_slider_layout_height_90_and_270)
            mViewBinding.rootLayout.setBackgroundResource(R.drawable.pro_control_panel_scroll_background)
        }
        // Reassigning layoutParams makes the cleared constraints and new height take effect.
        mViewBinding.rootLayout.layoutParams = rootlLayoutParams
    }

    /**
     * Always targets the shutter speed view (scrollViewThird). It subtracts only the range lower
     * bound, not the label offset that getSliderIndex() also removes.
     */
    override fun setActiveIndex(index: Int) {
        var indexValue = index
        if (null != mShutterSpeedRange) {
            indexValue -= mShutterSpeedRange!!.lower
        }
        mViewBinding.scrollViewThird.setActiveIndex(indexValue)
    }

    override fun setFloatingControlSliderEventListener(
        floatingControlSliderEventListener: IFloatingControlPanel.FloatingControlSliderEventListener
    ) {
        mFloatingControlSliderEventListener = floatingControlSliderEventListener
    }

    /**
     * Requires initialize() to have run, since the lookup of id 2 uses !!.
     */
    override fun setShutterSpeedRange(shutterSpeedRange: Range<Int>) {
        mProSliderList[2]!!.setRange(shutterSpeedRange)
        mShutterSpeedRange = shutterSpeedRange
    }

    /**
     * Sends a fixed analytics event code per slider id with the label text. Ids without a branch
     * send nothing.
     */
    private fun sendSALogProSettings(sliderId: Int, text: String) {
        when (sliderId) {
            2 -> SamsungAnalyticsLogUtil.sendSALog(
                "0035",
                text
            )
            4 -> SamsungAnalyticsLogUtil.sendSALog(
                "0036",
                text
            )
            7 -> SamsungAnalyticsLogUtil.sendSALog(
                "3012",
                text
            )
        }
    }

    /**
     * The index is computed from activeSlider, but the id reported is the view's current active
     * slider. The two match when called from showSlider().
     */
    private fun notifyAutoTextChanged(
        it: IFloatingControlPanel.FloatingControlSliderEventListener,
        activeSlider: Int,
        sliderValue: Int,
        autoMode: Boolean
    ) {
        it.onFloatingControlAutoTextChanged(
            mCurrentActiveSlider,
            getSliderIndex(activeSlider, sliderValue, autoMode)
        )
    }

    /**
     * Passes the raw scroll index unchanged, with no offset or range adjustment.
     */
    private fun notifySliderValueChanged(
        it: IFloatingControlPanel.FloatingControlSliderEventListener,
        index: Int
    ) {
        it.onFloatingControlSliderValueChanged(mCurrentActiveSlider, index)
    }

    private fun applySliderText(
        sliderView: ProHorizontalValueScrollView,
        text: String
    ) {
        sliderView.setSliderText(text)
    }
}
