/*
 * A Glance modifier element holding a width percent, its policy and bounds.
 * applyPercentSizeModifiers reads width, percentPolicy and maxWidth.
 */
package androidx.glance.appwidget.percent

import androidx.glance.GlanceModifier

class PercentWidthModifier(
    val width: Float,
    val percentPolicy: PercentSizePolicy,
    val minWidth: Float = Float.MIN_VALUE,
    val maxWidth: Float = Float.MAX_VALUE
) : GlanceModifier.Element
