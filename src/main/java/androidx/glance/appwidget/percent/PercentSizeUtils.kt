/*
 * Converts fractional shares into Dp using LocalSize.current, so results follow the current size
 * and must be read inside a composable. The percent is multiplied directly, so 0.5 means half.
 * getMinDpSizeFromPercentData fits a box of the given aspect ratio inside the clamped percent
 * width and height.
 */
package androidx.glance.appwidget.percent

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.coerceIn
import androidx.glance.GlanceModifier
import androidx.glance.LocalSize
import androidx.glance.layout.height

/** A share of the widget's width in Dp. */
@Composable
fun percentToDpByWidth(percent: Float): Dp = LocalSize.current.width * percent

/** A share of the widget's height in Dp. */
@Composable
fun percentToDpByHeight(percent: Float): Dp = LocalSize.current.height * percent

/**
 * JvmName is needed because an extension's receiver compiles to a first parameter, which would
 * clash with percentToDpByWidth(percent).
 */
@Composable
@JvmName("percentToDpByWidthOf")
fun Float.percentToDpByWidth(): Dp = percentToDpByWidth(this)

@Composable
@JvmName("percentToDpByHeightOf")
fun Float.percentToDpByHeight(): Dp = percentToDpByHeight(this)

/** A height given as a share of the widget's height. */
@Composable
fun GlanceModifier.height(percent: Float): GlanceModifier = height(percentToDpByHeight(percent))

object PercentSizeUtils {
    @Composable
    fun getMinDpSizeFromPercentData(
        width: Float,
        height: Float,
        maxWidth: Dp = Dp(Float.MAX_VALUE),
        maxHeight: Dp = Dp(Float.MAX_VALUE),
        ratio: Float = 1f
    ): DpSize {
        val widthDp = width.percentToDpByWidth().coerceIn(Dp(0f), maxWidth)
        val resizedHeightDp = widthDp.div(ratio)
        val heightDp = height.percentToDpByHeight().coerceIn(Dp(0f), maxHeight)
        val resizedWidthDp = heightDp.times(ratio)
        // The box takes the tighter fit. With size 200x100 dp, width 0.5, height 0.8 and ratio 1,
        // widthDp is 100 and resizedWidthDp is 80. Since 100 is not below 80, the result is 80x80.
        return if (widthDp < resizedWidthDp && resizedHeightDp < heightDp) {
            DpSize(widthDp, resizedHeightDp)
        } else {
            DpSize(resizedWidthDp, heightDp)
        }
    }
}
