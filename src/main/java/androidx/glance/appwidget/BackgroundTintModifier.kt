/*
 * A modifier element that holds an optional tint colour, where null means no tint.
 */
package androidx.glance.appwidget

import androidx.glance.GlanceModifier
import androidx.glance.unit.ColorProvider

data class BackgroundTintModifier(val tint: ColorProvider?) : GlanceModifier.Element
