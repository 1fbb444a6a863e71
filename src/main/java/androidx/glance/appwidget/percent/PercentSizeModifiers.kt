package androidx.glance.appwidget.percent

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.cornerRadius
import androidx.glance.layout.size
import androidx.glance.layout.width

/** A width given as a share of the widget's width. */
@Composable
fun GlanceModifier.width(percent: Float): GlanceModifier = width(percentToDpByWidth(percent))

/** A size given as a share of the widget's height or width (by [policy]), or of each for [PercentSizePolicy.All]. */
@Composable
fun GlanceModifier.size(sizeFloat: Float, policy: PercentSizePolicy = PercentSizePolicy.Height): GlanceModifier =
    when (policy) {
        PercentSizePolicy.Width -> size(percentToDpByWidth(sizeFloat))
        PercentSizePolicy.Height -> size(percentToDpByHeight(sizeFloat))
        else -> size(percentToDpByWidth(sizeFloat), percentToDpByHeight(sizeFloat))
    }

/** A corner radius given as a share of the widget's height. */
@Composable
fun GlanceModifier.cornerRadius(percent: Float): GlanceModifier = cornerRadius(percentToDpByHeight(percent))

/**
 * A box of [ratio] (width to height) as large as both shares allow: the width share of the widget's width and the
 * height share of its height, each capped by its maximum; the smaller of the two sets the size.
 */
@Composable
fun GlanceModifier.sizeBySmallerPercentWithRatio(
    widthPercent: Float,
    heightPercent: Float,
    maxWidth: Dp = Dp.Infinity,
    maxHeight: Dp = Dp.Infinity,
    ratio: Float = 1f,
): GlanceModifier {
    val width = minOf(percentToDpByWidth(widthPercent), maxWidth)
    val height = minOf(percentToDpByHeight(heightPercent), maxHeight)
    return if (width / ratio <= height) size(width, width / ratio) else size(height * ratio, height)
}
