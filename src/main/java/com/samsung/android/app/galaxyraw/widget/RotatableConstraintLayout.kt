/*
 * Keeps its content upright by counter-rotating itself against the display rotation. onMeasure
 * maps the display's Surface rotation to 0, 90 or -90 degrees. When turned, it measures the
 * children with width and height swapped and translates so that the rotated box stays centered on
 * the original bounds. It acts only when a RotationAwareLayout is set or the rotatable flag is on,
 * and only while rotate action is enabled. When the new angle and the current configuration
 * orientation disagree, it records the orientation it expects and either hands off to the
 * RotationAwareLayout or hides itself, and the companion accessors let the broadcast handler read
 * and clear that state. The receiver is registered on attach and unregistered on detach.
 */
package com.samsung.android.app.galaxyraw.widget

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.content.res.Configuration
import android.util.AttributeSet
import android.util.Log
import android.view.Surface
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import app.crop.ui.EventReceiver
import com.samsung.android.app.galaxyraw.R
import com.samsung.android.app.galaxyraw.provider.CameraLocalBroadcastManager
import com.samsung.android.app.galaxyraw.util.FoldUtil
import ui.widget.RotationAwareLayout

open class RotatableConstraintLayout : ConstraintLayout {
    /**
     * Last configuration orientation seen. With the one-argument constructor it stays 0 until the
     * first configuration change.
     */
    private var mConfigOrientation = 0
    private val mLocalBroadcastReceiver: BroadcastReceiver = EventReceiver(this, 2)
    private var mRotateAction: RotationAwareLayout? = null
    private var mIsDynamicSize = false
    /**
     * Unrotated width and height the layout aims to fill; 0x0 means not yet captured.
     */
    private var mWidth = 0
    private var mHeight = 0
    /**
     * Visibility to restore once the configuration catches up. It is set only on the first hide,
     * so repeated hides don't overwrite it with INVISIBLE.
     */
    private var mExpectedVisibility: Int? = null
    private var mExpectedOrientation: Int? = null
    private var mIsRotateActionEnabled = true
    private var mIsRotatableLayout = false
    private var mIsRotateDirectionReverse = false
    /**
     * True when the display's natural orientation is portrait; it flips which configuration
     * orientation counts as lagging in the two isRotatedTo checks.
     */
    private var mIsDefaultPortraitDisplay = true

    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        readAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        readAttributes(context, attrs)
    }

    /**
     * Disabling only stops later measures from rotating. The current rotation and translation
     * stay, because the disabled branch of onMeasure does not reset them.
     */
    open fun enableRotateAction(rotateActionEnabled: Boolean) {
        Log.d(TAG, "enableRotateAction : " + rotateActionEnabled)
        mIsRotateActionEnabled = rotateActionEnabled
        if (rotateActionEnabled) {
            requestLayout()
        }
    }

    /**
     * Takes the computed angle in degrees, not a Surface constant. On a natural-portrait display
     * it is true for ±90 while the configuration is still portrait, so the view has turned before
     * the configuration reached landscape; on a natural-landscape display the roles swap.
     */
    fun isRotatedToLandscape(display: Int): Boolean {
        return if (!mIsDefaultPortraitDisplay) {
            (display == 90 || display == -90) &&
                resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        } else {
            (display == 90 || display == -90) &&
                resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        }
    }

    /**
     * Counterpart for angles 0 and 180: true while the configuration still reports the orientation
     * being left.
     */
    fun isRotatedToPortrait(display: Int): Boolean {
        return if (!mIsDefaultPortraitDisplay) {
            (display == 0 || display == 180) &&
                resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        } else {
            (display == 0 || display == 180) &&
                resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        }
    }

    fun readAttributes(context: Context, attrs: AttributeSet?) {
        if (attrs == null) {
            return
        }
        val a = context.obtainStyledAttributes(attrs, R.styleable.RotateConstraintLayout)
        try {
            mIsDynamicSize =
                a.getBoolean(R.styleable.RotateConstraintLayout_isDynamicSize, false)
            mIsRotateDirectionReverse =
                a.getBoolean(R.styleable.RotateConstraintLayout_isRotateDirectionReverse, false)
        } finally {
            // Recycled in finally so the TypedArray is returned even if a read throws.
            a.recycle()
        }
        mConfigOrientation = context.resources.configuration.orientation
    }

    fun updateDefaultPortraitDisplay() {
        val display = display
        val service = context.getSystemService(
            WindowManager::class.java
        )
        // There is no display before attach, so it falls back to assuming natural portrait.
        if (display == null || service == null) {
            mIsDefaultPortraitDisplay = true
            return
        }
        val windowMetrics = service.currentWindowMetrics
        val windowBounds = windowMetrics.bounds
        val isRotation0And180 = display.rotation == Surface.ROTATION_0 ||
            display.rotation == Surface.ROTATION_180
        // A 2400x1080 window at ROTATION_0 or a 1080x2400 window at ROTATION_90 both mean a
        // landscape-native display and give false, while 1080x2400 at ROTATION_0 gives true.
        mIsDefaultPortraitDisplay =
            if (windowBounds.height() < windowBounds.width() && isRotation0And180) {
                false
            } else if (windowBounds.width() <= windowBounds.height() && !isRotation0And180) {
                false
            } else {
                true
            }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Recomputed here because the display is only available once attached.
        updateDefaultPortraitDisplay()
        val intentFilter = IntentFilter()
        intentFilter.addAction("camera.action.CONFIGURATION_ORIENTATION")
        CameraLocalBroadcastManager.register(context, mLocalBroadcastReceiver, intentFilter)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateDefaultPortraitDisplay()
        // A reversed layout asks for a new measure when the orientation changes, so its angle is
        // recomputed; other layouts wait for their next measure.
        if (mIsRotateDirectionReverse && newConfig.orientation != mConfigOrientation) {
            requestLayout()
        }
        mConfigOrientation = newConfig.orientation
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        CameraLocalBroadcastManager.unregister(context, mLocalBroadcastReceiver)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Layouts that are not rotatable, or not on a display, measure normally and drop any
        // rotation or translation left from an earlier pass.
        if ((mRotateAction == null && !mIsRotatableLayout) || display == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            // Reset wrong rotation info
            if (rotation != 0f) {
                rotation = 0f
                translationX = 0f
                translationY = 0f
            }
            return
        }

        if (!mIsRotateActionEnabled) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }

        if (FoldUtil.isDeviceTypeFold() || mIsRotatableLayout) {
            val widthOfInnerSize = View.MeasureSpec.getSize(widthMeasureSpec)
            val heightOfInnerSize = View.MeasureSpec.getSize(heightMeasureSpec)
            if (mIsDynamicSize) {
                mWidth = widthOfInnerSize
                mHeight = heightOfInnerSize
            } else {
                // Adopts the spec on the first measure, for a square spec that differs from both
                // cached sides, or for a non-square spec that differs in either side. With
                // 1080x2400 cached, a 1080x1080 spec is ignored because it matches the width,
                // while a 2400x1080 spec replaces the cache.
                if (mWidth == 0 && mHeight == 0 ||
                    widthOfInnerSize == heightOfInnerSize && mWidth != widthOfInnerSize &&
                    mHeight != heightOfInnerSize ||
                    widthOfInnerSize != heightOfInnerSize &&
                    (mWidth != widthOfInnerSize || mHeight != heightOfInnerSize)
                ) {
                    mWidth = widthOfInnerSize
                    mHeight = heightOfInnerSize
                }
            }
        } else {
            // Here the size is captured once and reused, so later specs with swapped sides don't
            // change the unrotated size.
            if (mIsDynamicSize || mWidth == 0 && mHeight == 0) {
                mWidth = View.MeasureSpec.getSize(widthMeasureSpec)
                mHeight = View.MeasureSpec.getSize(heightMeasureSpec)
            }
        }
        val displayOrientation = display.rotation
        val rotation: Int
        val swap: Boolean
        // The reverse attribute flips the sign: ROTATION_90 gives -90 instead of 90, and
        // ROTATION_270 gives 90 instead of -90. ROTATION_0 and ROTATION_180 give no rotation.
        when (displayOrientation) {
            Surface.ROTATION_90 -> {
                rotation = if (mIsRotateDirectionReverse) -90 else 90
                swap = true
            }

            Surface.ROTATION_270 -> {
                swap = true
                rotation = if (mIsRotateDirectionReverse) 90 else -90
            }

            else -> {
                swap = false
                rotation = 0
            }
        }
        val specWidth: Int
        val specHeight: Int
        val transX: Int
        val transY: Int
        // Rotation pivots on the view's center, so after the sides are swapped the box is shifted
        // by half their difference. For 1080x2400 the children are measured at 2400x1080 and moved
        // -660 on x and +660 on y, which puts the center back at (540, 1200).
        if (swap) {
            val diffWidth = mWidth - mHeight
            val diffHeight = mHeight - mWidth
            transX = diffWidth / 2
            transY = diffHeight / 2
            specWidth = MeasureSpec.makeMeasureSpec(mHeight, MeasureSpec.EXACTLY)
            specHeight = MeasureSpec.makeMeasureSpec(mWidth, MeasureSpec.EXACTLY)
        } else {
            transX = 0
            transY = 0
            specWidth = MeasureSpec.makeMeasureSpec(mWidth, MeasureSpec.EXACTLY)
            specHeight = MeasureSpec.makeMeasureSpec(mHeight, MeasureSpec.EXACTLY)
        }

        super.onMeasure(specWidth, specHeight)
        translationX = transX.toFloat()
        translationY = transY.toFloat()

        // The local rotation shadows the View property. Only a change from the current angle runs
        // the steps below, so repeated measures at the same angle skip them.
        if (rotation.toFloat() != this.rotation) {
            if (mRotateAction != null) {
                // to use RotationAwareLayout
                val isMatchedProcessDone = mRotateAction!!.prepareRotation()
                if (isMatchedProcessDone) {
                    removeAllViews()
                }
                this.rotation = rotation.toFloat()
                // While the configuration lags, the expected orientation is recorded and
                // refreshLayout is skipped. refreshLayout runs only when the angle already matches
                // the configuration, with true for -90.
                if (isRotatedToLandscape(rotation)) {
                    mExpectedOrientation = Configuration.ORIENTATION_LANDSCAPE
                    return
                } else if (isRotatedToPortrait(rotation)) {
                    mExpectedOrientation = Configuration.ORIENTATION_PORTRAIT
                    return
                }
                mRotateAction!!.refreshLayout(this.rotation == -90f)
            } else {
                this.rotation = rotation.toFloat()
                if (isRotatedToLandscape(rotation)) {
                    mExpectedOrientation = Configuration.ORIENTATION_LANDSCAPE
                    // Hides the view until the configuration matches and remembers its earlier
                    // visibility for the later restore.
                    if (mExpectedVisibility == null) {
                        mExpectedVisibility = visibility
                    }
                    visibility = INVISIBLE
                } else if (isRotatedToPortrait(rotation)) {
                    mExpectedOrientation = Configuration.ORIENTATION_PORTRAIT
                    if (mExpectedVisibility == null) {
                        mExpectedVisibility = visibility
                    }
                    visibility = INVISIBLE
                } else {
                    // The configuration already agrees, so subclasses hear of the new angle and
                    // any visibility saved during a hide is restored.
                    onOrientationChanged(rotation)
                    if (mExpectedVisibility != null) {
                        visibility = mExpectedVisibility!!
                        mExpectedVisibility = null
                    }
                }
            }
        }
    }

    open fun onOrientationChanged(orientation: Int) {}

    /**
     * Asks for a new measure only on a real change, since this flag decides whether onMeasure
     * rotates at all.
     */
    fun setRotatableLayout(isRotatableLayout: Boolean) {
        if (mIsRotatableLayout != isRotatableLayout) {
            mIsRotatableLayout = isRotatableLayout
            requestLayout()
        }
    }

    /**
     * No requestLayout here, so the action takes effect on the next measure.
     */
    open fun setRotateAction(action: RotationAwareLayout?) {
        Log.i(TAG, "setRotateAction")
        mRotateAction = action
    }

    companion object {
        private const val TAG = "RotatableConstraintLayout"

        // Read and cleared by the orientation broadcast handler (ViewActionConsumer).
        @JvmStatic
        fun getExpectedVisibility(layout: RotatableConstraintLayout): Int? = layout.mExpectedVisibility

        /**
         * Clearing only forgets the saved value; the view's current visibility is left as it is.
         */
        @JvmStatic
        fun clearExpectedVisibility(layout: RotatableConstraintLayout) {
            layout.mExpectedVisibility = null
        }

        /**
         * onMeasure never resets this value, so it stays set until clearExpectedOrientation is
         * called.
         */
        @JvmStatic
        fun getExpectedOrientation(layout: RotatableConstraintLayout): Int? = layout.mExpectedOrientation

        @JvmStatic
        fun clearExpectedOrientation(layout: RotatableConstraintLayout) {
            layout.mExpectedOrientation = null
        }

        @JvmStatic
        fun getRotateAction(layout: RotatableConstraintLayout): RotationAwareLayout? = layout.mRotateAction

        @JvmStatic
        fun isRotatableLayout(layout: RotatableConstraintLayout): Boolean = layout.mIsRotatableLayout
    }
}
