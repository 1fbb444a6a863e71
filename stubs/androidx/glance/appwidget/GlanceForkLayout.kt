// Stand-in for the vendor's Glance fork members on stock Glance (circle, scrollToPosition,
// StackedProgressIndicator): built on stock Glance 1.1.
package androidx.glance.appwidget

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.unit.ColorProvider

/** Stock lazy lists open at their start. */
fun GlanceModifier.scrollToPosition(position: Int): GlanceModifier = this

/** Rounds the corners by half the capped edge (a square button becomes a circle; radii past it clamp). */
fun GlanceModifier.circle(widthPercent: Float, heightPercent: Float, maxWidth: Dp = Dp.Infinity, maxHeight: Dp = Dp.Infinity): GlanceModifier =
    cornerRadius(minOf(maxWidth, maxHeight, 1000.dp) / 2)

@Composable
fun StackedProgressIndicator(percentage: Float, modifier: GlanceModifier, color: ColorProvider, trackColor: ColorProvider) =
    LinearProgressIndicator(percentage / 100f, modifier, color, trackColor)
