// Stand-in for the vendor Glance fork's modifiers keepColor and alpha: stock Glance neither tints a widget
// for the monotone style nor fades a view, so both leave the modifier as it is.
package androidx.glance.appwidget

import androidx.glance.GlanceModifier

fun GlanceModifier.keepColor(keep: Boolean): GlanceModifier = this

fun GlanceModifier.alpha(alpha: Float): GlanceModifier = this
