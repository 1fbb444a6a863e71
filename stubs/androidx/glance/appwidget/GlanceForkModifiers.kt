// Stand-in for the vendor Glance fork's modifiers keepColor, alpha, animation and margin: stock Glance neither
// tints a widget for the monotone style nor fades or animates a view, so keepColor, alpha and animation leave the
// modifier as it is; it has no margins, so a margin is laid out as padding of the same size.
package androidx.glance.appwidget

import androidx.annotation.DimenRes
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.animation.RemoteAnimation
import androidx.glance.layout.padding

fun GlanceModifier.keepColor(keep: Boolean): GlanceModifier = this

fun GlanceModifier.alpha(alpha: Float): GlanceModifier = this

fun GlanceModifier.animation(animation: RemoteAnimation): GlanceModifier = this

fun GlanceModifier.margin(start: Dp = 0.dp, top: Dp = 0.dp, end: Dp = 0.dp, bottom: Dp = 0.dp): GlanceModifier =
    padding(start, top, end, bottom)

fun GlanceModifier.margin(horizontal: Dp = 0.dp, vertical: Dp = 0.dp): GlanceModifier =
    padding(horizontal, vertical)

fun GlanceModifier.margin(all: Dp): GlanceModifier = padding(all)

fun GlanceModifier.margin(rect: DpRect): GlanceModifier = padding(rect.left, rect.top, rect.right, rect.bottom)

fun GlanceModifier.margin(@DimenRes horizontal: Int = 0, @DimenRes vertical: Int = 0): GlanceModifier =
    padding(horizontal, vertical)
