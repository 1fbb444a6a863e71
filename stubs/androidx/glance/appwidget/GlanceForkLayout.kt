// Stand-in for the vendor's Glance fork members on stock Glance (margin, circle, scrollToPosition,
// StackedProgressIndicator): built on stock Glance 1.1, a margin is laid out as padding.
package androidx.glance.appwidget

import androidx.annotation.DimenRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.padding
import androidx.glance.unit.ColorProvider

fun GlanceModifier.margin(start: Dp = 0.dp, top: Dp = 0.dp, end: Dp = 0.dp, bottom: Dp = 0.dp): GlanceModifier =
    padding(start, top, end, bottom)

fun GlanceModifier.margin(@DimenRes horizontal: Int = 0, @DimenRes vertical: Int = 0): GlanceModifier =
    padding(horizontal = horizontal, vertical = vertical)

fun GlanceModifier.margin(rect: DpRect): GlanceModifier = padding(rect.left, rect.top, rect.right, rect.bottom)

/** Stock lazy lists open at their start. */
fun GlanceModifier.scrollToPosition(position: Int): GlanceModifier = this

/** Rounds the corners by half the capped edge (a square button becomes a circle; radii past it clamp). */
fun GlanceModifier.circle(widthPercent: Float, heightPercent: Float, maxWidth: Dp = Dp.Infinity, maxHeight: Dp = Dp.Infinity): GlanceModifier =
    cornerRadius(minOf(maxWidth, maxHeight, 1000.dp) / 2)

@Composable
fun StackedProgressIndicator(percentage: Float, modifier: GlanceModifier, color: ColorProvider, trackColor: ColorProvider) =
    LinearProgressIndicator(percentage / 100f, modifier, color, trackColor)
